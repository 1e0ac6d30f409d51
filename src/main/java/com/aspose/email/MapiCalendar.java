/*
 * Holds one calendar item (appointment or meeting) as plain fields: organizer, dates with optional
 * time zones, reminder, flags, recurrence, attendees and uid. A constructor taking an existing
 * message item fills those fields from its MAPI properties, falling back to other properties or
 * defaults when some are missing. toMapiMessage and writeRecurrence do the reverse and write the
 * fields back into a MapiMessage as named properties. getRawBodyRtf, buildAppointment and
 * writeExceptions build a CalendarDocument: the main event first, then recurrence lines, then one
 * component per exception. The save overloads route to writeStreamWithEncoding, where format 0
 * writes that document as UTF-8 text and format 1 writes the MapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * The date fields are mutable DateTime objects, so most code copies values into them with CloneTo.
 * Callers never share the instance held by the calendar.
 */
public final class MapiCalendar extends MapiMessageItemBase
{
	
	/**
	 * Null when no organizer is known; buildAppointment and writeOrganizer then skip the organizer
	 * output.
	 */
	private MapiElectronicAddress organizer;
	
    /**
     * Message class given to every new calendar by the default and meeting constructors through
     * setsIMapiMessageItemMembers.
     */
    private static final String messageClass = zblb.a(new byte[]{});
    private int busyStatus;
    private String location;
    private int sequence;
    private int appointmentState;
    /**
     * Created at field initialization and later filled in place by CloneTo, so setters and the
     * reading constructor overwrite this instance instead of storing the caller's object.
     */
    private DateTime startDate = new DateTime();
    private MapiCalendarTimeZone startDateTimeZone;
    private DateTime endDate = new DateTime();
    private MapiCalendarTimeZone endDateTimeZone;
    private String keyWords;
    private boolean allDay;
    /**
     * Bit 0x01 marks a meeting: the meeting constructor sets it, and buildAppointment writes
     * attendees only when it is set.
     */
    private int appointmentFlags;    
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    /**
     * Raw uid bytes; getUid decodes them and toMapiMessage creates a new id when this is null.
     */
    private byte[] globalObjectId;
    /**
     * Final, so it is only ever filled in place via CloneTo from the message being read.
     */
    private final DateTime timeStamp = new DateTime();
    private int clientIntent;
    private boolean appointmentCounterProposal;
    private boolean reminderSet;
    private int reminderDelta;
    /**
     * When non-empty, both the MAPI output and the alarm in the calendar document attach this file
     * reference to the reminder.
     */
    private String reminderFileParameter;

    public MapiCalendar()
    {
        // Sets the same support-mask property as the meeting constructor, then the message class
        // and an appointment-flags named property of 0, which marks a plain appointment.
        setPropertyValue(873267203L, 265849L);

        setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);
        setNamedProperty(0L, 33303, KnownPropertySets.APPOINTMENT.getValue());

