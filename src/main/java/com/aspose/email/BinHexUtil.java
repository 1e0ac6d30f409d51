package com.aspose.email;

/**
 * The CRC-16 (CCITT) and the big-endian numbers of BinHex data; the work is done by Crc16.
 */
final class BinHexUtil
{
    private BinHexUtil()
    {
    }

    // the CRC of the first length bytes, flushed with two zero bytes
    static int computeCrc(byte[] data, int length)
    {
        return Crc16.checksumWithPadding(data, length);
    }

    // feeds the byte count times into the CRC
    static int updateCrc(byte value, int count, int crc)
    {
        return Crc16.feedBits(value, count, crc);
    }

    // flushes the CRC with two zero bytes
    static int finishCrc(int crc)
    {
        return Crc16.crc16OfZeroBytes(crc);
    }

    /**
     * Every member forwards unchanged to Crc16, so behaviour on short arrays or out-of-range
     * offsets is that of Crc16.
     */
    static int readUInt16(byte[] data, int offset)
    {
        return Crc16.readUint16(data, offset);
    }

    static int readUInt32(byte[] data, int offset)
    {
        return Crc16.readUint32(data, offset);
    }

    static int writeUInt16(byte[] data, int offset, int value)
    {
        return Crc16.writeUint16(data, offset, value);
    }

    /**
     * The value is a long so unsigned 32-bit numbers up to 0xFFFFFFFF fit in the argument.
     */
    static int writeUInt32(byte[] data, int offset, long value)
    {
        return Crc16.writeUint32(data, offset, value);
    }
}
