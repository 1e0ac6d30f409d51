package com.aspose.email;

/**
 * Specifies whether meeting messages are sent to attendees when a calendar 
 * item is created, deleted, canceled, or declined.
 *
 **/

public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum
{

    /// <summary>
    /// Default value for CalendarItemCreateOrDeleteOperation. Unless otherwise specified, -CreateItem will send meeting messages to all attendees and save a copy.
    /// </summary>
    public static final int NotSpecified = 0;

    /// <summary>
    /// Meeting messages are not sent to attendees and a copy of the calendar item is saved to the organizer
    /// </summary>
    public static final int SendToNone = 1;

    /// <summary>
    /// The meeting message is sent to all attendees but no copy is saved in the organizer's folder
    /// </summary>
    public static final int SendOnlyToAll = 2;

    /// <summary>
    /// The meeting message is sent to all attendee, and a copy is saved in the organizer's Sent Items folder
    /// </summary>
    public static final int SendToAllAndSaveCopy = 3;

    private CalendarItemCreateOrDeleteOperation()
    {
        super();
    }
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), 0L);
                addConstant(ByteStrings.decode(new byte[]{}), 1L);
                addConstant(ByteStrings.decode(new byte[]{}), 2L);
                addConstant(ByteStrings.decode(new byte[]{}), 3L);
            }
        });
    }
}
