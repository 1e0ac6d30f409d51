/*
 * Encodes and decodes pieces of DNS wire format: big-endian 16- and 32-bit integers,
 * length-prefixed labels and strings, and domain names that may contain compression pointers.
 * Readers take one-element int arrays for offset and remaining size, so they can advance the
 * caller's cursor in place. readName and readCompressedName follow pointers recursively. Each
 * pointer must point strictly before its own position and below the limit inherited from the
 * previous pointer, so a chain only moves backward and always ends. formatHexWords renders bytes
 * as dot-separated hexadecimal 16-bit words.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class DomainNameCodec {
    /// <summary>
    /// Formats the bytes as dot-separated hexadecimal 16-bit words.
    /// An odd length gets a zero high byte in the first word.
    /// </summary>
    static String formatHexWords(byte[] bytes){
        // One slot per word, rounding up: 3 bytes need 2 words.
        String [] arr= new String[Booleans.toInt32(Double.valueOf(IntMath.ceiling(bytes.length / 2.0)))];

        BinaryReader reader = new BinaryReader(new MemoryStream(bytes));
        int index = 0;
        // With an odd length, only the first word takes a single byte. For the bytes 0A 01 02, the
        // words are 0x000A and then 0x0102.
        boolean isOdd = bytes.length % 2 > 0;
        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            int valH;
            if (isOdd) {
                valH = 0;
                isOdd = false;
            } else {
                valH = (int) (reader.readByte());
            }

            int valL = (int) (reader.readByte());

            // Masking keeps each byte unsigned, so 0xFF adds 255 rather than -1.
            String s = Booleans.toString((((valH & 0xFF) << 8) | (valL & 0xFF)) & 0xFFFF, 16);
            arr[index++] = s;
        }
        return StringHelper.join(".", arr);
    }

    static class NameReaderDelegate {
        static String readNameAt(byte[] data, int[] dataOffset, int[] dataSize) {
            return DomainNameCodec.readName(data, dataOffset, dataSize);
        }
    }

    /**
     * Writes the value high byte first at the cursor and moves the cursor on by 2. Writing past
     * the array's end surfaces as an AsposeException.
     */
    static void writeUInt16(byte[] data, int[] dataOfs, int value){
        try
        {
            data[dataOfs[0]++] = (byte)(((value & 0xffff) >> 8) & 0xFF);
            data[dataOfs[0]++] = (byte)((value & 0xffff) & 0xFF);
        }
        catch (RuntimeException re)
        {
            throw new AsposeException(ByteStrings.decode(new byte []{}));
        }
    }

    /**
     * The result is one length byte followed by the label's encoded characters, in an array of
     * label.length() + 1 bytes. For example, "mail" gives 5 bytes, the first of which is 4.
     */
    static byte[] encodeLabel(String label) {
        byte[] result = new byte[label.length() + 1];
        BinaryWriter binaryWriter = new BinaryWriter(
                new MemoryStream(result));
        try {
            binaryWriter.writeByte((byte) label.length());
            byte[] charBytes = TextEncoding.getNameEncoding().getBytes(label);
            binaryWriter.writeBytes(charBytes);
        } finally {
            if (binaryWriter != null) {
                binaryWriter.dispose();
            }
        }
        return result;
    }

    private static String readPointerName(byte[] data, int[] dataOffset, int[] dataSize) {
        return readPointerName(data, dataOffset, dataSize, Integer.MAX_VALUE);
    }

    /**
     * Clears the top two bits of the 16-bit pointer to get an absolute offset, so C0 0C gives 12.
     * It rejects an offset that is not before the pointer or not below the limit. It then moves
     * the caller's cursor past the two pointer bytes and decodes the name at the target, passing
     * the target offset down as the new limit.
     */
    private static String readPointerName(byte[] data, int[] dataOffset, int[] dataSize, int pointerLimit) {
        int pointerPos = dataOffset[0];
        BinaryReader binaryReader = new BinaryReader(
                new MemoryStream(data, dataOffset[0], dataSize[0]));
        int offset;
        try {
            offset = (readUInt16(binaryReader) & 0xFFFF) & (~0xC000);
        } finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
        if (offset >= pointerPos || offset >= pointerLimit) {
            throw new AsposeException();
        }
        dataOffset[0] += 2;
        dataSize[0] -= 2;

        // continue at the pointer's offset with what remains from there to the end of the data
        int size = dataOffset[0] + dataSize[0] - offset;
        return readName(data, new int[]{offset}, new int[]{size}, offset);
    }

    /**
     * Consumes the count byte first. A count of 0 returns null, which marks the end of the name.
     * Otherwise the cursor moves past the count bytes, and those bytes are decoded as the label.
     */
    private static String readLabel(byte[] data, int[] dataOffset, int[] dataSize) {
        BinaryReader binaryReader = new BinaryReader(
                new MemoryStream(data, dataOffset[0], dataSize[0]));
        try {
            int count = binaryReader.readByte() & 0xFF;
            dataOffset[0]++;
            dataSize[0]--;
            if (count == 0) {
                return null;
            }

            dataOffset[0] += count;
            dataSize[0] -= count;
            byte[] bytes = binaryReader.readBytes(count);
            return TextEncoding.getNameEncoding().getString(bytes);
        } finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }

    static String readName(byte[] data, int[] dataOffset, int[] dataSize) {
        return readName(data, dataOffset, dataSize, Integer.MAX_VALUE);
    }

    private static String readName(byte[] data, int[] dataOffset, int[] dataSize, int pointerLimit) {
        BinaryReader binaryReader = new BinaryReader(
                new MemoryStream(data, dataOffset[0], dataSize[0]));
        try {
            TextBuilder nameBuilder = new TextBuilder();
            while (true) {
                // Either of the top two bits set counts as a pointer here, while
                // readCompressedName needs both.
                boolean isPointer = (((data[dataOffset[0]]) & 0xFF) & 0xC0) != 0;
                String label = isPointer
                        ? readPointerName(data, dataOffset, dataSize, pointerLimit)
                        : readLabel(data, dataOffset, dataSize);
                if (label != null) {
                    if (nameBuilder.getLength() != 0) {
                        nameBuilder.appendChar('.');
                    }
                    nameBuilder.append(label);
                    // After a pointer the loop stops, because the name at the pointer's target was
                    // already read through to its own end.
                    if (!isPointer) {
                        continue;
                    }
                }
                break;
            }
            return nameBuilder.toString();
        } finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }

    static void writeUInt16Stream(BinaryWriter data, int value) {
        data.writeByte((byte) ((((value & 0xFFFF) >> 8) & 0xFF)));
        data.writeByte((byte) ((value & 0xFFFF) & 0xFF));
    }

    /// <summary>Read an unsigned short.</summary>
    static int readUInt16(BinaryReader data) {
        // High byte first: 01 BB gives 443.
        int value = (((int) (data.readByte()) & 0xFF) << 8) + ((int) (data.readByte()) & 0xFF);
        return value & 0xFFFF;
    }

    static int readUInt16At(byte[] data, int[] dataOfs, int[] dataLeft) {
        BinaryReader binaryReader = new BinaryReader(
                new MemoryStream(data, dataOfs[0], dataLeft[0]));
        try {
            int value = readUInt16(binaryReader);
            dataOfs[0] += 2;
            dataLeft[0] -= 2;
            return value;
        } finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }

    static long readUInt32(BinaryReader data) {
        // The sum is computed as an int, so a first byte of 0x80 or more makes it negative.
        // Masking with 0xFFFFFFFFL restores the unsigned value, so FF FF FF FF gives 4294967295,
        // and 00 00 0E 10 gives 3600.
        long value = (((int) (data.readByte()) & 0xFF) << 24) + (((int) (data.readByte()) & 0xFF) << 16) +
                (((int) (data.readByte()) & 0xFF) << 8) + ((int) (data.readByte()) & 0xFF);
        return value & 0xFFFFFFFFL;
    }

    static long readUInt32At(byte[] data, int[] dataOfs, int[] dataLeft) {
        BinaryReader binaryReader = new BinaryReader(
                new MemoryStream(data, dataOfs[0], dataLeft[0]));
        try {
            long value = readUInt32(binaryReader);
            dataOfs[0] += 4;
            dataLeft[0] -= 4;
            return value;
        } finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }


    /// <summary>
    /// Read a compressed name.
    /// </summary>
    static String readCompressedName(byte[] data, int[] dataOfs, int[] dataLeft) {
        // Using data.length as the limit means the first pointer only has to point before itself.
        return readCompressedName(data, dataOfs, dataLeft, data.length);
    }

    private static String readCompressedName(byte[] data, int[] dataOfs, int[] dataLeft, int pointerLimit) {
        TextBuilder builder = new TextBuilder(255);
        while (true) {
            if ((((data[dataOfs[0]]) & 0xFF)) != 0) {
                // Both top bits set mark a pointer. The remaining 14 bits are the absolute offset:
                // C0 0C gives 12.
                if (((data[dataOfs[0]]) & 0xFF & 0xC0) == 0xC0) {
                    int pointerPos = dataOfs[0];
                    int ofs = (((data[dataOfs[0]++]) & 0xFF) & 0x3F) << 8 | ((data[dataOfs[0]++]) & 0xFF);
                    if (ofs >= pointerPos || ofs >= pointerLimit) {
                        throw new AsposeException();
                    }
                    dataLeft[0] -= 2;
                    int[] fofs = {ofs};
                    // The target is read through its own cursor, fofs, so the caller's cursor
                    // stays just after the two pointer bytes. The pointer ends the name, so the
                    // method returns at once.
                    builder.append(readCompressedName(data, fofs, dataLeft, ofs));
                    ofs = fofs[0];
                    return builder.toString();
                } else {
                    // Only the low six bits count as the label length, so 0x03 reads 3 bytes.
                    int len = ((data[dataOfs[0]]) & 0xFF & 0x3F);
                    dataOfs[0]++;
                    dataLeft[0]--;
                    builder.append(TextEncoding.getNameEncoding().getStringFrom(data, dataOfs[0], len));
                    dataOfs[0] += len;
                    dataLeft[0] -= len;
                    // A dot is added only when another label or pointer follows, so the name never
                    // ends with a dot.
                    if ((((data[dataOfs[0]]) & 0xFF)) != 0) {
                        builder.appendChar('.');
                    }
                }
            } else {
                // The zero terminator is consumed, leaving the cursor just after the name.
                if ((((data[dataOfs[0]]) & 0xFF)) == 0) {
                    dataOfs[0]++;
                    dataLeft[0]--;
                }
                break;
            }
        }
        return builder.toString();
    }

    /// <summary>Reads a length-prefixed string.</summary>
    static String readString(byte[] data, int[] dataOfs) {
        // Reads one length byte, decodes that many bytes and moves the cursor past them. A cursor
        // beyond the array's end surfaces as an AsposeException.
        String result = "";
        try {
            int len = ((data[dataOfs[0]++]) & 0xFF);
            result = TextEncoding.getNameEncoding().getStringFrom(data, dataOfs[0], len);
            dataOfs[0] += len;
        } catch (RuntimeException re) {
            throw new AsposeException();
        }
        return result;
    }
}
