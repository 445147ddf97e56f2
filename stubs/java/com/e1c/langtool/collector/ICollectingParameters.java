// Stands in for the translation framework's parameters of a collection.
package com.e1c.langtool.collector;

import java.util.Collection;

/** What a collection takes. */
public interface ICollectingParameters {

	/** @return true if the strings written inside model texts are collected */
	boolean isCollectModelStrings();

	boolean isCollectEmptyValue();

	/** @return the codes of the languages whose strings are collected */
	Collection<String> getLanguages();

	CollectModelType getCollectModelType();
}
