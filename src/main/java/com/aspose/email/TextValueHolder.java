package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class TextValueHolder extends TextHeader
{
    public TextValueHolder(CalendarPropertyList parameters, String value)
    {
        // The name is fixed; parameters and value are passed on as read.
        super(textConst46, parameters, value);
    }
}
