/*
 * Builds a request that saves an appointment to the calendar named by calendarId. It fills in only
 * the URL, the HTTP method and the appointment, and overrides nothing from
 * GmailAppointmentSaveCommand.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class AppointmentUploadRequest extends GmailAppointmentSaveCommand
{
    protected AppointmentUploadRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public AppointmentUploadRequest(IBaseGmailClient client, String calendarId, Appointment appointment)
    {
        super(client);

        this.url = StringHelper.format(zblb.a(new byte[]{}), new Object[] {calendarId});
        this.httpMethod = zblb.a(new byte[]{});
        this.appointment = appointment;
    }
}
