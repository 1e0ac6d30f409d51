package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

/**
 * The store of a formatted document built by an {@link ExpressionBuilder}: its nodes (in the
 * order they were built and as a tree), the reference-counted strings and value lists the node
 * properties point to, the property records, and the text of the document as a list of runs.
 * Index 0 of the node, entry and record tables stands for "none"; the root node is node 1.
 * Traversed as a {@link FormatTree} by a {@link FormatOutput}.
 */
class PropertyTable extends FormatTree
{
    /// <summary>State bit of a node that is still being built.</summary>
    static final byte OPEN = 1;

    /// <summary>State bit of a node that is built.</summary>
    static final byte COMMITTED = 4;

    /// <summary>A reference count that marks an entry that is never released.</summary>
    private static final int PERMANENT = Integer.MAX_VALUE;

    /// <summary>Run kinds of the text: line breaks, tabs, spaces, non-breaking spaces and characters.</summary>
    static final int RUN_NEWLINE = 0x2000;
    static final int RUN_TAB = 0x4000;
    static final int RUN_SPACE = 0x6000;
    static final int RUN_NBSP = 0x8000;
    static final int RUN_TEXT = 0xA000;

    /// <summary>The nodes; the same objects as the entries of the tree.</summary>
    NodeInfo[] nodes;
    /**
     * Counts the sentinel node 0 as well, so the next node's index is nodeCount.
     */
    private int nodeCount;
    /**
     * Stays 0 until the first createNode; the root is built without setting it.
     */
    private int lastNode;

    /// <summary>The strings (name) and value lists (items) the properties refer to.</summary>
    Entry[] entries = new Entry[16];
    /**
     * Starts at 1 so index 0 is never handed out and can mean "none".
     */
    private int entryCount = 1;
    /**
     * Head of the free list of entries; 0 means the list is empty.
     */
    private int freeEntries;
    private final Dictionary<String, Integer> names = new Dictionary<String, Integer>();

    /// <summary>The property records.</summary>
    RecordInfo[] records = new RecordInfo[16];
    /**
     * Starts at 1, so record index 0 is never used.
     */
    private int recordCount = 1;

    // the text runs: kind, length and, for characters, the offset in the text buffer
    private int[] runKinds = new int[64];
    private int[] runLengths = new int[64];
    private int[] runOffsets = new int[64];
    private int runCount;
    private final StringBuilder text = new StringBuilder();

    private int tick;
    /**
     * Used by load to decode bytes; changing it later does not re-decode loaded text.
     */
    private int codePage = 1252;
    private boolean finished;

    PropertyTable()
    {
        nodes = new NodeInfo[16];
        // Sentinel at index 0 so that 0 can mean "no node".
        nodes[0] = new NodeInfo();
        nodes[0].kind = 0;
        nodeCount = 1;
        // Set before newNode so that the node it builds lands at index 1, matching root.
        root = 1;
        NodeInfo rootNode = newNode((byte) 1);
        rootNode.state = OPEN;
        // The base tree must see the same array. newNode resets this whenever it grows nodes.
        super.entries = nodes;
    }

    /// <summary>Gets the current tick: the number of times the table was flushed.</summary>
    final int getTick()
    {
        return tick;
    }

    /// <summary>Ends the current step of building; nodes committed after it get the next tick.</summary>
    final void flush()
    {
        // Only counts flushes; nothing in this class sets a node's tick.
        tick++;
    }

    /// <summary>Marks the document as complete.</summary>
    final void finish()
    {
        // Clears OPEN and sets COMMITTED on the root only; other nodes keep their state.
        nodes[root].state = (byte) ((nodes[root].state & ~OPEN) | COMMITTED);
        finished = true;
    }

    final boolean isFinished()
    {
        return finished;
    }

    /// <summary>The code page of the document.</summary>
    final int codePage()
    {
        return codePage;
    }

    final void setCodePage(int value)
    {
        codePage = value;
    }

    /// <summary>Adds the text of the stream (read as text in the code page of the document) to the document.</summary>
    final void load(Stream stream)
    {
        byte[] data = TextStreamConverter.readAll(stream);
        String value = TextEncoding.getEncoding(codePage).getString(data);
        appendChars(value.toCharArray(), 0, value.length());
    }

    //
    // Nodes
    //

