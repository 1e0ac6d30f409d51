/*
 * Holds one work, one home and one other address for a contact and moves them between a MAPI
 * message, a raw MAPI property collection and vCard address properties. Each constructor reads one
 * of these sources, addItems writes vCard properties and saveToMessage writes message properties.
 * Work fields, plus the combined address text and country code of every address, go through named
 * property IDs, while home and other city, country, postal code, state and street use fixed tags.
 * A single mailing-address choice is carried as a number: 1 for home, 2 for work, 3 for other.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.BitConverter;

/**
 * A collection of {@link MapiContactPhysicalAddress} objects, one for each type of address defined in MAPI.
*/
public final class MapiContactPhysicalAddressPropertySet 
{
	/**
	 Contains information about a work addresses.
	 
	*/
	private MapiContactPhysicalAddress workAddress;
	/**
	 Contains information about a home addresses.
	 
	*/
	private MapiContactPhysicalAddress homeAddress;
	/**
	 Contains information about a other addresses.
	 
	*/
	private MapiContactPhysicalAddress otherAddress;

	/**
	 Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class.
	 */
	public MapiContactPhysicalAddressPropertySet()
	{
		// Three empty addresses are created so that saveToMessage, which dereferences all three
		// slots without null checks, can run on a freshly built set.
		setHomeAddress(new MapiContactPhysicalAddress());
		setWorkAddress(new MapiContactPhysicalAddress());
		setOtherAddress(new MapiContactPhysicalAddress());
	}
	
