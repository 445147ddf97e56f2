// Stands in for the translation framework's feature settings and their builder.
package com.e1c.langtool.settings;

/** Feature settings named by a string, with the flags their builder sets. */
public class CommonFeatureSettings implements FeatureSettings {

	private final String featureName;
	private final String presentation;
	private final boolean id;
	private final boolean camelCase;
	private final boolean model;
	private final boolean preferContext;

	protected CommonFeatureSettings(String featureName, AbstractBuilder<?> builder) {
		this.featureName = featureName;
		this.presentation = builder.presentation;
		this.id = builder.id;
		this.camelCase = builder.camelCase;
		this.model = builder.model;
		this.preferContext = builder.preferContext;
	}

	@Override
	public String getFeatureName() {
		return featureName;
	}

	@Override
	public String toString() {
		return featureName + (presentation == null ? "" : " \"" + presentation + '"') //$NON-NLS-1$ //$NON-NLS-2$
				+ (id ? " id" : "") + (camelCase ? " camelCase" : "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ (model ? " model" : "") + (preferContext ? " preferContext" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** The flags shared by the builders of feature settings. */
	@SuppressWarnings("unchecked")
	public abstract static class AbstractBuilder<B extends AbstractBuilder<B>> {

		private String presentation;
		private boolean id;
		private boolean camelCase;
		private boolean model;
		private boolean preferContext;

		public B setPresentation(String presentation) {
			this.presentation = presentation;
			return (B)this;
		}

		public B setId() {
			id = true;
			return (B)this;
		}

		public B setCamelCase() {
			camelCase = true;
			return (B)this;
		}

		public B setModel() {
			model = true;
			return (B)this;
		}

		public B setPreferContext() {
			preferContext = true;
			return (B)this;
		}
	}

	/** Builds settings of a feature named by a string. */
	public static class Builder extends AbstractBuilder<Builder> {

		private String feature;

		public Builder setFeature(String feature) {
			this.feature = feature;
			return this;
		}

		public FeatureSettings build() {
			return new CommonFeatureSettings(feature, this);
		}
	}
}
