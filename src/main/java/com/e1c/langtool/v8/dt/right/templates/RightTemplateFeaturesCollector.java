/*
 * Walks a right-template tree through the inherited traversal and turns meaningful text into
 * feature values passed to the caller's add action. Elements whose text is not a word are skipped.
 * The rest go through shared feature collection, and string literals also produce a persisted
 * value for their content. The collecting context, default language code and resource file are
 * computed on first use and reused for the rest of the walk. Instances need member injection
 * before processing, which create performs.
 */
package com.e1c.langtool.v8.dt.right.templates;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.v8.dt.collector.CollectingContext;
import com.e1c.langtool.v8.dt.collector.FeaturesCollectorUtil;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.google.common.collect.Maps;
import com.google.inject.Inject;

import java.util.Map;
import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * Класс, собирающий значения фич с элементов шаблона печатных форм.
 */
public class RightTemplateFeaturesCollector extends RightTemplateProcessor implements FeatureValueCollector {

	@Inject
	private IFeatureSettingsService settingsService;
	@Inject
	private ITranslationFeatureKeyProvider featureKeyProvider;
	@Inject
	private IComputedNameService computedNameService;
	@Inject
	private IFeatureValueCollectingService collectingService;
	@Inject
	private IV8ProjectManager v8ProjectManager;
	@Inject
	private IDependentModelProvider dependentModelProvider;

	private ICollectingParameters parameters;
	private CollectingContext context;
	private BiConsumer<Object, FeatureValue> addAction;
	private String defaultLanguageCode;
	private IFile resourceFile;

	public static RightTemplateFeaturesCollector create(EObject rootElement, ICollectingParameters parameters,
			BiConsumer<Object, FeatureValue> addAction) {
		Assert.isNotNull(rootElement, "Object cannot be null");
		RightTemplateFeaturesCollector collector = new RightTemplateFeaturesCollector(rootElement, parameters,
				addAction);
		CorePlugin.getDefault().getInjector().injectMembers(collector);
		return collector;
	}

	public RightTemplateFeaturesCollector(EObject rootElement, ICollectingParameters parameters,
			BiConsumer<Object, FeatureValue> addAction) {
		super(rootElement);
		Assert.isLegal(parameters != null, "Parameters cannot be null.");
		this.parameters = parameters;
		this.addAction = addAction;
	}

	@Override
	protected <T extends EObject> void doProcess(T object, Class<T> type) {
		if (object == null) {
			return;
		}

		// Text statements, string literals and value literals whose content is not a word are
		// dropped before any collection, and so also before the string-literal step below.
		if (type.equals(TextStatement.class) && StringUtils.isNotWord(((TextStatement)object).getContent())) {
			return;
		} else if (type.equals(StringLiteral.class) && StringUtils.isNotWord(((StringLiteral)object).getContent())) {
			return;
		} else if (type.equals(ValueLiteral.class) && StringUtils.isNotWord(((ValueLiteral)object).getValue())) {
			return;
		}

		// The first call builds the context from the root object and the constructor arguments;
		// later nodes reuse it.
		FeaturesCollectorUtil.collectFeatures(object, getContext(), monitor);

		// This runs after collectFeatures, which is what guarantees the context field read
		// directly by the overload below has been created.
		if (object instanceof StringLiteral) {
			doProcess((StringLiteral)object);
		}
	}

	private void doProcess(StringLiteral obj) {
		if (!context.getParameters().isCollectModelStrings()) {
			return;
		}

		// The content is unquoted, doubled quotes are collapsed, and the result is trimmed; for
		// example, the content "" Total "" (a quote, then the text " Total ", then a quote)
		// becomes Total.
		String value = RightTemplatesUtil.getString(obj).trim();
		FeatureKey featureKey = featureKeyProvider.getFeatureKey(obj,
				RightTemplateFeatureSettings.Literals.STRING_LITERAL__CONTENT);
		boolean isComputedValue = false;
		// The computed-name check is skipped for blank values, which stay non-computed.
		if (StringUtils.isNotEmpty(value)) {
			isComputedValue = isComputedValue(obj, value, context);
		}
		PersistableFeatureValue featureValue = new PersistableFeatureValue(getResourceFile(), featureKey,
				RightTemplateFeatureSettings.Literals.STRING_LITERAL__CONTENT, value, isComputedValue);
		Map<String, String> localStrings = Maps.newHashMap();
		// The trimmed value is recorded under the default language only when it is non-empty. It
		// is then handed, with the requested languages, to fillLocalStrings, which fills the
		// feature value's own map.
		if (StringUtils.isNotEmpty(value)) {
			localStrings.put(context.getDefaultLanguageCode(), value);
		}
		FeaturesCollectorUtil.fillLocalStrings(featureValue.getLocalStrings(), localStrings,
				context.getParameters().getLanguages());

		// A value counts as present when the literal is non-empty or the filled map gained any
		// entry.
		boolean hasLocalStringValue = StringUtils.isNotEmpty(value) || !featureValue.getLocalStrings().isEmpty();
		if (!context.getParameters().isCollectEmptyValue() && !hasLocalStringValue) {
			return;
		}
		// Only values that fit the requested collect-model type reach the add action, with the
		// computed flag taking part in that check.
		if (TranslationUtils.isValidValueForCollectModelType(isComputedValue, false, false,
				context.getParameters().getCollectModelType())) {
			context.getAddAction().accept(obj, featureValue);
		}
	}

	/**
	 * This is protected so subclasses can replace the test. Here the decision rests on the object
	 * and the content feature alone, not on value.
	 */
	protected boolean isComputedValue(StringLiteral obj, String value, CollectingContext context) {
		return context.getComputedNameService().isComputedString(obj,
				RightTemplateFeatureSettings.Literals.STRING_LITERAL__CONTENT);
	}

	private CollectingContext getContext() {
		if (context == null) {
			context = new CollectingContext(//
					parameters, //
					collectingService, //
					settingsService, //
					featureKeyProvider, //
					computedNameService, //
					getDefaultLanguageCode(object), //
					addAction, //
					getResourceFile());
		}
		return context;
	}

	/**
	 * The lookup result is cached on first use. The parameter shadows the context field, and the
	 * only caller passes the root object.
	 */
	private String getDefaultLanguageCode(EObject context) {
		if (defaultLanguageCode == null) {
			defaultLanguageCode = FeaturesCollectorUtil.getDefaultLanguageCode(context, v8ProjectManager);
		}
		return defaultLanguageCode;
	}

	/**
	 * Finds the file that owns the root. Starting from the first content object of each resource,
	 * it climbs to that object's model parent via the dependent-model provider until no parent
	 * exists. A template stored inside another model object therefore resolves to its owner's
	 * file.
	 */
	private IFile getResourceFile() {
		if (resourceFile == null) {
			EObject resource = object;
			// The climb stops when the current object is null, is not in a resource, or sits in a
			// resource with no contents.
			while (resource != null && resource.eResource() != null
					&& !resource.eResource().getContents().isEmpty()) {

				resource = resource.eResource().getContents().get(0);
				EObject parent = dependentModelProvider.getParent(resource);
				if (parent == null) {
					break;
				}
				resource = parent;
			}
			// The result is cached only when non-null, so a failed lookup is repeated on the next
			// call.
			resourceFile = resourceLookup.getPlatformResource(resource);
		}
		return resourceFile;
	}
}
