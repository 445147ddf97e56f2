// Stands in for the translation framework's Guice module of a plug-in's bindings.
package com.e1c.langtool.v8.dt.xtext;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.binder.AnnotatedBindingBuilder;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.binder.ScopedBindingBuilder;

import java.lang.annotation.Annotation;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * A plug-in's Guice module whose bindings may resolve from the OSGi service registry of the plug-in's
 * bundle.
 */
public abstract class AbstractRspModule implements Module {

	private final Plugin plugin;
	private Binder binder;

	protected AbstractRspModule(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void configure(Binder binder) {
		this.binder = binder;
		doConfigure();
	}

	protected abstract void doConfigure();

	protected <T> ServiceBindingBuilder<T> bind(Class<T> type) {
		return new ServiceBindingBuilder<>(type, binder.bind(type));
	}

	/** Binds a type as Guice does, or to the service of that type. */
	protected class ServiceBindingBuilder<T> {

		private final Class<T> type;
		private final AnnotatedBindingBuilder<T> builder;

		ServiceBindingBuilder(Class<T> type, AnnotatedBindingBuilder<T> builder) {
			this.type = type;
			this.builder = builder;
		}

		public LinkedBindingBuilder<T> annotatedWith(Annotation annotation) {
			return builder.annotatedWith(annotation);
		}

		public ScopedBindingBuilder to(Class<? extends T> implementation) {
			return builder.to(implementation);
		}

		/** Binds the type, lazily, to its service in the OSGi registry of the plug-in's bundle. */
		public void toService() {
			builder.toProvider(() -> {
				BundleContext context = plugin.getBundle().getBundleContext();
				ServiceReference<T> reference = context.getServiceReference(type);
				return reference == null ? null : context.getService(reference);
			});
		}
	}
}
