package com.e1c.langtool.v8.dt.right.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J2 collect and J4 keys, through the host's services. */
class CollectTest extends HostTest {

	private static final String KEY = "RestrictionTemplate.ForObject.Condition.";

	@Test
	void collectsEachTranslatableValueWithItsKey() throws Exception {
		List<String> values = collect(sample("ForObject"), true, false);
		// one outer parameter, eight names, four strings with a word; no keyword, number or empty string
		assertEquals(13, values.size(), values.toString());
		assertTrue(values.contains(KEY + "Param.ОграничениеВключено.Name=ОграничениеВключено"), values.toString());
		assertTrue(values.contains(KEY + "Str.СправочникПользователи.Content=Справочник.Пользователи computed"));
		assertTrue(values.contains(KEY + "Statements.0.ElsIfParts.0.Statements.3.Content=Основной"));
		assertEquals(9, collect(sample("ForObject"), false, false).size());
	}

	@Test
	void keysAreBuiltOnTheOwnersKey() throws Exception {
		RootTemplate root = sample("ForObject");
		ITranslationFeatureKeyProvider keys = host.get(ITranslationFeatureKeyProvider.class);
		assertEquals(KEY + "Param.ОграничениеВключено", keys.getKey(all(root, OuterParameter.class).get(0)).toString());
		assertEquals(KEY + "Str.Параметр1", keys.getKey(all(root, StringLiteral.class).get(0)).toString());
		assertEquals("RestrictionTemplate.ForObject.Condition", keys.getKey(root).toString());
	}
}
