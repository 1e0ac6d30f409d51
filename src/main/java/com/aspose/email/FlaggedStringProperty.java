/*
 * A calendar content line under the textConst54 name that keeps its value as a plain string and
 * carries an on/off flag for FlagSource. The flag starts true, and isReady reports whatever
 * setFlag last stored.
 */
package com.aspose.email;

class FlaggedStringProperty extends ContentLine implements FlagSource {
    private String value;

    public FlaggedStringProperty() {
        super(textConst54);
    }

    public FlaggedStringProperty(CalendarPropertyList parent, String content) {
        super(textConst54, parent);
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
