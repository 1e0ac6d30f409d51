package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Date;

/// <summary>
/// Contains information for calendar recurrence pattern.
/// </summary>
public final class MapiCalendarEventRecurrence
{
	private boolean exception;
	private DateTime clipStartTime = new DateTime();
	private DateTime clipEndTime = new DateTime();
	private MapiCalendarTimeZone timeZoneStruct;
	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
	private MapiCalendarRecurrencePattern recurrencePattern;
	EventHandler changedHandler;
	final Event<EventHandler> changedEvent = new Event<EventHandler>() { {
			changedHandler = new MulticastHandler(this);
	}};

	public MapiCalendarEventRecurrence()
	{
	}

	MapiCalendarEventRecurrence(MapiMessageItemBase mapiMessage)
	{
		ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[]{}));

		Boolean tempVar = mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(10));
		exception = (tempVar != null && tempVar);

		long tag = mapiMessage.getNamedPropertyTag(0x8235);
		DateTime[] outDT = new DateTime[] {clipStartTime};
		mapiMessage.tryGetDateTimeProperty(tag, outDT);
			outDT[0].CloneTo(clipStartTime);

		long tag2 = mapiMessage.getNamedPropertyTag(0x8236);
		DateTime[] outDT2 = new DateTime[] {clipEndTime};
		mapiMessage.tryGetDateTimeProperty(tag2, outDT2);
		outDT2[0].CloneTo(clipEndTime);

		byte[] timeZoneData = mapiMessage.tryGetPropertyData(mapiMessage.getNamedPropertyTag(0x8233));
		if (timeZoneData != null && timeZoneData.length > 47)
		{
			timeZoneStruct = MapiCalendarTimeZone.fromInfoBytes(timeZoneData);
			long tagTzKey = mapiMessage.getNamedPropertyTag(0x8234);
			timeZoneStruct.setKeyName(mapiMessage.tryGetPropertyString(tagTzKey));
		}

		byte[] timeZoneDataRecur = mapiMessage.tryGetPropertyData(mapiMessage.getNamedPropertyTag(0x8260));
		if (timeZoneDataRecur != null)
		{
			appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(timeZoneDataRecur);
		}

		byte[] recurrenceData = mapiMessage.tryGetPropertyData(mapiMessage.getNamedPropertyTag(0x8216));
		if (recurrenceData != null)
		{
			recurrencePattern = MapiCalendarRecurrencePatternFactory.createPattern(recurrenceData);
		}

		if (getRecurrencePattern() != null)
		{
			for (MapiCalendarExceptionInfo info : getRecurrencePattern().getExceptions())
			{
				MapiAttachment mapiAttachment = info.findExceptionAttachment(mapiMessage.getAttachments());
				if (mapiAttachment != null)
				{
					info.parseExceptionEmbeddedMessage(new MapiCalendar(mapiAttachment.toMessage(), false));
				}
			}
		}
	}

	/// <summary>
	/// Represents the recurrence pattern of calendar.
	/// </summary>
	public final MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
		notifyChanged();
	}

	/// <summary>
	/// Gets/sets appointment TimeZone Rule.
	/// </summary>
	/// <summary>
	/// Gets appointment TimeZone Rule.
	/// </summary>
	public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return appointmentTimeZoneDefinitionRecur;
	}

	/// <summary>
	/// Sets appointment TimeZone Rule.
	/// </summary>
	/// <param name="value">Time Zone Rule.</param>
	public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
	{
		appointmentTimeZoneDefinitionRecur = value;
	}

	/// <summary>
	/// Gets/sets calendar TimeZone structure.
	/// </summary>
	/// <summary>
	/// Gets calendar TimeZone structure.
	/// </summary>
	public final MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}

	/// <summary>
	/// Sets calendar TimeZone structure.
	/// </summary>
	public final void setTimeZoneStruct(MapiCalendarTimeZone value)
	{
		timeZoneStruct = value;
	}

	/// <summary>
	/// Gets/sets the indicator if this item is an exception.
	/// </summary>
	/// <summary>
	/// Gets the indicator if this item is an exception.
	/// </summary>
	public final boolean isException()
	{
		return exception;
	}

	/// <summary>
	/// Sets the indicator if this item is an exception.
	/// </summary>
	/// <param name="value">True value will be set if this item is an exception,
	/// otherwise false.</param>
	public final void setException(boolean value)
	{
		exception = value;
	}

	/// <summary>
	/// Gets/sets mapiRepeatFirstStart.
	/// </summary>
	/// <summary>
	/// Gets mapiRepeatFirstStart.
	/// </summary>
	public final java.util.Date getClipStart()
	{
		return DateTimeConverter.toJavaDate(getClipStartDateTime());
	}

	DateTime getClipStartDateTime()
	{
		return clipStartTime;
	}

	/// <summary>
	/// Sets mapiRepeatFirstStart.
	/// </summary>
	public final void setClipStart(java.util.Date value)
	{
		setClipStartDateTime(DateTime.fromJava(value));
	}

	void setClipStartDateTime(DateTime value)
	{
		value.CloneTo(clipStartTime);
	}

	/// <summary>
	/// Gets/sets mapiRepeatFirstEnd.
	/// </summary>
	/// <summary>
	/// Gets mapiRepeatFirstEnd.
	/// </summary>
	public final java.util.Date getClipEnd()
	{
		return DateTimeConverter.toJavaDate(getClipEndDateTime());
	}

	DateTime getClipEndDateTime()
	{
		return clipEndTime;
	}

	/// <summary>
	/// Sets mapiRepeatFirstEnd.
	/// </summary>
	public final void setClipEnd(java.util.Date value)
	{
		setClipEndDateTime(DateTime.fromJava(value));
	}

	void setClipEndDateTime(DateTime value)
	{
		value.CloneTo(clipEndTime);
	}

	private void notifyChanged()
	{
		if (changedHandler != null)
		{
			changedHandler.invoke(this, null);
		}
	}

	final void writeRecurrence(CalendarDocument propertyBag)
	{
		if (recurrencePattern != null)
		{
			if (timeZoneStruct != null)
			{
				timeZoneStruct.addTimeZoneProperty(propertyBag);
			}
			MailHeader mailHeader = TypeCast.tryCast(propertyBag.findProperty(ICalComponent.typeNameC), MailHeader.class);
			if (mailHeader == null)
			{
				mailHeader = new MailHeader();
				propertyBag.getProperties().add(mailHeader);
			}
			ContentLineCollection builder = mailHeader.getPropertyBuilder();
			ContentHeaderValue rule = recurrencePattern.toPatternData();
			if (recurrencePattern.getEndType() == 0x2021)
			{
				rule.setUntil(new TimestampProperty(clipEndTime.Clone()));
			}
			builder.add(new RecurrenceRuleWrapper(rule));
		}
	}
}
