/*
 * ContactConverter holds one contact in one of several source forms and converts it on demand into
 * a Contact, MapiContact, VCard, Stream or MapiMessage. Each constructor stores its argument in a
 * dedicated field and records the form in contactType. Every conversion method switches on
 * contactType and hands that one field to a helper, often building a Contact first as an
 * intermediate step. The TNEF form walks the children of a TNEF attribute and reads values from a
 * shared byte buffer. It maps each child's tag name through the categoryCodes table to a MAPI
 * property, and email entries are parsed as XML in setEmailProperties. The shown methods never
 * reassign the fields, so the conversion methods can be called in any order and more than once.
 */
package com.aspose.email;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.io.StringTextReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

/**
 * Only the field that matches contactType is set by a constructor; the other source fields stay
 * null, and each conversion reads only the field that its switch case names.
 */
class ContactConverter {
  
    /**
     * These source-kind codes are stored in contactType. No constructor here sets CORPORATE, and
     * every conversion method throws NotImplementedException for it.
     */
    protected static final int PERSONAL = 0;
    protected static final int CORPORATE = 1;
    protected static final int AGGREGATE = 2;
    protected static final int OPERATION = 3;
    protected static final int SERIALIZED = 4;
    protected static final int MULTIPLE = 5;
    protected static final int REPOSITORY = 6;
    protected static final int TNEF = 7;
    /**
     * The no-arg constructor leaves this at 0, which is PERSONAL, with a null contact, so
     * toContact then returns null.
     */
    protected int contactType;

    /**
     * The AGGREGATE source is kept as given and passed to the helpers again on each conversion
     * call.
     */
    protected Iterable<PartHeader> entries; 
    protected Contact contact;
    protected MapiContact mapiContact;
    protected VCard contactData;
    /**
     * The MULTIPLE source is parsed again by parseContact on every conversion call; the result is
     * not cached.
     */
    protected XmlNode cardSource;
    protected ContactRecord entrySource;
    /**
     * The TNEF root attribute; its children describe contact fields whose values are read out of
     * buffer.
     */
    protected TnefAttribute state = null;
    /**
     * The TNEF data that readText and readDate read from for every child of state.
     */
    protected byte[] buffer = null;
    /**
     * Maps tag names and attribute values to integer indexes that drive the switches in
     * buildMapiMessage and setEmailProperties; names whose index has no case are ignored.
     */
    private static final ExtensionTable categoryCodes;

    /**
     * Leaves every source field null and contactType at its default of PERSONAL.
     */
    public ContactConverter() {}

    /**
     * Initializes from stream.
     * 
     * @param source The source.
     */
    public ContactConverter(Stream source) {
        
        // The null check runs before anything is loaded, so a missing stream fails with an
        // argument error rather than inside VCardReader.
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = SERIALIZED;
        // The stream is parsed right away and only the resulting VCard is kept, so read or format
        // errors surface at construction.
        contactData = VCardReader.load(source);
    }
    
