package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class UrlHeader extends TextHeader
{
    public UrlHeader(CalendarPropertyList parameters, String value)
    {
        super(textConst23, parameters, value);
    }
}
