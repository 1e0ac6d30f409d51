/*
 * A content line of type TEXT_HOLDER that keeps its value as a plain string and reports readiness
 * through FlagSource. The flag starts true and changes only through setFlag.
 */
package com.aspose.email;

class TextHolder extends ContentLine implements FlagSource {
    public TextHolder() {
        super(TEXT_HOLDER);
    }

    public TextHolder(CalendarPropertyList groupInfo, String value) {
        super(TEXT_HOLDER, groupInfo);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    private String text;

    @Override
    protected String getValue() {
        return text;
    }

    private boolean enabled = true;

    @Override
    public boolean isReady() {
        return enabled;
    }

    @Override
    public void setFlag(boolean value) {
        enabled = value;
    }
}
