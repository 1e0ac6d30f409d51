package com.aspose.email;

/// The busy status of a calendar event as the calendar writes it; its values stand as static instances.
class StatusValue extends ContentLine {
    public static final StatusValue FREE = new StatusValue(StringDecoder.decode(new byte[]{}));
    public static final StatusValue TENTATIVE = new StatusValue(StringDecoder.decode(new byte[]{}));
    public static final StatusValue BUSY = new StatusValue(StringDecoder.decode(new byte[]{}));
    private String value;


    public StatusValue(String value) {
        super(BUSY_STATUS);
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
