package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** <p>Represents a Contact which presents a collection of information about
 * an entity.</p>
 * 
 */
public class Contact implements IPreferredTextEncodingProvider
{
	private String displayName;
	private String prefix;
	private String givenName;
	private String middleName;
	private String surname;
	private String suffix;
	private String nickname;
	private String notes;
	private int notesFormat = 0;
	private String companyName;
	private String departmentName;
	private ContactPhoto photo;
	private String hobbies;
	private String language;
	private String jobTitle;
	private String profession;
	private String officeLocation;
	private TextEncoding encoding;
	private String initials;
	private String fileAs;
	private long fileAsMapping = 0xFFFFFFFFL;
	private String account;
	private String organizationalIdNumber;
	private String customerId;
	private String governmentIdNumber;
	private final ObjectIdentifier identifier = new ObjectIdentifier();
	private int gender = 0;
	private String location;
	private String computerNetworkName;
	private String freeBusyLocation;
	/** Gets the unique identifier of the property. 
	*/
	public final ObjectIdentifier getId()
	{
		return identifier;
	}

	/** Gets the gender of the contact. 
	*/
	public final int getGender()
	{
		return gender;
	}

	/** 
	 Sets the gender of the contact.
	 
	*/
	public final void setGender(int value)
	{
		gender = value;
	}

	/** Gets the location of the contact.
	*/
	public final String getLocation()
	{
		return location;
	}

	/** 
	 Sets the location of the contact.
	*/
	public final void setLocation(String value)
	{
		location = value;
	}

	/** Gets the office location of the contact.
	*/
	public final String getOfficeLocation()
	{
		return officeLocation;
	}

