/*
 * Fetches a single calendar by id. The constructor places the id into the decoded URI template,
 * and readResponse lets ExtendedCalendarReader fill a one-element array. getCalendar returns the
 * parsed calendar, which is null until a response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarRequest2 extends GmailRequest
{
	private ExtendedCalendar calendar;

	public ExtendedCalendarRequest2(IBaseGmailClient client, String calendarId)

	{
		super(client);
		requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] {
				-62, -90, -48, -107, -16, -110, 17, 101, 81, -38, -112, -105, -128, 122, -68, -24, -10, -112, 69, 94, -1, 14, 63, 106, 74, -3, -50, 92, 76, -17, 59, 16, -99, -70, 92, 29, -107, 34, 47, 18, -91, -32, -2 }), new Object[]
		{ calendarId });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
		// Out parameter for readExtendedCalendar, starting from the current value.
		ExtendedCalendar[] tmpCalendar = new ExtendedCalendar[]
		{ calendar };
		new ExtendedCalendarReader().readExtendedCalendar(reader, tmpCalendar);
		calendar = tmpCalendar[0];
	}

	public final ExtendedCalendar getCalendar()
	{
		return calendar;
	}
}
