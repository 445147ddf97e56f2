// Stands in for the translation framework's target project of a translation.
package com.e1c.langtool.v8.dt.platform;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.platform.TranslateLanguage;

/** The project that a configuration is translated into. */
public interface ITranslatedV8Project {

	TranslateLanguage getDefaultLanguage();

	ScriptVariant getScriptVariant();

	/** @return true if the default language differs from the source's */
	boolean isChangeDefaultLanguage();

	/** @return true if the script variant differs from the source's */
	boolean isChangeScriptVariant();
}
