/*
 * Decides whether an object belongs to the right-templates model and, if it does, returns a single
 * collector for it. Support means the object is an EObject whose EClass lives in RtPackage.
 * createCollectors repeats that test, so unsupported input yields an empty set instead of an
 * error.
 */
package com.e1c.langtool.v8.dt.internal.right.templates;

import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.v8.dt.right.templates.RightTemplateFeaturesCollector;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.BiConsumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Класс, возвращающий коллекторы фич для элементов шаблона печатных форм.
 */
public class RightTemplateFeatureCollectorFactory implements FeatureCollectorFactory {

	@Override
	public boolean isSupport(Object obj) {
		if (!(obj instanceof EObject)) {
			return false;
		}
		EObject eObj = (EObject)obj;
		EPackage ePackage = eObj.eClass().getEPackage();
		// Any element of the templates model passes, not only the root, because the package of the
		// element's own EClass is what gets compared.
		return ePackage.equals(RtPackage.eINSTANCE);
	}

	@Override
	public Set<FeatureValueCollector> createCollectors(Object obj, ICollectingParameters parameters,
			BiConsumer<Object, FeatureValue> addAction) {
		if (!isSupport(obj)) {
			// A fresh empty set is returned rather than null, so callers can always iterate the
			// result.
			return Sets.newHashSet();
		}
		// The linked set keeps insertion order, although only one collector is added here.
		Set<FeatureValueCollector> collectors = Sets.newLinkedHashSet();
		EObject eObject = (EObject)obj;
		collectors.add(RightTemplateFeaturesCollector.create(eObject, parameters, addAction));
		return collectors;
	}
}
