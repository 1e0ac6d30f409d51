package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/** 
 <p>Represents a contact stored in an MapiMessage. Can be used to access contact information and save contacts in MapiMessage or VCF format.</p>
*/
public final class MapiContact extends MapiMessageItemBase
{
	static final String messageClass=ResourceStringDecoder.decode(new byte[]{});
    private String itemId;
    private String fileAs;
    private String uid;
    private MapiContactNamePropertySet nameInfo;
    private MapiContactTelephonePropertySet telephones;
    private MapiContactProfessionalPropertySet professionalInfo;
    private MapiContactElectronicAddressPropertySet electronicAddresses;
    private MapiContactPhysicalAddressPropertySet physicalAddresses;
    private MapiContactEventPropertySet events;
    private MapiContactPersonalInfoPropertySet personalInfo;
    private MapiContactPhoto photo;
    private MapiContactOtherPropertySet otherFields;

    /** 
     Initializes a new instance of the <see cref="MapiContact" /> class.
    */
    public MapiContact()
    {
        setOtherFields(new MapiContactOtherPropertySet());
        setNameInfo(new MapiContactNamePropertySet());
        setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
        setPersonalInfo(new MapiContactPersonalInfoPropertySet());
        setProfessionalInfo(new MapiContactProfessionalPropertySet());
        setEvents(new MapiContactEventPropertySet());
        setTelephones(new MapiContactTelephonePropertySet());
        setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
        setProperty(MapiProperty.createMapiPropertyFromLong((long)873267203,(long)265849));
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        setMessageFlags(8L);

        if (MeteredLicenseState.isActive()) { Metered.countUsage(); }
    }

