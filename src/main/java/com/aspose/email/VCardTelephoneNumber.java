/*
 * Holds one telephone number and its type as a set of bit flags. The internal constructor copies
 * the property value as the number. It then ORs together the flags of every recognized value via
 * the typeCodes table. toProperty writes the number back under a fixed name and, for a type inside
 * the accepted range, adds a group built from the type's enum name.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Provides information of telephone number in VCard.
 
*/
public final class VCardTelephoneNumber
{
	private java.lang.String telephoneNumber;
	/**
	 * Bit set of VCardTelephoneType flags; 0 means no type, which is also the default.
	 */
	private int telephoneType;
	private IGenericDictionary<java.lang.String, Integer> typeCodes;

	public VCardTelephoneNumber()
	{
		typeCodes = new Dictionary<java.lang.String, Integer>();

		// values are VCardTelephoneType flags
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 1);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 2);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 4);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 8);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 16);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 8192);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 32);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 64);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 128);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 256);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 512);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 1024);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 2048);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), 4096);
	}

	VCardTelephoneNumber(VCardProperty tel)
	{
		this();
		if (tel == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		this.setTelephoneNumber (tel.getValue());

		// Types are read after the number; each instance has already built its own table in the
		// no-argument constructor.
		this.readTypes(tel);
	}

	private void readTypes(VCardProperty tel)
	{
		java.lang.Iterable<java.lang.String> typeValues = VCardPropertyValues.collectValues(tel);
		if (typeValues != null)
		{
			for (java.lang.String value : typeValues)
			{
				if (!StringHelper.isNullOrEmpty(value) && this.typeCodes.containsKey(StringHelper.normalizeCase(value)))
				{
					// Flags accumulate with OR, so values mapped to 1 and 4 give 5, and a repeated
					// value changes nothing.
					this.telephoneType |= this.typeCodes.get_Item(StringHelper.normalizeCase(value));
				}
			}
		}
	}

	/** 
	 Gets or sets the telephone number.
	 
	*/
	public final java.lang.String getTelephoneNumber()
	{
		return telephoneNumber;
	}
	public final void setTelephoneNumber(java.lang.String value)
	{
		telephoneNumber = value;
	}

	/** 
	 Gets or sets the telephone number type.
	 
	*/
	public final int getTelephoneType()
	{
		return telephoneType;
	}
	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty tel = new VCardProperty();
		tel.setName(ResourceStringDecoder.decode(new byte[] {}));
		tel.setValue(this.telephoneNumber);
		// Only a type from 1 to 8192 gets a group; 0 writes none, and so does any combination
		// above 8192, for example 8192 | 1 = 8193.
		if (this.telephoneType > 0 && this.telephoneType <= 8192)
		{
			// Spaces are removed from the enum's text before it becomes the group.
			tel.setGroup(StringHelper.replace(EnumExtensions.toString(VCardTelephoneType.class, this.telephoneType), " ", StringHelper.EMPTY));
		}

		return tel;
	}
}
