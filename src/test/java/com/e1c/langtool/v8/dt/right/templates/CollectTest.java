/*
 * Drives the host's collecting service, key provider and collector factory over parsed templates,
 * and checks which values are handed on and under which feature keys. Each test parses a condition
 * through host.load, which registers the resulting RootTemplate with its RestrictionTemplate
 * owner, so the keys start with the owner's class, name and feature. The collect helper turns each
 * collected value into a key=value string, adding " computed" for computed values, so the
 * assertions compare plain strings. The last test builds a template by hand to see its key before
 * and after an owner is registered, and it listens to the plug-in log for the warning about an
 * object outside the rt model.
 */
package com.e1c.langtool.v8.dt.right.templates;

import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ILogListener;
import java.util.Set;
import java.util.ArrayList;
import com.e1c.langtool.v8.dt.right.templates.naming.RightTemplateFeatureKeyComputer;
import com.e1c.langtool.v8.dt.internal.right.templates.RightTemplateFeatureCollectorFactory;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.CollectModelType;
import com._1c.g5.v8.dt.rights.model.RightsFactory;
import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com._1c.g5.v8.dt.right.templates.model.RtFactory;
import com._1c.g5.v8.dt.right.templates.model.IfStatement;
import com._1c.g5.v8.dt.right.templates.model.Conditional;
import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.host.DependentModelProvider;
import com._1c.g5.host.CollectingParameters;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Collecting values and their feature keys, through the host's services. */
class CollectTest extends HostTest {

	/**
	 * The prefix of keys inside a template loaded as ForObject: the owner's class, the owner's
	 * name, the Condition feature, and then the path inside the template.
	 */
	private static final String KEY = "RestrictionTemplate.ForObject.Condition.";

	/**
	 * The same prefix for templates loaded under the name T.
	 */
	private static final String KEY_T = "RestrictionTemplate.T.Condition.";

	@Test
	void collectsEachTranslatableValueWithItsKey() throws Exception {
		// true, false: model strings are collected and empty values are not.
		List<String> values = collect(sample("ForObject"), true, false);
		// one outer parameter, eight names, four strings with a word; no keyword, number or empty string
		assertEquals(13, values.size(), values.toString());
		// A parameter's key adds Param and its name, and the collected value then adds the Name
		// feature.
		assertTrue(values.contains(KEY + "Param.ОграничениеВключено.Name=ОграничениеВключено"), values.toString());
		// A string literal is keyed by Str and a name made from its content, here without the dot,
		// and its value is flagged as computed.
		assertTrue(values.contains(KEY + "Str.СправочникПользователи.Content=Справочник.Пользователи computed"));
		// A text statement has no name, so its key is the containment path: statement 0, the first
		// ElsIf part, then statement 3 of that part's template.
		assertTrue(values.contains(KEY + "Template.Statements.0.ElsIfParts.0.Template.Statements.3.Content=Основной"));
		// With model strings off there are four fewer values (13 becomes 9), which is the number
		// of strings with a word that the comment above counts.
		assertEquals(9, collect(sample("ForObject"), false, false).size());
	}

	@Test
	void keysAreBuiltOnTheOwnersKey() throws Exception {
		RootTemplate root = sample("ForObject");
		ITranslationFeatureKeyProvider keys = host.get(ITranslationFeatureKeyProvider.class);
		assertEquals(KEY + "Param.ОграничениеВключено", keys.getKey(all(root, OuterParameter.class).get(0)).toString());
		// The first string literal's key takes its content as the name.
		assertEquals(KEY + "Str.Параметр1", keys.getKey(all(root, StringLiteral.class).get(0)).toString());
		// The root itself gets the owner's key, which ends at the Condition feature with no
		// trailing dot.
		assertEquals("RestrictionTemplate.ForObject.Condition", keys.getKey(root).toString());
		// a statement of the #Если part and one at the same index in the #Иначе part
		IfStatement statement = all(root, IfStatement.class).get(0);
		// IfPart and ElseTemplate enter the path, so statements at the same index 5 in the two
		// parts get different keys.
		assertEquals(KEY + "Template.Statements.0.IfPart.Template.Statements.5",
				keys.getKey(statement.getIfPart().getTemplate().getStatements().get(5)).toString());
		assertEquals(KEY + "Template.Statements.0.ElseTemplate.Statements.5",
				keys.getKey(statement.getElseTemplate().getStatements().get(5)).toString());
	}

