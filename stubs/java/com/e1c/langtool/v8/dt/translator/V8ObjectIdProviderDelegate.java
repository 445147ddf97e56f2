// Stands in for the translation framework's contributed provider of object parents.
package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Gives the parent and the containing feature of the objects of the supported classes. */
public interface V8ObjectIdProviderDelegate {

	Collection<EClass> getSupportedObjects();

	EObject getParent(EObject object);

	EStructuralFeature getContainingFeature(EObject object);
}
