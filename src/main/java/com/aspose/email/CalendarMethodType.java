package com.aspose.email;

/// The method line of a calendar object (the scheduling method of iTIP, RFC 5546).
class CalendarMethodType extends ContentLine
{
    public static final CalendarMethodType PUBLISH = new CalendarMethodType(ResourceStringDecoder.decode(new byte[] {}));
    public static final CalendarMethodType REQUEST = new CalendarMethodType(ResourceStringDecoder.decode(new byte[] {}));

    /// The method of code 2 (see TIPMethod): a request.
    public static final CalendarMethodType TYPE_2 = REQUEST;

    // the methods by their TIPMethod code
    private static final String[] NAMES = { null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}) };

    /// The TIPMethod code of the method line; 0 (none) for none or an unknown method.
    static int toCode(CalendarMethodType method)
    {
        if (method == null || method.getCode() == null)
            return 0;
        // Starts at 1 because NAMES[0] is null, so a code can serve as the index. Names match
        // ignoring case and surrounding spaces.
        for (int i = 1; i < NAMES.length; i++)
        {
            if (NAMES[i].equalsIgnoreCase(method.getCode().trim()))
                return i;
        }
        return 0;
    }

    /// The method line of a TIPMethod code; null for none or an unknown code.
    static CalendarMethodType fromCode(int code)
    {
        // Codes 1 and 2 give the shared constants, so only those compare equal by identity.
        if (code == 1)
            return PUBLISH;
        if (code == 2)
            return REQUEST;
        // Codes 3 to 8 give a new line on each call; any other code gives null.
        return code > 2 && code < NAMES.length ? new CalendarMethodType(NAMES[code]) : null;
    }

    private String code;

    public CalendarMethodType(String code)
    {
        super(METHOD);
        this.code = code;
    }

    /// Gets the name of the method.
    public final String getCode()
    {
        return code;
    }

    @Override
    protected void setValue(String value)
    {
        // PUBLISH and REQUEST are shared, so setting their value changes it for every user.
        this.code = value;
    }

    @Override
    protected String getValue()
    {
        return code;
    }
}
