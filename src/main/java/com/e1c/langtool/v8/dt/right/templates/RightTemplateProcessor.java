/*
 * Base depth-first walker over a right-templates model tree. It calls the abstract doProcess for
 * every node before that node's children. process stores the monitor, optionally waits for the
 * root's derived data, then starts from the root if it belongs to RtPackage. A chain of instanceof
 * checks routes each node to a typed overload, which reports the node with a class token and
 * recurses into the children that type exposes. Cancellation through the monitor stops the walk
 * between nodes.
 */
package com.e1c.langtool.v8.dt.right.templates;

import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.right.templates.model.BinaryExpression;
import com._1c.g5.v8.dt.right.templates.model.Conditional;
import com._1c.g5.v8.dt.right.templates.model.Expression;
import com._1c.g5.v8.dt.right.templates.model.Function;
import com._1c.g5.v8.dt.right.templates.model.IfStatement;
import com._1c.g5.v8.dt.right.templates.model.Literal;
import com._1c.g5.v8.dt.right.templates.model.OuterParameter;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com._1c.g5.v8.dt.right.templates.model.RtPackage;
import com._1c.g5.v8.dt.right.templates.model.Statement;
import com._1c.g5.v8.dt.right.templates.model.StrContains;
import com._1c.g5.v8.dt.right.templates.model.StringLiteral;
import com._1c.g5.v8.dt.right.templates.model.Template;
import com._1c.g5.v8.dt.right.templates.model.TemplateParameter;
import com._1c.g5.v8.dt.right.templates.model.TextStatement;
import com._1c.g5.v8.dt.right.templates.model.UnaryExpression;
import com._1c.g5.v8.dt.right.templates.model.ValueLiteral;
import com.e1c.langtool.IBasicProcessor;
import com.e1c.langtool.v8.dt.DerivedDataUtils;
import com.google.inject.Inject;

import java.util.ArrayDeque;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Класс, базового обработчика шаблона печатных.
 */
public abstract class RightTemplateProcessor implements IBasicProcessor {

	/**
	 * This holds the starting set for the walk; process adds the root to it when the root is
	 * supported.
	 */
	private final Collection<EObject> allObjects;

	/**
	 * This is the root of the tree; subclasses also use it to find the language and resource file.
	 */
	protected final EObject object;

	private boolean processChildObjects = true;

	/**
	 * process sets this and isCanceled reads it; while it is null the walk cannot be canceled.
	 */
	protected IProgressMonitor monitor;
	@Inject
	private IDerivedDataManagerProvider derivedDataManagerProvider;
	@Inject
	protected IResourceLookup resourceLookup;

	/**
	 * This is true by default, so process blocks on derived data unless a subclass turns it off
	 * first.
	 */
	private boolean waitDerivedDataComputation = true;

	public RightTemplateProcessor(EObject object) {
		this.allObjects = new ArrayDeque<>();
		this.object = object;
	}

	@Override
	public boolean isCanceled() {
		return monitor == null ? false : monitor.isCanceled();
	}

	@Override
	public boolean isProcessChildObjects() {
		return processChildObjects;
	}

	@Override
	public void setProcessChildObjects(boolean processChildObjects) {
		this.processChildObjects = processChildObjects;
	}

	@Override
	public void process(IProgressMonitor monitor) {
		this.monitor = monitor;
		if (isWaitDerivedDataComputation()) {
			// The walk waits in DerivedDataUtils.waitComputation before visiting anything, using
			// the root as the attribute's object and MD_SEGMENTS as its segments.
			DerivedDataUtils.IDerivedDataAttr attr = new DerivedDataUtils.DerivedDataAttr(object, 7200000L,
					DerivedDataUtils.MD_SEGMENTS);
			DerivedDataUtils.waitComputation(derivedDataManagerProvider, resourceLookup, attr);
		}
		// An unsupported root leaves the collection empty, so nothing is visited and doProcess is
		// never called.
		if (isSupported(object)) {
			allObjects.add(object);
		}
		doProcessInternal(allObjects);
	}

	protected boolean isSupported(EObject obj) {
		// Only objects whose own EClass lives in RtPackage.eINSTANCE pass this test.
		EPackage ePackage = obj.eClass().getEPackage();
		return ePackage.equals(RtPackage.eINSTANCE);
	}

	protected boolean isWaitDerivedDataComputation() {
		return waitDerivedDataComputation;
	}

	protected void setWaitDerivedDataComputation(boolean waitDerivedDataComputation) {
		this.waitDerivedDataComputation = waitDerivedDataComputation;
	}

	/**
	 * This is called once per visited node, parent before children. type is the class token of the
	 * overload that matched, for example TextStatement.class, so implementations can branch on it.
	 */
	protected abstract <T extends EObject> void doProcess(T object, Class<T> type);

