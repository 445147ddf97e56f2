// Stands in for the translation framework's processor of model objects.
package com.e1c.langtool;

import org.eclipse.core.runtime.IProgressMonitor;

/** Walks model objects, and can be cancelled through its monitor. */
public interface IBasicProcessor {

	boolean isCanceled();

	boolean isProcessChildObjects();

	void setProcessChildObjects(boolean processChildObjects);

	void process(IProgressMonitor monitor);
}
