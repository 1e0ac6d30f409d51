/*
 * Sets up a calendar update request by setting its endpoint and HTTP method and storing the given
 * calendar on the inherited field.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailCalendarRequest extends CalendarUpdateRequest
{
	public GmailCalendarRequest(IBaseGmailClient client, Calendar calendar) 
	{
		super(client);
		endpoint = StringHelper.concat(new String[]{});
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
		this.newCalendar = calendar;
	}
}
