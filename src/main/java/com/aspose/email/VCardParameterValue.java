/*
 * Represents a parameter value as a CalendarProperty of type `PARAMETER_VALUE_TYPE` whose text is
 * unquoted once at construction and returned unchanged by `getValue`. The class also exposes
 * nineteen shared instances, each built from a decoded resource string when the class is
 * initialised, for callers to reuse instead of creating equal values.
 */
package com.aspose.email;

class VCardParameterValue extends CalendarProperty
{
    /**
     * These constants are created in declaration order during class initialisation. Each holds
     * final text, so sharing one instance across callers cannot let one change what another sees.
     */
    public static final VCardParameterValue VALUE_01 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_02 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_03 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_04 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_05 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_06 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_07 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_08 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_09 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_10 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_11 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_12 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_13 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue VALUE_14 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue BASE64 = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue DATE_TIME = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue DEFAULT = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue DURATION = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));
    public static final VCardParameterValue PERIOD = new VCardParameterValue(ResourceStringDecoder.decode(new byte[] {}));

    /**
     * Stored already unquoted, so `getValue` never needs to strip quotes and two inputs that
     * differ only in quoting produce the same text.
     */
    private final String text;

    public VCardParameterValue(String text)
    {
        super(PARAMETER_VALUE_TYPE);
        // Unquoting happens once here, so every read returns the same string without repeating the
        // work.
        this.text = TextUtil.unquote(text);
    }

    @Override
    protected String getValue()
    {
        return this.text;
    }
}
