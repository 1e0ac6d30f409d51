package com.aspose.email;

import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;

/**
 * Represents an address for a contact.
*/
public final class MapiContactPhysicalAddress 
{
	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address;
	private String postOfficeBox;
	private boolean mailingAddress;

	/** 
	 Initializes a new instance of the {@link com.aspose.email.MapiContactPhysicalAddress} class.	
	*/
	public MapiContactPhysicalAddress()
	{
		setMailingAddress(false);
	}

	/**
	Gets or sets a value indicating whether the address is the mailing address.

	@return 
	<code>true</code> if the address is the mailing address; otherwise, <code>false</code>.
	*/
	public final boolean isMailingAddress()
	
	{
		return this.mailingAddress;
	}
	public final void setMailingAddress(boolean value)
	
	{
		this.mailingAddress = value;
	}

	/** 
	 Gets or sets the street.
	 
	*/
	public final String getStreet()
	
	{
		return this.street;
	}
	public final void setStreet(String value)
	
	{
		this.street = value;
	}

	/** 
	 Gets or sets the city.
	 
	*/
	public final String getCity()
	
	{
		return this.city;
	}
	public final void setCity(String value)
	
	{
		this.city = value;
	}

	/** 
	 Gets or sets the name or abbreviation of the state or province.
	 
	*/
	public final String getStateOrProvince()
	
	{
		return this.stateOrProvince;
	}
	public final void setStateOrProvince(String value)
	
	{
		this.stateOrProvince = value;
	}

	/** 
	 Gets or sets the postal code.
	 
	*/
	public final String getPostalCode()
	
	{
		return this.postalCode;
	}
	public final void setPostalCode(String value)
	
	{
		this.postalCode = value;
	}

	/** 
	 Gets or sets the name of country.
	 
	*/
	public final String getCountry()
	
	{
		return this.country;
	}
	public final void setCountry(String value)
	
	{
		this.country = value;
	}

	/** 
	 Gets or sets the country code.
	 
	*/
	public final String getCountryCode()
	
	{
		return this.countryCode;
	}
	public final void setCountryCode(String value)
	
	{
		this.countryCode = value;
	}

	/** 
	 Gets or sets a value that combines street, city, state, postal code and country information.
	 
	*/
	public final String getAddress()
	
	{
		if (StringHelper.isNullOrEmpty(this.address))
		{
			this.address = StringHelper.format(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),  PlatformInfo.getNewLine(), ResourceStringDecoder.decode(new byte[] {}),  PlatformInfo.getNewLine(), ResourceStringDecoder.decode(new byte[] {}) }), new Object[] { this.street, this.city, this.stateOrProvince, this.postalCode, this.country });
		}

		return this.address;
	}
	public final void setAddress(String value)
	
	{
		this.address = value;
	}

	/** 
	 Gets or sets the post office box.
	 
	*/
	public final String getPostOfficeBox()
	
	{
		return this.postOfficeBox;
	}
	public final void setPostOfficeBox(String value)
	
	{
		this.postOfficeBox = value;
	}
	
	static MapiContactPhysicalAddress parse(String str)
	{
		String[] tokens = VCardProperty.splitSemicolonValues(str);

		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();

		if (tokens.length > 0)
		{
			address.setPostOfficeBox(tokens[0]);
			if (tokens.length > 2)
			{
				address.setStreet(tokens[2]);
				if (tokens.length > 3)
				{
					address.setCity(tokens[3]);
					if (tokens.length > 4)
					{
						address.setStateOrProvince(tokens[4]);
						if (tokens.length > 5)
						{
							address.setPostalCode(tokens[5]);
							if (tokens.length > 6)
							{
								address.setCountry(tokens[6]);
							}
						}
					}
				}
			}
		}
		return address;
	}
	
	/**
	 Gets the text that displays an address label.
	 */
	final String formatLabel(String name)
	{
		return VCardProperty.joinSemicolon(new String[] { getPostOfficeBox(), name, getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry() });
	}
}
