/*
 * A calendar property named propertyKeywordFifteen that holds a fixed value, stored after
 * TextUtil.unquote; the three public instances are shared constants built from this constructor.
 */
package com.aspose.email;

class TokenConstant extends CalendarProperty {
    public static final TokenConstant tokenOne = new TokenConstant(ByteStrings.decode(new byte[] {}));
    public static final TokenConstant tokenTwo = new TokenConstant(ByteStrings.decode(new byte[] {}));
    public static final TokenConstant tokenThree = new TokenConstant(ByteStrings.decode(new byte[] {}));

    private final String value;

    public TokenConstant(String value) {
        super(propertyKeywordFifteen);
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
