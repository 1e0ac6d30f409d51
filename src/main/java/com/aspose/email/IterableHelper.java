/*
 * Copies every item of an iterable, in iteration order, into a new list; an empty iterable yields
 * an empty list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IterableHelper {
    static <T> List<T> toList(Iterable<T> iterable) {
        List<T> list = new List<T>();
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }
}
