/*
 * Integer range from ExchangeRangedValue that also carries an immutable text label.
 */
package com.aspose.email;

class LabeledRange extends ExchangeRangedValue {
    public LabeledRange(int start, int end, String label) {
        super(start, end);
        _label = label;
    }

    private final String _label;

    public final String getLabel() {
        return _label;
    }
}
