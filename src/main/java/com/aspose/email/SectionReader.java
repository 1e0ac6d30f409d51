/*
 * Reads one compressed section in two steps. The constructor parses the 100-byte header, checks
 * and skips the compressed data while remembering where it starts, and reads the trailer.
 * readBlock later seeks back to that offset, so the stream it gets must still hold the data there;
 * it decompresses the data and walks its record, entry and index tables. Distinct ordinals and
 * lengths go into caller-owned lists, so several sections can fill them without duplicates.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class SectionReader
{
    private final SectionHeader header;

    private final int dataLength;

    private final long dataOffset;

    private final List<Integer> blockIds = new List<Integer>();

    private final List<ShortRecord> records = new List<ShortRecord>();

    private final List<RecordBase> entries = new List<RecordBase>();

    private ShortRecord firstRecord;

    private RecordBase firstEntry;

    SectionReader(BinaryReader reader)
    {
        //Section Header
        byte[] b = reader.readBytes(100);
        header = new SectionHeader(b);

        //Section data
        dataLength = reader.readInt32();
        dataOffset = reader.getBaseStream().getPosition();
        // Rejects a negative length or one longer than the bytes left; for example, with data
        // starting at 104 in a 1000-byte stream, at most 896 is allowed.
        if (dataLength < 0 || dataLength > reader.getBaseStream().getLength() - dataOffset)
            throw new IllegalArgumentException("Invalid section data length");
        // Origin 1 moves relative to the current position, landing just past the compressed data.
        reader.getBaseStream().seek(dataLength, 1);

        //Section Trailer
        reader.readSectionHeader();
        reader.readTrailer();
    }

    final void readBlock(BinaryReader reader, List<Long> sectionOffsets, List<Long> segmentLengths)
    {
        reader.getBaseStream().seek(dataOffset, 0);
        byte[] tmp = reader.readBytes(this.dataLength);
        long size = this.header.uncompressedSize;
        // Checks that the buffer fits in an int-sized array and can hold each table; for example,
        // 1000 records need 14000 bytes, so a size of 10000 fails. The counts are longs, so these
        // products cannot overflow.
        if (size < 0 || size > Integer.MAX_VALUE
                || this.header.recordCount * 14L > size
                || this.header.entryCount * 6L > size
                || this.header.indexCount * 20L > size)
            throw new IllegalArgumentException("Invalid section header");
        byte[] uncompressedBuffer = new byte[(int)size];
        LzfuDecoder.decompress(tmp, (long)tmp.length, uncompressedBuffer, this.header.uncompressedSize, 0L);
        BinaryReader r = new BinaryReader(new MemoryStream(uncompressedBuffer));
        try
        {
            // Record section: a skipped 4-byte value, one 10-byte first record, 21 more short
            // records, then recordCount 14-byte extended records.
            if (this.header.recordSectionSize > 0)
            {
                r.readInt32();
                byte[] b = r.readBytes(10);
                firstRecord = new ShortRecord(b);
                for (int i = 0; i < 21; i++)
                {
                    b = r.readBytes(10);
                    ShortRecord record = new ShortRecord(b);
                    records.addItem(record);
                }

                for (int i = 0; i < this.header.recordCount; i++)
                {
                    b = r.readBytes(14);
                    ExtendedRecord record = new ExtendedRecord(b);
                    // Adds only ordinals not already listed, keeping the shared list free of
                    // duplicates across records and sections.
                    if (!sectionOffsets.containsItem(record.ordinal))
                        sectionOffsets.addItem(record.ordinal);
                }

                // Jumps to absolute offset 8206 whatever recordCount was; the entry section is
                // read from there.
                r.getBaseStream().seek(4 + 8202L, 0);
            }
            // Entry section: a skipped 4-byte value, one 2-byte first entry, 32 more entries, then
            // entryCount 6-byte compact headers.
            if (this.header.indexSectionSize > 0)
            {
                r.readInt32();
                byte[] b = r.readBytes(2);
                firstEntry = new RecordBase(b);
                for (int i = 0; i < 32; i++)
                {
                    b = r.readBytes(2);
                    RecordBase entry = new RecordBase(b);
                    entries.addItem(entry);
                }

                for (int i = 0; i < this.header.entryCount; i++)
                {
                    b = r.readBytes(6);
                    CompactHeader compact = new CompactHeader(b);
                    if (!segmentLengths.containsItem(compact.length))
                        segmentLengths.addItem(compact.length);
                }

                r.getBaseStream().seek(16404L, 0);
            }
            // Index entries are read from wherever the stream stands: 16404 after an entry
            // section, 8206 after only a record section, or 0 otherwise. Each entry keeps its
            // first 4 bytes as a signed block id.
            if (this.header.indexCount > 0)
            {
                for (int i = 0; i < this.header.indexCount; i++)
                {
                    byte[] b = r.readBytes(20);
                    int num = BitConverter.toInt32(b, 0);
                    blockIds.addItem(num);
                }
            }
            // Reads and discards trailing blocks sized by the header, each clipped by available so
            // no read runs past the buffer.
            r.readBytes(available(r, this.header.reserved1));
            r.readBytes(available(r, this.header.extraC));
            r.readBytes(available(r, this.header.extraD));
            r.readBytes(available(r, this.header.extraE));
            r.readBytes(available(r, this.header.extraF));
        }
        finally
        {
            // Disposal runs even when parsing throws.
            if (r != null)
                r.dispose();
        }
    }

    /**
     * Clamps count to the bytes left and never below zero; for example, with length 100 and
     * position 90, a count of 20 gives 10 and a count of 5 gives 5.
     */
    private static int available(BinaryReader r, long count)
    {
        long left = r.getBaseStream().getLength() - r.getBaseStream().getPosition();
        return (int)Math.max(0L, Math.min(count, left));
    }

}
