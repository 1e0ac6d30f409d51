/*
 * Works like BiasProperty but under DAYLIGHT_BIAS_KEY. Text passed to a constructor is parsed by
 * setValue into an IntegerValue, and getValue writes it back as text, or as an empty string when
 * unset.
 */
package com.aspose.email;

class DaylightBiasProperty extends ContentLine {

    public IntegerValue getIntegerValue() {
        return value;
    }

    public DaylightBiasProperty() {
        super(DAYLIGHT_BIAS_KEY);
    }

    public DaylightBiasProperty(String text) {
        super(DAYLIGHT_BIAS_KEY);
        setValue(text);
    }

    public DaylightBiasProperty(CalendarPropertyList names, String text) {
        super(DAYLIGHT_BIAS_KEY, names);
        setValue(text);
    }

    /**
     * Stores the given IntegerValue directly, with no text parsing.
     */
    public DaylightBiasProperty(IntegerValue value) {
        super(DAYLIGHT_BIAS_KEY);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = new IntegerValue(value);
    }

    @Override
    protected String getValue() {
        return (value != null ? value.toString() : "");
    }

    private IntegerValue value;
}
