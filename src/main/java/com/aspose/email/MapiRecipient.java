package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a recipient in a MSG document.
 * It can be added to a Message Recipients collection.
 */
public class MapiRecipient extends MapiPropertyContainer {
    private static final ExtensionTable addressTypeMap = new ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private MapiMessageItemBase parentItem;

    MapiRecipient() {
    }

    /**
     * Creates recipient instance
     *
     * @param email         The recipient email
     * @param alias         The recipient display name
     * @param recipientType The recipient type
     * @param order         The recipient order
     * @param unicode       The unicode usage flag
     * @param codePage      The recipient code page
     */
    MapiRecipient(String email, String alias, int recipientType, int order, int unicode, int codePage) {
        this();
        if (StringHelper.isNullOrEmpty(alias))
            alias = email;
        cachedCodePage = codePage;
        TextEncoding encoding = EncodingHelper.getEncodingByCodePage(codePage);
        if (!encoding.isSingleByte() && encoding != TextEncoding.getUtf8())
            encoding = TextEncoding.getDefault();
        int unicodeFlag = 0;
        if (unicode == 1) {
            encoding = TextEncoding.getUnicode();
            unicodeFlag = 1;
        }
        initProperties(email, ByteStrings.decode(new byte[]{}), alias, recipientType, order, unicodeFlag, encoding);
    }

    /**
     * Creates recipient instance
     *
     * @param email         The recipient email
     * @param addressType   The recipient address type
     * @param alias         The recipient display name
     * @param recipientType The recipient type
     * @param order         The recipient order
     * @param unicode       The unicode usage flag
     * @param codePage      The recipient code page
     */
    MapiRecipient(String email, String addressType, String alias, int recipientType, int order, int unicode, int codePage) {
        this();
        cachedCodePage = codePage;
        TextEncoding encoding = EncodingHelper.getEncodingByCodePage(codePage);
        if (!encoding.isSingleByte())
            encoding = TextEncoding.getDefault();
        int unicodeFlag = 0;
        if (unicode == 1) {
            encoding = TextEncoding.getUnicode();
            unicodeFlag = 1;
        }
        initProperties(email, addressType, alias, recipientType, order, unicodeFlag, encoding);
    }

    /**
     * Gets recipient display name.
     *
     * @return The recipient display name.
     */
    public final String getDisplayName() {
        String displayName = tryGetPropertyString(0x3001001E);
        return displayName;
    }

    /**
     * Sets recipient display name.
     *
     * @param value The recipient display name.
     */
    public final void setDisplayName(String value) {

        // We do not allow to set display name to null
        if (value == null)
            value = StringHelper.Empty;

        // An empty display name is replaced by the email address.
        if (StringHelper.areEqual(value, StringHelper.Empty))
            value = getEmailAddress();

        if (this.parentItem != null) {
            MapiProperty nameProperty = parentItem.isStoreUnicodeOk() ? new MapiProperty(0x3001001F, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(0x3001001E, TextEncoding.getDefault().getBytes(value));
            setProperty(nameProperty);
            parentItem.updateDisplayRecipients(getRecipientType());
        } else {
            // Setting display name should not automatically convert
            // Message to Unicode Message.
            boolean unicodeFound = getProperties().containsKey(0x3001001F);
            if (unicodeFound) {
                MapiProperty nameProperty = new MapiProperty(0x3001001F, TextEncoding.getUnicode().getBytes(value));
                setProperty(nameProperty);
            } else if (getProperties().containsKey(0x3001001E)) {
                MapiProperty nameProperty = new MapiProperty(0x3001001E, TextEncoding.getDefault().getBytes(value));
                setProperty(nameProperty);
            }
        }
    }

    /**
     * Gets address type of recipient.
     *
     * @return The type of recipient.
     */
    public final String getAddressType() {
        String type = tryGetPropertyString(0x3002001E);
        if ("".equals(type) && !StringHelper.isNullOrEmpty(tryGetPropertyString(0x39FE001E)))
            return ByteStrings.decode(new byte[]{});
        return type;
    }

    /**
     * Gets email address of recipient.
     *
     * @return The email address of recipient.
     */
    public final String getEmailAddress() {
        String emailAddr = "";
        String smtpEmailAddressValue = this.tryGetPropertyString(0x3002001E);
        // First try to return SMTP address
        if (emailAddr.equals(smtpEmailAddressValue)) {
            emailAddr = this.tryGetPropertyString(0x39FE001E);
            if (!StringHelper.isNullOrEmpty(emailAddr)) {
                return emailAddr;
            }
        }
        emailAddr = this.tryGetPropertyString(0x3003001E);
        return emailAddr;
    }

    /**
     * Set SMTP or EX email address of recipient.
     *
     * @param value The address E.g. someone@somewhere.com
     */
    public final void setEmailAddress(String value) {
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));

