// Stands in for the translation framework's provider of feature keys.
package com.e1c.langtool.emf.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EObject;

/** Gives the keys of model objects and of their translatable features. */
public interface ITranslationFeatureKeyProvider {

	FeatureKey getKey(EObject object);

	FeatureKey getFeatureKey(EObject object, FeatureSettings settings);
}
