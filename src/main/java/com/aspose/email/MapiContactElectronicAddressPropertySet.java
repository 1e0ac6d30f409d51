/*
 * Holds a contact's three email slots and three fax slots (primary, business, home) and moves them
 * between a MAPI message, a MAPI property collection, a vCard and a single address string. Each
 * constructor fills the slots from one source, and saveToMessage and writeTo write them back out
 * to a message or a vCard. Slots the vCard or string constructors do not find stay null, so
 * isEmpty, writeAddresses and saveToMessage check every slot for null. getEmail1 can return
 * defaultEmailAddress instead of email1 when all six slots are empty, depending on two flags.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Off by default; getEmail1 returns defaultEmailAddress for an all-empty set only when this
	 * and useAutocomplete are both true.
	 */
	private boolean useDefaultEmail;
	/**
	 * On by default, so turning on useDefaultEmail alone is enough to enable the fallback in
	 * getEmail1.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Returned by getEmail1 in place of email1 under the fallback rule; it is not counted by
	 * isEmpty and is never written by writeAddresses or saveToMessage.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(ResourceStringDecoder.decode(new byte[] {}));
	private MapiContactElectronicAddress email1;
	private MapiContactElectronicAddress email2;
	private MapiContactElectronicAddress email3;
	private MapiContactElectronicAddress primaryFax;
	private MapiContactElectronicAddress businessFax;
	private MapiContactElectronicAddress homeFax;

	/**
	 * Reads four named properties per email slot (type, address, display name, original display
	 * name) and, per fax slot, the fax number by a fixed tag plus three named properties. Using
	 * getEmail1 here returns email1 itself because useDefaultEmail is still false during
	 * construction.
	 */
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[] {}));

		this.setEmail1(new MapiContactElectronicAddress());
		this.getEmail1().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32898)));
		this.getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32899)));
		this.getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32896)));
		this.getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32900)));
		this.setEmail2(new MapiContactElectronicAddress());
		this.getEmail2().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32914)));
		this.getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32915)));
		this.getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32912)));
		this.getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32916)));
		this.setEmail3(new MapiContactElectronicAddress());
		this.getEmail3().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32930)));
		this.getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32931)));
		this.getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32928)));
		this.getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32932)));
		primaryFax = new MapiContactElectronicAddress();
		primaryFax.setFaxNumber(msg.tryGetPropertyString(975372318L));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32946)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32947)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32948)));
		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(975437854L));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32962)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32963)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32964)));
		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(975503390L));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32978)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32979)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32980)));
	}

	/**
	 Constructor for MapiContactElectronicAddressPropertySet
	 
	*/
	public MapiContactElectronicAddressPropertySet()
	{
		this.setEmail1(new MapiContactElectronicAddress());
		this.setEmail2(new MapiContactElectronicAddress());
		this.setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}

	/**
	 Constructor for MapiContactElectronicAddressPropertySet
	 
	*/
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		// Only the email address and the fax number of each slot are filled, taken from the
		// property's toString. A missing key leaves that slot as an empty address object, not
		// null, unlike the vCard constructor.
		ArgumentChecks.checkNotNull(properties, ResourceStringDecoder.decode(new byte[] {}));

		this.setEmail1(new MapiContactElectronicAddress());
		if (properties.containsKey(2156068894L))
		{
			this.getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
		}

		this.setEmail2(new MapiContactElectronicAddress());
		if (properties.containsKey(2157117470L))
		{
			this.getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
		}

		this.setEmail3(new MapiContactElectronicAddress());
		if (properties.containsKey(2158166046L))
		{
			this.getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
		}

		primaryFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975372318L))
		{
			primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
		}

		businessFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975437854L))
		{
			businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
		}

		homeFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975503390L))
		{
			homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
		}
	}

	/**
	 * Fills email1, email2 and email3 from the first three matching vCard properties in order.
	 * With fewer matches the later slots stay null, with none all three do, and matches past the
	 * third are ignored.
	 */
	MapiContactElectronicAddressPropertySet(VCard properties)
	{
		VCardProperty[] emails = properties.getAllByName(ResourceStringDecoder.decode(new byte[] {}));
		if (emails.length > 0)
		{
			this.setEmail1(new MapiContactElectronicAddress());
			this.getEmail1().setEmailAddress(emails[0].getValue());

			if (emails.length > 1)
			{
				this.setEmail2(new MapiContactElectronicAddress());
				this.getEmail2().setEmailAddress(emails[1].getValue());

				if (emails.length > 2)
				{
					this.setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(emails[2].getValue());
				}
			}
		}

		// A null result ends construction here and leaves all three fax slots null.
		VCardProperty[] tels = properties.getAllByName(ResourceStringDecoder.decode(new byte[] {}));
		if (tels == null)
		{
			return;
		}


		for (VCardProperty tel : tels)
		{
				// Only telephone properties whose collected values include one specific value are
				// handled here; each of their values then picks a slot.
				List values = VCardPropertyValues.collectValues(tel);
				if (values.containsItem(ResourceStringDecoder.decode(new byte[] {})))
				{
						for (String t : (List<String>) values)
						{
								// A separate address object is made for each value, so one number
								// tagged for two slots is stored twice. A later value for the same
								// slot replaces the earlier one.
								MapiContactElectronicAddress telItem = new MapiContactElectronicAddress();
								telItem.setFaxNumber(tel.getValue());
								// The lowercased value is looked up in the four-entry
								// faxTypeLookup: index 0 goes to businessFax, 1 to homeFax, 2 or 3
								// to primaryFax, and any other result is ignored. For example, a
								// value that matches the third entry sets primaryFax.
								switch (faxTypeLookup.indexOf(StringHelper.toLower(t)))
								{
									case 0:
										this.setBusinessFax(telItem);
										break;
									case 1:
										this.setHomeFax(telItem);
										break;
									case 2:
									case 3:
										this.setPrimaryFax(telItem);
										break;
									default:
										break;
								}
						}
				}
		}
	}

	/**
	 * Sets only email1 and leaves the other five slots null. A null or empty address throws
	 * ArgumentException before anything is stored.
	 */
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		if (StringHelper.isNullOrEmpty(primaryEmailAddress))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		email1 = new MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}

	public final boolean isEmpty()
	{
		// A slot counts as empty when it is null or its own isEmpty is true. The result is true
		// only when all six slots are empty; the default address and the flags play no part.
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3.isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax.isEmpty()) && (homeFax == null || homeFax.isEmpty());
	}

	public final MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}

	public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}

	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	
	final boolean getUseDefaultEmail()
	{
		return useDefaultEmail;
	}

	
	final void setUseDefaultEmail(boolean value)
	{
		useDefaultEmail = value;
	}

	
	public final MapiContactElectronicAddress getEmail1()
	{
		// Returns the default address only when all six slots are empty and both flags are true.
		// Otherwise it returns the stored email1, which may be null; the other getters have no
		// such fallback.
		if (this.isEmpty() && (this.getUseAutocomplete() && this.getUseDefaultEmail()))
		{
			return this.getDefaultEmailAddress();
		}
		return email1;
	}

	
	public final void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}

	
	public final MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}

	
	public final void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
	}

	
	public final MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}

	
	public final void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
	}

	
	public final MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}

	
	public final void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
	}

	
	public final MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}

	
	public final void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
	}

	
	public final MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}

	
	public final void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
	}

	final void writeTo(VCard vCard)
	{
		writeAddresses(vCard);
	}

	final void writeAddresses(VCard properties)
	{
		// Adds one vCard property per filled slot in a fixed order: business, home and primary
		// fax, then email1 to email3. A slot that is null or holds an empty fax number or address
		// is skipped.
		if (businessFax != null && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			VCardProperty v = new VCardProperty();
			v.setName(ResourceStringDecoder.decode(new byte[] {}));
			v.setGroup(ResourceStringDecoder.decode(new byte[] {}));
			v.setValue(businessFax.getFaxNumber());
			properties.addItem(v);
		}
		if (homeFax != null && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			VCardProperty v = new VCardProperty();
			v.setName(ResourceStringDecoder.decode(new byte[] {}));
			v.setGroup(ResourceStringDecoder.decode(new byte[] {}));
			v.setValue(homeFax.getFaxNumber());
			properties.addItem(v);
		}
		if (primaryFax != null && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			VCardProperty v = new VCardProperty();
			v.setName(ResourceStringDecoder.decode(new byte[] {}));
			v.setGroup(ResourceStringDecoder.decode(new byte[] {}));
			v.setValue(primaryFax.getFaxNumber());
			properties.addItem(v);
		}
		// Reads the email1 field directly, so the defaultEmailAddress fallback of getEmail1 never
		// reaches the vCard.
		if (email1 != null && !StringHelper.isNullOrEmpty(email1.getEmailAddress()))
		{
			VCardProperty v = new VCardProperty();
			v.setName(ResourceStringDecoder.decode(new byte[] {}));
			v.setGroup(ResourceStringDecoder.decode(new byte[] {}));
			v.setValue(email1.getEmailAddress());
			properties.addItem(v);
		}
		if (email2 != null && !StringHelper.isNullOrEmpty(email2.getEmailAddress()))
		{
			VCardProperty v = new VCardProperty();
			v.setName(ResourceStringDecoder.decode(new byte[] {}));
			v.setGroup(ResourceStringDecoder.decode(new byte[] {}));
			v.setValue(email2.getEmailAddress());
			properties.addItem(v);
		}
		if (email3 != null && !StringHelper.isNullOrEmpty(email3.getEmailAddress()))
		{
			VCardProperty v = new VCardProperty();
			v.setName(ResourceStringDecoder.decode(new byte[] {}));
			v.setGroup(ResourceStringDecoder.decode(new byte[] {}));
			v.setValue(email3.getEmailAddress());
			properties.addItem(v);
		}
	}

	final void saveToMessage(MapiMessage message)
	{
		ArgumentChecks.checkNotNull(message, ResourceStringDecoder.decode(new byte[] {}));

		// Decides below whether each fax number goes to its base tag or to the next one.
		boolean writeToUnicodeFields = message.isStoreUnicodeOk();

		// Email1 differs from email2 and email3 in two ways. Its display name comes from
		// buildDisplayName, and for the binary entry a missing address type is detected from the
		// address by MapiMessage.detectAddressType rather than the entry being skipped.
		if (email1 != null && !email1.isEmpty())
		{
			// An empty address type is replaced by a fixed string, so the type property is always
			// written for a non-empty slot.
			setStringProperty((StringHelper.isNullOrEmpty(email1.getAddressType())) ? ResourceStringDecoder.decode(new byte[] {}) : email1.getAddressType(), 32898, message);
			setStringProperty(email1.getEmailAddress(), 32899, message);
			setStringProperty(buildDisplayName(email1), 32896, message);
			String tempVar = email1.getOriginalDisplayName();
			// A null original display name falls back to the email address; an empty one is kept
			// as it is.
			setStringProperty(tempVar != null ? tempVar : email1.getEmailAddress(), 32900, message);
			String addrType = (!StringHelper.isNullOrEmpty(email1.getAddressType())) ? email1.getAddressType() : MapiMessage.detectAddressType(email1.getEmailAddress());
			String email = buildNameWithEmail(email1);
			// The binary entry is written only when there is an address, a type and a non-empty
			// combined name, and buildStreamHeader receives all three.
			if (!StringHelper.isNullOrEmpty(email1.getEmailAddress()) && addrType != null && !StringHelper.isNullOrEmpty(email))
			{
					setBinaryProperty(MailContentHelper.buildStreamHeader(email1.getEmailAddress(), email, addrType), 32901, message);
			}
		}
		if (email2 != null && !email2.isEmpty())
		{
			setStringProperty((StringHelper.isNullOrEmpty(email2.getAddressType())) ? ResourceStringDecoder.decode(new byte[] {}) : email2.getAddressType(), 32914, message);
			setStringProperty(email2.getEmailAddress(), 32915, message);
			String em = buildNameWithEmail(email2);
			setStringProperty(em, 32912, message);
			String tempVar2 = email2.getOriginalDisplayName();
			setStringProperty(tempVar2 != null ? tempVar2 : email2.getEmailAddress(), 32916, message);
			// Here the slot's own address type must be non-empty. Without one, no binary entry is
			// written for email2, even though the type property above received the fixed fallback.
			if (!StringHelper.isNullOrEmpty(email2.getEmailAddress()) && !StringHelper.isNullOrEmpty(email2.getAddressType()) && !StringHelper.isNullOrEmpty(em))
			{
					setBinaryProperty(MailContentHelper.buildStreamHeader(email2.getEmailAddress(), em, email2.getAddressType()), 32917, message);
			}
		}
		if (email3 != null && !email3.isEmpty())
		{
			setStringProperty((StringHelper.isNullOrEmpty(email3.getAddressType())) ? ResourceStringDecoder.decode(new byte[] {}) : email3.getAddressType(), 32930, message);
			setStringProperty(email3.getEmailAddress(), 32931, message);
			String em = buildNameWithEmail(email3);
			setStringProperty(em, 32928, message);
			String tempVar3 = email3.getOriginalDisplayName();
			setStringProperty(tempVar3 != null ? tempVar3 : email3.getEmailAddress(), 32932, message);
			if (!StringHelper.isNullOrEmpty(email3.getEmailAddress()) && !StringHelper.isNullOrEmpty(email3.getAddressType()) && !StringHelper.isNullOrEmpty(em))
			{
					setBinaryProperty(MailContentHelper.buildStreamHeader(email3.getEmailAddress(), em, email3.getAddressType()), 32933, message);
			}
		}
		// These three lists and the single value below are written on every call, whether or not
		// any email slot is filled. This list holds the named tags of the three display-name
		// properties written above.
		IGenericList<Long> emailDisplayNames = new List<Long>();
		emailDisplayNames.addItem(32896L);
		emailDisplayNames.addItem(32912L);
		emailDisplayNames.addItem(32928L);
		setLongListProperty(emailDisplayNames, 32807, message);
		IGenericList<Long> emailStatusList = new List<Long>();
		// A one-element list holding 0.
		emailStatusList.addItem((long)0);
		setLongListProperty(emailStatusList, 32808, message);
		setLongProperty(1, 32809, message);
		// adding 1 to a string tag selects its Unicode variant
		if (primaryFax != null)
		{
			// A non-null fax slot is passed on even when its number and other values are null;
			// only a null slot is skipped. With a Unicode store the primary fax number goes to tag
			// 975372319, otherwise to 975372318.
			MailContentHelper.setStringProperty(975372318L + (writeToUnicodeFields ? 1 : 0), primaryFax.getFaxNumber(), message);
			setStringProperty(primaryFax.getAddressType(), 32946, message);
			setStringProperty(primaryFax.getEmailAddress(), 32947, message);
			setStringProperty(primaryFax.getOriginalDisplayName(), 32948, message);
		}
		if (businessFax != null)
		{
			MailContentHelper.setStringProperty(975437854L + (writeToUnicodeFields ? 1 : 0), businessFax.getFaxNumber(), message);
			setStringProperty(businessFax.getAddressType(), 32962, message);
			setStringProperty(businessFax.getEmailAddress(), 32963, message);
			setStringProperty(businessFax.getOriginalDisplayName(), 32964, message);
		}
		if (homeFax != null)
		{
			MailContentHelper.setStringProperty(975503390L + (writeToUnicodeFields ? 1 : 0), homeFax.getFaxNumber(), message);
			setStringProperty(homeFax.getAddressType(), 32978, message);
			setStringProperty(homeFax.getEmailAddress(), 32979, message);
			setStringProperty(homeFax.getOriginalDisplayName(), 32980, message);
		}
	}

	/**
	 * Returns null when the display name is null. If the address is non-null, both are combined
	 * through a format string; otherwise the display name is returned alone. Only null is tested,
	 * so an empty name or address is still combined.
	 */
	private String buildDisplayName(MapiContactElectronicAddress emailAddress)
	{
		if (emailAddress.getDisplayName() == null)
		{
			return null;
		}
		return (emailAddress.getEmailAddress() != null) ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {emailAddress.getDisplayName(), emailAddress.getEmailAddress()} ): emailAddress.getDisplayName();
	}

	/**
	 * Unlike buildDisplayName, this tests for null or empty. If both are missing it returns null,
	 * if one is missing it returns the other, and if both are present it combines them through a
	 * format string. For example, an empty name with an address set returns just the address.
	 */
	private String buildNameWithEmail(MapiContactElectronicAddress emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress.getDisplayName()) && StringHelper.isNullOrEmpty(emailAddress.getEmailAddress()))
		{
				return null;
		}
		else
		{
			if (StringHelper.isNullOrEmpty(emailAddress.getDisplayName()))
			{
					return emailAddress.getEmailAddress();
			}
			else if (StringHelper.isNullOrEmpty(emailAddress.getEmailAddress()))
			{
					return emailAddress.getDisplayName();
			}
			else
			{
					return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {emailAddress.getDisplayName(), emailAddress.getEmailAddress()} );
			}
		}
	}

	private void setStringProperty(String value, int tag, MapiMessage message)
	{
		// Each of the four write helpers passes BlobConstants.emptyBlob3 as the property-set
		// identifier.
		message.setNamedStringProperty(value, tag, BlobConstants.emptyBlob3.getValue());
	}

	private void setBinaryProperty(byte[] value, int tag, MapiMessage message)
	{
		// A null value writes nothing.
		if (value != null)
		{
			message.setNamedProperty(258, value, tag, BlobConstants.emptyBlob3.getValue());
		}
	}

	private void setLongListProperty(IGenericList<Long> valuesList, int tag, MapiMessage message)
	{
		// The buffer starts null and grows by four bytes per item, each from getBytesUInt32, so
		// three items give 12 bytes. An empty list leaves the buffer null and nothing is written.
		byte[] buffer = null;
			Iterator<Long> iterator;
		for (iterator = valuesList.iterator(); iterator.hasNext(); )
		{
			long item = (long)iterator.next();
			buffer = ByteArrayHelper.concat(buffer, BitConverter.getBytesUInt32(item));
		}
		if (buffer != null)
		{
			message.setNamedProperty(4099, buffer, tag, BlobConstants.emptyBlob3.getValue());
		}
	}

	private void setLongProperty(long value, int tag, MapiMessage message)
	{
		// The value is encoded as eight bytes by getBytesInt64.
		message.setNamedProperty(3, BitConverter.getBytesInt64(value), tag, BlobConstants.emptyBlob3.getValue());
	}

	/**
	 * Four lookup entries read by the vCard constructor; their order fixes which fax slot each
	 * index selects.
	 */
	private static final ExtensionTable faxTypeLookup = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
