// Stands in for the translation framework's ITranslationStorageManager service: a dictionary file.
package com._1c.g5.host;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The translations into one language: one entry a line, a source text or a feature key, "=", then the
 * translation.
 */
public class Dictionary implements ITranslationStorageManager {

	private final TranslateLanguage language;
	private final Map<String, String> entries = new HashMap<>();

	public Dictionary(TranslateLanguage language, String text) {
		this.language = language;
		for (String line : text.split("\\R")) { //$NON-NLS-1$
			int separator = line.indexOf('=');
			if (separator > 0) {
				entries.put(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
			}
		}
	}

	public static Dictionary load(Path file, TranslateLanguage language) throws IOException {
		return new Dictionary(language, read(file));
	}

	/** @return the file's text; a missing file is an IOException that names it */
	static String read(Path file) throws IOException {
		try {
			return Files.readString(file);
		} catch (NoSuchFileException e) {
			throw new IOException("No such file: " + file, e); //$NON-NLS-1$
		}
	}

	@Override
	public String getTranslation(ContextTranslationKey key, TranslateLanguage language) {
		if (!this.language.equals(language)) {
			return null;
		}
		String translation = key.getFeatureKey() == null ? null : entries.get(key.getFeatureKey().toString());
		return translation != null ? translation : entries.get(key.getValue());
	}
}
