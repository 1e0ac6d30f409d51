package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents an Outlook meeting status
 */
public final class MapiCalendarState extends Enum {
    /**
     * The appointment is a meeting.
     */
    public static final int Meeting = 0x01;
    /**
     * The appointment has been received.
     */
    public static final int Received = 0x02;
    /**
     * The appointment or meeting has been canceled.
     */
    public static final int Canceled = 0x04;

    static {
        Enum.register(new Enum.FlaggedEnum(MapiCalendarState.class,
                Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x01);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x02);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x04);
            }
        });
    }

    private MapiCalendarState() {
    }
}
