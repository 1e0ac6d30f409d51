/*
 * A content line of kind NAMED_PROPERTY_KIND whose text value lives in a private field, read and
 * written through the getValue and setValue overrides. Eight static instances carry fixed values;
 * other instances start with a given value, optionally attached to a CalendarPropertyList, or with
 * a null value.
 */
package com.aspose.email;

class NamedProperty extends ContentLine
{
    /**
     * The static instances are created once when the class loads and are shared by every caller.
     */
    public static final NamedProperty MESSAGE_ID = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty SUBJECT = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty FROM = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty TO = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty CC = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty BCC = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty DATE = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public static final NamedProperty REFERENCES = new NamedProperty(ByteStrings.decode(new byte[] {}));

    public NamedProperty()
    {
        super(NAMED_PROPERTY_KIND);
    }

    public NamedProperty(CalendarPropertyList container, String textValue)
    {
        super(NAMED_PROPERTY_KIND, container);
        this.value = textValue;
    }

    public NamedProperty(String textValue)
    {
        super(NAMED_PROPERTY_KIND);
        this.value = textValue;
    }

    private String value;

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
