/*
 * Keeps a content line's text as a ContentHeaderValue: setValue wraps incoming text in a new one,
 * and getValue returns its toString. The no-argument constructor starts from
 * ContentHeaderValue.DEFAULT_VALUE.
 */
package com.aspose.email;

class ValueProperty extends ContentLine {
    private ContentHeaderValue value;

    public ContentHeaderValue getValue6() {
        return this.value;
    }

    public ValueProperty() {
        super(ContentLine.textConst43);
        this.value = new ContentHeaderValue(ContentHeaderValue.DEFAULT_VALUE, 1);
    }

    public ValueProperty(CalendarPropertyList parent, String content) {
        super(ContentLine.textConst43, parent);
        // Uses the overridden setValue, so the content is parsed into a ContentHeaderValue during
        // construction.
        this.setValue(content);
    }

    @Override
    protected void setValue(String value) {
        this.value = new ContentHeaderValue(value);
    }

    @Override
    protected String getValue() {
        return this.getValue6().toString();
    }
}
