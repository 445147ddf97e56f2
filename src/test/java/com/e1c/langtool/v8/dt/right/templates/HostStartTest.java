/*
 * Checks what the plug-in provides once Host.start has run: the services its Guice injector
 * resolves, the feature settings it declares, the TranslationSource adapter for a RootTemplate,
 * and the parent provider that links a template to its RestrictionTemplate. Each test parses the
 * same ForObject sample, so the project name and path it expects come from the URIs that Host.load
 * gives the resources.
 */
package com.e1c.langtool.v8.dt.right.templates;

import com.e1c.langtool.v8.dt.internal.right.templates.TranslationSourceAdapterFactory;
import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com._1c.g5.v8.dt.rights.model.RightsPackage;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.e1c.langtool.v8.dt.right.templates.translator.RightTemplateParentAdapterV8ObjectIdProvider;
import com.google.inject.Key;
import com.google.inject.name.Names;

import java.util.List;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

/** Start, feature settings, translation source and template parent, through the host start. */
class HostStartTest extends HostTest {

	@Test
	void startBindsTheRegisteredServices() {
		// assertSame: the plug-in's injector returns the very instance that the host registered
		// with the framework.
		assertSame(host.get(IFeatureSettingsService.class),
				CorePlugin.getDefault().getInjector().getInstance(IFeatureSettingsService.class));
		// The injector binds the string named file.extensions to rt.
		assertEquals("rt", CorePlugin.getDefault().getInjector()
				.getInstance(Key.get(String.class, Names.named("file.extensions"))));
	}

	@Test
	void settingsAreContributedAndGivenPerObject() throws Exception {
		// Seven settings in this order; Content appears twice, once for text statements and once
		// for string literals.
		assertEquals(List.of("Content", "Name", "Content", "Value", "ExtractedName", "ParameterName", "Key"),
				RightTemplateFeatureSettings.INSTANCE.getFeatureSettings().stream()
						.map(settings -> settings.getFeatureName()).toList());
		RootTemplate root = sample("ForObject");
		IFeatureSettingsService settings = host.get(IFeatureSettingsService.class);
		// The settings service gives each object only the settings that apply to it.
		assertEquals(List.of(RightTemplateFeatureSettings.Literals.OUTER_PARAMETER__NAME),
				settings.getModelSettings(all(root, OuterParameter.class).get(0)));
		assertEquals(List.of(RightTemplateFeatureSettings.Literals.TEXT_STATEMENT__CONTENT),
				settings.getModelSettings(all(root, TextStatement.class).get(0)));
		// A string literal gets no model settings, even though a Content setting for string
		// literals is declared.
		assertEquals(List.of(), settings.getModelSettings(all(root, StringLiteral.class).get(0)));
	}

	@Test
	void rootTemplateAdaptsToItsOwnersSource() throws Exception {
		RootTemplate root = sample("ForObject");
		TranslationSource source = Adapters.adapt(root, TranslationSource.class);
		// The project and the path come from the owner's Rights.rights resource, not from the rt
		// resource that holds the parsed template.
		assertEquals("Configuration", source.getProject().getName());
		assertEquals("src/Roles/Role/Rights.rights", source.getProjectRelativePath().toString());
		// The id is the root's own URI.
		assertEquals(EcoreUtil.getURI(root).toString(), source.getId());
	}

	@Test
	void parentIsTheRestrictionTemplate() throws Exception {
		RootTemplate root = sample("ForObject");
		RightTemplateParentAdapterV8ObjectIdProvider provider = host
				.get(RightTemplateParentAdapterV8ObjectIdProvider.class);
		// The provider supports only RootTemplate.
		assertEquals(List.of(RtPackage.Literals.ROOT_TEMPLATE), provider.getSupportedObjects());
		assertEquals("ForObject", ((RestrictionTemplate)provider.getParent(root)).getName());
		// The containing feature is the condition feature that Host.load registered for the root.
		assertSame(RightsPackage.Literals.RESTRICTION_TEMPLATE__CONDITION, provider.getContainingFeature(root));
	}

	@Test
	void onlyRootTemplatesAdaptToSources() throws Exception {
		RootTemplate root = sample("ForObject");
		TranslationSourceAdapterFactory factory = host.get(TranslationSourceAdapterFactory.class);
		// For any other adapter type, here String, the factory gives null.
		assertNull(factory.getAdapter(root, String.class));
		// For an object that is not a RootTemplate, here the owning RestrictionTemplate, it gives
		// null as well.
		assertNull(factory.getAdapter(host.get(IDependentModelProvider.class).getParent(root), TranslationSource.class));
	}
}
