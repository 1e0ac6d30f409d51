package com.aspose.email;

/// The transparency of a calendar event; its values stand as static instances.
class TransparencyProperty extends ContentLine {
    public static final TransparencyProperty first = new TransparencyProperty(StringDecoder.decode(new byte[]{}));
    public static final TransparencyProperty second = new TransparencyProperty(StringDecoder.decode(new byte[]{}));
    private String value;


    public TransparencyProperty(String value) {
        super(TRANSPARENCY);
        this.value = value;
    }


    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
