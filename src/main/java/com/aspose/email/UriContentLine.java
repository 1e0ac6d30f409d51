/*
 * Calendar content line whose value is kept as an InternalUri built from a normalized address.
 * setValue passes the string through extractAddress, and getValue returns the URI's text, or null
 * before any value is set.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;

class UriContentLine extends ContentLine {
    public UriContentLine() {
        super(q);
    }

    public UriContentLine(CalendarPropertyList parser, String buffer) {
        super(q, parser);
        setValue(buffer);
    }

    private InternalUri value;

    @Override
    protected void setValue(String value) {
        this.value = new InternalUri(extractAddress(value), 0);
    }

    @Override
    protected String getValue() {
        return (value == null ? null : value.toString());
    }

    /**
     * Finds the tag anywhere in the value and looks at the text after it. That text is returned
     * alone, without the tag, when it equals one literal or starts with another. When it contains
     * "<" and ">", the tag is joined to the text between the first of each, so the tag followed by
     * Name <x@y> becomes the tag followed by x@y. Otherwise, and for null or empty input, the
     * value comes back unchanged.
     */
    private String extractAddress(String originValue) {
        if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(originValue))
            return originValue;

        String tag = ByteStrings.decode(new byte[]{});

        int at = com.aspose.email.internal.b.StringHelper.indexOf(originValue, tag, (short) 5);
        if (at >= 0) {
            String addr = com.aspose.email.internal.b.StringHelper.substring(originValue, at + tag.length());

            if (com.aspose.email.internal.b.StringHelper.areEqual(ByteStrings.decode(new byte[]{}), addr))
                return addr;

            if (com.aspose.email.internal.b.StringHelper.startsWith(addr,
                    ByteStrings.decode(new byte[]{})))
                return addr;

            int secondLAngle = com.aspose.email.internal.b.StringHelper.indexOf(addr, "<", (short) 5);
            if (secondLAngle >= 0) {
                int rAngle = com.aspose.email.internal.b.StringHelper.indexOf(addr, ">", (short) 5);
                if (rAngle >= 0) {
                    String address = com.aspose.email.internal.b.StringHelper.substring(addr, secondLAngle +
                            1, rAngle - (secondLAngle + 1));
                    return com.aspose.email.internal.b.StringHelper.concat(new String[]{tag, address});
                }
            }
        }

        return originValue;
    }
}