        // Meter calls happen only when MeteredState reports active.
        if (MeteredState.isActive())
        {
            Metered.meterRequest();
        }
    }

    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate)
    {
        // Converts the java.util.Date values to DateTime and delegates to the package-private
        // appointment constructor.
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /**
     * Creates appointment
     */
    MapiCalendar(String location2, String subject2, String body, DateTime startDate2, DateTime endDate2)
    {
        // Runs the default constructor first, so the message class, the zero appointment flags and
        // the meter call are already applied before the fields below are set.
        this();

        location = location2;
        setSubject(subject2);
        setBody(body);
        // Copies into the existing field objects, so later changes to the caller's DateTime do not
        // affect this calendar.
        startDate2.CloneTo(startDate);
        endDate2.CloneTo(endDate);
    }

    /**
     * Creates meeting
     */
    MapiCalendar(String location2, DateTime startDate2, DateTime endDate2, String Organizer, MapiRecipientCollection recipients)
    {
        // Does not chain to this(), so it repeats the default setup itself but stores 1 in the
        // appointment-flags named property and does no metering; the public meeting constructors
        // meter after calling it.
        setPropertyValue(873267203L, 265849L);

        setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);
        setNamedProperty(1L, 33303, KnownPropertySets.APPOINTMENT.getValue());
        // Keeps the field in step with the named property just written, so buildAppointment later
        // includes recipients.
        appointmentFlags = 0x01;

        // Builds the organizer from a plain string, which may be null when the
        // MapiElectronicAddress overload found no organizer object.
        organizer = MapiElectronicAddress.to_MapiElectronicAddress(Organizer);
        location = location2;
        startDate2.CloneTo(startDate);
        endDate2.CloneTo(endDate);

        // A fresh attendee set holding the given recipient collection; the response-requested flag
        // keeps whatever default MapiCalendarAttendees has.
        attendees = new MapiCalendarAttendees();
        attendees.setAppointmentRecipients(recipients);
    }

    /**
     * Creates meeting
     */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate,
            String organizer, MapiRecipientCollection attendees)
    {
        // Converts dates and delegates to the DateTime meeting constructor, which adds subject,
        // body and metering.
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /**
     * Creates meeting
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate,
            String Organizer, MapiRecipientCollection recipients)
    {
        // Passes clones, and the delegate copies them again into its own fields.
        this(location, startDate.Clone(), endDate.Clone(), Organizer, recipients);
        setSubject(subject);
        setBody(body);

        if (MeteredState.isActive())
        {
            Metered.meterRequest();
        }
    }

    /**
     * Creates meeting
     */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate,
            MapiElectronicAddress organizer, MapiRecipientCollection attendees)
    {
        // Converts the java.util.Date values and delegates to the overload that keeps the
        // organizer object.
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /**
     * Creates meeting
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate,
            MapiElectronicAddress Organizer, MapiRecipientCollection recipients)
    {
        // Only the email address is passed down, because the delegate accepts a string; a null
        // organizer turns into a null string here.
        this(location, startDate.Clone(), endDate.Clone(), Organizer == null ? null : Organizer.getEmailAddress(), recipients);
        // Replaces the string-built organizer with the caller's object so its display name and
        // other data are kept.
        organizer = Organizer;
        setSubject(subject);
        setBody(body);

        if (MeteredState.isActive())
        {
            Metered.meterRequest();
        }
    }

    MapiCalendar(MapiMessage msg)
    {
        this(msg, true);
    }

    MapiCalendar(MapiMessageItemBase msg, boolean validateMessageClass)
    {
        // super must run first, so the null case is passed as null properties here, and the
        // explicit check follows on the next line.
        super(msg == null ? null : msg.getProperties());
        // Throws for a null msg after the base class has already been built with null properties.
        ArgumentChecks.checkNotNull(msg, zblb.a(new byte[]{}));
        // Keeps the source message's code page; writeStreamWithFormat uses it to choose an
        // encoding for non-Unicode stores.
        this.cachedCodePage = msg.getCodePage();

        // When validation is on, the message class must equal the first or fourth expected value
        // or start with the second or third; otherwise an ArgumentException is thrown before any
        // field is read.
        if (validateMessageClass)
        {
            if (!(StringHelper.equalsWithComparison(msg.getMessageClass(), zblb.a(new byte[]{}), (short) 5)))
            {
                if (!(StringHelper.startsWith(msg.getMessageClass(), zblb.a(new byte[]{}), (short) 5)))
                {
                    if (!(StringHelper.startsWith(msg.getMessageClass(), zblb.a(new byte[]{}), (short) 5)))
                    {
                        if (!(StringHelper.equalsWithComparison(msg.getMessageClass(), zblb.a(new byte[]{}), (short) 5)))
                        {
                            throw new ArgumentException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
                        }
                    }
                }
            }
        }

        // Reuses the source's named-property mapping so the tags resolved below refer to the same
        // named properties.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // Organizer is read from the sender address and name
        String orgEmail, orgName;

        orgEmail = msg.tryGetPropertyString(203358238L);
        orgName = msg.tryGetPropertyString(203030558L);

        // A non-empty email gives an organizer with that address and the sender name; with only a
        // name, the organizer is created with no address.
        if (!StringHelper.isNullOrEmpty(orgEmail))
        {
            organizer = new MapiElectronicAddress(orgEmail);
            organizer.setDisplayName(orgName);
        }
        else if (!StringHelper.isNullOrEmpty(orgName))
        {
            organizer = new MapiElectronicAddress();
            organizer.setDisplayName(orgName);
        }

        // tryGetPropertyInt32 returns its value through a one-element array and a success flag;
        // busyStatus is assigned only on success, so it stays 0 otherwise.
        long tagID = msg.getNamedPropertyTag(33285);
        int[] tmpVar = new int[] { 0 };
        boolean invokeRes = msg.tryGetPropertyInt32(tagID, tmpVar);
        if (invokeRes)
        {
            busyStatus = tmpVar[0];
        }

        location = msg.tryGetPropertyString(msg.getNamedPropertyTag(33288));
        // The array is seeded with the field's current value and copied back unconditionally, so
        // sequence only changes when the call writes into the slot.
        tmpVar = new int[] { this.sequence };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33281), tmpVar);
        sequence = tmpVar[0];
        tagID = msg.getNamedPropertyTag(33287);
        int[] tmpVar2 = new int[] { 0 };
        boolean invokeRes2 = msg.tryGetPropertyInt32(tagID, tmpVar2);
        if (invokeRes2)
        {
            appointmentState = tmpVar2[0];
        }

        tagID = msg.getNamedPropertyTag(33293);

        // A resolved tag of 1 or less is treated as absent, and the start is then rebuilt from a
        // DOS date/time pair stored under two other named properties.
        if (tagID > 1)
        {
            DateTime[] tmpVar3 = new DateTime[] { startDate };
            msg.tryGetPropertyDateTime(tagID, tmpVar3);
            tmpVar3[0].CloneTo(startDate);
        }
        else
        {
            // Property not given, try convert start date/time
            tagID = msg.getNamedPropertyTag(13);
            if (tagID > 1)
            {
                int dosDate = 0;
                int dosTime = 0;
                MapiProperty propItem;

                // A missing DOS date or time property leaves that half at 0 before fromDosDateTime
                // combines them.
                propItem = msg.getProperties().get_Item(tagID);
                if (propItem != null)
                {
                    dosDate = propItem.getInt32();
                }

                tagID = msg.getNamedPropertyTag(14);
                propItem = msg.getProperties().get_Item(tagID);
                if (propItem != null)
                {
                    dosTime = propItem.getInt32();
                }

                // Whatever fromDosDateTime returns for the pair, including the all-zero case, is
                // copied into startDate.
                DateTime dd = AppointmentUtils.fromDosDateTime(dosDate, dosTime);

                dd.CloneTo(startDate);
            }
        }

        tagID = msg.getNamedPropertyTag(33294);

        // Same rule for the end: use the end named property if resolved, otherwise combine a
        // second DOS date/time pair.
        if (tagID > 1)
        {
            DateTime[] tmpVar5 = new DateTime[] { endDate };
            msg.tryGetPropertyDateTime(tagID, tmpVar5);
            tmpVar5[0].CloneTo(endDate);
        }
        else
        {
            // Property not given, try convert end date/time
            tagID = msg.getNamedPropertyTag(15);
            if (tagID > 1)
            {
                int dosDate = 0;
                int dosTime = 0;
                MapiProperty propItem;

                propItem = msg.getProperties().get_Item(tagID);
                if (propItem != null)
                {
                    dosDate = propItem.getInt32();
                }

                tagID = msg.getNamedPropertyTag(16);
                propItem = msg.getProperties().get_Item(tagID);
                if (propItem != null)
                {
                    dosTime = propItem.getInt32();
                }

                DateTime dd = AppointmentUtils.fromDosDateTime(dosDate, dosTime);

                dd.CloneTo(endDate);
            }
        }

        // Keywords are looked up by property name rather than by numeric id.
        keyWords = msg.getPropertyString(msg.getNamedPropertyTagByName(zblb.a(new byte[]{})));
        // A missing all-day property reads as null and is taken as false.
        Boolean allDay = msg.getPropertyBoolean(msg.getNamedPropertyTag(33301));
        if (allDay == null)
        {
            allDay = false;
        }
        this.allDay = allDay;

        // Reminder
        Boolean reminderChanged = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
        // A missing reminder-set value also reads as false.
        if (reminderChanged == null)
        {
            reminderChanged = false;
        }
        reminderSet = reminderChanged;

        tagID = msg.getNamedPropertyTag(34049);
        // Seeded with the current delta so an absent property leaves it as is; a stored value
        // equal to the constant checked next is replaced with 15 minutes.
        tmpVar = new int[] { this.reminderDelta };
        msg.tryGetPropertyInt32(tagID, tmpVar);
        reminderDelta = tmpVar[0];
        if (reminderDelta == 1525252321)
        {
            reminderDelta = 15;
        }
        reminderFileParameter = msg.tryGetPropertyString(msg.getNamedPropertyTag(34079));

        // Appointment flags are overwritten only when the property exists; otherwise the field
        // keeps its default of 0 and the item reads as not a meeting.
        tagID = msg.getNamedPropertyTag(33303);
        tmpVar2 = new int[] { 0 };
        boolean invokeRes6 = msg.tryGetPropertyInt32(tagID, tmpVar2);
        if (invokeRes6)
        {
            appointmentFlags = tmpVar2[0];
        }

        Boolean isRecurring = msg.getPropertyBoolean(msg.getNamedPropertyTag(33315));
        if (isRecurring == null)
        {
            isRecurring = false;
        }
        // Recurrence data is parsed only when the recurring flag is true; otherwise recurrence
        // stays null until getRecurrence creates an empty one.
        if (isRecurring)
        {
            recurrence = new MapiCalendarEventRecurrence(msg);

            // Fills start or end from the pattern's raw dates only when they are still
            // DateTime.MinValue, so dates read above take priority.
            if (recurrence.getRecurrencePattern() != null)
            {
                // If start/end date is not set explicitly, use it from recurrence pattern
                if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
                {
                    setStartDateTime(recurrence.getRecurrencePattern().getStartDateRaw().Clone());
                }
                if (DateTime.op_Equality(getEndDateTime(), DateTime.MinValue))
                {
                    setEndDateTime(recurrence.getRecurrencePattern().getEndDateRaw().Clone());
                }
            }
        }

        // Attendees are always created from the message, even when it has no recipients.
        attendees = new MapiCalendarAttendees(msg);

        // Uid
        globalObjectId = msg.tryGetPropertyData(msg.getNamedPropertyTag(3));
        // The timestamp is filled in place from the message; if absent it keeps its initial value
        // and toMapiMessage then skips it because it equals MinValue.
        DateTime[] tmpVar8 = new DateTime[] { timeStamp };
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(26), tmpVar8);
        tmpVar8[0].CloneTo(timeStamp);
        // Without a start time-zone blob, startDate is re-created with kind 2 instead of being
        // filled in place; with a blob, the date keeps its stored kind and the zone is kept for
        // UTC conversion.
        byte[] bData = msg.tryGetPropertyData(msg.getNamedPropertyTag(33374));
        if (bData != null)
        {
            startDateTimeZone = MapiCalendarTimeZone.fromBytes(bData);
        }
        else
        {
            // Specify start and end time as local time
            startDate = DateTime.specifyKind(startDate, 2L);
        }

        // The end zone is handled independently of the start zone, so one may be present while the
        // other is missing.
        bData = msg.tryGetPropertyData(msg.getNamedPropertyTag(33375));
        if (bData != null)
        {
            endDateTimeZone = MapiCalendarTimeZone.fromBytes(bData);
        }
        else
        {
            endDate = DateTime.specifyKind(endDate, 2L);
        }

        tagID = msg.getNamedPropertyTag(21);
        tmpVar = new int[] { this.clientIntent };
        // clientIntent stays at its previous value when the property is missing.
        boolean hasClientIntent = msg.tryGetPropertyInt32(tagID, tmpVar);
        if (hasClientIntent)
        {
            clientIntent = tmpVar[0];
        }

        // Copy attachments
        for (MapiAttachment srcAttachment : msg.getAttachments())
        {
            // Each attachment is copied, so later changes to this calendar's attachments do not
            // touch the source message.
            attachments.addMapiAttachment(srcAttachment.copyAttachment());
        }

        // Keeps the source item id so the calendar still refers to the same stored item.
        setItemId(msg.getItemId());
    }

    MapiCalendar(long storeSupportMask)
    {
        // Sets only the support-mask property to the given value; no message class, flags or dates
        // are initialized.
        setPropertyValue(873267203L, storeSupportMask);
    }

    /**
     * Initializes recurrence listener
     */
    private void initialize()
    {
        // Does nothing when recurrence is null, so callers can call it right after assigning null.
        if (recurrence != null)
        {
            // Every call adds one more handler that routes pattern changes to onRecurrenceChanged.
            recurrence.changedEvent.add(new EventHandler()
            {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    /**
     * Handles recurrence changes
     */
    private void onRecurrenceChanged(Object sender, EventArgs e)
    {
        // Runs the check only when a recurrence with a pattern exists; otherwise any change is
        // accepted silently.
        if (recurrence != null && recurrence.getRecurrencePattern() != null)
        {
            // Appointment duration must not exceed the value of the recurrence pattern
            if (computeDurationMinutes() > (recurrence.getRecurrencePattern().getPatternKind()))
            {
                throw new InvalidOperationException(zblb.a(new byte[]{}));
            }
        }
    }

    /**
     * Detaches recurrence listener
     */
    private void detachRecurrenceListener()
    {
        // remove listener for changes
        if (recurrence != null)
        {
            // Called before a recurrence is replaced and from dispose, with the same null guard as
            // initialize.
            recurrence.changedEvent.remove(new EventHandler()
            {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    /**
     * Exports MAPI Calendar to MapiMessage
     * @return The mapi message.
     */
    @Override
    MapiMessage toMapiMessage()
    {
        // The base class produces the message with the shared item properties; everything below
        // adds calendar-specific data on top.
        MapiMessage msg = super.toMapiMessage();
        // Read once, though writeOrganizer below uses isUnicode on this calendar rather than this
        // value.
        boolean useUnicode = msg.isStoreUnicodeOk();

        // Copy every attachment to the message
        for (MapiAttachment attach : this.attachments)
        {
            // Attachments are copied into the message, so the calendar's own attachments stay
            // independent of it.
            msg.getAttachments().addMapiAttachment(attach.copyAttachment());
        }

        // Flags start at 1, and 0x10 is added when at least one attachment was copied; for
        // example, two attachments give 0x11, which is 17.
        long flags = 1L;
        if (msg.getAttachments().size() != 0)
        {
            msg.setPropertyValue(236650507L, 1L);
            flags |= 0x10L;
        }

        msg.setMessageFlags(flags);
        // Clears this string property on every export, whatever the source held.
        msg.setPropertyString(235143198L, "");

        // Writes the organizer before recipients are replaced; it touches sender properties only.
        writeOrganizer(msg);

        // ...and all recipients
        msg.getRecipients().clear();

        // Recipients from the base message have been cleared, so without attendees the message
        // ends up with none, and the response-requested property is then left unset.
        if (this.attendees != null && this.attendees.getAppointmentRecipients() != null)
        {
            for (MapiRecipient recipient : this.attendees.getAppointmentRecipients())
            {
                msg.getRecipients().addMapiRecipient(recipient);
            }

            // Stored as 1 or 0 from the attendees' boolean.
            msg.setPropertyValue(6488075L, this.attendees.getResponseRequested() ? 1 : 0);
        }

        msg.setNamedProperty(this.busyStatus, 33285, KnownPropertySets.APPOINTMENT.getValue());

        // An empty or null location writes no property at all.
        if (!StringHelper.isNullOrEmpty(this.location))
        {
            msg.setNamedProperty(this.location, 33288, KnownPropertySets.APPOINTMENT.getValue());

        }

        msg.setNamedProperty(this.sequence, 33281, KnownPropertySets.APPOINTMENT.getValue());
        msg.setNamedProperty(this.appointmentState, 33287, KnownPropertySets.APPOINTMENT.getValue());

        // Start date
        if (DateTime.op_Inequality(this.startDate, DateTime.MinValue))
        {
            // MinValue dates are skipped, so an unset start or end leaves no property; otherwise
            // the clone keeps its own kind.
            msg.setNamedProperty(DateTime.specifyKind(this.startDate.Clone(), this.startDate.getKind()).Clone(),
                    33293, KnownPropertySets.APPOINTMENT.getValue());
        }

        // End date
        if (DateTime.op_Inequality(this.endDate, DateTime.MinValue))
        {
            msg.setNamedProperty(DateTime.specifyKind(this.endDate.Clone(), this.endDate.getKind()).Clone(),
                    33294, KnownPropertySets.APPOINTMENT.getValue());
        }

        // The all-day flag is always written, true or false.
        msg.setNamedProperty(isAllDay(), 33301, KnownPropertySets.APPOINTMENT.getValue());

        // Reminder
        msg.setNamedProperty(this.reminderSet, 34051, KnownPropertySets.COMMON.getValue());
        msg.setNamedProperty(this.reminderDelta, 34049, KnownPropertySets.COMMON.getValue());
        // A non-empty reminder file sets two boolean named properties and stores the file name as
        // raw UTF-16 bytes under property type 31.
        if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
        {
            msg.setNamedProperty(true, 34078, KnownPropertySets.COMMON.getValue());
            msg.setNamedProperty(true, 34076, KnownPropertySets.COMMON.getValue());
            msg.setNamedPropertyRaw(31, TextEncoding.getUnicode().getBytes(this.reminderFileParameter),
                    34079L, KnownPropertySets.COMMON.getValue());

        }

        // Write processed appointment flags
        int tempVar = 0;
        // Flags already present in the message replace the field value, so this export also
        // changes the calendar's appointmentFlags as a side effect.
        long tempVar2 = msg.getNamedPropertyTag(33303);
        int[] tmpVar4 = new int[] { tempVar };
        boolean hasFlags = msg.tryGetPropertyInt32(tempVar2, tmpVar4);
        tempVar = tmpVar4[0];
        if (hasFlags)
        {
            appointmentFlags = tempVar;
        }

        // All-day items always get flags 0, whatever the field holds.
        msg.setNamedProperty(isAllDay() ? 0L : appointmentFlags, 33303,
                KnownPropertySets.APPOINTMENT.getValue());

        // Uid
        byte[] uid = (this.globalObjectId != null) ? this.globalObjectId : AppointmentUtils.createGlobalObjectId();
        // The same uid bytes go to two meeting properties; with no stored uid a new one is created
        // per export and is not kept in globalObjectId.
        msg.setNamedProperty(uid, 35, KnownPropertySets.MEETING.getValue());
        msg.setNamedProperty(uid, 3, KnownPropertySets.MEETING.getValue());

        // Written only when the timestamp was set, that is, not MinValue.
        if (DateTime.op_Inequality(this.timeStamp, DateTime.MinValue))
        {
            msg.setNamedProperty(this.timeStamp.Clone(), 26, KnownPropertySets.MEETING.getValue());
        }

        // clientIntent is always written, with 0 when never set.
        msg.setNamedProperty(this.clientIntent, 21, KnownPropertySets.CALENDAR_ASSISTANT.getValue());

        // Recurrence data is written before the time zones; writeRecurrence returns early when
        // there is no pattern.
        writeRecurrence(msg);

        // Each zone blob is written only when that zone exists, so a missing zone leaves no
        // property.
        if (getStartDateTimeZone() != null)
        {
            msg.setNamedProperty(getStartDateTimeZone().toBytes(), 33374,
                    KnownPropertySets.APPOINTMENT.getValue());

        }

        if (getEndDateTimeZone() != null)
        {
            msg.setNamedProperty(getEndDateTimeZone().toBytes(), 33375,
                    KnownPropertySets.APPOINTMENT.getValue());

        }

        return msg;
    }

    /**
     * Writes nothing unless both a recurrence and its pattern exist; otherwise the message gets no
     * recurring flag.
     */
    private void writeRecurrence(MapiMessage msg)
    {
        // Recurrence
        if (!(recurrence != null && recurrence.getRecurrencePattern() != null))
        {
            return;
        }

        // Marks the item as recurring before writing the pattern details.
        msg.setNamedProperty(true, 33315, KnownPropertySets.COMMON.getValue());
        // Prepare values needed for rule definition
        ContentHeaderValue rule = recurrence.getRecurrencePattern().toPatternData();
        // Build recurrence rule to get its friendly text
        RecurrenceRule ruleUrl = RecurrenceRule.parse(StringHelper.format(zblb.a(new byte[]{}), new Object[] { rule }));
        if (ruleUrl != null)
        {
            if (!StringHelper.isNullOrEmpty(ruleUrl.getFriendlyText()))
            {
                msg.setNamedProperty(ruleUrl.getFriendlyText(), 33330, KnownPropertySets.APPOINTMENT.getValue());
            }
        }

        MapiCalendarRecurrencePattern pattern = recurrence.getRecurrencePattern();
        // Pattern start/end dates
        DateTime patternStart = getStartDateTime().Clone();
        // Pattern start and end default to the appointment dates and are overridden only by
        // non-MinValue raw pattern dates.
        if (DateTime.op_Inequality(pattern.getStartDateRaw(), DateTime.MinValue))
        {
            pattern.getStartDateRaw().CloneTo(patternStart);
        }

        DateTime patternEnd = getEndDateTime().Clone();
        if (DateTime.op_Inequality(pattern.getEndDateRaw(), DateTime.MinValue))
        {
            pattern.getEndDateRaw().CloneTo(patternEnd);
        }

        // Time zone definition used to represent date and time in recurrence and exceptions.
        MapiCalendarTimeZone timeZone = recurrence.getAppointmentTimeZoneDefinitionRecur();
        // The recurrence's own time-zone definition is preferred; otherwise the start time zone is
        // used, which may also be null.
        if (timeZone == null)
        {
            timeZone = getStartDateTimeZone();
        }

        // Generate recurrence description
        byte[] binaryRecurrence = MapiCalendarRecurrencePatternFactory.createRecurrenceBlob(pattern, patternStart.Clone(), patternEnd.Clone(), getStartDateTime().Clone(), getEndDateTime().Clone(), recurrence.getClipStartDateTime().Clone(), recurrence.getClipEndDateTime().Clone(), timeZone, this.allDay);

        // Save to recurrence property
        if (binaryRecurrence != null)
        {
            // createRecurrenceBlob gets pattern range, appointment dates, clip range, zone and
            // all-day flag; a null blob writes no property.
            msg.setNamedProperty(binaryRecurrence, 33302, KnownPropertySets.APPOINTMENT.getValue());

        }

        // Save exceptions
        for (MapiCalendarExceptionInfo exception : pattern.getExceptions())
        {
            // Each exception adds its own attachment to the message, using this calendar for the
            // shared values.
            exception.addExceptionAttachment(this, msg);
        }

        // Write time zone info
        if ((recurrence.getTimeZoneStruct() != null) && (recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0))
        {
            // Only the first time-zone rule is written, and only when the struct exists and has at
            // least one rule.
            msg.setNamedProperty(recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toBytes(), 33331,
                    KnownPropertySets.APPOINTMENT.getValue());

        }

        // Write time zone definition used for date and time values in recurrence and exceptions
        if (recurrence.getAppointmentTimeZoneDefinitionRecur() != null)
        {
            // Repeats the null test of the recurrence's zone definition from above, so the blob is
            // written only when the recurrence defines its own zone.
            msg.setNamedProperty(recurrence.getAppointmentTimeZoneDefinitionRecur().toBytes(),
                    33376, KnownPropertySets.APPOINTMENT.getValue());

        }
    }

    public final MapiElectronicAddress getOrganizer()
    {
        return organizer;
    }

    public final void setOrganizer(MapiElectronicAddress value)
    {
        organizer = value;
    }

    /**
     * Reminder delta in minutes
     */
    public final int getReminderDelta()
    {
        return reminderDelta;
    }

    public final void setReminderDelta(int value)
    {
        // Stores the absolute value, so -30 becomes 30; buildAppointment negates it again when it
        // builds the alarm.
        this.reminderDelta = IntMath.abs(value);
    }

    /**
     * Gets or sets flag indicating whether reminder is set
     */
    public final boolean getReminderSet()
    {
        return reminderSet;
    }

    public final void setReminderSet(boolean value)
    {
        this.reminderSet = value;
    }

    /**
     * Gets or sets the file name to play for the reminder
     */
    public final String getReminderFileParameter()
    {
        return reminderFileParameter;
    }

    public final void setReminderFileParameter(String value)
    {
        this.reminderFileParameter = value;
    }

    /**
     * Gets or sets flag indicating whether appointment is counter proposal
     * 
     */
    public final boolean getAppointmentCounterProposal()
    {
        return appointmentCounterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value)
    {
        this.appointmentCounterProposal = value;
    }

    /**
     * Intent used by client program to store information
     * about the appointment.
     */
    public final int getClientIntent()
    {
        return clientIntent;
    }

    public final void setClientIntent(int value)
    {
        this.clientIntent = value;
    }

    /**
     * MapiCalendarTimeZone object representing the time zone for start time.
     */
    public final MapiCalendarTimeZone getStartDateTimeZone()
    {
        return startDateTimeZone;
    }

    public final void setStartDateTimeZone(MapiCalendarTimeZone value)
    {
        this.startDateTimeZone = value;
    }

    /**
     * MapiCalendarTimeZone object representing the time zone for end time.
     */
    public final MapiCalendarTimeZone getEndDateTimeZone()
    {
        return endDateTimeZone;
    }

    public final void setEndDateTimeZone(MapiCalendarTimeZone value)
    {
        this.endDateTimeZone = value;
    }

    /**
     * Attendees
     * Contains recipients and responses information.
     * 
     * @see MapiCalendarAttendees
     */
    public final MapiCalendarAttendees getAttendees()
    {
        return attendees;
    }

    public final void setAttendees(MapiCalendarAttendees value)
    {
        this.attendees = value;
    }

    /**
     * Recurrence
     * MapiCalendarEventRecurrence object representing the recurrence of the appointment.
     * 
     * @see MapiCalendarEventRecurrence
     */
    public final MapiCalendarEventRecurrence getRecurrence()
    {
        // Automatically create recurrence
        if (recurrence == null)
        {
            // Never returns null: an empty recurrence is created on first access and the change
            // listener is attached to it.
            recurrence = new MapiCalendarEventRecurrence();
            initialize();
        }

        return recurrence;
    }

    public final void setRecurrence(MapiCalendarEventRecurrence value)
    {
        // detach listener from old recurrence object changes
        detachRecurrenceListener();
        // The new value, which may be null, is stored before the check on the next lines, so it
        // stays assigned even if that check throws.
        recurrence = value;
        initialize();
        // Checks the new recurrence right away, so an appointment already longer than the pattern
        // allows fails here with InvalidOperationException.
        onRecurrenceChanged((Object)null, (EventArgs)null);
    }

    /**
     * All day
     * true if an appointment spans entire days.
     */
    public final boolean isAllDay()
    {
        return allDay;
    }

    public final void setAllDay(boolean value)
    {
        this.allDay = value;
    }

    /**
     * Keywords
     */
    public final String getKeyWords()
    {
        return keyWords;
    }

    public final void setKeyWords(String value)
    {
        this.keyWords = value;
    }

    /**
     * Start date.
     */
    public final java.util.Date getStartDate()
    {
        return DateTimeConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime()
    {
        return startDate;
    }

    public final void setStartDate(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        // Throws for a null value, since CloneTo is called on it; the stored object is only
        // changed in place.
        value.CloneTo(startDate);
    }

    /**
     * End date.
     */
    public final java.util.Date getEndDate()
    {
        return DateTimeConverter.toJavaDate(getEndDateTime());
    }

    DateTime getEndDateTime()
    {
        return endDate;
    }

    public final void setEndDate(java.util.Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
        value.CloneTo(endDate);
    }

    public final int getSequence()
    {
        return sequence;
    }

    public final void setSequence(int value)
    {
        this.sequence = value;
    }

    public final int getBusyStatus()
    {
        return busyStatus;
    }

    public final void setBusyStatus(int value)
    {
        this.busyStatus = value;
    }

    public final String getLocation()
    {
        return location;
    }

    public final void setLocation(String value)
    {
        this.location = value;
    }

    /**
     * Unique Id of an appointment.
     */
    public final String getUid()
    {
        // Decodes the stored id bytes, whose content may come from the read message or from
        // setUid.
        return AppointmentUtils.decodeStringFromBlob(this.globalObjectId);
    }

    public final void setUid(String value)
    {
        // Updates both the field and the stored global object id property, so later reads and
        // exports agree.
        globalObjectId = AppointmentUtils.createIdBytes(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, globalObjectId);
    }

    /**
     * Appointment flags.
     */
    final int getMessageFlags()
    {
        return this.appointmentFlags;
    }

    final void setAppointmentFlags(int value)
    {
        this.appointmentFlags = value;
    }

    // an exception's meeting type is the appointment state flags of the exception
    final int getMeetingTypeValue()
    {
        // Same value as getMessageFlags; the set counterpart writes appointmentFlags.
        return getMessageFlags();
    }

    final void setMeetingTypeValue(int value)
    {
        setAppointmentFlags(value);
    }
    
    /**
     * Computes length of the appointment in minutes
     */
    private int computeDurationMinutes()
    {
        // Subtracts start from end and converts the total minutes to an int; 09:00 to 10:30 gives
        // 90, and an end before the start gives a negative number.
        return TypeCast.toInt32(Double.valueOf(DateTime.op_Subtraction(endDate, startDate).getTotalMinutes()), 14);
    }

    /**
     * Saves calendar to file.
     * If file exists, it is overwritten.
     * 
     *  @param filePath The file path.
     */
    public final void save(String filePath)
    {
        save(filePath, 0);
    }

    /**
     * Saves calendar to file.
     * If file exists, it is overwritten.
     * 
     *  @param filePath The file path.
     *  @param saveFormat Format of the file to save.
     */
    public final void save(String filePath, int saveFormat)
    {
        // Rejects null or empty paths before any file is opened.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(zblb.a(new byte[]{}));
        }

        // The stream is disposed in finally, so the file is closed even when writing throws.
        FileStream s = new FileStream(filePath, 2, 2);
        try
        {
            writeStreamWithFormat(s, saveFormat);

            if (MeteredState.isActive())
            {
                Metered.meterStream(s);
            }

        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    /**
     * Saves calendar to stream.
     * 
     *  @param stream Output stream.
     */
    public final void save(OutputStream stream)
    {
        // StreamCallbackRunner wraps the OutputStream as a Stream and calls back into writeStream,
        // which always uses format 0.
        StreamCallbackRunner.run(new StreamCallback(stream)
        {
            @Override
            public void write(Stream s)
            {
                writeStream(s);
            }
        });
    }

    void writeStream(Stream s)
    {
        // Format 0 is the calendar-document text.
        writeStreamWithFormat(s, 0);
    }

    /**
     * Saves calendar to stream.
     * 
     *  @param stream Output stream.
     *  @param saveFormat Format of the stream to save.
     */
    public final void save(OutputStream stream, int saveFormat)
    {
        StreamCallbackRunner.run(new StreamCallback(stream)
        {
            @Override
            public void write(Stream s)
            {
                // saveFormat is captured from the enclosing method and passed through unchanged.
                writeStreamWithFormat(s, saveFormat);
            }
        });
    }

    void writeStreamWithFormat(Stream s, int format)
    {
        // Determine encoding to use
        TextEncoding encoding = TextEncoding.getDefault();
        // A Unicode store selects UTF-8; otherwise a positive code page selects its encoding, and
        // 0 or less keeps the default.
        if (this.isStoreUnicodeOk())
        {
            encoding = TextEncoding.getUtf8();
        }
        else
        {
            if (this.getCodePage() > 0)
            {
                encoding = EncodingHelper.getEncodingByCodePage(this.getCodePage());
            }
        }

        writeStreamWithEncoding(s, format, encoding);
    }

    final void writeStreamWithEncoding(Stream s, int format, TextEncoding encoding)
    {
        // Null and read-only streams are rejected before anything is written.
        if (s == null)
        {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        //  verify appropriate access privileges to stream
        if (!s.canWrite())
        {
            throw new NotSupportedException(zblb.a(new byte[]{}));
        }

        switch (format)
        {
            case 0:
                // Format 0 builds the calendar document, converts it to a string and writes its
                // UTF-8 bytes, then rewinds the stream to position 0.
                String rtf = this.getRawBodyRtf().toString();
                byte[] rbuff = TextEncoding.getUtf8().getBytes(rtf);
                s.write(rbuff, 0, rbuff.length);
                // Set stream position to the start of stream (rewind)
                s.seek(0L, 0);
                break;
            case 1:
                // Format 1 exports through toMapiMessage, so it has the same side effects on
                // appointmentFlags as a direct export.
                MapiMessage mstore = toMapiMessage();
                mstore.saveToStream(s);
                break;
            default:
                // Any other format throws NotSupportedException with the format number in the
                // message.
                throw new NotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[] { Integer.valueOf(format) }));
        }
}

    // the names other classes give the two members above
    final void writeTo(Stream s, int format, TextEncoding encoding)
    {
        // Same as writeStreamWithEncoding.
        writeStreamWithEncoding(s, format, encoding);
    }

    final CalendarDocument getCalendar()
    {
        // Builds a new document on each call; nothing is cached.
        return getRawBodyRtf();
    }

    final boolean isUnicode()
    {
        return isStoreUnicodeOk();
    }

    final CalendarDocument getRawBodyRtf()
    {
        // The root gets a default header line first, then one method line chosen by message class,
        // then a time-zone line, then the event and its recurrence.
        CalendarDocument bag = new CalendarDocument();

        ContentLineCollection nodeCollection = bag.getRootNode();
        nodeCollection.addItem(VCardGroupedValue.DEFAULT_VALUE);

        String tzMethod = null;
        // The index is the position of the lower-cased message class in messageClassMap, 0 to 4;
        // -1 or any other value takes the default branch.
        int v = messageClassMap.indexOf(StringHelper.toLower(this.getMessageClass()));
        switch (v)
        {
            case 0:
                nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                break;

            case 1:
                nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                tzMethod = zblb.a(new byte[]{});
                break;

            case 2:
                nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                tzMethod = zblb.a(new byte[]{});
                break;

            case 3:
                nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                break;

            case 4:
                // For the fifth class the method line depends on appointmentCounterProposal, but
                // both branches set the same tzMethod.
                if (this.appointmentCounterProposal)
                {
                    nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                }
                else
                {
                    nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                }
                tzMethod = zblb.a(new byte[]{});
                break;

            default:
                nodeCollection.addItem(new RawContentLine(zblb.a(new byte[]{})));
                break;
        }

        // tzMethod is set for indexes 1, 2 and 4 only; when it stays null, buildAppointment writes
        // the body as a plain string property.
        nodeCollection.addItem(new ZoneInfoProperty(zblb.a(new byte[]{})));

        // The main event is added to the document first, so writeExceptions can rebuild the rule
        // from the document text.
        MailHeader mailHeader = this.buildAppointment(bag, tzMethod);

        // Recurrence lines follow the main event; exception components are added only when the
        // pattern has at least one exception.
        if (recurrence != null)
        {
            recurrence.writeRecurrence(bag);
            if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptions().size() != 0)
            {
                this.writeExceptions(bag, mailHeader);
            }
        }

        return bag;
    }

    private void writeExceptions(CalendarDocument calDoc, MailHeader mailHeader)
    {
        // Parses the document as built so far, so this must run after buildAppointment and
        // writeRecurrence or the rule would have no occurrences.
        CalendarRecurrence rule = new CalendarRecurrence(calDoc.toString());

        // Write exceptions
        for (MapiCalendarExceptionInfo exception : this.getRecurrence().getRecurrencePattern().getExceptions())
        {
            MailHeader exceptionHeader = new MailHeader();
            ContentLineCollection nodeCollection = exceptionHeader.getLines();

            // Check if exception has overridden body
            if (exception.hasOverrideFlag(512))
            {
                // The exception body is written only when its 512 override flag is set.
                nodeCollection.addItem(new StringProperty(exception.getBody()));
            }

            // Generate sequence of dates for the specified rule to get the proper time of exception occurrence
            DateCollection col2 = rule.generateOccurrencesFrom(exception.getStartDateTimeRaw().Clone());

            // Recurrence id
            if (col2.size() > 0)
            {
                // Takes the last generated occurrence; if it falls before the exception start, its
                // time is combined with the exception's date, so an occurrence at 09:00 and an
                // exception on a later day at 14:00 give that later day at 09:00.
                DateTime first = col2.get_Item(col2.size() - 1).Clone();
                // use time part from first sequence and date from exception start
                DateTime startDate = DateTime.op_LessThan(first, exception.getStartDateTimeRaw()) ? new DateTime(exception.getStartDateTimeRaw().getYear(), exception.getStartDateTimeRaw().getMonth(), exception.getStartDateTimeRaw().getDay(), first.getHour(), first.getMinute(), first.getSecond(), first.getMillisecond(), first.getKind()) : first.Clone();
                nodeCollection.addItem(new RecurrenceIdProperty(new DateTimeProperty(startDate.Clone(), false)));
            }
            else
            {
                // With no generated occurrences, the exception's own start is used as the
                // recurrence id.
                nodeCollection.addItem(new RecurrenceIdProperty(new DateTimeProperty(exception.getStartDateTimeRaw().Clone(), false)));
            }

            // Sequence - should be the same as for primary event
            nodeCollection.addItem(new IntegerHeaderValue(this.sequence));

            // Start time
            if (this.allDay)
            {
                // All-day exceptions convert start and end to UTC through the item's zone when one
                // exists and write them as timestamps; timed exceptions write the raw value with
                // the UTC flag off.
                DateTime start2 = this.startDateTimeZone != null ? this.startDateTimeZone.toUtc(exception.getStartDateTimeRaw().Clone()) : exception.getStartDateTimeRaw().Clone();
                nodeCollection.addItem(new TextProperty2(new TimestampProperty(start2.Clone())));
            }
            else
            {
                TextProperty2 startProp = new TextProperty2();
                startProp.setDateTime(exception.getStartDateTimeRaw().Clone(), false);

                nodeCollection.addItem(startProp);
            }

            // End time
            if (this.allDay)
            {
                DateTime end2 = this.endDateTimeZone != null ? this.endDateTimeZone.toUtc(exception.getEndDateTimeRaw().Clone()) : exception.getEndDateTimeRaw().Clone();
                nodeCollection.addItem(new EndDateProperty(new TimestampProperty(end2.Clone())));
            }
            else
            {
                EndDateProperty endProp = new EndDateProperty();
                endProp.setDateTime(exception.getEndDateTimeRaw().Clone(), false);

                nodeCollection.addItem(endProp);
            }

            // Location
            if (!StringHelper.isNullOrEmpty(exception.getLocation()))
            {
                // Location, subject and body in an exception are written only when present, so
                // missing ones fall back to the master event.
                nodeCollection.addItem(new SecondaryStringSetting(exception.getLocation()));
            }

            // Exception attachments
            if (exception.getAttachments() != null)
            {
                for (MapiAttachment attach : exception.getAttachments())
                {
                    // An attachment whose data cannot be read throws InvalidOperationException and
                    // is left out; the other attachments are still written.
                    try
                    {
                        byte[] data = attach.toMemoryStream().toArray();
                        AttachmentHeaderField value = new AttachmentHeaderField(new CalendarPropertyList(), data);
                        EncodedStringValue2 sv = new EncodedStringValue2(zblb.a(new byte[]{}), attach.getLongFileName());
                        value.addParameter(sv);
                        value.addParameter(new TransferKind(zblb.a(new byte[]{})));
                        value.addParameter(new VCardParameterValue(zblb.a(new byte[]{})));
                        nodeCollection.addItem(value);
                    }
                    catch (InvalidOperationException ex)
                    {
                        // attachments that cannot be read are skipped
                    }
                }
            }

            // Subject
            if (!StringHelper.isNullOrEmpty(exception.getSubject()))
            {
                nodeCollection.addItem(new TextValue(exception.getSubject()));
            }

            // Free/busy status
            if (exception.hasOverrideFlag(32))
            {
                // Busy status is written only when the exception's 32 override flag is set: 0
                // gives one value, 1 to 3 share another, and other values write nothing.
                switch (exception.getBusyStatus())
                {
                    case 0:
                        nodeCollection.addItem(new HeaderParameter(zblb.a(new byte[]{})));
                        break;

                    case 1:
                    case 2:
                    case 3:
                        nodeCollection.addItem(new HeaderParameter(zblb.a(new byte[]{})));
                        break;

                    default:
                        break;
                }
            }

            // Exceptions reuse the master uid, falling back to the value in the master header when
            // the calendar has no stored uid.
            String id = this.getUid();
            if (StringHelper.isNullOrEmpty(id))
            {
                id = mailHeader.getFlags().getValue();
            }

            nodeCollection.addItem(new TextOption(id));

            if (exception.getReminderSet())
            {
                // The delta in minutes is split into days, hours and minutes; 1500 gives 1 day, 1
                // hour and 0 minutes, and unlike the master alarm these parts stay positive.
                int d = exception.getReminderDelta() / 1440;
                int h = (exception.getReminderDelta() / 60) % 24;
                int m = exception.getReminderDelta() % 60;

                Duration2 duration = new Duration2(d, h, m, 0);
                SimpleComponent comp = new SimpleComponent(duration);
                exceptionHeader.getOptions().add(comp);
            }

            // Each exception becomes its own top-level component after the master event.
            calDoc.getProperties().add(exceptionHeader);
        }
    }

    private MailHeader buildAppointment(CalendarDocument calDoc, String tzMethod)
    {
        // Builds the master event header: recipients, attachments, body, organizer, keywords,
        // dates, deleted dates, location, sequence, subject, status, uid and alarm, in that order.
        MailHeader mailHeader = new MailHeader();

        // add recipients for meetings
        if (((this.appointmentFlags & 0x01) == 0x01) && this.attendees != null)
        {
            // Recipients are written only for meetings, meaning flag bit 0x01 is set and attendees
            // exist.
            this.attendees.writeRecipients(mailHeader);
        }

        ContentLineCollection nodeCollection = mailHeader.getLines();

        // 1. Add attachments
        for (MapiAttachment att : attachments)
        {
            // make the attachment property
            CalendarPropertyList fileProps = new CalendarPropertyList();

            // Each attachment gets a property list with transfer kind, value type and a file-name
            // entry, plus its binary data.
            fileProps.add(TransferKind.kindFive);
            fileProps.add(VCardParameterValue.DEFAULT);
            fileProps.add(CalendarPropertyFactory.getInstance().create(zblb.a(new byte[]{}), att.getLongFileName()));

            // add the attachment with the newly built property
            nodeCollection.addItem(new AttachmentHeaderField(fileProps, att.getBinaryData()));
        }

        //2. add the correct body property.
        if (!StringHelper.isNullOrEmpty(tzMethod))
        {
            // When tzMethod is set, every existing METHOD line has its method value replaced with
            // tzMethod before the body is added.
            ContentLineCollection tempPropCollection = mailHeader.getLinesByKey(ContentLine.METHOD);
            if (tempPropCollection != null && tempPropCollection.getCount() > 0)
            {
                Iterator iterator = tempPropCollection.iterator();
                while (iterator.hasNext())
                {
                    EncodedWordHeaderField anProp = (EncodedWordHeaderField) iterator.next();
                    if (anProp != null)
                    {
                        anProp.getParameters().removeByName(ParameterKeys.METHOD_VALUE);
                        anProp.getParameters().add(new MethodParameter(tzMethod));
                    }
                }
            }

            // With a method, the body goes into a TextOption2 line; otherwise it is a plain
            // StringProperty.
            nodeCollection.addItem(new TextOption2(this.getBody()));
        }
        else
        {
            nodeCollection.addItem(new StringProperty(getBody()));

        }

        // 3. Add the organizer
        if (this.organizer != null && (!StringHelper.isNullOrEmpty(this.organizer.getEmailAddress()) || !StringHelper.isNullOrEmpty(this.organizer.getDisplayName())))
        {
            // The organizer is written only when it has a non-empty email or display name, so
            // senderName is non-null below.
            String senderName;
            String organizerAddress = this.organizer.getEmailAddress();
            if (organizerAddress == null)
            {
                organizerAddress = StringHelper.Empty;
            }
            // The display name is preferred for senderName and the email is used only when the
            // name is empty.
            senderName = (!StringHelper.isNullOrEmpty(this.organizer.getDisplayName())) ? this.organizer.getDisplayName() : this.organizer.getEmailAddress();
            String address = organizerAddress;
            // If the name contains '<', only the text before it is kept.
            int senderIndex = StringHelper.indexOf(senderName, '<');
            if (senderIndex >= 0 && senderIndex < senderName.length())
            {
                senderName = StringHelper.substring(senderName, 0, senderIndex);
            }

            // If the address contains '<', the text from '<' onward is kept and then trimmed.
            senderIndex = StringHelper.indexOf(address, '<');
            if (senderIndex >= 0 && senderIndex < address.length())
            {
                address = StringHelper.substring(address, senderIndex);
                address = StringHelper.trim(address, new char[]{});
            }

            // The cleaned name goes in as a parameter and the address is formatted into the
            // property value.
            OrganizerProperty senderProperty = new OrganizerProperty();
            senderProperty.getParameters().add(new EncodedTextOption(senderName));
            senderProperty.setValue(StringHelper.format(zblb.a(new byte[]{}), new Object[] { address }));

            nodeCollection.addItem(senderProperty);
        }

        // 7. add the keywords
        if (!StringHelper.isNullOrEmpty(this.keyWords))
        {
            // Keywords are written as one multi-value line and only when non-empty.
            MultiValueHeader keywordsProperty = new MultiValueHeader(this.keyWords);
            nodeCollection.addItem(keywordsProperty);
        }

        // 8 add the start date
        if (allDay)
        {
            // All-day dates are converted to UTC through their zones when present and written as
            // plain timestamps without zone references.
            DateTime startDt = this.startDateTimeZone != null ? this.startDateTimeZone.toUtc(this.startDate.Clone()) : this.startDate.Clone();
            nodeCollection.addItem(new TextProperty2(new TimestampProperty(startDt.Clone())));

            // 9. Add the end date
            DateTime endDt = endDateTimeZone != null ? endDateTimeZone.toUtc(endDate.Clone()) : endDate.Clone();
            EndDateProperty endDateProp = new EndDateProperty(new TimestampProperty(endDt.Clone()));
            nodeCollection.addItem(endDateProp);
        }
        else
        {
            // Convert to UTC
            DateTime startDt2 = this.startDateTimeZone != null ? this.startDateTimeZone.toUtc(this.startDate.Clone()) : this.startDate.Clone();
            TextProperty2 startDateProp = new TextProperty2();
            // The UTC flag is set only when there is no zone and the value's kind is 1; with a
            // zone the converted value is written with the flag off.
            boolean isUtc = (this.startDateTimeZone == null) && (startDt2.getKind() == 1L);
            startDateProp.setDateTime(startDt2.Clone(), isUtc);
            if (this.startDateTimeZone != null)
            {
                // A zone reference is attached only when the zone's key name resolves in
                // DefaultSettingsProvider; an unknown name leaves the date without one.
                EntryGroup zoneInfo = DefaultSettingsProvider.findByKeyName(this.startDateTimeZone.getKeyName());
                if (zoneInfo != null)
                {
                    TimeZoneRef timeZone = new TimeZoneRef(zoneInfo);

                    startDateProp.setTimeZone(timeZone);
                }
            }

            nodeCollection.addItem(startDateProp);

            // Convert to UTC
            DateTime endDt2 =
                    this.endDateTimeZone != null ? this.endDateTimeZone.toUtc(this.endDate.Clone()) : this.endDate.Clone();
            EndDateProperty endDateProp2 = new EndDateProperty();
            isUtc = (this.endDateTimeZone == null) && (endDt2.getKind() == 1L);
            endDateProp2.setDateTime(endDt2.Clone(), isUtc);
            if (this.endDateTimeZone != null)
            {
                EntryGroup zoneInfo = DefaultSettingsProvider.findByKeyName(this.endDateTimeZone.getKeyName());
                if (zoneInfo != null)
                {
                    TimeZoneRef timeZone = new TimeZoneRef(zoneInfo);

                    endDateProp2.setTimeZone(timeZone);
                }
            }

            nodeCollection.addItem(endDateProp2);
        }

        // 10. Add the exception dates
        if (recurrence != null && recurrence.getRecurrencePattern() != null)
        {
            // Each deleted occurrence gets its own exclusion property holding one timestamp.
            for (DateTime date : this.getRecurrence().getRecurrencePattern().getDeletedDates())
            {
                ExceptionDateList xdateProp = new ExceptionDateList();
                xdateProp.add(new TimestampProperty(date.Clone()));
                ExceptionDateProperty exdateProp = new ExceptionDateProperty(xdateProp);

                nodeCollection.addItem(exdateProp);
            }
        }

        // 11. add location, sequence and subject properties
        if (!StringHelper.isNullOrEmpty(this.location))
        {
            nodeCollection.addItem(new SecondaryStringSetting(this.location));
        }

        // Sequence is always written, with 0 when never set.
        nodeCollection.addItem(new IntegerHeaderValue(this.sequence));
        String saveValue = this.getSubject();
        // A null subject is written as an empty string so the subject line is always present.
        if (saveValue == null)
        {
            saveValue = StringHelper.Empty;
        }

        nodeCollection.addItem(new TextValue(saveValue));

        // 15. add the free/busy status and the status property
        switch (this.busyStatus)
        {
            // Each busy status from 0 to 3 writes a matching pair of lines; other values write
            // neither.
            case 0:
                HeaderParameter freeProp = new HeaderParameter(zblb.a(new byte[]{}));
                nodeCollection.addItem(freeProp);

                FlagStringEntryA statusProperty = new FlagStringEntryA(zblb.a(new byte[]{}));
                nodeCollection.addItem(statusProperty);
                break;

            case 1:
                HeaderParameter tentativeProp = new HeaderParameter(zblb.a(new byte[]{}));
                nodeCollection.addItem(tentativeProp);

                FlagStringEntryA statusProperty2 = new FlagStringEntryA(zblb.a(new byte[]{}));
                nodeCollection.addItem(statusProperty2);
                break;

            case 2:
                HeaderParameter busyProp = new HeaderParameter(zblb.a(new byte[]{}));
                nodeCollection.addItem(busyProp);

                FlagStringEntryA statusProperty3 = new FlagStringEntryA(zblb.a(new byte[]{}));
                nodeCollection.addItem(statusProperty3);
                break;

            case 3:
                HeaderParameter busyProp4 = new HeaderParameter(zblb.a(new byte[]{}));
                nodeCollection.addItem(busyProp4);

                FlagStringEntryA statusProperty4 = new FlagStringEntryA(zblb.a(new byte[]{}));
                nodeCollection.addItem(statusProperty4);
                break;

            default:
                break;
        }

        // All day option
        if (isAllDay())
        {
            // The all-day marker line is added only for all-day items.
            nodeCollection.addItem(new AllDayEventOption(zblb.a(new byte[]{})));
        }

        // add the uid property
        String uid = this.getUid();
        // Without a stored uid, a new GUID is made on every call, so two saves of the same
        // calendar give different uids.
        if (StringHelper.isNullOrEmpty(uid))
        {
            uid = Guid.newGuid().toString();
        }

        nodeCollection.addItem(new TextOption(uid));

        // Alarm
        if (reminderSet)
        {
            // The delta is negated so the alarm fires before the start; 90 gives 0 days, -1 hour
            // and -30 minutes.
            int d = -reminderDelta / 1440;
            int h = -(reminderDelta / 60) % 24;
            int m = -reminderDelta % 60;
            Duration2 duration = new Duration2(d, h, m, 0);
            SimpleComponent comp = new SimpleComponent(duration);
            // Attach the reminder file if one is specified
            if (!StringHelper.isNullOrEmpty(reminderFileParameter))
            {
                // With a reminder file the alarm gets one value type and an attachment pointing at
                // the file; without it, the other value type.
                comp.getParameters().addItem(ExchangeValueType.typeOne);
                comp.getParameters().addItem(new AttachmentHeaderField(new InternalUri(reminderFileParameter, 0)));
            }
            else
            {
                comp.getParameters().addItem(ExchangeValueType.typeTwo);
            }

            // The alarm is added as a sub-component of the event, not as a line.
            mailHeader.getOptions().add(comp);
        }

        // finish up by adding the main property
        calDoc.getProperties().add(mailHeader);

        // Returned so writeExceptions can read the master header's values.
        return mailHeader;
    }

    private void writeOrganizer(MapiMessage msg)
    {
        // A null organizer writes nothing; email and display name are each written only when
        // non-empty.
        if (organizer != null)
        {
            if (!StringHelper.isNullOrEmpty(organizer.getEmailAddress()))
            {
                // The email goes to two string properties, encoded as Unicode when this calendar's
                // store allows it.
                msg.setPropertyString(203358238L, organizer.getEmailAddress(), isUnicode());
                msg.setPropertyString(6619166L, organizer.getEmailAddress(), isUnicode());
            }
            if (!StringHelper.isNullOrEmpty(organizer.getDisplayName()))
            {
                // The display name goes to the sender-name property and to the sent-representing
                // name.
                msg.setPropertyString(203030558L, organizer.getDisplayName(), isUnicode());
                msg.setSentRepresentingName(organizer.getDisplayName());
            }
        }
    }

    /**
     * Releases all resources used by the MapiCalendar object.
     */
    @Override
    public void dispose()
    {
        // The listener is detached before the base class releases its resources.
        detachRecurrenceListener();
        super.dispose();
    }

    /**
     * The five entries are in the same order as cases 0 to 4 in getRawBodyRtf, so reordering them
     * changes the method line written for each message class.
     */
    private final static ExtensionTable messageClassMap = new ExtensionTable(
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}));
}
