// Stands in for the translation framework's provider that translates a string part by part.
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.storage.ITranslationStorageManager;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * Splits a string by a regex, keeps the separators, looks each valid part up in the storage under the
 * part settings and computes the string from the parts; a string is computed when it splits into parts and a
 * part has a translation.
 */
public abstract class AbstractSplittedStringTranslationExistTranslationProvider
		implements IComputedStringFeatureTranslationProvider {

	private final ITranslatingProjectManager translatingProjectManager;
	private final IResourceLookup resourceLookup;
	private final ITranslationFeatureKeyProvider translationFeatureKeyProvider;
	private final ITranslationStorageManager storageManager;

	protected AbstractSplittedStringTranslationExistTranslationProvider(
			ITranslatingProjectManager translatingProjectManager, IResourceLookup resourceLookup,
			ITranslationFeatureKeyProvider translationFeatureKeyProvider, ITranslationStorageManager storageManager) {
		this.translatingProjectManager = translatingProjectManager;
		this.resourceLookup = resourceLookup;
		this.translationFeatureKeyProvider = translationFeatureKeyProvider;
		this.storageManager = storageManager;
	}

	@Override
	public boolean isComputedString(EObject object, EFeatureSettings stringFeature) {
		IFile file = resourceLookup.getPlatformResource(object);
		IProjectTranslationProvider provider = translatingProjectManager
				.getTranslationProvider(file == null ? null : file.getProject());
		String value = stringFeature.getModelValue(object);
		return provider != null && value != null && Pattern.compile(getSplitRegex()).matcher(value).find()
				&& computeTranslatedString(object, stringFeature, provider,
						provider.getProject().getDefaultLanguage()) != null;
	}

	@Override
	public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language) {
		String value = getSupportedFeatures().contains(stringFeature) ? stringFeature.getModelValue(object) : null;
		if (value == null) {
			return null;
		}
		IFile file = resourceLookup.getPlatformResource(object);
		FeatureSettings partSettings = getPartSettings(object, stringFeature);
		FeatureKey partKey = translationFeatureKeyProvider.getFeatureKey(object, partSettings);
		StringBuilder result = new StringBuilder();
		boolean translated = false;
		Matcher separators = Pattern.compile(getSplitRegex()).matcher(value);
		int start = 0;
		boolean more = true;
		while (more) {
			more = separators.find();
			String part = value.substring(start, more ? separators.start() : value.length());
			String translation = isValidPart(part, object, value) ? storageManager
					.getTranslation(new ContextTranslationKeyImpl(file, partKey, partSettings, part), language) : null;
			if (StringUtils.isNotEmpty(translation)) {
				translated = true;
				part = translation;
			}
			result.append(part);
			if (more) {
				result.append(separators.group());
				start = separators.end();
			}
		}
		return translated ? result.toString() : null;
	}

	protected abstract String getSplitRegex();

	protected abstract Set<FeatureSettings> getSupportedFeatures();

	protected abstract FeatureSettings getPartSettings(EObject object, EFeatureSettings stringFeature);

	protected abstract boolean isValidPart(String part, EObject object, String value);
}
