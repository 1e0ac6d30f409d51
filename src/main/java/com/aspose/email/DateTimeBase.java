package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A date or time value of a calendar line: the date and time it holds, and the format its text is written in.
 */
class DateTimeBase {
    /**
     * The field holds its own copy, filled by CloneTo, so later changes to the caller's DateTime
     * do not reach it.
     */
    private final DateTime value = new DateTime();
    private final String format;

    /**
     * @param value The date and time.
     * @param format The format of the text of the value.
     */
    protected DateTimeBase(DateTime value, String format) {
        value.CloneTo(this.value);
        this.format = format;
    }

    /**
     * Gets the date and time.
     */
    public final DateTime getDateTime() {
        // Both getters return the held object, not a copy.
        return value;
    }

    /**
     * Gets the date and time (the name the converters use).
     */
    public final DateTime getValue() {
        return value;
    }

    /**
     * Returns the text of the value, in its format.
     */
    @Override
    public String toString() {
        // The text depends on format: the same date prints differently under two formats.
        return value.toString(format);
    }
}
