/*
 * Parses and writes one record of a binary message: a name, then a 16-bit identifier and flags, a
 * 32-bit timestamp, a 16-bit data length and that many data bytes. Callers pass the position and
 * the remaining byte count as one-element arrays that the readers advance, so consecutive records
 * can be read from one buffer. parseRecord peeks at the first 16-bit value after the name to
 * choose a subclass, and writeTo emits the name and header fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;

class PropertyValueRecord {
	private int dataLength;
	private String name;
	private int flags;
	private int identifier;
	private byte[] data;
	private long timestamp;

	public PropertyValueRecord() {
	}

	/**
	 * Throws on a null or empty message, on a negative offset or length, and when offset plus
	 * length runs past the end of the message.
	 */
	PropertyValueRecord(byte[] message, int[] offset, int[] length) {
		this();
		if (message != null && message.length > 0) {
			if (offset[0] < 0) {
				throw new AsposeArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
			}

			if (length[0] < 0) {
				throw new AsposeArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
			}

			if (offset[0] + length[0] > message.length) {
				throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
			}

			name = DomainNameCodec.NameReaderDelegate.readNameAt(message, offset, length);
			// Masking with 0xFFFF keeps these values unsigned, from 0 to 65535.
			identifier = DomainNameCodec.readUInt16At(message, offset, length) & '\uffff';
			flags = DomainNameCodec.readUInt16At(message, offset, length) & '\uffff';
			timestamp = DomainNameCodec.readUInt32At(message, offset, length);
			dataLength = DomainNameCodec.readUInt16At(message, offset, length) & '\uffff';
			data = new byte[dataLength];
			com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(message), offset[0], Array.boxing(data), 0, dataLength);
			// Advancing both cursors past the data leaves them at the start of the next record; if
			// the header ends at offset 20 with 50 bytes remaining, 8 data bytes leave 28 and 42.
			offset[0] += dataLength;
			length[0] -= dataLength;
		} else {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
	}

	static PropertyValueRecord parseRecord(byte[] message, int[] offset, int[] length) {
		// Works on copies of the cursors, so the caller's offset and length are unchanged when the
		// chosen constructor reads the record from its start.
		int start = offset[0];
		int remaining = length[0];
		int[] newOffset = new int[] { start };
		int[] newLength = new int[] { remaining };
		DomainNameCodec.NameReaderDelegate.readNameAt(message, newOffset, newLength);
		int newOffsetAfterName = newOffset[0];
		int newLengthAfterName = newLength[0];
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(message, newOffsetAfterName, newLengthAfterName));

		int type;
		try {
			// This is the same field that the base constructor stores in identifier.
			type = DomainNameCodec.readUInt16(reader) & '\uffff';
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}

		// Each listed code gets its own record class, so 6 builds an Int32PropertyRecord; a code
		// with no case, such as 3, falls back to the base class.
		switch (type) {
			case 1:
				return new NullPropertyRecord(message, offset, length);
			case 2:
				return new StringFieldRecordC(message, offset, length);
			case 5:
				return new TextValue2(message, offset, length);
			case 6:
				return new Int32PropertyRecord(message, offset, length);
			case 7:
				return new Int64PropertyRecord(message, offset, length);
			case 8:
				return new FloatPropertyRecord(message, offset, length);
			case 9:
				return new DoublePropertyRecord(message, offset, length);
			case 10:
				return new NullRecord(message, offset, length);
			case 11:
				return new AesExtraBlock(message, offset, length);
			case 12:
				return new StringRecord(message, offset, length);
			case 13:
				return new UnicodeStringPropertyRecord(message, offset, length);
			case 14:
				return new BinaryPropertyRecord(message, offset, length);
			case 15:
				return new GuidPropertyRecord(message, offset, length);
			case 16:
				return new PathString(message, offset, length);
			case 17:
				return new StringPairRecord(message, offset, length);
			case 18:
				return new EncodedStringValue(message, offset, length);
			case 19:
				return new X25Record(message, offset, length);
			case 20:
				return new IsdnRecord(message, offset, length);
			case 21:
				return new RouteThroughRecord(message, offset, length);
			case 22:
				return new NsapRecord(message, offset, length);
			case 23:
				return new StringFieldRecord(message, offset, length);
			case 26:
				return new PxRecord(message, offset, length);
			case 27:
				return new ThreeStringRecord(message, offset, length);
			case 28:
				return new ChecksumPropertyRecord(message, offset, length);
			case 29:
				return new LocationRecord(message, offset, length);
			case 33:
				return new RecordHeader(message, offset, length);
			case 38:
				return new CustomPropertyRecord(message, offset, length);
			default:
				return new PropertyValueRecord(message, offset, length);
		}
	}

	void writeTo(MemoryStream stream) {
		// Nothing is written when the name is null or empty.
		if (!StringHelper.isNullOrEmpty(name)) {
			String[] labels = StringHelper.split(name, new char[] {});
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);

			try {
				for (String label : labels) {
					writer.write(DomainNameCodec.encodeLabel(label));
				}

				// A zero byte ends the label sequence; identifier, flags, timestamp and data
				// length then follow, each written by writeUInt16Stream.
				writer.write((byte) 0);
				DomainNameCodec.writeUInt16Stream(writer, identifier & '\uffff');
				DomainNameCodec.writeUInt16Stream(writer, flags & '\uffff');
				DomainNameCodec.writeUInt16Stream(writer, (int) (timestamp & 65535L));
				DomainNameCodec.writeUInt16Stream(writer, dataLength & '\uffff');
			} finally {
				if (writer != null) {
					writer.dispose();
				}
			}
		}
	}

	public final int getDataLength() {
		return dataLength;
	}
}
