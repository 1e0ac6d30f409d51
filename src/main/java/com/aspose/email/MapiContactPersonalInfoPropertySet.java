/*
 * Holds a contact's personal details as plain fields and moves them between three forms: a MAPI
 * message, a bare MAPI property collection and a vCard. Three constructors each fill the fields
 * from one source, and saveToMessage and populateItems write them back out to a message or to a
 * card. Gender is kept as an int where 0 means unset, and only 1 and 2 are written to a message.
 * The children array stays null when the source has no entries. The getters and setters do no
 * checks, so any value set through them reaches the writers as it is.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public final class MapiContactPersonalInfoPropertySet
{
    /// <summary>
    /// Gets or sets the name of the person's spouse.
    /// </summary>
    public final String getSpouseName()
    {
        return spouseName;
    }
    public final void setSpouseName(String value)
    {
        spouseName = value;
    }
    private String spouseName;
    /// <summary>
    /// Gets or sets the web page address for the user's personal site.
    /// </summary>
    public final String getPersonalHomePage()
    {
        return personalHomePage;
    }
    public final void setPersonalHomePage(String value)
    {
        personalHomePage = value;
    }
    private String personalHomePage;

    /// <summary>
    /// Gets or sets a string value for the language in which the contact prefers to communicate.
    /// </summary>
    public final String getLanguage()
    {
        return language;
    }
    public final void setLanguage(String value)
    {
        language = value;
    }
    private String language;

    /// <summary>
    /// Gets or sets a string value that contains notes about the contact.
    /// </summary>
    public final String getNotes()
    {
        return notes;
    }
    public final void setNotes(String value)
    {
        notes = value;
    }
    private String notes;

    // body type the notes were read with: 0 - plain text, 1 - HTML, 2 - RTF
    private int bodyType = 0;

    /**
     * Package-private. The message constructor copies the message's body type here, and neither
     * populateItems nor saveToMessage writes it back.
     */
    final int getBodyType()
    {
        return bodyType;
    }
    final void setBodyType(int value)
    {
        bodyType = value;
    }
    /// <summary>
    /// Gets or sets a string value that contains the interests and hobbies the person has.
    /// </summary>
    public final String getHobbies()
    {
        return hobbies;
    }
    public final void setHobbies(String value)
    {
        hobbies = value;
    }
    private String hobbies;

    /// <summary>
    /// Gets or sets the location of the person.
    /// </summary>
    public final String getLocation()
    {
        return location;
    }
    public final void setLocation(String value)
    {
        location = value;
    }
    private String location;

    /// <summary>
    /// Gets or sets the address of the instant messaging client for the currently selected contact as a string.
    /// </summary>
    public final String getInstantMessagingAddress()
    {
        return instantMessagingAddress;
    }
    public final void setInstantMessagingAddress(String value)
    {
        instantMessagingAddress = value;
    }
    private String instantMessagingAddress;

    /// <summary>
    /// Gets or sets the organizational file identifier number.
    /// </summary>
    public final String getOrganizationalIdNumber()
    {
        return organizationalIdNumber;
    }
    public final void setOrganizationalIdNumber(String value)
    {
        organizationalIdNumber = value;
    }
    private String organizationalIdNumber;

    /// <summary>
    /// Gets or sets the customer identifier number.
    /// </summary>
    public final String getCustomerId()
    {
        return customerId;
    }
    public final void setCustomerId(String value)
    {
        customerId = value;
    }
    private String customerId;
    /// <summary>
    /// Gets or sets the government identifier number.
    /// </summary>
    public final String getGovernmentIdNumber()
    {
        return governmentIdNumber;
    }
    public final void setGovernmentIdNumber(String value)
    {
        governmentIdNumber = value;
    }
    private String governmentIdNumber;

    /// <summary>
    /// Gets or sets the location server that provides free or busy data.
    /// </summary>
    public final String getFreeBusyLocation()
    {
        return freeBusyLocation;
    }
    public final void setFreeBusyLocation(String value)
    {
        freeBusyLocation = value;
    }
    private String freeBusyLocation;

    /// <summary>
    /// Gets or sets the user name or account name the user logs in with at work.
    /// </summary>
    public final String getAccount()
    {
        return account;
    }
    public final void setAccount(String value)
    {
        account = value;
    }
    private String account;

    /// <summary>
    /// Gets or sets HTML content for the contact.
    /// </summary>
    public final String getHtml()
    {
        return html;
    }
    public final void setHtml(String value)
    {
        html = value;
    }
    private String html;

    /// <summary>
    /// Gets or sets the web page address for the user's business site.
    /// </summary>
    public final String getBusinessHomePage()
    {
        return businessHomePage;
    }
    public final void setBusinessHomePage(String value)
    {
        businessHomePage = value;
    }
    private String businessHomePage;

    /// <summary>
    /// Gets or sets the FTP site name for the contact.
    /// </summary>
    public final String getFtpSite()
    {
        return ftpSite;
    }
    public final void setFtpSite(String value)
    {
        ftpSite = value;
    }
    private String ftpSite;

    /// <summary>
    /// Gets or sets the computer network name.
    /// </summary>
    public final String getComputerNetworkName()
    {
        return computerNetworkName;
    }
    public final void setComputerNetworkName(String value)
    {
        computerNetworkName = value;
    }
    private String computerNetworkName;

    /// <summary>
    /// Gets or sets an integer value that represents the contact—s gender.
    /// </summary>
    public final int getGender()
    {
        return gender;
    }
    public final void setGender(int value)
    {
        gender = value;
    }
    /**
     * The code here uses 0 for unset and 1 or 2 for a known gender. saveToMessage writes only 1 or
     * 2, while populateItems skips only 0, so another value set through the setter reaches a vCard
     * but not a message.
     */
    private int gender;

    /// <summary>
    /// Gets or sets the referred by name.
    /// </summary>
    public final String getReferredByName()
    {
        return referredByName;
    }
    public final void setReferredByName(String value)
    {
        referredByName = value;
    }
    private String referredByName;

    /**
     * Returns the stored array itself, not a copy, so a caller who changes its elements changes
     * what later writes emit.
     */
    public final String[] getChildren()
    {
        return children;
    }
    /**
     * Stores the caller's array reference as given. Both writers skip a null or empty array.
     */
    public final void setChildren(String[] value)
    {
        children = value;
    }
    private String[] children;

    /**
     * Leaves every string and the children array null, and gender and bodyType 0. populateItems
     * then adds no items, and saveToMessage skips its named, gender and children writes until
     * setters are called.
     */
    public MapiContactPersonalInfoPropertySet()
    {
    }

    MapiContactPersonalInfoPropertySet(MapiMessage message)
    {
        // This check runs first because every following line dereferences message.
        ArgumentChecks.checkNotNull(message, ByteStrings.decode(new byte[]{}));

        // Each plain string field takes what tryGetPropertyString returns for its fixed tag. The
        // fields do not depend on each other, so the order of these assignments can change freely.
        hobbies = message.tryGetPropertyString(977469470L);
        spouseName = message.tryGetPropertyString(977797150L);
        language = message.tryGetPropertyString(973864990L);
        personalHomePage = message.tryGetPropertyString(978321438L);

        {
            bodyType = message.getBodyType();
            // Notes come from whichever body form matches the message's body type. A body type
            // outside 0 to 2 matches no case and leaves notes null.
            switch (bodyType)
            {
                case 0:
                {
                    notes = message.getBody();
                    break;
                }
                case 1:
                {
                    notes = message.getBodyHtml();
                    break;
                }
                case 2:
                {
                    notes = message.getBodyRtf();
                    break;
                }
            }
        }

        location = message.tryGetPropertyString(973930526L);
        // getNamedPropertyTag turns the named id into the tag that this message uses for it, so
        // the tag can differ from one message to another. The collection constructor uses fixed
        // tags instead.
        instantMessagingAddress =  message.tryGetPropertyString(message.getNamedPropertyTag(32866));
        organizationalIdNumber = message.tryGetPropertyString(974127134L);
        customerId = message.tryGetPropertyString(977928222L);
        governmentIdNumber = message.tryGetPropertyString(973537310L);
        freeBusyLocation = message.tryGetPropertyString(message.getNamedPropertyTag(32984));
        account = message.tryGetPropertyString(973078558L);
        html = message.tryGetPropertyString(message.getNamedPropertyTag(32811));
        businessHomePage = message.tryGetPropertyString(978386974L);
        ftpSite = message.tryGetPropertyString(978059294L);
        computerNetworkName = message.tryGetPropertyString(977862686L);

        // readGender turns anything other than a stored 1 or 2 into 0.
        gender = readGender(message);

        referredByName = message.tryGetPropertyString(977731614L);

        // The children list is looked up at this tag and, only when that lookup gives null, at the
        // tag one higher. A property found at the first tag wins even if it has no entries.
        MapiProperty pr2 = message.getProperties().get_Item(978849822L);
        if (pr2 == null)
            pr2 = message.getProperties().get_Item(978849823L);
        // With no property or zero entries, children stays null. Otherwise each entry becomes one
        // element through toString, so entries Ann and Bob give {"Ann", "Bob"}.
        if (pr2 != null && pr2.getMVEntries().size() > 0)
        {
            children = new String[pr2.getMVEntries().size()];

            for (int i = 0; i < pr2.getMVEntries().size(); i++)
            {
                children[i] = pr2.getMVEntries().get_Item(i).toString();
            }
        }
    }

    /**
     * Fills fields from a raw collection using fixed tags, including fixed tags for the three
     * named properties, since no message is there to resolve them. A field is set only when
     * containsKey finds its tag and otherwise keeps its null or 0 default. notes and bodyType are
     * never read here, and a null collection fails at the first containsKey call.
     */
    public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
    {
        if (properties.containsKey(977469470L))
            hobbies = properties.get_Item(977469470L).toString();
        if (properties.containsKey(977797150L))
            spouseName = properties.get_Item(977797150L).toString();
        if (properties.containsKey(973864990L))
            language = properties.get_Item(973864990L).toString();
        if (properties.containsKey(978321438L))
            personalHomePage = properties.get_Item(978321438L).toString();
        if (properties.containsKey(973930526L))
            location = properties.get_Item(973930526L).toString();
        if (properties.containsKey(2153906206L))
            instantMessagingAddress = properties.get_Item(2153906206L).toString();
        if (properties.containsKey(974127134L))
            organizationalIdNumber = properties.get_Item(974127134L).toString();
        if (properties.containsKey(977928222L))
            customerId = properties.get_Item(977928222L).toString();
        if (properties.containsKey(973537310L))
            governmentIdNumber = properties.get_Item(973537310L).toString();
        if (properties.containsKey(2161639454L))
            freeBusyLocation = properties.get_Item(2161639454L).toString();
        if (properties.containsKey(973078558L))
            account = properties.get_Item(973078558L).toString();
        if (properties.containsKey(2150301726L))
            html = properties.get_Item(2150301726L).toString();
        if (properties.containsKey(978386974L))
            businessHomePage = properties.get_Item(978386974L).toString();
        if (properties.containsKey(978059294L))
            ftpSite = properties.get_Item(978059294L).toString();
        if (properties.containsKey(977862686L))
            computerNetworkName = properties.get_Item(977862686L).toString();
        // getShort is widened to int with no range check, so a stored 3 is kept as 3, whereas
        // readGender would turn it into 0.
        if (properties.containsKey(978124802L))
            gender = properties.get_Item(978124802L).getShort();
        if (properties.containsKey(977731614L))
            referredByName = properties.get_Item(977731614L).toString();

        // Only this one tag is consulted. A null result or an empty entry list leaves children
        // null.
        MapiProperty childrenProperty = properties.get_Item(978849822L);
        if (childrenProperty != null && childrenProperty.getMVEntries().size() > 0)
        {
            children = new String[childrenProperty.getMVEntries().size()];

            for (int i = 0; i < childrenProperty.getMVEntries().size(); i++)
            {
                children[i] = childrenProperty.getMVEntries().get_Item(i).toString();
            }
        }
    }

    /**
     * Reads fields from vCard items looked up by name. When one field has several checks, each
     * later item that is present overwrites what an earlier one set, so the last present item
     * wins. Fields with no matching item keep their defaults.
     */
    MapiContactPersonalInfoPropertySet(VCard card)
    {
        // hobbies
        if (card.contains(ByteStrings.decode(new byte[]{})))
            setHobbies(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        if (card.contains(ByteStrings.decode(new byte[]{})))
            setHobbies(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        // spouseName
        if (card.contains(ByteStrings.decode(new byte[]{})))
            setSpouseName(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        if (card.contains(ByteStrings.decode(new byte[]{})))
            setSpouseName(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        if (card.contains(ByteStrings.decode(new byte[]{})))
            setSpouseName(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        if (card.contains(ByteStrings.decode(new byte[]{})))
            setSpouseName(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        // notes
        if (card.contains(ByteStrings.decode(new byte[]{})))
        {
            // The raw value goes through six replacements in a fixed order, each working on the
            // previous result. One sequence is removed, one becomes the platform newline, and four
            // become a period, comma, colon and semicolon.
            String vcardNotes = card.getByName(ByteStrings.decode(new byte[]{})).getValue();
            vcardNotes = StringHelper.replace(vcardNotes, ByteStrings.decode(new byte[]{}), StringHelper.EMPTY);
            vcardNotes = StringHelper.replace(vcardNotes, ByteStrings.decode(new byte[]{}), PlatformInfo.newLine());
            vcardNotes = StringHelper.replace(vcardNotes, ByteStrings.decode(new byte[]{}), ".");
            vcardNotes = StringHelper.replace(vcardNotes, ByteStrings.decode(new byte[]{}), ",");
            vcardNotes = StringHelper.replace(vcardNotes, ByteStrings.decode(new byte[]{}), ":");
            vcardNotes = StringHelper.replace(vcardNotes, ByteStrings.decode(new byte[]{}), ";");
            setNotes(vcardNotes);
        }

        // instant messaging address
        if (card.contains(ByteStrings.decode(new byte[]{})))
            setInstantMessagingAddress(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        if (card.contains(ByteStrings.decode(new byte[]{})))
            setInstantMessagingAddress(card.getByName(ByteStrings.decode(new byte[]{})).getValue());

        // gender
        if (card.contains(ByteStrings.decode(new byte[]{})))
        {
            // A value that matches the compared string under the given comparison mode sets gender
            // 2, and any other value sets 1. So a present item always leaves gender nonzero.
            if (StringHelper.equals(card.getByName(ByteStrings.decode(new byte[]{})).getValue(), ByteStrings.decode(new byte[]{}), (short)5))
            {
                setGender(2);
            }
            else
            {
                setGender(1);
            }
        }

        // children
        if (card.contains(ByteStrings.decode(new byte[]{})))
        {
            // The value is split with the given separators and options into the children array.
            // The second item name is consulted only when the first is absent.
            setChildren(StringHelper.split(card.getByName(ByteStrings.decode(new byte[]{})).getValue(), new char[]{}, (short)1));
        }
        else
        {
            if (card.contains(ByteStrings.decode(new byte[]{})))
                setChildren(StringHelper.split(card.getByName(ByteStrings.decode(new byte[]{})).getValue(), new char[]{}, (short)1));
        }

        // Web items are walked in order, so a later item overwrites an earlier one that fills the
        // same field.
        VCardProperty[] web = card.getAllByName(ByteStrings.decode(new byte[]{}));

        if (web != null)
        {
            for (VCardProperty homePage : web)
            {
                // Items whose getValues returns null are skipped entirely.
                if (homePage.getValues() != null)
                {
                    boolean business = false;
                    boolean personal = false;

                    // Each type value is normalized and looked up in homePageTypeMap: index 0
                    // marks business, index 1 marks personal, and any other index is ignored. An
                    // item that carries both types sets both fields.
                    String[] wType = VCardParameters.collectValues(homePage).toArray(new String[0]);
                    for (String type : wType)
                    {
                        switch (homePageTypeMap.indexOf(StringHelper.normalize(type)))
                        {
                            case 0:
                                business = true;
                                break;
                            case 1:
                                personal = true;
                                break;
                        }
                    }
                    if (personal)
                        setPersonalHomePage(homePage.getValue());

                    if (business)
                        setBusinessHomePage(homePage.getValue());

                    // without a type, the first page is the business one
                    if (!business && !personal)
                    {
                        // Untyped items A then B give business A and personal B. A third untyped
                        // item C finds business already set and overwrites personal with C. If an
                        // earlier typed item already set business, an untyped one goes to
                        // personal.
                        if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
                            setBusinessHomePage(homePage.getValue());
                        else
                            setPersonalHomePage(homePage.getValue());
                    }
                }
            }
        }
    }

    /**
     * A two-entry lookup whose positions drive the switch in the vCard constructor: position 0
     * means business and position 1 means personal. Reordering the entries swaps which field a
     * typed page fills.
     */
    private static final ExtensionTable homePageTypeMap = new ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));

    /**
     * Entry point for vCard export, which only forwards to populateItems.
     */
    final void writeTo(VCard vCard)
    {
        populateItems(vCard);
    }

    /**
     * Appends one item per non-empty field, in this order, and removes nothing already on the
     * card. Fields with no block here, such as language, location, account and the id numbers, are
     * not exported to the card.
     */
    final void populateItems(VCard card)
    {
        // instantMessagingAddress
        if (!StringHelper.isNullOrEmpty(getInstantMessagingAddress()))
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            item.setValue(getInstantMessagingAddress());
            card.addItem(item);
        }

        // personalHomePage
        if (!StringHelper.isNullOrEmpty(getPersonalHomePage()))
        {
            // Each home page item is given a group as well as a name before its value is set.
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            item.setGroup(ByteStrings.decode(new byte[]{}));
            item.setValue(getPersonalHomePage());
            card.addItem(item);
        }

        // businessHomePage
        if (!StringHelper.isNullOrEmpty(getBusinessHomePage()))
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            item.setGroup(ByteStrings.decode(new byte[]{}));
            item.setValue(getBusinessHomePage());
            card.addItem(item);
        }

        // spouse
        if (!StringHelper.isNullOrEmpty(getSpouseName()))
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            item.setValue(getSpouseName());
            card.addItem(item);
        }

        // hobbies
        if (!StringHelper.isNullOrEmpty(getHobbies()))
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            item.setValue(getHobbies());
            card.addItem(item);
        }

        // gender
        if (getGender() != 0)
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            // Gender is written as the MapiContactGender name for the stored number. Any nonzero
            // value reaches this call, not only 1 and 2.
            item.setValue(EnumExtensions.toString(MapiContactGender.class, getGender()));
            card.addItem(item);
        }

        if (!StringHelper.isNullOrEmpty(getFreeBusyLocation()))
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            item.setValue(getFreeBusyLocation());
            card.addItem(item);
        }

        if (!StringHelper.isNullOrEmpty(getNotes()))
        {
            VCardProperty item = new VCardProperty();
            item.setName(ByteStrings.decode(new byte[]{}));
            // The notes and children items set encoding type 0 before their values. Other items
            // leave the encoding type as constructed.
            item.setEncodingType(0);
            item.setValue(getNotes());
            card.addItem(item);
        }

        if ((getChildren() != null && getChildren().length > 0))
        {
            VCardProperty children = new VCardProperty();
            children.setName(ByteStrings.decode(new byte[]{}));
            children.setEncodingType(0);
            TextBuilder sb = new TextBuilder();
            // Each child is appended through the same format string. The guard above ensures at
            // least one child, so removing the final character never runs on empty text.
            for (String child : getChildren())
            {
                sb.appendFormat(ByteStrings.decode(new byte[]{}), new Object[]{child});
            }
            // drop the trailing separator
            sb.remove(sb.length() - 1, 1);
            children.setValue(sb.toString());
            card.addItem(children);
        }
    }

    /**
     * Writes the fields into the message: plain strings through MailContentHelper at their tags,
     * the three named strings through setNamedProperty, and gender and children as whole
     * properties.
     */
    final void saveToMessage(MapiMessage message)
    {
        ArgumentChecks.checkNotNull(message, ByteStrings.decode(new byte[]{}));

        // The message's encoding turns the named string values into bytes, so those bytes follow
        // the message's encoding rather than a fixed one.
        TextEncoding encoding = message.getEncoding();

        // codePage is 1 when the store accepts Unicode and 0 otherwise, and it is added to each
        // base tag. For example, 977469470L becomes 977469471L in a Unicode store. The same flag
        // picks the first argument for the named properties and the tag of the children list.
        int codePage = message.isStoreUnicodeOk() ? 1 : 0;

        // Every plain string field is passed even when it is null or empty. What happens to such a
        // value is decided inside setStringProperty.
        MailContentHelper.setStringProperty(977469470L + codePage, hobbies, message);
        MailContentHelper.setStringProperty(977797150L + codePage, spouseName, message);
        MailContentHelper.setStringProperty(973864990L + codePage, language, message);
        MailContentHelper.setStringProperty(978321438L + codePage, personalHomePage, message);

        MailContentHelper.setStringProperty(973930526L + codePage, location, message);

        MailContentHelper.setStringProperty(977862686L + codePage, computerNetworkName, message);

        MailContentHelper.setStringProperty(973078558L + codePage, account, message);
        MailContentHelper.setStringProperty(978386974L + codePage, businessHomePage, message);
        MailContentHelper.setStringProperty(978059294L + codePage, ftpSite, message);

        MailContentHelper.setStringProperty(977731614L + codePage, referredByName, message);

        MailContentHelper.setStringProperty(974127134L + codePage, organizationalIdNumber, message);
        MailContentHelper.setStringProperty(977928222L + codePage, customerId, message);
        MailContentHelper.setStringProperty(973537310L + codePage, governmentIdNumber, message);
        // cp is 31 when codePage is 1 and 30 when it is 0. It is handed to setNamedProperty as its
        // first argument together with the encoded bytes.
        int cp = codePage == 1 ? 31 : 30;
        // Named properties are written only when non-empty, so a null or empty value leaves any
        // value already on the message in place.
        if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
        {
            // All three named writes pass their own numeric id together with the same emptyBlob3
            // bytes from BlobConstants.
            message.setNamedProperty(cp, encoding.getBytes(instantMessagingAddress), 32866L,
                    BlobConstants.emptyBlob3.toByteArray());
        }
        if (!StringHelper.isNullOrEmpty(freeBusyLocation))
        {
            message.setNamedProperty(cp, encoding.getBytes(freeBusyLocation), 32984L,
                    BlobConstants.emptyBlob3.toByteArray());
        }
        if (!StringHelper.isNullOrEmpty(html))
        {
            message.setNamedProperty(cp, encoding.getBytes(html), 32811L,
                    BlobConstants.emptyBlob3.toByteArray());
        }
        // Only 1 and 2 are written, each as a long of the same value. A gender of 0 or any other
        // value writes nothing and leaves an existing gender property unchanged.
        if (gender == 2)
        {
            message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
        }
        else if (gender == 1)
        {
            message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
        }
       // Children are copied one by one into a new list and stored as a single property at the
       // base tag plus codePage. A null or empty array writes nothing.
       if (children != null && children.length > 0)
       {
           IGenericList<String> temp = new List<String>();
           for (String child : children)
           {
               temp.addItem(child);
           }
           message.setProperty(new MapiProperty(978849822L + codePage, temp));
       }
    }

    /**
     * tryGetPropertyInt32 fills dgender[0] through the one-element array. The value counts only
     * when the call reports success and the value is 1 or 2, so a stored 5 or a failed read both
     * give 0.
     */
    private int readGender(MapiMessage message)
    {
        int[] dgender = new int[]{0};
        boolean tryGetGender = message.tryGetPropertyInt32(978124802L, dgender);
        int gender = dgender[0];
        if (tryGetGender)
        {
            if (gender == 1)
            {
                return 1;
            }
            if (gender == 2)
            {
                return 2;
            }
        }

        return 0;
    }

}
