/*
 * Chooses which shared rights-template settings apply to a model object. Text statements, outer
 * parameters and value literals each add their one constant, and the checks are independent, so an
 * object of several of these types would get each setting. String literals match none of the
 * checks, and no interface settings are contributed.
 */
package com.e1c.langtool.v8.dt.right.templates.settings.impl;

import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RightTemplateSettingsProvider  extends AbstractFeatureSettingsProvider{

	@Override
	protected void doComputeModelSettings(List<EFeatureSettings> settings, EObject object) {
		// The shared Literals constants are added rather than fresh getter results, so every call
		// hands out the same setting objects.
		if (object instanceof TextStatement) {
			settings.add(RightTemplateFeatureSettings.Literals.TEXT_STATEMENT__CONTENT);
		}
		if (object instanceof OuterParameter) {
			settings.add(RightTemplateFeatureSettings.Literals.OUTER_PARAMETER__NAME);
		}
		if (object instanceof ValueLiteral) {
			settings.add(RightTemplateFeatureSettings.Literals.VALUE_LITERAL__VALUE);
		}
	}

	@Override
	protected void doComputeInterfaceSettings(List<EFeatureSettings> settings, EObject object) {
		
	}

}
