/*
 * A content line that keeps its value as a raw string. Both constructors register the same base
 * keyword, and setValue and getValue simply store and return the one field, so no parsing happens
 * here.
 */
package com.aspose.email;

class BinaryProperty extends ContentLine {
    private String text;

    public BinaryProperty() {
        super(ContentLine.textConst58);
    }

    public BinaryProperty(String value) {
        super(ContentLine.textConst58);
        this.text = value;
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
