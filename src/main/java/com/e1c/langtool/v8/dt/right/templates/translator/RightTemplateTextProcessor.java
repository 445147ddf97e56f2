/*
 * Walks the Xtext node model of a right template's text and records replacement text into the
 * shared MultiTextEdit, one leaf at a time. Keywords and enum literals are switched to the
 * project's target script variant, while text statements, outer parameters, string and value
 * literals are looked up as stored translations in the project's default language. Each lookup
 * keys on the resource file of the outermost owning model, found once and cached. Cancellation is
 * checked on composite and hidden nodes through the CancelIndicator given at construction.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.right.templates.model.BooleanLiteral;
import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.StrContains;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com._1c.g5.v8.dt.right.templates.model.TemplateParameter;
import com._1c.g5.v8.dt.right.templates.model.TemplateParameterType;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;
import com.e1c.langtool.v8.dt.right.templates.InternalizeTokenProvider;
import com.e1c.langtool.v8.dt.right.templates.RightTemplatesUtil;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.xtext.MultiTextEditParseTreeVisitor;
import com.google.inject.Inject;

import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.EnumLiteralDeclaration;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.CancelIndicator;

/**
 * MultiEdit's visitor XText based tree.
 * 
 */
public class RightTemplateTextProcessor extends MultiTextEditParseTreeVisitor
{
	/**
	 * Matches text made only of brackets, quotes, operator signs, punctuation, ampersands and
	 * digits, such as "(", "<=" or "100", which never need a replacement. The "+-\/" inside the
	 * class is a range from '+' to '/', so ',', '-' and '.' fall in it too.
	 */
	private static final String SKIP_SYMBOLS_REGEX = "^[(\\)\\\"+-\\/\\\\=\\{\\}*\\%&\\.\\,\\<\\>0-9]+$";

	private static final Pattern SKIP_SYMBOLS_PATTERN = Pattern.compile(SKIP_SYMBOLS_REGEX);

	/**
	 * Russian keyword that gets special handling when the target variant is not Russian.
	 */
	private static final String KEYWORD_ON_RU = "ПО";
	private static final String KEYWORD_ON = "ON";

	private static final String AMPERSAND_SYMBOL = "&";

	/**
	 * Keywords after which "ПО" is left to the token provider rather than forced to "ON". The set
	 * is case-sensitive and matched against the grammar keyword value.
	 */
	private static final Set<String> KEYWORDS_BY_PREFFIX_RU = Set.of(//
			"ИНДЕКСИРОВАТЬ",//
			"ИТОГИ",//
			"СГРУППИРОВАТЬ",//
			"УПОРЯДОЧИТЬ"//
	);

	@Inject
	private INamedEObjectNameProvider namedEObjectNameProvider;

	@Inject
	private InternalizeTokenProvider internalizeTokenProvider;

	@Inject
	private TemplateNameParameterTranslationProvider templateNameParameterTranslationProvider;

	@Inject
	protected ITranslationFeatureKeyProvider featureKeyProvider;

	@Inject
	private IResourceLookup resourceLookup;

	@Inject
	private IDependentModelProvider dependentModelProvider;

	/**
	 * Template root this processor is built for; it is both the start of the owner chain for the
	 * resource file and the object whose parent gives the restriction template.
	 */
	private final EObject root;

	private final IProjectTranslationProvider translationProvider;

	/**
	 * Taken from the translation provider at construction; its flags decide whether any leaf is
	 * translated or internalized.
	 */
	private final ITranslatedV8Project project;

	private final CancelIndicator monitor;

	/**
	 * Null until the first translation lookup fills it, then reused for every later leaf of this
	 * processor.
	 */
	private IFile resourceFile; // cache resource file

	protected RightTemplateTextProcessor(MultiTextEdit edit, EObject root,
			IProjectTranslationProvider translationProvider, CancelIndicator monitor)
	{
		super(edit);
		this.root = root;
		this.translationProvider = translationProvider;
		this.monitor = monitor;
		this.project = translationProvider.getProject();
	}

