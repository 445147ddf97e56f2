// Stands in for the translation framework's ITranslatedV8Project: the target of a translation.
package com._1c.g5.host;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;

/** The target project's default language and script variant, and whether each differs from the source's. */
public record TranslatedV8Project(TranslateLanguage getDefaultLanguage, ScriptVariant getScriptVariant,
		boolean isChangeDefaultLanguage, boolean isChangeScriptVariant) implements ITranslatedV8Project {
}
