package com.aspose.email;

/**
 * A calendar line whose value is a date and time, possibly with a time zone.
 */
class DateValueProperty extends ContentLine {
    private TimestampProperty dateValue;

    protected DateValueProperty(String name) {
        super(name);
    }

    protected DateValueProperty(String name, CalendarPropertyList parameters) {
        super(name, parameters);
    }

    /**
     * Gets the date and time; null when none is set.
     */
    public final TimestampProperty getDateValue() {
        // getDateValue and getDateTimeValue return the same field.
        return dateValue;
    }

    /**
     * Gets the date and time; null when none is set.
     */
    public final TimestampProperty getDateTimeValue() {
        return dateValue;
    }

    /**
     * Sets the date and time.
     */
    public void setValue(TimestampProperty value) {
        dateValue = value;
    }

    /**
     * Gets whether the date and time is in UTC.
     */
    public final boolean isUtc() {
        // Only a DateTimeProperty carries UTC and time zone information. Any other
        // TimestampProperty, or null, reads as not UTC and as having no zone.
        DateTimeProperty value = dateValue instanceof DateTimeProperty ? (DateTimeProperty) dateValue : null;
        return value != null && value.isUtc();
    }

    /**
     * Gets the time zone of the date and time; null when it has none.
     */
    public final TimeZoneRef getTimeZone() {
        DateTimeProperty value = dateValue instanceof DateTimeProperty ? (DateTimeProperty) dateValue : null;
        return value == null ? null : value.getTimeZone();
    }

    /**
     * Sets the time zone of the date and time.
     */
    public void setTimeZone(TimeZoneRef timeZone) {
        // Does nothing when the value is null or not a DateTimeProperty, so the value has to be
        // set before the time zone.
        if (dateValue instanceof DateTimeProperty) {
            ((DateTimeProperty) dateValue).setTimeZone(timeZone);
        }
    }

    @Override
    protected void setValue(String value) {
        // Text always becomes a new DateTimeProperty, which replaces any earlier value and its
        // time zone.
        dateValue = new DateTimeProperty(value);
    }

    @Override
    protected String getValue() {
        return dateValue == null ? null : dateValue.toString();
    }
}
