/*
 * Converts RTF bodies to and from the compressed RTF layout: a 16-byte little-endian header
 * (compressed size, raw size, type, checksum) followed by a body. Compressed bodies are groups of
 * one control byte and up to eight items. Each item is a literal byte or a 2-byte reference into a
 * 4096-byte ring dictionary that starts filled with PREBUFFER. decompress and compress keep the
 * ring in step in the same way, so a reference the compressor emits reads back the same bytes.
 * serialize and convert are plain aliases of decompress.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NameHasher;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Compresses and decompresses RTF bodies in the compressed RTF format of MAPI
 * (a 16-byte header followed by LZ77 data over a 4096-byte dictionary).
 */
class BinaryConverter
{
    /**
     * Type values stored at header offset 8: one marks an LZ body and the other marks raw RTF
     * behind the header.
     */
    private static final int COMPRESSED = 0x75465A4C;
    private static final int UNCOMPRESSED = 0x414C454D;
    private static final int DICTIONARY_SIZE = 4096;
    /**
     * A reference keeps its length in 4 bits plus 2, so matches run from 2 to 17 bytes.
     */
    private static final int MAX_MATCH = 17;
    private static final byte[] PREBUFFER = TextEncoding.getAscii().getBytes(
            "{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript "
            + "\\fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0\r\n\\par "
            + "\\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx");

    /**
     * Decompresses compressed RTF data.
     */
    final byte[] decompress(byte[] data)
    {
        return decompress(data, Integer.MAX_VALUE);
    }

    /**
     * Decompresses compressed RTF data, stopping after maxLength bytes of output.
     */
    final byte[] decompress(byte[] data, int maxLength)
    {
        if (data == null)
            return null;
        if (data.length < 16)
            throw new ArgumentException("Compressed RTF data is too short.");
        int compSize = readInt(data, 0);
        int rawSize = readInt(data, 4);
        int compType = readInt(data, 8);
        // The size field counts the bytes after itself, so the data ends 4 bytes past it; for
        // example, compSize 112 gives end 116, which is 16 header bytes and 100 body bytes,
        // clipped to the array.
        int end = Math.min(data.length, compSize + 4);
        if (compType == UNCOMPRESSED)
        {
            // Raw data is copied as stored, capped by the raw size, the bytes present and
            // maxLength; a negative result becomes an empty array.
            int length = Math.min(Math.min(rawSize, end - 16), maxLength);
            byte[] result = new byte[Math.max(length, 0)];
            System.arraycopy(data, 16, result, 0, result.length);
            return result;
        }
        if (compType != COMPRESSED)
            throw new ArgumentException("Unknown compressed RTF type.");

        byte[] dictionary = new byte[DICTIONARY_SIZE];
        System.arraycopy(PREBUFFER, 0, dictionary, 0, PREBUFFER.length);
        int writePos = PREBUFFER.length;
        int limit = Math.min(rawSize, maxLength);
        // Output is sized from the declared raw size, so a body that ends early leaves fewer
        // bytes, and trim cuts the array to outPos.
        byte[] output = new byte[Math.max(limit, 0)];
        int outPos = 0;
        int inPos = 16;
        while (inPos < end && outPos < limit)
        {
            int control = data[inPos++] & 0xFF;
            for (int bit = 0; bit < 8 && inPos < end && outPos < limit; bit++)
            {
                // Control bits are read from the lowest up: 0 is a literal copied to output and
                // ring, 1 is a reference.
                if ((control & (1 << bit)) == 0)
                {
                    byte b = data[inPos++];
                    output[outPos++] = b;
                    dictionary[writePos] = b;
                    writePos = (writePos + 1) % DICTIONARY_SIZE;
                    continue;
                }
                // A reference needs two more bytes; if only one remains, decoding of this group
                // stops.
                if (inPos + 1 >= end)
                    break;
                // Big-endian 16 bits: the top 12 are the ring offset and the low 4 the length
                // minus 2; for example, bytes 0x12 0x34 give offset 0x123 (291) and length 6.
                int reference = ((data[inPos] & 0xFF) << 8) | (data[inPos + 1] & 0xFF);
                inPos += 2;
                int offset = reference >>> 4;
                int length = (reference & 0xF) + 2;
                // A reference to the current write position is the end marker that compress
                // writes.
                if (offset == writePos)
                    return trim(output, outPos);
                for (int i = 0; i < length && outPos < limit; i++)
                {
                    // Bytes are read while the ring is being written, so a reference that overlaps
                    // the write position repeats bytes just produced.
                    byte b = dictionary[(offset + i) % DICTIONARY_SIZE];
                    output[outPos++] = b;
                    dictionary[writePos] = b;
                    writePos = (writePos + 1) % DICTIONARY_SIZE;
                }
            }
        }
        return trim(output, outPos);
    }

    /**
     * Decompresses the stored RTF data of a property.
     */
    final byte[] serialize(byte[] data)
    {
        return decompress(data);
    }

    /**
     * Decompresses the stored RTF data of a property.
     */
    final byte[] convert(byte[] data)
    {
        return decompress(data);
    }

