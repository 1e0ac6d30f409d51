/*
 * A content line whose value is a comma-separated list. Setting the text parses it into a
 * StringList, and reading it joins the list back into text.
 */
package com.aspose.email;

class MultiValueHeader extends ContentLine {
    private StringList values;

    public MultiValueHeader() {
        super(multiValueHeaderName);
        this.values = new StringList();
    }

    public MultiValueHeader(String value) {
        super(multiValueHeaderName);
        this.setValue(value);
    }

    public MultiValueHeader(CalendarPropertyList value, String id) {
        super(multiValueHeaderName, value);
        this.setValue(id);
    }

    /**
     * Keeps the caller's list object itself, so the caller's later changes to it show up in
     * getValue.
     */
    public MultiValueHeader(StringList value) {
        super(multiValueHeaderName);
        this.values = value;
    }

    @Override
    protected void setValue(String value) {
        this.values = new StringList(value);
    }

    /**
     * Returns the live list. Items added to it change what getValue returns next.
     */
    public final StringList getValues() {
        return this.values;
    }

    @Override
    protected String getValue() {
        return this.getValues().toString();
    }
}
