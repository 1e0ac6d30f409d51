/*
 * Converts contact data between two models: small helpers build contact value objects (phones,
 * URLs, events, messengers, postal and email addresses) from raw values or XML nodes, and
 * toMapiContact flattens a Contact into a MapiContact made of typed property sets. The XML readers
 * resolve text with getScopedPropertyText and attributes with getPropertyValue, where a missing
 * child or attribute yields an empty string rather than null. Every category-based choice goes
 * through the shared static categoryCodes table, which turns a category string into an integer
 * that a switch then tests. Entries whose code matches no case are dropped without error.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.ElementNamespace;
import com.aspose.email.internal.ai.PropertyAttribute;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;


class ContactConverter {
    protected int contactType;

    protected Iterable<PartHeader> entries;

    protected Contact contact;

    /**
     * The messenger is always marked preferred; the category and address are stored exactly as
     * passed, with no null or empty check.
     */
    private InstantMessengerAddress createInstantMessenger(String im, InstantMessengerCategory category) {
        InstantMessengerAddress instMsg = new InstantMessengerAddress();
        instMsg.setCategory(category);
        instMsg.setAddress(im);
        instMsg.setPrefered(true);
        return instMsg;
    }

    /**
     * The event stores the result of time.Clone() instead of the passed instance, so later changes
     * made through the caller's reference are not meant to reach the event; a null time throws
     * here.
     */
    private CustomerEvent createEvent(DateTime time, EventCategory category) {
        CustomerEvent date = new CustomerEvent();
        date.setDateTime(time.Clone());
        date.setCategory(category);
        return date;
    }

    /**
     * Unlike the phone and messenger helpers, the caller chooses the preferred flag.
     */
    private Url createUrl(String url, UrlCategory category, boolean prefered) {
        Url webAddr = new Url();
        webAddr.setHref(url);
        webAddr.setCategory(category);
        webAddr.setPrefered(prefered);
        return webAddr;

    }

    /**
     * Shorthand that always marks the number preferred; use createPreferredPhoneNumber when a
     * secondary number is needed.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return this.createPreferredPhoneNumber(number, category, true);
    }

    private PhoneNumber createPreferredPhoneNumber(String number, PhoneNumberCategory category, boolean preferred) {
        PhoneNumber phoneNum = new PhoneNumber();
        phoneNum.setCategory(category);
        phoneNum.setNumber(number);
        phoneNum.setPrefered(preferred);
        return phoneNum;
    }

    /**
     * Copies every field of the physical address, country code and mailing flag included, and
     * always marks the result preferred. A null address throws on the first getter.
     */
    private PostalAddress createPostalAddress(
            MapiContactPhysicalAddress address, PostalAddressCategory category) {

        PostalAddress addr = new PostalAddress();
        addr.setAddress(address.getAddress());
        addr.setCity(address.getCity());
        addr.setCountry(address.getCountry());
        addr.setCountryCode(address.getCountryCode());
        addr.setPostOfficeBox(address.getPostOfficeBox());
        addr.setPostalCode(address.getPostalCode());
        addr.setStateOrProvince(address.getStateOrProvince());
        addr.setStreet(address.getStreet());
        addr.setMailingAddress(address.isMailingAddress());
        addr.setCategory(category);
        addr.setPrefered(true);
        return addr;
    }

    /**
     * Shorthand for addPreferredEmailAddress with preferred set to true.
     */
    private void addEmailAddress(EmailAddressList emailList,
                                 EmailAddressCategory category, MapiContactElectronicAddress emailAddress) {
        this.addPreferredEmailAddress(emailList, category, emailAddress, true);
    }

    private void addPreferredEmailAddress(EmailAddressList emailList,
                                          EmailAddressCategory category, MapiContactElectronicAddress emailAddress,
                                          boolean preferred) {
        // An entry is added only when the source object exists and both its display name and its
        // address are non-empty. Otherwise nothing is added and no error is raised, so callers
        // cannot tell a skipped address from an added one.
        if (emailAddress != null
                && !StringHelper.IsNullOrEmpty(emailAddress.getDisplayName())
                && !StringHelper.IsNullOrEmpty(emailAddress.getEmailAddress())) {
            EmailAddress mailAddress = new EmailAddress(emailAddress.getEmailAddress(),
                    emailAddress.getDisplayName());
            // The routing type comes from the electronic address's address type and is not
            // checked, so it may be null or empty.
            mailAddress.setRoutingType(emailAddress.getAddressType());
            mailAddress.setCategory(category);
            mailAddress.setPrefered(preferred);
            emailList.add(mailAddress);
        }
    }

    private String getPropertyText(XmlNode searchFilter, String propName){
        return getScopedPropertyText(searchFilter, propName, null);
    }

    /**
     * When nameSet is null, the child is matched by name alone; otherwise it must also be in that
     * namespace. A missing child gives an empty string, so callers never see null for an absent
     * element. Found text is passed through ByteConverter.decodeText before it is returned.
     */
    private String getScopedPropertyText(XmlNode searchFilter, String propName, ElementNamespace nameSet){
        XmlNode prop = nameSet != null ? searchFilter.findChild(propName, nameSet) : searchFilter.findChild(propName);
        return prop == null ? "" : ByteConverter.decodeText(prop.getText());
    }

    /**
     * Reads a named attribute, not child text. A null node throws; a node without an attribute
     * collection, or without the named attribute, gives StringHelper.Empty. A present attribute
     * returns getValue() unchanged, which may itself be null.
     */
    static String getPropertyValue(XmlNode searchFilter, String propName) {
        if (searchFilter == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (searchFilter.getAttributes() == null){
            return StringHelper.Empty;
        }
        else {
            PropertyAttribute propEx =
                    searchFilter.getAttributes().getNamedItem(propName);
            return propEx != null ? propEx.getValue() : StringHelper.Empty;
        }
    }

    // Maps category names to the case numbers used in the switches below.
    private static final ExtensionTable categoryCodes;

    /**
     * Builds a postal address from one XML item: the type and preferred flag come from attributes,
     * and the address parts come from child elements in namedPropertySet.
     */
    private PostalAddress readPostalAddress(XmlNode contactItem) {
        PostalAddress address = new PostalAddress();
        String addrType = ContactConverter.getPropertyValue(contactItem,
                ContactPropertyKeys.ADDRESS_TYPE);
        // getPropertyValue can return an attribute's raw null value, so it is replaced before
        // normalize and the table lookup.
        if (addrType == null)
            addrType = StringHelper.Empty;
        String prefStr = ContactConverter.getPropertyValue(contactItem,
                ContactPropertyKeys.PREFERRED);
        // An absent or empty preferred attribute is replaced by a fixed decoded default before
        // Booleans.parse, so parse always receives a string.
        address.setPrefered(Booleans.parse(StringHelper.IsNullOrEmpty(prefStr) ? ByteStrings
                .decode(new byte[]{}) : prefStr));

        // The type is normalized before lookup, so differently written forms can reach the same
        // code. Code 196 selects home and 194 selects work. Anything else, including an empty
        // type, becomes custom.
        switch (categoryCodes.lookup(StringHelper.normalize(addrType))) {
            case 196:
                address.setCategory(PostalAddressCategory.getHome());
                break;

            case 194:
                address.setCategory(PostalAddressCategory.getWork());
                break;

            default:
                address.setCategory(PostalAddressCategory.getCustom());
        }

        // Each part goes through getScopedPropertyText, so a missing element stores an empty
        // string instead of null. Country code and mailing flag are not read from the XML here.
        address.setStreet(getScopedPropertyText(
                contactItem, AddressElementNames.STREET, namedPropertySet));
        address.setPostOfficeBox(getScopedPropertyText(
                contactItem, AddressElementNames.POST_OFFICE_BOX, namedPropertySet));
        address.setCity(
                getScopedPropertyText(contactItem, AddressElementNames.CITY,
                        namedPropertySet));
        address.setStateOrProvince(getScopedPropertyText(
                contactItem, AddressElementNames.STATE_OR_PROVINCE, namedPropertySet));
        address.setPostalCode(getScopedPropertyText(
                contactItem, AddressElementNames.POSTAL_CODE, namedPropertySet));
        address.setCountry(getScopedPropertyText(
                contactItem, AddressElementNames.COUNTRY, namedPropertySet));
        address.setAddress(getScopedPropertyText(
                contactItem, AddressElementNames.ADDRESS, namedPropertySet));
        return address;
    }

    /**
     * The namespace that readPostalAddress passes for address child elements. While it is null,
     * those children are matched by name alone.
     */
    private ElementNamespace namedPropertySet;

    /**
     * Builds each MapiContact property set in turn (names, telephones, electronic addresses,
     * physical addresses, events, personal info) and attaches it. Photo, attachments and ids come
     * last. Only the photo and id sections check for null.
     */
    private MapiContact toMapiContact(Contact contact) {
        MapiContact mapiContact = new MapiContact();
        MapiContactNamePropertySet mapiContactNamePropertySet = new MapiContactNamePropertySet();
        mapiContactNamePropertySet.setDisplayName(contact.getDisplayName());
        mapiContactNamePropertySet.setDisplayNamePrefix(contact.getPrefix());
        mapiContactNamePropertySet.setGeneration(contact.getSuffix());
        mapiContactNamePropertySet.setFileUnder(contact.getFileAs());
        // getFileAsMapping returns an int; masking with 0xffffffffL widens it to a long without
        // sign extension. For example, -1 becomes 4294967295 rather than -1.
        mapiContactNamePropertySet.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
        mapiContactNamePropertySet.setGivenName(contact.getGivenName());
        mapiContactNamePropertySet.setMiddleName(contact.getMiddleName());
        mapiContactNamePropertySet.setSurname(contact.getSurname());
        mapiContactNamePropertySet.setNickname(contact.getNickname());
        mapiContactNamePropertySet.setInitials(contact.getInitials());
        mapiContact.setNameInfo(mapiContactNamePropertySet);
        MapiContactTelephonePropertySet mapiContactTelephonePropertySet = new MapiContactTelephonePropertySet();

        // Routes each phone number to one telephone slot by its category code. Only codes 87 and
        // 86 look at the preferred flag. If several entries share a code, the same setter is
        // called once per entry, in list order. Fax codes have no case here; the later fax loop
        // handles them.
        Iterator<PhoneNumber> enumerator256 = contact.getPhoneNumbers().iterator();
        while (enumerator256.hasNext()) {
            PhoneNumber phoneNumber = enumerator256.next();
            switch (categoryCodes.lookup(phoneNumber.getCategory().getValue())) {
                case 87:
                    // For code 87, a preferred number goes to the business slot and any other to
                    // the second business slot. Code 86 splits home numbers the same way.
                    if (phoneNumber.getPrefered())
                        mapiContactTelephonePropertySet.setBusinessTelephoneNumber(phoneNumber.getNumber());
                    else
                        mapiContactTelephonePropertySet.setBusiness2TelephoneNumber(phoneNumber.getNumber());
                    break;
                case 86:
                    if (phoneNumber.getPrefered())
                        mapiContactTelephonePropertySet.setHomeTelephoneNumber(phoneNumber.getNumber());
                    else
                        mapiContactTelephonePropertySet.setHome2TelephoneNumber(phoneNumber.getNumber());
                    break;
                case 95:
                    mapiContactTelephonePropertySet.setMobileTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 96:
                    mapiContactTelephonePropertySet.setPagerTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 97:
                    mapiContactTelephonePropertySet.setCarTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 101:
                    mapiContactTelephonePropertySet.setRadioTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 349:
                    mapiContactTelephonePropertySet.setOtherTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 94:
                    mapiContactTelephonePropertySet.setIsdnNumber(phoneNumber.getNumber());
                    break;
                case 350:
                    mapiContactTelephonePropertySet.setPrimaryTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 102:
                    mapiContactTelephonePropertySet.setTelexNumber(phoneNumber.getNumber());
                    break;
                case 103:
                    mapiContactTelephonePropertySet.setTtyTddPhoneNumber(phoneNumber.getNumber());
                    break;
                case 98:
                    mapiContactTelephonePropertySet.setAssistantTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 99:
                    mapiContactTelephonePropertySet.setCallbackTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 100:
                    mapiContactTelephonePropertySet.setCompanyMainTelephoneNumber(phoneNumber.getNumber());
                    break;
            }
        }

        mapiContact.setTelephones(mapiContactTelephonePropertySet);
        MapiContactProfessionalPropertySet mapiContactProfessionalPropertySet = new MapiContactProfessionalPropertySet();
        // Assistant and manager names are read from the associated-persons collection, which the
        // personal-info loop below walks again.
        mapiContactProfessionalPropertySet.setAssistant(contact.getAssociatedPersons().getAssistant());
        mapiContactProfessionalPropertySet.setManagerName(contact.getAssociatedPersons().getManager());
        mapiContactProfessionalPropertySet.setCompanyName(contact.getCompanyName());
        mapiContactProfessionalPropertySet.setProfession(contact.getProfession());
        mapiContactProfessionalPropertySet.setTitle(contact.getJobTitle());
        mapiContactProfessionalPropertySet.setDepartmentName(contact.getDepartmentName());
        mapiContactProfessionalPropertySet.setOfficeLocation(contact.getOfficeLocation());
        mapiContact.setProfessionalInfo(mapiContactProfessionalPropertySet);
        MapiContactElectronicAddressPropertySet mapiContactElectronicAddressPropertySet = new MapiContactElectronicAddressPropertySet();
        // Only codes 88, 89 and 90 have slots, mapped to Email1, Email2 and Email3. Addresses with
        // any other category are dropped. A new electronic address object is built for every
        // entry, even those that are then discarded.
        Iterator<EmailAddress> enumerator257 = contact.getEmailAddresses().iterator();
        while (enumerator257.hasNext()) {
            EmailAddress emailAddress = enumerator257.next();
            MapiContactElectronicAddress mapiElectronicAddress = new MapiContactElectronicAddress();
            mapiElectronicAddress.setEmailAddress(emailAddress.getAddress());
            mapiElectronicAddress.setDisplayName(emailAddress.getDisplayName());
            mapiElectronicAddress.setAddressType(emailAddress.getRoutingType());
            switch (categoryCodes.lookup(emailAddress.getCategory().getValue())) {
                case 88:
                    mapiContactElectronicAddressPropertySet.setEmail1(mapiElectronicAddress);
                    break;
                case 89:
                    mapiContactElectronicAddressPropertySet.setEmail2(mapiElectronicAddress);
                    break;
                case 90:
                    mapiContactElectronicAddressPropertySet.setEmail3(mapiElectronicAddress);
                    break;
            }
        }

        // Walks the phone numbers a second time, this time for fax slots. Each entry becomes an
        // electronic address holding only the number as its fax number. Codes 92, 93 and 91 pick
        // the home, business and primary fax slots, and every other code is ignored.
        Iterator<PhoneNumber> enumerator258 = contact.getPhoneNumbers().iterator();
        while (enumerator258.hasNext()) {
            PhoneNumber phoneNumber = enumerator258.next();
            MapiContactElectronicAddress mapiElectronicAddress = new MapiContactElectronicAddress();
            mapiElectronicAddress.setFaxNumber(phoneNumber.getNumber());
            switch (categoryCodes.lookup(phoneNumber.getCategory().getValue())) {
                case 92:
                    mapiContactElectronicAddressPropertySet.setHomeFax(mapiElectronicAddress);
                    break;
                case 93:
                    mapiContactElectronicAddressPropertySet.setBusinessFax(mapiElectronicAddress);
                    break;
                case 91:
                    mapiContactElectronicAddressPropertySet.setPrimaryFax(mapiElectronicAddress);
                    break;
            }
        }

        mapiContact.setElectronicAddresses(mapiContactElectronicAddressPropertySet);
        MapiContactPhysicalAddressPropertySet mapiContactPhysicalAddressPropertySet = new MapiContactPhysicalAddressPropertySet();
        // Uses the same codes as the phone loop: 87 selects the work address, 86 home and 349
        // other. Each contact address is copied field by field into a new physical address, and
        // the category is not copied.
        Iterator<PostalAddress> enumerator259 = contact.getPhysicalAddresses().iterator();
        while (enumerator259.hasNext()) {
            PostalAddress address = enumerator259.next();
            MapiContactPhysicalAddress mapiContactPhysicalAddress = new MapiContactPhysicalAddress();
            mapiContactPhysicalAddress.setAddress(address.getAddress());
            mapiContactPhysicalAddress.setCity(address.getCity());
            mapiContactPhysicalAddress.setCountry(address.getCountry());
            mapiContactPhysicalAddress.setCountryCode(address.getCountryCode());
            mapiContactPhysicalAddress.setPostOfficeBox(address.getPostOfficeBox());
            mapiContactPhysicalAddress.setPostalCode(address.getPostalCode());
            mapiContactPhysicalAddress.setStateOrProvince(address.getStateOrProvince());
            mapiContactPhysicalAddress.setStreet(address.getStreet());
            mapiContactPhysicalAddress.setMailingAddress(address.isMailingAddress());
            switch (categoryCodes.lookup(address.getCategory().getValue())) {
                case 87:
                    mapiContactPhysicalAddressPropertySet.setWorkAddress(mapiContactPhysicalAddress);
                    break;
                case 86:
                    mapiContactPhysicalAddressPropertySet.setHomeAddress(mapiContactPhysicalAddress);
                    break;
                case 349:
                    mapiContactPhysicalAddressPropertySet.setOtherAddress(mapiContactPhysicalAddress);
                    break;
            }
        }

        mapiContact.setPhysicalAddresses(mapiContactPhysicalAddressPropertySet);
        MapiContactEventPropertySet mapiContactEventPropertySet = new MapiContactEventPropertySet();
        // Each date is set only when present, so a missing anniversary or birthday leaves that
        // event property unset instead of storing null.
        DateTime anniversary = contact.getEvents().getAnniversary();
        if (anniversary != null)
            mapiContactEventPropertySet.setAnniversaryTime(anniversary.Clone());
        DateTime birthday = contact.getEvents().getBirthday();
        if (birthday != null)
            mapiContactEventPropertySet.setBirthdayTime(birthday.Clone());
        mapiContact.setEvents(mapiContactEventPropertySet);
        MapiContactPersonalInfoPropertySet mapiContactPersonalInfoPropertySet = new MapiContactPersonalInfoPropertySet();
        // Children are gathered across the whole associated-persons list because the property set
        // takes them as one array. If no person has code 106, an empty array is stored, not null.
        List children = new List<>();

        Iterator<AssociatedPerson> enumerator260 = contact.getAssociatedPersons().iterator();
        while (enumerator260.hasNext()) {
            AssociatedPerson asscPerson = enumerator260.next();
            // Code 104 selects spouse, 106 selects child and 112 selects referred-by. Other
            // persons, such as the assistant and manager read earlier, are skipped here.
            switch (categoryCodes.lookup(asscPerson.getCategory().getValue())) {
                case 104:
                    mapiContactPersonalInfoPropertySet.setSpouseName(asscPerson.getName());
                    break;
                case 106:
                    children.addItem(asscPerson.getName());
                    break;
                case 112:
                    mapiContactPersonalInfoPropertySet.setReferredByName(asscPerson.getName());
                    break;
            }
        }

        mapiContactPersonalInfoPropertySet.setChildren((String[]) children.toArray(new String[0]));
        Iterator<Url> enumerator261 = contact.getUrls().iterator();
        while (enumerator261.hasNext()) {
            Url webAddress = enumerator261.next();
            // Code 87 writes the same href to both the Html and business home page properties.
            // Code 86 fills the personal home page, and 351 the FTP site.
            switch (categoryCodes.lookup(webAddress.getCategory().getValue())) {
                case 87:
                    mapiContactPersonalInfoPropertySet.setHtml(webAddress.getHref());
                    mapiContactPersonalInfoPropertySet.setBusinessHomePage(webAddress.getHref());
                    break;
                case 86:
                    mapiContactPersonalInfoPropertySet.setPersonalHomePage(webAddress.getHref());
                    break;
                case 351:
                    mapiContactPersonalInfoPropertySet.setFtpSite(webAddress.getHref());
                    break;
            }
        }

        Iterator<InstantMessengerAddress> enumerator262 = contact.getInstantMessengers().iterator();
        while (enumerator262.hasNext()) {
            InstantMessengerAddress instantMessenger = enumerator262.next();
            // Only messenger code 117 is mapped, to the single instant messaging address. If
            // several entries carry that code, the setter is called once for each.
            switch (categoryCodes.lookup(instantMessenger.getCategory().getValue())) {
                case 117:
                    mapiContactPersonalInfoPropertySet.setInstantMessagingAddress(instantMessenger.getAddress());
                    break;
            }
        }

        mapiContactPersonalInfoPropertySet.setNotes(contact.getNotes());
        // Only notes formats 0 and 1 set a body type, each passed through unchanged. Any other
        // value leaves the body type at the property set's default.
        switch (contact.getNotesFormat()) {
            case 0:
                mapiContactPersonalInfoPropertySet.setBodyType(0);
                break;
            case 1:
                mapiContactPersonalInfoPropertySet.setBodyType(1);
                break;
        }

        mapiContactPersonalInfoPropertySet.setAccount(contact.getAccount());
        mapiContactPersonalInfoPropertySet.setCustomerId(contact.getCustomerId());
        mapiContactPersonalInfoPropertySet.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        mapiContactPersonalInfoPropertySet.setHobbies(contact.getHobbies());
        mapiContactPersonalInfoPropertySet.setLanguage(contact.getLanguage());
        mapiContactPersonalInfoPropertySet.setGender(contact.getGender());
        mapiContactPersonalInfoPropertySet.setLocation(contact.getLocation());
        mapiContactPersonalInfoPropertySet.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        mapiContactPersonalInfoPropertySet.setComputerNetworkName(contact.getComputerNetworkName());
        mapiContactPersonalInfoPropertySet.setFreeBusyLocation(contact.getFreeBusyLocation());
        mapiContact.setPersonalInfo(mapiContactPersonalInfoPropertySet);

        // A photo object with null or empty data still produces a MapiContactPhoto, built on a
        // zero-length array. When there is data, a new array of the same length is allocated and
        // the contact's bytes are copied into it, so the MAPI photo does not hold the contact's
        // own array.
        if (contact.getPhoto() != null) {
            byte[] photoData = new byte[0];

            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                photoData = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
            }

            MapiContactPhoto photo = new MapiContactPhoto(photoData, contact.getPhoto().getPhotoImageFormat());
            mapiContact.setPhoto(photo);
        }

        // Each attachment is converted with the total attachment count passed along, and a null
        // result is skipped, not added. getAttachments() is called again inside the loop for the
        // count.
        for (Attachment itemAttachment : contact.getAttachments()) {
            MapiAttachment attachment = toMapiAttachment(itemAttachment, contact.getAttachments().size());
            if (attachment != null) {
                mapiContact.getAttachments().addMapiAttachment(attachment);
            }
        }

        // All three identifiers come from the contact's id object: the EWS id becomes the item id,
        // the WebDav id stays the WebDav id, and the third becomes the uid. They are copied only
        // when that id object exists.
        if (contact.getId() != null) {
            mapiContact.setItemId(contact.getId().getEWSId());
            mapiContact.setWebDavId(contact.getId().getWebDavId());
            mapiContact.setUid(contact.getId().getGoogleId());
        }

        return mapiContact;
    }
}
