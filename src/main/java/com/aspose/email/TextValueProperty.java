/*
 * A text content line named textConst46 whose value is kept as a PeriodList when the line's
 * propertyKeywordTwentyOne parameter is PERIOD, and as ordinary text otherwise.
 */
package com.aspose.email;

class TextValueProperty extends TextContentLine {
    public PeriodList getTextValue() {
        return textValue;
    }

    private PeriodList textValue;

    public TextValueProperty() {
        super(textConst46);
    }

    public TextValueProperty(String content) {
        super(textConst46);
        this.setValue(content);
    }

    public TextValueProperty(CalendarPropertyList parent, String content) {
        super(textConst46, parent);
        this.setValue(content);
    }

    @Override
    protected void setValue(String value) {
        // The parameter is read at the time of the call, so it must be present before setValue for
        // the text to be parsed as periods; otherwise the text goes to the base class.
        if (VCardParameterValue.PERIOD.equalsProperty(this.getParameter(CalendarProperty.propertyKeywordTwentyOne)))
            this.textValue = new PeriodList(value);
        else
            super.setValue(value);
    }

    @Override
    protected String getValue() {
        // A period list, once set, takes precedence over the base text.
        if (this.getTextValue() != null)
            return TextUtil.toStringOrEmpty(this.getTextValue());
        return super.getValue();
    }
}
