package com.aspose.email;

/**
 * An entry of a node's subnode index: the key of the subnode and the handle of the block that
 * holds its data.
 */
class NodeEntry
{
    /**
     * Both values are set once, in the constructor.
     */
    private final PackedValue key;
    private final Handle handle;

    NodeEntry(PackedValue key, Handle handle)
    {
        this.key = key;
        this.handle = handle;
    }

    final PackedValue getKey()
    {
        return key;
    }

    /** The handle of the block that holds the data. */
    final Handle getHandle()
    {
        return handle;
    }
}
