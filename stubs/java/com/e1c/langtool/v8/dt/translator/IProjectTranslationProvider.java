// Stands in for the translation framework's translation into one target project.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;

import org.eclipse.emf.ecore.EObject;

/** Translates the values of a configuration into its target project. */
public interface IProjectTranslationProvider {

	ITranslatedV8Project getProject();

	/** @return the translation of the object's value in its context, or null */
	String getTranslation(EObject object, ContextTranslationKey key, TranslateLanguage language);
}
