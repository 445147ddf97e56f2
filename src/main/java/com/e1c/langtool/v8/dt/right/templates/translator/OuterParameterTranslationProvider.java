/*
 * Marks OuterParameter objects as handled by the computed-string translation mechanism while
 * producing no computed value for them.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.ecore.EObject;

/**
 * OuterParameter content provider.
 * 
 */
public class OuterParameterTranslationProvider implements IComputedStringFeatureTranslationProvider
{

	@Override
	public boolean isSupported(EObject object)
	{
		return object instanceof OuterParameter;
	}

	@Override
	public boolean isComputedString(EObject object, EFeatureSettings stringFeature)
	{
		// No feature of an outer parameter is treated as computed, whatever feature settings are
		// passed.
		return false;
	}

	@Override
	public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language)
	{
		// Returns null for every call; it gives no translated string of its own.
		return null;
	}

}