	@Override
	public boolean visit(ICompositeNode node)
	{
		// Returns false once cancellation is requested, so the result follows the cancel indicator
		// rather than the node.
		return !monitor.isCanceled();
	}

	@Override
	public boolean visit(ILeafNode node)
	{
		// Hidden leaves such as whitespace are never replaced, but they still report cancellation.
		if (node.isHidden())
		{
			return !monitor.isCanceled(); // hidden node skip
		}

		String text = node.getText();
		// Symbol-only leaves return true without checking cancellation.
		if (isSkipSymbols(text))
		{
			return true;
		}

		EObject grammarElement = node.getGrammarElement();
		// Resolves the model object that this leaf belongs to, used by the branch for leaves that
		// are neither keywords nor enum literals.
		EObject semanticElement = NodeModelUtils.findActualSemanticObjectFor(node);

		String replace = null;

		// Enum literals are handled before keywords and skip the semantic lookup entirely. A null
		// replacement leaves the leaf unchanged.
		if (grammarElement instanceof EnumLiteralDeclaration)
		{
			replace = getReplaceText((EnumLiteralDeclaration)grammarElement);
			addReplaceIfNotEmpty(node, replace);
			return true;
		}

		if (grammarElement instanceof Keyword)
		{
			replace = getReplaceText((Keyword)grammarElement, node);
			addReplaceIfNotEmpty(node, replace);
		}
		else
		{
			// Leaves that are neither keywords nor enum literals, for example names and literal
			// values, are translated through the model object they belong to.
			replace = getReplaceText(semanticElement);
			addReplaceIfNotEmpty(node, replace);
		}

		return true;
	}

	private boolean isSkipSymbols(String text)
	{
		return SKIP_SYMBOLS_PATTERN.matcher(text).matches();
	}

	/**
	 * Returns translated element.
	 */
	private String getReplaceText(EObject object)
	{
		// Null is the result for a null object and for any type that gets no translation.
		String replace = null;

		if (object == null)
		{
			return replace;
		}

		if (object instanceof TextStatement)
		{
			replace = getReplaceText((TextStatement)object);
		}
		else if (object instanceof TemplateParameter)
		{
			replace = getReplaceText((TemplateParameter)object);
		}
		else if (object instanceof StrContains)
		{
			replace = getReplaceText((StrContains)object);
		}
		else if (object instanceof OuterParameter)
		{
			replace = getReplaceText((OuterParameter)object);
		}
		else if (object instanceof BooleanLiteral)
		{
			replace = getReplaceText((BooleanLiteral)object);
		}
		else if (object instanceof StringLiteral)
		{
			replace = getReplaceText((StringLiteral)object);
		}
		else if (object instanceof ValueLiteral)
		{
			replace = getReplaceText((ValueLiteral)object);
		}
		else
		{
			// Any other model object is looked up by name, and the second value of the returned
			// pair becomes the replacement.
			Pair<String, String> translation = namedEObjectNameProvider.getTranslatedName(object,
					translationProvider);
			if (translation != null)
			{
				replace = translation.getValue();
			}
			else
			{
				// unknown type
				if (CorePlugin.getDefault().isDebugging())
				{
					CorePlugin.log(CorePlugin.createWarningStatus(
							"RightTemplateTextProcessor: unknown replace text type: " + object.getClass().toString()));
				}
			}
		}

		return replace;
	}

	private String getReplaceText(Keyword keyword, ILeafNode node)
	{
		if (!project.isChangeScriptVariant())
		{
			return null; // keywords are only internalized when the script variant changes
		}

		// isRussian describes the target script variant, not the variant the text is written in.
		boolean isRussian = project.getScriptVariant().equals(ScriptVariant.RUSSIAN);

		// Example: with an English target, "ЛЕВОЕ СОЕДИНЕНИЕ ... ПО" finds a previous keyword
		// outside the set and yields "ON", while "УПОРЯДОЧИТЬ ПО" falls through to the token
		// provider. When no previous keyword exists, the token provider also decides.
		if (!isRussian && KEYWORD_ON_RU.equalsIgnoreCase(keyword.getValue()))
		{
			Keyword prev = getPreviousKeyword(node);
			if (prev != null && !KEYWORDS_BY_PREFFIX_RU.contains(prev.getValue()))
			{
				return KEYWORD_ON; // special case for the word 'ON'
			}
		}

		return internalizeTokenProvider.getInternalizeKeyword(keyword, isRussian);
	}

