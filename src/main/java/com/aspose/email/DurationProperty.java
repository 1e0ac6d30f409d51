package com.aspose.email;

/**
 * The duration line of a calendar component: the length of the event, task or alarm it belongs to.
 */
class DurationProperty extends ContentLine {
    /**
     * Null until a constructor sets or parses it; getValue then gives null.
     */
    private Duration2 span;

    public DurationProperty() {
        super(textConst51);
    }

    public DurationProperty(CalendarPropertyList parameters, String value) {
        super(textConst51, parameters);
        setValue(value);
    }

    public DurationProperty(Duration2 span) {
        super(textConst51);
        this.span = span;
    }

    /**
     * Gets the duration; null when none is set.
     */
    public final Duration2 getSpan() {
        return span;
    }

    @Override
    protected void setValue(String value) {
        // Each parse replaces the span; getValue writes it back through Duration2.toString.
        span = new Duration2(value);
    }

    @Override
    protected String getValue() {
        return span == null ? null : span.toString();
    }
}
