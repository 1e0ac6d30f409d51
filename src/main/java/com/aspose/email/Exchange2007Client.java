/*
 * Acts as the Exchange 2007 web service client and as the base of the clients of later server
 * versions. The constructor sets up a SOAP dispatcher with the credentials, mailbox, cookies, an
 * optional proxy and a 2007 SP1 request version. Static helpers turn client URIs into folder and
 * item identifiers of the schema and back, map MAPI descriptors, data types and values to extended
 * fields, and build the additional-property lists of requests. Operations of later versions throw
 * an ExchangeException naming both versions; the time zone fields are guarded by timeZoneLock.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * The client of the web services of Exchange 2007 servers, and the base of the clients of later versions:
 * it sets up the service binding and turns the folder and item URIs of the client into the identifiers
 * of the web service schema and back. A folder URI is the folder's identifier, or the name of a
 * distinguished folder (inbox, contacts, ...); an item URI is the item's identifier.
 */
class Exchange2007Client extends EWSClient implements IEWSClient {

    // guards timezoneId and timeZoneDefinition
    protected final Object timeZoneLock = new Object();

    // the time zone the client works in, and its definition as the server gave it
    protected String timezoneId;

    /**
     * Replaced as a whole by setTimezoneId, so readers holding timeZoneLock never see an id and a
     * definition that disagree.
     */
    protected TimeZoneDefinitionType timeZoneDefinition;

    // the version of the server the client was made for
    private final ServerVersionInfo serverVersionInfo;

    // with forms based authentication, the cookies of the logon come in the cookie holder
    Exchange2007Client(String mailboxUri, ICredentials credentials, WebProxy proxy,
                       boolean formbasedAuthenticationRequired, String formbasedAuthenticationLocation,
                       ServerVersionInfo versionInfo, ObjectHolder cookieHolder) {
        // The dispatcher is built after the base constructor, and every request goes through it,
        // so each setting below must be in place before the first call.
        super(mailboxUri, credentials, proxy);
        this.serverVersionInfo = versionInfo;
        this.cookieContainer = cookieHolder;
        serviceBinding = new SoapMessageDispatcher();
        serviceBinding.setLogger(getLogger());
        serviceBinding.setCredentials(credentials);
        serviceBinding.setMailboxUri(mailboxUri);
        serviceBinding.setCookieHolder(cookieHolder);
        // With no proxy the dispatcher keeps its own default.
        if (proxy != null) {
            serviceBinding.setProxy(proxy);
        }
        RequestServerVersion requestVersion = new RequestServerVersion();
        // Every request declares the 2007 SP1 schema version, including requests from subclasses
        // unless they replace it.
        requestVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
        serviceBinding.setRequestVersion(requestVersion);
    }

