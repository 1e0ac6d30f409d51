/*
 * A content line whose value is held as a Duration2. setValue parses text into uri, and getValue
 * turns uri back into text, giving null while uri is unset.
 */
package com.aspose.email;

class UriAttribute extends ContentLine {
    private Duration2 uri;

    public UriAttribute() {
        super(PROPERTY_NAME);
    }

    public UriAttribute(CalendarPropertyList stream, String text) {
        super(PROPERTY_NAME, stream);

        // The text goes through the setValue override, so it is parsed into a Duration2 at
        // construction time.
        setValue(text);
    }

    public UriAttribute(Duration2 uri) {
        super(PROPERTY_NAME);

        this.uri = uri;
    }

    final Duration2 getUri() {
        return uri;
    }

    public final Duration2 getUriValue() {
        return getUri();
    }

    @Override
    protected void setValue(String value) {
        uri = new Duration2(value);
    }

    @Override
    protected String getValue() {
        return uri == null ? null : uri.toString();
    }
}
