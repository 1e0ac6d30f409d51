/*
 * Sets up an extended-calendar request by setting its endpoint and HTTP method and storing both
 * the calendar and the withDetails flag on inherited fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailCalendarUpdateRequest extends ExtendedCalendarRequest
{	
	public GmailCalendarUpdateRequest(IBaseGmailClient client, ExtendedCalendar extendedCalendar, boolean withDetails) 
	{
		super(client);
		endpoint = StringHelper.concat(new String[]{});
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
		this.newCalendar = extendedCalendar;
		this.withDetails = withDetails;
	}
}
