package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 Represents the collection of reminders of an appointment.*/
public class AppointmentReminderCollection extends Collection<AppointmentReminder> {
}
