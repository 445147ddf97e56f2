/*
 * Wraps a root template as a translation source and derives the project and project-relative path
 * from the workspace file behind it. setRootTemplate must run before the other methods, since they
 * all read that field. The file is resolved lazily and cached once found. Resolution prefers the
 * model parent reported by the dependent-model provider, so a template embedded in another object
 * reports its owner's file.
 */
package com.e1c.langtool.v8.dt.internal.right.templates;

import com._1c.g5.v8.dt.bm.xtext.IDependentModelProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com.e1c.langtool.TranslationSource;
import com.google.inject.Inject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.annotation.Nullable;

/**
 * Класс, хранящий источник переводимого объекта.
 */
public class RootTemplateTranslationSource implements TranslationSource {

	@Inject
	private IResourceLookup resourceLookup;
	@Inject
	private IDependentModelProvider dependentModelProvider;

	/**
	 * The cached file stays null while no resource is found, so each later call retries the
	 * lookup.
	 */
	private IFile file;
	private RootTemplate rootTemplate;

	@Override
	public IProject getProject() {
		if (file == null) {
			file = getFile();
		}
		return file == null ? null : file.getProject();
	}

	@Nullable
	@Override
	public IPath getProjectRelativePath() {
		if (file == null) {
			file = getFile();
		}
		// Returns Path.EMPTY rather than null when no file is found, despite the Nullable
		// annotation.
		return file == null ? Path.EMPTY : file.getProjectRelativePath();
	}

	@Override
	public Object getSourceObject() {
		return rootTemplate;
	}

	@Override
	public String getId() {
		// The id is the EMF URI of the root template, which carries the fragment locating it
		// inside its resource.
		URI uri = EcoreUtil.getURI(getRootTemplate());
		return uri.toString();
	}

	/**
	 * Корневой элемент шаблона печатных форм.
	 *
	 * @return the rootTemplate
	 */
	public RootTemplate getRootTemplate() {
		return rootTemplate;
	}

	/**
	 * Корневой элемент шаблона печатных форм.
	 *
	 * @param rootTemplate the rootTemplate to set
	 */
	public void setRootTemplate(RootTemplate rootTemplate) {
		this.rootTemplate = rootTemplate;
	}

	/**
	 * Файл шаблона печатных форм.
	 *
	 * @return the templateFile
	 */
	private IFile getFile() {
		// Without a root template there is nothing to resolve, so the method returns null and
		// callers fall back to a null project or an empty path.
		if (rootTemplate != null) {
			EObject parent = dependentModelProvider.getParent(rootTemplate);
			if (parent != null) {
				return resourceLookup.getPlatformResource(parent);
			}
			return resourceLookup.getPlatformResource(rootTemplate);
		}
		return null;
	}

}
