package com.aspose.email;

// A content line that keeps its value as text.
class RecipientsProperty extends TextHeader {
    /**
     * Only the name is fixed here; parameters and value go to TextHeader.
     */
    public RecipientsProperty(CalendarPropertyList parameters, String value) {
        super(textConst10, parameters, value);
    }
}
