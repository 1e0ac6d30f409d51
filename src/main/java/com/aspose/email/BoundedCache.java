package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that keeps at most a given number of entries, dropping the least recently used one.
 */
class BoundedCache<K, V>
{
    private final LinkedHashMap<K, V> entries;

    BoundedCache(final int capacity)
    {
        // Access order is on, so get marks an entry as newest. With capacity 2: put a, put b, get
        // a, then put c drops b.
        entries = new LinkedHashMap<K, V>(16, 0.75f, true)
        {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
            {
                // This is checked after each put, so the map never keeps more than the capacity.
                return size() > capacity;
            }
        };
    }

    // the cached value, or null
    final V get(K key)
    {
        return entries.get(key);
    }

    final void put(K key, V value)
    {
        entries.put(key, value);
    }

    final void clear()
    {
        entries.clear();
    }

    final int size()
    {
        return entries.size();
    }
}
