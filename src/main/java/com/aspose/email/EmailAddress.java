package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;

/**
 
 Represents an Email address.
*/
public class EmailAddress extends MailAddress implements Comparable<EmailAddress>
{
    /**
     Gets or sets a value indicating whether the current
     MailAddress object is the mail address selected
     by the sender.
    */
    private boolean prefered;
    /**
     Gets or sets a value indicating whether the current
     MailAddress object is the mail address selected
     by the sender.
     
     @return bool true if the current MailAddress
     object is the mail address selected by the sender;
     otherwise, false. The default is false. 
    */
    public final boolean getPrefered()
    {
        return prefered;
    }
    public final void setPrefered(boolean value)
    {
        prefered = value;
    }

    /**
     Gets or sets a category of email address.
    */
    private EmailAddressCategory category;
    /**
     Gets or sets a category of email address.
     
     @return EmailAddressCategory The category of the address.
    */
    public final EmailAddressCategory getCategory()
    {
        return category;
    }
    public final void setCategory(EmailAddressCategory value)
    {
        category = value;
    }

    /**
     Gets or sets an string, identifing the routing type of the result mail address.
    */
    private String routingType;
    /**
     Gets or sets an string, identifing the routing type of the result mail address.
     
     @return The name of the routing type of the result mail address.
    */
    public final String getRoutingType()
    {
        return routingType;
    }
    public final void setRoutingType(String value)
    {
        routingType = value;
    }

    /**
     Initializes a new instance of the EmailAddress
     class.
    */
    public EmailAddress()
    {

    }

    /**
     Initializes a new instance of the EmailAddress
     class using the specified address.
     
     @param address The email address.
    */
    public EmailAddress(String address)
    {
        super(address);
    }

    /** 
     Initializes a new instance of the EmailAddress class using the
     specified address and display name.
     
     
     @param address The email address.
     @param displayName The display name associated with address.
    */
    EmailAddress(String address, String displayName)
    {
        super(address, displayName, true);
    }

    /**
     Returns a string representation of this EmailAddress instance,
     built from its category and the base address text.
     
     @return A string representing this address.
    */
    @Override
    public String toString()
    {
        String res = super.toString();
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ getCategory(), res });
    }

    /** 
    Returns the hash code for this instance. 
    
    @return int.
    */
    @Override
    public int hashCode()
    {
        return getAddress() == null ? super.hashCode() : getAddress().hashCode();
    }
    
    /** 
    Returns the hash code for the specified EmailAddress. 
    
    @param obj The EmailAddress whose hash code is returned.
    @return int.
    */
    public final int hashCode(EmailAddress obj)
    {
        if (obj == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return obj.hashCode();
    }
    
    /** 
    Determines whether the specified Object is equal to the current Object. 
    
    @param obj The Object to compare with the current Object.
    @return bool True if the specified Object is equal to the current Object; 
        otherwise False.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!TypeCast.isInstanceOf(obj, EmailAddress.class))
        {
            return false;
        }

        return equals((EmailAddress)obj);
    }

    /**
     Returns a bool indicating whether the specified EmailAddress has the same value as this instance.
     
     @param obj An EmailAddress instance to compare, or null.
     @return true if the value of obj is the same as the value of this instance; otherwise, false.
    */
    public final boolean equals(EmailAddress obj)
    {
        if (obj == null)
        {
            return false;
        }

        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    /**
    Indicates whether two EmailAddress instances are 
    equal.
    
    @param x An EmailAddress instance.
    @param y An EmailAddress instance.
    @return true if the values of x and y are equal; otherwise, false.
    */
    public final boolean equals(EmailAddress x, EmailAddress y)
    {
        if (x == null && y == null)
        {
            return true;
        }
        else if (x == null || y == null)
        {
            return false;
        }

        return x.equals(y);
    }
    
    /**
     Indicates whether two EmailAddress instances are 
     equal.
     
     @param emailAddress1 An EmailAddress instance.
     @param emailAddress2 An EmailAddress instance.
     @return true if the values of emailAddress1 and emailAddress2 are equal; otherwise, false.
    */
    public static boolean op_Equality(EmailAddress emailAddress1, EmailAddress emailAddress2)
    {
        if (emailAddress1 == null && emailAddress2 == null)
        {
            return true;
        }
        else if (emailAddress1 == null || emailAddress2 == null)
        {
            return false;
        }

        return emailAddress1.equals(emailAddress2);
    }
    
    /**
     Indicates whether two EmailAddress 
     instances do not have the same value.
     
     @param emailAddress1 An EmailAddress instance.
     @param emailAddress2 An EmailAddress instance.
     @return true if the values of emailAddress1 and emailAddress2 are not equal; otherwise, false.
    */
    public static boolean op_Inequality(EmailAddress emailAddress1, EmailAddress emailAddress2)
    {
        return !EmailAddress.op_Equality(emailAddress1, emailAddress2);
    }
    
    /**
     Implements the interface Comparable for EmailAddress object.
     
     @param obj An EmailAddress to compare with this instance.
     @return An integer that indicates the relative values of EmailAddress
     and this instance.
    */
    @Override
    public int compareTo(EmailAddress obj)
    {
        if (obj == null)
        {
            return 1;
        }
        else
        {
            return StringHelper.compare(this.getAddress(), obj.getAddress(), (short) 3);
        }
    }
}
