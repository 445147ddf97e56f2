// Stands in for the host IDE: starts an OSGi framework, registers the host's and the framework's service
// stand-ins, starts the plug-in and creates its contributions as the extension registry would. Its main
// is the example.
package com._1c.g5.host;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.right.templates.TemplatesStandaloneSetup;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com._1c.g5.v8.dt.rights.model.RightsFactory;
import com._1c.g5.v8.dt.rights.model.RightsPackage;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.collector.CollectModelType;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.internal.right.templates.ExecutableExtensionFactory;
import com.e1c.langtool.v8.dt.internal.right.templates.RightTemplateFeatureCollectorFactory;
import com.e1c.langtool.v8.dt.internal.right.templates.TranslationSourceAdapterFactory;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;
import com.e1c.langtool.v8.dt.right.templates.TemplateNameParameterProvider;
import com.e1c.langtool.v8.dt.right.templates.naming.RightTemplateFeatureKeyComputer;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.e1c.langtool.v8.dt.right.templates.settings.impl.RightTemplateSettingsProvider;
import com.e1c.langtool.v8.dt.right.templates.translator.OuterParameterTranslationProvider;
import com.e1c.langtool.v8.dt.right.templates.translator.RightTemplateParentAdapterV8ObjectIdProvider;
import com.e1c.langtool.v8.dt.right.templates.translator.StringLiteralPartTranslationProvider;
import com.e1c.langtool.v8.dt.right.templates.translator.TemplateNameParameterTranslationProvider;
import com.e1c.langtool.v8.dt.right.templates.translator.TemplateTextEditor;
import com.e1c.langtool.v8.dt.right.templates.translator.TextStatementTranslationProvider;
import com.e1c.langtool.v8.dt.right.templates.translator.ValueLiteralTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** The host IDE with the plug-in started in it. */
public final class Host {

	/** The contributions of the plug-in, in the order the host creates them. */
	public static final List<Class<?>> CONTRIBUTIONS = List.of(RightTemplateFeatureCollectorFactory.class,
			RightTemplateFeatureKeyComputer.class, RightTemplateSettingsProvider.class,
			TranslationSourceAdapterFactory.class, TextStatementTranslationProvider.class,
			StringLiteralPartTranslationProvider.class, OuterParameterTranslationProvider.class,
			ValueLiteralTranslationProvider.class, RightTemplateParentAdapterV8ObjectIdProvider.class);

	private static final String USAGE = "usage: Host <template.rt> <dictionary> [--name <name>] [--to en|ru]"; //$NON-NLS-1$

	private static boolean languageSetUp;

	private final Path storage;
	private final Framework framework;
	private final CorePlugin plugin = new CorePlugin();
	private final DependentModelProvider dependentModelProvider = new DependentModelProvider();
	private final Map<Class<?>, Object> contributions = new LinkedHashMap<>();
	private final IProjectTranslationProvider translationProvider;
	private final String sourceLanguageCode;

	private Host(ITranslatedV8Project target, String sourceLanguageCode, ITranslationStorageManager dictionary)
			throws Exception {
		this.sourceLanguageCode = sourceLanguageCode;
		storage = Files.createTempDirectory("host"); //$NON-NLS-1$
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Map.of(Constants.FRAMEWORK_STORAGE, storage.toString()));
		framework.start();
		BundleContext context = framework.getBundleContext();

