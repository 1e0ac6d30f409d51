/*
 * Appointment list request whose URI is built from a calendar id and the part of pageToken before
 * the first '@'. It uses the package-private base constructor, so the calendar id goes in
 * unescaped, and it inherits the response parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class UserAppointmentListRequest extends AppointmentListRequest
{
	public UserAppointmentListRequest(IBaseGmailClient client,
			String calendarId, String pageToken)
	{
		super(client);
		// For example, a pageToken of abc@host contributes abc.
		requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] {
				-96, 109, 36, -114, -25, 82, 52, -39, 105, -45, 66, 5, 56, 68, 51, -12, -128, -29, 28, 88, -56, -105, -77, 71, 36, -69, -81, 20, 40, -38, 77, 60, -5, 90, -63, -76, -72, 117, 31, 23, -17, 84, -110 }), new Object[]
		{ calendarId, StringHelper.split(pageToken, '@')[0] });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}
}