    /**
     * Compresses RTF data.
     */
    final byte[] compress(byte[] data)
    {
        if (data == null)
            return null;
        byte[] dictionary = new byte[DICTIONARY_SIZE];
        System.arraycopy(PREBUFFER, 0, dictionary, 0, PREBUFFER.length);
        int writePos = PREBUFFER.length;
        int dictionaryEnd = PREBUFFER.length;

        // Room for every byte as a literal, one control byte per eight items and the end marker;
        // grow keeps at least 3 bytes free after each item and 20 after each group.
        byte[] body = new byte[data.length + data.length / 8 + 16];
        int bodyPos = 0;
        int inPos = 0;
        boolean finished = false;
        while (!finished)
        {
            // The control byte's slot is kept and filled once the group's items are known.
            int controlPos = bodyPos++;
            int control = 0;
            for (int bit = 0; bit < 8; bit++)
            {
                // Once input runs out, a reference to writePos with length bits 0 is written,
                // which the decoder reads as the end; unused bits stay 0.
                if (inPos >= data.length)
                {
                    // the end marker is a reference to the current write position
                    control |= 1 << bit;
                    body[bodyPos++] = (byte) (writePos >>> 4);
                    body[bodyPos++] = (byte) ((writePos & 0xF) << 4);
                    finished = true;
                    break;
                }
                int bestLength = 0;
                int bestOffset = 0;
                int maxLength = Math.min(MAX_MATCH, data.length - inPos);
                // Only the filled part of the ring is searched, from its oldest byte up to
                // writePos; a longer match replaces the best, and the search stops at a
                // full-length match.
                for (int start = 0; start < dictionaryEnd; start++)
                {
                    int pos = (writePos - dictionaryEnd + start + DICTIONARY_SIZE) % DICTIONARY_SIZE;
                    int length = 0;
                    // A match stops at writePos, so no reference reads a byte the decoder has not
                    // written yet.
                    while (length < maxLength && dictionary[(pos + length) % DICTIONARY_SIZE] == data[inPos + length]
                            && (pos + length) % DICTIONARY_SIZE != writePos)
                        length++;
                    if (length > bestLength)
                    {
                        bestLength = length;
                        bestOffset = pos;
                        if (length == maxLength)
                            break;
                    }
                }
                // Single-byte matches go out as literals, since a reference costs two bytes and
                // encodes at least 2.
                if (bestLength > 1)
                {
                    control |= 1 << bit;
                    int reference = (bestOffset << 4) | (bestLength - 2);
                    body[bodyPos++] = (byte) (reference >>> 8);
                    body[bodyPos++] = (byte) reference;
                    for (int i = 0; i < bestLength; i++)
                    {
                        dictionary[writePos] = data[inPos++];
                        writePos = (writePos + 1) % DICTIONARY_SIZE;
                    }
                    // dictionaryEnd counts the filled ring bytes and stops at 4096, once the whole
                    // ring holds data.
                    dictionaryEnd = Math.min(dictionaryEnd + bestLength, DICTIONARY_SIZE);
                }
                else
                {
                    body[bodyPos++] = data[inPos];
                    dictionary[writePos] = data[inPos++];
                    writePos = (writePos + 1) % DICTIONARY_SIZE;
                    dictionaryEnd = Math.min(dictionaryEnd + 1, DICTIONARY_SIZE);
                }
                if (bodyPos + 3 > body.length)
                    body = grow(body);
            }
            body[controlPos] = (byte) control;
            if (bodyPos + 20 > body.length)
                body = grow(body);
        }

        byte[] result = new byte[16 + bodyPos];
        // The compressed size covers the 12 header bytes after this field plus the body, matching
        // the end that decompress computes.
        writeInt(result, 0, bodyPos + 12);
        writeInt(result, 4, data.length);
        writeInt(result, 8, COMPRESSED);
        System.arraycopy(body, 0, result, 16, bodyPos);
        // The checksum is the NameHasher hash of the body bytes only, stored at offset 12.
        writeInt(result, 12, (int) NameHasher.hash(java.util.Arrays.copyOf(body, bodyPos)));
        return result;
    }

    /**
     * Wraps RTF data in an uncompressed compressed-RTF header.
     */
    static byte[] wrapUncompressed(byte[] data)
    {
        if (data == null)
            return null;
        byte[] result = new byte[16 + data.length];
        // The same size rule as compress, with a zero checksum and the raw bytes as the body.
        writeInt(result, 0, data.length + 12);
        writeInt(result, 4, data.length);
        writeInt(result, 8, UNCOMPRESSED);
        writeInt(result, 12, 0);
        System.arraycopy(data, 0, result, 16, data.length);
        return result;
    }

    /**
     * Tells whether the data starts with a compressed RTF header.
     */
    static boolean isCompressedRtf(byte[] data)
    {
        if (data == null || data.length < 16)
            return false;
        // Only the type field is checked; the sizes are not compared with the array.
        int type = readInt(data, 8);
        return type == COMPRESSED || type == UNCOMPRESSED;
    }

    private static byte[] grow(byte[] buffer)
    {
        byte[] larger = new byte[buffer.length * 2 + 32];
        System.arraycopy(buffer, 0, larger, 0, buffer.length);
        return larger;
    }

    private static byte[] trim(byte[] buffer, int length)
    {
        // A full buffer is returned as is, without a copy.
        if (length == buffer.length)
            return buffer;
        byte[] result = new byte[length];
        System.arraycopy(buffer, 0, result, 0, length);
        return result;
    }

    private static int readInt(byte[] data, int offset)
    {
        // Little-endian: bytes 0x10 0x00 0x00 0x00 read as 16.
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)
                | ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24);
    }

    private static void writeInt(byte[] data, int offset, int value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }
}
