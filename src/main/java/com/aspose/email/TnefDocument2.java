package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.g.Log;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

final class TnefDocument2
{
    public final static String EMPTY = ResourceStringDecoder.decode(new byte[] {});
    public final static String CONTENT_TYPE = ResourceStringDecoder.decode(new byte[] {});

    public java.lang.String name;

    private List<TnefAttribute> attributes;
    private List<TnefAttributeGroup> attributeGroups;
    private final TnefHeader header = new TnefHeader();
    private TextEncoding encoding;
    private boolean dirty;

    /**
     * Gets the dirty.
     * 
     * @return The dirty.
     */
    public final boolean getDirty()
    {
        return dirty;
    }

    /**
     * Sets the dirty.
     * 
     * @param value The dirty.
     */
    public final void setDirty(boolean value)
    {
        dirty = value;
    }

    public static boolean isTnefAttachment(AttachmentSource current)
    {
        return StringHelper.equalsWithComparison(current.getContentType().getMediaType(), EMPTY, (short)5);
    }

    private TnefDocument2()
    {

    }

    /**
    * Initializes a new instance of the TnefDocument2 class.
    * 
    * @param tnefAttachment The TNEF attachment.
    */
    public TnefDocument2(Attachment tnefAttachment)
    {
        ArgumentChecks.checkNotNull(tnefAttachment, ResourceStringDecoder.decode(new byte[] {}));
        MemoryStream tnefStream = null;
        try
        {
            tnefStream = new MemoryStream();
            try
            {
                tnefAttachment.writeContent(tnefStream);
                readFrom(tnefStream, true);
                name = tnefAttachment.getName();
            }
            finally
            {
                if (tnefStream != null) tnefStream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            Log.warn(ex.getMessage());
        }
    }

    /**
    * Initializes a new instance of the TnefDocument2 class.
    * 
    * @param tnefStream The TNEF stream.
    */
    public TnefDocument2(Stream tnefStream)
    {
        try
        {
            readFrom(tnefStream, true);
        }
        catch (RuntimeException ex)
        {
            Log.warn(ex.getMessage());
        }
    }

    /**
    * Initializes a new instance of the TnefDocument2 class.
    * 
    * @param message The message.
    * 
    * @exception ArgumentNullException If <tt>message</tt> is null.
    */
    public TnefDocument2(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        initAttributes(message);
        initAttachments(message);
        this.name = ResourceStringDecoder.decode(new byte[] {});
    }

    /**
     * Populates the attachments from the attributes.
     * 
     * @param attachments The attachments.
     * @param nested If set, embedded messages are kept in MSG format.
    */
    public final void populateAttachments(AttachmentCollection attachments, boolean nested)
    {
        for (int i = 0; i < attributeGroups.size(); i++)
        {
            TnefAttributeGroup attachment = attributeGroups.get_Item(i);
            Attachment attch = new Attachment(new MemoryStream(), "");
            for (TnefAttribute attribute : attachment)
            {
                switch (attribute.getAttributeId())
                {
                    // Attachment long file name
                    case 98320:
                        {
                            int count = attribute.getData().length;
                            attch.setName(encoding.getString(attribute.getData(), 0, count - 1));
                            break;
                        }

                    // Attachment binary data
                    case 425999:
                        attch.getStream().write(attribute.getData(), 0, attribute.getData().length);
                        attch.getStream().setPosition(0L);
                        break;
                    // MAPI elements
                    case 430085:
                        {
                            int embeddedMessageKind = 5;
                            int oleObjectKind = 6;

                            Iterable<MapiPropertyValue> properties = parseProperties(attribute.getData());
                            byte[] attachmentData = null;
                            int regionId = 0;
                            java.lang.String attachmentFileName = StringHelper.EMPTY;
                            java.lang.String attachmentDisplayName = StringHelper.EMPTY;

                            for (MapiPropertyValue property : properties)
                            {
                                if (property.getValues().size() > 0)
                                {
                                    switch ((int)property.getPropertyTag())
                                    {
                                        // Display name
                                        case 0x3001001E:
                                        case 0x3001001F:
                                            attachmentDisplayName = (java.lang.String)property.getValues().get_Item(0);
                                            break;

                                        // Attachment object data
                                        case 0x3701000D:
                                            attachmentData = (byte[])property.getValues().get_Item(0);
                                            break;

                                        // Attachment content
                                        case 0x37010102:
                                            {
                                                byte[] data = (byte[])property.getValues().get_Item(0);
                                                attch.getStream().write(data, 0, Array.boxing(data).getLength());
                                                attch.getStream().setPosition(0L);
                                                break;
                                            }

                                        // Attachment file name
                                        case 0x3704001E:
                                        case 0x3704001F:
                                            attachmentFileName = (java.lang.String)property.getValues().get_Item(0);
                                            break;

                                        // Attachment method
                                        case 0x37050003:
                                            regionId = (Integer)property.getValues().get_Item(0);
                                            break;

                                        // Attachment long file name
                                        case 0x3707001E:
                                        case 0x3707001F:
                                            attch.setName((java.lang.String)property.getValues().get_Item(0));
                                            break;

                                        // Content id
                                        case 0x3712001F:
                                            attch.setContentId((java.lang.String)property.getValues().get_Item(0));
                                            break;
                                    }
                                }
                            }

                            if (StringHelper.isNullOrEmpty(attch.getName()) || ResourceStringDecoder.decode(new byte[] {}).equals(attch.getName()))
                            {
                                if (!StringHelper.isNullOrEmpty(attachmentDisplayName)) attch.setName(attachmentDisplayName);
                            }

                            if (attachmentData != null)
                            {
                                switch (regionId)
                                {
                                    case 5:
                                        {
                                            MapiMessage msg = convertToMapiMessage(new TnefDocument2(new MemoryStream(attachmentData, 16, attachmentData.length - 16)), false);
                                            MemoryStream memoryStream = new MemoryStream();
                                            try
                                            {
                                                msg.writeMsg(memoryStream);
                                                MemoryStream embeddedMsg = new MemoryStream();
                                                if (nested)
                                                {
                                                    attch.getStream().write(memoryStream.toArray(), 0, (int)memoryStream.getLength());

                                                    if (!StringHelper.endsWith(attch.getName(), ResourceStringDecoder.decode(new byte[] {})))
                                                    {
                                                        attch.setName(attch.getName() + ResourceStringDecoder.decode(new byte[] {}));
                                                    }
                                                }
                                                else
                                                {
                                                    MailMessage mailMessage = MailMessage.loadFromStreamInternal(memoryStream);
                                                    mailMessage.saveAsEml(embeddedMsg);
                                                    attch = new Attachment(embeddedMsg, attch.getName(), ResourceStringDecoder.decode(new byte[] {}));
                                                }
                                            }
                                            finally
                                            {
                                                if (memoryStream != null) memoryStream.dispose();
                                            }
                                            break;
                                        }

                                    case 6:
                                        {
                                            OleStorage storage = new OleStorage(new MemoryStream(attachmentData, 16, attachmentData.length - 16));

                                            for (String key : storage.getEntries().getKeys())
                                            {
                                                if (StringHelper.isNullOrEmpty(key))
                                                {
                                                    continue;
                                                }

                                                MemoryStream memoryStream2 = TypeCast.as(storage.getEntries().getEntry(key), MemoryStream.class);
                                                if (memoryStream2 == null || memoryStream2.getLength() == 0L)
                                                {
                                                    continue;
                                                }

                                                switch (namedPropertyTable.indexOf(StringHelper.toLower(key)))
                                                {
                                                    case 4:
                                                        {
                                                            if (storage.getEntries().containsKey(""))
                                                            {
                                                                MemoryStream zoneIdStream = TypeCast.as(storage.getEntries().getEntry(""), MemoryStream.class);
                                                                if (zoneIdStream != null && zoneIdStream.getLength() != 0L) continue;
                                                            }
                                                            if (!StringHelper.isNullOrEmpty(attachmentDisplayName) && StringHelper.isNullOrEmpty(attch.getName()))
                                                            {
                                                                attch.setName(attachmentDisplayName);
                                                            }
                                                            int streamOffset = 0;
                                                            int streamLength = 0;
                                                            java.lang.String fileName = StringHelper.EMPTY;
                                                            int[] refStreamOffset = { streamOffset };
                                                            int[] refStreamLength = { streamLength };
                                                            java.lang.String[] refFileName = { fileName };
                                                            byte[] data = AttachmentStreamHelper.extract(memoryStream2, refStreamOffset, refStreamLength, refFileName);
                                                            streamOffset = refStreamOffset[0];
                                                            streamLength = refStreamLength[0];
                                                            fileName = refFileName[0];
                                                            if (data != null)
                                                            {
                                                                attch.getContentType().setMediaType(ResourceStringDecoder.decode(new byte[] {}));
                                                                attch.getStream().write(data, 0, data.length);
                                                                attch.getStream().seek(0L, 0);
                                                                if (!StringHelper.isNullOrEmpty(fileName) && !StringHelper.isNullOrEmpty(attch.getName()))
                                                                {
                                                                    attch.setName(StringHelper.concat(new java.lang.String[] { attch.getName(), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { fileName }) }));
                                                                }
                                                            }
                                                            break;
                                                        }

                                                    case 0:
                                                        {
                                                            if (StringHelper.isNullOrEmpty(attachmentFileName))
                                                            {
                                                                attachmentFileName = attch.getName();
                                                            }
                                                            java.lang.String[] refFileName = { attachmentFileName };
                                                            ContentType contentType = createContentType(attachmentDisplayName, memoryStream2, refFileName);
                                                            attachmentFileName = refFileName[0];
                                                            attch.setStream(memoryStream2);
                                                            attch.setContentType(contentType);
                                                            attch.setName(attachmentFileName);
                                                            break;
                                                        }

                                                    case 1:
                                                        attch.getContentType().setMediaType(ResourceStringDecoder.decode(new byte[] {}));
                                                        break;

                                                    case 2:
                                                        attch.getContentType().setMediaType(ResourceStringDecoder.decode(new byte[] {}));
                                                        break;

                                                    case 3:
                                                        AttachmentStreamHelper.readInto(memoryStream2, attch);
                                                        break;

                                                    default:
                                                        continue;
                                                }
                                                // only the first recognized stream is used
                                                break;
                                            }
                                            if (attch.getStream().getLength() < 1L)
                                            {
                                                new OleStorage(storage.getEntries()).save(attch.getStream());
                                                attch.getStream().seek(0L, 0);
                                            }
                                            break;
                                        }
                                }
                            }
                            break;
                        }
                }
            }

            attch.index = i;
            attachment.setIndex(i);
            attch.setLinked(true);
            attachments.addItem(attch);
        }
    }

