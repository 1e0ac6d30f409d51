package com.aspose.email;

class HeaderValueProperty extends DateContentLine {
    public HeaderValueProperty() {
        super(textConst22);
        this.setValue(new DateTimeProperty());
    }

    public HeaderValueProperty(CalendarComponent parent, String header) {
        super(textConst22, parent);
        this.setValue(header);
    }

    public HeaderValueProperty(TimestampProperty headerValue) {
        super(textConst22);
        this.setValue(headerValue);
    }
}
