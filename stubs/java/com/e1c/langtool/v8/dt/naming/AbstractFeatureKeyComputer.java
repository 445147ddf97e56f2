// Stands in for the translation framework's contributed computer of feature keys.
package com.e1c.langtool.v8.dt.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Computes the keys of the model objects it supports. */
public abstract class AbstractFeatureKeyComputer {

	public abstract boolean isSupported(EObject object);

	public abstract FeatureKey computeFqn(EObject object);

	/**
	 * @return the container's key, plus the feature name and index for an object in a many-valued feature,
	 *         plus the feature name for one in a single-valued feature; the empty key for an object without
	 *         container
	 */
	protected FeatureKey computeListOrParent(EObject object) {
		EObject container = object.eContainer();
		if (container == null) {
			return SegmentFeatureKey.EMPTY;
		}
		FeatureKey key = computeFqn(container);
		EStructuralFeature feature = object.eContainingFeature();
		key = key.append(StringUtils.capitalize(feature.getName()));
		if (feature.isMany()) {
			key = key.append(String.valueOf(((List<?>)container.eGet(feature)).indexOf(object)));
		}
		return key;
	}

	/** @return a key segment made of the text's letters and digits */
	protected String toFeatureKey(String text) {
		return text.replaceAll("[^\\p{L}\\p{N}]", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
