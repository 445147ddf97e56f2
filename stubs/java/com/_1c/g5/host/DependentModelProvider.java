// Stands in for the host IDE's IDependentModelProvider service: remembers the owner of each parsed template.
package com._1c.g5.host;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** The owner and the owning feature of each dependent model's root. */
public class DependentModelProvider implements IDependentModelProvider {

	private final Map<EObject, EObject> owners = new HashMap<>();
	private final Map<EObject, EStructuralFeature> features = new HashMap<>();

	/** Records that the root was parsed from the owner's feature (null where it is not known). */
	public void register(EObject root, EObject owner, EStructuralFeature feature) {
		owners.put(root, owner);
		features.put(root, feature);
	}

	@Override
	public EObject getParent(EObject object) {
		return owners.get(object);
	}

	@Override
	public EStructuralFeature getParentFeature(EObject object) {
		return features.get(object);
	}
}
