// Stands in for the translation framework's settings of a translatable feature.
package com.e1c.langtool.settings;

/** Settings of a translatable feature. */
public interface FeatureSettings {

	/** @return the feature's name as it stands in feature keys */
	String getFeatureName();
}