    /**
     * Makes the client act for another user.
     * @param itemChoice How the user is named: 1 by the principal name, 3 by the SMTP address.
     * @param value The name of the user.
     */
    public void impersonateUser(int itemChoice, String value) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType impersonation =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType();
        // The SID holder is created before the switch, so both branches can set a field on it.
        impersonation.setConnectingSID(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType());
        switch (itemChoice) {
            case 1:
                impersonation.getConnectingSID().setPrincipalName(value);
                break;
            case 3:
                impersonation.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                // Any other choice, 2 included, is refused before the dispatcher is changed, so an
                // earlier impersonation stays in force.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(itemChoice));
        }
        serviceBinding.setImpersonation(impersonation);
    }

    // deletes attachments of items; the clients of later versions send the request
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds) {
        // Always throws here; subclasses for later versions override it.
        throw new AsposeNotSupportedException("Deleting attachments isn't supported by the client of this server version.");
    }

    // adds the photo and the attachments of a contact to its item; the clients of later versions send the request
    protected void addContactAttachments(ItemIdType contactId, Contact contact) {
        throw new AsposeNotSupportedException("Contact attachments aren't supported by the client of this server version.");
    }

    // the distinguished folder named by the URI, or null
    private static DistinguishedFolderIdNameType toDistinguishedName(String uri) {
        // Matching is case-insensitive against the schema values of the enum, so "Inbox" and
        // "inbox" name the same folder; any other text gives null.
        if (uri == null) {
            return null;
        }
        for (DistinguishedFolderIdNameType name : DistinguishedFolderIdNameType.values()) {
            if (name.value().equalsIgnoreCase(uri)) {
                return name;
            }
        }
        return null;
    }

    // the identifier of the folder the URI names: a distinguished folder or a folder id
    static BaseFolderIdType toBaseFolderId(String folderUri) {
        if (folderUri == null) {
            return null;
        }
        // A folder id that happens to equal a distinguished folder name is always taken as that
        // distinguished folder.
        DistinguishedFolderIdNameType name = toDistinguishedName(folderUri);
        if (name != null) {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();
            id.setId(name);
            return id;
        }
        FolderIdType id = new FolderIdType();
        id.setId(folderUri);
        return id;
    }

    /**
     * These three simply forward to toBaseFolderId and give the same result.
     */
    static BaseFolderIdType toFolderIdType(String folderUri) {
        return toBaseFolderId(folderUri);
    }

    static BaseFolderIdType toFolderId(String folderUri) {
        return toBaseFolderId(folderUri);
    }

    static BaseFolderIdType toFolderIdItem(String folderUri) {
        return toBaseFolderId(folderUri);
    }

    // the URI of the folder with the identifier
    static String folderIdToString(FolderIdType folderId) {
        // Only plain folder ids carry text back; a null id gives a null URI.
        return folderId == null ? null : folderId.getId();
    }

    static String toFolderIdString(FolderIdType folderId) {
        return folderIdToString(folderId);
    }

    // the identifier of the item the URI names
    static ItemIdType toItemId(String itemUri) {
        // No checks are made on the text: any non-null string becomes the item id as it stands.
        if (itemUri == null) {
            return null;
        }
        ItemIdType id = new ItemIdType();
        id.setId(itemUri);
        return id;
    }

    ItemIdType createItemId(String itemUri) {
        return toItemId(itemUri);
    }

    // the URI of the item with the identifier
    static String itemIdToString(ItemIdType itemId) {
        return itemId == null ? null : itemId.getId();
    }

    // the path of a field of the schema, for the additional properties of a request
    static BasePathToElementType toFieldPath(UnindexedFieldURIType field) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(field);
        return path;
    }

    // the restriction of a find request that selects the items the query matches
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType toRestriction(MailQuery query) {
        return QueryRestrictionBuilder.toRestriction(query);
    }

    // the paths of a request's additional properties, as a list
    static com.aspose.email.system.collections.generic.List<BasePathToElementType> toPathList(
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType paths) {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> result =
                new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
        // A null array or a null path list gives an empty list, not null.
        if (paths != null && paths.getPath() != null) {
            for (javax.xml.bind.JAXBElement<? extends BasePathToElementType> path : paths.getPath()) {
                // Null wrappers and wrappers with no value are dropped, so the result can be
                // shorter than the input.
                if (path != null && path.getValue() != null) {
                    result.addItem(path.getValue());
                }
            }
        }
        return result;
    }

    // the wall-clock time in the zone of the same instant as the date (a date of unspecified kind is taken as local)
    static com.aspose.email.system.DateTime convertTime(com.aspose.email.system.DateTime value, java.util.TimeZone zone) {
        if (value == null || zone == null) {
            return value;
        }
        // The offset is looked up at the UTC instant, so it includes daylight saving in effect at
        // that moment.
        com.aspose.email.system.DateTime utc = value.toUniversalTime();
        long offsetMillis = zone.getOffset(com.aspose.email.system.DateTime.toJava(utc).getTime());
        // Offset milliseconds become ticks, so an offset of +2 hours (7,200,000 ms) adds
        // 72,000,000,000 ticks.
        return com.aspose.email.system.DateTime.specifyKind(
                utc.addTicks(offsetMillis * com.aspose.email.system.TimeSpan.TicksPerMillisecond), 0L);
    }

    // the date in the time zone of the client; without a known zone the date stays as it is
    static com.aspose.email.system.DateTime adjustToTimeZone(com.aspose.email.system.DateTime value, String timeZoneId) {
        // A null or empty id leaves the date unchanged, like an unknown one.
        if (value == null || timeZoneId == null || timeZoneId.length() == 0) {
            return value;
        }
        java.time.ZoneId zone;
        try {
            // An id that ZoneId cannot resolve throws DateTimeException, caught here so the date
            // is returned unconverted instead of failing the request.
            zone = java.time.ZoneId.of(timeZoneId);
        } catch (java.time.DateTimeException e) {
            return value;
        }
        return convertTime(value, java.util.TimeZone.getTimeZone(zone));
    }

    // ---- extended properties: the MAPI property a path names, and its values as the web service writes them ----

    // the MAPI data type of a property type of the schema (the multi-valued types carry the 0x1000 flag)
    static int toDataType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType type) {
        if (type == null) {
            // A missing type is treated as code 0x0001, the same code as any name not listed
            // below.
            return 0x0001;
        }
        String name = type.value();
        boolean multiple = name.endsWith("Array");
        // Strips the five-character "Array" suffix; for example "StringArray" becomes "String",
        // gets 0x001F and returns 0x101F.
        String single = multiple ? name.substring(0, name.length() - 5) : name;
        int code;
        if ("ApplicationTime".equals(single)) code = 0x0007;
        else if ("Binary".equals(single)) code = 0x0102;
        else if ("Boolean".equals(single)) code = 0x000B;
        else if ("CLSID".equals(single)) code = 0x0048;
        else if ("Currency".equals(single)) code = 0x0006;
        else if ("Double".equals(single)) code = 0x0005;
        else if ("Error".equals(single)) code = 0x000A;
        else if ("Float".equals(single)) code = 0x0004;
        else if ("Integer".equals(single)) code = 0x0003;
        else if ("Long".equals(single)) code = 0x0014;
        else if ("Object".equals(single)) code = 0x000D;
        else if ("Short".equals(single)) code = 0x0002;
        else if ("SystemTime".equals(single)) code = 0x0040;
        else if ("String".equals(single)) code = 0x001F;
        else code = 0x0001;
        return multiple ? code | 0x1000 : code;
    }

    // the property type of the schema for a MAPI data type
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType toPropertyType(int dataType) {
        String name;
        // The multi-valued flag is masked off before matching and put back as the "Array" suffix
        // afterwards.
        switch (dataType & ~0x1000) {
            case 0x0002: name = "Short"; break;
            case 0x0003: name = "Integer"; break;
            case 0x0004: name = "Float"; break;
            case 0x0005: name = "Double"; break;
            case 0x0006: name = "Currency"; break;
            case 0x0007: name = "ApplicationTime"; break;
            case 0x000A: name = "Error"; break;
            case 0x000B: name = "Boolean"; break;
            case 0x000D: name = "Object"; break;
            case 0x0014: name = "Long"; break;
            // Both string codes map to "String", so 0x001E comes back from toDataType as 0x001F.
            case 0x001E:
            case 0x001F: name = "String"; break;
            case 0x0040: name = "SystemTime"; break;
            case 0x0048: name = "CLSID"; break;
            case 0x0102: name = "Binary"; break;
            default: name = "Null"; break;
        }
        if ((dataType & 0x1000) != 0) {
            name = name + "Array";
        }
        // The built name is matched exactly against the enum's schema values; a name with no
        // match, such as one built from an unlisted code, gives NULL.
        for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType type :
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType.values()) {
            if (type.value().equals(name)) {
                return type;
            }
        }
        return com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType.NULL;
    }

    // the property set a distinguished property set name stands for
    private static com.aspose.email.internal.b.Guid toPropertySet(String distinguishedSet, String propertySetId) {
        // An explicit set id always wins over a distinguished set name.
        if (propertySetId != null && propertySetId.length() > 0) {
            return new com.aspose.email.internal.b.Guid(propertySetId);
        }
        if (distinguishedSet == null) {
            return null;
        }
        if ("Meeting".equals(distinguishedSet)) return KnownPropertySets.MEETING;
        if ("Appointment".equals(distinguishedSet)) return KnownPropertySets.APPOINTMENT;
        if ("Common".equals(distinguishedSet)) return KnownPropertySets.COMMON;
        if ("PublicStrings".equals(distinguishedSet)) return KnownPropertySets.PUBLIC_STRINGS;
        if ("Address".equals(distinguishedSet)) return KnownPropertySets.ADDRESS;
        if ("InternetHeaders".equals(distinguishedSet)) return KnownPropertySets.INTERNET_HEADERS;
        if ("CalendarAssistant".equals(distinguishedSet)) return KnownPropertySets.CALENDAR_ASSISTANT;
        if ("UnifiedMessaging".equals(distinguishedSet)) return KnownPropertySets.UNIFIED_MESSAGING;
        if ("Task".equals(distinguishedSet)) return KnownPropertySets.TASK;
        if ("Sharing".equals(distinguishedSet)) return KnownPropertySets.SHARING;
        // Unrecognised distinguished names give null, and toKnown then keeps the descriptor as
        // built.
        return null;
    }

    // the known descriptor equal to the one given, so that its canonical name comes along
    private static PropertyDescriptor toKnown(PropertyDescriptor descriptor, com.aspose.email.internal.b.Guid propertySet) {
        if (propertySet == null) {
            return descriptor;
        }
        // Only the known descriptors of the same set are searched; on a match the known instance
        // is returned, with its canonical name.
        for (PropertyDescriptor known : KnownPropertyList.getValues().find(new com.aspose.email.internal.b.Guid[]{propertySet})) {
            if (known.equals(descriptor)) {
                return known;
            }
        }
        return descriptor;
    }

    // the MAPI property the path of an extended field names
    static PropertyDescriptor toPropertyDescriptor(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType path) {
        if (path == null) {
            return null;
        }
        int dataType = toDataType(path.getPropertyType());
        // A property tag takes priority over the id and name fields.
        if (path.getPropertyTag() != null && path.getPropertyTag().length() > 0) {
            String tagText = path.getPropertyTag().trim();
            // Hex needs a 0x or 0X prefix, else the text is read as decimal; text that is neither
            // throws NumberFormatException.
            int id = tagText.startsWith("0x") || tagText.startsWith("0X")
                    ? Integer.parseInt(tagText.substring(2), 16) : Integer.parseInt(tagText);
            // The tag is the 16-bit id in the high half and the type in the low half: "0x0037"
            // with type 0x001F gives 0x0037001F.
            long tag = ((long) (id & 0xFFFF) << 16) | (dataType & 0xFFFF);
            return PidTagPropertyDescriptor.to_PidTagPropertyDescriptor(tag);
        }
        com.aspose.email.internal.b.Guid propertySet = toPropertySet(path.getDistinguishedPropertySetId(), path.getPropertySetId());
        if (path.getPropertyId() != null) {
            // The id is read as unsigned 32 bits, so -1 becomes 4294967295.
            return toKnown(new PidLidPropertyDescriptor(path.getPropertyId().longValue() & 0xFFFFFFFFL, dataType, propertySet), propertySet);
        }
        // With neither tag nor id, the property name is used, and it may be null.
        return toKnown(new PidNamePropertyDescriptor(path.getPropertyName(), dataType, propertySet), propertySet);
    }

    // the path of an extended field that names the MAPI property
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor descriptor) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType path =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType();
        // The type comes first, so every path, even for an unlisted descriptor class, carries one.
        path.setPropertyType(toPropertyType(descriptor.getDataType()));
        if (descriptor instanceof PidTagPropertyDescriptor) {
            // Written as hex without leading zeros, for example 0x0037 becomes "0x37", which
            // toPropertyDescriptor reads back.
            path.setPropertyTag("0x" + Integer.toHexString(((PidTagPropertyDescriptor) descriptor).getId() & 0xFFFF));
        } else if (descriptor instanceof PidLidPropertyDescriptor) {
            PidLidPropertyDescriptor lid = (PidLidPropertyDescriptor) descriptor;
            // The set is always written as its GUID text, never as a distinguished name, even when
            // it was read from one.
            path.setPropertySetId(lid.getInternalPropertySet().toString());
            path.setPropertyId(Integer.valueOf((int) lid.getLongId()));
        } else if (descriptor instanceof PidNamePropertyDescriptor) {
            PidNamePropertyDescriptor named = (PidNamePropertyDescriptor) descriptor;
            path.setPropertySetId(named.getInternalPropertySet().toString());
            path.setPropertyName(named.getName());
        }
        return path;
    }

    // one value of the data type from its text
    private static Object parseValue(int dataType, String text, String timeZoneId) {
        // A null text gives a null value for every type.
        if (text == null) {
            return null;
        }
        switch (dataType & ~0x1000) {
            case 0x0002: return Short.valueOf(Short.parseShort(text.trim()));
            case 0x0003:
            // Error codes are read as plain integers.
            case 0x000A: return Integer.valueOf(Integer.parseInt(text.trim()));
            case 0x0004: return Float.valueOf(Float.parseFloat(text.trim()));
            case 0x0005:
            case 0x0007: return Double.valueOf(Double.parseDouble(text.trim()));
            case 0x0006:
            case 0x0014: return Long.valueOf(Long.parseLong(text.trim()));
            // Only "true" in any case or "1" gives true; every other text, "yes" included, gives
            // false.
            case 0x000B: return Boolean.valueOf("true".equalsIgnoreCase(text.trim()) || "1".equals(text.trim()));
            case 0x0040: {
                com.aspose.email.system.DateTime value;
                try {
                    // The text must be an XML schema date-time; malformed text throws an
                    // IllegalArgumentException from the factory.
                    value = DateTimeConverter2.toDateTime(
                            javax.xml.datatype.DatatypeFactory.newInstance().newXMLGregorianCalendar(text.trim()));
                } catch (javax.xml.datatype.DatatypeConfigurationException e) {
                    // The checked factory error is rethrown unchecked, so callers need no throws
                    // clause.
                    throw new AsposeException(e.getMessage(), e);
                }
                return timeZoneId == null ? value : adjustToTimeZone(value, timeZoneId);
            }
            case 0x0048: return new com.aspose.email.internal.b.Guid(text.trim());
            case 0x0102:
            // The MIME decoder skips line breaks and other non-alphabet characters that the server
            // may wrap long base64 content with.
            case 0x000D: return java.util.Base64.getMimeDecoder().decode(text.trim());
            // Strings and any type not listed are returned as the text itself.
            default: return text;
        }
    }

    // the text of one value as the web service takes it
    private static String formatValue(int dataType, Object value) {
        if (value == null) {
            return null;
        }
        switch (dataType & ~0x1000) {
            // The value must be a Boolean here; the cast fails for any other class.
            case 0x000B: return ((Boolean) value).booleanValue() ? "true" : "false";
            case 0x0040:
                return value instanceof com.aspose.email.system.DateTime
                        ? DateTimeConverter2.toXmlCalendarViaJava((com.aspose.email.system.DateTime) value).toXMLFormat()
                        : value.toString();
            case 0x0102:
            case 0x000D:
                // Binary values are written as base64 without line breaks; anything other than a
                // byte array is written via toString.
                return value instanceof byte[] ? java.util.Base64.getEncoder().encodeToString((byte[]) value) : value.toString();
            default: return value.toString();
        }
    }

    // the value of an extended property: its one value, or the array of its values; dates in the time zone given, if any
    static Object getPropertyValue(PropertyDescriptor descriptor, Object item, String timeZoneId) {
        if (descriptor == null || item == null) {
            return null;
        }
        int dataType = descriptor.getDataType();
        if (item instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType) {
            java.util.List<String> texts =
                    ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType) item).getValue();
            // String arrays are returned as String[] as received; all other arrays are parsed
            // value by value into an Object[].
            if ((dataType & ~0x1000) == 0x001F || (dataType & ~0x1000) == 0x001E) {
                return texts.toArray(new String[0]);
            }
            Object[] values = new Object[texts.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = parseValue(dataType, texts.get(i), timeZoneId);
            }
            return values;
        }
        // A single value is parsed from the item's toString text.
        return parseValue(dataType, item.toString(), timeZoneId);
    }

    /**
     * Same result as getPropertyValue.
     */
    static Object extractValue(PropertyDescriptor descriptor, Object item, String timeZoneId) {
        return getPropertyValue(descriptor, item, timeZoneId);
    }

    // the extended property of the web service that carries the value of the MAPI property
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType buildExtendedProperty(
            PropertyDescriptor descriptor, Object value) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType property =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType();
        property.setExtendedFieldURI(toExtendedFieldPath(descriptor));
        int dataType = descriptor.getDataType();
        // Only a multi-valued type with an actual array value is written as a value list; a
        // multi-valued descriptor with a non-array value is written as one value.
        if ((dataType & 0x1000) != 0 && value != null && value.getClass().isArray()) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType values =
                    new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType();
            // Reflection reads primitive arrays too, so an int[] is boxed element by element
            // before formatting.
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                values.getValue().add(formatValue(dataType, java.lang.reflect.Array.get(value, i)));
            }
            property.setItem(values);
        } else {
            property.setItem(formatValue(dataType, value));
        }
        return property;
    }

    // a path of the schema as the element of a list of paths
    static javax.xml.bind.JAXBElement<? extends BasePathToElementType> toPathElement(BasePathToElementType path) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory factory =
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getInstance();
        if (path instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType) {
            return factory.createExtendedFieldURI((com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType) path);
        }
        if (path instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType) {
            return factory.createIndexedFieldURI((com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType) path);
        }
        // Any other path subtype must be an unindexed field, otherwise the cast throws
        // ClassCastException.
        return factory.createFieldURI((PathToUnindexedFieldType) path);
    }

    // the additional properties of a request: the MAPI properties as extended fields, then the paths given
    static BasePathToElementType[] toPropertyPaths(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> paths) {
        java.util.ArrayList<BasePathToElementType> result = new java.util.ArrayList<BasePathToElementType>();
        if (properties != null) {
            // Descriptors come first in the result, then the given paths in their order, with null
            // paths skipped.
            for (PropertyDescriptor descriptor : properties) {
                result.add(toExtendedFieldPath(descriptor));
            }
        }
        if (paths != null) {
            for (BasePathToElementType path : paths) {
                if (path != null) {
                    result.add(path);
                }
            }
        }
        return result.toArray(new BasePathToElementType[0]);
    }

    // the additional properties of a request: the MAPI properties, the paths the request has, and the paths added
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType buildAdditionalProperties(
            Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> existing, Iterable<BasePathToElementType> added) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType result =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType();
        // The added paths are appended after the properties and the existing paths, so the order
        // is properties, existing, added.
        for (BasePathToElementType path : toPropertyPaths(properties, existing)) {
            result.getPath().add(toPathElement(path));
        }
        if (added != null) {
            for (BasePathToElementType path : added) {
                if (path != null) {
                    result.getPath().add(toPathElement(path));
                }
            }
        }
        return result;
    }

    // the messages of items fetched with their MIME content; items without it are left out
    static MailMessage[] toMailMessages(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType[] items,
                                        Iterable<PropertyDescriptor> properties) {
        java.util.ArrayList<MailMessage> result = new java.util.ArrayList<MailMessage>();
        if (items == null) {
            return new MailMessage[0];
        }
        for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType item : items) {
            // Items without MIME content are skipped, so the result can be shorter than the input
            // and its positions need not match the items.
            if (item == null || item.getMimeContent() == null || item.getMimeContent().getValue() == null) {
                continue;
            }
            // The MIME content arrives as base64 and is decoded before the message is loaded.
            byte[] mime = java.util.Base64.getMimeDecoder().decode(item.getMimeContent().getValue());
            result.add(MailMessage.load(new java.io.ByteArrayInputStream(mime)));
        }
        return result.toArray(new MailMessage[0]);
    }

    // the folder's information as the client gives it
    static ExchangeFolderInfo toFolderInfo(BaseFolderType folder) {
        if (folder == null) {
            return null;
        }
        // Only the URI and the display name are filled in; other folder fields stay at their
        // defaults.
        ExchangeFolderInfo info = new ExchangeFolderInfo();
        info.setUri(folderIdToString(folder.getFolderId()));
        info.setDisplayName(folder.getDisplayName());
        return info;
    }
    // ---- the operations that came with later server versions: the client of this version refuses them ----

    // the version the server reported in its last response, else the one the client was made for
    public ServerVersionInfo getServerVersion() {
        // The version of the last response wins, since the server may report a different build
        // than the one the client was made for.
        ServerVersionInfo reported = serviceBinding == null ? null : serviceBinding.getServerVersion();
        return reported != null ? reported : serverVersionInfo;
    }

    // the server version as text (major.minor.majorBuild.minorBuild), for the messages of the refused operations
    public String getVersionInfo() {
        ServerVersionInfo info = getServerVersion();
        if (info == null) {
            return "";
        }
        return com.aspose.email.internal.b.StringHelper.format("{0}.{1}.{2}.{3}", new Object[]{info.getMajorVersion(),
                info.getMinorVersion(), info.getMajorBuildNumber(), info.getMinorBuildNumber()});
    }

    private ExchangeException notSupported(String introducedIn) {
        // The message names the release that added the operation and the server's version text.
        return new ExchangeException(com.aspose.email.internal.b.StringHelper.format(
                "This operation was introduced in {0}. The server version is {1}",
                new Object[]{introducedIn, getVersionInfo()}));
    }

    private static final String EXCHANGE_2010 = "Exchange 2010 (build number 14.0)";

    private static final String EXCHANGE_2010_SP1 = "Exchange 2010 SP1 (build number 14.1)";

    private static final String EXCHANGE_2013 = "Exchange 2013 (build number 15.0)";

    /**
     * Each operation from here on throws when called, before any request is sent; subclasses for
     * the named versions override them.
     */
    public void emptyFolder(String folderUri, int options) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void deleteInboxRule(String ruleId, String mailbox) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public InboxRule[] getInboxRules(String mailbox) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void createInboxRule(InboxRule rule, String mailboxName) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void updateInboxRule(InboxRule rule, String mailboxName) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    /**
     * These operations need Exchange 2010 and fail with that release named.
     */
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw notSupported(EXCHANGE_2010);
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw notSupported(EXCHANGE_2010);
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw notSupported(EXCHANGE_2010);
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw notSupported(EXCHANGE_2010);
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw notSupported(EXCHANGE_2010);
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions findMessageTrackingReportOptions) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions getMessageTrackingReportOptions) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public ExchangeConversation[] findConversations(String folderId) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw notSupported(EXCHANGE_2010_SP1);
    }

    public void disconnectPhoneCall(String callId) {
        throw notSupported(EXCHANGE_2010);
    }

    public CallInformation getCallInfo(String callId) {
        throw notSupported(EXCHANGE_2010);
    }

    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw notSupported(EXCHANGE_2010);
    }

    public String playOnPhone(String messageId, String dialString) {
        throw notSupported(EXCHANGE_2010);
    }

    public String[] getServerTimeZoneIds() {
        throw notSupported(EXCHANGE_2010);
    }

    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw notSupported(EXCHANGE_2010);
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        throw notSupported(EXCHANGE_2010);
    }

    /**
     * Gets the client's time zone identifier.
     */
    public String getTimezoneId() {
        // Read under the same lock as the setter, so a concurrent update is seen whole.
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    /**
     * Sets the client's time zone identifier; a server of this version gives no time zone definitions,
     * so the definition holds the identifier only.
     */
    public void setTimezoneId(String value) {
        // Each call builds a new definition holding only the id, even for null, since no zone
        // details are fetched from a server of this version.
        synchronized (timeZoneLock) {
            timezoneId = value;
            timeZoneDefinition = new TimeZoneDefinitionType();
            timeZoneDefinition.setId(value);
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw notSupported(EXCHANGE_2010);
    }

    public ExchangeDistributionList[] listDistributionLists() {
        throw notSupported(EXCHANGE_2010);
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        throw notSupported(EXCHANGE_2010);
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        throw notSupported(EXCHANGE_2010);
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw notSupported(EXCHANGE_2010);
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw notSupported(EXCHANGE_2010);
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        throw notSupported(EXCHANGE_2010);
    }

    /**
     * Junk marking needs Exchange 2013; every overload fails the same way.
     */
    public String[] markAsJunk(boolean isJunk, String... messageUrIs) {
        throw notSupported(EXCHANGE_2013);
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUrIs) {
        throw notSupported(EXCHANGE_2013);
    }

    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUrIs) {
        throw notSupported(EXCHANGE_2013);
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUrIs) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUrIs, String[][] movedMessageUrIs,
                           String[][] failedMessageUrIs, String[][] errorMessages) {
        throw notSupported(EXCHANGE_2013);
    }

    /**
     * The mark-all overloads also need Exchange 2013.
     */
    public void markAllItemsAsRead() {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItemsAsUnread() {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItemsAsRead(String... folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItemsAsUnread(String... folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItems(boolean read, String... folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        throw notSupported(EXCHANGE_2013);
    }

    /**
     * Package-private, but refused like the public operations.
     */
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        throw notSupported(EXCHANGE_2013);
    }

    /**
     * People search needs Exchange 2013.
     */
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        throw notSupported(EXCHANGE_2013);
    }

    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        throw notSupported(EXCHANGE_2013);
    }

    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        throw notSupported(EXCHANGE_2013);
    }

    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        throw notSupported(EXCHANGE_2013);
    }

    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        throw notSupported(EXCHANGE_2013);
    }

    public void archiveItem(String sourceFolderUri, String uniqueId) {
        throw notSupported(EXCHANGE_2013);
    }

    /**
     * Fetching conversation messages needs Exchange 2013 as well.
     */
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw notSupported(EXCHANGE_2013);
    }

    // whether a slash in a folder name separates the names of a folder path
    private boolean useSlashAsFolderSeparator;

    /**
     * Reports the separator setting as the field holds it; nothing in this class changes it.
     */
    public boolean getUseSlashAsFolderSeparator() {
        return useSlashAsFolderSeparator;
    }

    private ExchangeMailboxInfo mailboxInfo;

    /**
     * The URIs of the mailbox's well-known folders: the names of the distinguished folders, which the
     * client turns into folder identifiers of the requests.
     */
    public ExchangeMailboxInfo getMailboxInfo() {
        // Built lazily under the inherited lock, so concurrent first calls create a single object
        // and later calls return that same instance.
        synchronized (lock) {
            if (mailboxInfo == null) {
                mailboxInfo = wellKnownFolders();
            }
            return mailboxInfo;
        }
    }

    // the URIs of the well-known folders of a mailbox: the names of its distinguished folders
    static ExchangeMailboxInfo wellKnownFolders() {
        // Every URI is a distinguished folder name, so toBaseFolderId turns each into a
        // distinguished folder id rather than a plain folder id.
        ExchangeMailboxFolderUris info = new ExchangeMailboxFolderUris();
        info.setCalendarUri(DistinguishedFolderIdNameType.CALENDAR.value());
        info.setContactsUri(DistinguishedFolderIdNameType.CONTACTS.value());
        info.setDeletedItemsUri(DistinguishedFolderIdNameType.DELETEDITEMS.value());
        info.setDraftsUri(DistinguishedFolderIdNameType.DRAFTS.value());
        info.setInboxUri(DistinguishedFolderIdNameType.INBOX.value());
        info.setJournalUri(DistinguishedFolderIdNameType.JOURNAL.value());
        info.setJunkeMailsUri(DistinguishedFolderIdNameType.JUNKEMAIL.value());
        info.setNotesUri(DistinguishedFolderIdNameType.NOTES.value());
        info.setOutboxUri(DistinguishedFolderIdNameType.OUTBOX.value());
        info.setRootUri(DistinguishedFolderIdNameType.MSGFOLDERROOT.value());
        info.setSentItemsUri(DistinguishedFolderIdNameType.SENTITEMS.value());
        // The submission folder gets the same outbox URI as the outbox itself.
        info.setSubmissionUri(DistinguishedFolderIdNameType.OUTBOX.value());
        info.setTasksUri(DistinguishedFolderIdNameType.TASKS.value());
        return info;
    }
}
