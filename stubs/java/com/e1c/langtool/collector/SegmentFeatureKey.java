// Stands in for the translation framework's feature key made of segments.
package com.e1c.langtool.collector;

import java.util.ArrayList;
import java.util.List;

/** Immutable {@link FeatureKey} of segments, printed with dots between them. */
public final class SegmentFeatureKey implements FeatureKey {

	public static final SegmentFeatureKey EMPTY = new SegmentFeatureKey(List.of());

	private final List<String> segments;

	public SegmentFeatureKey(List<String> segments) {
		this.segments = List.copyOf(segments);
	}

	@Override
	public FeatureKey append(String segment) {
		List<String> appended = new ArrayList<>(segments);
		appended.add(segment);
		return new SegmentFeatureKey(appended);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SegmentFeatureKey && segments.equals(((SegmentFeatureKey)obj).segments);
	}

	@Override
	public int hashCode() {
		return segments.hashCode();
	}

	@Override
	public String toString() {
		return String.join(".", segments); //$NON-NLS-1$
	}
}
