package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {
    protected int contactType;
    protected byte[] buffer = null;
    private static final ExtensionTable categoryCodes;

    /**
     * Reads the properties of a vCard and fills a Contact with the matching
     * names, dates, addresses, numbers and links.
     */
    protected final Contact parseContact(VCard vCard) {
        Contact contact = new Contact();

        for (VCardProperty property : vCard) {
            switch (categoryCodes.getCode(StringHelper.toLowerCase(property.getName()))) {
                case 128: {
                    {
                        contact.setDisplayName(property.getValue());
                    }
                    break;
                }

                case 129: {
                    {
                        String[] name = VCardProperty.splitSemicolonValues(property.getValue());
                        if (name.length > 0) {
                            contact.setSurname(name[0]);
                        }

                        if (name.length > 1) {
                            contact.setGivenName(name[1]);
                        }

                        if (name.length > 2) {
                            contact.setMiddleName(name[2]);
                        }

                        if (name.length > 3) {
                            contact.setPrefix(name[3]);
                        }

                        if (name.length > 4) {
                            contact.setSuffix(name[4]);
                        }
                    }
                    break;
                }

                case 130: {
                    contact.setNickname(property.getValue());
                    break;
                }

                case 131: {
                    contact.setFileAs(property.getValue());
                    break;
                }

                case 132: {
                    String notes = property.getValue();
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), StringHelper.ORDINAL);
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), PlatformInfo.lineSeparator());
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ".");
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ",");
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ":");
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ";");
                    contact.setNotes(notes);
                    break;
                }

                case 133:
                case 134: {
                    contact.setHobbies(property.getValue());
                    break;
                }

                case 135: {
                    {
                        String[] values = VCardProperty.splitSemicolonValues(property.getValue());
                        if (values.length > 0) {
                            contact.setCompanyName(values[0]);
                        }

                        if (values.length > 1) {
                            contact.setDepartmentName(values[1]);
                        }
                    }
                    break;
                }

                case 136: {
                    contact.setJobTitle(property.getValue());
                    break;
                }

                case 137:
                case 138: {
                    contact.setProfession(property.getValue());
                    break;
                }

                case 139: {
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                    break;
                }

                case 140: {
                    contact.setGender(StringHelper.equalsAt(property.getValue(), ByteStrings.decode(new byte[] {}), (short) 5) ? 2 : 1);
                    break;
                }

                case 141: {
                    {
                        Url url = new Url();
                        url.setHref(property.getValue());
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 167:
                                    url.setCategory(UrlCategory.getWork());
                                    break;
                                case 168:
                                    url.setCategory(UrlCategory.getHomePage());
                                    break;
                            }
                        }

                        contact.getUrls().add(url);
                    }
                    break;
                }

                case 142: {
                    contact.setLanguage(property.getValue());
                    break;
                }

                case 143: {
                    {
                        DateTime dateTime = new DateTime();
                        DateTime[] dates = { dateTime };
                        boolean isParsed = DateTime.tryParse(property.getValue(), dates);
                        dates[0].CloneTo(dateTime);
                        if (!isParsed) {
                            dates[0] = dateTime;
                            DateTime.tryParseExact(property.getValue(), ByteStrings.decode(new byte[] {}), null, 0, dates);
                            dates[0].CloneTo(dateTime);
                        }

                        CustomerEvent customerEvent = new CustomerEvent();
                        customerEvent.setDateTime(dateTime.Clone());
                        customerEvent.setCategory(EventCategory.getBirthday());
                        contact.getEvents().add(customerEvent);
                    }
                    break;
                }

                case 144:
                case 145:
                case 146:
                case 147: {
                    {
                        DateTime dateTime = new DateTime();
                        DateTime[] dates = { dateTime };
                        boolean isParsed = DateTime.tryParse(property.getValue(), dates);
                        dates[0].CloneTo(dateTime);
                        if (!isParsed) {
                            dates[0] = dateTime;
                            DateTime.tryParseExact(property.getValue(), ByteStrings.decode(new byte[] {}), null, 0, dates);
                            dates[0].CloneTo(dateTime);
                        }

                        CustomerEvent ce = new CustomerEvent();
                        ce.setDateTime(dateTime.Clone());
                        ce.setCategory(EventCategory.getAnniversary());
                        contact.getEvents().add(ce);
                    }
                    break;
                }

                case 148:
                case 149:
                case 150:
                case 151: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 152:
                case 153:
                case 154:
                case 155: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getManager());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 156:
                case 157:
                case 158:
                case 159: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getSpouse());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 160: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getChild());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 161: {
                    {
                        if (property.getLocation() == 0) {
                            String additionalInfoValue = StringHelper.replace(property.getValue(), "\n", ByteStrings.decode(new byte[] {}));
                            additionalInfoValue = StringHelper.replace(additionalInfoValue, ByteStrings.decode(new byte[] {}), ";");
                            VCard vCardAdditionalInfo = VCardReader.load(new MemoryStream(TextEncoding.getDefault().getBytes(additionalInfoValue)), TextEncoding.getDefault());
                            if (vCardAdditionalInfo.contains("")) {
                                AssociatedPerson person = new AssociatedPerson();
                                person.setName(vCardAdditionalInfo.getByName("").getValue());
                                person.setCategory(AssociatedPersonCategory.getAssistant());
                                contact.getAssociatedPersons().add(person);
                            }

                            if (vCardAdditionalInfo.contains(ByteStrings.decode(new byte[] {}))) {
                                PhoneNumber number = new PhoneNumber();
                                number.setNumber(vCardAdditionalInfo.getByName(ByteStrings.decode(new byte[] {})).getValue());
                                number.setCategory(PhoneNumberCategory.getAssistant());
                                contact.getPhoneNumbers().add(number);
                            }
                        }
                    }
                    break;
                }

                case 162:
                case 163: {
                    {
                        InstantMessengerAddress address = new InstantMessengerAddress();
                        address.setAddress(property.getValue());
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 169:
                                    address.setCategory(InstantMessengerCategory.getImAddress1());
                                    break;
                                case 170:
                                    address.setCategory(InstantMessengerCategory.getImAddress2());
                                    break;
                                case 171:
                                    address.setCategory(InstantMessengerCategory.getImAddress3());
                                    break;
                                case 172:
                                    address.setCategory(InstantMessengerCategory.getAIM());
                                    break;
                                case 173:
                                    address.setCategory(InstantMessengerCategory.getGoogleTalk());
                                    break;
                                case 174:
                                    address.setCategory(InstantMessengerCategory.getICQ());
                                    break;
                                case 175:
                                    address.setCategory(InstantMessengerCategory.getJabber());
                                    break;
                                case 176:
                                    address.setCategory(InstantMessengerCategory.getMSN());
                                    break;
                                case 177:
                                    address.setCategory(InstantMessengerCategory.getQQ());
                                    break;
                                case 178:
                                    address.setCategory(InstantMessengerCategory.getSkype());
                                    break;
                                case 179:
                                    address.setCategory(InstantMessengerCategory.getYahoo());
                                    break;
                                default:
                                    address.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, p));
                            }
                        }

                        contact.getInstantMessengers().add(address);
                    }
                    break;
                }

                case 164: {
                    {
                        PostalAddress address = new PostalAddress();
                        String[] parts = VCardProperty.splitSemicolonValues(property.getValue());
                        if (parts.length > 0) {
                            address.setPostOfficeBox(parts[0]);
                        }

                        if (parts.length > 2) {
                            address.setStreet(parts[2]);
                        }

                        if (parts.length > 3) {
                            address.setCity(parts[3]);
                        }

                        if (parts.length > 4) {
                            address.setStateOrProvince(parts[4]);
                        }

                        if (parts.length > 5) {
                            address.setPostalCode(parts[5]);
                        }

                        if (parts.length > 6) {
                            address.setCountry(parts[6]);
                        }

                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 168:
                                    address.setCategory(PostalAddressCategory.getHome());
                                    break;
                                case 167:
                                    address.setCategory(PostalAddressCategory.getWork());
                                    break;
                                case 180:
                                    address.setPrefered(true);
                                    break;
                            }
                        }

                        contact.getPhysicalAddresses().add(address);
                    }
                    break;
                }

                case 165: {
                    {
                        EmailAddress address = new EmailAddress();
                        address.setAddress(property.getValue());
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 167:
                                    address.setCategory(EmailAddressCategory.getWork());
                                    break;
                                case 168:
                                    address.setCategory(EmailAddressCategory.getHome());
                                    break;
                                case 181:
                                    address.setCategory(EmailAddressCategory.getEmail1());
                                    break;
                                case 182:
                                    address.setCategory(EmailAddressCategory.getEmail2());
                                    break;
                                case 183:
                                    address.setCategory(EmailAddressCategory.getEmail3());
                                    break;
                                default:
                                    address.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, p));
                            }
                        }

                        contact.getEmailAddresses().add(address);
                    }
                    break;
                }

                case 166: {
                    {
                        List<String> propertyTypes = new List<String>();
                        boolean fax = false;
                        boolean home = false;
                        boolean work = false;
                        PhoneNumber number = new PhoneNumber();
                        number.setNumber(property.getValue());
                        List<String> propertyCollectionValues = VCardParameters.collectValues(property);
                        for (String typeEntry : propertyCollectionValues) {
                            String p = (typeEntry == null) ? "" : typeEntry;
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 184:
                                    fax = true;
                                    break;

                                case 168:
                                    home = true;
                                    break;

                                case 167:
                                    work = true;
                                    break;

                            }
                        }

                        propertyTypes.addRange(propertyCollectionValues);
                        for (String p : propertyTypes) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 167:
                                    if (!fax) {
                                        number.setCategory(PhoneNumberCategory.getWork());
                                    }
                                    continue;
                                case 168:
                                    if (!fax) {
                                        number.setCategory(PhoneNumberCategory.getHome());
                                    }
                                    continue;
                                case 180:
                                    number.setCategory(PhoneNumberCategory.getPrimary());
                                    continue;
                                case 184:
                                    if (home) {
                                        number.setCategory(PhoneNumberCategory.getHomeFax());
                                    }
                                    else if (work) {
                                        number.setCategory(PhoneNumberCategory.getWorkFax());
                                    }
                                    else {
                                        number.setCategory(PhoneNumberCategory.getFax());
                                    }
                                    continue;
                                case 185:
                                    number.setCategory(PhoneNumberCategory.getMobile());
                                    continue;
                                case 186:
                                    number.setCategory(PhoneNumberCategory.getCar());
                                    continue;
                                case 187:
                                    number.setCategory(PhoneNumberCategory.getIsdn());
                                    continue;
                                case 188:
                                    number.setCategory(PhoneNumberCategory.getPager());
                                    continue;
                                case 189:
                                case 190:
                                case 191:
                                case 192:
                                case 193:
                                    number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, p));
                                    continue;
                            }
                        }

                        contact.getPhoneNumbers().add(number);
                    }
                    break;
                }
            }
        }

        return contact;
    }
}
