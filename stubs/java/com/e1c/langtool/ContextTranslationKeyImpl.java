// Stands in for the translation framework's context translation key.
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

/** Immutable {@link ContextTranslationKey}. */
public class ContextTranslationKeyImpl implements ContextTranslationKey {

	// the file of the value's context; no caller reads it back here
	private final IFile file;
	private final FeatureKey featureKey;
	private final FeatureSettings featureSettings;
	private final String value;

	public ContextTranslationKeyImpl(IFile file, FeatureKey featureKey, FeatureSettings featureSettings,
			String value) {
		this.file = file;
		this.featureKey = featureKey;
		this.featureSettings = featureSettings;
		this.value = value;
	}

	@Override
	public FeatureKey getFeatureKey() {
		return featureKey;
	}

	@Override
	public FeatureSettings getFeatureSettings() {
		return featureSettings;
	}

	@Override
	public String getValue() {
		return value;
	}
}
