// Stands in for the translation framework's context translation key.
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

/** A value to translate in its context: the file, the feature key and settings, and the value itself. */
public interface ContextTranslationKey {

	IFile getFile();

	FeatureKey getFeatureKey();

	FeatureSettings getFeatureSettings();

	String getValue();
}
