// Stands in for the host IDE's manager of configuration projects.
package com._1c.g5.v8.dt.core.platform;

import org.eclipse.emf.ecore.EObject;

/** Knows the configuration project of a model object. */
public interface IV8ProjectManager {

	/** @return the default language code of the object's configuration */
	String getDefaultLanguageCode(EObject object);
}
