/*
 * Maps a property type code to the writer that serializes it. Each writer is a single static
 * instance shared by all callers, and the writer classes shown here keep no fields. Every type
 * that MapiPropertyWriter.writeHeader accepts has a case here, and any other code throws
 * ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyWriterFactory
{
	private static final MapiPropertyWriter defaultWriter = new MapiPropertyWriter();
	private static final UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
	private static final StringPropertyWriter stringWriter = new StringPropertyWriter();
	private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
	private static final GuidPropertyWriter streamWriter = new GuidPropertyWriter();
	private static final UnicodeStringListPropertyWriter stringListWriter = new UnicodeStringListPropertyWriter();
	private static final StringListPropertyWriter asciiStringListWriter = new StringListPropertyWriter();
	private static final MultiBinaryPropertyWriter binaryListValueWriter = new MultiBinaryPropertyWriter();

	// Multi-value property writers
	private static final MapiPropertyWriter int16ListWriter = new MultiValuePropertyWriter<Object>();
	private static final MapiPropertyWriter int32ListWriter = new MultiValuePropertyWriter<Object>();
	private static final MapiPropertyWriter int64ListWriter = new MultiValuePropertyWriter<Object>();
	private static final MapiPropertyWriter floatListWriter = new MultiValuePropertyWriter<Object>();
	private static final MapiPropertyWriter doubleListWriter = new MultiValuePropertyWriter<Object>();
	private static final MapiPropertyWriter dateTimeListWriter = new MultiValuePropertyWriter<Object>();
	private static final MapiPropertyWriter guidListWriter = new MultiValuePropertyWriter<Object>();

	public static MapiPropertyWriter getWriter(int propertyType)
	{
		switch (propertyType)
		{
				// these types have generic writing algorithm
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
				return defaultWriter;

				// custom writer
			case 31:
				return unicodeStringWriter;
			case 30:
				return stringWriter;
			case 258:
				return binaryWriter;
			case 72:
				return streamWriter;

				// multi-value string and binary writers
			case 4127:
				// 4127 masks to 31 and 4126 to 30, so the list writer that always uses Unicode
				// handles the first, and the one using the context's encoding handles the second.
				return stringListWriter;
			case 4126:
				return asciiStringListWriter;
			case 4354:
				return binaryListValueWriter;

				// other multi-value types are generic
			case 4098:
				return int16ListWriter;
			case 4099:
				return int32ListWriter;
			case 4102:
			case 4116:
				return int64ListWriter;
			case 4101:
				return doubleListWriter;
			case 4100:
				return floatListWriter;
			case 4103:
			case 4160:
				return dateTimeListWriter;
			case 4168:
				return guidListWriter;

				// handle unknown property type
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}
}
