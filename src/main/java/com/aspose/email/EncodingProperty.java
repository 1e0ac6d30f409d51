package com.aspose.email;

/**
 * A calendar line whose value names an encoding.
 */
class EncodingProperty extends ContentLine {
    private String value;

    public EncodingProperty() {
        super(textConst15);
    }

    public EncodingProperty(CalendarPropertyList parameters, String value) {
        super(textConst15, parameters);
        setValue(value);
    }

    /**
     * Gets the name of the encoding.
     */
    public final String getText() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
