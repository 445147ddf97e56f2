// Stands in for the translation framework's IProjectTranslationProvider of a target project.
package com._1c.g5.host;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.ecore.EObject;

/**
 * Translates into the target project: the dictionary's entry for the feature key, else for the source text,
 * else the string computed by a contributed provider, else null.
 */
public class ProjectTranslationProvider implements IProjectTranslationProvider {

	private final ITranslatedV8Project project;
	private final ITranslationStorageManager storage;
	private final IComputedNameService computedNameService;

	public ProjectTranslationProvider(ITranslatedV8Project project, ITranslationStorageManager storage,
			IComputedNameService computedNameService) {
		this.project = project;
		this.storage = storage;
		this.computedNameService = computedNameService;
	}

	@Override
	public ITranslatedV8Project getProject() {
		return project;
	}

	@Override
	public String getTranslation(EObject object, ContextTranslationKey key, TranslateLanguage language) {
		String translation = storage.getTranslation(key, language);
		if (translation == null && key.getFeatureSettings() instanceof EFeatureSettings) {
			translation = computedNameService.computeTranslatedString(object,
					(EFeatureSettings)key.getFeatureSettings(), this, language);
		}
		return translation;
	}
}
