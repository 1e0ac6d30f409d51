/*
 * Describes one Gmail calendar request. The constructor fixes the URL and the method, and
 * writeParameters sends the event id plus an optional boolean. readResponse parses the reply into
 * an Appointment, which getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends GmailRequest
{
	protected Appointment appointment;
	protected String displayName;
	private final Boolean booleanFlag;

	public GmailAppointmentRequest(IBaseGmailClient connection, String baseUrl, String eventId, String target, Boolean uploadAll)
	{
		super(connection);

		// Only the part of target before its first '@' goes into the URL.
		url = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{baseUrl, StringHelper.split(target, '@')[0]});
		method = ByteStrings.decode(new byte[]{});
		displayName = eventId;
		booleanFlag = uploadAll;
	}

	@Override
	protected void writeParameters(ImapCommandWriter writer)
	{
		writer.writeParameter(ByteStrings.decode(new byte[]{}), displayName);
		// The second parameter is sent only when uploadAll was given; null leaves it out.
		if (booleanFlag != null)
		{
			writer.writeParameter(ByteStrings.decode(new byte[]{}), BooleanFormatter.format(booleanFlag.booleanValue()));
		}
	}

	@Override
	protected void readResponse(StreamReader stream, TextBuilder str)
	{
		// The one-element array lets the parser replace the appointment: the current one goes in,
		// and whatever the parser leaves in slot 0 is kept.
		Appointment[] eventArr = new Appointment[]{appointment};
		GoogleCalendarParser parser = new GoogleCalendarParser();
		parser.readAppointment(stream, eventArr);
		appointment = eventArr[0];
	}

	public final Appointment getAppointment()
	{
		return appointment;
	}
}
