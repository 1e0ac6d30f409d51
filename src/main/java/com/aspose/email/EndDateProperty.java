package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The end line of a calendar component: the date and time it ends at.
 */
class EndDateProperty extends DateValueProperty {
    private static final String END_DATE_NAME = ResourceStringDecoder.decode(new byte[] {});

    public EndDateProperty() {
        super(END_DATE_NAME);
    }

    public EndDateProperty(CalendarPropertyList parameters, String value) {
        super(END_DATE_NAME, parameters);
        // Parsed only after the name and parameters are set.
        setValue(value);
    }

    public EndDateProperty(TimestampProperty value) {
        super(END_DATE_NAME);
        setValue(value);
    }

    /**
     * Sets the date and time.
     *
     * @param value The date and time.
     * @param isUtc Whether it is written as a UTC time.
     */
    public final void setDateTime(DateTime value, boolean isUtc) {
        // A null value throws here, before anything is set; the UTC flag travels with the wrapped
        // copy.
        setValue(new DateTimeProperty(value.Clone(), isUtc));
    }
}