        if (!RecipientAddressUtils.isSmtpAddress(value)) {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        // Set the search key from the upper-cased e-mail address.
        byte[] binaryProperty = TextEncoding.getDefault().getBytes(StringHelper.format("", new Object[]{StringHelper.toUpper(value)}));

        MapiProperty displayNameProperty = new MapiProperty(0x300B0102, binaryProperty);
        setProperty(displayNameProperty);

        binaryProperty = RecipientAddressUtils.createEntryId(value, null, ByteStrings.decode(new byte[]{}));
        displayNameProperty = new MapiProperty(0x0FFF0102, binaryProperty);
        setProperty(displayNameProperty);

        if (this.parentItem != null) {
            MapiProperty property = null;
            MapiProperty property2 = null;
            if (parentItem.isStoreUnicodeOk()) {
                property = new MapiProperty(0x3003001F, TextEncoding.getUnicode().getBytes(value));
                property2 = new MapiProperty(0x39FE001F, TextEncoding.getUnicode().getBytes(value));
            } else {
                property = new MapiProperty(0x3003001E, TextEncoding.getDefault().getBytes(value));
                property2 = new MapiProperty(0x39FE001E, TextEncoding.getDefault().getBytes(value));
            }
            setProperty(property);
            setProperty(property2);
        } else {
            // Setting email address should not automatically convert
            // Message to Unicode Message.
            boolean unicodeFound = getProperties().containsKey(0x3003001F);
            unicodeFound = unicodeFound || getProperties().containsKey(0x39FE001F);
            if (unicodeFound) {
                setProperty(new MapiProperty(0x3003001F, TextEncoding.getUnicode().getBytes(value)));
                setProperty(new MapiProperty(0x39FE001F, TextEncoding.getUnicode().getBytes(value)));
            } else {
                boolean nonUnicodeFound = getProperties().containsKey(0x3003001E);
                nonUnicodeFound = nonUnicodeFound || getProperties().containsKey(0x39FE001E);
                if (nonUnicodeFound) {
                    setProperty(new MapiProperty(0x3003001E, TextEncoding.getDefault().getBytes(value)));
                    setProperty(new MapiProperty(0x39FE001E, TextEncoding.getDefault().getBytes(value)));
                }
            }
        }
    }

    /**
     * Gets organization e-mail address
     *
     * @return The organization e-mail address
     */
    public final String getOrganizationEmailAddress() {
        return tryGetPropertyString(0x403E001E);
    }

    /**
     * Gets recipient type.
     *
     * @return The type of recipient.
     */
    public final int getRecipientType() {
        MapiProperty prop = this.properties.get_Item(0x0C150003);
        if (prop == null)
            return -1; // unknown
        return (int) prop.getLong();
    }

    /**
     * Gets recipient class.
     *
     * @return The class of recipient.
     */
    public final int getRecipientClass() {
        MapiProperty prop = this.properties.get_Item(0x0FFE0003);
        if (prop == null)
            return 0;
        return (int) prop.getLong();
    }

