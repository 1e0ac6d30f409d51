/*
 * Converts a task between several forms: a Task or ExchangeTask, a web service TaskType, a
 * MapiTask, a CalendarDocument, and a TnefAttribute2 record with the bytes its attributes are read
 * from. Each constructor stores its source and sets kind. convert, toMapiTask and toMapiMessage
 * switch on kind to pick a conversion, and throw for the kinds they do not handle. toTaskType
 * reads mapiTask or task, and toExchangeTask reads taskType, without checking kind. PROPERTY_NAMES
 * is shared by two lookups: buildMessage matches attribute names against its positions 2 to 10,
 * and mapStatus matches status values against positions 12 to 15.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts {@link Task} to mapi task and to calendar document
 * Converts {@link CalendarDocument} object to mapi task
 * Converts mapi task property records to mapi task message
 */
class TaskConverter {
    /**
     * Initializes a new instance of the {@link TaskConverter} class.
     */
    public TaskConverter(Task task) {
        // Kind 0 marks a plain Task source: convert builds a CalendarDocument from it and
        // toMapiTask builds a MapiTask.
        this.kind = 0;
        this.task = task;
    }

    /**
     * Initializes a new instance of the {@link TaskConverter} class.
     */
    public TaskConverter(CalendarDocument item) {
        // Kind 4: convert returns this document unchanged, and toMapiTask reads its task component
        // through readMapiTask.
        this.kind = 4;
        this.item = item;
    }

    /**
     * Initializes a new instance of the {@link TaskConverter} class.
     */
    public TaskConverter(TnefAttribute2 propertyRecord, byte[] data) {
        // Kind 5: the record names the attributes and data holds the bytes they are read from;
        // only toMapiTask and toMapiMessage use them.
        this.kind = 5;
        this.propertyRecord = propertyRecord;
        this.recordData = data;
    }

    /**
     * Initializes a new instance of the {@link TaskConverter} class from a mapi task.
     */
    public TaskConverter(MapiTask task) {
        // Kind 3: toMapiTask returns this task itself, and toTaskType maps its fields.
        this.kind = 3;
        this.mapiTask = task;
    }

    /**
     * With this constructor kind stays 0 and every source field is null.
     */
    public TaskConverter() {
    }

    /**
     * Initializes a new instance of the {@link TaskConverter} class from a task of the web service client.
     */
    public TaskConverter(ExchangeTask task, String timezoneId) {
        // Kind 1 stores an ExchangeTask in the task field, so toTaskType also copies its extra
        // fields.
        this.kind = 1;
        this.task = task;
        this.timezoneId = timezoneId;
    }

    /**
     * Initializes a new instance of the {@link TaskConverter} class from a task item of the web service.
     */
    public TaskConverter(TaskType taskType, String timezoneId) {
        // Kind 2: toExchangeTask reads this item and shifts its dates into timezoneId through
        // fromXmlDate.
        this.kind = 2;
        this.taskType = taskType;
        this.timezoneId = timezoneId;
    }

