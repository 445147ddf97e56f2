/*
 * Parses rt sample files with the Xtext language and checks how InternalizeTokenProvider maps a
 * keyword grammar element between its Russian and English spellings. Host.setUpLanguage runs
 * first, because the resource set can only create a resource for the rt extension after the
 * language has been registered.
 */
package com.e1c.langtool.v8.dt.right.templates;

import org.eclipse.xtext.resource.IResourceServiceProvider;
import com._1c.g5.v8.dt.right.templates.services.TemplatesGrammarAccess;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The generated rt language parses the samples, and its keywords map between the two spellings. */
class RtLanguageTest {

	@BeforeAll
	static void setUp() {
		Host.setUpLanguage();
	}

	private static Keyword parseKeyword(String sample, String keyword) throws Exception {
		// The URI is only the file name; its rt extension selects the registered language.
		Resource resource = new XtextResourceSet().createResource(URI.createURI(sample));
		resource.load(Files.newInputStream(Path.of("stubs/samples", sample)),
				Map.of(XtextResource.OPTION_ENCODING, "UTF-8"));
		// Any parse error fails the test here and lists the errors, so no keyword is looked up in
		// a broken tree.
		assertTrue(resource.getErrors().isEmpty(), resource.getErrors().toString());
		// Walks the leaf nodes in text order and returns the grammar keyword of the first leaf
		// with that exact text.
		for (ILeafNode leaf : NodeModelUtils.getNode(resource.getContents().get(0)).getLeafNodes()) {
			if (leaf.getGrammarElement() instanceof Keyword && leaf.getText().equals(keyword)) {
				return (Keyword)leaf.getGrammarElement();
			}
		}
		// If no keyword leaf has that text, the test fails with the keyword as the message.
		throw new AssertionError(keyword);
	}

	@Test
	void samplesParseAndKeywordsSwapSpelling() throws Exception {
		InternalizeTokenProvider provider = new InternalizeTokenProvider();
		// false maps a Russian keyword to its English spelling, and true maps an English keyword
		// to its Russian one.
		assertEquals("WHERE", provider.getInternalizeKeyword(parseKeyword("ForObject.rt", "ГДЕ"), false));
		assertEquals("ГДЕ", provider.getInternalizeKeyword(parseKeyword("ForObjectEn.rt", "WHERE"), true));
	}

	@Test
	void selfMappedKeywordsAndWrongDirection() {
		TemplatesGrammarAccess grammar = IResourceServiceProvider.Registry.INSTANCE
				.getResourceServiceProvider(URI.createURI("any.rt")).get(TemplatesGrammarAccess.class);
		InternalizeTokenProvider provider = new InternalizeTokenProvider();
		// ON is spelled the same in both languages, so either direction gives ON.
		Keyword on = grammar.getReadQlKeywordsAccess().getONKeyword_26();
		assertEquals("ON", provider.getInternalizeKeyword(on, true));
		assertEquals("ON", provider.getInternalizeKeyword(on, false));
		// an English keyword given as a Russian one
		assertNull(provider.getInternalizeKeyword(grammar.getReadQlKeywordsAccess().getWHEREKeyword_1_0(), false));
	}
}
