package com.aspose.email;

/**
 * Recognizes the 128-byte MacBinary header that can stand before the data of a Macintosh file.
 */
final class BinaryHeader
{
    static final int LENGTH = 128;

    private BinaryHeader()
    {
    }

    /**
     * Whether the buffer starts with a MacBinary header: zero bytes where the format keeps them,
     * a file name of 1 to 63 characters, and the header CRC (MacBinary II) or the MacBinary III
     * signature, or a zeroed tail (MacBinary I).
     */
    static boolean isHeader(byte[] buffer)
    {
        if (buffer == null || buffer.length < LENGTH)
            return false;
        // Bytes 0, 74 and 82 must be zero in any version of the header.
        if (buffer[0] != 0 || buffer[74] != 0 || buffer[82] != 0)
            return false;
        int nameLength = buffer[1] & 0xFF;
        if (nameLength < 1 || nameLength > 63)
            return false;
        // The stored CRC is big-endian at 124–125 and covers bytes 0–123. A stored 0 is never
        // taken as a match.
        int storedCrc = ((buffer[124] & 0xFF) << 8) | (buffer[125] & 0xFF);
        if (storedCrc != 0 && storedCrc == (Crc16.checksumWithPadding(buffer, 124) & 0xFFFF))
            return true;
        if (buffer[102] == 'm' && buffer[103] == 'B' && buffer[104] == 'I' && buffer[105] == 'N')
            return true;
        for (int i = 99; i < 126; i++)
        {
            if (buffer[i] != 0)
                return false;
        }
        return true;
    }
}
