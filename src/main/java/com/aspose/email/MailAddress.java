package com.aspose.email;

import com.aspose.email.internal.ae.DefaultTextEncoding;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/**
 *
 * Represents the address of an electronic mail sender or recipient.
 *
 */
public class MailAddress implements IMailAddress {
	/**
	 * Gets the display name.
	 * 
	 * @return The display name.
	 */
	public final String getDisplayName() {
		if (displayName == null) {
			displayName = StringHelper.isNullOrEmpty(encodedDisplayName) ? StringHelper.EMPTY
					: UriParser.decodeEncodedWords(encodedDisplayName);
		}
		return displayName;
	}

	/**
	 * Sets the display name.
	 * @param value
	 *            The display name.
	 */
	public final void setDisplayName(String value) {
		encodedDisplayName = null;

		displayName = value;
		normalizeDisplayName();
		setOriginalString(null);
		hashCache = null;
	}

	/**
	 * Gets the user.
	 * 
	 * @return The user.
	 */
	public final String getUser() {
		return user;
	}

	/**
	 * Gets the host.
	 * 
	 * @return The host.
	 */
	public final String getHost() {
		return host;
	}

	/**
	 * Gets the address.
	 * 
	 * @return The address.
	 */
	public final String getAddress() {
		if (address == null) {
			buildAddress();
		}
		return address;
	}

	/**
	 * Sets the address.
	 * @param value
	 *            The address.
	 */
	public final void setAddress(String value) {
		ArgumentChecks.checkNotNull(value, ByteStrings.decode(new byte[] {}));
		address = value;
		host = null;
		user = null;
		parseAddress(value);
		setOriginalString(null);
		hashCache = null;
	}

	/**
	 * Original address string.
	 * 
	 * @return The Original address string.
	 */
	public final String getOriginalAddressString() {
		if (originalString == null) {
			return getAddress();
		} else {
			return originalString;
		}
	}

	// / <summary>
	// / Gets the number of elements contained in the MailAddress instance. When
	// overridden in
	// / a derived class, returns the number of elements contained in a
	// MailAddress instance,
	// / also called a group.
	// / </summary>
	public final int getCount() {
		return 1;
	}

	/// <summary>
	/// Gets the encapsulated MIME-encoded string that represents this instance.
	/// </summary>
	final String getAngleAddress() {
		TextBuilder builder = new TextBuilder();
		builder.append('<');
		builder.append(getAddress());
		builder.append('>');
		return builder.toString();
	}

	/**
	 * Gets the addresses contained in the MailAddress instance. This is an
	 * indexer property.
	 * @param index
	 *            The index.
	 * @return The object that is the MailAddress.
	 */
	public final MailAddress get_Item(int index) {
		return this;
	}

	// / <summary>
	// / Gets the participation status of the calendar event.
	// / </summary>
	// / <value>The participation status of the calendar event.</value>
	public final int getParticipationStatus() {
		CalendarProperty pstat = getProperties().add(CalendarProperty.PARTICIPATION_STATUS);
		if (pstat != null && !StringHelper.isNullOrEmpty(pstat.getValue())) {
			return toStatusValue((EnumValue) pstat);
		}
		return 0;
	}

	// / <summary>
	// / Sets the participation status of the calendar event.
	// / </summary>
	// / <value>The participation status of the calendar event.</value>
	public final void setParticipationStatus(int value) {
		getProperties().remove(CalendarProperty.PARTICIPATION_STATUS);
		getProperties().add(toStatusEnum(value));
	}

	final CalendarPropertyCollection getProperties() {
		return _properties;
	}

	// / <summary>
	// / Get calendar event id for the mail address.
	// / </summary>
	// / <value>The event ID.</value>
	public final ObjectIdentifier getId() {
		return _id;
	}

	final boolean isValid() {
		return valid;
	}

	final void setValid(boolean value) {
		valid = value;
	}

