/*
 * Claims ValueLiteral objects for computed-string translation but opts out of it: no feature
 * counts as computed and no string is produced.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.ecore.EObject;

/**
 * Translation provider for {@link ValueLiteral} object that
 * computes no translated strings.
 *
 */
public class ValueLiteralTranslationProvider
	implements IComputedStringFeatureTranslationProvider
{

	@Override
	public boolean isSupported(EObject object)
	{
		return object instanceof ValueLiteral;
	}

	@Override
	public boolean isComputedString(EObject object, EFeatureSettings stringFeature)
	{
		// False for every feature, so nothing in a ValueLiteral is computed.
		return false;
	}

	@Override
	public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language)
	{
		// Null for any input, consistent with isComputedString never returning true.
		return null;
	}
}
