package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * A run of bytes inside a shared buffer (buffer, offset, length), with flag bits telling what
 * the bytes hold.
 */
class ByteChunk
{
    private final byte[] data;
    private final int offset;
    private final int length;
    /**
     * Flag bits of the run; runs merge only when these match.
     */
    private final long mask;

    ByteChunk()
    {
        this(new byte[0], 0, 0, 0L);
    }

    ByteChunk(String value)
    {
        this(TextEncoding.getAscii().getBytes(value));
    }

    ByteChunk(byte[] data)
    {
        this(data, 0, data.length, 0L);
    }

    ByteChunk(byte[] data, int offset, int length)
    {
        this(data, offset, length, 0L);
    }

    ByteChunk(byte[] data, int offset, int length, long mask)
    {
        // The array is kept, not copied, so later changes to it show through the run.
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.mask = mask;
    }

    final byte[] getData()
    {
        return data;
    }

    final int getOffset()
    {
        return offset;
    }

    final int getLength()
    {
        return length;
    }

    // hands back the buffer, with the offset and the length of the run in the pair
    final byte[] writeTo(IntPair pair)
    {
        pair.setFirst(offset);
        pair.setSecond(length);
        return data;
    }

    // whether the other run follows this one in the same buffer with the same flags
    final boolean isMergeableWith(ByteChunk other)
    {
        return other.data == data && other.offset == offset + length && other.mask == mask;
    }

    /**
     * Does not check that the runs are adjacent; call it only after isMergeableWith. The result
     * keeps this run's buffer, offset and flags.
     */
    final ByteChunk mergeWith(ByteChunk other)
    {
        return new ByteChunk(data, offset, length + other.length, mask);
    }

    // a run over a copy of the bytes
    final ByteChunk copyBytes()
    {
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        return new ByteChunk(copy, 0, length, mask);
    }

    @Override
    public String toString()
    {
        // Each byte is read as ASCII text.
        return TextEncoding.getAscii().getString(data, offset, length);
    }
}
