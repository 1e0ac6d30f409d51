package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

import java.util.UUID;

/** 
 Defines the PidName property descriptor.
*/
public class PidNamePropertyDescriptor extends PropertyDescriptor
{
	private final Guid propertySet;
	
	private final int hashValue;
	
	private final String text;

	/** 
	 Initializes a new instance of the PidNamePropertyDescriptor class.
	 
	 @param name The name.
	 @param dataType The data type of the property.
	 @param propertySet The property set UUID.
	*/
	public PidNamePropertyDescriptor(String name, int dataType, UUID propertySet)
	{
		this(name, dataType, Guid.fromUuid(propertySet));
	}

	/**  Initializes a new instance of the PidNamePropertyDescriptor class.*/
	PidNamePropertyDescriptor(String name, int dataType, Guid propertySet)
	{
		this(StringHelper.EMPTY, name, dataType, propertySet.copy());
	}

	/** 
	 Initializes a new instance of the PidNamePropertyDescriptor class.
	 
	 @param canonicalName The canonical name.
	 @param name The name.
	 @param dataType The data type of the property.
	 @param propertySet The property set.
	*/
	public PidNamePropertyDescriptor(String canonicalName, String name, int dataType, UUID propertySet)
	{
		this(canonicalName, name, dataType, Guid.fromUuid(propertySet));
	}

	/**  Initializes a new instance of the PidNamePropertyDescriptor class.*/
	PidNamePropertyDescriptor(String canonicalName, String name, int dataType, Guid propertySet)
	{
		super(canonicalName, name, dataType);
		this.propertySet = new Guid();

		propertySet.copyTo(this.propertySet);

		this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name, TypeCast.box(this.getDataType()), TypeCast.box(this.getInternalPropertySet())}).hashCode();
		this.text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), name, TypeCast.box(this.getDataType()), TypeCast.box(this.getInternalPropertySet())});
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
	public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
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
	public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/** Determines whether the specified object is equal to the current object. */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || (TypeCast.isInstance(obj, PidNamePropertyDescriptor.class) == false))
		{
			return false;
		}
		return this.equals((PropertyDescriptor)obj);
	}

	/** Determines whether the specified object is equal to the current object. */
	@Override
	public boolean equals(PropertyDescriptor other)
	{
		if (other == null || (TypeCast.isInstance(other, PidNamePropertyDescriptor.class) == false))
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

		PidNamePropertyDescriptor idOther = (PidNamePropertyDescriptor)other;
		return StringHelper.equals(this.getName(), idOther.getName()) && Guid.equals(this.getInternalPropertySet(), idOther.getInternalPropertySet());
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
