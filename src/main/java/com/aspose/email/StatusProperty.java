package com.aspose.email;

/// The status of a calendar event; its three values stand as static instances.
class StatusProperty extends TextHeader {
    /**
     * These are shared instances, but the public constructor still lets other values be made.
     */
    public static final StatusProperty first = new StatusProperty(StringDecoder.decode(new byte[]{}));
    public static final StatusProperty second = new StatusProperty(StringDecoder.decode(new byte[]{}));
    public static final StatusProperty third = new StatusProperty(StringDecoder.decode(new byte[]{}));

    public StatusProperty(String value) {
        // Made under STATUS with no parameter list, holding only its value.
        super(STATUS, null, value);
    }
}
