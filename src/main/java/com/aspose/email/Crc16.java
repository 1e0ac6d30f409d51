/*
 * Computes CRC-16 values bit by bit, most significant bit first, in the augmented form: message
 * bits shift into the low end of the register, and the polynomial is applied when a set bit leaves
 * the top. Each update routine takes and returns the running register, so calls can be chained
 * over several pieces of data, and each bit step leaves the register within 16 bits. The packing
 * helpers write and read unsigned values in big-endian order.
 */
package com.aspose.email;

// CRC-16 helpers using the CCITT polynomial 0x1021, plus big-endian byte packing.
class Crc16 {
    /**
     * Shifts two zero bytes through the register, the same flush checksumWithPadding performs
     * after its data.
     */
    static int crc16OfZeroBytes(int sum) {
        return crc16(new byte[2], 0, 2, sum);
    }

    // Feeds the same byte into the register count times.
    static int feedBits(byte b, int count, int sum) {
        // For example, feedBits(b, 3, s) equals crc16 over the three bytes b, b, b starting from
        // s; a count of zero returns sum unchanged.
        for (long i = 0; i < count; i++) {
            byte l = b;
            for (long n = 0; n <= 7; n++) {
                long tempShort = sum & 0xffff & 0x8000;
                sum = ((sum & 0xffff) << 1) | ((l & 0xff) >> 7);
                if ((tempShort & 0xffff) != 0)
                    sum = (sum & 0xffff) ^ 0x1021;
                l = (byte) ((l & 0xff) << 1);
            }
        }
        return sum;
    }

    static int crc16(byte[] data, int offset, int count, int sum) {
        ArgumentChecks.notNull(data, ResourceStringDecoder.decode(new byte[]{}));
        // Processes data[offset] through data[offset + count - 1]; the caller must keep that range
        // inside the array.
        for (int i = offset; i < offset + count; i++) {
            byte l = data[i];
            for (int n = 0; n <= 7; n++) {
                long tempShort = sum & 0xffff & 0x8000;
                sum = ((sum & 0xffff) << 1) | ((l & 0xff) >> 7);
                if ((tempShort & 0xffff) != 0)
                    sum = (sum & 0xffff) ^ 0x1021;
                l = (byte) ((l & 0xff) << 1);
            }
        }
        return sum;
    }

    /**
     * Starts from zero, processes the first count bytes and then flushes with two zero bytes,
     * giving the same result as crc16(data, 0, count, 0) followed by crc16OfZeroBytes.
     */
    static int checksumWithPadding(byte[] data, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            byte l = data[i];
            for (int n = 0; n <= 7; n++) {
                long tempShort = sum & 0xffff & 0x8000;
                sum = ((sum & 0xffff) << 1) | ((l & 0xff) >> 7);
                if ((tempShort & 0xffff) != 0)
                    sum = (sum & 0xffff) ^ 0x1021;
                l = (byte) ((l & 0xff) << 1);
            }
        }
        // Shift two zero bytes through the register to flush it.
        for (int n = 0; n <= 1; n++) {
            for (int i = 0; i <= 7; i++) {
                long tempShort = sum & 0xffff & 0x8000;
                sum = (sum & 0xffff) << 1;
                if ((tempShort & 0xffff) != 0)
                    sum = (sum & 0xffff) ^ 0x1021;
            }
        }
        return sum;
    }

    /**
     * Writes the low 32 bits of v most significant byte first and returns the byte count; e.g.
     * 0x12345678 becomes 12 34 56 78.
     */
    static int writeUint32(byte[] toByteArray, int offset, long v) {
        toByteArray[offset] = (byte) (((v) & 0xff000000L) >> 24);
        toByteArray[1 + offset] = (byte) (((v) & 0xff0000L) >> 16);
        toByteArray[2 + offset] = (byte) (((v) & 0xff00L) >> 8);
        toByteArray[3 + offset] = (byte) ((v) & 0xffL);
        return 4;
    }

    static int writeUint16(byte[] toByteArray, int offset, int v) {
        toByteArray[offset] = (byte) (((v) & 0xffff & 0xff00) >> 8);
        toByteArray[1 + offset] = (byte) ((v) & 0xffff & 0xff);
        return 2;
    }

    /**
     * Assembles four bytes big-endian into a Java int, so values from 0x80000000 up come back
     * negative; e.g. FF FF FF FF gives -1.
     */
    static int readUint32(byte[] array, int offset) {
        return (int) ((((((((((((long) (array[offset] & 0xff)) << 8) & 0xffffffffL)
                | ((long) array[offset + 1] & 0xff))
                << 8) & 0xffffffffL)
                | ((long) array[offset + 2] & 0xff))
                << 8) & 0xffffffffL)
                | ((long) array[offset + 3] & 0xff)) & 0xffffffffL);
    }

    /**
     * Assembles two bytes big-endian into 0 to 65535; e.g. 01 02 gives 258.
     */
    static int readUint16(byte[] array, int offset) {
        return (int) ((((((long) (array[offset] & 0xff)) << 8) & 0xffffffffL)
                | ((long) array[offset + 1] & 0xff)) & 0xffffffffL);
    }
}
