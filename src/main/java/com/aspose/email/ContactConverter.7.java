package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactConverter {
    protected byte[] buffer = null;
    protected Iterable<ExchangeExtendedProperty> entries;
    // maps a phone number category value to the code used when exporting it
    private static final ExtensionTable categoryCodes;

    protected final Stream exportToStream(Contact contact) {
        MemoryStream outputStream = new MemoryStream();
        XmlWriter xwriter = new XmlWriter(outputStream, TextEncoding.getDefaultEncoding());
        try {
            xwriter.writeHeader(1);
            xwriter.writeBeginCard();
            xwriter.writeStartElement("", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), null, ByteStrings.decode(new byte[]{}));
            xwriter.writeAttribute(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeAttribute(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getDisplayName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getGivenName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getMiddleName());
            xwriter.writeValue("", ByteStrings.decode(new byte[]{}), contact.getSurname());
            xwriter.writeValue("", ByteStrings.decode(new byte[]{}), contact.getDisplayName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getFileAs());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNotes());
            int fileAsMappingValue;
            switch ((int) contact.getFileAsMapping())
            {
                case 14870:
                    fileAsMappingValue = 3;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAsMappingValue = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAsMappingValue = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAsMappingValue = 4;
                    break;
                case 32823:
                    fileAsMappingValue = 2;
                    break;
                default:
                    fileAsMappingValue = 0;
                    break;
            }
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), IntParser.toString(fileAsMappingValue));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getInitials());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNickname());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPrefix());
            if (contact.getPhysicalAddresses() != null)
            {
                int mailingAddress = 0;
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
                if (homeAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getStreet());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getPostOfficeBox());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getCity());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getStateOrProvince());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getPostalCode());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getCountry());
                    if (homeAddress.isMailingAddress())
                    {
                        mailingAddress = 1;
                    }
                }

                PostalAddress businessAddress = contact.getPhysicalAddresses().getWorkAddress();
                if (businessAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), businessAddress.getStreet());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), businessAddress.getPostOfficeBox());
                    xwriter.writeValue("", ByteStrings.decode(new byte[]{}), businessAddress.getCity());
                    xwriter.writeValue("", ByteStrings.decode(new byte[]{}), businessAddress.getStateOrProvince());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), businessAddress.getPostalCode());
                    xwriter.writeValue("", ByteStrings.decode(new byte[]{}), businessAddress.getCountry());
                    if (businessAddress.isMailingAddress())
                    {
                        mailingAddress = 2;
                    }
                }

                PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
                if (otherAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getStreet());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getPostOfficeBox());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getCity());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getStateOrProvince());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getPostalCode());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getCountry());
                    if (otherAddress.isMailingAddress())
                    {
                        mailingAddress = 3;
                    }
                }

                if (mailingAddress != 0)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), IntParser.toString(mailingAddress));
                }
            }

            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
            {
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }

            if (contact.getPhoneNumbers() != null)
            {
                // counts how many numbers of each category were seen so far
                Dictionary<Object, Object> phoneNumberHash = new Dictionary<Object, Object>();
                for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
                {
                    // skip phone number with empty value
                    if (StringHelper.isNullOrEmpty(phoneNumber.getNumber()))
                        continue;

                    if (phoneNumberHash.containsKey(phoneNumber.getCategory().getValue()))
                        phoneNumberHash.set_Item(phoneNumber.getCategory().getValue(), ((Integer)phoneNumberHash.get_Item(phoneNumber.getCategory().getValue())).intValue() + 1);
                    else
                        phoneNumberHash.addItem(phoneNumber.getCategory().getValue(), 0);

                    int instanceCount = ((Integer)phoneNumberHash.get_Item(phoneNumber.getCategory().getValue())).intValue();
                    int phoneNumberValue = categoryCodes.lookup(phoneNumber.getCategory().getValue());
                    switch (phoneNumberValue)
                    {
                        case 0x56:
                            switch (instanceCount)
                            {
                                case 0:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                break;
                                case 1:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                    break;
                            }
                            break;
                        case 0x57: 
                            switch(instanceCount) {
                                case 0:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                break;
                                case 1:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                break;
                            }
                        break;
                        case 0x5b: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5c: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5d: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5e: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5f: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x60:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x61:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x62: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x63: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x66:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x67:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x15d: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                    }
                }
            }

            if (contact.getEmailAddresses() != null)
            {
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "1");
                EmailAddress emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (emailAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getAddress());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (emailAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getAddress());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (emailAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getAddress());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }

            xwriter.writeValue("", ByteStrings.decode(new byte[]{}), contact.getCompanyName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getDepartmentName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfession());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getJobTitle());
            if (contact.getAssociatedPersons() != null)
            {
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }

            if (contact.getEvents() != null)
            {
                if (contact.getEvents().getBirthday() != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getBirthdayInternal().toString(ByteStrings.decode(new byte[]{})));
                }

                if (contact.getEvents().getAnniversary() != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getAnniversaryInternal().toString(ByteStrings.decode(new byte[]{})));
                }
            }

            // urls
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getUrls().getHomePage());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getUrls().getFtp());

            // Additional
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getHobbies());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getCustomerId());

            // Misc Info
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAccount());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getLanguage());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getLocation());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getGovernmentIdNumber());

            xwriter.writeEnd();
            xwriter.writeEnd();
           xwriter.writeEnd();
        }
        finally {
            if (xwriter!=null) {
             xwriter.dispose();
            }
        }

        return outputStream; 
    }

}
