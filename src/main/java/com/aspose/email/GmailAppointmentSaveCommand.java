/*
 * Saves an appointment through a Gmail request and keeps the appointment parsed from the reply.
 * The constructor sets the request URL from the id and sets the method. getRequestBody formats the
 * appointment as text, and parseResponse stores the parsed result in fetched.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentSaveCommand extends GmailRequest {
    protected Appointment fetched;

    protected GmailAppointmentSaveCommand(IBaseGmailClient client) {
        super(client);
    }

    protected Appointment appointment;

    public GmailAppointmentSaveCommand(IBaseGmailClient client, String id, Appointment appointment) {
        super(client);
        requestUrl = StringHelper.format(zblb.a(new byte[]{}), new Object[] {id});
        requestMethod = zblb.a(new byte[]{});
        this.appointment = appointment;
    }

    @Override
    protected byte[] getRequestBody() {
        String data = new MailFormatWriter().formatAppointment(appointment);
        // The formatted text is encoded with the default encoding, not one taken from the
        // appointment.
        return TextEncoding.getDefaultEncoding().getBytes(data);
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuilder builder) {
        // The one-element array is seeded with the current fetched value and read back after the
        // parser may have replaced it.
        Appointment[] idt = new Appointment[1];
        idt[0] = fetched;
        new GoogleCalendarParser().readAppointment(reader, idt);
        fetched = idt[0];
    }

    /**
     * Returns null until parseResponse has stored a value.
     */
    public final Appointment getFetched() {
        return this.fetched;
    }
}
