/*
 * Holds the NAME_KEY content line as plain text, stored and returned unchanged, along with a
 * FlagSource ready flag.
 */
package com.aspose.email;

class NameProperty extends ContentLine implements FlagSource {

    public NameProperty() {
        super(NAME_KEY);
    }

    public NameProperty(String text) {
        super(NAME_KEY);
        setValue(text);
    }

    public NameProperty(CalendarPropertyList names, String text) {
        super(NAME_KEY, names);
        setValue(text);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    private String value;
    /**
     * Starts true, so a new property reports ready until setFlag(false) is called; setFlag is the
     * only way to change it.
     */
    private boolean ready = true;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setFlag(boolean value) {
        ready = value;
    }
}
