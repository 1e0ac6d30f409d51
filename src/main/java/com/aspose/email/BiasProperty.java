/*
 * Holds a calendar content line under BIAS_KEY whose text is parsed into an IntegerValue. Text
 * passed to a constructor goes through setValue, and getValue turns the number back into text.
 */
package com.aspose.email;

class BiasProperty extends ContentLine {

    public IntegerValue getIntegerValue() {
        return value;
    }

    public BiasProperty() {
        super(BIAS_KEY);
    }

    public BiasProperty(String text) {
        super(BIAS_KEY);
        setValue(text);
    }

    public BiasProperty(CalendarPropertyList names, String text) {
        super(BIAS_KEY, names);
        setValue(text);
    }

    public BiasProperty(IntegerValue value) {
        super(BIAS_KEY);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = new IntegerValue(value);
    }

    @Override
    protected String getValue() {
        // An unset value is written as an empty string, not null.
        return (value != null ? value.toString() : "");
    }

    private IntegerValue value;
}
