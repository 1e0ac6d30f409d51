/*
 * Reads unsigned 32-bit fields from fixed positions in a byte array, each at offset 514 plus a
 * field-specific displacement.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderReader {
    private final byte[] data;
    // Fields are read as unsigned 32-bit values relative to this offset.
    private final int baseOffset = 514;
    
    HeaderReader(byte[] data) {
        this.data = data;
    }
    
    /**
     * Each readFieldN reads at baseOffset + N, with N written in hex in the body (0x28 = 40);
     * results are long so values above Integer.MAX_VALUE stay positive.
     */
    public final long readField40() {
        return BitConverter.toUInt32(data, baseOffset + 0x28);
    }
    public final long readField44() {
        return BitConverter.toUInt32(data, baseOffset + 0x2c);
    }
    public final long readField48() {
        return BitConverter.toUInt32(data, baseOffset + 0x30);
    }
    public final long readField52() {
        return BitConverter.toUInt32(data, baseOffset + 0x34);
    }
    public final long readField56() {
        return BitConverter.toUInt32(data, baseOffset + 0x38);
    }
    public final long readField60() {
        return BitConverter.toUInt32(data, baseOffset + 0x3c);
    }
    public final long readField64() {
        return BitConverter.toUInt32(data, baseOffset + 0x40);
    }
    public final long readField68() {
        return BitConverter.toUInt32(data, baseOffset + 0x44);
    }
    public final long readField104() {
        return BitConverter.toUInt32(data, baseOffset + 0x68);
    }
    public final long readField108() {
        return BitConverter.toUInt32(data, baseOffset + 0x6c);
    }
    public final long readField112() {
        return BitConverter.toUInt32(data, baseOffset + 0x70);
    }
    public final long readField116() {
        // The highest field starts at 514 + 116 = 630 and spans four bytes, so the array needs at
        // least 634 bytes for every reader to stay within bounds.
        return BitConverter.toUInt32(data, baseOffset + 0x74);
    }
}
