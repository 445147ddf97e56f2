// Stands in for the translation framework's ICollectingParameters of one collection.
package com._1c.g5.host;

import com.e1c.langtool.collector.CollectModelType;
import com.e1c.langtool.collector.ICollectingParameters;

import java.util.Collection;

/** What a collection takes. */
public record CollectingParameters(boolean isCollectModelStrings, boolean isCollectEmptyValue,
		Collection<String> getLanguages, CollectModelType getCollectModelType) implements ICollectingParameters {
}
