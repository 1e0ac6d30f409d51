package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** 
 Represents the category of a phone number.
*/
public class PhoneNumberCategory
{
	/** 
	 Custom category.
	*/
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Home phone number.
	*/
	public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Work phone number.
	*/
	public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Office phone number.
	*/
	public static final String OFFICE_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Mobile number.
	*/
	public static final String MOBILE_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Fax number.
	*/
	public static final String FAX_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Home fax number.
	*/
	public static final String HOME_FAX_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Work fax number.
	*/
	public static final String WORK_FAX_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Pager number.
 
	 The PhoneNumberCategory.PAGER_VALUE field contains a pager number.
	*/
	public static final String PAGER_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Car phone number.
	*/
	public static final String CAR_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Integrated Services Digital Network (ISDN) number.
	*/
	public static final String ISDN_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Telex number.
	*/
	public static final String TELEX_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Callback number.
	*/
	public static final String CALLBACK_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Radio phone number.
	*/
	public static final String RADIO_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Company's main phone number.
	*/
	public static final String COMPANY_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Teletype/Telecommunications Device for the Deaf (TTY/TDD) phone number.
	*/
	public static final String TTY_TDD_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Assistant's phone number.
	*/
	public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
	/** 
	 Primary phone number.
	*/
	public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{});
	private static final PhoneNumberCategory custom = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory home = new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory work = new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory office = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory mobile = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory fax = new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory workFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory homeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory pager = new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory car = new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory isdn = new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory telex = new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory callback = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory radio = new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory company = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory ttyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory primary = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);

	/** 
	 Gets an instance of PhoneNumberCategory for custom category.
	*/
	public static PhoneNumberCategory getCustom()
	{
		return custom;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for home category.
	*/
	public static PhoneNumberCategory getHome()
	{
		return home;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for work category.
	*/
	public static PhoneNumberCategory getWork()
	{
		return work;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for office category.
	*/
	public static PhoneNumberCategory getOffice()
	{
		return office;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for mobile category.
	*/
	public static PhoneNumberCategory getMobile()
	{
		return mobile;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for fax category.
	*/
	public static PhoneNumberCategory getFax()
	{
		return fax;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for home fax category.
	*/
	public static PhoneNumberCategory getHomeFax()
	{
		return homeFax;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for work fax category.
	*/
	public static PhoneNumberCategory getWorkFax()
	{
		return workFax;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for pager category.
	*/
	public static PhoneNumberCategory getPager()
	{
		return pager;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for car category.
	*/
	public static PhoneNumberCategory getCar()
	{
		return car;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for isdn category.
	*/
	public static PhoneNumberCategory getIsdn()
	{
		return isdn;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for telex category.
	*/
	public static PhoneNumberCategory getTelex()
	{
		return telex;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for callback category.
	*/
	public static PhoneNumberCategory getCallback()
	{
		return callback;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for radio category.
	*/
	public static PhoneNumberCategory getRadio()
	{
		return radio;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for company category.
	*/
	public static PhoneNumberCategory getCompany()
	{
		return company;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for tty/tdd category.
	*/
	public static PhoneNumberCategory getTtyTdd()
	{
		return ttyTdd;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for assistant category.
	*/
	public static PhoneNumberCategory getAssistant()
	{
		return assistant;
	}

	/** 
	 Gets an instance of PhoneNumberCategory for primary category.
	*/
	public static PhoneNumberCategory getPrimary()
	{
		return primary;
	}
	
	private final String value;
	
	private final String description;
	
	private final int hashValue;
	
	private final String displayValue;
	
	/**
	 Initializes a new instance of the PhoneNumberCategory class.
	 
	 @param value The enum value.
	 @param description The additional description for enum value.
	*/
	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if(!CUSTOM_VALUE.equals(value))
		{
			this.displayValue = value;
		}
		else
		{
			this.displayValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}
		this.hashValue = this.displayValue.hashCode();
	}

	/**
	 Initializes a new instance of the PhoneNumberCategory class.
	 
	 @param description The additional description for enum value.
	*/
	public PhoneNumberCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Gets enum value.
	*/
	public final String getValue()
	{
		return value;
	}

	/** 
	 Gets description for enum value.
	*/
	public final String getDescription()
	{
		return description;
	}
	
	
	/** 
	 Returns text representation of the enum value.
	*/
	@Override
	public String toString()
	{
		return displayValue;
	}

	/** 
	 Returns hash code for enum value.
	*/
	@Override
	public int hashCode()
	{
		return hashValue;
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with the current object.
	 @return True if the specified object is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		PhoneNumberCategory item = TypeCast.asType(obj, PhoneNumberCategory.class);
		return item != null && this.equals(item);
	}
	

	/** 
	 Determines whether the specified instances are equal.
	 
	 @param left The first compared.
	 @param right The second compared.
	 @return True if objects are equal; otherwise, false.
	*/
	public static boolean op_Equality(PhoneNumberCategory left, PhoneNumberCategory right)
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
	public static boolean op_Inequality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		return !op_Equality(left, right);
	}
	
	// <summary> 
	// Determines whether the specified object is equal to the current object. 
	// </summary> 
	public boolean equals(PhoneNumberCategory other)
	{
		return other != null && StringHelper.equals(toString(), other.toString());
	}
}
