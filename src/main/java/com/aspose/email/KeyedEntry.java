package com.aspose.email;

/**
 * An entry of a storage index that can be copied into another list.
 */
interface KeyedEntry
{
    /** The kind of the entry: 0 a located entry, 1 a tree node, 2 a block header. */
    int getType();

    /** The key the entries of a list are ordered by. */
    long getKeyValue();

    /**
     * Changing the key of an entry already in an ordered list can leave that list out of order.
     */
    void setKeyValue(long value);

    /** Creates a copy of the entry. */
    KeyedEntry copy();
}
