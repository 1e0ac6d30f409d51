package com.aspose.email;

/**
 * Decompresses LZFu (compressed RTF) data into a caller's buffer; the work is done by
 * {@link BinaryConverter}. The source may start with the 16-byte compressed-RTF header or be the
 * bare compressed stream that follows it.
 */
class LzfuDecoder
{
    private static final int COMPRESSED = 0x75465A4C;

    private LzfuDecoder()
    {
    }

    /**
     * Decompresses srcLength bytes of src, starting at srcOffset, into dst (at most dstLength bytes).
     * Returns the number of bytes written.
     */
    static long decompress(byte[] src, long srcLength, byte[] dst, long dstLength, long srcOffset)
    {
        int offset = (int) srcOffset;
        // This is clamped so that a srcLength past the end of src reads only the bytes that are
        // there.
        int length = (int) Math.min(srcLength, (long) src.length - offset);
        // dst's own size caps the output, whatever dstLength says.
        int maxLength = (int) Math.min(dstLength, (long) dst.length);
        byte[] data = copy(src, offset, length);
        if (!BinaryConverter.isCompressedRtf(data))
        {
            // bare stream: give it the header the converter reads
            data = new byte[16 + length];
            // The size field counts the 12 header bytes after it plus the data: 100 bytes give
            // 112.
            writeInt(data, 0, length + 12);
            writeInt(data, 4, maxLength);
            // Written little-endian, this gives bytes 4C 5A 46 75, the "LZFu" magic. The field at
            // 12 stays zero.
            writeInt(data, 8, COMPRESSED);
            System.arraycopy(src, offset, data, 16, length);
        }
        byte[] result = new BinaryConverter().decompress(data, maxLength);
        // Only result.length bytes are written; the rest of dst is left as it was.
        System.arraycopy(result, 0, dst, 0, result.length);
        return result.length;
    }

    private static byte[] copy(byte[] src, int offset, int length)
    {
        // A whole-array request returns src itself, not a copy.
        if (offset == 0 && length == src.length)
            return src;
        byte[] result = new byte[length];
        System.arraycopy(src, offset, result, 0, length);
        return result;
    }

    private static void writeInt(byte[] data, int offset, int value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }
}
