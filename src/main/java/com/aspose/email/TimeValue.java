package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class TimeValue extends TextHeader
{
    public TimeValue(CalendarPropertyList parameters, String value)
    {
        // The name is fixed; parameters and value pass to TextHeader unchanged.
        super(textConst12, parameters, value);
    }
}
