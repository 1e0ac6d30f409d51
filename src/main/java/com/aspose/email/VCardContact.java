package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Represents a vCard contact.
 * 
 */
public final class VCardContact
{
	/**
	 * Initializes a new instance of the {@link VCardContact} class.
	 */
	public VCardContact()
	{
		this.setExplanatoryInfo(new VCardExplanatoryInfo());
		this.setIdentificationInfo(new VCardIdentificationInfo());
		this.setOrganization(new VCardOrganization());
		this.setSecurity(new VCardSecurity());
	}

	/** 
	 Initializes a new instance of the {@link VCardContact} class
	 from a property collection.
	 
	 @param properties The property collection.
	*/
	VCardContact(VCard properties)
	{
		// Validate properties
		if (properties == null)
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

		// Remove properties that the contact does not keep
		properties.removeAllByName(ByteStrings.decode(new byte[]{}));
		properties.removeAllByName(ByteStrings.decode(new byte[]{}));

		this.setIdentificationInfo(new VCardIdentificationInfo(properties));

		// Delivery addresses
		VCardProperty[] addrProps =
			properties.getAllByName(ByteStrings.decode(new byte[]{}));
		for (int i = 0; i < addrProps.length; ++i)
			this.getDeliveryAddresses().addItem(new VCardDeliveryAddress(addrProps[i]));
		properties.removeAllByName(ByteStrings.decode(new byte[]{}));
		properties.removeAllByName(ByteStrings.decode(new byte[]{}));

		// Telephone numbers
		VCardProperty[] telProps =
			properties.getAllByName(ByteStrings.decode(new byte[]{}));
		for (int i = 0; i < telProps.length; ++i)
			this.getTelephoneNumbers().addItem(new VCardTelephoneNumber(telProps[i]));
		properties.removeAllByName(ByteStrings.decode(new byte[]{}));

		// Emails
		VCardProperty[] emailProps =
			properties.getAllByName(ByteStrings.decode(new byte[]{}));
		for (int i = 0; i < emailProps.length; ++i)
			this.getEmails().addItem(new VCardEmail(emailProps[i]));
		properties.removeAllByName(ByteStrings.decode(new byte[]{}));

		// Stored as an additional email address
		if (properties.contains(ByteStrings.decode(new byte[]{})))
		{
			VCardEmail email = new VCardEmail();
			email.setEmailAddress(properties.getByName(ByteStrings
				.decode(new byte[]{})).getValue());
			email.setEmailType(4096);
			this.getEmails().addItem(email);
			properties.removeByName(ByteStrings.decode(new byte[]{}));
		}
		if (properties.contains(ByteStrings.decode(new byte[]{})))
		{
			this.setMailer(properties.getByName(ByteStrings.decode(new byte[]{}))
				.getValue());
			properties.removeByName(ByteStrings.decode(new byte[]{}));
		}

		// Time zone
		if (properties.contains(""))
		{
			this.setTimeZone(properties.getByName("").getValue());
			properties.removeByName("");
		}

		// Geographic information
		if (properties.contains(ByteStrings
			.decode(new byte[]{})))
		{
			this.setGeo(new VCardGeo(properties.getByName(ByteStrings
				.decode(new byte[]{}))));
			properties.removeByName(ByteStrings
				.decode(new byte[]{}));
		}

		// Organization info
		this.setOrganization(new VCardOrganization(properties));

		// Explanation info
		this.setExplanatoryInfo(new VCardExplanatoryInfo(properties));

		// Security info
		this.setSecurity(new VCardSecurity(properties));

		// Retrieve all remaining properties as extended ones
		for (int i = 0; i < properties.size(); ++i)
			this.getExtendedProperties().addItem(properties.get_Item(i).toString());
	}

	/** Personal identification information.
	*/
	private VCardIdentificationInfo identificationInfo;
	/**
	 Returns personal identification information.
	 
	 @return An instance of {@link VCardIdentificationInfo} class.
	*/
	public final VCardIdentificationInfo getIdentificationInfo()
	{
		return identificationInfo;
	}
	/**
	 Sets personal identification information.
	 
	 @param value An instance of {@link VCardIdentificationInfo} class.
	*/
	public final void setIdentificationInfo(VCardIdentificationInfo value)
	{
		identificationInfo = value;
	}

