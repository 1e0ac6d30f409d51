/*
 * Holds a list of keyed entries with a layout kind, a flag, a variant and a file range; the header
 * and marker sizes are derived from kind, flag and variant.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class EntryList
{
    // Fields
    private final IGenericList<KeyedEntry> entries = new List<KeyedEntry>();

    // Methods
    public EntryList(int kind, byte flag, int type)
    {
        this.variant = type;
        this.flag = flag;
        layout = new Layout();
        (getLayout()).setKind(kind);
    }

    public final Layout getLayout()
    {
        return layout;
    }

    private final Layout layout;

    public final byte getFlag()
    {
        return flag;
    }

    private final byte flag;

    public final byte getHeaderSize()
    {
        // Variant 0 gives 32 or 24, any other variant 16 or 12; the larger size needs kind other
        // than 0x80 and flag 0, so variant 0 with kind 0x80 gives 24.
        return (byte)(variant == 0 ? getLayout().getKind() != 0x80 && flag == 0 ? 32 : 24 : getLayout().getKind() != 0x80 && flag == 0 ? 16 : 12);
    }

    public final byte getMarkerSize()
    {
        // Same test as the header size, but kind 0x80 or a non-zero flag picks the larger value:
        // 20 instead of 15 for variant 0, 41 instead of 31 otherwise.
        return (byte)(variant == 0 ? getLayout().getKind() != 0x80 && flag == 0 ? 15 : 20 : getLayout().getKind() != 0x80 && flag == 0 ? 31 : 41);
    }

    private final int variant;


    public final byte getCount()
    {
        // Narrowed to a byte, so 128 or more entries wrap to negative values.
        return (byte)getEntries().size();
    }

    public final IGenericList<KeyedEntry> getEntries()
    {
        return entries;
    }

    public final FileLocation getRange()
    {
        return range;
    }

    public final void setRange(FileLocation value)
    {
        range = value;
    }

    private FileLocation range;

}
