/*
 * Keeps the URI_KEY content line as an InternalUri: setValue parses the text, and getValue prints
 * it back or returns null while unset.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;

class UriProperty extends ContentLine {

    public UriProperty() {
        super(URI_KEY);
    }

    public UriProperty(CalendarPropertyList names, String text) {
        super(URI_KEY, names);
        setValue(text);
    }

    @Override
    protected void setValue(String value) {
        uri = new InternalUri(value);
    }

    @Override
    protected String getValue() {
        return (uri == null ? null : uri.toString());
    }

    private InternalUri uri;
}
