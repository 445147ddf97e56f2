// Stands in for the translation framework's source of a translated object.
package com.e1c.langtool;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/** Where a translated object comes from. */
public interface TranslationSource {

	IProject getProject();

	IPath getProjectRelativePath();

	Object getSourceObject();

	String getId();
}