    /**
     * Gets recipient MAPI properties.
     *
     * @return The recipient MAPI properties.
     */
    public final MapiPropertyStream getPropertyStream() {
        return new MapiRecipientPropertyStream(getProperties());
    }

    /**
     * Gets collection of sub storage.
     *
     * @return Collection of sub storage.
     */
    public final MapiPropertyCollection getSubStorages() {
        return getSignificantProperties();
    }

    /**
     * Gets Recipient Content.
     *
     * @return Recipient Contents.
     */
    public final Object getContent() {
        return toStorage();
    }

    public final int getRecipientTrackStatus() {
        int[] recipientTrackStatus = new int[]{0};
        if (tryGetPropertyInt32(0x5FFF0003, recipientTrackStatus)) {
            switch (recipientTrackStatus[0]) {
                case 2:
                    return MapiRecipientTrackStatus.Tentative;
                case 3:
                    return MapiRecipientTrackStatus.Accepted;
                case 4:
                    return MapiRecipientTrackStatus.Declined;
            }
        }

        return MapiRecipientTrackStatus.None;
    }

    public final void setRecipientTrackStatus(int value) {
        long lngValue = 0;
        switch (value) {
            case MapiRecipientTrackStatus.Tentative:
                lngValue = 2;
                break;
            case MapiRecipientTrackStatus.Accepted:
                lngValue = 3;
                break;
            case MapiRecipientTrackStatus.Declined:
                lngValue = 4;
                break;
        }

        MapiProperty property = MapiProperty.createMapiPropertyFromLong(0x5FFF0003, lngValue);
        setProperty(property);
    }

    final int getPropertyCount() {
        return this.getProperties().getDataSize();
    }

    final int getEstimatedSize() {
        return getPropertyCount();
    }

    final void setParentItem(MapiMessageItemBase parent) {
        this.parentItem = parent;
    }

    @Override
    public StoragePropertyReader createMapiNode(String type) {
        return DefaultNodeFactory.getInstance2().createParser(type);
    }

    /**
     * Creates the MAPI recipient from details record.
     *
     * @param record         The record.
     * @param unicodeUsed    Use unicode if true.
     * @param recipientCount The recipient count.
     * @param codepage       The recipient address code page.
     * @return The created recipient.
     */
    static MapiRecipient fromAttendee(ContentLine attendee, int unicodeUsed, int recipientCount, int codepage) {
        return createFromRecord(attendee, unicodeUsed, recipientCount, codepage);
    }

    static MapiRecipient createFromRecord(ContentLine record, int unicodeUsed, int recipientCount, int codepage) {
        ArgumentChecks.checkNotNull(record, ByteStrings.decode(new byte[]{}));

        // get the recipient type
        CalendarProperty field = record.getParameter(CalendarProperty.propertyKeywordSixteen);
        int type = parseRecipientType(field != null ? field.getValue() : StringHelper.Empty);

        // try to look for the friendly name, if absent - use email for name
        String alias = record.getParameter("") != null ? record.getParameter("").getValue() : StringHelper.Empty;
        String address = StringHelper.replace(record.getValue(), ByteStrings.decode(new byte[]{}), StringHelper.Empty);

        // create new recipient
        MapiRecipient toReturn = new MapiRecipient(address, alias, type, recipientCount, unicodeUsed, codepage);

        // set the track status
        field = record.getParameter(CalendarProperty.propertyKeywordTwelve);
        toReturn.setRecipientTrackStatus(field == null || StringHelper.isNullOrEmpty(field.getValue()) ? MapiRecipientTrackStatus.None : parseTrackStatus(field.getValue()));

        return toReturn;
    }

    private static int parseTrackStatus(String s) {
        switch (addressTypeMap.indexOf(s)) {
            case 0:
                return MapiRecipientTrackStatus.Accepted;
            case 1:
                return MapiRecipientTrackStatus.Declined;
            case 2:
                return MapiRecipientTrackStatus.Tentative;
        }
        return MapiRecipientTrackStatus.None;
    }

