package com.aspose.email;

abstract class ExchangeRangedValue extends IndexRange
{
    protected ExchangeRangedValue(int from, int to)
    {
        super(from, to);
    }

    // a template node's range is its line and column
    final int getLine()
    {
        return getStart();
    }

    final int getColumn()
    {
        return getEnd();
    }
}