    public final boolean isEmpty()
    {
        return (attributeGroups == null || attributeGroups.size() == 0) && (attributes == null || attributes.size() == 0);
    }

    /**
    * Gets the RTF body.
    * 
    * @return The body.
    */
    public final byte[] getRtfBody()
    {
        for (TnefAttribute attr : attributes)
        {
            if (attr.getAttributeId() == 430083)
            {
                List<MapiPropertyValue> properties = parseProperties(attr.getData());
                if (properties != null && properties.size() > 0)
                {
                    for (MapiPropertyValue val : properties)
                    {
                        if (((val.getIdentifier() & 0xFFFFFFFFL) == 4105) && val.getValues().size() > 0)
                        {
                            byte[] result = null;
                            try
                            {
                                result = new BinaryConverter().decompress((byte[])val.getValues().get_Item(0));
                            }
                            catch (RuntimeException e)
                            {
                            }
                            return result;
                        }
                    }
                }
            }
        }

        return null;

    }

    /**
    * Gets the body - Can be either HTML or RTF.
    * 
    * @param codePage Receives the code page from the extracted property.
    * 
    * @return The body data.
    */
    public final byte[] getBodyData(int[] codePage)
    {
        for (TnefAttribute attr : attributes)
        {
            if (attr.getAttributeId() == 430083)
            {
                Iterable<MapiPropertyValue> properties = parseProperties(attr.getData());
                byte[] data = null;
                for (MapiPropertyValue val : properties)
                {
                    if ((val.getIdentifier() & 0xFFFFFFFFL) == 16350 && val.getValues().size() > 0)
                    {
                        codePage[0] = (Integer)val.getValues().get_Item(0);
                    }

                    if ((val.getIdentifier() & 0xFFFFFFFFL) == 4115 && val.getValues().size() > 0)
                    {
                        switch (val.getDataType())
                        {
                            case 0x1E:
                            case 0x1F:
                                java.lang.String text = TypeCast.as(val.getValues().get_Item(0), java.lang.String.class);
                                if (text != null) data = TextEncoding.getUtf8().getBytes(text);
                                break;
                            case 0x102:
                                byte[] buffer = TypeCast.as(val.getValues().get_Item(0), byte[].class);
                                data = buffer;
                                break;
                        }
                    }
                }
                return data;
            }
        }

        return null;
    }

    public final void writeTo(Stream stream)
    {
        BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getUtf8());
        header.writeTo(writer);

        for (TnefAttribute attr : attributes)
        {
            attr.write(writer);
        }

        for (TnefAttributeGroup group : attributeGroups)
        {
            for (TnefAttribute attr : group)
            {
                attr.write(writer);
            }
        }

        writer.flush();

