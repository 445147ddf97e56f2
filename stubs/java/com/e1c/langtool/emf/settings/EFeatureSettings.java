// Stands in for the translation framework's settings of an EMF feature.
package com.e1c.langtool.emf.settings;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Settings of a translatable EMF feature. */
public interface EFeatureSettings extends FeatureSettings {

	EStructuralFeature getEFeature();

	/** @return the feature's string value of the object, as the settings present it */
	String getModelValue(EObject object);
}
