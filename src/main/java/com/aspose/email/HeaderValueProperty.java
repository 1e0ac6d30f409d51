/*
 * Date value property named textConst22, created with a new DateTimeProperty, from header text
 * within a parent list, or from a given timestamp.
 */
package com.aspose.email;

class HeaderValueProperty extends DateValueProperty {
    public HeaderValueProperty() {
        super(textConst22);
        this.setValue(new DateTimeProperty());
    }

    public HeaderValueProperty(CalendarPropertyList parent, String header) {
        super(textConst22, parent);
        this.setValue(header);
    }

    public HeaderValueProperty(TimestampProperty headerValue) {
        super(textConst22);
        this.setValue(headerValue);
    }
}
