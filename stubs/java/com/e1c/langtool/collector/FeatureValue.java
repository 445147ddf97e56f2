// Stands in for the translation framework's collected feature value.
package com.e1c.langtool.collector;

import java.util.Map;

/** A collected translatable value. */
public interface FeatureValue {

	String getValue();

	/** @return true if the value's translation is computed rather than stored */
	boolean isComputed();

	/** @return the value's strings by language code */
	Map<String, String> getLocalStrings();
}
