package com.aspose.email;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache of looked-up values that may be used from several threads; get answers null for a key
 * not yet put.
 */
class LookupCache<K, V> {
    private final ConcurrentHashMap<K, V> entries = new ConcurrentHashMap<K, V>();

    final V get(K key) {
        // ConcurrentHashMap rejects null keys, so a null key is answered here as absent.
        return key == null ? null : entries.get(key);
    }

    final void put(K key, V value) {
        if (key == null) {
            return;
        }
        // The map holds no null values, so putting null removes the key.
        if (value == null) {
            entries.remove(key);
        } else {
            entries.put(key, value);
        }
    }
}
