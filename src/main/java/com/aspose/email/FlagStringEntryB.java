/*
 * Holds a string value and a ready flag for a second kind of content line, in the same way as the
 * A entry. The flag starts true and setFlag changes it. Four static instances are built from
 * decoded byte strings at class load and are shared by all callers, so flag changes on them are
 * global.
 */
package com.aspose.email;

class FlagStringEntryB extends ContentLine implements FlagSource
{
    private String value;

    public static final FlagStringEntryB first;

    static
    {
        // The static blocks run in source order and each one decodes through ByteStrings, so a key
        // that fails to load stops this class from initializing.
        first = new FlagStringEntryB(ByteStrings.decode(new byte[]{}));
    }

    public static final FlagStringEntryB second;

    static
    {
        second = new FlagStringEntryB(ByteStrings.decode(new byte[]{}));
    }

    public static final FlagStringEntryB third;

    static
    {
        third = new FlagStringEntryB(ByteStrings.decode(new byte[]{}));
    }

    public static final FlagStringEntryB fourth;

    static
    {
        fourth = new FlagStringEntryB(ByteStrings.decode(new byte[]{}));
    }

    public FlagStringEntryB()
    {
        super(FLAG_STRING_ENTRY_B);
    }


    public FlagStringEntryB(String sourceContent)
    {
        super(FLAG_STRING_ENTRY_B);
        // Storing through setValue means a subclass override of setValue also sees constructor
        // input.
        this.setValue(sourceContent);
    }

    public FlagStringEntryB(CalendarPropertyList mailParameters, String sourceContent)
    {
        super(FLAG_STRING_ENTRY_B, mailParameters);
        this.setValue(sourceContent);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }

    /**
     * Set before the constructor body runs, so every new entry reports ready until setFlag(false)
     * is called.
     */
    private boolean enabled = true;

    @Override
    public boolean isReady()
    {
        return this.enabled;
    }

    @Override
    public void setFlag(boolean value)
    {
        this.enabled = value;
    }
}
