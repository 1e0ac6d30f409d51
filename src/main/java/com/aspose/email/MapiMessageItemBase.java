/*
 * Base class for MAPI message items, keeping a message's body, subject, message class, recipients,
 * attachments and named properties as tagged entries in the inherited property collection. Named
 * properties are matched through a MapiNamedPropertyMappingStorage. A lookup by numeric id or by
 * name returns the mapped tag, or 1 when nothing matches. A setter reuses the tag it finds, or
 * allocates the next free tag from the storage and registers the mapping before storing the value.
 * The body can sit in several tags: a plain-text string, the binary data under 0x10090102, and the
 * 0x1013 tags. getBodyType picks among them and setBodyContent writes them. dispose drops the
 * shared state, and most public accessors call checkIsDisposed first, so the object cannot be used
 * after it is disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;

/**
 * Implements both IDisposable and Closeable, with close delegating to dispose, so an item can be
 * released in a try-with-resources block as well as by an explicit dispose call.
 */
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable, Closeable {

    /**
     * Name passed to getNamedPropertyTagByName by getCategories; the Categories setter works
     * through FollowUpManager instead.
     */
    private static final String categoryPropertyName = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Created in initialize with this item as owner; dispose clears it but keeps the reference.
     */
    protected MapiAttachmentCollection attachments;
    protected MapiRecipientCollection recipients;
    /**
     * Maps named properties to the tags they occupy. Every named lookup and every allocation of a
     * new tag goes through it, and dispose sets it to null.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    /**
     * Set once by dispose; checkIsDisposed throws while it is true.
     */
    private boolean disposed;

    /**
     * initialize runs first so the recipient and attachment collections exist before the mapping
     * storage is created.
     */
    protected MapiMessageItemBase() {
        initialize();
        initNamedPropertyMappingStorage();
    }

    /**
     * Same order as the default constructor, but the inherited container is given the supplied
     * collection instead of starting empty.
     */
    protected MapiMessageItemBase(MapiPropertyCollection properties) {
        super(properties);
        initialize();
        initNamedPropertyMappingStorage();
    }

    /**
     * Returns null when the property is absent rather than an empty string.
     */
    public String getItemId() {
        MapiProperty property = getProperty(KnownPropertyList.OBJECT_URI);
        return property != null ? property.getString() : null;
    }

    void setItemId(String value) {
        setProperty(KnownPropertyList.OBJECT_URI, value);
    }

    /**
     * Writes two fixed property tags from the priority. Normal leaves the defaults, priority 0 and
     * importance 1. High gives 1 and 2. Low gives 4294967295, the all-ones 32-bit value (-1 when
     * read as signed 32-bit), and 0.
     */
    static void setPriority(MapiMessageItemBase message, MailPriority priority) {
        long priorityValue = 0;
        long importanceValue = 1;
        switch (priority) {
            case High:
                priorityValue = 1;
                importanceValue = 2;
                break;
            case Low:
                priorityValue = 4294967295L;
                importanceValue = 0;
                break;
        }

        message.setPropertyLong(2490371L, priorityValue);
        message.setPropertyLong(1507331L, importanceValue);
    }

    @Override
    public com.aspose.email.MapiProperty getProperty(PropertyDescriptor pd) {
        // Plain tags win: the resolved named properties are only searched when the direct
        // collection has no entry for the descriptor.
        MapiProperty result = getProperties().getProperty(pd);
        if (result == null) {
            result = getNamedProperties().getProperty(pd);
        }
        return result;
    }

    @Override
    boolean resolveNamedProperty(MapiProperty namedProp, MapiNamedProperty[] realNamedProp) {
        // Delegates the whole lookup to the mapping storage, so it fails once dispose has cleared
        // that field.
        return namedPropertyMappingStorage.resolveNamedProperty(namedProp, realNamedProp);
    }

    @Override
    public void setProperty(PropertyDescriptor pd, Object value) {
        ArgumentChecks.checkNotNull(pd, "");

        // The value is serialized once up front; each descriptor branch below reuses the same
        // bytes.
        byte[] asBytes = PropertyDescriptor.toBytes(pd, value);

        PidTagPropertyDescriptor pidTagPropertyDescriptor = TypeCast.tryCast(pd, PidTagPropertyDescriptor.class);
        // For a plain tag, any existing entry is removed first so the property is rebuilt from the
        // new bytes rather than merged with the old one.
        if (pidTagPropertyDescriptor != null) {
            if (getProperties().containsKey(pidTagPropertyDescriptor.getTag())) {
                getProperties().remove(pidTagPropertyDescriptor.getTag());
            }
            setProperty(MapiProperty.createMapiPropertyFromBytes(pidTagPropertyDescriptor.getTag(), asBytes));
            return;
        }

        PidLidPropertyDescriptor pidLidPropertyDescriptor = TypeCast.tryCast(pd, PidLidPropertyDescriptor.class);
        if (pidLidPropertyDescriptor != null) {
            // Multi-valued descriptors take the list path only when the value is an array; a
            // scalar given to a multi-valued descriptor is stored as a single value.
            if (pidLidPropertyDescriptor.getMultipleValuesDataType() && ObjectHelper.getType(value).isArray()) {
                setNamedLongPropertyWithValues(pidLidPropertyDescriptor.getDataType(), asBytes,
                        pidLidPropertyDescriptor.getLongId(), pidLidPropertyDescriptor.getInternalPropertySet().Clone(),
                        toGenericList(value));
            } else {
                setNamedLongProperty(pidLidPropertyDescriptor.getDataType(), asBytes, pidLidPropertyDescriptor.getLongId(),
                        pidLidPropertyDescriptor.getInternalPropertySet().Clone());
            }
            return;
        }
        // A descriptor that is none of the three kinds checked here falls through, and nothing is
        // stored.
        PidNamePropertyDescriptor pidNamePropertyDescriptor = TypeCast.tryCast(pd, PidNamePropertyDescriptor.class);
        if (pidNamePropertyDescriptor != null) {
            if (pidNamePropertyDescriptor.getMultipleValuesDataType() && ObjectHelper.getType(value).isArray()) {
                setNamedStringPropertyWithValues(pidNamePropertyDescriptor.getDataType(), asBytes,
                        pidNamePropertyDescriptor.getName(), pidNamePropertyDescriptor.getInternalPropertySet().Clone(),
                        toGenericList(value));
            } else {
                setNamedStringProperty(pidNamePropertyDescriptor.getDataType(), asBytes, pidNamePropertyDescriptor.getName(),
                        pidNamePropertyDescriptor.getInternalPropertySet().Clone());
            }
        }
    }

    /**
     * Copies the items in enumeration order when obj is an IEnumerable. Any other object gives an
     * empty list, not an error.
     */
    private IGenericList<Object> toGenericList(Object obj) {
        List<Object> retObj = new List<Object>();
        if (TypeCast.isInstance(obj, IEnumerable.class)) {
            for (Object o : (IEnumerable) obj) {
                retObj.addItem(o);
            }
        }
        return retObj;
    }

    public final MapiAttachmentCollection getAttachments() {
        checkIsDisposed();
        return this.attachments;
    }

    final void setAttachments(MapiAttachmentCollection value) {
        checkIsDisposed();
        this.attachments = value;
    }

    /**
     * Builds a fresh MapiMessagePropertyStream over this item on each call.
     */
    public final MapiPropertyStream getPropertyStream() {
        checkIsDisposed();
        return new MapiMessagePropertyStream(this);
    }

    public final MapiPropertyCollection getNamedProperties() {
        checkIsDisposed();
        // The named view is resolved through the mapping storage on each call, so it reflects
        // mappings added since the last call.
        return properties.resolveNamedProperties(this.namedPropertyMappingStorage);
    }

    public final MapiRecipientCollection getRecipients() {
        checkIsDisposed();
        return this.recipients;
    }

    /**
     * Appends each recipient through addRecipientInternal; this method itself removes no existing
     * recipients. It records each distinct recipient type and refreshes the display-name property
     * once per type. For input types 1, 2, 1 the list becomes [1, 2], giving two setRecipientNames
     * calls.
     */
    public final void setRecipients(MapiRecipientCollection value) {
        ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[] {}));
        List<Integer> modifiedRecipTypes = new List<Integer>();
        for (MapiRecipient rec : value) {
            if (!modifiedRecipTypes.containsItem(rec.getRecipientType())) {
                modifiedRecipTypes.addItem(rec.getRecipientType());
            }
            recipients.addRecipientInternal(rec.getEmailAddress(), rec.getAddressType(), rec.getDisplayName(), rec.getRecipientType(), false);
        }
        for (Integer item : modifiedRecipTypes) {
            setRecipientNames(item);
        }
    }

    public final MapiPropertyCollection getSubStorages() {
        checkIsDisposed();
        return this.getSignificantProperties();
    }

    public final MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        checkIsDisposed();
        return this.namedPropertyMappingStorage;
    }

    /**
     * Reads the prefix that setSubject stores separately from the full subject.
     */
    public final String getSubjectPrefix() {
        checkIsDisposed();
        return tryGetPropertyString(0x003D001EL);
    }

    /**
     * Returns 0, 1 or 2, the same codes setBodyContent treats as plain text, HTML and RTF.
     */
    public final int getBodyType() {
        checkIsDisposed();

        // Binary body data that is missing, null or 16 bytes or shorter is not inspected. The
        // result then depends only on whether either 0x1013 tag exists: 1 if so, otherwise 0.
        if (!getProperties().containsKey(0x10090102L) || getProperties().get_Item(0x10090102L).getData() == null
                || getProperties().get_Item(0x10090102L).getData().length <= 16) {
            if (!getProperties().containsKey(0x10130102L) && !getProperties().containsKey(0x1013001EL)) {
                return 0;
            }

            return 1;
        }

        // The stored bytes are run through BinaryConverter.decompress with argument 100. The
        // result is decoded with the cached code page's encoding and classified by
        // getBodyTypeOfRtf.
        byte[] cachedData = new BinaryConverter().decompress(getProperties().get_Item(0x10090102L).getData(), 100);
        TextEncoding stringEncoding = EncodingHelper.getEncodingByCodePage(cachedCodePage);

        // Two-byte characters with zero high bytes indicate Unicode data
        if (cachedData != null && cachedData.length > 4 && ((cachedData[1] & 0xFF) == 0) && ((cachedData[3] & 0xFF) == 0)) {
            stringEncoding = TextEncoding.getUnicode();
        }

        String rtfText = stringEncoding.getString(cachedData);
        return getBodyTypeOfRtf(rtfText);
    }

    public final String getBodyRtf() {
        checkIsDisposed();
        // getRawBodyRtf supplies the text first; only text classified as type 2 is rebuilt from
        // the decompressed RTF through TextCodec.rebuildParts with the default encoding.
        String bodyText = getRawBodyRtf();
        if (getBodyTypeOfRtf(bodyText) == 2) {
            TextEncoding textEncoding = TextEncoding.getDefault();
            bodyText = textEncoding.getString(TextCodec.rebuildParts(getProperties().getDecompressedRtf()));
        }
        return bodyText;
    }

    public final void setBodyRtf(String value) {
        // Stores the body bytes without the compressed flag.
        setBodyRtf(value, false);
    }

    public final void setBodyRtf(String value, boolean bodyCompressed) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }

        // The encoding follows the code page that RtfCodePageDetector finds in the text, falling
        // back to the default encoding when it returns null.
        Integer bodyCodePage = RtfCodePageDetector.detect(value);
        TextEncoding textEncoding;
        if (bodyCodePage != null) {
            textEncoding = EncodingHelper.getEncodingByCodePage(bodyCodePage);
        } else {
            textEncoding = TextEncoding.getDefault();
        }
        byte[] bytesRtf = textEncoding.getBytes(value);

        String compressedRtf = null;
        // Empty input stores an empty derived string without calling TextCodec. Otherwise the
        // bytes go through TextCodec.decompressBytes and decodeTextWith, using UTF-8 for a Unicode
        // store and the detected encoding otherwise.
        if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
            compressedRtf = StringHelper.EMPTY;
        } else if (this.isStoreUnicodeOk()) {
            compressedRtf = TextCodec.decodeTextWith(
                    TextCodec.decompressBytes(bytesRtf, TextEncoding.getUtf8()),
                    TextEncoding.getUtf8());
        } else {
            compressedRtf = TextCodec.decodeTextWith(
                    TextCodec.decompressBytes(bytesRtf, textEncoding),
                    textEncoding);
        }

        // The encoded bytes go under 0x10090102, and the string derived above goes under
        // 0x1000001E with the same encoding. bodyCompressed only selects which CachedBytes
        // constructor is used.
        this.getProperties().add(0x10090102L, bodyCompressed ? new CachedBytes(bytesRtf, true) : new CachedBytes(bytesRtf));
        this.setPropertyString(0x1000001EL, compressedRtf, textEncoding);
    }

    /**
     * True only when 0x10090102 exists and holds at least one byte; getBodyType's own check
     * instead requires more than 16 bytes.
     */
    private boolean hasBodyData() {
        return getProperties().containsKey(0x10090102L) && getProperties().get_Item(0x10090102L).getData() != null && getProperties().get_Item(0x10090102L).getData().length > 0;
    }

    public final String getBodyHtml() {
        checkIsDisposed();
        // The first branch runs when message flag bit 8 is set and body data exists, or when
        // 0x10130102 is absent. Otherwise the bytes under 0x10130102 are decoded in the code-page
        // branch below.
        if (((getMessageFlags() & 8L) == 8L && hasBodyData()) || !getProperties().containsKey(0x10130102L)) {
            if (getProperties().containsKey(0x1013001EL)) {
                int[] propCodePageInt = new int[] { 0 };
                // The code page under 0x3FDE0003 is preferred. If EncodingHelper throws a
                // RuntimeException for it, the item's own code page is used instead.
                boolean hasCodepageProp = tryGetPropertyInt32(0x3FDE0003L, propCodePageInt);
                int propCodePage = propCodePageInt[0];
                if (hasCodepageProp) {
                    TextEncoding encoding;
                    try {
                        encoding = EncodingHelper.getEncodingByCodePage(propCodePage);
                    } catch (RuntimeException e) {
                        encoding = EncodingHelper.getEncodingByCodePage(this.getCodePage());
                    }
                    return encoding.getString(this.getProperties().get_Item(0x1013001EL).getData());
                }
                return TextEncoding.getDefault().getString(this.getProperties().get_Item(0x1013001EL).getData());
            }

            // With no 0x1013001E entry the HTML is derived from the body. An empty RTF text gives
            // an empty string. Plain-text body type 0 passes getBody through
            // TextCodec.compressString.
            if (StringHelper.isNullOrEmpty(this.getBodyRtf())) {
                return StringHelper.EMPTY;
            } else if (this.getBodyType() == 0) //set via plain text
            {
                return !StringHelper.isNullOrEmpty(this.getBody()) ? TextCodec.compressString(this.getBody()) : StringHelper.EMPTY;
            }

            byte[] data = this.getProperties().getDecompressedRtf();
            if (data != null) {
                MemoryStream stream = new MemoryStream(data);
                try {
                    // The decompressed RTF is decoded as UTF-8 only for a non-Unicode store whose
                    // code page is 65001; every other case passes a null encoding to
                    // TextCodec.decompressStream.
                    return !this.isStoreUnicodeOk() && this.getCodePage() == 65001 ? TextCodec.decompressStream(stream, TextEncoding.getUtf8()) : TextCodec.decompressStream(stream, null);
                } finally {
                    if (stream != null) {
                        // The stream is disposed in finally, so it is released even when decoding
                        // throws.
                        stream.dispose();
                    }
                }
            }
            return StringHelper.EMPTY;
        }

        int codePage = this.getCodePage();
        // Only code pages from 1 to 65535 reach this branch; zero, negative or larger values fall
        // through to the default-encoding decode at the end.
        if (codePage > 0 && codePage <= 65535) {
            // The array is seeded with the item's code page before tryGetPropertyInt32 runs.
            int[] propCodePageInt = new int[] { codePage };
            boolean hasCodepageProp = tryGetPropertyInt32(0x3FDE0003L, propCodePageInt);
            int propCodePage = propCodePageInt[0];
            if (hasCodepageProp) {
                TextEncoding encoding;
                try {
                    encoding = EncodingHelper.getEncodingByCodePage(propCodePage);
                } catch (RuntimeException e) {
                    encoding = EncodingHelper.getEncodingByCodePage(this.getCodePage());
                }
                // Decodes the binary 0x10130102 bytes with the code page found under 0x3FDE0003,
                // falling back to the item's code page when that lookup throws.
                return encoding.getString(this.getProperties().get_Item(0x10130102L).getData());
            }

            byte[] data = this.getProperties().getDecompressedRtf();
            if (data != null) {
                MemoryStream stream = new MemoryStream(data);
                try {
                    return !this.isStoreUnicodeOk() && this.getCodePage() == 65001 ? TextCodec.decompressStream(stream, TextEncoding.getUtf8()) : TextCodec.decompressStream(stream, null);
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }
            // Reached only when there is neither a code-page property nor decompressed RTF; the
            // 0x10130102 bytes are then decoded with propCodePage.
            return EncodingHelper.getEncodingByCodePage(propCodePage).getString(this.getProperties().get_Item(0x10130102L).getData());
        }

        // Get it even if the codepage prop hasn't been found
        return TextEncoding.getDefault().getString(this.getProperties().get_Item(0x10130102L).getData());
    }

    /**
     * Returns null, not an empty array, when no property is found for named id 0x8539. Each
     * multi-value entry is converted with toString in order.
     */
    public final String[] getCompanies() {
        String[] result = null;
        long companiesTag = getNamedPropertyTag(0x8539 /* Companies propId */);
        MapiProperty property = getProperties().get_Item(companiesTag);
        if (property != null) {
            result = new String[property.getMVEntries().size()];
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                result[i] = property.getMVEntries().get_Item(i).toString();
            }
        }
        return result;
    }

    /**
     * A null array is rejected. An empty array is accepted and leaves the property with no
     * entries.
     */
    public final void setCompanies(String[] value) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        long companiesTag = getNamedPropertyTag(0x8539 /* Companies propId */);
        MapiProperty property = getProperties().get_Item(companiesTag);
        // An existing property keeps its tag; its multi-value list is cleared and refilled in
        // array order.
        if (property != null) {
            property.getMVEntries().clear();
            for (String s : value) {
                property.getMVEntries().addItem(s);
            }
        } else {
            // The multi-value string type follows the store: 0x101F for a Unicode store, 0x101E
            // otherwise.
            int propertyType = isStoreUnicodeOk() ? 0x101F : 0x101E;
            List<Object> valueAsObject = new List<Object>();
            for (String s : value) {
                valueAsObject.addItem(s);
            }
            long tagId = getNamedPropertyMapping().getNextAvailablePropertyId(propertyType);
            MapiProperty recreatedProperty = new MapiProperty(tagId, valueAsObject);
            // The property is stored before its mapping to named id 0x8539 is registered, so both
            // use the tag just allocated.
            setProperty(recreatedProperty);
            getNamedPropertyMapping().addNamedPropertyMappingById(recreatedProperty,
                    /* Companies propId */0x8539L, BlobConstants.emptyBlob1.Clone());
        }
    }

    /**
     * Same lookup as getCompanies, but by name; null when there is no match.
     */
    public final String[] getCategories() {
        String[] result = null;
        long categoriesTag = getNamedPropertyTagByName(categoryPropertyName);
        MapiProperty property = getProperties().get_Item(categoriesTag);
        if (property != null) {
            result = new String[property.getMVEntries().size()];
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                result[i] = property.getMVEntries().get_Item(i).toString();
            }
        }
        return result;
    }

    public final void setCategories(String[] value) {
        ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[] {}));

        // Each string is passed in array order to FollowUpManager.addCategoryInternal; this loop
        // itself removes no existing category.
        for (String s : value) {
            FollowUpManager.addCategoryInternal(this, s);
        }
    }

    /// <summary>
    /// Gets or sets the mileage value as a string.
    /// </summary>
    public final String getMileage() {
        // A missing named id makes getNamedPropertyTag return 1, and the read then uses tag 1.
        return tryGetPropertyString(getNamedPropertyTag(0x8534));
    }

    public final void setMileage(String mileage) {
        // Null or empty input is ignored, so this setter cannot clear a mileage that is already
        // stored.
        if (!StringHelper.isNullOrEmpty(mileage)) {
            setStringProperty(mileage, 0x8534, BlobConstants.emptyBlob1.Clone());
        }
    }

    /// <summary>
    /// Gets or sets the billing information as a string.
    /// </summary>
    public final String getBilling() {
        return tryGetPropertyString(getNamedPropertyTag(0x8535));
    }

    public final void setBilling(String billing) {
        // Like setMileage, an empty or null value leaves any stored billing text untouched.
        if (!StringHelper.isNullOrEmpty(billing)) {
            setStringProperty(billing, 0x8535, BlobConstants.emptyBlob1.Clone());
        }

    }

    /// <summary>
    /// Gets or sets the sensitivity.
    /// </summary>
    public final int getSensitivity() {
        // Absent sensitivity reads as 0.
        if (getProperties().containsKey(0x00360003L)) {
            return getProperties().get_Item(0x00360003L).getInt32();
        }
        return 0; // None sensitivity
    }

    public final void setSensitivity(int sensitivity) {
        // Any int is stored without a range check.
        setPropertyLong(0x00360003L, sensitivity);
    }

    final void setStringProperty(String value, int namedPropertyId, Guid namedPropertyGuid) {
        // Empty or null values are skipped, so existing text is never blanked through this path.
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        // The string type, 0x001F for a Unicode store and 0x001E otherwise, applies only when a
        // new named property is created.
        int dataType = isStoreUnicodeOk() ? 0x001F : 0x001E;
        long tagVal = this.getNamedPropertyTag(namedPropertyId);
        // An existing entry is rewritten in place with bytes from getStringEncoding and stored
        // again under its current tag.
        if (getProperties().containsKey(tagVal)) {
            MapiProperty property = getProperties().get_Item(tagVal);
            property.updateData(this.getStringEncoding().getBytes(value));
            setProperty(property);
        } else {
            setNamedLongProperty(dataType, this.getStringEncoding().getBytes(value), namedPropertyId, namedPropertyGuid.Clone());
        }
    }

    /// <summary>
    /// Gets or sets message class string.
    /// </summary>
    @Override
    public final String getMessageClass() {
        checkIsDisposed();
        // Reads the 8-bit tag 0x001A001E.
        return tryGetPropertyString(0x001A001EL);
    }

    public final void setMessageClass(String value) {
        this.setPropertyString(0x001A001EL, value);
    }

    /// <summary>
    /// Gets or sets plain-text message body.
    /// </summary>
    @Override
    public String getBody() {
        checkIsDisposed();
        // The plain-text tag differs only in its low type value: 0x1000001F for a Unicode store,
        // 0x1000001E otherwise.
        String body = tryGetPropertyString(this.isStoreUnicodeOk() ? 0x1000001FL : 0x1000001EL);

        // A non-blank stored body is returned directly; the fallbacks below run only for a blank
        // or missing body.
        if (!StringHelper.isBlank(body) && (!StringHelper.isNullOrEmpty(body) || this.getBodyType() != 0)) {
            return body;
        }

        // This fallback needs both decompressed RTF and the code-page property 0x3FDE0003. It
        // decodes with Unicode for a Unicode store, else with that code page's encoding.
        if (getProperties().getDecompressedRtf() != null && getProperties().containsKey(0x3FDE0003L)) {
            int[] propCodePageInt = new int[] { 0 };
            boolean hasCodepageProp = tryGetPropertyInt32(0x3FDE0003L, propCodePageInt);
            int propCodePage = propCodePageInt[0];
            if (hasCodepageProp) {
                TextEncoding encoding = isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingHelper.getEncodingByCodePage(propCodePage);
                return TextCodec.compressStream(new MemoryStream(getProperties().getDecompressedRtf()), encoding);
            }
        }

        // Last fallback: the text from getBodyRtf is passed through TextCodec.decompressText
        // whenever getBodyRtf returns non-null.
        if (this.getBodyRtf() != null) {
            return TextCodec.decompressText(this.getBodyRtf());
        }

        return body;
    }

    @Override
    public void setBody(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        // The body keeps the item's current body type, so an item classified as HTML stays HTML
        // after this call.
        setBodyContent(value, this.getBodyType());
    }

    @Override
    public final String getSubject() {
        checkIsDisposed();
        boolean hasUtf8 = false;
        int propVal = 0;
        int[] propValObj = new int[] { 0 };
        // The code-page path is used only for a non-Unicode store whose cached code page is 65001
        // and only when 0x3FF10003 can be read as an int.
        if (!isStoreUnicodeOk() && cachedCodePage == 65001 && tryGetPropertyInt32(0x3FF10003L, propValObj)) {
            hasUtf8 = true;
        }
        propVal = propValObj[0];

        String retValue = "";
        if (hasUtf8) {
            // The subject is read from the 8-bit tag with the code page from
            // MailContentHelper.getCodePage.
            retValue = tryGetPropertyString(/*PR_SUBJECT*/0x0037001EL, MailContentHelper.getCodePage(this));
        } else {
            retValue = tryGetPropertyString(/*PR_SUBJECT*/0x0037001EL);
        }

        return retValue;
    }

    @Override
    public final void setSubject(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }

        // Subjects longer than 255 characters are cut to their first 255; a 300-character subject
        // keeps characters 0 to 254.
        value = value.length() > 255 ? StringHelper.substring(value, 0, 255) : value;
        String prefixStr = ResourceStringDecoder.decode(new byte[] {});
        String normalizedSubject;
        // When the pattern matches, the matched prefix is split off. For a 4-character prefix on a
        // 20-character subject, the normalized subject is the remaining 16 characters.
        if (ImapResponseParser.isMatch(value, prefixStr)) {
            String subjectPrefix = ImapResponseParser.match(value, prefixStr).getValue();
            normalizedSubject = StringHelper.substring(value, subjectPrefix.length(), value.length() - subjectPrefix.length());
            // The prefix property is rewritten only when it differs from the stored one.
            if (!StringHelper.areEqual(subjectPrefix, this.getSubjectPrefix())) {
                this.setPropertyString(0x003D001EL, subjectPrefix);
            }
        } else {
            normalizedSubject = value;
            // Without a match the prefix is cleared, so a stale prefix from an earlier subject
            // does not survive.
            this.setPropertyString(0x003D001EL, StringHelper.EMPTY);
        }

        // The normalized subject and the full, possibly truncated, value are written to separate
        // tags, so the full subject is always the prefix plus the normalized text.
        this.setPropertyString(0x0E1D001EL, normalizedSubject);
        this.setPropertyString(0x0037001EL, value);
    }

    /**
     * An empty or null message class throws before anything is written. The class goes to the
     * Unicode tag 0x001A001F, then the body and subject are set through their public setters.
     */
    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        if (StringHelper.isNullOrEmpty(messageClass)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        this.setPropertyString(0x001A001FL, messageClass);
        this.setBody(body);
        this.setSubject(subject);
    }

    @Override
    public void dispose() {
        // Repeated calls do nothing after the first. Properties and mapping storage are set to
        // null, while the recipient and attachment collections are only cleared.
        if (!this.disposed) {
            this.namedPropertyMappingStorage = null;
            this.properties = null;
            if (this.recipients != null) {
                this.recipients.clear();
            }
            if (this.attachments != null) {
                this.attachments.clear();
            }
            this.disposed = true;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Guards the public accessors; any call after dispose throws ObjectDisposedException.
     */
    protected final void checkIsDisposed() {
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Builds a MapiMessage from this item's property collection and hands it this item's mapping
     * storage. Subject, mileage, billing and message class are then re-applied through the
     * message's setters. Re-applying the subject splits its prefix again, and a null or empty
     * mileage or billing is skipped by those setters.
     */
    MapiMessage toMapiMessage() {
        MapiMessage asMapiMessage = MapiMessage.fromPropertyCollection(getProperties(), false);

        asMapiMessage.setNamedPropertyMapping(namedPropertyMappingStorage);
        asMapiMessage.setSubject(this.getSubject());
        asMapiMessage.setMileage(this.getMileage());
        asMapiMessage.setBilling(this.getBilling());
        asMapiMessage.setPropertyString(0x001A001EL, this.getMessageClass());
        return asMapiMessage;
    }

    /**
     * Creates a storage only when the field is null, so a storage assigned earlier is kept.
     */
    protected final void initNamedPropertyMappingStorage() {
        if (this.namedPropertyMappingStorage == null) {
            setNamedPropertyMapping(createNamedPropertyMappingStorage());
        }
    }

    /**
     * Seeds a new storage with three empty byte-array properties under the tags held in the
     * locals; later mappings are written into these entries.
     */
    private static MapiNamedPropertyMappingStorage createNamedPropertyMappingStorage() {
        long namedNamesTag = 0x00030102;
        long guidsTag = 0x00040102;
        long entriesTag = 0x00020102;

        MapiNamedPropertyMappingStorage namedPropMapping = new MapiNamedPropertyMappingStorage();
        namedPropMapping.getProperties().add(namedNamesTag, new MapiProperty(namedNamesTag, new byte[0]));
        namedPropMapping.getProperties().add(guidsTag, new MapiProperty(guidsTag, new byte[0]));
        namedPropMapping.getProperties().add(entriesTag, new MapiProperty(entriesTag, new byte[0]));

        return namedPropMapping;
    }

    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        this.namedPropertyMappingStorage = value;
    }

    /**
     * Scans the resolved named properties and compares each numeric id as an unsigned 32-bit
     * value. It returns the first match's tag, or 1 when none matches, which callers treat as not
     * found.
     */
    final long getNamedPropertyTag(int namedPropertyId) {
        for (MapiProperty property : this.getNamedProperties().get_Values()) {
            MapiNamedProperty namedProperty = TypeCast.tryCast(property, MapiNamedProperty.class);
            if (namedProperty != null && (namedProperty.numericId & 0xFFFFFFFFL) == namedPropertyId) {
                return namedProperty.getTag();
            }
        }
        return 1L; //Invalid property id
    }

    /**
     * Same scan, matching by name with comparison mode 5; a null or empty name throws instead of
     * returning 1.
     */
    final long getNamedPropertyTagByName(String propertyName) {
        if (StringHelper.isNullOrEmpty(propertyName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        for (MapiProperty property : this.getNamedProperties().get_Values()) {
            MapiNamedProperty namedProperty = TypeCast.tryCast(property, MapiNamedProperty.class);
            if (namedProperty != null && namedProperty.getNameId() != null && StringHelper.areEqual(propertyName, namedProperty.getNameId(), (short) 5)) {
                return namedProperty.getTag();
            }
        }

        return 1L; //Invalid property id
    }

    /**
     * The created property, whose tag is existing or newly allocated, goes through setProperty,
     * which replaces any entry with that tag.
     */
    final void setNamedLongProperty(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setProperty(createNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid.Clone()));
    }

    /**
     * As setNamedLongProperty, but the multi-value list is attached before the property is stored.
     */
    final void setNamedLongPropertyWithValues(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid, IGenericList<Object> values) {
        MapiNamedProperty newNamedProp = createNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid.Clone());
        newNamedProp.setMultiValues(values);
        setProperty(newNamedProp);
    }

    final void setNamedStringProperty(int valueType, byte[] value, String namedPropertyId, Guid namedPropertyGuid) {
        setProperty(createNamedStringProperty(valueType, value, namedPropertyId, namedPropertyGuid.Clone()));
    }

    final void setNamedStringPropertyWithValues(int valueType, byte[] value, String namedPropertyId, Guid namedPropertyGuid, IGenericList<Object> values) {
        MapiNamedProperty newNamedProp = createNamedStringProperty(valueType, value, namedPropertyId, namedPropertyGuid.Clone());
        newNamedProp.setMultiValues(values);
        setProperty(newNamedProp);
    }

    /**
     * Always allocates a new tag from this item's mapping, even if the id is already mapped, and
     * stores the property on the given message. A String registers a mapping by name, a Long by
     * its low 32 bits, and any other type registers none. Returns the allocated tag.
     */
    final long addNamedPropertyToMessage(MapiMessage message, int valueType, byte[] value, Object namedProperty, Guid namedPropertyGuid) {
        ArgumentChecks.checkNotNull(message, ResourceStringDecoder.decode(new byte[] {}));

        long tagVal = getNamedPropertyMapping().getNextAvailablePropertyId(valueType);
        MapiProperty newProp = MapiProperty.createMapiPropertyFromBytes(tagVal, value);

        String stringNamedProp = TypeCast.tryCast(namedProperty, String.class);
        if (stringNamedProp != null) {
            getNamedPropertyMapping().addNamedPropertyMappingByName(newProp, stringNamedProp, namedPropertyGuid.Clone());
        } else if (TypeCast.isInstance(namedProperty, Long.class)) {
            getNamedPropertyMapping().addNamedPropertyMappingById(newProp,
                    ((Long) namedProperty) & 0xFFFFFFFFL,
                    namedPropertyGuid.Clone());
        }

        message.setProperty(newProp);
        return tagVal;
    }

    private MapiNamedProperty createNamedLongProperty(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        // The id is narrowed to int for the lookup. A found tag is reused without registering a
        // new mapping; otherwise the next free tag for the value type is allocated and mapped to
        // the id.
        long tagVal = getNamedPropertyTag((int) namedPropertyId);

        if (tagVal != 1L) {
            // The id is formatted with NumberParser.format and used as the named property's name
            // text.
            return new MapiNamedProperty(NumberParser.format(namedPropertyId, StringHelper.EMPTY),
                    namedPropertyGuid.Clone(),
                    MapiProperty.createMapiPropertyFromBytes(tagVal, value));
        } else {
            tagVal = getNamedPropertyMapping().getNextAvailablePropertyId(valueType);
            MapiNamedProperty newNamedProp = new MapiNamedProperty(NumberParser.format(namedPropertyId, StringHelper.EMPTY),
                    namedPropertyGuid.Clone(),
                    MapiProperty.createMapiPropertyFromBytes(tagVal, value));
            getNamedPropertyMapping().addNamedPropertyMappingById(newNamedProp, namedPropertyId, namedPropertyGuid.Clone());
            return newNamedProp;
        }
    }

    /**
     * Name-based counterpart of createNamedLongProperty: an existing mapping is reused, otherwise
     * a new tag is allocated and registered under the name.
     */
    private MapiNamedProperty createNamedStringProperty(int valueType, byte[] value, String namedPropertyId, Guid namedPropertyGuid) {
        long tagVal = getNamedPropertyTagByName(namedPropertyId);

        if (tagVal != 1L) {
            return new MapiNamedProperty(namedPropertyId,
                    namedPropertyGuid.Clone(),
                    MapiProperty.createMapiPropertyFromBytes(tagVal, value));
        } else {
            tagVal = getNamedPropertyMapping().getNextAvailablePropertyId(valueType);
            MapiNamedProperty newNamedProp = new MapiNamedProperty(namedPropertyId,
                    namedPropertyGuid.Clone(),
                    MapiProperty.createMapiPropertyFromBytes(tagVal, value));
            getNamedPropertyMapping().addNamedPropertyMappingByName(newNamedProp, namedPropertyId, namedPropertyGuid.Clone());
            return newNamedProp;
        }
    }

    public void setBodyContent(String body, int bodyType) {
        setBodyContent(body, bodyType, false);
    }

    /**
     * Null bodies throw, unlike setBody, which turns null into an empty string. The bytes are
     * Unicode for a Unicode store, else in the item's code page; only case 0 stores them directly.
     */
    public void setBodyContent(String body, int bodyType, boolean bodyCompressed) {
        checkIsDisposed();
        if (body == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

        byte[] bytesBody = this.isStoreUnicodeOk() ? TextEncoding.getUnicode().getBytes(body) : EncodingHelper.getEncodingByCodePage(this.getCodePage()).getBytes(body);

        int useStoreUnicode = this.isStoreUnicodeOk() ? 1 : 0;
        switch (bodyType) {
            case 0: //plain text body type
                {
                    // Adding 1 turns tag 0x1000001E into 0x1000001F for a Unicode store. Removing
                    // 0x10090102 afterwards makes getBodyType fall back to its tag checks.
                    this.setProperty(new MapiProperty(0x1000001EL + useStoreUnicode, bytesBody));
                    this.getProperties().remove(0x10090102L);
                }
                break;
            case 1: //HTML body type
                // The HTML is wrapped by TextCodec.encodeHeader and stored through setBodyRtf, and
                // the binary 0x10130102 entry is removed.
                this.setBodyRtf(TextCodec.encodeHeader(body), bodyCompressed);
                this.removeProperty(0x10130102L);
                break;
            case 2: //RTF body type
                // Text that lacks the expected leading marker is first converted with
                // TextCodec.encodeText in the item's string encoding.
                if (!StringHelper.startsWith(body, ResourceStringDecoder.decode(new byte[] {}))) {
                    body = TextCodec.encodeText(body, this.getStringEncoding());
                }
                this.setBodyRtf(body, bodyCompressed);
                break;

            // Only body types 0, 1 and 2 are accepted.
            default:
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    public final void setMessageFlags(long flags) {
        checkIsDisposed();
        // The flags are stored as a full replacement, not ORed with the old value.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(/*PR_MESSAGE_FLAGS*/0x0E070003L, flags));
    }

    public final void removeProperty(long propTag) {
        // Removes only from the direct collection; a named property is not resolved here.
        this.getProperties().remove(propTag);
    }

    final void updateAttachmentFlag() {
        long messageFlags = this.getMessageFlags();
        // Only an item with at least one attachment is updated; an empty collection leaves both
        // flags as they are.
        if (this.getAttachments().size() > 0) {
            // set PR_HASATTACH flag
            if (!this.getProperties().containsKey(0x0E1B000BL) ||
                    !this.getProperties().get_Item(0x0E1B000BL).getBoolean()) {
                this.setPropertyLong(0x0E1B000BL, 1L);
            }

            // set MSGFLAG_HASATTACH flag
            if ((messageFlags & 0x10L) != 0x10) {
                this.setMessageFlags(messageFlags | 0x10L);
            }
        }
    }

    /**
     * Missing data, or data shorter than 4 bytes, reads as 0; the first four bytes are masked to
     * an unsigned 32-bit value.
     */
    private long getMessageFlags() {
        if (this.getProperties().containsKey(0x0E070003L)) {
            byte[] arr = this.getProperties().get_Item(0x0E070003L).getData();
            if (arr != null && arr.length >= 4) {
                return BitConverter.toUInt32(arr, 0) & 0xFFFFFFFFL;
            }
        }

        return 0; //default value
    }

    /**
     * Recipient types 1, 2 and 3 each select their own display-names tag; any other type keeps tag
     * 0.
     */
    final void setRecipientNames(int recipientType) {
        long recipientNamesReference = 0;
        if (recipientType == 1) {
            recipientNamesReference = 0xE04001E;
        } else if (recipientType == 2) {
            recipientNamesReference = 0xE03001E;
        } else if (recipientType == 3) {
            recipientNamesReference = 0xE02001E;
        }

        // Joins the display names of matching recipients in collection order with "; ". Two
        // matching recipients named first and second give "first; second", and none give an empty
        // string.
        TextBuilder recipients = new TextBuilder(1024);
        for (MapiRecipient recipient : this.getRecipients()) {
            if (recipient.getRecipientType() == recipientType) {
                if (recipients.length() > 0) {
                    recipients.append("; ");
                }
                recipients.append(recipient.getDisplayName());
            }
        }

        this.setPropertyString(recipientNamesReference, recipients.toString());
    }

    /**
     * A throwaway property with tag 0 is built only to serialize the date. Its bytes are then
     * stored as a PT_SYSTIME named property.
     */
    final void setDateTimeNamedProperty(DateTime date, long namedPropertyId, Guid namedPropertyGuid) {
        long propertyTag = 0L;
        setNamedLongProperty(/*PT_SYSTIME*/64, MapiProperty.createMapiPropertyFromDateTime(propertyTag, date.Clone()).getData(),
                namedPropertyId, namedPropertyGuid.Clone());
    }

    final void setDateTimeProperty(DateTime date, int namedPropertyId, Guid namedPropertyGuid) {
        setDateTimeNamedProperty(date.Clone(), namedPropertyId, namedPropertyGuid.Clone());
    }

    final void setBooleanProperty(boolean value, int namedPropertyId, Guid namedPropertyGuid) {
        setBooleanNamedProperty(value, namedPropertyId, namedPropertyGuid.Clone());
    }

    /**
     * The boolean is encoded as an 8-byte integer of 1 or 0 before being stored with type
     * PT_BOOLEAN.
     */
    final void setBooleanNamedProperty(boolean value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(/*PT_BOOLEAN*/11, BitConverter.getBytesInt64(value ? 1 : 0), namedPropertyId,
                namedPropertyGuid.Clone());
    }

    /**
     * The first argument, named tagVal, is passed on as the property value.
     */
    final void setIntProperty(long tagVal, int namedPropertyId, Guid namedPropertyGuid) {
        setInt64Property(tagVal, namedPropertyId, namedPropertyGuid.Clone());
    }

    /**
     * The value is written as eight bytes, while the stored type is PT_LONG.
     */
    final void setInt64Property(long value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(/*PT_LONG*/3, BitConverter.getBytesInt64(value), namedPropertyId, namedPropertyGuid.Clone());
    }

    final void setStringPropertyById(String value, int dataType, int namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyEncoded(value, dataType, namedPropertyId, namedPropertyGuid.Clone());
    }

    /**
     * Picks data type 1, meaning Unicode, for a Unicode store and 0 otherwise. Unlike
     * setStringProperty it does not skip empty strings.
     */
    final void setStringPropertyForStore(String value, int namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyEncoded(value, isStoreUnicodeOk() ? 1 : 0, namedPropertyId, namedPropertyGuid.Clone());
    }

    final void setStringPropertyEncoded(String value, int dataType, long namedPropertyId, Guid namedPropertyGuid) {
        // Only dataType 1 selects Unicode bytes; every other value writes PT_STRING8 bytes in the
        // item's string encoding.
        if (dataType == 1) {
            setNamedLongProperty(/*PT_UNICODE*/31, TextEncoding.getUnicode().getBytes(value), namedPropertyId,
                    namedPropertyGuid.Clone());
        } else {
            setNamedLongProperty(/*PT_STRING8*/30,
                    getStringEncoding().getBytes(value), namedPropertyId,
                    namedPropertyGuid.Clone());
        }
    }

    /**
     * Binary bytes are stored as given, under a long id; the By-Id variant below does the same
     * with an int id.
     */
    final void setBinaryProperty(byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(/*PT_BINARY*/258, value, namedPropertyId, namedPropertyGuid.Clone());
    }

    final void setBinaryPropertyById(byte[] value, int namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(/*PT_BINARY*/258, value, namedPropertyId, namedPropertyGuid.Clone());
    }

    // the names the message classes give the named property accessors above
    final long getPropertyId(int namedPropertyId) {
        return getNamedPropertyTag(namedPropertyId);
    }

    final long getPropertyCode(int namedPropertyId) {
        return getNamedPropertyTag(namedPropertyId);
    }

    /**
     * The following overloads are thin forwarders that keep no state of their own. The byte-array
     * GUID variants build a new Guid from those bytes first.
     */
    final void addNamedProperty(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid);
    }

    final void addNamedProperty(int valueType, byte[] value, String namedPropertyName, Guid namedPropertyGuid) {
        setNamedStringProperty(valueType, value, namedPropertyName, namedPropertyGuid);
    }

    final void setNamedProperty(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(int valueType, byte[] value, long namedPropertyId, byte[] namedPropertyGuid) {
        setNamedLongProperty(valueType, value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void writeProperty(int valueType, byte[] value, long namedPropertyId, byte[] namedPropertyGuid) {
        setNamedLongProperty(valueType, value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedPropertyById(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedPropertyByName(int valueType, byte[] value, String namedPropertyName, Guid namedPropertyGuid) {
        setNamedStringProperty(valueType, value, namedPropertyName, namedPropertyGuid);
    }

    final void setNamedBoolean(boolean value, long namedPropertyId, Guid namedPropertyGuid) {
        setBooleanNamedProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedBooleanLid(boolean value, int namedPropertyId, Guid namedPropertyGuid) {
        setBooleanProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedPropertyBoolean(boolean value, int namedPropertyId, byte[] namedPropertyGuid) {
        setBooleanProperty(value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedLong(long value, long namedPropertyId, Guid namedPropertyGuid) {
        setInt64Property(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedInt32(int value, int namedPropertyId, Guid namedPropertyGuid) {
        setIntProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedInt32Property(int value, int namedPropertyId, Guid namedPropertyGuid) {
        setIntProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedPropertyInt(int value, int namedPropertyId, byte[] namedPropertyGuid) {
        setIntProperty(value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedPropertyDateTime(DateTime value, int namedPropertyId, byte[] namedPropertyGuid) {
        setDateTimeProperty(value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedBinary(byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setBinaryProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedString(String value, int dataType, int namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyById(value, dataType, namedPropertyId, namedPropertyGuid);
    }

    // a named property of the id in the set, its type given by the value
    final void setNamedProperty(byte[] value, int namedPropertyId, Guid namedPropertyGuid) {
        setBinaryPropertyById(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(int value, int namedPropertyId, Guid namedPropertyGuid) {
        setIntProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(long value, int namedPropertyId, Guid namedPropertyGuid) {
        setInt64Property(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(boolean value, int namedPropertyId, Guid namedPropertyGuid) {
        setBooleanProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(DateTime value, int namedPropertyId, Guid namedPropertyGuid) {
        setDateTimeProperty(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(String value, int namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyForStore(value, namedPropertyId, namedPropertyGuid);
    }

    // a string named property of the id in the set, written in the store's string type
    final void setNamedStringProperty(String value, int namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyForStore(value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedProperty(DateTime value, long namedPropertyId, Guid namedPropertyGuid) {
        setDateTimeNamedProperty(value, namedPropertyId, namedPropertyGuid);
    }

    /**
     * Stores the value under the raw tag through setPropertyValue, with no named-property mapping.
     */
    final void registerType(long tag, long value) {
        setPropertyValue(tag, value);
    }

    final void assignItemId(String value) {
        setItemId(value);
    }

    /**
     * Same as addNamedPropertyToMessage, including the freshly allocated tag that is returned.
     */
    final long addEmbeddedPropertyOfType(MapiMessage message, int valueType, byte[] value, Object namedProperty, Guid namedPropertyGuid) {
        return addNamedPropertyToMessage(message, valueType, value, namedProperty, namedPropertyGuid);
    }

    final void replaceAttachments(MapiAttachmentCollection value) {
        setAttachments(value);
    }

    /**
     * These lookups return getNamedPropertyTag's result, including 1 when the id is not mapped.
     */
    final long convertPropertyCodes(int namedPropertyId) {
        return getNamedPropertyTag(namedPropertyId);
    }

    final long resolvePropertyTag(int namedPropertyId) {
        return getNamedPropertyTag(namedPropertyId);
    }

    final long getTagByPropertyName(String propertyName) {
        return getNamedPropertyTagByName(propertyName);
    }

    /**
     * Both refresh the display-name string for one recipient type through setRecipientNames.
     */
    final void updateDisplayRecipients(int recipientType) {
        setRecipientNames(recipientType);
    }

    final void normalizeRecipients(int recipientType) {
        setRecipientNames(recipientType);
    }

    /**
     * All three return the same getStringEncoding result.
     */
    final TextEncoding getTextEncoding() {
        return getStringEncoding();
    }

    final TextEncoding getEncoding() {
        return getStringEncoding();
    }

    final TextEncoding getEncoder() {
        return getStringEncoding();
    }

    /**
     * Returns the mapping storage's result; the match is written into the array argument.
     */
    final boolean tryGetNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty) {
        return resolveNamedProperty(property, namedProperty);
    }

    /**
     * Both forward to tryGetDateTimeProperty, which writes the date into the array.
     */
    final boolean tryGetDateTime(long key, DateTime[] value) {
        return tryGetDateTimeProperty(key, value);
    }

    final boolean fetchDateTime(long key, DateTime[] value) {
        return tryGetDateTimeProperty(key, value);
    }

    final void setNamedPropertyBytes(byte[] value, int namedPropertyId, byte[] namedPropertyGuid) {
        setBinaryProperty(value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedPropertyBytes(int valueType, byte[] value, long namedPropertyId, byte[] namedPropertyGuid) {
        setNamedProperty(valueType, value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedPropertyLong(long value, int namedPropertyId, byte[] namedPropertyGuid) {
        setInt64Property(value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedPropertyString(String value, int namedPropertyId, byte[] namedPropertyGuid) {
        setStringPropertyForStore(value, namedPropertyId, new Guid(namedPropertyGuid));
    }

    final void setNamedPropertyRaw(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid) {
        setNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedBinaryLid(byte[] value, int namedPropertyId, Guid namedPropertyGuid) {
        setBinaryPropertyById(value, namedPropertyId, namedPropertyGuid);
    }

    // dataType: 1 writes PT_UNICODE, any other value the store's 8-bit strings
    final void setNamedStringLong(String value, int dataType, long namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyEncoded(value, dataType, namedPropertyId, namedPropertyGuid);
    }

    final void setNamedUnicodeString(String value, int namedPropertyId, Guid namedPropertyGuid) {
        setStringPropertyEncoded(value, 1, namedPropertyId, namedPropertyGuid);
    }

    // a named property read from a property stream keeps the flags it was read with
    final void addNamedProperty(int valueType, byte[] value, String namedPropertyName, Guid namedPropertyGuid, long flags) {
        MapiNamedProperty property = createNamedStringProperty(valueType, value, namedPropertyName, namedPropertyGuid.Clone());
        // The flags are set before setProperty, so the stored entry carries them.
        property.signedFlag = flags;
        setProperty(property);
    }

    /**
     * Numeric-id counterpart of the name overload above, with the same flag handling.
     */
    final void addNamedPropertyById(int valueType, byte[] value, long namedPropertyId, Guid namedPropertyGuid, long flags) {
        MapiNamedProperty property = createNamedLongProperty(valueType, value, namedPropertyId, namedPropertyGuid.Clone());
        property.signedFlag = flags;
        setProperty(property);
    }

    /**
     * Without decompressed RTF, the binary 0x1013 tag is preferred over the string one. Its bytes
     * are decoded with the default encoding and wrapped by TextCodec.encodeHeader. If neither tag
     * exists, the code falls through and returns null.
     */
    private String getRawBodyRtf() {
        if (getProperties().getDecompressedRtf() == null) {
            if (getProperties().containsKey(0x10130102L)) {
                return TextCodec.encodeHeader(TextEncoding.getDefault().getString(getProperties().get_Item(0x10130102L).getData()));
            } else if (getProperties().containsKey(0x1013001EL)) {
                return TextCodec.encodeHeader(TextEncoding.getDefault().getString(getProperties().get_Item(0x1013001EL).getData()));
            }
        }

        DisposeHelper.initialize();
        TextEncoding stringEncoding = EncodingHelper.getEncodingByCodePage(cachedCodePage);
        byte[] cachedData = getProperties().getDecompressedRtf();
        // Five or more bytes with zeros at positions 1 and 3, such as 7B 00 5C 00 2F, switch
        // decoding to Unicode; other data keeps the cached code page's encoding.
        if (cachedData != null && cachedData.length > 4 && ((cachedData[1] & 0xFF) == 0) && ((cachedData[3] & 0xFF) == 0)) {
            stringEncoding = TextEncoding.getUnicode();
        }
        return cachedData != null ? stringEncoding.getString(cachedData) : null;
    }

    /**
     * Null text is type 0. Text containing the first marker is 1, text containing the second
     * marker is 0, and anything else is 2, matching setBodyContent's body-type codes.
     */
    private int getBodyTypeOfRtf(String bodyRtf) {
        if (bodyRtf != null) {
            if (StringHelper.contains(bodyRtf, ResourceStringDecoder.decode(new byte[] {}))) {
                return 1;
            } else {
                if (StringHelper.contains(bodyRtf, ResourceStringDecoder.decode(new byte[] {}))) {
                    return 0;
                } else {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Runs before the mapping storage exists, so the collections it creates must not depend on
     * named lookups during construction.
     */
    private void initialize() {
        EncodingHelper.ignore(ResourceStringDecoder.decode(new byte[] {}));

        this.recipients = new MapiRecipientCollection(this);
        this.attachments = new MapiAttachmentCollection(this);
    }
}
