package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class SourceProperty extends TextHeader
{
    public SourceProperty(CalendarPropertyList parameters, String value)
    {
        // The name comes from textConst30, and the value is kept exactly as written.
        super(textConst30, parameters, value);
    }
}
