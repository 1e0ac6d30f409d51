package com.aspose.email;

/**
 * <p>Specifies the options of converting a MapiMessage to a MailMessage.</p>
 */
public class MailConversionOptions
{
	/**
	 * All three options start false until set.
	 */
	private boolean convertAsTnef;
	private boolean preserveEmbeddedMessageFormat;
	private boolean keepOriginalEmailAddresses;

	/**
	 * <p>Initializes a new instance of the MailConversionOptions class.</p>
	 */
	public MailConversionOptions()
	{
	}

	/**
	 * <p>Gets whether the message is converted to a mail message that carries it as a TNEF attachment.</p>
	 */
	public final boolean getConvertAsTnef()
	{
		return convertAsTnef;
	}

	/**
	 * <p>Sets whether the message is converted to a mail message that carries it as a TNEF attachment.</p>
	 */
	public final void setConvertAsTnef(boolean value)
	{
		// The value is only stored here; it takes effect when a conversion reads it.
		convertAsTnef = value;
	}

	/**
	 * <p>Gets whether embedded messages keep their original format.</p>
	 */
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}

	/**
	 * <p>Sets whether embedded messages keep their original format.</p>
	 */
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		// The value is stored as given, with no check against the other options.
		preserveEmbeddedMessageFormat = value;
	}

	/**
	 * <p>Gets whether the email addresses are kept as they are written in the message.</p>
	 */
	public final boolean getKeepOriginalEmailAddresses()
	{
		return keepOriginalEmailAddresses;
	}

	/**
	 * <p>Sets whether the email addresses are kept as they are written in the message.</p>
	 */
	public final void setKeepOriginalEmailAddresses(boolean value)
	{
		keepOriginalEmailAddresses = value;
	}
}
