/*
 * A calendar property named propertyKeywordFourteen whose value is fixed at construction; the four
 * public instances are shared constants of this kind.
 */
package com.aspose.email;

class StringValueConstant extends CalendarProperty {
    public static final StringValueConstant valueOne = new StringValueConstant(ByteStrings.decode(new byte[] {}));
    public static final StringValueConstant valueTwo = new StringValueConstant(ByteStrings.decode(new byte[] {}));
    public static final StringValueConstant RELATED_START = new StringValueConstant(ByteStrings.decode(new byte[] {}));
    public static final StringValueConstant RELATED_END = new StringValueConstant(ByteStrings.decode(new byte[] {}));

    private final String value;

    public StringValueConstant(String value) {
        super(propertyKeywordFourteen);
        // The text is stored after TextUtil.unquote, and getValue returns that stored form.
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
