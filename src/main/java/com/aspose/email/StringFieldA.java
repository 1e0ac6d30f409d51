/*
 * Holds one string. The one-argument constructor stores it directly after calling this(), instead
 * of going through setValue.
 */
package com.aspose.email;

class StringFieldA extends ContentLine
{
    private String value;

    public StringFieldA()
    {
        super(STRING_FIELD_A);
    }

    public StringFieldA(String value)
    {
        this();
        this.value = value;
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
}