    /** 
     Initializes a new instance of the <see cref="MapiContact" /> class.
     @param displayName Display name to be assigned in contact
     @param electonicAddress Electronic address to be assigned in contact
    */
    public MapiContact(String displayName, String electonicAddress)
    {
        this();
        setSubject(displayName);
        this.nameInfo.setDisplayName(displayName);
        if (electonicAddress != null)
        {
            this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
            this.electronicAddresses.getEmail1().setDisplayName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
            new Object[] { displayName, electonicAddress }));
        }
    }

    /** 
     Initializes a new instance of the <see cref="MapiContact" /> class.
     @param displayName Display name to be assigned in contact
     @param electonicAddress Electronic address to be assigned in contact
     @param companyName The name of company to be assigned in contact
    */
    public MapiContact(String displayName, String electonicAddress, String companyName)
    {
        this(displayName, electonicAddress);
        this.professionalInfo.setCompanyName(companyName);
    }

    /** 
     Initializes a new instance of the <see cref="MapiContact" /> class.
     @param displayName Display name to be assigned in contact
     @param electonicAddress Electronic address to be assigned in contact
     @param companyName The name of company to be assigned in contact
     @param primaryTelephoneNumber Primary phone number to be assigned in contact
    */
    public MapiContact(String displayName, String electonicAddress, String companyName, String
        primaryTelephoneNumber)
    {
        this(displayName, electonicAddress, companyName);
        this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }

    /** 
     Creates contact from given MapiMessage.
     @param message MapiMessage.
    */
    /*internal*/MapiContact(MapiMessage message)
    {
        super(message.getProperties());

        if (StringHelper.matches(message.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}),
            (short)5))
        {
            this.setNamedPropertyMapping(message.getNamedPropertyMapping());
            this.otherFields = new MapiContactOtherPropertySet(message);
            this.nameInfo = new MapiContactNamePropertySet(message);
            this.personalInfo = new MapiContactPersonalInfoPropertySet(message);
            this.professionalInfo = new MapiContactProfessionalPropertySet(message);
            this.telephones = new MapiContactTelephonePropertySet(message);
            this.electronicAddresses =
                new MapiContactElectronicAddressPropertySet(message);
            this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(message);
            this.events = new MapiContactEventPropertySet(message);
            this.photo = MapiContactPhoto.fromMapiMessage(message);

            if (message.getProperties().containsKey(1728512030L))
            {
                this.setFileAs(message.getProperties().get_Item(1728512030L).getString());
            }

            this.setItemId(message.getItemId());
            for (MapiAttachment att : message.getAttachments())
            {
                this.attachments.add(att.copy());
            }
        }
        else
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    MapiContact(VCard vCardProperties)
    {
        this();
        if (vCardProperties == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.nameInfo = new MapiContactNamePropertySet(vCardProperties);
        this.personalInfo = new MapiContactPersonalInfoPropertySet(vCardProperties);
        this.professionalInfo = new MapiContactProfessionalPropertySet(vCardProperties);
        this.telephones = new MapiContactTelephonePropertySet(vCardProperties);
        this.electronicAddresses = new MapiContactElectronicAddressPropertySet(vCardProperties);
        this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(vCardProperties);
        this.events = new MapiContactEventPropertySet(vCardProperties);
        this.otherFields = new MapiContactOtherPropertySet(vCardProperties);
        if (vCardProperties.contains(ResourceStringDecoder.decode(new byte[]{})))
        {
            this.photo =
                MapiContactPhoto.fromVCardPhoto(new VCardPhoto(vCardProperties.getByName(ResourceStringDecoder.decode(new byte[]{}))));
        }

        if (vCardProperties.contains(ResourceStringDecoder.decode(new byte[]{})) &&
            vCardProperties.getByName(ResourceStringDecoder.decode(new byte[]{})).getLocation() == 0)
        {
            String data = vCardProperties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue();
            String mappingTable = StringHelper.replace(data, "\n",
                ResourceStringDecoder.decode(new byte[]{}));
            String vcardData = StringHelper.replace(mappingTable, ResourceStringDecoder.decode(new byte[]{}), ";");
            MemoryStream stream = new MemoryStream(TextEncoding.getDefault().getBytes(vcardData));
            VCard outlookItemProperties;
            try
            {
                outlookItemProperties = VCardReader.read(stream, TextEncoding.getDefault());
            }
            finally
            {
                stream.dispose();
            }
            if (outlookItemProperties.contains(""))
            {
                this.professionalInfo.setAssistant(outlookItemProperties.getByName("").getValue());
            }
            if (outlookItemProperties.contains(ResourceStringDecoder.decode(new byte[]{})))
            {
                this.telephones.setAssistantTelephoneNumber(outlookItemProperties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
            }
        }

        this.setsIMapiMessageItemMembers(messageClass, this.personalInfo.getNotes(), this.getNameInfo().getDisplayName());

    }
    
	/** 
     Gets the item id of this contact.
	*/
    @Override
    public final String getItemId()
    {
        return this.itemId;
    }

    @Override
    final void setItemId(String value)
    {
        this.itemId = value;
    }

    // the change key and the folder id of the contact on an Exchange server
    private String changeKey;
    private String folderId;

    final String getChangeKey()
    {
        return changeKey;
    }

    final String getFolderId()
    {
        return folderId;
    }

    // the id of the contact on a WebDAV server
    private String webDavId;

    final String getWebDavId()
    {
        return this.webDavId;
    }

    final void setWebDavId(String value)
    {
        this.webDavId = value;
    }

    final String getUid()
    {
        return this.uid;
    }

    final void setUid(String value)
    {
        this.uid = value;
    }

    final String getFileAs()
    {
        return this.fileAs;
    }

    final void setFileAs(String value)
    {
        this.fileAs = value;
    }

    /** 
     Gets name info of this mapiContact. Can be used to get or set name information
     
	*/
    public final MapiContactNamePropertySet getNameInfo()
    {
        return this.nameInfo;
    }

    public final void setNameInfo(MapiContactNamePropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactNamePropertySet();
        }
        this.nameInfo = value;
    }

    /** 
     Gets personal information of this mapiContact. Can be used to get or set personal information.
     
	*/
    public final MapiContactPersonalInfoPropertySet getPersonalInfo()
    {
        return this.personalInfo;
    }

    public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactPersonalInfoPropertySet();
        }
        this.personalInfo = value;
    }

    /** 
     Gets professional information of this mapiContact. Can be used to get or set professional information.
     
	*/
    public final MapiContactProfessionalPropertySet getProfessionalInfo()
    {
        return this.professionalInfo;
    }

    public final void setProfessionalInfo(MapiContactProfessionalPropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactProfessionalPropertySet();
        }
        this.professionalInfo = value;
    }

    /** 
     Gets telephone numbers set of this mapiContact.
     
	*/
    public final MapiContactTelephonePropertySet getTelephones()
    {
        return this.telephones;
    }

    public final void setTelephones(MapiContactTelephonePropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactTelephonePropertySet();
        }
        this.telephones = value;
    }

    /** 
     Gets electronic addresses collection of this mapiContact.
     
	*/
    public final MapiContactElectronicAddressPropertySet getElectronicAddresses()
    {
        return this.electronicAddresses;
    }

    public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactElectronicAddressPropertySet();
        }
        this.electronicAddresses = value;
    }

    /** 
     Gets list of physical addresses assigned to this mapiContact.
     
	*/
    public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
    {
        return this.physicalAddresses;
    }

    public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactPhysicalAddressPropertySet();
        }
        this.physicalAddresses = value;
    }

    /** 
     Gets event information of this mapiContact.
     
	*/
    public final MapiContactEventPropertySet getEvents()
    {
        return this.events;
    }

    public final void setEvents(MapiContactEventPropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactEventPropertySet();
        }
        this.events = value;
    }

    /** 
     Gets or sets other fields information of this mapiContact.
     
	*/
    public final MapiContactOtherPropertySet getOtherFields()
    {
        return this.otherFields;
    }

    public final void setOtherFields(MapiContactOtherPropertySet value)
    {
        if ((value == null))
        {
            value = new MapiContactOtherPropertySet();
        }
        this.otherFields = value;
    }

    /** 
     Gets or sets Photo information of this mapiContact.
     
	*/
    public final MapiContactPhoto getPhoto()
    {
        return this.photo;
    }

    public final void setPhoto(MapiContactPhoto value)
    {
        this.photo = value;
    }

    /** 
     Creates mapiContact from vCard Format file.
     @param filePath Name of file to load mapiContact from.
     @return Instance of MapiContact read from vCard data.
    */
    public static MapiContact fromVCard(String filePath)
    {
        if (StringHelper.isNullOrEmpty(filePath))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));

        return new MapiContact(VCardReader.read(filePath));
    }

    /** 
     Creates mapiContact from vCard Format file.
     @param filePath Name of the file to load mapiContact from.
     @param encoding Encoding to read vCard file.
     @return Instance of MapiContact read from vCard data.
    */
    public static MapiContact fromVCard(String filePath, Charset encoding)
    {
        return loadFromPath(filePath, TextEncoding.fromCharset(encoding));
    }

    /** 
     Creates mapiContact from vCard Format file.
     @param fileName Name of the file to load mapiContact from.
     @param encoding Encoding to read vCard file.
     @return Instance of MapiContact read from vCard data.
    */
    /*internal*/static MapiContact loadFromPath(String fileName, TextEncoding encoding)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));

        return new MapiContact(VCardReader.read(fileName, encoding));
    }

    /** 
     Creates MapiContact from open stream with data in vCard format.
     @param stream A stream with data in vCard format.
     @return Instance of MapiContact read from vCard data.
    */
    public static MapiContact fromVCard(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }

    /** 
     Creates MapiContact from open stream with data in vCard format.
     @param stream A stream with data in vCard format.
     @return Instance of MapiContact read from vCard data.
    */
    /*internal*/static MapiContact loadFromStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return new MapiContact(VCardReader.read(stream));
    }

    /** 
     Creates MapiContact from open stream with data in vCard format.
     @param stream A stream with data in vCard format.
     @param encoding Encoding to read vCard file.
     @return Instance of MapiContact read from vCard data.
    */
    public static MapiContact fromVCard(InputStream stream, Charset encoding)
    {
        return loadFromStream(Stream.fromJava(stream), TextEncoding.fromCharset(encoding));
    }

    /** 
     Creates MapiContact from open stream with data in vCard format.
     @param stream A stream with data in vCard format.
     @param encoding Encoding to read vCard file.
     @return Instance of MapiContact read from vCard data.
    */
    /*internal*/static MapiContact loadFromStream(Stream stream, TextEncoding encoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return new MapiContact(VCardReader.read(stream, encoding));
    }

    /** 
     Gets underlying mapiMessage containing additional contact information that could be
     lost when saving contact to one of other supported formats.
     
	*/
    public final MapiMessage getUnderlyingMessage()
    {
        return MapiMessage.createFromProperties(this.getProperties(), true);
    }

    /** 
     Saves contact to vCard format.
     @param filePath Name of file to save mapiContact to.
    */
    public final void save(String filePath)
    {
        this.save(filePath, VCardSaveOptions.getDefault());
    }

    /** 
     Saves contact in specified file format.
     @param filePath Path of file to save contact to.
     @param saveFormat Save format of contact.
    */
    public final void save(String filePath, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
                this.save(filePath, VCardSaveOptions.getDefault());
                break;
            case 2:
                this.toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /** 
     Saves mapi contact to specified format settings.
     @param filePath File to save contact to.
     @param saveOptions Save format options.
    */
    public final void save(String filePath, ContactSaveOptions saveOptions)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        }

        if (saveOptions == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(filePath, 2, 2);
        try
        {
            this.saveWithOptions(stream, saveOptions);
            if (MeteredLicenseState.isActive())
            {
                Metered.countUsage(stream);
            }
        }
        finally
        {
            stream.dispose();
        }
    }

    /** 
     Saves contact to vCard file format to the stream.
     @param stream The output stream.
    */
    public final void save(OutputStream stream)
    {
        StreamCallbackRunner.run(new StreamCallback(stream){	
			@Override
			public void process(Stream stream)
			{
				saveAsVCard(stream);
			}
		});
    }

    /** 
     Save contact to vCard file format.
     @param vCardStream vCard file stream
    */
    /*internal*/void saveAsVCard(Stream vCardStream)
    {
        saveWithOptions(vCardStream, VCardSaveOptions.getDefault());
    }

    /** 
     Saves contact in specified format to the stream.
     @param stream The output stream.
     @param saveFormat The output format.
    */
    public final void save(OutputStream stream, final int saveFormat)
    {
    	StreamCallbackRunner.run(new StreamCallback(stream){	
			@Override
			public void process(Stream stream1)
			{
				saveToStream(stream1, saveFormat);
			}
		});
        
    }

    /*internal*/void saveToStream(Stream value, int fileFormat)
    {
        switch (fileFormat)
        {
            case 0:
                this.saveWithOptions(value, VCardSaveOptions.getDefault());
                break;
            case 1:
                this.saveWithOptions(value, WebDavContactSaveOptions.getDefault());
                break;
            case 2:
                this.toMapiMessage().writeMsg(value);
                break;
            default:
                throw
                    new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /** 
     Saves mapi contact to specified format settings.
     @param stream Stream to save contact to.
     @param saveOptions Save format options.
    */
    public final void save(OutputStream stream, final ContactSaveOptions saveOptions)
    {
    	StreamCallbackRunner.run(new StreamCallback(stream){
			@Override
			public void process(Stream stream0) {
				saveWithOptions(stream0, saveOptions);				
			}
    		
    	});
    }

    /*internal*/void saveWithOptions(Stream stream, ContactSaveOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (options == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        switch (options.getSaveFormat())
        {
            case 0:
                VCardSaveOptions vCardOptions = TypeCast.as(options, VCardSaveOptions.class);
                if (vCardOptions == null)
                {
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
                }

                if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardVersion.class), vCardOptions.getVersion()))
                {
                    throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
                }
                
                VCardReader.write(stream, (new ContactConverter(this)).toContactData(), vCardOptions);
                break;
            case 1:
                byte[] dt = TypeCast.as(new ContactConverter(this).toStream(), MemoryStream.class).toArray();
                stream.write(dt, 0, dt.length);
                break;
            case 2:
                this.toMapiMessage().writeMsg(stream);
                break;
            default:
                throw
                    new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /** 
     Sets the content that should be rendered in a message body.
     @param content message content.
     @param contentType Format of content.
    */
    @Override
    public void setBodyContent(String content, int contentType)
    {
        ArgumentChecks.checkArgument(content, ResourceStringDecoder.decode(new byte[]{}));

        if ((contentType == 1) && StringHelper.contains(content,
            ResourceStringDecoder.decode(new byte[]{})))
        {
            ImapResponseParser imapParser = new ImapResponseParser(ResourceStringDecoder.decode(new byte[]{}));
            content = imapParser.replace(content, StringHelper.EMPTY);
        }

        super.setBodyContent(content, contentType);
    }


    @Override
    MapiMessage toMapiMessage()
    {
        MapiMessage mapiMessage = super.toMapiMessage();
        if (!StringHelper.isNullOrEmpty(this.getPersonalInfo().getNotes()))
        {
            switch (this.getPersonalInfo().getBodyType())
            {
                case 0:
                    mapiMessage.setBodyContent(this.getPersonalInfo().getNotes(), 0);
                    break;
                case 1:
                    String htmlBody = this.getPersonalInfo().getNotes();
                    if (StringHelper.contains(htmlBody,
                        ResourceStringDecoder.decode(new byte[]{})))
                    {

                        ImapResponseParser imapParser = new ImapResponseParser(ResourceStringDecoder.decode(new byte[]{}));
                        htmlBody = imapParser.replace(this.getPersonalInfo().getNotes(), StringHelper.EMPTY);
                    }
                    mapiMessage.setBodyContent(htmlBody, 1);
                    break;
                case 2:
                    mapiMessage.setBodyContent(this.getPersonalInfo().getNotes(), 2);
                    break;
                default:
                    break;
            }
        }

        String subject = this.getSubject();

        if (subject == null)
        {
            subject = this.nameInfo.getDisplayName();
        }
        if (subject == null)
        {
            subject = StringHelper.EMPTY;
        }
        mapiMessage.setSubject(subject);

        this.getOtherFields().writeToMessage(mapiMessage);
        this.getNameInfo().writeToMessage(mapiMessage);
        this.personalInfo.saveToMessage(mapiMessage);
        this.getProfessionalInfo().writeToMessage(mapiMessage);
        this.telephones.writeToMessage(mapiMessage);
        this.electronicAddresses.saveToMessage(mapiMessage);
        this.physicalAddresses.saveToMessage(mapiMessage);
        this.events.saveToMessage(mapiMessage);

        if (this.photo != null)
        {
            this.photo.saveToMessage(mapiMessage);
        }

        // the photo is written separately, so its attachment is not copied again
        for (MapiAttachment att : this.attachments)
        {
            if (!isPhotoAttachment(att))
            {
                mapiMessage.getAttachments().add(att.copy());
            }
        }

        if (mapiMessage.getAttachments().size() != 0)
        {
            mapiMessage.setPropertyValue(236650507L, 1L);
            mapiMessage.setMessageFlags(mapiMessage.getFlags() | 0x10L);
        }

        return mapiMessage;

    }

    private boolean isPhotoAttachment(MapiAttachment attachment)
    {
        return this.photo != null && Arrays.equals(this.photo.getData(), attachment.getBinaryData());
    }
}
