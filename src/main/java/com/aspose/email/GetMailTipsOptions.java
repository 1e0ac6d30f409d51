/*
 * Holds the three inputs of a mail tips request: the sender address, the recipients and an int
 * selecting the tips wanted; the constructor sets all three and the setters may replace any of
 * them later.
 */
package com.aspose.email;

/**
 * The options of a mail tips request.
 */
public final class GetMailTipsOptions
{
	public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
	{
		this.sendingAs = sendingAs;
		// Stores the caller's collection itself, so later changes to it show through
		// getRecipients; nulls are accepted without checks.
		this.recipients = recipients;
		this.mailTipsRequested = mailTipsRequested;
	}

	private MailAddress sendingAs;
	public final MailAddress getSendingAs()
	{
		return this.sendingAs;
	}
	public final void setSendingAs(MailAddress value)
	{
		this.sendingAs = value;
	}

	private MailAddressCollection recipients;
	public final MailAddressCollection getRecipients()
	{
		return this.recipients;
	}
	public final void setRecipients(MailAddressCollection value)
	{
		this.recipients = value;
	}

	private int mailTipsRequested;
	public final int getMailTipsRequested()
	{
		return this.mailTipsRequested;
	}
	public final void setMailTipsRequested(int value)
	{
		this.mailTipsRequested = value;
	}
}
