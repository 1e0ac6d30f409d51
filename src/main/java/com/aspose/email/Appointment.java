package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.lang.DefaultEncodingInfo;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 <p>Represents ICS appoitment.</p>
*/
public class Appointment
{
	private DateTime createdTime = new DateTime();

	private DateTime lastModifiedTime = new DateTime();

	private SecondaryStringSetting location = new SecondaryStringSetting();
	private TextValue summary = new TextValue();
	private StringProperty description = new StringProperty();
	private boolean descriptionHtml;

	final List<String> stringItems = new List<String>();
	final List<DateTime> dateItems = new List<DateTime>();

	private DateTime startTime = new DateTime();
	private DateTime endTime = new DateTime();
	DateTime timestamp = new DateTime();
	private MailAddressCollection attendees;

	MailAddressCollection optionalAttendees = new MailAddressCollection();

	private MailAddress organizer;
	String sequenceId;
	private RecurrencePattern recurrence;

	private int zoneIndex;

	int methodType; // iCalendar method type

	private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
	private final AttachmentCollection attachments = new AttachmentCollection();

	private int flags;

	private final Dictionary<String, EntryGroup> zones = new Dictionary<String, EntryGroup>();
	private String startTimeZone;
	private String endTimeZone;

	private int microsoftBusyStatus = -1;
	private int microsoftIntendedStatus = -1;
	private int transparency = 2;
	private int status = 1;

	String plainDescription;

	/** 
	 Another sequence number representation.
	*/
	int sequenceNumber;

	boolean dirty = false;

	Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

	IGenericList<MailHeader> headers;

	// what the calendar reader keeps of the event for writing it back
	boolean loadedFromCalendar;
	int busyStatusValue;
	String busyStatusText;
	String htmlDescription;
	private DateTime expiration = new DateTime();

	/** 
	 <p>Initializes a new instance of the Appointment class.</p>
	 
	 @param location Specifies the location of the event.
	 @param startDate Specifies the start time.
	 @param endDate Specifies the end time.
	 @param organizer Specifies the organizer of the event.
	 @param attendees Specifies the required attendees of the event.
	*/
	public Appointment(String location, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, StringHelper.EMPTY, StringHelper.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
	}

