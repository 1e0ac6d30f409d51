package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A message found by a message tracking search.
 */
public final class MessageTrackingReportInfo
{
	private String messageTrackingReportId;
	public final String getMessageTrackingReportId()
	{
		return this.messageTrackingReportId;
	}
	final void setMessageTrackingReportId(String value)
	{
		this.messageTrackingReportId = value;
	}

	private String previousHopServer;
	public final String getPreviousHopServer()
	{
		return this.previousHopServer;
	}
	final void setPreviousHopServer(String value)
	{
		this.previousHopServer = value;
	}

	private final MailAddressCollection recipients = new MailAddressCollection();
	public final MailAddressCollection getRecipients()
	{
		return this.recipients;
	}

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

	private DateTime submittedTime = new DateTime();
	public final java.util.Date getSubmittedTime()
	{
		return DateTime.toJava(getSubmittedTimeRaw());
	}
	DateTime getSubmittedTimeRaw()
	{
		return this.submittedTime;
	}
	final void setSubmittedTime(DateTime value)
	{
		this.submittedTime = value == null ? new DateTime() : value.Clone();
	}
}
