package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class TripleValue extends TextHeader
{
    public TripleValue(CalendarPropertyList parameters, String value)
    {
        // The name is fixed; parameters and value are kept as read.
        super(textConst34, parameters, value);
    }
}
