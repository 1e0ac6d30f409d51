/*
 * Keyed entry that points to a FileLocation, built either from a raw byte record or from a key and
 * an existing location.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class LocatedEntry implements KeyedEntry
{
    // Methods
    public LocatedEntry(byte[] data, int kind)
    {
        // Kind 0 reads a 24-byte record: an 8-byte key, an 8-byte slice id and a signed 8-byte
        // offset; any other kind reads 12 bytes as three unsigned 4-byte values at offsets 0, 4
        // and 8.
        if (kind == 0)
        {
            key = BitConverter.toUInt64(data, 0);
            setLocation(new FileLocation(BitConverter.toUInt64(data, 8), BitConverter.toInt64(data, 16), kind));
        }
        else
        {
            key = BitConverter.toUInt32(data, 0);
            setLocation(new FileLocation(BitConverter.toUInt32(data, 4), BitConverter.toUInt32(data, 8), kind));
        }
    }

    public LocatedEntry(long pid, FileLocation location)
    {
        this.key = pid;
        this.setLocation(location);
    }

    public final FileLocation getLocation()
    {
        return location;
    }

    public final void setLocation(FileLocation value)
    {
        location = value;
    }

    private FileLocation location;

    public final long getKey()
    {
        return key;
    }

    private long key;

    @Override
    public final int getType()
    {
        return 0;
    }

    @Override
    public final long getKeyValue()
    {
        return key;
    }

    @Override
    public final void setKeyValue(long value)
    {
        key = value;
    }

    @Override
    public final KeyedEntry copy()
    {
        // The copy has its own key field but shares this entry's FileLocation object.
        return new LocatedEntry(key, location);
    }

} //LocatedEntry