	/// <summary>
	/// Converts the string to an instance of a MailAddress.
	/// </summary>
	/// <param name="str">
	/// The string to be converted.
	/// </param>
	/// <returns>
	/// A MailAddress instance that contains the address information from the
	/// str parameter if str an address; otherwise a null reference.
	/// </returns>
	public static MailAddress to_MailAddress(String str)
	{
	    if (StringHelper.isNullOrEmpty(str))
	        return null;

	    return new MailAddress(str);
	}

	/// <summary>
	/// Converts a MailAddressCollection to a MailAddress.
	/// </summary>
	/// <param name="addresses">
	/// A collection of MailAddress instances that have already been initialized.
	/// </param>
	/// <returns>
	/// The first item in the mailAddress collection.
	/// </returns>
	public static MailAddress to_MailAddress(MailAddressCollection addresses)
	{
	    if (addresses == null || addresses.size() < 1)
	        return null;
	    else
	        return addresses.get_Item(0).copyAddress();
	}

	final String formatDisplay(String quote) {
		if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
			TextBuilder builder = new TextBuilder();
			builder.append(quote);
			builder.append(getDisplayName());
			builder.append(quote);
			if (!StringHelper.isNullOrEmpty(getAddress())) {
				builder.append(" <");
				builder.append(getAddress());
				builder.append('>');
			}
			return builder.toString();
		} else {
			return getAddress();
		}
	}

	/**
	 * Returns a string representation of this instance.
	 * @return A string representing this instance.
	 * 
	 */
	public String toString() {
		return formatDisplay("\""); //$NON-NLS-1$
	}

	/**
	 * Determines whether two MailAddress instances are equal.
	 * @param comparand
	 *            The MailAddress to compare with the current MailAddress.
	 * @return Returns true if the MailAddress instances are equal; otherwise,
	 *         false.
	 * 
	 */
	public boolean equals(Object comparand) {
		if (comparand == null)
			return false;
		if (ObjectHelper.areEqual(this, comparand))
			return true;
		return this.hashCode() == comparand.hashCode();
	}

	/**
	 * Returns a hash code for this instance.
	 * 
	 * @return A hash code for the MailAddress instance.
	 */
	public int hashCode() {
		if (hashCache == null) {
			hashCache = toString().toLowerCase().hashCode();
		}
		return hashCache;
	}

	MailAddress() {
	}

	static MailAddress createAddress(String address, String displayName, boolean ignoreSmtpCheck) {
		if (StringHelper.isNullOrEmpty(address))
			address = StringHelper.EMPTY;

		MailAddress mailAddress = new MailAddress();

		mailAddress.encoding = null;
		mailAddress.displayName = displayName;

		if (address.length() > 0) {
			try {
				// try to read it as proper smtp address with angle brackets and
				// encoded string
				mailAddress.parseAddress(address);
			}

			// it failed, treat it as address
			catch (RuntimeException exc) {
				mailAddress.address = address;
				mailAddress.splitUserHost(address);
				mailAddress.normalizeDisplayName();
			}
		} else {
			mailAddress.address = address;
			mailAddress.splitUserHost(address);
			mailAddress.normalizeDisplayName();
		}

		return mailAddress;
	}

	// an address taken as it is, with no SMTP check
	static MailAddress createUnchecked(String address) {
		return createAddress(address, null, true);
	}

	static MailAddress createUncheckedWithName(String address, String displayName) {
		return createAddress(address, displayName, true);
	}

	static MailAddress parse(String address) {
		return MailAddress.createWithEncoding(address, null, null);
	}

	static MailAddress create(String address, String displayName) {
		return MailAddress.createWithEncoding(address, displayName, null);
	}

	static MailAddress createWithEncoding(String address, String displayName, TextEncoding encoding) {
		if (StringHelper.isNullOrEmpty(address))
			address = StringHelper.EMPTY;

		MailAddress mailAddress = new MailAddress();
		mailAddress.encoding = encoding;
		mailAddress.displayName = displayName;

		if (address.length() > 0) {
			try {
				// try to read it as proper smtp address with angle brackets and
				// encoded string
				mailAddress.parseAddress(address);
			}

			// it failed, treat it as address
			catch (RuntimeException exc) {
				mailAddress.address = address;
				mailAddress.splitUserHost(address);
				mailAddress.normalizeDisplayName();
			}
		} else {
			mailAddress.address = address;
			mailAddress.splitUserHost(address);
			mailAddress.normalizeDisplayName();
		}

		return mailAddress;
	}

	final MailAddress copyAddress() {
		MailAddress address = new MailAddress();
		address.displayName = displayName;
		address.encoding = encoding;
		address.encodedDisplayName = encodedDisplayName;
		address.address = this.address;
		address.user = user;
		address.host = host;
		address.setValid(isValid());
		return address;
	}

	final void setEncoding(TextEncoding value) {
		if (displayName != null && !UriParser.isAsciiSafe(displayName, false)) {
			try {
				encoding = value;
				normalizeDisplayName();
				if (encoding == null) {
					encoding = EncodingHelper.getEncodingByName(UriParser.defaultCharsetName);
				}
			} catch (RuntimeException ex) {
				encoding = new DefaultTextEncoding();
			}
		}
		hashCache = null;
	}

	final String toEncodedString() {
		String result;
		if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
			TextBuilder builder = new TextBuilder();

			// check if raw display name is safe for building
			// raw display name can haven tokens not compatible with encoded
			// display name
			if (!StringHelper.isNullOrEmpty(getDisplayName()) && UriParser.isAsciiSafe(getDisplayName(), false)) {
				builder.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { getDisplayName() });
			}
			// display name is not encodable - possible conflict
			else {
				try {
					// write encoded display name as is
					AddressParser.appendQuoted(encodedDisplayName, builder);
				} catch (RuntimeException excWords) {
					builder = new TextBuilder();

					// re-encode the display name
					encodedDisplayName = UriParser.encodeWords(displayName, encoding, UriParser.getCharsetOptions(encoding));
					AddressParser.appendQuoted(encodedDisplayName, builder);
				}
				builder.appendFormat(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
			}

			if (!StringHelper.isNullOrEmpty(address)) {
				builder.append(" <");
				builder.append(getAddress());
				builder.append('>');
			}

			result = builder.toString();
		} else {
			result = getAddress();
		}

		// check if address has special chars tha can make it invalid
		if (!StringHelper.isNullOrEmpty(address) && needsEncoding(address)) {
			TextBuilder builder = new TextBuilder();

			AddressParser.appendQuoted(UriParser.encodeWords(
					StringHelper.isNullOrEmpty(getDisplayName()) ? getAddress()
							: StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { getDisplayName(), getAddress() }),
					encoding, UriParser.getCharsetOptions(encoding)), builder);
			result = builder.toString();
		}
		return result;
	}

	private void parseAddress(String value) {
		parseRaw(value);
		normalizeDisplayName();
	}

	private void normalizeDisplayName() {
		if (!StringHelper.isNullOrEmpty(displayName)) {
			if (displayName.length() > 1 && displayName.charAt(0) == '"'
					&& displayName.charAt(displayName.length() - 1) == '"') {
				displayName = StringHelper.substring(displayName, 1, displayName.length() - 2);
			}

			displayName = StringHelper.trim(displayName);
		}

		if (!StringHelper.isNullOrEmpty(displayName)) {
			if (UriParser.isAsciiSafe(displayName, false) && encoding == null) {
				encodedDisplayName = displayName;
			} else {
				if (encoding == null) {
					encoding = EncodingHelper.getEncodingByName(UriParser.defaultCharsetName);
				}
				encodedDisplayName = UriParser.encodeWords(displayName, encoding, UriParser.getCharsetOptions(encoding));
			}
		}
	}

	private boolean needsEncoding(String address) {
		for (int i = 0; i < address.length(); i++) {
			if (AddressParser.isSpecialChar(address.charAt(i)))
				return true;
		}
		return false;
	}

	private void splitUserHost(String value) {
		if (value == null)
			return;

		int atIndex = StringHelper.indexOf(value, '@');
		if (atIndex > -1) {
			user = StringHelper.substring(value, 0, atIndex);
			host = StringHelper.substring(value, atIndex + 1);
		}
	}

	private void parseRaw(String value) {
		String displayName = null;

		int index = StringHelper.indexOf(value, '<');

		if (index >= 0) {
			if (index > 0) {
				displayName = StringHelper.substring(value, 0, index - 1);
			}
			value = StringHelper.substring(value, index);
		}
		else if (StringHelper.startsWith(value, "\"")) { //$NON-NLS-1$
			int quoteIndex = StringHelper.indexOf(value, '"', 1);
			if (quoteIndex < value.length() - 1 && value.charAt(quoteIndex + 1) == ' ') {
				displayName = StringHelper.substring(value, 1, quoteIndex - 1);
				value = StringHelper.substring(value, quoteIndex + 2);
			}
		}
		if (this.displayName == null)
			this.displayName = displayName;

		validateQuoting(this.displayName);
		// reject leading or trailing dots, double dots, commas and strings without '@'
		if (StringHelper.startsWith(value, ".") || StringHelper.endsWith(value, ".") || StringHelper.contains(value, "..") || !StringHelper.contains(value, "@") || StringHelper.contains(value, ",")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			throw new FormatException("The specified string is not in the form required for an e-mail address."); //$NON-NLS-1$

		int[] index1 = new int[] { 0 };
		String[] displayName1 = new String[] { encodedDisplayName };
		String address = AddressParser.extractAddress(value, index1, displayName1);
		index = index1[0];
		encodedDisplayName = displayName1[0];

		this.address = address;
		splitUserHost(this.address);
	}

	private void validateQuoting(String displayName) {
		if (StringHelper.isNullOrEmpty(displayName))
			return;

		displayName = StringHelper.trim(displayName);
		int index = 0;
		while (index < displayName.length()) {
			if (displayName.charAt(index) == '\\') {
				index++;
				if (displayName.charAt(index) == '\\' || displayName.charAt(index) == '"') {
					index++;
					continue;
				}
			}
			if ((displayName.charAt(index) == '\\' || displayName.charAt(index) == '"') && index > 0 && index < displayName.length() - 1) {
				throw new FormatException("The specified string is not in the form required for an e-mail address."); //$NON-NLS-1$
			}
			index++;
		}
	}

	private void buildAddress() {
		if (user == null || host == null) {
			return;
		}
		TextBuilder builder = new TextBuilder();
		AddressParser.appendQuoted(getUser(), builder);
		builder.append('@');
		AddressParser.appendDomain(getHost(), builder);
		address = builder.toString();
	}

	private static int toStatusValue(EnumValue s) {
		switch (statusMap.lookup(s.getValue())) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		default:
			return 0;
		}
	}

	private static CalendarProperty toStatusEnum(int value) {
		switch (value) {
		case 1:
			return EnumValue.kindX;
		case 2:
			return EnumValue.kindY;
		case 3:
			return EnumValue.kindZ;
		case 4:
			return EnumValue.kindA;
		default:
			return EnumValue.kindW;
		}
	}

	// participation status map
	private static final ExtensionTable statusMap = new ExtensionTable(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}));

	/**
	 * Creates MailAddress from string.
	 *
	 * @param address
	 *            Mail address.
	 * @param ignoreSmtpCheck
	 *            When *false* will raise exception for the invalid SMTP address.
	 */
	public MailAddress(String address, boolean ignoreSmtpCheck) {
		this(address, StringHelper.EMPTY, ignoreSmtpCheck);
		originalString = address;
		hashCache = null;
	}

	/**
	 * Creates MailAddress from string adding string non-ASCII title.
	 *
	 * @param address
	 *            Mail address.
	 * @param displayName
	 *            Mail address string as non-ASCII title.
	 * @param ignoreSmtpCheck
	 *            When *false* will raise exception for the invalid SMTP address.
	 */
	public MailAddress(String address, String displayName, boolean ignoreSmtpCheck) {
		if (ignoreSmtpCheck) {
			if (address == null) {
				address = StringHelper.EMPTY;
			}

			encoding = null;
			this.displayName = displayName;
			encodedDisplayName = null;

			this.address = address;
			splitUserHost(address);
			normalizeDisplayName();
		} else {
			if (StringHelper.isNullOrEmpty(address)) {
				throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
						new Object[] {}),
						ByteStrings.decode(new byte[] {}));
			}

			encoding = null;
			this.displayName = displayName;
			parseAddress(address);
		}
		hashCache = null;
	}

	/**
	 * Creates MailAddress from string with displayName and encoding
	 *
	 * @param address
	 *            Mail address.
	 * @param displayName
	 *            Mail address string as non-ASCII title.
	 * @param displayNameEncoding
	 *            Mail address string encoding.
	 */
	public MailAddress(String address, String displayName, Charset displayNameEncoding) {
		this(address, displayName, TextEncoding.fromCharset(displayNameEncoding));
		hashCache = null;
	}

	MailAddress(String address, String displayName, TextEncoding displayNameEncoding) {
		if (address == null)
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		if (StringHelper.isEqual(address, StringHelper.EMPTY))
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
					new Object[] {}),
					ByteStrings.decode(new byte[] {}));

		encoding = displayNameEncoding;
		this.displayName = displayName;
		parseAddress(address);
		hashCache = null;
	}

	/**
	 * Creates MailAddress from string with displayName, encoding and address
	 * validation.
	 *
	 * @param address
	 *            Mail address.
	 * @param displayName
	 *            Mail address string as non-ASCII title.
	 * @param displayNameEncoding
	 *            Mail address string encoding.
	 * @param ignoreSmtpCheck
	 *            When *false* will raise exception for the invalid SMTP address.
	 */
	public MailAddress(String address, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck) {
		this(address, displayName, TextEncoding.fromCharset(displayNameEncoding), ignoreSmtpCheck);
		hashCache = null;
	}

	MailAddress(String address, String displayName, TextEncoding displayNameEncoding, boolean ignoreSmtpCheck) {
		encoding = displayNameEncoding;
		this.displayName = displayName;

		if (ignoreSmtpCheck) {
			if (address == null) {
				address = StringHelper.EMPTY;
			}

			this.address = address;
			splitUserHost(address);
			normalizeDisplayName();
		} else {
			if (StringHelper.isNullOrEmpty(address)) {
				throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
						new Object[] {}),
						ByteStrings.decode(new byte[] {}));
			}

			parseAddress(address);
		}
		hashCache = null;
	}

	/**
	 * Creates MailAddress from string.
	 *
	 * @param address
	 *            Mail address.
	 */
	public MailAddress(String address) {
		this(address, null, (TextEncoding) null);
		originalString = address;
		hashCache = null;
	}

	/**
	 * Creates MailAddress from string with displayName
	 *
	 * @param address
	 *            Mail address.
	 * @param displayName
	 *            Mail address string as non-ASCII title.
	 */
	public MailAddress(String address, String displayName) {
		this(address, displayName, (TextEncoding) null);
		hashCache = null;
	}

	MailAddress(String address, String encodedDisplayName, int encoded) {
		if (UriParser.getEncodingFromWord(address) == null) {
			this.address = address;
		} else {
			this.address = UriParser.decodeEncodedWords(address);
		}

		this.encodedDisplayName = encodedDisplayName;
		encoding = UriParser.getEncodingFromWord(encodedDisplayName);
		displayName = UriParser.decodeEncodedWords(encodedDisplayName);

		splitUserHost(this.address);
		hashCache = null;
	}

	// raw display name, not encoded
	private String displayName;

	private TextEncoding encoding;

	private String encodedDisplayName;

	private String address;

	private String user;

	private String host;

	private String originalString;

	private boolean valid = true;

	private Integer hashCache;

	private final CalendarPropertyCollection _properties = new CalendarPropertyCollection();

	private final ObjectIdentifier _id = new ObjectIdentifier();

	final void setOriginalString(String value) {
		this.originalString = value;
		hashCache = null;
	}

}
