/*
 * Holds one delivery event of one recipient in a tracking report. Callers read it through public
 * getters, while code in the package fills it through setters. The event data collection has no
 * setter: it is created with the event, and entries are added to the instance the getter returns.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * A delivery event of one recipient in a message tracking report.
 */
public final class RecipientTrackingEvent
{
	/**
	 * Starts as a default DateTime, so getDate never works on a null.
	 */
	private DateTime date = new DateTime();
	/**
	 * Gives callers a java.util.Date, built from the internal value on each call.
	 */
	public final java.util.Date getDate()
	{
		return DateTime.toJava(getDateRaw());
	}
	/**
	 * Package code gets the internal DateTime without any conversion.
	 */
	DateTime getDateRaw()
	{
		return this.date;
	}
	/**
	 * A null value resets the date to the default DateTime; any other value is stored as its
	 * Clone.
	 */
	final void setDate(DateTime value)
	{
		this.date = value == null ? new DateTime() : value.Clone();
	}

	private MailAddress recipient;
	public final MailAddress getRecipient()
	{
		return this.recipient;
	}
	final void setRecipient(MailAddress value)
	{
		this.recipient = value;
	}

	private String deliveryStatus;
	public final String getDeliveryStatus()
	{
		return this.deliveryStatus;
	}
	final void setDeliveryStatus(String value)
	{
		this.deliveryStatus = value;
	}

	private String eventDescription;
	public final String getEventDescription()
	{
		return this.eventDescription;
	}
	final void setEventDescription(String value)
	{
		this.eventDescription = value;
	}

	/**
	 * Final and created up front, so the getter always returns the same non-null collection.
	 */
	private final StringCollection eventData = new StringCollection();
	public final StringCollection getEventData()
	{
		return this.eventData;
	}

	private String server;
	public final String getServer()
	{
		return this.server;
	}
	final void setServer(String value)
	{
		this.server = value;
	}

	private int internalId;
	public final int getInternalId()
	{
		return this.internalId;
	}
	final void setInternalId(int value)
	{
		this.internalId = value;
	}

	private boolean bccRecipient;
	public final boolean isBccRecipient()
	{
		return this.bccRecipient;
	}
	final void setBccRecipient(boolean value)
	{
		this.bccRecipient = value;
	}

	private boolean hiddenRecipient;
	public final boolean isHiddenRecipient()
	{
		return this.hiddenRecipient;
	}
	final void setHiddenRecipient(boolean value)
	{
		this.hiddenRecipient = value;
	}

	private String uniquePathId;
	public final String getUniquePathId()
	{
		return this.uniquePathId;
	}
	final void setUniquePathId(String value)
	{
		this.uniquePathId = value;
	}
}
