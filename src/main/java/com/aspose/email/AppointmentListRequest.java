/*
 * Requests the appointments of a calendar and keeps the list, page token and sync token from the
 * latest response. The public constructor escapes the calendar id with ExchangeValueReader.escape
 * before building the URI. The package-private constructor leaves requestUri and requestType for a
 * subclass to set. readResponse passes one-element arrays to GoogleCalendarParser.readAppointments
 * and copies the parsed values back into the fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentListRequest extends GmailRequest
{
	protected Appointment[] appointments;
	/**
	 * Protected so subclasses can read the token of the last response.
	 */
	protected String pageToken;
	private String syncToken;

	/**
	 * Sets neither the URI nor the request type, so a subclass must assign both.
	 */
	AppointmentListRequest(IBaseGmailClient client)

	{
		super(client);
	}

	public AppointmentListRequest(IBaseGmailClient client, String calendarId)

	{
		super(client);

		String escapedCalendarId = ExchangeValueReader.escape(calendarId);

		requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] {
				-62, -90, -48, -107, -16, -110, 17, 101, 81, -38, -112, -105, -128, 122, -68, -24, -10, -112, 69, 94, -1, 1, 61, 101, 59, -4, -1, -59, 5, 48, -9, 48, 30, -88, 30, 59, -93, -22, -43, -119, 2, 41, -96, 102, -38, -116, -24, -17, -41, 49, 56, 22, 5, 37, -89 }), new Object[]
		{ escapedCalendarId });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
		Appointment[][] tmpItems = new Appointment[][]
		{ appointments };
		String[] pageTokenArray = new String[]
		{ pageToken };
		String[] syncTokenArray = new String[]
		{ syncToken };
		new GoogleCalendarParser().readAppointments(reader, tmpItems, pageTokenArray, syncTokenArray);
		// Each response replaces the previous array rather than adding to it, and no further page
		// is requested here.
		appointments = tmpItems[0];
		pageToken = pageTokenArray[0];
		syncToken = syncTokenArray[0];
	}

	public final Appointment[] getAppointments()
	{
		return appointments;
	}
}
