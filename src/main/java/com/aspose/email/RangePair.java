package com.aspose.email;

/**
 * Helper class keeps information about some range and two underlying ranges.
 *
 */
class RangePair extends ExchangeRangedValue {
    final ExchangeRangedValue left;
    final ExchangeRangedValue right;

    public final ExchangeRangedValue getLeft() {
        return left;
    }

    public final ExchangeRangedValue getRight() {
        return right;
    }

    public RangePair(int startIndex, int count, ExchangeRangedValue left, ExchangeRangedValue right) {
        super(startIndex, count);
        this.left = left;
        this.right = right;
    }
}