	@Test
	void onlyRtObjectsAndWordsAreCollectedAndEmptyValuesOnRequest() throws Exception {
		// The condition compares a number with a string and holds an empty string in its query
		// text.
		RootTemplate root = host.load("T", "#Если 1 = \"2\" #Тогда ГДЕ Х = \"\" #КонецЕсли");
		EObject owner = host.get(IDependentModelProvider.class).getParent(root);
		// The factory gives no collectors for the RestrictionTemplate owner, even with every
		// collecting flag on.
		assertEquals(Set.of(), host.get(RightTemplateFeatureCollectorFactory.class).createCollectors(owner,
				new CollectingParameters(true, true, List.of("ru"), CollectModelType.ALL), (object, value) -> {}));
		List<FeatureValue> values = new ArrayList<>();
		// A collector created directly on the owner adds nothing, and process is called with a
		// null monitor.
		RightTemplateFeaturesCollector.create(owner,
				new CollectingParameters(true, true, List.of("ru"), CollectModelType.ALL), (object, value) -> values.add(value))
				.process(null);
		assertEquals(List.of(), values);
		// the number and the string without a word are skipped; the empty string in query text is empty
		assertEquals(List.of(KEY_T + "Template.Statements.0.IfPart.Template.Statements.1.Content=Х"), collect(root, true, false));
		// Turning empty values on adds one value to the single one above.
		assertEquals(2, collect(root, true, true).size());
	}

	@Test
	void keysWithoutOwnerFeatureOrNameAndOfUnknownObjects() {
		ITranslationFeatureKeyProvider keys = host.get(ITranslationFeatureKeyProvider.class);
		RootTemplate root = RtFactory.eINSTANCE.createRootTemplate();
		OuterParameter parameter = RtFactory.eINSTANCE.createOuterParameter();
		Conditional conditional = RtFactory.eINSTANCE.createConditional();
		conditional.setPredicate(parameter);
		IfStatement statement = RtFactory.eINSTANCE.createIfStatement();
		statement.setIfPart(conditional);
		root.setTemplate(RtFactory.eINSTANCE.createTemplate());
		root.getTemplate().getStatements().add(statement);
		// With no owner registered, the root's key is empty.
		assertEquals("", keys.getKey(root).toString());
		RestrictionTemplate owner = RightsFactory.eINSTANCE.createRestrictionTemplate();
		owner.setName("T");
		((DependentModelProvider)host.get(IDependentModelProvider.class)).register(root, owner, null);
		// With no owner feature, the key ends in Right after the owner's name instead of
		// Condition.
		assertEquals("RestrictionTemplate.T.Right", keys.getKey(root).toString());
		// The outer parameter has no name set, and its key is the root's key with no path added.
		assertEquals("RestrictionTemplate.T.Right", keys.getKey(parameter).toString());

		List<IStatus> logged = new ArrayList<>();
		ILogListener listener = (status, plugin) -> logged.add(status);
		CorePlugin.getDefault().getLog().addLogListener(listener);
		// An EClass with an annotation lies outside the rt model.
		EClass container = EcoreFactory.eINSTANCE.createEClass();
		container.getEAnnotations().add(EcoreFactory.eINSTANCE.createEAnnotation());
		// For such an object the computer still gives the containment path from its container, and
		// it logs a warning.
		assertEquals("EAnnotations.0", host.get(RightTemplateFeatureKeyComputer.class)
				.computeFqn(container.getEAnnotations().get(0)).toString());
		// The listener is removed before the assertion, so a failed assertion does not leave it on
		// the plug-in's log.
		CorePlugin.getDefault().getLog().removeLogListener(listener);
		assertEquals(IStatus.WARNING, logged.get(0).getSeverity());
	}
}