	private Keyword getPreviousKeyword(ILeafNode node)
	{
		// Searches backwards through the node tree for the nearest keyword before this leaf and
		// returns null when the start of the tree is reached without one.
		INode next = node; // current leaf node xText

		while (next != null && next.hasPreviousSibling())
		{
			INode prev = next.getPreviousSibling();

			if (prev instanceof ILeafNode && prev.getGrammarElement() instanceof Keyword)
			{
				return (Keyword)prev.getGrammarElement();
			}

			if (prev instanceof ICompositeNode)
			{
				Keyword keyword = null;
				// The loop keeps overwriting, so the last keyword inside the composite wins, which
				// is the one nearest to the starting leaf.
				for (ILeafNode leaf : ((ICompositeNode)prev).getLeafNodes())
				{
					if (leaf.getGrammarElement() instanceof Keyword)
					{
						keyword = (Keyword)leaf.getGrammarElement();
					}
				}
				if (keyword != null)
				{
					return keyword;
				}
			}

			// next where going to find previous keyword
			next = prev;

			// move to top semantic object
			while (next != null && !next.hasPreviousSibling())
			{
				next = next.getParent();
			}
		}

		return null;
	}

	protected String getTranslation(EObject source, EFeatureSettings featureSettings)
	{
		// Builds a context key from the cached resource file, the feature key and the feature's
		// current string value, then asks for the translation into the project default language.
		// An empty translation is turned into null.
		String value = (String)source.eGet(featureSettings.getEFeature());
		FeatureKey featureKey = featureKeyProvider.getFeatureKey(source, featureSettings);
		ContextTranslationKey key = new ContextTranslationKeyImpl(getResourceFile(), featureKey, featureSettings,
				value);

		String translation = translationProvider.getTranslation(source, key, project.getDefaultLanguage());
		if (StringUtils.isNotEmpty(translation))
		{
			return translation;
		}

		return null;
	}

	private String getReplaceText(TextStatement object)
	{
		// The same guard opens each type-specific method: unless the default language or the
		// script variant changes, no leaf needs a replacement.
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		String replace = getTranslation(object, RightTemplateFeatureSettings.Literals.TEXT_STATEMENT__CONTENT);

		// Checks the original content, not the translation, for a leading ampersand.
		boolean isParameter = ((String)object.eGet(//
				RightTemplateFeatureSettings.Literals.TEXT_STATEMENT__CONTENT.getEFeature())).startsWith(
						AMPERSAND_SYMBOL);

		if (replace != null && isParameter)
		{
			// Removes the first ampersand anywhere in the translation. Example: content "&Table"
			// translated as "&Таблица" gives "Таблица".
			replace = replace.replaceFirst(AMPERSAND_SYMBOL, "");
		}

		if (StringUtils.isNotEmpty(replace))
		{
			return replace;
		}

		return null;
	}

	private String getReplaceText(TemplateParameter object)
	{
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		if (object.getType().equals(TemplateParameterType.PARAMETER))
		{
			// Parameter names of the owning restriction template are resolved here, but this
			// method still returns null for every parameter type.
			templateNameParameterTranslationProvider.getParameters(getTemplate(), translationProvider);
		}
		else if (object.getType().equals(TemplateParameterType.WRONG_TYPE))
		{
			// skip wrong type parameters
			return null;
		}

		return null;
	}

	private String getReplaceText(StrContains object)
	{
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		return null;
	}

	private String getReplaceText(OuterParameter object)
	{
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		String replace = getTranslation(object, RightTemplateFeatureSettings.Literals.OUTER_PARAMETER__NAME);

		if (StringUtils.isNotEmpty(replace))
		{
			return replace;
		}

		return null;
	}

