/*
 * Converts calendar data between four forms: an Appointment, a parsed iCalendar-style
 * CalendarDocument, MAPI calendar or message objects, and TNEF attribute data. Each constructor
 * records a numeric sourceKind and fills only the fields for that source. The get methods switch
 * on sourceKind and either return the stored source or build the requested form from it.
 * parseAppointment reads one chosen event, with its zones, people, statuses, reminders and
 * attachments, into an Appointment. buildCalendar does the reverse, writing an appointment's
 * fields as content lines into a new document. Several switches turn strings into numeric codes
 * through KEYWORD_TABLE.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

/** 
 Converts calendar data between its source kinds and 'Appointment'
*/
class AppointmentConverter
{
	static final String RESOURCE_TEXT = ResourceStringDecoder.decode(new byte[] {});
	/**
	 * Keeps its decoded default unless the Appointment constructor gets a non-empty id.
	 * buildCalendar writes it into the calendar section as a VersionProperty2.
	 */
	private String uniqueId = ResourceStringDecoder.decode(new byte[] {});
	/**
	 * Written into each built event as an IntegerHeaderValue. The two-argument Appointment
	 * constructor leaves it at 0.
	 */
	private int sequenceNumber;
	/**
	 * When set, these two lists replace the zone and event components that parseAppointment would
	 * otherwise read from the calendar. The first gives the zone components, the second the
	 * events.
	 */
	private ItemList sourceComponents;
	private ItemList calendarComponents;
	/**
	 * In parseAppointment, 0 means take the method from the calendar when one is present. In
	 * buildCalendar, a code that CalendarMethodType.fromCode cannot map falls back to TYPE_2.
	 */
	private int methodCode = 0;
	/**
	 * Null means the event index comes from loadOptions.getEventIndex(). Only the component-list
	 * constructor sets it.
	 */
	private Integer eventIndex = null;
	/** 
	 The source MapiCalendar instance
	*/
	protected MapiCalendar mapiCalendar;
	/** 
	 The source kind
	*/
	protected int sourceKind;
	/** 
	 The source instance
	*/
	protected Appointment appointment;
	/** 
	 The source calendar document
	*/
	protected CalendarDocument calendar;
	/** 
	 The load options
	*/
	protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
	/** 
	 The TNEF attribute
	*/
	protected TnefAttribute2 messageProperties = null;
	/** 
	 The message data
	*/
	protected byte[] messageData = null;
	/** 
	 Creates instance of source converter
	*/
	public AppointmentConverter()
	{
	}
	
	/** 
	 Creates instance of converter from tnef
	 @param messageProperties Instance of TnefAttribute2 to load from.
	 @param messageData The tnef data to load MAPI message or appointment from.
	*/
	public AppointmentConverter(TnefAttribute2 messageProperties, byte[] messageData)
	{
		// Kind 4 is the only kind getMapiMessage accepts. getCalendar and getAppointment reject it
		// with an out-of-range exception, because their switches have no case 4.
		sourceKind = 4;
		this.messageProperties = messageProperties;
		this.messageData = messageData;
	}
	
	/** 
	 Creates instance of converter from Appointment
	 @param appointment Instance of Appointment to convert.
	 @param methodCode method code.
	 @param sequenceNumber The sequence number.
	 @param uniqueId The unique id.
	*/
	public AppointmentConverter(Appointment appointment, int methodCode, int sequenceNumber, String uniqueId)
	{
		sourceKind = 0;
		// A null or empty id keeps the default decoded uniqueId.
		if (!StringHelper.isNullOrEmpty(uniqueId))
		{
			this.uniqueId = uniqueId;
		}
		this.appointment = appointment;
		this.methodCode = methodCode;
		this.sequenceNumber = sequenceNumber;
	}

	/** 
	 Creates instance of converter from Appointment
	 @param appointment Instance of Appointment to convert.
	 @param methodCode method code.
	*/
	public AppointmentConverter(Appointment appointment, int methodCode)
	{
		// Passes sequence 0 and a null id, so the default uniqueId is kept.
		this(appointment, methodCode, 0, null);
	}

	/** 
	 Returns the appointment as an item of the web service, named by its unique id
	*/
	ItemType toItem()
	{
		// Reads the appointment field, which only the Appointment constructors set. The item
		// carries just the id derived from the unique id and the subject.
		ItemType item = new ItemType();
		item.setItemId(Exchange2007Client.toItemId(appointment.getUniqueId()));
		item.setSubject(appointment.getSummary());
		return item;
	}
	
