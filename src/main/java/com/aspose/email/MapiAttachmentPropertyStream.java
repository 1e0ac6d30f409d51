/*
 * Serializes an attachment's property collection into one binary stream: an 8-byte zero header,
 * then one entry per property that has a value, each holding a little-endian tag, a flag byte,
 * three zero bytes and the value.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	public MapiAttachmentPropertyStream()
	{
	}

	MapiAttachmentPropertyStream(MapiPropertyCollection properties)
	{
		super.properties = properties;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream output = new MemoryStream();

		// first 8 bytes are just zeros
		byte[] zeros = new byte[8];
		output.write(zeros, 0, zeros.length);

		for (MapiProperty prop :(com.aspose.email.system.collections.generic.IGenericCollection<MapiProperty>) properties.getValues())
		{
			// get property value
			byte[] value = getPropertyValue(prop);
			// Properties with no value are left out entirely.
			if (value == null)
			{
				continue;
			}

			MapiObjectProperty op = com.aspose.email.internal.hu.TypeCast.tryCast(prop, MapiObjectProperty.class);

			// An embedded Outlook message gets byte 4 of its value set to 1 before the value is
			// written.
			if (op != null && op.isOutlookMessage())
			{
				value[4] = 0x01;
			}

			// write property tag
			output.write(toLittleEndianBytes(prop.getTag()), 0, 4);

			// set flags
			if(prop.isSigned())
			{
				// The flag byte is 0x06 for signed properties and 0x02 otherwise.
				output.writeByte(((byte)0x06));
			}
			else{
				output.writeByte(((byte)0x02));
			}
			output.writeByte(((byte)0x00));
			output.writeByte(((byte)0x00));
			output.writeByte(((byte)0x00));

			// write value of the property
			output.write(value,0,value.length);

			// write pad at the end of this entry
			ByteUtils.writeZeros(output, 8 - value.length);
		}

		// Zeros after each value fill it out to 8 bytes, so a 4-byte value gives a 16-byte entry.
		return output;
	}
}
