// Stands in for the translation framework's feature value that can be stored.
package com.e1c.langtool.collector;

import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.settings.FeatureSettings;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;

/** A collected value with its context key, computed flag and local strings. */
public class PersistableFeatureValue extends ContextTranslationKeyImpl implements FeatureValue {

	private final boolean computed;
	private final Map<String, String> localStrings = new HashMap<>();

	public PersistableFeatureValue(IFile file, FeatureKey featureKey, FeatureSettings featureSettings, String value,
			boolean computed) {
		super(file, featureKey, featureSettings, value);
		this.computed = computed;
	}

	@Override
	public boolean isComputed() {
		return computed;
	}

	@Override
	public Map<String, String> getLocalStrings() {
		return localStrings;
	}
}
