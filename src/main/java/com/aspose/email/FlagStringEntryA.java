/*
 * Holds a plain string value together with a ready flag, which starts true and is changed through
 * setFlag. Four shared instances are built from decoded byte strings when the class loads. They
 * are static and mutable, so setting the flag on one of them is seen by every user of that
 * instance.
 */
package com.aspose.email;

class FlagStringEntryA extends ContentLine implements FlagSource
{

    private String value;

    public static final FlagStringEntryA first;

    static
    {
        // Each static block decodes its bytes through ByteStrings, so loading this class also
        // loads the key. The blocks run in source order, from first to fourth.
        first = new FlagStringEntryA(ByteStrings.decode(new byte[]{}));
    }

    public static final FlagStringEntryA second;

    static
    {
        second = new FlagStringEntryA(ByteStrings.decode(new byte[]{}));
    }

    public static final FlagStringEntryA third;

    static
    {
        third = new FlagStringEntryA(ByteStrings.decode(new byte[]{}));
    }

    public static final FlagStringEntryA fourth;

    static
    {
        fourth = new FlagStringEntryA(ByteStrings.decode(new byte[]{}));
    }

    public FlagStringEntryA()
    {
        super(FLAG_STRING_ENTRY_A);
    }

    public FlagStringEntryA(String sourceContent)
    {
        super(FLAG_STRING_ENTRY_A);
        // The value goes through the overridable setValue, so a subclass override also receives
        // what the constructor is given.
        this.setValue(sourceContent);
    }

    public FlagStringEntryA(CalendarPropertyList mailParameters, String sourceContent)
    {
        super(FLAG_STRING_ENTRY_A, mailParameters);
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
        return this.value;
    }

    /**
     * The initializer runs before any constructor body, so each new instance reports ready until
     * setFlag(false) is called.
     */
    private boolean enabled = true;

    @Override
    public boolean isReady()
    {
        return enabled;
    }

    @Override
    public void setFlag(boolean value)
    {
        this.enabled = value;
    }
}
