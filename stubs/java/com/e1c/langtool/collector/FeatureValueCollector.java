// Stands in for the translation framework's collector of feature values.
package com.e1c.langtool.collector;

import com.e1c.langtool.IBasicProcessor;

/** Collects the translatable values of an object and its children when processed. */
public interface FeatureValueCollector extends IBasicProcessor {
}
