package com.e1c.langtool.v8.dt.right.templates;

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
		Resource resource = new XtextResourceSet().createResource(URI.createURI(sample));
		resource.load(Files.newInputStream(Path.of("stubs/samples", sample)),
				Map.of(XtextResource.OPTION_ENCODING, "UTF-8"));
		assertTrue(resource.getErrors().isEmpty(), resource.getErrors().toString());
		for (ILeafNode leaf : NodeModelUtils.getNode(resource.getContents().get(0)).getLeafNodes()) {
			if (leaf.getGrammarElement() instanceof Keyword && leaf.getText().equals(keyword)) {
				return (Keyword)leaf.getGrammarElement();
			}
		}
		throw new AssertionError(keyword);
	}

	@Test
	void samplesParseAndKeywordsSwapSpelling() throws Exception {
		InternalizeTokenProvider provider = new InternalizeTokenProvider();
		assertEquals("WHERE", provider.getInternalizeKeyword(parseKeyword("ForObject.rt", "ГДЕ"), false));
		assertEquals("ГДЕ", provider.getInternalizeKeyword(parseKeyword("ForObjectEn.rt", "WHERE"), true));
	}
}
