// Stands in for the translation framework's service of computed strings.
package com.e1c.langtool.emf.collector;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.ecore.EObject;

/** Asks the contributed computed-string providers about an object's strings. */
public interface IComputedNameService {

	boolean isComputedString(EObject object, EFeatureSettings stringFeature);

	/** @return the string's translation computed by a provider, or null */
	String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language);
}
