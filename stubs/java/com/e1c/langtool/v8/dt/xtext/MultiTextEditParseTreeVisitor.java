// Stands in for the translation framework's visitor that collects edits of a parse tree.
package com.e1c.langtool.v8.dt.xtext;

import com.e1c.langtool.common.StringUtils;

import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;

/** Visits the nodes of a parse tree and adds the replacements of their texts to one edit. */
public abstract class MultiTextEditParseTreeVisitor {

	private final MultiTextEdit edit;

	protected MultiTextEditParseTreeVisitor(MultiTextEdit edit) {
		this.edit = edit;
	}

	/** @return false to skip the node's children */
	public abstract boolean visit(ICompositeNode node);

	/** @return false to stop the walk */
	public abstract boolean visit(ILeafNode node);

	/** Adds the replacement of the node's text, unless the replacement is null or empty. */
	protected void addReplaceIfNotEmpty(INode node, String replace) {
		if (StringUtils.isNotEmpty(replace)) {
			edit.addChild(new ReplaceEdit(node.getOffset(), node.getLength(), replace));
		}
	}
}
