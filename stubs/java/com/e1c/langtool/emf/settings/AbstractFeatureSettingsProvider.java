// Stands in for the translation framework's contributed provider of feature settings.
package com.e1c.langtool.emf.settings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** Gives the settings of the translatable features of model objects. */
public abstract class AbstractFeatureSettingsProvider {

	public List<EFeatureSettings> getModelSettings(EObject object) {
		List<EFeatureSettings> settings = new ArrayList<>();
		doComputeModelSettings(settings, object);
		return settings;
	}

	protected abstract void doComputeModelSettings(List<EFeatureSettings> settings, EObject object);

	protected abstract void doComputeInterfaceSettings(List<EFeatureSettings> settings, EObject object);
}
