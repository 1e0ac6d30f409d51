package com.aspose.email;

/**
 * A calendar line whose value is a date and time.
 */
class DateHeader extends ContentLine {
    private TimestampProperty dateInfo;

    public DateHeader() {
        super(textConst40);
    }

    public DateHeader(CalendarPropertyList parameters, String value) {
        super(textConst40, parameters);
        setValue(value);
    }

    public DateHeader(TimestampProperty value) {
        super(textConst40);
        this.dateInfo = value;
    }

    /**
     * Gets the date and time; null when none is set.
     */
    public final TimestampProperty getDateInfo() {
        return dateInfo;
    }

    @Override
    protected void setValue(String value) {
        // Text is always parsed as a DateTimeProperty, whatever kind of TimestampProperty the
        // third constructor took.
        this.dateInfo = new DateTimeProperty(value);
    }

    @Override
    protected String getValue() {
        // Null when no date is set, as after the no-argument constructor.
        return dateInfo == null ? null : dateInfo.toString();
    }
}
