// Stands in for the translation framework's feature key.
package com.e1c.langtool.collector;

/** The dotted key of a translatable feature value. */
public interface FeatureKey {

	/** @return a new key with the segment added at the end */
	FeatureKey append(String segment);
}
