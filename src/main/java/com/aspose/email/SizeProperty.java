package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class SizeProperty extends TextHeader
{
    public SizeProperty(CalendarPropertyList parameters, String value)
    {
        // Parameters and value are handed to the base as given.
        super(textConst11, parameters, value);
    }
}