    /// <summary>
    /// Creates a node of the kind. It becomes the last child of the latest node that is still being built.
    /// </summary>
    final NodeHandle createNode(byte kind)
    {
        int parent = lastNode;
        // Walks up from the last node created to the nearest node still open. The root is used
        // even when it is no longer open.
        while (parent != 0 && parent != root && (nodes[parent].state & OPEN) == 0)
        {
            parent = nodes[parent].parent;
        }
        // Only happens on the first call, when lastNode is still 0.
        if (parent == 0)
        {
            parent = root;
        }

        NodeInfo node = newNode(kind);
        // newNode has already incremented nodeCount, so the new node's index is one less.
        int id = nodeCount - 1;
        node.parent = parent;
        NodeInfo owner = nodes[parent];
        // A lastChild of -1 means no children yet, because 0 is the sentinel.
        if (owner.lastChild < 0)
        {
            owner.firstChild = id;
        }
        else
        {
            nodes[owner.lastChild].nextSibling = id;
            node.previousSibling = owner.lastChild;
        }
        owner.lastChild = id;
        lastNode = id;
        return new NodeHandle(this, id);
    }

    private NodeInfo newNode(byte kind)
    {
        if (nodeCount == nodes.length)
        {
            // Capacity doubles, for example 16, 32, 64.
            NodeInfo[] grown = new NodeInfo[nodes.length * 2];
            System.arraycopy(nodes, 0, grown, 0, nodeCount);
            nodes = grown;
            super.entries = nodes;
        }
        NodeInfo node = new NodeInfo();
        node.kind = kind;
        // The node's text starts at the next run appended.
        node.textStart = runCount;
        nodes[nodeCount++] = node;
        return node;
    }

    @Override
    boolean isOpen(int index)
    {
        return (nodes[index].state & OPEN) != 0;
    }

    /// <summary>The first run of the text of the node.</summary>
    final long getTextStart(int index)
    {
        return nodes[index].textStart;
    }

    /// <summary>The run after the text of the node: the start of the next node built, or the end of the text.</summary>
    final long getTextEnd(int index)
    {
        int next = nodes[index].next;
        // A next of 0, or an index past the built nodes, means the text runs to the end.
        return next > 0 && next < nodeCount ? nodes[next].textStart : runCount;
    }

    //
    // Strings and value lists
    //

    private int allocateEntry(boolean physical)
    {
        int index;
        if (freeEntries != 0)
        {
            index = freeEntries;
            // A free entry holds the index of the next free entry in refCount, so no separate list
            // is needed.
            freeEntries = entries[index].refCount;
        }
        else
        {
            if (entryCount == entries.length)
            {
                Entry[] grown = new Entry[entries.length * 2];
                System.arraycopy(entries, 0, grown, 0, entryCount);
                entries = grown;
            }
            index = entryCount++;
        }
        entries[index] = new Entry();
        // PERMANENT entries are never counted, so they are never freed.
        entries[index].refCount = physical ? PERMANENT : 1;
        return index;
    }

    /// <summary>Gets the string entry of the name, adding it when it is not there, with one more reference.</summary>
    final SlotRef resolveSlot(boolean physical, String name)
    {
        // The one-element array receives tryGetValue's result.
        Integer[] found = {0};
        if (names.tryGetValue(name, found))
        {
            int index = found[0];
            // An existing name keeps its first kind; the physical flag only applies to a new
            // entry.
            if (entries[index].refCount != PERMANENT)
            {
                entries[index].refCount++;
            }
            return new SlotRef(this, index);
        }
        int index = allocateEntry(physical);
        entries[index].name = name;
        names.addItem(name, Integer.valueOf(index));
        return new SlotRef(this, index);
    }

    /// <summary>Gets the string entry a string value refers to.</summary>
    final SlotRef getSlot(Measurement value)
    {
        return new SlotRef(this, value.getValue());
    }

    /// <summary>Gets the string entry a string value refers to.</summary>
    final PooledStringRef getBlock(Measurement value)
    {
        return new PooledStringRef(this, value.getValue());
    }

    /// <summary>Gets the string entry a string value refers to.</summary>
    final PooledStringRef getString(Measurement value)
    {
        return new PooledStringRef(this, value.getValue());
    }

