/*
 * Supplies the base Guice-aware extension factory with this plugin's bundle and injector. Both are
 * taken from the CorePlugin singleton, so extensions declared by the plugin are created and
 * injected through that one injector.
 */
package com.e1c.langtool.v8.dt.internal.right.templates;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

/** Класс, отвечающий за создание надстроек Xtext. */
public class ExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory {

	/** {@inheritDoc} */
	@Override
	protected Bundle getBundle() {
		return CorePlugin.getDefault().getBundle();
	}

	/** {@inheritDoc} */
	@Override
	protected Injector getInjector() {
		return CorePlugin.getDefault().getInjector();
	}

}
