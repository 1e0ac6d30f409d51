package com.aspose.email;

/**
 * A handle of one node of a <see cref="FormatTree"/>: the tree and the index of the node's entry.
 * A node with no tree is empty.
 */
final class FormatNode
{
    private FormatTree tree;
    /**
     * An index of -1 with no tree marks an empty handle.
     */
    private int index = -1;

    FormatNode()
    {
    }

    FormatNode(FormatTree tree, int index)
    {
        this.tree = tree;
        this.index = index;
    }

    /// <summary>Whether the handle refers to no node.</summary>
    boolean isEmpty()
    {
        // A missing tree or a negative index makes the handle empty, so getKind and the navigators
        // never index the array.
        return tree == null || index < 0;
    }

    /// <summary>Gets the index of the node's entry in its tree.</summary>
    int getIndex()
    {
        return index;
    }

    /// <summary>Gets the index of the node's entry (its id).</summary>
    int getId()
    {
        return index;
    }

    /// <summary>Gets the tree of the node.</summary>
    FormatTree getTree()
    {
        return tree;
    }

    /// <summary>Gets the kind of the node, or 0 for an empty node.</summary>
    int getKind()
    {
        return isEmpty() ? 0 : tree.entries[index].kind;
    }

    /// <summary>Whether the node is entered again while its condition holds.</summary>
    boolean isRepeatable()
    {
        // Reads only the REPEATABLE flag; ON_STACK has no effect here.
        return !isEmpty() && tree.isOpen(index);
    }

    /// <summary>Gets the first child of the node, or an empty node.</summary>
    FormatNode getChild()
    {
        // With no child it returns a new empty handle rather than null, so callers test isEmpty.
        return isEmpty() ? new FormatNode() : nodeAt(tree.entries[index].firstChild);
    }

    /// <summary>Gets the next sibling of the node, or an empty node.</summary>
    FormatNode getNext()
    {
        return isEmpty() ? new FormatNode() : nodeAt(tree.entries[index].nextSibling);
    }

    private FormatNode nodeAt(int entry)
    {
        // The first-child and next-sibling links use -1 for none.
        return entry < 0 ? new FormatNode() : new FormatNode(tree, entry);
    }

    /// <summary>Copies this handle into another.</summary>
    void copyTo(FormatNode other)
    {
        // The tree is shared; only the handle's two fields are set.
        other.tree = tree;
        other.index = index;
    }

    /// <summary>Creates a copy of this handle.</summary>
    FormatNode duplicate()
    {
        FormatNode result = new FormatNode();
        copyTo(result);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof FormatNode))
        {
            return false;
        }
        FormatNode other = (FormatNode) obj;
        // Handles are equal for the same tree instance and index; all new empty handles are equal
        // to each other.
        return other.tree == tree && other.index == index;
    }

    @Override
    public int hashCode()
    {
        return 31 * (tree == null ? 0 : tree.hashCode()) + index;
    }
}
