/*
 * Holds a contact's name fields and moves them between three forms: a MAPI message, a MAPI
 * property collection and a VCard. The package-private constructors read each form, and
 * writeToMessage and exportToProperties write them back. The file-under string is built lazily,
 * from surname, given and middle name or else from the display name, and is cached the first time
 * getFileUnder finds it null. fileUnderId takes 4294967293 when read from a message without it or
 * from a VCard, and exporting to a VCard resets it to that value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.BitConverter;

/** 
 <p>A helper class for working with the contact name properties.</p>
*/
public final class MapiContactNamePropertySet
{
	private String nickname;
	private String generation;
	private String displayNamePrefix;
	private String surname;
	private String middleName;
	private String givenName;
	private String initials;
	private String displayName;
	private String fileUnder;
	/**
	 * The message and VCard paths set this to 4294967293 when no value is found, while the
	 * property-collection path leaves it at 0 when its key is absent.
	 */
	private long fileUnderId;

	/** 
	 Initializes a new instance of the MapiContactNamePropertySet class.
	*/
	public MapiContactNamePropertySet()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactNamePropertySet class.
	
	 @param givenName The given name.
	 @param middleName The middle name.
	 @param surname The surname.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, 
			String surname)
	{
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// fileUnder is stored directly here, so getFileUnder returns this formatted text and does
		// not build its own. An empty given or middle name contributes an empty string instead of
		// going through its own format.
		setFileUnder(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{surname, StringHelper.isEmpty(givenName) ? StringHelper.Empty : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{givenName}), StringHelper.isEmpty(middleName)
		? StringHelper.Empty : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{middleName})}));
		// The display name combines given name, middle name and surname in that order, and each
		// empty part contributes an empty string.
		setDisplayName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.isEmpty(givenName) ? StringHelper.Empty : givenName, StringHelper.isEmpty(middleName) ? StringHelper.Empty : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{middleName}), StringHelper.isEmpty(surname) ? StringHelper.Empty : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{surname})}));
	}
	
	/** 
	 Initializes a new instance of the MapiContactNamePropertySet class.
	
	 @param msg The MAPI message.
	*/
	MapiContactNamePropertySet(MapiMessage msg)
	{
		// Fails fast on a null message, before any property is read.
		ArgumentChecks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));
		// Each plain name field is read by a fixed base tag. writeToMessage writes the same base
		// tags, adding 1 when the store accepts Unicode.
		nickname = msg.tryGetPropertyString(978255902L);
		generation = msg.tryGetPropertyString(973406238L);
		displayNamePrefix = msg.tryGetPropertyString(977600542L);
		surname = msg.tryGetPropertyString(974192670L);
		middleName = msg.tryGetPropertyString(977535006L);
		givenName = msg.tryGetPropertyString(973471774L);
		initials = msg.tryGetPropertyString(973733918L);
		displayName = msg.tryGetPropertyString(805371934L);
		// File-under is read through id 32773, resolved by getPropertyId to this message's tag
		// rather than a fixed one; id 32774 below is resolved the same way.
		fileUnder = msg.tryGetPropertyString(msg.getPropertyId(32773));
		long id = msg.getPropertyId(32774);
		
		// A missing entry takes the default below instead of being read.
		if (msg.getProperties().containsKey(id))
		{
			fileUnderId = msg.getProperties().get_Item(id).getInt32();
		}
		else
		{
			fileUnderId = 4294967293L;
		}
	}
	
	/** 
	 Initializes a new instance of the MapiContactNamePropertySet class.
	
	 @param properties The MAPI properties.
	*/
	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		// Every key is tested before it is read, so an absent property leaves its field null, or 0
		// for fileUnderId. Unlike the message constructor, file-under is read here by the fixed
		// keys 2147811358 and 2147876867 rather than through getPropertyId.
		if (properties.containsKey(978255902L))
		{
			nickname = properties.get_Item(978255902L).getString();
		}
		
		if (properties.containsKey(973406238L))
		{
			generation = properties.get_Item(973406238L).getString();
		}
		
		if (properties.containsKey(977600542L))
		{
			displayNamePrefix = properties.get_Item(977600542L).getString();
		}
		
		if (properties.containsKey(974192670L))
		{
			surname = properties.get_Item(974192670L).getString();
		}
		
		if (properties.containsKey(977535006L))
		{
			middleName = properties.get_Item(977535006L).getString();
		}
		
		if (properties.containsKey(973471774L))
		{
			givenName = properties.get_Item(973471774L).getString();
		}
		
		if (properties.containsKey(973733918L))
		{
			initials = properties.get_Item(973733918L).getString();
		}
		
		if (properties.containsKey(805371934L))
		{
			displayName = properties.get_Item(805371934L).getString();
		}
		
		if (properties.containsKey(2147811358L))
		{
			fileUnder = properties.get_Item(2147811358L).getString();
		}
		
		if (properties.containsKey(2147876867L))
		{
			fileUnderId = properties.get_Item(2147876867L).getInt32();
		}
	}
	
	/** 
	 Initializes a new instance of the MapiContactNamePropertySet class.
	
	 @param properties The properties.
	*/
	MapiContactNamePropertySet(VCard properties)
	{
		if (properties.contains(""))
		{
			// The structured name splits into parts mapped by position: surname, given name,
			// middle name, prefix and generation. A value that splits into two parts sets only
			// surname and given name and leaves the rest null.
			String[] sp = VCardProperty.splitSemicolonValues(properties.getByName("").getValue());
			
			if (sp.length > 0)
			{
				setSurname(sp[0]);
			}
			
			if (sp.length > 1)
			{
				setGivenName(sp[1]);
			}
			
			if (sp.length > 2)
			{
				setMiddleName(sp[2]);
			}
			
			if (sp.length > 3)
			{
				setDisplayNamePrefix(sp[3]);
			}
			
			if (sp.length > 4)
			{
				setGeneration(sp[4]);
			}
		}
		
		if (properties.contains(""))
		{
			setDisplayName(properties.getByName("").getValue());
		}
		
		// Nickname and file-under are copied only when the VCard holds them, and initials are not
		// read from a VCard.
		if (properties.contains(ResourceStringDecoder.decode(new byte[]{})))
		{
			setNickname(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
		}
		
		if (properties.contains(ResourceStringDecoder.decode(new byte[]{})))
		{
			setFileUnder(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
		}
		
		// This is the same default the message constructor uses when its id is absent.
		fileUnderId = 4294967293L;
	}

	/** 
	 Gets or sets nick name.
	*/
	public final String getNickname()
	{
		return nickname;
	}
	
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** 
	 Gets or sets generation.
	*/
	public final String getGeneration()
	{
		return generation;
	}
	
	public final void setGeneration(String value)
	{
		generation = value;
	}

	/** 
	 Gets or sets display name prefix (Title).
	*/
	public final String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}
	
	public final void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}

	/** 
	 Gets or sets surname.
	*/
	public final String getSurname()
	{
		return surname;
	}
	
	public final void setSurname(String value)
	{
		surname = value;
	}

	/** 
	 Gets or sets middle name.
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/** 
	 Gets or sets given name.
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/** 
	 Gets or sets the initials.
	*/
	public final String getInitials()
	{
		return initials;
	}
	
	public final void setInitials(String value)
	{
		initials = value;
	}

	/** 
	 Gets or sets the display name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets or sets file under.
	*/
	public final String getFileUnder()
	{
		// A null fileUnder is built once and cached, so later changes to the name fields do not
		// rebuild it unless fileUnder is set back to null. An empty built result is cached as
		// well, because only null triggers the build.
		String tangible = fileUnder;
		if (tangible == null)
		{
			String buildFileUnder = buildFileUnder(); 
			fileUnder = buildFileUnder;
			return buildFileUnder;
		}
		
		return fileUnder;
	}
	
	public final void setFileUnder(String value)
	{
		fileUnder = value;
	}

	/** 
	 Gets or sets the file under identifier.
	*/
	public final long getFileUnderID()
	{
		return fileUnderId;
	}
	
	public final void setFileUnderID(long value)
	{
		fileUnderId = value;
	}

	final void writeTo(VCard vCard)
	{
		exportToProperties(vCard);
	}

	/** 
	 Exports to properties.
	
	 @param properties The properties.
	*/
	final void exportToProperties(VCard properties)
	{
		ArgumentChecks.requireNonNull(properties, ResourceStringDecoder.decode(new byte[]{}));
		// The part order matches the positions the VCard constructor reads, so exporting and then
		// re-reading keeps surname, given, middle, prefix and generation in place.
		String[] partNames = new String[] {getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration()};
		VCardProperty name = new VCardProperty();
		name.setName("");
		name.setValue(VCardProperty.joinSemicolon(partNames));
		properties.setByName(name.getName(), name);
		
		// The display name is written only when it is non-empty, whereas the structured name above
		// is written even when every part is empty.
		if (!StringHelper.isEmpty(getDisplayName()))
		{
			name = new VCardProperty();
			name.setName("");
			name.setValue(getDisplayName());
			properties.setByName(name.getName(), name);
		}
		
		// Exporting resets fileUnderId on this object as a side effect, matching the VCard
		// constructor's default; fileUnder itself is not exported.
		fileUnderId = 4294967293L;
		
		if (!StringHelper.isEmpty(getNickname()))
		{
			VCardProperty nick = new VCardProperty();
			nick.setName(ResourceStringDecoder.decode(new byte[]{}));
			nick.setValue(getNickname());
			properties.addItem(nick);
		}
	}
	
	/** 
	 Writes to <a href="//MapiMessage">MapiMessage</a>.
	
	 @param msg The MAPI message.
	*/
	final void writeToMessage(MapiMessage msg)
	{
		TextEncoding textEncoding = msg.getTextEncoding();
		// strEnumValue is 1 when the store accepts Unicode, which raises each base tag by one; for
		// example, the nickname tag 978255902 becomes 978255903.
		int strEnumValue = msg.isStoreUnicodeOk() ? 1 : 0;
		MailContentHelper.setStringProperty(978255902L + strEnumValue, nickname, msg);
		MailContentHelper.setStringProperty(973406238L + strEnumValue, generation, msg);
		MailContentHelper.setStringProperty(977600542L + strEnumValue, displayNamePrefix, msg);
		MailContentHelper.setStringProperty(974192670L + strEnumValue, surname, msg);
		MailContentHelper.setStringProperty(977535006L + strEnumValue, middleName, msg);
		MailContentHelper.setStringProperty(973471774L + strEnumValue, givenName, msg);
		MailContentHelper.setStringProperty(973733918L + strEnumValue, initials, msg);
		MailContentHelper.setStringProperty(805371934L + strEnumValue, displayName, msg);
		
		// The fileUnder field is read directly rather than through getFileUnder, so a value that
		// was never set or built is not written. When it is written, its type is 31 for Unicode
		// and 30 otherwise, in step with the offset above.
		if (!StringHelper.isEmpty(fileUnder))
		{
			msg.writeProperty(strEnumValue == 1 ? 31 : 30, textEncoding.encode(fileUnder), 32773L, BlobConstants.emptyBlob3.getData
			());
			// The id written alongside it is the fixed 4294967293 in eight bytes, not the current
			// fileUnderId.
			msg.writeProperty(3, BitConverter.getBytesInt64(4294967293L), 32774L, BlobConstants.emptyBlob3.getData());
		}
	}
	
	private String buildFileUnder()
	{
		// Joins surname, given name and middle name, then trims trailing spaces and commas. With
		// surname Doe, given name John and an empty middle name, the joined text ends in a space
		// and trims to Doe, John.
		String result = StringHelper.trimEnd(StringHelper.concat(new String[]{getSurname(), ", ", getGivenName(), " ", getMiddleName()}), new char[] {' ', ','});
		
		// Falls back to the display name only when the three parts leave nothing after trimming.
		if (StringHelper.isEmpty(result) && !StringHelper.isEmpty(getDisplayName()))
		{
			// A display name that already contains a comma is returned unchanged.
			if (StringHelper.indexOf(getDisplayName(), ',') >= 0)
			{
				return getDisplayName();
			}
			
			String[] split = StringHelper.split(getDisplayName(), new char[] {}, (short)1);
			
			// The last piece moves to the front, followed by a comma and then the earlier pieces
			// in order with single spaces between them, so pieces a, b, c become c, a b.
			int last = split.length - 1;
			result = StringHelper.trim(split[last]);
			
			if (split.length > 1)
			{
				result = StringHelper.concat(new String[]{result, ","});
				for (int i = 0; i < last; i++)
				{
					result = StringHelper.concat(new String[]{result, " ", split[i]});
				}
			}
		}
		
		return result;
	}
}
