package com.aspose.email;

/// A calendar line whose value is text, kept as written.
class TextContentLine extends ContentLine
{
    private String text;

    public TextContentLine(String name)
    {
        super(name);
    }

    public TextContentLine(String name, CalendarPropertyList parameters)
    {
        super(name, parameters);
    }

    @Override
    protected void setValue(String value)
    {
        // Stored unparsed, so getValue gives back exactly what was set, null included.
        this.text = value;
    }

    @Override
    protected String getValue()
    {
        return this.text;
    }
}
