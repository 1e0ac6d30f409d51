/*
 * Registers each well-known MAPI property as a static descriptor and gathers them all into one
 * shared DescriptorList for lookups. Each constant is built by tag, lid or name, which create the
 * descriptor and append it to values, so the lists fill in declaration order while the class
 * initializes. Properties with a fixed id go to the tags list; properties identified within a
 * property set, by number or by string, go to the named list. DescriptorList.find then scans those
 * lists, by tag or by property set, without changing them.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.system.collections.generic.List;

/** 
 The well-known MAPI properties the package reads and writes ([MS-OXPROPS] ids and types).
*/
final class KnownPropertyList
{
	/**
	 * Must stay declared above every constant: static initializers run in text order and tag, lid
	 * and name add to this object, so moving it below them would leave it null at the first
	 * registration and fail class initialization.
	 */
	private static final DescriptorList values = new DescriptorList();

	/**
	 * tag(id, type) pairs a 16-bit property id with a property type; 0x001F is a Unicode string,
	 * the type most entries here use.
	 */
	static final PidTagPropertyDescriptor ACCOUNT = tag(0x3A00, 0x001F);
	/**
	 * lid(id, type, set) names a property by a numeric id inside a property set; 0x0040 is a time
	 * value, as for APPOINTMENT_START_WHOLE below.
	 */
	static final PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = lid(0x820E, 0x0040, KnownPropertySets.APPOINTMENT);
	static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE = lid(0x820D, 0x0040, KnownPropertySets.APPOINTMENT);
	static final PidTagPropertyDescriptor ASSISTANT = tag(0x3A30, 0x001F);
	static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = tag(0x3A2E, 0x001F);
	static final PidTagPropertyDescriptor ATTACH_CONTENT_ID = tag(0x3712, 0x001F);
	/**
	 * 0x0102 marks a binary value.
	 */
	static final PidTagPropertyDescriptor ATTACH_DATA_BINARY = tag(0x3701, 0x0102);
	static final PidTagPropertyDescriptor ATTACH_EXTENSION = tag(0x3703, 0x001F);
	static final PidTagPropertyDescriptor ATTACH_FILENAME = tag(0x3704, 0x001F);
	static final PidTagPropertyDescriptor ATTACH_MIME_TAG = tag(0x370E, 0x001F);
	/**
	 * 0x0003 is a signed 32-bit integer, so a value held under this tag cannot exceed
	 * Integer.MAX_VALUE.
	 */
	static final PidTagPropertyDescriptor ATTACH_SIZE = tag(0x0E20, 0x0003);
	static final PidLidPropertyDescriptor BILLING = lid(0x8535, 0x001F, KnownPropertySets.COMMON);
	/**
	 * Held both as this fixed tag and, as BIRTHDAY_LOCAL below, as a named property in the ADDRESS
	 * set; they are two separate descriptors in two separate lists.
	 */
	static final PidTagPropertyDescriptor BIRTHDAY = tag(0x3A42, 0x0040);
	static final PidLidPropertyDescriptor BIRTHDAY_LOCAL = lid(0x80DE, 0x0040, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor BODY = tag(0x1000, 0x001F);
	/**
	 * BODY_HTML and TAG_HTML further down share id 0x1013 with different types, string here and
	 * binary there, so the tags list holds two descriptors for that id; find(long) returns the
	 * first match, so if a tag value ever matched both, this earlier entry would win.
	 */
	static final PidTagPropertyDescriptor BODY_HTML = tag(0x1013, 0x001F);
	static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = tag(0x3A1B, 0x001F);
	static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = tag(0x3A24, 0x001F);
	static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = tag(0x3A51, 0x001F);
	static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = tag(0x3A08, 0x001F);
	/**
	 * name(...) keys the property by a string within PUBLIC_STRINGS instead of a number; the
	 * string comes from ResourceStringDecoder as the class loads, and 0x0005 is a floating-point
	 * value.
	 */
	static final PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE = name(ResourceStringDecoder.decode(new byte[] {}), 0x0005, KnownPropertySets.PUBLIC_STRINGS);
	static final PidNamePropertyDescriptor CALENDAR_UID = name(ResourceStringDecoder.decode(new byte[] {}), 0x001F, KnownPropertySets.PUBLIC_STRINGS);
	static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = tag(0x3A02, 0x001F);
	static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = tag(0x3A1E, 0x001F);
	static final PidLidPropertyDescriptor CLASSIFICATION = lid(0x85B6, 0x001F, KnownPropertySets.COMMON);
	/**
	 * Numeric ids in a property set need not lie in the 0x8000 range: these two MEETING ids are
	 * small numbers, and lid takes them as they are.
	 */
	static final PidLidPropertyDescriptor CLEAN_GLOBAL_OBJECT_ID = lid(0x0023, 0x0102, KnownPropertySets.MEETING);
	static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = tag(0x0039, 0x0040);
	static final PidLidPropertyDescriptor COMMON_END = lid(0x8517, 0x0040, KnownPropertySets.COMMON);
	static final PidLidPropertyDescriptor COMMON_START = lid(0x8516, 0x0040, KnownPropertySets.COMMON);
	/**
	 * 0x101F is the multi-valued form of the Unicode string type, so this property holds a list of
	 * strings.
	 */
	static final PidLidPropertyDescriptor COMPANIES = lid(0x8539, 0x101F, KnownPropertySets.COMMON);
	static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = tag(0x3A57, 0x001F);
	static final PidTagPropertyDescriptor COMPANY_NAME = tag(0x3A16, 0x001F);
	static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = tag(0x3A49, 0x001F);
	static final PidTagPropertyDescriptor CONTAINER_CLASS = tag(0x3613, 0x001F);
	static final PidTagPropertyDescriptor CONTENT_COUNT = tag(0x3602, 0x0003);
	static final PidTagPropertyDescriptor CONTENT_UNREAD_COUNT = tag(0x3603, 0x0003);
	static final PidTagPropertyDescriptor CONVERSATION_ID = tag(0x3013, 0x0102);
	static final PidTagPropertyDescriptor CONVERSATION_INDEX = tag(0x0071, 0x0102);
	static final PidTagPropertyDescriptor CONVERSATION_TOPIC = tag(0x0070, 0x001F);
	static final PidTagPropertyDescriptor COUNTRY = tag(0x3A26, 0x001F);
	/**
	 * Creation and modification times are fixed tags of time type 0x0040, whereas the appointment
	 * and common start and end times above are named properties.
	 */
	static final PidTagPropertyDescriptor CREATION_TIME = tag(0x3007, 0x0040);
	static final PidTagPropertyDescriptor DEPARTMENT_NAME = tag(0x3A18, 0x001F);
	static final PidTagPropertyDescriptor DISPLAY_BCC = tag(0x0E02, 0x001F);
	static final PidTagPropertyDescriptor DISPLAY_CC = tag(0x0E03, 0x001F);
	static final PidTagPropertyDescriptor DISPLAY_NAME = tag(0x3001, 0x001F);
	static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = tag(0x3A45, 0x001F);
	static final PidTagPropertyDescriptor DISPLAY_TO = tag(0x0E04, 0x001F);
	static final PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = lid(0x8082, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = lid(0x8080, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = lid(0x8083, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = lid(0x8085, 0x0102, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = lid(0x8092, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = lid(0x8090, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = lid(0x8093, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = lid(0x8095, 0x0102, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = lid(0x80A2, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = lid(0x80A0, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = lid(0x80A3, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = lid(0x80A5, 0x0102, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor FLAG_STATUS = tag(0x1090, 0x0003);
	static final PidTagPropertyDescriptor FLAT_URL_NAME = tag(0x670E, 0x001F);
	static final PidLidPropertyDescriptor FREE_BUSY_LOCATION = lid(0x80D8, 0x001F, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor FTP_SITE = tag(0x3A4C, 0x001F);
	/**
	 * 0x000B is a Boolean.
	 */
	static final PidLidPropertyDescriptor F_EXCEPTIONAL_BODY = lid(0x8206, 0x000B, KnownPropertySets.APPOINTMENT);
	/**
	 * 0x0002 is a 16-bit integer, and this is the only entry with that type.
	 */
	static final PidTagPropertyDescriptor GENDER = tag(0x3A4D, 0x0002);
	static final PidTagPropertyDescriptor GENERATION = tag(0x3A05, 0x001F);
	static final PidTagPropertyDescriptor GIVEN_NAME = tag(0x3A06, 0x001F);
	static final PidLidPropertyDescriptor GLOBAL_OBJECT_ID = lid(0x0003, 0x0102, KnownPropertySets.MEETING);
	static final PidTagPropertyDescriptor HAS_ATTACHMENTS = tag(0x0E1B, 0x000B);
	static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBER = tag(0x3A2F, 0x001F);
	static final PidLidPropertyDescriptor HOME_ADDRESS = lid(0x801A, 0x001F, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor HOME_ADDRESS_CITY = tag(0x3A59, 0x001F);
	static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY = tag(0x3A5A, 0x001F);
	static final PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE = lid(0x80DA, 0x001F, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE = tag(0x3A5B, 0x001F);
	static final PidTagPropertyDescriptor HOME_ADDRESS_POST_OFFICE_BOX = tag(0x3A5E, 0x001F);
	static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE = tag(0x3A5C, 0x001F);
	static final PidTagPropertyDescriptor HOME_ADDRESS_STREET = tag(0x3A5D, 0x001F);
	static final PidTagPropertyDescriptor HOME_FAX_NUMBER = tag(0x3A25, 0x001F);
	static final PidTagPropertyDescriptor HOME_TELEPHONE_NUMBER = tag(0x3A09, 0x001F);
	/**
	 * Its id lies in the 0x7C range, beside OBJECT_URI below.
	 */
	static final PidTagPropertyDescriptor IMAP_INTERNAL_DATE = tag(0x7C11, 0x0040);
	static final PidTagPropertyDescriptor IMPORTANCE = tag(0x0017, 0x0003);
	static final PidTagPropertyDescriptor INITIALS = tag(0x3A0A, 0x001F);
	static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = tag(0x1035, 0x001F);
	static final PidTagPropertyDescriptor ISDN_NUMBER = tag(0x3A2D, 0x001F);
	static final PidTagPropertyDescriptor LANGUAGE = tag(0x3A0C, 0x001F);
	static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = tag(0x3008, 0x0040);
	static final PidTagPropertyDescriptor LIST_UNSUBSCRIBE = tag(0x1045, 0x001F);
	static final PidTagPropertyDescriptor LOCALITY = tag(0x3A27, 0x001F);
	static final PidLidPropertyDescriptor LOCATION = lid(0x8208, 0x001F, KnownPropertySets.APPOINTMENT);
	static final PidTagPropertyDescriptor MANAGER_NAME = tag(0x3A4E, 0x001F);
	static final PidTagPropertyDescriptor MESSAGE_CLASS = tag(0x001A, 0x001F);
	static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = tag(0x0E06, 0x0040);
	static final PidTagPropertyDescriptor MESSAGE_FLAGS = tag(0x0E07, 0x0003);
	static final PidTagPropertyDescriptor MESSAGE_HANDLING_SYSTEM_COMMON_NAME = tag(0x3A0F, 0x001F);
	static final PidTagPropertyDescriptor MESSAGE_SIZE = tag(0x0E08, 0x0003);
	static final PidTagPropertyDescriptor MIDDLE_NAME = tag(0x3A44, 0x001F);
	static final PidLidPropertyDescriptor MILEAGE = lid(0x8534, 0x001F, KnownPropertySets.COMMON);
	static final PidTagPropertyDescriptor MOBILE_TELEPHONE_NUMBER = tag(0x3A1C, 0x001F);
	static final PidTagPropertyDescriptor NICKNAME = tag(0x3A4F, 0x001F);
	/**
	 * NOTE_COLOR through NOTE_Y are all the entries declared with the NOTE set, each a 32-bit
	 * integer.
	 */
	static final PidLidPropertyDescriptor NOTE_COLOR = lid(0x8B00, 0x0003, KnownPropertySets.NOTE);
	static final PidLidPropertyDescriptor NOTE_HEIGHT = lid(0x8B03, 0x0003, KnownPropertySets.NOTE);
	static final PidLidPropertyDescriptor NOTE_WIDTH = lid(0x8B02, 0x0003, KnownPropertySets.NOTE);
	static final PidLidPropertyDescriptor NOTE_X = lid(0x8B04, 0x0003, KnownPropertySets.NOTE);
	static final PidLidPropertyDescriptor NOTE_Y = lid(0x8B05, 0x0003, KnownPropertySets.NOTE);
	// The package's own properties, in the range kept for non-transmittable message properties.
	static final PidTagPropertyDescriptor OBJECT_URI = tag(0x7C10, 0x001F);
	static final PidTagPropertyDescriptor OFFICE_LOCATION = tag(0x3A19, 0x001F);
	static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = tag(0x3A10, 0x001F);
	static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_NAME = tag(0x004D, 0x001F);
	static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = tag(0x0074, 0x001F);
	static final PidTagPropertyDescriptor ORIGINATOR_DELIVERY_REPORT_REQUESTED = tag(0x0023, 0x000B);
	static final PidLidPropertyDescriptor OTHER_ADDRESS = lid(0x801C, 0x001F, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = tag(0x3A5F, 0x001F);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = tag(0x3A60, 0x001F);
	static final PidLidPropertyDescriptor OTHER_ADDRESS_COUNTRY_CODE = lid(0x80DC, 0x001F, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = tag(0x3A61, 0x001F);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX = tag(0x3A64, 0x001F);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE = tag(0x3A62, 0x001F);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_STREET = tag(0x3A63, 0x001F);
	static final PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER = tag(0x3A1F, 0x001F);
	static final PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER = tag(0x3A21, 0x001F);
	/**
	 * Stored as a floating-point value (0x0005), unlike the integer effort and status entries of
	 * the TASK set below.
	 */
	static final PidLidPropertyDescriptor PERCENT_COMPLETE = lid(0x8102, 0x0005, KnownPropertySets.TASK);
	static final PidTagPropertyDescriptor PERSONAL_HOME_PAGE = tag(0x3A50, 0x001F);
	static final PidTagPropertyDescriptor POSTAL_ADDRESS = tag(0x3A15, 0x001F);
	static final PidLidPropertyDescriptor POSTAL_ADDRESS_ID = lid(0x8022, 0x0003, KnownPropertySets.ADDRESS);
	static final PidTagPropertyDescriptor POSTAL_CODE = tag(0x3A2A, 0x001F);
	static final PidTagPropertyDescriptor POST_OFFICE_BOX = tag(0x3A2B, 0x001F);
	static final PidTagPropertyDescriptor PRIMARY_FAX_NUMBER = tag(0x3A23, 0x001F);
	static final PidTagPropertyDescriptor PRIMARY_TELEPHONE_NUMBER = tag(0x3A1A, 0x001F);
	static final PidTagPropertyDescriptor PRIORITY = tag(0x0026, 0x0003);
	static final PidTagPropertyDescriptor PROFESSION = tag(0x3A46, 0x001F);
	static final PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER = tag(0x3A1D, 0x001F);
	static final PidTagPropertyDescriptor READ = tag(0x0E69, 0x000B);
	static final PidTagPropertyDescriptor READ_RECEIPT_REQUESTED = tag(0x0029, 0x000B);
	static final PidTagPropertyDescriptor RECEIVED_BY_ADDRESS_TYPE = tag(0x0075, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_BY_EMAIL_ADDRESS = tag(0x0076, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_BY_ENTRY_ID = tag(0x003F, 0x0102);
	static final PidTagPropertyDescriptor RECEIVED_BY_NAME = tag(0x0040, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_BY_SMTP_ADDRESS = tag(0x5D07, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ADDRESS_TYPE = tag(0x0077, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_EMAIL_ADDRESS = tag(0x0078, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ENTRY_ID = tag(0x0043, 0x0102);
	static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_NAME = tag(0x0044, 0x001F);
	static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_SMTP_ADDRESS = tag(0x5D08, 0x001F);
	static final PidLidPropertyDescriptor RECURRENCE_PATTERN = lid(0x8232, 0x001F, KnownPropertySets.APPOINTMENT);
	/**
	 * A Boolean named property, while RECURRENCE_PATTERN just above is a string.
	 */
	static final PidLidPropertyDescriptor RECURRING = lid(0x8223, 0x000B, KnownPropertySets.APPOINTMENT);
	static final PidLidPropertyDescriptor REMINDER_DELTA = lid(0x8501, 0x0003, KnownPropertySets.COMMON);
	static final PidLidPropertyDescriptor REMINDER_SET = lid(0x8503, 0x000B, KnownPropertySets.COMMON);
	static final PidLidPropertyDescriptor REMINDER_TIME = lid(0x8502, 0x0040, KnownPropertySets.COMMON);
	static final PidTagPropertyDescriptor REPLY_RECIPIENT_ENTRIES = tag(0x004F, 0x0102);
	static final PidTagPropertyDescriptor REPLY_RECIPIENT_NAMES = tag(0x0050, 0x001F);
	static final PidTagPropertyDescriptor RESPONSE_REQUESTED = tag(0x0063, 0x000B);
	static final PidTagPropertyDescriptor RTF_COMPRESSED = tag(0x1009, 0x0102);
	static final PidTagPropertyDescriptor SENDER_ADDRESS_TYPE = tag(0x0C1E, 0x001F);
	static final PidTagPropertyDescriptor SENDER_EMAIL_ADDRESS = tag(0x0C1F, 0x001F);
	static final PidTagPropertyDescriptor SENDER_ENTRY_ID = tag(0x0C19, 0x0102);
	static final PidTagPropertyDescriptor SENDER_NAME = tag(0x0C1A, 0x001F);
	static final PidTagPropertyDescriptor SENDER_SMTP_ADDRESS = tag(0x5D01, 0x001F);
	static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = tag(0x0064, 0x001F);
	static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = tag(0x0065, 0x001F);
	static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = tag(0x0041, 0x0102);
	static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = tag(0x0042, 0x001F);
	static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = tag(0x5D02, 0x001F);
	static final PidTagPropertyDescriptor SPOUSE_NAME = tag(0x3A48, 0x001F);
	static final PidTagPropertyDescriptor STATE_OR_PROVINCE = tag(0x3A28, 0x001F);
	static final PidTagPropertyDescriptor STREET_ADDRESS = tag(0x3A29, 0x001F);
	static final PidTagPropertyDescriptor SUBFOLDERS = tag(0x360A, 0x000B);
	static final PidTagPropertyDescriptor SURNAME = tag(0x3A11, 0x001F);
	/**
	 * The second descriptor for id 0x1013, with binary type; see BODY_HTML.
	 */
	static final PidTagPropertyDescriptor TAG_HTML = tag(0x1013, 0x0102);
	static final PidTagPropertyDescriptor TAG_SUBJECT = tag(0x0037, 0x001F);
	static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = lid(0x8110, 0x0003, KnownPropertySets.TASK);
	static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = lid(0x810F, 0x0040, KnownPropertySets.TASK);
	static final PidLidPropertyDescriptor TASK_DUE_DATE = lid(0x8105, 0x0040, KnownPropertySets.TASK);
	static final PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = lid(0x8111, 0x0003, KnownPropertySets.TASK);
	static final PidLidPropertyDescriptor TASK_START_DATE = lid(0x8104, 0x0040, KnownPropertySets.TASK);
	static final PidLidPropertyDescriptor TASK_STATUS = lid(0x8101, 0x0003, KnownPropertySets.TASK);
	static final PidTagPropertyDescriptor TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER = tag(0x3A4B, 0x001F);
	static final PidTagPropertyDescriptor TELEX_NUMBER = tag(0x3A2C, 0x001F);
	static final PidLidPropertyDescriptor TIME_ZONE_DESCRIPTION = lid(0x8234, 0x001F, KnownPropertySets.APPOINTMENT);
	static final PidTagPropertyDescriptor TITLE = tag(0x3A17, 0x001F);
	/**
	 * An alias of TITLE, not a new call to tag, so it adds nothing to the tags list and both names
	 * refer to the same descriptor.
	 */
	static final PidTagPropertyDescriptor TAG_TITLE = TITLE;
	static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = tag(0x007D, 0x001F);
	static final PidTagPropertyDescriptor USER_CERTIFICATE = tag(0x3A22, 0x0102);
	static final PidLidPropertyDescriptor VERB_STREAM = lid(0x8520, 0x0102, KnownPropertySets.COMMON);
	static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = tag(0x3A41, 0x0040);
	static final PidLidPropertyDescriptor WEDDING_ANNIVERSARY_LOCAL = lid(0x80DF, 0x0040, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor WORK_ADDRESS = lid(0x801B, 0x001F, KnownPropertySets.ADDRESS);
	static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY_CODE = lid(0x80DB, 0x001F, KnownPropertySets.ADDRESS);
	/**
	 * The last registration: once class initialization ends, every constant above is in values.
	 */
	static final PidLidPropertyDescriptor WORK_ADDRESS_POST_OFFICE_BOX = lid(0x804A, 0x001F, KnownPropertySets.ADDRESS);

	/**
	 * Private: the class is only a set of constants and their shared list.
	 */
	private KnownPropertyList()
	{
	}

	/**  Gets all the known properties. */
	static DescriptorList getValues()
	{
		// Returns the one shared list, not a copy; DescriptorList offers other classes only its
		// lookups, so callers cannot add to or remove from it.
		return values;
	}

	private static PidTagPropertyDescriptor tag(int id, int dataType)
	{
		// Creates the descriptor and appends it to tags before returning it, so every constant
		// built this way is reachable through find(long).
		PidTagPropertyDescriptor descriptor = new PidTagPropertyDescriptor(id, dataType);
		values.tags.addItem(descriptor);
		return descriptor;
	}

	private static PidLidPropertyDescriptor lid(long longId, int dataType, Guid propertySet)
	{
		// Appended to named, where find(Guid[]) looks; lid entries never enter tags, so find(long)
		// does not see them.
		PidLidPropertyDescriptor descriptor = new PidLidPropertyDescriptor(longId, dataType, propertySet);
		values.named.addItem(descriptor);
		return descriptor;
	}

	private static PidNamePropertyDescriptor name(String name, int dataType, Guid propertySet)
	{
		// Also appended to named, so named holds only PidLid and PidName descriptors, which the
		// cast in find(Guid[]) relies on.
		PidNamePropertyDescriptor descriptor = new PidNamePropertyDescriptor(name, dataType, propertySet);
		values.named.addItem(descriptor);
		return descriptor;
	}

	/**  The known properties, looked up by tag or by property set. */
	static final class DescriptorList
	{
		/**
		 * Filled only by tag(), in the order the constants are declared.
		 */
		private final List<PidTagPropertyDescriptor> tags = new List<PidTagPropertyDescriptor>();
		/**
		 * Filled by lid() and name(), holding both kinds of named descriptors in declaration
		 * order.
		 */
		private final List<PropertyDescriptor> named = new List<PropertyDescriptor>();

		/**  Finds the known property with the given tag, or null. */
		PidTagPropertyDescriptor find(long tag)
		{
			// A linear scan in registration order; the first descriptor whose getTag equals the
			// argument is returned.
			for (PidTagPropertyDescriptor descriptor : tags)
			{
				if (descriptor.getTag() == tag)
				{
					return descriptor;
				}
			}
			// No known property matches: the caller gets null, not an exception.
			return null;
		}

		/**  Finds the known named properties of the given property sets. */
		PropertyDescriptor[] find(Guid[] propertySets)
		{
			// Stays empty when propertySets is empty or no set matches, and the method then
			// returns a zero-length array.
			List<PropertyDescriptor> result = new List<PropertyDescriptor>();
			for (PropertyDescriptor descriptor : named)
			{
				// Any descriptor that is not a PidLid one is cast to PidName, which holds because
				// lid and name are the only ways entries enter named.
				Guid set = descriptor instanceof PidLidPropertyDescriptor
						? ((PidLidPropertyDescriptor) descriptor).getInternalPropertySet()
						: ((PidNamePropertyDescriptor) descriptor).getInternalPropertySet();
				// propertySets must not be null, since named is never empty and this loop runs for
				// each descriptor; for example, given only KnownPropertySets.NOTE, the result
				// lists the NOTE_ entries, NOTE_COLOR first and NOTE_Y last.
				for (Guid propertySet : propertySets)
				{
					if (Guid.equals(set, propertySet))
					{
						result.addItem(descriptor);
						// Stops at the first matching set, so a descriptor is added only once even
						// when propertySets repeats a set.
						break;
					}
				}
			}
			// The matches come back as an array in the order of named.
			return result.toArray(new PropertyDescriptor[0]);
		}
	}
}
