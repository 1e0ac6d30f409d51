package com.aspose.email;

/**
 Specifies the behavior of appointment.*/
public final class AppointmentAction extends com.aspose.email.system.Enum
{
    private AppointmentAction() {
    }

    /**
     Appointment is rendered as a new appointment. This is the default.*/
    public static final int Create = 0;

    /**
     Appointment is rendered as an update to an existing appointment.*/
    public static final int Update = 1;

    /**
     Appointment is rendered as a cancellation to an existing appointment.*/
    public static final int Cancel = 2;

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(AppointmentAction.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AppointmentAction.Create);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AppointmentAction.Update);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AppointmentAction.Cancel);
            }
        });
    }
}
