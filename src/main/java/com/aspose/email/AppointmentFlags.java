/*
 * Flag constants for appointments, None as 0 and AllDayEvent as 1, registered once at class load.
 */
package com.aspose.email;

/**
 Represents flags for the appointment.*/
public final class AppointmentFlags extends com.aspose.email.system.Enum
{
    private AppointmentFlags() {
    }

    /**
     No flags set.*/
    public static final int None = 0;

    /**
     All day event.*/
    public static final int AllDayEvent = 1;

    static {
        // FlaggedEnum registration ties a decoded name to each constant.
        com.aspose.email.system.Enum.register(new FlaggedEnum(AppointmentFlags.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AppointmentFlags.None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AppointmentFlags.AllDayEvent);
            }
        });
    }
}