    CalendarDocument convert(CalendarMethodType options) {
        // Kind 5 has no case here, so a record-based converter reaches the default branch and
        // throws the out-of-range exception.
        switch (kind) {
            case 0:
                return taskToItem(task, options);
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return unsupportedConvert(options);
            case 4:
                return item;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);

        }
    }

    MapiTask toMapiTask() {
        switch (kind) {
            case 0:
                return convertTask();
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return mapiTask;
            case 4:
                return readMapiTask();
            case 5:
                // buildMessage fills a MapiMessage, and toMapiMessageItem turns it into the typed
                // item; the cast only succeeds if that item is a MapiTask.
                return (MapiTask) buildMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);

        }
    }


    MapiMessage toMapiMessage() {
        // Only record-based converters have a message form; every other kind throws.
        switch (kind) {
            case 5:
                return buildMessage();
            default:
                throw new NotImplementedException();
        }
    }

    private MapiMessage buildMessage() {

        // A missing record or missing data yields null rather than an exception.
        if (propertyRecord == null || recordData == null) {
            return null;
        }

        // the record has to carry the expected message class
        if (!ResourceStringDecoder.decode(new byte[]{}).equals(propertyRecord.getName())) {
            return null;
        }

        MapiMessage mapiMessage = new MapiMessage(0x01);

        mapiMessage.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[]{}));
        DateTime d;
        // Each child attribute is read from recordData. A name not in PROPERTY_NAMES gives index
        // -1, and that index, positions 0, 1 and 7, and positions from 11 up match no case and are
        // skipped.
        for (TnefAttribute2 attribute : propertyRecord.getChildren()) {
            // the case numbers are positions in PROPERTY_NAMES
            switch (PROPERTY_NAMES.indexOf(attribute.getName())) {
                case 2:
                    mapiMessage.setProperty(KnownPropertyList.REMINDER_TIME, (d = attribute.readDateTime(recordData)).Clone());
                    break;
                case 3:
                    mapiMessage.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, (d = attribute.readDateTime(recordData)).Clone());
                    break;
                case 4:
                    // Only the modification time is filtered: a minimal value leaves that property
                    // absent, while the other dates are stored even when minimal.
                    if (DateTime.op_Inequality(d = attribute.readDateTime(recordData), DateTime.MinValue)) {
                        mapiMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, d.Clone());
                    }
                    break;
                case 5:
                    mapiMessage.setProperty(KnownPropertyList.TAG_SUBJECT, attribute.readString(recordData));
                    break;
                case 6:
                    // Body text goes through setBodyContent, not setProperty like the other
                    // fields.
                    mapiMessage.setBodyContent(attribute.readString(recordData), 0x01);
                    break;
                case 8:
                    mapiMessage.setProperty(KnownPropertyList.PRIORITY, attribute.readInt(recordData));
                    break;
                case 9:
                    mapiMessage.setProperty(KnownPropertyList.TASK_DUE_DATE, (d = attribute.readDateTime(recordData)).Clone());
                    break;
                case 10:
                    mapiMessage.setProperty(KnownPropertyList.TASK_START_DATE, (d = attribute.readDateTime(recordData)).Clone());
                    break;
            }
        }

        return mapiMessage;
    }

    /**
     * Converts the {@link Task} object to {@link MapiTask} object.
     *
     * @return Converted {@link MapiTask}
     */
    protected final MapiTask taskToMapiTask(Task task) {
        MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(),
                task.getDueDateTime().Clone());
        mapiTask.setPercentComplete(com.aspose.email.internal.hu.TypeCast.toInt(Float.valueOf(task.getPercentComplete()), 13));

        // The organizer supplies the assigner's display name and address, and the owner gets only
        // the display name.
        if (task.getOrganizer() != null) {
            mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        if (task.getAttendees() != null) {
            for (com.aspose.email.MailAddress address : task.getAttendees()) {
                // Every attendee is added with role 1, using the address and display name taken
                // straight from the MailAddress.
                mapiTask.getUsers().getAttendees().add(address.getAddress(), address.getDisplayName(), 1);
            }
        }

        if (task.getAttachments() != null) {
            for (com.aspose.email.Attachment attachment : task.getAttachments()) {
                // Each attachment's stream is copied in 4 KB chunks until read returns zero or
                // less, and the collected bytes are added under the attachment's name.
                byte[] buffer = new byte[4 * 1024];
                Stream input = attachment.getStream();
                MemoryStream output = new MemoryStream();
                int read;
                while ((read = input.read(buffer, 0, buffer.length)) > 0) {
                    output.write(buffer, 0, read);
                }
                mapiTask.getAttachments().add(attachment.getName(), output.toArray());
            }
        }

        return mapiTask;
    }

    protected final CalendarDocument taskToItem(Task task, CalendarMethodType options) {

        ContentLineCollection contentLines = new ContentLineCollection();
        // A null method falls back to CalendarMethodType.TYPE_2.
        contentLines.add(options == null ? CalendarMethodType.TYPE_2 : options);
        String value = ResourceStringDecoder.decode(new byte[]{});
        contentLines.add(new TextContentLine(value));
        contentLines.add(VCardGroupedValue.DEFAULT_VALUE);
        ContentLineCollection fields = new ContentLineCollection();
        String displayName;
        // For the organizer, and below for each attendee, the shown name falls back to the address
        // when the display name is null or empty.
        if (task.getOrganizer() != null) {
            CalendarPropertyList organizerGroupInfo = new CalendarPropertyList();
            displayName = task.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName())) {
                displayName = task.getOrganizer().getDisplayName();
            }
            organizerGroupInfo.add(new DisplayNameParameter(displayName));
            fields.add(new OrganizerProperty(organizerGroupInfo, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{task.getOrganizer().getAddress()})));
        }


        if (task.getAttendees() != null) {
            for (MailAddress address : task.getAttendees()) {
                CalendarPropertyList attendeeGroupInfo = new CalendarPropertyList();
                // Each attendee line also carries ShortValueType.second in its parameter list,
                // which the organizer line lacks.
                attendeeGroupInfo.add(ShortValueType.second);
                displayName = address.getAddress();
                if (!StringHelper.isNullOrEmpty(address.getDisplayName())) {
                    displayName = address.getDisplayName();
                }
                attendeeGroupInfo.add(new DisplayNameParameter(displayName));
                fields.add(new EncodedWordHeaderField(attendeeGroupInfo,
                        StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{address.getAddress()})));
            }
        }

        CalendarPropertyList descriptionGroupInfo = new CalendarPropertyList();
        fields.add(new StringProperty(descriptionGroupInfo, task.getBody()));
        fields.add(new TextValue(task.getSubject()));
        // A missing id is generated and written back to the task, so converting the same task
        // again keeps the same UID.
        if (StringHelper.isNullOrEmpty(task.getUniqueId())) {
            task.setUniqueId(com.aspose.email.internal.b.Guid.newGuid().toString());
        }

        fields.add(new UidProperty(task.getUniqueId()));
        // The related-to field is written only when it is not null or empty.
        if (!StringHelper.isNullOrEmpty(task.getRelatedTo())) {
            fields.add(new FlaggedTextProperty(task.getRelatedTo()));
        }

        fields.add(TextHeader.DEFAULT);
        fields.add(new PriorityProperty(task.getPriority()));
        // The stamp uses the current time, so two conversions of the same task differ in this
        // field.
        fields.add(new DateStampProperty(DateTime.getNow().Clone()));
        fields.add(TaskStatusProperty.DEFAULT);
        fields.add(new IntegerParameter(com.aspose.email.internal.hu.TypeCast.toInt(Float.valueOf(task.getPercentComplete()), 13)));
        fields.add(new IntegerHeaderValue(task.getSequenceId()));
        // An attachment whose toStorageAttachment returns null is left out of the document.
        for (Attachment attachment : task.getAttachments()) {
            AttachmentHeaderField dataProperty = attachment.toStorageAttachment();
            if (dataProperty != null) {
                fields.add(dataProperty);
            }
        }

        // Both the start and the due property refer to the default time zone from
        // DefaultSettingsProvider and carry its id as a parameter.
        TimeZoneRef tzRef = new TimeZoneRef(DefaultSettingsProvider.getTimeZone());
        // A start equal to the minimal DateTime counts as unset and adds no property. A value
        // whose kind is not 2 is first passed through toLocalTime, and kind 2 is used as it is;
        // the due date below follows the same rule.
        if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            DateTime value1 =
                    (task.getStartDateTime().getKind() != 2L) ? task.getStartDateTime().toLocalTime()
                            : task.getStartDateTime();
            value1 = value1.Clone();
            TextProperty2 timestamp = new TextProperty2(tzRef);
            timestamp.setTimestamp(new TimestampProperty(value1.Clone()));
            timestamp.getParameters().add(new FlaggedName(DefaultSettingsProvider.getTimeZone().getId()));
            fields.add(timestamp);
        }

        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue)) {
            DateTime value2 =
                    (task.getDueDateTime().getKind() != 2L) ? task.getDueDateTime().toLocalTime()
                            : task.getDueDateTime();
            value2 = value2.Clone();
            DueDateTimeProperty timeStamp = new DueDateTimeProperty(tzRef);
            timeStamp.setTimestamp(new TimestampProperty(value2.Clone()));
            timeStamp.getParameters().add(new FlaggedName(DefaultSettingsProvider.getTimeZone().getId()));
            fields.add(timeStamp);
        }

        // All task fields go into one AlarmComponent, which becomes the only component of the
        // document after the header lines.
        AlarmComponent comp = new AlarmComponent(fields);
        ItemList components = new ItemList();
        components.addItem(comp);
        return new CalendarDocument(contentLines, components);
    }

    ItemType toItem() {
        return toTaskType();
    }

    // the task as an item of the web service; a task of the web service client carries its extra fields too
    TaskType toTaskType() {
        // Outside kind 3 the task field must be set, and only the kind 0 and kind 1 constructors
        // set it.
        if (kind == 3) {
            return mapiTaskToTaskType(mapiTask);
        }
        TaskType result = new TaskType();
        result.setSubject(task.getSubject());
        // Only an ExchangeTask can mark its body as HTML; a plain Task body is always sent as
        // text.
        result.setBody(toBody(task.getBody(), task instanceof ExchangeTask && ((ExchangeTask) task).isBodyHtml()));
        result.setStartDate(toXmlDate(task.getStartDateTime()));
        result.setDueDate(toXmlDate(task.getDueDateTime()));
        result.setPercentComplete((double) task.getPercentComplete());
        if (task instanceof ExchangeTask) {
            ExchangeTask exchangeTask = (ExchangeTask) task;
            result.setItemId(Exchange2007Client.toItemId(exchangeTask.getUniqueUri()));
            // getStatus indexes EXCHANGE_STATUSES, so it must be 0 to 4; e.g. 3 gives IN_PROGRESS.
            result.setStatus(EXCHANGE_STATUSES[exchangeTask.getStatus()]);
            result.setTotalWork(exchangeTask.getTotalWork());
            result.setActualWork(exchangeTask.getActualWork());
            result.setMileage(exchangeTask.getMileage());
            result.setBillingInformation(exchangeTask.getBillingInformation());
            // Companies are set only when the list is not empty, otherwise the field stays unset.
            if (exchangeTask.getCompanies().size() > 0) {
                result.setCompanies(exchangeTask.getCompanies().toArray(new String[0]));
            }
            result.setCompleteDate(toXmlDate(exchangeTask.getCompletionDateTime()));
            result.setReminderDueBy(toXmlDate(exchangeTask.getReminderDateTime()));
            // The reminder flag follows the converted date: it is true exactly when the reminder
            // date is neither null nor the minimal value.
            result.setReminderIsSet(result.getReminderDueBy() != null);
        }
        return result;
    }

    private static TaskType mapiTaskToTaskType(MapiTask mapiTask) {
        TaskType result = new TaskType();
        result.setSubject(mapiTask.getSubject());
        result.setBody(toBody(mapiTask.getBody(), false));
        result.setStartDate(toXmlDate(mapiTask.getStartDateTime()));
        result.setDueDate(toXmlDate(mapiTask.getDueDateTime()));
        result.setPercentComplete((double) mapiTask.getPercentComplete());
        // the mapi task statuses follow the order of the schema's statuses
        result.setStatus(TaskStatusType.values()[mapiTask.getStatus()]);
        result.setTotalWork(mapiTask.getEstimatedEffort());
        result.setActualWork(mapiTask.getActualEffort());
        result.setMileage(mapiTask.getMileage());
        result.setBillingInformation(mapiTask.getBilling());
        // Companies are copied only when the array exists and is not empty.
        if (mapiTask.getCompanies() != null && mapiTask.getCompanies().length > 0) {
            result.setCompanies(mapiTask.getCompanies());
        }
        result.setCompleteDate(toXmlDate(mapiTask.getDateCompletedTime()));
        result.setReminderIsSet(mapiTask.getReminderSet());
        // Unlike toTaskType, the reminder date is sent only when the task's reminder flag is set,
        // whatever date it holds.
        if (mapiTask.getReminderSet()) {
            result.setReminderDueBy(toXmlDate(mapiTask.getReminderDateTime()));
        }
        return result;
    }

    // the task item of the web service as a task of the web service client, its dates in the client's time zone
    ExchangeTask toExchangeTask() {
        // taskType must be set, and only the kind 2 constructor sets it.
        ExchangeTask result = new ExchangeTask();
        result.setSubject(taskType.getSubject());
        if (taskType.getBody() != null) {
            result.setBody(taskType.getBody().getValue());
            result.setBodyHtml(taskType.getBody().getBodyType() == BodyTypeType.HTML);
        }
        // Each date is copied only when its Specified flag is set, so absent dates keep the
        // ExchangeTask defaults.
        if (taskType.getStartDateSpecified()) {
            result.setStartDateTime(fromXmlDate(taskType.getStartDate()));
        }
        if (taskType.getDueDateSpecified()) {
            result.setDueDateTime(fromXmlDate(taskType.getDueDate()));
        }
        if (taskType.getCompleteDateSpecified()) {
            result.setCompletionDateTime(fromXmlDate(taskType.getCompleteDate()));
        }
        // A reminder date needs both the reminder flag and its own Specified flag.
        if (taskType.isReminderIsSet() && taskType.getReminderDueBySpecified()) {
            result.setReminderDateTime(fromXmlDate(taskType.getReminderDueBy()));
        }
        result.setPercentComplete((float) taskType.getPercentComplete());
        if (taskType.getStatusSpecified()) {
            // The status maps back to its position in EXCHANGE_STATUSES, e.g. DEFERRED gives 2,
            // and a status not in the table gives -1.
            result.setStatus(java.util.Arrays.asList(EXCHANGE_STATUSES).indexOf(taskType.getStatus()));
        }
        result.setTotalWork(taskType.getTotalWork());
        result.setActualWork(taskType.getActualWork());
        result.setMileage(taskType.getMileage());
        result.setBillingInformation(taskType.getBillingInformation());
        if (taskType.getCompaniesSpecified()) {
            result.getCompanies().addRange(taskType.getCompaniesArray());
        }
        // The item id is turned back into the unique URI that toTaskType turns into an id.
        result.setUniqueUri(Exchange2007Client.itemIdToString(taskType.getItemId()));
        return result;
    }

    private static BodyType toBody(String text, boolean html) {
        // Null text gives no body at all rather than an empty one.
        if (text == null) {
            return null;
        }
        BodyType body = new BodyType();
        body.setValue(text);
        body.setBodyType(html ? BodyTypeType.HTML : BodyTypeType.TEXT);
        return body;
    }

    // an unset date (the minimal value) is left out of the item
    private static XMLGregorianCalendar toXmlDate(DateTime value) {
        return value == null || DateTime.op_Equality(value, DateTime.MinValue) ? null : DateTimeConverter2.toXmlCalendarViaJava(value);
    }

    private DateTime fromXmlDate(XMLGregorianCalendar value) {
        // The adjustment uses timezoneId, which only the kind 1 and kind 2 constructors set.
        return Exchange2007Client.adjustToTimeZone(DateTimeConverter2.toDateTime(value), timezoneId);
    }

    private MapiTask convertTask() {
        return taskToMapiTask(task);
    }

    private CalendarDocument unsupportedConvert(CalendarMethodType options) {
        throw new NotImplementedException();
    }

    private MapiTask readMapiTask() {
        MapiTask task = new MapiTask();
        // The document must contain a task component, otherwise an InvalidOperationException ends
        // the conversion before any field is read.
        AlarmComponent component = (AlarmComponent) item.findProperty(ICalComponent.TASK);
        if (component == null) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (component.getPercentComplete() != null) {
            task.setPercentComplete(component.getPercentComplete().getValue2());
        }

        // Start is read before due because a missing due date may be derived from it.
        if (component.getStart() != null && component.getStart().getTimestamp() != null) {
            task.setStartDateTime(component.getStart().getTimestamp().getDateTime().Clone());
        }

        if (component.getDue() != null && component.getDue().getTimestamp() != null) {
            task.setDueDateTime(component.getDue().getTimestamp().getDateTime().Clone());
        } else if (component.getDuration() != null && component.getDuration().getSpan() != null
                && DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            // without a due date it is derived from the start and the duration
            task.setDueDateTime(component.getDuration().getSpan().addTo(task.getStartDateTime().Clone()).Clone());
        }

        if (component.getCompleted() != null && component.getCompleted().getTimestamp() != null) {
            task.setDateCompletedTime(component.getCompleted().getTimestamp().getDateTime().Clone());
        }

        // Estimated effort is the number of minutes from start to due, e.g. 09:00 to 11:30 gives
        // 150. It is set only when both dates are set.
        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue)
                && DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            task.setEstimatedEffort(
                    com.aspose.email.internal.hu.TypeCast.toInt(Double.valueOf(task.getDueDateTime().subtract(task.getStartDateTime().Clone()).Clone().getTotalMinutes()), 14));
        }

        // Actual effort is the estimate scaled by percent complete, multiplying before dividing,
        // e.g. 150 minutes at 40 percent gives 60.
        task.setActualEffort(task.getEstimatedEffort() * task.getPercentComplete() / 100);
        if (component.getLastModified() != null && component.getLastModified().getTimestamp() != null) {
            task.setLastUpdateTime(component.getLastModified().getTimestamp().getDateTime().Clone());
        }

        // Recurrence must be set before computeFlags runs, because the recurring bit depends on
        // it.
        byte[] recurrence = MapiCalendarRecurrencePatternFactory.createRecurrenceData(component, null, null, task);
        if (recurrence != null) {
            task.setRecurrence(MapiCalendarRecurrencePatternFactory.createPattern(recurrence));
        }

        if (component.getOrganizer() != null) {
            // The organizer's parameter looked up by an empty name gives the assigner's display
            // name, and its value, with every occurrence of a decoded resource string removed,
            // gives the email address.
            CalendarProperty prop = component.getOrganizer().getParameter("");
            if (prop != null) {
                task.getUsers().getAssigner().setDisplayName(prop.getValue());
            }

            String str = StringHelper.replace(component.getOrganizer().getValue(),
                    ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            task.getUsers().getAssigner().setEmailAddress(str);
        }

        Iterable<ContentLine> fields = component.getProperties(ContentLine.ATTENDEE);
        if (fields != null) {

            Iterator<ContentLine> iterator = fields.iterator();

            while (iterator.hasNext()) {
                // Each attendee line is cast to EncodedWordHeaderField, the class taskToItem
                // writes. Each gets role 1, and a missing or empty name falls back to the address.
                EncodedWordHeaderField item = (EncodedWordHeaderField) iterator.next();
                int role = 1;
                String name = StringHelper.EMPTY;
                CalendarProperty prop = item.getParameter("");
                if (prop != null) {
                    name = prop.getValue();
                }

                String address =
                        StringHelper.replace(item.getValue(), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                task.getUsers().getAttendees().add(address, StringHelper.isNullOrEmpty(name) ? address : name, role);
            }
        }

        if (component.getStatus() != null) {
            task.setStatus(mapStatus(component.getStatus()));
        }

        // Flags are computed after status and recurrence are set, since computeFlags reads both.
        task.setFlags(computeFlags(task, component));
        // A summary or description, when present, sets the subject or body.
        if (component.getSummary() != null) {
            task.setSubject(component.getSummary().getValue());
        }

        if (component.getDescription() != null) {
            task.setBody(component.getDescription().getValue());
        }
        return task;
    }


    private static int computeFlags(MapiTask task, AlarmComponent component) {
        int result = 0;
        // Bit 0x1 is set when the status maps to 2 and bit 0x8 when the task recurs, so both
        // together give 0x9 and neither gives 0.
        if (component.getStatus() != null && mapStatus(component.getStatus()) == 0x00000002) {
            result |= 0x00000001;
        }

        if (task.getRecurrence() != null) {
            result |= 0x00000008;
        }
        return result;
    }

    private static int mapStatus(TaskStatusProperty status) {
        int taskStatus = 0;
        // Status text found at positions 12 to 15 of PROPERTY_NAMES maps to 1 to 4; any other
        // text, including text not in the table, gives 0.
        switch (PROPERTY_NAMES.indexOf(status.getValue())) {
            case 12:
                taskStatus = 0x00000001;
                break;
            case 13:
                taskStatus = 0x00000002;
                break;
            case 14:
                taskStatus = 0x00000003;
                break;
            case 15:
                taskStatus = 0x00000004;
                break;
            default:
                taskStatus = 0x00000000;
                break;
        }
        return taskStatus;
    }

    /**
     * Selects the source: 0 Task, 1 ExchangeTask, 2 TaskType, 3 MapiTask, 4 CalendarDocument, 5
     * TnefAttribute2 record.
     */
    protected int kind;

    protected String subject;

    protected Task task;

    protected MapiTask mapiTask;

    protected CalendarDocument item;

    /**
     * Set together only by the record constructor; buildMessage returns null when either one is
     * missing.
     */
    protected TnefAttribute2 propertyRecord = null;

    protected byte[] recordData = null;

    /**
     * Set only by the kind 2 constructor and read by toExchangeTask.
     */
    protected TaskType taskType;

    /**
     * Set by the kind 1 and kind 2 constructors; fromXmlDate shifts dates into this zone.
     */
    protected String timezoneId;

    // the schema's statuses by the values of ExchangeTaskStatus
    private static final TaskStatusType[] EXCHANGE_STATUSES = { TaskStatusType.NOT_STARTED, TaskStatusType.COMPLETED,
            TaskStatusType.DEFERRED, TaskStatusType.IN_PROGRESS, TaskStatusType.WAITING_ON_OTHERS };

    /**
     * Sixteen names looked up by position: 2 to 10 select attributes in buildMessage, and 12 to 15
     * select status values in mapStatus, so reordering entries changes both mappings.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable PROPERTY_NAMES
            = new com.aspose.email.internal.hu.ExtensionTable(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
}
