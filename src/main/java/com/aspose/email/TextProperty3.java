/*
 * Content line named by textConst57 holding a plain string value, null until set through the
 * constructor or setValue.
 */
package com.aspose.email;

class TextProperty3 extends ContentLine {
    public TextProperty3() {
        super(textConst57);
    }

    public TextProperty3(String value) {
        super(textConst57);

        this.value = value;
    }


    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
