/*
 * Calendar property that holds text unquoted once at construction; getValue returns it as stored,
 * and the static block builds two shared constants once.
 */
package com.aspose.email;

class TextProperty extends CalendarProperty {
    public static final TextProperty EMPTY;
    public static final TextProperty BLANK;
	private final String text;

    public TextProperty(String value) {
        super(TEXT);
        this.text = TextUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.text;
    }

    static {
        EMPTY = new TextProperty(ByteStrings.decode(new byte[] {}));
        BLANK = new TextProperty(ByteStrings.decode(new byte[] {}));
    }
}
