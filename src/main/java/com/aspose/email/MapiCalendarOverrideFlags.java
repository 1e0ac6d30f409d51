/*
 * Defines single-bit int masks that mark which fields of a recurrence exception differ from the
 * series, and registers them with the Enum registry. MapiCalendarExceptionInfo keeps one combined
 * mask and tests it with (mask & flag) == flag. When reading from its stream, it reads override
 * data in bit order from Subject through Subtype. It sets ExceptionalBody only through setBody.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents an outlook calendar instance flags
 *
 * @see MapiCalendarExceptionInfo
 */
public final class MapiCalendarOverrideFlags extends Enum {
    /**
     * Subject override.
     */
    public static final int Subject = 0x0001;
    /**
     * meetingType override.
     */
    public static final int MeetingType = 0x0002;
    /**
     * reminderDelta override.
     */
    public static final int ReminderDelta = 0x0004;
    /**
     * reminderSet override.
     */
    public static final int Reminder = 0x0008;
    /**
     * location override.
     */
    public static final int Location = 0x0010;
    /**
     * busyStatus override.
     */
    public static final int BusyStatus = 0x0020;
    /**
     * attachment override.
     */
    public static final int Attachment = 0x0040;
    /**
     * subType override.
     */
    public static final int Subtype = 0x0080;
    /**
     * Appointment color override.
     */
    public static final int AppointmentColor = 0x0100;
    /**
     * body override.
     */
    public static final int ExceptionalBody = 0x0200;

    static {
        // Registered as a FlaggedEnum; each value is a distinct power of two, so a mask splits
        // apart in only one way. For example, Subject | Location | BusyStatus gives 0x0031, and
        // 0x01, 0x10 and 0x20 can each be tested on their own.
        Enum.register(new Enum.FlaggedEnum(
                MapiCalendarOverrideFlags.class, Integer.class) {
            {
                // Each literal here repeats the matching field above, so a new flag needs both,
                // using a bit not already taken.
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0001);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0002);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0004);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0008);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0010);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0020);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0040);
                addConstant(
                        ResourceStringDecoder.decode(new byte[]{}), 0x0080);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0100);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0200);
            }
        });
    }

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private MapiCalendarOverrideFlags() {
    }
}
