/*
 * Read-only view over an EntryTable that reports on the secondary entry at the table's
 * secondaryIndex and reads the table afresh on each call. It exposes the entry's code, byte value
 * and flag, and checks whether its first and second collections are empty. It also returns new
 * cursors bound to the table. Copies share the table reference, and equality and hashing depend
 * only on it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class ShortCursorView extends Struct
{
    private EntryTable source;

    public ShortCursorView() {}

    ShortCursorView(EntryTable source)
    {
        this.source = source;
    }

    /**
     * A default-constructed view has no table, so this query and the others throw
     * NullPointerException until a table is set.
     */
    final boolean hasValue()
    {
        return this.source.secondaryEntries[this.source.secondaryIndex].hasValue();
    }

    final short getCode()
    {
        return this.source.secondaryEntries[this.source.secondaryIndex].code;
    }

    final boolean isNotEmpty()
    {
        return !this.source.secondaryEntries[this.source.secondaryIndex].first.isEmpty();
    }

    /**
     * The cursor is bound to the table, not to this view, so it follows the table's own index.
     */
    final EntryTable.FirstCursor getFirstCursor()
    {
        return new EntryTable.FirstCursor(this.source);
    }

    final boolean isNotNull()
    {
        return !this.source.secondaryEntries[this.source.secondaryIndex].second.isEmpty();
    }

    final EntryTable.SecondCursor getSecondCursor()
    {
        return new EntryTable.SecondCursor(this.source);
    }


    final byte getByteValue()
    {
        return this.source.secondaryEntries[this.source.secondaryIndex].value;
    }

    /**
     * For example, with secondaryCount 3 and index 1, flags 0 then 0 give true and flags 0 then 5
     * give false; at index 2, a zero flag alone gives true.
     */
    final boolean isTerminal()
    {
        if (this.source.secondaryEntries[this.source.secondaryIndex].flag != 0)
        {
            return false;
        }

        // The entry at index plus one is read only when the current entry is not the last one
        // counted, so the read never goes past secondaryCount.
        if (this.source.secondaryCount != this.source.secondaryIndex + 1)
        {
            return this.source.secondaryEntries[this.source.secondaryIndex + 1].flag == 0;
        }

        return true;
    }

    final byte getFlag()
    {
        return this.source.secondaryEntries[this.source.secondaryIndex].flag;
    }
    public void copyTo(ShortCursorView target)
    {
        target.source = this.source;
    }

    public ShortCursorView copy()
    {
        ShortCursorView result = new ShortCursorView();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(ShortCursorView obj)
    {
        return ObjectHelper.areEqual(obj.source, this.source);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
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

        if (!(obj instanceof ShortCursorView))
        {
            return false;
        }

        return valueEquals((ShortCursorView) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((ShortCursorView) target);
    }
}
