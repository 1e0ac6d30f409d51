/*
 * Pairs an ExchangeRangedValue start and end index with an immutable ordinal.
 */
package com.aspose.email;

class ImapOrdinalRange extends ExchangeRangedValue {
    private final int ordinal;

    public ImapOrdinalRange(int startIndex, int endIndex, int ordinal) {
        super(startIndex, endIndex);
        this.ordinal = ordinal;
    }

    public final int getOrdinal() {
        return ordinal;
    }
}