	/** 
	 <p>Initializes a new instance of the Appointment class.</p>
	 
	 @param location Specifies the location of the event.
	 @param summary Specifies the summary of the event.
	 @param description Specifies the description of the event.
	 @param startDate Specifies the start time.
	 @param endDate Specifies the end time.
	 @param organizer Specifies the organizer of the event.
	 @param attendees Specifies the required attendees of the event.
	*/
	public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String)null);
	}

	/** 
	 <p>Initializes a new instance of the Appointment class.</p>
	 
	 @param location Specifies the location of the event.
	 @param summary Specifies the summary of the event.
	 @param description Specifies the description of the event.
	 @param startDate Specifies the start time.
	 @param endDate Specifies the end time.
	 @param organizer Specifies the organizer of the event.
	 @param attendees Specifies the required attendees of the event.
	 @param uid Unique identifier of the event.
	*/
	public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		this();

		this.location = new SecondaryStringSetting(location);
		this.summary = new TextValue(summary);
		this.description = new StringProperty(description);
		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);
		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = null;
		setUniqueId(uid);

		if (MeteringState.isActive())
		{
			Metered.meterRequest();
		}
	}

	Appointment(SecondaryStringSetting location, TextValue summary, StringProperty description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		this();

		this.location = location != null ? location : new SecondaryStringSetting();
		this.summary = summary != null ? summary : new TextValue();
		this.description = description != null ? description : new StringProperty();
		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);
		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = null;
		setUniqueId(uid);

		if (MeteringState.isActive())
		{
			Metered.meterRequest();
		}
	}

	/** 
	 <p>Initializes a new instance of the Appointment class.</p>
	 
	 @param location Specifies the location of the event.
	 @param summary Specifies the summary of the event.
	 @param description Specifies the description of the event.
	 @param startDate Specifies the start time.
	 @param endDate Specifies the end time.
	 @param organizer Specifies the organizer of the event.
	 @param attendees Specifies the required attendees of the event.
	 @param recurrencePattern Specifies the recurrence pattern of the event.
	*/
	public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrencePattern);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, null, recurrencePattern);
	}

	/** 
	 <p>Initializes a new instance of the Appointment class.</p>
	 
	 @param location Specifies the location of the event.
	 @param summary Specifies the summary of the event.
	 @param description Specifies the description of the event.
	 @param startDate Specifies the start time.
	 @param endDate Specifies the end time.
	 @param organizer Specifies the organizer of the event.
	 @param attendees Specifies the required attendees of the event.
	 @param uid Unique identifier of the event.
	 @param recurrencePattern Specifies the recurrence pattern of the event.
	*/
	public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid, recurrencePattern);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern)
	{
		this();

		this.location = new SecondaryStringSetting(location);
		this.summary = new TextValue(summary);
		this.description = new StringProperty(description);
		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);
		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = recurrencePattern;
		setUniqueId(uid);

		if (MeteringState.isActive())
		{
			Metered.meterRequest();
		}
	}

	Appointment(SecondaryStringSetting location, TextValue summary, StringProperty description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern)
	{
		this();

		this.location = location != null ? location : new SecondaryStringSetting();
		this.summary = summary != null ? summary : new TextValue();
		this.description = description != null ? description : new StringProperty();
		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);
		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = recurrencePattern;
		setUniqueId(uid);

		if (MeteringState.isActive())
		{
			Metered.meterRequest();
		}
	}

	Appointment()
	{
		methodType = 2;
	}

	final Dictionary<PropertyDescriptor, Object> getProperties()
	{
		return properties;
	}

	public final String getLocation()
	{
		return location.getValue();
	}
	public final void setLocation(String value)
	{
		location.setValue(value);
	}

	public final int getMicrosoftBusyStatus()
	{
		return microsoftBusyStatus;
	}
	public final void setMicrosoftBusyStatus(int value)
	{
		microsoftBusyStatus = value;
	}

	public final int getMicrosoftIntendedStatus()
	{
		return microsoftIntendedStatus;
	}
	public final void setMicrosoftIntendedStatus(int value)
	{
		microsoftIntendedStatus = value;
	}

	public final int getTransparency()
	{
		return transparency;
	}
	public final void setTransparency(int value)
	{
		transparency = value;
	}

	public final int getStatus()
	{
		return status;
	}
	public final void setStatus(int value)
	{
		status = value;
	}

	public final String getSummary()
	{
		return summary.getValue();
	}
	public final void setSummary(String value)
	{
		summary.setValue(value);
	}

	public final String getDescription()
	{
		String text = description.getValue();
		return text != null ? StringHelper.replace(text, ResourceStringDecoder.decode(new byte[] {}), PlatformInfo.newLine()) : null;
	}
	public final void setDescription(String value)
	{
		if (isDescriptionHtml())
		{
			if (value != null)
			{
				plainDescription = StringHelper.replace(value, PlatformInfo.newLine(), ResourceStringDecoder.decode(new byte[] {}));
				String text = new HtmlToTextConverter().convertInternal(value, true);
				description.setValue(text != null ? StringHelper.replace(text, PlatformInfo.newLine(), ResourceStringDecoder.decode(new byte[] {})) : null);
			}
			else
			{
				description.setValue((String)null);
			}
		}
		else
		{
			description.setValue(value != null ? StringHelper.replace(value, PlatformInfo.newLine(), ResourceStringDecoder.decode(new byte[] {})) : null);
		}
	}

	public final boolean isDescriptionHtml()
	{
		return descriptionHtml;
	}
	public final void setDescriptionHtml(boolean value)
	{
		descriptionHtml = value;
	}

	public final java.util.Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(getStartTime());
	}
	DateTime getStartTime()
	{
		return startTime;
	}
	public final void setStartDate(java.util.Date value)
	{
		setStartTime(DateTime.fromJava(value));
	}
	void setStartTime(DateTime time)
	{
		time.CloneTo(startTime);
	}

	public final java.util.Date getEndDate()
	{
		return DateTimeConverter.toJavaDate(getEndTime());
	}
	DateTime getEndTime()
	{
		return endTime;
	}
	public final void setEndDate(java.util.Date value)
	{
		setEndTime(DateTime.fromJava(value));
	}
	void setEndTime(DateTime time)
	{
		time.CloneTo(endTime);
	}

	public final java.util.Date getCreatedDate()
	{
		return DateTimeConverter.toJavaDate(getCreatedTime());
	}
	DateTime getCreatedTime()
	{
		return createdTime;
	}
	public final void setCreatedDate(java.util.Date value)
	{
		setCreatedTime(DateTime.fromJava(value));
	}
	void setCreatedTime(DateTime time)
	{
		time.CloneTo(createdTime);
	}

	public final java.util.Date getLastModifiedDate()
	{
		return DateTimeConverter.toJavaDate(getLastModifiedTime());
	}
	DateTime getLastModifiedTime()
	{
		return lastModifiedTime;
	}
	public final void setLastModifiedDate(java.util.Date value)
	{
		setLastModifiedTime(DateTime.fromJava(value));
	}
	void setLastModifiedTime(DateTime time)
	{
		time.CloneTo(lastModifiedTime);
	}

	// the names the calendar converters and writers give the times above
	final DateTime getStart()
	{
		return getStartTime();
	}

	final DateTime getStartDateTime()
	{
		return getStartTime();
	}

	final void setStartDateTime(DateTime time)
	{
		setStartTime(time);
	}

	final DateTime getEnd()
	{
		return getEndTime();
	}

	final DateTime getEndDateTime()
	{
		return getEndTime();
	}

	final void setEndDateTime(DateTime time)
	{
		setEndTime(time);
	}

	final DateTime getCreated()
	{
		return getCreatedTime();
	}

	public final MailAddressCollection getAttendees()
	{
		return attendees;
	}
	public final void setAttendees(MailAddressCollection value)
	{
		attendees = value;
	}

	public final MailAddressCollection getOptionalAttendees()
	{
		return optionalAttendees;
	}

	public final MailAddress getOrganizer()
	{
		return organizer;
	}
	public final void setOrganizer(MailAddress value)
	{
		organizer = value;
	}

	public final RecurrencePattern getRecurrence()
	{
		return recurrence;
	}
	public final void setRecurrence(RecurrencePattern value)
	{
		recurrence = value;
	}

	public final String getSequenceId()
	{
		return sequenceId;
	}
	final void setSequenceId(String sequenceId)
	{
		sequenceNumber = IntParser.parse(sequenceId);
		this.sequenceId = sequenceId;
	}

	final void setSequenceNumber(int value)
	{
		setSequenceId(Integer.toString(value));
	}

	public final int getFlags()
	{
		return flags;
	}
	public final void setFlags(int value)
	{
		flags = value;
	}

	public final int getMethodType()
	{
		return methodType;
	}
	public final void setMethodType(int value)
	{
		methodType = value;
	}

	public final AppointmentReminderCollection getReminders()
	{
		return reminders;
	}

	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	public final String getStartTimeZone()
	{
		return startTimeZone;
	}
	public final void setStartTimeZone(String value)
	{
		ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[] {}));

		if (StringHelper.areEqual(startTimeZone, value))
		{
			return;
		}

		EntryGroup zone = findZone(value);
		if (zone == null)
		{
			throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}

		startTimeZone = zone.getId();
		pruneTimeZones(zone);
	}

	public final String getEndTimeZone()
	{
		return endTimeZone;
	}
	public final void setEndTimeZone(String value)
	{
		ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[] {}));

		if (StringHelper.areEqual(endTimeZone, value))
		{
			return;
		}

		EntryGroup zone = findZone(value);
		if (zone == null)
		{
			throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}

		endTimeZone = zone.getId();
		pruneTimeZones(zone);
	}

	final EntryGroup getStartZone()
	{
		return startTimeZone != null && zones.containsKey(startTimeZone) ? zones.get_Item(startTimeZone) : null;
	}
	final void setStartZone(EntryGroup zone)
	{
		ArgumentChecks.checkNotNull(zone, ResourceStringDecoder.decode(new byte[] {}));

		if (StringHelper.areEqual(startTimeZone, zone.getId()))
		{
			return;
		}

		startTimeZone = zone.getId();
		pruneTimeZones(zone);
	}

	final EntryGroup getEndZone()
	{
		return endTimeZone != null && zones.containsKey(endTimeZone) ? zones.get_Item(endTimeZone) : null;
	}
	final void setEndZone(EntryGroup zone)
	{
		ArgumentChecks.checkNotNull(zone, ResourceStringDecoder.decode(new byte[] {}));

		if (StringHelper.areEqual(endTimeZone, zone.getId()))
		{
			return;
		}

		endTimeZone = zone.getId();
		pruneTimeZones(zone);
	}

	final int getZoneIndex()
	{
		return zoneIndex;
	}
	final void setZoneIndex(int value)
	{
		zoneIndex = value;
	}

	// the save action of the writer: a cancellation marks the event cancelled (STATUS:CANCELLED)
	final void applyAction(int action)
	{
		if (action == AppointmentAction.Cancel)
		{
			status = 2;
		}
	}

	/** 
	 Clears existing time zones and resets start and end time zones to the default time zone.
	*/
	public final void resetTimeZone()
	{
		zones.clear();

		EntryGroup zone = DefaultSettingsProvider.getDefault();
		zones.addItem(zone.getId(), zone);
		startTimeZone = zone.getId();
		endTimeZone = zone.getId();
	}

	public final void setTimeZone(String tzName)
	{
		setStartTimeZone(tzName);
		setEndTimeZone(tzName);
	}

	/** 
	 <p>Requests an appointment.</p>
	 
	 @return Formatted alternate view.
	*/
	public final AlternateView requestApointment()
	{
		return requestApointment(0);
	}

	/** 
	 <p>Requests an appointment.</p>
	 
	 @param seqId Sequence id.
	 @return Formatted alternate view.
	*/
	public final AlternateView requestApointment(int seqId)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(seqId);

		return buildView(options);
	}

	/** 
	 <p>Cancels an appointment.</p>
	 
	 @return Formatted alternate view.
	*/
	public final AlternateView cancelAppointment()
	{
		return cancelAppointment(2);
	}

	/** 
	 <p>Cancels an appointment.</p>
	 
	 @param seqId Sequence id.
	 @return Formatted alternate view.
	*/
	public final AlternateView cancelAppointment(int seqId)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(2);
		options.setSequenceId(seqId);
		options.setMethodType(5);

		return buildView(options);
	}

	/** 
	 <p>Updates an appointment.</p>
	 
	 @return Formatted alternate view.
	*/
	public final AlternateView updateAppointment()
	{
		return updateAppointment(1);
	}

	/** 
	 <p>Updates an appointment.</p>
	 
	 @param seqId Sequence id.
	 @return Formatted alternate view.
	*/
	public final AlternateView updateAppointment(int seqId)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(1);
		options.setSequenceId(seqId);

		return buildView(options);
	}

	private AlternateView buildView(IcsSaveOptions options)
	{
		MemoryStream stream = new MemoryStream();
		new CalendarWriter(stream, options).write(this);

		IcsMethod type = IcsMethod.fromCode(options.getMethodType());
		if (type == null)
		{
			type = IcsMethod.FALLBACK;
		}

		String mimeType = emptyFormat(type.getName(), ResourceStringDecoder.decode(new byte[] {}));
		AlternateView view = new AlternateView(stream, new ContentType(mimeType));
		view.setTransferEncoding(1);
		view.rewind();
		view.a = this;
		return view;
	}

	/** 
	 <p>Gets appointment's html representation.</p>
	 
	 @return Appointment's html representation.
	*/
	public final String getAppointmentHtml()
	{
		if (!StringHelper.isNullOrEmpty(plainDescription))
		{
			return StringHelper.replace(plainDescription, ResourceStringDecoder.decode(new byte[] {}), "\n");
		}
		else
		{
			return getAppointmentText(new AppointmentFormattingOptions(false));
		}
	}

	/** 
	 <p>Gets appointment plain text representation.</p>
	 
	 @return Appointment's plain text representation.
	*/
	public final String getAppointmentText()
	{
		return getAppointmentText(new AppointmentFormattingOptions(true));
	}

	/** 
	 <p>Gets appointment's html or plain text representation.</p>
	 
	 @param formattingOptions Formatting options.
	 @return Formatted appointment.
	*/
	public final String getAppointmentText(AppointmentFormattingOptions formattingOptions)
	{
		if (formattingOptions == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		TextBuilder builder = new TextBuilder();
		boolean htmlToText = !formattingOptions.isTextFormat();

		if (!formattingOptions.isTextFormat())
		{
			builder.appendLine(ResourceStringDecoder.decode(new byte[] {}));
			builder.appendLine(ResourceStringDecoder.decode(new byte[] {}));
			builder.appendLine(formatField(summary.getValue(), ResourceStringDecoder.decode(new byte[] {}), true));
			builder.appendLine(ResourceStringDecoder.decode(new byte[] {}));
			builder.appendLine(ResourceStringDecoder.decode(new byte[] {}));
			builder.appendLine(ResourceStringDecoder.decode(new byte[] {}));
		}

		// apply single appointment fields
		builder.appendLine(formatField(getSummary(), formattingOptions.getTitleFormat(), htmlToText));

		if (getOrganizer() != null)
		{
			builder.appendLine(formatField(getOrganizerName(), formattingOptions.getOrganizerFormat(), htmlToText));
		}

		// format date field
		builder.appendLine(formatField(StringHelper.concat(StringHelper.concat(getStartTime().toLongDateString(), " "), getStartTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));
		builder.appendLine(formatField(StringHelper.concat(StringHelper.concat(getEndTime().toLongDateString(), " "), getEndTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));

		if (getStartZone() != null)
		{
			builder.appendLine(formatField(getStartZone().getDisplayName(), formattingOptions.getTimezoneFormat(), false));
		}

		if (getLocation() != null)
		{
			builder.appendLine(formatField(getLocation(), formattingOptions.getLocationFormat(), htmlToText));
		}

		builder.appendLine(formatField(getDescription(), formattingOptions.getDescriptionFormat(), htmlToText));

		// we've finished plain text
		if (formattingOptions.isTextFormat())
		{
			return builder.toString();
		}

		builder.append(ResourceStringDecoder.decode(new byte[] {}));
		builder.append(ResourceStringDecoder.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(formattingOptions.getCssStyles()))
		{
			return builder.toString();
		}

		// insert css styles
		return applyCss(formattingOptions, builder);
	}

	private static String applyCss(AppointmentFormattingOptions options, TextBuilder builder)
	{
		String text = builder.toString();

		int cssIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), DefaultEncodingInfo.comparison());
		if (cssIndex > 0)
		{
			return StringHelper.insert(text, cssIndex, options.getCssStyles());
		}

		int altIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), DefaultEncodingInfo.comparison());
		if (altIndex > 0)
		{
			return StringHelper.insert(text, altIndex + 6, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {options.getCssStyles()}));
		}

		return text;
	}

	private String getOrganizerName()
	{
		String name = StringHelper.EMPTY;
		if (!StringHelper.isNullOrEmpty(getOrganizer().getDisplayName()))
		{
			name = getOrganizer().getDisplayName();
		}

		if (!StringHelper.isNullOrEmpty(getOrganizer().getAddress()))
		{
			name = name.length() > 0 ? StringHelper.concatAll(new String[] {"\"", name, ResourceStringDecoder.decode(new byte[] {}), getOrganizer().getAddress(), ">"}) : getOrganizer().getAddress();
		}

		return name;
	}

	/** 
	 <p>Saves an appointment to a file.</p>
	 
	 @param filePath Path to the file.
	*/
	public final void save(String filePath)
	{
		save(filePath, 0);
	}

	/** 
	 <p>Saves an appointment to a file with specified format.</p>
	 
	 @param filePath Path to the file.
	 @param saveFormat Save format.
	*/
	public final void save(String filePath, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				save(filePath, IcsSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
		}
	}

	/** 
	 <p>Saves an appointment to a file with specified options.</p>
	 
	 @param filePath Path to the file.
	 @param saveOptions Appointment save options.
	*/
	public final void save(String filePath, AppointmentSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			writeTo(stream, saveOptions);

			if (MeteringState.isActive())
			{
				Metered.meterStream(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 <p>Saves an appointment to a stream in ICS format.</p>
	 
	 @param stream Output stream.
	*/
	public final void save(final OutputStream stream)
	{
		StreamCallbackRunner.run(new StreamCallback(stream)
		{
			@Override
			public void write(Stream stream)
			{
				Appointment.this.writeTo(stream);
			}
		});
	}

	void writeTo(Stream stream)
	{
		writeTo(stream, 0);
	}

	/** 
	 <p>Saves an appointment to a stream in specified format.</p>
	 
	 @param stream Output stream.
	 @param saveFormat Save format.
	*/
	public final void save(final OutputStream stream, final int saveFormat)
	{
		StreamCallbackRunner.run(new StreamCallback(stream)
		{
			@Override
			public void write(Stream stream)
			{
				Appointment.this.writeTo(stream, saveFormat);
			}
		});
	}

	void writeTo(Stream stream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				writeTo(stream, IcsSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
		}
	}

	/** 
	 <p>Saves an appointment to a stream with specified options.</p>
	 
	 @param stream Output stream.
	 @param saveOptions Appointment save options.
	*/
	public final void save(final OutputStream stream, final AppointmentSaveOptions saveOptions)
	{
		StreamCallbackRunner.run(new StreamCallback(stream)
		{
			@Override
			public void write(Stream stream)
			{
				Appointment.this.writeTo(stream, saveOptions);
			}
		});
	}

	void writeTo(Stream stream, AppointmentSaveOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}

		switch (options.getSaveFormat())
		{
			case 0:
				IcsSaveOptions icsOptions = TypeCast.safeCast(options, IcsSaveOptions.class);
				if (icsOptions == null)
				{
					throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
				}
				new CalendarWriter(stream, icsOptions).write(this);
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {EnumExtensions.toString(AppointmentSaveFormat.class, options.getSaveFormat())}));
		}
	}

	/** 
	 <p>Loads the appointment from file.</p>
	 
	 @param filePath Path to the file.
	 @return Loaded appointment.
	*/
	public static Appointment load(String filePath)
	{
		return load(filePath, new AppointmentLoadOptions());
	}

	/** 
	 <p>Loads the appointment from file specifying the load options.</p>
	 
	 @param filePath Path to the file.
	 @param options Appointment load options.
	 @return Loaded appointment.
	*/
	public static Appointment load(String filePath, AppointmentLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (!FileStreamFactory.exists(filePath))
		{
			throw new FileNotFoundException(ResourceStringDecoder.decode(new byte[] {}), filePath);
		}

		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			Appointment appointment = loadFromStream(stream, options);
			if (MeteringState.isActive())
			{
				Metered.meterStream(stream);
			}

			return appointment;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static Appointment load(InputStream stream)
	{
		return loadFromStream(Stream.fromJava(stream));
	}

	static Appointment loadFromStream(Stream stream)
	{
		return loadFromStream(stream, new AppointmentLoadOptions());
	}

	/** 
	 <p>Loads the appointmnet from stream.</p>
	 
	 @param stream Input stream.
	 @return Loaded appointmnet.
	*/
	public static Appointment load(InputStream stream, boolean applyLocalTimeZone)
	{
		return loadFromStream(Stream.fromJava(stream), applyLocalTimeZone);
	}

	static Appointment loadFromStream(Stream stream, boolean applyLocalTimeZone)
	{
		AppointmentLoadOptions options = new AppointmentLoadOptions();
		options.setApplyLocalTZ(applyLocalTimeZone);

		return loadFromStream(stream, options);
	}

	/** 
	 <p>Loads the appointment from stream.</p>
	 
	 @param stream Input stream.
	 @return Loaded appointmnet.
	*/
	public static Appointment load(InputStream stream, AppointmentLoadOptions options)
	{
		return loadFromStream(Stream.fromJava(stream), options);
	}

	static Appointment loadFromStream(Stream stream, AppointmentLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}

		AppointmentLoadOptions loadOptions = options;
		if (loadOptions == null)
		{
			loadOptions = new AppointmentLoadOptions();
		}

		CalendarDocument calendarDocument = CalendarDocument.parseDetecting(stream, loadOptions.getDetectEncoding());

		if (MeteringState.isActive())
		{
			Metered.meterRequest();
		}

		return new AppointmentConverter(calendarDocument, loadOptions).getAppointment();
	}

	static String emptyFormat(String text, String format)
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { text, format });
	}

	private EntryGroup findZone(String name)
	{
		if (zones.containsKey(name))
		{
			return zones.get_Item(name);
		}

		EntryGroup zone = DefaultSettingsProvider.find(name);
		if (zone == null)
		{
			zone = DefaultSettingsProvider.findAlternative(name);
		}

		return zone;
	}

	private void pruneTimeZones(EntryGroup zone)
	{
		if (!zones.containsKey(zone.getId()))
		{
			zones.addItem(zone.getId(), zone);
		}

		List<String> elementsToRemove = new List<String>();

		for (String key : zones.getKeys())
		{
			boolean inUse = StringHelper.areEqual(startTimeZone, key) || StringHelper.areEqual(endTimeZone, key);
			if (!inUse)
			{
				elementsToRemove.addItem(key);
			}
		}

		for (String key : elementsToRemove)
		{
			zones.removeItemByKey(key);
		}
	}

	private static String formatField(String text, String format, boolean htmlToText)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			return StringHelper.EMPTY;
		}

		if (htmlToText)
		{
			text = StringHelper.replace(ExchangeValueReader.escape(text), "\n", ResourceStringDecoder.decode(new byte[] {}));
		}

		return StringHelper.format(format, new Object[] {text});
	}

	/** 
	 Gets or sets the object's unique identifier.
	*/
	public final String getUniqueId()
	{
		return getIdentifier().getProperty(ImapConstants.literalMarker);
	}
	public final void setUniqueId(String value)
	{
		getIdentifier().setProperty(ImapConstants.literalMarker, value);
	}

	final ObjectIdentifier getIdentifier()
	{
		return identifier;
	}

	final ObjectIdentifier getUniqueIdentifier()
	{
		return getIdentifier();
	}

	final DateTime getExpiration()
	{
		return expiration;
	}

	private final ObjectIdentifier identifier = new ObjectIdentifier();
}