    private static int parseRecipientType(String s) {
        switch (addressTypeMap.indexOf(s)) {
            case 3:
                return MapiRecipientType.MAPI_TO;
            case 4:
                return MapiRecipientType.MAPI_CC;
            case 5:
                return MapiRecipientType.MAPI_BCC;
        }
        return MapiRecipientType.MAPI_TO;
    }

    final ContentLine toRecord(boolean unicodeUsed) {
        String mailbox = StringHelper.isNullOrEmpty(getEmailAddress()) ? ByteStrings.decode(new byte[]{}) : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{getEmailAddress()});
        CalendarPropertyList paramList = new CalendarPropertyList();
        if (!StringHelper.isNullOrEmpty(getDisplayName())) {
            paramList.add(new DisplayNameParameter(getDisplayName()));
        }

        int recipientType = 0;
        int[] recipFlags = new int[]{0};
        boolean status = unicodeUsed && this.tryGetPropertyInt32(0x5FFD0003, recipFlags);
        int statusVal = recipFlags[0];
        if (status) {
            int[] types = new int[]{recipientType};
            boolean type = (statusVal & 0x20) == 0 && (statusVal & 2) != 0 || this.tryGetPropertyInt32(0x0C150003, types) && types[0] == 0;
            recipientType = types[0];
            if (type)
                return new OrganizerProperty(paramList, mailbox);
        }
        if (recipientType == 3) {
            paramList.add(new EnumValue(ByteStrings.decode(new byte[]{})));
        }

        int[] flags = new int[]{0}; // set recipient status
        this.tryGetPropertyInt32(0x5FFF0003, flags);
        switch (flags[0]) {
            case 2:
                paramList.add(TrackStatusValue.fourth);
                break;
            case 3:
                paramList.add(TrackStatusValue.second);
                break;
            case 4:
                paramList.add(TrackStatusValue.third);
                break;
        }

        switch (getRecipientType()) {
            case MapiRecipientType.MAPI_TO:
                paramList.add(ShortValueType.second);
                break;
            case MapiRecipientType.MAPI_BCC:
                paramList.add(ShortValueType.fourth);
                break;
            case MapiRecipientType.MAPI_CC:
                paramList.add(ShortValueType.third);
                break;
        }