    /// <summary>Creates an empty value list.</summary>
    final TableEntryRef createDynamic(boolean physical)
    {
        int index = allocateEntry(physical);
        entries[index].items = new Measurement[0];
        return new TableEntryRef(this, index);
    }

    /// <summary>Gets the value list a list value refers to.</summary>
    final TableEntryRef getDynamic(Measurement value)
    {
        return new TableEntryRef(this, value.getValue());
    }

    /// <summary>Gets the value list (a list of names) a list value refers to.</summary>
    final TableEntryRef getStyle(Measurement value)
    {
        return new TableEntryRef(this, value.getValue());
    }

    /// <summary>Counts one more reference to the string or value list a value refers to.</summary>
    final void addRef(Measurement value)
    {
        // Only numeric values refer to an entry; other values are ignored.
        if (value.isNumeric())
        {
            int index = value.getValue();
            if (entries[index].refCount != PERMANENT)
            {
                entries[index].refCount++;
            }
        }
    }

    final void addReference(Measurement value)
    {
        addRef(value);
    }

    /// <summary>Releases a reference to the string or value list a value refers to.</summary>
    final void release(Measurement value)
    {
        // Integer values refer to strings and real values to value lists. Other values hold no
        // reference.
        if (value.isInteger())
        {
            getBlock(value).release();
        }
        else if (value.isReal())
        {
            getDynamic(value).releaseRef();
        }
    }

    final void releaseValue(Measurement value)
    {
        release(value);
    }

    final void removeReference(Measurement value)
    {
        release(value);
    }

    /// <summary>Frees a string entry whose last reference was released.</summary>
    final void freeString(PooledStringRef value)
    {
        int index = value.getIndex();
        String name = entries[index].name;
        Integer[] found = {0};
        // Removes the name only while it still maps to this entry, so a newer entry for the same
        // name stays in the map.
        if (name != null && names.tryGetValue(name, found) && found[0] == index)
        {
            names.remove(name);
        }
        freeSlot(index);
    }

    /// <summary>Frees a value list whose last reference was released, and releases its values.</summary>
    final void freeEntry(TableEntryRef value)
    {
        int index = value.getIndex();
        // The items are read before freeSlot replaces the entry and loses them.
        Measurement[] items = entries[index].items;
        freeSlot(index);
        if (items != null)
        {
            for (Measurement item : items)
            {
                // Releasing items can free further entries in cascade; those freed slots join the
                // free list too.
                if (item != null && item.isNumeric())
                {
                    release(item.duplicate());
                }
            }
        }
    }

    private void freeSlot(int index)
    {
        // The fresh Entry drops the name and items. Its refCount becomes the link to the previous
        // head of the free list.
        entries[index] = new Entry();
        entries[index].refCount = freeEntries;
        freeEntries = index;
    }

    //
    // Records
    //

    /// <summary>Creates an empty property record.</summary>
    final ParsedRecord createRecord(boolean physical)
    {
        if (recordCount == records.length)
        {
            RecordInfo[] grown = new RecordInfo[records.length * 2];
            System.arraycopy(records, 0, grown, 0, recordCount);
            records = grown;
        }
        // Records are never freed here, so their indexes stay stable.
        records[recordCount] = new RecordInfo();
        records[recordCount].refCount = physical ? PERMANENT : 1;
        return new ParsedRecord(this, recordCount++);
    }

    /// <summary>Gets the property record of the index.</summary>
    final ParsedRecord getRecord(int index)
    {
        return new ParsedRecord(this, index);
    }

    /// <summary>Gets the stored property record of the index.</summary>
    final RecordInfo getBlock(int index)
    {
        // Sets the back-reference on each call so that RecordInfo.getRecord works.
        records[index].table = this;
        records[index].index = index;
        return records[index];
    }

    //
    // Text
    //