	/** 
	 Creates instance of calendar converter from ICal parsed document
	 @param calendar The ICal parsed document.
	 @param loadOptions The load options.
	*/
	public AppointmentConverter(CalendarDocument calendar, AppointmentLoadOptions loadOptions)
	{
		// loadOptions may be null here; parseAppointment replaces a null with a fresh
		// AppointmentLoadOptions before reading any option.
		sourceKind = 3;
		this.calendar = calendar;
		this.loadOptions = loadOptions;
	}
	/** 
	 Creates instance of calendar converter from ICal components
	 @param sourceComponents The source components of calendar.
	 @param calendarComponents The calendar components of calendar.
	 @param methodCode The method code.
	 @param eventIndex Specifies index of event in VCALENDAR to load if there are several events.
	 @param loadOptions The load options.
	*/
	public AppointmentConverter(ItemList sourceComponents, ItemList calendarComponents, int methodCode, int eventIndex, AppointmentLoadOptions loadOptions)
	{
		// Leaves calendar null, so parseAppointment depends on these component lists. Because
		// eventIndex is boxed from an int, the index always comes from here and the load options'
		// own event index is ignored.
		sourceKind = 3;
		this.sourceComponents = sourceComponents;
		this.calendarComponents = calendarComponents;
		this.methodCode = methodCode;
		this.loadOptions = loadOptions;
		this.eventIndex = eventIndex;
	}
	/** 
	 Converts recurrence pattern into recurrence rule object
	 @param recurrence Instance of source RecurrencePattern to convert.
	 @return Instance of destination RecurrenceRuleWrapper converted from RecurrencePattern, or null.
	*/
	static RecurrenceRuleWrapper convertRecurrence(RecurrencePattern recurrence)
	{
		// Tries the four pattern subtypes in order and returns the rule of the first that matches.
		// A null pattern, or one of any other type, yields null, and buildCalendar then writes no
		// rule line.
		if (recurrence != null)
		{
			DailyRecurrencePattern dailyPattern = TypeCast.safeCast(recurrence, DailyRecurrencePattern.class);
			if (dailyPattern != null)
			{
				return RecurrencePattern.toDailyRule(dailyPattern);
			}
			WeeklyRecurrencePattern weeklyPattern = TypeCast.safeCast(recurrence, WeeklyRecurrencePattern.class);
			if (weeklyPattern != null)
			{
				return RecurrencePattern.toWeeklyRule(weeklyPattern);
			}
			MonthlyRecurrencePattern monthlyPattern = TypeCast.safeCast(recurrence, MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				return RecurrencePattern.toMonthlyRule(monthlyPattern);
			}
			YearlyRecurrencePattern yearlyPattern = TypeCast.safeCast(recurrence, YearlyRecurrencePattern.class);
			if (yearlyPattern != null)
			{
				return RecurrencePattern.toYearlyRule(yearlyPattern);
			}
		}
		return null;
	}
	/** 
	 Returns the parsed calendar document
	*/
	CalendarDocument getCalendar()
	{
		// Kind 0 builds a fresh document on every call, and the first call may also give the
		// appointment a new unique id. Kind 3 returns the stored calendar, which stays null when
		// the component-list constructor was used.
		switch (sourceKind)
		{
			case 0:
				return getCalendarFromAppointment();

			case 1:
				throw new NotImplementedException();

			case 2:
				return getCalendarFromMapi();

			case 3:
				return calendar;

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
		}
	}
	/** 
	 Returns the appointment
	*/
	Appointment getAppointment()
	{
		// Kind 3 parses again on each call, so every call returns a new Appointment built from the
		// same source.
		switch (sourceKind)
		{
			case 0:
				return appointment;

			case 1:
				throw new NotImplementedException();

			case 2:
				return loadAppointmentFromMapi();

			case 3:
				return getParsedAppointment();

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
		}
	}
	/** 
	 Returns the mapi calendar
	*/
	MapiCalendar getMapiCalendar()
	{
		// Kind 0 builds from the appointment, kind 3 wraps the stored document, and kind 4 builds
		// a message from TNEF data and casts the result of toMapiMessageItem.
		switch (sourceKind)
		{
			case 0:
				return buildMapiCalendar();

			case 1:
				throw new NotImplementedException();

			case 2:
				return mapiCalendar;

			case 3:
				return wrapCalendar();

			case 4:
				return (MapiCalendar)buildMapiMessage().toMapiMessageItem();

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
		}
	}
	/** 
	 Returns the mapi message
	 @return MapiMessage
	*/
	MapiMessage getMapiMessage()
	{
		// Only TNEF-based converters can produce a MapiMessage; every other kind throws
		// NotImplementedException.
		switch (sourceKind)
		{
			case 4:
				return buildMapiMessage();

			default:
				throw new NotImplementedException();
		}
	}
	/** 
	 Builds MapiMessage from the stored mapi message properties and data
	 @return The mapi message, or null
	*/
	private MapiMessage buildMapiMessage()
	{
		// Stays null when the properties or the data are missing, or when the root attribute key
		// does not match the expected key; callers must allow for a null result.
		MapiMessage result = null;
		if (messageProperties != null && messageData != null)
		{
			if (ResourceStringDecoder.decode(new byte[] {}).equals(messageProperties.getKey()))
			{
				// The message class is set before the children are read, so it is present even
				// when no child matches a known code.
				result = new MapiMessage(1);
				result.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[] {}));
				// Each child key is mapped through KEYWORD_TABLE; unknown codes fall to the
				// default branch and are skipped. When two children map to the same code, the
				// later one overwrites the earlier property.
				for (TnefAttribute2 par : messageProperties.getChildren())
				{
					switch (KEYWORD_TABLE.lookup(par.getKey()))
					{
						case 5:
						{
							// The end date goes into both end properties, so the two stay equal;
							// case 11 does the same for the start.
							DateTime date = par.readDateTime(messageData).Clone();
							result.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, date.Clone());
							result.setProperty(KnownPropertyList.COMMON_END, date.Clone());
							break;
						}

						case 7:
						{
							result.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, par.readString(messageData));
							break;
						}

						case 9:
						{
							DateTime date = par.readDateTime(messageData).Clone();
							// A DateTime.MinValue read from the data counts as absent, and no
							// modification time is set.
							if (DateTime.op_Inequality(date, DateTime.MinValue))
							{
								result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
							}
							break;
						}

						case 10:
						{
							// The reminder delta is stored as a boxed Integer read directly from
							// the attribute data.
							result.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(par.readInt(messageData)));
							break;
						}

