/*
 * Read-only view of count characters of a shared array, starting at offset; get maps a view index
 * onto the array, and toString copies just that range.
 */
package com.aspose.email;

/**
 * A part of a character array: the array, the offset and the count of characters.
 */
final class CharArraySegment
{
    private final char[] array;
    private final int offset;
    private final int count;

    CharArraySegment(char[] array, int offset, int count)
    {
        this.array = array;
        this.offset = offset;
        this.count = count;
    }

    char[] getArray()
    {
        return array;
    }

    int getOffset()
    {
        return offset;
    }

    int getCount()
    {
        return count;
    }

    char get(int index)
    {
        // Bounds are checked against count, not the array, so get(count) throws even when the
        // array is longer.
        if (index < 0 || index >= count)
            throw new IndexOutOfBoundsException();
        return array[offset + index];
    }

    @Override
    public String toString()
    {
        return new String(array, offset, count);
    }
}
