package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 Represents an extended MAPI property: a 32-bit tag (identifier in the upper word, type in the
 lower word) and its value as raw bytes. Multi-valued strings and binaries keep their entries
 in the MV entry list and a table of their lengths as data.*/
public class MapiProperty
{
	private long tag;
	private String name;
	protected byte[] data;
	/**
	 * isSigned tests bit 0x4. setSigned(true) sets 0x6, while setSigned(false) clears only 0x4, so
	 * 0x2 stays set.
	 */
	long signedFlag;
	private IGenericList<Object> mvEntries;

	MapiProperty()
	{
	}

	MapiProperty(long tag)
	{
		this.tag = tag;
	}

	/**
	 Initializes a new instance with the tag and the raw value bytes.*/
	public MapiProperty(long tag, byte[] data)
	{
		this.tag = tag;
		this.data = data;
	}

	MapiProperty(long tag, long flags, byte[] data)
	{
		this(tag, data);
		this.signedFlag = flags;
	}

	MapiProperty(String name, long tag, long flags, byte[] data)
	{
		this(tag, flags, data);
		this.name = name;
	}

	/**
	 Initializes a new instance with the tag and a value that is converted to bytes by the tag's type.*/
	public MapiProperty(long tag, Object value)
	{
		this.tag = tag;
		setValue(value);
	}

	MapiProperty(PropertyDescriptor descriptor, Object value)
	{
		this(((PidTagPropertyDescriptor) descriptor).getTag(), value);
	}

	static MapiProperty createMapiPropertyFromBytes(long tag, byte[] data)
	{
		return new MapiProperty(tag, data);
	}

	static MapiProperty createMapiPropertyFromLong(long tag, long value)
	{
		MapiProperty property = new MapiProperty(tag);
		property.setDataValue(value);
		return property;
	}

	static MapiProperty createMapiPropertyFromLong(long tag, long value, long flags)
	{
		MapiProperty property = createMapiPropertyFromLong(tag, value);
		property.signedFlag = flags;
		return property;
	}

	static MapiProperty createMapiPropertyFromDateTime(long tag, DateTime value)
	{
		return new MapiProperty(tag, getDateTimeBytes(value));
	}

