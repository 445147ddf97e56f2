/*
 * Makes TextStatement objects translatable through the inherited split-string provider by
 * supplying its hooks. The content feature is the only one handled, a dot is the separator, every
 * part gets template-key settings, and a camel-case test picks the valid parts. The constructor
 * only forwards the injected services to the superclass.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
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
 * Translation provider for {@link TextStatement} object that
 * supports {@link RightTemplateFeatureSettings#TEXT_STATEMENT__CONTENT} feature.
 *
 */
public class TextStatementTranslationProvider
	extends AbstractSplittedStringTranslationExistTranslationProvider
{
	/**
	 * One immutable set is shared by all instances, built once when the class loads.
	 */
	private static final Set<FeatureSettings> SUPPORTED_FEATURES =
		Set.of(RightTemplateFeatureSettings.Literals.TEXT_STATEMENT__CONTENT);

	@Inject
	public TextStatementTranslationProvider(ITranslatingProjectManager translatingProjectManager,
			IResourceLookup resourceLookup, ITranslationFeatureKeyProvider translationFeatureKeyProvider,
			ITranslationStorageManager storageManager)
	{
		super(translatingProjectManager, resourceLookup, translationFeatureKeyProvider, storageManager);
	}

	@Override
	public boolean isSupported(EObject object)
	{
		// The type check alone decides support, so subclasses match and null gives false.
		return object instanceof TextStatement;
	}

	@Override
	protected String getSplitRegex()
	{
		// The dot is escaped because the value is a regular expression; a bare dot would match
		// every character and leave only empty parts.
		return "\\."; //$NON-NLS-1$
	}

	@Override
	protected Set<FeatureSettings> getSupportedFeatures()
	{
		return SUPPORTED_FEATURES;
	}

	@Override
	protected FeatureSettings getPartSettings(EObject object, EFeatureSettings stringFeature)
	{
		// Returns the same settings whatever the object or feature, so every split part uses the
		// template-key feature settings.
		return RightTemplateFeatureSettings.Literals.TEMPLATE__KEY;
	}

	@Override
	protected boolean isValidPart(String part, EObject object, String value)
	{
		// Only the part's own shape counts, with object and full value ignored, so each dotted
		// segment is judged alone by StringUtils.isCamelCase.
		return StringUtils.isCamelCase(part);
	}

}
