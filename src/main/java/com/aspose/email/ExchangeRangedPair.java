/*
 * Ranged value that joins two other ranged values with an int kind and passes its bounds to the
 * base class; the constructor takes the kind between the two operands.
 */
package com.aspose.email;

class ExchangeRangedPair extends ExchangeRangedValue {
    public ExchangeRangedPair(int lowerBound, int upperBound, ExchangeRangedValue first, int kind,
                              ExchangeRangedValue second) {
        super(lowerBound, upperBound);
        mFirst = first;
        mSecond = second;
        mKind = kind;
    }

    private final ExchangeRangedValue mFirst;
    public final ExchangeRangedValue getFirst() {
        return mFirst;
    }

    private final ExchangeRangedValue mSecond;
    public final ExchangeRangedValue getSecond() {
        return mSecond;
    }

    private final int mKind;
    public final int getKind() {
        return mKind;
    }

}
