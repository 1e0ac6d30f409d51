package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 * Represents an Outlook journal item.
 * 
 */
public final class MapiJournal extends MapiMessageItemBase {
    private static final String messageClass = ByteStrings.decode(new byte[] {});

    private String briefDescription;

    /**
     * Gets a brief description of the journal entry
     * 
     */
    public final String getBriefDescription() {
        return briefDescription;
    }

    /**
     * Sets a brief description of the journal entry
     * 
     */
    public final void setBriefDescription(String value) {
        briefDescription = value;
    }

    private String description;

    /**
     * Gets a description of the journal item.
     * 
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Sets a description of the journal item.
     * 
     */
    public final void setDescription(String value) {
        description = value;
    }

    private DateTime startTime = new DateTime();

    /**
     * Gets a start time of the entry in the journal.
     * 
     */
    public final Date getStartTime() {
        return DateTimeConverter.toJavaDate(hasBodyData());
    }

    /**
     * Gets a start time of the entry in the journal.
     * 
     */
    DateTime hasBodyData() {
        return startTime;
    }

    /**
     * Sets a start time of the entry in the journal.
     * 
     */
    public final void setStartTime(Date value) {
        setStartTimeValue(DateTime.fromJava(value));
    }

    void setStartTimeValue(DateTime value) {
        value.CloneTo(startTime);
        createNamedPropertyMappingStorage().subtract(value.Clone()).CloneTo(duration);
    }

    private DateTime endTime = new DateTime();

    /**
     * Gets an end time of the entry in the journal.
     * 
     */
    public final Date getEndTime() {
        return DateTimeConverter.toJavaDate(createNamedPropertyMappingStorage());
    }

    /**
     * Gets an end time of the entry in the journal.
     * 
     */
    DateTime createNamedPropertyMappingStorage() {
        return endTime;
    }

    /**
     * Sets an end time of the entry in the journal.
     * 
     */
    public final void setEndTime(Date value) {
        setEndTimeValue(DateTime.fromJava(value));
    }