	/**
	 * Cancellation is checked before each element, so a canceled monitor skips the remaining
	 * siblings.
	 */
	protected void doProcessInternal(Collection<? extends EObject> objects) {
		for (EObject obj : objects) {
			if (isCanceled()) {
				break;
			}
			doProcessInternal(obj);
		}
	}

	protected void doProcessInternal(EObject obj) {
		if (isCanceled()) {
			return;
		}
		if (obj == null) {
			return;
		}

		// The first matching instanceof wins, so wherever one model type extends another, the
		// narrower type must come first. A node matching none of these types is skipped along with
		// its whole subtree.
		if (obj instanceof RootTemplate) {
			doProcessInternal((RootTemplate)obj);
		} else if (obj instanceof Template) {
			doProcessInternal((Template)obj);
		} else if (obj instanceof TextStatement) {
			doProcessInternal((TextStatement)obj);
		} else if (obj instanceof IfStatement) {
			doProcessInternal((IfStatement)obj);
		} else if (obj instanceof Statement) {
			doProcessInternal((Statement)obj);
		} else if (obj instanceof Conditional) {
			doProcessInternal((Conditional)obj);
		} else if (obj instanceof OuterParameter) {
			doProcessInternal((OuterParameter)obj);
		} else if (obj instanceof TemplateParameter) {
			doProcessInternal((TemplateParameter)obj);
		} else if (obj instanceof StrContains) {
			doProcessInternal((StrContains)obj);
		} else if (obj instanceof Function) {
			doProcessInternal((Function)obj);
		} else if (obj instanceof BinaryExpression) {
			doProcessInternal((BinaryExpression)obj);
		} else if (obj instanceof UnaryExpression) {
			doProcessInternal((UnaryExpression)obj);
		} else if (obj instanceof StringLiteral) {
			doProcessInternal((StringLiteral)obj);
		} else if (obj instanceof ValueLiteral) {
			doProcessInternal((ValueLiteral)obj);
		} else if (obj instanceof Literal) {
			doProcessInternal((Literal)obj);
		} else if (obj instanceof Expression) {
			doProcessInternal((Expression)obj);
		}
	}

	private void doProcessInternal(RootTemplate obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, RootTemplate.class);
		// The root's template is its only child that is followed; a null template is ignored by
		// the overload.
		doProcessInternal(obj.getTemplate());
	}

	private void doProcessInternal(Template obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, Template.class);
		doProcessInternal(obj.getStatements());
	}

	private void doProcessInternal(TextStatement obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, TextStatement.class);
	}

	private void doProcessInternal(IfStatement obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, IfStatement.class);
		// The if part, the else-if list and the else template are visited in that order; the list
		// goes through the collection overload.
		doProcessInternal(obj.getIfPart());
		doProcessInternal(obj.getElsIfParts());
		doProcessInternal(obj.getElseTemplate());
	}

	private void doProcessInternal(Statement obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, Statement.class);
	}

	private void doProcessInternal(Conditional obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, Conditional.class);
		// Casting to EObject sends the predicate back through the dispatcher, so its runtime type
		// chooses the overload instead of its declared type.
		doProcessInternal((EObject)obj.getPredicate());
		doProcessInternal(obj.getTemplate());
	}

	private void doProcessInternal(OuterParameter obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, OuterParameter.class);
	}

	private void doProcessInternal(TemplateParameter obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, TemplateParameter.class);
		// Each parameter is visited through the collection overload, which checks cancellation
		// before each one.
		doProcessInternal(obj.getParams());
	}

	private void doProcessInternal(StrContains obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, StrContains.class);
		doProcessInternal(obj.getParams());
	}

	private void doProcessInternal(Function obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, Function.class);
		doProcessInternal(obj.getParams());
	}

	private void doProcessInternal(BinaryExpression obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, BinaryExpression.class);
		// The left operand is visited fully before the right one, both through the dispatcher for
		// the same reason as the predicate.
		doProcessInternal((EObject)obj.getLeft());
		doProcessInternal((EObject)obj.getRight());
	}

	private void doProcessInternal(UnaryExpression obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, UnaryExpression.class);
		doProcessInternal((EObject)obj.getOperand());
	}

	private void doProcessInternal(StringLiteral obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, StringLiteral.class);
	}

	private void doProcessInternal(ValueLiteral obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, ValueLiteral.class);
	}

	/**
	 * Literal and Expression act as fallback leaves for nodes that matched no narrower check;
	 * their children are not walked.
	 */
	private void doProcessInternal(Literal obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, Literal.class);
	}

	private void doProcessInternal(Expression obj) {
		if (obj == null) {
			return;
		}
		doProcess(obj, Expression.class);
	}
}
