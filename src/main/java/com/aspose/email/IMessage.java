package com.aspose.email;

import java.io.OutputStream;
import java.util.Date;

/**
 * <p>An email message: its addresses, subject, bodies, date and attachments, and saving it.</p>
 */
public interface IMessage
{
	/**
	 * Returns a MailAddress, while the setter takes the wider IMailAddress.
	 */
	MailAddress getFrom();

	/**
	 * <p>Sets the sender; the value must be a MailAddress.</p>
	 */
	void setFrom(IMailAddress value);

	MailAddressCollection getTo();

	MailAddressCollection getCC();

	MailAddressCollection getBcc();

	String getSubject();

	void setSubject(String value);

	/**
	 * Read-only through this interface.
	 */
	Date getDate();

	String getBody();

	void setBody(String value);

	String getHtmlBody();

	void setHtmlBody(String value);

	/**
	 * <p>Gets the type of the body (see BodyContentType).</p>
	 */
	int getBodyType();

	AttachmentCollection getAttachments();

	/**
	 * Saves to a file by name. The overload below saves to an open stream.
	 */
	void save(String fileName);

	void save(OutputStream stream);
}
