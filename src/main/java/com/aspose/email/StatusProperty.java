package com.aspose.email;

/// The status of a calendar event; its three values stand as static instances.
class StatusProperty extends ContentLine {
    public static final StatusProperty first = new StatusProperty(StringDecoder.decode(new byte[]{}));
    public static final StatusProperty second = new StatusProperty(StringDecoder.decode(new byte[]{}));
    public static final StatusProperty third = new StatusProperty(StringDecoder.decode(new byte[]{}));
    private String value;


    public StatusProperty(String value) {
        super(STATUS);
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
