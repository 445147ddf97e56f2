// Stands in for the host IDE's script variant of a configuration.
package com._1c.g5.v8.dt.metadata.mdclass;

/** The spelling of the keywords of a configuration's texts. */
public enum ScriptVariant {
	ENGLISH, RUSSIAN
}
