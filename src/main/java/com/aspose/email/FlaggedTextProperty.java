/*
 * A calendar content line under the textConst44 name that holds a plain string value and a
 * FlagSource flag. The flag starts true; setFlag changes it and isReady returns it. The
 * constructors set the value directly, with or without a parent property list.
 */
package com.aspose.email;

class FlaggedTextProperty extends ContentLine implements FlagSource {
    private String value;

    public FlaggedTextProperty() {
        super(textConst44);
    }

    public FlaggedTextProperty(String value) {
        super(textConst44);
        this.setValue(value);
    }

    public FlaggedTextProperty(CalendarPropertyList parent, String content) {
        super(textConst44, parent);
        this.setValue(content);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private boolean enabled = true;

    @Override
    public boolean isReady() {
        return this.enabled;
    }

    @Override
    public void setFlag(boolean value) {
        this.enabled = value;
    }
}
