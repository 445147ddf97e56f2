/*
 * Builds hierarchical feature keys for objects of the rights-template model by dispatching each
 * object on its type. Parameters and literals start from the key of their enclosing root template.
 * A root template takes the key of its container or, when detached, the key of the owner reported
 * by the dependent-model provider plus one segment. Parameter, string and value literals then
 * append a kind segment and their own text. Both injected providers must be set before keys are
 * computed, which create does through the plugin injector.
 */
package com.e1c.langtool.v8.dt.right.templates.naming;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.right.templates.model.Conditional;
import com._1c.g5.v8.dt.right.templates.model.Expression;
import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com._1c.g5.v8.dt.right.templates.model.Statement;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com._1c.g5.v8.dt.right.templates.model.Template;
import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;
import com.e1c.langtool.v8.dt.right.templates.RightTemplatesUtil;
import com.google.inject.Inject;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtext.EcoreUtil2;

public class RightTemplateFeatureKeyComputer extends AbstractFeatureKeyComputer {

	private static final String RIGHT_STRING = "Right"; //$NON-NLS-1$

	/**
	 * Instances made with plain new keep null providers, and a detached root template would then
	 * dereference dependentModelProvider, so this factory injects the members before returning.
	 */
	public static RightTemplateFeatureKeyComputer create() {
		RightTemplateFeatureKeyComputer provider = new RightTemplateFeatureKeyComputer();
		CorePlugin.getDefault().getInjector().injectMembers(provider);
		return provider;
	}

	@Inject
	private ITranslationFeatureKeyProvider featureKeyProvider;

	@Inject
	private IDependentModelProvider dependentModelProvider;

	@Override
	public boolean isSupported(EObject object) {
		// Null is rejected first because eClass() would otherwise be called on it; only classes of
		// the rights-template package count as supported.
		if (object == null) {
			return false;
		}
		EPackage objectPackage = object.eClass().getEPackage();
		return objectPackage.equals(RtPackage.eINSTANCE);
	}

	@Override
	public FeatureKey computeFqn(EObject obj) {
		if (obj instanceof RootTemplate)
			return _computeFqn((RootTemplate) obj);
		if (obj instanceof Template)
			return _computeFqn((Template) obj);
		if (obj instanceof Statement)
			return _computeFqn((Statement) obj);
		if (obj instanceof Conditional)
			return _computeFqn((Conditional) obj);
		if (obj instanceof OuterParameter)
			return _computeFqn((OuterParameter) obj);
		if (obj instanceof StringLiteral)
			return _computeFqn((StringLiteral) obj);
		if (obj instanceof ValueLiteral)
			return _computeFqn((ValueLiteral) obj);
		if (obj instanceof Expression)
			return _computeFqn((Expression) obj);

		// An unrecognized type is logged as a warning and still receives a key from
		// computeListOrParent instead of throwing.
		CorePlugin.log(CorePlugin.createWarningStatus(
				MessageFormat.format("RT: Unhandled Feature Key parameter type: {0}", obj))); //$NON-NLS-1$
		return computeListOrParent(obj);
	}

	/**
	 * An attached root simply reuses its container's key. A detached root yields the empty key
	 * when it has no owner or the owner has no key. Otherwise it appends the owning feature's
	 * capitalized name, so a feature named "restriction" adds "Restriction", or it appends the
	 * fixed "Right" segment when no feature is reported.
	 */
	protected FeatureKey _computeFqn(RootTemplate obj) {
		EObject parent = obj.eContainer();
		if (parent != null) {
			return computeFqn(parent);
		}

		parent = dependentModelProvider.getParent(obj);
		if (parent == null) {
			return SegmentFeatureKey.EMPTY;
		} else {
			FeatureKey key = featureKeyProvider.getKey(parent);
			if (key == null) {
				return SegmentFeatureKey.EMPTY;
			}

			EStructuralFeature feature = dependentModelProvider.getParentFeature(obj);
			if (feature != null) {
				return key.append(toFeatureKey(StringUtils.capitalize(feature.getName())));
			} else {
				return key.append(RIGHT_STRING);
			}
		}
	}

	/**
	 * Template, Statement, Conditional and Expression add no segment of their own; the inherited
	 * computeListOrParent decides their key.
	 */
	protected FeatureKey _computeFqn(Template obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(Statement obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(Conditional obj) {
		return computeListOrParent(obj);
	}

	/**
	 * With root key K, a parameter named "Table" gets K + "Param" + "Table", while an unnamed
	 * parameter shares K unchanged.
	 */
	protected FeatureKey _computeFqn(OuterParameter obj) {
		RootTemplate root = EcoreUtil2.getContainerOfType(obj, RootTemplate.class);
		FeatureKey key = computeFqn(root);

		String name = obj.getName();
		if (!StringUtils.isNullOrEmpty(name)) {
			key = key.append(toFeatureKey("Param")); //$NON-NLS-1$
			key = key.append(toFeatureKey(name));
		}

		return key;
	}

	protected FeatureKey _computeFqn(StringLiteral obj) {
		RootTemplate root = EcoreUtil2.getContainerOfType(obj, RootTemplate.class);
		FeatureKey key = computeFqn(root);

		// The text comes from RightTemplatesUtil.getString, the same function the string-literal
		// setting uses as its model value provider, so the key segment matches the value being
		// translated.
		String content = RightTemplatesUtil.getString(obj);
		if (StringUtils.isNotEmpty(content)) {
			key = key.append(toFeatureKey("Str")); //$NON-NLS-1$
			key = key.append(toFeatureKey(content));
		}

		return key;
	}

	protected FeatureKey _computeFqn(ValueLiteral obj) {
		RootTemplate root = EcoreUtil2.getContainerOfType(obj, RootTemplate.class);
		FeatureKey key = computeFqn(root);

		// The raw value is appended after a "Value" segment, and an empty value leaves the root
		// key unchanged.
		String content = obj.getValue();
		if (StringUtils.isNotEmpty(content)) {
			key = key.append(toFeatureKey("Value")); //$NON-NLS-1$
			key = key.append(toFeatureKey(content));
		}

		return key;
	}

	protected FeatureKey _computeFqn(Expression obj) {
		return computeListOrParent(obj);
	}
}
