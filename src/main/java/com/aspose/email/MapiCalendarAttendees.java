package com.aspose.email;

/**
 * Contains information for calendar attendees.
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection unsendableRecipients;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	public MapiCalendarAttendees()
	{
		unsendableRecipients = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessageItemBase mapiMessage)
	{
		ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[]{}));

		byte[] unsendableRecipientData = mapiMessage.tryGetPropertyData(mapiMessage.getNamedPropertyTag(0x825D));

		if (unsendableRecipientData != null && unsendableRecipientData.length > 0)
		{
			unsendableRecipients = MapiRecipientReader.readRecipientsWithFlag(unsendableRecipientData, false);
		}
		else
		{
			unsendableRecipients = new MapiRecipientCollection();
		}

		Boolean tempVar = mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(0x825A));
		notAllowPropose = (tempVar != null && tempVar);

		// 0x0063000B = PidTagResponseRequested
		Boolean tempVar2 = mapiMessage.getPropertyBoolean(6488075L);
		responseRequested = (tempVar2 != null && tempVar2);

		appointmentRecipients = mapiMessage.getRecipients();
	}

	/**
	 * Indicates whether a message sender requested authorization from its recipients to send a response.
	 * @return True if the message sender requested authorization from its recipients to send a response; otherwise, false.
	*/
	public final boolean getResponseRequested()
	{
		return responseRequested;
	}

	public final void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	/**
	 * Indicates whether the meeting in Outlook is responding invitation as proposed meeting.
	 * @return True if the meeting in Outlook is responding meeting invitation as proposed meeting; otherwise, false.
	*/
	public final boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}

	public final void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}

	/**
	 * Gets collection of meeting attendees.
	 * @return Collection of meeting attendees.
	*/
	public final MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}

	public final void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}

	/**
	 * Gets collection of recipients who are not able to send meeting invitations.
	 * @return Collection of recipients who are not able to send meeting invitations.
	*/
	public final MapiRecipientCollection getAppointmentUnsendableRecipients()
	{
		return unsendableRecipients;
	}

	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value)
	{
		unsendableRecipients = value;
	}

	final void writeRecipients(MailHeader mailHeader)
	{
		ArgumentChecks.checkNotNull(mailHeader, ByteStrings.decode(new byte[]{}));

		ContentLineCollection builder = mailHeader.getPropertyBuilder();

		if (appointmentRecipients != null && appointmentRecipients.size() > 0)
		{
			for (MapiRecipient recipient : appointmentRecipients)
			{
				if (mailHeader.findProperty(ContentLine.textConst12) == null)
				{
					builder.add(recipient.toRecord(true));
				}
				else
				{
					builder.add(recipient.toRecord(false));
				}
			}
		}
	}
}
