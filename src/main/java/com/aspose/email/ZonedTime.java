package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;

/// A calendar line whose value is a date and time that may be in a time zone (the zone is named by
/// the time zone parameter of the line, or given when the line is made).
abstract class ZonedTime extends ContentLine
{
    private TimestampProperty dateInfo;
    private TimeZoneRef zone;

    protected ZonedTime(String name)
    {
        super(name);
    }

    /**
     * setValue runs inside the constructor, so an override in a subclass runs before that
     * subclass's fields are set.
     */
    protected ZonedTime(String name, CalendarPropertyList parameters, String value)
    {
        super(name, parameters);
        setValue(value);
    }

    /**
     * The timestamp is stored as given, not copied.
     */
    protected ZonedTime(String name, TimestampProperty value)
    {
        super(name);
        this.dateInfo = value;
    }

    protected ZonedTime(String name, DateTime value)
    {
        super(name);
        setDateTime(value);
    }

    /**
     * Only the zone is set; the date and time stays null and no time zone parameter is added.
     */
    protected ZonedTime(String name, TimeZoneRef zone)
    {
        super(name);
        this.zone = zone;
    }

    /// Gets the date and time; null when none is set.
    public final TimestampProperty getDateInfo()
    {
        return dateInfo;
    }

    /**
     * Returns the same value as getDateInfo and getTimestamp.
     */
    public final TimestampProperty getDateTimeValue()
    {
        return dateInfo;
    }

    public final TimestampProperty getTimestamp()
    {
        return dateInfo;
    }

    public final void setTimestamp(TimestampProperty value)
    {
        this.dateInfo = value;
    }

    /// Sets the time zone of the date and time, and names it in the time zone parameter of the line (TZID).
    public final void setTimeZone(TimeZoneRef value)
    {
        this.zone = value;
        // Only a DateTimeProperty takes the zone itself; any other timestamp keeps its own, while
        // the zone is still stored here.
        DateTimeProperty dateTime = TypeCast.as(dateInfo, DateTimeProperty.class);
        if (dateTime != null)
        {
            dateTime.setTimeZone(value);
        }
        // A null zone, or one without an id, adds no parameter.
        if (value != null && value.getId() != null)
        {
            getParameters().put(new FlaggedName(value.getId()));
        }
    }

    public final void setDateTime(DateTime value)
    {
        // The value is cloned, so a null DateTime throws here.
        this.dateInfo = new DateTimeProperty(value.Clone());
    }

    public final void setDateTime(DateTime value, boolean isUtc)
    {
        this.dateInfo = new DateTimeProperty(value.Clone(), isUtc);
    }

    /// Whether the date and time is in UTC.
    public final boolean isUtc()
    {
        // False when no value is set or the value is not a DateTimeProperty.
        DateTimeProperty value = TypeCast.as(dateInfo, DateTimeProperty.class);
        return value != null && value.isUtc();
    }

    /// The time zone of the date and time: the one given, else the one the time zone parameter names; null when there is none.
    public final TimeZoneRef getZone()
    {
        if (zone != null)
        {
            return zone;
        }
        // The first FlaggedName parameter is taken, and a new TimeZoneRef is made on each call.
        for (CalendarProperty parameter : getParameters().getItems())
        {
            if (parameter instanceof FlaggedName)
            {
                return new TimeZoneRef(parameter.getValue());
            }
        }
        return null;
    }

    @Override
    protected void setValue(String value)
    {
        // The text is parsed into a new DateTimeProperty that replaces any earlier value; the zone
        // field is left as it is.
        this.dateInfo = new DateTimeProperty(value);
    }

    @Override
    protected String getValue()
    {
        // Null when no date and time is set.
        return dateInfo == null ? null : dateInfo.toString();
    }
}
