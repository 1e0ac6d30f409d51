package com.aspose.email;

/**
 * A tree of formatting nodes, kept in one array: each entry names its first child and its next sibling
 * by index. Traversed by <see cref="FormatOutput"/>.
 */
class FormatTree
{
    /// <summary>The entry is repeatable: it is entered again while its condition holds.</summary>
    static final int REPEATABLE = 1;

    /// <summary>The entry is on the traversal stack.</summary>
    static final int ON_STACK = 2;

    /// <summary>The nodes; entry <see cref="root"/> is the root.</summary>
    Entry[] entries = new Entry[0];

    /// <summary>The index of the root entry.</summary>
    int root;

    /// <summary>
    /// Gets the root node, or an empty node when the tree has none.
    /// </summary>
    FormatNode getRoot()
    {
        // The initial empty array, or a root past its end, gives an empty handle; a negative root
        // gives a handle that reports empty.
        return entries.length <= root ? new FormatNode() : new FormatNode(this, root);
    }

    /// <summary>Whether the node is entered again while its condition holds: it is still open.</summary>
    boolean isOpen(int index)
    {
        // Tests only the REPEATABLE bit; the flags are separate bits, so ON_STACK may be set as
        // well.
        return (entries[index].flags & REPEATABLE) != 0;
    }

    /// <summary>One node of the tree.</summary>
    static class Entry
    {
        /// <summary>The kind of the node, which selects the traversal event.</summary>
        int kind;
        /// <summary>The <see cref="REPEATABLE"/> and <see cref="ON_STACK"/> flags.</summary>
        int flags;
        /// <summary>The index of the first child, or -1.</summary>
        int firstChild = -1;
        /// <summary>The index of the next sibling, or -1.</summary>
        int nextSibling = -1;
    }
}
