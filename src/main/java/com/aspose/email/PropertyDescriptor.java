package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Base of the descriptors of MAPI properties: the canonical name, the name and the data type of a property.
*/
public abstract class PropertyDescriptor
{
	/**
	 * The bit that marks a multi-valued data type: 0x101F & 0x1000 is nonzero, while 0x001F &
	 * 0x1000 is zero.
	 */
	private static final int MULTIPLE_VALUES_FLAG = 0x1000;

	private final String canonicalName;

	private final String name;

	private final int dataType;

	// descriptors of 8-bit strings match those of unicode strings (and the multi-valued ones alike)
	private static final boolean USE_8BIT_STRING_AS_UNICODE = true;

	PropertyDescriptor(String canonicalName, String name, int dataType)
	{
		this.canonicalName = canonicalName;
		this.name = name;
		this.dataType = dataType;
	}

	/**  Gets the canonical name.*/
	public final String getCanonicalName()
	{
		return this.canonicalName;
	}

	/**  Gets the name.*/
	public final String getName()
	{
		return this.name;
	}

	/**  Gets the data type of the property.*/
	public final int getDataType()
	{
		return this.dataType;
	}

	/**  Gets whether the data type holds multiple values.*/
	public final boolean getMultipleValuesDataType()
	{
		return (this.dataType & MULTIPLE_VALUES_FLAG) != 0;
	}

	final boolean getUse8BitStringAsUnicode()
	{
		return USE_8BIT_STRING_AS_UNICODE;
	}

	/** Determines whether the specified descriptor is equal to the current one. */
	public abstract boolean equals(PropertyDescriptor other);

	/** Indicates whether two descriptors are equal. */
	public static boolean op_Equality(PropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		// Two nulls are equal, and a null never equals a descriptor.
		if (pd1 == null || pd2 == null)
		{
			return pd1 == pd2;
		}
		// The cast makes pd1's equals(Object) decide, not the abstract equals(PropertyDescriptor).
		return pd1.equals((Object)pd2);
	}

	/** Indicates whether two descriptors are not equal. */
	public static boolean op_Inequality(PropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/** The bytes of the value as the data type of the descriptor stores it. */
	final byte[] toBytes(Object value)
	{
		Object entries = value;
		// Arrays other than byte[] are unpacked one element at a time into a List, with primitive
		// elements boxed. A byte[] is kept whole as one binary value.
		if (value != null && value.getClass().isArray() && !(value instanceof byte[]))
		{
			List<Object> list = new List<Object>();
			int count = java.lang.reflect.Array.getLength(value);
			for (int i = 0; i < count; i++)
			{
				list.addItem(java.lang.reflect.Array.get(value, i));
			}
			entries = list;
		}
		// The data type is widened to long for MapiProperty; its bits are unchanged.
		return new MapiProperty((long)this.dataType, entries).getData();
	}

	static byte[] toBytes(PropertyDescriptor descriptor, Object value)
	{
		return descriptor.toBytes(value);
	}

	static byte[] serialize(PropertyDescriptor descriptor, Object value)
	{
		return descriptor.toBytes(value);
	}

	static byte[] encodeValue(PropertyDescriptor descriptor, Object value)
	{
		return descriptor.toBytes(value);
	}
}
