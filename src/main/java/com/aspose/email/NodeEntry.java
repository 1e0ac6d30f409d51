package com.aspose.email;

/**
 * An entry of a node's subnode index: the key of the subnode, the handle of the block that holds
 * its data and the handle of its own subnode index (a zero handle when it has none).
 */
class NodeEntry
{
    private final PackedValue key;
    private final Handle handle;
    private final Handle subnodeHandle;

    NodeEntry(PackedValue key, Handle handle, Handle subnodeHandle)
    {
        this.key = key;
        this.handle = handle;
        this.subnodeHandle = subnodeHandle;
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

    final Handle getSubnodeHandle()
    {
        return subnodeHandle;
    }
}
