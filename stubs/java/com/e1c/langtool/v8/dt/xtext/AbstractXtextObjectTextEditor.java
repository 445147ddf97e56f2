// Stands in for the translation framework's editor of the text of an Xtext model.
package com.e1c.langtool.v8.dt.xtext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

/** Walks the node model of a root object with a visitor into one edit of the parsed text. */
public abstract class AbstractXtextObjectTextEditor {

	private final EObject root;

	protected AbstractXtextObjectTextEditor(EObject root) {
		this.root = root;
	}

	/** @return the edit of the text that the root was parsed from */
	public MultiTextEdit createEdit(IProgressMonitor monitor) {
		MultiTextEdit edit = new MultiTextEdit();
		ICompositeNode node = NodeModelUtils.getNode(root);
		if (node != null) {
			walk(node, createTreeVisitor(edit, root, monitor));
		}
		return edit;
	}

	protected abstract MultiTextEditParseTreeVisitor createTreeVisitor(MultiTextEdit edit, EObject root,
			IProgressMonitor monitor);

	private static boolean walk(INode node, MultiTextEditParseTreeVisitor visitor) {
		if (node instanceof ILeafNode) {
			return visitor.visit((ILeafNode)node);
		}
		ICompositeNode composite = (ICompositeNode)node;
		if (visitor.visit(composite)) {
			for (INode child : composite.getChildren()) {
				if (!walk(child, visitor)) {
					return false;
				}
			}
		}
		return true;
	}
}