	/** Address information.
	*/
	private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();
	/**
	 Returns a collection of address information.
	 
	 @return An instance of {@link VCardDeliveryAddressCollection} collection.
	*/
	public final VCardDeliveryAddressCollection getDeliveryAddresses()
	{
		return deliveryAddresses;
	}
	/**
	 Sets address information.
	 
	 @param value An instance of {@link VCardDeliveryAddressCollection} collection.
	*/
	public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
	{
		deliveryAddresses = value;
	}

	/** Telephone numbers.
	*/
	private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();
	/**
	 Returns a collection of telephone numbers.
	 
	 @return An instance of {@link VCardTelephoneNumberCollection} collection.
	*/
	public final VCardTelephoneNumberCollection getTelephoneNumbers()
	{
		return telephoneNumbers;
	}
	/**
	 Sets telephone numbers.
	 
	 @param value An instance of {@link VCardTelephoneNumberCollection} collection.
	*/
	public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
	{
		telephoneNumbers = value;
	}

	/** Emails.
	*/
	private VCardEmailCollection emails = new VCardEmailCollection();
	/** 
	 Returns the collection of emails.
	 
	 @return An instance of {@link VCardEmailCollection} collection.
	*/
	public final VCardEmailCollection getEmails()
	{
		return emails;
	}
	/** 
	 Sets the emails.
	 
	 @param value An instance of {@link VCardEmailCollection} collection.
	*/
	public final void setEmails(VCardEmailCollection value)
	{
		emails = value;
	}

	/** The mailer.
	*/
	private String mailer;
	
	/** 
	 Returns the mailer.
	 
	 @return The mailer.
	*/
	public final String getMailer()
	{
		return mailer;
	}
	/** 
	 Sets the mailer.
	 
	 @param value The mailer.
	*/
	public final void setMailer(String value)
	{
		mailer = value;
	}

	/** Time zone.
	*/
	private String timeZone;
	/**
	 Returns the time zone.
	 
	 @return The time zone.
	*/
	public final String getTimeZone()
	{
		return timeZone;
	}
	/**
	 Sets the time zone.
	 
	 @param value The time zone.
	*/
	public final void setTimeZone(String value)
	{
		timeZone = value;
	}

	/** Geographic information.
	*/
	private VCardGeo geo;
	/**
	 Returns geographic information.
	 
	 @return An instance of {@link VCardGeo} class.
	*/
	public final VCardGeo getGeo()
	{
		return geo;
	}
	/**
	 Sets geographic information.
	 
	 @param value An instance of {@link VCardGeo} class.
	*/
	public final void setGeo(VCardGeo value)
	{
		geo = value;
	}

	/** Organization info.
	*/
	private VCardOrganization organization;
	/** 
	 Returns Organization info.
	 
	 @return An instance of {@link VCardOrganization} class.
	*/
	public final VCardOrganization getOrganization()
	{
		return organization;
	}
	/** 
	 Sets Organization info.
	
	 @param value An instance of {@link VCardOrganization} class.
	*/
	public final void setOrganization(VCardOrganization value)
	{
		organization = value;
	}

	/** An explanation of a property.
	*/
	private VCardExplanatoryInfo explanatoryInfo;
	/**
	 * An explanation of a property.
	 * @return An instance of {@link VCardExplanatoryInfo} class.
	 */
	public final VCardExplanatoryInfo getExplanatoryInfo()
	{
		return explanatoryInfo;
	}
	/** An explanation of a property.
	
	 @param value An instance of {@link VCardExplanatoryInfo} class.
	*/
	public final void setExplanatoryInfo(VCardExplanatoryInfo value)
	{
		explanatoryInfo = value;
	}

	/** Security information.
	*/
	private VCardSecurity security;
	/**
	 Returns security information.
	 
	 @return An instance of {@link VCardSecurity} class.
	*/
	public final VCardSecurity getSecurity()
	{
		return security;
	}
	/**
	 Sets security information.
	 
	 @param value An instance of {@link VCardSecurity} class.
	*/
	public final void setSecurity(VCardSecurity value)
	{
		security = value;
	}

