package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** 
 Represents a phone number.
*/
public class PhoneNumber implements Comparable<PhoneNumber>
{
	private boolean prefered;
	
	private PhoneNumberCategory category;
	
	private String number;
	
	/** 
	 Gets a value indicating whether this number is a default primary number.
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}

	/** 
	 Sets a value indicating whether this number is a default primary number.
	*/
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	/** 
	 Gets a phone number category (home, work, etc).
	*/
	public final PhoneNumberCategory getCategory()
	{
		return category;
	}

	/** 
	 Sets a phone number category (home, work, etc).
	*/
	public final void setCategory(PhoneNumberCategory value)
	{
		category = value;
	}

	/** 
	 Gets phone number.
	*/
	public final String getNumber()
	{
		return number;
	}

	/** 
	 Sets phone number.
	*/
	public final void setNumber(String value)
	{
		number = value;
	}

	/** 
	 Initializes a new instance of the PhoneNumber class.
	*/
	public PhoneNumber()
	{
	}

	/** 
	 Returns a string that represents the current object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getNumber()});
	}

	/** 
	 Returns the hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		return getNumber() == null ? 0 : getNumber().hashCode();
	}

	/** 
	 Returns the hash code for the specified object.
	 
	 @param obj The object for which a hash code is to be returned.
	 @return A hash code for the specified object.
	*/
	public int hashCode(PhoneNumber obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (TypeCast.isInstance(obj, PhoneNumber.class))
		{
			return obj.hashCode();
		}
		else
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with the current object.
	 @return True if the specified object is equal; otherwise, false.
	*/
	public final boolean equals(PhoneNumber obj)
	{
		if (obj == null)
		{
			return false;
		}

		return StringHelper.equals(this.toString(), obj.toString());
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with the current object.
	 @return True if the specified object is equal; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (TypeCast.isInstance(obj, PhoneNumber.class))
		{
			return equals((PhoneNumber)obj);
		}
		else
		{
			return false;
		}
	}

	/** 
	 Determines whether the specified instances are equal.
	 
	 @param x The first compared.
	 @param y The second compared.
	 @return True if objects are equal; otherwise, false.
	*/
	public final boolean equals(PhoneNumber x, PhoneNumber y)
	{
		if ((x == null) && (y == null))
		{
			return true;
		}
		else if ((x != null) && (y != null))
		{
			if (TypeCast.isInstance(x, PhoneNumber.class))
			{
				return x.equals(y);
			}
			else
			{
				throw new AsposeArgumentException("Parameter type is not supported");
			}
		}
		else
		{
			return false;
		}
	}

	/** 
	 Determines whether the specified instances are equal.
	 
	 @param left The first compared.
	 @param right The second compared.
	 @return True if objects are equal; otherwise, false.
	*/
	public static boolean op_Equality(PhoneNumber left, PhoneNumber right)
	{
		if ((left == null) && (right == null))
		{
			return true;
		}

		else if ((left != null) && (right != null))
		{
			return left.equals(right);
		}
		else
		{
			return false;
		}
	}

	/** 
	 Determines whether the specified instances are not equal.
	 
	 @param left The first compared.
	 @param right The second compared.
	 @return True if objects are not equal; otherwise, false.
	*/
	public static boolean op_Inequality(PhoneNumber left, PhoneNumber right)
	{
		return !op_Equality(left, right);
	}

	/** 
	 Compares the current object with another object of the same type.
	 
	 @param obj An object to compare with this object.
	 @return A 32-bit signed integer that indicates the relative order of the objects being compared.
	*/
	@Override
	public final int compareTo(PhoneNumber obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return StringHelper.compare(getNumber(), obj.getNumber(), (short)3);
	}
}
