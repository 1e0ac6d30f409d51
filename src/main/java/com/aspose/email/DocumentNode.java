package com.aspose.email;

/**
 * A handle of one node of a {@link PropertyTable} as a document tree: its kind, its place in the
 * tree, its properties and the range of its text runs. A handle with no table is the null node.
 */
final class DocumentNode
{
    /// <summary>The kind of a node that holds text runs.</summary>
    static final int TEXT = 30;

    private static final ValuePair[] NO_PROPERTIES = new ValuePair[0];

    /**
     * A null table or an index of 0 or less is the null node. Every accessor checks isNull first
     * and returns an empty result instead of touching the table.
     */
    private PropertyTable table;
    private int index;

    DocumentNode()
    {
    }

    DocumentNode(PropertyTable table, int index)
    {
        this.table = table;
        this.index = index;
    }

    /// <summary>The node a traversal handle refers to.</summary>
    DocumentNode(FormatNode node)
    {
        // An empty handle, or one over a tree that is not a PropertyTable, gives the null node.
        if (!node.isEmpty() && node.getTree() instanceof PropertyTable)
        {
            this.table = (PropertyTable) node.getTree();
            this.index = node.getIndex();
        }
    }

    private DocumentNode nodeAt(int other)
    {
        // A link of 0 or below means there is no such node, so it maps to the null node.
        return other > 0 ? new DocumentNode(table, other) : new DocumentNode();
    }

    boolean isNull()
    {
        return table == null || index <= 0;
    }

    int getIndex()
    {
        return index;
    }

    int kind()
    {
        return isNull() ? 0 : table.nodes[index].kind;
    }

    boolean isText()
    {
        return kind() == TEXT;
    }

    DocumentNode parent()
    {
        return isNull() ? new DocumentNode() : nodeAt(table.nodes[index].parent);
    }

    DocumentNode firstChild()
    {
        return isNull() ? new DocumentNode() : nodeAt(table.nodes[index].firstChild);
    }

    DocumentNode lastChild()
    {
        return isNull() ? new DocumentNode() : nodeAt(table.nodes[index].lastChild);
    }

    DocumentNode next()
    {
        return isNull() ? new DocumentNode() : nodeAt(table.nodes[index].nextSibling);
    }

    DocumentNode previous()
    {
        return isNull() ? new DocumentNode() : nodeAt(table.nodes[index].previousSibling);
    }

    /// <summary>The first text run of the node.</summary>
    long start()
    {
        return isNull() ? 0 : table.getTextStart(index);
    }

    /// <summary>The run after the node's text.</summary>
    long end()
    {
        return isNull() ? 0 : table.getTextEnd(index);
    }

    /// <summary>The properties set on the node (keys above 16), or null when it has none.</summary>
    ValuePair[] ownProperties()
    {
        return isNull() ? null : table.nodes[index].children;
    }

    /// <summary>The properties set on the node, an empty array when it has none.</summary>
    ValuePair[] properties()
    {
        ValuePair[] own = ownProperties();
        return own == null ? NO_PROPERTIES : own;
    }

    /// <summary>The value of a property of the node, or an empty value. Keys 1 to 16 are flags.</summary>
    Measurement property(int key)
    {
        if (isNull())
        {
            return Measurement.ZERO.duplicate();
        }
        // Keys that PackedFlags accepts are read from the bits only; the property list is never
        // searched for them.
        if (PackedFlags.isValidIndex(key))
        {
            return table.nodes[index].bits.getValueAt(key);
        }
        Measurement result = Measurement.ZERO.duplicate();
        // The loop does not stop at the first match, so when a key appears twice the last value
        // wins.
        for (ValuePair value : properties())
        {
            if (value.key() == key)
            {
                value.value().copyTo(result);
            }
        }
        return result;
    }

    void copyTo(DocumentNode other)
    {
        other.table = table;
        other.index = index;
    }

    DocumentNode copy()
    {
        DocumentNode result = new DocumentNode();
        copyTo(result);
        return result;
    }

    /// <summary>Whether two handles refer to the same node.</summary>
    static boolean sameKind(DocumentNode a, DocumentNode b)
    {
        // This compares table identity and index, not the node kind. Two null handles are equal
        // only if both their table and their index match.
        return a.table == b.table && a.index == b.index;
    }

    static boolean differentKind(DocumentNode a, DocumentNode b)
    {
        return !sameKind(a, b);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof DocumentNode && sameKind(this, (DocumentNode) obj);
    }

    @Override
    public int hashCode()
    {
        // The identity hash of the table matches the == comparison in sameKind, so equal handles
        // hash alike.
        return 31 * System.identityHashCode(table) + index;
    }
}
