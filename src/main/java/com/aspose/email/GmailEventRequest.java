/*
 * Builds an appointment upload request whose endpoint is formatted from the calendar id and the
 * part of the appointment's unique id before the first '@'. For example, "abc@host" gives "abc".
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailEventRequest extends AppointmentUploadRequest
{
	public GmailEventRequest(IBaseGmailClient client, String calendarId, Appointment appointment) 
	{
		super(client);
		endpoint = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{calendarId,
		StringHelper.split(appointment.getUniqueId(), '@')[0]});
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
		this.newAppointment = appointment;
	}

	// the appointment to save; the body is written from it
	private Appointment newAppointment;

	@Override
	protected byte[] getRequestBody()
	{
		// The inherited appointment field is assigned just before the base class writes the body,
		// so the body comes from newAppointment.
		appointment = newAppointment;
		return super.getRequestBody();
	}
}