	private String getReplaceText(BooleanLiteral object)
	{
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		// replace does not support
		CorePlugin.log(
				CorePlugin.createWarningStatus("RightTemplateTextProcessor: BooleanLiteral replace unsupported"));
		return null;
	}

	private String getReplaceText(StringLiteral object)
	{
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		// translate string literal
		String literalContent = RightTemplatesUtil.getString(object).trim();

		FeatureKey featureKey = featureKeyProvider.getFeatureKey(object,
				RightTemplateFeatureSettings.Literals.STRING_LITERAL__CONTENT);

		PersistableFeatureValue value = new PersistableFeatureValue(getResourceFile(), // Resource
				featureKey, // key
				RightTemplateFeatureSettings.Literals.STRING_LITERAL__CONTENT, // feature
				literalContent, // value
				false
		);
		String replace = translationProvider.getTranslation(object, value, project.getDefaultLanguage());

		if (StringUtils.isNotEmpty(replace))
		{
			// add quotes
			return RightTemplatesUtil.formatStringLiteral(replace);
		}

		return null;
	}

	private String getReplaceText(ValueLiteral object)
	{
		if (!project.isChangeDefaultLanguage() && !project.isChangeScriptVariant())
		{
			return null; // does not need translate and internalize
		}

		String replace = getTranslation(object, RightTemplateFeatureSettings.Literals.VALUE_LITERAL__VALUE);

		if (StringUtils.isNotEmpty(replace))
		{
			return replace;
		}

		return null;
	}

	private String getReplaceText(EnumLiteralDeclaration object)
	{
		// Enum literals depend only on the script variant, so a change of default language alone
		// leaves them as they are.
		if (!project.isChangeScriptVariant())
		{
			return null; // Enumerations only need to internalize
		}

		String replace = null;

		EObject container = object.eContainer();

		// Expects the alternatives to list literals in pairs, the first of each pair followed by
		// its Russian form.
		if (container != null && //
				container instanceof Alternatives && //
				!container.eContents().isEmpty())
		{
			EList<EObject> eContents = container.eContents();

			// index of the value within the alternatives
			int index = -1;

			// With two or fewer alternatives the index stays -1 and is reset to 0 below.
			if (eContents.size() > 2)
			{
				// more than 2 values
				index = eContents.indexOf(object);
			}

			// Example: with four alternatives, a literal at index 3 moves to 2, and a Russian
			// target then picks 3, otherwise 2. With exactly two, index 0 becomes 1 for a Russian
			// target.
			if (index <= 1)
			{
				// first element from pair
				index = 0;
			}
			else if (index % 2 > 0)
			{
				// move to the first element of the pair
				index--;
			}

			// the russian literal follows the first one of the pair
			if (project.getScriptVariant() == ScriptVariant.RUSSIAN && eContents.size() > 1)
			{
				++index;
			}

			EObject replaceObject = eContents.get(index);

			// A non-literal element at the chosen index gives null.
			if (replaceObject instanceof EnumLiteralDeclaration)
			{
				replace = ((EnumLiteralDeclaration)replaceObject).getLiteral().getValue();
			}
		}

		return replace;
	}

	private RestrictionTemplate getTemplate()
	{
		// Null when the root's owner is missing or is not a restriction template.
		EObject parent = dependentModelProvider.getParent(root);
		if (parent != null && parent instanceof RestrictionTemplate)
		{
			return (RestrictionTemplate)parent;
		}
		return null;
	}

	/**
	 * Get resource file from root EObject
	 * 
	 * @return file
	 */
	private IFile getResourceFile()
	{
		// Requires the root to belong to a resource, since each step reads the resource's first
		// content object.
		if (resourceFile == null)
		{
			EObject current = root;
			while (true)
			{
				// Each round jumps to the top object of the current resource and then to that
				// object's owner in the dependent model, repeating until no owner remains, so the
				// file is that of the outermost model.
				current = current.eResource().getContents().get(0);
				EObject parent = dependentModelProvider.getParent(current);
				if (parent != null)
				{
					current = parent;
					continue;
				}
				else
				{
					break;
				}
			}
			resourceFile = resourceLookup.getPlatformResource(current);
		}

		return resourceFile;
	}

}
