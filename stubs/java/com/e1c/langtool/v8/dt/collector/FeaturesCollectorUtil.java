// Stands in for the translation framework's helpers of feature value collectors.
package com.e1c.langtool.v8.dt.collector;

import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/** Helpers of feature value collectors. */
public final class FeaturesCollectorUtil {

	/**
	 * Hands to the context's add action a value for each model setting of the object, keyed, flagged
	 * computed or not, and filtered by the collecting parameters.
	 */
	public static void collectFeatures(EObject object, CollectingContext context, IProgressMonitor monitor) {
		ICollectingParameters parameters = context.getParameters();
		for (EFeatureSettings settings : context.getSettingsService().getModelSettings(object)) {
			if (monitor != null && monitor.isCanceled()) {
				return;
			}
			String value = settings.getModelValue(object);
			boolean computed = StringUtils.isNotEmpty(value)
					&& context.getComputedNameService().isComputedString(object, settings);
			PersistableFeatureValue featureValue = new PersistableFeatureValue(context.getFile(),
					context.getFeatureKeyProvider().getFeatureKey(object, settings), settings, value, computed);
			if (StringUtils.isNotEmpty(value)) {
				fillLocalStrings(featureValue.getLocalStrings(), Map.of(context.getDefaultLanguageCode(), value),
						parameters.getLanguages());
			}
			if ((StringUtils.isNotEmpty(value) || parameters.isCollectEmptyValue())
					&& TranslationUtils.isValidValueForCollectModelType(computed, false, false,
							parameters.getCollectModelType())) {
				context.getAddAction().accept(object, featureValue);
			}
		}
	}

	/** Puts into the target the strings of the requested languages. */
	public static void fillLocalStrings(Map<String, String> target, Map<String, String> strings,
			Collection<String> languages) {
		strings.forEach((language, string) -> {
			if (languages.contains(language) && StringUtils.isNotEmpty(string)) {
				target.put(language, string);
			}
		});
	}

	public static String getDefaultLanguageCode(EObject object, IV8ProjectManager v8ProjectManager) {
		return v8ProjectManager.getDefaultLanguageCode(object);
	}

	private FeaturesCollectorUtil() {
	}
}
