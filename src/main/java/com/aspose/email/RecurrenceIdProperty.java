package com.aspose.email;

/// The recurrence id line of a calendar component: the start of the occurrence that an exception replaces.
class RecurrenceIdProperty extends ContentLine
{
    /**
     * The name is read from bytes once, when the class loads, and every instance shares it.
     */
    private static final String RECURRENCE_ID_NAME = ResourceStringDecoder.decode(new byte[] {});

    private TimestampProperty dateInfo;

    public RecurrenceIdProperty(DateTimeProperty value)
    {
        super(RECURRENCE_ID_NAME);
        this.dateInfo = value;
    }

    public final TimestampProperty getDateInfo()
    {
        return dateInfo;
    }

    @Override
    protected void setValue(String value)
    {
        // Parsing replaces the held date, so the text read from a calendar takes over from the
        // value passed to the constructor.
        this.dateInfo = new DateTimeProperty(value);
    }

    @Override
    protected String getValue()
    {
        // The written value is the held date's own text.
        return dateInfo.toString();
    }
}
