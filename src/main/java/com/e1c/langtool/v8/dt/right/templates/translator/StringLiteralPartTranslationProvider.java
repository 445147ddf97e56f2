/*
 * Translates the parts of string literal content rather than the whole value, by supplying hooks
 * to the split-string base class. The content is cut by a pattern of separators and digits, each
 * part is kept only if StringUtils treats it as camel case, and every part is looked up under the
 * template key feature settings. Only StringLiteral objects and the string literal content feature
 * are declared as supported.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.e1c.langtool.v8.dt.translator.AbstractSplittedStringTranslationExistTranslationProvider;
import com.google.inject.Inject;

import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Custom translation provider based on {@link AbstractSplittedStringTranslationExistTranslationProvider} that
 * translates camel case parts of string literals.
 * 
 */
public class StringLiteralPartTranslationProvider // NOSONAR
		extends AbstractSplittedStringTranslationExistTranslationProvider
{

	private static final Set<FeatureSettings> SUPPORTED_FEATURES = Set.of(//
			RightTemplateFeatureSettings.Literals.STRING_LITERAL__CONTENT//
	);

	/**
	 * Any run of dots, spaces, commas, brackets, '|', '#', ';', ':', digits, '&', '-', '+' or '*'
	 * separates parts. Example: "Catalog.Products, 5" splits into "Catalog" and "Products".
	 */
	private static final String SPLIT_REGEX = "[\\. ,\\(\\)|#;:\\d&\\-\\+\\*]+";

	/**
	 * @param translatingProjectManager
	 * @param resourceLookup
	 * @param translationFeatureKeyProvider
	 * @param storageManager
	 */
	@Inject
	public StringLiteralPartTranslationProvider(ITranslatingProjectManager translatingProjectManager,
			IResourceLookup resourceLookup, ITranslationFeatureKeyProvider translationFeatureKeyProvider,
			ITranslationStorageManager storageManager)
	{
		super(translatingProjectManager, resourceLookup, translationFeatureKeyProvider, storageManager);
	}

	@Override
	public boolean isSupported(EObject object)
	{
		return object instanceof StringLiteral;
	}

	@Override
	protected String getSplitRegex()
	{
		return SPLIT_REGEX;
	}

	@Override
	protected Set<FeatureSettings> getSupportedFeatures()
	{
		return SUPPORTED_FEATURES;
	}

	@Override
	protected FeatureSettings getPartSettings(EObject object, EFeatureSettings stringFeature)
	{
		// Returns the same settings for every part, whatever object or feature it came from.
		return RightTemplateFeatureSettings.Literals.TEMPLATE__KEY;
	}

	@Override
	protected boolean isValidPart(String part, EObject object, String value)
	{
		// only camel case parts are translated
		return StringUtils.isCamelCase(part);
	}

}
