/*
 * Holds the settings for a message-tracking report query as mutable properties. Scope and domain
 * are required: the constructor passes them through setters that reject null or empty strings, so
 * every instance has both set. The other fields are optional and accept any value, including null.
 * The start and end times are stored as internal DateTime values and converted only at the
 * java.util.Date getters and setters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

public final class FindMessageTrackingReportOptions
{

	public FindMessageTrackingReportOptions(String scope, String domain)
	{
		setScope(scope);
		setDomain(domain);
	}

	private String scope;
	public final String getScope()
	{
		return this.scope;
	}
	public final void setScope(String value)
	{
		// The check runs before the assignment, so a rejected value leaves the previous one in
		// place.
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		this.scope = value;
	}

	private String domain;
	public final String getDomain()
	{
		return this.domain;
	}
	public final void setDomain(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		this.domain = value;
	}

	private MailAddress sender;
	public final MailAddress getSender()
	{
		return this.sender;
	}
	public final void setSender(MailAddress value)
	{
		this.sender = value;
	}

	private MailAddress recipient;
	public final MailAddress getRecipient()
	{
		return this.recipient;
	}
	public final void setRecipient(MailAddress value)
	{
		this.recipient = value;
	}

	private String subject;
	public final String getSubject()
	{
		return this.subject;
	}
	public final void setSubject(String value)
	{
		this.subject = value;
	}

    /**
     * Starts as a default DateTime, so the getter has a value to convert before any setter is
     * called.
     */
    private DateTime startDateTime = new DateTime();
	public final java.util.Date getStartDateTime()
	{
		return DateTime.toJava(getStartDateTimeRaw());
	}
    /**
     * Returns the stored object itself, not a copy.
     */
    DateTime getStartDateTimeRaw()
	{
		return this.startDateTime;
	}
	public final void setStartDateTime(java.util.Date value)
	{
		setStartDateTimeRaw(DateTime.fromJava(value));
	}
    void setStartDateTimeRaw(DateTime value)
	{
		// Copies the value into the field's existing DateTime through CloneTo instead of replacing
		// the reference.
		value.CloneTo(this.startDateTime);
	}

    private DateTime endDateTime = new DateTime();
	public final java.util.Date getEndDateTime()
	{
		return DateTime.toJava(getEndDateTimeRaw());
	}
    DateTime getEndDateTimeRaw()
	{
		return this.endDateTime;
	}
	public final void setEndDateTime(java.util.Date value)
	{
		setEndDateTimeRaw(DateTime.fromJava(value));
	}
    void setEndDateTimeRaw(DateTime value)
	{
		value.CloneTo(this.endDateTime);
	}

	private String messageId;
	public final String getMessageId()
	{
		return this.messageId;
	}
	public final void setMessageId(String value)
	{
		this.messageId = value;
	}

	private MailAddress federatedDeliveryMailbox;
	public final MailAddress getFederatedDeliveryMailbox()
	{
		return this.federatedDeliveryMailbox;
	}
	public final void setFederatedDeliveryMailbox(MailAddress value)
	{
		this.federatedDeliveryMailbox = value;
	}

	private String diagnosticsLevel;
	public final String getDiagnosticsLevel()
	{
		return this.diagnosticsLevel;
	}
	public final void setDiagnosticsLevel(String value)
	{
		this.diagnosticsLevel = value;
	}
}
