/*
 * Points at one record of an ExpressionBuilder's context and moves values into it through the
 * builder's shared secondaryStack. writeEntry adds entries under bucket key 0 of that
 * SortedEntryTable, and flush exports the stack into the record at index, replacing its entries
 * and copying the merged flags and filter. Because exportTo clears the stack, whichever cursor of
 * the same builder flushes next receives everything written since the previous flush. Equality and
 * hashing use the builder reference and index.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class TableCursor extends Struct {
    private ExpressionBuilder table;

    public TableCursor() {
    }

    TableCursor(ExpressionBuilder value, int v) {
        this.table = value;
        this.index = v;
    }

    final void writeEntry(int entry, Measurement value) {
        // All entries share bucket key 0, so when only this method fills the stack, exportTo takes
        // its single-bucket path.
        this.table.secondaryStack.setEntry(0, entry, value.duplicate());
    }

    final void flush() {
        // The record's current fields are passed in one-element arrays because exportTo hands back
        // its results through them; afterwards they are written back into the record.
        ValuePair[][] temp = new ValuePair[][] { this.table.context.records[this.index].entries };
        PackedFlags[] hashes = new PackedFlags[] { this.table.context.records[this.index].flags };
        BitVector[] filter = new BitVector[] { this.table.context.records[this.index].filter };
        // If nothing was written since the last flush, exportTo sets the entries to null, so the
        // record's entries become null.
        this.table.secondaryStack.exportTo(temp, hashes, filter);
        this.table.context.records[this.index].entries = temp[0];
        // exportTo placed a fresh PackedFlags in hashes[0], so it is copied into the record's own
        // flags object rather than assigned.
        hashes[0].copyTo(this.table.context.records[this.index].flags);
        filter[0].copyTo(this.table.context.records[this.index].filter);
    }

    private int index;

    public void copyTo(TableCursor target) {
        target.table = this.table;
        target.index = this.index;
    }

    public TableCursor duplicate() {
        TableCursor result = new TableCursor();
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

    private boolean isSameAs(TableCursor other) {
        return ObjectHelper.areEqual(other.table, table) && other.index == index;
    }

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
        if (!(value instanceof TableCursor)) return false;

        return isSameAs((TableCursor)value);
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((TableCursor)target);
    }
}
