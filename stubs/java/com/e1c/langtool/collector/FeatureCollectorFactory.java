// Stands in for the translation framework's contributed factory of feature value collectors.
package com.e1c.langtool.collector;

import java.util.Set;
import java.util.function.BiConsumer;

/** Creates the collectors of the translatable values of the objects it supports. */
public interface FeatureCollectorFactory {

	boolean isSupport(Object obj);

	Set<FeatureValueCollector> createCollectors(Object obj, ICollectingParameters parameters,
			BiConsumer<Object, FeatureValue> addAction);
}