	/** Is used to store not parsed properties.
	*/
	private StringCollection extendedProperties = new StringCollection();
	/**
	 Returns a collection of properties that were not parsed.
	 
	 @return An instance of {@link StringCollection} collection.
	*/
	public final StringCollection getExtendedProperties()
	{
		return extendedProperties;
	}
	/**
	 Sets properties that were not parsed.
	 
	 @param value An instance of {@link StringCollection} collection.
	*/
	public final void setExtendedProperties(StringCollection value)
	{
		extendedProperties = value;
	}

	/** 
	 Loads a vCard from the specified file.
	 
	 @param filePath The file path.
	 @return A newly created {@link VCardContact} instance.
	*/
	public static VCardContact load(String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStrings
				.decode(new byte[]{}),
				ByteStrings
					.decode(new byte[]{}));
		else
			return new VCardContact(VCardReader.load(filePath));
	}

	/**
	 Loads a contact from the specified file using the specified encoding to decode the file.
	
	 @param filePath The specified file.
	 @param encoding The encoding to use to decode the file.
	 @return A newly created {@link VCardContact} instance.
	*/
	public static VCardContact load(String filePath, Charset encoding)
	{
		return VCardContact.loadFromPathWithEncoding(filePath, TextEncoding
			.fromCharset(encoding));
	}
	
	static VCardContact loadFromPathWithEncoding(String filePath, TextEncoding encoding)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStrings
				.decode(new byte[]{}),
				ByteStrings
					.decode(new byte[]{}));
		else
			return new VCardContact(VCardReader.load(filePath, encoding));
	}

	/** 
	 Loads a contact from the specified stream.
	 
	 @param stream The specified stream.
	 @return A newly created {@link VCardContact} instance.
	*/
	public static VCardContact load(InputStream stream)
	{
		return VCardContact.loadFromStream(Stream.fromJava(stream));
	}
	
	static VCardContact loadFromStream(Stream stream)
	{
		// Validate stream
		if (stream == null)
			throw new ArgumentNullException(ByteStrings
				.decode(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(ByteStrings
				.decode(new byte[]{}));

		// Load contact from the stream
		return new VCardContact(VCardReader.load(stream));
	}

	/**
	 Loads a contact from the specified stream using the specified encoding to decode
	 the stream.
	
	 @param stream The specified stream.
	 @param encoding The encoding to use to decode the stream.
	 @return A newly created {@link VCardContact} instance.
	*/
	public static VCardContact load(InputStream stream, Charset encoding)
	{
		return VCardContact.loadFromStreamWithEncoding(Stream.fromJava(stream),
			TextEncoding.fromCharset(encoding));
	}
	
	static VCardContact loadFromStreamWithEncoding(Stream stream, TextEncoding encoding)
	{
		// Validate stream
		if (stream == null)
			throw new ArgumentNullException(ByteStrings
				.decode(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(ByteStrings
				.decode(new byte[]{}));

		// Load contact from the stream
		return new VCardContact(VCardReader.load(stream, encoding));
	}

	/**
	 Saves the {@link VCardContact} instance to a file in vCard format.
	 
	 @param filePath The file path.
	*/
	public final void save(String filePath)
	{
		this.save(filePath, VCardSaveOptions.getDefault());
	}

	/**
	 Saves the {@link VCardContact} instance to a file in vCard format.
	 
	 @param filePath The file path.
	 @param saveFormat Format of the file.
	*/
	public final void save(String filePath, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				this.save(filePath, VCardSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(ByteStrings
					.decode(new byte[]{}));
		}
	}

	/**
	 Saves the {@link VCardContact} instance to a file in vCard format.
	 
	 @param filePath The file path.
	 @param saveOptions Saving parameters.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStrings
				.decode(new byte[]{}),
				ByteStrings
					.decode(new byte[]{}));
		if (saveOptions == null)
			throw new ArgumentNullException(ByteStrings
				.decode(new byte[]{}));

		FileStream stream =
			new FileStream(filePath, 2, 2);
		try
		{
			writeContact(stream, saveOptions);
			if (MeteringService.isActive())
				Metered.meterStream(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}

	}

	/** 
	 Saves the {@link VCardContact} instance to a stream in vCard format.
	
	 @param stream The specified stream.
	*/
	public final void save(final OutputStream stream)
	{
		StreamCallbackRunner.run(new StreamCallback(stream) {
			@Override
			public void execute(Stream s) {
				writeDefault(s);
			}});
	}

	void writeDefault(Stream s)
	{
		writeContact(s, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves the {@link VCardContact} instance to a stream in vCard format.
	
	 @param stream The specified stream.
	 @param saveFormat Format of the stream.
	*/
	public final void save(final OutputStream stream, final int saveFormat)
	{
		StreamCallbackRunner.run(new StreamCallback(stream) {
			@Override
			public void execute(Stream s) {
				saveWithFormat(s, saveFormat);
			}});
	}

	void saveWithFormat(Stream stream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				writeContact(stream, VCardSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(ByteStrings
					.decode(new byte[]{}));
		}
	}

	/** 
	 Saves the {@link VCardContact} instance to a stream in vCard format.
	
	 @param stream The specified stream.
	 @param saveOptions Saving parameters.
	*/
	public final void save(final OutputStream stream, final ContactSaveOptions saveOptions)
	{
		StreamCallbackRunner.run(new StreamCallback(stream) {
			@Override
			public void execute(Stream s) {
				writeContact(s, saveOptions);
			}});
	}
	
	void writeContact(Stream stream, ContactSaveOptions options)
	{
		if (stream == null)
			throw new ArgumentNullException(ByteStrings
				.decode(new byte[]{}));
		if (options == null)
			throw new ArgumentNullException(ByteStrings
				.decode(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(ByteStrings
				.decode(new byte[]{}));

		switch (options.getSaveFormat())
		{
			case 0:
				VCardSaveOptions vCardSaveOptions = TypeCast.castAs(options, VCardSaveOptions.class);
				if (vCardSaveOptions == null)
					throw new ArgumentException(ByteStrings
						.decode(new byte[]{}));
				if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardVersion.class),
					vCardSaveOptions.getVersion()))
					throw new NotSupportedException(ByteStrings
						.decode(new byte[]{}));
				VCardReader.save(stream, this.toProperties(), vCardSaveOptions);
				break;
			default:
				throw new NotSupportedException(ByteStrings
					.decode(new byte[]{}));
		}

	}

	/** 
	 Returns a {@link VCard} object representing contact.
	
	 @return A {@link VCard} object.
	*/
	private VCard toProperties()
	{
		VCard result = new VCard();

		// Identification info
		if (identificationInfo != null)
			identificationInfo.writeProperties(result);

		// Delivery addresses
		if (deliveryAddresses != null)
		{
			for (VCardDeliveryAddress address : deliveryAddresses)
			{
				result.addItem(address.toProperty(false));
				result.addItem(address.toProperty(true));
			}
		}

		// Emails
		if (emails != null)
			for (VCardEmail email : (Iterable<VCardEmail>) emails)
				result.addItem(email.toProperty());

		// Explanation info
		if (explanatoryInfo != null)
			explanatoryInfo.writeProperties(result);

		// Geographic information
		if (geo != null)
			result.setByName(ByteStrings.decode(new byte[]{}), geo
				.toProperty());

		// Mailer
		if (!StringHelper.isNullOrEmpty(mailer))
		{
			VCardProperty mailerProperty = new VCardProperty();
			mailerProperty.setName(ByteStrings
				.decode(new byte[]{}));
			mailerProperty.setValue(mailer);
			result.setByName(ByteStrings
				.decode(new byte[]{}), mailerProperty);
		}

		// Organization info
		if (organization != null)
			organization.writeTo(result);

		// Security info
		if (security != null)
			security.writeTo(result);

		// Telephone numbers
		if (telephoneNumbers != null)
			for (VCardTelephoneNumber tel : (Iterable<VCardTelephoneNumber>) telephoneNumbers)
				result.addItem(tel.toProperty());

		// Time zone
		if (!StringHelper.isNullOrEmpty(timeZone))
		{
			VCardProperty tzProperty = new VCardProperty();
			tzProperty.setName("");
			tzProperty.setValue(timeZone);
			result.setByName("", tzProperty);
		}

		return result;
	}

}