        writer.seek(0, 0);
    }

    /**
    * Update the attachments based on a list of attachments.
    * 
    * @param attachments The list of attachments in case there is a change.
    * 
    * @exception ArgumentNullException If <tt>attachments</tt> is null.
    */
    public final void updateAttachments(List<AttachmentBase> attachments)
    {
        if (attachments == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (attachments.size() == 0)
        {
            attributeGroups.clear();
            return;
        }

        final TnefDocument2 tnefDocument = this;

        // remove any attachment groups whose attachments were deleted
        List<TnefAttributeGroup> attributeGroupsToRemove = new List<TnefAttributeGroup>();
        for (final TnefAttributeGroup group : attributeGroups)
        {
            if (!attachments.exists(new Predicate()
            {
                public boolean matches(AttachmentBase item)
                {
                    return item.index == group.getIndex();
                }

                @Override
                public boolean invoke(Object arg)
                {
                    return matches((AttachmentBase)arg);
                }
            }))
            {
                attributeGroupsToRemove.addItem(group);
            }
        }

        for (int i = 0; i < attributeGroupsToRemove.size(); i++)
            ((List)attributeGroups).removeItem(attributeGroupsToRemove.get_Item(i));

        // now copy all updated attributes from the attachments list into it
        for (final AttachmentBase attachmentBase : attachments)
        {
            if (attachmentBase.index != -1)
            {
                for (TnefAttribute attr : attributeGroups.find(new Predicate()
                {
                    public boolean matches(TnefAttributeGroup match)
                    {
                        return match.getIndex() == attachmentBase.index;
                    }

                    @Override
                    public boolean invoke(Object arg)
                    {
                        return matches((TnefAttributeGroup)arg);
                    }
                }))
                {
                    switch (attr.getAttributeId())
                    {
                        // Attachment long file name
                        case 98320:
                            {
                                Attachment aAtach = TypeCast.as(attachmentBase, Attachment.class);
                                if (aAtach != null)
                                {
                                    if (!StringHelper.isNullOrEmpty(aAtach.getName()))
                                    {
                                        TextEncoding encoding = aAtach.resolveNameEncoding();
                                        if (encoding == null)
                                        {
                                            encoding = tnefDocument.encoding;
                                        }
                                        if (encoding == null)
                                        {
                                            encoding = EncodingHelper.getDefaultEncoding();
                                        }
                                        byte[] data = encoding.getBytes(aAtach.getName());
                                        byte[] nullTerminatedData = new byte[data.length + 1];

                                        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(nullTerminatedData), 0, data.length);
                                        attr.setData(nullTerminatedData);
                                    }
                                }
                                break;
                            }

                        // Attachment binary data
                        case 425999:
                            {
                                int streamDataLength = (int)attachmentBase.getStream().getLength();
                                byte[] streamData = new byte[streamDataLength];
                                attachmentBase.getStream().read(streamData, 0, streamDataLength);
                                attr.setData(streamData);
                                break;
                            }
                        // MAPI elements
                        case 430085:
                            {
                                Attachment atach = TypeCast.as(attachmentBase, Attachment.class);
                                if (atach != null)
                                {
                                    List<MapiPropertyValue> properties = parseProperties(attr.getData());

                                    boolean flag = false;
                                    for (MapiPropertyValue property : properties)
                                    {
                                        if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
                                        {
                                            flag = true;
                                            break;
                                        }
                                    }
                                    if ((flag == false) && (!StringHelper.isNullOrEmpty(atach.getName()) && !StringHelper.equalsWithComparison(atach.getName(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
                                    {
                                        properties.addItem(new MapiPropertyValue(MapiProperty.createMapiPropertyFromBytes((0x3001001EL + (tnefDocument.isUnicode() == 1 ? 1 : 0)), new byte[0]), null));
                                    }
                                    MemoryStream memoryStream = new com.aspose.email.system.io.MemoryStream();
                                    try
                                    {
                                        BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(memoryStream);
                                        try
                                        {
                                            writer.writeInt32(properties.size());
                                            for (MapiPropertyValue property : properties)
                                            {
                                                if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3704 || (property.getIdentifier() & 0xFFFFFFFFL) == 0x3707 || (property.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
                                                {
                                                    property.getValues().set_Item(0, atach.getName());
                                                }

                                                if ((property.getPropertyTag() & 0xFFFFFFFFL) == 0x3701000DL)
                                                {
                                                    LoadOptions loadOptions = null;
                                                    atach.getStream().setPosition(0L);
                                                    FileFormatInfo fileFormatInfo = FileFormatUtil.detectStreamFormat(atach.getStream());
                                                    if (fileFormatInfo.getFileFormatType() == 1)
                                                    {
                                                        loadOptions = new MsgLoadOptions();
                                                    }
                                                    else if (fileFormatInfo.getFileFormatType() == 2)
                                                    {
                                                        loadOptions = new EmlLoadOptions();
                                                    }
                                                    if (loadOptions != null)
                                                    {
                                                        MapiMessage message = MapiMessage.readWithOptions(atach.getStream(), loadOptions);
                                                        MemoryStream tnefStream = new MemoryStream();
                                                        try
                                                        {
                                                            message.writeTnef(tnefStream);
                                                            byte[] outLookHeader = new byte[0];
                                                            property.getValues().set_Item(0, ByteArrays.concat(outLookHeader, tnefStream.toArray()));
                                                        }
                                                        finally
                                                        {
                                                            if (tnefStream != null) tnefStream.dispose();
                                                        }
                                                    }
                                                }

                                                property.write(writer);
                                            }
                                            writer.flush();
                                            attr.setData(memoryStream.toArray());
                                        }
                                        finally
                                        {
                                            if (writer != null) writer.dispose();
                                        }
                                    }
                                    finally
                                    {
                                        if (memoryStream != null) memoryStream.dispose();
                                    }
                                }
                                break;
                            }
                    }
                }
            }
            else // new item
            {
                int codePage;
                if (attachmentBase instanceof LinkedResource)
                {
                    codePage = attributeGroups.size();
                }
                else if (this.header.getDataAttribute() != null && this.header.getDataAttribute().getData() != null)
                {
                    codePage = BitConverter.toInt32(this.header.getDataAttribute().getData(), 0);
                }
                else
                {
                    codePage = TextEncoding.getDefault().getCodePage();
                }
                MapiAttachment mapiAttch = attachmentBase.createMapiAttachment(isUnicode(), codePage, attributeGroups.size(), true);
                attributeGroups.addItem(toAttachmentGroup(mapiAttch, null));
                attachmentBase.index = attributeGroups.size();
            }
        }
    }

    /**
    * Updates the compressed RTF body from the alternate view with the matching media type.
    * 
    * @param alternateViews The alternate views.
    * 
    * @exception ArgumentNullException If <tt>alternateViews</tt> is null.
    */
    public final void updateAlternateViews(AlternateViewCollection alternateViews)
    {
        if (alternateViews == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        byte[] data = null;
        java.lang.String mediaType = ResourceStringDecoder.decode(new byte[] {});
        for (AlternateView alternateView : alternateViews)
        {
            if (mediaType.equals(alternateView.getContentType().getMediaType()))
            {
                data = new byte[(int)alternateView.getStream().getLength()];
                alternateView.getStream().read(data, 0, data.length);
            }
        }

        if (data == null)
        {
            return;
        }

        for (TnefAttribute attr : attributes)
        {
            switch (attr.getAttributeId())
            {
                case 430083:
                    List<MapiPropertyValue> properties = parseProperties(attr.getData());

                    MemoryStream memoryStream = new com.aspose.email.system.io.MemoryStream();
                    try
                    {
                        BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(memoryStream);
                        try
                        {
                            writer.writeInt32(properties.size());
                            for (MapiPropertyValue property : properties)
                            {
                                if (property.getPropertyTag() == 0x10090102L && property.getValues().size() > 0)
                                {
                                    property.getValues().set_Item(0, new BinaryConverter().compress(data));
                                }
                                property.write(writer);
                            }
                            writer.flush();
                            attr.setData(memoryStream.toArray());
                        }
                        finally
                        {
                            if (writer != null) writer.dispose();
                        }
                    }
                    finally
                    {
                        if (memoryStream != null) memoryStream.dispose();
                    }
                    break;
            }
        }
    }

    /**
    * Convert TNEF to MAPI message
    * 
    * @return MapiMessage
    * 
    */
    final MapiMessage toMapiMessage()
    {
        return convertToMapiMessage(this, true);
    }

    final MapiMessage getMapiMessage()
    {
        return toMapiMessage();
    }

    // the names the message classes give writeTo, updateAttachments and updateAlternateViews
    final void save(Stream stream)
    {
        writeTo(stream);
    }

    final void addAttachments(List<AttachmentBase> attachments)
    {
        updateAttachments(attachments);
    }

    final void addAlternateViews(AlternateViewCollection alternateViews)
    {
        updateAlternateViews(alternateViews);
    }

    final MapiMessage getMessage()
    {
        return toMapiMessage();
    }

    final int isUnicode()
    {
        int numberOfUnicodeProperties = 0;
        int numberOfStringProperties = 0;

        for (TnefAttribute attr : attributes)
        {
            if (attr.getAttributeId() == 0x69003)
            {
                List<MapiPropertyValue> properties = parseProperties(attr.getData());
                if (properties != null && properties.size() > 0)
                {
                    for (MapiPropertyValue val : properties)
                    {
                        if ((val.getPropertyTag() == 0x340D0003L) && ((val.toMapiProperty().getLong() & 0x00040000L) == 0x00040000L))
                        {
                            return 1;
                        }
                        else if (val.getDataType() == 0x001f)
                        {
                            numberOfUnicodeProperties += 1;
                        }
                        else if (val.getDataType() == 0x001e)
                        {
                            numberOfStringProperties += 1;
                        }
                    }

                    if ((numberOfUnicodeProperties > 0 && numberOfStringProperties == 0) || numberOfUnicodeProperties > numberOfStringProperties)
                    {
                        return 1;
                    }
                    if ((numberOfUnicodeProperties == 0 && numberOfStringProperties > 0) || numberOfUnicodeProperties < numberOfStringProperties)
                    {
                        return 0;
                    }

                }
            }
        }
        return 1;
    }

    final java.lang.String getMessageClass()
    {
        for (TnefAttribute attr : attributes)
        {
            if (attr.getAttributeId() == 430083)
            {
                List<MapiPropertyValue> properties = parseProperties(attr.getData());
                if (properties != null && properties.size() > 0)
                {
                    for (MapiPropertyValue val : properties)
                    {
                        if (val.getPropertyTag() == 0x001A001EL || val.getPropertyTag() == 0x001A001FL)
                        {
                            return (java.lang.String)val.getValues().get_Item(0);
                        }
                    }
                }
            }
        }
        return StringHelper.EMPTY;
    }

    private List<MapiPropertyValue> parseProperties(byte[] content)
    {
        List<MapiPropertyValue> propertyValues = new List<MapiPropertyValue>();

        MemoryStream memStream = new com.aspose.email.system.io.MemoryStream(content);
        BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(memStream);
        try
        {
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                for (long propertiesCount = reader.readUInt32(); (propertiesCount & 0xFFFFFFFFL) > 0L; propertiesCount--)
                {
                    MapiPropertyValue val = new MapiPropertyValue(reader, encoding, true);
                    // Skip duplicates of an already added property id
                    if ((val.getPropertyId() & 0xFFFFFFFFL) == 0L || !containsId(propertyValues, val))
                    {
                        propertyValues.addItem(val);
                    }
                }
            }
        }
        catch (RuntimeException ex)
        {
            Log.warn(ex.getMessage());
        }
        finally
        {
            reader.close();
        }
        return propertyValues;
    }

    /**
    * Adds the attachment to a MAPI message.
    * 
    * @param attachData Attribute group.
    * @param msg The message.
    * @param attachmentIndex Index of the attachment.
    * 
    * @exception ArgumentNullException If <tt>msg</tt> is null.
    * @exception ArgumentNullException If <tt>attachData</tt> is null.
    */
    private void addAttachment(IGenericEnumerable<TnefAttribute> attachData, MapiMessage msg, int attachmentIndex)
    {
        ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[] {}));
        if (attachData == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        MapiAttachment attch = new MapiAttachment();
        attch.setMessage(msg);
        for (TnefAttribute item : attachData)
        {
            switch (item.getAttributeId())
            {
                case 425999:
                    attch.setProperty(new MapiProperty(0x37010102L, 6L, item.getData()));
                    break;
                case 430085:
                    for (MapiPropertyValue mapiPropertyValue : parseProperties(item.getData()))
                    {
                        MapiProperty property = mapiPropertyValue.toMapiProperty();

                        if (msg != null && msg.getNamedPropertyMapping() != null && property.isNamed())
                        {
                            property.setPropertyId(msg.getNamedPropertyMapping().getNextAvailablePropertyId(property.getDataType()));
                            if (!StringHelper.isNullOrEmpty(mapiPropertyValue.getName()))
                            {
                                msg.getNamedPropertyMapping().addNamedPropertyMappingByName(property, mapiPropertyValue.getName(), mapiPropertyValue.getGuid());
                            }
                            else if (mapiPropertyValue.getPropertyId() != 0L)
                            {
                                msg.getNamedPropertyMapping().addNamedPropertyMappingById(property, mapiPropertyValue.getPropertyId(), mapiPropertyValue.getGuid());
                            }
                        }

                        switch (mapiPropertyValue.getDataType())
                        {
                            case 13:
                                byte[] guidData = new byte[16];
                                ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(guidData), 0, Array.boxing(guidData).getLength());

                                if (Guid.areEqual(new Guid(guidData), new Guid(ResourceStringDecoder.decode(new byte[] {}))))
                                {
                                    MapiMessage message = MapiMessage.readTnefStream(new MemoryStream(property.getData(), 16, property.getData().length - 16));
                                    if (msg != null)
                                    {
                                        attch = msg.getAttachments().insertMessage(StringHelper.EMPTY, message, attachmentIndex);
                                    }
                                }
                                else if (Guid.areEqual(new Guid(guidData), new Guid(ResourceStringDecoder.decode(new byte[] {}))))
                                {
                                    MapiObjectProperty objProp = new MapiObjectProperty(mapiPropertyValue.getPropertyTag() & 0xFFFFFFFFL);

                                    byte[] embeddedData = new byte[property.getData().length - 16];
                                    ArrayCopier.copy(Array.boxing(property.getData()), 16, Array.boxing(embeddedData), 0, embeddedData.length);

                                    objProp.setData(embeddedData);
                                    long objectPropertyIndex = 0;

                                    OleStorage storage = new OleStorage(new MemoryStream(embeddedData));
                                    for (java.lang.String key : storage.getEntries().getKeys())
                                    {
                                        MemoryStream ms = TypeCast.as(storage.getEntries().getEntry(key), MemoryStream.class);
                                        if (ms != null)
                                        {
                                            byte[] streamBytes = ms.toArray();
                                            MapiProperty propData = new MapiProperty(key, objectPropertyIndex, 6L, streamBytes);

                                            objProp.getProperties().add(objectPropertyIndex, propData);
                                            objectPropertyIndex++;
                                        }
                                    }

                                    objProp.setDocumentFormat(new OleDocumentFormat(storage.getRoot().getClassId()));
                                    attch.setProperty(objProp);
                                    if (!attch.getProperties().containsKey(0x37050003L))
                                    {
                                        MapiProperty attachMethodProperty = MapiProperty.createMapiPropertyFromLong(0x37050003L, 6L);
                                        attch.setProperty(attachMethodProperty);
                                    }
                                }
                                break;
                            default:
                                attch.setProperty(property);
                                break;
                        }
                    }

                    break;
            }
        }
        attch.getProperties().add(0x0E210003L, MapiProperty.createMapiPropertyFromLong(0x0E210003L, attachmentIndex));
        msg.getAttachments().add(attch);
    }

    private MapiMessage convertToMapiMessage(TnefDocument2 doc, boolean decodeSubjectAndRtf)
    {
        if (doc == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        MapiMessage msg = doc.buildMapiMessage(decodeSubjectAndRtf);

        int attachmentIndex = 0;
        for (List<TnefAttribute> attachData : doc.attributeGroups)
        {
            addAttachment(attachData, msg, attachmentIndex);
            attachmentIndex++;
        }

        msg.refreshAttachments();

        return msg;
    }

    private static ContentType createContentType(java.lang.String attachmentDisplayName, MemoryStream memoryStream, java.lang.String[] longAttachmentName)
    {
        java.lang.String mediaType = null;
        java.lang.String suffix = StringHelper.EMPTY;
        if (StringHelper.equalsOrdinal(StringHelper.toLower(attachmentDisplayName), ResourceStringDecoder.decode(new byte[] {})))
        {
            mediaType = ResourceStringDecoder.decode(new byte[] {});
            suffix = ResourceStringDecoder.decode(new byte[] {});
        }
        else if (StringHelper.equalsOrdinal(StringHelper.toLower(attachmentDisplayName), ResourceStringDecoder.decode(new byte[] {})))
        {
            mediaType = AttachmentStreamHelper.detectMediaType(memoryStream.toArray());
            if (StringHelper.isNullOrEmpty(mediaType))
            {
                mediaType = ResourceStringDecoder.decode(new byte[] {});
                suffix = StringHelper.EMPTY;
            }
            else if (StringHelper.startsWith(mediaType, ResourceStringDecoder.decode(new byte[] {})))
            {
                suffix = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.substring(mediaType, ResourceStringDecoder.decode(new byte[] {}).length()) });
            }
            else
            {
                suffix = StringHelper.EMPTY;
            }
        }
        else
        {
            mediaType = ResourceStringDecoder.decode(new byte[] {});
            suffix = StringHelper.EMPTY;
        }

        if (!StringHelper.isNullOrEmpty(suffix) && !StringHelper.isNullOrEmpty(longAttachmentName[0]) && !StringHelper.endsWithComparison(longAttachmentName[0], suffix, (short)5))
        {
            longAttachmentName[0] = StringHelper.concat(longAttachmentName[0], suffix);
        }
        return new ContentType(StringHelper.isNullOrEmpty(longAttachmentName[0]) ? mediaType : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mediaType, longAttachmentName[0] }));
    }

    private MapiMessage buildMapiMessage(boolean decodeSubjectAndRtf)
    {
        if (attributes == null)
        {
            return new MapiMessage(false);
        }

        Dictionary<MapiPropertyValue, MapiProperty> dictionary = new Dictionary<MapiPropertyValue, MapiProperty>();
        MapiPropertyCollection properties = new MapiPropertyCollection();

        Iterable<MapiRecipient> recipients = null;
        byte[] subjectData = null;
        byte[] rtfProperty = null;
        byte[] bodyData = null;
        java.lang.String messageClass = null;
        Boolean isUnicode = null;

        for (TnefAttribute attr : attributes)
        {
            switch (attr.getAttributeId())
            {
                case 0x18004:
                    subjectData = attr.getData();
                    break;
                case 0x2800C:
                    bodyData = attr.getData();
                    break;
                case 0x69003:
                    for (MapiPropertyValue mapiPropertyValue : parseProperties(attr.getData()))
                    {
                        if (isUnicode == null)
                        {
                            if (mapiPropertyValue.getDataType() == 0x001F || mapiPropertyValue.getDataType() == 0x101F)
                            {
                                isUnicode = true;
                            }
                            if (mapiPropertyValue.getDataType() == 0x001E || mapiPropertyValue.getDataType() == 0x101E)
                            {
                                isUnicode = false;
                            }
                        }
                        if (isUnicode == null || isUnicode || mapiPropertyValue.getDataType() != 0x001F)
                        {
                            MapiProperty property = mapiPropertyValue.toMapiProperty();
                            if (property != null)
                            {
                                if (property.isNamed())
                                {
                                    dictionary.addItem(mapiPropertyValue, property);
                                }
                                else
                                {
                                    properties.add(mapiPropertyValue.getPropertyTag() & 0xFFFFFFFFL, property);
                                }
                            }
                            if (mapiPropertyValue.getPropertyTag() == 0x10090102L)
                            {
                                if (mapiPropertyValue.getValues().size() > 0)
                                {
                                    rtfProperty = new BinaryConverter().decompress((byte[])mapiPropertyValue.getValues().get_Item(0));
                                }
                            }
                        }
                    }
                    properties.add(0x340D0003L, MapiProperty.createMapiPropertyFromLong(0x340D0003L, isUnicode != null && isUnicode ? 0x40E79 : 0x20E79, 0L));
                    break;
                case 0x69004:
                    recipients = MapiRecipientReader.readRecipients(attr.getData());
                    break;
                case 0x78008:
                    messageClass = normalizeCharset(StringHelper.trimEnd(TextEncoding.getDefault().getString(attr.getData()), new char[]{ '\u0000' }));
                    break;
            }
        }

        if (decodeSubjectAndRtf && bodyData != null && bodyData.length > 0)
        {
            if (isUnicode != null && isUnicode)
            {
                properties.add(0x1000001FL, new MapiProperty(0x1000001FL, bodyData));
            }
            else
            {
                properties.add(0x1000001EL, new MapiProperty(0x1000001EL, bodyData));
            }
        }

        if (!StringHelper.isNullOrEmpty(messageClass))
        {
            if (isUnicode != null && isUnicode)
            {
                if (!properties.containsKey(0x1A001FL))
                {
                    properties.add(0x1A001FL, new MapiProperty(ResourceStringDecoder.decode(new byte[] {}), 0x1A001FL, 6L, TextEncoding.getUnicode().getBytes(messageClass)));
                }
            }
            else
            {
                if (!properties.containsKey(0x1A001EL))
                {
                    properties.add(0x1A001EL, new MapiProperty(ResourceStringDecoder.decode(new byte[] {}), 0x1A001EL, 6L, TextEncoding.getDefault().getBytes(messageClass)));
                }
            }
        }

        MapiMessage message = MapiMessage.fromPropertyCollection(properties, true);

        if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x1A001FL))
        {
            message.setProperty(new MapiProperty(0x1A001FL, TextEncoding.getUnicode().getBytes(ResourceStringDecoder.decode(new byte[] {}))));
        }
        else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x1A001EL))
        {
            message.setProperty(new MapiProperty(0x1A001EL, TextEncoding.getDefault().getBytes(ResourceStringDecoder.decode(new byte[] {}))));
        }


        if (message.getNamedPropertyMapping() != null)
        {
            for (MapiPropertyValue mapiProp : dictionary.getKeys())
            {
                MapiProperty prop = dictionary.get_Item(mapiProp);
                byte[] data = prop.getData();
                if (data == null || data.length <= 0)
                {
                    continue;
                }

                if (!StringHelper.isNullOrEmpty(mapiProp.getName()))
                {
                    message.addNamedProperty(mapiProp.getDataType(), prop.getData(), mapiProp.getName(), mapiProp.getGuid(), prop.getFlags());
                }
                else if (mapiProp.getPropertyId() != 0L)
                {
                    message.addNamedPropertyById(mapiProp.getDataType(), prop.getData(), mapiProp.getPropertyId(), mapiProp.getGuid(), prop.getFlags());
                }
            }
        }

        // add the recipients one by one
        if (recipients != null)
        {
            for (MapiRecipient recipient : recipients)
            {
                message.getRecipients().addMapiRecipient(recipient);
            }
        }

        if (decodeSubjectAndRtf)
        {
            TextEncoding encoding = TextEncoding.getDefault();
            if (this.header.getDataAttribute() != null && this.header.getDataAttribute().getData() != null && this.header.getDataAttribute().getData().length > 3)
            {
                int codePage = BitConverter.toInt32(this.header.getDataAttribute().getData(), 0);
                // try to create the encoding from the code page received
                try
                {
                    encoding = EncodingHelper.getEncodingByCodePage(codePage);
                }
                catch (com.aspose.email.system.exceptions.ArgumentOutOfRangeException e)
                {
                    encoding = TextEncoding.getDefault();
                }
                catch (com.aspose.email.system.exceptions.ArgumentException e)
                {
                    encoding = TextEncoding.getDefault();
                }
                catch (UnsupportedOperationException e)
                {
                    encoding = TextEncoding.getDefault();
                }
            }
            if (StringHelper.isNullOrEmpty(message.getSubject()) && subjectData != null && subjectData.length > 0)
            {
                message.setSubject(encoding.getString(subjectData));
            }
            if (rtfProperty != null && rtfProperty.length > 0)
            {
                message.setBodyRtf(encoding.getString(rtfProperty));
            }
        }

        return message;
    }

    private static boolean containsId(List<MapiPropertyValue> propertyValues, MapiPropertyValue val)
    {
        for (MapiPropertyValue propVal : propertyValues)
        {
            if (propVal.getPropertyId() == val.getPropertyId())
            {
                return true;
            }
        }

        return false;
    }

    private java.lang.String normalizeCharset(java.lang.String value)
    {
        switch (namedPropertyTable.indexOf(value))
        {
            case 5:
                return ResourceStringDecoder.decode(new byte[] {});
            case 6:
                return ResourceStringDecoder.decode(new byte[] {});
            case 7:
                return ResourceStringDecoder.decode(new byte[] {});
            case 8:
                return ResourceStringDecoder.decode(new byte[] {});
            case 9:
                return ResourceStringDecoder.decode(new byte[] {});
            case 10:
                return ResourceStringDecoder.decode(new byte[] {});
            case 11:
                return ResourceStringDecoder.decode(new byte[] {});
            case 12:
                return ResourceStringDecoder.decode(new byte[] {});
            default:
                if (!StringHelper.isNullOrEmpty(value) && StringHelper.startsWith(value, ResourceStringDecoder.decode(new byte[] {})))
                {
                    return value;
                }
                else
                {
                    return null;
                }
        }
    }

    private void addAttribute(TnefAttribute attribute)
    {
        switch (attribute.getLevel())
        {
            // Message level
            case 1:
                attributes.addItem(attribute);
                break;
            // Attachment level; a rendering data attribute starts a new attachment
            case 2:
                if (attribute.getAttributeId() == 0x69002)
                {
                    attributeGroups.addItem(new TnefAttributeGroup());
                }
                attributeGroups.get_Item(attributeGroups.size() - 1).addItem(attribute);
                break;
            default:
                break;
        }
    }

    private void initAttributes(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        attributes = new List<TnefAttribute>();
        attributes.addItem(new TnefAttribute(0x89006, 1, BitConverter.getBytesInt32(65536)));
        attributes.addItem(new TnefAttribute(0x69007, 1, BitConverter.getBytesInt64(message.getCodePage())));
        if (ResourceStringDecoder.decode(new byte[] {}).equals(message.getMessageClass()))
        {
            attributes.addItem(new TnefAttribute(0x78008, 1, encodeString(ResourceStringDecoder.decode(new byte[] {}))));
        }
        else
        {
            attributes.addItem(new TnefAttribute(0x78008, 1, encodeString(message.getMessageClass())));
        }

        byte[] priority = message.getProperties().containsKey(0x170003L)
                ? BitConverter.getBytesInt16((short)(3
                - (message.getPropertyInt32(0x170003L) == null ? 1 : message.getPropertyInt32(0x170003L).intValue())))
                : BitConverter.getBytesInt16((short)2);
        attributes.addItem(new TnefAttribute(0x4800D, 1, priority));

        if (!StringHelper.isNullOrEmpty(message.getSubject()))
        {
            attributes.addItem(new TnefAttribute(0x18004, 1, encodeString(message.getSubject())));
        }

        if (DateTime.op_Inequality(message.getDateSent(), DateTime.MinValue))
        {
            attributes.addItem(new TnefAttribute(0x38005, 1, encodeDateTime(message.getDateSent().Clone())));
        }

        if (message.getProperties().containsKey(0x30080040L))
        {
            DateTime time = message.getDateTimeProperty(0x30080040L);
            if (time == null)
            {
                DateTime.MinValue.CloneTo(time);
            }
            attributes.addItem(new TnefAttribute(0x38020, 1, encodeDateTime(time.Clone())));
        }

        if (message.getProperties().containsKey(0x300B0102L))
        {
            java.lang.String searchKey = toHexString(message.getPropertyBytes(0x300B0102L));
            attributes.addItem(new TnefAttribute(0x18009, 1, encodeString(searchKey)));
        }

        attributes.addItem(new TnefAttribute(0x69003, 1, serializeMessageProperties(message)));
        attributes.addItem(new TnefAttribute(0x69004, 1, serializeRecipients(message)));
    }

    private void initAttachments(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        attributeGroups = new List<TnefAttributeGroup>();
        for (MapiAttachment attachment : message.getAttachments())
        {
            attributeGroups.addItem(toAttachmentGroup(attachment, message));
        }
    }

    private TnefAttributeGroup toAttachmentGroup(MapiAttachment attachment, MapiMessageItemBase parent)
    {
        if (attachment == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        TnefAttributeGroup group = new TnefAttributeGroup();

        byte[] renderingData = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short)1)).copyTo(Array.boxing(renderingData), 0);
        Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(renderingData), 2);
        group.addItem(new TnefAttribute(0x69002, 2, renderingData));

        if (attachment.getBinaryData() != null)
        {
            group.addItem(new TnefAttribute(0x6800F, 2, attachment.getBinaryData()));
        }

        if (!StringHelper.isNullOrEmpty(attachment.getLongFileName()))
        {
            group.addItem(new TnefAttribute(0x18010, 2, encodeString(attachment.getLongFileName())));
        }
        else if (!StringHelper.isNullOrEmpty(attachment.getFileName()))
        {
            group.addItem(new TnefAttribute(0x18010, 2, encodeString(attachment.getFileName())));
        }

        if (attachment.getProperties().containsKey(0x37090102L))
        {
            group.addItem(new TnefAttribute(0x68011, 2, attachment.getPropertyBytes(0x37090102L)));
        }

        if (attachment.getProperties().containsKey(0x30070040L))
        {
            DateTime time = attachment.getDateTimeProperty(0x30070040L);
            if (time == null)
            {
                DateTime.MinValue.CloneTo(time);
            }
            group.addItem(new TnefAttribute(0x38012, 2, encodeDateTime(time.Clone())));
        }

        if (attachment.getProperties().containsKey(0x30080040L))
        {
            DateTime time = attachment.getDateTimeProperty(0x30080040L);
            if (time == null)
            {
                DateTime.MinValue.CloneTo(time);
            }
            group.addItem(new TnefAttribute(0x38013, 2, encodeDateTime(time.Clone())));
        }

        if (attachment.getProperties().containsKey(0x370C001EL))
        {
            group.addItem(new TnefAttribute(0x69001, 2, encodeString(attachment.getPropertyString(0x370C001EL))));
        }

        group.addItem(new TnefAttribute(0x69005, 2, serializeAttachmentProperties(attachment, parent)));
        return group;
    }

    private byte[] serializeProperty(MapiProperty property, MapiMessageItemBase parent)
    {
        if (property == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        MapiPropertyValue value = new MapiPropertyValue(property, parent);
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(memoryStream);
            value.write(writer);
            writer.flush();
            return memoryStream.toArray();
        }
        finally
        {
            if (memoryStream != null) memoryStream.dispose();
        }
    }

    private byte[] serializeAttachmentProperties(MapiAttachment attachment, MapiMessageItemBase parent)
    {
        byte[] data = null;
        int count = 0;
        for (MapiProperty property : (IGenericCollection<MapiProperty>)attachment.getProperties().getValues())
        {
            if (property.getIdentifier() < 0x8000L && property.getData() != null && property.getData().length != 0
                    && property.getTag() != 0x37010102L)
            {
                data = ByteArrays.concat(data, serializeProperty(property, parent));
                count++;
            }
        }
        return ByteArrays.concat(BitConverter.getBytesInt32(count), data);
    }

    private byte[] serializeRecipients(MapiMessage message)
    {
        MemoryStream memoryStream = new MemoryStream();
        writeRecipients(memoryStream, message);
        return memoryStream.toArray();
    }

    private void writeRecipients(Stream stream, MapiMessage message)
    {
        byte[] count = BitConverter.getBytesUInt32(message.getRecipients().size() & 0xFFFFFFFFL);
        stream.write(count, 0, count.length);
        Iterator iterator = message.getRecipients().iterator();
        while (iterator.hasNext())
        {
            writePropertyContainer(stream, (MapiRecipient)iterator.next());
        }
    }

    private void writePropertyContainer(Stream stream, MapiPropertyContainer container)
    {
        byte[] count = BitConverter.getBytesUInt32(container.getProperties().size() & 0xFFFFFFFFL);
        stream.write(count, 0, count.length);
        Iterator iterator = container.getProperties().iterator();
        while (iterator.hasNext())
        {
            writeProperty(stream, (MapiProperty)((KeyValuePair)iterator.next()).getValue());
        }
    }

    private void writeProperty(Stream stream, MapiProperty property)
    {
        writePropertyTag(stream, property);
        writePropertyValue(stream, property);
    }

    private void writePropertyTag(Stream stream, MapiProperty property)
    {
        byte[] dataType = BitConverter.getBytesUInt16(property.getDataType() & 0xffff);
        stream.write(dataType, 0, dataType.length);
        byte[] identifier = BitConverter.getBytesUInt16((int)property.getIdentifier());
        stream.write(identifier, 0, identifier.length);
        if (property.getIdentifier() > 0x8000L)
        {
            writeNamedPropertyInfo(stream, (MapiNamedProperty)property);
        }
    }

    private void writeNamedPropertyInfo(Stream stream, MapiNamedProperty property)
    {
        byte[] propertySet = property.getPropertySet().toByteArray();
        stream.write(propertySet, 0, propertySet.length);
        byte[] kind = BitConverter.getBytesUInt32(property.getKind() & 0xFFFFFFFFL);
        stream.write(kind, 0, kind.length);
        writeNameId(stream, property);
    }

    private void writeNameId(Stream stream, MapiNamedProperty property)
    {
        if (property.getKind() == 0)
        {
            writeNumericNameId(stream, property);
        }
        else
        {
            writeStringNameId(stream, property);
        }
    }

    private void writeNumericNameId(Stream stream, MapiNamedProperty property)
    {
        byte[] nameId = BitConverter.getBytesUInt32(NumberParser.parse(property.getNameId(), 515));
        stream.write(nameId, 0, nameId.length);
    }

    private void writeStringNameId(Stream stream, MapiNamedProperty property)
    {
        byte[] name = TextEncoding.getUnicode().getBytes(property.getNameId());
        byte[] length = BitConverter.getBytesUInt32(name.length & 0xFFFFFFFFL);
        stream.write(length, 0, length.length);
        stream.write(name, 0, name.length);
        if (name.length % 4 != 0)
        {
            byte[] padding = { 0, 0 };
            stream.write(padding, 0, padding.length);
        }
    }

    private void writePropertyValue(Stream stream, MapiProperty property)
    {
        switch (property.getDataType())
        {
            case 2:
                writeShort(stream, property.getShort());
                break;
            case 3:
                writeInt32(stream, property.getInt32());
                break;
            case 4:
                writeFloat(stream, property.getFloat());
                break;
            case 5:
                writeDouble(stream, property.getDouble());
                break;
            case 10:
                break;
            case 11:
                writeBoolean(stream, property.getBoolean());
                break;
            case 20:
                writeInt64(stream, property.getLong());
                break;
            case 30:
                {
                    List<String> values = new List<String>(Array.toGenericList(new String[] { property.getString() }));
                    writeStringValues(stream, TextEncoding.getDefault(), values);
                    break;
                }
            case 31:
                {
                    List<String> values = new List<String>(Array.toGenericList(new String[] { property.getString() }));
                    writeStringValues(stream, TextEncoding.getUnicode(), values);
                    break;
                }
            case 64:
                writeInt64(stream, property.toDateTime().toFileTime());
                break;
            case 72:
                writeGuid(stream, new Guid(property.getData()).copy());
                break;
            case 258:
                {
                    List<byte[]> values = new List<byte[]>();
                    values.addItem(property.getData());
                    writeBinaryValues(stream, values);
                    break;
                }
            case 4098:
                {
                    List<Short> values = new List<Short>();
                    if (property.getData() != null)
                    {
                        int count = property.getData().length / 2;
                        for (int i = 0; i < count; i++)
                        {
                            values.addItem(BitConverter.toInt16(property.getData(), i * 2));
                        }
                    }
                    writeShortValues(stream, values);
                    break;
                }
            case 4126:
                {
                    List<String> values = new List<String>();
                    Iterator iterator = property.getMVEntries().iterator();
                    while (iterator.hasNext())
                    {
                        values.addItem((String)iterator.next());
                    }
                    writeStringValues(stream, TextEncoding.getDefault(), values);
                    break;
                }
            case 4127:
                {
                    List<String> values = new List<String>();
                    Iterator iterator = property.getMVEntries().iterator();
                    while (iterator.hasNext())
                    {
                        values.addItem((String)iterator.next());
                    }
                    writeStringValues(stream, TextEncoding.getUnicode(), values);
                    break;
                }
            case 4354:
                {
                    List<byte[]> values = new List<byte[]>();
                    Iterator iterator = property.getMVEntries().iterator();
                    while (iterator.hasNext())
                    {
                        values.addItem((byte[])iterator.next());
                    }
                    writeBinaryValues(stream, values);
                    break;
                }
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private void writeBinaryValues(Stream stream, List<byte[]> values)
    {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);
        for (byte[] value : values)
        {
            byte[] length = BitConverter.getBytesInt32(value.length);
            stream.write(length, 0, length.length);
            stream.write(value, 0, value.length);
            // pad to a 4-byte boundary
            for (int i = value.length % 4; i != 0 && i < 4; i++)
            {
                stream.writeByte((byte)0);
            }
        }
    }

    private void writeStringValues(Stream stream, TextEncoding textEncoding, List<String> values)
    {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);
        for (String value : values)
        {
            if (value == null)
            {
                value = StringHelper.EMPTY;
            }
            byte[] bytes = textEncoding.getBytes(value);
            byte[] length = BitConverter.getBytesInt32(bytes.length);
            stream.write(length, 0, length.length);
            stream.write(bytes, 0, bytes.length);
            // pad to a 4-byte boundary
            for (int i = bytes.length % 4; i != 0 && i < 4; i++)
            {
                stream.writeByte((byte)0);
            }
        }
    }

    private void writeGuid(Stream stream, Guid guid)
    {
        byte[] bytes = guid.toByteArray();
        stream.write(bytes, 0, bytes.length);
    }

    private void writeShort(Stream stream, short value)
    {
        byte[] bytes = BitConverter.getBytesInt16(value);
        stream.write(bytes, 0, bytes.length);
        byte[] padding = { 0, 0 };
        stream.write(padding, 0, padding.length);
    }

    private void writeInt32(Stream stream, int value)
    {
        byte[] bytes = BitConverter.getBytesInt32(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeInt64(Stream stream, long value)
    {
        byte[] bytes = BitConverter.getBytesInt64(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeDouble(Stream stream, double value)
    {
        byte[] bytes = BitConverter.getBytesDouble(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeFloat(Stream stream, float value)
    {
        byte[] bytes = BitConverter.getBytesSingle(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeBoolean(Stream stream, boolean value)
    {
        byte[] bytes = BitConverter.getBytesBoolean(value);
        stream.write(bytes, 0, bytes.length);
        byte[] padding = { 0, 0, 0 };
        stream.write(padding, 0, padding.length);
    }

    private void writeShortValues(Stream stream, List<Short> values)
    {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);
        Iterator iterator = values.iterator();
        while (iterator.hasNext())
        {
            writeShort(stream, ((Short)iterator.next()).shortValue());
        }
    }

    private byte[] serializeMessageProperties(MapiMessage message)
    {
        byte[] data = null;
        int count = 0;
        for (MapiProperty property : (IGenericCollection<MapiProperty>)message.getProperties().getValues())
        {
            // plain bodies and HTML are skipped when a compressed RTF body is present
            if (property.getIdentifier() < 0x8000L && property.getData() != null && property.getData().length != 0
                    && (property.getTag() != 0x10130102L && property.getTag() != 0x1000001FL
                    && property.getTag() != 0x1000001EL || !message.getProperties().containsKey(0x10090102L)))
            {
                if (property.getTag() == 0x10090102L)
                {
                    byte[] rtf = null;
                    MapiProperty rtfProperty = message.getProperties().get_Item(0x10090102L);
                    CachedBytes compressedRtfProperty = TypeCast.as(rtfProperty, CachedBytes.class);
                    if (compressedRtfProperty != null && compressedRtfProperty.getEncoded() != null)
                    {
                        rtf = compressedRtfProperty.getEncoded();
                    }
                    if (rtfProperty != null && rtfProperty.getData() != null)
                    {
                        rtf = new BinaryConverter().decompress(rtfProperty.getData());
                    }
                    if (rtf != null)
                    {
                        byte[] compressed = new BinaryConverter().compress(rtf);
                        MapiProperty compressedProperty = new MapiProperty(property.getTag());
                        compressedProperty.setData(compressed);
                        data = ByteArrays.concat(data, serializeProperty(compressedProperty, message));
                    }
                }
                else
                {
                    data = ByteArrays.concat(data, serializeProperty(property, message));
                }
                count++;
            }
        }

        Iterator iterator = message.getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            MapiNamedProperty property = (MapiNamedProperty)(MapiProperty)iterator.next();
            if (property.getData() != null && property.getData().length != 0)
            {
                data = ByteArrays.concat(data, serializeProperty(property, message));
                count++;
            }
        }
        return ByteArrays.concat(BitConverter.getBytesInt32(count), data);
    }

    private String toHexString(byte[] data)
    {
        return StringHelper.replace(BitConverter.toString(data), "", StringHelper.EMPTY);
    }

    private byte[] encodeString(String value)
    {
        return TextEncoding.getDefault().getBytes(StringHelper.concat(new Object[] { value, Character.valueOf('\0') }));
    }

    private byte[] encodeDateTime(DateTime time)
    {
        byte[] data = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short)time.getYear())).copyTo(Array.boxing(data), 0);
        Array.boxing(BitConverter.getBytesInt16((short)time.getMonth())).copyTo(Array.boxing(data), 2);
        Array.boxing(BitConverter.getBytesInt16((short)time.getDay())).copyTo(Array.boxing(data), 4);
        Array.boxing(BitConverter.getBytesInt16((short)time.getHour())).copyTo(Array.boxing(data), 6);
        Array.boxing(BitConverter.getBytesInt16((short)time.getMinute())).copyTo(Array.boxing(data), 8);
        Array.boxing(BitConverter.getBytesInt16((short)time.getSecond())).copyTo(Array.boxing(data), 10);
        Array.boxing(BitConverter.getBytesInt16((short)time.getDayOfWeek())).copyTo(Array.boxing(data), 12);
        return data;
    }

    private void readFrom(Stream stream, boolean resetPosition)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        attributes = new List<TnefAttribute>();
        attributeGroups = new List<TnefAttributeGroup>();
        BinaryReader reader = new BinaryReader(stream);
        stream.getPosition();
        if (header.readFrom(reader, resetPosition))
        {
            encoding = EncodingHelper.getEncodingByCodePage(BitConverter.toInt32(header.getDataAttribute().getData(), 0));
            while (reader.peekChar() != -1)
            {
                addAttribute(new TnefAttribute(reader));
            }
            return;
        }

        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
    }

    private static class TnefHeader
    {
        private TnefAttribute oemAttribute;

        /**
         * Gets the data attribute.
         * 
         * @return The data attribute.
        */
        final TnefAttribute getDataAttribute()
        {
            return dataAttribute;
        }

        private TnefAttribute dataAttribute;

        /**
         * Reads the item from a stream.
         * 
         * @param reader The binary reader.
         * @param resetPosition If set to True, resets the position.
         * 
         * @return True if the header was extracted with success.
        */
        public final boolean readFrom(BinaryReader reader, boolean resetPosition)
        {
            if (resetPosition)
            {
                reader.getBaseStream().seek(0L, 0);
            }
            if (reader.readInt32() != 574529400) // TNEF signature
            {
                return false;
            }
            reader.readUInt16(); // legacy key
            oemAttribute = new TnefAttribute(reader);
            dataAttribute = new TnefAttribute(reader);
            return true;
        }

        /**
         * Writes the header to a stream.
         * 
         * @param writer The binary writer.
        */
        public final void writeTo(BinaryWriter writer)
        {
            writer.seek(0, 0); // reset stream position
            writer.writeInt32(574529400); // TNEF signature
            writer.writeUInt16(0); // legacy key
            if (oemAttribute != null && dataAttribute != null)
            {
                oemAttribute.write(writer);
                dataAttribute.write(writer);
            }
        }
    }

    private final static ExtensionTable namedPropertyTable = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            "",
            "",
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
