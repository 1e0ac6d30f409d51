/*
 * Converts a contact between three forms: the library's Contact model, MapiContact, and the
 * Exchange Web Services ContactItemType. Each constructor stores its source and records a
 * contactType code for it: 0 for Contact, 3 for MapiContact, 1 for ContactItemType. The overridden
 * conversions check that code. For an EWS item they build the target straight from contactItem;
 * for any other source they defer to the base ContactConverter. buildMapiMessage goes the other
 * way and turns the held source into a ContactItemType through toContactItem or convertContact.
 * Category values and extended-property names are matched by their position in the static
 * propertyTable, so the numeric case labels in the switches depend on that table's order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Keeps the EWS item form of the contact beside the fields it inherits from ContactConverter. The
 * contactType code set by the constructor decides which of these fields any later conversion
 * reads.
 */
class ContactAdapter extends ContactConverter {
    
    /**
     * Wraps a Contact under code 0. buildMapiMessage turns it into an item with toContactItem, and
     * the other conversions fall through to the base class. A null argument throws
     * AsposeArgumentNullException before either field is assigned.
     */
    public ContactAdapter(Contact contact) {
        if (contact == null) throw new AsposeArgumentNullException("Parameter can not be null"); 
        this.contactType = 0;
        this.contact = contact;
    }
    /**
     * Wraps a MapiContact under code 3. buildMapiMessage converts it with convertContact, and
     * toContact, toMapiContact and the stream and vCard exports use the base class. A null
     * argument throws AsposeArgumentNullException before the field is assigned.
     */
    public ContactAdapter(MapiContact contact) {
        if (contact == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.contactType = 3;
        this.mapiContact = contact;
    }
    /**
     * Wraps an EWS contact item under code 1. Every overridden conversion builds its result
     * straight from this item. buildMapiMessage has no case for code 1, so calling it on this
     * adapter throws. A null item throws AsposeArgumentNullException, and an item whose ItemClass
     * does not start with MapiContact.messageClass throws AsposeInvalidOperationException. Later
     * item conversions therefore always see a contact-class item.
     */
    public ContactAdapter(ContactItemType contact) {
        this.contactType = 1;
        if (contact == null) throw new AsposeArgumentNullException("Parameter can not be null");
        if (!StringHelper.startsWith(contact.getItemClass() , MapiContact.messageClass, EncodingHelper.getDefaultFlags()))
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        this.contactItem = contact;
    }
    /**
     * Assigned only by the ContactItemType constructor and read only on the contactType == 1
     * paths. For adapters built from other sources it stays null.
     */
    private ContactItemType contactItem;
    private int revision = 1;

    @Override
    Contact toContact() {
        return (contactType == 1) ? contactFromItem(this.contactItem
        ) : super.toContact();
    }

    /**
     * Copies the EWS item into a new Contact in a fixed order: emails, addresses, mailing flag,
     * phones, dates, IM addresses, attachments, photo, people, names and notes, file-as, id, and
     * last the extended properties. The order matters. The mailing flag and the address-specific
     * extended properties look addresses up on the result, so the addresses must already be filled
     * in. The account extended property also relies on running after the alias has been copied.
     */
    private Contact contactFromItem(ContactItemType item) {
        Contact result = new Contact();
        // Emails with a null or empty value are skipped, so an entry that has only a display name
        // is lost. Each kept address is marked preferred. Keys other than the three numbered slots
        // fall into the custom category, which toContactItem does not write back.
        if (item.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType entry : item.getEmailAddresses().getEntry()) {
                if (StringHelper.isNullOrEmpty(entry.getValue())) {
                    continue;
                }
                if (StringHelper.startsWith(entry.getValue() , ResourceStringDecoder.decode(new byte[]{}), (short) 3)) {
                    entry.setValue(StringHelper.substring(entry.getValue(), 0, 5));
                }
                if (StringHelper.startsWith(entry.getValue() , ResourceStringDecoder.decode(new byte[]{}), (short) 3) || StringHelper.startsWith(entry.getValue() , ResourceStringDecoder.decode(new byte[]{}), (short) 3)) {
                    entry.setValue(StringHelper.substring(entry.getValue(), 0, 4));
                }
                // The dictionary entry's name becomes the display name of the EmailAddress. The
                // routing type is carried over unchanged, null included.
                EmailAddress email = new EmailAddress(entry.getValue(), entry.getName());
                email.setRoutingType(entry.getRoutingType());
                email.setPrefered(true);
                switch (entry.getKey()) {
                    case EMAIL_ADDRESS_1:
                        email.setCategory(EmailAddressCategory.getEmail1());
                        break;
                    case EMAIL_ADDRESS_2:
                        email.setCategory(EmailAddressCategory.getEmail2());
                        break;
                    case EMAIL_ADDRESS_3:
                        email.setCategory(EmailAddressCategory.getEmail3());
                        break;
                    default:
                        email.setCategory(EmailAddressCategory.getCustom());
                        break;
                }
                result.getEmailAddresses().add(email);
            }
        }
        // Every physical address becomes a preferred PostalAddress. BUSINESS is stored as the work
        // category, HOME as home, and OTHER as custom. Any other key throws
        // ArgumentOutOfRangeException and aborts the whole conversion, and the partly built
        // Contact is discarded.
        if (item.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType entry : item.getPhysicalAddresses().getEntry()) {
                PostalAddress address = new PostalAddress();
                address.setCity(entry.getCity());
                address.setCountry(entry.getCountryOrRegion());
                address.setPostalCode(entry.getPostalCode());
                address.setStateOrProvince(entry.getState());
                address.setStreet(entry.getStreet());
                address.setPrefered(true);
                switch (entry.getKey()) {
                    case BUSINESS:
                        address.setCategory(PostalAddressCategory.getWork());
                        break;
                    case HOME:
                        address.setCategory(PostalAddressCategory.getHome());
                        break;
                    case OTHER:
                        address.setCategory(PostalAddressCategory.getCustom());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
                result.getPhysicalAddresses().add(address);
            }
        }
        // The item names its mailing address through a separate index rather than a flag on the
        // entry, so the index is resolved here, after all addresses exist. A null index or an
        // index outside BUSINESS, HOME and OTHER sets no flag. If the lookup for the indexed
        // category returns null, no flag is set either.
        PostalAddress mainAddress = null;
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    mainAddress = result.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    mainAddress = result.getPhysicalAddresses().getHomeAddress();
                    break;
                case OTHER:
                    mainAddress = result.getPhysicalAddresses().getOtherAddress();
                    break;
                default:
                    break;
            }
        }
        if (mainAddress != null) mainAddress.setMailingAddress(true);
        // Every phone entry is added, even one whose key matches no case; that number keeps the
        // default category of a new PhoneNumber. The second business and home numbers get the same
        // category as the first and differ only in having preferred set to false. toContactItem
        // reads that flag to choose BUSINESS_PHONE_2 or HOME_PHONE_2. Example: a HOME_PHONE_2
        // entry becomes category home with preferred false, and on the way back it is written as
        // HOME_PHONE_2 again.
        if (item.getPhoneNumbers() != null) {

            for (PhoneNumberDictionaryEntryType phone : item.getPhoneNumbers().getEntry()) {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(phone.getValue());
                phoneNumber.setPrefered(true);
                switch (phone.getKey()) {
                    case ASSISTANT_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case BUSINESS_PHONE_2:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        phoneNumber.setPrefered(false);
                        break;
                    case CALLBACK:
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case HOME_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case HOME_PHONE_2:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        phoneNumber.setPrefered(false);
                        break;
                    case ISDN:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case OTHER_TELEPHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case BUSINESS_FAX:
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case HOME_FAX:
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case OTHER_FAX:
                        phoneNumber.setCategory(PhoneNumberCategory.getFax());
                        break;
                    default:
                        break;
                }
                result.getPhoneNumbers().add(phoneNumber);
            }
        }

        // The business home page is copied even when it is null. The birthday and the anniversary
        // are set only when present, converted from the XML calendar form by DateTimeConverter2.
        result.getUrls().setBusinessHomePage(item.getBusinessHomePage());
        if (item.getBirthday() != null) {
            result.getEvents().setBirthday(DateTimeConverter2.toDateTime(item.getBirthday()));
        }
        if (item.getWeddingAnniversary() != null) {
            result.getEvents().setWeddingAnniversary(DateTimeConverter2.toDateTime(item.getWeddingAnniversary()));
        }
        // Every IM entry is kept and marked preferred. Keys outside the three numbered slots leave
        // the category unset, and toContactItem never reads such entries back.
        if (item.getImAddresses() != null) {
            for (ImAddressDictionaryEntryType address : item.getImAddresses().getEntry()) {
                InstantMessengerAddress instantMessagingAddress = new InstantMessengerAddress();
                instantMessagingAddress.setAddress(address.getValue());
                instantMessagingAddress.setPrefered(true);
                switch (address.getKey()) {
                    case IM_ADDRESS_1:
                        instantMessagingAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        instantMessagingAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        instantMessagingAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    default:
                        break;
                }
                result.getInstantMessengers().add(instantMessagingAddress);
            }
        }
        // The first pass over attachments takes file attachments whose contact-photo flag is null
        // or false, plus item attachments. Null file content is treated as zero bytes. An item
        // attachment carries its embedded item as base64 MIME text, which is decoded into the
        // stream; if the item, the MIME content or its value is null, the stream is empty. Any
        // other attachment subclass throws InvalidOperationException, which stops the conversion
        // before the photo pass.
        if (item.getAttachments() != null) {
            for (AttachmentType att : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                // TypeCast.cast yields null for anything that is not a FileAttachmentType, which
                // routes item attachments to the instanceof branch below.
                FileAttachmentType tmp = TypeCast.cast(att, FileAttachmentType.class);
                if (tmp != null) {
                    if (tmp.isIsContactPhoto() == null || !tmp.isIsContactPhoto()) {
                        byte[] data = tmp.getContent();
                        if (data == null) data = new byte[0];
                        Attachment attachment = new Attachment(new MemoryStream(data), tmp.getName(), tmp.getContentType());
                        // When an attachment id is present, its string form is copied into the
                        // attachment's object identifier. Otherwise the identifier keeps the value
                        // the Attachment was created with.
                        if (tmp.getAttachmentId() != null)
                            attachment.getObjectIdentifier().setValue(tmp.getAttachmentId().getId());
                        result.getAttachments().addItem(attachment);
                    }
                } else if (att instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAtt = (ItemAttachmentType) att;
                    byte[] bytes = new byte[0];
                    if (itemAtt.getItem() != null && itemAtt.getItem().getMimeContent() != null && itemAtt.getItem().getMimeContent().getValue() != null)
                        bytes = Booleans.decodeBase64(itemAtt.getItem().getMimeContent().getValue());
                    Attachment attach = new Attachment(new MemoryStream(bytes), itemAtt.getName(),
                            itemAtt.getContentType());
                    if (itemAtt.getAttachmentId() != null)
                        attach.getObjectIdentifier().setValue(itemAtt.getAttachmentId().getId());
                    result.getAttachments().addItem(attach);
                } else {
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // The second pass takes only file attachments whose contact-photo flag is true. If several
        // are flagged, each one replaces the previous photo, so the last one in list order wins.
        // Null content becomes an empty array. A missing content type is derived from the file
        // name by MediaTypeNames.parseName before MapiContactPhoto.imageFormatOf picks the image
        // format. Without an attachment id the photo id is set to the empty string.
        if (item.getAttachments() != null) {
            for (AttachmentType att : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType tmp = TypeCast.cast(att, FileAttachmentType.class);
                if (tmp != null) {
                    if (tmp.isIsContactPhoto() != null && tmp.isIsContactPhoto()) {
                        byte[] data = tmp.getContent();
                        if (data == null) data = new byte[0];
                        String contentType = tmp.getContentType();
                        if (contentType == null) contentType = MediaTypeNames.parseName(tmp.getName());
                        result.setPhoto(new ContactPhoto(data, MapiContactPhoto.imageFormatOf(contentType)));
                        result.getPhoto().getId().setValue((tmp.getAttachmentId() != null) ? tmp.getAttachmentId().getId() : StringHelper.EMPTY);
                    }
                }
            }
        }

        // Spouse, assistant and manager are set through their dedicated setters even when null.
        // Each child name becomes its own AssociatedPerson with the child category, added in the
        // item's order.
        result.getAssociatedPersons().setSpouse(item.getSpouseName());
        result.getAssociatedPersons().setAssistant(item.getAssistantName());
        result.getAssociatedPersons().setManager(item.getManager());
        if (item.getChildren() != null) {
            for (String name : item.getChildren().getString()) {
                AssociatedPerson child = new AssociatedPerson();
                child.setCategory(AssociatedPersonCategory.getChild());
                child.setName(name);
                result.getAssociatedPersons().add(child);
            }
        }
        result.setGivenName(item.getGivenName());
        result.setMiddleName(item.getMiddleName());
        result.setSurname(item.getSurname());
        result.setInitials(item.getInitials());
        result.setSuffix(item.getGeneration());
        // The notes take the body text. Format 0 means plain text and 1 means HTML, the same codes
        // toContactItem reads back. A body type outside TEXT and HTML leaves the notes format
        // unchanged, and with no body at all the notes are not touched.
        if (item.getBody() != null) {
            result.setNotes(item.getBody().getValue());
            switch (item.getBody().getBodyType()) {
                case TEXT:
                    result.setNotesFormat(0);
                    break;
                case HTML:
                    result.setNotesFormat(1);
                    break;
                default:
                    break;
            }
        }
        result.setCompanyName(item.getCompanyName());
        result.setProfession(item.getProfession());
        result.setFileAs(item.getFileAs());
        result.setNickname(item.getNickname());
        // The item alias is stored as the account. An account extended property, handled further
        // down at position 9, overwrites this value when present.
        result.setAccount(item.getAlias());
        result.setJobTitle(item.getJobTitle());
        result.setDisplayName(item.getDisplayName());
        result.setDepartmentName(item.getDepartment());
        // Each EWS file-as choice is stored as a numeric code that toContactItem translates back.
        // NONE is stored as 4294967295, the unsigned 32-bit form of -1, and EMPTY as 0. Values not
        // listed, such as FIRST_NAME or LAST_FIRST_MIDDLE_SUFFIX, throw
        // AsposeArgumentOutOfRangeException here, although mapiFromItem accepts them. A null
        // mapping leaves the Contact's file-as code untouched.
        if (item.getFileAsMapping() != null) {
            switch (item.getFileAsMapping()) {
                case NONE:
                    result.setFileAsMapping(4294967295L);
                    break;
                case COMPANY:
                    result.setFileAsMapping(14870L);
                    break;
                case LAST_COMMA_FIRST:
                    result.setFileAsMapping(32791L);
                    break;
                case LAST_FIRST:
                    result.setFileAsMapping(32816L);
                    break;
                case LAST_SPACE_FIRST:
                    result.setFileAsMapping(32817L);
                    break;
                case LAST_COMMA_FIRST_COMPANY:
                    result.setFileAsMapping(32793L);
                    break;
                case LAST_FIRST_COMPANY:
                    result.setFileAsMapping(32820L);
                    break;
                case LAST_SPACE_FIRST_COMPANY:
                    result.setFileAsMapping(32821L);
                    break;
                case COMPANY_LAST_COMMA_FIRST:
                    result.setFileAsMapping(32792L);
                    break;
                case COMPANY_LAST_FIRST:
                    result.setFileAsMapping(32818L);
                    break;
                case COMPANY_LAST_SPACE_FIRST:
                    result.setFileAsMapping(32819L);
                    break;
                case FIRST_SPACE_LAST:
                    result.setFileAsMapping(32823L);
                    break;
                case LAST_FIRST_SUFFIX:
                    result.setFileAsMapping(32822L);
                    break;
                case DISPLAY_NAME:
                    result.setFileAsMapping(12289L);
                    break;
                case EMPTY:
                    result.setFileAsMapping(0L);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException();
            }
        }
        // The item id string becomes the Contact id. An item without an id gets a null id value
        // rather than keeping a default.
        result.getId().setValue((item.getItemId() != null) ? item.getItemId().getId() : null);
        result.setOfficeLocation(item.getOfficeLocation());
        // Each extended property is turned into a descriptor, its value is extracted, and its
        // canonical name is looked up in propertyTable. Positions 0 to 8 fill the country code,
        // free-form address and post office box of the home, work and other addresses, three per
        // address. They apply only when that address was created above; otherwise the value is
        // dropped. Positions 9 to 17 set single fields. Any other name goes into the contact's
        // property bag with its descriptor.
        if (item.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : item.getExtendedProperty()) {
                PropertyDescriptor descriptor = Exchange2007Client.toPropertyDescriptor(property.getExtendedFieldURI());
                Object value = Exchange2007Client.extractValue(descriptor, property.getItem(), null);

                // The lookup key is the descriptor's canonical name, so only properties whose
                // canonical name equals a table entry reach the named fields.
                switch (propertyTable.indexOf(descriptor.getCanonicalName())) {
                    case 0:
                        if (result.getPhysicalAddresses().getHomeAddress() != null) {
                            result.getPhysicalAddresses().getHomeAddress().setCountryCode(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 1:
                        if (result.getPhysicalAddresses().getHomeAddress() != null) {
                            result.getPhysicalAddresses().getHomeAddress().setAddress(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 2:
                        if (result.getPhysicalAddresses().getHomeAddress() != null) {
                            result.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 3:
                        if (result.getPhysicalAddresses().getWorkAddress() != null) {
                            result.getPhysicalAddresses().getWorkAddress().setCountryCode(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 4:
                        if (result.getPhysicalAddresses().getWorkAddress() != null) {
                            result.getPhysicalAddresses().getWorkAddress().setAddress(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 5:
                        if (result.getPhysicalAddresses().getWorkAddress() != null) {
                            result.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 6:
                        if (result.getPhysicalAddresses().getOtherAddress() != null) {
                            result.getPhysicalAddresses().getOtherAddress().setCountryCode(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 7:
                        if (result.getPhysicalAddresses().getOtherAddress() != null) {
                            result.getPhysicalAddresses().getOtherAddress().setAddress(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 8:
                        if (result.getPhysicalAddresses().getOtherAddress() != null) {
                            result.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(TypeCast.cast(value, String.class));
                        }
                        break;
                    case 9:
                        // This overwrites the account taken from the item alias, so the extended
                        // property wins when both exist.
                        result.setAccount(TypeCast.cast(value, String.class));
                        break;
                    case 10:
                        result.setPrefix(TypeCast.cast(value, String.class));
                        break;
                    case 11:
                        // Gender comes in as a raw extracted value and is mapped by
                        // Booleans.toGender instead of being cast to a string like the
                        // neighbouring cases.
                        result.setGender(Booleans.toGender(value));
                        break;
                    case 12:
                        result.setLanguage(TypeCast.cast(value, String.class));
                        break;
                    case 13:
                        result.getUrls().setFtp(TypeCast.cast(value, String.class));
                        break;
                    case 14:
                        result.getUrls().setHomePage(TypeCast.cast(value, String.class));
                        break;
                    case 15:
                        result.setOrganizationalIdNumber(TypeCast.cast(value, String.class));
                        break;
                    case 16:
                        result.setComputerNetworkName(TypeCast.cast(value, String.class));
                        break;
                    case 17:
                        result.setFreeBusyLocation(TypeCast.cast(value, String.class));
                        break;
                    default:
                        // Unmatched properties are kept under their descriptor. toContactItem
                        // copies every PropertyDescriptor key of this bag back into extended
                        // properties.
                        result.getProperties().addItem(descriptor, value);
                        break;
                }
            }
        }
        return result;
    }
    /**
     * Despite its name, this returns an EWS ContactItemType. Codes 0, 2, 4, 5 and 6 first obtain a
     * Contact, either the stored one or one built from the inherited entries, contactData,
     * cardSource or entrySource, and then pass it to toContactItem. Code 3 uses convertContact.
     * Any other code, including 1 for an item-backed adapter, throws
     * AsposeArgumentOutOfRangeException naming the ContactType value.
     */
    public final ContactItemType buildMapiMessage() {
        switch (contactType) {
            case 0:
                return toContactItem(this.contact);
            case 2:
                return toContactItem(this.toContact(this.entries));
            case 3:
                return convertContact(this.mapiContact);
            case 4:
                return toContactItem(parseContact(contactData));
            case 5:
                return toContactItem(this.parseContact(this.cardSource));
            case 6:
                return toContactItem(this.fromContactData(this.entrySource));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(ContactType.class, this.contactType)
                );
        }
    }

    /**
     * Builds a ContactItemType from a Contact. The display name doubles as the subject.
     * Collections keyed by category are translated by finding each category value's position in
     * propertyTable and switching on it. As each section below notes, a category outside the
     * expected positions is skipped or left without a key. Finally every custom property, plus a
     * fixed set of known fields, is written out as extended properties.
     */
    private ContactItemType toContactItem(Contact contact) {
        ContactItemType result = new ContactItemType();
        result.setSubject(contact.getDisplayName());
        result.setDisplayName(contact.getDisplayName());
        result.setGivenName(contact.getGivenName());
        result.setInitials(contact.getInitials());
        result.setMiddleName(contact.getMiddleName());
        result.setNickname(contact.getNickname());
        result.setSurname(contact.getSurname());
        result.setGeneration(contact.getSuffix());
        // FileAs is written only when it has non-whitespace text and the mapping code is not 0. A
        // Contact with mapping 0 (EMPTY) therefore sends no FileAs string, even if it holds one.
        if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0 && contact.getFileAsMapping() != 0) {
            result.setFileAs(contact.getFileAs());
        }
        // The long mapping code is narrowed to int before matching. 4294967295, which
        // contactFromItem stores for NONE, narrows to -1 and falls into the default branch, so
        // NONE survives a round trip; any other unknown code also becomes NONE. Example: 32817
        // maps to LAST_SPACE_FIRST, the inverse of the mapping in contactFromItem.
        switch ((int) contact.getFileAsMapping()) {
            case 14870:
                result.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 32791:
                result.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32816:
                result.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                result.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32793:
                result.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32820:
                result.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821:
                result.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 32792:
                result.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32818:
                result.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819:
                result.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32823:
                result.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;
            case 32822:
                result.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            case 12289:
                result.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 0:
                result.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            default:
                result.setFileAsMapping(FileAsMappingType.NONE);
                break;
        }
        // A body is created only for non-empty notes. A notes format other than 0 or 1 produces a
        // body whose type stays unset.
        if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
            result.setBody(new BodyType());
            result.getBody().setValue(contact.getNotes());
            switch (contact.getNotesFormat()) {
                case 0:
                    result.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    result.getBody().setBodyType(BodyTypeType.HTML);
                    break;
                default:
                    break;
            }
        }
        result.setCompanyName(contact.getCompanyName());
        result.setDepartment(contact.getDepartmentName());
        result.setOfficeLocation(contact.getOfficeLocation());
        result.setProfession(contact.getProfession());
        result.setJobTitle(contact.getJobTitle());
        result.setBusinessHomePage(contact.getUrls().getBusinessHomePage());
        // Events are matched by category value: position 18 is the birthday and 19 the wedding
        // anniversary. An event still at DateTime.MinValue counts as unset and is not sent. When
        // several events share a category, the last one with a real date wins. Other event
        // categories are not exported.
        for (CustomerEvent date : contact.getEvents()) {
            switch (propertyTable.indexOf(date.getCategory().getValue())) {
                case 18:
                    if (DateTime.op_Inequality(date.getDateTime(), DateTime.MinValue)) {
                        result.setBirthday(DateTimeConverter2.toXmlCalendar(date.getDateTime()));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(date.getDateTime(), DateTime.MinValue)) {
                        result.setWeddingAnniversary(DateTimeConverter2.toXmlCalendar(date.getDateTime()));
                    }
                    break;
                default:
                    break;
            }
        }
        // Associated people are sorted by category position. Position 20 collects children into a
        // list. Positions 21 to 23 set spouse, assistant and manager, and a later person of the
        // same category replaces an earlier one. People in other categories are not exported.
        List<String> children = new List<String>();
        for (AssociatedPerson asPerson : contact.getAssociatedPersons()) {
            switch (propertyTable.indexOf(asPerson.getCategory().getValue())) {
                case 20:
                    children.addItem(asPerson.getName());
                    break;
                case 21:
                    result.setSpouseName(asPerson.getName());
                    break;
                case 22:
                    result.setAssistantName(asPerson.getName());
                    break;
                case 23:
                    result.setManager(asPerson.getName());
                    break;
                default:
                    break;
            }
        }
        // Children are set only when at least one child exists, so an item without children
        // carries no empty string array.
        if (children.size() > 0) {
            result.setChildren(new ArrayOfStringsType());
            result.getChildren().getString().addAll(children);
        }
        // Only the three numbered IM categories are read, by direct lookup on the messenger
        // collection. Null or empty values are skipped, and IM addresses in any other category are
        // never exported.
        List<ImAddressDictionaryEntryType> addresses = new List<ImAddressDictionaryEntryType>();
        String im1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!StringHelper.isNullOrEmpty(im1)) {
            ImAddressDictionaryEntryType address = new ImAddressDictionaryEntryType();
            address.setKey(ImAddressKeyType.IM_ADDRESS_1);
            address.setValue(im1);
            addresses.addItem(address);
        }
        String im2 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if ((!StringHelper.isNullOrEmpty(im2))) {
            ImAddressDictionaryEntryType address = new ImAddressDictionaryEntryType();
            address.setKey(ImAddressKeyType.IM_ADDRESS_2);
            address.setValue(im2);
            addresses.addItem(address);
        }
        String im3 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if ((!StringHelper.isNullOrEmpty(im3))) {
            ImAddressDictionaryEntryType address = new ImAddressDictionaryEntryType();
            address.setKey(ImAddressKeyType.IM_ADDRESS_3);
            address.setValue(im3);
            addresses.addItem(address);
        }
        if (addresses.size() > 0) {
            result.setImAddresses(new ImAddressDictionaryType());
            result.getImAddresses().getEntry().addAll(addresses);
        }

        // Positions 24, 25 and 26 select home, business and other. An address in any other
        // category hits continue, so it is neither stored nor considered as the mailing address.
        // When more than one address is flagged as the mailing address, the last one in collection
        // order sets the postal index.
        List<PhysicalAddressDictionaryEntryType> entries = new List<PhysicalAddressDictionaryEntryType>();
        for (PostalAddress address : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
            PhysicalAddressIndexType addressIndex = PhysicalAddressIndexType.NONE;
            switch (propertyTable.indexOf(address.getCategory().getValue())) {
                case 24:
                    addressIndex = PhysicalAddressIndexType.HOME;
                    entry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    addressIndex = PhysicalAddressIndexType.BUSINESS;
                    entry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    addressIndex = PhysicalAddressIndexType.OTHER;
                    entry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    continue;
            }
            entry.setStreet(address.getStreet());
            entry.setCity(address.getCity());
            entry.setCountryOrRegion(address.getCountry());
            entry.setPostalCode(address.getPostalCode());
            entry.setState(address.getStateOrProvince());
            entries.addItem(entry);
            if (address.isMailingAddress()) {
                result.setPostalAddressIndex(addressIndex);
            }
        }
        if (entries.size() > 0) {
            result.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            result.getPhysicalAddresses().getEntry().addAll(entries);
        }

        // Null addresses and addresses without a category are skipped. Only positions 27 to 29,
        // the three numbered slots, produce entries. Custom-category addresses, such as those
        // contactFromItem creates for other keys, are therefore dropped. Only the address value is
        // written; the display name and routing type are not.
        List<EmailAddressDictionaryEntryType> emails = new List<EmailAddressDictionaryEntryType>();
        for (int j = 0; j < contact.getEmailAddresses().size(); j++) {
            EmailAddress email = contact.getEmailAddresses().get_Item(j);
            if (email == null || email.getCategory() == null)
                continue;
            EmailAddressDictionaryEntryType eml = new EmailAddressDictionaryEntryType();
            switch (propertyTable.indexOf(email.getCategory().getValue())) {
                case 27:
                    eml.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                    break;
                case 28:
                    eml.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                    break;
                case 29:
                    eml.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                    break;
                default:
                    continue;
            }
            eml.setValue(email.getAddress());
            emails.addItem(eml);
        }
        if (emails.size() > 0) {
            result.setEmailAddresses(new EmailAddressDictionaryType());
            result.getEmailAddresses().getEntry().addAll(emails);
        }

        // A phone without a category is treated as custom. Position 22, shared with the assistant
        // person category, selects the assistant phone. Positions 24 and 25, shared with the home
        // and work address categories, select home or business, and the preferred flag picks the
        // first or the second number. Positions 26 and 30 to 42 map one to one to the remaining
        // key types. An unmatched category leaves the key unset, but the number is still added.
        List<PhoneNumberDictionaryEntryType> phones = new List<PhoneNumberDictionaryEntryType>();
        for (PhoneNumber phone : contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory cat = phone.getCategory();
            if (cat == null) cat = PhoneNumberCategory.getCustom();
            switch (propertyTable.indexOf(cat.getValue())) {
                case 22:
                    phoneEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 24:
                    phoneEntry.setKey((phone.getPrefered()) ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 25:
                    phoneEntry.setKey((phone.getPrefered()) ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 26:
                    phoneEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 30:
                    phoneEntry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 31:
                    phoneEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 32:
                    phoneEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 33:
                    phoneEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                case 34:
                    phoneEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 35:
                    phoneEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 36:
                    phoneEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 37:
                    phoneEntry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 38:
                    phoneEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 39:
                    phoneEntry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 40:
                    phoneEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 41:
                    phoneEntry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 42:
                    phoneEntry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
                default:
                    break;
            }
            phoneEntry.setValue(phone.getNumber());
            phones.addItem(phoneEntry);
        }
        if (phones.size() > 0) {
            result.setPhoneNumbers(new PhoneNumberDictionaryType());
            result.getPhoneNumbers().getEntry().addAll(phones);
        }
        // Custom properties are collected first, and keys that are not PropertyDescriptor are
        // skipped. The known fields are added after them. Null strings are replaced with empty
        // ones, so account, prefix, gender, language, the URLs and the other single fields are
        // always sent, as empty text when unset.
        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
        for (Object tmp : contact.getProperties().getKeys()) {
            PropertyDescriptor descr = TypeCast.cast(tmp, PropertyDescriptor.class);
            if (descr != null) properties.addItem(descr, contact.getProperties().get_Item(descr));
        }
        String account = contact.getAccount();
        if (account == null) account = "";
        properties.addItem(KnownPropertyList.ACCOUNT, account);

        String prefix = contact.getPrefix();
        if (prefix == null) prefix = "";
        properties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, prefix);

        // Country code, free-form address and post office box are sent for each address only when
        // that address exists. This mirrors positions 0 to 8 on the read side in contactFromItem.
        PostalAddress address = contact.getPhysicalAddresses().getHomeAddress();
        if (address != null) {
            String code = address.getCountryCode();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, code);
            code = address.getAddress();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.HOME_ADDRESS, code);
            code = address.getPostOfficeBox();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, code);
        }

        address = contact.getPhysicalAddresses().getWorkAddress();
        if (address != null) {
            String code = address.getCountryCode();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, code);
            code = address.getAddress();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.WORK_ADDRESS, code);
            code = address.getPostOfficeBox();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, code);
        }

        address = contact.getPhysicalAddresses().getOtherAddress();
        if (address != null) {
            String code = address.getCountryCode();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, code);
            code = address.getAddress();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.OTHER_ADDRESS, code);
            code = address.getPostOfficeBox();
            if (code == null) code = "";
            properties.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, code);
        }
        // Gender is sent as text via IntParser.toText, and contactFromItem reads it back through
        // Booleans.toGender.
        properties.addItem(KnownPropertyList.GENDER, IntParser.toText(contact.getGender()));

        String val = contact.getLanguage();
        if (val == null) val = "";
        properties.addItem(KnownPropertyList.LANGUAGE, val);

        val = contact.getUrls().getFtp();
        if (val == null) val = "";
        properties.addItem(KnownPropertyList.FTP_SITE, val);

        val = contact.getUrls().getHomePage();
        if (val == null) val = "";
        properties.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, val);

        val = contact.getOrganizationalIdNumber();
        if (val == null) val = "";
        properties.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, val);

        val = contact.getComputerNetworkName();
        if (val == null) val = "";
        properties.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, val);

        val = contact.getFreeBusyLocation();
        if (val == null) val = "";
        properties.addItem(KnownPropertyList.FREE_BUSY_LOCATION, val);

        // Each descriptor and value pair is turned into an ExtendedPropertyType by
        // Exchange2007Client.buildExtendedProperty. The results are appended to the item's
        // extended property list in dictionary key order.
        for (PropertyDescriptor descriptor : properties.getKeys()) {
            extendedProperties.addItem(Exchange2007Client.buildExtendedProperty(descriptor, properties.get_Item(descriptor)));
        }
        if (extendedProperties.size() > 0) for (ExtendedPropertyType property : extendedProperties)
            result.getExtendedProperty().add(property);
        return result;
    }

    /**
     * Builds a ContactItemType from the property sets of a MapiContact. Each set (name, personal,
     * professional, events, physical addresses, electronic addresses, telephones) is read only
     * when it is non-null, so a missing set leaves the matching item fields unset. Message-level
     * fields are copied last by EwsItemConverter.applyMessageFields.
     */
    private ContactItemType convertContact(MapiContact mapiContact) {
        ContactItemType result = new ContactItemType();

        result.setSubject(mapiContact.getSubject());
        if (mapiContact.getNameInfo() != null) {
            result.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            result.setGeneration(mapiContact.getNameInfo().getGeneration());
            result.setGivenName(mapiContact.getNameInfo().getGivenName());
            result.setInitials(mapiContact.getNameInfo().getInitials());
            result.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            result.setNickname(mapiContact.getNameInfo().getNickname());
            result.setSurname(mapiContact.getNameInfo().getSurname());
            // The MAPI file-under string becomes FileAs. Its numeric file-under id is not
            // translated into a FileAsMapping here.
            result.setFileAs(mapiContact.getNameInfo().getFileUnder());
        }

        if (mapiContact.getPersonalInfo() != null) {
            result.setBusinessHomePage(mapiContact.getPersonalInfo().getBusinessHomePage());

            // The MAPI personal set holds a single IM address. It is written to the first IM slot
            // when non-empty.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress())) {
                result.setImAddresses(new ImAddressDictionaryEntryType[1]);
                ImAddressDictionaryEntryType address = new ImAddressDictionaryEntryType();
                address.setKey(ImAddressKeyType.IM_ADDRESS_1);
                address.setValue(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                result.getImAddresses().add(address);
            }

            // Notes are always sent as a plain-text body. The MAPI body type is not consulted on
            // this path.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getNotes())) {
                result.setBody(new BodyType());
                result.getBody().setBodyType1(BodyTypeType.TEXT);
                result.getBody().setValue(mapiContact.getPersonalInfo().getNotes());
            }

            result.setSpouseName(mapiContact.getPersonalInfo().getSpouseName());
        }

        if (mapiContact.getProfessionalInfo() != null) {
            result.setAssistantName(mapiContact.getProfessionalInfo().getAssistant());

            result.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());

            result.setDepartment(mapiContact.getProfessionalInfo().getDepartmentName());

            result.setManager(mapiContact.getProfessionalInfo().getManagerName());

            result.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());

            result.setProfession(mapiContact.getProfessionalInfo().getProfession());

            result.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
        }
        // A date equal to DateTime.MinValue means unset. Other dates are cloned before being
        // converted to the XML calendar form.
        if (mapiContact.getEvents() != null) {

            if (DateTime.op_Inequality(mapiContact.getEvents().getBirthdayTime(), DateTime.MinValue)) {
                result.setBirthday(DateTimeConverter2.toXmlCalendar(mapiContact.getEvents().getBirthdayTime().Clone()));
            }

            if (DateTime.op_Inequality(mapiContact.getEvents().getAnniversaryTime(), DateTime.MinValue)) {
                result.setWeddingAnniversary(DateTimeConverter2.toXmlCalendar(mapiContact.getEvents().getAnniversaryTime().Clone()));
            }
        }
        // PHYSICAL ADDRESSES
        if (mapiContact.getPhysicalAddresses() != null) {
            // Home, work and other addresses are emitted in that order, each only when present.
            // The address dictionary is assigned even when the list is empty. The mailing-address
            // flag and postal index are not carried over on this path.
            List<PhysicalAddressDictionaryEntryType> entries = new List<PhysicalAddressDictionaryEntryType>();
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
                entry.setKey(PhysicalAddressKeyType.HOME);
                entry.setStreet(mapiContact.getPhysicalAddresses().getHomeAddress().getStreet());
                entry.setCity(mapiContact.getPhysicalAddresses().getHomeAddress().getCity());
                entry.setCountryOrRegion(mapiContact.getPhysicalAddresses().getHomeAddress().getCountry());
                entry.setPostalCode(mapiContact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                entry.setState(mapiContact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                entries.addItem(entry);
            }
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
                entry.setKey(PhysicalAddressKeyType.BUSINESS);
                entry.setStreet(mapiContact.getPhysicalAddresses().getWorkAddress().getStreet());
                entry.setCity(mapiContact.getPhysicalAddresses().getWorkAddress().getCity());
                entry.setCountryOrRegion(mapiContact.getPhysicalAddresses().getWorkAddress().getCountry());
                entry.setPostalCode(mapiContact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                entry.setState(mapiContact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                entries.addItem(entry);
            }
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
                entry.setKey(PhysicalAddressKeyType.OTHER);
                entry.setStreet(mapiContact.getPhysicalAddresses().getOtherAddress().getStreet());
                entry.setCity(mapiContact.getPhysicalAddresses().getOtherAddress().getCity());
                entry.setCountryOrRegion(mapiContact.getPhysicalAddresses().getOtherAddress().getCountry());
                entry.setPostalCode(mapiContact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                entry.setState(mapiContact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                entries.addItem(entry);
            }
            result.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[entries.size()]);
            for (int i = 0; i < entries.size(); i++) {
                result.getPhysicalAddresses().add(entries.get_Item(i));
            }
        }
        // EMAIL ADDRESSES
        if (mapiContact.getElectronicAddresses() != null) {
            // Only slots with a non-null email address are written, in slot order 1, 2, 3. The
            // display name and address type are not copied into the entry.
            List<EmailAddressDictionaryEntryType> entries = new List<EmailAddressDictionaryEntryType>();
            if (mapiContact.getElectronicAddresses().getEmail1() != null && mapiContact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
                entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                entry.setValue(mapiContact.getElectronicAddresses().getEmail1().getEmailAddress());
                entries.addItem(entry);
            }
            if (mapiContact.getElectronicAddresses().getEmail2() != null && mapiContact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
                entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                entry.setValue(mapiContact.getElectronicAddresses().getEmail2().getEmailAddress());
                entries.addItem(entry);
            }
            if (mapiContact.getElectronicAddresses().getEmail3() != null && mapiContact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
                entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                entry.setValue(mapiContact.getElectronicAddresses().getEmail3().getEmailAddress());
                entries.addItem(entry);
            }
            result.setEmailAddresses(new EmailAddressDictionaryEntryType[entries.size()]);
            for (int i = 0; i < entries.size(); i++) {
                result.getEmailAddresses().add(entries.get_Item(i));
            }
        }

        // Phones
        if ((mapiContact.getTelephones() != null) || (mapiContact.getElectronicAddresses() != null)) {
            // This block runs when either the telephone set or the electronic address set exists,
            // because fax numbers live among the electronic addresses. Faxes come first: business,
            // home, and primary written as OTHER_FAX. The telephone numbers follow, each written
            // only when non-empty. The dictionary is assigned even when no number qualifies.
            List<PhoneNumberDictionaryEntryType> phones = new List<PhoneNumberDictionaryEntryType>();
            if (mapiContact.getElectronicAddresses() != null && mapiContact.getElectronicAddresses().getBusinessFax() != null &&
                    !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                entry.setValue(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getElectronicAddresses() != null && mapiContact.getElectronicAddresses().getHomeFax() != null &&
                    !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.HOME_FAX);
                entry.setValue(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getElectronicAddresses() != null && mapiContact.getElectronicAddresses().getPrimaryFax() != null &&
                    !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.OTHER_FAX);
                entry.setValue(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                entry.setValue(mapiContact.getTelephones().getAssistantTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                entry.setValue(mapiContact.getTelephones().getBusiness2TelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                entry.setValue(mapiContact.getTelephones().getBusinessTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.CALLBACK);
                entry.setValue(mapiContact.getTelephones().getCallbackTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.CAR_PHONE);
                entry.setValue(mapiContact.getTelephones().getCarTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                entry.setValue(mapiContact.getTelephones().getCompanyMainTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                entry.setValue(mapiContact.getTelephones().getHome2TelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.HOME_PHONE);
                entry.setValue(mapiContact.getTelephones().getHomeTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.ISDN);
                entry.setValue(mapiContact.getTelephones().getIsdnNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                entry.setValue(mapiContact.getTelephones().getMobileTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                entry.setValue(mapiContact.getTelephones().getOtherTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.PAGER);
                entry.setValue(mapiContact.getTelephones().getPagerTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                entry.setValue(mapiContact.getTelephones().getPrimaryTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                entry.setValue(mapiContact.getTelephones().getRadioTelephoneNumber());
                phones.addItem(entry);
            }
            if (mapiContact.getTelephones() != null && !StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
                entry.setKey(PhoneNumberKeyType.TELEX);
                entry.setValue(mapiContact.getTelephones().getTelexNumber());
                phones.addItem(entry);
            }
            result.setPhoneNumbers(new PhoneNumberDictionaryEntryType[phones.size()]);
            for (int i = 0; i < phones.size(); i++) {
                result.getPhoneNumbers().add(phones.get_Item(i));
            }
        }

        // Copies the message-level fields shared with other item kinds from the MapiContact onto
        // the finished item, passing null for the other two arguments.
        EwsItemConverter.applyMessageFields(mapiContact, null, result, null);
        return result;
    }

    @Override
    MapiContact toMapiContact() {
        return (contactType == 1)
                ? mapiFromItem(contactItem) : super.toMapiContact();
    }
    
    @Override
    final MapiMessage toMapiMessage() {
        return (contactType == 1)
                ? initTable() : super.toMapiContact().toMapiMessage();
    }

    /**
     * Starts from the message that EwsItemConverter.createMessage builds for the item and then
     * sets the contact properties on it. The address and phone dictionaries are walked in order,
     * so a key repeated in the item overwrites its earlier value. The single fields below are
     * written only when non-null, so a null field writes nothing.
     */
    private MapiMessage initTable()
    {
        MapiMessage res = EwsItemConverter.createMessage(contactItem);
        // PHYSICAL ADDRESSES
        if (contactItem.getPhysicalAddresses() != null && contactItem.getPhysicalAddresses().getEntry() != null) {
            for (PhysicalAddressDictionaryEntryType eam : contactItem.getPhysicalAddresses().getEntry()) {
                switch (eam.getKey()) {
                    case HOME:
                        res.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, eam.getStreet());
                        res.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, eam.getCity());
                        res.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, eam.getState());
                        res.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, eam.getPostalCode());
                        res.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, eam.getCountryOrRegion());
                        break;
                    // The business address parts are written through
                    // MailContentHelper.setStringProperty with numeric property tags. The home and
                    // other addresses use KnownPropertyList entries instead.
                    case BUSINESS:
                        MailContentHelper.setStringProperty(0x3A27001FL, eam.getCity(), res);
                        MailContentHelper.setStringProperty(0x3A26001FL, eam.getCountryOrRegion(), res);
                        MailContentHelper.setStringProperty(0x3A2A001FL, eam.getPostalCode(), res);
                        MailContentHelper.setStringProperty(0x3A28001FL, eam.getState(), res);
                        MailContentHelper.setStringProperty(0x3A29001FL, eam.getStreet(), res);
                        break;
                    case OTHER:
                        res.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, eam.getStreet());
                        res.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, eam.getCity());
                        res.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, eam.getState());
                        res.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, eam.getPostalCode());
                        res.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, eam.getCountryOrRegion());
                        break;
                }
            }
        }

        // Phones
        if (contactItem.getPhoneNumbers() != null && contactItem.getPhoneNumbers().getEntry() != null) {
            // Each phone key maps to one KnownPropertyList property. OTHER_FAX is stored as the
            // primary fax number, and a key that is not listed writes nothing.
            for (PhoneNumberDictionaryEntryType phone : contactItem.getPhoneNumbers().getEntry()) {
                switch (phone.getKey()) {
                    case ASSISTANT_PHONE:
                        res.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case BUSINESS_PHONE:
                        res.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        res.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case CALLBACK:
                        res.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case CAR_PHONE:
                        res.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        res.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case HOME_PHONE:
                        res.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case HOME_PHONE_2:
                        res.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case ISDN:
                        res.setProperty(KnownPropertyList.ISDN_NUMBER, phone.getValue());
                        break;
                    case MOBILE_PHONE:
                        res.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        res.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case PAGER:
                        res.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case PRIMARY_PHONE:
                        res.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case RADIO_PHONE:
                        res.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case TELEX:
                        res.setProperty(KnownPropertyList.TELEX_NUMBER, phone.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        res.setProperty(KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER, phone.getValue());
                        break;
                    case BUSINESS_FAX:
                        res.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, phone.getValue());
                        break;
                    case HOME_FAX:
                        res.setProperty(KnownPropertyList.HOME_FAX_NUMBER, phone.getValue());
                        break;
                    case OTHER_FAX:
                        res.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER, phone.getValue());
                        break;
                }
            }
        }
        if (contactItem.getBusinessHomePage() != null) {
            res.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, contactItem.getBusinessHomePage());
        }

        if (contactItem.getAssistantName() != null) {
            res.setProperty(KnownPropertyList.ASSISTANT, contactItem.getAssistantName());
        }

        // The birthday is stored twice: once as converted by DateTimeConverter2, and again after
        // toLocalTime for the local variant. The wedding anniversary further down follows the same
        // pattern.
        if (contactItem.getBirthday() != null) {
            res.setProperty(KnownPropertyList.BIRTHDAY, DateTimeConverter2.toDateTime(contactItem.getBirthday()));
            res.setProperty(KnownPropertyList.BIRTHDAY_LOCAL, DateTimeConverter2.toDateTime(contactItem.getBirthday()).toLocalTime());
        }

        if (contactItem.getCompanyName() != null) {
            res.setProperty(KnownPropertyList.COMPANY_NAME, contactItem.getCompanyName());
        }

        if (contactItem.getDepartment() != null) {
            res.setProperty(KnownPropertyList.DEPARTMENT_NAME, contactItem.getDepartment());
        }

        if (contactItem.getGeneration() != null) {
            res.setProperty(KnownPropertyList.GENERATION, contactItem.getGeneration());
        }

        if (contactItem.getGivenName() != null) {
            res.setProperty(KnownPropertyList.GIVEN_NAME, contactItem.getGivenName());
        }

        if (contactItem.getInitials() != null) {
            res.setProperty(KnownPropertyList.INITIALS, contactItem.getInitials());
        }

        if (contactItem.getJobTitle() != null) {
            // The job title is written to the TAG_TITLE property.
            res.setProperty(KnownPropertyList.TAG_TITLE, contactItem.getJobTitle());
        }

        if (contactItem.getManager() != null) {
            res.setProperty(KnownPropertyList.MANAGER_NAME, contactItem.getManager());
        }

        if (contactItem.getMiddleName() != null) {
            res.setProperty(KnownPropertyList.MIDDLE_NAME, contactItem.getMiddleName());
        }

        if (contactItem.getNickname() != null) {
            res.setProperty(KnownPropertyList.NICKNAME, contactItem.getNickname());
        }

        if (contactItem.getOfficeLocation() != null) {
            res.setProperty(KnownPropertyList.OFFICE_LOCATION, contactItem.getOfficeLocation());
        }

        if (contactItem.getPostalAddressIndex() != null) {
            res.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        }

        if (contactItem.getProfession() != null) {
            res.setProperty(KnownPropertyList.PROFESSION, contactItem.getProfession());
        }

        if (contactItem.getSpouseName() != null) {
            res.setProperty(KnownPropertyList.SPOUSE_NAME, contactItem.getSpouseName());
        }

        if (contactItem.getSurname() != null) {
            res.setProperty(KnownPropertyList.SURNAME, contactItem.getSurname());
        }

        if (contactItem.getWeddingAnniversary() != null) {
            res.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, DateTimeConverter2.toDateTime(contactItem.getWeddingAnniversary()));
            res.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL, DateTimeConverter2.toDateTime(contactItem.getWeddingAnniversary()).toLocalTime());
        }
        if (contactItem.getDisplayName() != null) {
            res.setProperty(KnownPropertyList.DISPLAY_NAME, contactItem.getDisplayName());
        }
        // The title of the complete name becomes the display name prefix, but only when both the
        // complete name and its title are present.
        if (contactItem.getCompleteName() != null && contactItem.getCompleteName().getTitle() != null) {
            res.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, contactItem.getCompleteName().getTitle());
        }
        return res;
    }

    /**
     * Builds a MapiContact by filling one property set per group from the item: name, telephones,
     * professional, electronic addresses with faxes, physical addresses, events and personal info.
     * It then adds the photo and attachments, and finally the message-level members, item fields
     * and identifiers. The telephone, professional, electronic address, physical address, event,
     * personal and name sets are always created and attached, even when the item supplies nothing
     * for them.
     */
    private MapiContact mapiFromItem(ContactItemType item) {

        MapiContact result = new MapiContact();


        // Name
        long fileAsID = 0L;
        // fileAsID stays 0 when the item has no mapping. The codes differ from contactFromItem.
        // NONE and EMPTY both become 4294967295, and every last/first/company variant collapses to
        // 4294967293. COMPANY, FIRST_NAME and LAST_FIRST_MIDDLE_SUFFIX become 14870, and
        // DISPLAY_NAME becomes 12289. Any other value throws ArgumentOutOfRangeException.
        if (item.getFileAsMapping() != null) {
            switch (item.getFileAsMapping()) {
                case NONE:
                case EMPTY:
                    fileAsID = 4294967295L;
                    break;
                case COMPANY:
                case FIRST_NAME:
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileAsID = 14870L;
                    break;
                case LAST_COMMA_FIRST:
                case LAST_FIRST:
                case LAST_SPACE_FIRST:
                case LAST_COMMA_FIRST_COMPANY:
                case LAST_FIRST_COMPANY:
                case LAST_SPACE_FIRST_COMPANY:
                case COMPANY_LAST_COMMA_FIRST:
                case COMPANY_LAST_FIRST:
                case COMPANY_LAST_SPACE_FIRST:
                case FIRST_SPACE_LAST:
                case LAST_FIRST_SUFFIX:
                    fileAsID = 4294967293L;
                    break;
                case DISPLAY_NAME:
                    fileAsID = 12289L;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }
        MapiContactNamePropertySet mapiContactNamePropertySet = new MapiContactNamePropertySet();
        mapiContactNamePropertySet.setNickname(item.getNickname());
        mapiContactNamePropertySet.setGeneration(item.getGeneration());
        mapiContactNamePropertySet.setSurname(item.getSurname());
        mapiContactNamePropertySet.setMiddleName(item.getMiddleName());
        mapiContactNamePropertySet.setGivenName(item.getGivenName());
        mapiContactNamePropertySet.setInitials(item.getInitials());
        mapiContactNamePropertySet.setDisplayName(item.getDisplayName());
        mapiContactNamePropertySet.setFileUnder(item.getFileAs());
        mapiContactNamePropertySet.setFileUnderID(fileAsID);
        result.setNameInfo(mapiContactNamePropertySet);
        // Telephones
        MapiContactTelephonePropertySet mapiContactTelephonePropertySet = new MapiContactTelephonePropertySet();
        // Each phone key goes to its own telephone setter, and a repeated key overwrites the
        // earlier number. Fax keys match no case here; the fax pass below handles them.
        if (item.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType phone : item.getPhoneNumbers().getEntry()) {
                switch (phone.getKey()) {
                    case ASSISTANT_PHONE:
                        mapiContactTelephonePropertySet.setAssistantTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE:
                        mapiContactTelephonePropertySet.setBusinessTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        mapiContactTelephonePropertySet.setBusiness2TelephoneNumber(phone.getValue());
                        break;
                    case CALLBACK:
                        mapiContactTelephonePropertySet.setCallbackTelephoneNumber(phone.getValue());
                        break;
                    case CAR_PHONE:
                        mapiContactTelephonePropertySet.setCarTelephoneNumber(phone.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        mapiContactTelephonePropertySet.setCompanyMainTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE:
                        mapiContactTelephonePropertySet.setHomeTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE_2:
                        mapiContactTelephonePropertySet.setHome2TelephoneNumber(phone.getValue());
                        break;
                    case ISDN:
                        mapiContactTelephonePropertySet.setIsdnNumber(phone.getValue());
                        break;
                    case MOBILE_PHONE:
                        mapiContactTelephonePropertySet.setMobileTelephoneNumber(phone.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        mapiContactTelephonePropertySet.setOtherTelephoneNumber(phone.getValue());
                        break;
                    case PAGER:
                        mapiContactTelephonePropertySet.setPagerTelephoneNumber(phone.getValue());
                        break;
                    case PRIMARY_PHONE:
                        mapiContactTelephonePropertySet.setPrimaryTelephoneNumber(phone.getValue());
                        break;
                    case RADIO_PHONE:
                        mapiContactTelephonePropertySet.setRadioTelephoneNumber(phone.getValue());
                        break;
                    case TELEX:
                        mapiContactTelephonePropertySet.setTelexNumber(phone.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        mapiContactTelephonePropertySet.setTtyTddPhoneNumber(phone.getValue());
                        break;
                }
            }
        }
        result.setTelephones(mapiContactTelephonePropertySet);

        // Professional
        MapiContactProfessionalPropertySet professionalSet = new MapiContactProfessionalPropertySet();
        professionalSet.setCompanyName(item.getCompanyName());
        professionalSet.setDepartmentName(item.getDepartment());
        professionalSet.setOfficeLocation(item.getOfficeLocation());
        professionalSet.setTitle(item.getJobTitle());
        professionalSet.setManagerName(item.getManager());
        professionalSet.setAssistant(item.getAssistantName());
        professionalSet.setProfession(item.getProfession());
        result.setProfessionalInfo(professionalSet);
        // EMAILS
        MapiContactElectronicAddressPropertySet addresses = new MapiContactElectronicAddressPropertySet();
        // Each entry replaces the slot named by its key. A key outside the three numbered slots
        // throws ArgumentOutOfRangeException and aborts the conversion.
        if (item.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType email : item.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress eml = new MapiContactElectronicAddress();

                // An entry whose value is null or only whitespace still fills its slot, with an
                // electronic address that holds just the display name and routing type. A
                // non-blank value produces an address built from the name, routing type and value.
                if (!"".equals(StringHelper.trim(email.getValue() != null ? email.getValue() : ""))) {
                    if (StringHelper.startsWith(email.getValue() , ResourceStringDecoder.decode(new byte[]{}), (short) 3)) {
                        eml = new MapiContactElectronicAddress(email.getName(), (email.getRoutingType() == null) ?
                                ResourceStringDecoder.decode(new byte[]{}) : email.getRoutingType(), StringHelper.substring(email.getValue(), 0, 5));
                    } else {
                        eml = new MapiContactElectronicAddress(email.getName(), email.getRoutingType(), email.getValue());
                    }
                    eml = new MapiContactElectronicAddress(email.getName(), email.getRoutingType(), email.getValue());
                } else {
                    eml.setDisplayName(email.getName());
                    eml.setAddressType(email.getRoutingType());
                }
                switch (email.getKey()) {
                    case EMAIL_ADDRESS_1:
                        addresses.setEmail1(eml);
                        break;
                    case EMAIL_ADDRESS_2:
                        addresses.setEmail2(eml);
                        break;
                    case EMAIL_ADDRESS_3:
                        addresses.setEmail3(eml);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
        // Fax
        if (item.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType eml : item.getPhoneNumbers().getEntry()) {
                switch (eml.getKey()) {
                    case BUSINESS_FAX:
                        addresses.setBusinessFax(new MapiContactElectronicAddress());
                        addresses.getBusinessFax().setFaxNumber(eml.getValue());
                        break;
                    case HOME_FAX:
                        addresses.setHomeFax(new MapiContactElectronicAddress());
                        addresses.getHomeFax().setFaxNumber(eml.getValue());
                        break;
                    case OTHER_FAX:
                        addresses.setPrimaryFax(new MapiContactElectronicAddress());
                        addresses.getPrimaryFax().setFaxNumber(eml.getValue());
                        break;
                }
            }
        }
        result.setElectronicAddresses(addresses);
        // Physical addresses
        MapiContactPhysicalAddressPropertySet addresses1 = new MapiContactPhysicalAddressPropertySet();
        // Each entry becomes a MapiContactPhysicalAddress via physicalAddressFrom. A later entry
        // with the same key replaces the earlier one, and an unknown key throws
        // ArgumentOutOfRangeException.
        if (item.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType address : item.getPhysicalAddresses().getEntry()) {
                switch (address.getKey()) {
                    case HOME:
                        addresses1.setHomeAddress(physicalAddressFrom(address));
                        break;
                    case BUSINESS:
                        addresses1.setWorkAddress(physicalAddressFrom(address));
                        break;
                    case OTHER:
                        addresses1.setOtherAddress(physicalAddressFrom(address));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
        // The mailing flag is applied only after all addresses are placed, on the address the
        // postal index names.
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    addresses1.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    addresses1.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    addresses1.getOtherAddress().setMailingAddress(true);
                    break;
            }
        }
        result.setPhysicalAddresses(addresses1);
        // EVENTS
        MapiContactEventPropertySet events = new MapiContactEventPropertySet();
        if (item.getBirthday() != null) {
            events.setBirthdayTime(DateTimeConverter2.toDateTime(item.getBirthday()));
        }
        if (item.getWeddingAnniversary() != null) {
            events.setAnniversaryTime(DateTimeConverter2.toDateTime(item.getWeddingAnniversary()));
        }
        result.setEvents(events);
        // Personal
        MapiContactPersonalInfoPropertySet pi = new MapiContactPersonalInfoPropertySet();
        pi.setSpouseName(item.getSpouseName());
        pi.setAccount(item.getAlias());
        if (item.getBody() != null) {
            pi.setNotes(item.getBody().getValue());
            switch (item.getBody().getBodyType()) {
                case TEXT:
                    pi.setBodyType(0);
                    break;
                case HTML:
                    pi.setBodyType(1);
                    break;
            }
        }
        pi.setInstantMessagingAddress((item.getImAddresses() != null && item.getImAddresses().getEntry().size() > 0)
                ? item.getImAddresses().getEntry().get(0).getValue() : null);
        pi.setBusinessHomePage(item.getBusinessHomePage());
        result.setPersonalInfo(pi);
        // In the photo pass, the last file attachment flagged as a contact photo wins. Its content
        // type falls back to one derived from the file name, and a missing attachment id leaves
        // the photo id empty.
        if (item.getAttachments() != null) {
            for (AttachmentType att : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType tmp = com.aspose.email.internal.hu.TypeCast.cast(att, FileAttachmentType.class);
                if (tmp != null) {
                    if (tmp.isIsContactPhoto() != null && tmp.isIsContactPhoto()) {
                        byte[] data = tmp.getContent();
                        if (data == null) data = new byte[0];
                        String contentType = tmp.getContentType();
                        if (contentType == null) contentType = MediaTypeNames.parseName(tmp.getName());
                        result.setPhoto(new MapiContactPhoto(data, MapiContactPhoto.imageFormatOf(contentType)));
                        result.getPhoto().getId().setValue((tmp.getAttachmentId() != null) ? tmp.getAttachmentId().getId() : StringHelper.EMPTY);
                    }
                }
            }
        }
        // The attachment pass runs after the photo pass and skips flagged photos. Other file
        // attachments and item attachments become MapiAttachment objects, each given the item's
        // total attachment count as its last argument. An attachment of another subclass throws
        // InvalidOperationException, at which point the photo may already be set.
        if (item.getAttachments() != null) {
            for (AttachmentType att : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType tmp = com.aspose.email.internal.hu.TypeCast.cast(att, FileAttachmentType.class);
                if (tmp != null) {
                    if (tmp.isIsContactPhoto() == null || !tmp.isIsContactPhoto()) {
                        byte[] data = tmp.getContent();
                        if (data == null) data = new byte[0];
                        result.getAttachments().addMapiAttachment(new MapiAttachment((tmp.getAttachmentId() != null) ? tmp.getAttachmentId().getId() : StringHelper.EMPTY,
                                tmp.getName(), data, tmp.getContentType(), item.getAttachments().getItemAttachmentOrFileAttachment().size()));
                    }
                } else if (com.aspose.email.internal.hu.TypeCast.isInstance(att, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAtt = (ItemAttachmentType) att;
                    byte[] bytes = new byte[0];
                    if (itemAtt.getItem() != null && itemAtt.getItem().getMimeContent() != null && itemAtt.getItem().getMimeContent().getValue() != null)
                        bytes = Booleans.decodeBase64(itemAtt.getItem().getMimeContent().getValue());
                    result.getAttachments().addMapiAttachment(new MapiAttachment((itemAtt.getAttachmentId() != null)
                            ? itemAtt.getAttachmentId().getId() : StringHelper.EMPTY,
                            itemAtt.getName(), bytes, item.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else {
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }
        // Sets the contact message class, the body text (null without a body) and the subject
        // before EwsItemConverter.applyItemFields copies the generic item fields.
        result.setsIMapiMessageItemMembers(MapiContact.messageClass, (item.getBody() != null)
                ? item.getBody().getValue() : null, item.getSubject());
        EwsItemConverter.applyItemFields(item, result);
        // A non-null string form of the item id is stored as OBJECT_URI. The raw id string is also
        // kept as the item id, or null when the item has no id.
        String uri = Exchange2007Client.itemIdToString(item.getItemId());
        if (uri != null) result.setProperty(KnownPropertyList.OBJECT_URI, uri);
        result.setItemId(((item.getItemId() != null) ? item.getItemId().getId() : null));
        return result;
    }

    /**
     * Copies the five address parts one to one. The mailing flag is not set here; mapiFromItem
     * applies it from the postal index afterwards.
     */
    private MapiContactPhysicalAddress physicalAddressFrom(PhysicalAddressDictionaryEntryType item) {
        MapiContactPhysicalAddress result = new MapiContactPhysicalAddress();
        result.setCity(item.getCity());
        result.setCountry(item.getCountryOrRegion());
        result.setPostalCode(item.getPostalCode());
        result.setStateOrProvince(item.getState());
        result.setStreet(item.getStreet());
        return result;
    }

    @Override
    VCard toContactData() {
        return (contactType == 1) ? createProperties(
                this.contactFromItem(this.contactItem)
        ) : super.toContactData();
    }

    @Override
    Stream toStream() {
        return (contactType == 1) ? this.exportToStream(
                this.contactFromItem(this.contactItem)
        ) : super.toStream();
    }

    // Lookup keys: indices 0-17 are extended property names, the rest are category values
    private static final ExtensionTable propertyTable
            = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}),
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
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Birthday", ResourceStringDecoder.decode(new byte[]{}), "Child",
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Home", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Email1", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Callback", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "Pager",
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));

}
