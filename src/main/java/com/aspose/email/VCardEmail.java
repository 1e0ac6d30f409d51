/*
 * Holds one contact email address with a bit-flag type, and reads both from a vCard property or
 * writes them back as one. The property constructor first runs the no-argument constructor so the
 * typeFlags table is filled. It then copies the value and ORs in a flag for each type parameter
 * found in that table. toProperty goes the other way: it emits the address and, for a type inside
 * the enum's range, a group label.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents an email address of the contact.
 
*/
public final class VCardEmail
{
	// Public Properties
	  
	private String emailAddress;
	
	
	/**
	* Gets and sets the email address. 
	
	*/
	public final String getEmailAddress() 
	{ 
		return emailAddress; 
	}

	public final void setEmailAddress(String value) 
	{
		 emailAddress = value; 
	} 
	

	private int emailType; 
	
	
	/**
	* Gets and sets the type of email address. 
	
	*/
	public final int getEmailType() 
	{ 
		return emailType; 
	}

	public final void setEmailType(int value) 
	{
		 emailType = value;
	}
	

	/**
	 * Maps upper-cased type parameter text to a VCardEmailType bit. The table is per instance and
	 * only the no-argument constructor fills it, so every constructor must chain to that one
	 * before LoadTypes runs.
	 */
	private IGenericDictionary<String, Integer> typeFlags = new Dictionary<String, Integer>();
	private void
							LoadTypes(VCardProperty property)
	{
		Iterable<String> values = VCardParameters.collectValues(property);
		if (values != null)
		{
			for (String type : values)
			{
				// Null, empty and unknown types are skipped. Flags are OR-ed onto emailType, so a
				// repeated type adds nothing; for example, recognized values mapping to 0x0001 and
				// 0x0002 give 0x0003.
				if (!StringHelper.isNullOrEmpty(type) && typeFlags.containsKey(StringHelper.toUpper(type)))
				{
					emailType |= typeFlags.get_Item(StringHelper.toUpper(type));
				}
			}
		}
	}
	// Constructors

	/**
	* Initializes a new instance.
	*/
	public VCardEmail()
	{
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0001);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0002);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0004);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x2000);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0008);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0010);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0020);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0040);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0080);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0100);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0200);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0400);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0400);
									
									typeFlags.addItem(ByteStrings.a(new byte[]{}), 0x0800);
									
									typeFlags.addItem("", 0x1000);
									
	}
	
	VCardEmail(VCardProperty emailProperty)
	{
		// Fills typeFlags before LoadTypes reads it.
		this();

		if (emailProperty == null)
			throw new ArgumentNullException(ByteStrings.a(new byte[]{}));

		setEmailAddress(emailProperty.getValue());
		LoadTypes(emailProperty);
	}
	/**
	* Converts to VCardProperty instance.
	*/
	final VCardProperty
							toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(ByteStrings.a(new byte[]{}));
		property.setValue(emailAddress);
				
		// Only values from 1 up to APPLELINK (0x2000) get a group. 0x0003 passes, while a
		// combination such as 0x2001 (8193) is above the bound and leaves the group unset.
		if (emailType > 0 && emailType <= VCardEmailType.APPLELINK)
		{
			property.setGroup(StringHelper.replace(com.aspose.email.system.EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringHelper.EMPTY));
		}
		return property;
	}
}
