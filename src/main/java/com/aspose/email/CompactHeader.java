/*
 * Reads a block header from bytes: a 32-bit unsigned length at offset 0, the type at byte 4 and
 * the subtype at byte 5.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class CompactHeader extends BlockHeader {
    CompactHeader(byte[] bytes) {
        this.length = BitConverter.toUInt32(bytes, 0);
        this.type = bytes[4];
        this.subType = bytes[5];
    }

    long length;
    byte type;
    byte subType;
}
