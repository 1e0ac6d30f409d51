/*
 * Stores a string CalendarProperty value, unquoted once at construction and returned as is.
 */
package com.aspose.email;

class VCardStringValue extends CalendarProperty
{
    private final String value;

    public VCardStringValue(String value)
    {
        super(STRING_VALUE_TYPE);
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
