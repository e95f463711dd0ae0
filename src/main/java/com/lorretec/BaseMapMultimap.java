package com.lorretec;

import java.util.Collection;
import java.util.Map;

/**
 * A multimap held in a map from each key to its values.
 */
public abstract class BaseMapMultimap<K, V> {
    /**
     * Held by reference; each key maps to its own collection of values.
     */
    public final Map<K, Collection<V>> map;

    public BaseMapMultimap(Map<K, Collection<V>> map) {
        this.map = map;
    }
}
