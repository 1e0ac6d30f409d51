package com.aspose.email;

/// The busy status of a calendar event as the calendar writes it; its values stand as static instances.
class StatusValue extends TextHeader {
    /**
     * These are shared instances, but the public constructor still lets other values be made.
     */
    public static final StatusValue FREE = new StatusValue(StringDecoder.decode(new byte[]{}));
    public static final StatusValue TENTATIVE = new StatusValue(StringDecoder.decode(new byte[]{}));
    public static final StatusValue BUSY = new StatusValue(StringDecoder.decode(new byte[]{}));

    public StatusValue(String value) {
        // Written under BUSY_STATUS with no parameter list, holding only its value.
        super(BUSY_STATUS, null, value);
    }
}
