// Stands in for the translation framework's kinds of collected values.
package com.e1c.langtool.collector;

/** Which values a collection takes. */
public enum CollectModelType {
	ALL, MODEL, COMPUTED
}
