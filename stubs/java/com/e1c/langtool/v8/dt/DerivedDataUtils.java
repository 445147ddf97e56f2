// Stands in for the translation framework's wait for the host's derived data.
package com.e1c.langtool.v8.dt;

import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;

import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/** Waits until the derived data of an object's project is computed; in this host nothing is ever pending. */
public final class DerivedDataUtils {

	/** The segments of the metadata's derived data. */
	public static final Set<String> MD_SEGMENTS = Set.of("md"); //$NON-NLS-1$

	/** What to wait for. */
	public interface IDerivedDataAttr {
	}

	/** What to wait for: the object's derived data in the segments, at most for the timeout. */
	public static class DerivedDataAttr implements IDerivedDataAttr {

		public DerivedDataAttr(EObject object, long timeout, Set<String> segments) {
			// nothing to keep: no derived data is ever pending here
		}
	}

	/** Returns at once: the host computes no derived data. */
	public static void waitComputation(IDerivedDataManagerProvider provider, IResourceLookup resourceLookup,
			IDerivedDataAttr attr) {
		// nothing is ever pending here
	}

	private DerivedDataUtils() {
	}
}
