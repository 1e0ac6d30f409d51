package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A handle to a node of a property table: the table and the index of the node in it. The state
 * bits of a node: 1 while it is being built, 4 once it is committed.
 */
class NodeHandle extends Struct<NodeHandle>
{
    private PropertyTable table;
    private int id;

    /**
     * Leaves table null and id 0, so the state methods need a handle made with a table.
     */
    public NodeHandle()
    {
    }

    NodeHandle(PropertyTable table, int id)
    {
        this.table = table;
        this.id = id;
    }

    final int getId()
    {
        return id;
    }

    final PropertyTable getTable()
    {
        return table;
    }

    final byte getState()
    {
        return table.nodes[id].state;
    }

    final void setState(byte value)
    {
        table.nodes[id].state = value;
    }

    /**
     * Marks the node as built: it gets the current tick of the table and the committed state.
     */
    final void commit()
    {
        table.nodes[id].tick = table.getTick();
        // Clears bit 1 and sets bit 4, keeping the other bits: state 1 becomes 4, state 3 becomes
        // 6.
        table.nodes[id].state = (byte) ((table.nodes[id].state & 0xfe) | 4);
    }

    /**
     * Links the node to the one that follows it in the order the nodes were built.
     */
    static void link(PropertyTable table, int previousId, int nextId)
    {
        // Only the link of the earlier node is set.
        table.nodes[previousId].next = nextId;
    }

    final NodeHandle copy()
    {
        return Clone();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof NodeHandle))
        {
            return false;
        }
        NodeHandle other = (NodeHandle) obj;
        return other.table == this.table && other.id == this.id;
    }

    @Override
    public int hashCode()
    {
        // Uses the identity hash of the table to agree with equals, which compares tables by
        // reference.
        return 31 * System.identityHashCode(table) + id;
    }
}
