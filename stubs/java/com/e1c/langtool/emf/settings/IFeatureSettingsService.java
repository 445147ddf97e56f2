// Stands in for the translation framework's settings service.
package com.e1c.langtool.emf.settings;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** Gives the model settings of an object from the contributed settings providers. */
public interface IFeatureSettingsService {

	List<EFeatureSettings> getModelSettings(EObject object);
}
