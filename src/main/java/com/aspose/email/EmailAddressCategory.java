package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;

/**
 
 This class is used to create category name for the email addresses.
*/
public class EmailAddressCategory
{
    /**
     Represents the value of an home email address.
    */
    public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     Represents the value of an work email address.
    */
    public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     Represents the value of a custom email address.
    */
    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});
    
    /**
     Represents the value of an email 1 email address.
    */
    public static final String EMAIL_1_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     Represents the value of an email 2 email address.
    */
    public static final String EMAIL_2_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     Represents the value of an email 3 email address.
    */
    public static final String EMAIL_3_VALUE = ResourceStringDecoder.decode(new byte[]{});

    private final String value;
    /**
     Gets the value associated with the email address category.
     
     @return The category value.
    */
    public final String getValue()
    {
        return value;
    }
    private final String description;
    /**
     Gets the description string of category.
     
     @return A string representing the description of category.
    */
    public final String getDescription()
    {
        return description;
    }

    private final String text;

    /**
     Returns an EmailAddressCategory identifying email addresses for home address.
     
     @return An EmailAddressCategory identifying email addresses for home address.
    */
    public static EmailAddressCategory getHome()
    {
        return homeCategory;
    }
    private static final EmailAddressCategory homeCategory = new EmailAddressCategory(HOME_VALUE,
            StringHelper.EMPTY);

    /**
     Returns an EmailAddressCategory identifying email addresses for work address.
     
     @return An EmailAddressCategory identifying email addresses for work address.
    */
    public static EmailAddressCategory getWork()
    {
        return workCategory;
    }
    private static final EmailAddressCategory workCategory = new EmailAddressCategory(WORK_VALUE,
            StringHelper.EMPTY);

    /**
     Returns an EmailAddressCategory identifying email addresses for custom address.
     
     @return An EmailAddressCategory identifying email addresses for custom address.
    */
    public static EmailAddressCategory getCustom()
    {
        return customCategory;
    }
    private static final EmailAddressCategory customCategory = new EmailAddressCategory(
            CUSTOM_VALUE, StringHelper.EMPTY);

    /**
     Returns an EmailAddressCategory identifying email addresses for email 1 address.
     
     @return An EmailAddressCategory identifying email addresses for email 1 address.
    */
    public static EmailAddressCategory getEmail1()
    {
        return email1Category;
    }
    private static final EmailAddressCategory email1Category = new EmailAddressCategory(
            EMAIL_1_VALUE, StringHelper.EMPTY);

    /**
     Returns an EmailAddressCategory identifying email addresses for email 2 address.
     
     @return An EmailAddressCategory identifying email addresses for email 2 address.
    */
    public static EmailAddressCategory getEmail2()
    {
        return email2Category;
    }
    private static final EmailAddressCategory email2Category = new EmailAddressCategory(
            EMAIL_2_VALUE, StringHelper.EMPTY);

    /**
     Returns an EmailAddressCategory identifying email addresses for email 3 address.
     
     @return An EmailAddressCategory identifying email addresses for email 3 address.
    */
    public static EmailAddressCategory getEmail3()
    {
        return email3Category;
    }
    private static final EmailAddressCategory email3Category = new EmailAddressCategory(
            EMAIL_3_VALUE, StringHelper.EMPTY);

    /**
     Initializes a custom EmailAddressCategory with a specified Description value.
     
     @param description Description of current custom category set.
    */
    public EmailAddressCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    EmailAddressCategory(String value, String description)
    {
        this.value = value;
        this.description = description;

        if (!EmailAddressCategory.CUSTOM_VALUE.equals(this.value))
        {
            this.text = this.value;
        }
        else
        {
            // Custom categories include their description in the text, when one is given
            this.text = StringHelper.isNullOrEmpty(this.description)
                    ? this.value
                    : StringHelper.format(
                            ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{ EmailAddressCategory.CUSTOM_VALUE,
                                    this.description });
        }
        hashValue = this.text.hashCode();
    }

    private final int hashValue;
    /**
     Returns a string that represents the current object.
     For custom categories with a description, the string combines
     the custom value and the description.
     
     @return  A string representing of email address category.
    */
    @Override
    public String toString()
    {
        return this.text;
    }

    /**
     Serves as a hash function for a particular type. The hash value will be the same with behavior of string.
     
     @return A hash code for the current Object.
    */
    @Override
    public int hashCode()
    {
        return hashValue;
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

        return TypeCast.isInstanceOf(obj, EmailAddressCategory.class) && StringHelper.areEqual(this.toString(), obj.toString());
    }

    /** 
     Overloadable. Determines whether the specified EmailAddressCategory is equal to the current Object. 
     
     @param other The EmailAddressCategory to compare with the current Object.
     @return bool True if the specified Object is equal to the current Object; 
         otherwise False.
    */
    public boolean equals(EmailAddressCategory other)
    {
        if (other == null)
        {
            return false;
        }
        return StringHelper.areEqual(this.toString(), other.toString());
    }
    
    /**
     Indicates whether two EmailAddressCategory instances 
     are equal.
     
     @param l An EmailAddressCategory instance.
     @param r An EmailAddressCategory instance.
     @return true if the values of l and r are equal; otherwise, false.
    */
    public static boolean op_Equality(EmailAddressCategory l, EmailAddressCategory r)
    {
        if (l == null && r == null)
        {
            return true;
        }
        else if (l == null || r == null)
        {
            return false;
        }
        return l.equals(r);
    }

    /**
     Indicates whether two EmailAddressCategory 
     instances do not have the same value.
     
     @param l An EmailAddressCategory instance.
     @param r An EmailAddressCategory instance.
     @return true if the values of l and r are not equal; otherwise, false.
    */
    public static boolean op_Inequality(EmailAddressCategory l, EmailAddressCategory r)
    {
        return !EmailAddressCategory.op_Equality(l, r);
    }
}
