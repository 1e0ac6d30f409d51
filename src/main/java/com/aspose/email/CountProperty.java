package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

/**
 * A calendar line whose value is a count (such as the number of times an alarm repeats).
 */
class CountProperty extends ContentLine {
    /**
     * Stays 0 when the constructor without a value is used.
     */
    private int value;

    public CountProperty() {
        super(textConst50);
    }

    public CountProperty(CalendarPropertyList parameters, String value) {
        super(textConst50, parameters);
        // The parameters are set by super first; the text is then parsed by the setValue override
        // below.
        setValue(value);
    }

    public CountProperty(int value) {
        super(textConst50);
        this.value = value;
    }

    /**
     * Gets the count.
     */
    public final int getIntValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        this.value = IntParser.parse(value);
    }

    @Override
    protected String getValue() {
        return Booleans.objectToString(Integer.valueOf(this.value));
    }
}
