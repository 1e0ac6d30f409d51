/*
 * Turns a parsed TNEF attribute tree, together with the raw byte buffer its values are read from,
 * into a MapiMessage. The two-argument constructor fixes the format version at 3, and
 * toMapiMessage only builds a message for that version. The build walks the root's children once.
 * Each child's name is looked up in propertyMap, and the resulting index picks how the value is
 * read and where it lands. Body text and message flags are gathered during the walk and applied
 * only after it ends. Recipients are added through addRecipients, and attachments are parsed from
 * XML in addAttachments.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.io.StringTextReader;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class TnefMessageConverter {
    /**
     * Format version that selects the conversion path. The no-argument constructor leaves it at 0,
     * so toMapiMessage throws NotImplementedException for such an instance.
     */
    protected int tnefVersion;
    /**
     * Top-level attribute whose children hold the message properties. Each child reads its value
     * out of tnefData, so the two must come from the same source.
     */
    protected TnefAttribute2 root = null;
    protected byte[] tnefData = null;

    public TnefMessageConverter() {
    }

    public TnefMessageConverter(TnefAttribute2 root, byte[] tnefStream) {
        tnefVersion = 3;
        this.tnefData = tnefStream;
        this.root = root;
    }

    /**
     * Versions 0 to 2 throw NotImplementedException, version 3 builds the message, and any other
     * value throws ArgumentOutOfRangeException.
     */
    MapiMessage toMapiMessage() {
        switch (tnefVersion) {
            case 0:
            case 1:
            case 2:
                throw new NotImplementedException();
            case 3:
                return buildMessage();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private MapiMessage buildMessage() {
        // A missing tree or buffer, or a root whose name is not the expected decoded resource
        // string, yields null rather than an exception.
        if ((root == null) || (tnefData == null)) {
            return null;
        }
        if (ResourceStringDecoder.decode(new byte[]{}).equals(root.getName()) == false) {
            return null;
        }

        MapiMessage mapiMessage = new MapiMessage(1);
        String plain = null;
        String html = null;
        boolean isBodyHtml = false;
        // Flags start from the new message's current value and are updated bit by bit in the loop.
        // They are written back once, after the loop.
        long msgFlags = mapiMessage.getFlags();
        for (TnefAttribute2 attr : root.getChildren()) {
            // The index of the attribute name in propertyMap selects the case. Any index without a
            // matching case falls to default, and that attribute is skipped.
            switch (propertyMap.indexOf(attr.getName())) {
                case 0:
                    plain = ExchangeValueReader.decodeText(attr.readString(tnefData));
                    break;

                case 1:
                    List<MapiElectronicAddress> senderList = attr.readAddresses(tnefData);
                    // Only the first address is used. Its email address fills both the email and
                    // SMTP sender properties, and the entry id is the serialized form of that same
                    // address.
                    if (senderList.size() > 0) {
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, senderList.get_Item(0).getAddressType());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, senderList.get_Item(0).getEmailAddress());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, senderList.get_Item(0).getEmailAddress());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, senderList.get_Item(0).getDisplayName());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiAddressHelper.serializeAddress(senderList.get_Item(0)));
                    }
                    break;

                case 2:
                    int flagStatus = attr.readInt(tnefData);
                    mapiMessage.setProperty(KnownPropertyList.FLAG_STATUS, flagStatus);
                    break;

                case 3:
                    html = ExchangeValueReader.decodeText(attr.readString(tnefData));
                    break;

                case 4:
                    String imapUID = attr.readString(tnefData);
                    mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, imapUID);
                    break;

                case 5:
                    DateTime modifyDate = attr.readDateTime(tnefData).Clone();
                    // DateTime.MinValue is treated as "no date", so the property stays unset
                    // rather than storing the minimum value. The same rule applies to the two date
                    // cases that follow.
                    if (DateTime.op_Inequality(modifyDate, DateTime.MinValue)) {
                        mapiMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modifyDate.Clone());
                    }
                    break;

                case 6:
                    DateTime deliveryTime = attr.readDateTime(tnefData).Clone();
                    if (DateTime.op_Inequality(deliveryTime, DateTime.MinValue)) {
                        mapiMessage.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime.Clone());
                    }
                    break;

                case 7:
                    DateTime submitTime = attr.readDateTime(tnefData).Clone();
                    if (DateTime.op_Inequality(submitTime, DateTime.MinValue)) {
                        mapiMessage.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, submitTime.Clone());
                    }
                    break;

                case 8:
                    String tag = attr.readString(tnefData);
                    mapiMessage.setProperty(KnownPropertyList.TAG_SUBJECT, tag);
                    break;

                case 9:
                    byte[] idx = attr.readBytes(tnefData);
                    // A null byte array leaves the conversation index unset.
                    if (idx != null) {
                        mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, idx);
                    }
                    break;

                case 10:
                    String categories = attr.readString(tnefData);
                    mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, categories);
                    break;

                case 11:
                    // The second argument picks the recipient kind: 1, 2 and 3 lead to the Bcc, Cc
                    // and To display properties in addRecipients.
                    addRecipients(attr.readAddresses(tnefData), 1, mapiMessage);
                    break;

                case 12:
                    addRecipients(attr.readAddresses(tnefData), 2, mapiMessage);
                    break;

                case 13:
                    addRecipients(attr.readAddresses(tnefData), 3, mapiMessage);
                    break;

                case 14:
                    attr.readInt(tnefData);
                    break;

                case 15:
                    // Only records whether the HTML body should win. The choice itself is made
                    // after the loop, because the body attributes may come in any order.
                    isBodyHtml = attr.readBoolean(tnefData);
                    break;

                case 16:
                    attr.readBoolean(tnefData);
                    break;

                case 17:
                    attr.readInt(tnefData);
                    break;

                case 18:
                    boolean readItem = attr.readBoolean(tnefData);
                    // Each call passes the boolean, the bit value and the current mask, and keeps
                    // the returned mask. Here the bit is 1, for reply requested it is 32, and for
                    // the originator case it is 8.
                    msgFlags = MapiAddressHelper.applyFlag(readItem, 1L, msgFlags);
                    break;

                case 19:
                    boolean replyRequested = attr.readBoolean(tnefData);
                    msgFlags = MapiAddressHelper.applyFlag(replyRequested, 32L, msgFlags);
                    break;

                case 20:
                    attr.readBoolean(tnefData);
                    break;

                case 21:
                    int priority = attr.readInt(tnefData);
                    mapiMessage.setProperty(KnownPropertyList.PRIORITY, priority);
                    break;

                case 22:
                    attr.readInt(tnefData);
                    break;

                case 23:
                    boolean originator = attr.readBoolean(tnefData);
                    msgFlags = MapiAddressHelper.applyFlag(originator, 8L, msgFlags);
                    break;

                case 24:
                    attr.readRaw(tnefData);
                    break;

                case 25:
                    attr.readBoolean(tnefData);
                    break;

                case 26:
                    attr.readRaw(tnefData);
                    break;

                case 27:
                    // The attribute value is an XML fragment listing attachments. It is parsed in
                    // addAttachments.
                    addAttachments(attr.readString(tnefData), mapiMessage);
                    break;
                default:
                    break;
            }
        }
        mapiMessage.setMessageFlags(msgFlags);
        // HTML is used only when the HTML flag was true and HTML text was read. Otherwise plain
        // text is used if present. For example, if HTML text exists but the flag is false, the
        // plain text becomes the body, and if there is no plain text either, no body is set.
        if (isBodyHtml && (html != null)) {
            mapiMessage.setBodyContent(html, 1);
        } else if (plain != null) {
            mapiMessage.setBodyContent(plain, 0);
        }
        return mapiMessage;
    }

    /**
     * Adds one recipient per address and then sets the matching display property to the names
     * joined by semicolons. An empty list adds no recipients but still sets the display property
     * to an empty string. A type other than 1 to 3 sets no display property.
     */
    private void addRecipients(List<MapiElectronicAddress> mapiElectronicAddress, int type, MapiMessage mapiMessage) {
        String displayNames = StringHelper.EMPTY;
        for (MapiElectronicAddress address : mapiElectronicAddress) {
            // The row index is the current recipient count, so numbering continues across calls.
            // For example, two To recipients get rows 0 and 1, and a Cc recipient added afterwards
            // gets row 2.
            MapiRecipient mapiRecepient = new MapiRecipient(
                    address.getEmailAddress(),
                    address.getAddressType(),
                    address.getDisplayName(),
                    type,
                    mapiMessage.getRecipients().size(),
                    1,
                    mapiMessage.getCodePage()
            );
            // Display names are joined with ';'
            displayNames = StringHelper.concat(displayNames,
                    StringHelper.areEqual(displayNames, StringHelper.EMPTY)
                            ? mapiRecepient.getDisplayName()
                            : StringHelper.concatAll(new String[]{";", mapiRecepient.getDisplayName()}));
            mapiMessage.getRecipients().addMapiRecipient(mapiRecepient);
        }
        switch (type) {
            case 1:
                mapiMessage.setProperty(KnownPropertyList.DISPLAY_BCC, displayNames);
                break;

            case 2:
                mapiMessage.setProperty(KnownPropertyList.DISPLAY_CC, displayNames);
                break;

            case 3:
                mapiMessage.setProperty(KnownPropertyList.DISPLAY_TO, displayNames);
                break;
        }
    }

    /**
     * Each element in the fragment that has at least one attribute becomes one attachment with
     * empty data. The known attributes set its name, extension, size, content id, MIME tag and
     * flat URL name. A null or empty value adds nothing.
     */
    private void addAttachments(String value, MapiMessage msg) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        int nextAttachId = 0;
        // Wraps the value in a format template taken from a decoded resource string, so the reader
        // receives a single XML document.
        String xml = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ value });
        XmlReader reader = XmlReader.create(new StringTextReader(xml));
        while (reader.read()) {
            // Only element nodes, node type 1, that carry attributes count as attachments. Other
            // nodes and bare wrapper elements are passed over.
            if ((reader.getNodeType() != 1) || reader.getAttributeCount() <= 0) {
                continue;
            }
            //Attachment Node
            nextAttachId++;
            String displayName = null;
            if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{}))) {
                displayName = reader.getValue();
            }
            // When the name attribute is absent, displayName stays null and is passed through as
            // is.
            MapiAttachment attachment = new MapiAttachment(displayName, new byte[]{}, nextAttachId, 1, false, 0);
            attachment.setParentMessage(msg);
            //Extension
            if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{}))) {
                attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, reader.getValue());
            }
            if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{}))) {
                // Commas are turned into dots before parsing with the invariant provider. For
                // example, "1,5" is parsed as 1.5.
                attachment.setProperty(KnownPropertyList.ATTACH_SIZE, com.aspose.email.internal.lang.FloatParser.parse(StringHelper.replace(reader.getValue(), ',', '.'),
                        com.aspose.email.internal.m.CodePageFactory.getInvariantProvider()));
            }
            if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{}))) {
                attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, reader.getValue());
            }
            if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{}))) {
                attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, reader.getValue());
            }
            if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{}))) {
                attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, reader.getValue());
            }
            msg.getAttachments().addMapiAttachment(attachment);
        }
    }
    /**
     * Name table for buildMessage. The position of each entry is the case number in the switch
     * there, so inserting or reordering entries changes which handler runs for every name after
     * that point.
     */
    private static final ExtensionTable propertyMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}),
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
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "0");
}
