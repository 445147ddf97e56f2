// Stands in for the translation framework's ITranslationFeatureKeyProvider service.
package com._1c.g5.host;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Keys from the first contributed key computer that supports the object, else the object's class name and
 * its name.
 */
public class TranslationFeatureKeyProvider implements ITranslationFeatureKeyProvider {

	private final List<AbstractFeatureKeyComputer> computers;

	public TranslationFeatureKeyProvider(List<AbstractFeatureKeyComputer> computers) {
		this.computers = computers;
	}

	@Override
	public FeatureKey getKey(EObject object) {
		for (AbstractFeatureKeyComputer computer : computers) {
			if (computer.isSupported(object)) {
				return computer.computeFqn(object);
			}
		}
		FeatureKey key = SegmentFeatureKey.EMPTY.append(object.eClass().getName());
		String name = Host.getName(object);
		return name == null ? key : key.append(name);
	}

	@Override
	public FeatureKey getFeatureKey(EObject object, FeatureSettings settings) {
		return getKey(object).append(settings.getFeatureName());
	}
}
