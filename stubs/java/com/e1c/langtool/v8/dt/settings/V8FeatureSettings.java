// Stands in for the translation framework's settings of an EMF feature and their builder.
package com.e1c.langtool.v8.dt.settings;

import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.CommonFeatureSettings;

import java.util.function.BiFunction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Settings of an EMF feature, with an optional provider of the value that the settings present. */
public class V8FeatureSettings extends CommonFeatureSettings implements EFeatureSettings {

	private final EStructuralFeature feature;
	private final BiFunction<EObject, EStructuralFeature, String> modelValueProvider;

	private V8FeatureSettings(Builder builder) {
		super(StringUtils.capitalize(builder.feature.getName()), builder);
		this.feature = builder.feature;
		this.modelValueProvider = builder.modelValueProvider;
	}

	@Override
	public EStructuralFeature getEFeature() {
		return feature;
	}

	@Override
	public String getModelValue(EObject object) {
		if (modelValueProvider != null) {
			return modelValueProvider.apply(object, feature);
		}
		return (String)object.eGet(feature);
	}

	/** Builds settings of an EMF feature. */
	public static class Builder extends CommonFeatureSettings.AbstractBuilder<Builder> {

		private EStructuralFeature feature;
		private BiFunction<EObject, EStructuralFeature, String> modelValueProvider;

		public Builder setFeature(EStructuralFeature feature) {
			this.feature = feature;
			return this;
		}

		public Builder setModelValueProvider(BiFunction<EObject, EStructuralFeature, String> modelValueProvider) {
			this.modelValueProvider = modelValueProvider;
			return this;
		}

		public EFeatureSettings build() {
			return new V8FeatureSettings(this);
		}
	}
}
