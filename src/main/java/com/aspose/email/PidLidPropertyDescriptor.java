package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.common.LongFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

import java.util.UUID;

/** 
 Defines the PidLid property descriptor.
*/
public class PidLidPropertyDescriptor extends PropertyDescriptor
{
	private final long longId;
	
	private final Guid propertySet;
	
	private final int hashValue;
	
	private final String text;

	/** 
	 Initializes a new instance of the PidLidPropertyDescriptor class.
	 
	 @param longId The long ID.
	 @param dataType The data type of the named property.
	 @param propertySet The property set UUID.
	*/
	public PidLidPropertyDescriptor(long longId, int dataType, UUID propertySet)
	{
		this(longId, dataType, Guid.fromUuid(propertySet));
	}

	/**  Initializes a new instance of the PidLidPropertyDescriptor class.*/
	PidLidPropertyDescriptor(long longId, int dataType, Guid propertySet)
	{
		this(StringHelper.EMPTY, longId, dataType, propertySet.copy());
	}

	/** 
	 Initializes a new instance of the PidLidPropertyDescriptor class.
	 
	 @param canonicalName The canonical name.
	 @param longId The long ID.
	 @param dataType The data type of the property.
	 @param propertySet The property set.
	*/
	public PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, UUID propertySet)
	{
		this(canonicalName, longId, dataType, Guid.fromUuid(propertySet));
	}

	/**  Initializes a new instance of the PidLidPropertyDescriptor class.*/
	PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, Guid propertySet)
	{
		this(canonicalName, null, longId, dataType, propertySet.copy());
	}

	/** 
	 Initializes a new instance of the PidLidPropertyDescriptor class.
	 
	 @param canonicalName The canonical name.
	 @param name The name.
	 @param longId The long ID.
	 @param dataType The data type of the property.
	 @param propertySet The property set.
	*/
	public PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, UUID propertySet)
	{
		this(canonicalName, name, longId, dataType, Guid.fromUuid(propertySet));
	}

	/**  Initializes a new instance of the PidLidPropertyDescriptor class.*/
	PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, Guid propertySet)
	{
		super(canonicalName, name, dataType);
		this.propertySet = new Guid();

		this.longId = longId;
		propertySet.copyTo(this.propertySet);

		this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{LongFormatter.format(this.getLongId(), ""), TypeCast.box(this.getDataType()), TypeCast.box(this.getInternalPropertySet())}).hashCode();
		this.text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), LongFormatter.format(this.getLongId(), ""), TypeCast.box(this.getDataType()), TypeCast.box(this.getInternalPropertySet())});
	}

	/**  Gets the long ID.*/
	public final long getLongId()
	{
		return this.longId;
	}

	/**  Gets the property set.*/
	public final UUID getPropertySet()
	{
		return Guid.toUuid(this.getInternalPropertySet());
	}

	Guid getInternalPropertySet()
	{
		return this.propertySet;
	}

	/** Indicates whether two objects are equal. */
	public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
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
	public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/** Determines whether the specified object is equal to the current object. */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || (TypeCast.isInstance(obj, PidLidPropertyDescriptor.class) == false))
		{
			return false;
		}
		return this.equals((PropertyDescriptor)obj);
	}

	/** Determines whether the specified object is equal to the current object. */
	@Override
	public boolean equals(PropertyDescriptor other)
	{
		if (other == null || (TypeCast.isInstance(other, PidLidPropertyDescriptor.class) == false))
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

		PidLidPropertyDescriptor idOther = (PidLidPropertyDescriptor)other;
		return this.getLongId() == idOther.getLongId() && Guid.equals(this.getInternalPropertySet(), idOther.getInternalPropertySet());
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
