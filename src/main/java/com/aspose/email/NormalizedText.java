/*
 * Calendar property whose value is the given string unquoted once by TextUtil.unquote at
 * construction.
 */
package com.aspose.email;

class NormalizedText extends CalendarProperty
{
    public NormalizedText(String value) {
        super(ResourceStringDecoder.decode(new byte[] {}));
        this.text = TextUtil.unquote(value);
    }


    private final String text;

    @Override
    protected String getValue() {
        return text;
    }
}
