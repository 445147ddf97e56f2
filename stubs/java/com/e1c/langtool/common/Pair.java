// Stands in for the translation framework's pair.
package com.e1c.langtool.common;

/** A key and a value. */
public class Pair<K, V> {

	private final K key;
	private final V value;

	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public V getValue() {
		return value;
	}
}
