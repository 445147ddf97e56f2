/*
 * Converts between the quoted source form of a template string literal and its plain text, in
 * which an inner quote is written doubled.
 */
package com.e1c.langtool.v8.dt.right.templates;

import com._1c.g5.v8.dt.right.templates.model.StringLiteral;

/**
 * Вспомогательные методы для обработки шаблонов печатных форм.
 */
public final class RightTemplatesUtil {

	public static final String QUOTE = "\""; //$NON-NLS-1$
	public static final String RT_FILE_EXT = "rt"; //$NON-NLS-1$
	private static final String DOUBL_QUOTE = "\"\""; //$NON-NLS-1$

	public static String getString(StringLiteral stringLiteral) {
		// The content must start and end with a quote; for example, the content "a""b" yields a"b.
		String content = stringLiteral.getContent();
		// Убираем кавычки
		content = content.substring(1, content.length() - 1);
		return content.replaceAll(DOUBL_QUOTE, QUOTE);
	}

	public static String formatStringLiteral(String string) {
		if (string != null) {
			// This is the inverse of getString: a"b becomes "a""b"; null is returned unchanged.
			return QUOTE + string.replaceAll(QUOTE, DOUBL_QUOTE) + QUOTE;
		}
		return string;
	}

	private RightTemplatesUtil() {
		throw new IllegalAccessError("Utility class"); //$NON-NLS-1$
	}
}
