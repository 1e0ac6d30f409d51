/*
 * Gives a property container a public property view in which each property's data is replaced by
 * the form it takes in a property stream. Fixed-size types keep their bytes, while variable-size
 * and multi-valued types get an encoded length from ValueSizes instead of their contents.
 * getProperties builds a new collection on every call through the static getPropertyValue, leaving
 * the inherited properties field as it was. Subclasses supply the stream content through
 * _getContent, which getContent returns.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	/** 
	 Gets the name of the property stream.
	*/
	public final String getName()
	{
		return zblb.a(new byte[]{});
	}

	/** 
	 gets the properties collection of message.
	*/
	@Override
	public MapiPropertyCollection getProperties()
	{
		// A new collection is built on each call, so adding to or removing from the result leaves
		// the stored collection unchanged.
		MapiPropertyCollection props = new MapiPropertyCollection();
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			MapiProperty mp = prop.copy();
			// For variable-size types the returned property holds an encoded length rather than
			// its value bytes, and a type missing from the switch gets null data.
			mp.setData(getPropertyValue(prop));
			props.add(mp.getTag(), mp);
		}

		return props;
	}

	/** 
	 Gets the content of the object.
	 @return The object's content
	*/
	public final Object getContent()
	{
		return _getContent();
	}

	/**
	 * Only the low 32 bits of val are written, least significant byte first; for example
	 * 0x12345678 gives the bytes 78 56 34 12.
	 */
	static byte[] toLittleEndianBytes(long val)
	{
		byte[] bytes = new byte[4];
		long b0 = (byte)(val & 0xFF);
		long b1 = (byte)((val >> 8) & 0xFF);
		long b2 = (byte)((val >> 16) & 0xFF);
		long b3 = (byte)((val >> 24) & 0xFF);
		bytes[0] = (byte)b0;
		bytes[1] = (byte)b1;
		bytes[2] = (byte)b2;
		bytes[3] = (byte)b3;
		return bytes;
	}

	static byte[] getPropertyValue(MapiProperty prop)
	{
		// Stays null for a null property, a property with null data, or a type the switch does not
		// list.
		byte[] dataArray = null;
		if (prop != null && prop.getData() != null)
		{
			// PR_ATTACH_DATA_OBJ
			if (prop.getTag() == 0x3701000DL)
			{
				// Attachment object data is kept only when it is 8 bytes long and starts with
				// 0xFF; any other value is replaced by the 8 bytes BitConverter gives for
				// 0xFFFFFFFF.
				if (prop.getData().length == 8 && (prop.getData()[0] & 0xff) == 0xff)
				{
					dataArray = prop.getData();
				}
				else
				{
					dataArray = BitConverter.getBytesInt64(0xFFFFFFFFL);
				}
			}
			else
			{
				switch (prop.getDataType())
				{

					// Fixed-size types pass their data through unchanged.
					case MapiPropertyType.PT_UNSPECIFIED:
					case MapiPropertyType.PT_NULL:
					case MapiPropertyType.PT_SHORT:
					case MapiPropertyType.PT_LONG:
					case MapiPropertyType.PT_FLOAT:
					case MapiPropertyType.PT_DOUBLE:
					case MapiPropertyType.PT_ERROR:
					case MapiPropertyType.PT_BOOLEAN:
					case MapiPropertyType.PT_LONGLONG:
					case MapiPropertyType.PT_SYSTIME:
					case MapiPropertyType.PT_SRESTRICTION:
					case MapiPropertyType.PT_ACTIONS:
						dataArray = prop.getData();
						break;
					case MapiPropertyType.PT_OBJECT:
					case MapiPropertyType.PT_SVREID:
					case MapiPropertyType.PT_BINARY:
					case MapiPropertyType.PT_MV_LONG:
						// The length passed is the data length; a 16-byte binary value passes 16.
						dataArray = ValueSizes.encodeLength(prop.getData().length, 50391559L);
						break;
					// String lengths count the terminator, one byte for 8-bit strings and two for
					// Unicode, so 10 bytes of PT_UNICODE data encode as 12.
					case MapiPropertyType.PT_STRING8:
						dataArray = ValueSizes.encodeLength(prop.getData().length + 1, 0L);
						break;
					case MapiPropertyType.PT_UNICODE:
						dataArray = ValueSizes.encodeLength(prop.getData().length + 2, 0L);
						break;
					case MapiPropertyType.PT_CLSID:
						dataArray = ValueSizes.encodeLength(prop.getData().length, 50391559L);
						break;
					case MapiPropertyType.PT_MV_SHORT:
					case MapiPropertyType.PT_MV_FLOAT:
					case MapiPropertyType.PT_MV_DOUBLE:
					case MapiPropertyType.PT_MV_CURRENCY:
					case MapiPropertyType.PT_MV_APPTIME:
					case MapiPropertyType.PT_MV_BOOLEAN:
					case MapiPropertyType.PT_MV_LONGLONG:
					case MapiPropertyType.PT_MV_SYSTIME:
					case MapiPropertyType.PT_MV_CLSID:
						dataArray = ValueSizes.encodeLength(prop.getData().length, 50391559L);
						break;
					case MapiPropertyType.PT_MV_STRING8:
					case MapiPropertyType.PT_MV_UNICODE:
						// Multi-valued lengths come from the entry count, not the data length:
						// four bytes per string entry and eight per binary entry, so three string
						// entries give 12.
						dataArray = ValueSizes.encodeLength(prop.getMVEntries().size() * 4, 50391559L);
						break;
					case MapiPropertyType.PT_MV_BINARY:
						dataArray = ValueSizes.encodeLength(prop.getMVEntries().size() * 8, 50391559L);
						break;
					default:
						dataArray = null;
						break;
				}
			}
		}

		return dataArray;
	}

	/** 
	 Gets the content of the object.
	 
	 @return The object's content
	*/
	protected abstract MemoryStream _getContent();
}
