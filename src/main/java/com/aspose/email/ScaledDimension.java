/*
 * Adds a fixed scale factor, set once in the constructor, to the min and max range held by
 * ExchangeRangedValue.
 */
package com.aspose.email;

class ScaledDimension
        extends ExchangeRangedValue {
    public ScaledDimension(int minValue, int maxValue, double scale) {
        super(minValue, maxValue);

        private_scale = scale;
    }

    private final double private_scale;

    public final double getScale() {
        return private_scale;
    }
}
