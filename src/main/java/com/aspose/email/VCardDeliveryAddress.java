package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Specifies delivery address information.
 */
public final class VCardDeliveryAddress
{
	/** Initializes a new instance of the {@link VCardDeliveryAddress} class.
	*/
	public VCardDeliveryAddress()
	{
		// Map type parameter values to address type flags
		addressTypeFlags
				.addItem(
					ByteStrings.decode(new byte[]{}),
					VCardDeliveryAddressType.PREF);
		addressTypeFlags
				.addItem(
					ByteStrings.decode(new byte[]{}),
					VCardDeliveryAddressType.WORK);
		addressTypeFlags
				.addItem(
					ByteStrings.decode(new byte[]{}),
					VCardDeliveryAddressType.HOME);
		addressTypeFlags.addItem(
			ByteStrings.decode(new byte[]{}),
			VCardDeliveryAddressType.POSTAL);
		addressTypeFlags.addItem(
			ByteStrings.decode(new byte[]{}),
			VCardDeliveryAddressType.DOM);
		addressTypeFlags.addItem(
			ByteStrings.decode(new byte[]{}),
			VCardDeliveryAddressType.INTL);
		addressTypeFlags.addItem(
			ByteStrings.decode(new byte[]{}),
			VCardDeliveryAddressType.PARCEL);
	}
	
	/** Initializes a new instance of the {@link VCardDeliveryAddress} class from an address property.
	
	 @param adrProperty An address {@link VCardProperty} property.
	*/
	VCardDeliveryAddress(VCardProperty adrProperty)
	{
		this();

		// Validate
		if (adrProperty == null)
			throw new ArgumentNullException(ByteStrings
				.decode(new byte[]{}));

		this.applyAddressTypes(adrProperty);

		// Split the address value into its components
		String[] adrComponents =
			VCardProperty.splitSemicolonValues(adrProperty.getValue());

		if (adrComponents.length > 0)
		{
			this.setPoBox(adrComponents[0]);

			if (adrComponents.length > 1)
			{
				this.setExtendedAddress(adrComponents[1]);

				if (adrComponents.length > 2)
				{
					this.setStreet(adrComponents[2]);

					if (adrComponents.length > 3)
					{
						this.setLocality(adrComponents[3]);

						if (adrComponents.length > 4)
						{
							this.setRegion(adrComponents[4]);

							if (adrComponents.length > 5)
							{
								this.setPostalCode(adrComponents[5]);

								if (adrComponents.length > 6)
									this.setCountryName(adrComponents[6]);
							}
						}
					}
				}
			}
		}
	}

	/** Is used to convert from type parameter values to address type flags.
	*/
	private IGenericDictionary<String, Integer> addressTypeFlags = new Dictionary<String, Integer>();

	/** Collects the address type flags from the parameters of the given property.
	
	 @param property The address property.
	*/
	private void applyAddressTypes(VCardProperty property)
	{
		Iterable<String> props = VCardParameters.collectValues(property);
		if (props != null)
			for (String paramValue : props)
				if (!StringHelper.isNullOrEmpty(paramValue)
					&& this.addressTypeFlags
						.containsKey(StringHelper.toUpperCase(paramValue)))
					this.addressType |= this.addressTypeFlags.get_Item(StringHelper
						.toUpperCase(paramValue)).intValue();
	}

	/** Post office box.
	*/
	private String poBox;
	/**
	 Returns post office box.
	
	 @return The post office box.
	*/
	public final String getPoBox()
	{
		return poBox;
	}
	/**
	 Sets post office box.
	
	 @param value The post office box.
	*/
	public final void setPoBox(String value)
	{
		poBox = value;
	}

	/** Extended address.
	*/
	private String extendedAddress;
	/**
	 Returns extended address.
	
	 @return The extended address.
	*/
	public final String getExtendedAddress()
	{
		return extendedAddress;
	}
	/**
	 Sets extended address.
	
	 @param value The extended address.
	*/
	public final void setExtendedAddress(String value)
	{
		extendedAddress = value;
	}

	/** Street address.
	*/
	private String street;
	/**
	 Returns the street address.
	
	 @return The street address.
	*/
	public final String getStreet()
	{
		return street;
	}
	/**
	 Sets the street address.
	
	 @param value The street address.
	*/
	public final void setStreet(String value)
	{
		street = value;
	}

	/** Locality address, e.g. town, city, etc.
	*/
	private String locality;
	/**
	 Returns locality address, e.g. town, city, etc.
	
	 @return The locality.
	*/
	public final String getLocality()
	{
		return locality;
	}
	/**
	 Sets locality, e.g. town, city, etc.
	
	 @param value The locality.
	*/
	public final void setLocality(String value)
	{
		locality = value;
	}

	/** Region address, e.g. state.
	*/
	private String region;
	/**
	 Returns region address, e.g. state.
	
	 @return The region address.
	*/
	public final String getRegion()
	{
		return region;
	}
	/**
	 Sets region address, e.g. state.
	
	 @param value The region address.
	*/
	public final void setRegion(String value)
	{
		region = value;
	}

	/** Postal code.
	*/
	private String postalCode;
	/** 
	 Returns the postal code.
	
	 @return The postal code.
	*/
	public final String getPostalCode()
	{
		return postalCode;
	}
	/** 
	 Sets the postal code.
	
	 @param value The postal code.
	*/
	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	/** Country name address.
	*/
	private String countryName;
	/**
	 Returns country name address.
	
	 @return The country name address.
	*/
	public final String getCountryName()
	{
		return countryName;
	}
	/**
	 Sets country name address.
	
	 @param value The country name address.
	*/
	public final void setCountryName(String value)
	{
		countryName = value;
	}

	/** Address type.
	*/
	private int addressType;
	/**
	 Returns address type.
	
	 @return The address type.
	*/
	public final int getAddressType()
	{
		return addressType;
	}
	/**
	 Sets address type.
	
	 @param value The address type.
	*/
	public final void setAddressType(int value)
	{
		addressType = value;
	}

	/** Converts address object to vCard property.
	
	 @param encoded Selects which of the two property forms is produced.
	 @return A {@link VCardProperty} property.
	*/
	final VCardProperty toProperty(boolean encoded)
	{
		String[] addressItems =
		{ this.getPoBox(), this.getExtendedAddress(), this.getStreet(),
				this.getLocality(), this.getRegion(), this.getPostalCode(),
				this.getCountryName() };

		VCardProperty result = new VCardProperty();

		if (encoded)
		{
			result.setName(ByteStrings.decode(new byte[]{}));
			result.setEncodingType(0);
		}
		else
			result.setName(ByteStrings
				.decode(new byte[]{}));

		// Value
		result.setValue(VCardProperty.joinSemicolon(addressItems));

		// Group (if necessary)
		if (addressType > VCardDeliveryAddressType.None
			&& addressType <= VCardDeliveryAddressType.INTL)
			result.setGroup(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class,
				addressType), " ", StringHelper.EMPTY));

		return result;
	}
}
