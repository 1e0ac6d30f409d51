package com.aspose.email;

import com.aspose.email.internal.common.IntFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** 
 Defines the PidTag property descriptor.
*/
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
	private final int id;
	
	private final int hashValue;
	
	private final String text;
	
	private final long tag;

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param id The ID.
	 @param dataType The data type of the property.
	*/
	public PidTagPropertyDescriptor(int id, int dataType)
	{
		this(StringHelper.EMPTY, id, dataType);
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param canonicalName The canonical name.
	 @param id The ID.
	 @param dataType The data type of the property.
	*/
	public PidTagPropertyDescriptor(String canonicalName, int id, int dataType)
	{
		this(canonicalName, null, id, dataType);
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param canonicalName The canonical name.
	 @param name The name.
	 @param id The ID.
	 @param dataType The data type of the property.
	*/
	public PidTagPropertyDescriptor(String canonicalName, String name, int id, int dataType)
	{
		super(canonicalName, name, dataType);

		this.id = id;

		this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{IntFormatter.format(this.getId(), ""), TypeCast.box(this.getDataType())}).hashCode();
		this.text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), IntFormatter.format(this.getId(), ""), TypeCast.box(this.getDataType())});

		this.tag = ((long)id) << 16 | this.getDataType();
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param tag The tag.
	*/
	public PidTagPropertyDescriptor(long tag)
	{
		this(null, null, tag);
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param canonicalName The canonical name.
	 @param name The name.
	 @param tag The tag.
	*/
	public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
	{
		super(canonicalName, name, (int)(tag & 0xFFFFL));

		this.id = (int)((tag & 0xFFFF0000L) >> 16);

		this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{IntFormatter.format(this.getId(), ""), TypeCast.box(this.getDataType())}).hashCode();
		this.text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), IntFormatter.format(this.getId(), ""), TypeCast.box(this.getDataType())});

		this.tag = tag;
	}

	/**  Gets the ID.*/
	public final int getId()
	{
		return this.id;
	}

	/**  Gets the aggregated tag.*/
	public final long getTag()
	{
		return this.tag;
	}

	/** Indicates whether two objects are equal. */
	public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if ((pd1 == null) && (pd2 == null))
		{
			return true;
		}
		else if ((pd1 != null) && (pd2 != null))
		{
			return pd1.equals((Object)pd2);
		}
		else
		{
			return false;
		}
	}

	/** Indicates whether two objects are not equal. */
	public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/** Returns a property descriptor for specified tag. */
	public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag)
	{
		PidTagPropertyDescriptor descriptor = KnownPropertyList.getValues().find(tag);
		return descriptor == null ? new PidTagPropertyDescriptor(tag) : descriptor;
	}

	/** Determines whether the specified object is equal to the current object. */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || (TypeCast.isInstance(obj, PidTagPropertyDescriptor.class) == false))
		{
			return false;
		}
		return this.equals((PropertyDescriptor)obj);
	}

	/** Determines whether the specified object is equal to the current object. */
	@Override
	public boolean equals(PropertyDescriptor other)
	{
		if (other == null || (TypeCast.isInstance(other, PidTagPropertyDescriptor.class) == false))
		{
			return false;
		}

		// Checking data type
		if (this.getUse8BitStringAsUnicode())
		{
			switch (other.getDataType())
			{
				case 0x001e:
				case 0x001f:
					if (this.getDataType() != 0x001f && this.getDataType() != 0x001e)
					{
						return false;
					}
					break;
				case 0x101e:
				case 0x101f:
					if (this.getDataType() != 0x101f && this.getDataType() != 0x101e)
					{
						return false;
					}
					break;
				default:
					if (other.getDataType() != this.getDataType())
					{
						return false;
					}
					break;
			}
		}
		else if (other.getDataType() != this.getDataType())
		{
			return false;
		}

		PidTagPropertyDescriptor idOther = (PidTagPropertyDescriptor)other;
		return this.getId() == idOther.getId();
	}

	/** Returns the hash code for this instance. */
	@Override
	public int hashCode()
	{
		return this.hashValue;
	}

	/** Returns a string that represents the current object. */
	@Override
	public String toString()
	{
		return this.text;
	}
}
