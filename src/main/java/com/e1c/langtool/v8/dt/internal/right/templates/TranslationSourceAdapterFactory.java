/*
 * Adapts root templates to TranslationSource for the platform adapter mechanism. Any other object
 * or adapter type yields null. Each request gets a fresh, injected RootTemplateTranslationSource
 * from the Guice provider, and the template is then set on it.
 */
package com.e1c.langtool.v8.dt.internal.right.templates;

import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com.e1c.langtool.TranslationSource;
import com.google.inject.Inject;
import com.google.inject.Provider;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Преобразователь элементов моделей в источник переводимых объектов.
 */
public class TranslationSourceAdapterFactory implements IAdapterFactory {


	/**
	 * A provider is used instead of one injected instance because each source holds its own
	 * template and cached file.
	 */
	@Inject
	private Provider<RootTemplateTranslationSource> provider;

	@Override
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		if (!TranslationSource.class.equals(adapterType)) {
			return null;
		}
		if (adaptableObject instanceof RootTemplate) {
			RootTemplateTranslationSource translationSource = getTranslationSource();
			translationSource.setRootTemplate((RootTemplate)adaptableObject);
			return adapterType.cast(translationSource);
		}
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class<?>[] { TranslationSource.class };
	}

	/**
	 * Возвращает новый источник перевода корневого шаблона.
	 *
	 * @return источник перевода корневого шаблона
	 */
	private RootTemplateTranslationSource getTranslationSource() {
		return provider.get();
	}

}
