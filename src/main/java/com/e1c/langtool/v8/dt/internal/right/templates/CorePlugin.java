package com.e1c.langtool.v8.dt.internal.right.templates;

import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Активатор плагина: хранит экземпляр плагина и его инжектор.
 */
public class CorePlugin extends Plugin {

	private static final String PLUGIN_ID = "com.e1c.langtool.v8.dt.right.templates"; //$NON-NLS-1$

	private static CorePlugin plugin;

	private Injector injector;

	/**
	 * Экземпляр запущенного плагина.
	 *
	 * @return плагин или null, если он не запущен
	 */
	public static CorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Записывает статус в журнал плагина.
	 *
	 * @param status статус
	 */
	public static void log(IStatus status) {
		// Works only while the plug-in is started, because plugin is null before start and after
		// stop.
		plugin.getLog().log(status);
	}

	/**
	 * Создает статус предупреждения плагина.
	 *
	 * @param message сообщение
	 * @return статус
	 */
	public static IStatus createWarningStatus(String message) {
		return new Status(IStatus.WARNING, PLUGIN_ID, message);
	}

	@Override
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
		// Set only after the base start returns, so getDefault never hands out a half-started
		// plug-in.
		plugin = this;
	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		// Cleared before the base stop, so getDefault already gives null while the plug-in is
		// stopping.
		plugin = null;
		super.stop(bundleContext);
	}

	/**
	 * Инжектор плагина, создаваемый при первом обращении.
	 *
	 * @return инжектор
	 */
	public synchronized Injector getInjector() {
		if (injector == null) {
			// Built once, on the first call; stop does not reset it.
			injector = Guice.createInjector(new ExternalDependenciesModule(this));
		}
		return injector;
	}
}
