/*
 * A content line holding one raw string value, stored and returned unchanged with no parsing. The
 * public constructors all use the name textConst5, and the protected one lets subclasses supply
 * their own name.
 */
package com.aspose.email;

class TextHeader extends ContentLine {
    /**
     * Four shared instances, built at class initialization, each with the textConst5 name and a
     * resource-decoded value. setValue changes a shared instance for every user of that instance.
     */
    public static final TextHeader primaryHeader = new TextHeader(ResourceStringDecoder.decode(new byte[]{}));
    public static final TextHeader secondaryHeader = new TextHeader(ResourceStringDecoder.decode(new byte[]{}));
    public static final TextHeader tertiaryHeader = new TextHeader(ResourceStringDecoder.decode(new byte[]{}));
    public static final TextHeader DEFAULT = new TextHeader(ResourceStringDecoder.decode(new byte[]{}));
    private String value;

    public TextHeader() {
        super(textConst5);
    }

    public TextHeader(String value) {
        super(textConst5);
        this.value = value;
    }

    public TextHeader(CalendarPropertyList value, String name) {
        super(textConst5, value);
        this.value = name;
    }

    // a text line of another name (the subclasses differ only by it)
    protected TextHeader(String name, CalendarPropertyList parameters, String value) {
        super(name, parameters);
        this.value = value;
    }

    /**
     * Replaces the whole value, unlike MultiValueHeader, which parses its text into a list.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
