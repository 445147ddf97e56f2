// Stands in for the host IDE's lookup of an object's workspace file.
package com._1c.g5.v8.dt.core.platform;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/** Finds the workspace file that holds a model object. */
public interface IResourceLookup {

	/** @return the file of the object's resource, or null */
	IFile getPlatformResource(EObject object);
}
