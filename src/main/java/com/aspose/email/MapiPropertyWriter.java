/*
 * Base property writer plus the encoding helpers that the other writers share. write checks its
 * arguments and emits one 16-byte header entry to the stream. Subclasses call it first and then
 * add value streams to the MapiStorage. Fixed-size values sit inline in the header via writeValue.
 * Variable-size and list types put a byte count in the header and their data in a storage stream
 * named from the property tag. writeMultiValue does both steps for lists whose elements are packed
 * back to back.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiPropertyWriter
{
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// Only storage, property and encodingContext are checked; storage is not used here, but
		// subclasses add their streams to it.
		if (storage == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (property == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (encodingContext == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// write property header
		writeHeader(stream, property, encodingContext);
	}

	/**
	 * Entry layout is the tag (4 bytes), the low byte of the flags plus three zero bytes, then a
	 * value or count, zero-padded to 16 bytes; padding is measured against the stream length, so
	 * the stream must be positioned at its end.
	 */
	protected static void writeHeader(Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// start of the 16 byte entry
		long startWriterPos = stream.getPosition();

		// Property tag (4 bytes)
		stream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);

		// Property flags (4 bytes)
		stream.write(new byte[] { (byte) property.getFlags(), 0, 0, 0 }, 0, 4);

		// Property value or value byte count
		switch (property.getPropertyType())
		{
			case 258:
				stream.write(BitConverter.getBytesInt32(property.getBytesValue().length), 0, 4);
				break;
			// List types store element count times element size, e.g. three type 4099 entries give
			// 3 * 4 = 12; for string and binary lists this matches the length table their writers
			// store.
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4126:
			case 4127:
			case 4160:
			case 4168:
			case 4354:
				// Write the total number of entries * entry size in bytes
				stream.write(BitConverter.getBytesInt32(property.toList().size() * MapiPropertyTypeUtil.getTypeSize(property.getPropertyType())), 0, 4);
				break;
			case 30:
				{
					EncodingContext ec = encodingContext;
					TextEncoding e = ec.getEncoding();
					// Falls back to the default encoding when the context has none; the extra byte
					// counts the terminating zero.
					if (e == null) e = EncodingHelper.getDefaultEncoding();
					stream.write(BitConverter.getBytesInt32(e.getByteCount(property.toStringRepresentation()) + 1), 0, 4); // plus one \0

					break;
				}
			case 31:
				// Unicode strings add two bytes for a two-byte terminator.
				stream.write(BitConverter.getBytesInt32(TextEncoding.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 13:
			case 20:
			case 64:
				// Inline values: type 2 writes 2 bytes, so 4 + 4 + 2 = 10 and six padding bytes
				// follow, while 8-byte values fill the entry exactly.
				writeValue(stream, property.getValue(), property.getPropertyType());
				break;

			case 72:
				stream.write(BitConverter.getBytesInt32(16), 0, 4);
				break;

			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// Pad the entry to 16 bytes
		int reserved = (int) (startWriterPos + 16L - stream.getLength());

		// reserved is zero or negative once the value reaches 16 bytes, so nothing is padded then.
		for (int i = 0; i < reserved; i++)
			stream.writeByte((byte) (0));
	}

	/**
	 * Casts value to the boxed type its code expects and writes its bytes; a value of another type
	 * throws ClassCastException, and an unlisted code throws ArgumentOutOfRangeException.
	 */
	protected static void writeValue(Stream stream, Object value, int propertyType)
	{
		switch (propertyType)
		{
			case 11:
				stream.writeByte(Booleans.toByte(value));
				break;
			case 2:
				stream.write(BitConverter.getBytesInt16(((Short) value).shortValue()), 0, 2);
				break;
			case 3:
			case 10:
				stream.write(BitConverter.getBytesInt32(((Integer) value).intValue()), 0, 4);
				break;
			case 4:
				stream.write(BitConverter.getBytesSingle(((Float) value).floatValue()), 0, 4);
				break;
			case 6:
				stream.write(BitConverter.getBytesInt64(((Long) value).longValue()), 0, 8);
				break;
			case 5:
				stream.write(BitConverter.getBytesDouble(((Double) value).doubleValue()), 0, 8);
				break;
			case 7:
				stream.write(BitConverter.getBytesDouble(((DateTime) value).Clone().toOADate()), 0, 8);
				break;
			case 13:
			case 20:
				stream.write(BitConverter.getBytesInt64(((Long) value).longValue()), 0, 8);
				break;
			case 64:
				stream.write(BitConverter.getBytesInt64(((DateTime) value).Clone().toFileTimeUtc()), 0, 8);
				break;
			case 72:
				stream.write(((Guid) value).toByteArray(), 0, 16);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Writes the header, then packs each element into one stream using the masked element type,
	 * e.g. 4103 & 0xFFF = 7, so each element is written as an 8-byte toOADate double.
	 */
	public final <T> void writeMultiValue(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header
		writeHeader(stream, property, encodingContext);

		// store the multi value property stream
		MemoryStream ms = new MemoryStream();
		for (Object val : property.toList())
			writeValue(ms, val, MapiPropertyTypeUtil.getIdFromTag(property.getPropertyType()));

		storage.addStream(MessageFormats.formatSize(property.getPropertyTag()), ms);
	}
}
