// Stands in for the translation framework's translation helpers.
package com.e1c.langtool;

import com.e1c.langtool.collector.CollectModelType;

/** Translation helpers. */
public final class TranslationUtils {

	/**
	 * Tells whether a value is collected for the requested model type: all values, or only those written
	 * in the model (neither computed, nor of an interface, nor derived), or only computed ones.
	 */
	public static boolean isValidValueForCollectModelType(boolean computed, boolean interfaceValue,
			boolean derived, CollectModelType type) {
		switch (type) {
			case MODEL:
				return !computed && !interfaceValue && !derived;
			case COMPUTED:
				return computed;
			default:
				return true;
		}
	}

	private TranslationUtils() {
	}
}
