/*
 * Declares translation settings for the rights-template model: four settings bound to model
 * features of text statements, outer parameters, and string and value literals, plus three
 * standalone settings for extracted names, parameter names and template keys. A single
 * implementation is created when the interface initializes, and the getters are read through it.
 */
package com.e1c.langtool.v8.dt.right.templates.settings;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.FeatureSettingsContributor;
import com.e1c.langtool.v8.dt.right.templates.settings.impl.RightTemplateFeatureSettingsImpl;

import java.util.List;

public interface RightTemplateFeatureSettings extends FeatureSettingsContributor {

	/**
	 * Each constant is built once from INSTANCE when Literals is first used. Calling a getter on
	 * the implementation directly builds a new setting object each time, so comparisons by
	 * identity only hold for these constants.
	 */
	interface Literals {
		EFeatureSettings TEXT_STATEMENT__CONTENT = INSTANCE.getTextStatement_Content();
		EFeatureSettings OUTER_PARAMETER__NAME = INSTANCE.getOuterParameter_Name();
		EFeatureSettings STRING_LITERAL__CONTENT = INSTANCE.getStringLiteral_Content();
		EFeatureSettings VALUE_LITERAL__VALUE = INSTANCE.getValueLiteral_Value();
		
		FeatureSettings RESTRICTION_TEMPLATE__EXTRACTED_NAME = INSTANCE.getRestrictionTemplate_ExtractedName();
		FeatureSettings RESTRICTION_TEMPLATE__PARAMETER_NAME = INSTANCE.getRestrictionTemplate_ParameterName();
		FeatureSettings TEMPLATE__KEY = INSTANCE.getTemplate_Key();
	}

	RightTemplateFeatureSettings INSTANCE = RightTemplateFeatureSettingsImpl.init();

	EFeatureSettings getTextStatement_Content();

	EFeatureSettings getOuterParameter_Name();

	EFeatureSettings getStringLiteral_Content();

	EFeatureSettings getValueLiteral_Value();
	
	FeatureSettings getRestrictionTemplate_ExtractedName();
	
	FeatureSettings getRestrictionTemplate_ParameterName();
	
	FeatureSettings getTemplate_Key();

	/**
	 * Returns all seven shared constants in a fixed order as an unmodifiable list.
	 */
	default List<FeatureSettings> getFeatureSettings() {
		return List.of(Literals.TEXT_STATEMENT__CONTENT,
				Literals.OUTER_PARAMETER__NAME,
				Literals.STRING_LITERAL__CONTENT,
				Literals.VALUE_LITERAL__VALUE,
				Literals.RESTRICTION_TEMPLATE__EXTRACTED_NAME,
				Literals.RESTRICTION_TEMPLATE__PARAMETER_NAME,
				Literals.TEMPLATE__KEY);
	}
}
