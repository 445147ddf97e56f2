/*
 * Guice module that registers bindings for the services this plugin consumes from outside. Two
 * named String constants identify the templates language and its file extension. Every interface
 * here except the parse helper is bound through toService(); the parse helper alone is bound to a
 * concrete local class.
 */
package com.e1c.langtool.v8.dt.internal.right.templates;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.core.filesystem.IProjectFileSystemSupportProvider;
import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.lcore.parser.helper.IParseHelper;
import com._1c.g5.v8.dt.lcore.parser.helper.ParseHelper;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.right.templates.RightTemplatesUtil;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.xtext.AbstractRspModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.xtext.naming.IQualifiedNameProvider;

/**
 * Модуль, настраивающий привязки для внешних сервисов, от которых зависит
 * текущий плагин.
 */
class ExternalDependenciesModule extends AbstractRspModule {

	public ExternalDependenciesModule(Plugin plugin) {
		super(plugin);
	}

	@Override
	protected void doConfigure() {
		// Code that injects a String named "languageName" gets the fully qualified name of the
		// templates language, without a dedicated type for it.
		bind(String.class)//
				.annotatedWith(Names.named("languageName"))//
				.toInstance("com._1c.g5.v8.dt.right.templates.Templates");
		// The extension comes from the shared RT_FILE_EXT constant, so this binding and
		// RightTemplatesUtil always agree on the "rt" value.
		bind(String.class)//
				.annotatedWith(Names.named("file.extensions"))//
				.toInstance(RightTemplatesUtil.RT_FILE_EXT);

		// Each toService() binding here is declared one by one, so a service used by injected
		// classes but missing from this list cannot be injected by this module.
		bind(IFeatureSettingsService.class).toService();
		bind(IFeatureValueCollectingService.class).toService();
		bind(ITranslationFeatureKeyProvider.class).toService();
		bind(IComputedNameService.class).toService();
		bind(ITranslatingProjectManager.class).toService();
		bind(ITranslationStorageManager.class).toService();
		bind(IResourceLookup.class).toService();
		bind(IDerivedDataManagerProvider.class).toService();
		bind(IQualifiedNameProvider.class).toService();
		bind(IV8ProjectManager.class).toService();
		bind(IProjectFileSystemSupportProvider.class).toService();
		// Unlike its neighbours, IParseHelper is served by the local ParseHelper class. The
		// Singleton scope makes every injection point of this injector share one instance.
		bind(IParseHelper.class).to(ParseHelper.class).in(Singleton.class);
		bind(IDependentModelProvider.class).toService();
		bind(INamedEObjectNameProvider.class).toService();

	}

}
