/*
 * Represents one TNEF attribute record and converts it to and from binary form. The reading
 * constructor reads kind, id, length and data, then a checksum when bytes remain. The value
 * constructor checks id and kind against their enums, and setValue derives the length and checksum
 * from the data. write emits the fields in the order the reading constructor reads them.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

final class TnefAttribute {

    public TnefAttribute(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        // Kind is read as an unsigned byte, 0 to 255.
        kind = reader.readByte() & 0xff;
        id = (int) (reader.readUInt32() & 0xffffffffL);
        length = reader.readInt32();
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // When the declared length exceeds the bytes left, only the remaining bytes are read: with
        // length 100 and 40 bytes left, 40 bytes are read.
        value = reader.readBytes(length > remaining ? (int) Math.max(remaining, 0L) : length);

        // The trailing checksum is optional on input; if the stream ends right after the data,
        // checksum stays 0.
        if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            checksum = reader.readUInt16();
        }
    }

    public TnefAttribute(int id, int kind, byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        if (com.aspose.email.system.Enum.isDefined(TypeCast.toType(NamedPropertyIds.class), id) == false) {
            throw new InvalidEnumArgumentException(zblb.a(new byte[]{}));
        }
        if (com.aspose.email.system.Enum.isDefined(TypeCast.toType(PropertySetKind.class), kind) == false) {
            throw new InvalidEnumArgumentException(zblb.a(new byte[]{}));
        }

        this.id = id;
        this.kind = kind;

        setValue(value);
    }

    public final int getId() {
        return id;
    }

    public final byte[] getValue() {
        return value;
    }

    public final int getKind() {
        return kind;
    }

    // the names the document reader gives the id, the level (kind) and the data
    final int getAttributeId() {
        return getId();
    }

    final int getLevel() {
        return getKind();
    }

    final byte[] getData() {
        return getValue();
    }

    final void setData(byte[] value) {
        setValue(value);
    }

    public final void setValue(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        this.value = value;

        length = value.length;
        // The checksum is the sum of the unsigned bytes modulo 65536, and b & 0xFF keeps bytes
        // above 0x7F from counting as negative. For the bytes 0x01 and 0xFF it is 1 + 255 = 256.
        long sum = 0;

        for (final byte b : value) {
            sum += b & 0xFF;
        }
        checksum = (int) (sum % 65536L);
    }

    public final void write(BinaryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        // Kind byte, 32-bit id, 32-bit length, data, then a 16-bit checksum.
        writer.writeByte((byte) kind);
        writer.writeUInt32((long) id);

        writer.writeInt32(length);
        writer.writeBytes(value);
        writer.writeUInt16(checksum);
    }

    private final int id;
    private byte[] value;
    private int length;
    private int checksum;
    private final int kind;
}
