/*
 * Creates each rights-template setting with a fresh builder on every call. Settings tied to an
 * RtPackage feature go through V8FeatureSettings, and named standalone settings go through
 * CommonFeatureSettings. The identifier, camel-case, model and prefer-context flags are passed
 * straight to those builders, so their effect is defined there rather than here.
 */
package com.e1c.langtool.v8.dt.right.templates.settings.impl;

import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.CommonFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.v8.dt.right.templates.RightTemplatesUtil;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.e1c.langtool.v8.dt.settings.V8FeatureSettings;

public class RightTemplateFeatureSettingsImpl implements RightTemplateFeatureSettings {

	public static RightTemplateFeatureSettingsImpl init() {
		return new RightTemplateFeatureSettingsImpl();
	}

	@Override
	public EFeatureSettings getTextStatement_Content() {
		return new V8FeatureSettings.Builder()
				.setFeature(RtPackage.Literals.TEXT_STATEMENT__CONTENT)
				.setModel()
				.setPreferContext()
				.build();
	}

	@Override
	public EFeatureSettings getOuterParameter_Name() {
		return new V8FeatureSettings.Builder()
				.setFeature(RtPackage.Literals.OUTER_PARAMETER__NAME)
				.setId()
				.setCamelCase()
				.setModel()
				.build();
	}

	@Override
	public EFeatureSettings getStringLiteral_Content() {
		return new V8FeatureSettings.Builder()
				.setFeature(RtPackage.Literals.STRING_LITERAL__CONTENT)
				.setModel()
				.setPreferContext()
				.setModelValueProvider((s, f) -> RightTemplatesUtil.getString((StringLiteral) s))
				.build();
	}

	@Override
	public EFeatureSettings getValueLiteral_Value() {
		return new V8FeatureSettings.Builder()
				.setFeature(RtPackage.Literals.VALUE_LITERAL__VALUE)
				.setModel()
				.setCamelCase()
				.build();
	}

	/**
	 * Standalone settings carry a feature name instead of a model feature. ExtractedName and
	 * ParameterName also set a display label, while Key has none and is the only one of the three
	 * without one.
	 */
	@Override
	public FeatureSettings getRestrictionTemplate_ExtractedName() {
		return new CommonFeatureSettings.Builder()
				.setFeature("ExtractedName") //$NON-NLS-1$
				.setPresentation("Extracted Name") //$NON-NLS-1$
				.setCamelCase()
				.build();
	}

	@Override
	public FeatureSettings getRestrictionTemplate_ParameterName() {
		return new CommonFeatureSettings.Builder()
				.setFeature("ParameterName") //$NON-NLS-1$
				.setPresentation("Parameter name") //$NON-NLS-1$
				.setId()
				.setCamelCase()
				.build();
	}

	@Override
	public FeatureSettings getTemplate_Key() {
		return new CommonFeatureSettings.Builder()
				.setFeature("Key") //$NON-NLS-1$
				.setId()
				.setCamelCase()
				.build();
	}

}
