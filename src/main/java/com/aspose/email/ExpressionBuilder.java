/*
 * Builds a tree of nodes in a PropertyTable through a stack of Entry records. pushEntry allocates
 * a node for each non-null entry kind and links it after lastNodeId. Property changes gather in
 * primaryStack until syncEntry exports them into the top entry and its node, and releaseEntry
 * drops reference counts, stamps the node's tick and state, and retires it. An entry pushed with
 * emitValue true stays pending at index count without being counted, and nearly every operation
 * first syncs and releases it. beginRoot must come first, since reset seeds index 0 with the root,
 * and finish pops back down to that root.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Arrays;

abstract class ExpressionBuilder extends BuilderBase
{
    /**
     * Appends raw data under the current end entry. ensureOpen leaves a pending end entry at index
     * count, so the sync here targets count directly and flushes that entry's gathered properties
     * before the data is appended.
     */
    final void emitInt(int value)
    {
        ensureOpen();

        if (!synced)
        {
            syncEntry(count);
        }

        context.appendInt(value);
    }

    /**
     * Same open-and-sync sequence as emitInt, appending one byte.
     */
    final void emitByte(int value)
    {
        ensureOpen();

        if (!synced)
        {
            syncEntry(count);
        }

        context.appendByte(value);
    }

    /**
     * Appends length chars of chars starting at start, after the same open-and-sync sequence as
     * emitInt.
     */
    final void emitChars(char[] chars, int start, int length)
    {
        ensureOpen();

        if (!synced)
        {
            syncEntry(count);
        }

        context.appendChars(chars, start, length);
    }

    final void emitShort(int value)
    {
        ensureOpen();

        if (!synced)
        {
            syncEntry(count);
        }

        context.appendShort(value);
    }

    final void emitLong(int value)
    {
        ensureOpen();

        if (!synced)
        {
            syncEntry(count);
        }

        context.appendLong(value);
    }


    /**
     * Pops every entry above the root, then stamps the root's node the way releaseEntry stamps the
     * others: its tick is set to the context's tick, bit 0 is cleared and bit 2 is set, so a state
     * of 0b0001 becomes 0b0100.
     */
    final void finish()
    {
        // count > 1 keeps index 0, the root placed there by reset; each flushPending lowers count
        // by one.
        while (count > 1)
        {
            flushPending();
        }

        context.nodes[entries[0].nodeId].tick = context.getTick();
        context.nodes[entries[0].nodeId].state = (byte)(context.nodes[entries[0].nodeId].state & 0xfe);
        context.nodes[entries[0].nodeId].state = (byte)(context.nodes[entries[0].nodeId].state | 4);
        finished = true;

    }

    /**
     * Syncs the top (the pending slot at count if there is one, otherwise count - 1) and releases
     * a pending entry. It then releases and pops the top counted entry, so one call can retire two
     * entries.
     */
    final void flushPending()
    {
        if (!synced)
        {
            syncEntry(hasPending ? count : (count - 1));
        }

        if (hasPending)
        {
            releaseEntry(count);
        }

        removeTop();
    }

    /**
     * index counts down from the top counted entry: 0 removes count - 1 and 1 removes count - 2,
     * and the entries above it shift down one slot.
     */
    final void dropFromTop(int index)
    {
        if (!synced)
        {
            syncEntry(hasPending ? count : (count - 1));
        }

        if (hasPending)
        {
            releaseEntry(count);
        }

        removeEntry((count - 1) - index);
    }

    /**
     * Creates a node outside the entry stack: unlike pushEntry it neither links the node after
     * lastNodeId nor sets state bit 0.
     */
    protected final NodeHandle openNode(byte kind)
    {
        NodeHandle node = context.createNode(kind).copy();
        node.setState(node.getState());
        node.commit();
        return node;
    }

    /**
     * Moves what primaryStack gathered into entry i and, when the entry owns a node, into that
     * node, then empties primaryStack. The one-element arrays act as out parameters: exportTo may
     * replace the children array, while flags and extra are copied back into the entry's existing
     * objects.
     */
    private void syncEntry(int i)
    {
        ValuePair[][] aChildren = {entries[i].children};
        PackedFlags[] aFlags = {entries[i].bits};
        BitVector[] aExtra = {entries[i].extra};
        primaryStack.exportTo(aChildren,aFlags,aExtra);
        entries[i].children = aChildren[0];
        aFlags[0].copyTo(entries[i].bits);
        aExtra[0].copyTo(entries[i].extra);

        if (entries[i].nodeId != 0)
        {
            PropertyTable.NodeInfo[] aNodes = context.nodes;
            int nid = entries[i].nodeId;

            /// look for parent on stack
            int front = i;

            // Walks down to the nearest lower entry that owns a node, or to -1 if none does.
            do
            {
                front--;
            }
            while (front >= 0 && entries[front].nodeId == 0);

            // After ++front, front < i means node-less entries sit between that entry and i.
            // Example: with entries 0 (node), 1 (nodeId 0) and 2 (node) and i = 2, the walk stops
            // at 0, so front becomes 1 and entries 1 and 2 are replayed together into node 2. If
            // entry 1 owned a node, front would become 2 and the else branch would run.
            if (++front < i)
            {
                /// upsert into the native node
                while (front <= i)
                {
                    // Replays each entry's flags and children into primaryStack, lowest first,
                    // before the combined result is exported into the node.
                    primaryStack.applyArray(-2, entries[front].bits.copy(), entries[front].children);
                    front++;
                }

                ValuePair[][] bChildren = {aNodes[nid].children};
                PackedFlags[] bFlags = {aNodes[nid].bits};
                BitVector[] bExtra = {aNodes[nid].extra};
                primaryStack.exportTo(bChildren, bFlags, bExtra);
                aNodes[nid].children = bChildren[0];
                bFlags[0].copyTo(aNodes[nid].bits);
                bExtra[0].copyTo(aNodes[nid].extra);
            }
            else
            {
                /// hand the children over to the native node
                ValuePair[] children = entries[i].children;

                // The node takes the same children array as the entry, so each numeric value gets
                // an extra reference; releaseEntry later releases only the entry's own references.
                if (children != null)
                {
                    for (int j = 0; j < children.length; j++)
                    {
                        if (children[j].getValue().isNumeric())
                        {
                            context.addRef(children[j].getValue().duplicate());
                        }
                    }
                }

                // Flags are copied into the node's own objects, while the children array itself is
                // shared.
                entries[i].bits.copyTo(aNodes[nid].bits);
                entries[i].extra.copyTo(aNodes[nid].extra);
                
                aNodes[nid].children = entries[i].children;
            }
        }

        /// stack is now synced
        primaryStack.clear();
        synced = true;
    }

    /**
     * Thin lookups into the context; EntryHandle.setAttribute adds a reference to what they
     * return.
     */
    final TableEntryRef findNode(Measurement value)
    {
        return context.getDynamic(value.duplicate());
    }

    final SlotRef findSlot(Measurement value)
    {
        return context.getSlot(value.duplicate());
    }

    final ParsedRecord getBlock(int index)
    {
        return context.getRecord(index);
    }

    /**
     * Returns the builder to one counted entry at index 0, of kind 1 and bound to the context
     * root. The root is also lastNodeId, so the next node links after it. Nothing is pending, so
     * synced starts true and finished false.
     */
    private void reset()
    {
        count = 0;
        primaryStack.clear();
        secondaryStack.clear();
        ready = false;
        history.releaseEntries();
        flagged = false;
        cache.clear();

        lastNodeId = context.getRoot().getId();

        entries[count].kind = (byte)1;
        entries[count].nodeId = context.getRoot().getId();
        count++;

        hasPending = false;
        synced = true;
        finished = false;
    }

    /**
     * After reset, pushes a counted kind-3 entry at index 1, leaving count at 2, and returns that
     * entry's node.
     */
    final NodeHandle beginRoot()
    {
        reset();

        EntryHandle entry = addEntry((byte)3, false);
        return entry.getNode();
    }


    //
    // Builder interface
    //

    final EntryHandle addEntry(byte kind, boolean emitValue)
    {
        // Standard prelude: sync the current top (the pending slot at count, else count - 1), then
        // release any pending entry so pushEntry can reuse its slot.
        if (!synced)
        {
            syncEntry(hasPending ? count : (count - 1));
        }

        if (hasPending)
        {
            releaseEntry(count);
        }

        // With emitValue true the new entry is pending and not counted; the handle still points at
        // its index.
        return new EntryHandle(this,pushEntry(kind, emitValue));
    }

    final EntryHandle addEntryWithRef(byte kind, boolean emitValue, ParsedRecord header,
            byte flags)
    {
        if (!synced)
        {
            syncEntry(hasPending ? count : (count - 1));
        }

        if (hasPending)
        {
            releaseEntry(count);
        }

        int index = pushEntry(kind, emitValue);
        // The header is registered once; its index is recorded under key 10 in primaryStack and
        // lands in the new entry at its next sync.
        if (!header.isRegistered())
        {
            header.register();
            primaryStack.applyBlock(10, header.getIndex());
        }

        // Set after pushEntry, which zeroes flags.
        entries[index].flags = flags;
        return new EntryHandle(this, index);
    }

    /**
     * Syncs and releases the top; ensureOpen then always pushes a fresh pending end entry, because
     * hasPending is false by then.
     */
    final void closeEntry()
    {
        if (!synced)
        {
            syncEntry(hasPending ? count : (count - 1));
        }

        if (hasPending)
        {
            releaseEntry(count);
        }

        ensureOpen();
    }

    /**
     * Retires the top counted entry; flushPending releases any pending entry before calling this.
     */
    private void removeTop()
    {
        releaseEntry(count - 1);
        count--;
    }

    /**
     * Releases entry i and shifts the entries above it down one slot, keeping the stack
     * contiguous.
     */
    private void removeEntry(int i)
    {
        releaseEntry(i);
        Array.copy(Array.boxing(entries), i + 1, Array.boxing(entries), i, count - i - 1);
        count--;
    }

    /**
     * Returns at once while a pending end entry exists, so repeated emits share that one entry.
     */
    private void ensureOpen()
    {
        if (hasPending && entries[count].isEnd())
        {
            return;
        }

        if (!synced)
        {
                syncEntry(hasPending ? count : (count - 1));
        }

        if (hasPending)
        {
            releaseEntry(count);
        }

        /// open a pending end entry
        pushEntry((byte)30, true);
    }

    /**
     * Releases entry i's numeric children in the context and drops the array. If the entry owns a
     * node, it stamps the node's tick, clears state bit 0 (set by pushEntry) and sets bit 2.
     */
    private void releaseEntry(int i)
    {
        if (entries[i].children != null)
        {
            for (int j = 0; j < entries[i].children.length; j++)
            {
                if (entries[i].children[j].getValue().isNumeric())
                {
                    context.release(entries[i].children[j].getValue().duplicate());
                }
            }

            entries[i].children = null;
        }

        if (entries[i].nodeId != 0)
        {
            context.nodes[entries[i].nodeId].tick = context.getTick();
            context.nodes[entries[i].nodeId].state = (byte)(context.nodes[entries[i].nodeId].state & 0xfe);
            context.nodes[entries[i].nodeId].state = (byte)(context.nodes[entries[i].nodeId].state | 4);

            // When the retired node was the link target, lastNodeId falls back to the nearest
            // lower entry that owns a node; if there is none, it keeps its value.
            if (entries[i].nodeId == lastNodeId)
            {
                for (int index = i - 1; index >= 0; index--)
                {
                    if (entries[index].nodeId != 0)
                    {
                        lastNodeId = entries[index].nodeId;
                        break;
                    }
                }
            }
        }

        context.flush();

        // Cleared for any i, so releasing a counted entry also ends the pending state.
        hasPending = false;

    }

    private int pushEntry(byte kind, boolean emitValue)
    {
        int index = count;

        // Growth doubles below 2048 slots and then adds 2048 at a time: 16 becomes 32, 2048
        // becomes 4096, and 4096 becomes 6144. Copying the first count slots keeps every live
        // entry, since index equals count here.
        if (index == entries.length)
        {
            /// grow the entries array
            int newSize = 2 * 1024 > entries.length ? entries.length * 2 : entries.length + 2 * 1024;

            Entry[] aNewEntries = (Entry[])Array.unboxing(Array.createInstance(TypeCast.getType(Entry.class),
                    newSize));

            Array.copy(Array.boxing(entries), 0, Array.boxing(aNewEntries), 0, count);
            entries = aNewEntries;
        }

        context.flush();

        /// initialize entry
        entries[index].kind = kind;
        // Every field is reset because the slot may still hold a retired entry.
        entries[index].depth = 0;
        entries[index].flags = 0;
        entries[index].bits.clear();
        entries[index].extra.clear();
        entries[index].children = null;

        /// allocate new node

        if ((!entries[index].isNull()))
        {
            NodeHandle node = context.createNode(kind).copy();
            // State bit 0 marks the node as open until releaseEntry or finish clears it.
            context.nodes[node.getId()].state = (byte)(context.nodes[node.getId()].state | 1);

            entries[index].nodeId = node.getId();

            // Links the new node after the previous one and makes it the target for the next link.
            NodeHandle.link(context, lastNodeId, node.getId());
            lastNodeId = node.getId();

        }
        else
        {
            // Kinds 0 and 31 get nodeId 0, which syncEntry and releaseEntry read as having no
            // node.
            entries[index].nodeId = 0;
        }

        // A pending entry stays at index count, outside the counted range, until it is released or
        // overwritten by the next push.
        if (!emitValue)
        {
            count++;
        }

        hasPending = emitValue;
        // From here primaryStack gathers changes for this entry until the next sync.
        synced = false;

        /// stack is not synced
        return index;
    }

    final Measurement internText(boolean physical, TextSpan text)
    {
        // Empty text yields Measurement.ZERO without touching the cache or the context.
        if (text.getLength() == 0)
        {
            return Measurement.ZERO;
        }

        return internString(physical, text.toString());
    }

    final Measurement internString(boolean physical, String str)
    {
        Measurement result = new Measurement();

        // Null or empty strings yield ZERO in the same way.
        if (StringHelper.isNullOrEmpty(str))
        {
            return Measurement.ZERO;
        }

        // A one-element array serves as the out parameter; on a miss, result is overwritten again
        // below.
        Measurement[] aCachedResult = {result};
        boolean success = cache.tryGetValue(str,aCachedResult);
        aCachedResult[0].copyTo(result);

        if (success)
        {
            // A cache hit hands the caller its own reference to an integer value.
            if (result.isInteger())
            {
                context.addRef(result.duplicate());
            }

            return result;
        }

        SlotRef slot = lookupSlotByName(physical, str).duplicate();
        slot.toValue().copyTo(result);
        final int DynamicValueLimit = 100;

        // At most 100 strings are cached, and the cached copy holds its own reference through
        // slot.addRef. From the 101st distinct string on, new strings are resolved on every call
        // until reset clears the cache.
        if (cache.size() < DynamicValueLimit)
        {
            slot.addRef();
            cache.addItem(str, result.duplicate());
        }

        return result;
    }

    final SlotRef internSubstring(boolean physical, String str, int offset, int length)
    {
        String template = str;
        // Cuts a substring only when the range is not the whole string; offset 0 with length
        // str.length() reuses str.
        if (offset != 0 || length != str.length())
        {
            template = StringHelper.substring(str, offset, length);
        }

        return context.resolveSlot(physical, template);

    }

    final TableEntryRef openNodeRef(boolean physical, CursorRef[] aHandle)
    {      
        TableEntryRef ret = context.createDynamic(physical).copy();
        // Returns the new dynamic entry and, through aHandle[0], a CursorRef tied to this builder
        // and that entry's index.
        aHandle[0] = new CursorRef(this, ret.getIndex());
        return ret;
    }

    final SlotRef lookupSlotText(boolean physical, TextSpan str)
    {
        return context.resolveSlot(physical, str.toString());
    }

    final SlotRef lookupSlotByName(boolean physical, String str)
    {
        return context.resolveSlot(physical, str);
    }

    final ParsedRecord openValueRef(boolean physical, TableCursor[] aHandle)
    {
        ParsedRecord ret = context.createRecord(physical).copy();
        // Same pattern as openNodeRef, yielding a TableCursor for a new record.
        aHandle[0] = new TableCursor(this, ret.getIndex());
        return ret;
    }

    /// <summary>
    /// Releases a reference to an existing value
    /// </summary>
    /// <param name="expr"></param>
    final void removeValue(Measurement expr)
    {
        context.release(expr.duplicate());
    }

    final EntryHandle currentEntry()
    {
        // Picks the pending entry if there is one, otherwise the top counted entry; lastEntry
        // always picks the top counted entry.
        int index = (hasPending ? count : (count - 1));
        return new EntryHandle(this, index);
    }

    final EntryHandle lastEntry()
    {
        return new EntryHandle(this,count - 1);
    }


    /**
     * One stack slot: the entry's kind and metadata, plus the flags, extra bits and children that
     * syncEntry collects for it.
     */
    static class Entry extends Struct
    {
        /// <summary>
        /// Which kind of entry this is
        /// </summary>
        byte kind;

        /// <summary>
        /// Which depth in the expression tree is this entry in
        /// </summary>
        short depth;

        /// <summary>
        /// Various builder metadata flags
        /// </summary>
        byte flags;

        /// <summary>
        /// The node ID of the native node
        /// </summary>
        int nodeId;

        /// <summary>
        /// Flag array for the children
        /// </summary>
        PackedFlags bits = new PackedFlags();

        /// <summary>
        /// Additional flag bits
        /// </summary>
        BitVector extra = new BitVector();

        /// <summary>
        /// Array of the children of this entry
        /// </summary>
        ValuePair[] children;

        static
        {
            // Registers a factory for blank Entry objects with TypeCast, keyed by Entry's class.
            TypeCast.register(Entry.class, new ObjectFactory()
            {

                public Entry createEntry()
                {
                    return new Entry();
                }


                @Override
                public Object create()
                {
                    return createEntry();
                }
            });
        }

        public Entry()
        {
        }

        /**
         * Kind 30 is the end entry that ensureOpen pushes.
         */
        final boolean isEnd()
        {
            return kind == 30;
        }

        /**
         * Null kinds get no node in pushEntry.
         */
        final boolean isNull()
        {
            switch (kind)
            {
                case 0:
                case 31:
                {
                    return true;
                }
                default:
                    return false;
            }
        }

       


        ///
        ///<summary>
        /// Copies the contents of this instance into another.
        ///</summary>
        ///
        ///<param name="self">
        /// <see cref="Entry"/> instance that this instance is
        /// copied to.
        ///</param>

        public void copyTo(Entry self)
        {
            self.kind = kind;
            self.depth = depth;
            self.flags = flags;
            self.nodeId = nodeId;
            // bits and extra are copied into the target's own objects, while children is shared by
            // reference.
            bits.copyTo(self.bits);
            extra.copyTo(self.extra);
            self.children = children;
        }

        ///
        ///<summary>
        /// Creates a duplicate of this <see cref="Entry"/> instance
        ///</summary>
        ///
        ///<returns>
        /// The duplicate of this <see cref="Entry"/>
        ///</returns>

        public Entry copy()
        {
            Entry result = new Entry();

            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        ///
        ///<summary>
        /// Checks if this instance contains the same value as another <see cref="Entry"/>
        ///</summary>
        ///
        ///<param name="other">
        /// <see cref="Entry"/> instance that this instance is
        /// compared to.
        ///</param>
        ///
        ///<returns>
        /// true for equality, false otherwise.
        ///</returns>

        private boolean sameAs(Entry other)
        {
            // detailed struct comparison

            // compare field kind
            if (!(other.kind == kind))
            {
                return false;
            }
            // compare field depth
            if (!(other.depth == depth))
            {
                return false;
            }
            // compare field flags
            if (!(other.flags == flags))
            {
                return false;
            }
            // compare field nodeId
            if (!(other.nodeId == nodeId))
            {
                return false;
            }
            // compare valuetype field bits
            if (!(ObjectHelper.areEqual(other.bits, bits)))
            {
                return false;
            }
            // compare valuetype field extra
            if (!(ObjectHelper.areEqual(other.extra, extra)))
            {
                return false;
            }
            // compare general field children
            if (!(ObjectHelper.areEqual(other.children, children)))
            {
                return false;
            }


            return true;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;

            int result = 1;

            result = prime * result + ((bits == null) ? 0 : bits.hashCode());
            result = prime * result + nodeId;
            // Arrays.hashCode hashes children by content and gives 0 for null.
            result = prime * result + Arrays.hashCode(children);
            result = prime * result + ((extra == null) ? 0 : extra.hashCode());
            result = prime * result + flags;
            result = prime * result + depth;
            result = prime * result + kind;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof Entry))
            {
                return false;
            }

            return this.sameAs((Entry)obj);
        }


        // //////////////////////////////////////////////////////////////
        // CLONEABLE
        @Override
        public Object Clone()
        {
            return clone();
        }

        @Override
        public void CloneTo(Object other)
        {
            copyTo((Entry)other);
        }
    }


    /// <summary>
    /// The context
    /// </summary>
    PropertyTable context;

    /// <summary>
    /// The entries
    /// </summary>
    Entry[] entries;

    /// <summary>
    /// The primary stack this is used as default location for modifications.
    /// </summary>
    SortedEntryTable primaryStack = new SortedEntryTable();

    /// <summary>
    /// The secondary stack
    /// </summary>
    SortedEntryTable secondaryStack = new SortedEntryTable();

    /// <summary>
    /// An entry has been emitted but is still pending
    /// </summary>
    boolean hasPending;

    /// <summary>
    /// Number of entries on the stack
    /// </summary>
    int count;

    /**
     * Bound to context in the constructor; reset releases its entries.
     */
    ItemBuffer history = new ItemBuffer();

    /// <summary>
    /// The primary stack is up-to-date with the fields
    /// </summary>
    boolean synced;

    /**
     * Within this class only reset assigns it, setting it to false.
     */
    boolean ready;

    /**
     * Likewise, only reset assigns it here, to false.
     */
    boolean flagged;

    /// <summary>
    /// The ExpressionBuilder is called finished when its entire content has been emitted.
    /// </summary>
    private boolean finished;

    /// <summary>
    /// Cache control (to lessen the size of the dictionary)
    /// </summary>
    private final Dictionary<String, Measurement> cache;

    /// <summary>
    /// Current last node (for implicit temporal links)
    /// </summary>
    int lastNodeId;

    /// <summary>
    /// Creates a new instance of an ExpressionBuilder
    /// </summary>

    protected ExpressionBuilder()
    {
        // Each stack and buffer is created against this one context, replacing the instances from
        // the field initializers.
        context = new PropertyTable();
        // Starts with 16 slots; pushEntry grows the array when it fills.
        entries = (Entry[])Array.unboxing(Array.createInstance(TypeCast.getType(Entry.class), 16));
        primaryStack = new SortedEntryTable(context);
        secondaryStack = new SortedEntryTable(context);
        history = new ItemBuffer(context);
        cache = new Dictionary<String, Measurement>(StringComparer.getDefault());
    }

    /**
     * finish sets this true and reset sets it false.
     */
    protected final boolean isFinished()
    {
        return finished;
    }

    protected final void setFinished(boolean value)
    {
        finished = value;
    }

    final PropertyTable getContext()
    {
        return context;
    }
}
