package com.aspose.email;

/**
 * A calendar line whose value names an encoding.
 */
class EncodingProperty extends TextHeader {
    public EncodingProperty(CalendarPropertyList parameters, String value) {
        // The value and parameters are passed through unchanged.
        super(textConst15, parameters, value);
    }
}
