/*
 * Supplies object-id lookups for root templates by asking the dependent model provider for each
 * object's owner and for the owner's feature that holds it.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProviderDelegate;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * RightTemplateParent adapter translation SID provider.
 * 
 */
public class RightTemplateParentAdapterV8ObjectIdProvider implements V8ObjectIdProviderDelegate
{
	@Inject
	private IDependentModelProvider dependentModelProvider;

	@Override
	public Collection<EClass> getSupportedObjects()
	{
		// Only root templates are routed to this delegate.
		return List.of(RtPackage.Literals.ROOT_TEMPLATE);
	}

	@Override
	public EObject getParent(EObject object)
	{
		// Null here means the dependent model provider knows no owning object.
		return dependentModelProvider.getParent(object);
	}

	@Override
	public EStructuralFeature getContainingFeature(EObject object)
	{
		return dependentModelProvider.getParentFeature(object);
	}

}
