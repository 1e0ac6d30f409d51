/*
 * Calendar content line with a fixed name that stores its value in a plain field. It also carries
 * a readiness flag, true by default and changed through setFlag.
 */
package com.aspose.email;

class StringValueItem extends ContentLine implements FlagSource {
    public StringValueItem() {
        super(textConst52);
    }

    public StringValueItem(CalendarPropertyList parent, String value) {
        super(textConst52, parent);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        _value = value;
    }

    @Override
    protected String getValue() {
        return _value;
    }

    private String _value;

    private boolean _isReady = true;

    @Override
    public boolean isReady() {
        return _isReady;
    }

    @Override
    public void setFlag(boolean value) {
        _isReady = value;
    }
}
