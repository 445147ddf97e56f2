// Stands in for the translation framework's collecting service.
package com.e1c.langtool.collector;

import java.util.function.BiConsumer;

import org.eclipse.core.runtime.IProgressMonitor;

/** Collects the translatable values of an object with the contributed collector factories. */
public interface IFeatureValueCollectingService {

	void collect(Object object, ICollectingParameters parameters, BiConsumer<Object, FeatureValue> addAction,
			IProgressMonitor monitor);
}
