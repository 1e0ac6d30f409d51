/*
 * Collects typed entries under integer bucket keys and then flattens them into one array sorted by
 * entry type. Buckets are held in ascending key order; each keeps its entries sorted by the low 16
 * bits of their type, a bit filter of the types it holds, and a PackedFlags set for types
 * PackedFlags accepts. setEntry, applyBlock and applyArray all route through putEntry, which keeps
 * each stored type in at most one bucket, the lowest-keyed one that set it. exportTo hands the
 * merged result to the caller and resets the table; numeric values are reference-counted through
 * the owning PropertyTable.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class SortedEntryTable extends Struct {
    /**
     * One bucket per key, holding up to 50 entries in a fixed array of which the first count are
     * in use and sorted by the low 16 bits of their type.
     */
    private static class Bucket {
        Bucket(int theKey) {
            this.key = theKey;
            this.entries = (ValuePair[])Array.unboxing(Array.createInstance(TypeCast.getType(ValuePair.class), 50));
        }

        /**
         * Prepares a reused bucket for a new key; only count is reset, so stale slots beyond it
         * are simply overwritten later.
         */
        final void reset(int theKey) {
            this.key = theKey;
            this.hashes.clear();
            this.keyFilter.clear();
            this.count = 0;
            this.cursor = 0;
        }

        int key;

        PackedFlags hashes = new PackedFlags();

        BitVector keyFilter = new BitVector();

        int count;

        /**
         * Position just after the entry findEntry last returned, so lookups in ascending type
         * order usually hit on the first try.
         */
        int cursor;

        final ValuePair[] entries;
    }

    /**
     * PropertyTable that receives addReference and removeReference for numeric values and supplies
     * the blocks read by applyBlock.
     */
    PropertyTable owner;

    /**
     * Marks every type inserted since the last clear; removeEntry does not unset it, so a set bit
     * means the type may be present and findEntry must confirm.
     */
    BitVector filter = new BitVector();

    public SortedEntryTable() {
    }

    SortedEntryTable(PropertyTable theTable) {
        this.owner = theTable;
        this.filter = new BitVector();
        this.buckets = null;
        this.bucketCount = 0;
        this.lastIndex = -1;
        this.total = 0;
    }

    /**
     * Drops the logical contents but keeps the buckets array and its Bucket objects, which
     * ensureBucket resets and reuses.
     */
    final void clear() {
        this.filter.clear();
        this.bucketCount = 0;
        this.lastIndex = -1;
        this.total = 0;
    }

    /**
     * Starts with 4 slots and doubles when index reaches the length, e.g. a fifth bucket turns 4
     * slots into 8; both callers pass the current bucketCount, so one doubling is always enough.
     */
    private void ensureBucket(int index, int key) {
        if (this.buckets == null)
            this.buckets = new Bucket[4];
        else if (index == this.buckets.length) {
            final Bucket[] temp = new Bucket[this.buckets.length * 2];
            Array.copy(Array.boxing(this.buckets), 0, Array.boxing(temp), 0, this.buckets.length);
            this.buckets = temp;
        }

        if (this.buckets[index] == null)
            this.buckets[index] = new Bucket(key);
        else
            this.buckets[index].reset(key);
    }

    // buckets are kept sorted by key
    private int findOrAddBucket(int key) {
        // lastIndex caches the bucket used by the previous call, so repeated calls with the same
        // key skip the search; -1 means the table is empty.
        int found = this.lastIndex;
        if (found == -1) {
            found = this.bucketCount++;
            this.ensureBucket(found, key);
        } else if (this.buckets[found].key != key) {
            // Scans down from the highest key to find the slot just after the last bucket with a
            // smaller key; if none is smaller, found ends at 0. Example: keys 2, 5, 9 and key 7
            // give found 2.
            for(int i = this.bucketCount - 1; i >= 0; i--) {
                if (this.buckets[i].key < key) {
                    found = i + 1;
                    break;
                }

                found = 0;
            }

            // A new bucket is built in the spare slot at bucketCount and, if it belongs before the
            // end, rotated into place by shifting later buckets up one; with keys 2, 5, 9 and new
            // key 7, bucket 9 moves to slot 3 and the new one takes slot 2.
            if (found == this.bucketCount || this.buckets[found].key != key) {
                this.ensureBucket(this.bucketCount, key);
                if (found < this.bucketCount) {
                    final Bucket move = this.buckets[this.bucketCount];
                    for(int i = this.bucketCount - 1; i >= found; i--)
                        this.buckets[i + 1] = this.buckets[i];
                    this.buckets[found] = move;
                }

                this.bucketCount++;
            }
        }

        this.lastIndex = found;
        return found;
    }

    /**
     * Insertion-sort step: entries whose low 16 type bits exceed the key's are shifted up from the
     * end, then the pair goes into the gap, e.g. types 3, 8 with key 5 become 3, 5, 8. An equal
     * type stops the shift, so the new pair lands after it. Both filters and total are updated.
     */
    private void insertEntry(int index, int key, Measurement value) {
        int i = this.buckets[index].count - 1;
        while (i >= 0) {
            if ((this.buckets[index].entries[i].getType() & 0xFFFF) > (key & 0xFFFF))
                this.buckets[index].entries[i].copyTo(this.buckets[index].entries[i + 1]);
            else
                break;
            i--;
        }

        this.buckets[index].count = this.buckets[index].count + 1;
        this.buckets[index].entries[i + 1].assign(key, value.duplicate());
        this.buckets[index].keyFilter.set(key);
        this.filter.set(key);
        this.total = this.total + 1;
    }

    /**
     * Releases the pool reference of a numeric value, then closes the gap by moving later entries
     * down one; the table-wide filter keeps its bit.
     */
    private void removeEntry(int index, int entry) {
        this.buckets[index].keyFilter.unset(this.buckets[index].entries[entry].getType());
        if (this.buckets[index].entries[entry].getValue().isNumeric()) this.owner.removeReference(this.buckets[index].entries[entry].getValue().duplicate());
        this.buckets[index].count = this.buckets[index].count - 1;
        for(int i = entry; i < this.buckets[index].count; i++)
            this.buckets[index].entries[i + 1].copyTo(this.buckets[index].entries[i]);
        this.total = this.total - 1;
    }

    /**
     * Reports the position through the one-element arrays. Buckets are tried in key order,
     * skipping those whose keyFilter lacks the type; within a bucket the cursor slot is checked
     * first, the scan then starts after it if its type is smaller and otherwise from 0, and stops
     * once types exceed the key. On a miss entry is -1 and bucket equals bucketCount.
     */
    private boolean findEntry(int key, int[] bucket, int[] entry) {
        for(bucket[0] = 0; bucket[0] < this.bucketCount; bucket[0]++) {
            if (this.buckets[bucket[0]].keyFilter.get(key)) {
                int from = 0;
                final int count = this.buckets[bucket[0]].count;
                final ValuePair[] items = this.buckets[bucket[0]].entries;
                entry[0] = this.buckets[bucket[0]].cursor;
                if (entry[0] < count) {
                    if ((items[entry[0]].getType() & 0xFFFF) == (key & 0xFFFF)) {
                        this.buckets[bucket[0]].cursor++;
                        return true;
                    } else if ((items[entry[0]].getType() & 0xFFFF) < (key & 0xFFFF)) from = entry[0] + 1;
                }

                for(entry[0] = from; entry[0] < count; entry[0]++) {
                    if ((items[entry[0]].getType() & 0xFFFF) == (key & 0xFFFF)) {
                        this.buckets[bucket[0]].cursor = entry[0] + 1;
                        return true;
                    } else if ((items[entry[0]].getType() & 0xFFFF) > (key & 0xFFFF)) break;
                }
            }
        }

        entry[0] = -1;
        return false;
    }

    /**
     * Types PackedFlags accepts are stored only as a flag, true when the value is nonzero.
     * Otherwise any existing entry is looked up: in an earlier bucket it wins and the new value is
     * dropped; in this bucket it is replaced; in a later bucket it is removed and the value is
     * inserted here.
     */
    private void putEntry(int index, int key, Measurement value) {
        if (PackedFlags.isValidIndex(key))
            this.buckets[index].hashes.setFlag(key, value.isNonZero());
        else {
            final int[] bucket = new int[] { 0 };
            final int[] entry = new int[] { 0 };
            boolean found = false;
            if (this.filter.get(key)) found = this.findEntry(key, bucket, entry);

            final int epos = entry[0];
            final int bpos = bucket[0];
            if (found) {
                if (bpos < index)
                    return;
                else if (bpos == index) {
                    // Replacing a numeric value gives back its pool reference; two special values
                    // are instead combined into one value of type code 16 holding the sum of their
                    // raw values, e.g. 2 and 3 give 5.
                    if (this.buckets[index].entries[epos].getValue().isNumeric())
                        this.owner.removeReference(this.buckets[index].entries[epos].getValue().duplicate());
                    else if (this.buckets[index].entries[epos].getValue().isSpecial() && value.isSpecial())
                        value = new Measurement((byte) 16, this.buckets[index].entries[epos].getValue().getRawIntValue() + value.getRawIntValue());
                    this.buckets[index].entries[epos].setValue(value.duplicate());
                    return;
                } else
                    this.removeEntry(bpos, epos);
            }

            this.insertEntry(index, key, value.duplicate());
        }
    }

    /**
     * Stores one value under bucket key theKey without adding a pool reference, unlike applyBlock
     * and applyArray.
     */
    final void setEntry(int theKey, int entry, Measurement value) {
        final int index = this.findOrAddBucket(theKey);
        this.putEntry(index, entry, value.duplicate());
    }

    /**
     * Merges a stored block's flags into the bucket, then puts each of its entries, adding a pool
     * reference for numeric values before putEntry runs.
     */
    final void applyBlock(int theKey, int cid) {
        final int index = this.findOrAddBucket(theKey);
        final ParsedRecord content = this.owner.getBlock(cid).getRecord();
        this.buckets[index].hashes.mergeFrom(content.getFlags().copy());
        final ValuePair[] items = content.getEntries();
        // A block with no entries contributes only its flags.
        if (items == null) return;
        for(ValuePair item : items) {
            if (item.getValue().isNumeric()) this.owner.addReference(item.getValue().duplicate());
            this.putEntry(index, item.getType(), item.getValue().duplicate());
        }
    }

    /**
     * Works like applyBlock but takes the flags and entries directly; each item is duplicated
     * before use.
     */
    final void applyArray(int theKey, PackedFlags hashes, ValuePair[] items) {
        final int index = this.findOrAddBucket(theKey);
        this.buckets[index].hashes.mergeFrom(hashes.copy());
        if (items == null) return;
        for(int i = 0; i < items.length; i++) {
            final ValuePair item = items[i].duplicate();
            if (item.getValue().isNumeric()) this.owner.addReference(item.getValue().duplicate());
            this.putEntry(index, item.getType(), item.getValue().duplicate());
        }
    }

    // merges the buckets into one array sorted by type, then resets the table
    final void exportTo(ValuePair[][] table, PackedFlags[] hashes, BitVector[] filter) {
        // Results go out through one-element arrays: hashes[0] gets a fresh PackedFlags merged
        // from every bucket, filter[0] must already hold an object to copy into, and table[0] gets
        // a new array of total entries, or null when total is 0.
        hashes[0] = new PackedFlags();
        this.filter.copyTo(filter[0]);
        for(int i = 0; i < this.bucketCount; i++)
            hashes[0].mergeFrom(this.buckets[i].hashes.copy());
        if (this.total != 0) {
            table[0] = (ValuePair[])Array.unboxing(Array.createInstance(TypeCast.getType(ValuePair.class), this.total));
            // A single bucket is already sorted, so its first total entries are copied as they
            // are.
            if (this.bucketCount == 1) {
                Array.copy(Array.boxing(this.buckets[0].entries), 0, Array.boxing(table[0]), 0, this.total);
            } else if (this.bucketCount == 2) {
                // Two buckets are merged as in merge sort: the smaller low-16-bit type goes first,
                // a tie takes the first bucket's entry, and once one side runs out the other
                // drains.
                int aff = 0;
                final ValuePair[] be1 = this.buckets[aff].entries;
                aff = 1;
                final ValuePair[] be2 = this.buckets[aff].entries;
                final int[] c = new int[] { 0, 0 };
                final int[] t = new int[] { this.buckets[0].count, this.buckets[1].count };
                int pos = 0;
                while (true) {
                    if (c[0] < t[0])
                        if (c[1] != t[1] && (be1[c[0]].getType() & 0xFFFF) > (be2[c[1]].getType() & 0xFFFF)) {
                            be2[c[1]++].copyTo(table[0][pos++]);
                            continue;
                        } else {
                            be1[c[0]++].copyTo(table[0][pos++]);
                            continue;
                        }
                    else if (c[1] < t[1]) {
                        be2[c[1]++].copyTo(table[0][pos++]);
                        continue;
                    }

                    break;
                }
            } else {
                // With three or more buckets, types 17 through 51 are looked up one by one in
                // ascending order, relying on findEntry's cursor; only types in that range are
                // written.
                int pos = 0;
                int key = 16;
                while ((key & 0xFFFF) < 51) {
                    key++;
                    final int[] bucket = new int[] { 0 };
                    final int[] entry = new int[] { 0 };
                    boolean found = false;
                    if (this.filter.get(key)) found = this.findEntry(key, bucket, entry);

                    if (found) this.buckets[bucket[0]].entries[entry[0]].copyTo(table[0][pos++]);
                }
            }
        } else
            table[0] = null;

        // Clearing last leaves the table empty for the next fill.
        this.clear();
    }

    /**
     * Sorted by key up to bucketCount; slots beyond it may hold older Bucket objects kept for
     * reuse.
     */
    private Bucket[] buckets;

    private int bucketCount;

    private int lastIndex;

    private int total;

    /**
     * Assigns the same buckets array to the target instead of copying it, so both share bucket
     * contents; the filter goes through BitVector.copyTo into the target's own filter.
     */
    public void copyTo(SortedEntryTable target) {
        target.owner = this.owner;
        this.filter.copyTo(target.filter);
        target.buckets = this.buckets;
        target.bucketCount = this.bucketCount;
        target.lastIndex = this.lastIndex;
        target.total = this.total;
    }

    public SortedEntryTable duplicate() {
        SortedEntryTable result = new SortedEntryTable();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    private boolean isSameAs(SortedEntryTable other) {
        return ObjectHelper.areEqual(other.owner, owner) && ObjectHelper.areEqual(other.filter, filter) && ObjectHelper.areEqual(other.buckets, buckets) && other.bucketCount == bucketCount && other.lastIndex == lastIndex && other.total == total;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + lastIndex;
        result = prime * result + Arrays.hashCode(buckets);
        result = prime * result + total;
        result = prime * result + ((filter == null) ? 0 : filter.hashCode());
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        result = prime * result + bucketCount;
        return result;
    }

    @Override
    public boolean equals(Object value) {
        assert value != null;
        if (ObjectHelper.referenceEquals(null, value)) return false;
        if (ObjectHelper.referenceEquals(this, value)) return true;
        if (!(value instanceof SortedEntryTable)) return false;

        return isSameAs((SortedEntryTable)value);
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((SortedEntryTable)target);
    }
}