	static MapiProperty createDateTimeProperty(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createDateTime(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createFromDateTime(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty fromDateTime(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createStringProperty(long tag, String value, TextEncoding encoding)
	{
		// A PT_UNICODE tag is always written as UTF-16; the given encoding applies to other types
		// only.
		boolean unicode = (tag & 0xFFFF) == MapiPropertyType.PT_UNICODE;
		return new MapiProperty(tag, (unicode ? TextEncoding.getUnicode() : encoding).getBytes(value));
	}

	/**
	 The FILETIME bytes of a date; the minimal date gives zero.*/
	static byte[] getDateTimeBytes(DateTime value)
	{
		// Ticks 0 is written as FILETIME 0, not converted. getDateTime reads 0 back as the minimal
		// date, so the two round-trip.
		long fileTime = value.getTicks() == 0 ? 0L : value.toFileTimeUtc();
		return BitConverter.getBytesInt64(fileTime);
	}

	/**
	 Types that the property stream does not carry: PT_UNSPECIFIED and PT_NULL.*/
	static boolean isReservedId(long type)
	{
		return type == 0x0000 || type == 0x0001;
	}

	public long getTag()
	{
		return tag;
	}

	final void setTag(long value)
	{
		tag = value;
	}

	final void setPropertyId(long value)
	{
		// Replaces the whole tag, type included, as setTag does.
		tag = value;
	}

	/**
	 The property identifier, the upper word of the tag.*/
	final long getIdentifier()
	{
		// Masking to 32 bits first keeps higher bits out of the identifier: tag 0x0037001F gives
		// 0x0037.
		return (tag & 0xFFFFFFFFL) >>> 16;
	}

	public String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/**
	 Gets the raw value bytes.*/
	public byte[] getData()
	{
		return data;
	}

	void setData(byte[] value)
	{
		data = value;
	}

	final void initData(byte[] value)
	{
		setData(value);
	}

	final void updateData(byte[] value)
	{
		setData(value);
	}

	final void replaceData(byte[] value)
	{
		setData(value);
	}

	final void setDataBytes(byte[] value)
	{
		setData(value);
	}

	final void setRawData(byte[] value)
	{
		setData(value);
	}

	final void setRawValue(byte[] value)
	{
		setData(value);
	}

	final void setLengthBytes(byte[] value)
	{
		setData(value);
	}

	/**
	 Stores an integer value in the size of the tag's type.*/
	final void setDataValue(long value)
	{
		// The value is cut to the type's size: 2 bytes for PT_SHORT, 1 for PT_BOOLEAN and 8 for
		// the listed types. All others get 4 bytes, keeping the low bits only.
		switch (getDataType())
		{
			case MapiPropertyType.PT_SHORT:
				setData(BitConverter.getBytesInt16((short) value));
				break;
			case MapiPropertyType.PT_BOOLEAN:
				// Any nonzero value is stored as 1.
				setData(new byte[] { (byte) (value != 0 ? 1 : 0) });
				break;
			case MapiPropertyType.PT_LONGLONG:
			case MapiPropertyType.PT_SYSTIME:
			case 0x0005:
			case 0x0006:
			case 0x0007:
				setData(BitConverter.getBytesInt64(value));
				break;
			default:
				setData(BitConverter.getBytesInt32((int) value));
				break;
		}
	}

	final void setInt32(int value)
	{
		setDataValue(value);
	}

	final void setInt64(long value)
	{
		setDataValue(value);
	}

	/**
	 The type part of the tag.*/
	public final int getDataType()
	{
		return (int) (tag & 0xFFFF);
	}

	final long getFlags()
	{
		return signedFlag;
	}

	/**
	 Whether the property carries the writable flag (flags 6 instead of 2).*/
	final boolean isSigned()
	{
		return (signedFlag & 0x4) != 0;
	}

	final void setSigned(boolean value)
	{
		signedFlag = value ? (signedFlag | 0x6) : (signedFlag & ~0x4L);
	}

	/**
	 Named properties have identifiers from 0x8000 up.*/
	final boolean isNamed()
	{
		return getIdentifier() >= 0x8000;
	}

	final boolean isMultiValue()
	{
		return (getDataType() & MapiPropertyType.PT_MV_xxx) != 0;
	}

	/**
	 Whether the value lives in a stream of its own rather than in the property stream:
	 strings, binaries, objects, GUIDs and multi-valued types.*/
	final boolean isStreamProperty()
	{
		switch (getDataType())
		{
			case MapiPropertyType.PT_STRING8:
			case MapiPropertyType.PT_UNICODE:
			case MapiPropertyType.PT_BINARY:
			case MapiPropertyType.PT_OBJECT:
			case MapiPropertyType.PT_CLSID:
				return true;
			default:
				// A multi-valued tag counts as a stream property whatever its base type.
				return isMultiValue();
		}
	}

	/**
	 Whether the property has a value that can be stored.*/
	final boolean isStorable()
	{
		return getData() != null;
	}

	/**
	 Whether the property holds a value: data bytes or multi-value entries.*/
	final boolean isSignificant()
	{
		byte[] bytes = getData();
		// An empty array without entries is not significant, though isStorable counts it as
		// storable.
		return (bytes != null && bytes.length > 0) || (mvEntries != null && mvEntries.size() > 0);
	}

	/**
	 The size of the value bytes.*/
	final int getSize()
	{
		byte[] bytes = getData();
		return bytes == null ? 0 : bytes.length;
	}

	public final IGenericList<Object> getMVEntries()
	{
		return mvEntries;
	}

	final void setMvEntries(IGenericList<Object> value)
	{
		mvEntries = value;
	}

	final void setMVEntries(IGenericList<Object> value)
	{
		mvEntries = value;
	}

	/**
	 Gets the descriptor of the property: a PidLid or PidName descriptor for a named property,
	 else the PidTag descriptor of the tag.*/
	public PropertyDescriptor getDescriptor()
	{
		if (this instanceof MapiNamedProperty)
		{
			MapiNamedProperty named = (MapiNamedProperty) this;
			if (named.getKind() == 0)
			{
				return new PidLidPropertyDescriptor(IntParser.parse(named.getNameId(), 0), getDataType(),
						named.internalGuid());
			}
			return new PidNamePropertyDescriptor(named.getNameId(), getDataType(), named.internalGuid());
		}
		return PidTagPropertyDescriptor.to_PidTagPropertyDescriptor(tag);
	}

	private long readInteger(int size)
	{
		byte[] bytes = getData();
		if (bytes == null || bytes.length == 0)
		{
			return 0;
		}
		long result = 0;
		// Reads little-endian, at most size bytes, zero-extended when shorter: {0x34, 0x12} read
		// by getInt32 gives 0x1234. Null or empty data gives 0.
		for (int i = Math.min(size, bytes.length) - 1; i >= 0; i--)
		{
			result = (result << 8) | (bytes[i] & 0xFF);
		}
		return result;
	}

	public final boolean getBoolean()
	{
		return readInteger(1) != 0;
	}

	public final short getShort()
	{
		return (short) readInteger(2);
	}

	public final int getInt32()
	{
		return (int) readInteger(4);
	}

	public final long getLong()
	{
		return readInteger(8);
	}

	public final float getFloat()
	{
		return Float.intBitsToFloat((int) readInteger(4));
	}

	public final double getDouble()
	{
		return Double.longBitsToDouble(readInteger(8));
	}

	/**
	 Reads the FILETIME value as a UTC date; a zero value gives the minimal date.*/
	public final DateTime getDateTime()
	{
		long fileTime = readInteger(8);
		// Zero, and any 8-byte value with the top bit set, give the minimal date.
		if (fileTime <= 0)
		{
			return DateTime.MinValue.Clone();
		}
		return DateTime.fromFileTimeUtc(fileTime);
	}

	final DateTime getDateTimeValue()
	{
		return getDateTime();
	}

	final DateTime getFileTimeValue()
	{
		return getDateTime();
	}

	final DateTime readDateTime()
	{
		return getDateTime();
	}

	final DateTime toDateTime()
	{
		return getDateTime();
	}

	/**
	 Reads a string value: UTF-16 for PT_UNICODE, the default code page otherwise.*/
	public final String getString()
	{
		return getString(TextEncoding.getDefault().getCodePage());
	}

	/**
	 Reads a string value: UTF-16 for PT_UNICODE, the given code page otherwise.*/
	public final String getString(int codePage)
	{
		byte[] bytes = getData();
		if (bytes == null)
		{
			return null;
		}
		// Dropping the multi-value bit lets multi-valued Unicode data decode as UTF-16 too.
		int type = getDataType() & ~MapiPropertyType.PT_MV_xxx;
		TextEncoding encoding = type == MapiPropertyType.PT_UNICODE
				? TextEncoding.getUnicode()
				: EncodingHelper.getEncodingByCodePage(codePage);
		String value = encoding.getString(bytes);
		int end = value.length();
		// Only trailing NULs are stripped, so "ab\0\0" gives "ab"; embedded NULs stay.
		while (end > 0 && value.charAt(end - 1) == '\0')
		{
			end--;
		}
		return value.substring(0, end);
	}

	/**
	 Gets the value as the object that the tag's type stands for.*/
	public Object getValue()
	{
		if (isMultiValue())
		{
			// The entry list itself is returned, not a copy.
			return mvEntries;
		}
		switch (getDataType())
		{
			case MapiPropertyType.PT_SHORT:
				return getShort();
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_ERROR:
				return getInt32();
			case 0x0004:
				return getFloat();
			case 0x0005:
				return getDouble();
			case MapiPropertyType.PT_BOOLEAN:
				return getBoolean();
			case MapiPropertyType.PT_LONGLONG:
			case 0x0006:
				return getLong();
			case MapiPropertyType.PT_SYSTIME:
				return getDateTime();
			case MapiPropertyType.PT_STRING8:
			case MapiPropertyType.PT_UNICODE:
				return getString();
			case MapiPropertyType.PT_CLSID:
				// CLSID data shorter than 16 bytes gives null rather than a partial GUID.
				return getData() == null || getData().length < 16 ? null : new Guid(getData());
			default:
				return getData();
		}
	}

	/**
	 Sets the value from an object, converted to bytes by the tag's type.*/
	@SuppressWarnings("unchecked")
	public void setValue(Object value)
	{
		int type = getDataType();
		if (value == null)
		{
			// Null clears the data bytes; the multi-value entries are left as they are.
			setData(null);
		}
		else if (value instanceof byte[])
		{
			setData((byte[]) value);
		}
		else if (value instanceof IGenericList)
		{
			setMultipleValues((IGenericList<Object>) value);
		}
		else if (value instanceof String)
		{
			// A string is stored without a terminator, unlike the entry lengths that
			// setMultipleValues counts.
			setData((type == MapiPropertyType.PT_UNICODE ? TextEncoding.getUnicode() : TextEncoding.getDefault())
					.getBytes((String) value));
		}
		else if (value instanceof DateTime)
		{
			setData(getDateTimeBytes((DateTime) value));
		}
		else if (value instanceof Boolean)
		{
			// This goes through setDataValue, so the size follows the tag's type: 1 byte for
			// PT_BOOLEAN, 4 for a PT_LONG tag.
			setDataValue(((Boolean) value) ? 1 : 0);
		}
		else if (value instanceof Double)
		{
			// Double and Float are tested before Number so they keep their floating-point bits
			// instead of being cut by longValue.
			setData(BitConverter.getBytesDouble((Double) value));
		}
		else if (value instanceof Float)
		{
			setData(BitConverter.getBytesSingle((Float) value));
		}
		else if (value instanceof Number)
		{
			setDataValue(((Number) value).longValue());
		}
		else if (value instanceof Guid)
		{
			setData(((Guid) value).toByteArray());
		}
		else
		{
			// Any other object is stored as its string form.
			setValue(value.toString());
		}
	}

	final void updateValue(Object value)
	{
		setValue(value);
	}

	// entries of multi-valued strings and binaries, with the table of their lengths as data
	private void setMultipleValues(IGenericList<Object> entries)
	{
		mvEntries = entries;
		int type = getDataType();
		// Each slot is 8 bytes for type 0x1102 and 4 otherwise, and only its first 4 bytes get the
		// length. Three entries of type 0x1102 give 24 bytes.
		byte[] lengths = new byte[entries.size() * (type == 0x1102 ? 8 : 4)];
		int offset = 0;
		for (Object entry : entries)
		{
			int length;
			if (entry instanceof byte[])
			{
				length = ((byte[]) entry).length;
			}
			else if (type == 0x101F)
			{
				// The length counts a terminator character, measured in the same encoding as the
				// entry.
				length = TextEncoding.getUnicode().getBytes(entry + "\0").length;
			}
			else
			{
				length = TextEncoding.getDefault().getBytes(entry + "\0").length;
			}
			System.arraycopy(BitConverter.getBytesInt32(length), 0, lengths, offset, 4);
			offset += type == 0x1102 ? 8 : 4;
		}
		setData(lengths);
	}

	MapiProperty cloneProperty()
	{
		// The data array is cloned, so the copy does not share the bytes of the original.
		MapiProperty clone = new MapiProperty(name, tag, signedFlag, data == null ? null : data.clone());
		if (mvEntries != null)
		{
			clone.mvEntries = new List<Object>(mvEntries);
		}
		return clone;
	}

	MapiProperty deepClone()
	{
		return cloneProperty();
	}

	MapiProperty copyProperty()
	{
		return deepClone();
	}

	/**
	 Makes a copy of the property.*/
	public final MapiProperty copy()
	{
		return copyProperty();
	}
}