	/** 
	 Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class from a message.	
	*/
	MapiContactPhysicalAddressPropertySet(/* @NonNull */MapiMessage msg)
	{
		// The null check runs before any property is read from the message.
		ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[] {}));

		// Every work field is read through the code that msg.getPropertyCode returns for its
		// numeric ID; saveToMessage writes the same IDs back through setNamedStringProperty.
		this.workAddress = new MapiContactPhysicalAddress();
		this.workAddress.setCity(msg.tryGetPropertyString(msg.getPropertyCode(32838)));
		this.workAddress.setAddress(msg.tryGetPropertyString(msg.getPropertyCode(32795)));
		this.workAddress.setCountry(msg.tryGetPropertyString(msg.getPropertyCode(32841)));
		this.workAddress.setCountryCode(msg.tryGetPropertyString(msg.getPropertyCode(32987)));
		this.workAddress.setPostalCode(msg.tryGetPropertyString(msg.getPropertyCode(32840)));
		this.workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.getPropertyCode(32839)));
		this.workAddress.setStreet(msg.tryGetPropertyString(msg.getPropertyCode(32837)));

		this.homeAddress = new MapiContactPhysicalAddress();
		
		// Home city, country, postal code, state and street use fixed tags, while the address text
		// and country code still go through getPropertyCode; the collection constructor reads the
		// same fixed tags.
		this.homeAddress.setCity(msg.tryGetPropertyString(978911262L));
		this.homeAddress.setAddress(msg.tryGetPropertyString(msg.getPropertyCode(32794)));
		this.homeAddress.setCountry(msg.tryGetPropertyString(978976798L));
		this.homeAddress.setCountryCode(msg.tryGetPropertyString(msg.getPropertyCode(32986)));
		this.homeAddress.setPostalCode(msg.tryGetPropertyString(979042334L));
		this.homeAddress.setStateOrProvince(msg.tryGetPropertyString(979107870L));
		this.homeAddress.setStreet(msg.tryGetPropertyString(979173406L));

		this.otherAddress = new MapiContactPhysicalAddress();
		
		this.otherAddress.setCity(msg.tryGetPropertyString(979304478L));
		this.otherAddress.setAddress(msg.tryGetPropertyString(msg.getPropertyCode(32796)));
		this.otherAddress.setCountry(msg.tryGetPropertyString(979370014L));
		this.otherAddress.setCountryCode(msg.tryGetPropertyString(msg.getPropertyCode(32988)));
		this.otherAddress.setPostalCode(msg.tryGetPropertyString(979435550L));
		this.otherAddress.setStateOrProvince(msg.tryGetPropertyString(979501086L));
		this.otherAddress.setStreet(msg.tryGetPropertyString(979566622L));
		
		// The one-element array is an out parameter for tryGetPropertyInt32. It starts at 0, which
		// matches no case below, so no address is flagged unless the read stores 1, 2 or 3.
		int[] addrTypeValue = new int[] { 0 };

		msg.tryGetPropertyInt32(msg.getPropertyCode(32802), addrTypeValue );

		// The numbering matches saveToMessage, so a set that is saved and read back keeps the same
		// mailing address.
		switch (addrTypeValue[0])
		{
			case 1:
				this.homeAddress.setMailingAddress(true);
				break;

			case 2:
				this.workAddress.setMailingAddress(true);
				break;

			case 3:
				this.otherAddress.setMailingAddress(true);
				break;

			default:
				break;
		}
	}


	/**
	 Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class.
	 
	 @param properties The contact collection of properties.
	 */
	public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
	{
		// Here every field is set only when its full tag is present, so a missing tag leaves that
		// field null; values are taken from the property's toString.
		this.workAddress = new MapiContactPhysicalAddress();
		
		if (properties.containsKey(2152071198L))
		{
			this.workAddress.setCity(properties.get_Item(2152071198L).toString());
		}
		
		if (properties.containsKey(2149253150L))
		{
			this.workAddress.setAddress(properties.get_Item(2149253150L).toString());
		}
		
		if (properties.containsKey(2152267806L))
		{
			this.workAddress.setCountry(properties.get_Item(2152267806L).toString());
		}
		
		if (properties.containsKey(2161836062L))
		{
			this.workAddress.setCountryCode(properties.get_Item(2161836062L).toString());
		}
		
		if (properties.containsKey(2152202270L))
		{
			this.workAddress.setPostalCode(properties.get_Item(2152202270L).toString());
		}
		
		if (properties.containsKey(2152136734L))
		{
			this.workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());
		}
		
		if (properties.containsKey(2152005662L))
		{
			this.workAddress.setStreet(properties.get_Item(2152005662L).toString());
		}

		this.homeAddress = new MapiContactPhysicalAddress();
		
		if (properties.containsKey(978911262L))
		{
			this.homeAddress.setCity(properties.get_Item(978911262L).toString());
		}
		
		if (properties.containsKey(2149187614L))
		{
			this.homeAddress.setAddress(properties.get_Item(2149187614L).toString());
		}
		
		if (properties.containsKey(978976798L))
		{
			this.homeAddress.setCountry(properties.get_Item(978976798L).toString());
		}
		
		if (properties.containsKey(2161770526L))
		{
			this.homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());
		}
		
		if (properties.containsKey(979042334L))
		{
			this.homeAddress.setPostalCode(properties.get_Item(979042334L).toString());
		}
		
		if (properties.containsKey(979107870L))
		{
			this.homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());
		}
		
		if (properties.containsKey(979173406L))
		{
			this.homeAddress.setStreet(properties.get_Item(979173406L).toString());
		}

		this.otherAddress = new MapiContactPhysicalAddress();
		if (properties.containsKey(979304478L))
		{
			this.otherAddress.setCity(properties.get_Item(979304478L).toString());
		}
		
		if (properties.containsKey(2149318686L))
		{
			this.otherAddress.setAddress(properties.get_Item(2149318686L).toString());
		}
		
		if (properties.containsKey(979370014L))
		{
			this.otherAddress.setCountry(properties.get_Item(979370014L).toString());
		}
		
		if (properties.containsKey(2161901598L))
		{
			this.otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());
		}
		
		if (properties.containsKey(979435550L))
		{
			this.otherAddress.setPostalCode(properties.get_Item(979435550L).toString());
		}
		
		if (properties.containsKey(979501086L))
		{
			this.otherAddress.setStateOrProvince(properties.get_Item(979501086L).toString());
		}
		
		if (properties.containsKey(979566622L))
		{
			this.otherAddress.setStreet(properties.get_Item(979566622L).toString());
		}
		
		// Any stored value other than 1, 2 or 3 leaves all three flags false, as set by the
		// address constructor.
		if (properties.containsKey(2149711875L))
		{
			switch (properties.get_Item(2149711875L).getInt32())
			{
				case 1:
					this.homeAddress.setMailingAddress(true);
					break;

				case 2:
					this.workAddress.setMailingAddress(true);
					break;

				case 3:
					this.otherAddress.setMailingAddress(true);
					break;
			}
		}		
	}


	/**
	 Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class from a vCard.	
	*/
	MapiContactPhysicalAddressPropertySet(VCard vCard)
	{
		// Slots start as empty objects, so a vCard without addresses still yields three non-null
		// addresses.
		this.workAddress = new MapiContactPhysicalAddress();
		this.homeAddress = new MapiContactPhysicalAddress();
		this.otherAddress = new MapiContactPhysicalAddress();

		// A null result returns early with the empty addresses and skips the mailing-type lookup
		// below.
		VCardProperty[] addresses = vCard.getAllByName(ResourceStringDecoder.decode(new byte[] {}));
		
		if (addresses == null)
		{
			return;
		}

		for (VCardProperty address : addresses)
		{
			// The flags are reset for each address property, so labels never carry over from one
			// property to the next.
			boolean isList = false;
			boolean isWork = false;
			boolean isHome = false;

			// Each parameter value is upper-cased and looked up in labelLookup: index 0 marks a
			// mailing address, 1 work, 2 home, and any other result is ignored.
			for (String token : VCardParameters.collectValues(address))
			{
				switch (labelLookup.lookup(StringHelper.toUpperInvariant(token)))
				{
					case 0:
						isList = true;
						break;
					case 1:
						isWork = true;
						break;
					case 2:
						isHome = true;
						break;
				}
			}

			// parse splits the semicolon-separated value, taking the post office box from token 0
			// and street, city, state, postal code and country from tokens 2 to 6.
			MapiContactPhysicalAddress mailingAddress = MapiContactPhysicalAddress.parse(address.getValue());

			mailingAddress.setMailingAddress(isList);
			// A property labelled both work and home puts the same object in both slots, so later
			// changes to one show in the other. When several properties share a label, the last
			// one wins.
			if (isWork)
			{
				setWorkAddress(mailingAddress);
			}
			if (isHome)
			{
				setHomeAddress(mailingAddress);
			}
			// A property with neither a work nor a home label becomes the other address.
			if (!isWork && !isHome)
			{
				setOtherAddress(mailingAddress);
			}
		}

		// A second vCard property may carry the numeric mailing type. A value that parses to 1, 2
		// or 3 sets the flag on whichever address now fills that slot, on top of any label flags;
		// a failed parse changes nothing.
		if (vCard.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			int[] addrTypeValue = new int[] { 0 };
			boolean success = IntParser.tryParse(vCard.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue(), addrTypeValue);
			if (success)
			{
				switch (addrTypeValue[0])
				{
					case 1:
						this.homeAddress.setMailingAddress(true);
						break;

					case 2:
						this.workAddress.setMailingAddress(true);
						break;

					case 3:
						this.otherAddress.setMailingAddress(true);
						break;
				}
			}
		}
	}


	/**
	 Gets or sets mapi contact physical address for work.
	 
	*/
	public final MapiContactPhysicalAddress getWorkAddress()
	
	{
		return this.workAddress;
	}
	/**
	 * The setters accept null. addItems skips a null slot, but saveToMessage needs all three slots
	 * to be non-null.
	 */
	public final void setWorkAddress(MapiContactPhysicalAddress value)
	
	{
		this.workAddress = value;
	}

	/**
	  Gets or sets mapi contact physical address for home.
	  
	 */
	public final MapiContactPhysicalAddress getHomeAddress()
	
	{
		return this.homeAddress;
	}
	public final void setHomeAddress(MapiContactPhysicalAddress value)
	
	{
		this.homeAddress = value;
	}

	/**
	 Gets or sets mapi contact physical address for other.
	 
	 */
	public final MapiContactPhysicalAddress getOtherAddress()
	
	{
		return this.otherAddress;
	}
	public final void setOtherAddress(MapiContactPhysicalAddress value)
	
	{
		this.otherAddress = value;
	}

	/**
	 Creates the VCardProperty.
	 
	 @param addressLabel The label for the postal address.
	 */
	private /* @NonNull */ VCardProperty createProperty(/* @NullableAttribute */String group, /* @NonNull */String addressLabel, boolean formatted, boolean mailingAddress)
	{
		// The formatted flag picks both the property name and whether the value passes through
		// replaceChars; the group is applied before the mailing suffix is added.
		VCardProperty property = new VCardProperty();

		property.setName(formatted ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {}));
		property.setEncodingType(0);

		property.setGroup(group);

		if (mailingAddress)
		{
			// With no group, the mailing marker alone becomes the group; otherwise it is appended
			// to the existing group.
			property.setGroup(StringHelper.isNullOrEmpty(property.getGroup()) ? ResourceStringDecoder.decode(new byte[] {}) : StringHelper.concat(new String[] { property.getGroup(), ResourceStringDecoder.decode(new byte[] {}) }));
		}

		property.setValue(formatted ? StringHelper.replaceChars(addressLabel, new char[] {}) : addressLabel);

		return property;
	}

	/**
	 Writes a set of properties to a vCard in the correct format.
	*/
	final void addItems(VCard vCard, /* @NonNull */String group)
	{
		// Each non-null slot with a non-empty label yields two properties: the structured label,
		// then a formatted one using the address text if present and the label otherwise.
		// getAddress fills an empty address text from street, city, state, postal code and country
		// and caches it, so the fallback is used only when that result is also empty.
		if (this.workAddress != null)
		{
			// Only the work address passes the caller's group into formatLabel, where it becomes
			// the second token between the post office box and the street; parse skips that token
			// on the way back in.
			String frmtdAddrs = this.workAddress.formatLabel(group);
			if (!StringHelper.isNullOrEmpty(frmtdAddrs))
			{
				vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), frmtdAddrs, false, this.workAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(this.workAddress.getAddress()))
				{
					vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), this.workAddress.getAddress(), true, this.workAddress.isMailingAddress()));
				}
				else
				{
					vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), frmtdAddrs, true, this.workAddress.isMailingAddress()));
				}
			}
		}

		if (this.homeAddress != null)
		{
			String frmtdAddrs = this.homeAddress.formatLabel(StringHelper.EMPTY);
			if (!StringHelper.isNullOrEmpty(frmtdAddrs))
			{
				vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), frmtdAddrs, false, this.homeAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(this.homeAddress.getAddress()))
				{
					vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), this.homeAddress.getAddress(), true, this.homeAddress.isMailingAddress()));
				}
				else
				{
					vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), frmtdAddrs, true, this.homeAddress.isMailingAddress()));
				}
			}
		}

		if (this.otherAddress != null)
		{
			String frmtdAddrs = this.otherAddress.formatLabel(StringHelper.EMPTY);
			if (!StringHelper.isNullOrEmpty(frmtdAddrs))
			{
				vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), frmtdAddrs, false, this.otherAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(this.otherAddress.getAddress()))
				{
					vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), this.otherAddress.getAddress(), true, this.otherAddress.isMailingAddress()));
				}
				else
				{
					vCard.addItem(createProperty(ResourceStringDecoder.decode(new byte[] {}), frmtdAddrs, true, this.otherAddress.isMailingAddress()));
				}
			}

		}
	}

	/**
	 Normalizes the line breaks of an address value and processes its commas.
	 
	 @param value String to be processed.	 
	 */
	private static /* @NonNull */ String escapeComma(/* @NullableAttribute */String value)
	{
		// Line breaks are normalized first, so the comma handling in replaceChars sees the
		// normalized text; null input is passed on to StringHelper as is.
		return StringHelper.replaceChars(StringHelper.normalizeLineBreaks(value), new char[] { ',' });
	}

	/**
	 * Saves the addresses to a message.
	 
	 @param message The MAPI message.
	*/
	final void saveToMessage(MapiMessage message)
	{
		// Work fields use the same IDs that the message constructor reads, with the address text
		// passed through escapeComma.
		writeStringProperty(this.workAddress.getCity(), 32838, message);
		writeStringProperty(escapeComma(this.workAddress.getAddress()), 32795, message);
		writeStringProperty(this.workAddress.getCountry(), 32841, message);
		writeStringProperty(this.workAddress.getCountryCode(), 32987, message);
		writeStringProperty(this.workAddress.getPostalCode(), 32840, message);
		writeStringProperty(this.workAddress.getStateOrProvince(), 32839, message);
		writeStringProperty(this.workAddress.getStreet(), 32837, message);

		// The factor is added to each fixed tag. For example, 978911262 becomes 978911263 when the
		// store accepts Unicode and stays 978911262 otherwise; both readers in this class look up
		// only the unshifted tags.
		int unicodeFactor = message.isStoreUnicodeOk() ? 1 : 0;	
		
		MailContentHelper.setStringProperty(978911262L + unicodeFactor, this.homeAddress.getCity(), message);
		writeStringProperty(escapeComma(this.homeAddress.getAddress()), 32794, message);
		MailContentHelper.setStringProperty(978976798L + unicodeFactor, this.homeAddress.getCountry(), message);
		writeStringProperty(this.homeAddress.getCountryCode(), 32986, message);
		MailContentHelper.setStringProperty(979042334L + unicodeFactor, this.homeAddress.getPostalCode(), message);
		MailContentHelper.setStringProperty(979107870L + unicodeFactor, this.homeAddress.getStateOrProvince(), message);
		MailContentHelper.setStringProperty(979173406L + unicodeFactor, this.homeAddress.getStreet(), message);

		MailContentHelper.setStringProperty(979304478L + unicodeFactor, this.otherAddress.getCity(), message);
		writeStringProperty(escapeComma(this.otherAddress.getAddress()), 32796, message);
		MailContentHelper.setStringProperty(979370014L + unicodeFactor, this.otherAddress.getCountry(), message);
		writeStringProperty(this.otherAddress.getCountryCode(), 32988, message);
		MailContentHelper.setStringProperty(979435550L + unicodeFactor, this.otherAddress.getPostalCode(), message);
		MailContentHelper.setStringProperty(979501086L + unicodeFactor, this.otherAddress.getStateOrProvince(), message);
		MailContentHelper.setStringProperty(979566622L + unicodeFactor, this.otherAddress.getStreet(), message);

		// The checks run home, then work, then other, and a later match overwrites an earlier one.
		// If home and work are both flagged, 2 is written, so other outranks work and work
		// outranks home.
		long mailingAddressType = 0L;
		if (this.homeAddress.isMailingAddress())
		{
			mailingAddressType = 1L;
		}

		if (this.workAddress.isMailingAddress())
		{
			mailingAddressType = 2L;
		}

		if (this.otherAddress.isMailingAddress())
		{
			mailingAddressType = 3L;
		}
		
		// Nothing is written when no address is flagged.
		if (mailingAddressType != 0L)
		{
			// The value is written as the 8 bytes of a long under ID 32802, the same ID the
			// message constructor reads with tryGetPropertyInt32.
			message.setNamedProperty(3, BitConverter.getBytesInt64(mailingAddressType), 32802L, BlobConstants.emptyBlob3.getGuid());
		}
	}

	/**
	 * Every named string is written under the GUID of emptyBlob3, the same one the mailing-type
	 * property uses.
	 */
	private void writeStringProperty(String propertyValue, int propertyId, MapiMessage message) {
		message.setNamedStringProperty(propertyValue, propertyId, BlobConstants.emptyBlob3.getGuid());
	}
	
	/**
	 * The order of the entries fixes the indexes the vCard constructor switches on: the first sets
	 * the mailing flag, the second work, the third home. Reordering them changes which label does
	 * what.
	 */
	private static final ExtensionTable labelLookup = new ExtensionTable(
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
