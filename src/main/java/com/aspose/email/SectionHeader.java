/*
 * Holds either a heading's type and text, or the parsed 100-byte header of a compressed section.
 * The byte constructor reads its fields in a fixed order, and SectionReader uses the resulting
 * sizes and counts to allocate, validate and walk the decompressed data.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class SectionHeader
{
    int version;

    long totalSize;

    /**
     * Byte size of the decompressed data; SectionReader allocates exactly this many bytes and
     * rejects values above Integer.MAX_VALUE.
     */
    long uncompressedSize;

    /**
     * Counts 14-byte extended records, while entryCount counts 6-byte compact headers and
     * indexCount counts 20-byte index entries.
     */
    long recordCount;

    long entryCount;

    long indexCount;

    /**
     * Together with extraC to extraF, a byte count that SectionReader reads and discards at the
     * end, clipped to what remains.
     */
    long reserved1;

    long reserved2;

    long extraA;

    long extraB;

    long extraC;

    long extraD;

    long extraE;

    long extraF;

    int headerFlags;

    long pageOffset;

    long pageSize;

    int codePage;

    long recordSectionSize;

    long indexSectionSize;

    int checkType;

    long timeStamp;

    long sequenceNumber;

    // the heading of an AMP accordion section (Section): its level, a SectionHeaderType, and its text
    private int type;
    private String value;

    SectionHeader(int type, String value)
    {
        this.type = type;
        this.value = value;
    }

    public final int getType()
    {
        return type;
    }

    public final String getValue()
    {
        return value;
    }

    /**
     * Fields are read back to back from offset 0; unsigned 32-bit values go into longs and 16-bit
     * ones into ints, so none turns negative.
     */
    SectionHeader(byte[] b)
    {
        int offset = 0;
        version = BitConverter.toUInt16(b, offset);
        offset += 2;
        totalSize = BitConverter.toUInt64(b, offset);
        offset += 8;
        uncompressedSize = BitConverter.toUInt32(b, offset);
        offset += 4;
        recordCount = BitConverter.toUInt32(b, offset);
        offset += 4;
        entryCount = BitConverter.toUInt32(b, offset);
        offset += 4;
        indexCount = BitConverter.toUInt32(b, offset);
        offset += 4;
        reserved1 = BitConverter.toUInt32(b, offset);
        offset += 4;
        reserved2 = BitConverter.toUInt32(b, offset);
        offset += 4;

        extraA = BitConverter.toUInt32(b, offset);
        offset += 4;
        extraB = BitConverter.toUInt32(b, offset);
        offset += 4;
        extraC = BitConverter.toUInt32(b, offset);
        offset += 4;
        extraD = BitConverter.toUInt32(b, offset);
        offset += 4;
        extraE = BitConverter.toUInt32(b, offset);
        offset += 4;
        extraF = BitConverter.toUInt32(b, offset);
        offset += 4;

        headerFlags = BitConverter.toUInt16(b, offset);
        offset += 2;

        pageOffset = BitConverter.toUInt32(b, offset);
        offset += 4;
        pageSize = BitConverter.toUInt32(b, offset);
        offset += 4;

        codePage = BitConverter.toUInt16(b, offset);
        offset += 2;

        recordSectionSize = BitConverter.toUInt32(b, offset);
        offset += 4;
        indexSectionSize = BitConverter.toUInt32(b, offset);
        offset += 4;

        // Bytes 78 to 85 are skipped unread, which puts checkType at 86 and ends sequenceNumber at
        // byte 100, the size SectionReader passes in.
        offset += 8;

        checkType = BitConverter.toUInt16(b, offset);
        offset += 2;
        timeStamp = BitConverter.toUInt32(b, offset);
        offset += 4;
        sequenceNumber = BitConverter.toUInt64(b, offset);
        offset += 8;
    }

}
