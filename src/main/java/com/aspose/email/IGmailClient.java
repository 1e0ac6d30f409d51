/*
 * Declares the calendar, appointment, access rule, settings, free/busy, color and contact
 * operations of a Gmail client, on top of the access token, proxy and timeout it inherits from
 * IBaseGmailClient. Calendars are named by a calendarId string; appointments and access rules are
 * named within a calendar, so their operations take the calendarId along with their own id.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// The calendar and contact operations of a Gmail client.
/// </summary>
interface IGmailClient extends IBaseGmailClient
{
	ExtendedCalendar[] listCalendars();

	/**
	 * Narrows the listing by a minimum access role and by whether hidden calendars are shown.
	 */
	ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden);

	String createCalendar(Calendar calendar);

	String createCalendar(Calendar calendar, boolean useColorRgbFormat);

	void updateCalendar(Calendar calendar);

	void updateCalendar(Calendar calendar, boolean useColorRgbFormat);

	ExtendedCalendar fetchCalendar(String calendarId);

	void deleteCalendar(String calendarId);

	void clearCalendar(String calendarId);

	Appointment[] listAppointments(String calendarId);

	Appointment[] listAppointmentInstances(String calendarId, String appointmentId);

	Appointment createAppointment(String calendarId, Appointment appointment);

	Appointment importAppointment(String calendarId, Appointment appointment);

	Appointment fetchAppointment(String calendarId, String appointmentId);

	/**
	 * Moves an appointment from one calendar to another; the next overload adds whether
	 * notifications are sent.
	 */
	Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId);

	Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications);

	Appointment updateAppointment(String calendarId, Appointment appointment);

	void deleteAppointment(String calendarId, String appointmentId);

	/**
	 * The parameter named role carries a whole AccessControlRule, not just its role.
	 */
	AccessControlRule createAccessRule(String calendarId, AccessControlRule role);

	AccessControlRule updateAccessRule(String calendarId, AccessControlRule role);

	AccessControlRule fetchAccessRule(String calendarId, String roleId);

	void deleteAccessRule(String calendarId, String roleId);

	AccessControlRule[] listAccessRules(String calendarId);

	Dictionary<String, String> getSettings();

	String getSetting(String setting);

	FreebusyResponse getFreebusyInfo(FreebusyQuery query);

	ColorsInfo getColors();

	ContactGroupCollection getAllGroups();

	/**
	 * A contact can be fetched either from a Contact object or from its URI string; getPhoto takes
	 * the same two forms.
	 */
	Contact getContact(Contact contact);

	Contact getContact(String contactUri);

	ContactPhoto getPhoto(ContactPhoto photo);

	ContactPhoto getPhoto(String photoUri);

	Contact[] getContactsFromGroup(String groupId);

	Contact[] getAllContacts();

	String createContact(Contact contact);

	String createContact(Contact contact, String emailAddress);

	void deleteContact(String contactUri);

	Contact updateContact(Contact contact);

	void deleteContactPhoto(ContactPhoto contactPhoto);

	ContactPhoto createContactPhoto(Contact contact, byte[] imageData);

	void updateContactPhoto(ContactPhoto contactPhoto);
}
