// Stands in for the translation framework's contributor of feature settings.
package com.e1c.langtool.settings;

import java.util.List;

/** Contributes the settings of the features that a plug-in translates. */
public interface FeatureSettingsContributor {

	List<FeatureSettings> getFeatureSettings();
}