        return new EncodedWordHeaderField(paramList, mailbox);
    }

    /**
     * @return The collection of recipient named properties
     */
    public final MapiPropertyCollection getNamedProperties() {
        if (parentItem != null) {
            // forward request to parent
            return parentItem.properties.mapNamedProperties(parentItem.getNamedPropertyMapping());
        }

        return new MapiPropertyCollection();
    }

    @Override
    boolean resolveNamedProperty(MapiProperty mapiProperty, MapiNamedProperty[] namedProperty) {
        namedProperty[0] = null;
        if (parentItem != null) {
            return parentItem.resolveNamedProperty(mapiProperty, namedProperty);
        } else {
            return false;
        }
    }

    /**
     * Returns MAPI storage for the recipient
     *
     * @return Storage built accordingly to the properties set
     */
    private MapiStorage toStorage() {
        MapiStorage toReturn = new MapiStorage();

        // Write down all assigned properties as separated streams
        for (MapiProperty property : (IGenericCollection<MapiProperty>) this.getProperties().getValues()) {
            // skip properties that are not stored as separate streams
            if (!(property.isStreamProperty())) {
                continue;
            }

            String propertyContentStreamName = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{property.getTag()});
            MemoryStream propertyStream = new MemoryStream(property.getData());
            toReturn.addStream(propertyContentStreamName, propertyStream);
        }

        MapiRecipientPropertyStream recipientStream = new MapiRecipientPropertyStream(getProperties());
        toReturn.addItem(recipientStream.getName(), recipientStream.getContent());

        return toReturn;
    }

    /**
     * Initializes default recipient properties
     *
     * @param emailDate   The recipient email
     * @param addressType The recipient address type
     * @param alias       The recipient display name
     * @param recipientType The recipient type
     * @param order         The recipient order
     * @param unicode       The unicode usage flag
     * @param encoding      The encoding instance
     */
    private void initProperties(String emailDate, String addressType, String alias, int recipientType, int order, int unicode, TextEncoding encoding) {

        String displayName = emailDate;
        String rctType = addressType;
        String smtpEmail;
        String exchEmail;

        if (ByteStrings.decode(new byte[]{}).equals(rctType) && StringHelper.startsWith(displayName, ByteStrings.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(displayName, ""))
        {
            smtpEmail = StringHelper.substring(displayName, 5, displayName.length() - 6);

            exchEmail = StringHelper.isNullOrEmpty(rctType) ? ByteStrings.decode(new byte[]{}) : rctType;
            displayName = smtpEmail;
            rctType = exchEmail;
        }
        else if ("".equals(rctType) && StringHelper.startsWith(displayName, ByteStrings.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(displayName, ""))
        {
            smtpEmail = StringHelper.substring(displayName, 4, displayName.length() - 5);

            exchEmail = StringHelper.isNullOrEmpty(rctType) ? "" : rctType;
            displayName = smtpEmail;
            rctType = exchEmail;
        }
        else if (ByteStrings.decode(new byte[]{}).equals(rctType) && StringHelper.startsWith(displayName, ByteStrings.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(displayName, ""))
        {
            smtpEmail = StringHelper.substring(displayName, 6, displayName.length() - 7);

            exchEmail = StringHelper.isNullOrEmpty(rctType) ? ByteStrings.decode(new byte[]{}) : rctType;
            displayName = smtpEmail;
            rctType = exchEmail;
        }

        MapiProperty recsType = MapiProperty.createMapiPropertyFromBytes(0x0FF60102, RecipientAddressUtils.longToBytes((order * 3) + 0x8f000000L));
        setProperty(recsType);

        byte[] entryId = RecipientAddressUtils.createEntryId(displayName, alias, rctType);
        MapiProperty emailProperty = MapiProperty.createMapiPropertyFromBytes(0x0FFF0102, entryId);
        setProperty(emailProperty);

        emailProperty = MapiProperty.createMapiPropertyFromBytes(0x3001001E + unicode, encoding.getBytes(StringHelper.isNullOrEmpty(alias) ? displayName : alias));
        setProperty(emailProperty);

        emailProperty = MapiProperty.createMapiPropertyFromBytes(0x3002001E + unicode, encoding.getBytes(rctType));
        setProperty(emailProperty);

        emailProperty = MapiProperty.createMapiPropertyFromBytes(0x3003001E + unicode, encoding.getBytes(displayName));
        setProperty(emailProperty);

        if (alias == null)
            alias = StringHelper.Empty;
        // Set the search key from the upper-cased address (or name) and the address type.
        MapiProperty displayNameProperty2 = MapiProperty.createMapiPropertyFromBytes(0x300B0102, TextEncoding.getDefault().getBytes(StringHelper.format("", new Object[]{!StringHelper.isNullOrEmpty(displayName) ? StringHelper.toUpper(displayName) : StringHelper.toUpper(alias), rctType})));
        setProperty(displayNameProperty2);

        setProperty(MapiProperty.createMapiPropertyFromLong(0x0C150003, recipientType));
        setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003, order, 0L));
    }

    /**
     * Returns deep (that is, with copies of properties) of this object
     *
     * @return Deep copy
     */
    final MapiRecipient deepCopy() {
        MapiRecipient toReturn = new MapiRecipient();
        getProperties().copyPropertiesTo(toReturn.getProperties());
        toReturn.cachedCodePage = cachedCodePage;
        return toReturn;
    }
}
