package com.aspose.email;

/// The transparency of a calendar event; its values stand as static instances.
class TransparencyProperty extends TextHeader {
    public static final TransparencyProperty first = new TransparencyProperty(StringDecoder.decode(new byte[]{}));
    public static final TransparencyProperty second = new TransparencyProperty(StringDecoder.decode(new byte[]{}));

    public TransparencyProperty(String value) {
        // No parameters: only the name and the value are kept.
        super(TRANSPARENCY, null, value);
    }
}
