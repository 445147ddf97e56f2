// Stands in for the translation framework's manager of translating projects.
package com.e1c.langtool.platform;

import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.core.resources.IProject;

/** Knows into which project a project is being translated. */
public interface ITranslatingProjectManager {

	/** @return the translation into the project's target, or null */
	IProjectTranslationProvider getTranslationProvider(IProject project);
}