	/** 
	 Sets the office location of the contact.
	*/
	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	/** Gets the free/busy location of the contact.
	*/
	public final String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}

	/** 
	 Sets the free/busy location of the contact.
	*/
	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	/** Gets the location information for the user's computer.
	*/
	public final String getComputerNetworkName()
	{
		return computerNetworkName;
	}

	/** 
	 Sets the location information for the user's computer.
	*/
	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	/** 
	 Gets the preferred text encoding for the contact
	 
	*/
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(getEncoding());
	}

	TextEncoding getEncoding()
	{
		TextEncoding result = encoding;
		if (result == null)
		{
			result = TextEncoding.getDefault();
		}
		return result;
	}

	/** 
	 Sets the preferred text encoding for the contact
	*/
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setEncoding(TextEncoding.fromCharset(value));
	}

	void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	/** Gets the initials of the contact.
	*/
	public final String getInitials()
	{
		return initials;
	}

	/**Sets the initials of the contact.*/
	public final void setInitials(String value)
	{
		initials = value;
	}

	/** Gets the display name of the contact.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	/**Sets the display name of the contact.*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** Gets the salutation of the contact.
	 * <p>E.g. "Dr", "Mr", "Ms", etc.</p>
	*/
	public final String getPrefix()
	{
		return prefix;
	}

	/** 
	 Sets the salutation of the contact.
	 <p>E.g. "Dr", "Mr", "Ms", etc.</p>
	*/
	public final void setPrefix(String value)
	{
		prefix = value;
	}

	/** Gets the first name of the contact.
	*/
	public final String getGivenName()
	{
		return givenName;
	}

	/** 
	 Sets the first name of the contact.
	 
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/** Gets the middle name of the contact.
	*/
	public final String getMiddleName()
	{
		return middleName;
	}

	/** 
	 Sets the middle name of the contact.
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/** Gets the last name of the contact.
	*/
	public final String getSurname()
	{
		return surname;
	}

	/**Sets the last name of the contact.*/
	public final void setSurname(String value)
	{
		surname = value;
	}

	/** Gets the suffix of the contact.
	*/
	public final String getSuffix()
	{
		return suffix;
	}

	/** 
	 Sets the suffix of the contact.
	*/
	public final void setSuffix(String value)
	{
		suffix = value;
	}

	/** Gets the contact notes.
	*/
	public final String getNotes()
	{
		return notes;
	}

	/** 
	 Sets the contact notes.
	*/
	public final void setNotes(String value)
	{
		notes = value;
	}

	/**
	 * Gets contact notes format.
	 */
	public final int getNotesFormat()
	{
		return notesFormat;
	}

	/**
	 * Sets contact notes format.
	 */
	public final void setNotesFormat(int value)
	{
		notesFormat = value;
	}

	/**Gets the contact nickname.*/
	public final String getNickname()
	{
		return nickname;
	}

	/** 
	 Sets the contact nickname.
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** Gets information about the contact's photograph.
	*/
	public final ContactPhoto getPhoto()
	{
		return photo;
	}

	/** 
	 Sets information about the contact's photograph.
	*/
	public final void setPhoto(ContactPhoto value)
	{
		photo = value;
	}
	/**Gets the contact's company name.*/
	public final String getCompanyName()
	{
		return companyName;
	}

	/** 
	 Sets the contact's company name.
	 
	*/
	public final void setCompanyName(String value)
	{
		companyName = value;
	}

	/** Gets contact's profession.
	*/
	public final String getProfession()
	{
		return profession;
	}

	/**Sets contact's profession.
	*/
	public final void setProfession(String value)
	{
		profession = value;
	}

	/** Gets the contact's job title.
	*/
	public final String getJobTitle()
	{
		return jobTitle;
	}

	/**Sets the contact's job title.
	*/
	public final void setJobTitle(String value)
	{
		jobTitle = value;
	}

	/** Gets the name of the company's department the contact belongs to.
	*/
	public final String getDepartmentName()
	{
		return departmentName;
	}

	/** 
	 Sets the name of the company's department the contact belongs to.
	*/
	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}

	/** Gets what the contact's name should be filed under.
	*/
	public final String getFileAs()
	{
		return fileAs;
	}

	/**Sets what the contact's name should be filed under.
	*/
	public final void setFileAs(String value)
	{
		fileAs = value;
	}

	/** Gets how the contact's name was filed.
	*/
	public final long getFileAsMapping()
	{
		return fileAsMapping;
	}

	/** Sets how the contact's name was filed.
	 * @param value the file-as mapping value
	 */
	public final void setFileAsMapping(long value)
	{
		fileAsMapping = value;
	}

	/** Gets the account for the contact.
	*/
	public final String getAccount()
	{
		return account;
	}

	/** 
	 Sets the account for the contact.
	*/
	public final void setAccount(String value)
	{
		account = value;
	}

	/** Gets the organizational ID number for the contact.
	*/
	public final String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}

	/** 
	 Sets the organizational ID number for the contact.
	*/
	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/** Gets the identifier that is assigned to the user at his or her place of business.
	*/
	public final String getCustomerId()
	{
		return customerId;
	}

	/** 
	 Sets the identifier that is assigned to the user at his or her place of business.
	*/
	public final void setCustomerId(String value)
	{
		customerId = value;
	}

	/** Gets the governmental identifier for the contact.
	*/
	public final String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}

	/** 
	 Sets the governmental identifier for the contact.
	*/
	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	/**Gets contact's hobbies.*/
	public final String getHobbies()
	{
		return hobbies;
	}

	/**Sets contact's hobbies.*/
	public final void setHobbies(String value)
	{
		hobbies = value;
	}

	/** <p>Specifies the human languages with which this individual
	 * can communicate.</p>
	*/
	public final String getLanguage()
	{
		return language;
	}

	/** Sets the human languages with which this individual
	 * can communicate.
	*/
	public final void setLanguage(String value)
	{
		language = value;
	}

	/** Gets the electronic email addresses for this contact.
	*/
	public final EmailAddressList getEmailAddresses()
	{
		return emailAddresses;
	}

	/** Gets the physical address for this contact.
	*/
	public final PostalAddressList getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	/** Gets the telephone numbers for this contact.
	*/
	public final PhoneNumberList getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/** Gets the URLs associated with the contact.
	*/
	public final UrlList getUrls()
	{
		return urls;
	}

	/** Gets the events that are associated with the contact.
	*/
	public final EventList getEvents()
	{
		return events;
	}

	/** Gets the instant messaging accounts for the contact.
	*/
	public final InstantMessengerList getInstantMessengers()
	{
		return instantMessengers;
	}

	/** Gets the list of the persons associated with the contact.
	*/
	public final AssociatedPersonsList getAssociatedPersons()
	{
		return associatedPersons;
	}

	/** Gets the attachments to the contact.
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	private final EmailAddressList emailAddresses = new EmailAddressList();
	private final PhoneNumberList phoneNumbers = new PhoneNumberList();
	private final PostalAddressList physicalAddresses = new PostalAddressList();
	private final UrlList urls = new UrlList();
	private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();
	private final EventList events = new EventList();
	private final InstantMessengerList instantMessengers = new InstantMessengerList();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
        final Dictionary<PropertyDescriptor, Object> getProperties()
	{
		return properties;
	}

	/** Converts a Contact instance to the MapiContact. 
	 
	 @param contact
	 @return The MapiContact instance which is suitable to save into the MSG format.
	*/
	public static MapiContact to_MapiContact(Contact contact)
	{
		if (contact == null)
			return null;
 else
		{
			ContactConverter contactConverter = new ContactConverter(contact);
			return contactConverter.toMapiContact();
		}
	}

	/** 
	 
	 Converts a MapiContact instance to the Contact.
	 
	 @param contact The MapiContact instance to convert.
	 @return The Contact instance which is suitable to save into the vCard format.
	*/
	public static Contact to_Contact(MapiContact contact)
	{
		if (contact == null)
			return null;
 else
		{
			ContactConverter contactConverter = new ContactConverter(contact);
			return contactConverter.toContact();
		}
	}

	/** 
	 Saves Contact to a stream in vCard (default) format.
	 
	 @param stream A stream to save to.
	*/
	public final void save(final OutputStream stream)
	{
		StreamCallbackRunner.execute(new StreamCallback(stream){@Override public void invoke(Stream _stream){saveDefault( _stream);}});
	}

	void saveDefault(Stream stream)
	{
		saveWithOptions(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 Save Contact to the specified file path in vCard (default) format.
	  
	 @param filePath Path to save to.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves contact to the specified file in the specified format.
	 
	 @param fileName FileName to save to.
	 @param saveOptions Save options.
	*/
	public final void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// create / write
		FileStream fs = new FileStream(fileName, 2, 2);
		try
		{
			saveWithOptions(fs, saveOptions);
			if (MeteredLicenseState.isActive())
			{
				Metered.addStreamUsage(fs);
			}
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/** 
	 Saves contact to the specified file in the specified format.
	 
	 @param fileName FileName to save to.
	 @param saveFormat Save format.
	*/
	public final void save(String fileName, int saveFormat)
	{
		ContactSaveOptions options;
		switch (saveFormat)
		{
		case com.aspose.email.ContactSaveFormat.VCard: options = VCardSaveOptions.getDefault();break;
			case com.aspose.email.ContactSaveFormat.WebDav: options = WebDavContactSaveOptions.getDefault();break;
			case com.aspose.email.ContactSaveFormat.Msg: options = MapiContactSaveOptions.getDefault();break;
			default: throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}
		save(fileName, options);
	}

	/** 
	 Saves contact to the stream in the specified format.
	 
	 @param stream Stream to save to.
	 @param saveFormat Save format.
	*/
	public final void save(final OutputStream stream, final int saveFormat)
	{
		StreamCallbackRunner.execute(new StreamCallback(stream){@Override public void invoke(Stream _stream){saveInFormat( _stream, saveFormat);}});
	}

	void saveInFormat(Stream stream, int saveFormat)
	{
		ContactSaveOptions options;
		switch (saveFormat)
		{
		case com.aspose.email.ContactSaveFormat.VCard: options = VCardSaveOptions.getDefault();break;
			case com.aspose.email.ContactSaveFormat.WebDav: options = WebDavContactSaveOptions.getDefault();break;
			case com.aspose.email.ContactSaveFormat.Msg: options = MapiContactSaveOptions.getDefault();break;
			default: throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}
		saveWithOptions(stream, options);
	}

	/** 
	 Saves contact to the stream in the specified format.
	 
	 @param stream Stream to save to.
	 @param saveOptions Save options.
	*/
	public final void save(final OutputStream stream, final ContactSaveOptions saveOptions)
	{
		StreamCallbackRunner.execute(new StreamCallback(stream){@Override public void invoke(Stream _stream){saveWithOptions( _stream, saveOptions);}});
	}

	void saveWithOptions(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		switch (saveOptions.getSaveFormat())
		{
		case com.aspose.email.ContactSaveFormat.VCard:
			VCardSaveOptions vCardSaveOptions = TypeCast.as(saveOptions, VCardSaveOptions.class);
			if (vCardSaveOptions == null)
			{
				throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
			if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardVersion.class), TypeCast.box(vCardSaveOptions.getVersion())))
			{
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
			}

			VCardReader.write(stream, new ContactConverter(this).toContactData(), vCardSaveOptions);
			break;
			case com.aspose.email.ContactSaveFormat.WebDav:
				byte[] vCardBytes = ((MemoryStream)new ContactConverter(this).toStream()).toArray();
				stream.write(vCardBytes, 0, vCardBytes.length);
				break;
			case com.aspose.email.ContactSaveFormat.Msg:
				(new ContactConverter(this).toMapiContact()).toMapiMessage().writeMsg(stream);
				break;
			default:
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Loads contact from the specified file.
	 
	 @param fileName FileName to load from.
	 @return The loaded contact.
	*/
	public static Contact load(String fileName)
	{
		// open / read
		FileStream fs = new FileStream(fileName, 3, 1);
		try
		{
			Contact result=loadFromStream(fs);
			if (MeteredLicenseState.isActive())
			{
				Metered.addStreamUsage(fs);
			}
			return result;
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/** 
	 Loads contact from the specified file in the specified format.
	 
	 @param fileName FileName to load from.
	 @param loadFormat load format.
	 @return The loaded contact.
	*/
	public static Contact load(String fileName, int loadFormat)
	{
		// open / read
		FileStream fs = new FileStream(fileName, 3, 1);
		try
		{
			Contact result=loadFromStreamWithFormat(fs, loadFormat);
			if (MeteredLicenseState.isActive())
			{
				Metered.addStreamUsage(fs);
			}
			return result;
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}
        /** 
	 Loads contact from the specified stream.
	 
	 @param stream a stream to load from.
	 @return The loaded contact.
	*/
	public static Contact load(InputStream stream){
	    return loadFromStream(Stream.fromJava(stream));
	}
	
	static Contact loadFromStream(Stream stream)
	{
		return loadFromStreamWithFormat(stream, com.aspose.email.ContactLoadFormat.VCard);
	}

	/** 
	 Loads contact from the specified stream in specified format.
	 
	 @param stream a stream to load from.
	 @param loadFormat Contact format.
	 @return The loaded contact.
	*/
	public static Contact load(InputStream stream, int loadFormat){
		return loadFromStreamWithFormat(Stream.fromJava(stream), loadFormat);	
	}
	static Contact loadFromStreamWithFormat(Stream stream, int loadFormat)
	{
		switch (loadFormat)
		{
			case com.aspose.email.ContactLoadFormat.VCard:
				return new ContactConverter(stream).toContact();
			case com.aspose.email.ContactLoadFormat.WebDav:
				return new ContactConverter(stream).toContact();
			case com.aspose.email.ContactLoadFormat.Msg:
				final MapiMessage message = MapiMessage.readStreamMessage(stream);
				final MapiContact contact = new MapiContact(message);
				return new ContactConverter(contact).toContact();
			default:
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}
}
