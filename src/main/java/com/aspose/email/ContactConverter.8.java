/*
 * Builds a Contact from a MapiContact by copying its parts one at a time: e-mail, postal
 * addresses, phones, faxes, URLs, events, messengers, attachments, photo, related people, names,
 * personal and professional fields, and the item identity. Each part is read only when its
 * MapiContact sub-object is non-null, so a partly filled source yields a partly filled Contact and
 * does not throw. Most list entries come from small factory helpers that set a category and a
 * preferred flag. The two private helpers at the end serve convertContact and keep no state.
 */
package com.aspose.email;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

class ContactConverter {
    protected int contactType;

    /**
     * Sections run in a fixed order, and each appends to the Contact's lists, so list order
     * follows this method, not the source. Later blocks can overwrite values set earlier, as the
     * notes handling does. The item id, change key and folder id are copied last and without any
     * null check of the source getters.
     */
    private Contact convertContact(MapiContact mapiContact) {
        Contact contact = new Contact();
        // All three e-mail slots are passed on whatever their value is, empty or null included.
        // Whether an empty slot adds an entry is decided inside addEmailAddress, not here.
        if (mapiContact.getElectronicAddresses() != null) {
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }
        if (mapiContact.getPhysicalAddresses() != null) {
            // Home, work and other addresses are added only when present. "Other" is stored under
            // the custom category, because that is the category this code assigns to it.
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }
        if (mapiContact.getTelephones() != null) {
            // Each number is skipped when null or empty. Business and home numbers come in pairs:
            // the first number is preferred (true) and the second is not (false). The second
            // number of each pair is appended before the first, so for business the list holds
            // Business2 and then Business.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }
        // Fax entries depend only on the fax object being non-null. The fax number itself is
        // passed on unchecked, unlike the telephone strings above.
        if (mapiContact.getElectronicAddresses() != null) {
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }
            if (mapiContact.getElectronicAddresses().getHomeFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }
        if (mapiContact.getPersonalInfo() != null) {
            // The work URL uses the business home page and falls back to the HTML field when that
            // page is null or empty. For example, with business home page "" and HTML
            // "example.org", one work URL "example.org" is added. If both are empty, no work URL
            // is added.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml())) {
                String businessHomePage = mapiContact.getPersonalInfo().getBusinessHomePage();
                if (StringHelper.isNullOrEmpty(businessHomePage)) {
                    businessHomePage = mapiContact.getPersonalInfo().getHtml();
                }
                contact.getUrls().add(createUrl(businessHomePage, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage())) {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite())) {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }
        if (mapiContact.getEvents() != null) {
            // Only dates strictly after DateTime.MinValue count as set, so a MinValue birthday or
            // anniversary adds no event. The value is passed to createEvent as a Clone() of the
            // getter's result.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getWeddingAnniversaryDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getWeddingAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }
        // The instant messaging address is added here under the custom category. The personal-info
        // block below adds the same address again as a preferred ImAddress1 entry, so a non-empty
        // address yields two messenger entries.
        if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress())) {
            contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }
        if (mapiContact.getAttachments() != null) {
            Iterator it = mapiContact.getAttachments().iterator();
            while (it.hasNext()) {
                MapiAttachment mapiAttachment = (MapiAttachment) it.next();
                // Null attachments and attachments with null or zero-length binary data are
                // skipped. Every other attachment is turned into an Attachment through
                // convertAttachment.
                if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0) {
                    contact.getAttachments().addItem(convertAttachment(mapiAttachment));
                }
            }
        }
        if (mapiContact.getPhoto() != null) {
            // A ContactPhoto is created whenever the source photo object exists, even with no
            // data. In that case it gets an empty byte array. Otherwise the bytes are copied into
            // a new array of the same length before being handed over.
            byte[] bArr = new byte[0];
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0) {
                bArr = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(bArr), 0);
            }
            contact.setPhoto(new ContactPhoto(bArr, mapiContact.getPhoto().getPhotoImageFormat()));
        }
        if (mapiContact.getProfessionalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }
            // Every child name is added as a Child person with no empty-string check, unlike the
            // spouse and referred-by names, which are skipped when null or empty.
            if (mapiContact.getPersonalInfo().getChildren() != null) {
                for (String str : mapiContact.getPersonalInfo().getChildren()) {
                    contact.getAssociatedPersons().add(createAssociatedPerson(str, AssociatedPersonCategory.getChild()));
                }
            }
        }
        if (mapiContact.getNameInfo() != null) {
            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            // The generation maps to the suffix, and the file-under text maps to FileAs.
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());
            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // The mask keeps only the low 32 bits, so the id is read as an unsigned value. For
            // example, -1 becomes 4294967295.
            contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 4294967295L);
        }
        if (mapiContact.getPersonalInfo() != null) {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            // The notes are set first as stored, so formats 0 and 1 keep them unchanged. Format 2
            // sets the notes format to 1 and replaces the notes with the decompressed text, so
            // setNotes must come before the switch. Any other format value leaves the notes format
            // unset here.
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());
            switch (mapiContact.getPersonalInfo().getNotesFormatValue()) {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(TextCodec.decompressString(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            // A null address is turned into "" before the emptiness test, so only a non-empty
            // address produces the preferred ImAddress1 entry.
            String instantMessagingAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress();
            if (instantMessagingAddress == null) {
                instantMessagingAddress = "";
            }
            if (!StringHelper.isNullOrEmpty(instantMessagingAddress)) {
                InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
                instantMessengerAddress.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                instantMessengerAddress.setPrefered(true);
                instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }
        if (mapiContact.getProfessionalInfo() != null) {
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }
        contact.getId().setItemId(mapiContact.getItemId());
        contact.getId().setChangeKey(mapiContact.getChangeKey());
        contact.getId().setFolderId(mapiContact.getFolderId());
        return contact;
    }

    /**
     * Every associated person is flagged as preferred, whatever its category.
     */
    private AssociatedPerson createAssociatedPerson(String str, AssociatedPersonCategory associatedPersonCategory) {
        AssociatedPerson associatedPerson = new AssociatedPerson();
        associatedPerson.setCategory(associatedPersonCategory);
        associatedPerson.setName(str);
        associatedPerson.setPrefered(true);
        return associatedPerson;
    }

    /**
     * Wraps the attachment's raw bytes in a MemoryStream and names the Attachment with the long
     * file name. convertContact calls this only after checking that the data is non-null and
     * non-empty.
     */
    private Attachment convertAttachment(MapiAttachment mapiAttachment) {
        return new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), mapiAttachment.getLongFileName());
    }
}
