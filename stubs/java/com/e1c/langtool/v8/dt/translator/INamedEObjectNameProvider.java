// Stands in for the translation framework's provider of the names of named objects.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.common.Pair;

import org.eclipse.emf.ecore.EObject;

/** Gives the name of a named object and its translation. */
public interface INamedEObjectNameProvider {

	/** @return the name and its translation, or null for an object without name */
	Pair<String, String> getTranslatedName(EObject object, IProjectTranslationProvider translationProvider);
}
