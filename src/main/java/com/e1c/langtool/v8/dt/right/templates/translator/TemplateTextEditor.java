/*
 * Builds the editor that turns a root template's text into a MultiTextEdit of translations. create
 * and createTreeVisitor both construct objects with new and then pass them to the plug-in
 * injector, because their @Inject fields are filled only by that call. Each tree visitor gets the
 * editor's translation provider and the progress monitor adapted to a CancelIndicator.
 */
package com.e1c.langtool.v8.dt.right.templates.translator;

import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com.e1c.langtool.v8.dt.internal.right.templates.CorePlugin;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.xtext.AbstractXtextObjectTextEditor;
import com.e1c.langtool.v8.dt.xtext.MonitorBasedCancelIndicator;
import com.e1c.langtool.v8.dt.xtext.MultiTextEditParseTreeVisitor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.text.edits.MultiTextEdit;

/**
 * {@link MultiTextEdit} edit for DT xText entities.
 * 
 */
public class TemplateTextEditor extends AbstractXtextObjectTextEditor
{
	private final IProjectTranslationProvider translationProvider;

	public static TemplateTextEditor create(final IProjectTranslationProvider translationProvider, RootTemplate root)
	{
		TemplateTextEditor editor = new TemplateTextEditor(root, translationProvider);
		// Without this, the editor's injected fields stay null.
		CorePlugin.getDefault().getInjector().injectMembers(editor);
		return editor;
	}

	public TemplateTextEditor(EObject root, IProjectTranslationProvider translationProvider)
	{
		super(root);
		this.translationProvider = translationProvider;
	}

	@Override
	protected MultiTextEditParseTreeVisitor createTreeVisitor(MultiTextEdit edit, EObject root,
			IProgressMonitor monitor)
	{
		// A new processor is made for each edit, so its cached resource file belongs to that edit
		// only.
		RightTemplateTextProcessor processor = new RightTemplateTextProcessor(edit, root, translationProvider,
				new MonitorBasedCancelIndicator(monitor));
		// The processor's injected providers would otherwise be null on the first leaf it visits.
		CorePlugin.getDefault().getInjector().injectMembers(processor);
		return processor;
	}

}
