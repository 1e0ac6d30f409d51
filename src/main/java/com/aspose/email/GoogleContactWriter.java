/*
 * Turns one Contact into a UTF-8 byte array of tagged text entries for a Google contact. toBytes
 * writes a header, then calls the write methods in a fixed order, then a closing line. Each write
 * method reads the Contact held in m_contact and appends its entries to the one TextBuilder passed
 * in, so the call order in toBytes decides the order of sections in the output. Category values
 * are mapped to relation-type constants from RelatedTypes, and the static categoryIndex table
 * turns URL and event categories into switch indices. Names, organization, postal addresses and
 * phone numbers skip empty fields, while notes are always written.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

/**
 * Holds one Contact and writes its fields out through formatted appends; it keeps no state of its
 * own beyond that Contact, so toBytes can be called more than once and reads the Contact's current
 * values each time.
 */
class GoogleContactWriter {
    /**
     * Stores the caller's reference rather than a snapshot, so later changes to the Contact show
     * up in later calls to toBytes.
     */
    public GoogleContactWriter(Contact contact) {
        m_contact = contact;
    }

    /**
     * Writes a name block only when at least one of six name parts has text, so a contact without
     * names adds nothing here.
     */
    void writeNames(TextBuilder builder) {
        // The six checks match the six optional entries below, so the opening and closing NAME
        // tags are never written with nothing between them.
        if (!StringHelper.isNullOrEmpty(m_contact.getPrefix()) || !StringHelper.isNullOrEmpty(m_contact.getGivenName()) || !StringHelper.isNullOrEmpty(m_contact.getSurname())
                || !StringHelper.isNullOrEmpty(m_contact.getMiddleName()) || !StringHelper.isNullOrEmpty(m_contact.getDisplayName()) || !StringHelper.isNullOrEmpty(m_contact.getSuffix())) {
            // Opens the NAME section; the matching close is written with the same tag after all
            // present parts. Example: only a given name of "Ann" gives the opening tag, one
            // GIVEN_NAME entry holding "Ann", and the closing tag.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.NAME});
            if (!StringHelper.isNullOrEmpty(m_contact.getPrefix())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.PREFIX, m_contact.getPrefix()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getGivenName())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.GIVEN_NAME, m_contact.getGivenName()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getSurname())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.SURNAME, m_contact.getSurname()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getMiddleName())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.MIDDLE_NAME, m_contact.getMiddleName()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getDisplayName())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.DISPLAY_NAME, m_contact.getDisplayName()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getSuffix())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.SUFFIX, m_contact.getSuffix()});
            }
            // Closes the section with the same NAME tag that opened it. Any part added to the
            // outer condition must also get an entry between the opening and this close.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.NAME});
        }
    }

    /**
     * Writes one organization block when any of job title, department, company or profession is
     * present, and nothing otherwise.
     */
    void writeOrganization(TextBuilder builder) {
        if (!StringHelper.isNullOrEmpty(m_contact.getJobTitle()) || !StringHelper.isNullOrEmpty(m_contact.getDepartmentName()) || !StringHelper.isNullOrEmpty(m_contact.getCompanyName())
                || !StringHelper.isNullOrEmpty(m_contact.getProfession())) {
            // The opening entry always carries RelatedTypes.GD.OTHER as its relation; the
            // contact's own categories play no part in choosing it.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.ORGANIZATION, RelatedTypes.GD.OTHER});
            if (!StringHelper.isNullOrEmpty(m_contact.getJobTitle())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.JOB_TITLE, m_contact.getJobTitle()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getDepartmentName())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.DEPARTMENT, m_contact.getDepartmentName()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getCompanyName())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.COMPANY, m_contact.getCompanyName()});
            }
            if (!StringHelper.isNullOrEmpty(m_contact.getProfession())) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.PROFESSION, m_contact.getProfession()});
            }
            // Closes the ORGANIZATION section opened above, so the block stays balanced whichever
            // of the four fields were written.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.ORGANIZATION});
        }
    }

    /**
     * Writes the notes entry every time, even when the notes are empty, and then writes the Google
     * id only when it has text. It calls getId().getGoogleId() directly, so the Contact must
     * return a non-null id object.
     */
    void writeNotes(TextBuilder builder) {
        ArgumentChecks.write(builder, "");
        // The notes text goes through ByteConverter.convert before being placed in the NOTES
        // entry, not as the raw string.
        builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.NOTES,
                ByteConverter.convert(m_contact.getNotes())});
        // A contact with no Google id gets only the notes entry from this method.
        if (!StringHelper.isNullOrEmpty(m_contact.getId().getGoogleId())) {
            // The Google id is passed through StringHelper.replace before it is formatted, so it
            // is not written exactly as stored.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{"",
            		StringHelper.replace(m_contact.getId().getGoogleId(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))});
        }
    }

    /**
     * Writes one entry for every email address, with no check for an empty address. The relation
     * is WORK or HOME when the category matches, and OTHER in every other case.
     */
    void writeEmailAddresses(TextBuilder builder) {
        for (EmailAddress m_addr : m_contact.getEmailAddresses()) {
            // OTHER is the fallback, so any category other than work or home, including a custom
            // one, is written as OTHER.
            String relType = RelatedTypes.GD.OTHER;
            if (EmailAddressCategory.op_Equality(m_addr.getCategory(), EmailAddressCategory.getWork())) {
                relType = RelatedTypes.GD.WORK;
            } else if (EmailAddressCategory.op_Equality(m_addr.getCategory(), EmailAddressCategory.getHome())) {
                relType = RelatedTypes.GD.HOME;
            }
            // The label argument is always empty here; it fills its place in the format arguments.
            String label = "";
            // The display-name fragment is built only when the address has a display name, pairing
            // ContactPropertyKeys.DISPLAY_NAME with the name; otherwise an empty string fills its
            // place in the entry.
            String displayName = StringHelper.isNullOrEmpty(m_addr.getDisplayName()) ? "" : StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ContactPropertyKeys.DISPLAY_NAME, m_addr.getDisplayName()});
            // Four arguments in order: relation type, empty label, the address itself and the
            // optional display-name fragment.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), relType, label, m_addr.getAddress(),
                    displayName);
        }
    }

    /**
     * Writes each physical address that has at least one of seven text fields; addresses with none
     * of them are dropped completely.
     */
    void writePostalAddresses(TextBuilder builder) {
        for (PostalAddress address : m_contact.getPhysicalAddresses()) {
            // each address is built separately and only written when it has content
            TextBuilder sb = new TextBuilder();
        	String relType = RelatedTypes.GD.OTHER;
            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork())) {
                relType = RelatedTypes.GD.WORK;
            } else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome())) {
                relType = RelatedTypes.GD.HOME;
            }
            // The opening entry takes the tag, the relation type chosen above and an empty string.
            // It does not count as content, so the category alone never makes an address count as
            // non-empty.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), GoogleContactTags.POSTAL_ADDRESS, relType, "");
            // Starts false and turns true as soon as any one field is appended. Example: an
            // address with only a city of "Paris" ends with notEmpty true and is written; an
            // address with all seven fields empty is built and then dropped.
            boolean notEmpty = false;
            if (!StringHelper.isNullOrEmpty(address.getAddress())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.ADDRESS, address.getAddress()});
                notEmpty = true;
            }
            if (!StringHelper.isNullOrEmpty(address.getStreet())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.STREET, address.getStreet()});
                notEmpty = true;
            }
            if (!StringHelper.isNullOrEmpty(address.getPostOfficeBox())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.PO_BOX, address.getPostOfficeBox()});
                notEmpty = true;
            }
            if (!StringHelper.isNullOrEmpty(address.getCity())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.CITY, address.getCity()});
                notEmpty = true;
            }
            if (!StringHelper.isNullOrEmpty(address.getStateOrProvince())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.STATE, address.getStateOrProvince()});
                notEmpty = true;
            }
            if (!StringHelper.isNullOrEmpty(address.getPostalCode())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.POSTAL_CODE, address.getPostalCode()});
                notEmpty = true;
            }
            if (!StringHelper.isNullOrEmpty(address.getCountry())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.COUNTRY, address.getCountry()});
                notEmpty = true;
            }
            // The close is always added to the local builder, so whenever the block is copied into
            // the shared builder it is complete.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{GoogleContactTags.POSTAL_ADDRESS});
            // Only here does anything reach the caller's builder; a discarded sb leaves the output
            // unchanged.
            if (notEmpty) {
                builder.append(sb.toString());
            }
        }
    }

    /**
     * Maps each phone category to a Google relation type, then writes one entry per phone that has
     * both a relation type and a number.
     */
    void writePhoneNumbers(TextBuilder builder) {
        for (PhoneNumber phone : m_contact.getPhoneNumbers()) {
            // OTHER is the fallback for any category not matched below. Fax without home or work
            // becomes OTHER_FAX, not OTHER.
            String phoneType = RelatedTypes.GD.OTHER;
            if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getFax())) {
                phoneType = RelatedTypes.GD.OTHER_FAX;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWorkFax())) {
                phoneType = RelatedTypes.GD.WORK_FAX;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHomeFax())) {
                phoneType = RelatedTypes.GD.HOME_FAX;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getAssistant())) {
                phoneType = RelatedTypes.GD.ASSISTANT;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCallback())) {
                phoneType = RelatedTypes.GD.CALLBACK;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCar())) {
                phoneType = RelatedTypes.GD.CAR;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCompany())) {
                phoneType = RelatedTypes.GD.COMPANY_MAIN;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCustom())) {
                // A custom number becomes MAIN only when it is marked preferred, and OTHER
                // otherwise. This is the only branch that reads a field other than the category.
                phoneType = phone.getPrefered() ? RelatedTypes.GD.MAIN : RelatedTypes.GD.OTHER;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHome())) {
                phoneType = RelatedTypes.GD.HOME;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getIsdn())) {
                phoneType = RelatedTypes.GD.ISDN;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getMobile())) {
                phoneType = RelatedTypes.GD.MOBILE;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getPager())) {
                phoneType = RelatedTypes.GD.PAGER;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getRadio())) {
                // Radio has no relation of its own here and is written as OTHER, the same as the
                // fallback.
                phoneType = RelatedTypes.GD.OTHER;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTelex())) {
                phoneType = RelatedTypes.GD.TELEX;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                phoneType = RelatedTypes.GD.TTY_TDD;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWork())) {
                phoneType = RelatedTypes.GD.WORK;
            }
            String label = "";
            // Skips the phone if the chosen constant is empty. Each branch assigns a RelatedTypes
            // constant, so this depends only on those values.
            if (StringHelper.isNullOrEmpty(phoneType)) {
                continue;
            }
            // A phone with no number is left out entirely, whatever its category.
            if (StringHelper.isNullOrEmpty(phone.getNumber())) {
                continue;
            }
            // Arguments in order: tag, relation type, empty label and the number.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), GoogleContactTags.PHONE_NUMBER, phoneType, label,
                    phone.getNumber());
        }
    }

    /**
     * Writes one URL entry for each URL. The category value is looked up in categoryIndex and the
     * resulting position picks the relation; any position without a case keeps OTHER.
     */
    void writeUrls(TextBuilder builder) {
        for (Url url : m_contact.getUrls()) {
            // Default relation, kept whenever the lookup yields an index that no case handles.
            String relType = RelatedTypes.GContact.OTHER;
            // Each case number is a position in categoryIndex, so reordering that table's entries
            // changes which relation every URL gets.
            switch (categoryIndex.indexOf(url.getCategory().getValue())) {
                case 0:
                    relType = RelatedTypes.GContact.BLOG;
                    break;
                case 1:
                    // Index 1 maps to OTHER explicitly, the same result as the default branch.
                    relType = RelatedTypes.GContact.OTHER;
                    break;
                case 2:
                    relType = RelatedTypes.GContact.FTP;
                    break;
                case 3:
                    relType = RelatedTypes.GContact.HOME;
                    break;
                case 4:
                    relType = RelatedTypes.GContact.WORK;
                    break;
                case 5:
                    relType = RelatedTypes.GContact.HOME_PAGE;
                    break;
                case 6:
                    relType = RelatedTypes.GContact.PROFILE;
                    break;
                default:
                    break;
            }
            // The href is written as it is, with no check for an empty or null value.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), GoogleContactTags.URL, relType, url.getHref());
        }
    }

    /**
     * Writes only the events whose category sits at position 1, 7 or 8 of categoryIndex; events in
     * any other category are skipped.
     */
    void writeEvents(TextBuilder builder) {
        for (CustomerEvent ev : m_contact.getEvents()) {
            // Uses the same categoryIndex table as writeUrls, so its positions serve both methods
            // and a change to the table affects both.
            switch (categoryIndex.indexOf(ev.getCategory().getValue())) {
                // Positions 1 and 7 both write a plain EVENT entry with the event's date and time.
                case 1:
                    builder.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{GoogleContactTags.EVENT, ev.getDateTime().Clone()});
                    break;
                case 7:
                    builder.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{GoogleContactTags.EVENT, ev.getDateTime().Clone()});
                    break;
                // Position 8 is the only one written under the BIRTHDAY tag instead of EVENT.
                case 8:
                    builder.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{GoogleContactTags.BIRTHDAY, ev.getDateTime().Clone()});
                    break;
                // Any other index writes nothing for this event.
                default:
                    break;
            }
        }
    }

    /**
     * Writes one instant-messenger entry for each address. For eight known categories the relation
     * text is built by joining a decoded prefix, the protocol name and a closing quote and space.
     */
    void writeInstantMessengers(TextBuilder builder) {
        for (InstantMessengerAddress addr : m_contact.getInstantMessengers()) {
        	// Stays empty for a category outside the eight matched below, and the entry is still
        	// appended with that empty relation.
        	String relType = "";
            if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getAIM())) {
                // Each branch builds the same three-part string and differs only in the
                // ImProtocolNames constant in the middle.
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), 
                		ImProtocolNames.AIM, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.GOOGLE_TALK, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getICQ())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.ICQ, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getJabber())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.JABBER, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getMSN())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.MSN, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getQQ())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.QQ, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getSkype())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.SKYPE, "\' "});
            } else if (InstantMessengerCategory.op_Equality(addr.getCategory(), InstantMessengerCategory.getYahoo())) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		ImProtocolNames.YAHOO, "\' "});
            }
            // Arguments in order: tag, the protocol fragment (possibly empty) and the address.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), GoogleContactTags.INSTANT_MESSENGER, relType,
                    addr.getAddress());
        }
    }

    /**
     * Writes one relation entry for each associated person, mapping fourteen known categories to
     * GContact relation types.
     */
    void writeAssociatedPersons(TextBuilder builder) {
        for (AssociatedPerson person : m_contact.getAssociatedPersons()) {
            String relType = null;
            if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant())) {
                relType = RelatedTypes.GContact.ASSISTANT;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother())) {
                relType = RelatedTypes.GContact.BROTHER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild())) {
                relType = RelatedTypes.GContact.CHILD;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
                relType = RelatedTypes.GContact.DOMESTIC_PARTNER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather())) {
                relType = RelatedTypes.GContact.FATHER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend())) {
                relType = RelatedTypes.GContact.FRIEND;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager())) {
                relType = RelatedTypes.GContact.MANAGER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother())) {
                relType = RelatedTypes.GContact.MOTHER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent())) {
                relType = RelatedTypes.GContact.PARENT;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner())) {
                relType = RelatedTypes.GContact.PARTNER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy())) {
                relType = RelatedTypes.GContact.REFERRED_BY;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative())) {
                relType = RelatedTypes.GContact.RELATIVE;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister())) {
                relType = RelatedTypes.GContact.SISTER;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse())) {
                relType = RelatedTypes.GContact.SPOUSE;
            }
            // Only a matched relation is wrapped with the decoded prefix and the closing quote and
            // space; an unmatched one stays null.
            if (relType != null) {
                relType = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                		relType, "\' "});
            }
            // The entry is appended for every person, whether or not a relation matched, so an
            // unmatched person is written with a null relation argument.
            builder.appendFormat(StringDecoder.decode(new byte[]{}),
                    GoogleContactTags.RELATION, relType, person.getName());
        }
    }

    /**
     * Builds the whole document in one TextBuilder and returns it encoded as UTF-8. The output
     * runs header, a self-closing line, the ten sections in the order called, and a closing line.
     */
    public byte[] toBytes() {
        // Parses the Google id with IdGenerator; its data, when present, is the only source of the
        // photo string used in the header.
        IdGenerator g = IdGenerator.parse(m_contact.getId().getGoogleId());
        // The photo string is null when parsing yields null or the parsed object has no data;
        // otherwise the data goes through ByteConverter.convert.
        String photoString = (g == null || g.getData() == null) ? null
                : ByteConverter.convert(g.getData());
        TextBuilder builder = new TextBuilder();
        // The header line ends with ">". The photo fragment is formatted in only when a photo
        // string exists, and an empty string takes its place otherwise.
        builder.appendLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
        		StringDecoder.decode(new byte[]{}),
        		StringDecoder.decode(new byte[]{}),
        		StringDecoder.decode(new byte[]{}), photoString == null ? "" : 
        		StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{photoString}),
                StringDecoder.decode(new byte[]{}), ">"}));
        // A second fixed line, ending in "/>", comes before any contact fields.
        builder.appendLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
        		StringDecoder.decode(new byte[]{}),
        		StringDecoder.decode(new byte[]{}), "/>"}));
        // Each writer appends to the same builder, so this sequence fixes the order of sections in
        // the output; moving a call moves its section.
        writeNames(builder);
        writeOrganization(builder);
        writeNotes(builder);
        writeEmailAddresses(builder);
        writePostalAddresses(builder);
        writePhoneNumbers(builder);
        writeUrls(builder);
        writeEvents(builder);
        writeInstantMessengers(builder);
        writeAssociatedPersons(builder);
        // Closing line, added after every section so that it comes last in the output.
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        // The text is turned into bytes with the UTF-8 encoding from TextEncoding.
        return TextEncoding.getUtf8().getBytes(builder.toString());
    }

    /**
     * The only instance state: set once in the constructor and read by every write method and by
     * toBytes.
     */
    private final Contact m_contact;
    // maps category values to the case indices used in writeUrls and writeEvents
    private static final ExtensionTable categoryIndex = new ExtensionTable(StringDecoder.decode(new byte[]{}),
    		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
    		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
    		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
    		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
