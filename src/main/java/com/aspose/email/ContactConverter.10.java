/*
 * Builds MapiContact objects from three kinds of input: a parsed VCard, a sequence of PartHeader
 * entries, and a ContactRecord. The VCard path creates the name, personal, professional,
 * telephone, electronic address, physical address and event property sets, attaching each to the
 * new contact before filling it. It fills them from looked-up card properties and from type
 * parameters classified through the shared static categoryCodes table. The header path first turns
 * the entries into one MapiPropertyCollection and lets each property set read from it, while the
 * ContactRecord path creates only the sets for which the record holds data. Every path sets the
 * message class through setsIMapiMessageItemMembers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Helper class to convert objects among different formats of contact</p>
 */
class ContactConverter {
    protected int contactType;
    protected Iterable<PartHeader> entries;
    protected Contact contact;
    protected byte[] buffer = null;
    // maps lower-cased type parameter values to the codes used in the switches below
    private static final ExtensionTable categoryCodes;

    /**
     * <p>Converts a VCard to MapiContact</p>
     */
    private MapiContact fromVCard(VCard vCard) {
        // The result is built step by step, and each property set is attached to mContact right
        // after it is created. This lets later steps, such as the nested card block near the end,
        // reach a set again through the contact's getters instead of a local variable.
        MapiContact mContact = new MapiContact();
        //set name and tittle
        MapiContactNamePropertySet nameinfo = new MapiContactNamePropertySet();
        mContact.setNameInfo(nameinfo);
        // The checked property's value is split on semicolons, and the parts fill surname, given
        // name, middle name, display name prefix and generation in that order. The nesting stops
        // at the first missing part: a value that splits into three parts sets surname, given name
        // and middle name and leaves prefix and generation untouched.
        if (vCard.contains("")) {
            VCardProperty nProperty = vCard.getByName("");
            String[] parts = VCardProperty.splitSemicolonValues(nProperty.getValue());
            if (parts.length > 0) {
                nameinfo.setSurname(parts[0]);
                if (parts.length > 1) {
                    nameinfo.setGivenName(parts[1]);
                    if (parts.length > 2) {
                        nameinfo.setMiddleName(parts[2]);
                        if (parts.length > 3) {
                            nameinfo.setDisplayNamePrefix(parts[3]);
                            if (parts.length > 4) {
                                nameinfo.setGeneration(parts[4]);
                            }
                        }
                    }
                }
            }
        }
        //set personal 
        MapiContactPersonalInfoPropertySet personalinfo = new MapiContactPersonalInfoPropertySet();
        mContact.setPersonalInfo(personalinfo);
        // Several checks below feed the same setter. Each assignment replaces the previous one, so
        // when more than one of the looked-up properties exists, the last matching check decides
        // the stored value.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setHobbies(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setHobbies(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        // The four checks that follow all write the spouse name, so the last property present
        // among them wins.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        // The note text goes through six replacements in a fixed order: one removal, one to the
        // platform line separator from PlatformInfo, and four to a period, comma, colon and
        // semicolon. Each replacement works on the output of the previous one, so reordering them
        // can change the result.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            String val = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), PlatformInfo.getNewLine());
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ".");
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ",");
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ":");
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ";");

            personalinfo.setNotes(val);
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setInstantMessagingAddress(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setInstantMessagingAddress(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        // Gender is set to 2 when the value starts with the checked prefix under
        // StringHelper.startsWith comparison mode 5. Any other value sets 1; gender is left unset
        // only when the property is absent.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardProperty gro = vCard.getByName(EncodedStrings.decode(new byte[]{}));
            if (StringHelper.startsWith(gro.getValue(), EncodedStrings.decode(new byte[]{}), (short) 5)) {
                personalinfo.setGender(2);
            } else {
                personalinfo.setGender(1);
            }
        }
        {
            // Each entry in urls is classified by its type parameters. Code 168 sets the personal
            // flag and 167 the work flag, and an entry carrying both is written to both home
            // pages.
            VCardProperty[] urls = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (urls != null) {
                for (VCardProperty url : urls) {
                    // Entries whose values list is null are skipped entirely and affect neither
                    // home page.
                    if (url.getValues() != null) {
                        boolean isWork = false;
                        boolean isPersonal = false;
                        List<String> categories = VCardParameters.collectValues(url);
                        for (String category : categories) {
                            // Parameter values are lower-cased before the table lookup, matching
                            // the lower-cased keys of categoryCodes. Values that map to no handled
                            // code leave both flags unchanged.
                            switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                                case 168: {
                                    isPersonal = true;
                                    break;
                                }
                                case 167: {
                                    isWork = true;
                                    break;
                                }
                            }
                        }
                        if (isPersonal) {
                            personalinfo.setPersonalHomePage(url.getValue());
                        }
                        if (isWork) {
                            personalinfo.setBusinessHomePage(url.getValue());
                        }
                        // An entry with neither flag fills the business home page first and, once
                        // that is non-empty, goes to the personal home page. For example, untyped
                        // entries A then B give business A and personal B, and a third untyped
                        // entry C overwrites personal with C.
                        if (!isWork && !isPersonal) {
                            if (StringHelper.isNullOrEmpty(personalinfo.getBusinessHomePage())) {
                                personalinfo.setBusinessHomePage(url.getValue());
                            } else {
                                personalinfo.setPersonalHomePage(url.getValue());
                            }
                        }
                    }
                }
            }
        }
        //business
        //profession 
        MapiContactProfessionalPropertySet professionalinfo = new MapiContactProfessionalPropertySet();
        mContact.setProfessionalInfo(professionalinfo);
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setTitle(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        // The value is split on semicolons: the first part becomes the company name, the second
        // the department name, and any further parts are ignored.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardProperty porg = vCard.getByName(EncodedStrings.decode(new byte[]{}));
            String[] part = VCardProperty.splitSemicolonValues(porg.getValue());
            if (part.length > 0) {
                professionalinfo.setCompanyName(part[0]);
                if (part.length > 1) {
                    professionalinfo.setDepartmentName(part[1]);
                }
            }
        }
        // The manager, assistant and profession checks follow the same pattern as above. Each
        // group calls one setter several times, leaving the value of the last property present.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setProfession(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setProfession(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }

        //telephon
        MapiContactTelephonePropertySet phoneinfo = new MapiContactTelephonePropertySet();
        mContact.setTelephones(phoneinfo);
        {
            // Each telephone entry is first checked for one excluded parameter value and skipped
            // if it carries it. Otherwise every one of its parameters is looked up, so a single
            // entry with several parameters can fill several fields.
            VCardProperty[] tels = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (tels != null) {
                for (VCardProperty tel : tels) {
                    List<String> categories = VCardParameters.collectValues(tel);
                    if (categories.containsItem(EncodedStrings.decode(new byte[]{}))) {
                        continue;
                    }
                    for (String category : categories) {
                        switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                            case 180: {
                                phoneinfo.setPrimaryTelephoneNumber(tel.getValue());
                                break;
                            }
                            // Work numbers fill the business slot while it is empty and the second
                            // business slot afterwards. A third work number therefore overwrites
                            // the second business number; home numbers at code 168 follow the same
                            // rule.
                            case 167: {
                                if (StringHelper.isNullOrEmpty(phoneinfo.getBusinessTelephoneNumber())) {
                                    phoneinfo.setBusinessTelephoneNumber(tel.getValue());
                                    break;
                                }
                                phoneinfo.setBusiness2TelephoneNumber(tel.getValue());
                                break;
                            }
                            case 168: {
                                if (StringHelper.isNullOrEmpty(phoneinfo.getHomeTelephoneNumber())) {
                                    phoneinfo.setHomeTelephoneNumber(tel.getValue());
                                    break;
                                }
                                phoneinfo.setHome2TelephoneNumber(tel.getValue());
                                break;
                            }
                            case 187: {
                                phoneinfo.setIsdnNumber(tel.getValue());
                                break;
                            }
                            case 188: {
                                phoneinfo.setPagerTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 186: {
                                phoneinfo.setCarTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 185: {
                                phoneinfo.setMobileTelephoneNumber(tel.getValue());
                                break;
                            }
                            // Five different codes all map to the other telephone number, so the
                            // last such entry processed wins.
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193: {
                                phoneinfo.setOtherTelephoneNumber(tel.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        {
            // A second group of entries handles codes 352 to 357 with the same kind of skip check
            // before classification. Each code fills one dedicated telephone field, and later
            // entries overwrite earlier ones.
            VCardProperty[] vtels = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (vtels != null) {
                for (VCardProperty tel : vtels) {
                    List<String> categories = VCardParameters.collectValues(tel);
                    if (categories.containsItem(EncodedStrings.decode(new byte[]{}))) {
                        continue;
                    }
                    for (String category : categories) {
                        switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                            case 352: {
                                phoneinfo.setAssistantTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 353: {
                                phoneinfo.setRadioTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 356: {
                                phoneinfo.setTtyTddPhoneNumber(tel.getValue());
                                break;
                            }
                            case 355: {
                                phoneinfo.setCompanyMainTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 354: {
                                phoneinfo.setCallbackTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 357: {
                                phoneinfo.setTelexNumber(tel.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // These direct property checks run after both loops, so when their property exists it
        // replaces the callback, radio, telex or TTY/TDD number the loops stored.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setCallbackTelephoneNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setRadioTelephoneNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setTelexNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setTtyTddPhoneNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }

        //E-mail      
        MapiContactElectronicAddressPropertySet emailinfo = new MapiContactElectronicAddressPropertySet();
        mContact.setElectronicAddresses(emailinfo);
        {
            // Only the first three entries are used, mapped in order to Email1, Email2 and Email3;
            // a fourth or later entry is dropped. Each slot receives a fresh
            // MapiContactElectronicAddress holding just the address value.
            VCardProperty[] emails = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (emails.length > 0) {
                emailinfo.setEmail1(new MapiContactElectronicAddress());
                emailinfo.getEmail1().setEmailAddress(emails[0].getValue());

                if (emails.length > 1) {
                    emailinfo.setEmail2(new MapiContactElectronicAddress());
                    emailinfo.getEmail2().setEmailAddress(emails[1].getValue());

                    if (emails.length > 2) {
                        emailinfo.setEmail3(new MapiContactElectronicAddress());
                        emailinfo.getEmail3().setEmailAddress(emails[2].getValue());
                    }
                }
            }
        }

        {
            // Only entries whose parameters include the checked value are treated as faxes. A new
            // address object holding the number is built for each parameter. Codes 180, 167 and
            // 168 place it as primary, business or home fax, and for any other parameter the
            // object is discarded.
            VCardProperty[] faxs = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (faxs != null) {
                for (VCardProperty fax : faxs) {
                    List<String> categories = VCardParameters.collectValues(fax);
                    if (categories.containsItem(EncodedStrings.decode(new byte[]{}))) {
                        for (String category : categories) {
                            MapiContactElectronicAddress faxinfo = new MapiContactElectronicAddress();
                            faxinfo.setFaxNumber(fax.getValue());
                            switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                                case 180: {
                                    emailinfo.setPrimaryFax(faxinfo);
                                    break;
                                }
                                case 167: {
                                    emailinfo.setBusinessFax(faxinfo);
                                    break;
                                }
                                case 168: {
                                    emailinfo.setHomeFax(faxinfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // All three address slots start with empty address objects. The mailing-address step below
        // then has an object to mark even when no address of that kind was read from the card.
        MapiContactPhysicalAddressPropertySet physicalinfo = new MapiContactPhysicalAddressPropertySet();
        mContact.setPhysicalAddresses(physicalinfo);
        physicalinfo.setWorkAddress(new MapiContactPhysicalAddress());
        physicalinfo.setHomeAddress(new MapiContactPhysicalAddress());
        physicalinfo.setOtherAddress(new MapiContactPhysicalAddress());
        {
            VCardProperty[] addresses = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (addresses != null) {
                // Each address is parsed from the property value, and code 180 marks it as a
                // mailing address. Codes 167 and 168 route it to work and home, and an entry with
                // both lands in both slots as the same object. An entry with neither replaces the
                // other address, so the last untyped entry wins.
                for (VCardProperty adr : addresses) {
                    boolean isPrimary = false;
                    boolean isWork = false;
                    boolean isPersonal = false;
                    List<String> categories = VCardParameters.collectValues(adr);
                    for (String category : categories) {
                        switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                            case 180: {
                                isPrimary = true;
                                break;
                            }
                            case 167: {
                                isWork = true;
                                break;
                            }
                            case 168: {
                                isPersonal = true;
                                break;
                            }
                        }
                    }
                    MapiContactPhysicalAddress addressinfo = MapiContactPhysicalAddress.parse(adr.getValue());
                    addressinfo.setMailingAddress(isPrimary);
                    if (isWork) {
                        physicalinfo.setWorkAddress(addressinfo);
                    }
                    if (isPersonal) {
                        physicalinfo.setHomeAddress(addressinfo);
                    }
                    if (!isWork && !isPersonal) {
                        physicalinfo.setOtherAddress(addressinfo);
                    }
                }
            }
        }

        // A numeric property can then choose the mailing address by slot: 1 home, 2 work, 3 other.
        // Any other number, or text that does not parse as an integer, changes nothing. Because
        // this runs after the address loop, it adds a mailing flag on top of any set from type
        // parameters.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            int[] parsed = { 0 };
            boolean bf = IntParser.tryParse(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue(), parsed);
            int t = parsed[0];
            if (bf) {
                switch (t) {
                    case 1: {
                        physicalinfo.getHomeAddress().setMailingAddress(true);
                        break;
                    }
                    case 2: {
                        physicalinfo.getWorkAddress().setMailingAddress(true);
                        break;
                    }
                    case 3: {
                        physicalinfo.getOtherAddress().setMailingAddress(true);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        MapiContactEventPropertySet eventinfo = new MapiContactEventPropertySet();
        mContact.setEvents(eventinfo);
        // dt serves as scratch space for every date parse below. Each attempt passes it through
        // the one-element array t1 as an out parameter and copies the result back into dt with
        // CloneTo.
        DateTime dt = new DateTime();
        //Date
        DateTime[] t1 = { dt };
        // The && short-circuits, so tryParseDate runs only when the property exists. Otherwise
        // btime is false and t1 still holds the untouched dt.
        boolean btime = vCard.contains(EncodedStrings.decode(new byte[]{}))
                && vCard.getByName(EncodedStrings.decode(new byte[]{})).tryParseDate(t1);
        t1[0].CloneTo(dt);
        if (btime) {
            eventinfo.setBirthdayTime(dt.Clone());
        }

        // Up to four properties may supply the anniversary text, and the last one present wins. A
        // null or empty result skips parsing, leaving the anniversary unset.
        String str = StringHelper.EMPTY;
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        // The text is tried with the general DateTime.tryParse first and, only if that fails, with
        // tryParseExact using a fixed format string. If both fail, no anniversary is set.
        if (!(StringHelper.isNullOrEmpty(str))) {
            t1[0] = dt;
            btime = DateTime.tryParse(str, t1);
            t1[0].CloneTo(dt);
            if (btime) {
                eventinfo.setAnniversaryTime(dt.Clone());
            } else {
                t1[0] = dt;
                btime = DateTime.tryParseExact(str, EncodedStrings.decode(new byte[]{}), null, 0, t1);
                t1[0].CloneTo(dt);
                if (btime) {
                    eventinfo.setAnniversaryTime(dt.Clone());
                }
            }
        }

        // The photo is taken only when getValueLocation returns 0; for any other location no photo
        // is set.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardPhoto photo = new VCardPhoto(vCard.getByName(EncodedStrings.decode(new byte[]{})));
            if (photo.getValueLocation() == 0) {
                byte[] array = TypeCast.cast(Array.boxing(photo.getData()).deepClone(), byte[].class);
                // When mapCode cannot map the declared photo type it returns -1, and the format is
                // then detected from the image bytes by ImageFormatDetector.
                int imageFormat = this.mapCode(photo.getPhotoType());
                if (imageFormat == -1) {
                    imageFormat = ImageFormatDetector.detect(array);
                }
                mContact.setPhoto(new MapiContactPhoto(array, imageFormat));

            }

        }
        // A further property can carry a nested card as text. When its location is 0, newlines and
        // one more sequence are rewritten, and the text is encoded with the default encoding and
        // loaded as a separate VCard through VCardReader. The memory stream is disposed in the
        // finally block even when loading throws.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardProperty pos = vCard.getByName(EncodedStrings.decode(new byte[]{}));
            if (pos.getLocation() == 0) {
                String posText = StringHelper.replace(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue(), "\n", EncodedStrings.decode(new byte[]{}));
                posText = StringHelper.replace(posText, EncodedStrings.decode(new byte[]{}), ";");
                MemoryStream stream = new MemoryStream(TextEncoding.getDefault().getBytes(posText));
                VCard vo = null;
                try {
                    vo = VCardReader.load(stream, TextEncoding.getDefault());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                // Values found in the nested card overwrite the assistant name and assistant
                // telephone number that were stored earlier in this method.
                if (vo.contains("")) {
                    mContact.getProfessionalInfo().setAssistant(vo.getByName("").getValue());
                }
                if (vo.contains(EncodedStrings.decode(new byte[]{}))) {
                    mContact.getTelephones().setAssistantTelephoneNumber(vo.getByName(EncodedStrings.decode(new byte[]{})).getValue());
                }
            }
        }

        // The notes and display name are read back from the filled sets, so the message members
        // receive the note text after the replacements above.
        mContact.setsIMapiMessageItemMembers(MapiContact.messageClass, mContact.getPersonalInfo().getNotes(), mContact.getNameInfo().getDisplayName());
        return mContact;
    }

    /**
     * <p>Converts a collection of properties to MapiContact</p>
     */
    private  MapiContact fromPropertyCollection(Iterable<PartHeader> props) {
        // Every property set is constructed from the same MapiPropertyCollection, which
        // toPropertyCollection builds from the given headers. Each set reads its own values from
        // that shared collection.
        MapiPropertyCollection mapiProp = this.toPropertyCollection(props);
        MapiContact mContact = new MapiContact();
        mContact.setNameInfo(new MapiContactNamePropertySet(mapiProp));
        mContact.setTelephones(new MapiContactTelephonePropertySet(mapiProp));

        mContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProp));
        mContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProp));
        mContact.setEvents(new MapiContactEventPropertySet(mapiProp));
        mContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProp));
        // The message class is set with empty notes and display name before the subject and body
        // values are copied from the collection.
        mContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY); //Replace, update the message class

        // Each of the three tags is copied only when it is present in the collection, and its
        // value is read as a string.
        if (mapiProp.get_Item(3604510L) != null) {
            mContact.setSubject(mapiProp.get_Item(3604510L).getString());
        }
        if (mapiProp.get_Item(268435486L) != null) {
            mContact.setBody(mapiProp.get_Item(268435486L).getString());
        }
        if (mapiProp.containsKey(1728512030L)) {
            mContact.setPlainBody(mapiProp.get_Item(1728512030L).getString());
        }

        return mContact;
    }

    /**
     * <p>Converts a ContactRecord to MapiContact.</p>
     */
    private MapiContact fromContactRecord(ContactRecord contact) {
        MapiContact mContact = new MapiContact();

        // The name set is always created from the first and last name with an empty second
        // argument. Display name and nickname are then copied as they are, including null values.
        mContact.setNameInfo(new MapiContactNamePropertySet(contact.getFirstName(), StringHelper.EMPTY, contact.getLastName()));
        mContact.getNameInfo().setDisplayName(contact.getDisplayName());

        mContact.getNameInfo().setNickname(contact.getNickname());

        // The telephone, professional and electronic address sets are created only when the record
        // has a non-empty value for them. Otherwise this method leaves them unassigned on the new
        // contact.
        if (!StringHelper.isNullOrEmpty(contact.getBusinessPhone())) {
            mContact.setTelephones(new MapiContactTelephonePropertySet());
            mContact.getTelephones().setBusinessTelephoneNumber(contact.getBusinessPhone());
        }

        // The professional set is created when any one of title, company, department or office
        // location is non-empty. All four are passed to the constructor together, and its last
        // three arguments are null.
        if (!StringHelper.isNullOrEmpty(contact.getTitle()) || !StringHelper.isNullOrEmpty(contact.getCompanyName()) || !StringHelper.isNullOrEmpty(contact.getDepartmentName()) || !StringHelper.isNullOrEmpty(contact.getOfficeLocation())) {
            mContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(contact.getTitle(), contact.getCompanyName(), contact.getDepartmentName(), contact.getOfficeLocation(), null, null, null));
        }
        if (!StringHelper.isNullOrEmpty(contact.getEmailAddress())) {
            mContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(contact.getEmailAddress()));
        }

        mContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY); //Replace, update the message class       
        return mContact;
    }
}
