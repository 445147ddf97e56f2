/*
 * Translates a keyword of the templates grammar into its counterpart in the other language by
 * looking it up in a two-way table of grammar Keyword elements. The table is built lazily on the
 * first call to getInternalizeKeyword, which goes through init into initKeywords. initKeywords
 * gets TemplatesGrammarAccess from the Xtext resource service provider registered for the rt
 * extension, and pairs each English keyword element with its counterpart from the same rule. The
 * finished immutable table is kept in the keywords field, and later calls read it after one
 * unlocked null check. A lookup with isRussian true searches from the English side, with false it
 * searches the inverse view, and a keyword missing from the searched side yields null.
 */
package com.e1c.langtool.v8.dt.right.templates;

import com._1c.g5.v8.dt.right.templates.services.TemplatesGrammarAccess;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.inject.Singleton;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.resource.IResourceServiceProvider;

/**
 * Guice singleton scope gives one shared instance per injector, so the table is normally built
 * once. The lock in initKeywords is taken on the class object, so builds in separate instances
 * also run one at a time, but each instance still fills its own keywords field.
 */
@Singleton
public class InternalizeTokenProvider {
	
	/** The keywords, English keyword mapped to its Russian counterpart. */
	protected BiMap<Keyword, Keyword> keywords;
	
	/** The enum tokens. */
	protected BiMap<String, String> enumTokens;
	
	/**
	 * Gets the internalize keyword value.
	 *
	 * @param keyword the keyword
	 * @param isRussian true if current lang is RU but token is EN
	 * @return the keyword value in the other language, or null if the keyword is not mapped
	 */
	public String getInternalizeKeyword(Keyword keyword, boolean isRussian) {
		// Runs the lazy setup on every call. After the first successful build it returns at once.
		// If building throws, the exception reaches this caller, the field stays null, and the
		// next call tries the whole build again.
		init();
		// The keys of the table are the English elements, so true (an English token in a Russian
		// context) searches forward. Example: the SELECT element from ReadQlKeywordsAccess with
		// true returns the text of the element it was paired with. The same element with false
		// returns null, because SELECT appears only as a key and never as a value.
		if(isRussian) {
			// Keys are the grammar's Keyword objects, which EMF compares by identity. The argument
			// must therefore be the element from this grammar access, not another Keyword that
			// merely has the same text.
			Keyword counterpart = keywords.get(keyword);
			// Returns the counterpart's keyword text, not the element itself, so callers get a
			// plain string to insert.
			if(counterpart != null)
				return counterpart.getValue();
		}else {
			// inverse() is backed by the same immutable bimap. A counterpart-to-English lookup
			// needs no second table and costs the same as a forward lookup.
			Keyword counterpart = keywords.inverse().get(keyword);
			// A value found here is the English element paired with the given counterpart. An
			// element that is only a key is not found in this direction.
			if(counterpart != null)
				return counterpart.getValue();
		}
		// Reached when the keyword is not on the searched side of the table. The self-paired
		// entries (OF, ON and the literal NULL) are on both sides, so they come back with the same
		// text in either direction.
		return null;		
	}
	
	/**
	 * Initializes the token maps.
	 */
	protected void init() {
		// Only the keyword table is prepared here. Repeated calls stay cheap because initKeywords
		// returns on its first null check once the table exists.
		initKeywords();
	}

