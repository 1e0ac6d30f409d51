package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * <p>Holds the message of a message event, e.g. a message being sent or sent.</p>
 */
public class MailMessageEventArgs extends EventArgs
{
	/**
	 * The field is final and set once here, so the message seen by every handler stays the one the
	 * event was raised with.
	 */
	private final MailMessage message;

	/**
	 * <p>Initializes a new instance with the message of the event.</p>
	 */
	public MailMessageEventArgs(MailMessage message)
	{
		this.message = message;
	}

	/**
	 * <p>Gets the message of the event.</p>
	 */
	public final MailMessage getMessage()
	{
		return message;
	}
}
