/*
 * Runs the plug-in's translation through the host. TemplateTextEditor edits a template's condition
 * for a target project, the computed-name service translates single text and string parts, and
 * TemplateNameParameterTranslationProvider maps the parameters in a template's name to their
 * translations. Most tests use the host's own provider, which translates into English and changes
 * the script variant to English. The target helper builds other providers on the same dictionary
 * and computed-name service, so that tests can choose whether the language, the script variant or
 * both change.
 */
package com.e1c.langtool.v8.dt.right.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com._1c.g5.host.ProjectTranslationProvider;
import com._1c.g5.host.TranslatedV8Project;
import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.right.templates.settings.RightTemplateFeatureSettings.Literals;
import com.e1c.langtool.v8.dt.right.templates.translator.TemplateNameParameterTranslationProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Template text, string parts and name parameters, through the host start. */
class TranslateTest extends HostTest {

	@Test
	void textIsTranslatedIntoTheTargetProject() throws Exception {
		// Translating the Russian sample must give exactly the text of the English sample.
		assertEquals(Files.readString(Path.of("stubs/samples/ForObjectEn.rt")),
				host.translate(sample("ForObject"), host.getTranslationProvider()));
	}

	@Test
	void textStaysWhenNeitherLanguageNorScriptVariantChanges() throws Exception {
		String text = Files.readString(Path.of("stubs/samples/ForObject.rt"));
		// With Russian as the language and both change flags false, the editor leaves the text as
		// it was.
		assertEquals(text, host.translate(sample("ForObject"), new ProjectTranslationProvider(
				new TranslatedV8Project(new TranslateLanguage("ru"), ScriptVariant.RUSSIAN, false, false),
				host.get(ITranslationStorageManager.class), host.get(IComputedNameService.class))));
	}

	@Test
	void namesAndStringsAreTranslatedByValidParts() throws Exception {
		RootTemplate root = sample("ForObject");
		IComputedNameService computed = host.get(IComputedNameService.class);
		// The text statements in text order, so index 2 is the third one.
		List<TextStatement> names = all(root, TextStatement.class);
		assertEquals("InformationRegister.AccessValues", computed.computeTranslatedString(names.get(2),
				Literals.TEXT_STATEMENT__CONTENT, host.getTranslationProvider(), EN));
		// "&ТекущийПользователь" has an entry, but as a part it is not valid
		assertNull(computed.computeTranslatedString(names.get(4), Literals.TEXT_STATEMENT__CONTENT,
				host.getTranslationProvider(), EN));
		assertEquals("#Parameter(2)", computed.computeTranslatedString(all(root, StringLiteral.class).get(2),
				Literals.STRING_LITERAL__CONTENT, host.getTranslationProvider(), EN));
		// A parameter's name and a value literal are not computed strings, even though translation
		// providers for both are registered.
		assertFalse(computed.isComputedString(all(root, OuterParameter.class).get(0), Literals.OUTER_PARAMETER__NAME));
		assertFalse(computed.isComputedString(all(root, ValueLiteral.class).get(0), Literals.VALUE_LITERAL__VALUE));
	}

	@Test
	void nameParametersComeWithTheirTranslations() throws Exception {
		// The sample condition is loaded under a name that has parameters.
		RootTemplate root = sample("ДляОбъекта(ПолеОбъекта, Владелец)");
		RestrictionTemplate template = (RestrictionTemplate)host.get(IDependentModelProvider.class).getParent(root);
		TemplateNameParameterTranslationProvider provider = CorePlugin.getDefault().getInjector()
				.getInstance(TemplateNameParameterTranslationProvider.class);
		// Each parameter in the name becomes a key; one with no translation maps to itself.
		assertEquals(Map.of("ПолеОбъекта", "ПолеОбъекта", "Владелец", "Owner"),
				provider.getParameters(template, host.getTranslationProvider()));
		// a name that repeats a parameter
		template.setName("ДляОбъекта(Владелец, Владелец)");
		// A repeated parameter gives one map entry.
		assertEquals(Map.of("Владелец", "Owner"), provider.getParameters(template, host.getTranslationProvider()));
	}

	@Test
	void keywordsFollowTheTargetScriptVariantAndTheirContext() throws Exception {
		// Going to English with the script changed, both the directive and the query keywords
		// switch, and the same ПО becomes ON after a join but BY after СГРУППИРОВАТЬ, so the
		// context chooses the spelling.
		assertEquals("#If &А Or Not &Б #Then SELECT Х FROM А LEFT JOIN Б ON А.Х = Б.Х GROUP BY Х #EndIf",
				host.translate(host.load("T", "#Если &А Или Не &Б #Тогда ВЫБРАТЬ Х ИЗ А ЛЕВОЕ СОЕДИНЕНИЕ Б ПО А.Х = Б.Х "
						+ "СГРУППИРОВАТЬ ПО Х #КонецЕсли"), host.getTranslationProvider()));
		// The reverse direction: the script changes to Russian while the language flag is off, so
		// the names A, B and X stay.
		assertEquals("#Если &A Или Не &B #Тогда УПОРЯДОЧИТЬ ПО X #КонецЕсли",
				host.translate(host.load("T", "#If &A Or Not &B #Then ORDER BY X #EndIf"), target("ru", false, true)));
		// the language changes alone: names are translated, keywords stay
		assertEquals("ГДЕ Ref", host.translate(host.load("T", "ГДЕ Ссылка"), target("en", true, false)));
	}

	/**
	 * Builds a target on the host's dictionary and computed-name service; the script variant is
	 * English only for an en target whose script is to change, and Russian in every other case.
	 */
	private static ProjectTranslationProvider target(String language, boolean changeLanguage, boolean changeScript) {
		return new ProjectTranslationProvider(new TranslatedV8Project(new TranslateLanguage(language),
				language.equals("en") && changeScript ? ScriptVariant.ENGLISH : ScriptVariant.RUSSIAN, changeLanguage,
				changeScript), host.get(ITranslationStorageManager.class), host.get(IComputedNameService.class));
	}
}
