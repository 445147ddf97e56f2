// Stands in for the host IDE's provider of the owners of dependent models.
package com._1c.g5.v8.dt.bm.xtext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Knows which object owns a dependent model (a model parsed from one of the owner's features). */
public interface IDependentModelProvider {

	/** @return the owner of the dependent model's root, or null */
	EObject getParent(EObject object);

	/** @return the owner's feature that holds the dependent model's text, or null */
	EStructuralFeature getParentFeature(EObject object);
}
