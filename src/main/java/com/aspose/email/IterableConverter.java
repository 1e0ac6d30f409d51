package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Copies sequences into lists, for the collections that are made from a sequence.
 */
final class IterableConverter
{
    private IterableConverter()
    {
    }

    /** Copies the items into a new list. */
    static <T> IGenericList<T> toList(Iterable<T> items)
    {
        // Null is rejected here, not when the list is first used.
        if (items == null)
        {
            throw new ArgumentNullException("collection");
        }
        return new List<T>(items);
    }
}
