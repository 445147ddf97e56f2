// Stands in for the translation framework's IComputedNameService service.
package com._1c.g5.host;

import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** Asks the first contributed computed-string provider that supports the object. */
public class ComputedNameService implements IComputedNameService {

	private final List<IComputedStringFeatureTranslationProvider> providers;

	public ComputedNameService(List<IComputedStringFeatureTranslationProvider> providers) {
		this.providers = providers;
	}

	@Override
	public boolean isComputedString(EObject object, EFeatureSettings stringFeature) {
		IComputedStringFeatureTranslationProvider provider = find(object);
		return provider != null && provider.isComputedString(object, stringFeature);
	}

	@Override
	public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language) {
		IComputedStringFeatureTranslationProvider provider = find(object);
		return provider == null ? null
				: provider.computeTranslatedString(object, stringFeature, translationProvider, language);
	}

	private IComputedStringFeatureTranslationProvider find(EObject object) {
		return providers.stream().filter(p -> p.isSupported(object)).findFirst().orElse(null);
	}
}
