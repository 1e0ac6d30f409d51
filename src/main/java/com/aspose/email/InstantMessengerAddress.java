package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
*This class represents instant messaging address.
*/
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress>
{
	/** 
	 Gets the flag indicating whether the email address is preferred among a set of other addresses.
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}
	/** 
	 Sets the flag indicating whether the email address is preferred among a set of other addresses.
	*/
	public final void setPrefered(boolean value) {
		this.prefered = value;
	}
	private boolean prefered;

	/** 
	 Gets the category of the recipient.
	*/
	public final InstantMessengerCategory getCategory()
	{
		return category;
	}
	/** 
	 Sets the category of the recipient.
	*/
	public final void setCategory(InstantMessengerCategory value)
	{
		this.category = value;
	}
	private InstantMessengerCategory category;

	/** 
	 Gets the address of the recipient.
	*/
	public final String getAddress()
	{
		return address;
	}
	/** 
	 Sets the address of the recipient.
	*/
	public final void setAddress(String value)
	{
		this.address = value;
	}
	private String address;

	@Override
	public String toString()
	{
		return StringHelper.format(zblb.a(new byte[]{}), new Object[]{getCategory(), getAddress()});
	}

	/** 
	 Serves as a hash function for a particular type. HashCode is suitable for use in hashing algorithms and data structures like a hash table.
	 
	 @return A hash code for the current Object.
	*/
	@Override
	public int hashCode()
	{
		return (getAddress() == null) ? 0 : getAddress().hashCode();
	}

	/** 
	 Computes the hash code of the messenger address.
	 
	 @param obj The messenger address.
	 @return The hash code.
	*/
	public final int hashCode(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (!(TypeCast.isInstanceOf(obj, InstantMessengerAddress.class)))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return obj.hashCode();
	}

	/** 
	 Determines whether the specified Object is equal to the current Object.
	 
	 @param obj The Object to compare with the current Object.
	 @return true if the specified Object is equal to the current Object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (!(TypeCast.isInstanceOf(obj, InstantMessengerAddress.class)))
		{
			return false;
		}

		return this.equals((InstantMessengerAddress) obj);
	}

	/** 
	 Determines whether the specified Object is equal to the current Object.
	 
	 @param obj The Object to compare with the current Object.
	 @return true if the specified Object is equal to the current Object; otherwise, false.
	*/
	public final boolean equals(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return false;
		}

		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	/** 
	 Determines whether specified instant messenger addresses are equal to each other or not.
	 
	 @param x Messenger address.
	 @param y Messenger address.
	 @return true if specified object is equal to the current object; otherwise, false.
	*/
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		if ((x == null) && (y == null))
		{
			return true;
		}
		else if ((x == null) || (y == null))
		{
			return false;
		}
		else
		{
			return x.equals(y);
		}
	}

	/** 
	 Determines whether specified instant messenger addresses are equal to each other or not. This operation is same as <b>Equality</b> operation.
	 
	 @param lhs Messenger address.
	 @param rhs Messenger address.
	 @return true if specified object is equal to the current object; otherwise, false.
	*/
	public static boolean op_Equality(InstantMessengerAddress lhs, InstantMessengerAddress rhs)
	{
		if ((lhs == null) && (rhs == null))
		{
			return true;
		}
		else if ((lhs == null) || (rhs == null))
		{
			return false;
		}
		else
		{
			return lhs.equals(rhs);
		}
	}

	/** 
	 Determines whether specified instant messenger addresses are not equal to each other or not.
	 
	 @param lhs Messenger address.
	 @param rhs Messenger address.
	 @return <b>true</b> if specified object are not equal; otherwise <b>false</b>.
	*/
	public static boolean op_Inequality(InstantMessengerAddress lhs, InstantMessengerAddress rhs)
	{
		return !InstantMessengerAddress.op_Equality(lhs, rhs);
	}

	/** 
	 Compares current instance with the given instance.
	 
	 @param obj The Messenger Address to compare the current instance with.
	 @return Return value is a 32-bit signed integer that indicates whether this instance precedes, follows, or appears in the same position in the sort order as the given instant messenger address.
	*/
	@Override
	public final int compareTo(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return 1;
		}

		return StringHelper.compare(this.getAddress(), obj.getAddress(), (short)3);
	}
}
