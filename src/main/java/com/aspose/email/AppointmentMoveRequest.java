package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

/// Moves an event of a Google calendar to another calendar (the "move" method of the events resource).
class AppointmentMoveRequest extends GmailRequest
{
	private Appointment appointment;

	public AppointmentMoveRequest(IBaseGmailClient client, String sourceCalendarId,
			String destinationCalendarId, String eventId, Boolean sendNotifications)
	{
		super(client);
		String uri = StringHelper.format("https://www.googleapis.com/calendar/v3/calendars/{0}/events/{1}/move?destination={2}", new Object[]
		{ sourceCalendarId, StringHelper.split(eventId, '@')[0], destinationCalendarId });
		if (sendNotifications != null)
		{
			uri = uri + "&sendNotifications=" + (sendNotifications.booleanValue() ? "true" : "false");
		}
		requestUri = uri;
		requestType = "POST";
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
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
