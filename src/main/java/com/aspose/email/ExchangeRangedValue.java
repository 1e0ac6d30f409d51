package com.aspose.email;

abstract class ExchangeRangedValue extends IndexRange
{
    protected ExchangeRangedValue(int from, int to)
    {
        super(from, to);
    }
}
