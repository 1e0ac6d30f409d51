/*
 * Fetches one appointment by calendar id and event id. After readResponse has run
 * GoogleCalendarParser.readAppointment on the body, getAppointment returns the result.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends GmailRequest
{
	private Appointment appointment;

	public AppointmentRequest(IBaseGmailClient client, String calendarId,
			String eventId)
	{
		super(client);
		// Only the part of eventId before the first '@' goes into the URI, so an id abc@host is
		// sent as abc.
		requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] {
				-62, -90, -48, -107, -16, -110, 17, 101, 81, -38, -112, -105, -128, 122, -68, -24, -10, -112, 69, 94, -1, 14, 63, 106, 74, -3, -50, 92, 82 }), new Object[]
		{ calendarId, StringHelper.split(eventId, '@')[0] });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
		// One-element array that serves as an out parameter for the parser, starting from the
		// current value.
		Appointment[] tmpAppointment = new Appointment[]
		{ appointment };
		new GoogleCalendarParser().readAppointment(reader, tmpAppointment);
		appointment = tmpAppointment[0];
	}

	public final Appointment getAppointment()
	{
		return appointment;
	}
}
