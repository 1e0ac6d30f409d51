/*
 * Builds Contact objects either from an XML contact document or from a flat contact record.
 * parseContact creates a namespace manager over the document, selects each group of child elements
 * (email, postal, phone, website, events, messenger, relations, photo link, name, organization,
 * notes) and maps them onto a new Contact. Type attributes become categories by looking up their
 * normalized text in the shared categoryCodes table and switching on the index. The document
 * element and namespace manager are kept in instance fields that every parseContact call
 * overwrites. fromContactData skips the XML path and copies a fixed set of fields.
 */
package com.aspose.email;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;

class ContactConverter
{
    protected int contactType;
    protected Iterable<PartHeader> entries;
    /**
     * Document element of the source most recently passed to parseContact. It is reassigned at the
     * start of each call, before any property is read from it.
     */
    private XmlNode properties;
    /**
     * Namespace manager built per parseContact call from the source's name table. Every
     * selectNodes and selectSingleNode query in that method passes it so that prefixed element
     * paths resolve against the two registered namespaces.
     */
    private XmlNamespaceManager namedPropertySet;
    /**
     * Lookup table whose indexOf result drives every category switch in parseContact. Each group
     * uses its own index range: 194–208 phones, 209–213 websites, 214 events, 215–222 messengers,
     * 223–238 relations, 239–240 notes format.
     */
    private static final ExtensionTable categoryCodes;
    /**
     * Reads a contact document and fills a Contact object.
     *
     * @param source the contact document
     * @return A new com.aspose.email.Contact object.
     */
    protected final Contact parseContact(XmlDocument source)
    {
        Contact contact = new Contact();
        // The namespaces must be registered here, before any selection below, or the prefixed
        // queries would not resolve.
        namedPropertySet = new XmlNamespaceManager(source.getNameTable());
        namedPropertySet.addNamespace("", KeyConstants.DEFAULT_NAMESPACE);
        namedPropertySet.addNamespace(ByteStrings.decode(new byte[]{}), KeyConstants.EXTENSION_NAMESPACE);
        properties = source.getDocumentElement();
        // The identifier is read early but used only near the end, where it is combined with a
        // parent value into the contact's encoded id.
        String contactUID = this.getPropertyValue(properties, StringConstants.ID);

        // Read EmailAddresses
        Iterable emailAddresses = properties.selectNodes(StringConstants.EMAIL, namedPropertySet);
        // A null result is skipped, so a document without these elements simply adds no entries.
        if (emailAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) emailAddresses)
            {
                String isPreferedString = this.getPropertyValue(address, ContactPropertyKeys.PRIMARY);
                EmailAddress emailAddress = new EmailAddress(this.getPropertyValue(address, ContactPropertyKeys.ADDRESS), this.getPropertyValue(address, ContactPropertyKeys.LABEL));
                // When the primary attribute is null or empty, a fixed fallback string is parsed
                // instead, so Booleans.parse never receives null.
                emailAddress.setPrefered(Booleans.parse(StringHelper.isNullOrEmpty(isPreferedString) ? ByteStrings.decode(new byte[]{}) : isPreferedString));
                // Every email gets the custom category whatever its label; the label text travels
                // only through the EmailAddress constructor.
                emailAddress.setCategory(EmailAddressCategory.getCustom());
                contact.getEmailAddresses().add(emailAddress);
            }
        }

        // Read PostalAddresses
        Iterable postalAddresses = properties.selectNodes(StringConstants.POSTAL_ADDRESS, namedPropertySet);
        if (postalAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) postalAddresses)
            {
                PostalAddress postalAddress = this.readPostalAddress(address);
                // Each postal address is marked preferred unconditionally.
                postalAddress.setPrefered(true);
                contact.getPhysicalAddresses().add(postalAddress);
            }
        }

        // Read PhoneNumbers
        Iterable phoneNumbers = properties.selectNodes(StringConstants.PHONE_NUMBER, namedPropertySet);
        if (phoneNumbers != null)
        {
            for (XmlNode phone : (Iterable<? extends XmlNode>) phoneNumbers)
            {
                PhoneNumber phoneNumber = new PhoneNumber();
                // The number is taken from the element's inner text, not from an attribute.
                phoneNumber.setNumber(phone.getInnerText());

                String phoneType = this.getPropertyValue(phone, ContactPropertyKeys.REL);
                // A missing rel becomes empty text so that normalize and the default branch below
                // always get a non-null string.
                if (phoneType == null) phoneType = StringHelper.EMPTY;

                // category keys are mapped to fixed codes by categoryCodes
                switch (categoryCodes.indexOf(StringHelper.normalize(phoneType)))
                {
                    // The index of the normalized rel text in categoryCodes selects the category.
                    // For example, a rel matching the entry at index 196 yields Home, while
                    // indexes 198 and 202 both yield Custom. A value not in this range falls to
                    // the default branch.
                    case 194:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 195:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 196:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 197:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case 198:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        phoneNumber.setPrefered(true);
                        break;
                    case 199:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 200:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 201:
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case 202:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case 203:
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case 204:
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case 205:
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case 206:
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case 207:
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case 208:
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    default:
                        // An unrecognized type is kept as the label of a custom category, so the
                        // original text is not lost.
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, phoneType));
                        break;
                }
                // Every phone number ends up preferred, whichever branch ran above.
                phoneNumber.setPrefered(true);
                contact.getPhoneNumbers().add(phoneNumber);
            }
        }

        Iterable urls = properties.selectNodes(StringConstants.WEBSITE, namedPropertySet);
        if (urls != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) urls)
            {
                Url url = new Url();

                // The link comes from the href attribute, while the category comes from rel.
                url.setHref(this.getPropertyValue(address, ContactPropertyKeys.HREF));
                String webSiteType = this.getPropertyValue(address, ContactPropertyKeys.REL);
                if (webSiteType == null) webSiteType = StringHelper.EMPTY;
                switch (categoryCodes.indexOf(StringHelper.normalize(webSiteType)))
                {
                    case 209:
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    case 210:
                        url.setCategory(UrlCategory.getWork());
                        break;
                    case 211:
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    case 212:
                        url.setCategory(UrlCategory.getHome());
                        break;
                    case 213:
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    default:
                        // An unrecognized website type becomes the category's own text.
                        url.setCategory(new UrlCategory(webSiteType));
                        break;
                }
                url.setPrefered(true);
                contact.getUrls().add(url);
            }
        }

        // Only a single birthday element is read; it becomes one event with the Birthday category.
        XmlNode birthday = properties.selectSingleNode(StringConstants.BIRTHDAY, namedPropertySet);
        if (birthday != null)
        {
            CustomerEvent customerEvent = new CustomerEvent();
            customerEvent.setCategory(EventCategory.getBirthday());
            // The date is parsed from the when attribute of the birthday element.
            customerEvent.setDateTime(DateTime.parse(this.getPropertyValue(birthday, ContactPropertyKeys.WHEN)).Clone());
            contact.getEvents().add(customerEvent);
        }

        Iterable customEvents = properties.selectNodes(StringConstants.EVENT, namedPropertySet);
        if (customEvents != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) customEvents)
            {
                CustomerEvent customEvent = new CustomerEvent();
                XmlNode startDate = address.selectSingleNode(StringConstants.EVENT_DATE, namedPropertySet);

                // An event without a start-date child is skipped entirely and never added to the
                // contact.
                if (startDate == null) continue;

                // The date comes from the start-time attribute of the nested date element, not of
                // the event element itself.
                customEvent.setDateTime(DateTime.parse(this.getPropertyValue(startDate, ContactPropertyKeys.START_TIME)).Clone());
                String eventType = this.getPropertyValue(address, ContactPropertyKeys.REL);
                if (eventType == null) eventType = StringHelper.EMPTY;
                switch (categoryCodes.indexOf(StringHelper.normalize(eventType)))
                {
                    // Only one known event type exists; any other rel text becomes an
                    // EventCategory with that text and an empty second value.
                    case 214:
                        customEvent.setCategory(EventCategory.getAnniversary());
                        break;
                    default:
                        customEvent.setCategory(new EventCategory(eventType, StringHelper.EMPTY));
                        break;
                }
                contact.getEvents().add(customEvent);
            }
        }

        Iterable imAddresses = properties.selectNodes(StringConstants.INSTANT_MESSENGER, namedPropertySet);
        if (imAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) imAddresses)
            {
                InstantMessengerAddress messengerAddress = new InstantMessengerAddress();

                messengerAddress.setAddress(this.getPropertyValue(address, ContactPropertyKeys.ADDRESS));

                // Messengers are categorized by their protocol attribute rather than by rel,
                // unlike the other groups.
                String imAdressCategory = this.getPropertyValue(address, ContactPropertyKeys.PROTOCOL);
                if (imAdressCategory == null) imAdressCategory = StringHelper.EMPTY;

                switch (categoryCodes.indexOf(StringHelper.normalize(imAdressCategory)))
                {
                    case 215:
                        messengerAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    case 216:
                        messengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    case 217:
                        messengerAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    case 218:
                        messengerAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    case 219:
                        messengerAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    case 220:
                        messengerAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    case 221:
                        messengerAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    case 222:
                        messengerAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    default:
                        // An unrecognized protocol keeps its raw text as the category.
                        messengerAddress.setCategory(new InstantMessengerCategory(imAdressCategory));
                        break;
                }
                messengerAddress.setPrefered(true);
                contact.getInstantMessengers().add(messengerAddress);
            }
        }

        Iterable relatedAddresses = properties.selectNodes(StringConstants.RELATION, namedPropertySet);
        if (relatedAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) relatedAddresses)
            {
                AssociatedPerson identityAddress = new AssociatedPerson();

                // The related person's name is the element's inner text.
                identityAddress.setName(address.getInnerText());

                String relatedAdressCategory = this.getPropertyValue(address, ContactPropertyKeys.REL);

                if (relatedAdressCategory == null)
                    relatedAdressCategory = StringHelper.EMPTY;

                switch (categoryCodes.indexOf(StringHelper.normalize(relatedAdressCategory)))
                {
                    case 223:
                        identityAddress.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    case 224:
                        identityAddress.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    case 225:
                        identityAddress.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    // Two table entries, 226 and 227, both map to DomesticPartner; the same
                    // pairing happens for ReferredBy at 234 and 235.
                    case 226:
                    case 227:
                        identityAddress.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    case 228:
                        identityAddress.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    case 229:
                        identityAddress.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    case 230:
                        identityAddress.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    case 231:
                        identityAddress.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    case 232:
                        identityAddress.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    case 233:
                        identityAddress.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    case 234:
                    case 235:
                        identityAddress.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    case 236:
                        identityAddress.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    case 237:
                        identityAddress.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    case 238:
                        identityAddress.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    default:
                        // An unrecognized relation type keeps its raw text as the category.
                        identityAddress.setCategory(new AssociatedPersonCategory(relatedAdressCategory));
                        break;
                }
                identityAddress.setPrefered(true);
                contact.getAssociatedPersons().add(identityAddress);
            }
        }

        // Builds the query path for the photo link from a format string filled with the link
        // element name and the photo relation value. The path is passed to selectNode without the
        // namespace manager.
        String imageUid = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{StringConstants.LINK, ContactPropertyKeys.PHOTO_RELATION});
        XmlNode pictureProperty = properties.selectNode(imageUid);
        // A photo is created only when the link node exists, has attributes, and carries both the
        // checked attribute and href; otherwise the contact keeps no photo.
        if (pictureProperty != null && pictureProperty.getAttributes() != null && pictureProperty.getAttributes().get(ByteStrings.decode(new byte[]{})) != null
                && pictureProperty.getAttributes().get(ContactPropertyKeys.HREF) != null)
        {
            contact.setPhoto(new ContactPhoto());
            // The photo's id is parsed from the link's href.
            contact.getPhoto().getId().parseId(this.getPropertyValue(pictureProperty, ContactPropertyKeys.HREF));
        }

        String parentId = this.getPropertyText(properties, "");
        // The contact id is the encoded form of an IdGenerator built from the parent value and the
        // identifier read at the start.
        contact.getId().parseId(IdGenerator.toEncoded(new IdGenerator(parentId, contactUID)));

        XmlNode name = properties.selectSingleNode(StringConstants.NAME, namedPropertySet);
        // Name parts are set only when a name element exists; otherwise they stay at the new
        // Contact's defaults.
        if (name != null)
        {
            contact.setPrefix(this.getScopedPropertyText(name, StringConstants.NAME_PREFIX, namedPropertySet));
            contact.setGivenName(this.getScopedPropertyText(name, StringConstants.GIVEN_NAME, namedPropertySet));
            contact.setSurname(this.getScopedPropertyText(name, StringConstants.FAMILY_NAME, namedPropertySet));
            contact.setMiddleName(this.getScopedPropertyText(name, StringConstants.ADDITIONAL_NAME, namedPropertySet));
            contact.setDisplayName(this.getScopedPropertyText(name, StringConstants.FULL_NAME, namedPropertySet));
            contact.setSuffix(this.getScopedPropertyText(name, StringConstants.NAME_SUFFIX, namedPropertySet));
        }

        XmlNode organizationContact = properties.selectSingleNode(StringConstants.ORGANIZATION, namedPropertySet);
        // Job title, department, company and profession all come from children of the single
        // organization element; without it none of them is set.
        if (organizationContact != null)
        {
            contact.setJobTitle(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_TITLE, namedPropertySet));
            contact.setDepartmentName(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_DEPARTMENT, namedPropertySet));
            contact.setCompanyName(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_NAME, namedPropertySet));
            contact.setProfession(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_JOB_DESCRIPTION, namedPropertySet));
        }

        // Notes text is read before its format attribute.
        contact.setNotes(this.getPropertyText(properties, StringConstants.NOTES));
        String noteFormat = this.getPropertyValue(properties, ByteStrings.decode(new byte[]{}));
        // The notes format is changed only when the attribute is present.
        if (noteFormat != null)
        {
            // Index 239 sets format 1 and index 240 sets format 0; any other value leaves the
            // format unchanged.
            switch (categoryCodes.indexOf(StringHelper.normalize(noteFormat)))
            {
                case 239:
                    contact.setNotesFormat(1);
                    break;
                case 240:
                    contact.setNotesFormat(0);
                    break;
                default:
                    break;
            }
        }
        return contact;
    }

    /**
     * Fills a Contact from a contact record.
     *
     * @param contactData the contact record
     * @return A new com.aspose.email.Contact object.
     */
    protected final Contact fromContactData(ContactRecord contactData)
    {
        // Works without parseContact and reads none of the XML instance fields, so it can be
        // called on its own.
        Contact contact = new Contact();
        contact.setGivenName(contactData.getGivenName());
        contact.setSurname(contactData.getSurname());
        contact.setDisplayName(contactData.getDisplayName());
        contact.setNickname(contactData.getNickname());

        // The work phone is set through the phone collection's setWork instead of by adding a
        // PhoneNumber entry.
        contact.getPhoneNumbers().setWork(contactData.getWorkPhone());
        contact.setCompanyName(contactData.getCompanyName());
        contact.setDepartmentName(contactData.getDepartmentName());
        contact.setOfficeLocation(contactData.getOfficeLocation());
        contact.setJobTitle(contactData.getJobTitle());

        // Exactly one email address is always added, preferred and in the Email1 category,
        // whatever getEmailAddress returns.
        EmailAddress address = new EmailAddress();
        address.setCategory(EmailAddressCategory.getEmail1());
        address.setPrefered(true);
        address.setAddress(contactData.getEmailAddress());
        contact.getEmailAddresses().add(address);
        return contact;
    }
}