		List<AbstractFeatureSettingsProvider> settingsProviders = new ArrayList<>();
		List<FeatureCollectorFactory> collectorFactories = new ArrayList<>();
		List<AbstractFeatureKeyComputer> keyComputers = new ArrayList<>();
		List<IComputedStringFeatureTranslationProvider> computedProviders = new ArrayList<>();
		IResourceLookup resourceLookup = new ResourceLookup();
		ITranslationFeatureKeyProvider keyProvider = new TranslationFeatureKeyProvider(keyComputers);
		IComputedNameService computedNameService = new ComputedNameService(computedProviders);
		translationProvider = new ProjectTranslationProvider(target, dictionary, computedNameService);
		IFeatureSettingsService settingsService = object -> settingsProviders.stream()
				.flatMap(provider -> provider.getModelSettings(object).stream())
				.collect(Collectors.toList());
		IFeatureValueCollectingService collectingService = (object, parameters, addAction, monitor) -> {
			for (FeatureCollectorFactory factory : collectorFactories) {
				if (factory.isSupport(object)) {
					for (FeatureValueCollector collector : factory.createCollectors(object, parameters, addAction)) {
						collector.process(monitor);
					}
				}
			}
		};
		INamedEObjectNameProvider nameProvider = (object, provider) -> {
			String name = getName(object);
			return name == null ? null
					: new Pair<>(name, provider.getTranslation(object,
							new ContextTranslationKeyImpl(resourceLookup.getPlatformResource(object),
									keyProvider.getKey(object), null, name),
							provider.getProject().getDefaultLanguage()));
		};
		context.registerService(IFeatureSettingsService.class, settingsService, null);
		context.registerService(IFeatureValueCollectingService.class, collectingService, null);
		context.registerService(ITranslationFeatureKeyProvider.class, keyProvider, null);
		context.registerService(IComputedNameService.class, computedNameService, null);
		context.registerService(ITranslatingProjectManager.class, project -> translationProvider, null);
		context.registerService(ITranslationStorageManager.class, dictionary, null);
		context.registerService(IResourceLookup.class, resourceLookup, null);
		context.registerService(IDependentModelProvider.class, dependentModelProvider, null);
		context.registerService(IV8ProjectManager.class, object -> sourceLanguageCode, null);
		context.registerService(IDerivedDataManagerProvider.class, new IDerivedDataManagerProvider() {
		}, null);
		context.registerService(INamedEObjectNameProvider.class, nameProvider, null);

