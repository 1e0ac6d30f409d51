/*
 * Converts a sticky note between a MapiNote and an Exchange web services MessageType, in either
 * direction. Each constructor stores one side and records which one in sourceKind. getNote and
 * getMessage return the stored object when it already has the requested type; otherwise they build
 * the other type afresh on every call, with no caching. The timeZoneId given at construction
 * decides how dates are shifted or marked while building. Subject, body, creation time and the
 * note's colour, size and position travel both ways.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiNoteConverter {
    /**
     * 0 when built from a message and 1 when built from a note; both getters throw for any other
     * value, naming it through NoteSourceKind.
     */
    private final int sourceKind;
    private MapiNote note;
    private MessageType message;
    private final String timeZoneId;
    private int flags = 1;

    public MapiNoteConverter(MapiNote note, String timeZoneId) {
        sourceKind = 1;

        this.note = note;
        this.timeZoneId = timeZoneId;
    }

    public MapiNoteConverter(MessageType message, String timeZoneId) {
        sourceKind = 0;

        this.message = message;
        this.timeZoneId = timeZoneId;
    }

    /**
     * A converter built from a message returns a new note on each call, so two calls give two
     * distinct objects.
     */
    public final MapiNote getNote() {
        switch (sourceKind) {
            case 0:
                return buildNote();
            case 1:
                return note;
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                EnumExtensions.toString(NoteSourceKind.class, sourceKind));
    }

    /**
     * Fills a new MapiNote from the message: subject, creation time, body, attachments, then
     * extended properties. The order matters because later extended properties can overwrite the
     * creation time set here.
     */
    private MapiNote buildNote() {
        MapiNote tempVar = new MapiNote();
        tempVar.setSubject(message.getSubject());
        // Without a sent time the creation time starts as DateTime.MinValue; otherwise it is the
        // sent time adjusted to timeZoneId.
        tempVar.setCreationDateTime(
                (message.getDateTimeSentSpecified())
                        ? Exchange2007Client
                        .adjustToTimeZone(DateTimeConverter2.toDateTime(message.getDateTimeSent()), timeZoneId)
                        : DateTime.MinValue.Clone());
        // With no body, or a body whose value is null, the note's body stays unset.
        if (message.getBody() != null && message.getBody().getValue() != null) {
            // 1 marks an HTML body, 0 a plain text one
            int bodyType = (message.getBody().getBodyType() == BodyTypeType.HTML) ? 1 : 0;
            tempVar.setBodyContent(message.getBody().getValue(), bodyType);
        }

        // Each file or item attachment becomes one MapiAttachment. Any other attachment kind
        // leaves mapiAtt null and is skipped.
        if (message.getAttachments() != null) {
            for (AttachmentType attachment : message.getAttachments().getItemAttachmentOrFileAttachment()) {
                MapiAttachment mapiAtt = null;
                FileAttachmentType fileAtt = TypeCast.tryCast(attachment, FileAttachmentType.class);
                if (fileAtt != null) {
                    byte[] content = fileAtt.getContent();
                    // Missing content becomes an empty array, so the attachment never receives
                    // null bytes.
                    if (content == null) {
                        content = new byte[] {};
                    }

                    // A missing attachment id becomes empty text, and a size not marked as
                    // specified becomes 0.
                    MapiAttachment tempVar2 = new MapiAttachment(
                            fileAtt.getAttachmentId() != null ? fileAtt.getAttachmentId().getId()
                                    : StringHelper.emptyText,
                            fileAtt.getName(), content, fileAtt.getContentType(),
                            fileAtt.getSizeSpecified() ? fileAtt.getSize().intValue() : 0);
                    mapiAtt = tempVar2;
                } else if (TypeCast.isInstance(attachment, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAtt = (ItemAttachmentType) attachment;
                    byte[] content = {};
                    // Content is taken from the item's MIME content, via Booleans.copyBytes, only
                    // when the item, its MIME content and that content's value are all present;
                    // otherwise it stays empty.
                    if (itemAtt.getItem() != null && itemAtt.getItem().getMimeContent() != null
                            && itemAtt.getItem().getMimeContent().getValue() != null) {
                        content = Booleans.copyBytes(itemAtt.getItem().getMimeContent().getValue());
                    }

                    MapiAttachment tempVar3 = new MapiAttachment(
                            itemAtt.getAttachmentId() != null ? itemAtt.getAttachmentId().getId()
                                    : StringHelper.emptyText,
                            itemAtt.getName(), content, itemAtt.getContentType(),
                            itemAtt.getSizeSpecified() ? itemAtt.getSize().intValue() : 0);
                    mapiAtt = tempVar3;
                }

                if (mapiAtt != null) {
                    tempVar.getAttachments().addMapiAttachment(mapiAtt);
                }
            }
        }

        // Each extended property is resolved to a descriptor, and its value is read with
        // timeZoneId. The client submit time, colour, height, width, X and Y go to the note's own
        // setters. Each continue keeps a matched property out of the generic setProperty call at
        // the end.
        if (message.getExtendedProperty() != null && message.getExtendedProperty().size() > 0) {
            for (ExtendedPropertyType property : message.getExtendedProperty()) {
                PropertyDescriptor descriptor = Exchange2007Client
                        .toPropertyDescriptor(property.getExtendedFieldURI());
                Object value;
                value = Exchange2007Client.getPropertyValue(descriptor, property.getItem(), timeZoneId);
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME)) {
                    // Overwrites the creation time taken from DateTimeSent, so when both are
                    // present the submit time wins.
                    tempVar.setCreationDateTime(
                            Exchange2007Client.adjustToTimeZone(TypeCast.castTo(value, DateTime.class).Clone(), timeZoneId)
                                    .Clone());
                    continue;
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR)) {
                    tempVar.setColor((Integer) value);
                    continue;
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT)) {
                    tempVar.setHeight(TypeCast.<Integer>castTo(value, int.class));
                    continue;
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH)) {
                    tempVar.setWidth(TypeCast.<Integer>castTo(value, int.class));
                    continue;
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X)) {
                    tempVar.setXPosition(TypeCast.<Integer>castTo(value, int.class));
                    continue;
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y)) {
                    tempVar.setYPosition(TypeCast.<Integer>castTo(value, int.class));
                    continue;
                }

                tempVar.setProperty(descriptor, value);
            }
        }

        return tempVar;
    }

    /**
     * A converter built from a note returns a new message on each call.
     */
    public final MessageType getMessage() {
        switch (sourceKind) {
            case 0:
                return message;
            case 1:
                return buildMessage();
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                EnumExtensions.toString(NoteSourceKind.class, sourceKind));
    }

    /**
     * Builds a message from the note. It sets the item class and subject, then a body chosen by
     * the note's body type. It then collects the creation time, colour, size and position in a
     * descriptor-to-value dictionary, which MapiConverter2.convertProperties writes into the
     * message.
     */
    private MessageType buildMessage() {
        MessageType message = new MessageType();
        message.setItemClass(ResourceStringDecoder.decode(new byte[] { }));
        message.setSubject(note.getSubject());
        // Body types 0 and 2 both send the plain-text body and 1 sends the HTML body. An empty
        // body leaves the message without one, and any other body type throws before the
        // properties are gathered.
        switch (note.getBodyType()) {
            case 0:
                if (!StringHelper.isNullOrEmpty(note.getBody())) {
                    message.setBody(new BodyType());
                    message.getBody().setBodyType1(BodyTypeType.TEXT);
                    message.getBody().setValue(note.getBody());
                }

                break;
            case 1:
                if (!StringHelper.isNullOrEmpty(note.getBodyHtml())) {
                    message.setBody(new BodyType());
                    message.getBody().setBodyType1(BodyTypeType.HTML);
                    message.getBody().setValue(note.getBodyHtml());
                }

                break;
            case 2:
                if (!StringHelper.isNullOrEmpty(note.getBody())) {
                    message.setBody(new BodyType());
                    message.getBody().setBodyType1(BodyTypeType.TEXT);
                    message.getBody().setValue(note.getBody());
                }

                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(BodyContentType.class, note.getBodyType()));
        }

        Dictionary list = new Dictionary<>();
        // With a time zone id, the creation time goes through DateTime.specifyKind with 0 before
        // storing. Without one, it is stored exactly as the note holds it.
        boolean useTimeZone = !StringHelper.isNullOrEmpty(timeZoneId);
        DateTime dt = (!useTimeZone)
                ? note.getCreationDateTime() : DateTime.specifyKind(note.getCreationDateTime().Clone(), 0L).Clone();
        list.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, TypeCast.box(dt));
        list.addItem(KnownPropertyList.NOTE_COLOR, TypeCast.box(note.getColor()));
        list.addItem(KnownPropertyList.NOTE_HEIGHT, TypeCast.box(note.getHeight()));
        list.addItem(KnownPropertyList.NOTE_WIDTH, TypeCast.box(note.getWidth()));
        list.addItem(KnownPropertyList.NOTE_X, TypeCast.box(note.getXPosition()));
        list.addItem(KnownPropertyList.NOTE_Y, TypeCast.box(note.getYPosition()));
        // The note itself is also passed, along with the six gathered values, and
        // convertProperties writes them into the built message.
        MapiConverter2.convertProperties(note, list, message, null);
        return message;
    }

    
}
