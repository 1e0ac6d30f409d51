package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The tracking report of a message.
 */
public final class MessageTrackingReport
{
	private MailAddress sender;
	public final MailAddress getSender()
	{
		return this.sender;
	}
	final void setSender(MailAddress value)
	{
		this.sender = value;
	}

	private String subject;
	public final String getSubject()
	{
		return this.subject;
	}
	final void setSubject(String value)
	{
		this.subject = value;
	}

	private DateTime submitTime = new DateTime();
	public final java.util.Date getSubmitTime()
	{
		return DateTime.toJava(getSubmitTimeRaw());
	}
	DateTime getSubmitTimeRaw()
	{
		return this.submitTime;
	}
	final void setSubmitTime(DateTime value)
	{
		this.submitTime = value == null ? new DateTime() : value.Clone();
	}

	private MailAddressCollection originalRecipients;
	public final MailAddressCollection getOriginalRecipients()
	{
		return this.originalRecipients;
	}
	final void setOriginalRecipients(MailAddressCollection value)
	{
		this.originalRecipients = value;
	}

	private RecipientTrackingEvent[] recipientTrackingEvents;
	public final RecipientTrackingEvent[] getRecipientTrackingEvents()
	{
		return this.recipientTrackingEvents;
	}
	final void setRecipientTrackingEvents(RecipientTrackingEvent[] value)
	{
		this.recipientTrackingEvents = value;
	}
}
