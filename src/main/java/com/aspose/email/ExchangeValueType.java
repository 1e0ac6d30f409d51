/*
 * A ContentLine tagged with VALUE_TYPE_ID that carries one string value, plus five shared static
 * instances built from decoded strings.
 */
package com.aspose.email;

class ExchangeValueType extends ContentLine
{
    /**
     * These instances are shared by all users, yet their value is still reachable through the
     * protected setValue, so a change made through it is seen everywhere they are used.
     */
    public final static ExchangeValueType typeOne = new ExchangeValueType(ResourceStringDecoder.decode(new byte[] {}));
    public final static ExchangeValueType typeTwo = new ExchangeValueType(ResourceStringDecoder.decode(new byte[] {}));
    public final static ExchangeValueType typeThree = new ExchangeValueType(ResourceStringDecoder.decode(new byte[] {}));
    public final static ExchangeValueType typeFour = new ExchangeValueType(ResourceStringDecoder.decode(new byte[] {}));
    public final static ExchangeValueType typeFive = new ExchangeValueType(ResourceStringDecoder.decode(new byte[] {}));
    /**
     * Leaves the value null until setValue is called.
     */
    public ExchangeValueType()
    {
        super(VALUE_TYPE_ID);
    }

    public ExchangeValueType(String value)
    {
        super(VALUE_TYPE_ID);
        this.value = value;
    }

    public ExchangeValueType(CalendarPropertyList pair, String value)
    {
        super(VALUE_TYPE_ID, pair);
        this.value = value;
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
        return value;
    }
}
