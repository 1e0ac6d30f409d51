package com.aspose.email;

/**
 * An entry of a storage index that can be copied into another list.
 */
interface KeyedEntry
{
    /** Creates a copy of the entry. */
    KeyedEntry copy();
}
