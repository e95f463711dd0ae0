/*
 * Multimap whose storage is a given map from each key to its value collection.
 */
package com.lorretec;

import java.util.Collection;
import java.util.Map;

public abstract class MapMultimap<K, V> extends BaseMapMultimap<K, V> {
    public MapMultimap(Map<K, Collection<V>> map) {
        super(map);
    }
}
