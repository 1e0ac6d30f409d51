/*
 * Renders a VCard contact as formatted text by filling per-field templates with escaped property
 * values. format() checks the option bits, then calls the group writers in a fixed order (names,
 * personal, job, addresses, phones, emails, dates, user fields) between the header and the footer.
 * Each writer looks up its template in fieldNames by template name and, when it is missing, builds
 * one from fallbackFormat. Property kinds are told apart by the shared static keywordTable. An
 * instance only reads its fields after construction, so one formatter can format many contacts.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Formats vCard properties in human-readable form.
 */
class ContactFieldFormatter
{
    /**
     * Pattern formatted with a template name to build a template when fieldNames has no entry for
     * that name, so every field still gets a template.
     */
    private String fallbackFormat;
    /**
     * Text appended before any field output; the default constructor leaves it and footer
     * unassigned.
     */
    private String header;
    private String footer;
    /**
     * Maps template names to format patterns; every writer reads it with get_Item and treats null
     * as missing.
     */
    private final StringDictionary fieldNames;
    /**
     * Bit set choosing which groups format() writes; 0x100 overrides the lower eight group bits.
     */
    private final int options;

    /**
     * The default options value 256 is 0x100, so a default formatter writes every group with an
     * empty template dictionary, relying on fallbackFormat for each field.
     */
    ContactFieldFormatter()
    {
        this.fieldNames = new StringDictionary();
        this.fallbackFormat = ByteStrings.decode(new byte[]{ });
        this.options = 256;
    }

    /**
     * Stores the caller's dictionary itself, so later changes to it affect formatting.
     */
    ContactFieldFormatter(StringDictionary fieldNames, String fallbackFormat, String header, String footer, int options)
    {
        this.fieldNames = fieldNames;
        this.fallbackFormat = fallbackFormat;
        this.header = header;
        this.footer = footer;
        this.options = options;
    }
    
    /**
        Formats the fields of a contact using the field name templates.
        @param contact    Source VCF.
        @return String, containing the formatted contact fields.
    */
    public final String format(VCard contact)
    {
        // Fails fast on a null contact before any output is built.
        ArgumentChecks.checkNotNull(contact, ByteStrings.decode(new byte[]{ }));
        // Option bits: 0x100 writes every group, the lower bits select single groups
        boolean writeAll = (options & 0x100) == 256;
        // Each group bit is tested separately, so bits combine: options 0x21 (33) gives writeNames
        // and writeEmails true and leaves the others false, while any value with 0x100 set writes
        // everything.
        boolean writeNames = (options & 1) == 1;
        boolean writePersonal = (options & 2) == 2;
        boolean writeJob = (options & 4) == 4;
        boolean writeAddresses = (options & 8) == 8;
        boolean writePhones = (options & 0x10) == 16;
        boolean writeEmails = (options & 0x20) == 32;
        boolean writeDates = (options & 0x40) == 64;
        boolean writeUserFields = (options & 0x80) == 128;
        
        // 1024 is only the starting capacity; the builder grows as needed.
        TextBuilder html = new TextBuilder(1024);

        // Header first and footer after the groups; the group calls below run in this order
        // whatever bits are set, so the output order is fixed.
        html.append(header);
        if (writeAll || writeNames) this.writeNames(html, contact);
        if (writeAll || writePersonal) this.writePersonalInfo(html, contact);
        if (writeAll || writeJob) this.writeJobInfo(html, contact);
        if (writeAll || writeAddresses) this.writeAddresses(html, contact);
        if (writeAll || writePhones) this.writePhones(html, contact);
        if (writeAll || writeEmails) this.writeEmails(html, contact);
        if (writeAll || writeDates) this.writeDates(html, contact);
        if (writeAll || writeUserFields) this.writeUserFields(html, contact);
        html.append(footer);

        // This trailing property is appended after the footer, not inside it.
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            String resultValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
            // The replacements run in sequence, each on the result of the previous one, so a later
            // pattern sees text already rewritten; the mapped results are empty text, the platform
            // line separator and the four punctuation marks.
            resultValue = StringHelper.replace(resultValue, ByteStrings.decode(new byte[]{ }), StringHelper.empty);
            resultValue = StringHelper.replace(resultValue, ByteStrings.decode(new byte[]{ }), PlatformInfo.getLineSeparator());
            resultValue = StringHelper.replace(resultValue, ByteStrings.decode(new byte[]{ }), ".");
            resultValue = StringHelper.replace(resultValue, ByteStrings.decode(new byte[]{ }), ",");
            resultValue = StringHelper.replace(resultValue, ByteStrings.decode(new byte[]{ }), ":");
            resultValue = StringHelper.replace(resultValue, ByteStrings.decode(new byte[]{ }), ";");
            html.append(ByteStrings.decode(new byte[]{ }));
            // Escaping happens after the replacements, so any characters they introduce are
            // escaped too.
            html.append(escapeHtml(resultValue));
        }

