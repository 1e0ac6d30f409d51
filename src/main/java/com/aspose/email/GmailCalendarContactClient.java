package com.aspose.email;

import com.aspose.email.internal.o.Credential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailCalendarContactClient extends GmailClient implements IGmailClient {
	public GmailCalendarContactClient(String clientId, String clientSecret) {
		super(clientId, clientSecret);
	}

	public GmailCalendarContactClient(String clientId, Credential credential,
			String defaultEmail) {
		super(clientId, credential, defaultEmail);
	}

	public GmailCalendarContactClient(String clientId, String clientSecret,
			String refreshToken, String defaultEmail) {
		super(clientId, clientSecret, refreshToken, defaultEmail);
	}

	public GmailCalendarContactClient(String clientId, String clientSecret,
			String refreshToken, Credential credential,
			String defaultEmail) {
		super(clientId, clientSecret, refreshToken, credential, defaultEmail);
	}

	// ===========Calendars==============================
	// <summary>
	// Fetches all additional calendars accessible for currently authorized
	// user.
	// </summary>
	// <returns>Array of additional calendars accessible for currently
	// authorized user.</returns>
	@Override
	public ExtendedCalendar[] listCalendars() {
		return listCalendars(0, false);
	}

	// <summary>
	// Fetches all additional calendars accessible for currently authorized
	// user.
	// </summary>
	// <param name="minAccessRole">The minimum access role for the user in the
	// returned entries.</param>
	// <param name="showHidden">Whether to show hidden entries.</param>
	// <returns>Array of additional calendars accessible for currently
	// authorized user.</returns>
	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole,
			boolean showHidden) {
		ExtendedCalendarListRequest request = new ExtendedCalendarListRequest(this);
		request.setRole(minAccessRole);
		request.setShowDeleted(showHidden);
		request.execute();
		return request.getItems();
	}

	public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar,
			boolean useColorRgbFormat) {
		ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, calendar, useColorRgbFormat);
		request.execute();
		return request.getCalendar();
	}

	public Calendar insertCalendar(Calendar calendar) {
		CalendarUpdateRequest request = new CalendarUpdateRequest(this, calendar);
		request.execute();
		return request.getCalendar();
	}

	// <summary>
	// Creates a new calendar. A creator of the calendar will be assigned as
	// its
	// owner.
	// </summary>
	// <param name="calendar">A calendar to be created.</param>
	// <returns>Id of the created calendar.</returns>
	@Override
	public final String createCalendar(Calendar calendar) {
		return createCalendar(calendar, false);
	}

	@Override
	public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

		Calendar created = insertCalendar(calendar);
		calendar.setId(created.getId());

		// Sets the extended properties in a second request
		ExtendedCalendar extendedCalendar = com.aspose.email.internal.hu.TypeCast
				.as(calendar, ExtendedCalendar.class);
		if (extendedCalendar != null) {
			createExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}

		return created.getId();
	}

	@Override
	public final void updateCalendar(Calendar calendar) {
		updateCalendar(calendar, false);
	}

	@Override
	public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

		updateBaseCalendar(calendar);

		// Updates the extended properties in a second request
		ExtendedCalendar extendedCalendar = com.aspose.email.internal.hu.TypeCast
				.as(calendar, ExtendedCalendar.class);
		if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null
				&& extendedCalendar.getDefaultReminders().length > 0) {
			updateExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}
	}

	// Updates basic information of the calendar
	public Calendar updateBaseCalendar(Calendar calendar) {
		GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
		request.execute();
		return request.getCalendar();
	}

	// Updates extended information of the calendar
	public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar,
			boolean useColorRgbFormat) {
		GmailCalendarUpdateRequest request = new GmailCalendarUpdateRequest(this,
				calendar, useColorRgbFormat);
		request.execute();
		return request.getCalendar();
	}

	// <summary>
	// Fetches information about a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <returns>Information about the calendar.</returns>
	@Override
	public final ExtendedCalendar fetchCalendar(String calendarId) {
		return getExtendedCalendar(calendarId);
	}

	// Fetches extended information of the calendar
	public ExtendedCalendar getExtendedCalendar(String calendarId) {
		ExtendedCalendarRequest2 request = new ExtendedCalendarRequest2(this,
				calendarId);
		request.execute();
		return request.getCalendar();
	}

	// Deletes the calendar itself
	public void deleteBaseCalendar(String calendarId) {
		GmailQueryCommand command = new GmailQueryCommand(this, calendarId);
		command.execute();
	}

	// Deletes the extended entry of the calendar
	public void deleteExtendedCalendar(String calendarId) {
		GmailListCommand command = new GmailListCommand(this, calendarId);
		command.execute();
	}

	@Override
	public final void deleteCalendar(String calendarId) {
		deleteBaseCalendar(calendarId);
		deleteExtendedCalendar(calendarId);
	}

	// <summary>
	// Clears a calendar of the authorized user.
	// </summary>
	// <param name="calendarId">Id of the calendar to clear.</param>
	@Override
	public void clearCalendar(String calendarId) {
		new GmailOperation(this, calendarId).execute();
	}

	// <summary>
	// Fetches all appointments on a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar to fetch appointments
	// from.</param>
	// <returns>Array of appointments on the calendar.</returns>
	@Override
	public Appointment[] listAppointments(String calendarId) {
		AppointmentListRequest request = new AppointmentListRequest(this, calendarId);
		request.execute();
		return request.getAppointments();
	}

	// <summary>
	// Fetch all instances of a recurring appointment.
	// </summary>
	// <param name="calendarId">Id of the calendar with the recurring
	// appointment</param>
	// <param name="appointmentId">Id of the recurring appointment</param>
	// <returns>Instances of the recurring appointment</returns>
	@Override
	public Appointment[] listAppointmentInstances(String calendarId,
			String appointmentId) {
		UserAppointmentListRequest request = new UserAppointmentListRequest(this,
				calendarId, appointmentId);
		request.execute();
		return request.getAppointments();
	}

	// <summary>
	// Creates new <see cref="Appointment" /> on an existing calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar to which the appointment
	// will be added.</param>
	// <param name="appointment">An appointment to be created.</param>
	// <returns>Created <see cref="Appointment" />.</returns>
	@Override
	public Appointment createAppointment(String calendarId,
			Appointment appointment) {
		AppointmentUploadRequest request = new AppointmentUploadRequest(this,
				calendarId, appointment);
		request.execute();
		return request.getFetched();
	}

	// <summary>
	// Imports an appointment to a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar to which the appointment
	// will be added.</param>
	// <param name="appointment">Appointment to be imported.</param>
	// <returns>Imported appointment.</returns>
	@Override
	public Appointment importAppointment(String calendarId,
			Appointment appointment) {
		GmailAppointmentSaveCommand command = new GmailAppointmentSaveCommand(this,
				calendarId, appointment);
		command.execute();
		return command.getFetched();
	}

	// <summary>
	// Fetches all information about a calendar appointment.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <param name="appointmentId">Unique id of the calendar event.</param>
	// <returns>Appointment with information.</returns>
	@Override
	public Appointment fetchAppointment(String calendarId, String appointmentId) {
		AppointmentRequest request = new AppointmentRequest(this, calendarId,
				appointmentId);
		request.execute();
		return request.getAppointment();
	}

	// <summary>
	// Moves an appointment to another calendar.
	// </summary>
	// <param name="sourceCalendarId">Id of the calendar where the event currently
	// is.</param>
	// <param name="destinationCalendarId">Id of the calendar to move the event
	// to.</param>
	// <param name="appointmentId">Id of the event.</param>
	// <returns>Appointment with the information.</returns>
	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId,
			String appointmentId) {
		AppointmentMoveRequest request = new AppointmentMoveRequest(this, sourceCalendarId,
				destinationCalendarId, appointmentId, null);
		request.execute();
		return request.getAppointment();
	}

	// <summary>
	// Moves an appointment to another calendar.
	// </summary>
	// <param name="sourceCalendarId">Id of the calendar where the event currently
	// is.</param>
	// <param name="destinationCalendarId">Id of the calendar to move the event
	// to.</param>
	// <param name="appointmentId">Id of the event.</param>
	// <param name="sendNotifications">if set to <c>true</c> send
	// notification</param>
	// <returns>Appointment with the information.</returns>
	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId,
			String appointmentId, boolean sendNotifications) {
		AppointmentMoveRequest request = new AppointmentMoveRequest(this, sourceCalendarId,
				destinationCalendarId, appointmentId, sendNotifications);
		request.execute();
		return request.getAppointment();
	}

	// <summary>
	// Updates an appointment on a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar where the event currently
	// is.</param>
	// <param name="appointment">Modified version of the appointment.</param>
	// <returns>Appointment with updated information.</returns>
	@Override
	public Appointment updateAppointment(String calendarId,
			Appointment appointment) {
		GmailEventRequest request = new GmailEventRequest(this, calendarId,
				appointment);
		request.execute();
		return request.getFetched();
	}

	// <summary>
	// Deletes an appointment from a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <param name="appointmentId">Id of the event.</param>
	@Override
	public void deleteAppointment(String calendarId, String appointmentId) {
		new GmailAccountCommand(this, calendarId, appointmentId).execute();
	}

	// <summary>
	// Creates new access rule on a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <param name="role">A rule to be created.</param>
	// <returns>Created access rule.</returns>
	@Override
	public AccessControlRule createAccessRule(String calendarId,
			AccessControlRule role) {
		AccessRuleUpdateRequest request = new AccessRuleUpdateRequest(this,
				calendarId, role);
		request.execute();
		return request.getRule();
	}

	// <summary>
	// Updates information about an access rule for a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <param name="role">Updated version of the rule.</param>
	@Override
	public AccessControlRule updateAccessRule(String calendarId,
			AccessControlRule role) {
		GmailAclInsertRequest request = new GmailAclInsertRequest(this, calendarId,
				role);
		request.execute();
		return request.getRule();
	}

	// <summary>
	// Fetches information about a rule of a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <param name="roleId">Id of the rule.</param>
	// <returns>Information about the rule.</returns>
	@Override
	public AccessControlRule fetchAccessRule(String calendarId, String roleId) {
		AccessRuleRequest request = new AccessRuleRequest(this, calendarId, roleId);
		request.execute();
		return request.getRule();
	}

	// <summary>
	// Deletes a rule from a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <param name="roleId">Id of the rule to be deleted.</param>
	@Override
	public void deleteAccessRule(String calendarId, String roleId) {
		new GmailLabelCommand(this, calendarId, roleId).execute();
	}

	// <summary>
	// Lists all rules for a calendar.
	// </summary>
	// <param name="calendarId">Id of the calendar.</param>
	// <returns>Array of calendar rules.</returns>
	@Override
	public AccessControlRule[] listAccessRules(String calendarId) {
		AccessRuleListRequest request = new AccessRuleListRequest(this, calendarId);
		request.execute();
		return request.getItems();
	}

	// <summary>
	// Fetches user settings for the client's user.
	// </summary>
	// <returns>The settings associated with this set of credentials.</returns>
	@Override
	public Dictionary<String, String> getSettings() {
		GmailDictionaryRequest request = new GmailDictionaryRequest(this);
		request.execute();
		return request.getSettings();
	}

	@Override
	public String getSetting(String setting) {
		GmailStringRequest request = new GmailStringRequest(this, setting);
		request.execute();
		return request.getValue();
	}

	@Override
	public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
		FreebusyRequest request = new FreebusyRequest(this, query);
		request.execute();
		return request.getResponse();
	}

	@Override
	public ColorsInfo getColors() {
		ColorsInfoRequest request = new ColorsInfoRequest(this);
		request.execute();
		return request.getColorsInfo();
	}

	@Override
	public ContactGroupCollection getAllGroups() {
		GmailContactGroupLoader loader = new GmailContactGroupLoader(this);
		loader.execute();
		return loader.executeHttp();
	}

	@Override
	public Contact getContact(Contact contact) {
		if (contact == null)
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		return getContact(contact.getId().getGoogleId());
	}

	@Override
	public Contact getContact(String contactUri) {
		if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(contactUri))
			throw new AsposeArgumentNullException(
					"Parameter can not be null");

		ContactLoader loader = new ContactLoader(this, contactUri);
		loader.execute();

		Contact contact = loader.executeHttp();
		if (contact.getPhoto() != null) {
			contact.setPhoto(getPhoto(contact.getPhoto()));
		}
		return loader.executeHttp();
	}

	@Override
	public ContactPhoto getPhoto(ContactPhoto photo) {
		if (photo == null)
			throw new AsposeArgumentNullException(
					"Parameter can not be null");

		ContactPhoto fetched = getPhoto(photo.getId().getGoogleId());
		if (fetched != null) {
			photo.setData(fetched.getData());
			photo.setPhotoImageFormat(fetched.getPhotoImageFormat());
		}
		return fetched;
	}

	@Override
	public ContactPhoto getPhoto(String photoUri) {
		if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(photoUri))
			throw new AsposeArgumentNullException(
					"Parameter can not be null");

		ContactPhotoLoader loader = new ContactPhotoLoader(this, photoUri);
		loader.execute();
		return loader.executeHttp();
	}

	@Override
	public Contact[] getContactsFromGroup(String groupId) {
		if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(groupId))
			throw new AsposeArgumentNullException(
					"Parameter '{0}' can not be null",
					ResourceStringDecoder.decode(new byte[] {}));

		TextValueLoader loader = new TextValueLoader(this, groupId);
		loader.execute();
		return loader.executeHttp();
	}

	@Override
	public Contact[] getAllContacts() {
		GmailContactLoader loader = new GmailContactLoader(this);
		loader.execute();
		return loader.executeHttp();
	}

	@Override
	public String createContact(Contact contact) {
		if (getDefaultEmail() == null)
			throw new AsposeArgumentNullException(
					"Default email address is empty");
		if (com.aspose.email.internal.b.StringHelper.areEqual(getDefaultEmail(),
				com.aspose.email.internal.b.StringHelper.EMPTY))
			throw new AsposeArgumentException(
					"Default email address is empty");

		ContactUploadRequest request = new ContactUploadRequest(this, contact,
				getDefaultEmail());
		request.execute();

		String googleId = request.getResultContact().getId().getGoogleId();
		contact.getId().setGoogleId(googleId);
		return googleId;
	}

	@Override
	public String createContact(Contact contact, String emailAddress) {
		if (emailAddress == null)
			throw new AsposeArgumentNullException(
					"Email address is empty");
		if (com.aspose.email.internal.b.StringHelper.areEqual(emailAddress,
				com.aspose.email.internal.b.StringHelper.EMPTY))
			throw new AsposeArgumentException("Email address is empty");

		ContactUploadRequest request = new ContactUploadRequest(this, contact,
				emailAddress);
		request.execute();

		String googleId = request.getResultContact().getId().getGoogleId();
		contact.getId().setGoogleId(googleId);

		if (contact.getPhoto() != null
				&& contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			ContactPhoto photo = createContactPhoto(contact,
					contact.getPhoto().getData());
			contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
		}
		return googleId;
	}

	@Override
	public final void deleteContact(String contactUri) {
		if (contactUri == null)
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		if (com.aspose.email.internal.b.StringHelper.areEqual(contactUri,
				com.aspose.email.internal.b.StringHelper.EMPTY))
			throw new AsposeArgumentException(
					"Parameter can not be null");

		ImapSearchCommand2 command = new ImapSearchCommand2(this, contactUri);
		try {
			command.execute();
		} catch (GoogleClientException e) {
			if (com.aspose.email.internal.b.StringHelper.contains(e.getMessage(),
					ResourceStringDecoder.decode(new byte[] {}))) {
				// Retries with the Google id of the fetched contact
				Contact contact = getContact(contactUri);
				ImapSearchCommand2 retry = new ImapSearchCommand2(this, contact.getId()
						.getGoogleId());
				retry.execute();
			} else {
				throw e;
			}
		}
	}

	@Override
	public final Contact updateContact(Contact contact) {
		if (contact == null)
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		ContactUpdateRequest request = new ContactUpdateRequest(this, contact);
		request.execute();

		if (contact.getPhoto() != null
				&& contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			updateContactPhoto(contact.getPhoto());
		}
		return request.getResult();
	}

	@Override
	public final void deleteContactPhoto(ContactPhoto contactPhoto) {
		String googleId = contactPhoto.getId().getGoogleId();
		ImapStoreCommand4 command = new ImapStoreCommand4(this, googleId);
		command.execute();
	}

	@Override
	public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
		IdGenerator contactId = IdGenerator.fromString(contact.getId()
				.getGoogleId());
		String firstPart = null;
		String secondPart = null;
		if (!com.aspose.email.internal.b.StringHelper.isNullOrEmpty(contactId.getPrimary())) {
			String primary = contactId.getPrimary();
			primary = com.aspose.email.internal.b.StringHelper.replace(
					primary,
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
			primary = com.aspose.email.internal.b.StringHelper.replace(
					primary,
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
			primary = com.aspose.email.internal.b.StringHelper.replace(
					primary,
					ResourceStringDecoder.decode(new byte[] {}),
					"");
			String[] parts = com.aspose.email.internal.b.StringHelper.split(primary,
					new String[] {}, 0);
			firstPart = parts[0];
			secondPart = parts[1];
		}
		ContactPhoto photo = new ContactPhoto();
		photo.setData(imageData);
		photo.setPhotoImageFormat(-1);

		// Temporary id, replaced once the photo has been uploaded
		String tempId = com.aspose.email.internal.b.StringHelper.format(
				ResourceStringDecoder.decode(new byte[] {}),
				new Object[] { firstPart, secondPart });
		photo.getId().setGoogleId(tempId);

		ContactPhotoRequest request = new ContactPhotoRequest(this, photo);
		request.execute();
		IdGenerator photoId = new IdGenerator(tempId, request.getFileName());
		photo.getId().setGoogleId(IdGenerator.toEncoded(photoId));
		contact.setPhoto(photo);
		return photo;
	}

	@Override
	public final void updateContactPhoto(ContactPhoto contactPhoto) {
		ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
		request.execute();
	}

}
