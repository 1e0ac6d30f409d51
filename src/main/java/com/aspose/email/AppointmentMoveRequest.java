package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.http.ImapCommandWriter;

/// Moves an event of a Google calendar to another calendar (the "move" method of the events resource):
/// the event's address with the move step, the destination calendar, and whether to send
/// notifications, in the query. The moved event is read as the fetched one is.
class AppointmentMoveRequest extends AppointmentRequest
{
	private final String destinationCalendarId;
	private final Boolean sendNotifications;

	public AppointmentMoveRequest(IBaseGmailClient client, String sourceCalendarId,
			String destinationCalendarId, String eventId, Boolean sendNotifications)
	{
		super(client, sourceCalendarId, eventId);
		requestUri = StringHelper.concat(new String[] { requestUri, ResourceStringDecoder.decode(new byte[] {}) });
		requestType = ResourceStringDecoder.decode(new byte[] {});
		this.destinationCalendarId = destinationCalendarId;
		this.sendNotifications = sendNotifications;
	}

	@Override
	protected void writeParameters(ImapCommandWriter writer)
	{
		writer.writeParameter(ResourceStringDecoder.decode(new byte[] {}), destinationCalendarId);
		if (sendNotifications != null)
		{
			writer.writeParameter(ResourceStringDecoder.decode(new byte[] {}), String.valueOf(sendNotifications.booleanValue()));
		}
	}
}
