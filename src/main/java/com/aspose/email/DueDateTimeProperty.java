package com.aspose.email;

/**
 * The due line of a task: the date and time the task is due at, in a time zone.
 */
class DueDateTimeProperty extends DateValueProperty {
    /**
     * Shared by every instance; every constructor passes it as the line's name.
     */
    private static final String DUE_NAME = ResourceStringDecoder.decode(new byte[] {});

    private final TimeZoneRef timeZone;

    public DueDateTimeProperty() {
        super(DUE_NAME);
        this.timeZone = null;
    }

    public DueDateTimeProperty(CalendarPropertyList parameters, String value) {
        super(DUE_NAME, parameters);
        // A line read from text has no zone, so later timestamps keep their own.
        this.timeZone = null;
        setValue(value);
    }

    /**
     * @param timeZone The time zone the dates set are in.
     */
    public DueDateTimeProperty(TimeZoneRef timeZone) {
        super(DUE_NAME);
        this.timeZone = timeZone;
    }

    /**
     * Gets the due date and time; null when none is set.
     */
    public final TimestampProperty getTimestamp() {
        return getDateValue();
    }

    /**
     * Sets the due date and time; it is put in the time zone of the line when it has one.
     */
    public final void setTimestamp(TimestampProperty value) {
        setValue(value);
        // Without a zone the value keeps whatever zone it carries; the zone is applied after
        // setValue so it acts on the new value.
        if (timeZone != null) {
            setTimeZone(timeZone);
        }
    }
}
