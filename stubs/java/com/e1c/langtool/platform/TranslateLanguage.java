// Stands in for the translation framework's language.
package com.e1c.langtool.platform;

/** A language by its code. */
public final class TranslateLanguage {

	private final String languageCode;

	public TranslateLanguage(String languageCode) {
		this.languageCode = languageCode;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TranslateLanguage && languageCode.equals(((TranslateLanguage)obj).languageCode);
	}

	@Override
	public int hashCode() {
		return languageCode.hashCode();
	}
}
