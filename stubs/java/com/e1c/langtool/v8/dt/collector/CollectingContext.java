// Stands in for the translation framework's context of one collection.
package com.e1c.langtool.v8.dt.collector;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;

import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;

/**
 * What a collection of an object's values uses. The collecting service is taken for the signature
 * only: the collectors here walk their children themselves.
 */
public class CollectingContext {

	private final ICollectingParameters parameters;
	private final IFeatureSettingsService settingsService;
	private final ITranslationFeatureKeyProvider featureKeyProvider;
	private final IComputedNameService computedNameService;
	private final String defaultLanguageCode;
	private final BiConsumer<Object, FeatureValue> addAction;
	private final IFile file;

	public CollectingContext(ICollectingParameters parameters, IFeatureValueCollectingService collectingService,
			IFeatureSettingsService settingsService, ITranslationFeatureKeyProvider featureKeyProvider,
			IComputedNameService computedNameService, String defaultLanguageCode,
			BiConsumer<Object, FeatureValue> addAction, IFile file) {
		this.parameters = parameters;
		this.settingsService = settingsService;
		this.featureKeyProvider = featureKeyProvider;
		this.computedNameService = computedNameService;
		this.defaultLanguageCode = defaultLanguageCode;
		this.addAction = addAction;
		this.file = file;
	}

	public ICollectingParameters getParameters() {
		return parameters;
	}

	public IFeatureSettingsService getSettingsService() {
		return settingsService;
	}

	public ITranslationFeatureKeyProvider getFeatureKeyProvider() {
		return featureKeyProvider;
	}

	public IComputedNameService getComputedNameService() {
		return computedNameService;
	}

	public String getDefaultLanguageCode() {
		return defaultLanguageCode;
	}

	public BiConsumer<Object, FeatureValue> getAddAction() {
		return addAction;
	}

	public IFile getFile() {
		return file;
	}
}