		setUpLanguage();
		// the runtime that the IDE starts: it gives plug-ins their logs
		InternalPlatform.getDefault().start(context);
		plugin.start(context);
		for (Class<?> type : CONTRIBUTIONS) {
			contributions.put(type, create(type));
		}
		collectorFactories.add(get(RightTemplateFeatureCollectorFactory.class));
		keyComputers.add(get(RightTemplateFeatureKeyComputer.class));
		settingsProviders.add(get(RightTemplateSettingsProvider.class));
		computedProviders.add(get(TextStatementTranslationProvider.class));
		computedProviders.add(get(StringLiteralPartTranslationProvider.class));
		computedProviders.add(get(OuterParameterTranslationProvider.class));
		computedProviders.add(get(ValueLiteralTranslationProvider.class));
		AdapterManager.getDefault().registerAdapters(get(TranslationSourceAdapterFactory.class), RootTemplate.class);
	}

	/**
	 * Starts the host and the plug-in in it.
	 *
	 * @param target the project that the configuration is translated into
	 * @param sourceLanguageCode the configuration's default language
	 * @param dictionary the stored translations
	 */
	public static Host start(ITranslatedV8Project target, String sourceLanguageCode,
			ITranslationStorageManager dictionary) throws Exception {
		return new Host(target, sourceLanguageCode, dictionary);
	}

	/** Registers the rt and rights models and the rt language, once a JVM. */
	public static synchronized void setUpLanguage() {
		if (!languageSetUp) {
			RtPackage.eINSTANCE.eClass();
			RightsPackage.eINSTANCE.eClass();
			// The Xtext standalone setup registers the rt language in the global registries;
			// inside Eclipse, Xtext languages are registered through plug-in extensions rather
			// than by this call.
			TemplatesStandaloneSetup.doSetup();
			languageSetUp = true;
		}
	}

	/** @return the contribution of that class, or else the registered service of that type */
	public <T> T get(Class<T> type) {
		Object contribution = contributions.get(type);
		if (contribution != null) {
			return type.cast(contribution);
		}
		BundleContext context = framework.getBundleContext();
		return context.getService(context.getServiceReference(type));
	}

	/** @return the translation into the target project */
	public IProjectTranslationProvider getTranslationProvider() {
		return translationProvider;
	}

	/**
	 * Puts a restriction template with that name and condition into the configuration and parses the condition
	 * as its dependent RootTemplate.
	 *
	 * @return the parsed template
	 * @throws IOException when the condition does not parse
	 */
	public RootTemplate load(String name, String condition) throws IOException {
		RestrictionTemplate template = RightsFactory.eINSTANCE.createRestrictionTemplate();
		template.setName(name);
		template.setCondition(condition);
		XtextResourceSet resourceSet = new XtextResourceSet();
		Resource owner = new XMIResourceImpl(
				URI.createPlatformResourceURI("Configuration/src/Roles/Role/Rights.rights", true)); //$NON-NLS-1$
		resourceSet.getResources().add(owner);
		owner.getContents().add(template);
		Resource resource = resourceSet.createResource(URI.createPlatformResourceURI(
				"Configuration/src/Roles/Role/Rights/" + name + ".rt", true)); //$NON-NLS-1$ //$NON-NLS-2$
		resource.load(new ByteArrayInputStream(condition.getBytes(StandardCharsets.UTF_8)),
				Map.of(XtextResource.OPTION_ENCODING, StandardCharsets.UTF_8.name()));
		if (!resource.getErrors().isEmpty()) {
			Resource.Diagnostic error = resource.getErrors().get(0);
			throw new IOException("Line " + error.getLine() + ": " + error.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		RootTemplate root = (RootTemplate)resource.getContents().get(0);
		dependentModelProvider.register(root, template, RightsPackage.Literals.RESTRICTION_TEMPLATE__CONDITION);
		return root;
	}

	/**
	 * @return the template's condition, edited by the plug-in's TemplateTextEditor for that translation
	 * @throws BadLocationException when the edit does not fit the text
	 */
	public String translate(RootTemplate root, IProjectTranslationProvider translation) throws BadLocationException {
		Document text = new Document(((RestrictionTemplate)dependentModelProvider.getParent(root)).getCondition());
		TemplateTextEditor.create(translation, root).createEdit(new NullProgressMonitor()).apply(text);
		return text.get();
	}

	/** Stops the plug-in and the framework, and deletes the framework's storage. */
	public void stop() throws Exception {
		AdapterManager.getDefault().unregisterAdapters(get(TranslationSourceAdapterFactory.class));
		plugin.stop(framework.getBundleContext());
		InternalPlatform.getDefault().stop(framework.getBundleContext());
		framework.stop();
		framework.waitForStop(10000);
		try (Stream<Path> files = Files.walk(storage)) {
			files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
		}
	}

	/** @return the object's name, or null for an object without name */
	static String getName(EObject object) {
		EStructuralFeature name = object.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		return name == null ? null : (String)object.eGet(name);
	}

	private static Object create(Class<?> type) throws CoreException {
		ExecutableExtensionFactory factory = new ExecutableExtensionFactory();
		// Passes a null configuration element and the class name as the data; the Eclipse
		// extension registry passes the contributing configuration element and, for a class
		// attribute of the form factory:name, the text after the colon.
		factory.setInitializationData(null, "class", type.getName()); //$NON-NLS-1$
		return factory.create();
	}

	/**
	 * The example: {@code <template.rt> <dictionary> [--name <name>] [--to en|ru]}. Translates a template from
	 * a Russian configuration into English (en, the default) or the other way (ru) and prints a section a job.
	 */
	public static void main(String[] args) {
		try {
			run(args, System.out);
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	private static void run(String[] args, PrintStream out) throws Exception {
		List<String> files = new ArrayList<>();
		String name = null;
		String to = "en"; //$NON-NLS-1$
		for (Iterator<String> arg = List.of(args).iterator(); arg.hasNext();) {
			String value = arg.next();
			if (value.equals("--name") && arg.hasNext()) { //$NON-NLS-1$
				name = arg.next();
			} else if (value.equals("--to") && arg.hasNext()) { //$NON-NLS-1$
				to = arg.next();
			} else {
				files.add(value);
			}
		}
		if (files.size() != 2) {
			throw new IllegalArgumentException(USAGE);
		}
		if (!to.equals("en") && !to.equals("ru")) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new IllegalArgumentException("Unknown language: " + to + " (en or ru)"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		boolean toEnglish = to.equals("en"); //$NON-NLS-1$
		TranslateLanguage language = new TranslateLanguage(to);
		ITranslatedV8Project target = new TranslatedV8Project(language,
				toEnglish ? ScriptVariant.ENGLISH : ScriptVariant.RUSSIAN, true, true);
		Path templateFile = Path.of(files.get(0));
		String condition = Dictionary.read(templateFile);
		Dictionary dictionary = Dictionary.load(Path.of(files.get(1)), language);
		if (name == null) {
			name = templateFile.getFileName().toString().replaceFirst("\\.[^.]*$", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Host host = start(target, toEnglish ? "ru" : "en", dictionary); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			host.print(host.load(name, condition), out);
		} finally {
			host.stop();
		}
	}

	private void print(RootTemplate root, PrintStream out) throws BadLocationException {
		out.println("== Contributions (created through ExecutableExtensionFactory)"); //$NON-NLS-1$
		contributions.values().forEach(contribution -> out.println("  " + contribution.getClass().getName())); //$NON-NLS-1$

		out.println("== Contributed settings"); //$NON-NLS-1$
		for (FeatureSettings settings : RightTemplateFeatureSettings.INSTANCE.getFeatureSettings()) {
			out.println("  " + (settings instanceof EFeatureSettings //$NON-NLS-1$
					? ((EFeatureSettings)settings).getEFeature().getEContainingClass().getName() + ": " : "") + settings); //$NON-NLS-1$ //$NON-NLS-2$
		}
		out.println("== Model settings"); //$NON-NLS-1$
		IFeatureSettingsService settingsService = get(IFeatureSettingsService.class);
		root.eAllContents().forEachRemaining(object -> {
			for (EFeatureSettings settings : settingsService.getModelSettings(object)) {
				out.println("  " + object.eClass().getName() + " '" + settings.getModelValue(object) + "': " + settings); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		});

		out.println("== Translation source (adapted by the adapter manager)"); //$NON-NLS-1$
		TranslationSource source = Adapters.adapt(root, TranslationSource.class);
		out.println("  project: " + source.getProject().getName()); //$NON-NLS-1$
		out.println("  path: " + source.getProjectRelativePath()); //$NON-NLS-1$
		out.println("  id: " + source.getId()); //$NON-NLS-1$

		out.println("== Collected values (feature key = value, computed flag)"); //$NON-NLS-1$
		get(IFeatureValueCollectingService.class).collect(root,
				new CollectingParameters(true, false, List.of(sourceLanguageCode), CollectModelType.ALL),
				(object, value) -> out.println("  " + ((ContextTranslationKey)value).getFeatureKey() + " = " //$NON-NLS-1$ //$NON-NLS-2$
						+ value.getValue() + (value.isComputed() ? " (computed)" : "")), //$NON-NLS-1$ //$NON-NLS-2$
				new NullProgressMonitor());

		out.println("== Translated text (TemplateTextEditor)"); //$NON-NLS-1$
		RestrictionTemplate template = (RestrictionTemplate)dependentModelProvider.getParent(root);
		out.println(translate(root, translationProvider));
		out.println("== Name parameters (TemplateNameParameterTranslationProvider)"); //$NON-NLS-1$
		Map<String, String> parameters = plugin.getInjector().getInstance(TemplateNameParameterTranslationProvider.class)
				.getParameters(template, translationProvider);
		plugin.getInjector().getInstance(TemplateNameParameterProvider.class).getParameters(template)
				.forEach(parameter -> out.println("  " + parameter + " -> " + parameters.get(parameter))); //$NON-NLS-1$ //$NON-NLS-2$

		out.println("== Parent (RightTemplateParentAdapterV8ObjectIdProvider)"); //$NON-NLS-1$
		RightTemplateParentAdapterV8ObjectIdProvider parentProvider = get(
				RightTemplateParentAdapterV8ObjectIdProvider.class);
		EObject parent = parentProvider.getParent(root);
		out.println("  owner: " + parent.eClass().getName() + ' ' + getName(parent)); //$NON-NLS-1$
		out.println("  feature: " + parentProvider.getContainingFeature(root).getName()); //$NON-NLS-1$
	}
}
