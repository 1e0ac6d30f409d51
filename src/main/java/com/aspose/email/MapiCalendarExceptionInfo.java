package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents outlook calendar recurrence exception information.
 */
public final class MapiCalendarExceptionInfo {
    private static final String messageClass = ResourceStringDecoder
            .decode(new byte[]{});
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();
    private DateTime originalStartDate = new DateTime();
    private int overrideFlags;
    private int subType;
    private String subject;
    private int meetingType;
    private int reminderDelta;
    private boolean reminderSet;
    private String location;
    private int busyStatus;
    private String body;
    private MapiAttachmentCollection attachments;

    public MapiCalendarExceptionInfo() {
    }

    MapiCalendarExceptionInfo(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        DateTime minDate;
        DateTime baseDate;
        minDate = new DateTime(1601, 1, 1);
        // times are stored as minutes since 1601-01-01; 1525252319 marks an unset time
        int startDateTimeMinutes = reader.readInt32();
        baseDate = (startDateTimeMinutes == 1525252319)
                ? (DateTime.MinValue)
                : (minDate.addMinutes(startDateTimeMinutes));
        baseDate.CloneTo(this.startDateTime);
        int endDateTimeMinutes = reader.readInt32();
        baseDate = (endDateTimeMinutes == 1525252319)
                ? (DateTime.MinValue)
                : (minDate.addMinutes(endDateTimeMinutes));
        baseDate.CloneTo(this.endDateTime);
        int originalStartDateMinutes = reader.readInt32();
        baseDate = (originalStartDateMinutes == 1525252319)
                ? (DateTime.MinValue)
                : (minDate.addMinutes(originalStartDateMinutes));
        baseDate.CloneTo(this.originalStartDate);
        this.overrideFlags = reader.readUInt16() & 0xFFFF;
        if (hasFlag(MapiCalendarOverrideFlags.Subject)) {
            reader.readInt16();
            short subjectLength = reader.readInt16();
            this.subject = TextEncoding.getDefault().getString(reader.readBytes(subjectLength));
        }
        if (hasFlag(MapiCalendarOverrideFlags.MeetingType)) {
            this.meetingType = reader.readInt32();
        }
        if (hasFlag(MapiCalendarOverrideFlags.ReminderDelta)) {
            this.reminderDelta = reader.readInt32();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Reminder)) {
            this.reminderSet = reader.readInt32() != 0;
        }
        if (hasFlag(MapiCalendarOverrideFlags.Location)) {
            reader.readInt16();
            short locationLength = reader.readInt16();
            this.location = TextEncoding.getDefault().getString(reader.readBytes(locationLength));
        }
        if (hasFlag(MapiCalendarOverrideFlags.BusyStatus)) {
            this.busyStatus = reader.readInt32();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Attachment)) {
            reader.readInt32();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Subtype)) {
            this.subType = reader.readInt32();
        }
    }

    /**
     * Gets or sets start date and time of this exception instance.
     *
     * @return start date and time of this exception instance
     */
    public final java.util.Date getStartDateTime() {
        return DateTimeConverter.toJavaDate(getStartDateTimeRaw());
    }

    DateTime getStartDateTimeRaw() {
        return this.startDateTime;
    }

    /**
     * Gets or sets start date and time of this exception instance.
     *
     * @param value    start date and time of this exception instance
     */
    public final void setStartDateTime(java.util.Date value) {
        setStartDateTimeRaw(DateTime.fromJava(value));
    }

    void setStartDateTimeRaw(DateTime value) {
        value.CloneTo(this.startDateTime);
    }

    /**
     * Gets or sets end date and time of this exception instance.
     *
     * @return end date and time of this exception instance
     */
    public final java.util.Date getEndDateTime() {
        return DateTimeConverter.toJavaDate(getEndDateTimeRaw());
    }

    DateTime getEndDateTimeRaw() {
        return this.endDateTime;
    }

    /**
     * Gets or sets end date and time of this exception instance.
     *
     * @param value    end date and time of this exception instance
     */
    public final void setEndDateTime(java.util.Date value) {
        setEndDateTimeRaw(DateTime.fromJava(value));
    }

    void setEndDateTimeRaw(DateTime value) {
        value.CloneTo(this.endDateTime);
    }

    /**
     * Gets or sets original start date of this exception instance.
     *
     * @return original start date of this exception instance
     */
    public final java.util.Date getOriginalStartDate() {
        return DateTimeConverter.toJavaDate(getOriginalStartDateRaw());
    }

    DateTime getOriginalStartDateRaw() {
        return this.originalStartDate;
    }

    /**
     * Gets or sets original start date of this exception instance.
     *
     * @param value    original start date of this exception instance
     */
    public final void setOriginalStartDate(java.util.Date value) {
        setOriginalStartDateRaw(DateTime.fromJava(value));
    }

    void setOriginalStartDateRaw(DateTime value) {
        value.CloneTo(this.originalStartDate);
    }

    /**
     * Gets the override flags.
     *
     * @return the override flags
     * @see com.aspose.email.MapiCalendarOverrideFlags
     */
    public final int getOverrideFlags() {
        if (this.attachments != null && this.attachments.size() > 0) {
            if ((this.overrideFlags & MapiCalendarOverrideFlags.Attachment)
                    == 0) {
                this.overrideFlags |= MapiCalendarOverrideFlags.Attachment;
            }
        } else {
            if ((this.overrideFlags & MapiCalendarOverrideFlags.Attachment)
                    != 0) {
                this.overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
            }
        }
        return this.overrideFlags;
    }

    /**
     * Gets or sets subject of this exception instance.
     *
     * @return subject of this exception instance
     */
    public final String getSubject() {
        return this.subject;
    }

    /**
     * Gets or sets subject of this exception instance.
     *
     * @param value    subject of this exception instance
     */
    public final void setSubject(String value) {
        this.subject = value;
        if (value != null) {
            this.overrideFlags |= MapiCalendarOverrideFlags.Subject;
        } else {
            this.overrideFlags &= ~MapiCalendarOverrideFlags.Subject;
        }
    }

    /**
     * Gets or sets body of this exception instance.
     *
     * @return body of this exception instance
     */
    public final String getBody() {
        return this.body;
    }

    /**
     * Gets or sets body of this exception instance.
     *
     * @param value    body of this exception instance
     */
    public final void setBody(String value) {
        this.body = value;
        if (value != null) {
            this.overrideFlags |= MapiCalendarOverrideFlags.ExceptionalBody;
        } else {
            this.overrideFlags &= ~MapiCalendarOverrideFlags.ExceptionalBody;
        }
    }

    /**
     * Gets or sets meeting type.
     *
     * @return meeting type
     */
    public final int getMeetingType() {
        return this.meetingType;
    }

    /**
     * Gets or sets meeting type.
     *
     * @param value    meeting type
     */
    public final void setMeetingType(int value) {
        this.meetingType = value;
        this.overrideFlags |= MapiCalendarOverrideFlags.MeetingType;
    }

    /**
     * Gets or sets Reminder delta - the time value of reminder before occurrence
     *
     * @return Reminder delta
     */
    public final int getReminderDelta() {
        return this.reminderDelta;
    }

    /**
     * Gets or sets Reminder delta - the time value of reminder before occurrence
     *
     * @param value    Reminder delta
     */
    public final void setReminderDelta(int value) {
        this.reminderDelta = value;
        this.overrideFlags |= MapiCalendarOverrideFlags.ReminderDelta;
    }

    /**
     * Gets or sets Reminder be set.
     *
     * @return Reminder be set.
     */
    public final boolean getReminderSet() {
        return this.reminderSet;
    }

    /**
     * Gets or sets Reminder be set.
     *
     * @param value    Reminder be set.
     */
    public final void setReminderSet(boolean value) {
        this.reminderSet = value;
        this.overrideFlags |= MapiCalendarOverrideFlags.Reminder;
    }

    /**
     * Gets or sets location of this exception instance.
     *
     * @return location of this exception instance
     */
    public final String getLocation() {
        return this.location;
    }

    /**
     * Gets or sets location of this exception instance.
     *
     * @param value    location of this exception instance
     */
    public final void setLocation(String value) {
        this.location = value;
        if (value != null) {
            this.overrideFlags |= MapiCalendarOverrideFlags.Location;
        } else {
            this.overrideFlags &= ~MapiCalendarOverrideFlags.Location;
        }
    }

    /**
     * Gets or sets Busy status of this exception instance.
     *
     * @return busy status of this exception instance
     */
    public final int getBusyStatus() {
        return this.busyStatus;
    }

    /**
     * Gets or sets Busy status of this exception instance.
     *
     * @param value    busy status of this exception instance
     */
    public final void setBusyStatus(int value) {
        this.busyStatus = value;
        this.overrideFlags |= MapiCalendarOverrideFlags.BusyStatus;
    }

    /**
     * Gets value which indicating presence exception attachment
     *
     * @return attachment
     */
    public final boolean hasAttachment() {
        return hasOverrideFlag(MapiCalendarOverrideFlags.Attachment);
    }

    /**
     * Gets or sets subtype of this exception instance.
     *
     * @return subtype of this exception instance
     */
    public final int getSubType() {
        return this.subType;
    }

    /**
     * Gets or sets subtype of this exception instance.
     *
     * @param value    subtype of this exception instance
     */
    public final void setSubType(int value) {
        this.subType = value;
        this.overrideFlags |= MapiCalendarOverrideFlags.Subtype;
    }

    /**
     * Gets collection of attachments.
     *
     * @return collection of attachments.
     */
    public final MapiAttachmentCollection getAttachments() {
        return this.attachments;
    }

    /**
     * Adds collection of attachments.
     *
     * @param value    collection of attachments.
     */
    public final void setAttachments(
            MapiAttachmentCollection value) {
        this.attachments = value;
        if (value != null && value.size() > 0) {
            this.overrideFlags |= MapiCalendarOverrideFlags.Attachment;
        } else {
            this.overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
        }
    }

    public final void parseExceptionEmbeddedMessage(MapiCalendar msg) {
        if (msg == null) {
            return;
        }
        if (hasFlag(MapiCalendarOverrideFlags.Subject)) {
            this.subject = msg.getSubject();
        }
        if (hasFlag(MapiCalendarOverrideFlags.MeetingType)) {
            this.meetingType = msg.getMeetingTypeValue();
        }
        if (hasFlag(MapiCalendarOverrideFlags.ReminderDelta)) {
            this.reminderDelta = msg.getReminderDelta();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Reminder)) {
            this.reminderSet = msg.getReminderSet();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Location)) {
            this.location = msg.getLocation();
        }
        if (hasFlag(MapiCalendarOverrideFlags.BusyStatus)) {
            this.busyStatus = msg.getBusyStatus();
        }
        if (hasFlag(MapiCalendarOverrideFlags.ExceptionalBody)) {
            switch (msg.getBodyType()) {
                case 0:
                    this.body = msg.getBody();
                    break;
                case 1:
                    this.body = msg.getBodyHtml();
                    break;
                default:
                    this.body = msg.getBody();
                    break;
            }
        }
        if (hasFlag(MapiCalendarOverrideFlags.Attachment)) {
            this.attachments = msg.getAttachments();
        }
    }

    final void addExceptionAttachment(MapiCalendar calendar,
                                      MapiMessageItemBase rootMessage) {
        if (!hasOverrideFlag(MapiCalendarOverrideFlags.Attachment)
                && !hasOverrideFlag(MapiCalendarOverrideFlags.ExceptionalBody)) {
            return;
        }
        MapiAttachment existingException = findExceptionAttachment(
                rootMessage.getAttachments());
        if (existingException != null) {
            rootMessage.getAttachments()
                    .removeMapiAttachment(existingException);
        }
        MapiMessage exceptionMessage = createExceptionMessage(calendar);
        rootMessage.getAttachments().add(null, exceptionMessage);
        MapiAttachment exceptionAttachment = rootMessage.getAttachments()
                .get_Item(rootMessage.getAttachments().size() - 1);
        exceptionAttachment.setProperty(MapiProperty
                .createDateTimeProperty(2147156032L,
                        getStartDateTimeRaw().Clone()));
        exceptionAttachment.setProperty(MapiProperty
                .createDateTimeProperty(2147221568L,
                        getEndDateTimeRaw().Clone()));
        exceptionAttachment
                .setProperty(MapiProperty
                        .createDateTimeProperty(2147024960L,
                                getOriginalStartDateRaw().Clone()));
        exceptionAttachment
                .setLongProperty(2147352587L, 1L);
        exceptionAttachment
                .setLongProperty(2147287043L, 2L);
    }

    private MapiMessage createExceptionMessage(MapiCalendar calendar) {
        MapiCalendar exceptionCalendar = new MapiCalendar(calendar
                .getProperties().get_Item(873267203L)
                .getLong());
        exceptionCalendar.setMessageClass(messageClass);
        exceptionCalendar.setDateTimeProperty(getOriginalStartDateRaw().toUniversalTime().Clone(),
                33320, BlobConstants.PROPERTY_SET.getId());
        exceptionCalendar.setDateTimeProperty(getStartDateTimeRaw().toUniversalTime().Clone(),
                33293, BlobConstants.PROPERTY_SET.getId());
        exceptionCalendar.setDateTimeProperty(getEndDateTimeRaw().toUniversalTime().Clone(),
                33294, BlobConstants.PROPERTY_SET.getId());
        exceptionCalendar.setSubject(
                hasFlag(MapiCalendarOverrideFlags.Subject) ? this.subject
                        : calendar.getSubject());
        exceptionCalendar
                .setMeetingTypeValue(hasFlag(MapiCalendarOverrideFlags.MeetingType)
                        ? this.meetingType : calendar.getMeetingTypeValue());
        exceptionCalendar.setReminderDelta(
                hasFlag(MapiCalendarOverrideFlags.ReminderDelta)
                        ? this.reminderDelta
                        : calendar.getReminderDelta());
        exceptionCalendar.setReminderSet(
                hasFlag(MapiCalendarOverrideFlags.Reminder)
                        ? this.reminderSet
                        : calendar.getReminderSet());
        exceptionCalendar.setLocation(
                hasFlag(MapiCalendarOverrideFlags.Location) ? this.location
                        : calendar.getLocation());
        exceptionCalendar.setBusyStatus(
                hasFlag(MapiCalendarOverrideFlags.BusyStatus)
                        ? this.busyStatus
                        : calendar.getBusyStatus());
        exceptionCalendar.setBody(
                hasFlag(MapiCalendarOverrideFlags.ExceptionalBody) ? this.body
                        : calendar.getBody());
        if (hasFlag(MapiCalendarOverrideFlags.ExceptionalBody)) {
            exceptionCalendar.setBooleanNamedProperty(true,
                    KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(),
                    KnownPropertyList.F_EXCEPTIONAL_BODY.getInternalPropertySet());
        }
        if (this.attachments != null) {
            exceptionCalendar.getAttachments().addRange(this.attachments);
        }
        return exceptionCalendar.toMapiMessage();
    }

    final boolean hasOverrideFlag(int flag) {
        return (getOverrideFlags() & flag) == flag;
    }

    private boolean hasFlag(int flag) {
        return (this.overrideFlags & flag) == flag;
    }

    private MapiAttachmentCollection orEmptyAttachments(
            MapiAttachmentCollection attachments) {
        return attachments == null ? new MapiAttachmentCollection()
                : attachments;
    }

    final MapiAttachment findExceptionAttachment(
            MapiAttachmentCollection attachments) {
        for (MapiAttachment attachment : orEmptyAttachments(attachments)) {
            final DateTime exceptionStartTime = attachment
                    .getDateTimeProperty(2147156032L);
            final boolean isRecurrenceExceptionException = exceptionStartTime != null && (DateTime.op_Equality(exceptionStartTime, getStartDateTimeRaw()));
            if (isExceptionAttachment(attachment) && isRecurrenceExceptionException) {
                return attachment;
            }
        }
        return null;
    }

    private static boolean isExceptionAttachment(MapiAttachment attachment) {
        final MapiObjectProperty objectData = attachment.getObjectData();
        final Boolean hiddenFlag = attachment
                .getPropertyBoolean(2147352587L);
        final boolean hidden = hiddenFlag != null && hiddenFlag;
        return objectData != null && objectData.isOutlookMessage() && hidden
                && (objectData.getProperties()
                .containsKey(1703966L)
                && messageClass.equals(objectData.getProperties()
                .get_Item(1703966L).getString())
                || objectData.getProperties()
                .containsKey(1703967L)
                && messageClass.equals(objectData.getProperties()
                .get_Item(1703967L).getString()));
    }
}
