// Stands in for the translation framework's storage of translations (the dictionary).
package com.e1c.langtool.storage;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;

/** The dictionary. */
public interface ITranslationStorageManager {

	/** @return the stored translation of the key's feature key, else of its value, or null */
	String getTranslation(ContextTranslationKey key, TranslateLanguage language);
}
