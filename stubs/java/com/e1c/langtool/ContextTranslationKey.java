// Stands in for the translation framework's context translation key.
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

/** A value to translate in its context: the file, the feature key and settings, and the value itself. */
public interface ContextTranslationKey {

	FeatureKey getFeatureKey();

	FeatureSettings getFeatureSettings();

	String getValue();
}
