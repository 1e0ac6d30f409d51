/*
 * An ExchangeRangedValue spanning start and length that also carries a string value, set once in
 * the constructor.
 */
package com.aspose.email;

class TextNode extends ExchangeRangedValue {
    public TextNode(int start, int length, String value) {
        super(start, length);
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }
}
