package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The date stamp line of a calendar component: the UTC date and time the component was written at.
 */
class DateStampProperty extends UtcDateTimeProperty {
    private static final String DATE_STAMP_NAME = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Makes the line with the current time.
     */
    public DateStampProperty() {
        // The current time is read once, when the line is made.
        this(DateTime.getUtcNow());
    }

    /**
     * @param value The date and time; a time that is not in UTC is converted to UTC.
     */
    public DateStampProperty(DateTime value) {
        super(DATE_STAMP_NAME);
        // Only a value of kind 1 is kept as it is; every other kind goes through toUniversalTime
        // before it is stored.
        DateTime utc = value.getKind() == 1L ? value.Clone() : value.toUniversalTime();
        setUtcValue(new DateTimeProperty(utc.Clone(), true));
    }
}