    void setEndTimeValue(DateTime value) {
        if (DateTime.op_LessThan(value, startTime)) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }
        value.CloneTo(endTime);
        createNamedPropertyMappingStorage().subtract(hasBodyData().Clone()).CloneTo(duration);
    }

    private TimeSpan duration = new TimeSpan();

    /**
     * Gets a duration of an entry in the journal in milliseconds.
     * 
     */
    public final double getDuration() {
        return TimeSpan.toMilliseconds(getMessageFlags());
    }

    /**
     * Gets a duration of an entry in the journal.
     * 
     */
    TimeSpan getMessageFlags() {
        return duration;
    }

    private int documentStatus;

    /**
     * Gets the document status flags of the journal entry.
     * 
     */
    public final int getDocumentStatus() {
        return documentStatus;
    }

    /**
     * Sets the document status flags of the journal entry.
     * 
     */
    public final void setDocumentStatus(int value) {
        documentStatus = value;
    }

    private int flags;

    /**
     * Gets Flags property
     * 
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * Sets Flags property
     * 
     */
    public final void setFlags(int value) {
        flags = value;
    }

    /**
     * Initializes a new instance of the MapiJournal class.
     * 
     */
    public MapiJournal() {
        setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x40E79L));
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, 9L));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));

        setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);

        if (MeteredLicenseState.isActive()) {
            Metered.meterRequest();
        }
    }

    /**
     * Initializes a new instance of the MapiJournal class with the specified
     * subject, content, description and brief description.
     * 
     * @param subject
     *            A journal subject.
     * @param body
     *            A journal content.
     * @param description
     *            A description.
     * @param briefDescription
     *            A brief description.
     */
    public MapiJournal(String subject, String body, String description, String briefDescription) {
        this();

        setSubject(subject);
        setBody(body);
        this.description = description;
        this.briefDescription = briefDescription;
    }

    /**
     * Initializes a new instance of the MapiJournal class from instance of
     * MapiMessage.
     * 
     */
    MapiJournal(MapiMessage msg) {
        super(msg == null ? null : msg.getProperties());
        ArgumentChecks.checkNotNull(msg, ByteStrings.decode(new byte[] {}));

        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        if (!StringHelper.startsWith(msg.getMessageClass(), ByteStrings.decode(new byte[] {}), (short) 5)
                && !StringHelper.equals(msg.getMessageClass(), ByteStrings.decode(new byte[] {}), (short) 5)) {
            throw new ArgumentException(
                    ByteStrings.decode(new byte[] {}),
                    ByteStrings.decode(new byte[] {}));
        }

        setDescription(msg.getPropertyString(msg.getNamedPropertyTag(0x8712)));
        setBriefDescription(msg.getPropertyString(msg.getNamedPropertyTag(0x8700)));

        DateTime[] __dummyPrf2 = new DateTime[] { startTime };
        msg.tryGetDateTimeProperty(msg.getNamedPropertyTag(0x8706), __dummyPrf2);
        __dummyPrf2[0].CloneTo(startTime);

        DateTime[] __dummyPrf3 = new DateTime[] { endTime };
        msg.tryGetDateTimeProperty(msg.getNamedPropertyTag(0x8708), __dummyPrf3);
        __dummyPrf3[0].CloneTo(endTime);

        int[] __dummyPrf4 = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8707), __dummyPrf4);
        int duration = __dummyPrf4[0];

        if (duration > 0) {
            TimeSpan.fromMinutes(duration).CloneTo(this.duration);
        } else {
            createNamedPropertyMappingStorage().subtract(hasBodyData().Clone()).CloneTo(this.duration);
        }

        int[] __dummyPrf6 = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x870C), __dummyPrf6);
        this.flags = __dummyPrf6[0];

        this.documentStatus = readFlags(msg);

        for (MapiAttachment item : msg.getAttachments()) {
            MapiAttachment att = ((item instanceof MapiAttachment) ? item : null).copyAttachment();
            attachments.addMapiAttachment(att);
        }

        setItemId(msg.getItemId());
    }

    /**
     * Saves journal to disk.
     * 
     * @param fileName
     *            Path to the file.
     */
    public final void save(String fileName) {
        FileStream fs = new FileStream(fileName, 2);
        try {
            writeTo(fs);
            if (MeteredLicenseState.isActive()) {
                Metered.meterStream(fs);
            }
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Saves journal to output stream.
     * 
     * @param stream
     *            The output stream.
     */
    public final void save(OutputStream stream) {
        com.aspose.email.internal.ht.StreamCallbackRunner.run(new com.aspose.email.internal.ht.StreamCallback(stream) {
            @Override
            public void process(Stream s) {
                MapiJournal.this.writeTo(s);
            }
        });

    }

    void writeTo(Stream stream) {
        MapiMessage m = toMapiMessage();
        m.writeMsg(stream);
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage m = super.toMapiMessage();
        setStringProperty(description, 0x8712, m);
        setStringProperty(briefDescription, 0x8700, m);
        DateTime st = DateTime.op_Equality(startTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L)
                : startTime.Clone();
        DateTime et = DateTime.op_Equality(endTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L)
                : endTime.Clone();
        m.setNamedProperty(st.Clone(), 0x8706, BlobConstants.emptyBlob7.getValue());
        m.setNamedProperty(st.Clone(), 0x8516L, BlobConstants.emptyBlob1.getValue());
        m.setNamedProperty(et.Clone(), 0x8708, BlobConstants.emptyBlob7.getValue());
        m.setNamedProperty(et.Clone(), 0x8517L, BlobConstants.emptyBlob1.getValue());
        m.setNamedProperty(TypeCast.changeType(Double.valueOf(this.duration.getTotalMinutes()), 14), 0x8707,
                BlobConstants.emptyBlob7.getValue());
        m.setNamedProperty(flags, 0x870C, BlobConstants.emptyBlob7.getValue());

        writeFlags(m);
        for (MapiAttachment item : attachments) {
            MapiAttachment attc = ((item instanceof MapiAttachment) ? item : null)
                    .copyAttachment();
            m.getAttachments().addMapiAttachment(attc);
        }

        return m;
    }

    private void setStringProperty(String str, int id, MapiMessage m) {
        m.setNamedProperty(str, id, BlobConstants.emptyBlob7.getValue());
    }

    private int readFlags(MapiMessage m) {
        int res = 0;
        if (TypeCast.valueOrDefault(m.getPropertyBoolean(m.getNamedPropertyTag(0x870F)), Boolean.valueOf(false))
                .booleanValue()) {
            res |= MapiJournalDocumentStatus.Saved;
        }
        if (TypeCast.valueOrDefault(m.getPropertyBoolean(m.getNamedPropertyTag(0x8710)), Boolean.valueOf(false))
                .booleanValue()) {
            res |= MapiJournalDocumentStatus.Routed;
        }
        if (TypeCast.valueOrDefault(m.getPropertyBoolean(m.getNamedPropertyTag(0x870E)), Boolean.valueOf(false))
                .booleanValue()) {
            res |= MapiJournalDocumentStatus.Printed;
        }
        if (TypeCast.valueOrDefault(m.getPropertyBoolean(m.getNamedPropertyTag(0x8711)), Boolean.valueOf(false))
                .booleanValue()) {
            res |= MapiJournalDocumentStatus.Posted;
        }
        return res;
    }

    private void writeFlags(MapiMessage m) {
        m.setNamedProperty(11, (documentStatus & 1) == 1 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x870EL,
                BlobConstants.emptyBlob7.getValue());
        m.setNamedProperty(11, (documentStatus & 2) == 2 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x870FL,
                BlobConstants.emptyBlob7.getValue());
        m.setNamedProperty(11, (documentStatus & 4) == 4 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x8710L,
                BlobConstants.emptyBlob7.getValue());
        m.setNamedProperty(11, (documentStatus & 8) == 8 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x8711L,
                BlobConstants.emptyBlob7.getValue());
    }
}
