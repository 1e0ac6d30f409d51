/*
 * Reads, writes and converts one property value made of a 16-bit type code, a 16-bit identifier,
 * an optional named-property header and a payload whose layout the type code selects. The
 * BinaryReader constructor parses that layout into the fields, and the MapiProperty constructor
 * fills the same fields from an in-memory property. write emits the layout again, and
 * toMapiProperty turns the fields back into a property. All of them share the values list, which
 * holds one boxed element per decoded scalar, and one per element for the array types that carry
 * the 0x1000 bit. String and binary blocks are padded to four-byte boundaries by readPadding and
 * writePadding.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class MapiPropertyValue {
    /**
     * The type code, kept as the low 16 bits of the tag; every switch in this class branches on
     * it, and an unknown code makes the constructors and write throw.
     */
    private final int dataType;
    /**
     * Boxed payload elements; write and toMapiProperty cast each element to the class the reading
     * side stored, so the element types must match dataType.
     */
    private final List<Object> values = new List<Object>();
    /**
     * The reader constructor masks this to 0..65535; a value of 32768 or more means a
     * named-property header (guid, kind, name or id) follows it in the stream.
     */
    private final long identifier;
    /**
     * In the stream form, 1 means the header carries a string name, held in name; any other value
     * means a numeric id, held in propertyId.
     */
    private int kind;
    /**
     * Stays an empty Guid unless a named header is read or copied from a MapiNamedProperty.
     */
    private Guid guid = new Guid();
    private long propertyId;
    private String name;
    /**
     * May be null; getEncoding then falls back to the default, and only the 8-bit string types use
     * it.
     */
    private TextEncoding encoding;

    /**
     * Expects the reader at a type code and consumes exactly one value including its padding, so
     * repeated calls walk a sequence of values; extended selects the wider layout with 32-bit
     * lengths and four-byte padding.
     */
    public MapiPropertyValue(BinaryReader reader, TextEncoding encoding, boolean extended) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        this.encoding = encoding;
        this.dataType = reader.readUInt16();
        // The mask turns the signed 16-bit read into an unsigned value: a raw -32768 becomes
        // 32768, which then takes the named-header branch.
        this.identifier = (long) (reader.readInt16() & 65535);

        // named properties carry their property set and name id or string name
        if ((identifier & 4294967295L) >= 32768L) {
            this.guid = new Guid(reader.readBytes(16));
            this.kind = reader.readInt32();

            if (kind == 1) {
                int length = reader.readInt32();
                // The stored length counts a two-byte terminator that the decode leaves out; for
                // the name "ab" the length is 6, 4 bytes are decoded and readPadding skips 2 more
                // to reach 8.
                this.name = TextEncoding.getUnicode().decode(readBlock(reader, length), 0, length - 2);
                readPadding(reader, length, 4);
            } else {
                // Eight bytes, matching the long that write emits for numeric ids.
                this.propertyId = reader.readInt64Value();
            }
        }

        switch (this.dataType) {
            // These two type codes have no payload, so values stays empty.
            case 0x00000000:
            case 0x00000001: {
                break;
            }
            case 0x00000002: {
                // The 16-bit value is followed by two filler bytes, keeping the payload at four
                // bytes.
                this.values.addItem(reader.readUInt16());
                reader.readUInt16();
                break;
            }
            case 0x00000003: {
                this.values.addItem(reader.readInt32());
                break;
            }
            case 0x00000004: {
                this.values.addItem(reader.readFloat());
                break;
            }
            case 0x00000005:
            case 0x00000007: {
                this.values.addItem(reader.readDouble());
                break;
            }
            // The three 64-bit types are stored as raw longs; for 0x0040 toMapiProperty later
            // treats the long as ticks added to a 1601 base date.
            case 0x00000006:
            case 0x00000014:
            case 0x00000040: {
                this.values.addItem(reader.readInt64());
                break;
            }
            case 0x0000000a: {
                Assertions.checkWithMessage(false,
                                            ByteStrings.decode(new byte[] {}));
                break;
            }
            case 0x0000000b: {
                // Any nonzero 16-bit value becomes true; only the extended layout has two more
                // filler bytes after it.
                this.values.addItem(reader.readUInt16() > 0);
                if (extended) {
                    reader.readUInt16();
                }
                break;
            }
            // Extended form: an int32 that is skipped, an int32 length, the bytes, then padding to
            // four, so 5 bytes of data are followed by 3 skipped bytes; compact form: a 16-bit
            // length and no padding.
            case 0x0000000d:
            case 0x00000102: {
                int length;
                if (extended) {
                    reader.readInt32();
                    length = reader.readInt32();
                } else {
                    length = reader.readUInt16();
                }

                this.values.addItem(readBlock(reader, length));
                if (extended) {
                    readPadding(reader, length, 4);
                }
                break;
            }
            // The 8-bit string always uses the int32 prefix, int32 length and padding, whatever
            // extended says; the length counts a one-byte terminator that is not decoded.
            case 0x0000001e: {
                reader.readInt32();
                int strLength = reader.readInt32();
                this.values.addItem(getEncoding().decode(readBlock(reader, strLength), 0, strLength - 1));
                readPadding(reader, strLength, 4);
                break;
            }

            // Unlike the other Unicode paths, all length bytes are decoded, and NUL characters are
            // then trimmed off by StringHelper.trim; an empty string is stored unchanged.
            case 0x0000001f: {
                int length;
                if (extended) {
                    reader.readInt32();
                    length = reader.readInt32();
                } else {
                    length = reader.readUInt16();
                }

                String s = TextEncoding.getUnicode().decode(readBlock(reader, length), 0, length);
                if (!StringHelper.areEqual(s, "")) {
                    this.values.addItem(StringHelper.trim(s, new char[] { (char) 0x00 }));
                } else {
                    this.values.addItem(s);
                }

                if (extended) {
                    readPadding(reader, length, 4);
                }
                break;
            }
            case 0x00000048: {
                this.values.addItem(new Guid(reader.readBytes(16)));
                break;
            }
            // Padding is worked out from the byte size, so an odd count leaves two bytes to skip:
            // 3 elements are 6 bytes, and 2 more bytes are read.
            case 0x00001002: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    this.values.addItem(reader.readUInt16());
                }

                readPadding(reader, length * 2, 4);
                break;
            }
            // Elements of four or more bytes keep the stream aligned, so this and the later
            // fixed-size arrays read no padding.
            case 0x00001003: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    this.values.addItem(reader.readInt32());
                }
                break;
            }
            case 0x00001004: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    this.values.addItem(reader.readFloat());
                }
                break;
            }
            case 0x00001005:
            case 0x00001007: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    this.values.addItem(reader.readDouble());
                }
                break;
            }
            case 0x00001006:
            case 0x00001014:
            case 0x00001040: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    this.values.addItem(reader.readInt64());
                }
                break;
            }
            // Each element carries its own int32 length and padding; unlike the single 8-bit
            // string there is no leading int32 to skip.
            case 0x0000101E: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    int strLength = reader.readInt32();
                    this.values.addItem(getEncoding().decode(readBlock(reader, strLength), 0, strLength - 1));
                    readPadding(reader, strLength, 4);
                }
                break;
            }
            case 0x0000101F: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    int strLength = reader.readInt32();
                    // Each length counts the two-byte terminator, which is dropped from the
                    // decode.
                    this.values.addItem(TextEncoding.getUnicode().decode(readBlock(reader, strLength), 0, strLength - 2));
                    readPadding(reader, strLength, 4);
                }
                break;
            }
            case 0x00001048: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    this.values.addItem(new Guid(reader.readBytes(16)));
                }
                break;
            }
            case 0x00001102: {
                int length = reader.readInt32();

                for (int j = 0; j < length; j++) {
                    int strLength = reader.readInt32();
                    // Each binary element is length-prefixed and padded to four bytes on its own.
                    this.values.addItem(readBlock(reader, strLength));
                    readPadding(reader, strLength, 4);
                }
                break;
            }
            default:
                // Type codes not listed above are rejected, which leaves the reader in the middle
                // of the value.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Builds the same fields from an existing property; when getData() is null no payload is
     * copied and values stays empty, but the named-property details are still taken.
     */
    public MapiPropertyValue(MapiProperty property, MapiMessageItemBase base) {
        ArgumentChecks.checkNotNull(property, ByteStrings.decode(new byte[] {}));
        dataType = property.getDataType();
        identifier = property.getIdentifier();

        if (property.getData() != null) {
            switch (property.getDataType()) {
                case 0x00000002: {
                    values.addItem(property.getShort());
                    break;
                }
                case 0x00000003: {
                    values.addItem(property.getInt32());
                    break;
                }
                case 0x00000004: {
                    values.addItem(property.getFloat());
                    break;
                }
                case 0x00000005: {
                    values.addItem(property.getDouble());
                    break;
                }
                case 0x0000000a: {
                    break;
                }
                case 0x0000000b: {
                    values.addItem(property.getBoolean());
                    break;
                }
                case 0x0000000d: {
                    // For type 0x000d the property must be a MapiObjectProperty, or this cast
                    // throws.
                    MapiObjectProperty property1 = (MapiObjectProperty) property;
                    // An embedded message is extracted, given a copy of the base item's
                    // named-property mapping, and written with writeTnef into memory; those bytes
                    // become the value, while other object data is taken as it is.
                    if (property1.isOutlookMessage()) {
                        // base may be an item other than a MapiMessage; message is then null and
                        // extraction gets a null message source.
                        MapiMessage message = TypeCast.as(base, MapiMessage.class);
                        MapiMessage message1 = MapiMessage.extractEmbeddedMessage(property1, message == null ? null : message.getMessageSource());
                        if (base != null) {
                            message1.setNamedPropertyMapping(base.getNamedPropertyMapping().copy());
                        }

                        MemoryStream stream = new MemoryStream();
                        try {
                            message1.writeTnef(stream);

                            byte[] copy =
                                    ByteArrays.concat((new byte[] { }),
                                                      stream.toArray());
                            byte[] bs = copy;
                            values.addItem(bs);
                        } finally {
                            if (stream != null) {
                                stream.dispose();
                            }
                        }
                    } else {
                        byte[] copy =
                                ByteArrays.concat((new byte[] { }),
                                                  property.getData());
                        byte[] bs = copy;
                        values.addItem(bs);
                    }
                    break;
                }
                case 0x00000014: {
                    values.addItem(property.getLong());
                    break;
                }
                // Both string types take getString here; the encoding is applied only later by
                // write or toMapiProperty.
                case 0x0000001f: {
                    values.addItem(property.getString());
                    break;
                }
                case 0x0000001e: {
                    values.addItem(property.getString());
                    break;
                }
                case 0x00000040: {
                    // The date is stored as a file-time long, the same form the reader constructor
                    // reads for this type.
                    values.addItem(property.getFileTimeValue().toFileTime());
                    break;
                }
                case 0x00000048: {
                    values.addItem(new Guid(property.getData()));
                    break;
                }
                case 0x00000102: {
                    values.addItem(property.getData());
                    break;
                }
                case 0x00001002: {
                    if (property.getData() != null) {
                        // Two bytes per element, and a trailing odd byte is dropped: 5 data bytes
                        // give 2 elements.
                        int count = property.getData().length / 2;
                        for (int j = 0; j < count; j++) {
                            values.addItem(BitConverter.toInt16(property.getData(), j * 2));
                        }
                    }

                    break;
                }
                case 0x00001003: {
                    if (property.getData() != null) {
                        // Four bytes per element; any remainder below 4 bytes is dropped.
                        int count = (property.getData().length / 4);
                        for (int j = 0; j < count; j++) {
                            values.addItem(BitConverter.toInt32(property.getData(), j * 4));
                        }
                    }

                    break;
                }
                case 0x0000101f: {
                    // The multi-value entries are added one by one, so values holds the elements
                    // and not the list itself.
                    for (Object o1 : property.getMVEntries()) {
                        values.addItem(o1);
                    }

                    break;
                }
                case 0x0000101E: {
                    for (Object o1 : property.getMVEntries()) {
                        values.addItem(o1);
                    }

                    break;
                }
                case 0x00001040: {
                    // Each 8-byte slice is wrapped in a temporary MapiProperty so that
                    // getFileTimeValue can convert it; 24 data bytes give 3 longs.
                    for (int j = 0; j < property.getData().length; j += 8) {
                        byte[] buffer = new byte[8];
                        Array.copy(Array.boxing(property.getData()),
                                   j, Array.boxing(buffer), 0, 8);
                        byte[] bs = buffer;
                        MapiProperty property1 = new MapiProperty(0x0001L, bs);

                        Object o;
                        o = property1.getFileTimeValue().toFileTime();
                        values.addItem(o);
                    }

                    break;
                }
                case 0x00001048: {
                    if (property.getData() != null) {
                        Guid guid;
                        byte[] buffer = new byte[16];
                        byte[] bs = buffer;
                        // Sixteen bytes per Guid, and trailing bytes below 16 are dropped.
                        int count = property.getData().length / 16;

                        for (int j = 0; j < count; j++) {
                            Array.copy(Array.boxing(property.getData()),
                                       j * 16, Array.boxing(bs), 0, 16);
                            guid = new Guid(bs);
                            values.addItem(guid);
                        }
                    }

                    break;
                }
                case 0x00001102: {
                    for (Object o1 : property.getMVEntries()) {
                        values.addItem(o1);
                    }

                    break;
                }
                default:
                    // Type codes without a case here, such as 0x0006 or 0x1004, are rejected, but
                    // only when the property has data.
                    throw new ArgumentOutOfRangeException();
            }
        }

        // Only a MapiNamedProperty supplies guid, kind and name; for any other property kind stays
        // 0 and guid stays empty.
        MapiNamedProperty property1 = TypeCast.as(property, MapiNamedProperty.class);

        if (property1 != null) {
            property1.getPropertySet().copyTo(guid);
            kind = property1.getKind();
            // Here kind 0 means a numeric id parsed from the name id text, and any other kind
            // keeps the text as name; write treats kind 1 as a name and anything else as an id.
            if (kind == 0) {
                propertyId = NumberParser.createNameId(property1.getNameId(), 0x203);
            } else {
                name = property1.getNameId();
            }
        }
    }


    public final int getDataType() {
        return dataType;
    }


    public final List<Object> getValues() {
        return values;
    }


    public final long getIdentifier() {
        return identifier;
    }


    /**
     * The identifier fills the high 16 bits and the type code the low 16; identifier 0x8001 with
     * type 0x001F gives 0x8001001F, and the mask keeps the result an unsigned 32-bit value inside
     * the long.
     */
    public final long getPropertyTag() {
        return (identifier << 16) & 4294967295L | dataType & 4294967295L;
    }


    final Guid getGuid() {
        return guid;
    }


    final long getPropertyId() {
        return propertyId;
    }


    public final String getName() {
        return name;
    }


    /**
     * Falls back to the default encoding whenever none was given, which includes every value built
     * by the MapiProperty constructor, because that constructor never sets encoding.
     */
    final TextEncoding getEncoding() {
        TextEncoding enc = this.encoding;
        if (enc == null) {
            enc = EncodingHelper.getDefaultEncoding();
        }
        return enc;
    }

    // skips the bytes that pad value up to a multiple of align
    private void readPadding(BinaryReader reader, int value, int align) {
        // With value 6 and align 4 the remainder is 2, so 2 bytes are skipped; with value 8
        // nothing is read.
        int remainder = value % align;
        if (remainder > 0) {
            int length = align - remainder;
            reader.readBytes(length);
        }
    }

    // reads length bytes in pieces so that storage grows only with the data actually present
    private static byte[] readBlock(BinaryReader reader, int length) {
        // A negative length read from the stream is rejected before any allocation.
        if (length < 0) {
            throw new ArgumentOutOfRangeException();
        }
        // The starting capacity is capped at 4096, so a large declared length does not reserve
        // memory before any data arrives.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 4096));
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = reader.readBytes(Math.min(remaining, 4096));
            // When the reader returns nothing the loop stops, so the result can be shorter than
            // length.
            if (chunk == null || chunk.length == 0) {
                break;
            }
            buffer.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return buffer.toByteArray();
    }

    // writes zero bytes that pad value up to a multiple of align
    private void writePadding(BinaryWriter writer, int value, int align) {
        int remainder = value % align;
        if (remainder > 0) {
            int length = align - remainder;
            // A new array is all zeros, so the padding bytes are zero.
            byte[] buffer = new byte[length];
            byte[] padding = buffer;
            writer.write(padding);
        }
    }

    /**
     * For strings, binaries and booleans this writes the extended layout that the reader
     * constructor parses with extended set, including the leading int32 value 1, the terminators
     * and the four-byte padding.
     */
    public final void write(BinaryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        writer.write((short) dataType);
        // The casts keep only the low 16 bits of the type code and the identifier.
        writer.write((short) identifier);

        // The same test the reader constructor uses, so the named header appears exactly where it
        // will be expected.
        if ((identifier & 4294967295L) >= 32768L) {
            writer.write(guid.toBytes());
            writer.writeInt(kind);

            if (kind == 1) {
                // The name "ab" encodes to 4 bytes, so the length is 6, two zero bytes end the
                // name and 2 padding bytes follow.
                byte[] bytes = TextEncoding.getUnicode().encode(getName());
                int length = bytes.length + 2;

                writer.writeInt(length);
                writer.write(bytes);
                writer.write(new byte[2]);
                writePadding(writer, length, 4);
            } else {
                // For numeric ids the long propertyId is written as eight bytes, matching
                // readInt64Value.
                writer.write(propertyId);
            }
        }

        switch (dataType) {
            case 0x00000000: {
                Assertions.checkWithMessage(false,
                                            ByteStrings.decode(new byte[] {}));
                break;
            }
            case 0x00000001: {
                Assertions.checkWithMessage(false,
                                            ByteStrings.decode(new byte[] {}));
                break;
            }
            case 0x00000002: {
                writer.write(((Short) values.get_Item(0)).shortValue());
                // Two filler bytes keep the value at four bytes.
                writer.write((short) 0);
                break;
            }
            case 0x00000003: {
                writer.writeInt(((Integer) values.get_Item(0)).intValue());
                break;
            }
            case 0x00000004: {
                writer.write(((Float) values.get_Item(0)).floatValue());
                break;
            }
            case 0x00000005:
            case 0x00000007: {
                writer.write(((Double) values.get_Item(0)).doubleValue());
                break;
            }
            case 0x00000006:
            case 0x00000014:
            case 0x00000040: {
                writer.writeInt(((Long) values.get_Item(0)).longValue());
                break;
            }
            case 0x0000000a: {
                Assertions.checkWithMessage(false,
                                            ByteStrings.decode(new byte[] {}));
                break;
            }
            case 0x0000000b: {
                if (((Boolean) values.get_Item(0)).booleanValue()) {
                    writer.write((short) 1);
                } else {
                    writer.write((short) 0);
                }

                // The extra zero short matches the two filler bytes the extended reader skips.
                writer.write((short) 0);
                break;
            }
            case 0x0000000d:
            case 0x00000102: {
                // This int32 fills the slot that the extended reader reads and ignores before the
                // length.
                writer.writeInt(1);
                byte[] data = (byte[]) values.get_Item(0);
                int length = data.length;

                writer.writeInt(length);
                writer.write(data);
                writePadding(writer, length, 4);
                break;
            }
            case 0x0000001f: {
                writer.writeInt(1);
                byte[] value = TextEncoding.getUnicode().encode(((String) values.get_Item(0)));
                // The length counts the two-byte terminator written after the text, and padding is
                // computed from that total.
                int length = value.length + 2;

                writer.writeInt(length);
                writer.write(value);
                writer.write(new byte[2]);
                writePadding(writer, length, 4);
                break;
            }
            case 0x0000001e: {
                writer.writeInt(1);
                byte[] value = getEncoding().encode(((String) values.get_Item(0)));
                // The 8-bit form counts a single terminator byte: a 3-byte string is written as
                // length 4 with no padding.
                int length = value.length + 1;

                writer.writeInt(length);
                writer.write(value);
                writer.write((byte) 0);
                writePadding(writer, length, 4);
                break;
            }
            case 0x00000048: {
                writer.write(((Guid) values.get_Item(0)).toBytes());
                break;
            }
            case 0x00001002: {
                // Arrays are written as an element count followed by the elements, with no leading
                // 1 and no padding for these fixed-size types.
                int size = values.size();
                writer.writeInt(size);

                for (int i = 0; i < size; i++) {
                    writer.write(((Integer) values.get_Item(i)).shortValue());
                }

                break;
            }
            case 0x00001003: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    writer.writeInt(((Integer) values.get_Item(i)).intValue());
                }
                break;
            }
            case 0x00001004: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    writer.write(((Float) values.get_Item(i)).floatValue());
                }
                break;
            }
            case 0x00001005:
            case 0x00001007: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    writer.write(((Double) values.get_Item(i)).doubleValue());
                }
                break;
            }
            case 0x00001006:
            case 0x00001014:
            case 0x00001040: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    writer.writeInt(((Long) values.get_Item(i)).longValue());
                }
                break;
            }
            case 0x0000101F: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    // Each element carries its own length, which includes the terminator, and its
                    // own padding.
                    byte[] value = TextEncoding.getUnicode().encode((String) values.get_Item(i));
                    int length = value.length + 2;
                    writer.writeInt(length);
                    writer.write(value);
                    writer.write(new byte[2]);
                    writePadding(writer, length, 4);
                }
                break;
            }
            case 0x0000101E: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    byte[] value = getEncoding().encode((String) values.get_Item(i));
                    int length = value.length + 1;
                    writer.writeInt(length);
                    writer.write(value);
                    writer.write((byte) 0);
                    writePadding(writer, length, 4);
                }
                break;
            }
            case 0x00001048: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    writer.write(((Guid) values.get_Item(i)).toBytes());
                }
                break;
            }
            case 0x00001102: {
                int size = values.size();
                writer.writeInt(size);
                for (int i = 0; i < size; i++) {
                    byte[] data = (byte[]) values.get_Item(i);
                    int length = data.length;

                    writer.writeInt(length);
                    writer.write(data);
                    writePadding(writer, length, 4);
                }
                break;
            }
            default:
                // Type codes with no case, such as 0x0000 and 0x0001, do reach the assertions
                // above, but any code not listed at all is rejected here.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Rebuilds a MapiProperty from the tag and values; types without a case, for example 0x0004,
     * 0x0005 or 0x0048, return null, so callers must handle a null result.
     */
    public final MapiProperty toMapiProperty() {
        String prefix = ByteStrings.decode(new byte[] {});
        switch (this.dataType) {
            case 0x00000002: {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 4294967295L,
                                                               ((Short) values.get_Item(0)).shortValue(), 0L);
            }
            case 0x00000003: {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 4294967295L,
                                                               ((Integer) values.get_Item(0)).intValue(), 0L);
            }
            case 0x0000000b: {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 4294967295L,
                                                               Booleans.toInt(((Boolean) values.get_Item(0))), 0L);
            }
            case 0x0000000d: {
                MapiObjectProperty property = new MapiObjectProperty(this.getPropertyTag() & 4294967295L);
                property.setObjectData((byte[]) values.get_Item(0));
                return property;
            }
            case 0x00000014: {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 4294967295L,
                                                               ((Long) values.get_Item(0)).longValue(), 0L);
            }
            case 0x0000001f: {
                // The property name is the prefix followed by the tag in hex, and the text is
                // encoded as UTF-16 bytes.
                return new MapiProperty(StringHelper.concat(new String[] { prefix, NumberParser.toHexString(this.getPropertyTag(), "") }), this.getPropertyTag() & 4294967295L,
                                        6L, TextEncoding.getUnicode().encode(((String) values.get_Item(0))));
            }
            case 0x0000001e: {
                return new MapiProperty(StringHelper.concat(new String[] { prefix, NumberParser.toHexString(this.getPropertyTag(), "") }), this.getPropertyTag() & 4294967295L,
                                        6L, getEncoding().encode(((String) values.get_Item(0))));
            }
            case 0x00000040: {
                // The stored long is added as ticks to a base date in 1601; a value of 0 gives
                // that base date itself.
                DateTime date = new DateTime(1601, 1, 1, 0, 0, 0, 1L).addTicks(((Long) values.get_Item(0)).longValue()).Clone();
                return MapiProperty.createFromDateTime(this.getPropertyTag() & 4294967295L, date.Clone());
            }
            case 0x00000102: {
                return new MapiProperty(StringHelper.concat(new String[] { prefix, NumberParser.toHexString(this.getPropertyTag(), "") }), this.getPropertyTag() & 4294967295L,
                                        6L,
                                        ((byte[]) values.get_Item(0)));
            }
            case 0x0000101F: {
                // Every array type below passes the whole values list to the MapiProperty
                // constructor with the tag.
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x0000101E: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001040: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001048: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001102: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001006: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001002: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001005: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001003: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001014: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }
            case 0x00001004: {
                return new MapiProperty(this.getPropertyTag() & 4294967295L, this.values);
            }


            default:
                return null;
        }
    }

}
