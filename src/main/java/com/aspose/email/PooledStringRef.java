/*
 * A value-type handle to one entry of a PropertyTable, identified by index, that reads the entry's
 * name and manages its reference count. addRef and release adjust the count stored in the table
 * entry; when release takes it to zero, the table's freeString receives a copy of this handle, and
 * the handle's index becomes -1. Copies made by duplicate or copyTo share the same table and
 * index, and equality and hashing use exactly those two fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class PooledStringRef extends Struct {
    PropertyTable table;
    int index;

    public PooledStringRef() {
    }

    PooledStringRef(PropertyTable value, int v) {
        this.table = value;
        this.index = v;
    }

    final Measurement toValue() {
        return new Measurement((byte) 3, this.index);
    }

    final int getIndex() {
        return this.index;
    }

    /**
     * Reads straight from the table's entries array, so the index must be valid; after release
     * sets it to -1, this access would throw.
     */
    final String getName() {
        return this.table.entries[index].name;
    }

    final String value() {
        return getName();
    }

    // Integer.MAX_VALUE marks an entry that is never released
    final void addRef() {
        if (this.table.entries[this.index].refCount != Integer.MAX_VALUE) this.table.entries[this.index].refCount++;
    }

    /**
     * Example: a count of 1 drops to 0 and the entry is freed; a count of Integer.MAX_VALUE is
     * left as is. The copy passed to freeString is taken before index is reset, so it still names
     * the entry, and the reset happens whether or not anything was freed.
     */
    final void release() {
        if (this.table.entries[this.index].refCount != Integer.MAX_VALUE) {
            this.table.entries[this.index].refCount--;
            if (this.table.entries[this.index].refCount == 0) this.table.freeString(this.duplicate());
        }
        this.index = -1;
    }

    public void copyTo(PooledStringRef target) {
        target.table = this.table;
        target.index = this.index;
    }

    public PooledStringRef duplicate() {
        PooledStringRef result = new PooledStringRef();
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

    private boolean isSameAs(PooledStringRef other) {
        return ObjectHelper.areEqual(other.table, this.table) && other.index == this.index;
    }

    /**
     * Combines table and index just as isSameAs compares them, so equal handles hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object value) {
        assert value != null;
        if (ObjectHelper.referenceEquals(null, value)) return false;
        if (ObjectHelper.referenceEquals(this, value)) return true;
        if (!(value instanceof PooledStringRef)) return false;

        return isSameAs((PooledStringRef)value);
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((PooledStringRef)target);
    }
}