    public ContactConverter(Contact source) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        
        contactType = PERSONAL;
        // The Contact is kept as is, and toContact returns this same instance.
        contact = source;
    }

    public ContactConverter(MapiContact source) {	    	    

	if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
	contactType = OPERATION;
        // The MapiContact is kept as is, and toMapiContact returns this same instance.
        mapiContact = source;
    }

    public ContactConverter(ContactRecord source) {

        if (source == null) {
                throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = REPOSITORY;
        this.entrySource = source;
    }

    public ContactConverter(Iterable<PartHeader> source, int options) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = AGGREGATE;
        // The iterable is stored and not iterated here.
        entries = source;
    }

    public ContactConverter(XmlNode source, boolean options) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = MULTIPLE;
        cardSource = source;
    }
    
     /**
     * Initializes a new instance of the ContactConverter class.
     *
     * @param attribute The attribute.
     * @param data The data.
     */
    public ContactConverter(TnefAttribute attribute, byte[] data) {
        // Unlike the other constructors this one accepts nulls; buildMapiMessage then returns
        // null, which toMapiMessage passes on.
        contactType = ContactConverter.TNEF;
        buffer = data;
        state = attribute;
    }
        
    /**
     * PERSONAL returns the stored Contact, while the other supported kinds build a new Contact on
     * each call. TNEF has no case here, so it reaches the default branch like any unknown code.
     */
    Contact toContact() {
        
        switch(contactType) {
            case ContactConverter.REPOSITORY:
                return fromContactData(entrySource);
            case ContactConverter.AGGREGATE:
                return toContact(entries);
            case ContactConverter.MULTIPLE:
                return parseContact(cardSource);
            case ContactConverter.OPERATION:
                return convertContact(mapiContact);
            case ContactConverter.SERIALIZED:
                return parseContact(contactData);
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return contact;
            default:
                // The {0} placeholder receives the offending contactType value.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }    
    
    /**
     * MULTIPLE and PERSONAL go through a Contact and then toMapiContact(Contact). AGGREGATE,
     * REPOSITORY and SERIALIZED use helpers that build the MapiContact straight from their
     * sources.
     */
    MapiContact toMapiContact() {
        
        switch(contactType) {
            case ContactConverter.AGGREGATE:
                return fromPropertyCollection(this.entries);
            case ContactConverter.MULTIPLE:
                return toMapiContact(parseContact(cardSource));
            case ContactConverter.OPERATION:
                return mapiContact;
            case ContactConverter.REPOSITORY:
                return fromContactRecord(entrySource);
            case ContactConverter.SERIALIZED:
                return fromVCard(contactData);
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return toMapiContact(this.contact);
            case ContactConverter.TNEF:
                // buildMapiMessage builds the generic message, and toMapiMessageItem turns it into
                // a typed item. The cast throws ClassCastException if that item is not a
                // MapiContact.
                return (MapiContact) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }
    
    /**
     * TNEF is the only kind that yields a MapiMessage; every other kind throws
     * NotImplementedException.
     */
    MapiMessage toMapiMessage() {
        switch(contactType) {
            case ContactConverter.TNEF:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }
    
     /**
     * Builds the MapiMessage for a Contact.
     *
     * @return Generated MapiMessage.
     */
    private MapiMessage buildMapiMessage() {
        // Both the attribute and the buffer must be present, and the root tag name must match a
        // fixed decoded name; in every other case the method returns null.
        if (this.state != null && this.buffer != null) {
            if (ByteStrings.decode(new byte[]{}).equals(this.state.getTagName())) {
                
                MapiMessage result = new MapiMessage(1);
                // The message class is set first, so it is present even if no child attribute
                // matches a case below.
                result.setProperty(KnownPropertyList.MESSAGE_CLASS, ByteStrings.decode(new byte[]{}));
                for (TnefAttribute att : this.state.getChildren()) {
                    // Each child is dispatched on the categoryCodes index of its tag name.
                    // Children whose index has no case here are skipped without error. Date fields
                    // use readDate and text fields use readText, both against the shared buffer.
                    switch (categoryCodes.getIndex(att.getTagName())) {
                        case 4:
                            result.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, att.readDate(this.buffer).Clone());
                            break;
                        case 5:
                            result.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 8:
                            result.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, att.readText(this.buffer));
                            break;
                        case 9:
                            result.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, att.readText(this.buffer));
                            break;
                        case 10:
                            result.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 14:
                            result.setProperty(KnownPropertyList.BIRTHDAY, att.readDate(this.buffer).Clone());
                            break;
                        case 15:
                            // Named properties in these cases are addressed by numeric id through
                            // MapiHelper, not through KnownPropertyList descriptors.
                            MapiHelper.setNamedProperty(975634463L, att.readText(this.buffer), result);
                            break;
                        case 16:
                            result.setProperty(KnownPropertyList.COMPANY_NAME, att.readText(this.buffer));
                            break;
                        case 18:
                            result.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 19:
                            MapiHelper.setNamedProperty(975568927L, att.readText(this.buffer), result);
                            break;
                        case 20:
                            result.setProperty(KnownPropertyList.DEPARTMENT_NAME, att.readText(this.buffer));
                            break;
                        case 21:
                            result.setProperty(KnownPropertyList.OFFICE_LOCATION, att.readText(this.buffer));
                            break;
                        case 22:
                            MapiHelper.setNamedProperty(975699999L, att.readText(this.buffer), result);
                            break;
                        case 23:
                            MapiHelper.setNamedProperty(975765535L, att.readText(this.buffer), result);
                            break;
                        case 24:
                            result.setProperty(KnownPropertyList.TITLE, att.readText(this.buffer));
                            break;
                        case 25:
                            MapiHelper.setNamedProperty(975831071L, att.readText(this.buffer), result);
                            break;
                        case 30:
                        case 31:
                        case 32:
                            // The three email indexes share one handler. It receives the tag name,
                            // looks up its index again and uses it to pick the email slot.
                            setEmailProperties(att.getTagName(), att.readText(this.buffer), result);
                            break;
                        case 29:
                            // The same text is stored twice, as the display name and as the
                            // subject.
                            String displayName = att.readText(this.buffer);
                            result.setProperty(KnownPropertyList.DISPLAY_NAME, displayName);
                            result.setProperty(KnownPropertyList.TAG_SUBJECT, displayName);
                            break;
                        case 33:
                            result.setProperty(KnownPropertyList.GIVEN_NAME, att.readText(this.buffer));
                            break;
                        case 34:
                            result.setProperty(KnownPropertyList.SURNAME, att.readText(this.buffer));
                            break;
                        case 35:
                            DateTime lastModificationTime = att.readDate(this.buffer).Clone();
                            // DateTime.MinValue counts as no value. For example, a child that
                            // reads as MinValue leaves LAST_MODIFICATION_TIME unset instead of
                            // storing the minimum date.
                            if (DateTime.op_Inequality(lastModificationTime, DateTime.MinValue)) {
                                result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModificationTime.Clone());
                            }   break;
                        case 36:
                            // The notes text goes into the body through setBodyContent rather than
                            // a property setter.
                            result.setBodyContent(att.readText(this.buffer), 1);
                            break;
                        case 41:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, att.readText(this.buffer));
                            break;
                        case 42:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, att.readText(this.buffer));
                            break;
                        case 43:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, att.readText(this.buffer));
                            break;
                        case 44:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, att.readText(this.buffer));
                            break;
                        case 45:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, att.readText(this.buffer));
                            break;
                        case 61:
                            result.setProperty(KnownPropertyList.HOME_FAX_NUMBER, att.readText(this.buffer));
                            break;
                        case 62:
                            result.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 63:
                            result.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 66:
                            result.setProperty(KnownPropertyList.MIDDLE_NAME, att.readText(this.buffer));
                            break;
                        case 67:
                            result.setProperty(KnownPropertyList.NICKNAME, att.readText(this.buffer));
                            break;
                        case 68:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, att.readText(this.buffer));
                            break;
                        case 69:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, att.readText(this.buffer));
                            break;
                        case 71:
                            result.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 72:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, att.readText(this.buffer));
                            break;
                        case 73:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, att.readText(this.buffer));
                            break;
                        case 74:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, att.readText(this.buffer));
                            break;
                        case 75:
                            result.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 76:
                            result.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 78:
                            result.setProperty(KnownPropertyList.SPOUSE_NAME, att.readText(this.buffer));
                            break;
                        case 79:
                            result.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, att.readText(this.buffer));
                            break;
                        case 84:
                            result.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                    }
                }
                // The message is returned even when no child matched, and then it carries only the
                // message class.
                return result;            
            } 
        }
        
        return null;
    }
    
    /**
     * Set the Contact Emails.
     *
     * @param id The type of email.
     * @param emailData The emails.
     * @param message MapiMessage that represents the Contact.
     */
    private void setEmailProperties(String id, String emailData, MapiMessage message) {
        // These descriptors select the email slot (1, 2 or 3) from the index of id. An id outside
        // 30 to 32 leaves them null; buildMapiMessage only calls this with those three indexes.
        PidLidPropertyDescriptor emailAddressPropInfo = null;
        PidLidPropertyDescriptor displayNameProp = null;
        PidLidPropertyDescriptor addressTypePropInfo = null;
        PidLidPropertyDescriptor originalEntryIdPropInfo = null;
        switch (categoryCodes.getIndex(id)) {
            case 30:
                emailAddressPropInfo = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                displayNameProp = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                addressTypePropInfo = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                originalEntryIdPropInfo = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            case 31:
                emailAddressPropInfo = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                displayNameProp = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                addressTypePropInfo = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                originalEntryIdPropInfo = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            case 32:
                emailAddressPropInfo = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                displayNameProp = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                addressTypePropInfo = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                originalEntryIdPropInfo = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
        }
        // The raw attribute text is placed into a format template, and the formatted result is
        // read as XML, so emailData must fit that markup.
        final String adress = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{emailData});
         XmlReader emailParser = XmlReader.create(new StringTextReader(adress));
        // Every qualifying element writes to the same slot chosen above, not to a new slot per
        // element.
        while (emailParser.read()) {
            // only element nodes that carry attributes are of interest
            if (emailParser.getNodeType() == 1 && emailParser.getAttributeCount() > 0) {
                String type = null;
                String displayName = null;
                String emailAddress = null;
                // The type attribute is optional. When present, an index of 85 maps to a fixed
                // decoded type and any other value maps to an empty type. When absent, type stays
                // null.
                if (emailParser.moveToAttribute(ByteStrings.decode(new byte[]{}))) {
                    switch (categoryCodes.getIndex(emailParser.getValue())) {
                        case 85:
                            type = ByteStrings.decode(new byte[]{});
                            break;
                        default:
                            type = "";
                            break;
                    }
                }
                if (emailParser.moveToAttribute(ByteStrings.decode(new byte[]{}))) {
                    displayName = emailParser.getValue();
                }
                if (emailParser.moveToAttribute(ByteStrings.decode(new byte[]{}))) {
                    emailAddress = emailParser.getValue();
                }
                // An element without the address attribute sets none of the slot's properties,
                // even if it has a name or type.
                if (emailAddress != null) {
                    message.setProperty(emailAddressPropInfo, emailAddress);
                    String tempDisplayName = displayName;
                    if (tempDisplayName == null) {
                        // The display name falls back to the address. For example, an element with
                        // only an address stores that address as both the address and the display
                        // name.
                        tempDisplayName = emailAddress;
                    }
                    message.setProperty(displayNameProp, tempDisplayName);
                    // The address type and the original entry id are written only when the type
                    // attribute was present. The entry id is built from the address, the display
                    // name (or the address when there is none) and the resolved type.
                    if (type != null) {
                        message.setProperty(addressTypePropInfo, type);
                        String senderName = displayName;
                        if (senderName == null) {
                            senderName = emailAddress;
                        }
                        message.setProperty(originalEntryIdPropInfo, MapiHelper.createEntryId(emailAddress, senderName, type));
                    }
                }
            }
        }
    }
    
    /**
     * Most kinds convert to a Contact first and then export it with exportToStream. OPERATION
     * writes the MapiContact directly through writeContact. TNEF has no case and reaches the
     * default branch.
     */
    Stream toStream() {
        switch(contactType) {
            case ContactConverter.AGGREGATE:
                return exportToStream(toContact(entries));
            case ContactConverter.MULTIPLE:
                return exportToStream(parseContact(cardSource));
            case ContactConverter.OPERATION:
                return writeContact(mapiContact);
            case ContactConverter.REPOSITORY:
                return exportToStream(fromContactData(entrySource));
            case ContactConverter.SERIALIZED:
                return exportToStream(parseContact(contactData));
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return exportToStream(this.contact);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }
    
     /**
      * SERIALIZED returns the VCard loaded by the constructor, the same instance on each call.
      * OPERATION builds a VCard directly from the MapiContact. The other supported kinds go
      * through a Contact and createProperties.
      */
     VCard toContactData() { 
                
        switch(contactType) {
            case ContactConverter.AGGREGATE:
                return createProperties(toContact(entries));
            case ContactConverter.MULTIPLE:
                return createProperties(parseContact(cardSource));
            case ContactConverter.OPERATION:
                return buildVCard(mapiContact);
            case ContactConverter.REPOSITORY:
                return createProperties(fromContactData(entrySource));
            case ContactConverter.SERIALIZED:
                return contactData;
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return createProperties(this.contact);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }    
}
