// Stands in for the translation framework's contributed provider of computed strings.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EObject;

/** Computes the translations of strings of the objects it supports. */
public interface IComputedStringFeatureTranslationProvider {

	boolean isSupported(EObject object);

	boolean isComputedString(EObject object, EFeatureSettings stringFeature);

	/** @return the computed translation, or null */
	String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language);
}