						case 11:
						{
							DateTime date = par.readDateTime(messageData).Clone();
							result.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, date.Clone());
							result.setProperty(KnownPropertyList.COMMON_START, date.Clone());
							break;
						}

						case 13:
						{
							result.setProperty(KnownPropertyList.TAG_SUBJECT, par.readString(messageData));
							break;
						}

						case 15:
						{
							result.setProperty(KnownPropertyList.CALENDAR_UID, par.readString(messageData));
							break;
						}

						case 18:
						{
							result.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(par.readBoolean(messageData)));
							break;
						}

						case 23:
						{
							result.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(par.readBoolean(messageData)));
							break;
						}

						case 25:
						{
							result.setProperty(KnownPropertyList.LOCATION, par.readString(messageData));
							break;
						}

						case 29:
						{
							// The recipients value is a text block parsed as XML by addRecipients,
							// which appends recipients to this same message.
							addRecipients(par.readString(messageData), result);
							break;
						}

						case 30:
						{
							// The body text replaces any earlier body set on the message.
							result.setBodyContent(par.readString(messageData), 1);
							break;
						}

						default:
							break;
					}
				}
			}
		}
		return result;
	}
	/** 
	 Adds recipients into mapi message
	 @param recipientsText The Recipients text.
	 @param message The MapiMessage to extract recipients into.
	*/
	private void addRecipients(String recipientsText, MapiMessage message)
	{
		// The raw recipients text is placed into a decoded template and read as XML. Only elements
		// at depth 1 that carry at least one attribute become recipients; deeper or attribute-less
		// nodes are skipped.
		String wrappedText = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]
		{
			recipientsText
		});
		XmlReader line = XmlReader.create(new com.aspose.email.internal.io.StringTextReader(wrappedText));
		while (line.read())
		{
			if (line.getNodeType() == 1 && line.getDepth() == 1 && line.getAttributeCount() > 0)
			{
				// Starts from a decoded default type. A type attribute matching code 31 sets
				// another decoded type, and any other value sets an empty type.
				String recipientType = ResourceStringDecoder.decode(new byte[] {});
				String name = null;
				String address = null;
				if (line.moveToAttribute(ResourceStringDecoder.decode(new byte[] {})))
				{
					switch (KEYWORD_TABLE.lookup(line.getValue()))
					{
						case 31:
							recipientType = ResourceStringDecoder.decode(new byte[] {});
							break;

						default:
							recipientType = "";
							break;
					}
				}
				if (line.moveToAttribute(ResourceStringDecoder.decode(new byte[] {})))
				{
					name = line.getValue();
				}
				if (line.moveToAttribute(ResourceStringDecoder.decode(new byte[] {})))
				{
					address = line.getValue();
				}
				// A missing or empty name falls back to the address. When the address is missing
				// too, both stay null.
				if (address != null && StringHelper.isNullOrEmpty(name))
				{
					name = address;
				}
				// The count before adding is passed, so recipients are numbered in reading order:
				// the first gets 0, the second 1, and so on.
				MapiRecipient recipient = new MapiRecipient(address, recipientType, name, -1, message.getRecipients().size(), 1, message.getCodePage());
				message.getRecipients().addMapiRecipient(recipient);
			}
		}
	}
	/** 
	 Returns the parsed appointment
	*/
	protected final Appointment getParsedAppointment()
	{
		// Uses the stored calendar. With the component-list constructor that calendar is null, and
		// the component lists supply the data instead.
		return parseAppointment(calendar);
	}
	/** 
	 Builds MAPI Calendar from Appointment
	*/
	private MapiCalendar buildMapiCalendar()
	{
		// After building the document and message, the appointment identifier's getEWSId() value
		// is stored under OBJECT_URI. loadAppointmentFromMapi reads that same property back.
		MapiMessage message = MapiMessage.fromCalendarItem(getCalendarFromAppointment(), 1, StringHelper.EMPTY);
		message.setProperty(KnownPropertyList.OBJECT_URI, appointment.getUniqueIdentifier().getEWSId());
		return new MapiCalendar(message);
	}
	/** 
	 Wraps around the CalendarDocument
	*/
	private MapiCalendar wrapCalendar()
	{
		// No object URI is added here, because a parsed document has no appointment identifier to
		// copy.
		MapiMessage message = MapiMessage.fromCalendarItem(calendar, 1, StringHelper.EMPTY);
		return new MapiCalendar(message);
	}
	/** 
	 Loads Appointment from MAPI
	*/
	private Appointment loadAppointmentFromMapi()
	{
		// Parses the MAPI calendar's document, then restores the unique identifier from OBJECT_URI
		// when present, matching what buildMapiCalendar writes.
		Appointment app = parseAppointment(mapiCalendar.getCalendar());
		MapiProperty ewsId = mapiCalendar.getProperty(KnownPropertyList.OBJECT_URI);
		if (ewsId != null)
		{
			app.getUniqueIdentifier().setValue((String)ewsId.getValue());
		}
		return app;
	}
	/** 
	 Converts ZonedTime to DateTime object
	 @param dateTime The zoned time.
	 @return The result.
	*/
	private DateTime toDateTime(ZonedTime dateTime)
	{
		// Copies the date value and relabels a UTC stamp as kind 1. A non-UTC time that names a
		// zone is relabelled kind 2 and converted to UTC. The zone is looked up first by id, then
		// by alias. A null property yields a default DateTime.
		DateTime dt = new DateTime();
		if (dateTime != null)
		{
			dateTime.getDateInfo().getValue().CloneTo(dt);
			if (dateTime.isUtc())
			{
				DateTime.specifyKind(dt.Clone(), 1L).CloneTo(dt);
			}
			// A UTC time keeps its value even when a zone is named, because only times not yet of
			// kind 1 are converted.
			if (dateTime.getZone() != null && dt.getKind() != 1L)
			{
				DateTime.specifyKind(dt.Clone(), 2L).CloneTo(dt);
				EntryGroup zone = DefaultSettingsProvider.findTimeZone(dateTime.getZone().getId());
				if (zone == null)
				{
					zone = DefaultSettingsProvider.findTimeZoneByAlias(dateTime.getZone().getId());
				}
				zone.toUtc(dt.Clone()).CloneTo(dt);
			}
		}
		else
		{
			dt = new DateTime();
		}
		return dt;
	}

	// a CREATED line always holds UTC
	private DateTime toDateTime(DateValueProperty dateTime)
	{
		// A missing property or value gives a default DateTime. Otherwise the value is relabelled
		// kind 1, as stated above.
		if (dateTime == null || dateTime.getDateTimeValue() == null)
			return new DateTime();
		return DateTime.specifyKind(dateTime.getDateTimeValue().getDateTime().Clone(), 1L);
	}
	/** 
	 The main parsing method to parse Appointment from CalendarDocument.
	 @param calendar Parsed ICal document object.
	 @return Appointment object parsed from VCALENDAR object.
	*/
	private Appointment parseAppointment(CalendarDocument calendar)
	{
		// The options are stored back into the field, so later reads of loadOptions in this method
		// never see null.
		boolean isNewCalendar = calendar == null;
		AppointmentLoadOptions options = loadOptions != null ? loadOptions : new AppointmentLoadOptions();
		loadOptions = options;
		// Each component list comes from the constructor override, then from the calendar by
		// decoded name, and otherwise is an empty list. So the event check below also covers a
		// null calendar.
		ItemList timeZones = sourceComponents != null ? sourceComponents : (isNewCalendar ? null : calendar.getComponents(ResourceStringDecoder.decode(new byte[] {})));
		timeZones = timeZones != null ? timeZones : new ItemList();
		ItemList events = calendarComponents != null ? calendarComponents : (isNewCalendar ? null : calendar.getComponents(ResourceStringDecoder.decode(new byte[] {})));
		events = events != null ? events : new ItemList();
		// An empty event list throws.
		if (events.size() == 0)
		{
			throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
		}
		// With two events, index 1 picks the second and index 2 throws.
		int ei = (eventIndex != null ? eventIndex.intValue() : loadOptions.getEventIndex());
		if (ei >= events.size())
		{
			throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", Integer.valueOf(ei));
		}
		// The document's method is used only when a calendar exists and no nonzero methodCode was
		// given.
		int method = (calendar != null && this.methodCode == 0 ? CalendarMethodType.toCode(calendar.getMethod()) : this.methodCode);
		Dictionary<String, EntryGroup> zones = new Dictionary<String, EntryGroup>(); 
		// Each zone component is cast to ZoneDescriptor and indexed by its id. Components that
		// EntryGroup.fromComponent cannot convert are skipped; the start and end zone lookups
		// below use this map as a last resort.
		for (ICalComponent component : timeZones)
		{ 
			EntryGroup timeZone = EntryGroup.fromComponent((ZoneDescriptor)component);
			if (timeZone != null)
			{
				zones.addItem(timeZone.getId(), timeZone);
			}	
		}
		// The chosen event supplies every field below. The other events are only scanned later,
		// for occurrences that share its UID.
		MailHeader header = (MailHeader)events.get_Item(ei);
		// A missing UID becomes an empty string, which is then also used to match exception
		// occurrences.
		String uid = header.getUid() != null ? header.getUid().getValue() : StringHelper.EMPTY;
		SecondaryStringSetting location = header.getLocation();
		TextValue summary = header.getSummary();
		StringProperty description = null;
		if (header.getDescription() != null)
		{
			// A decoded substring of the description is replaced with another, and the original
			// line's parameters are kept on the new property.
			String value = StringHelper.replace(header.getDescription().getValue(), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			description = new StringProperty(header.getDescription().getCategories(), value);
		}
		TextProperty2 startDateProp = header.getStart();
		// The end line is fetched by decoded name and cast to EndTimeProperty.
		EndTimeProperty endDateProp = (EndTimeProperty)header.getProperty(ResourceStringDecoder.decode(new byte[] {}));
		DateTime startDate = toDateTime(startDateProp).Clone();
		DateTime endDate = toDateTime(endDateProp).Clone();
		DurationProperty dur = header.getDuration();
		// The duration fills the end only when no end was read and a start exists; for example, a
		// start of 10:00 with a 90-minute duration gives an end of 11:30. An explicit end always
		// wins.
		if (DateTime.op_Equality(endDate, DateTime.MinValue) && DateTime.op_Inequality(startDate, DateTime.MinValue) && dur != null && dur.getSpan() != null)
		{
			dur.getSpan().addTo(startDate.Clone()).CloneTo(endDate);
		}
		// With no zone components, a start of any kind other than 0 relabels both dates as kind 1
		// without changing their values.
		if (zones.size() == 0 && startDate.getKind() != 0L)
		{
			DateTime.specifyKind(startDate.Clone(), 1L).CloneTo(startDate);
			DateTime.specifyKind(endDate.Clone(), 1L).CloneTo(endDate);
		}
		boolean isAllDayEvent = false;
			// An explicit all-day line decides on its own, by comparing its upper-cased value to a
			// decoded constant. Otherwise both the start and the end must carry the same named
			// parameter with a decoded value. A one-sided match stays false.
			ContentLine isAllDayVal = header.getProperty(ResourceStringDecoder.decode(new byte[] {}));
			if ((isAllDayVal != null) && !StringHelper.isNullOrEmpty(isAllDayVal.getValue()))
			{
				isAllDayEvent = ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toUpperInvariant(isAllDayVal.getValue()));
			}
			else if ((startDateProp != null) && (endDateProp != null))
			{
				CalendarProperty startTzId = startDateProp.getParameter(ResourceStringDecoder.decode(new byte[] {}));
				CalendarProperty endTzId = endDateProp.getParameter(ResourceStringDecoder.decode(new byte[] {}));
	
				if ((startTzId != null) &&
							StringHelper.equalsWithComparison(startTzId.getValue(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getComparisonType()) &&
							(endTzId != null) &&
							StringHelper.equalsWithComparison(endTzId.getValue(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getComparisonType()))
				{
					isAllDayEvent = true;
				}
			}
		EntryGroup startTimeZone = null;
		// The start zone is resolved by id, then alias, then the document's own zone map, and a
		// start of kind 0 is relabelled kind 2. Without a zone parameter, a non-UTC start uses the
		// local zone, while a UTC start leaves the zone null.
		CalendarProperty startTimeZoneProperty = startDateProp != null ? startDateProp.getParameter(ResourceStringDecoder.decode(new byte[] {})) : null;
		if (startTimeZoneProperty != null)
		{
			EntryGroup timeZone = DefaultSettingsProvider.findTimeZone(startTimeZoneProperty.getValue());
			if (timeZone == null)
			{
				timeZone = DefaultSettingsProvider.findTimeZoneByAlias(startTimeZoneProperty.getValue());
			}
			startTimeZone = timeZone != null ? timeZone : zones.get_Item(startTimeZoneProperty.getValue());
			if (startDate.getKind() == 0L)
			{
				DateTime.specifyKind(startDate.Clone(), 2L).CloneTo(startDate);
			}
		}
		else if (startDate.getKind() != 1L)
		{
			startTimeZone = DefaultSettingsProvider.getLocalTimeZone();
		}
		EntryGroup endTimeZone = null;
		// The end zone is resolved by the same rules as the start zone, from the end line's own
		// parameter.
		CalendarProperty endTimeZoneProperty = endDateProp != null ? endDateProp.getParameter(ResourceStringDecoder.decode(new byte[] {})) : null;
		if (endTimeZoneProperty != null)
		{
			EntryGroup timeZone = DefaultSettingsProvider.findTimeZone(endTimeZoneProperty.getValue());
			if (timeZone == null)
			{
				timeZone = DefaultSettingsProvider.findTimeZoneByAlias(endTimeZoneProperty.getValue());
			}
			endTimeZone = timeZone != null ? timeZone : zones.get_Item(endTimeZoneProperty.getValue());
			if (endDate.getKind() == 0L)
			{
				DateTime.specifyKind(endDate.Clone(), 2L).CloneTo(endDate);
			}
		}
		else if (endDate.getKind() != 1L)
		{
			endTimeZone = DefaultSettingsProvider.getLocalTimeZone();
		}
		// When ApplyLocalTZ is set, each non-UTC date is first converted to UTC by its zone, or by
		// the local zone when none was found. Both dates then go from UTC into the local zone. For
		// example, 09:00 in a +02:00 zone on a +00:00 machine becomes 07:00 UTC, then 07:00 local.
		if (loadOptions.getApplyLocalTZ())
		{
			if (startDate.getKind() != 1L)
			{
				DateTime.specifyKind(startDate.Clone(), 2L).CloneTo(startDate);
				(startTimeZone != null ? startTimeZone : DefaultSettingsProvider.getLocalTimeZone()).toUtc(startDate.Clone()).CloneTo(startDate);
			}
			if (endDate.getKind() != 1L)
			{
				DateTime.specifyKind(endDate.Clone(), 2L).CloneTo(endDate);
				(endTimeZone != null ? endTimeZone : DefaultSettingsProvider.getLocalTimeZone()).toUtc(endDate.Clone()).CloneTo(endDate);
			}
			// Both zone fields become the local zone, so the appointment and any zone components
			// built from it later refer to local time.
			endTimeZone = startTimeZone = DefaultSettingsProvider.getLocalTimeZone();
			startTimeZone.fromUtc(startDate.Clone()).CloneTo(startDate);
			endTimeZone.fromUtc(endDate.Clone()).CloneTo(endDate);
		}
		MailAddress organizer = null;
		if (header.getOrganizer() != null)
		{
			CalendarProperty organizerTimeZone = header.getOrganizer().getParameter("");
			// A decoded prefix is removed from the organizer value before the address check.
			String organizerValue = StringHelper.replace(header.getOrganizer().getValue(), ResourceStringDecoder.decode(new byte[] {}), "");
			// if value is valid smtp address
			if (AddressValidator.isValid(organizerValue))
			{
				if (loadOptions.getIgnoreSmtpAddressCheck())
				{
					if (organizerTimeZone != null && !StringHelper.areEqual(organizerTimeZone.getValue(), organizerValue))
					{
						organizer = MailAddress.createUncheckedWithName(organizerValue, organizerTimeZone.getValue());
					}
					else
					{
						organizer = MailAddress.createUnchecked(organizerValue);
					}
				}
				else
				{
					if (organizerTimeZone != null && !StringHelper.areEqual(organizerTimeZone.getValue(), organizerValue))
					{
						organizer = new MailAddress(organizerValue, organizerTimeZone.getValue());
					}
					else
					{
						organizer = new MailAddress(organizerValue);
					}
				}
			}
			else
			{
				// An invalid address yields an organizer only when the parameter has a non-empty
				// value, kept as the display name of an anonymous address. Otherwise the organizer
				// stays null.
				if (organizerTimeZone != null && !StringHelper.isNullOrEmpty(organizerTimeZone.getValue()))
				{
					// Keeps the parameter value as the display name of an anonymous address
					organizer = new MailAddress(StringHelper.EMPTY, organizerTimeZone.getValue(), true);
				}
			}
		}
		// Each attendee line becomes one address. A role parameter matching a decoded value puts
		// it among optional attendees; any other role, or none, makes it required.
		Iterable<ContentLine> attendees = (Iterable<ContentLine>)header.getProperties(ResourceStringDecoder.decode(new byte[] {}));
		MailAddressCollection requiredAttendees = new MailAddressCollection();
		MailAddressCollection optionalAttendees = new MailAddressCollection();
		if (attendees != null)
		{
			for (ContentLine attendee : attendees)
			{ 
				CalendarProperty attendeeTimeZone = attendee.getParameter("");
				// Two decoded substrings are removed from the attendee value. Unlike the
				// organizer, no validity check is made before building the address.
				String value = StringHelper.replace(StringHelper.replace(attendee.getValue(), ResourceStringDecoder.decode(new byte[] {}), ""), ResourceStringDecoder.decode(new byte[] {}), "");
				CalendarProperty roleProp = attendee.getParameter(ResourceStringDecoder.decode(new byte[] {}));
				MailAddress addr = null;
				if (loadOptions.getIgnoreSmtpAddressCheck())
				{
					if (attendeeTimeZone != null && !StringHelper.areEqual(attendeeTimeZone.getValue(), value))
					{
						addr = MailAddress.createUncheckedWithName(value, attendeeTimeZone.getValue());
					}
					else
					{
						addr = MailAddress.createUnchecked(value);
					}
				}
				else
				{
					if (attendeeTimeZone != null && !StringHelper.areEqual(attendeeTimeZone.getValue(), value))
					{
						addr = new MailAddress(value, attendeeTimeZone.getValue());
					}
					else
					{
						addr = new MailAddress(value);
					}
				}
				// Every parameter of the line is copied onto the address, so buildCalendar can
				// write it back. Appointments loaded this way skip the default attendee parameters
				// there.
				for (CalendarProperty parameter : attendee.getCategories().getItems())
				{ 
					addr.getProperties().add(parameter);
				}	
				MailAddressCollection collection = (roleProp != null && ResourceStringDecoder.decode(new byte[] {}).equals(roleProp.getValue())) ? optionalAttendees : requiredAttendees;
				collection.addMailAddress(addr);
			}	
		}
		// A missing rule line, or a line that is not a RecurrenceRuleWrapper, selects the
		// constructor without a recurrence pattern.
		RecurrenceRuleWrapper rule = TypeCast.safeCast(header.getProperty(ResourceStringDecoder.decode(new byte[] {})), RecurrenceRuleWrapper.class);
		Appointment appointment = rule == null ? new Appointment(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, requiredAttendees, uid) : new Appointment(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, requiredAttendees, uid, RecurrenceRuleWrapper.toPattern(rule)); 
		// Marks the appointment as parsed, which stops buildCalendar from adding default
		// parameters to attendees that have none.
		appointment.loadedFromCalendar = true;
		List<MailHeader> exceptions = new List<MailHeader>();
		// Collects every event, including the chosen one, that has a non-empty recurrence id and
		// the same UID. buildCalendar writes these after the main event.
		Iterator eventIterator = events.iterator(); 
		while (eventIterator.hasNext()) 
		{ 
			MailHeader item = (MailHeader)(ICalComponent)eventIterator.next(); 
			HeaderValueProperty recurrence = item.getRecurrenceId();
			if (recurrence != null && !StringHelper.isNullOrEmpty(recurrence.getValue()) && item.getUid() != null && StringHelper.areEqual(item.getUid().getValue(), uid))
			{
				exceptions.addItem(item);
			}	
		}
		appointment.headers = exceptions;
		// Every date on every exclusion-date line is appended to dateItems. buildCalendar later
		// writes one line per date, so grouping on several lines is not kept.
		Iterable dateTimes = header.getProperties(ContentLine.EXCEPTION_DATES);
		if (dateTimes != null)
		{
			Iterator lineIterator = dateTimes.iterator(); 
			while (lineIterator.hasNext()) 
			{ 
				ContentLine line = (ContentLine)lineIterator.next(); 
				Iterator dateIterator = ((ExceptionDateProperty)line).getDates().iterator(); 
				while (dateIterator.hasNext()) 
				{ 
					TimestampProperty timestamp = (TimestampProperty)dateIterator.next();
					appointment.dateItems.addItem(timestamp.getValue().Clone());
				}	
			}	
		}
			// Each value of the completed line is kept in stringItems, which buildCalendar writes
			// back as a single multi-value line.
			MultiValueHeader completedLine = TypeCast.safeCast(header.getProperty(ContentLine.COMPLETED), MultiValueHeader.class);
			if (completedLine != null)
			{
				for (String str : completedLine.getValues().getItems())
				{ 
					appointment.stringItems.addItem(str);
				}	
			}
		// The time-stamp line is cast to AlarmProperty. When it is missing, the timestamp is
		// MinValue, and buildCalendar then writes the current UTC time instead.
		AlarmProperty alarm = (AlarmProperty)header.getProperty(ContentLine.TIME_STAMP);
		DateTime alarmDate = DateTime.MinValue;
		if (alarm != null)
		{
			alarmDate = alarm.getDateInfo().getValue();
		}
		alarmDate.CloneTo(appointment.timestamp);
		ContentLine busyStatus = header.getProperty(ContentLine.BUSY_STATUS);
		// A one-element array serves as the out value for tryParse. When the line is missing, the
		// appointment's current value is written back unchanged. The text is stored only after a
		// successful parse.
		int[] parsedValue = new int[]
		{
			appointment.busyStatusValue
		};
		boolean isParsed = busyStatus != null && IntParser.tryParse(busyStatus.getValue(), parsedValue);
		appointment.busyStatusValue = parsedValue[0];
		if (isParsed)
		{
			appointment.busyStatusText = busyStatus.getValue();
		}
		ContentLine htmlDesc = header.getProperty(ContentLine.HTML_DESCRIPTION);
		if (htmlDesc != null && !StringHelper.isNullOrEmpty(htmlDesc.getValue()))
		{
			appointment.setDescriptionHtml(true);
			appointment.htmlDescription = htmlDesc.getValue();
		}
		// The MS busy status line maps keyword codes 32, 33, 34 and 35 to 0, 1, 2 and 3; an absent
		// line leaves -1. Any other value throws, so one unexpected keyword stops the whole parse.
		int microsoftBusyStatus = -1;
		ContentLine line = header.getProperty(ContentLine.MS_BUSY_STATUS);
		if (line != null && !StringHelper.isNullOrEmpty(line.getValue()))
		{
			switch (KEYWORD_TABLE.lookup(StringHelper.toLowerInvariant(line.getValue())))
			{
				case 32:
					microsoftBusyStatus = 0;
					break;

				case 33:
					microsoftBusyStatus = 1;
					break;

				case 34:
					microsoftBusyStatus = 2;
					break;

				case 35:
					microsoftBusyStatus = 3;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", line.getValue());
			}
		}
		appointment.setMicrosoftBusyStatus(microsoftBusyStatus);
		// The intended status uses the same four codes and the same mapping as the busy status.
		int microsoftIntendedStatus = -1;
		line = header.getProperty(ContentLine.MS_INTENDED_STATUS);
		if (line != null && !StringHelper.isNullOrEmpty(line.getValue()))
		{
			switch (KEYWORD_TABLE.lookup(StringHelper.toLowerInvariant(line.getValue())))
			{
				case 32:
					microsoftIntendedStatus = 0;
					break;

				case 33:
					microsoftIntendedStatus = 1;
					break;

				case 34:
					microsoftIntendedStatus = 2;
					break;

				case 35:
					microsoftIntendedStatus = 3;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", line.getValue());
			}
		}
		appointment.setMicrosoftIntendedStatus(microsoftIntendedStatus);
		line = header.getProperty(ContentLine.TRANSPARENCY);
		// Keyword code 36 gives transparency 2 and code 37 gives 0; an absent line leaves -1.
		// buildCalendar maps 2 and 0 back to the two TransparencyProperty values.
		int transparency = -1;
		if (line != null && !StringHelper.isNullOrEmpty(line.getValue()))
		{
			switch (KEYWORD_TABLE.lookup(StringHelper.toLowerInvariant(line.getValue())))
			{
				case 36:
					transparency = 2;
					break;

				case 37:
					transparency = 0;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", line.getValue());
			}
		}
		appointment.setTransparency(transparency);
		line = header.getProperty(ContentLine.STATUS);
		// Keyword codes 33, 38 and 39 give status 1, 0 and 2; an absent line leaves -1 and any
		// other value throws.
		int itemStatus = -1;
		if (line != null && !StringHelper.isNullOrEmpty(line.getValue()))
		{
			switch (KEYWORD_TABLE.lookup(StringHelper.toLowerInvariant(line.getValue())))
			{
				case 33:
					itemStatus = 1;
					break;

				case 38:
					itemStatus = 0;
					break;

				case 39:
					itemStatus = 2;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", line.getValue());
			}
		}
		appointment.setStatus(itemStatus);
		if (isAllDayEvent)
		{
			// Bit 1 marks the all-day case; buildCalendar tests the same bit to write dates
			// without zone parameters.
			appointment.setFlags(1);
		}
		if (optionalAttendees.size() != 0)
		{
			// The optional list is set only when it has entries, so an appointment without
			// optional attendees keeps its own default.
			appointment.optionalAttendees = optionalAttendees;
		}
		// Set the time zones
		if (startTimeZone != null)
		{
			// A null zone, which happens for UTC dates without a zone parameter, leaves the
			// appointment's zone unset.
			appointment.setStartZone(startTimeZone);
		}
		if (endTimeZone != null)
		{
			appointment.setEndZone(endTimeZone);
		}
		// Holds the method code chosen above, either from the document or from the constructor.
		appointment.methodType = method;
		// Each alarm subcomponent of the event becomes one reminder, in document order.
		Iterator alarmIterator = header.getAlarms().iterator(); 
		while (alarmIterator.hasNext()) 
		{ 
			SimpleComponent simpleComponent = (SimpleComponent)(ICalComponent)alarmIterator.next();
			appointment.getReminders().addItem(new AppointmentReminder(simpleComponent));
		}	
		// Lines whose conversion to Attachment returns null are skipped.
		Iterator attachmentIterator = header.getProperties(ResourceStringDecoder.decode(new byte[] {})).iterator(); 
		while (attachmentIterator.hasNext()) 
		{ 
			AttachmentHeaderField attachmentField = (AttachmentHeaderField)(ContentLine)attachmentIterator.next();
			Attachment attachment = attachmentField.toAttachment();
			if (attachment != null)
			{
				appointment.getAttachments().addItem(attachment);
			}	
		}
		// Uses the DateValueProperty overload, so created and modified times are always of kind 1,
		// or default when missing.
		appointment.setCreatedTime(toDateTime(header.getCreated()).Clone());
		appointment.setLastModifiedTime(toDateTime(header.getLastModified()).Clone());
		return appointment;
	}
	/** 
	 Returns the calendar from MAPI
	*/
	private CalendarDocument getCalendarFromMapi()
	{
		return mapiCalendar.getCalendar();
	}
	/** 
	 Returns the calendar from instance of Appointment
	*/
	private CalendarDocument getCalendarFromAppointment()
	{
		return buildCalendar(appointment);
	}
	/** 
	 Builds parsed calendar from Appointment class.
	 @param appointment The Appointment instance to build the result document from.
	 @return The parsed calendar document structure.
	*/
	private CalendarDocument buildCalendar(Appointment appointment)
	{
		// Content lines are added in a fixed order, and the same collection becomes the main event
		// once all lines are in.
		ContentLineCollection header = new ContentLineCollection();
		// All completed values go into one multi-value line.
		if (appointment.stringItems.size() > 0)
		{
			StringList completedDates = new StringList();
			Iterator dateIterator = appointment.stringItems.iterator(); 
			while (dateIterator.hasNext()) 
			{ 
				String dateComplete = (String)dateIterator.next();
				completedDates.add(dateComplete);
			}	
			header.add(new MultiValueHeader(completedDates));
		}
		if (appointment.getOrganizer() != null)
		{
			// The display name, or the address when there is none, becomes the line's name
			// parameter. The address itself is formatted into the value by a decoded template.
			OrganizerProperty organizer = new OrganizerProperty();
			String cal = appointment.getOrganizer().getAddress();
			if (!StringHelper.isNullOrEmpty(appointment.getOrganizer().getDisplayName()))
			{
				cal = appointment.getOrganizer().getDisplayName();
			}
			organizer.getCategories().add(new AddressValue(cal));
			organizer.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]
			{
				appointment.getOrganizer().getAddress()
			}));
			header.add(organizer);
		}
		if (appointment.getAttendees() != null)
		{
			for (MailAddress addr : appointment.getAttendees())
			{ 
				CalendarPropertyList attendee = new CalendarPropertyList();
				// Three default parameters are added only for appointments not parsed from a
				// calendar whose address has no stored parameters. Parsed appointments rely on the
				// parameters copied during parsing.
				if (!appointment.loadedFromCalendar && addr.getProperties().getCount() == 0)
				{
					attendee.add(ShortValueType.second);
					attendee.add(GenericCalendarProperty.first);
					attendee.add(SharedCalendarProperty.first);
				}
				Iterator parameterIterator = addr.getProperties().getItems().iterator(); 
				while (parameterIterator.hasNext()) 
				{ 
					CalendarProperty param = (CalendarProperty)parameterIterator.next();
					attendee.add(param);
				}	
				// addFirst puts the name parameter ahead of the defaults and stored parameters. It
				// uses the display name when non-empty, else the address.
				attendee.addFirst((addr.getDisplayName().length() > 0) ? new AddressValue(addr.getDisplayName()) : new AddressValue(addr.getAddress()));
				header.add(new EncodedWordHeaderField(attendee, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]
				{
					addr.getAddress()
				})));
			}	
		}
		// Optional attendees always get two fixed parameters and a name. Unlike required
		// attendees, no stored parameters are copied.
		if (appointment.getOptionalAttendees() != null)
		{
			for (MailAddress addr : appointment.getOptionalAttendees())
			{ 
				CalendarPropertyList attendee = new CalendarPropertyList();
				attendee.add(ShortValueType.third);
				attendee.add(SharedCalendarProperty.first);
				attendee.add(StringHelper.isNullOrEmpty(addr.getDisplayName()) ? new AddressValue(addr.getAddress()) : new AddressValue(addr.getDisplayName()));
				header.add(new EncodedWordHeaderField(attendee, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]
				{
					addr.getAddress()
				})));
			}	
		}
		// Description and summary lines are added even when their values are empty.
		header.add(new StringProperty(appointment.getDescription()));
		header.add(new TextValue(appointment.getSummary()));
		// All-day events get a marker line, and their dates are set only through timestamps, with
		// no zone parameter. Other events run through applyTimeZone, which adds the zone id only
		// to non-UTC dates.
		if ((appointment.getFlags() & 1) == 1)
		{
			header.add(new StringFieldA(ResourceStringDecoder.decode(new byte[] {})));
			TextProperty2 startDate = new TextProperty2();
			startDate.setTimestamp(new TimestampProperty(appointment.getStart().Clone()));
			header.add(startDate);
			EndTimeProperty endDate = new EndTimeProperty();
			endDate.setTimestamp(new TimestampProperty(appointment.getEnd().Clone()));
			header.add(endDate);
		}
		else
		{
			TextProperty2 startDate = new TextProperty2(appointment.getStart().Clone());
			header.add(applyTimeZone(startDate, appointment.getStartZone()));
			EndTimeProperty endDate = new EndTimeProperty(appointment.getEnd().Clone());
			header.add(applyTimeZone(endDate, appointment.getEndZone()));
		}
		// A MinValue creation time is treated as unset and written nowhere. A kind-1 time is
		// flagged as UTC on the property.
		if (DateTime.op_Inequality(appointment.getCreated(), DateTime.MinValue))
		{
			DateTimeProperty created = null;
			if (appointment.getCreated().getKind() == 1L)
			{
				created = new DateTimeProperty(appointment.getCreated().Clone(), true);
			}
			else
			{
				created = new DateTimeProperty(appointment.getCreated().Clone(), false);
			}
			header.add(new CreatedProperty(created));
		}
		// The expiration is written the same way as the creation time: MinValue is skipped and
		// kind 1 is flagged as UTC.
		if (DateTime.op_Inequality(appointment.getExpiration(), DateTime.MinValue))
		{
			DateTimeProperty expirationDate = null;
			if (appointment.getExpiration().getKind() == 1L)
			{
				expirationDate = new DateTimeProperty(appointment.getExpiration().Clone(), true);
			}
			else
			{
				expirationDate = new DateTimeProperty(appointment.getExpiration().Clone(), false);
			}
			header.add(new ExpiryProperty(expirationDate));
		}
		// A missing unique id is replaced with a new GUID stored on the appointment, so later
		// builds of the same appointment reuse it.
		if (appointment.getUniqueId() == null)
		{
			appointment.setUniqueId(Guid.newGuid().toString());
		}
		header.add(new UidProperty(appointment.getUniqueId()));
		header.add(TextHeader.DEFAULT);
		// Values 0 and 1 map to the first and second FlagStringEntryA values, while 2 maps to
		// fourth and 3 to third. Parsing must use the inverse order, and any value outside 0..3
		// other than -1 throws.
		if (appointment.getMicrosoftBusyStatus() != -1)
		{
			FlagStringEntryA busyStatus = null;
			switch (appointment.getMicrosoftBusyStatus())
			{
				case 0:
					busyStatus = FlagStringEntryA.first;
					break;

				case 1:
					busyStatus = FlagStringEntryA.second;
					break;

				case 2:
					busyStatus = FlagStringEntryA.fourth;
					break;

				case 3:
					busyStatus = FlagStringEntryA.third;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftBusyStatus());
			}
			header.add(busyStatus);
		}
		// The intended status is written with the same 0..3 mapping as the busy status, using
		// FlagStringEntryB.
		if (appointment.getMicrosoftIntendedStatus() != -1)
		{
			FlagStringEntryB intendedStatus = null;
			switch (appointment.getMicrosoftIntendedStatus())
			{
				case 0:
					intendedStatus = FlagStringEntryB.first;
					break;

				case 1:
					intendedStatus = FlagStringEntryB.second;
					break;

				case 2:
					intendedStatus = FlagStringEntryB.fourth;
					break;

				case 3:
					intendedStatus = FlagStringEntryB.third;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftIntendedStatus());
			}
			header.add(intendedStatus);
		}
		header.add(new VersionProperty(5));
		// An unset timestamp is replaced with the current UTC time, so an appointment built twice
		// may carry two different stamps.
		DateTime lastModified = ((DateTime.op_Equality(appointment.timestamp, DateTime.MinValue)) ? (DateTime.getNow().toUniversalTime()) : (appointment.timestamp)).Clone();
		header.add(new AlarmProperty(lastModified.Clone()));
		// Only values 2 and 0 are accepted; parseAppointment produces exactly these two, or -1.
		if (appointment.getTransparency() != -1)
		{
			TransparencyProperty transparency = null;
			switch (appointment.getTransparency())
			{
				case 2:
					transparency = TransparencyProperty.first;
					break;

				case 0:
					transparency = TransparencyProperty.second;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getTransparency());
			}
			header.add(transparency);
		}
		// Status 0, 1 and 2 map to the third, first and second StatusProperty values, the inverse
		// of the parse mapping.
		if (appointment.getStatus() != -1)
		{
			StatusProperty status = null;
			switch (appointment.getStatus())
			{
				case 0:
					status = StatusProperty.third;
					break;

				case 1:
					status = StatusProperty.first;
					break;

				case 2:
					status = StatusProperty.second;
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getStatus());
			}
			header.add(status);
		}
		header.add(new IntegerHeaderValue(sequenceNumber));
		SecondaryStringSetting location = new SecondaryStringSetting(appointment.getLocation());
		header.add(location);
		// No rule line is added when convertRecurrence returns null.
		RecurrenceRuleWrapper rule = convertRecurrence(appointment.getRecurrence());
		if (rule != null)
		{
			header.add(rule);
		}
		// The HTML description is written as a separate line with one decoded parameter, only when
		// non-empty.
		if (!StringHelper.isNullOrEmpty(appointment.htmlDescription))
		{
			CalendarPropertyList attendee = new CalendarPropertyList();
			attendee.add(new StringIdentifier(ResourceStringDecoder.decode(new byte[] {})));
			PlainTextSpan htmlDescription = new PlainTextSpan(attendee, appointment.htmlDescription);
			header.add(htmlDescription);
		}
		// Attachments whose storage form is null are left out of the document.
		Iterator attachmentIterator = appointment.getAttachments().iterator(); 
		while (attachmentIterator.hasNext()) 
		{ 
			Attachment attachment = (Attachment)attachmentIterator.next();
			AttachmentHeaderField attachmentContentLine = attachment.toStorageAttachment();
			if (attachmentContentLine != null)
			{
				header.add(attachmentContentLine);
			}
		}
		// Each exclusion date gets its own line, so three dates give three lines.
		for (DateTime exdate : appointment.dateItems)
		{ 
			ExceptionDateList dates = new ExceptionDateList();
			dates.add(new TimestampProperty(exdate.Clone()));
			header.add(new ExceptionDateProperty(dates));
		}	
		ContentLineCollection calendarSection = new ContentLineCollection();
		// The calendar section holds the method, the converter's uniqueId as a version property,
		// and a default grouped value.
		CalendarMethodType prop = CalendarMethodType.fromCode(methodCode);
		if (prop == null)
		{
			prop = CalendarMethodType.TYPE_2;
		}
		calendarSection.add(prop);
		calendarSection.add(new VersionProperty2(uniqueId));
		calendarSection.add(VCardGroupedValue.DEFAULT_VALUE);
		ItemList calendarComponentList = new ItemList();
		// A zone component for the start is emitted only when the start zone id is set and the
		// start is not MinValue.
		if (appointment.getStartTimeZone() != null)
		{
			if (DateTime.op_Inequality(appointment.getStart(), DateTime.MinValue))
			{
				ZoneDescriptor tz = createTimeZoneComponent(appointment.getStartZone(), appointment.getStart().Clone());
				calendarComponentList.addItem(tz);
			}
		}
		// A second zone component is added only when the end zone id is set and differs from the
		// start zone id, so one shared zone is written once.
		if ((appointment.getStartTimeZone() != null) && (appointment.getEndTimeZone() != null) && !StringHelper.areEqual(appointment.getStartTimeZone(), appointment.getEndTimeZone()))
		{
			if (DateTime.op_Inequality(appointment.getEnd(), DateTime.MinValue))
			{
				ZoneDescriptor endTZ = createTimeZoneComponent(appointment.getEndZone(), appointment.getEnd().Clone());
				calendarComponentList.addItem(endTZ);
			}
		}
		// Each reminder is turned back into an alarm subcomponent of the main event.
		ItemList reminderList = new ItemList();
		Iterator reminderIterator = appointment.getReminders().iterator(); 
		while (reminderIterator.hasNext()) 
		{ 
			AppointmentReminder reminder = (AppointmentReminder)reminderIterator.next();
			SimpleComponent simpleComponent = reminder.toComponent();
			reminderList.addItem(simpleComponent);
		}	
		// The main event follows the zone components, and parsed exception occurrences come after
		// it.
		MailHeader firstEvent = new MailHeader(header, reminderList);
		calendarComponentList.addItem(firstEvent);
		if (appointment.headers != null)
		{
			for (MailHeader sourceOccurrence : appointment.headers)
			{ 
				// The stored occurrence components are changed in place by the zone helpers before
				// being added. The recurrence id gets the start zone's id string.
				applyTimeZone(sourceOccurrence.getStart(), appointment.getStartZone());
				applyTimeZone(sourceOccurrence.getRecurrenceId(), appointment.getStartTimeZone());
				applyTimeZone(sourceOccurrence.getEnd(), appointment.getEndZone());
				calendarComponentList.addItem(sourceOccurrence);
			}	
		}
		CalendarDocument cal = new CalendarDocument(calendarSection, calendarComponentList);
		// The whole document text is written to the debug log on every build.
		com.aspose.email.internal.diagnostics.DebugLog.write(cal.toString());
		return cal;
	}
	/** 
	 Adds the time zone parameter to the start or end date of an event
	 @param zonedTime The start or end date of event.
	 @param destTimeZone The target time zone.
	*/
	private ZonedTime applyTimeZone(ZonedTime zonedTime, EntryGroup destTimeZone)
	{
		// A zone id parameter is added only for non-UTC dates when a zone is given. A kind-1 date
		// or a null zone leaves the parameters unchanged. The date is set again from its own value
		// in every case.
		DateTime dt = zonedTime.getDateInfo().getValue().Clone();
		if (dt.getKind() != 1L && destTimeZone != null)
		{
			zonedTime.getCategories().add(new FlaggedName(destTimeZone.getId()));
		}
		zonedTime.setDateTime(dt.Clone());
		return zonedTime;
	}

	// the recurrence id keeps its zone on its date value
	private DateValueProperty applyTimeZone(DateValueProperty dateValue, String destTimeZoneId)
	{
		// The zone reference is set on the date value itself, and only for non-UTC values with a
		// non-empty id.
		if (!dateValue.isUtc() && !StringHelper.isNullOrEmpty(destTimeZoneId))
		{
			dateValue.setTimeZone(new TimeZoneRef(destTimeZoneId));
		}
		return dateValue;
	}
	/** 
	 Creates stub time zone entry
	 @param timeZone The time zone group.
	 @param dateTime The time to get zone offsets.
	 @return The zone descriptor instance.
	*/
	static ZoneDescriptor createTimeZoneComponent(EntryGroup timeZone, DateTime dateTime)
	{
		// The dateTime is a clone from each caller, so relabelling kind 0 as kind 2 affects only
		// this local copy.
		if (dateTime.getKind() == 0L)
		{
			DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
		}
		// The UTC instant selects which offsets and rule of the zone are in force.
		DateTime dt = timeZone.toUtc(dateTime.Clone());
		DateTime dtUtc = dt.Clone();
		EntryGroup.ZoneOffsets zoneOffsets = timeZone.getOffsets(dtUtc.Clone()).getValue();
		TimeSpan offsetTime = zoneOffsets.offsetInfo.getUtcOffset().Clone();
		String tzidValue = ResourceStringDecoder.decode(new byte[] {});
		// The UTC offset's sign and two-digit hours fill a decoded template, and the result is
		// parsed into candidate zone components. For example, −5:00 gives "-05", and +5:30 gives
		// "+05", because minutes are dropped here.
		ItemList filtered = ItemListBuilder.parse((TimeSpan.op_LessThan(offsetTime, TimeSpan.Zero)) ? (StringHelper.format(tzidValue, new Object[]
		{
			StringHelper.concat(new String[]
			{
				"-", IntParser.format(offsetTime.negate().getHours(), "00")
			})
		})) : (StringHelper.format(tzidValue, new Object[]
		{
			StringHelper.concat(new String[]
			{
				"+", IntParser.format(offsetTime.getHours(), "00")
			})
		})));
		// The first candidate whose id equals the zone id is returned as is. Otherwise a candidate
		// whose id resolves, through findTimeZone or lookupTimeZone, to the same zone is returned
		// with its id renamed to the zone id.
		for (int i = 0; i < filtered.size(); i++)
		{
			ZoneDescriptor value = (ZoneDescriptor)filtered.get_Item(i);
			String tzId = value.getTzId().getValue();
			if (StringHelper.areEqual(timeZone.getId(), tzId))
			{
				return value;
			}
			EntryGroup wellKnownTimeZone = DefaultSettingsProvider.findTimeZone(tzId);
			if (wellKnownTimeZone == null)
			{
				wellKnownTimeZone = DefaultSettingsProvider.lookupTimeZone(tzId, false);
			}
			if (wellKnownTimeZone != null && (StringHelper.areEqual(wellKnownTimeZone.getId(), timeZone.getId())))
			{
				if (!StringHelper.areEqual(value.getTzId().getValue(), timeZone.getId()))
				{
					value.getTzId().setValue(timeZone.getId());
				}
				return value;
			}
		}
		// With no match, a two-section component is built from the zone's own offsets and
		// transition dates.
		ContentLineCollection standardTimeZone = new ContentLineCollection();
		ContentLineCollection daylightTimeTimeZone = new ContentLineCollection();
		TimeSpan tsStd = zoneOffsets.offsetInfo.getUtcOffset().Clone();
		// The daylight offset is the standard offset plus the daylight delta; for example, +01:00
		// with a one-hour delta gives +02:00.
		TimeSpan tsDst = (TimeSpan.op_Addition(zoneOffsets.offsetInfo.getUtcOffset(), zoneOffsets.daylightDelta)).Clone();
		EntryGroup.TransitionDates transition = timeZone.getTransitions(zoneOffsets.getRule(), dtUtc.Clone()).getValue();
		// A missing transition date becomes 1601-01-01 00:00, so each section still has a start
		// line.
		DateTime ts = ((DateTime.op_Equality(transition.daylightStart, DateTime.MinValue)) ? (new DateTime(1601, 1, 1, 0, 0, 0)) : (transition.daylightStart)).Clone();
		daylightTimeTimeZone.add(new TextProperty2(ts.toString(ResourceStringDecoder.decode(new byte[] {}))));
		ts = ((DateTime.op_Equality(transition.standardStart, DateTime.MinValue)) ? (new DateTime(1601, 1, 1, 0, 0, 0)) : (transition.standardStart)).Clone();
		standardTimeZone.add(new TextProperty2(ts.toString(ResourceStringDecoder.decode(new byte[] {}))));
		// The standard section gets the daylight offset, then the standard offset. The daylight
		// section gets the same pair in reverse, each written by formatOffset.
		standardTimeZone.add(new TypeProperty(formatOffset(tsDst.Clone())));
		standardTimeZone.add(new ClassProperty(formatOffset(tsStd.Clone())));
		daylightTimeTimeZone.add(new TypeProperty(formatOffset(tsStd.Clone())));
		daylightTimeTimeZone.add(new ClassProperty(formatOffset(tsDst.Clone())));
		StandardTimeProperty standardTime = new StandardTimeProperty(standardTimeZone);
		TypedSettings daylightTime = new TypedSettings(daylightTimeTimeZone);
		ContentLineCollection zoneProperties = new ContentLineCollection();
		zoneProperties.add(new ZoneName(timeZone.getId()));
		ItemList sections = new ItemList();
		sections.addItem(standardTime);
		sections.addItem(daylightTime);
		return new ZoneDescriptor(zoneProperties, sections);
	}
	/** 
	 Converts specified time span value into a signed hours and minutes string.
	 @param time The time span value to format.
	 @return The result string.
	*/
	private static String formatOffset(TimeSpan time)
	{
		// Builds sign, two-digit hours and two-digit minutes; for example, −5:30 gives "-0530" and
		// +1:00 gives "+0100". Callers pass clones, so the in-place negation does not reach their
		// values.
		if (TimeSpan.op_LessThan(time, TimeSpan.Zero))
		{
			time.negate().CloneTo(time);
			return StringHelper.concat(new String[]
			{
				"-", IntParser.format(time.getHours(), "00"), IntParser.format(time.getMinutes(), "00")
			});
		}
		else
		{
			return StringHelper.concat(new String[]
			{
				"+", IntParser.format(time.getHours(), "00"), IntParser.format(time.getMinutes(), "00")
			});
		}
	}

	/**
	 * Maps strings to the numeric codes that the switches in buildMapiMessage, addRecipients and
	 * parseAppointment test. The case numbers used there must match the codes this table returns.
	 */
	private static final ExtensionTable KEYWORD_TABLE = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}), "0", ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}));
}