	/**
	 * Inits the keywords.
	 */
	protected void initKeywords() {
		// Fast path: once the table is assigned, no lock is taken on later lookups.
		if (keywords != null) {
			return;
		}
		
		// The monitor is the class object, not this instance, so at most one thread in the whole
		// class loader builds a table at a time.
		synchronized (InternalizeTokenProvider.class) {
	        // Checked again under the lock because another thread may have finished the build
	        // while this one waited. Without this check the table would be built a second time.
	        if (keywords != null) {
	            return;
	        }
			// This URI names no real file. Only its rt extension matters, because the registry
			// picks the language's provider by that extension.
			URI uri = URI.createURI("*.rt"); //$NON-NLS-1$
			// If no provider is registered for the extension, this yields null and the next line
			// fails with a NullPointerException. The field then stays null and the build is
			// retried on the next call.
			IResourceServiceProvider rsp = IResourceServiceProvider.Registry.INSTANCE.getResourceServiceProvider(uri);
			// The grammar access comes from the templates language's own injector. Every element
			// paired below is taken from this single instance, so the keys match the elements that
			// the same language uses elsewhere.
			TemplatesGrammarAccess grammar = rsp.get(TemplatesGrammarAccess.class);
			
			// Guava's bimap builder checks both sides when build is called. A key or a value used
			// in two entries makes build throw IllegalArgumentException, so every English element
			// and every counterpart must appear at most once. An entry whose key equals its own
			// value is allowed.
			ImmutableBiMap.Builder<Keyword, Keyword> builder = ImmutableBiMap.builder();
	
			// read query language
			builder.put(grammar.getReadQlKeywordsAccess().getSELECTKeyword_0_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterYeruCyrillicCapitalLetterBeCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_0_1());
			// The pairs of this rule follow one pattern: the English element carries suffix _n_0
			// and its counterpart _n_1, both from the same alternative group.
			builder.put(grammar.getReadQlKeywordsAccess().getWHEREKeyword_1_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterGheCyrillicCapitalLetterDeCyrillicCapitalLetterIeKeyword_1_1());
			builder.put(grammar.getReadQlKeywordsAccess().getDROPKeyword_2_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterUCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterCheCyrillicCapitalLetterTeCyrillicCapitalLetterOCyrillicCapitalLetterZheCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_2_1());
			builder.put(grammar.getReadQlKeywordsAccess().getALLOWEDKeyword_3_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterZeCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterShaCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterEnCyrillicCapitalLetterYeruCyrillicCapitalLetterIeKeyword_3_1());
			// Here the two elements have separate suffixes (_4 and _5) instead of the _n_0/_n_1
			// pattern. ORDER with _7 and _8 is built the same way, so the getter names cannot be
			// guessed from the surrounding lines.
			builder.put(grammar.getReadQlKeywordsAccess().getINDEXKeyword_4(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterKaCyrillicCapitalLetterEsCyrillicCapitalLetterICyrillicCapitalLetterErCyrillicCapitalLetterOCyrillicCapitalLetterVeCyrillicCapitalLetterACyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_5());
			builder.put(grammar.getReadQlKeywordsAccess().getHAVINGKeyword_6_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterEmCyrillicCapitalLetterIeCyrillicCapitalLetterYuCyrillicCapitalLetterShchaCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_6_1());
			builder.put(grammar.getReadQlKeywordsAccess().getORDERKeyword_7(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterUCyrillicCapitalLetterPeCyrillicCapitalLetterOCyrillicCapitalLetterErCyrillicCapitalLetterYaCyrillicCapitalLetterDeCyrillicCapitalLetterOCyrillicCapitalLetterCheCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_8());
			builder.put(grammar.getReadQlKeywordsAccess().getAUTOORDERKeyword_9_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterACyrillicCapitalLetterVeCyrillicCapitalLetterTeCyrillicCapitalLetterOCyrillicCapitalLetterUCyrillicCapitalLetterPeCyrillicCapitalLetterOCyrillicCapitalLetterErCyrillicCapitalLetterYaCyrillicCapitalLetterDeCyrillicCapitalLetterOCyrillicCapitalLetterCheCyrillicCapitalLetterICyrillicCapitalLetterVeCyrillicCapitalLetterACyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_9_1());
			builder.put(grammar.getReadQlKeywordsAccess().getTOTALSKeyword_10_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterOCyrillicCapitalLetterGheCyrillicCapitalLetterIKeyword_10_1());
			builder.put(grammar.getReadQlKeywordsAccess().getBYKeyword_11_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterOKeyword_11_1());
			builder.put(grammar.getReadQlKeywordsAccess().getOVERALLKeyword_12_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterOCyrillicCapitalLetterBeCyrillicCapitalLetterShchaCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_12_1());
			builder.put(grammar.getReadQlKeywordsAccess().getDISTINCTKeyword_13_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterZeCyrillicCapitalLetterElCyrillicCapitalLetterICyrillicCapitalLetterCheCyrillicCapitalLetterEnCyrillicCapitalLetterYeruCyrillicCapitalLetterIeKeyword_13_1());
			builder.put(grammar.getReadQlKeywordsAccess().getTOPKeyword_14_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterIeCyrillicCapitalLetterErCyrillicCapitalLetterVeCyrillicCapitalLetterYeruCyrillicCapitalLetterIeKeyword_14_1());
			builder.put(grammar.getReadQlKeywordsAccess().getINTOKeyword_15_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterOCyrillicCapitalLetterEmCyrillicCapitalLetterIeCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_15_1());
			builder.put(grammar.getReadQlKeywordsAccess().getFROMKeyword_16_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterZeKeyword_16_1());
			builder.put(grammar.getReadQlKeywordsAccess().getGROUPKeyword_17_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterGheCyrillicCapitalLetterErCyrillicCapitalLetterUCyrillicCapitalLetterPeCyrillicCapitalLetterPeCyrillicCapitalLetterICyrillicCapitalLetterErCyrillicCapitalLetterOCyrillicCapitalLetterVeCyrillicCapitalLetterACyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_17_1());
			builder.put(grammar.getReadQlKeywordsAccess().getFORKeyword_18_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterElCyrillicCapitalLetterYaKeyword_18_1());
			builder.put(grammar.getReadQlKeywordsAccess().getUPDATEKeyword_19_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterZeCyrillicCapitalLetterEmCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterYaKeyword_19_1());
			// OF is paired with itself. getInternalizeKeyword therefore returns the same text
			// whichever direction is asked, and the bimap accepts the entry because no other entry
			// uses this element.
			builder.put(grammar.getReadQlKeywordsAccess().getOFKeyword_20(), grammar.getReadQlKeywordsAccess().getOFKeyword_20());
			builder.put(grammar.getReadQlKeywordsAccess().getUNIONKeyword_21_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterOCyrillicCapitalLetterBeCyrillicCapitalLetterHardSignCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_21_1());
			builder.put(grammar.getReadQlKeywordsAccess().getALLKeyword_22_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterEsCyrillicCapitalLetterIeKeyword_22_1());
			builder.put(grammar.getReadQlKeywordsAccess().getASKeyword_23_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterKaCyrillicCapitalLetterACyrillicCapitalLetterKaKeyword_23_1());
			builder.put(grammar.getReadQlKeywordsAccess().getOUTERKeyword_24_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterShaCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterIeKeyword_24_1());
			builder.put(grammar.getReadQlKeywordsAccess().getJOINKeyword_25_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterOCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_25_1());
			// ON is another self-paired entry. Like OF, it comes back unchanged in both
			// directions.
			builder.put(grammar.getReadQlKeywordsAccess().getONKeyword_26(), grammar.getReadQlKeywordsAccess().getONKeyword_26());
			builder.put(grammar.getReadQlKeywordsAccess().getINNERKeyword_27_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterEnCyrillicCapitalLetterUCyrillicCapitalLetterTeCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterIeKeyword_27_1());
			builder.put(grammar.getReadQlKeywordsAccess().getLEFTKeyword_27_2(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterElCyrillicCapitalLetterIeCyrillicCapitalLetterVeCyrillicCapitalLetterOCyrillicCapitalLetterIeKeyword_27_3());
			builder.put(grammar.getReadQlKeywordsAccess().getFULLKeyword_27_4(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterOCyrillicCapitalLetterElCyrillicCapitalLetterEnCyrillicCapitalLetterOCyrillicCapitalLetterIeKeyword_27_5());
			builder.put(grammar.getReadQlKeywordsAccess().getRIGHTKeyword_27_6(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterVeCyrillicCapitalLetterOCyrillicCapitalLetterIeKeyword_27_7());
			builder.put(grammar.getReadQlKeywordsAccess().getASCKeyword_28_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterOCyrillicCapitalLetterZeCyrillicCapitalLetterErKeyword_28_1());
			builder.put(grammar.getReadQlKeywordsAccess().getDESCKeyword_29_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterUCyrillicCapitalLetterBeCyrillicCapitalLetterYeruCyrillicCapitalLetterVeKeyword_29_1());
			builder.put(grammar.getReadQlKeywordsAccess().getHIERARCHYKeyword_30_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterIeCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterErCyrillicCapitalLetterHaCyrillicCapitalLetterICyrillicCapitalLetterYaKeyword_30_1());
			builder.put(grammar.getReadQlKeywordsAccess().getONLYKeyword_31_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterTeCyrillicCapitalLetterOCyrillicCapitalLetterElCyrillicCapitalLetterSoftSignCyrillicCapitalLetterKaCyrillicCapitalLetterOKeyword_31_1());
			builder.put(grammar.getReadQlKeywordsAccess().getPERIODSKeyword_32_0(), grammar.getReadQlKeywordsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterIeCyrillicCapitalLetterErCyrillicCapitalLetterICyrillicCapitalLetterOCyrillicCapitalLetterDeCyrillicCapitalLetterACyrillicCapitalLetterEmCyrillicCapitalLetterIKeyword_32_1());
			// The literal keywords come from ReadQlLiteralsAccess. They are elements of their own
			// rule, separate from the keyword and function rules around them.
			builder.put(grammar.getReadQlLiteralsAccess().getFALSEKeyword_0_0(), grammar.getReadQlLiteralsAccess().getCyrillicCapitalLetterElCyrillicCapitalLetterOCyrillicCapitalLetterZheCyrillicCapitalLetterSoftSignKeyword_0_1());
			builder.put(grammar.getReadQlLiteralsAccess().getTRUEKeyword_1_0(), grammar.getReadQlLiteralsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterAKeyword_1_1());
			builder.put(grammar.getReadQlLiteralsAccess().getDATETIMEKeyword_2_0(), grammar.getReadQlLiteralsAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterACyrillicCapitalLetterTeCyrillicCapitalLetterACyrillicCapitalLetterVeCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterEmCyrillicCapitalLetterYaKeyword_2_1());
			builder.put(grammar.getReadQlLiteralsAccess().getTYPEKeyword_3_0(), grammar.getReadQlLiteralsAccess().getCyrillicCapitalLetterTeCyrillicCapitalLetterICyrillicCapitalLetterPeKeyword_3_1());
			builder.put(grammar.getReadQlLiteralsAccess().getUNDEFINEDKeyword_4_0(), grammar.getReadQlLiteralsAccess().getCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterOCyrillicCapitalLetterPeCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterElCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterOKeyword_4_1());
			// The literal NULL maps to itself. It is a different element from the NULL element
			// used for ISNULL in the function rule, so the two entries do not collide as duplicate
			// values.
			builder.put(grammar.getReadQlLiteralsAccess().getNULLKeyword_5(), grammar.getReadQlLiteralsAccess().getNULLKeyword_5());
			builder.put(grammar.getReadQlLiteralsAccess().getVALUEKeyword_6_0(), grammar.getReadQlLiteralsAccess().getCyrillicCapitalLetterZeCyrillicCapitalLetterEnCyrillicCapitalLetterACyrillicCapitalLetterCheCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_6_1());
			// The query language's logical operators are separate elements from the template-level
			// OR, AND and NOT entries added further down. The bimap therefore sees no duplicate
			// keys even though the keyword texts may look alike.
			builder.put(grammar.getReadQlLogicalOperationAccess().getORKeyword_0_0(), grammar.getReadQlLogicalOperationAccess().getCyrillicCapitalLetterICyrillicCapitalLetterElCyrillicCapitalLetterIKeyword_0_1());
			builder.put(grammar.getReadQlLogicalOperationAccess().getANDKeyword_1_0(), grammar.getReadQlLogicalOperationAccess().getCyrillicCapitalLetterIKeyword_1_1());
			builder.put(grammar.getReadQlLogicalOperationAccess().getNOTKeyword_2_0(), grammar.getReadQlLogicalOperationAccess().getCyrillicCapitalLetterEnCyrillicCapitalLetterIeKeyword_2_1());
			// The operator entries start here. Most keep the _n_0 English / _n_1 counterpart
			// order, but the next four do not.
			builder.put(grammar.getReadQlOperatorsAccess().getISKeyword_0_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterIeCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_0_1());
			// For REFS, LIKE, BETWEEN and IN the English element has suffix _n_1 and the
			// counterpart _n_0. The key is still the English element, so the lookup direction
			// stays the same as for every other entry.
			builder.put(grammar.getReadQlOperatorsAccess().getREFSKeyword_1_1(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterEsCyrillicCapitalLetterYeruCyrillicCapitalLetterElCyrillicCapitalLetterKaCyrillicCapitalLetterAKeyword_1_0());
			builder.put(grammar.getReadQlOperatorsAccess().getLIKEKeyword_2_1(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterOCyrillicCapitalLetterDeCyrillicCapitalLetterOCyrillicCapitalLetterBeCyrillicCapitalLetterEnCyrillicCapitalLetterOKeyword_2_0());
			builder.put(grammar.getReadQlOperatorsAccess().getBETWEENKeyword_3_1(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterEmCyrillicCapitalLetterIeCyrillicCapitalLetterZheCyrillicCapitalLetterDeCyrillicCapitalLetterUKeyword_3_0());
			builder.put(grammar.getReadQlOperatorsAccess().getINKeyword_4_1(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterVeKeyword_4_0());
			builder.put(grammar.getReadQlOperatorsAccess().getESCAPEKeyword_5_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterPeCyrillicCapitalLetterIeCyrillicCapitalLetterTseCyrillicCapitalLetterEsCyrillicCapitalLetterICyrillicCapitalLetterEmCyrillicCapitalLetterVeCyrillicCapitalLetterOCyrillicCapitalLetterElKeyword_5_1());
			builder.put(grammar.getReadQlOperatorsAccess().getCASEKeyword_6_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterYeruCyrillicCapitalLetterBeCyrillicCapitalLetterOCyrillicCapitalLetterErKeyword_6_1());
			builder.put(grammar.getReadQlOperatorsAccess().getELSEKeyword_7_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterACyrillicCapitalLetterCheCyrillicCapitalLetterIeKeyword_7_1());
			builder.put(grammar.getReadQlOperatorsAccess().getENDKeyword_8_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterKaCyrillicCapitalLetterOCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterTseKeyword_8_1());
			builder.put(grammar.getReadQlOperatorsAccess().getWHENKeyword_9_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterKaCyrillicCapitalLetterOCyrillicCapitalLetterGheCyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_9_1());
			builder.put(grammar.getReadQlOperatorsAccess().getTHENKeyword_10_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterTeCyrillicCapitalLetterOCyrillicCapitalLetterGheCyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_10_1());
			builder.put(grammar.getReadQlOperatorsAccess().getCASTKeyword_11_0(), grammar.getReadQlOperatorsAccess().getCyrillicCapitalLetterVeCyrillicCapitalLetterYeruCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterZeCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignKeyword_11_1());
			// The type names come from ReadQlTypesAccess, paired with the usual _n_0/_n_1 order.
			builder.put(grammar.getReadQlTypesAccess().getBOOLEANKeyword_0_0(), grammar.getReadQlTypesAccess().getCyrillicCapitalLetterBeCyrillicCapitalLetterUCyrillicCapitalLetterElCyrillicCapitalLetterIeCyrillicCapitalLetterVeCyrillicCapitalLetterOKeyword_0_1());
			builder.put(grammar.getReadQlTypesAccess().getNUMBERKeyword_1_0(), grammar.getReadQlTypesAccess().getCyrillicCapitalLetterCheCyrillicCapitalLetterICyrillicCapitalLetterEsCyrillicCapitalLetterElCyrillicCapitalLetterOKeyword_1_1());
			builder.put(grammar.getReadQlTypesAccess().getSTRINGKeyword_2_0(), grammar.getReadQlTypesAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterErCyrillicCapitalLetterOCyrillicCapitalLetterKaCyrillicCapitalLetterAKeyword_2_1());
			builder.put(grammar.getReadQlTypesAccess().getDATEKeyword_3_0(), grammar.getReadQlTypesAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterACyrillicCapitalLetterTeCyrillicCapitalLetterAKeyword_3_1());
			// The date-part and aggregate function names come from ReadQlFunctionAccess. Each
			// English element is paired with its alternative in the same group.
			builder.put(grammar.getReadQlFunctionAccess().getHOURKeyword_0_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterCheCyrillicCapitalLetterACyrillicCapitalLetterEsKeyword_0_1());
			builder.put(grammar.getReadQlFunctionAccess().getMINUTEKeyword_1_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEmCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterUCyrillicCapitalLetterTeCyrillicCapitalLetterAKeyword_1_1());
			builder.put(grammar.getReadQlFunctionAccess().getYEARKeyword_2_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterGheCyrillicCapitalLetterOCyrillicCapitalLetterDeKeyword_2_1());
			builder.put(grammar.getReadQlFunctionAccess().getQUARTERKeyword_3_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterKaCyrillicCapitalLetterVeCyrillicCapitalLetterACyrillicCapitalLetterErCyrillicCapitalLetterTeCyrillicCapitalLetterACyrillicCapitalLetterElKeyword_3_1());
			builder.put(grammar.getReadQlFunctionAccess().getMONTHKeyword_4_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEmCyrillicCapitalLetterIeCyrillicCapitalLetterEsCyrillicCapitalLetterYaCyrillicCapitalLetterTseKeyword_4_1());
			builder.put(grammar.getReadQlFunctionAccess().getDAYKeyword_5_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterSoftSignKeyword_5_1());
			builder.put(grammar.getReadQlFunctionAccess().getWEEKKeyword_6_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterElCyrillicCapitalLetterYaKeyword_6_1());
			builder.put(grammar.getReadQlFunctionAccess().getHALFYEARKeyword_7_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterOCyrillicCapitalLetterElCyrillicCapitalLetterUCyrillicCapitalLetterGheCyrillicCapitalLetterOCyrillicCapitalLetterDeCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_7_1());
			builder.put(grammar.getReadQlFunctionAccess().getTENDAYSKeyword_8_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterKaCyrillicCapitalLetterACyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_8_1());
			builder.put(grammar.getReadQlFunctionAccess().getSECONDKeyword_9_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterIeCyrillicCapitalLetterKaCyrillicCapitalLetterUCyrillicCapitalLetterEnCyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_9_1());
			builder.put(grammar.getReadQlFunctionAccess().getDAYOFYEARKeyword_10_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterSoftSignCyrillicCapitalLetterGheCyrillicCapitalLetterOCyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_10_1());
			builder.put(grammar.getReadQlFunctionAccess().getDAYOFWEEKKeyword_11_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterSoftSignCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterIeCyrillicCapitalLetterElCyrillicCapitalLetterIKeyword_11_1());
			builder.put(grammar.getReadQlFunctionAccess().getBEGINOFPERIODKeyword_12_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEnCyrillicCapitalLetterACyrillicCapitalLetterCheCyrillicCapitalLetterACyrillicCapitalLetterElCyrillicCapitalLetterOCyrillicCapitalLetterPeCyrillicCapitalLetterIeCyrillicCapitalLetterErCyrillicCapitalLetterICyrillicCapitalLetterOCyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_12_1());
			builder.put(grammar.getReadQlFunctionAccess().getENDOFPERIODKeyword_13_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterKaCyrillicCapitalLetterOCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterTseCyrillicCapitalLetterPeCyrillicCapitalLetterIeCyrillicCapitalLetterErCyrillicCapitalLetterICyrillicCapitalLetterOCyrillicCapitalLetterDeCyrillicCapitalLetterAKeyword_13_1());
			builder.put(grammar.getReadQlFunctionAccess().getDATEADDKeyword_14_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterDeCyrillicCapitalLetterOCyrillicCapitalLetterBeCyrillicCapitalLetterACyrillicCapitalLetterVeCyrillicCapitalLetterICyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignCyrillicCapitalLetterKaCyrillicCapitalLetterDeCyrillicCapitalLetterACyrillicCapitalLetterTeCyrillicCapitalLetterIeKeyword_14_1());
			builder.put(grammar.getReadQlFunctionAccess().getDATEDIFFKeyword_15_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterErCyrillicCapitalLetterACyrillicCapitalLetterZeCyrillicCapitalLetterEnCyrillicCapitalLetterOCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterSoftSignCyrillicCapitalLetterDeCyrillicCapitalLetterACyrillicCapitalLetterTeKeyword_15_1());
			builder.put(grammar.getReadQlFunctionAccess().getSUMKeyword_16_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterUCyrillicCapitalLetterEmCyrillicCapitalLetterEmCyrillicCapitalLetterAKeyword_16_1());
			builder.put(grammar.getReadQlFunctionAccess().getMAXKeyword_17_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEmCyrillicCapitalLetterACyrillicCapitalLetterKaCyrillicCapitalLetterEsCyrillicCapitalLetterICyrillicCapitalLetterEmCyrillicCapitalLetterUCyrillicCapitalLetterEmKeyword_17_1());
			builder.put(grammar.getReadQlFunctionAccess().getMINKeyword_18_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEmCyrillicCapitalLetterICyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterEmCyrillicCapitalLetterUCyrillicCapitalLetterEmKeyword_18_1());
			builder.put(grammar.getReadQlFunctionAccess().getAVGKeyword_19_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterEsCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterEnCyrillicCapitalLetterIeCyrillicCapitalLetterIeKeyword_19_1());
			builder.put(grammar.getReadQlFunctionAccess().getCOUNTKeyword_20_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterKaCyrillicCapitalLetterOCyrillicCapitalLetterElCyrillicCapitalLetterICyrillicCapitalLetterCheCyrillicCapitalLetterIeCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterVeCyrillicCapitalLetterOKeyword_20_1());
			// ISNULL is paired with the function rule's own NULLKeyword_21_1 element. Because of
			// this, a lookup from that element in the inverse direction yields ISNULL, while the
			// literal NULL still maps to itself.
			builder.put(grammar.getReadQlFunctionAccess().getISNULLKeyword_21_0(), grammar.getReadQlFunctionAccess().getNULLKeyword_21_1());
			builder.put(grammar.getReadQlFunctionAccess().getPRESENTATIONKeyword_22_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterACyrillicCapitalLetterVeCyrillicCapitalLetterElCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterIeKeyword_22_1());
			builder.put(grammar.getReadQlFunctionAccess().getREFPRESENTATIONKeyword_23_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterPeCyrillicCapitalLetterErCyrillicCapitalLetterIeCyrillicCapitalLetterDeCyrillicCapitalLetterEsCyrillicCapitalLetterTeCyrillicCapitalLetterACyrillicCapitalLetterVeCyrillicCapitalLetterElCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterIeCyrillicCapitalLetterEsCyrillicCapitalLetterEsCyrillicCapitalLetterYeruCyrillicCapitalLetterElCyrillicCapitalLetterKaCyrillicCapitalLetterIKeyword_23_1());
			// This is the last query-language pair. The entries after it cover the template syntax
			// itself rather than the embedded query language.
			builder.put(grammar.getReadQlFunctionAccess().getVALUETYPEKeyword_24_0(), grammar.getReadQlFunctionAccess().getCyrillicCapitalLetterTeCyrillicCapitalLetterICyrillicCapitalLetterPeCyrillicCapitalLetterZeCyrillicCapitalLetterEnCyrillicCapitalLetterACyrillicCapitalLetterCheCyrillicCapitalLetterIeCyrillicCapitalLetterEnCyrillicCapitalLetterICyrillicCapitalLetterYaKeyword_24_1());			
			
			// The template conditional directives come next. The counterpart getters here start
			// with NumberSign, so these counterparts are '#'-prefixed elements of the IfStatement
			// rule.
			builder.put(grammar.getIfStatementAccess().getIfKeyword_0_0(), grammar.getIfStatementAccess().getNumberSignCyrillicCapitalLetterIeCyrillicSmallLetterEsCyrillicSmallLetterElCyrillicSmallLetterIKeyword_0_1());
			builder.put(grammar.getIfStatementAccess().getElseIfKeyword_2_0_0(), grammar.getIfStatementAccess().getNumberSignCyrillicCapitalLetterICyrillicSmallLetterEnCyrillicSmallLetterACyrillicSmallLetterCheCyrillicSmallLetterIeCyrillicCapitalLetterIeCyrillicSmallLetterEsCyrillicSmallLetterElCyrillicSmallLetterIKeyword_2_0_1());
			builder.put(grammar.getIfStatementAccess().getElseKeyword_3_0_0(), grammar.getIfStatementAccess().getNumberSignCyrillicCapitalLetterICyrillicSmallLetterEnCyrillicSmallLetterACyrillicSmallLetterCheCyrillicSmallLetterIeKeyword_3_0_1());
			builder.put(grammar.getIfStatementAccess().getEndIfKeyword_4_0(), grammar.getIfStatementAccess().getNumberSignCyrillicCapitalLetterKaCyrillicSmallLetterOCyrillicSmallLetterEnCyrillicSmallLetterIeCyrillicSmallLetterTseCyrillicCapitalLetterIeCyrillicSmallLetterEsCyrillicSmallLetterElCyrillicSmallLetterIKeyword_4_1());
			// The Then directive belongs to the Conditional rule, not to IfStatement. Its
			// counterpart is likewise taken from that same rule.
			builder.put(grammar.getConditionalAccess().getThenKeyword_1_0(), grammar.getConditionalAccess().getNumberSignCyrillicCapitalLetterTeCyrillicSmallLetterOCyrillicSmallLetterGheCyrillicSmallLetterDeCyrillicSmallLetterAKeyword_1_1());
			
			// Both sides of each logical-operator pair come from one rule (LogAddOp, LogMulOp and
			// LogSign), and the getters are prefixed OR, AND and NOT. They are still distinct
			// elements from the ReadQlLogicalOperationAccess pairs above.
			builder.put(grammar.getLogAddOpAccess().getOROrKeyword_0_0(), grammar.getLogAddOpAccess().getORCyrillicCapitalLetterICyrillicSmallLetterElCyrillicSmallLetterIKeyword_1_0());
			builder.put(grammar.getLogMulOpAccess().getANDAndKeyword_0_0(), grammar.getLogMulOpAccess().getANDCyrillicCapitalLetterIKeyword_1_0());			
			builder.put(grammar.getLogSignAccess().getNOTNotKeyword_0_0(), grammar.getLogSignAccess().getNOTCyrillicCapitalLetterEnCyrillicSmallLetterIeKeyword_1_0());
			
			// The string-contains function of the template language is paired by its _1_0 and _1_1
			// alternatives.
			builder.put(grammar.getStrContainsAccess().getStrContainsKeyword_1_0(), grammar.getStrContainsAccess().getCyrillicCapitalLetterEsCyrillicSmallLetterTeCyrillicSmallLetterErCyrillicCapitalLetterEsCyrillicSmallLetterOCyrillicSmallLetterDeCyrillicSmallLetterIeCyrillicSmallLetterErCyrillicSmallLetterZheCyrillicSmallLetterICyrillicSmallLetterTeKeyword_1_1());			
			
			// For the template keyword rule, the English elements carry odd suffixes (1, 2, 4, 6).
			// Their counterparts carry the preceding suffix (0, 3, 5, 7), except for the
			// current-table pair, which uses 2 and 3.
			builder.put(grammar.getReadTemplateKeywordsAccess().getParameterKeyword_1(),
					grammar.getReadTemplateKeywordsAccess()
							.getNumberSignCyrillicCapitalLetterPeCyrillicSmallLetterACyrillicSmallLetterErCyrillicSmallLetterACyrillicSmallLetterEmCyrillicSmallLetterIeCyrillicSmallLetterTeCyrillicSmallLetterErKeyword_0());		
			// Pairs the current-table template keyword with its '#'-prefixed counterpart.
			builder.put(grammar.getReadTemplateKeywordsAccess().getCurrentTableKeyword_2(),
					grammar.getReadTemplateKeywordsAccess()
							.getNumberSignCyrillicCapitalLetterTeCyrillicSmallLetterIeCyrillicSmallLetterKaCyrillicSmallLetterUCyrillicSmallLetterShchaCyrillicSmallLetterACyrillicSmallLetterYaCyrillicCapitalLetterTeCyrillicSmallLetterACyrillicSmallLetterBeCyrillicSmallLetterElCyrillicSmallLetterICyrillicSmallLetterTseCyrillicSmallLetterAKeyword_3());
			// Pairs the current-table-name template keyword with its counterpart.
			builder.put(grammar.getReadTemplateKeywordsAccess().getCurrentTableNameKeyword_4(),
					grammar.getReadTemplateKeywordsAccess()
							.getNumberSignCyrillicCapitalLetterICyrillicSmallLetterEmCyrillicSmallLetterYaCyrillicCapitalLetterTeCyrillicSmallLetterIeCyrillicSmallLetterKaCyrillicSmallLetterUCyrillicSmallLetterShchaCyrillicSmallLetterIeCyrillicSmallLetterShortICyrillicCapitalLetterTeCyrillicSmallLetterACyrillicSmallLetterBeCyrillicSmallLetterElCyrillicSmallLetterICyrillicSmallLetterTseCyrillicSmallLetterYeruKeyword_5());
			// Pairs the current-access-right-name template keyword with its counterpart.
			builder.put(grammar.getReadTemplateKeywordsAccess().getCurrentAccessRightNameKeyword_6(),
					grammar.getReadTemplateKeywordsAccess()
							.getNumberSignCyrillicCapitalLetterICyrillicSmallLetterEmCyrillicSmallLetterYaCyrillicCapitalLetterTeCyrillicSmallLetterIeCyrillicSmallLetterKaCyrillicSmallLetterUCyrillicSmallLetterShchaCyrillicSmallLetterIeCyrillicSmallLetterGheCyrillicSmallLetterOCyrillicCapitalLetterPeCyrillicSmallLetterErCyrillicSmallLetterACyrillicSmallLetterVeCyrillicSmallLetterACyrillicCapitalLetterDeCyrillicSmallLetterOCyrillicSmallLetterEsCyrillicSmallLetterTeCyrillicSmallLetterUCyrillicSmallLetterPeCyrillicSmallLetterAKeyword_7());
		
            // The field is assigned only after every put has run and build has passed its
            // duplicate checks. It therefore changes from null straight to a complete table. If
            // build throws, the field is left null and the lock is released as the exception
            // leaves the synchronized block.
            keywords = builder.build();
		}	
	}

}