    private void addRun(int kind, int length, int offset)
    {
        // Zero or negative counts add nothing.
        if (length <= 0)
        {
            return;
        }
        // Repeated non-text runs of one kind merge; for example, 2 spaces then 3 spaces give one
        // run of 5. Text runs never merge. A run is never extended past the start of the latest
        // node, so every node's textStart stays a run boundary.
        if (runCount > 0 && kind != RUN_TEXT && runKinds[runCount - 1] == kind && (nodes[lastNode].textStart < runCount))
        {
            runLengths[runCount - 1] += length;
            return;
        }
        if (runCount == runKinds.length)
        {
            // All three arrays grow together so a run's index stays the same in each.
            runKinds = java.util.Arrays.copyOf(runKinds, runCount * 2);
            runLengths = java.util.Arrays.copyOf(runLengths, runCount * 2);
            runOffsets = java.util.Arrays.copyOf(runOffsets, runCount * 2);
        }
        runKinds[runCount] = kind;
        runLengths[runCount] = length;
        // The offset is only meaningful for RUN_TEXT; other kinds pass 0.
        runOffsets[runCount] = offset;
        runCount++;
    }

    /// <summary>Adds line breaks.</summary>
    final void appendInt(int count)
    {
        addRun(RUN_NEWLINE, count, 0);
    }

    /// <summary>Adds tabs.</summary>
    final void appendLong(int count)
    {
        addRun(RUN_TAB, count, 0);
    }

    /// <summary>Adds spaces.</summary>
    final void appendShort(int count)
    {
        addRun(RUN_SPACE, count, 0);
    }

    /// <summary>Adds non-breaking spaces.</summary>
    final void appendByte(int count)
    {
        addRun(RUN_NBSP, count, 0);
    }

    /// <summary>Adds characters.</summary>
    final void appendChars(char[] chars, int start, int length)
    {
        int offset = text.length();
        // The buffer is only ever appended to, so stored offsets stay valid.
        text.append(chars, start, length);
        addRun(RUN_TEXT, length, offset);
    }

    /// <summary>Gets the run at a position of the text (a run index).</summary>
    final RunEntry getEntry(long position)
    {
        // The position is a run index, narrowed to int.
        return new RunEntry(this, (int) position);
    }

    /// <summary>One node of the document.</summary>
    static final class NodeInfo extends FormatTree.Entry
    {
        /// <summary>The <see cref="OPEN"/> and <see cref="COMMITTED"/> bits.</summary>
        byte state;
        /// <summary>The tick at which the node was committed.</summary>
        int tick;
        /// <summary>The node built after this one, or 0.</summary>
        int next;
        /// <summary>The properties of the node.</summary>
        ValuePair[] children;
        PackedFlags bits = new PackedFlags();
        BitVector extra = new BitVector();
        int parent;
        /**
         * -1 means none, since 0 is the sentinel node.
         */
        int lastChild = -1;
        int previousSibling = -1;
        /// <summary>The first text run of the node.</summary>
        int textStart;
    }

    /// <summary>A string (name) or a value list (items), reference counted.</summary>
    static final class Entry
    {
        String name;
        Measurement[] items;
        int refCount;
    }

    /// <summary>A stored property record.</summary>
    static final class RecordInfo
    {
        ValuePair[] entries;
        PackedFlags flags = new PackedFlags();
        BitVector filter = new BitVector();
        int refCount;
        boolean registered;
        /**
         * Set by PropertyTable.getBlock, not when the record is created.
         */
        PropertyTable table;
        int index;

        /// <summary>Gets the record as a handle.</summary>
        ParsedRecord getRecord()
        {
            return new ParsedRecord(table, index);
        }
    }

    /// <summary>A run of the text: its kind and length, and its characters.</summary>
    static final class RunEntry
    {
        private final PropertyTable table;
        private final int index;

        RunEntry(PropertyTable table, int index)
        {
            this.table = table;
            this.index = index;
        }

        RunEntry getRunEntry()
        {
            return this;
        }

        int kind()
        {
            return table.runKinds[index];
        }

        int length()
        {
            return table.runLengths[index];
        }

        /// <summary>The step from this run's position to the next run's.</summary>
        int size()
        {
            // Each run is exactly one position, matching getEntry's run index.
            return 1;
        }

        /// <summary>Gives the characters of the run from the offset: the buffer, where they start and how many.</summary>
        void getChars(int offset, char[][] buffer, int[] start, int[] count)
        {
            // The offset is counted within the run. The characters are copied, so start is always
            // 0.
            int length = table.runLengths[index] - offset;
            char[] chars = new char[length];
            table.text.getChars(table.runOffsets[index] + offset, table.runOffsets[index] + offset + length, chars, 0);
            buffer[0] = chars;
            start[0] = 0;
            count[0] = length;
        }
    }
}
