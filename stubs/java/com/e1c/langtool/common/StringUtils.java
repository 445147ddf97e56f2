// Stands in for the translation framework's string helpers.
package com.e1c.langtool.common;

/** String helpers. */
public final class StringUtils {

	/** @return true if the text is null or holds no letter */
	public static boolean isNotWord(String text) {
		return text == null || text.codePoints().noneMatch(Character::isLetter);
	}

	public static boolean isNotEmpty(String text) {
		return !isNullOrEmpty(text);
	}

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/** @return the text with its first letter in upper case */
	public static String capitalize(String text) {
		return isNullOrEmpty(text) ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	/** @return true if the text starts with an upper-case letter and holds only letters and digits */
	public static boolean isCamelCase(String text) {
		return isNotEmpty(text) && Character.isUpperCase(text.charAt(0))
				&& text.codePoints().allMatch(Character::isLetterOrDigit);
	}

	private StringUtils() {
	}
}
