/*
 * Holds one property entry's key, size, flags and kind, given either directly or unpacked from a
 * single 64-bit value.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PropertyEntry2 {
    private final long key;

    public final byte getKind() {
        return kind;
    }

    private final byte kind;


    public final byte getFlags() {
        return flags;
    }

    private final byte flags;


    public final int getSize() {
        return size;
    }

    private final int size;


    public final long getKey() {
        return key;
    }


    public PropertyEntry2(long key, int size, byte flags, byte kind) {
        this.key = key;
        this.size = size;
        this.flags = flags;
        this.kind = kind;
    }


    public PropertyEntry2(long value) {
        // The eight bytes split as bytes 0 to 3 for the key, 4 and 5 for the size, 6 for the flags
        // and 7 for the kind.
        byte[] bytes = BitConverter.getBytesUInt64(value);
        key = BitConverter.toUInt32(bytes, 0);
        size = BitConverter.toUInt16(bytes, 4);
        flags = bytes[6];
        kind = bytes[7];

    }


    public final int getLowWord() {
        // Keeps only the low 16 bits of the key, e.g. a key of 0x8104001F gives 0x001F.
        return (int) (((key & 0xFFFFFFFFL) & 0xFFFFL));
    }
}
