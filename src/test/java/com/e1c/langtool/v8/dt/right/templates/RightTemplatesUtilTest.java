/*
 * Checks the quoting of string literal content and the parsing of parameters from a template name,
 * without starting the host.
 */
package com.e1c.langtool.v8.dt.right.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com._1c.g5.v8.dt.right.templates.model.RtFactory;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The plug-in's own text rules: string literal quoting and template name parameters. */
class RightTemplatesUtilTest {

	@Test
	void stringsAreUnquotedAndQuotedWithDoubledQuotes() {
		StringLiteral literal = RtFactory.eINSTANCE.createStringLiteral();
		// Quotes inside a literal are doubled, and getString strips the outer pair and halves the
		// inner ones.
		literal.setContent("\"say \"\"hi\"\"\"");
		assertEquals("say \"hi\"", RightTemplatesUtil.getString(literal));
		assertEquals("\"say \"\"hi\"\"\"", RightTemplatesUtil.formatStringLiteral("say \"hi\""));
		assertNull(RightTemplatesUtil.formatStringLiteral(null));
	}

	@Test
	void nameParametersAreTheNamesInParentheses() {
		TemplateNameParameterProvider provider = new TemplateNameParameterProvider();
		// Spaces are trimmed and the empty item between the two commas is dropped; a name with no
		// closing parenthesis, with no parenthesis at all, or a null name gives an empty list.
		assertEquals(List.of("a", "b", "c"), provider.getParameters("T(a, b,,c)"));
		assertEquals(List.of(), provider.getParameters("T("));
		assertEquals(List.of(), provider.getParameters("T"));
		assertEquals(List.of(), provider.getParameters((String)null));
	}
}
