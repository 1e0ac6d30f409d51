/*
 * Read-only view over an EntryTable that reports on the primary entry chosen by the table's
 * primaryIndex. Each query indexes primaryEntries afresh on every call. As a result, the view
 * follows the table as its index changes and holds no state beyond the table reference. Copies
 * share the same table, and equality and hashing depend only on the referenced table.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CursorView extends Struct
{
    private EntryTable source;

    public CursorView() {}

    CursorView(EntryTable source)
    {
        this.source = source;
    }


    /**
     * A default-constructed view has no table, so this query and the others throw
     * NullPointerException until a table is set.
     */
    final boolean hasCurrent()
    {
        return this.source.primaryEntries[this.source.primaryIndex].hasCurrent();
    }


    final boolean hasNext()
    {
        return this.source.primaryEntries[this.source.primaryIndex].hasNext();
    }


    final boolean isLast()
    {
        return this.source.primaryEntries[this.source.primaryIndex].isLast();
    }


    final int getIndex()
    {
        return this.source.primaryEntries[this.source.primaryIndex].index;
    }

    final boolean hasMore()
    {
        // True when the entry's start collection is not empty; isClosed tests the end collection
        // the same way.
        return !this.source.primaryEntries[this.source.primaryIndex].start.isEmpty();
    }


    /**
     * The cursor returned is bound to the table, not to this view, so it reads whatever entry the
     * table selects at that moment.
     */
    final EntryTable.StartCursor getStartCursor()
    {
        return new EntryTable.StartCursor(this.source);
    }


    final boolean isClosed()
    {
        return !this.source.primaryEntries[this.source.primaryIndex].end.isEmpty();
    }


    final EntryTable.EndCursor getEndCursor()
    {
        return new EntryTable.EndCursor(this.source);
    }

    public void copyTo(CursorView target)
    {
        target.source = this.source;
    }

    public CursorView copy()
    {
        CursorView result = new CursorView();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(CursorView obj)
    {
        return ObjectHelper.areEqual(obj.source, this.source);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With result fixed at 1, this is 31 plus the table's hash, or 31 when there is no table.
        return prime * result + (source == null ? 0 : source.hashCode());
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

        if (!(obj instanceof CursorView))
        {
            return false;
        }

        return this.valueEquals((CursorView) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((CursorView) target);
    }
}
