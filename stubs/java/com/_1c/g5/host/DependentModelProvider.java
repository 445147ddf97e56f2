// Stands in for the host IDE's IDependentModelProvider service: remembers the owner of each parsed template.
package com._1c.g5.host;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.InternalEObject;

/** The owner and the owning feature of each dependent model's root. */
public class DependentModelProvider implements IDependentModelProvider {

	private final Map<EObject, Setting> owners = new HashMap<>();

	/** Records that the root was parsed from the owner's feature. */
	public void register(EObject root, EObject owner, EStructuralFeature feature) {
		owners.put(root, ((InternalEObject)owner).eSetting(feature));
	}

	@Override
	public EObject getParent(EObject object) {
		Setting owner = owners.get(object);
		return owner == null ? null : owner.getEObject();
	}

	@Override
	public EStructuralFeature getParentFeature(EObject object) {
		Setting owner = owners.get(object);
		return owner == null ? null : owner.getEStructuralFeature();
	}
}
