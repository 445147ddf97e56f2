package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.right.templates.TemplateNameParameterProvider;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;

@Singleton
public class TemplateNameParameterTranslationProvider
{
	@Inject
	private ITranslationFeatureKeyProvider featureKeyProvider;

	@Inject
	private IResourceLookup resourceLookup;

	@Inject
	private TemplateNameParameterProvider templateNameParameterProvider;

	/**
	 * Returns each parameter name from the template name mapped to its translation in the project
	 * default language, or to itself when none exists. Gives an empty immutable map if the name
	 * has no parameters. A repeated parameter name is mapped once. Throws if template is null.
	 */
	public Map<String, String> getParameters(RestrictionTemplate template, IProjectTranslationProvider translationProvider)
	{
		List<String> parameters = templateNameParameterProvider.getParameters(template.getName());

		if (!parameters.isEmpty())
		{
			// One feature key and file are shared by all parameters; the parameter name alone
			// tells their context keys apart.
			FeatureKey featureKey = this.featureKeyProvider.getFeatureKey(template,
					RightTemplateFeatureSettings.Literals.RESTRICTION_TEMPLATE__PARAMETER_NAME);
			TranslateLanguage language = translationProvider.getProject().getDefaultLanguage();
			IFile file = resourceLookup.getPlatformResource(template);

			return parameters.stream().distinct().collect(Collectors.toMap(//
					p -> p, //
					p ->
					{
						ContextTranslationKey contextKey = new ContextTranslationKeyImpl(file, featureKey,
								RightTemplateFeatureSettings.Literals.RESTRICTION_TEMPLATE__PARAMETER_NAME, p);
						String translation = translationProvider.getTranslation(template, contextKey, language);
						if (StringUtils.isNotEmpty(translation))
						{
							return translation;
						}
						return p;
					}//
			));
		}

		return Map.of();
	}

}