        return html.toString();
    }

    /**
     * Writes at most one entry per matching property, choosing the slot by that property's first
     * value and writing the property's getValue() result.
     */
    private void writeUserFields(TextBuilder html, VCard contact)
    {
        for (VCardProperty userField : contact.getAllByName(ByteStrings.decode(new byte[]{ })))
        {
            // A property with no value list cannot pick a slot, so it is skipped rather than
            // failing on get_Item(0).
            if (userField.getValues() == null || userField.getValues().size() <= 0)
            {
                continue;
            }

            //it does not handle few userdefined properties (does not merge them)
            String format = null;
            // Lookup results 0 to 3 select user field slots 1 to 4; any other result leaves format
            // null and the check below skips the property.
            switch (this.keywordTable.lookup(userField.getValues().get_Item(0)))
            {
                case 0:
                    format = fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    if (format == null) format = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.USER_FIELD_1);
                    break;

                case 1:
                    format = fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    if (format == null) format = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.USER_FIELD_2);
                    break;

                case 2:
                    format = fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    if (format == null) format = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.USER_FIELD_3);
                    break;

                case 3:
                    format = fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    if (format == null) format = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.USER_FIELD_4);
                    break;
            }

            // Also skips an empty template, so an empty dictionary entry suppresses that slot.
            if (!StringHelper.isNullOrEmpty(format))
            {
                html.appendFormat(format, escapeHtml(userField.getValue()));
            }
        }
    }

    /**
     * Writes the birthday and then one anniversary date, each as a long date string and only when
     * its value parses.
     */
    private void writeDates(TextBuilder html, VCard contact)
    {
        // Birthday
        DateTime birthday = new DateTime();
        String birthdayFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        // The template is resolved before knowing whether a birthday exists, so it is unused when
        // parsing fails.
        if (birthdayFormat == null) birthdayFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.BIRTHDAY);

        {
            // The one-element array is the parser's output slot; after the call its element is
            // handed to CloneTo with birthday as the target.
            DateTime[] birthdayRef = { birthday };
            // Short-circuit evaluation means getByName is only called once contains has confirmed
            // the property, and result is false when it is absent.
            boolean result = contact.contains(ByteStrings.decode(new byte[]{ })) && contact.getByName(ByteStrings.decode(new byte[]{ })).tryParseDate(birthdayRef);
            birthdayRef[0].CloneTo(birthday);
            if (result)
            {
                html.appendFormat(birthdayFormat, birthday.toLongDateString());
            }
        }

        // Anniversary
        String anniversaryValue = StringHelper.empty;
        // The first of four candidate properties that is present supplies the anniversary text;
        // later candidates are not consulted even if the chosen value fails to parse.
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            anniversaryValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            anniversaryValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            anniversaryValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            anniversaryValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }

        DateTime anniversary = new DateTime();
        {
            DateTime[] anniversaryRef = { anniversary };
            // A free-form parse is tried first and the fixed pattern only if it fails; an empty or
            // null value skips both.
            boolean result = !StringHelper.isNullOrEmpty(anniversaryValue)
                    && (DateTime.tryParse(anniversaryValue, anniversaryRef)
                        || DateTime.tryParseExact(anniversaryValue, ByteStrings.decode(new byte[]{ }), null, 0, anniversaryRef));
            anniversaryRef[0].CloneTo(anniversary);
            if (result)
            {
                String anniversaryFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
                if (anniversaryFormat == null)
                {
                    anniversaryFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.ANNIVERSARY);
                }
                html.appendFormat(anniversaryFormat, anniversary.toLongDateString());
            }
        }
    }

    /**
     * Only the first three email properties are written, to EMAIL, EMAIL_2 and EMAIL_3 in property
     * order; with four, the fourth is dropped.
     */
    private void writeEmails(TextBuilder html, VCard contact)
    {
        // Emails
        VCardProperty[] emails = contact.getAllByName(ByteStrings.decode(new byte[]{ }));
        if (emails.length > 0)
        {
            String emailFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL);
            if (emailFormat == null) emailFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.EMAIL);
            html.appendFormat(emailFormat, escapeHtml(emails[0].getValue()));
            if (emails.length > 1)
            {
                emailFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (emailFormat == null) emailFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.EMAIL_2);
                html.appendFormat(emailFormat, escapeHtml(emails[1].getValue()));
                if (emails.length > 2)
                {
                    emailFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (emailFormat == null) emailFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.EMAIL_3);
                    html.appendFormat(emailFormat, escapeHtml(emails[2].getValue()));
                }
            }
        }
    }

    /**
     * Writes the full name and then up to three name parts.
     */
    private void writeNames(TextBuilder html, VCard contact)
    {
        String fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.FULL_NAME);

        if (contact.contains(""))
        {
            html.appendFormat(fieldFormat, escapeHtml(contact.getByName("").getValue()));
        }

        // Last name, first name, middle name
        if (contact.contains(""))
        {
            // Parts map by position: parts[0] to LAST_NAME, parts[1] to FIRST_NAME, parts[2] to
            // MIDDLE_NAME; with two parts only last and first are written, and any part past the
            // third is ignored.
            String[] parts = VCardProperty.splitSemicolonValues(contact.getByName("").getValue());
            if (parts.length > 0)
            {
                fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.LAST_NAME);
                html.appendFormat(fieldFormat, escapeHtml(parts[0]));
                if (parts.length > 1)
                {
                    fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.FIRST_NAME);
                    html.appendFormat(fieldFormat, escapeHtml(parts[1]));
                    if (parts.length > 2)
                    {
                        fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.MIDDLE_NAME);
                        html.appendFormat(fieldFormat, escapeHtml(parts[2]));
                    }
                }
            }
        }
    }

    /**
     * Writes spouse, hobbies, gender and web pages, each only when its source data exists.
     */
    private void writePersonalInfo(TextBuilder html, VCard contact)
    {
        // Spouse or partner
        String fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.SPOUSE_PARTNER);

        String fieldValue = null;
        // The first present of four candidate properties supplies the spouse value; an empty value
        // writes nothing.
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if(contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }

        if (!StringHelper.isNullOrEmpty(fieldValue)) html.appendFormat(fieldFormat, escapeHtml(fieldValue));

        // Hobbies
        fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.HOBBIES);
        fieldValue = null;
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }

        // Checked after the first hobbies property, so when both are present this second one's
        // value is the one written.
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }

        if (!StringHelper.isNullOrEmpty(fieldValue)) html.appendFormat(fieldFormat, escapeHtml(fieldValue));

        // Gender
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.GENDER);
            if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.GENDER);
            html.appendFormat(fieldFormat, escapeHtml(contact.getByName(ByteStrings.decode(new byte[]{ })).getValue()));
        }

        // Home and business web page
        VCardProperty[] webPages = contact.getAllByName(ByteStrings.decode(new byte[]{ }));
        if (webPages != null)
        {
            for (VCardProperty webProperty : webPages)
            {
                boolean isBusinessPage = false;
                boolean isHomePage = false;

                // All parameter values of a page are scanned, lower-cased before lookup so
                // matching ignores case; result 4 marks a business page and 5 a home page.
                for (String value : VCardParameters.collectValues(webProperty))
                {
                    switch (this.keywordTable.lookup(StringHelper.toLowerInvariant(value)))
                    {
                        case 4:
                            isBusinessPage = true;
                            break;

                        case 5:
                            isHomePage = true;
                            break;
                    }
                }

                // Both flags can be set, so a page tagged as both is written twice, home first,
                // then business.
                if (isHomePage)
                {
                    fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    html.appendFormat(fieldFormat, escapeHtml(webProperty.getValue()));
                }

                if (isBusinessPage)
                {
                    fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    html.appendFormat(fieldFormat, escapeHtml(webProperty.getValue()));
                }
            }
        }
    }

    /**
     * Writes job title, company and department, and profession in that order.
     */
    private void writeJobInfo(TextBuilder html, VCard contact)
    {
        // Job title
        String fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.JOB_TITLE);
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            html.appendFormat(fieldFormat, escapeHtml(contact.getByName(ByteStrings.decode(new byte[]{ })).getValue()));
        }

        // Company and department
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            // parts[0] goes to COMPANY and parts[1] to DEPARTMENT; parts beyond the second are not
            // written.
            String[] parts = VCardProperty.splitSemicolonValues(contact.getByName(ByteStrings.decode(new byte[]{ })).getValue());
            if (parts.length > 0)
            {
                fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.COMPANY);
                if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.COMPANY);
                html.appendFormat(fieldFormat, escapeHtml(parts[0]));
                if (parts.length > 1)
                {
                    fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.DEPARTMENT);
                    html.appendFormat(fieldFormat, escapeHtml(parts[1]));
                }
            }
        }

        String fieldValue = null;
        // Profession
        if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        else if (contact.contains(ByteStrings.decode(new byte[]{ })))
        {
            fieldValue = contact.getByName(ByteStrings.decode(new byte[]{ })).getValue();
        }
        if (!StringHelper.isNullOrEmpty(fieldValue))
        {
            fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.PROFESSION);
            html.appendFormat(fieldFormat, escapeHtml(fieldValue));
        }
    }

    /**
     * Every parameter value of each address is matched: result 4 writes a business address, 5 home
     * and 6 other, so an address with two matching parameters is written twice.
     */
    private void writeAddresses(TextBuilder html, VCard contact)
    {
        // Other address
        String otherFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        // Resolved once up front because the other-address branch reuses it for every match.
        if (otherFormat == null) otherFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.OTHER_ADDRESS);
        String fieldFormat;

        VCardProperty[] addresses = contact.getAllByName(ByteStrings.decode(new byte[]{ }));
        if (addresses != null)
        {
            for (VCardProperty property : addresses)
            {
                for (String value : VCardParameters.collectValues(property))
                {
                    switch (this.keywordTable.lookup(StringHelper.toLowerInvariant(value)))
                    {
                        case 4:
                            fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            // Values are trimmed of the given characters before escaping, so
                            // trimming works on raw text.
                            html.appendFormat(fieldFormat, escapeHtml(StringHelper.trim(property.getValue(), new char[]{ })));
                            break;
                        case 5:
                            fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.HOME_ADDRESS);
                            html.appendFormat(fieldFormat, escapeHtml(StringHelper.trim(property.getValue(), new char[]{ })));
                            break;
                        case 6:
                            html.appendFormat(otherFormat, escapeHtml(StringHelper.trim(property.getValue(), new char[]{ })));
                            break;
                    }
                }
            }
        }
    }

    /**
     * For each telephone, one marker parameter sends it to the business fax template and skips all
     * other parameters; otherwise each parameter matching 4 (business), 5 (home) or 7 (mobile)
     * writes the number once.
     */
    private void writePhones(TextBuilder html, VCard contact)
    {
        //Fax
        String faxFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (faxFormat == null) faxFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.BUSINESS_FAX);
        String fieldFormat;
        VCardProperty[] telephones = contact.getAllByName(ByteStrings.decode(new byte[]{ }));
        if (telephones != null)
        {
            for (VCardProperty tel : telephones)
            {
                // Parameter values are read once per telephone and reused for the marker test and
                // the keyword loop.
                List<String> tpuple = VCardParameters.collectValues(tel);
                // This test is exact, unlike the lower-cased keyword lookups below, so the marker
                // must match in case.
                if (tpuple.containsItem(ByteStrings.decode(new byte[]{ })))
                {
                    html.appendFormat(faxFormat, escapeHtml(tel.getValue()));
                }
                else
                {
                    // A number whose parameters match both home and mobile produces two entries,
                    // one per match, in parameter order.
                    for (String param : tpuple)
                    {
                        switch (this.keywordTable.lookup(StringHelper.toLowerInvariant(param)))
                        {
                            case 4:
                                fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS);
                                if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.BUSINESS);
                                html.appendFormat(fieldFormat, escapeHtml(tel.getValue()));
                                break;
                            case 5:
                                fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.HOME);
                                if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.HOME);
                                html.appendFormat(fieldFormat, escapeHtml(tel.getValue()));
                                break;
                            case 7:
                                fieldFormat = this.fieldNames.get_Item(MhtTemplateName.Contact.MOBILE);
                                if (fieldFormat == null) fieldFormat = StringHelper.format(this.fallbackFormat, MhtTemplateName.Contact.MOBILE);
                                html.appendFormat(fieldFormat, escapeHtml(tel.getValue()));
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Replaces the five characters special in markup with entities and copies all others; null
     * passes through as null. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
     */
    private static String escapeHtml(String value)
    {
        if (value == null)
        {
            return null;
        }
        // The capacity equals the input length, so the builder grows whenever an entity makes the
        // output longer.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    /**
     * Static keyword table of eight entries shared by all instances; the switches in this class
     * branch on lookup results 0 to 7, and since none has a default case, any other result is
     * ignored.
     */
    private static final ExtensionTable keywordTable = new ExtensionTable(ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }),
        ByteStrings.decode(new byte[]{ }));
}
