/*
 * Holds a MAPI message as a property collection plus recipients and attachments, and converts it
 * to and from other forms. Constructors seed format flags and default properties. Loaders route by
 * message format to the compound-file reader, the TNEF parser or a MailMessage conversion, then
 * store the load options as the message source. Conversion from a MailMessage copies dates,
 * sender, recipients, text, HTML and RTF bodies, attachments and linked resources, with separate
 * routes for TNEF-backed, calendar, contact and signed content. Saving runs the other way: MIME
 * formats go through toMailMessage, and MSG is written as an OLE compound storage. Properties are
 * keyed by numeric tags whose low 16 bits carry the value type, so string properties come in pairs
 * that differ only by type 30 (ASCII) or 31 (Unicode).
 */
package com.aspose.email;

import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.runtime.TimeZoneConverter;
import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.internal.streams.OutputStreamRunner;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/**
 Represents MAPI message object.
*/
public final class MapiMessage extends MapiMessageItemBase
{
    /**
     * Text that setProperty(MapiAttachment, ...) writes into the subject instead of adding an
     * attachment, when the message already holds three or more attachments and the source-blob
     * check takes that branch; the contains test there keeps it from being added twice.
     */
    private static final String subjectMarker = ByteStrings.decode(new byte[]{});
    /**
     * Address type that detectAddressType returns for SMTP addresses and for any other nonempty
     * value its last prefix test lets through; getSenderSmtpAddress and
     * getSentRepresentingSmtpAddress compare against it before falling back to the plain address
     * property.
     */
    private static final String exchangeAddressType = ByteStrings.decode(new byte[]{});
    /**
     * Address type detectAddressType returns when AddressUtil.isX500Address accepts the value.
     */
    private static final String x500AddressType = ByteStrings.decode(new byte[]{});
    /**
     * Address type detectAddressType returns when AddressUtil.isOtherAddress accepts the value.
     */
    private static final String otherAddressType = ByteStrings.decode(new byte[]{});

    /**
     * Parsed cache of the transport header string under tag 8192030. getHeaders fills it lazily
     * and setHeaders replaces it. writeTo serializes it back into the property before saving, so
     * edits made to the returned collection reach the MSG output.
     */
    private HeaderCollection headers;
    /**
     * Where the message came from; starts as an empty TaggedBlob. updateSubjectFromSource and
     * setProperty(MapiAttachment, ...) cast it to TaggedBlob, so a non-null source that is not a
     * TaggedBlob makes those casts throw ClassCastException, starting with the call inside
     * setMessageSource itself.
     */
    private Object messageSource = new TaggedBlob();
    /**
     * MIME boundary strings tied to this message. getHeaders records the ContentType boundary once
     * while the list is empty, and fromMailMessage appends the boundaries of the source
     * MailMessage.
     */
    List<String> boundaries = new List<String>();
    /**
     * Progress callback that is live only while writeTo runs: writeTo sets it from the save
     * options and clears it in its finally block, and reportProgress reads it.
     */
    private ConversionProgressEventHandler progressHandler;

    /**
     * Builds a bare message for the alternate-view converters to fill. The false argument skips
     * metering. The code page cache, the properties the constructor seeded, and the recipients and
     * attachments are all cleared. The source blob is then stored directly, so
     * updateSubjectFromSource does not run.
     */
    static MapiMessage createFromSource(TaggedBlob source)
    {
        MapiMessage message = new MapiMessage(false);
        message.cachedCodePage = 0;
        message.properties.clear();
        message.recipients.clear();
        message.attachments.clear();
        message.messageSource = source;
        return message;
    }

    /**
     Initializes a new instance of MapiMessage class.
    */
    public MapiMessage()
    {
        // Delegates with metering on, so each public no-argument construction is counted once when
        // metering is enabled.
        this(true);
    }

    /**
     * Seeds the smallest usable message: the flag word 265849 and a class-name string under the
     * Unicode tag 1703967 (type 31). 265849 is the ASCII value 3705 plus the bit 0x40000 that the
     * format constructor adds for Unicode. increaseCredit false lets internal builders such as
     * createFromSource and convertAttachment skip the meter.
     */
    MapiMessage(boolean increaseCredit)
    {
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(ByteStrings.decode(new byte[]{}))));
        headers = null;
        if (increaseCredit && MeteringState.isEnabled())
            Metered.increment();
    }

    /**
     Initializes a new instance of MapiMessage class with specified message format.
     @param messageFormat Message format
    */
    public MapiMessage(int messageFormat)
    {
        // The flag word starts at the ASCII value 3705. Format 1 ORs in 0x40000, giving 265849,
        // the same value convertToUnicode writes. Any other format keeps 3705, as convertToAscii
        // does.
        long flags = 3705L;
        if (messageFormat == 1)
            flags |= 0x40000L;
        setPropertyLong(873267203L, flags);
        // This constructor does not chain to this(boolean); the class name is written with
        // setPropertyString against the type-30 tag 1703966.
        setPropertyString(1703966L, ByteStrings.decode(new byte[]{}));
        headers = null;
        // Counted by the meter. deepClone also builds its copy through this constructor, so each
        // clone is counted too.
        if (MeteringState.isEnabled())
            Metered.increment();
    }

    /**
     * Overload used when no code page is imposed: -1 makes the main constructor detect one from
     * the body and subject.
     */
    MapiMessage(String from, String to, String subject, String body, int messageType, boolean checkAddressFields)
    {
        this(from, to, subject, body, messageType, checkAddressFields, -1);
    }

    /**
     * Main construction path. In order, it validates addresses when asked, settles the code page,
     * stamps timestamps and default numeric properties, and writes the format flag word and
     * class-name pair. It then sets the subject, the plain and RTF bodies, the sender and the
     * semicolon-separated recipients. fromCalendarItem calls it with checkAddressFields false and
     * an empty recipient string.
     */
    MapiMessage(String from,
                String to,
                String subject,
                String body,
                int messageType,
                boolean checkAddressFields,
                int cp)
    {
        // With validation on, a null or empty recipient string throws, and a non-null from must be
        // an SMTP address. A null from is still allowed and simply leaves the sender unset.
        if (checkAddressFields)
        {
            if (StringHelper.isNullOrEmpty(to))
                throw new ArgumentNullException("", ByteStrings.decode(new byte[]{}));
            if (from != null && !AddressUtil.isSmtpAddress(from))
                throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }
        // Only messageType 1 selects Unicode string properties; every other value, including
        // unknown ones, falls to the ASCII branch below.
        int withUnicode = messageType == 1 ? 1 : 0;
        long propsFlags = 34062L;
        String className = ByteStrings.decode(new byte[]{});
        String classNameAscii = ByteStrings.decode(new byte[]{});
        // A non-negative cp is used as given. The -1 from the six-argument overload runs
        // CodePageDetector over the body and subject text instead.
        if (cp >= 0)
            cachedCodePage = cp;
        else
        {
            CodePageDetector cpd = new CodePageDetector();
            cpd.addText(body);
            cpd.addText(subject);
            cachedCodePage = cpd.detectCodePage(new int[0], true);
        }
        // Three time properties start at the current time; 3735616 is the one
        // getClientSubmitDateTime reads. Each call reads the clock separately.
        setPropertyDateTime(805765184L, DateTime.getNow().Clone());
        setPropertyDateTime(805830720L, DateTime.getNow().Clone());
        setPropertyDateTime(3735616L, DateTime.getNow().Clone());
        setPropertyLong(267845635L, 0L);
        setPropertyLong(267649027L, 2L);
        // Stores the settled code page under 1071513603, which getBody later consults to choose
        // how RTF data is decoded.
        setPropertyInt32(1071513603L, getCodePage());
        setPropertyLong(1507331L, 1L);
        setPropertyLong(236650507L, 0L);
        // Unicode branch: the flag word 265849 and both class-name strings under type-31 tags as
        // UTF-16. The ASCII branch mirrors it with 3705, type-30 tags and ASCII bytes, so in this
        // constructor the string tag types agree with the flag word.
        if (withUnicode != 0)
        {
            setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
            setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(className)));
            setProperty(new MapiProperty(203292703L, TextEncoding.getUnicode().getBytes(classNameAscii)));
        }
        else
        {
            setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
            setProperty(new MapiProperty(1703966L, TextEncoding.getAscii().getBytes(className)));
            setProperty(new MapiProperty(203292702L, TextEncoding.getAscii().getBytes(classNameAscii)));
        }
        setSubject(subject);
        // The plain body is written with body type 0. An RTF rendering of the same text is then
        // stored under 269025538 as ASCII bytes wrapped in CachedBytes, so readers that use the
        // RTF body see the same content.
        setBodyContent(body, 0);
        String bodyRtf = BodyHelper.textToRtf(body);
        byte[] rtfData = TextEncoding.getAscii().getBytes(bodyRtf);
        getProperties().add(269025538L, new CachedBytes(rtfData));
        // The one from string becomes both sender name and sender address. setSenderEmailAddress
        // also stores the address type, search key and one-off entry ID through
        // setAddressPropertyPair, but only when the address type is recognized.
        if (from != null)
        {
            setSenderName(from);
            setSenderEmailAddress(from);
        }
        if (to != null)
        {
            // Each piece between semicolons is trimmed, and blank pieces are skipped. A piece that
            // fails isSmtpAddress throws, and any earlier pieces stay added as recipients. Every
            // recipient is added with type 1, the code addRecipientsFromMessage uses for To.
            String[] addressSet = StringHelper.split(to, ';');
            for (String recipientName : addressSet)
            {
                String address = StringHelper.trim(recipientName);
                if (StringHelper.areEqual(address, StringHelper.empty))
                    continue;
                if (!AddressUtil.isSmtpAddress(address))
                    throw new ArgumentException(ByteStrings.decode(new byte[]{}));
                String displayName = StringHelper.empty;
                String addressOnly = StringHelper.empty;
                int ind1 = StringHelper.indexOf(address, '<');
                if (ind1 > 0)
                {
                    int ind2 = StringHelper.indexOf(address, '>');
                    if (ind2 > 0 && ind1 < ind2)
                    {
                        displayName = StringHelper.trim(StringHelper.substring(address, 0, ind1));
                        addressOnly = StringHelper.substring(address, ind1 + 1, ind2 - ind1 - 1);
                    }
                }
                // Without a display name, the whole piece serves as both address and display name.
                // With one, an empty bracket part makes the whole piece serve as both.
                if (StringHelper.isNullOrEmpty(displayName))
                    getRecipients().add(address, address, 1);
                else
                    getRecipients().add(StringHelper.isNullOrEmpty(addressOnly) ? address : addressOnly,
                            StringHelper.isNullOrEmpty(addressOnly) ? address : displayName, 1);
            }
        }
        // Writes an 8-byte zero value as named property 34062 of type 11 in the common property
        // set.
        setNamedPropertyById(11, BitConverter.getBytesInt64(0L), 34062L, BlobConstants.common.getGuid());
        // Message flags start at 8, the bit populateFromMailMessage also sets when it finds its
        // draft header.
        setMessageFlags(8L);
        headers = null;
    }

    /**
     Initializes a new instance of MapiMessage class.
     @param from From address
     @param to To address
     @param subject Subject
     @param body Body
     @param messageType Message format
    */
    public MapiMessage(String from, String to, String subject, String body, int messageType)
    {
        // Public overload that keeps address validation on.
        this(from, to, subject, body, messageType, true);
    }

    /**
     Initializes a new instance of MapiMessage class.
     @param from From address
     @param to To address
     @param subject Subject
     @param body Body
    */
    public MapiMessage(String from, String to, String subject, String body)
    {
        // None of the chained constructors meter, so this overload counts the message itself.
        this(from, to, subject, body, 1);
        if (MeteringState.isEnabled())
            Metered.increment();
    }

    /**
     * Wraps a prepared property collection without seeding defaults; fromPropertyCollection is its
     * only caller here.
     */
    private MapiMessage(MapiPropertyCollection properties)
    {
        super(properties);
        headers = null;
    }

    /**
     * Chooses the best available body text. The stored string, Unicode or ASCII by store format,
     * wins when it is not blank, is nonempty or has a nonzero body type, and the code page is
     * UTF-8 or compatible. Otherwise RTF data is decoded with the stored code page or UTF-16; then
     * getBodyRtf is converted. As a last resort the stored string is returned, even if blank or
     * null.
     */
    @Override
    public final String getBody()
    {
        checkIsDisposed();
        String body = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
        if (!AddressUtil.isBlank(body) && (!StringHelper.isNullOrEmpty(body) || getBodyType() != 0)
                && (getCodePage() == TextEncoding.getUtf8().getCodePage()
                || AddressUtil.isCodePageCompatible((MapiPropertyContainer) this)))
            return body;
        // The RTF-data route needs both the RTF data and the code-page property 1071513603. In a
        // Unicode store the code page value is ignored and UTF-16 is used.
        if (getProperties().getRtfData() != null && getProperties().containsKey(1071513603L))
        {
            int[] codePage = {0};
            boolean hasCodePage = tryGetPropertyInt32(1071513603L, codePage);
            int value = codePage[0];
            if (hasCodePage)
            {
                TextEncoding encoding = isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingHelper.getEncoding(value);
                return BodyHelper.rtfStreamToText(new MemoryStream(getProperties().getRtfData()), encoding);
            }
        }
        if (getBodyRtf() != null)
            return BodyHelper.rtfToText(getBodyRtf());
        return body;
    }

    /**
     * A null body becomes empty, and the current body type is passed back in, so setting text does
     * not change the stored body type.
     */
    @Override
    public final void setBody(String value)
    {
        checkIsDisposed();
        if (value == null)
            value = StringHelper.empty;
        setBodyContent(value, getBodyType());
    }

    /**
     * Decodes the binary reply-to block written by setReplyTo into one address string; a missing
     * block gives an empty string, not null.
     */
    public final String getReplyTo()
    {
        byte[] replyToBlock = tryGetPropertyData(5177602L);
        return replyToBlock != null ? decodeRecipientsBlock(replyToBlock) : StringHelper.empty;
    }

    /**
     * Builds the binary reply-to block: a 4-byte piece count, a 4-byte byte length, then each
     * address as a length-prefixed entry with a 2-byte trailer. An address that matches a
     * recipient reuses that recipient's entry data; others get a new one-off entry ID. Example:
     * two addresses with 40-byte entries give the header values 2 and 92, then 46 bytes per entry.
     */
    public final void setReplyTo(String value)
    {
        if (value == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        String addressesLine = StringHelper.trimChars(StringHelper.trim(value), new char[]{});
        byte[] replyToBlock = null;
        String[] addresses = StringHelper.split(addressesLine, ';');
        for (String address : addresses)
        {
            if (StringHelper.areEqual(address, StringHelper.empty))
                continue;
            // Looks up an existing recipient by its exact trimmed address, so the reply-to entry
            // shares that recipient's entry data.
            byte[] recipientData = findRecipientAddressData(address);
            if (recipientData == null)
                recipientData = AddressUtil.createOneOffEntryId(address, null, ByteStrings.decode(new byte[]{}));
            replyToBlock = BufferUtil.concat(replyToBlock, wrapWithTrailer(recipientData));
        }
        // If no piece produced an entry, nothing is written, so an empty or all-blank value leaves
        // the stored reply-to as it was.
        if (replyToBlock != null && !StringHelper.areEqual(addressesLine, StringHelper.empty))
        {
            setPropertyBytes(5177602L, BufferUtil.concatThree(BitConverter.getBytesInt32(addresses.length),
                    BitConverter.getBytesInt32(replyToBlock.length), replyToBlock));
            // The readable form is stored under 5242910 in the message's string encoding, next to
            // the binary block.
            setPropertyStringEncoded(5242910L, addressesLine, getStringEncoding());
        }
    }

    public final String getNormalizedSubject()
    {
        checkIsDisposed();
        // Like the other plain getters here, returns whatever tryGetPropertyString yields, which
        // is null for a missing property; the null check in getSentRepresentingName relies on
        // this.
        return tryGetPropertyString(236781598L);
    }

    public final String getDisplayTo()
    {
        checkIsDisposed();
        return tryGetPropertyString(235143198L);
    }

    public final String getDisplayNamePrefix()
    {
        checkIsDisposed();
        return tryGetPropertyString(977600542L);
    }

    public final String getDisplayName()
    {
        checkIsDisposed();
        return tryGetPropertyString(805371934L);
    }

    public final String getDisplayCc()
    {
        checkIsDisposed();
        return tryGetPropertyString(235077662L);
    }

    public final String getDisplayBcc()
    {
        checkIsDisposed();
        return tryGetPropertyString(235012126L);
    }

    public final String getSenderEmailAddress()
    {
        checkIsDisposed();
        // Reads the type-31 tag in a Unicode store and the type-30 tag otherwise; the two tags
        // differ by exactly one.
        return isStoreUnicodeOk() ? tryGetPropertyString(203358239L) : tryGetPropertyString(203358238L);
    }

    /**
     * A null address is stored as empty. The ASCII base tag is passed, and setAddressPropertyPair
     * adds one in a Unicode store. When no sender name exists yet, an empty name is set, which
     * setSenderName turns into this address.
     */
    public final void setSenderEmailAddress(String value)
    {
        checkIsDisposed();
        if (value == null)
            value = StringHelper.empty;
        setEmailAddressProperty(value, 203358238L);
        if (getSenderName() == null)
            setSenderName(StringHelper.empty);
    }

    /**
     * When detectAddressType recognizes nothing it returns null and no property is touched, so the
     * previous address stays.
     */
    private void setEmailAddressProperty(String value, long tagString)
    {
        String addressType = detectAddressType(value);
        if (addressType != null)
            setAddressPropertyPair(value, addressType, tagString);
    }

    /**
     * Classifies an address by running four AddressUtil checks in order: SMTP, then
     * Exchange-style, X500 and the other form. The first match wins, so a value accepted by
     * several checks gets the earliest type. A nonempty value that passes none and lacks the
     * tested prefix gets the SMTP type; an empty value, or one with that prefix, gives null.
     */
    static String detectAddressType(String value)
    {
        if (AddressUtil.isSmtpAddress(value))
            return exchangeAddressType;
        if (AddressUtil.isExchangeAddress(value))
            return "";
        if (AddressUtil.isX500Address(value))
            return x500AddressType;
        if (AddressUtil.isOtherAddress(value))
            return otherAddressType;
        if (!StringHelper.areEqual(value, StringHelper.empty)
                && !StringHelper.startsWith(StringHelper.toUpper(value), ByteStrings.decode(new byte[]{})))
            return exchangeAddressType;
        return null;
    }

    /**
     * Writes the four properties that describe one address: search key, one-off entry ID, address
     * type and the address itself. The base tags 6619166 and 6619167 use the set 3866882, 4260098
     * and 6553630; any other base uses 203227394, 202965250 and 203292702. In a Unicode store each
     * string tag gains one, so 203358238 becomes 203358239 and 203292702 becomes 203292703.
     */
    private void setAddressPropertyPair(String value, String addressType, long codeString)
    {
        int extraTypeCode = isStoreUnicodeOk() ? 1 : 0;
        TextEncoding enc = isStoreUnicodeOk() ? TextEncoding.getUnicode() : TextEncoding.getAscii();
        long code = codeString + extraTypeCode;
        long codeBinary;
        long codeBinary2;
        long codeString2;
        switch ((int) code)
        {
            case 6619166:
            case 6619167:
                codeBinary = 3866882L;
                codeBinary2 = 4260098L;
                codeString2 = 6553630L + extraTypeCode;
                break;
            default:
                codeBinary = 203227394L;
                codeBinary2 = 202965250L;
                codeString2 = 203292702L + extraTypeCode;
                break;
        }
        // The search key is ASCII whatever the store format, built from the address type and the
        // upper-cased address.
        byte[] searchKey = TextEncoding.getAscii().getBytes(StringHelper.format(StringHelper.concatAll(new String[]{addressType, ""}),
                new Object[]{StringHelper.toUpper(value)}));
        byte[] entryId = AddressUtil.createOneOffEntryId(value, null, addressType);
        setPropertyBytes(codeBinary, searchKey);
        setPropertyBytes(codeBinary2, entryId);
        setPropertyBytes(codeString2, enc.getBytes(addressType));
        // String values are stored as raw bytes in the store's encoding, UTF-16 or ASCII, under
        // the type-adjusted tag.
        setPropertyBytes(code, enc.getBytes(value));
    }

    /**
     * Prefers the dedicated SMTP address tag for the store format. Failing that, when the sender
     * address type equals exchangeAddressType, the ASCII sender address is returned; otherwise
     * null.
     */
    public final String getSenderSmtpAddress()
    {
        checkIsDisposed();
        String value = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L) : tryGetPropertyString(1560346654L);
        if (!StringHelper.isNullOrEmpty(value))
            return value;
        if (exchangeAddressType.equals(getSenderAddressType()))
            return tryGetPropertyString(203358238L);
        return null;
    }

    public final void setSenderSmtpAddress(String value)
    {
        checkIsDisposed();
        if (value == null)
            value = StringHelper.empty;
        // Accepts an empty value, values starting with the tested prefix, and SMTP addresses;
        // anything else throws before any property changes.
        if (!StringHelper.areEqual(value, StringHelper.empty)
                && !StringHelper.startsWith(StringHelper.toUpper(value), ByteStrings.decode(new byte[]{}))
                && !AddressUtil.isSmtpAddress(value))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        // Only the SMTP address tag is written; the sender address, type and entry ID are left
        // alone.
        setPropertyString(1560346654L, value);
    }

    public final String getSenderAddressType()
    {
        checkIsDisposed();
        return tryGetPropertyString(203292702L);
    }

    public final String getSenderName()
    {
        checkIsDisposed();
        return tryGetPropertyString(203030558L);
    }

    public final void setSenderName(String value)
    {
        checkIsDisposed();
        if (value == null)
            value = StringHelper.empty;
        // An empty name is replaced by the sender email address when one exists, so this setter
        // does not store a blank name while an address is known.
        if (StringHelper.areEqual(value, StringHelper.empty))
            value = !StringHelper.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringHelper.empty;
        setPropertyString(203030558L, value);
    }

    public final String getTransportMessageHeaders()
    {
        checkIsDisposed();
        return tryGetPropertyString(8192030L);
    }

    public final String getInternetMessageId()
    {
        checkIsDisposed();
        return tryGetPropertyString(271908894L);
    }

    public final String getConversationTopic()
    {
        checkIsDisposed();
        return tryGetPropertyString(7340062L);
    }

    public final String getSentRepresentingEmailAddress()
    {
        checkIsDisposed();
        return tryGetPropertyString(6619166L);
    }

    public final void setSentRepresentingEmailAddress(String value)
    {
        checkIsDisposed();
        // Null clears every property that setAddressPropertyPair and the SMTP getter use for this
        // address: both string types of the address, of the SMTP address and of the address type,
        // plus the entry ID and the search key.
        if (value == null)
        {
            getProperties().remove(6619166L);
            getProperties().remove(6619167L);
            getProperties().remove(1560412190L);
            getProperties().remove(1560412191L);
            getProperties().remove(6553630L);
            getProperties().remove(6553631L);
            getProperties().remove(4260098L);
            getProperties().remove(3866882L);
        }
        else
        {
            // Non-null values go through detectAddressType, so an unrecognized value changes
            // nothing.
            setEmailAddressProperty(value, 6619166L);
        }
    }

    public final String getSentRepresentingSmtpAddress()
    {
        checkIsDisposed();
        // Same lookup order as getSenderSmtpAddress, applied to the sent-representing tags.
        String value = isStoreUnicodeOk() ? tryGetPropertyString(1560412191L) : tryGetPropertyString(1560412190L);
        if (!StringHelper.isNullOrEmpty(value))
            return value;
        if (exchangeAddressType.equals(getSentRepresentingAddressType()))
            return tryGetPropertyString(6619166L);
        return null;
    }

    public final String getSentRepresentingAddressType()
    {
        checkIsDisposed();
        return tryGetPropertyString(6553630L);
    }

    public final String getSentRepresentingName()
    {
        checkIsDisposed();
        String senderProp = tryGetPropertyString(4325406L);
        if (senderProp == null)
            return null;
        int firstElementOfEmail = StringHelper.lastIndexOf(senderProp, '<');
        if (firstElementOfEmail > 0)
            return StringHelper.substring(senderProp, 0, firstElementOfEmail - 1);
        return senderProp;
    }

    /**
     * Null removes both string forms of the name. An empty name falls back to the
     * sent-representing address. A name that differs from a nonempty address gets that address
     * appended, which getSentRepresentingName strips again at the last '<'.
     */
    public final void setSentRepresentingName(String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            getProperties().remove(4325406L);
            getProperties().remove(4325407L);
        }
        else
        {
            String eml = getSentRepresentingEmailAddress();
            if (StringHelper.areEqual(value, StringHelper.empty))
                value = eml == null ? StringHelper.empty : eml;
            if (!StringHelper.areEqual(value, eml) && !StringHelper.isNullOrEmpty(eml))
                value = StringHelper.concat(value, StringHelper.concatAll(new String[]{"", eml, ""}));
            setPropertyString(4325406L, value);
        }
    }

    /**
     Gets submit time of this message.
     @return Date
    */
    public final Date getClientSubmitTime()
    {
        // Converts the internal DateTime to java.util.Date; a missing property arrives as
        // DateTime.MinValue.
        return DateTimeConverter.toJavaDate(getClientSubmitDateTime());
    }

    /**
     * Returns the submit time converted with toLocalTime, or DateTime.MinValue unchanged when the
     * property is missing, so callers can test for MinValue.
     */
    DateTime getClientSubmitDateTime()
    {
        checkIsDisposed();
        // DateTime here is mutable and copied with Clone and CloneTo; cloning MinValue keeps the
        // shared constant from being written through the out slot.
        DateTime clientSubmitTime = DateTime.MinValue.Clone();
        DateTime[] times = {clientSubmitTime};
        boolean exists = tryGetPropertyDateTime(3735616L, times);
        times[0].CloneTo(clientSubmitTime);
        if (exists)
            return clientSubmitTime.toLocalTime();
        return clientSubmitTime;
    }

    public final void setClientSubmitTime(Date submitTime)
    {
        setClientSubmitDateTime(DateTime.fromJava(submitTime));
    }

    /**
     * Keeps the Date header inside the transport headers in step, then writes the submit time
     * property itself.
     */
    void setClientSubmitDateTime(DateTime submitTime)
    {
        checkIsDisposed();
        updateTransportHeaderDate(submitTime.Clone());
        setPropertyDateTime(3735616L, submitTime.Clone());
    }

    /**
     * Rewrites the header at HeaderNames index 9 when the collection holds it as a LazyDateValue,
     * then re-serializes all headers into the transport header property. Returns false and writes
     * nothing when there are no headers or that header is missing or of another type.
     */
    final boolean updateTransportHeaderDate(DateTime submitTime)
    {
        if (getHeaders() != null && getHeaders().size() > 0)
        {
            LazyDateValue dateHeader = TypeCast.as(getHeaders().getParsedHeader(HeaderNames.get(9)), LazyDateValue.class);
            if (dateHeader != null)
            {
                dateHeader.setDate(submitTime.Clone());
                setPropertyString(8192030L, getHeaders().toHeaderString());
                return true;
            }
        }
        return false;
    }

    /**
     Gets the delivery time of the message.
     @return Date
    */
    public final Date getDeliveryTime()
    {
        return DateTimeConverter.toJavaDate(getDeliveryDateTime());
    }

    /**
     * Same pattern as getClientSubmitDateTime, on tag 235274304: local time when present, MinValue
     * when missing.
     */
    DateTime getDeliveryDateTime()
    {
        checkIsDisposed();
        DateTime deliveryTime = DateTime.MinValue.Clone();
        DateTime[] times = {deliveryTime};
        boolean exists = tryGetPropertyDateTime(235274304L, times);
        times[0].CloneTo(deliveryTime);
        if (exists)
            return deliveryTime.toLocalTime();
        return deliveryTime;
    }

    public final void setDeliveryTime(Date deliveryTime)
    {
        setDeliveryDateTime(DateTime.fromJava(deliveryTime));
    }

    void setDeliveryDateTime(DateTime deliveryTime)
    {
        checkIsDisposed();
        setPropertyDateTime(235274304L, deliveryTime.Clone());
    }

    /**
     * Parses the transport header property lazily. The cache is rebuilt whenever it is null or
     * empty, so a message without headers re-reads the property on every call. A null property
     * gives an empty collection, and any non-null string is parsed from its ASCII bytes by
     * MessageParser. The ContentType boundary is recorded once, and when the subject is empty one
     * header is removed from the returned collection.
     */
    public final HeaderCollection getHeaders()
    {
        checkIsDisposed();
        if (headers == null || headers.size() == 0)
        {
            String headersStr = tryGetPropertyString(8192030L);
            if (StringHelper.isNullOrEmpty(headersStr))
                headers = new HeaderCollection();
            if (headersStr != null)
            {
                MemoryStream stream = new MemoryStream(TextEncoding.getAscii().getBytes(headersStr));
                try
                {
                    headers = new MessageParser(stream).readHeaders();
                }
                finally
                {
                    if (stream != null)
                        stream.dispose();
                }
            }
        }
        ContentType contentTypeHeader = (ContentType) headers.getParsedHeader(ByteStrings.decode(new byte[]{}));
        if (boundaries.size() == 0 && contentTypeHeader != null && !StringHelper.isNullOrEmpty(contentTypeHeader.getBoundary()))
            boundaries.addItem(contentTypeHeader.getBoundary());
        if (StringHelper.isNullOrEmpty(getSubject()))
            headers.remove(ByteStrings.decode(new byte[]{}));
        return headers;
    }

    /**
     * Rejects null and keeps the given collection itself, writing its text to the transport header
     * property at once. writeTo serializes the cached collection again on save, so later edits to
     * the same collection are saved too.
     */
    public final void setHeaders(HeaderCollection value)
    {
        ArgumentChecks.checkNotNull(value, ByteStrings.decode(new byte[]{}));
        headers = value;
        setPropertyString(8192030L, value.toHeaderString());
    }

    /**
     * Reads the message flags as an unsigned 32-bit value from the first four bytes of 235339779;
     * a missing or shorter value gives 0.
     */
    public final long getFlags()
    {
        checkIsDisposed();
        if (getProperties().containsKey(235339779L))
        {
            byte[] flags = getProperties().get_Item(235339779L).getData();
            if (flags != null && flags.length >= 4)
                return BitConverter.toUInt32(flags, 0) & 0xffffffffL;
        }
        return 0L;
    }

    /**
     * Only a stored value of exactly 1 counts as requested; any other number, a short value or a
     * missing property reads as false.
     */
    public final boolean getReadReceiptRequested()
    {
        checkIsDisposed();
        if (getProperties().containsKey(2686987L))
        {
            byte[] data = getProperties().get_Item(2686987L).getData();
            if (data != null && data.length >= 4 && (BitConverter.toUInt32(data, 0) & 0xffffffffL) == 1L)
                return true;
        }
        return false;
    }

    public final void setReadReceiptRequested(boolean value)
    {
        setPropertyInt32(2686987L, value ? 1 : 0);
    }

    /**
     Returns the format of string properties stored in this MAPI message.
     @return int
    */
    public final int getMessageFormat()
    {
        // Returns 1 for a Unicode store and 0 otherwise, the same codes the conversion options and
        // constructors use.
        return isStoreUnicodeOk() ? 1 : 0;
    }

    final Object getMessageSource()
    {
        return messageSource;
    }

    /**
     Loads a MapiMessage from the supplied stream and LoadOptions object.
     @param stream A stream containing the message.
     @param loadOptions Load options
     @return MapiMessage
    */
    public static MapiMessage load(InputStream stream, LoadOptions loadOptions)
    {
        return loadWithOptions(Stream.fromJava(stream), loadOptions);
    }

    /**
     * Marks the options so readWithOptions counts the load; the MailMessage route clears the mark
     * again before that check.
     */
    static MapiMessage loadWithOptions(Stream stream, LoadOptions loadOptions)
    {
        loadOptions.encodingOverridden = true;
        return readWithOptions(stream, loadOptions);
    }

    /**
     * Dispatches on the position of the requested format's name in messageFormatMap. Positions 0
     * to 3 load a MailMessage and convert it in Unicode format, 4 reads an MSG compound file, and
     * 5 parses TNEF; any other position throws FormatNotSupportedException. Afterwards the load
     * options' internal part becomes the message source, which also runs the subject-marker logic.
     */
    static MapiMessage readWithOptions(Stream stream, LoadOptions loadOptions)
    {
        ArgumentChecks.checkNotNull(loadOptions, ByteStrings.decode(new byte[]{}));
        MapiMessage mapiMessage;
        switch (messageFormatMap.indexOf(loadOptions.getMessageFormat().toString()))
        {
            case 0:
            case 1:
            case 2:
            case 3:
            {
                // Mail formats are parsed by MailMessage and converted in Unicode format, whatever
                // the source encoding.
                MailMessage mailMessage = MailMessage.loadFromStreamInternal(stream, loadOptions);
                // Clearing the mark makes the metering step at the end skip this route.
                loadOptions.encodingOverridden = false;
                mapiMessage = fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                break;
            }
            case 4:
            {
                // validateLoadOptions receives the options in a one-element array, and the slot is
                // read back afterwards, although the validation shown only checks and never
                // replaces them.
                LoadOptions[] loadOptionsArg = {loadOptions};
                validateLoadOptions(stream, loadOptionsArg);
                loadOptions = loadOptionsArg[0];
                mapiMessage = readMessageFromStream(stream, loadOptions.getInternalOptions());
                // Position 4 needs MsgLoadOptions, because both decode flags are read through a
                // cast. When neither flag is set, the MSG is returned as read.
                if (!((MsgLoadOptions) loadOptions).getDecodeSignedContent()
                        && !((MsgLoadOptions) loadOptions).getDecodeClearSignedContent())
                    break;
                // Opaque-signed content is turned into a MailMessage by TnefMessageConverter2 and
                // converted back, keeping the loaded message's Unicode or ASCII format. The
                // clear-signed branch does the same but removes the signature first. The two
                // branches are exclusive because the first one breaks.
                if (AddressUtil.isOpaqueSigned(mapiMessage))
                {
                    TnefMessageConverter2 tnefMessageConverter2 = new TnefMessageConverter2();
                    tnefMessageConverter2.setEmbeddedAsMsg(loadOptions.getPreserveEmbeddedMessageFormat());
                    tnefMessageConverter2.setHeadersOnly(((MsgLoadOptions) loadOptions).getKeepOriginalEmailAddresses());
                    mapiMessage = fromMailMessage(tnefMessageConverter2.convertMessage(mapiMessage),
                            mapiMessage.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat()
                            : MapiConversionOptions.getASCIIFormat());
                    break;
                }
                if (AddressUtil.isClearSigned(mapiMessage))
                {
                    TnefMessageConverter2 tnefSignatureConverter = new TnefMessageConverter2();
                    tnefSignatureConverter.setEmbeddedAsMsg(loadOptions.getPreserveEmbeddedMessageFormat());
                    tnefSignatureConverter.setHeadersOnly(((MsgLoadOptions) loadOptions).getKeepOriginalEmailAddresses());
                    mapiMessage = fromMailMessage(tnefSignatureConverter.convertMessage(mapiMessage).removeSignature(),
                            mapiMessage.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat()
                            : MapiConversionOptions.getASCIIFormat());
                }
                break;
            }
            case 5:
            {
                LoadOptions[] loadOptionsArg = {loadOptions};
                validateLoadOptions(stream, loadOptionsArg);
                loadOptions = loadOptionsArg[0];
                mapiMessage = new TnefDocument2(stream).getMessage();
                break;
            }
            default:
                throw new FormatNotSupportedException(ByteStrings.decode(new byte[]{}));
        }
        // loadOptions cannot be null here because checkNotNull ran first. getInternalOptions
        // yields a TaggedBlob, as its use in readMessageFromStream shows, so the cast in
        // updateSubjectFromSource holds.
        if (loadOptions != null)
            mapiMessage.setMessageSource((Object) loadOptions.getInternalOptions());
        if (loadOptions != null && loadOptions.encodingOverridden && MeteringState.isEnabled())
            Metered.increment();
        return mapiMessage;
    }

    /**
     Loads a MapiMessage from the specified file and LoadOptions object.
     @param fileName Name of the file.
     @param loadOptions Load options
     @return MapiMessage
    */
    public static MapiMessage load(String fileName, LoadOptions loadOptions)
    {
        // The file stream is disposed in finally even when loading throws; the meter is charged by
        // stream only after a successful load.
        FileStream stream = FileStreamFactory.openRead(fileName);
        try
        {
            MapiMessage message = loadWithOptions(stream, loadOptions);
            if (MeteringState.isEnabled())
                Metered.incrementForStream(stream);
            return message;
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Checks run in order: null stream, unreadable stream, then the format must be one of the six
     * listed. Each failure throws its own exception type.
     */
    private static void validateLoadOptions(Stream stream, LoadOptions[] loadOptions)
    {
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(ByteStrings.decode(new byte[]{}));
        if (loadOptions[0].getMessageFormat() != MessageFormat.getEml()
                && loadOptions[0].getMessageFormat() != MessageFormat.getMht()
                && loadOptions[0].getMessageFormat() != MessageFormat.getEmlx()
                && loadOptions[0].getMessageFormat() != MessageFormat.getMsg()
                && loadOptions[0].getMessageFormat() != MessageFormat.getHtml()
                && loadOptions[0].getMessageFormat() != MessageFormat.getTnef())
            throw new FormatNotSupportedException(ByteStrings.decode(new byte[]{}));
    }

    /**
     * Every source change goes through here, so the subject marker check runs each time a source
     * is set.
     */
    final void setMessageSource(Object source)
    {
        messageSource = source;
        updateSubjectFromSource();
    }

    /**
     * Reads the source blob and picks a subject suffix. Result 1 formats a marker from
     * SubjectResolver.resolve, with null treated as empty. Result 0 uses
     * SubjectResolver.getDefault only when LicenseVerifier reports state 0, and any other result
     * adds nothing. The suffix is appended only if the subject does not already end with it, so
     * repeated calls do not stack it.
     */
    private void updateSubjectFromSource()
    {
        String markerPart = null;
        byte[][] aSource = {null};
        int retval = TaggedBlob.readBlob((TaggedBlob) messageSource, aSource);
        byte[] source = aSource[0];
        if (retval == 1)
        {
            String markValue = SubjectResolver.resolve(source);
            if (markValue == null)
                markValue = StringHelper.empty;
            markerPart = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{markValue});
        }
        else if (retval == 0 && LicenseVerifier.getState() == 0)
            markerPart = SubjectResolver.getDefault();
        if (markerPart != null && (getSubject() == null || !StringHelper.endsWith(getSubject(), markerPart)))
            setSubject(StringHelper.concatAll(new String[]{getSubject(), markerPart}));
    }

    /**
     Creates MapiMessage object by reading the contents of the specified MSG file.
     @param fileName Name of the msg file.
     @return MapiMessage
    */
    public static MapiMessage fromFile(String fileName)
    {
        // The reader is disposed in finally. initNamedPropertyMappingStorage runs after reading
        // and before the message is returned, as in readMessageFromStream.
        MapiMessageReader reader = new MapiMessageReader(fileName);
        try
        {
            MapiMessage message = reader.readMessage();
            message.initNamedPropertyMappingStorage();
            if (MeteringState.isEnabled())
                Metered.increment();
            return message;
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     Creates MapiMessage object by reading the contents of the specified stream.
     @param stream InputStream
     @return MapiMessage
    */
    public static MapiMessage fromStream(InputStream stream)
    {
        // Unlike readStreamMessage, this public path does not charge the meter.
        return readMessageFromStream(Stream.fromJava(stream), new TaggedBlob());
    }

    static MapiMessage readStreamMessage(Stream stream)
    {
        MapiMessage message = readMessageFromStream(stream, new TaggedBlob());
        if (MeteringState.isEnabled())
            Metered.increment();
        return message;
    }

    /**
     * Shared MSG reading path. A reader over the stream gets the source blob and reads the
     * message, and the named property mapping is initialized before returning. The reader is
     * disposed in finally.
     */
    static MapiMessage readMessageFromStream(Stream stream, TaggedBlob source)
    {
        MapiMessageReader reader = new MapiMessageReader(stream);
        try
        {
            reader.setMessageSource(source);
            MapiMessage message = reader.readMessage();
            message.initNamedPropertyMappingStorage();
            return message;
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     Creates MapiMessage object from the specified MapiPropertyCollection object.
     @param properties MapiPropertyCollection
     @return MapiMessage
    */
    public static MapiMessage fromProperties(MapiPropertyCollection properties)
    {
        // Counts the call, then strips address properties from the caller's own collection before
        // wrapping it, because fromPropertyCollection removes keys from the collection it is
        // given.
        if (MeteringState.isEnabled())
            Metered.increment();
        return fromPropertyCollection(properties, true);
    }

    /**
     Creates MapiMessage object from the specified mail message file.
     @param messageFileName Name of the mail message file.
     @return MapiMessage
    */
    public static MapiMessage fromMailMessage(String messageFileName)
    {
        // Null and empty names are rejected before loading; the loaded MailMessage is converted in
        // ASCII format by the single-argument overload.
        if (messageFileName == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (messageFileName.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        MapiMessage retval = fromMailMessage(MailMessage.load(messageFileName));
        if (MeteringState.isEnabled())
            Metered.increment();
        return retval;
    }

    /**
     * Converts in ASCII format, then copies the MailMessage's source onto the result, which
     * re-runs the subject marker logic.
     */
    public static MapiMessage fromMailMessage(MailMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        MapiMessage mapiMessage = fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
        mapiMessage.setMessageSource(message.getMessageSource());
        return mapiMessage;
    }

    /**
     Creates MapiMessage object from the specified MailMessage object.
     @param message MailMessage
     @param conversionOptions MapiConversionOptions
     @return MapiMessage
    */
    public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions conversionOptions)
    {
        // Picks a conversion route. A MailMessage with a nonempty TNEF source is rebuilt from its
        // MAPI data, falling back on any runtime failure. An unsigned, unencrypted message, or one
        // whose signature need not be preserved, is scanned for special alternate views. A signed
        // or encrypted message with signature preservation goes through convertFromMimeMessage.
        // Any route that yields null ends in the generic copy.
        MapiMessage retval = null;
        if (message == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (message.hasOnlyDefaultProperties())
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        // Each call installs a fresh progress record on the caller's options object, so options
        // reused across calls do not carry counts over.
        conversionOptions.setProgressInfo(new ProgressEventHandlerInfo());
        if (message.getTnefSource() != null && !message.getTnefSource().isEmpty())
        {
            try
            {
                retval = convertFromMailMessage(message, conversionOptions);
            }
            catch (RuntimeException e)
            {
                retval = fromMailMessageFallback(message, conversionOptions);
            }
        }
        else if (!message.isSigned() && !message.isEncrypted() || !conversionOptions.getPreserveSignature())
        {
            for (Object alternateView : message.getAlternateViews())
            {
                AlternateView view = (AlternateView) alternateView;
                // A view of the first tested media type normally goes to the calendar conversion.
                // When its content type carries the tested parameter with the tested value, the
                // scan stops, and unless an earlier view set a result, the generic copy runs. The
                // loop continues after a calendar conversion, so a later matching view converts
                // again and replaces the result.
                if (ByteStrings.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
                {
                    if (view.getContentType().getParameters() != null
                            && view.getContentType().getParameters().containsKey(ByteStrings.decode(new byte[]{}))
                            && StringHelper.equalsComparison(view.getContentType().getParameters().get_Item(ByteStrings.decode(new byte[]{})),
                            ByteStrings.decode(new byte[]{}), (short) 5))
                        break;
                    retval = convertMultipartWithLinks(message, conversionOptions);
                }
                // A view of the second tested media type goes to convertMultipartAlternative and
                // ends the scan.
                if (ByteStrings.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
                {
                    retval = convertMultipartAlternative(message, conversionOptions);
                    break;
                }
            }
        }
        else
            retval = convertFromMimeMessage(message, conversionOptions);

        if (retval == null)
            retval = fromMailMessageFallback(message, conversionOptions);
        // The MailMessage boundaries are appended after conversion on every route, including the
        // fallback.
        retval.boundaries.addRange(message.boundaries);
        return retval;
    }

    /**
     Removes the attachments from the specified msg file.
     @param inputFile Input file path.
     @return MapiAttachmentCollection
    */
    public static MapiAttachmentCollection removeAttachments(String inputFile)
    {
        // Rejects null or empty paths, counts the call, and returns the collection the reader
        // reports after removing the attachments from the file.
        if (inputFile == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (inputFile.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        if (MeteringState.isEnabled())
            Metered.increment();
        return new MapiMessageReader(inputFile).removeAttachments(inputFile);
    }

    /**
     Removes the attachments from the specified msg file.
     @param inputFile Input file path.
    */
    public static void destroyAttachments(String inputFile)
    {
        // Same checks and metering as removeAttachments, but nothing is returned.
        if (inputFile == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (inputFile.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        if (MeteringState.isEnabled())
            Metered.increment();
        new MapiMessageReader(inputFile).destroyAttachments(inputFile);
    }

    /**
     Creates MapiMessage object by reading a TNEF stream.
     @param stream Stream with TNEF message.
     @return MapiMessage object.
    */
    public static MapiMessage loadFromTnef(InputStream stream)
    {
        return readTnefStream(Stream.fromJava(stream));
    }

    /**
     * Validates the stream before parsing: null throws ArgumentNullException and an unreadable
     * stream NotSupportedException. The meter is charged after the document is parsed and before
     * the message is taken from it.
     */
    static MapiMessage readTnefStream(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(ByteStrings.decode(new byte[]{}));
        TnefDocument2 tnefDocument2 = new TnefDocument2(stream);
        if (MeteringState.isEnabled())
            Metered.increment();
        return tnefDocument2.getMessage();
    }

    /**
     Creates MapiMessage object by reading a TNEF file.
     @param fileName TNEF message file path.
     @return MapiMessage
    */
    public static MapiMessage loadFromTnef(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        FileStream stream = FileStreamFactory.openRead(fileName);
        try
        {
            // The length is read before parsing and charged to the meter after a successful parse.
            long streamLength = stream.getLength();
            MapiMessage loadFromTnef = readTnefStream(stream);
            if (MeteringState.isEnabled())
                Metered.incrementForLength(streamLength);
            return loadFromTnef;
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     Determines whether a specified file is in the CFB format and contains a message object.
     @param fileName A file name.
     @return True if the file contains a message object, otherwise False.
    */
    public static boolean isMsgFormat(String fileName)
    {
        // Null or empty names throw. Otherwise the file is opened, the call counted, and the
        // answer delegated to isMsgStream, with the stream disposed in finally.
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        FileStream stream = FileStreamFactory.openRead(fileName);
        try
        {
            if (MeteringState.isEnabled())
                Metered.increment();
            return isMsgStream(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     Determines whether a specified stream is in the CFB format and contains a message object.
     @param streamValue Stream which can contain a compound file.
     @return True if the stream contains a message object, otherwise False.
    */
    public static boolean isMsgFormat(InputStream streamValue)
    {
        return isMsgStream(Stream.fromJava(streamValue));
    }

    static boolean isMsgStream(Stream stream)
    {
        // Only checks the compound file layout through FileFormatUtil; the stream must not be
        // null.
        ArgumentChecks.checkNotNull(stream, ByteStrings.decode(new byte[]{}));
        return FileFormatUtil.isCompoundFileStream(stream);
    }

    /**
     Sets the string property value.
     @param tag long
     @param value String
    */
    public final void setStringPropertyValue(long tag, String value)
    {
        // Stores a string under the tag's property id with the type the store needs. Only types 30
        // and 31 are accepted, and the type is then forced to match the store. In a Unicode store,
        // tag 268435486 becomes 268435487 with UTF-16 bytes; in an ASCII store, 268435487 becomes
        // 268435486 with ASCII bytes.
        checkIsDisposed();
        if (value == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        long propType = tag & 0xffL;
        if (propType != 31L && propType != 30L)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        TextEncoding encoding = TextEncoding.getAscii();
        if (isStoreUnicodeOk())
        {
            encoding = TextEncoding.getUnicode();
            tag = tag & 0xffff0000L | 0x1fL;
        }
        else
        {
            tag = tag & 0xffff0000L | 0x1eL;
        }
        setProperty(MapiProperty.createStringProperty(tag, value, encoding));
    }

    /**
     Adds custom property and corresponding property name to named properties.
    */
    public final void addCustomProperty(MapiProperty property, String stringNameId)
    {
        // Registers a custom property in three places: the property itself, a string-name mapping
        // in the public-strings set, and a names blob under the tag mapped for named id 34112. An
        // existing blob gets one more record and its count raised. Without one, a new blob holding
        // a single record is created as a named property of type 258.
        setProperty(property);
        getNamedPropertyMapping().addStringMapping(property, stringNameId, MapiNamedPropertyMappingStorage.publicStrings.getGuid());
        long namesStreamTag = convertPropertyCodes(34112);
        byte[] blob = tryGetPropertyData(namesStreamTag);
        if (blob != null)
            setPropertyBytes(namesStreamTag, buildStringPropertyBlock(blob, stringNameId, property.getDataType()));
        else
            setNamedPropertyById(258, buildStringRecord(stringNameId, property.getDataType()), 34112L, BlobConstants.common.getGuid());
    }

    /**
     Adds custom property and corresponding property name to named properties.
    */
    public final void addCustomProperty(int dataType, byte[] data, String stringNameId)
    {
        // Asks the named property mapping for the next available id for the data type before
        // delegating.
        addCustomProperty(new MapiProperty(getNamedPropertyMapping().getNextAvailablePropertyId(dataType), data), stringNameId);
    }

    /**
     * Lists the properties registered through addCustomProperty. Each name in the names blob is
     * turned back into a tag, and only tags that resolve and still have a property are returned. A
     * names tag of 1 or less, the value writeTemplate also treats as unmapped, yields an empty
     * collection.
     */
    public final MapiPropertyCollection getCustomProperties()
    {
        MapiPropertyCollection propertiesColl = new MapiPropertyCollection();
        long namesStreamTag = convertPropertyCodes(34112);
        if (namesStreamTag > 1L)
        {
            Iterator iterator = readStringList(tryGetPropertyData(namesStreamTag)).iterator();
            while (iterator.hasNext())
            {
                long tagValue = getTagByPropertyName((String) iterator.next());
                if (tagValue > 1L)
                {
                    MapiProperty property = getProperties().get_Item(tagValue);
                    if (property != null)
                        propertiesColl.add(tagValue, property);
                }
            }
        }
        return propertiesColl;
    }

    /**
     * Parses the names blob: a 2-byte record kind, a 4-byte entry count, then entries until that
     * many nonempty names are collected or the data runs out. Kind 259, which buildStringRecord
     * writes, has trailing fields after each entry and is read with readNullTerminated; other
     * kinds use readStringField alone.
     */
    private List<String> readStringList(byte[] streamData)
    {
        List<String> retvalList = new List<String>();
        if (streamData != null)
        {
            BinaryReader reader = new BinaryReader(new MemoryStream(streamData), TextEncoding.getUnicode());
            String stringEntry = StringHelper.empty;
            short tag = reader.readInt16();
            int numEntries = reader.readInt32();
            while (retvalList.size() < numEntries && reader.peekChar() > -1)
            {
                String entry;
                if (tag == 259)
                    entry = readNullTerminated(reader);
                else
                    entry = readStringField(reader);
                if (!StringHelper.isNullOrEmpty(entry))
                    retvalList.addItem(entry);
            }
        }
        return retvalList;
    }

    /**
     * Reads one record in the layout buildStringRecordBody writes: 4-byte flags, 2-byte type, 4
     * unused bytes, a 2-byte character count, the UTF-16 name, then five short fields. The name is
     * returned only when bit 0 of the flags is set; buildStringRecordBody writes 45, binary
     * 101101, so its records pass.
     */
    private String readStringField(BinaryReader reader)
    {
        String stringEntry = StringHelper.empty;
        int validMask = 1;
        int isValid = (validMask & reader.readInt32()) == validMask ? 1 : 0;
        reader.readInt16();
        reader.readInt32();
        // readChars counts characters, not bytes, so with the UTF-16 reader a count of 3 consumes
        // 6 bytes.
        String value = StringHelper.newString(reader.readChars(reader.readInt16()));
        // For a record from buildStringRecordBody, the first skip takes the ANSI name with its
        // length byte, and the next four each take one of the eight zero bytes as a zero-length
        // field.
        skipField(reader);
        skipField(reader);
        skipField(reader);
        skipField(reader);
        skipField(reader);
        return isValid != 0 ? value : StringHelper.empty;
    }

    /**
     * Reads a kind-259 entry. After readStringField, the remaining four zero bytes are skipped,
     * then length-prefixed blocks are skipped until a zero length. For the name "abc" that is one
     * 7-byte block, the length byte plus 6 bytes of UTF-16, followed by the closing 4-byte zero.
     */
    private String readNullTerminated(BinaryReader reader)
    {
        String str = readStringField(reader);
        reader.readInt32();
        int dummy = 0;
        int end;
        while ((end = reader.readInt32()) > 0)
        {
            reader.readBytes(end);
        }
        return str;
    }

    /**
     * A field is a one-byte length and that many bytes; 255 means a 2-byte length follows, and 0
     * means the field is only that byte. For example, 03 followed by three bytes consumes four
     * bytes in all.
     */
    private void skipField(BinaryReader reader)
    {
        int size = reader.readByte() & 0xff;
        if (size == 255)
            size = reader.readInt16();
        else if (size == 0)
            return;
        reader.readBytes(size);
    }

    /**
     Converts this MapiMessage instance to IMapiMessageItem.
     @return IMapiMessageItem
    */
    public final IMapiMessageItem toMapiMessageItem()
    {
        // Chooses a typed wrapper by message class prefix, comparing in mode 5. The first two
        // prefixes return a deep clone as a plain message. Next, the note, contact, distribution
        // list and journal prefixes pick their wrappers. A class matching none of the four
        // calendar tests is a task or is rejected with NotSupportedException; one matching any of
        // them becomes MapiCalendar. The earliest matching test wins.
        checkIsDisposed();
        if (!StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)
                && !StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
        {
            if (StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
                return new MapiNote(this);
            if (StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
                return new MapiContact(this);
            if (StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
                return new MapiDistributionList(this);
            if (StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
                return new MapiJournal(this);
            if (!StringHelper.equalsComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)
                    && !StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)
                    && !StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)
                    && !StringHelper.equalsComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
            {
                if (StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
                    return new MapiTask(this);
                throw new NotSupportedException(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{getMessageClass()}));
            }
            return new MapiCalendar(this);
        }
        return deepClone();
    }

    /**
     * Converts with the converter registered for this message class, applying the embedded-format
     * and address options, as TNEF when asked, and gives the result this message's source.
     */
    public final MailMessage toMailMessage(MailConversionOptions options)
    {
        checkIsDisposed();
        if (options == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        MapiToMailMessageConverter converter = MapiAnalyzers.getInstance().getProvider(getMessageClass());
        converter.setEmbeddedAsMsg(options.getPreserveEmbeddedMessageFormat());
        converter.setHeadersOnly(options.getKeepOriginalEmailAddresses());
        MailMessage convertedMessage = options.getConvertAsTnef() ? converter.convertAsTnef(this) : converter.convertMessage(this);
        convertedMessage.setMessageSource(messageSource);
        return convertedMessage;
    }

    /**
     Saves this MapiMessage to the specified file.
     @param fileName Name of the file.
     @param options SaveOptions
    */
    public final void save(String fileName, SaveOptions options)
    {
        // Validates the name, writes through saveWithOptions and charges the meter by stream; the
        // file stream is disposed even when writing fails.
        checkIsDisposed();
        if (fileName == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (fileName.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            saveWithOptions(stream, options);
            if (MeteringState.isEnabled())
                Metered.incrementForStream(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     Saves this MapiMessage into a stream.
     @param streamValue A stream in which to save the MapiMessage.
     @param options SaveOptions
    */
    public final void save(OutputStream streamValue, SaveOptions options)
    {
        // OutputStreamRunner adapts the Java stream to the library Stream type and runs the save
        // against it.
        OutputStreamRunner.run(new OutputStreamAdapter(streamValue)
        {
            @Override
            public void execute(Stream stream)
            {
                MapiMessage.this.saveWithOptions(stream, options);
            }
        });
    }

    /**
     * Routes by the position of the save type in messageFormatMap. Positions 0, 2 and 3 convert to
     * MailMessage and write it. Position 1 uses the class-specific converter with optional MHT
     * settings. Position 4 writes MSG after matching the string format of the message and its
     * attachments to the requested type; anything else throws InvalidOperationException.
     */
    void saveWithOptions(Stream stream, SaveOptions options)
    {
        checkIsDisposed();
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (options == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        switch (messageFormatMap.indexOf(options.getMailMessageSaveType().toString()))
        {
            case 0:
            case 2:
            case 3:
            {
                MailConversionOptions convOptions = new MailConversionOptions();
                // Only EmlSaveOptions carry the embedded-message setting; other option types keep
                // the MailConversionOptions defaults.
                EmlSaveOptions eso = TypeCast.as(options, EmlSaveOptions.class);
                if (eso != null)
                    convOptions.setPreserveEmbeddedMessageFormat(eso.getPreserveEmbeddedMessageFormat());
                toMailMessage(convOptions).writeToStream(stream, options);
                break;
            }
            case 1:
            {
                MapiToMailMessageConverter converter = MapiAnalyzers.getInstance().getProvider(getMessageClass());
                // When the converter is an MhtSaveContext and bit 0x2000 (8192) is set in the MHT
                // format options, the options go to the converter and writeToStream receives null.
                if (TypeCast.is(converter, MhtSaveContext.class)
                        && (((MhtSaveOptions) options).getMhtFormatOptions() & 0x2000) == 8192)
                {
                    ((MhtSaveContext) converter).setSaveOptions((MhtSaveOptions) options);
                    options = null;
                }
                MailMessage msg = converter.convertMessage(this);
                msg.setMessageSource(messageSource);
                msg.writeToStream(stream, options);
                break;
            }
            case 4:
            {
                // Decides whether conversion is needed. For a Unicode target, the message counts
                // as Unicode only if it and all its attachments are; for an ASCII target, any
                // Unicode part makes it count as Unicode. A Unicode message with one ASCII
                // attachment saved as Unicode is therefore converted, on a deep clone that leaves
                // this message unchanged.
                boolean unicode = options.getMailMessageSaveType()
                        .equals(MailMessageSaveType.getOutlookMessageFormatUnicode());
                boolean localUnicode = isStoreUnicodeOk();
                for (MapiAttachment attach : getAttachments())
                {
                    if (unicode)
                        localUnicode &= attach.isStoreUnicodeOk();
                    else
                        localUnicode |= attach.isStoreUnicodeOk();
                }
                MapiMessage localMessage = this;
                if (unicode && !localUnicode)
                    localMessage = convertToUnicode();
                else if (!unicode && localUnicode)
                    localMessage = convertToAscii();
                MsgSaveOptions msgOptions = TypeCast.as(options, MsgSaveOptions.class);
                // The template form is chosen only through MsgSaveOptions; otherwise the message
                // is written as a compound file with the given options.
                if (msgOptions != null && msgOptions.getSaveAsTemplate())
                {
                    localMessage.writeTemplate(stream);
                    break;
                }
                localMessage.writeTo(stream, new OleStorage(new Guid(ByteStrings.decode(new byte[]{}))), msgOptions);
                break;
            }
            default:
                throw new InvalidOperationException(ByteStrings.decode(new byte[]{}));
        }
    }

    /**
     Saves this MapiMessage into TNEF format and writes it to the specified stream.
     @param streamValue Stream where to write the TNEF data.
    */
    public final void saveAsTnef(OutputStream streamValue)
    {
        OutputStreamRunner.run(new OutputStreamAdapter(streamValue)
        {
            @Override
            public void execute(Stream stream)
            {
                MapiMessage.this.writeTnef(stream);
            }
        });
    }

    void writeTnef(Stream stream)
    {
        checkIsDisposed();
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        new TnefDocument2(this).save(stream);
    }

    /**
     Saves the MapiMessage to a TNEF file.
     @param fileName String
    */
    public final void saveAsTnef(String fileName)
    {
        checkIsDisposed();
        if (fileName == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (fileName.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            writeTnef(stream);
            if (MeteringState.isEnabled())
                Metered.incrementForStream(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     Saves the MapiMessage to a MSG file.
     @param fileName String
    */
    public final void save(String fileName)
    {
        checkIsDisposed();
        if (fileName == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (fileName.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            writeMsg(stream);
            if (MeteringState.isEnabled())
                Metered.incrementForStream(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     Saves the MapiMessage to a template file.
     @param fileName String
    */
    public final void saveAsTemplate(String fileName)
    {
        checkIsDisposed();
        if (fileName == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (fileName.length() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            writeTemplate(stream);
            if (MeteringState.isEnabled())
                Metered.incrementForStream(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     Saves this MapiMessage into CFB format and writes it to the specified stream.
     @param streamValue Stream where to write the CFB data.
    */
    public final void save(OutputStream streamValue)
    {
        OutputStreamRunner.run(new OutputStreamAdapter(streamValue)
        {
            @Override
            public void execute(Stream stream)
            {
                MapiMessage.this.writeMsg(stream);
            }
        });
    }

    /**
     * Writes MSG with the default save options into a new OLE storage.
     */
    void writeMsg(Stream stream)
    {
        checkIsDisposed();
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        writeTo(stream, new OleStorage(new Guid(ByteStrings.decode(new byte[]{}))), SaveOptions.getDefaultMsg());
    }

    /**
     Saves this MapiMessage into template format and writes it to the specified stream.
     @param streamValue Stream where to write the template data.
    */
    public final void saveAsTemplate(OutputStream streamValue)
    {
        OutputStreamRunner.run(new OutputStreamAdapter(streamValue)
        {
            @Override
            public void execute(Stream stream)
            {
                MapiMessage.this.writeTemplate(stream);
            }
        });
    }

    /**
     * Writes a template. For one specific message class, the two global object ID properties are
     * removed first, when their tags are mapped (not 1). The removal applies to this message
     * itself, not a copy. The usual MSG writer then runs.
     */
    void writeTemplate(Stream stream)
    {
        checkIsDisposed();
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        OleStorage storage = new OleStorage(new Guid(ByteStrings.decode(new byte[]{})));
        if (ByteStrings.decode(new byte[]{}).equals(getMessageClass()))
        {
            long tagBinary = convertPropertyCodes((int) KnownPropertyList.GLOBAL_OBJECT_ID.getLongId());
            if (tagBinary != 1L)
                removeProperty(tagBinary);
            long tagBinary2 = convertPropertyCodes((int) KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID.getLongId());
            if (tagBinary2 != 1L)
                removeProperty(tagBinary2);
        }
        writeTo(stream, storage, SaveOptions.getDefaultMsg());
    }

    /**
     * Writes the whole message into an OLE storage and saves it. The order is: progress handler
     * and stream capacity, a start event whose total is the attachment count plus 2, the named
     * property mapping, cached headers back into their property, multi-valued property streams,
     * recipient storages, attachments with one event each, then the property stream. Three
     * attachments give a total of 5, and saved counts of 2, then 3, 4 and 5.
     */
    private void writeTo(Stream stream, OleStorage storage, MsgSaveOptions msgSaveOptions)
    {
        try
        {
            progressHandler = msgSaveOptions.getCustomProgressHandler();
            ProgressEventHandlerInfo eventInfo = new ProgressEventHandlerInfo();
            ensureStreamCapacity(stream);
            eventInfo.setEventType(0);
            eventInfo.setTotalMimePartCount(attachments.size() + 2);
            reportProgress(eventInfo);
            if (getNamedPropertyMapping() != null)
                storage.getRoot().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
            if (headers != null && headers.size() != 0)
                setPropertyString(8192030L, headers.toHeaderString());
            for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues())
                writeMultiValueProperty(storage.getRoot(), property);
            for (int i = 0; i < recipients.size(); i++)
                storage.getRoot().addItem(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}),
                        recipients.get_Item(i).getContent());
            eventInfo.setEventType(1);
            eventInfo.setSavedMimePartCount(2);
            reportProgress(eventInfo);
            for (int i = 0; i < attachments.size(); i++)
            {
                // An attachment's stored attach number 237043715 becomes its storage index when
                // present, so indices need not follow list order.
                int attachInd = i;
                if (attachments.get_Item(i).getProperties().containsKey(237043715L))
                    attachInd = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
                String name = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(attachInd)});
                storage.getRoot().addItem(name, attachments.get_Item(i).getContent());
                // An attachment with object data has one stream removed from its storage and
                // replaced by the embedded message, written recursively, or by the OLE object
                // streams.
                if (attachments.get_Item(i).getObjectData() != null)
                {
                    ((MapiStorage) storage.getRoot().get(name)).removeItemByKey(ByteStrings.decode(new byte[]{}));
                    MapiStorage subSt = TypeCast.as(storage.getRoot().get(name), MapiStorage.class);
                    if (attachments.get_Item(i).getObjectData().isOutlookMessage())
                        writeEmbeddedObject(subSt, attachments.get_Item(i).getObjectData());
                    else
                        writeOleObject(subSt, attachments.get_Item(i).getObjectData());
                }
                eventInfo.setEventType(1);
                eventInfo.setSavedMimePartCount(eventInfo.getSavedMimePartCount() + 1);
                reportProgress(eventInfo);
            }
            // The property stream is added last, after the header sync above and after recipients
            // and attachments.
            storage.getRoot().addItem(getPropertyStream().getName(), getPropertyStream().getContent());
            storage.save(stream);
            eventInfo.setEventType(2);
            reportProgress(eventInfo);
        }
        finally
        {
            // The handler is cleared even when writing fails, so reportProgress outside a save
            // does nothing.
            progressHandler = null;
        }
    }

    /**
     * Writes one multi-valued property as streams in the given storage; single-valued properties
     * are skipped here. String lists get one stream per entry plus an index stream of lengths:
     * 4126 for ASCII and 4127 for Unicode, each 0x1000 plus the string type. Binary lists (4354)
     * work the same way. Other multi-valued types go out as one raw stream.
     */
    private void writeMultiValueProperty(MapiStorage substorage, MapiProperty property)
    {
        if (!property.isMultiValue())
            return;
        String name = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
        int dataType = (int) (property.getTag() & 0xffffL);
        switch (dataType)
        {
            case 4126:
            case 4127:
            {
                // ASCII entries use the message code page encoding rather than plain ASCII, and
                // Unicode entries use UTF-16. A null entry is written as an empty string, so every
                // entry takes the next index.
                TextEncoding encoding = dataType != 4127 ? EncodingHelper.getEncoding(getCodePage()) : TextEncoding.getUnicode();
                MemoryStream mvBlob = new MemoryStream();
                try
                {
                    int index = 0;
                    for (Object mvEntry : property.getMVEntries())
                    {
                        String entryValue = TypeCast.as(mvEntry, String.class);
                        if (entryValue == null)
                            entryValue = StringHelper.empty;
                        byte[] data = encoding.getBytes(StringHelper.concatAll(new String[]{entryValue, ""}));
                        // The index stream records each entry's byte length in 4 bytes, in entry
                        // order.
                        mvBlob.write(BitConverter.getBytesInt32(data.length), 0, 4);
                        substorage.addStream(StringHelper.format(ByteStrings.decode(new byte[]{}),
                                new Object[]{name, Integer.valueOf(index)}), new MemoryStream(data));
                        index++;
                    }
                    substorage.addStream(name, new MemoryStream(mvBlob.toArray()));
                }
                finally
                {
                    if (mvBlob != null)
                        mvBlob.dispose();
                }
                break;
            }
            case 4354:
            {
                MemoryStream mvBlob = new MemoryStream();
                try
                {
                    int index = 0;
                    for (Object mvEntry : property.getMVEntries())
                    {
                        // Binary entries use 8-byte lengths, and a null entry is skipped without
                        // taking an index. Entries of 3 and 5 bytes give a 16-byte index stream
                        // holding 3 and 5.
                        byte[] data = TypeCast.as(mvEntry, byte[].class);
                        if (data != null)
                        {
                            mvBlob.write(BitConverter.getBytesInt64(data.length), 0, 8);
                            substorage.addStream(StringHelper.format(ByteStrings.decode(new byte[]{}),
                                    new Object[]{name, Integer.valueOf(index)}), new MemoryStream(data));
                            index++;
                        }
                    }
                    substorage.addStream(name, new MemoryStream(mvBlob.toArray()));
                }
                finally
                {
                    if (mvBlob != null)
                        mvBlob.dispose();
                }
                break;
            }
            default:
                substorage.addStream(name, new MemoryStream(property.getData()));
                break;
        }
    }

    /**
     Implements delivery status notification parser.
     @return BounceResult
    */
    public final BounceResult checkBounced()
    {
        return new BounceMessageParser().parseMapiMessage(this);
    }

    /**
     Clones the MapiMessage instance.
     @return MapiMessage
    */
    public final MapiMessage deepClone()
    {
        // Builds the copy through the format constructor, which also counts on the meter, then
        // copies properties, recipients and attachments. Headers get a new collection and the
        // named property mapping a deep copy, while the source object is shared by reference.
        checkIsDisposed();
        MapiMessage msg = new MapiMessage(getMessageFormat());
        properties.copyPropertiesTo(msg.getProperties());
        recipients.copyTo(msg.getRecipients());
        attachments.copyTo(msg.getAttachments());
        msg.headers = headers == null ? null : new HeaderCollection(headers);
        msg.messageSource = messageSource;
        msg.cachedCodePage = cachedCodePage;
        msg.namedPropertyMappingStorage = namedPropertyMappingStorage.deepCopy();
        return msg;
    }

    /**
     * Rejects null or empty collections with exceptions that carry fixed stack text. With
     * cleanAddresses, each key that AddressUtil.isAddressProperty accepts is removed from the
     * given collection. The loop runs over a key array taken first, so the removals do not disturb
     * it.
     */
    static MapiMessage fromPropertyCollection(MapiPropertyCollection properties, boolean cleanAddresses)
    {
        if (properties == null)
        {
            AsposeException ex = new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
            ex.setStackTraceText(ByteStrings.decode(new byte[]{}));
            throw ex;
        }
        if (properties.size() == 0)
        {
            AsposeException ex = new AsposeArgumentException(ByteStrings.decode(new byte[]{}));
            ex.setStackTraceText(ByteStrings.decode(new byte[]{}));
            throw ex;
        }
        if (cleanAddresses)
        {
            Long[] props = properties.getKeyArray();
            for (Long property : props)
            {
                long tag = property;
                if (AddressUtil.isAddressProperty(tag))
                    properties.remove(tag);
            }
        }
        return new MapiMessage(properties);
    }

    /**
     * Rebuilds the MAPI message carried by a TNEF source, changing that same object. It sets
     * headers, dates when the MailMessage has one, and sender properties from Sender or else From.
     * It fills defaults for three missing properties, rebuilds recipients when To is not empty,
     * and sets message flags and attachment defaults. The result is converted on a deep clone if
     * the requested format differs.
     */
    private static MapiMessage convertFromMailMessage(MailMessage message, MapiConversionOptions options)
    {
        MapiMessage serverMessage = message.getTnefSource().getMapiMessage();
        int unicode = serverMessage.isStoreUnicodeOk() ? 1 : 0;
        // Header text uses UTF-16 in a Unicode store and the body encoding otherwise.
        TextEncoding msgEnc = unicode == 1 ? TextEncoding.getUnicode() : message.getBodyEncodingInternal();
        serverMessage.setPropertyStringEncoded(8192030L, message.getHeadersText(), msgEnc);
        if (DateTime.op_Inequality(message.getDateInternal(), DateTime.MinValue))
        {
            serverMessage.setPropertyDateTime(3735616L, message.getDateInternal().Clone());
            serverMessage.setPropertyDateTime(235274304L, message.getDateInternal().Clone());
        }
        MailAddress sender = message.getSender();
        if (sender == null)
            sender = message.getFrom();
        if (sender != null)
        {
            String senderAddress = sender.getAddress();
            // An empty display name falls back to the address. Both search-key slots, sender and
            // sent-representing, get the same ASCII key, and both entry-ID slots the same one-off
            // entry ID.
            String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
            String senderSmtpAddress = StringHelper.format("", new Object[]{StringHelper.toUpper(senderAddress)});
            byte[] senderSearchKey = TextEncoding.getAscii().getBytes(senderSmtpAddress);
            serverMessage.setPropertyBytes(3866882L, senderSearchKey);
            serverMessage.setPropertyBytes(203227394L, senderSearchKey);
            byte[] senderEntryId = AddressUtil.createOneOffEntryId(senderAddress, null, ByteStrings.decode(new byte[]{}));
            serverMessage.setPropertyBytes(4260098L, senderEntryId);
            serverMessage.setPropertyBytes(202965250L, senderEntryId);
            serverMessage.setPropertyStringEncoded(203030558L, senderName, msgEnc);
            serverMessage.setPropertyStringEncoded(6619166L, senderAddress, message.getBodyEncoding());
            serverMessage.setSentRepresentingName(senderName);
            // The sender address property is written only for empty or SMTP addresses.
            if (StringHelper.isNullOrEmpty(senderAddress) || AddressUtil.isSmtpAddress(senderAddress))
                serverMessage.setPropertyStringEncoded(203358238L, senderAddress, message.getBodyEncoding());
            // Missing values are filled in: 805830720 copies 805765184, 267649027 defaults to 7
            // and 267845635 to 1. Existing values are kept.
            if (!serverMessage.getProperties().containsKey(805830720L) && serverMessage.getProperties().containsKey(805765184L))
                serverMessage.setPropertyBytes(805830720L, serverMessage.getProperties().get_Item(805765184L).getData());
            if (!serverMessage.getProperties().containsKey(267649027L))
                serverMessage.setPropertyBytes(267649027L, BitConverter.getBytesInt64(7L));
            if (!serverMessage.getProperties().containsKey(267845635L))
                serverMessage.setPropertyBytes(267845635L, BitConverter.getBytesInt64(1L));
        }
        // Recipients are rebuilt only when To is not empty, and CC and BCC are added only inside
        // that branch, so a message with CC but no To keeps the TNEF recipients. Types are 1, 2
        // and 3, and each row index is the current recipient count.
        if (message.getTo() != null && message.getTo().size() != 0)
        {
            serverMessage.recipients.clear();
            for (MailAddress msgTo : message.getTo())
            {
                MapiRecipient currRecip = new MapiRecipient(msgTo.getAddress(), msgTo.getDisplayName(), 1,
                        serverMessage.getRecipients().size(), unicode, serverMessage.getCodePage());
                serverMessage.recipients.addMapiRecipient(currRecip);
            }
            serverMessage.setPropertyStringEncoded(235143198L,
                    AddressUtil.formatDisplayList(message.getTo(), options.getPreserveOriginalAddresses()), message.getBodyEncoding());
            if (message.getCC() != null && message.getCC().size() != 0)
            {
                for (MailAddress msgCC : message.getCC())
                {
                    MapiRecipient currRecip = new MapiRecipient(msgCC.getAddress(), msgCC.getDisplayName(), 2,
                            serverMessage.getRecipients().size(), unicode, serverMessage.getCodePage());
                    serverMessage.recipients.addMapiRecipient(currRecip);
                }
                serverMessage.setPropertyStringEncoded(235077662L,
                        AddressUtil.formatDisplayList(message.getCC(), options.getPreserveOriginalAddresses()), message.getBodyEncoding());
            }
            if (message.getBcc() != null && message.getBcc().size() != 0)
            {
                serverMessage.setPropertyStringEncoded(235012126L,
                        AddressUtil.formatDisplayList(message.getBcc(), options.getPreserveOriginalAddresses()), message.getBodyEncoding());
                for (MailAddress msgBCC : message.getBcc())
                {
                    MapiRecipient currRecip = new MapiRecipient(msgBCC.getAddress(), msgBCC.getDisplayName(), 3,
                            serverMessage.getRecipients().size(), unicode, serverMessage.getCodePage());
                    serverMessage.recipients.addMapiRecipient(currRecip);
                }
            }
        }
        // Flags start at 1 and gain 0x10 when attachments exist. An attachment missing 923074563
        // gets 1 there, and one missing 923467779 gets -1.
        long flagsBits = 1L;
        if (serverMessage.getAttachments().size() > 0)
            flagsBits |= 0x10L;
        for (MapiAttachment attachment : serverMessage.getAttachments())
        {
            if (!attachment.getProperties().containsKey(923074563L))
                attachment.setPropertyLong(923074563L, 1L);
            if (!attachment.getProperties().containsKey(923467779L))
                attachment.setPropertyLong(923467779L, -1L);
        }
        serverMessage.setMessageFlags(flagsBits);
        // A format mismatch is resolved on a deep clone, so in that case the returned object is
        // not the TNEF source's message.
        if (options.getFormat() == 1 && unicode == 0)
            return serverMessage.convertToUnicode();
        if (options.getFormat() == 0 && unicode == 1)
            return serverMessage.convertToAscii();
        return serverMessage;
    }

    /**
     * Generic route: a blank message in the requested format from the five-argument constructor,
     * filled by copyMailMessageInto, which clears any recipients the constructor added.
     */
    private static MapiMessage fromMailMessageFallback(MailMessage message, MapiConversionOptions conversionOptions)
    {
        ArgumentChecks.checkNotNull(conversionOptions, ByteStrings.decode(new byte[]{}));
        return copyMailMessageInto(message,
                new MapiMessage(null, ByteStrings.decode(new byte[]{}), StringHelper.empty,
                        StringHelper.empty, conversionOptions.getFormat()), conversionOptions);
    }

    /**
     * Returns a Unicode copy: string properties move from type 30 to 31, the flag word becomes
     * 265849, and the cached code page is reset to 0.
     */
    MapiMessage convertToUnicode()
    {
        MapiMessage retval = setMessageFlagsPair(30L, 31L);
        retval.setPropertyLong(873267203L, 265849L);
        retval.cachedCodePage = 0;
        return retval;
    }

    /**
     * Returns an ASCII copy with type 31 converted to 30 and the flag word 3705; unlike
     * convertToUnicode, it keeps the cached code page.
     */
    private MapiMessage convertToAscii()
    {
        MapiMessage retval = setMessageFlagsPair(31L, 30L);
        retval.setPropertyLong(873267203L, 3705L);
        return retval;
    }

    /**
     * Deep-clones this message and rewrites string property types on the clone, its recipients and
     * its attachments, using the code page of this message's string encoding; this message is left
     * unchanged.
     */
    private MapiMessage setMessageFlagsPair(long codeToRemove, long codeToAdd)
    {
        MapiMessage msg = deepClone();
        int codePage = getStringEncoding().getCodePage();
        BufferUtil.convertStringProperties(msg.getProperties(), codeToRemove, codeToAdd, codePage);
        Iterator iterator = msg.getRecipients().iterator();
        while (iterator.hasNext())
            BufferUtil.convertStringProperties(((MapiRecipient) iterator.next()).getProperties(), codeToRemove, codeToAdd, codePage);
        Iterator iterator1 = msg.getAttachments().iterator();
        while (iterator1.hasNext())
            BufferUtil.convertStringProperties(((MapiAttachment) iterator1.next()).getProperties(), codeToRemove, codeToAdd, codePage);
        return msg;
    }

    @Override
    MapiMessage getOwnerMessage()
    {
        return this;
    }

    /**
     * Adds an attachment, except that once three or more exist the source blob is checked. The
     * attachment is still added unless the result is 1, or 0 while LicenseVerifier reports state
     * 0. In those cases it is not added and subjectMarker goes into the subject instead: alone
     * when the subject is empty, appended when not yet present.
     */
    public void setProperty(MapiAttachment value, long firstAttachmentTag, long processedSizeTag)
    {
        ArgumentChecks.checkNotNull(value, ByteStrings.decode(new byte[]{}));
        if (getAttachments().size() >= 3)
        {
            byte[][] aSource = {null};
            int retval = TaggedBlob.readBlob((TaggedBlob) messageSource, aSource);
            byte[] source = aSource[0];
            if (retval != 1 && (retval != 0 || LicenseVerifier.getState() != 0))
                attachments.addMapiAttachment(value);
            else if (StringHelper.isNullOrEmpty(getSubject()))
                setSubject(subjectMarker);
            else if (!StringHelper.contains(getSubject(), subjectMarker))
                setSubject(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{getSubject(), subjectMarker}));
        }
        else
            attachments.addMapiAttachment(value);
    }

    /**
     * Adds the recipient directly, with no count check.
     */
    public void setProperty(MapiRecipient value, long firstAttachmentTag, long processedSizeTag)
    {
        ArgumentChecks.checkNotNull(value, ByteStrings.decode(new byte[]{}));
        recipients.addMapiRecipient(value);
    }

    /**
     * Handles signed or encrypted mail whose signature must be kept. A MailMessage that came from
     * TNEF returns the TNEF MAPI message. Otherwise a generic copy is made, and for three tested
     * media types its attachments are replaced by one attachment holding raw MIME. Depending on
     * the type, that is the message re-serialized with only its content type header, or the first
     * source attachment's content. The source content type is kept as a named string property.
     */
    private static MapiMessage convertFromMimeMessage(MailMessage message, MapiConversionOptions options)
    {
        if (message.getOriginalIsTnef() && message.getTnefSource() != null)
            return message.getTnefSource().getMapiMessage();
        String originalContentType = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        ContentType msgContentType = new ContentType(originalContentType);
        int unicode = options.getFormat() == 1 ? 1 : 0;
        String messageClass = ByteStrings.decode(new byte[]{});
        MapiMessage converted = copyMailMessageInto(message,
                new MapiMessage(null, ByteStrings.decode(new byte[]{}), StringHelper.empty,
                        StringHelper.empty, options.getFormat()), options);
        if (ByteStrings.decode(new byte[]{}).equals(msgContentType.getMediaType())
                || ByteStrings.decode(new byte[]{}).equals(msgContentType.getMediaType())
                || ByteStrings.decode(new byte[]{}).equals(msgContentType.getMediaType()))
        {
            // One of the three types extends the message class. For the others, the plain body
            // string for the chosen format, 268435486 plus the Unicode offset, is removed.
            if (ByteStrings.decode(new byte[]{}).equals(msgContentType.getMediaType()))
                messageClass = StringHelper.concat(messageClass, ByteStrings.decode(new byte[]{}));
            else
                converted.getProperties().remove(268435486L + unicode);
            converted.setPropertyStringFormat(1703966L, messageClass, options.getFormat());
            converted.getAttachments().clear();
            converted.setNamedPropertyByName(30 + unicode, AddressUtil.encodeString(originalContentType, options.getFormat()),
                    ByteStrings.decode(new byte[]{}),
                    new Guid(ByteStrings.decode(new byte[]{})));
            MemoryStream mailMessage = new MemoryStream();
            try
            {
                MapiAttachment attachment = new MapiAttachment();
                // The single attachment gets 923074563 set to 1, the media type as its mime tag
                // string, and attach number 0, which writeTo uses as its storage index.
                attachment.setPropertyLong(923074563L, 1L);
                attachment.setPropertyStringFormat(923664414L, msgContentType.getMediaType(), options.getFormat());
                attachment.setPropertyLong(237043715L, 0L);
                if (ByteStrings.decode(new byte[]{}).equals(msgContentType.getMediaType()))
                {
                    MailMessage msg = message.deepClone();
                    msg.getHeaders().clear();
                    msg.getHeaders().add(ByteStrings.decode(new byte[]{}), originalContentType);
                    EmlSaveOptions ed = SaveOptions.getDefaultEml();
                    ed.setPreserveSignedContent(true);
                    msg.writeToStream(mailMessage, ed);
                }
                else
                {
                    attachment.setPropertyStringFormat(923205662L, ByteStrings.decode(new byte[]{}), options.getFormat());
                    // Relies on the source message having at least one attachment, since index 0
                    // is read directly.
                    message.getAttachments().get_Item(0).writeContent(mailMessage);
                }
                attachment.setPropertyBytes(922812674L, mailMessage.toArray());
                converted.getAttachments().addMapiAttachment(attachment);
            }
            finally
            {
                if (mailMessage != null)
                    mailMessage.dispose();
            }
        }
        if (message.getTags() != null && converted != null)
        {
            for (String category : message.getTags())
                FollowUpManager.addCategory(converted, category);
        }
        return converted;
    }

    /**
     * Reads a locale id out of the RTF bytes. The number starts 8 bytes after the matched marker
     * and ends at the index indexOfFrom returns. A non-zero id sets the cached code page to that
     * locale's ANSI code page, while an unparsable number yields 0 and keeps the old one.
     * Recipients and attachments then take this message's code page. A match at offset 0 is
     * ignored because the test is ind > 0.
     */
    final void updateCodePageFromRtf()
    {
        byte[] data = getProperties().getRtfData();
        if (data != null)
        {
            int ind = AddressUtil.indexOf(data, ByteStrings.decode(new byte[]{}));
            if (ind > 0)
            {
                int start = ind + 8;
                int end = AddressUtil.indexOfFrom(data, "", start);
                int[] parsed = {0};
                IntParser.tryParse(AddressUtil.getAsciiString(data, start, end - start), parsed);
                int lcid = parsed[0];
                if (lcid != 0)
                    cachedCodePage = CodePageFactory.forLocaleId(lcid).getTextInfo().getAnsiCodePage();
                Iterator iterator = getRecipients().iterator();
                while (iterator.hasNext())
                    ((MapiRecipient) iterator.next()).cachedCodePage = getCodePage();
                Iterator iterator1 = getAttachments().iterator();
                while (iterator1.hasNext())
                    ((MapiAttachment) iterator1.next()).cachedCodePage = getCodePage();
            }
        }
    }

    /**
     * Converts a message whose alternate views include one of a tested media type. Each such view
     * is rewound and converted through ContactConverter, and the last one wins. Recipients are
     * replaced when To is not empty, and attachments are added with bit 0x10 set. The full field
     * copy runs only when subject, body and From are all present.
     */
    private static MapiMessage convertMultipartAlternative(MailMessage message, MapiConversionOptions options)
    {
        MapiMessage calendarMessage = createFromSource(new TaggedBlob());
        for (AlternateView view : message.getAlternateViews())
        {
            if (ByteStrings.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
            {
                // The view stream is rewound only if its position is not 0.
                if (view.getContentData().getPosition() != 0L)
                    view.getContentData().seek(0L, 0);
                calendarMessage = new ContactConverter(view.getContentData()).toMapiContact().toMapiMessage();
                if (message.getTo().size() > 0)
                    calendarMessage.getRecipients().clear();
                calendarMessage.addRecipientsFromMessage(message, options);
            }
        }
        if (message.getAttachments().size() != 0)
        {
            calendarMessage.setPropertyLong(236650507L, 1L);
            // Bit 0x10 is added only when missing: flags 1 become 17, and flags 17 stay 17.
            if ((calendarMessage.getFlags() & 0x10L) != 16L)
                calendarMessage.setMessageFlags(calendarMessage.getFlags() | 0x10L);
        }
        options.copy();
        Iterator iterator = message.getAttachments().iterator();
        while (iterator.hasNext())
            calendarMessage.addAttachment((Attachment) iterator.next(), options);
        if (!StringHelper.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null)
            calendarMessage.populateFromMailMessage(message, options);
        if (message.getTags() != null && calendarMessage != null)
        {
            for (String category : message.getTags())
                FollowUpManager.addCategory(calendarMessage, category);
        }
        setPriorityFromMailMessage(calendarMessage, message.getPriority());
        return calendarMessage;
    }

    /**
     * Converts a message with a calendar view. The body encoding's code page, unless UTF-16, is
     * imposed on the result. Each view of the tested type that loads as a CalendarDocument is
     * rebuilt through fromCalendarItem, with the From address as originator. Attachments and
     * linked resources then replace the calendar's own attachments.
     */
    private static MapiMessage convertMultipartWithLinks(MailMessage message, MapiConversionOptions options)
    {
        int cp = -1;
        if (message.getBodyEncodingInternal() != null && !EncodingHelper.areEncodingsEqual(message.getBodyEncodingInternal(), TextEncoding.getUnicode()))
            cp = message.getBodyEncodingInternal().getCodePage();
        MapiMessage calendarMessage = createFromSource(new TaggedBlob());
        if (cp >= 0)
            calendarMessage.cachedCodePage = cp;
        for (AlternateView view : message.getAlternateViews())
        {
            if (ByteStrings.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
            {
                if (view.getContentData().getPosition() != 0L)
                    view.getContentData().seek(0L, 0);
                CalendarDocument document = CalendarDocument.load(view.getContentData());
                if (document != null)
                {
                    ArgumentChecks.checkNotNull(options, ByteStrings.decode(new byte[]{}));
                    calendarMessage = fromCalendarItem(document, options.getFormat(),
                            message.getFrom() != null
                            ? StringHelper.isNullOrEmpty(message.getFrom().getAddress()) ? StringHelper.empty : message.getFrom().toString()
                            : StringHelper.empty, cp);
                    // fromCalendarItem returns null when the document has no component it can
                    // convert, and that throws ArgumentException here.
                    if (calendarMessage == null)
                        throw new ArgumentException(ByteStrings.decode(new byte[]{}));
                    if (message.getTo().size() > 0)
                        calendarMessage.getRecipients().clear();
                    calendarMessage.addRecipientsFromMessage(message, options);
                }
            }
        }
        if (message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0)
        {
            calendarMessage.getAttachments().clear();
            calendarMessage.setPropertyLong(236650507L, 1L);
            if ((calendarMessage.getFlags() & 0x10L) != 16L)
                calendarMessage.setMessageFlags(calendarMessage.getFlags() | 0x10L);
            Iterator iterator = message.getAttachments().iterator();
            while (iterator.hasNext())
                calendarMessage.addAttachment((Attachment) iterator.next(), options);
            Iterator iterator1 = message.getLinkedResources().iterator();
            // Linked resources take the current attachment count as their sequence number and keep
            // their names.
            while (iterator1.hasNext())
                calendarMessage.addLinkedResource((LinkedResource) iterator1.next(), options.getFormat(),
                        calendarMessage.getAttachments().size(), true);
        }
        if (!StringHelper.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null)
            calendarMessage.populateFromMailMessage(message, options);
        if (message.getTags() != null && calendarMessage != null)
        {
            for (String category : message.getTags())
                FollowUpManager.addCategory(calendarMessage, category);
        }
        setPriorityFromMailMessage(calendarMessage, message.getPriority());
        return calendarMessage;
    }

    /**
     * Counts the parts that conversion reports progress over: each alternate view and its linked
     * resources, each attachment and each message-level linked resource. Two views, one with two
     * resources, plus three attachments and one resource give 2 + 2 + 3 + 1 = 8.
     */
    private static int countMimeParts(MailMessage message)
    {
        int totalMimePartCount = 0;
        for (AlternateView view : message.getAlternateViews())
        {
            totalMimePartCount++;
            for (LinkedResource resource : view.getLinkedResources())
                totalMimePartCount++;
        }
        for (Attachment attachment : message.getAttachments())
            totalMimePartCount++;
        for (LinkedResource resource : message.getLinkedResources())
            totalMimePartCount++;
        return totalMimePartCount;
    }

    /**
     * Generic copy of a MailMessage into a prepared MAPI message: code page, main fields through
     * populateFromMailMessage, recipients, reply-to, attachments, linked resources and categories.
     * Progress is raised after the body and after each attachment or resource. The recipients and
     * attachments the constructor created are cleared before the real ones are added.
     */
    private static MapiMessage copyMailMessageInto(MailMessage message, MapiMessage convertedMessage, MapiConversionOptions options)
    {
        boolean preserveOriginalDates = options.getPreserveOriginalDates();
        // A body encoding other than UTF-16 sets the code page before populateFromMailMessage
        // writes it.
        if (message.getBodyEncodingInternal() != null && !EncodingHelper.areEncodingsEqual(message.getBodyEncodingInternal(), TextEncoding.getUnicode()))
            convertedMessage.cachedCodePage = message.getBodyEncodingInternal().getCodePage();
        convertedMessage.populateFromMailMessage(message, options);
        options.getProgressInfo().setTotalMimePartCount(countMimeParts(message));
        // Progress starts at event 0 with nothing saved when there is no body. Otherwise it is
        // event 1 with 1 saved part, or 2 when both text and HTML bodies exist.
        if (StringHelper.isNullOrEmpty(message.getBody()))
        {
            options.getProgressInfo().setEventType(0);
        }
        else
        {
            options.getProgressInfo().setEventType(1);
            options.getProgressInfo().setSavedMimePartCount(
                    !StringHelper.isNullOrEmpty(message.textBody) && !StringHelper.isNullOrEmpty(message.htmlBody) ? 2 : 1);
        }
        message.raiseProgress(options.getProgressInfo());
        convertedMessage.recipients.clear();
        convertedMessage.attachments.clear();
        convertedMessage.addRecipientsFromMessage(message, options);
        // Reply-to keeps only SMTP addresses or addresses matching a recipient, each formatted and
        // concatenated; setReplyTo runs only when something remains.
        if (message.getReplyToList() != null && message.getReplyToList().size() != 0)
        {
            String replyTo = StringHelper.empty;
            for (MailAddress address : message.getReplyToList())
            {
                if (!AddressUtil.isSmtpAddress(address.getAddress()) && convertedMessage.findRecipientAddressData(address.getAddress()) == null)
                    continue;
                replyTo = StringHelper.concat(replyTo, StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{address.getAddress()}));
            }
            if (!StringHelper.isNullOrEmpty(replyTo))
                convertedMessage.setReplyTo(replyTo);
        }
        Iterator iterator = message.getAttachments().iterator();
        while (iterator.hasNext())
        {
            convertedMessage.addAttachment((Attachment) iterator.next(), options);
            options.getProgressInfo().setSavedMimePartCount(options.getProgressInfo().getSavedMimePartCount() + 1);
            message.raiseProgress(options.getProgressInfo());
        }
        // When the first attachment has one specific long file name, selected source headers are
        // copied as named properties.
        if (convertedMessage.getAttachments().size() > 0
                && ByteStrings.decode(new byte[]{}).equals(convertedMessage.getAttachments().get_Item(0).getLongFileName()))
            copyTransportHeaders(message, convertedMessage, options);
        // The resource at position i in view j gets sequence j*10 + i + 1, so view 0 resource 0
        // gets 1 and view 1 resource 2 gets 13. Message-level resources get i + 1.
        int resourceInd = 1;
        for (int j = 0; j < message.getAlternateViews().size(); j++)
        {
            if (message.getAlternateViews().get_Item(j).getLinkedResources() != null)
            {
                for (int i = 0; i < message.getAlternateViews().get_Item(j).getLinkedResources().size(); i++)
                {
                    convertedMessage.addLinkedResource(message.getAlternateViews().get_Item(j).getLinkedResources().get_Item(i),
                            options.getFormat(), j * 10 + i + resourceInd, preserveOriginalDates);
                    options.getProgressInfo().setSavedMimePartCount(options.getProgressInfo().getSavedMimePartCount() + 1);
                    message.raiseProgress(options.getProgressInfo());
                }
            }
        }
        for (int i = 0; i < message.getLinkedResources().size(); i++)
        {
            convertedMessage.addLinkedResource(message.getLinkedResources().get_Item(i), options.getFormat(), i + resourceInd,
                    preserveOriginalDates);
            options.getProgressInfo().setSavedMimePartCount(options.getProgressInfo().getSavedMimePartCount() + 1);
            message.raiseProgress(options.getProgressInfo());
        }
        // With linked resources but no attachments, a type-11 named property 34068 in the common
        // set is created with value 1 under the next free id.
        if (message.getAttachments().size() == 0 && message.getLinkedResources().size() != 0)
        {
            MapiProperty property = MapiProperty.createMapiPropertyFromLong(convertedMessage.getNamedPropertyMapping()
                    .getNextAvailablePropertyId(11), 1L);
            convertedMessage.setProperty(property);
            convertedMessage.getNamedPropertyMapping().addIdMapping(property, 34068L, BlobConstants.common.getGuid());
        }
        // Refreshes the attachment flag once attachments and resources are in place.
        convertedMessage.refreshDerivedProperties();
        if (message.getTags() != null && convertedMessage != null)
        {
            for (String category : message.getTags())
                FollowUpManager.addCategory(convertedMessage, category);
        }
        return convertedMessage;
    }

    /**
     * Copies six source headers, when present and nonempty, into named properties of the
     * internet-headers set. ASCII format passes type code 4126 with ASCII bytes; Unicode passes 31
     * with UTF-16.
     */
    private static void copyTransportHeaders(MailMessage message, MapiMessage convertedMessage, MapiConversionOptions options)
    {
        TextEncoding originalEncoding = options.getFormat() == 0 ? TextEncoding.getAscii() : TextEncoding.getUnicode();
        int prefixCode = options.getFormat() == 0 ? 4126 : 31;
        String bcc = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(bcc))
            convertedMessage.setNamedPropertyByName(prefixCode, originalEncoding.getBytes(bcc), ByteStrings.decode(new byte[]{}),
                    BlobConstants.internetHeaders.getGuid());
        String cc = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(cc))
            convertedMessage.setNamedPropertyByName(prefixCode, originalEncoding.getBytes(cc), ByteStrings.decode(new byte[]{}),
                    BlobConstants.internetHeaders.getGuid());
        String to = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(to))
            convertedMessage.setNamedPropertyByName(prefixCode, originalEncoding.getBytes(to), ByteStrings.decode(new byte[]{}),
                    BlobConstants.internetHeaders.getGuid());
        String from = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(from))
            convertedMessage.setNamedPropertyByName(prefixCode, originalEncoding.getBytes(from), ByteStrings.decode(new byte[]{}),
                    BlobConstants.internetHeaders.getGuid());
        String sender = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(sender))
            convertedMessage.setNamedPropertyByName(prefixCode, originalEncoding.getBytes(sender), ByteStrings.decode(new byte[]{}),
                    BlobConstants.internetHeaders.getGuid());
        String returnPath = message.getHeaders().get_Item(ByteStrings.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(returnPath))
            convertedMessage.setNamedPropertyByName(prefixCode, originalEncoding.getBytes(returnPath), ByteStrings.decode(new byte[]{}),
                    BlobConstants.internetHeaders.getGuid());
    }

    /**
     * Adds To, CC and BCC recipients while skipping duplicates. The lookup key joins the address
     * with the recipient type name and is seeded from existing recipients, so an address may
     * appear once per type. An address already present as To is skipped in To but still added as
     * CC.
     */
    private void addRecipientsFromMessage(MailMessage message, MapiConversionOptions options)
    {
        Dictionary<String, Boolean> recipientsLookup = new Dictionary<String, Boolean>();
        for (MapiRecipient recip : recipients)
            recipientsLookup.set_Item(StringHelper.concatAll(new String[]{recip.getEmailAddress(),
                    EnumExtensions.toString(MapiRecipientType.class, recip.getRecipientType())}), true);
        addRecipientsOfType(message.getTo(), 1, options, recipientsLookup);
        addRecipientsOfType(message.getCC(), 2, options, recipientsLookup);
        addRecipientsOfType(message.getBcc(), 3, options, recipientsLookup);
    }

    /**
     * Adds one address list with the given type. The format is forced to Unicode in a Unicode
     * store, and with preserved addresses the raw address string is used. An empty address falls
     * back to the display name, and each row index is the current recipient count. Each added key
     * enters the lookup, so repeats within the list are skipped; the display list for this type is
     * refreshed at the end.
     */
    private void addRecipientsOfType(MailAddressCollection addresses, int recipientType, MapiConversionOptions options,
            Dictionary<String, Boolean> recipientsLookup)
    {
        int format = isStoreUnicodeOk() ? 1 : options.getFormat();
        int cp = getCodePage();
        for (MailAddress address : addresses)
        {
            String emailAddress = options.getPreserveOriginalAddresses() ? getOriginalAddress(address) : address.getAddress();
            if (recipientsLookup.containsKey(StringHelper.concatAll(new String[]{emailAddress,
                    EnumExtensions.toString(MapiRecipientType.class, recipientType)})))
                continue;
            String recipientAddress = StringHelper.isNullOrEmpty(emailAddress) ? address.getDisplayName() : emailAddress;
            MapiRecipient recip = new MapiRecipient(recipientAddress, address.getDisplayName(), recipientType,
                    getRecipients().size(), format, cp);
            recipients.addMapiRecipient(recip);
            recipientsLookup.set_Item(StringHelper.concatAll(new String[]{recip.getEmailAddress(),
                    EnumExtensions.toString(MapiRecipientType.class, recip.getRecipientType())}), true);
        }
        updateDisplayRecipients(recipientType);
    }

    /**
     * Parses the raw address string again; if parsing throws or yields no address, the raw string
     * is returned.
     */
    private static String getOriginalAddress(MailAddress address)
    {
        String addr = StringHelper.replace(address.getOriginalAddressString(), "", " ");
        try
        {
            MailAddress parsedAddress = new MailAddress(addr);
            if (StringHelper.isNullOrEmpty(parsedAddress.getAddress()))
                return addr;
            return parsedAddress.getAddress();
        }
        catch (Exception exc)
        {
            return addr;
        }
    }

    /**
     * Frames one reply-to entry as a 4-byte length, the data and a 2-byte zero trailer; a 40-byte
     * entry becomes 46 bytes.
     */
    private static byte[] wrapWithTrailer(byte[] replyToDataBlock)
    {
        return BufferUtil.concat(BufferUtil.concat(BitConverter.getBytesInt32(replyToDataBlock.length), replyToDataBlock),
                BitConverter.getBytesUInt16(0));
    }

    final void setPlainBody(String value)
    {
        setPropertyString(1703966L, value);
    }

    /**
     * Lets the resource build its attachment with the current attachment count as position; a null
     * result is skipped.
     */
    private void addLinkedResource(LinkedResource resource, int messageFormat, int attachByValSeq, boolean preserveName)
    {
        MapiAttachment att = resource.createMapiAttachment(messageFormat, attachByValSeq, attachments.size(), preserveName);
        if (att != null)
            getAttachments().addMapiAttachment(att);
    }

    /**
     * Turns one MailMessage attachment into a MapiAttachment. Attachments of the tested media type
     * become embedded messages unless embedded format is preserved; the rest become file
     * attachments whose content is copied through memory. Media type, content id, inline flag,
     * size estimate and hidden flag are added afterwards.
     */
    private MapiAttachment convertAttachment(Attachment attachment, MapiConversionOptions options)
    {
        String emptyStr = ByteStrings.decode(new byte[]{});
        MapiAttachment convertedAttachment;
        if (ByteStrings.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())
                && !options.getPreserveEmbeddedMessageFormat())
        {
            LoadOptions lo;
            // The content is probed for a compound file to choose MSG or EML load options.
            if (isMsgStream(attachment.getContentData()))
                lo = new MsgLoadOptions();
            else
                lo = new EmlLoadOptions();
            MailMessage embeddedMailMessage;
            // Empty content gives a blank MailMessage; otherwise the part is rewound before
            // loading.
            if (attachment.getContentData().getLength() > 0L)
            {
                attachment.getPart().rewind();
                embeddedMailMessage = MailMessage.loadFromStreamInternal(attachment.getContentData(), lo);
            }
            else
                embeddedMailMessage = new MailMessage(false);
            String rfc822Subject = StringHelper.isNullOrEmpty(attachment.getName()) ? embeddedMailMessage.getSubject()
                    : StringHelper.replace(attachment.getName(), emptyStr, StringHelper.empty);
            // A calendar embedded message goes through the calendar route. Otherwise, UTF-8 bodies
            // force Unicode format and take this message's code page; in that branch, a message
            // with only default properties becomes a blank unmetered MapiMessage instead of being
            // converted.
            MapiMessage embeddedMessage = tryConvertFromAlternateView(embeddedMailMessage, options);
            if (embeddedMessage != null)
                restoreNamedProperties(embeddedMessage);
            else
            {
                if (embeddedMailMessage.getBodyEncodingInternal() != null && embeddedMailMessage.getBodyEncodingInternal().equals(TextEncoding.getUtf8()))
                {
                    MapiConversionOptions unicodeConversionOpts = options.copy();
                    unicodeConversionOpts.setFormat(1);
                    if (embeddedMailMessage.hasOnlyDefaultProperties())
                        embeddedMessage = new MapiMessage(false);
                    else
                        embeddedMessage = fromMailMessage(embeddedMailMessage, unicodeConversionOpts);
                    embeddedMessage.cachedCodePage = cachedCodePage;
                }
                else
                    embeddedMessage = fromMailMessage(embeddedMailMessage, options);
                // Named properties are re-registered under the embedded message's own mapping.
                restoreNamedProperties(embeddedMessage);
            }
            convertedAttachment = new MapiAttachment(rfc822Subject, embeddedMessage, attachments.size(), options.getFormat(),
                    options.getPreserveOriginalDates());
        }
        else
        {
            String attachLongFileName = ByteStrings.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())
                    && StringHelper.endsWith(attachment.getName(), ByteStrings.decode(new byte[]{}))
                    ? StringHelper.replace(attachment.getName(), emptyStr, StringHelper.empty) : attachment.getName();
            // A missing name is built from the 1-based attachment position, so the fourth
            // attachment passes 4.
            if (StringHelper.isNullOrEmpty(attachLongFileName))
                attachLongFileName = attachment.buildFileName(attachments.size() + 1);
            byte[] data;
            MemoryStream m = new MemoryStream();
            try
            {
                attachment.writeContent(m);
                data = m.toArray();
            }
            finally
            {
                if (m != null)
                    m.dispose();
            }
            convertedAttachment = new MapiAttachment(attachLongFileName, data, attachments.size(), options.getFormat(),
                    options.getPreserveOriginalDates(), cachedCodePage);
        }
        // The media type is stored. When a size property exists, it grows by the stored string's
        // byte length; offset 1 reads the Unicode tag 923664415 when the format is 1.
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType()))
        {
            convertedAttachment.setPropertyStringFormat(923664414L, attachment.getContentType().getMediaType(), options.getFormat());
            int[] attachDataSize = {0};
            boolean hasSize = convertedAttachment.tryGetPropertyInt32(236978179L, attachDataSize);
            int value = attachDataSize[0];
            if (hasSize)
            {
                int offset = options.getFormat() == 1 ? 1 : 0;
                convertedAttachment.setPropertyInt32(236978179L,
                        value + convertedAttachment.getProperties().get_Item(923664414L + offset).getData().length);
            }
        }
        String contentId = attachment.getMimePart().getHeaders().get_Item(HeaderNames.get(5));
        // A content id is trimmed and stored. An inline disposition sets 924057603 to 4, and the
        // size becomes the attachment's estimate, plus 4 when no size property existed yet.
        if (!StringHelper.isNullOrEmpty(contentId))
        {
            String trimmedId = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
            if (trimmedId.length() > 0)
            {
                convertedAttachment.setPropertyStringFormat(923926558L, trimmedId, options.getFormat());
                if (attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline())
                    convertedAttachment.setPropertyLong(924057603L, 4L);
                convertedAttachment.setPropertyInt32(236978179L,
                        convertedAttachment.getProperties().containsKey(236978179L)
                        ? convertedAttachment.getEstimatedSize() : convertedAttachment.getEstimatedSize() + 4);
            }
        }
        // Hidden attachments get 2147352587 set to 1.
        if (attachment.isHidden())
            convertedAttachment.setPropertyLong(2147352587L, 1L);
        return convertedAttachment;
    }

    private void addAttachment(Attachment attachment, MapiConversionOptions options)
    {
        MapiAttachment convertedAttachment = convertAttachment(attachment, options);
        if (convertedAttachment != null)
            getAttachments().addMapiAttachment(convertedAttachment);
    }

    /**
     * Reads an embedded MSG from the object's bytes; null or empty data gives null. A source that
     * is not a TaggedBlob is passed on as null by TypeCast.as.
     */
    static MapiMessage extractEmbeddedMessage(MapiObjectProperty objectProperty, Object source)
    {
        if (objectProperty != null && objectProperty.getData() != null && objectProperty.getData().length != 0)
        {
            MapiMessageReader reader = new MapiMessageReader(new MemoryStream(objectProperty.getData()));
            try
            {
                if (source != null)
                    reader.setMessageSource(TypeCast.as(source, TaggedBlob.class));
                return reader.readMessage();
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }
        return null;
    }

    /**
     * Copies the named properties into a list, removes them all from the property collection, then
     * re-adds each through addEmbeddedPropertyOfType in its property set: by numeric id when its
     * kind is 0, by name otherwise. Working from the list keeps the collection unchanged while it
     * is being iterated.
     */
    private void restoreNamedProperties(MapiMessage embeddedMessage)
    {
        List<MapiNamedProperty> namedProperties = new List<MapiNamedProperty>();
        Iterator iterator = embeddedMessage.getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
            namedProperties.addItem((MapiNamedProperty) (MapiProperty) iterator.next());
        for (MapiNamedProperty property : namedProperties)
            embeddedMessage.getProperties().remove(property.getTag());
        for (MapiNamedProperty property : namedProperties)
        {
            if (property.getKind() == 0)
            {
                addEmbeddedPropertyOfType(embeddedMessage, property.getDataType(), property.getData(),
                        Long.valueOf(property.numericId), property.getPropertySet().getGuid());
                continue;
            }
            addEmbeddedPropertyOfType(embeddedMessage, property.getDataType(), property.getData(),
                    property.getNameId(), property.getPropertySet().getGuid());
        }
    }

    /**
     * Overload without a code page; -1 lets the message constructor detect one.
     */
    static MapiMessage fromCalendarItem(CalendarDocument document, int format, String originator)
    {
        return fromCalendarItem(document, format, originator, -1);
    }

    /**
     * Builds an appointment-style message from a calendar document. The main component is the
     * first one without a recurrence id, or else the first one; components with a recurrence id
     * and the same uid become exceptions for the recurrence blob. The method code picks flags,
     * invitation, response status and class; bodies, time zone, times, recurrence, recipients,
     * reminder and attachments follow. Without such a component, a task component converts to a
     * task, else null is returned.
     */
    static MapiMessage fromCalendarItem(CalendarDocument document, int format, String originator, int cp)
    {
        ArgumentChecks.checkNotNull(document, ByteStrings.decode(new byte[]{}));
        ItemList headers = document.getComponents(ICalComponent.typeNameC);
        MailHeader singleItem = null;
        Iterator iterator = headers.iterator();
        while (iterator.hasNext())
        {
            MailHeader header = (MailHeader) (ICalComponent) iterator.next();
            if (header.getRecurrenceId() == null)
            {
                singleItem = header;
                break;
            }
        }
        if (singleItem == null && headers.size() > 0)
            singleItem = TypeCast.as(headers.get_Item(0), MailHeader.class);
        if (singleItem != null)
        {
            List<MailHeader> exceptions = new List<MailHeader>();
            Iterator iterator1 = headers.iterator();
            while (iterator1.hasNext())
            {
                MailHeader header = (MailHeader) (ICalComponent) iterator1.next();
                if (header.getRecurrenceId() != null && !StringHelper.isNullOrEmpty(header.getRecurrenceId().getValue())
                        && header.getUid() != null && StringHelper.areEqual(header.getUid().getValue(), singleItem.getUid().getValue()))
                    exceptions.addItem(header);
            }
            String subject = singleItem.getSummary() != null ? singleItem.getSummary().getValue() : StringHelper.empty;
            String from = originator;
            String senderName = StringHelper.empty;
            String organizerEmail = singleItem.getOrganizer() == null ? null : singleItem.getOrganizer().getValue();
            // A nonempty organizer replaces the originator after one prefix is removed, and its
            // name parameter, when nonempty, becomes the sender name.
            if (!StringHelper.isNullOrEmpty(organizerEmail))
            {
                from = StringHelper.replace(organizerEmail, ByteStrings.decode(new byte[]{}), StringHelper.empty);
                CalendarProperty cn = singleItem.getOrganizer().getParameter("");
                if (cn != null && !StringHelper.isNullOrEmpty(cn.getValue()))
                    senderName = cn.getValue();
            }
            String body = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
                    singleItem.getDescription() != null ? singleItem.getDescription().getValue() : StringHelper.empty,
                    ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{})),
                    ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{})),
                    ByteStrings.decode(new byte[]{}), ""), ByteStrings.decode(new byte[]{}), "");
            // Defaults for methods other than 1, 3 and 5 are state flags 3, invited, and response
            // status 5. Method 1 uses flags 1 without an organizer and 3 with one, not invited,
            // status 1. Method 3 only changes the status to 3, and method 5 sets flags 7.
            long stateFlags = 3L;
            boolean invited = true;
            long responseStatus = 5L;
            String messageClass = ByteStrings.decode(new byte[]{});
            switch (IcsMethod.fromCode(document.getMethodName()))
            {
                case 1:
                    stateFlags = StringHelper.isNullOrEmpty(organizerEmail) ? 1L : 3L;
                    invited = false;
                    responseStatus = 1L;
                    messageClass = ByteStrings.decode(new byte[]{});
                    break;
                case 3:
                    responseStatus = 3L;
                    messageClass = ByteStrings.decode(new byte[]{});
                    break;
                case 5:
                    stateFlags = 7L;
                    messageClass = ByteStrings.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            // Addresses are not validated here and no recipients come from the empty recipient
            // string; the organizer and attendees are added later.
            MapiMessage calendarMessage = new MapiMessage(from, StringHelper.empty, subject, body, format, false, cp);
            if (!StringHelper.isNullOrEmpty(senderName))
                calendarMessage.setSenderName(senderName);
            ContentLine htmlBody = singleItem.getProperty(ContentLine.htmlDescription);
            byte[] bodyTextBin;
            // An HTML description becomes the RTF body after two replacements; otherwise the plain
            // description text is converted to RTF.
            if (htmlBody != null && !StringHelper.isNullOrEmpty(htmlBody.getValue()))
            {
                bodyTextBin = TextEncoding.getAscii().getBytes(BodyHelper.htmlToRtf(StringHelper.replace(StringHelper.replace(
                        htmlBody.getValue(), ByteStrings.decode(new byte[]{}), StringHelper.empty),
                        ByteStrings.decode(new byte[]{}), "")));
            }
            else
            {
                bodyTextBin = TextEncoding.getAscii().getBytes(BodyHelper.textToRtf(body));
            }
            calendarMessage.getProperties().add(269025538L, new CachedBytes(bodyTextBin));
            calendarMessage.setNamedBoolean(true, 33350L, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedLong(stateFlags, 33303L, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedBoolean(false, 33301L, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedInt32(getBusyStatus(singleItem), 33285, BlobConstants.appointment.getGuid());
            // The uid becomes the global object id when present; otherwise a new id is generated.
            // The same bytes go under meeting ids 35 and 3.
            byte[] globalObjectId = singleItem.getUid() != null && !StringHelper.isNullOrEmpty(singleItem.getUid().getValue())
                    ? AppointmentUtils.createIdBytes(singleItem.getUid().getValue()) : AppointmentUtils.createGlobalObjectId();
            calendarMessage.setNamedBinary(globalObjectId, 35L, BlobConstants.meeting.getGuid());
            calendarMessage.setNamedBinary(globalObjectId, 3L, BlobConstants.meeting.getGuid());
            calendarMessage.setNamedLong(0L, 33345L, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedBoolean(invited, 33321L, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedLong(2L, 33316L, BlobConstants.appointment.getGuid());
            ZoneDescriptor eventTimeZone = (ZoneDescriptor) document.getComponent(ByteStrings.decode(new byte[]{}));
            int unusedOffset = 0;
            int offsetMin;
            // Offset in minutes. Without a time zone component, it is the default zone's current
            // UTC offset, reduced by 60 while that zone is currently in daylight time, so a
            // reported 120 becomes 60. With one, it is the TimeZoneRef offset in milliseconds
            // divided by 60000.
            if (eventTimeZone == null)
            {
                offsetMin = TypeCast.castToInt32(Double.valueOf(TimeZoneConverter.getUtcOffset(TimeZone.getDefault(),
                        DateTime.getNow().Clone()).getTotalMinutes()), 14);
                if (TimeZone.getDefault().inDaylightTime(new Date()))
                    offsetMin -= 60;
            }
            else
            {
                offsetMin = new TimeZoneRef(eventTimeZone).getOffset() / 60000;
            }
            MapiCalendarTimeZone tz = new MapiCalendarTimeZone();
            tz.setKeyName(eventTimeZone != null && eventTimeZone.getTimeZoneId() != null && eventTimeZone.getTimeZoneId().getValue() != null
                    ? eventTimeZone.getTimeZoneId().getValue() : ByteStrings.decode(new byte[]{}));
            StandardTimeProperty standardTime = eventTimeZone == null ? null
                    : (StandardTimeProperty) eventTimeZone.getSubComponents().getByName(ByteStrings.decode(new byte[]{}));
            DaylightTimeProperty daylightTime = eventTimeZone == null ? null
                    : (DaylightTimeProperty) eventTimeZone.getSubComponents().getByName(ByteStrings.decode(new byte[]{}));
            MapiCalendarTimeZoneInfo timeZoneInfo = new MapiCalendarTimeZoneInfo();
            timeZoneInfo.setTimeZoneFlags(2);
            timeZoneInfo.setYear(1601);
            // Bias is the negated offset. Standard bias is the offset minus the standard offsetTo
            // in minutes, and daylight bias is offsetFrom minus offsetTo. With offset 60, standard
            // offsetTo +1h, and daylight from +1h to +2h, the values are -60, 0 and -60.
            timeZoneInfo.setBias(-offsetMin);
            timeZoneInfo.setStandardBias(standardTime == null ? 0
                    : offsetMin - (int) standardTime.getOffsetTo().getOffsetValue().getTotalMilliseconds() / 60000);
            timeZoneInfo.setDaylightBias(daylightTime == null ? 0
                    : (int) (daylightTime.getOffsetFrom().getOffsetValue().getTotalMilliseconds()
                    - daylightTime.getOffsetTo().getOffsetValue().getTotalMilliseconds()) / 60000);
            timeZoneInfo.setStandardDate(createTimeZoneRule(standardTime));
            timeZoneInfo.setDaylightDate(createTimeZoneRule(daylightTime));
            tz.getTimeZoneRules().addItem(timeZoneInfo);
            boolean hasRecurrenceBlobBin = false;
            byte[] recurrenceBlobBin = null;
            // Only a master item, one without a recurrence id value, gets a recurrence blob.
            if (singleItem.getRecurrenceId() == null || StringHelper.isNullOrEmpty(singleItem.getRecurrenceId().getValue()))
                recurrenceBlobBin = MapiCalendarRecurrencePatternFactory.createRecurrenceBlob(singleItem, exceptions, tz, calendarMessage);
            if (recurrenceBlobBin != null)
            {
                calendarMessage.setNamedBinaryLid(recurrenceBlobBin, 33302, BlobConstants.appointment.getGuid());
                hasRecurrenceBlobBin = true;
                // Flag 3 is set only around the two writes that exist for recurring items, and
                // flag 2 is restored before 33374 and 33375 are written.
                timeZoneInfo.setTimeZoneFlags(3);
                calendarMessage.setNamedBinaryLid(tz.toByteArray(), 33376, BlobConstants.appointment.getGuid());
                calendarMessage.setNamedBinaryLid(timeZoneInfo.toByteArray(), 33331, BlobConstants.appointment.getGuid());
            }
            timeZoneInfo.setTimeZoneFlags(2);
            calendarMessage.setNamedBinaryLid(tz.toByteArray(), 33374, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedBinaryLid(tz.toByteArray(), 33375, BlobConstants.appointment.getGuid());
            int[] remainder = {0};
            // Splits the offset into hours and minutes for the label: 330 gives 5 and 30, and abs
            // keeps the minutes unsigned for negative offsets. A zero offset uses a fixed label.
            int hours = IntMath.divRem(offsetMin, 60, remainder);
            int minutes = remainder[0];
            calendarMessage.setNamedString(hours == 0 && minutes == 0 ? ByteStrings.decode(new byte[]{})
                    : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(hours), Integer.valueOf(IntMath.abs(minutes))}),
                    format, 33332, BlobConstants.appointment.getGuid());
            TextProperty2 startTime = (TextProperty2) singleItem.getProperty(ContentLine.dtStart);
            // Start and end times are converted through tz and stored as type-64 named properties
            // 33294 and 33293, each only when set.
            if (startTime != null && DateTime.op_Inequality(startTime.getDateTimeValue().getDateTime(), DateTime.MinValue))
            {
                DateTime startTimeValue = startTime.getDateTimeValue().getDateTime().Clone();
                tz.convertTime(startTimeValue.Clone()).CloneTo(startTimeValue);
                calendarMessage.setNamedPropertyById(64, MapiProperty.getDateTimeBytes(startTimeValue.Clone()), 33294L,
                        BlobConstants.appointment.getGuid());
            }
            calendarMessage.setNamedBoolean(false, 33370L, BlobConstants.appointment.getGuid());
            IntegerHeaderValue sequence = (IntegerHeaderValue) singleItem.getProperty(ContentLine.sequence);
            long sequenceValue = 0L;
            if (sequence != null)
                sequenceValue = sequence.getLongValue();
            calendarMessage.setNamedLong(sequenceValue, 33281L, BlobConstants.appointment.getGuid());
            EndTimeProperty endTimeProperty = singleItem.getEnd();
            if (endTimeProperty != null && DateTime.op_Inequality(endTimeProperty.getDateTimeValue().getDateTime(), DateTime.MinValue))
            {
                DateTime endTimeValue = endTimeProperty.getDateTimeValue().getDateTime().Clone();
                tz.convertTime(endTimeValue.Clone()).CloneTo(endTimeValue);
                calendarMessage.setNamedPropertyById(64, MapiProperty.getDateTimeBytes(endTimeValue.Clone()), 33293L,
                        BlobConstants.appointment.getGuid());
            }
            calendarMessage.setNamedBoolean(hasRecurrenceBlobBin, 5L, BlobConstants.meeting.getGuid());
            calendarMessage.setNamedBoolean(hasRecurrenceBlobBin, 33315L, BlobConstants.appointment.getGuid());
            String location = singleItem.getLocation() != null ? singleItem.getLocation().getValue() : StringHelper.empty;
            calendarMessage.setNamedString(location, format, 33288, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedString(location, format, 2, BlobConstants.meeting.getGuid());
            // A created value sets the three timestamps; without one, the client submit time is
            // removed. The apply time is then overwritten by last-modified and by one more
            // descriptor, the last one present winning, and it is stored under meeting id 26
            // unless it is MinValue.
            DateValueProperty created = (DateValueProperty) singleItem.getProperty(ContentLine.created);
            DateTime applyTime = new DateTime();
            if (created != null)
            {
                created.getDateTimeValue().getDateTime().CloneTo(applyTime);
                if (DateTime.op_Inequality(applyTime, DateTime.MinValue))
                {
                    calendarMessage.setPropertyDateTime(805765184L, applyTime.Clone());
                    calendarMessage.setPropertyDateTime(805830720L, applyTime.Clone());
                    calendarMessage.setPropertyDateTime(3735616L, applyTime.Clone());
                }
            }
            else
                calendarMessage.getProperties().remove(3735616L);
            ZonedTime lastModified = (ZonedTime) singleItem.getProperty(ContentLine.lastModified);
            if (lastModified != null)
                lastModified.getDateTimeValue().getDateTime().CloneTo(applyTime);
            ContentLine modifiedDescriptor = singleItem.getProperty(ByteStrings.decode(new byte[]{}));
            if (modifiedDescriptor != null)
                new DateTimeProperty(modifiedDescriptor.getValue()).getDateTimeValue().getDateTime().CloneTo(applyTime);
            if (DateTime.op_Inequality(applyTime, DateTime.MinValue))
                calendarMessage.setNamedPropertyById(64, MapiProperty.getDateTimeBytes(applyTime.Clone()), 26L,
                        BlobConstants.meeting.getGuid());
            calendarMessage.setNamedLong(responseStatus, 33304L, BlobConstants.appointment.getGuid());
            ContentLine importanceDescriptor = singleItem.getProperty(ByteStrings.decode(new byte[]{}));
            // An importance descriptor is parsed as an integer into 1507331.
            if (importanceDescriptor != null)
                calendarMessage.setPropertyInt32(1507331L, IntParser.parse(importanceDescriptor.getValue()));
            calendarMessage.setPropertyStringFormat(1703966L, messageClass, format);
            calendarMessage.setPropertyLong(202833931L, 1L);
            // 6488075 is 1 when the class contains a tested substring, else 0.
            calendarMessage.setPropertyLong(6488075L, StringHelper.contains(messageClass, ByteStrings.decode(new byte[]{})) ? 1L : 0L);
            long read = 0L;
            ContentLine readDescriptor = singleItem.getProperty(ByteStrings.decode(new byte[]{}));
            if (readDescriptor != null && ByteStrings.decode(new byte[]{}).equals(readDescriptor.getValue()))
                read = 1L;
            calendarMessage.setNamedPropertyById(11, BitConverter.getBytesInt64(read), 33301L, BlobConstants.appointment.getGuid());
            calendarMessage.setNamedStringLong(ByteStrings.decode(new byte[]{}), format, 36L, BlobConstants.meeting.getGuid());
            calendarMessage.setMessageFlags(1L);
            // The organizer is created with 0 where attendees pass the running recipient count,
            // and gets 1610416131 set to 3; each attendee gets 1.
            if (singleItem.getOrganizer() != null && !StringHelper.isNullOrEmpty(singleItem.getOrganizer().getValue()))
            {
                MapiRecipient mr = MapiRecipient.createFromRecord(singleItem.getOrganizer(), format, 0, calendarMessage.getCodePage());
                mr.setPropertyLong(1610416131L, 3L);
                calendarMessage.getRecipients().addMapiRecipient(mr);
            }
            Iterator iterator2 = singleItem.getPropertyList(ContentLine.attendee).iterator();
            while (iterator2.hasNext())
            {
                MapiRecipient mr = MapiRecipient.fromAttendee((ContentLine) iterator2.next(), format,
                        calendarMessage.getRecipients().size(), calendarMessage.getCodePage());
                mr.setPropertyLong(1610416131L, 1L);
                calendarMessage.getRecipients().addMapiRecipient(mr);
            }
            SimpleComponent alarm = (SimpleComponent) singleItem.getSubComponents().getByName(ICalComponent.typeNameH);
            // An alarm turns on the reminder, with 15 minutes by default. A weeks duration counts
            // 7 days per week, so 2 weeks give 20160 minutes; other durations use days, hours,
            // minutes and seconds. An absolute trigger is measured from the end time. The absolute
            // value of the minutes is stored, so triggers before and after give the same number.
            if (alarm != null)
            {
                calendarMessage.setNamedBooleanLid(true, 34051, BlobConstants.common.getGuid());
                int reminderMinutes = 15;
                if (alarm.getTrigger() != null && alarm.getTrigger().getDuration() != null)
                {
                    if (alarm.getTrigger().getDuration().getWeeks() > 0)
                    {
                        int reminderDays = alarm.getTrigger().getDuration().getWeeks() * 7;
                        reminderMinutes = (int) new TimeSpan(reminderDays, 0, 0, 0).getTotalMinutes();
                    }
                    else
                    {
                        reminderMinutes = (int) new TimeSpan(alarm.getTrigger().getDuration().getDays(),
                                alarm.getTrigger().getDuration().getHours(), alarm.getTrigger().getDuration().getMinutes(),
                                alarm.getTrigger().getDuration().getSeconds()).getTotalMinutes();
                    }
                }
                else if (alarm.getTrigger() != null && alarm.getTrigger().getAbsoluteValue() != null)
                {
                    reminderMinutes = (int) new TimeSpan(alarm.getTrigger().getAbsoluteValue().getDateTime().getTicks()
                            - endTimeProperty.getDateTimeValue().getDateTime().getTicks()).getTotalMinutes();
                }
                calendarMessage.setNamedInt32(IntMath.abs(reminderMinutes), 34049, BlobConstants.common.getGuid());
                // A matching alarm action sets two boolean named properties, and a nonempty sound
                // URI, in absolute form when available, is stored under 34079.
                if (alarm.getAction() != null && StringHelper.areEqual(alarm.getAction().getValue(), ExchangeValueType.typeOne.getValue()))
                {
                    calendarMessage.setNamedBooleanLid(true, 34078, BlobConstants.common.getGuid());
                    InternalUri soundUri = alarm.getAttach() != null ? alarm.getAttach().getParsedText() : null;
                    if (soundUri != null && !StringHelper.isNullOrEmpty(soundUri.isAbsoluteUri() ? soundUri.getAbsoluteUri() : soundUri.toString()))
                    {
                        calendarMessage.setNamedBooleanLid(true, 34076, BlobConstants.common.getGuid());
                        calendarMessage.setNamedUnicodeString(soundUri.isAbsoluteUri() ? soundUri.getAbsoluteUri() : soundUri.toString(),
                                34079, BlobConstants.common.getGuid());
                    }
                }
            }
            // Calendar attachments are converted in order, with their index as position.
            ContentLineCollection attachs = singleItem.getPropertyList(ByteStrings.decode(new byte[]{}));
            for (int k = 0; k < attachs.getCount(); k++)
            {
                MapiAttachment attachment = ((AttachmentHeaderField) attachs.getItem(k)).toAttachment()
                        .createMapiAttachment(format, calendarMessage.getCodePage(), k, true);
                calendarMessage.getAttachments().addMapiAttachment(attachment);
            }
            return calendarMessage;
        }
        // Without a usable main component, a task component is converted; otherwise there is
        // nothing to build.
        if ((AlarmComponent) document.getComponent(ICalComponent.typeNameD) != null)
            return new TaskConverter(document).toMapiTask().toMapiMessage();
        return null;
    }

    /**
     * Maps busy status: FREE gives 0, TENTATIVE 1, BUSY 2, and any other status 1. Only when there
     * is no status does transparency decide: the second value gives 0 and the first gives 2, with
     * 1 as the default.
     */
    private static int getBusyStatus(MailHeader header)
    {
        int busyStatus = 1;
        StatusValue status = (StatusValue) header.getProperty(ContentLine.busyStatus);
        if (status != null)
        {
            if (StringHelper.areEqual(status.getValue(), StatusValue.FREE.getValue()))
                busyStatus = 0;
            else if (StringHelper.areEqual(status.getValue(), StatusValue.TENTATIVE.getValue()))
                busyStatus = 1;
            else if (StringHelper.areEqual(status.getValue(), StatusValue.BUSY.getValue()))
                busyStatus = 2;
            return busyStatus;
        }
        TransparencyProperty transparency = (TransparencyProperty) header.getProperty(ContentLine.transparency);
        if (transparency != null)
        {
            if (StringHelper.areEqual(transparency.getValue(), TransparencyProperty.second.getValue()))
                busyStatus = 0;
            else if (StringHelper.areEqual(transparency.getValue(), TransparencyProperty.first.getValue()))
                busyStatus = 2;
        }
        return busyStatus;
    }

    /**
     * Builds a time zone transition rule from a standard or daylight sub-component; without one,
     * or without a start, an empty rule is returned. Start fields are masked to 16 bits. A
     * recurrence rule's first BYDAY gives weekday and position: offsets 1 to 4 are kept, -1 or 5
     * give 5, and anything else gives 0. Its first BYMONTH overrides the month. Without a rule,
     * the position comes from the day of month.
     */
    static MapiCalendarTimeZoneRule createTimeZoneRule(LabeledProperty standardTimeZoneRule)
    {
        MapiCalendarTimeZoneRule dateRule = new MapiCalendarTimeZoneRule();
        if (standardTimeZoneRule != null && standardTimeZoneRule.getStart() != null)
        {
            DateTime startValue = standardTimeZoneRule.getStart().getDateTimeValue().getDateTime().Clone();
            dateRule.setMilliseconds(startValue.getMillisecond() & 0xffff);
            dateRule.setSeconds(startValue.getSecond() & 0xffff);
            dateRule.setMinute(startValue.getMinute() & 0xffff);
            dateRule.setHour(startValue.getHour() & 0xffff);
            dateRule.setMonth(startValue.getMonth() & 0xffff);
            dateRule.setDayOfWeek(startValue.getDayOfWeek());
            RecurrenceRuleWrapper rule = (RecurrenceRuleWrapper) standardTimeZoneRule.getProperty(ByteStrings.decode(new byte[]{}));
            if (rule != null)
            {
                CodeEntryList codeEntryList = rule.getRule().getByDay();
                if (codeEntryList.size() > 0)
                {
                    WeekDay weekDay = codeEntryList.get_Item(0);
                    dateRule.setDayOfWeek(weekDay.getDayOfWeek());
                    if (weekDay.getOffset() > 0 && weekDay.getOffset() < 5)
                        dateRule.setPosition(weekDay.getOffset());
                    else if (weekDay.getOffset() != -1 && weekDay.getOffset() != 5)
                        dateRule.setPosition(0);
                    else
                        dateRule.setPosition(5);
                }
                if (rule.getRule().getByMonth().size() > 0)
                    dateRule.setMonth(rule.getRule().getByMonth().get_Item(0).intValue() & 0xffff);
            }
            else
                dateRule.setPosition(getWeekOfMonth(startValue.Clone()));
            return dateRule;
        }
        return dateRule;
    }

    /**
     * Week of month in blocks of seven days: days 1 to 7 give 1, day 15 gives 3, and days 29 to 31
     * give 5.
     */
    private static int getWeekOfMonth(DateTime date)
    {
        if (date.getDay() <= 7)
            return 1;
        if (date.getDay() <= 14)
            return 2;
        if (date.getDay() <= 21)
            return 3;
        if (date.getDay() <= 28)
            return 4;
        return 5;
    }

    /**
     * Returns the calendar conversion of the whole message for the first view of the tested type
     * whose content loads as a calendar, or null when none does; prepare runs before each load.
     */
    private MapiMessage tryConvertFromAlternateView(MailMessage message, MapiConversionOptions options)
    {
        for (AlternateView view : message.getAlternateViews())
        {
            if (!ByteStrings.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
                continue;
            view.prepare();
            if (CalendarDocument.load(view.getContentData()) != null)
                return convertMultipartWithLinks(message, options);
        }
        return null;
    }

    /**
     * Fills this message from a MailMessage: dates, class headers, code page, subject, sender,
     * display lists, transport headers, bodies and RTF, message id, flags, read receipt, priority
     * and sensitivity. It also sets one header flag, a subject-and-date key and an empty
     * sent-representing address type.
     */
    private void populateFromMailMessage(MailMessage message, MapiConversionOptions options)
    {
        message.prepareForConversion();
        options.getPreserveOriginalDates();
        int unicode = options.getFormat() == 1 ? 1 : 0;
        DateTime nowDate = DateTime.getNow().Clone();
        // A missing message date means now, and a missing delivery date copies the message date.
        // The submit time is the message date only with the preserve-dates option, otherwise now;
        // 805765184 and 805830720 are always set to now.
        DateTime messageDate = (DateTime.op_Equality(message.getDateInternal(), DateTime.MinValue) ? nowDate : message.getDateInternal()).Clone();
        DateTime deliveryDate = AddressUtil.getDeliveryDate(message).Clone();
        if (DateTime.op_Equality(deliveryDate, DateTime.MinValue))
            messageDate.CloneTo(deliveryDate);
        if (options.getPreserveOriginalDates())
            setClientSubmitDateTime(messageDate.Clone());
        else
            setClientSubmitDateTime(nowDate.Clone());
        setDeliveryDateTime(deliveryDate.Clone());
        setPropertyDateTime(805765184L, nowDate.Clone());
        setPropertyDateTime(805830720L, nowDate.Clone());
        // The headers at HeaderNames 39 and 40, when present, set 1703966 and 7602206.
        if (message.getHeaders().contains(HeaderNames.get(39)))
            setPropertyString(1703966L, message.getHeaders().get_Item(HeaderNames.get(39)));
        if (message.getHeaders().contains(HeaderNames.get(40)))
            setPropertyString(7602206L, message.getHeaders().get_Item(HeaderNames.get(40)));
        setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, getCodePage()));
        // The subject is limited to 255 characters.
        String curSubject = message.getSubject().length() > 255 ? StringHelper.substring(message.getSubject(), 0, 255) : message.getSubject();
        // Line breaks are removed after the 255-character cut, so the stored subject can be
        // shorter than 255.
        setSubject(StringHelper.replace(StringHelper.replace(curSubject, "\r", StringHelper.empty), "\n", StringHelper.empty));
        // Sender fields are set only for a nonempty class that starts with neither tested prefix.
        if (!StringHelper.isNullOrEmpty(getMessageClass())
                && !StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)
                && !StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5))
            setSenderFromMailMessage(message, unicode, getStringEncoding());
        setPropertyString(235143198L, AddressUtil.formatDisplayList(message.getTo(), options.getPreserveOriginalAddresses()));
        setPropertyString(235077662L, AddressUtil.formatDisplayList(message.getCC(), options.getPreserveOriginalAddresses()));
        setPropertyString(235012126L, AddressUtil.formatDisplayList(message.getBcc(), options.getPreserveOriginalAddresses()));
        setPropertyString(8192030L, message.getHeadersText());
        String originFrom = AddressUtil.getTextBody(message);
        String originBody = AddressUtil.getHtmlBody(message);
        if (!StringHelper.contains(originBody, ByteStrings.decode(new byte[]{})))
            originBody = StringHelper.replace(originBody, "\n", ByteStrings.decode(new byte[]{}));
        if (options.getForcedRtfBodyForAppointment() && !StringHelper.isNullOrEmpty(getMessageClass())
                && (StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)
                || StringHelper.startsWithComparison(getMessageClass(), ByteStrings.decode(new byte[]{}), (short) 5)))
        {
            setRtfBodyForAppointment(message, options.getUseBodyCompression());
        }
        else
        {
            // With body type 0, text from getTextBody and no HTML, the text goes under 268435486.
            // When HTML exists with no text, or with body type 1, the HTML bytes go under
            // 269680898 with 236912651 set to 1. In that case the flag word becomes 265849 for
            // Unicode or 134777 otherwise. setRtfBody then runs in every case of this branch.
            if (message.getBodyType() == 0 && !StringHelper.isNullOrEmpty(originFrom) && StringHelper.isNullOrEmpty(originBody))
                setPropertyString(268435486L, originFrom);
            else if (StringHelper.isNullOrEmpty(originFrom) && !StringHelper.isNullOrEmpty(originBody)
                    || message.getBodyType() == 1 && !StringHelper.isNullOrEmpty(originBody))
            {
                setPropertyBytes(269680898L, message.getBodyEncodingInternal().getBytes(originBody));
                setPropertyLong(236912651L, 1L);
                setPropertyInt32(873267203L, unicode == 1 ? 265849 : 134777);
                // For HTML under 50,000,000 characters, a plain-text rendering replaces the text
                // body when both are longer than 10 characters and their first 10 characters
                // differ.
                if (!StringHelper.isNullOrEmpty(originBody) && originBody.length() < 50000000)
                {
                    String plainTextConverted = BodyHelper.htmlToPlainText(originBody, message.getBodyEncodingInternal());
                    if (!StringHelper.isNullOrEmpty(originFrom) && !StringHelper.isNullOrEmpty(plainTextConverted)
                            && plainTextConverted.length() > 10 && originFrom.length() > 10
                            && !StringHelper.areEqual(StringHelper.substring(plainTextConverted, 0, 10), StringHelper.substring(originFrom, 0, 10)))
                        originFrom = plainTextConverted;
                }
            }
            setRtfBody(message, originFrom, originBody, options.getUseBodyCompression());
        }
        // If getBody still yields nothing, the text body is stored as the plain body.
        if (!StringHelper.isNullOrEmpty(originFrom) && StringHelper.isNullOrEmpty(getBody()))
            setPropertyString(268435486L, originFrom);
        if (!StringHelper.isNullOrEmpty(message.getMessageId()))
            setPropertyString(271908894L, message.getMessageId());
        // Flags: 1 when read, 0x10 with attachments or linked resources, and 8 when the draft
        // header has the expected value, which also removes the submit and delivery times.
        long messageFlags = 0L;
        if (message.isRead())
            messageFlags |= 1L;
        if (message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0)
            messageFlags |= 0x10L;
        String draftHeaderName = ByteStrings.decode(new byte[]{});
        if (message.getHeaders().contains(draftHeaderName) && "".equals(message.getHeaders().get_Item(draftHeaderName)))
        {
            messageFlags |= 8L;
            getProperties().remove(3735616L);
            getProperties().remove(235274304L);
        }
        if (message.getReadReceiptTo().size() > 0)
            setReadReceiptRequested(true);
        setMessageFlags(messageFlags);
        // High priority stores 2 and Low stores 0; other priorities leave 1507331 as set earlier.
        switch (message.getPriority())
        {
            case High:
                setPropertyLong(1507331L, 2L);
                break;
            case Low:
                setPropertyLong(1507331L, 0L);
                break;
            default:
                break;
        }
        // Named sensitivities store their enum value minus one, so a value of 3 is stored as 2;
        // None stores 0, and any other value throws ArgumentOutOfRangeException.
        switch (message.getSensitivity())
        {
            case Normal:
            case Personal:
            case Private:
            case CompanyConfidential:
                setPropertyInt32(3538947L, message.getSensitivity().getValue() - 1);
                break;
            case None:
                setPropertyLong(3538947L, 0L);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        if (message.getHeaders().contains(ByteStrings.decode(new byte[]{})))
            setPropertyLong(2293771L, 1L);
        // Stores 16 bytes: the low 32 bits of the subject checksum as a 64-bit value, or 0 for an
        // empty subject, followed by the message date ticks.
        setPropertyBytes(806027522L,
                BufferUtil.concat(BitConverter.getBytesInt64(!StringHelper.isNullOrEmpty(curSubject)
                        ? ChecksumCalculator.create(0L, 0L).compute(curSubject) & 0xffffffffL : 0L),
                BitConverter.getBytesInt64(message.getDateInternal().getTicks())));
        setPropertyString(6553630L, StringHelper.empty);
    }

    /**
     * The sender comes from Sender, or else From. It fills the sender properties, and when From is
     * missing, the sent-representing ones too; with no sender at all, the sender tags for the
     * current format are removed. A From then sets the sent-representing search key, its address
     * only when it is SMTP, and its name.
     */
    private void setSenderFromMailMessage(MailMessage message, int unicode, TextEncoding serverEnc)
    {
        MailAddress sender = message.getSender();
        if (sender == null && message.getFrom() != null)
            sender = message.getFrom();
        if (sender != null)
        {
            String senderAddress = sender.getAddress();
            String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
            setSenderAddressProperties(senderAddress, senderName, 203358238L, unicode, serverEnc);
            if (message.getFrom() == null)
                setSenderAddressProperties(senderAddress, senderName, 6619166L, unicode, serverEnc);
        }
        else
        {
            getProperties().remove(203292702L + unicode);
            getProperties().remove(203358238L + unicode);
            getProperties().remove(203227394L);
            getProperties().remove(202965250L);
            getProperties().remove(203030558L + unicode);
        }
        if (message.getFrom() != null)
        {
            MailAddress from = message.getFrom();
            String fromAddress = from.getAddress();
            String searchKey = StringHelper.format("", new Object[]{StringHelper.toUpper(fromAddress)});
            setPropertyBytes(3866882L, TextEncoding.getAscii().getBytes(searchKey));
            long propId = 6619166L + unicode;
            if (AddressUtil.isSmtpAddress(fromAddress))
                setPropertyBytes(propId, serverEnc.getBytes(fromAddress));
            else
                getProperties().remove(propId);
            setSentRepresentingName(from.getDisplayName());
        }
    }

    /**
     * Writes the search key, the address (SMTP only) and the name for the sender tag 203358238 or
     * the sent-representing tag 6619166; any other tag throws. Only the sender branch writes the
     * entry ID and stores the name as raw bytes; the other branch sets the name through
     * setSentRepresentingName.
     */
    private void setSenderAddressProperties(String address, String displayName, long tagPairPattern, int unicode, TextEncoding serverEnc)
    {
        long prop = tagPairPattern + unicode;
        long searchKeyProp;
        long entryIdProp;
        if (tagPairPattern == 203358238L)
        {
            searchKeyProp = 203227394L;
            entryIdProp = 202965250L;
        }
        else
        {
            if (tagPairPattern != 6619166L)
                throw new NotSupportedException(ByteStrings.decode(new byte[]{}));
            searchKeyProp = 3866882L;
            entryIdProp = 4260098L;
        }
        String senderSmtpLogin = StringHelper.format("", new Object[]{StringHelper.toUpper(address)});
        byte[] senderSearchKey = TextEncoding.getAscii().getBytes(senderSmtpLogin);
        byte[] senderEntryId = AddressUtil.createOneOffEntryId(address, null, ByteStrings.decode(new byte[]{}));
        setPropertyBytes(searchKeyProp, senderSearchKey);
        if (!StringHelper.isNullOrEmpty(address) && AddressUtil.isSmtpAddress(address))
            setPropertyBytes(prop, serverEnc.getBytes(address));
        else
            getProperties().remove(prop);
        if (tagPairPattern == 203358238L)
        {
            setPropertyBytes(entryIdProp, senderEntryId);
            setPropertyBytes(203030558L + unicode, serverEnc.getBytes(displayName));
        }
        else
            setSentRepresentingName(displayName);
    }

    /**
     * An empty body writes no RTF; otherwise appointment RTF is encoded and stored, compressed
     * when asked.
     */
    private void setRtfBodyForAppointment(MailMessage message, boolean compressed)
    {
        if (message.getBody().length() == 0)
            return;
        byte[] bytesRtf = AddressUtil.encodeRtf(AddressUtil.buildAppointmentRtf(message));
        getProperties().add(269025538L, new CachedBytes(bytesRtf, compressed));
    }

    /**
     * Uses the RTF the MailMessage already has. Otherwise it encapsulates the HTML, with relative
     * linked-resource links rewritten, or builds RTF from the text. Any runtime failure in this is
     * caught, and no RTF property is added.
     */
    private void setRtfBody(MailMessage message, String textBody, String htmlBody, boolean compressed)
    {
        byte[] rtfBytes = AddressUtil.getRtfBody(message);
        try
        {
            if (rtfBytes == null)
            {
                String rtf;
                if (!StringHelper.isNullOrEmpty(htmlBody))
                {
                    for (LinkedResource res : message.getLinkedResources())
                    {
                        if (res.getContentLinkUri() != null && !res.getContentLinkUri().isAbsoluteUri())
                        {
                            String contentLink = res.getContentLinkUri().getOriginalString();
                            htmlBody = StringHelper.replace(htmlBody,
                                    StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{contentLink}),
                                    StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{contentLink}));
                        }
                    }
                    rtf = BodyHelper.encapsulateHtml(htmlBody);
                }
                else
                    rtf = AddressUtil.buildRtf(htmlBody, textBody);
                rtfBytes = AddressUtil.encodeRtf(rtf);
            }
            CachedBytes cachedBytesRtf = new CachedBytes(rtfBytes, compressed);
            getProperties().add(cachedBytesRtf.getTag(), cachedBytesRtf);
        }
        catch (RuntimeException ex)
        {
        }
    }

    /**
     * Returns the entry data 268370178 of the first recipient whose address equals the trimmed
     * input, or null.
     */
    private byte[] findRecipientAddressData(String address)
    {
        for (MapiRecipient recipient : getRecipients())
        {
            if (StringHelper.areEqual(recipient.getEmailAddress(), StringHelper.trim(address)))
                return recipient.properties.get_Item(268370178L).getData();
        }
        return null;
    }

    /**
     * Writes an embedded message into a new substorage of the attachment storage: multi-valued
     * properties, recipient storages, and attachments. Nested embedded messages and OLE objects
     * are handled recursively. The message stream built from objectData comes last.
     */
    private void writeEmbeddedObject(MapiStorage attachmentStorage, MapiObjectProperty objectData)
    {
        attachmentStorage.addStorage(ByteStrings.decode(new byte[]{}), new MapiStorage());
        MapiMessage embeddedMsg = extractEmbeddedMessage(objectData, messageSource);
        ArgumentChecks.checkNotNull(embeddedMsg, ByteStrings.decode(new byte[]{}));
        for (MapiProperty property : (IGenericCollection<MapiProperty>) embeddedMsg.getSubStorages().getValues())
            writeMultiValueProperty((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})), property);
        for (int rcInd = 0; rcInd < embeddedMsg.recipients.size(); rcInd++)
            ((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                    .addItem(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(rcInd)}),
                    embeddedMsg.recipients.get_Item(rcInd).getContent());
        for (int attInd = 0; attInd < embeddedMsg.attachments.size(); attInd++)
        {
            ((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                    .addItem(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(attInd)}),
                    embeddedMsg.attachments.get_Item(attInd).getContent());
            if (embeddedMsg.attachments.get_Item(attInd).getObjectData() != null)
            {
                if (embeddedMsg.attachments.get_Item(attInd).getObjectData().isOutlookMessage())
                {
                    ((MapiStorage) ((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                            .get(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(attInd)})))
                            .removeItemByKey(ByteStrings.decode(new byte[]{}));
                    writeEmbeddedObject(TypeCast.as(((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                            .get(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(attInd)})),
                            MapiStorage.class), embeddedMsg.attachments.get_Item(attInd).getObjectData());
                }
                else
                {
                    ((MapiStorage) ((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                            .get(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(attInd)})))
                            .removeItemByKey(ByteStrings.decode(new byte[]{}));
                    writeOleObject(TypeCast.as(((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                            .get(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(attInd)})),
                            MapiStorage.class), embeddedMsg.attachments.get_Item(attInd).getObjectData());
                }
            }
        }
        MemoryStream dataStream = objectData.createMessageStream(embeddedMsg);
        ((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                .addStream(ByteStrings.decode(new byte[]{}), dataStream);
    }

    /**
     * Decodes the block setReplyTo writes. After the 8-byte header, each entry's length is read; a
     * length outside 1 to 1000 makes the reader step forward one byte at a time, at most three
     * steps. A 2-byte zero trailer before a 40-byte entry reads as 2621440, then 10240, then 40.
     * The reader then skips the length and 4 bytes, reads the address kind, skips 16 bytes and
     * decodes; kind 0 is ASCII, everything else UTF-16.
     */
    private static String decodeRecipientsBlock(byte[] block)
    {
        if (block != null && block.length != 0)
        {
            int recipientCount = BitConverter.toInt32(block, 0);
            int offset = 8;
            TextBuilder result = new TextBuilder();
            for (int i = 0; i < recipientCount; i++)
            {
                int curlen = BitConverter.toInt32(block, offset);
                int startOffset = offset;
                while (curlen <= 0 || curlen > 1000)
                {
                    offset++;
                    if (offset - startOffset > 3)
                        break;
                    curlen = BitConverter.toInt32(block, offset);
                }
                offset += 4;
                offset += 4;
                int entryKind = MapiStrings.readAddressKind(block, offset);
                offset += 16;
                String addr;
                switch (entryKind)
                {
                    case 0:
                        addr = readAsciiString(block, offset, curlen);
                        break;
                    case 1:
                        addr = readUnicodeString(block, offset, curlen);
                        break;
                    default:
                        addr = readUnicodeString(block, offset, curlen);
                        break;
                }
                // Moves to the end of the entry: 20 of its bytes were already consumed by the
                // 4-byte field, the kind and the 16 skipped bytes.
                offset += curlen - 20;
                result.append(addr);
                // A separator goes between addresses, not after the last one or after an empty
                // one.
                if (!StringHelper.isNullOrEmpty(addr) && i != recipientCount - 1)
                    result.append("");
            }
            return result.toString();
        }
        return StringHelper.empty;
    }

    /**
     * offset points 20 bytes into the entry data; 4 more are skipped, and the remaining length
     * minus 24 bytes are decoded as UTF-16 and split on NUL characters. The first and third pieces
     * are returned once if equal and formatted together otherwise; a malformed entry gives an
     * empty string.
     */
    private static String readUnicodeString(byte[] block, int offset, int length)
    {
        int headerLength = 24;
        offset += 4;
        try
        {
            String[] strs = StringHelper.splitOptions(TextEncoding.getUnicode().getString(block, offset, length - 24),
                    new char[]{'\0'}, (short) 1);
            return StringHelper.areEqual(strs[0], strs[2]) ? strs[0]
                    : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{strs[0], strs[2]});
        }
        catch (RuntimeException re)
        {
            return StringHelper.empty;
        }
    }

    /**
     * Skips 8 bytes to reach entry offset 28 and reads the length minus 29 bytes, stopping one
     * byte short of the entry end; a 60-byte entry yields 31 characters.
     */
    private static String readAsciiString(byte[] block, int offset, int length)
    {
        int headerLength = 28;
        offset += 4;
        offset += 4;
        return TextEncoding.getAscii().getString(block, offset, length - 28 - 1);
    }

    /**
     * Adds the OLE substorage with the class id of the object's format, or a fixed id when the
     * format is unknown, then writes each property with a nonempty name as a stream of its raw
     * data.
     */
    private void writeOleObject(MapiStorage attachmentStorage, MapiObjectProperty objectData)
    {
        attachmentStorage.addStorage(ByteStrings.decode(new byte[]{}),
                objectData.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
                ? new MapiStorage(new Guid(ByteStrings.decode(new byte[]{})))
                : new MapiStorage(objectData.getOleDocumentFormat().getGuid()));
        for (MapiProperty property : (IGenericCollection<MapiProperty>) objectData.getProperties().getValues())
        {
            if (!StringHelper.isNullOrEmpty(property.getName()))
                ((MapiStorage) attachmentStorage.get(ByteStrings.decode(new byte[]{})))
                        .addStream(property.getName(), new MemoryStream(property.getData()));
        }
    }

    /**
     * Maps a property type to the two bytes stored in name records. Integer types 2 and 3 share
     * code 3, both string types use code 8, and type 64 uses code 7. The multi-valued forms,
     * 0x1000 added, carry 20 in the second byte, so 4127 gives 8, 20. Unlisted types throw.
     */
    private byte[] getPropertyTypeBytes(int type)
    {
        switch (type)
        {
            case 2:
            case 3:
                return new byte[]{3, 0};
            case 4:
                return new byte[]{4, 0};
            case 5:
                return new byte[]{5, 0};
            case 11:
                return new byte[]{11, 0};
            case 30:
            case 31:
                return new byte[]{8, 0};
            case 64:
                return new byte[]{7, 0};
            case 4098:
            case 4099:
                return new byte[]{3, 20};
            case 4101:
                return new byte[]{5, 20};
            case 4107:
                return new byte[]{11, 20};
            case 4126:
            case 4127:
                return new byte[]{8, 20};
            default:
                throw new NotSupportedException(StringHelper.format(ByteStrings.decode(new byte[]{}),
                        new Object[]{EnumExtensions.toString(MapiPropertyType.class, type)}));
        }
    }

    /**
     * Appends a record to an existing names blob and increments the 4-byte count at offsets 2 to
     * 5, after the 2-byte kind; a blob holding 1 entry then reports 2.
     */
    private byte[] buildStringPropertyBlock(byte[] sourceBlob, String propertyStringName, int tag)
    {
        List<Byte> newBlob = new List<Byte>();
        newBlob.addRange(Array.toGenericList(Array.boxing(sourceBlob)));
        newBlob.addRange(buildStringRecordBody(propertyStringName, tag));
        int propCount = BitConverter.toInt32(toByteArray(newBlob.getRange(2, 4).toArray(new Byte[0])), 0);
        propCount++;
        newBlob.removeRange(2, 4);
        newBlob.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(propCount))));
        return toByteArray(newBlob.toArray(new Byte[0]));
    }

    /**
     * Unboxes the bytes; null elements become 0.
     */
    byte[] toByteArray(Byte[] source)
    {
        byte[] result = new byte[source.length];
        for (int i = 0; i < source.length; i++)
            result[i] = source[i] == null ? (byte) 0 : source[i].byteValue();
        return result;
    }

    /**
     * A complete names blob with one entry: kind 259, count 1 and the record, which is what
     * readStringList reads on its 259 branch.
     */
    private byte[] buildStringRecord(String propertyStringName, int tag)
    {
        List<Byte> newBlob = new List<Byte>();
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short) 259))));
        // One name entry.
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
        newBlob.addRange(buildStringRecordBody(propertyStringName, tag));
        return toByteArray(newBlob.toArray(new Byte[0]));
    }

    /**
     * Record layout: flags 45, two type bytes, 4 zero bytes, a 2-byte character count and the
     * UTF-16 name. Then come a length byte with the ANSI name, 8 zero bytes, a 4-byte length of
     * 2n+1, a length byte with the UTF-16 name, and 4 closing zero bytes. For "abc" the record is
     * 45 bytes and the inner length is 7.
     */
    private List<Byte> buildStringRecordBody(String propertyStringName, int tag)
    {
        short nameLength = (short) propertyStringName.length();
        byte[] utf16leName = TextEncoding.getUnicode().getBytes(propertyStringName);
        byte[] ansiName = EncodingHelper.getAnsi().getBytes(propertyStringName);
        List<Byte> newBlob = new List<Byte>();
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
        newBlob.addRange(Array.toGenericList(Array.boxing(getPropertyTypeBytes(tag))));
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(nameLength))));
        newBlob.addRange(Array.toGenericList(Array.boxing(utf16leName)));
        // The length byte holds only the low 8 bits of the character count.
        newBlob.addItem((byte) nameLength);
        newBlob.addRange(Array.toGenericList(Array.boxing(ansiName)));
        newBlob.addRange(Array.toGenericList(Array.boxing(new byte[]{0, 0, 0, 0, 0, 0, 0, 0})));
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(nameLength * 2 + 1))));
        newBlob.addItem((byte) nameLength);
        newBlob.addRange(Array.toGenericList(Array.boxing(utf16leName)));
        newBlob.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
        return newBlob;
    }

    /**
     * Reads the field once so the test and the call use the same handler; outside a save, nothing
     * happens.
     */
    final void reportProgress(ProgressEventHandlerInfo info)
    {
        ConversionProgressEventHandler handler = progressHandler;
        if (handler != null)
            handler.invoke(info);
    }

    /**
     * Adds the property collection's estimate, each attachment's stored size 236978179 (or its own
     * estimate when missing), and each recipient's estimate.
     */
    final int estimateSize()
    {
        int estimated = 0 + getProperties().getEstimatedSize();
        for (MapiAttachment attachment : getAttachments())
        {
            int[] size = {0};
            boolean hasSize = attachment.tryGetPropertyInt32(236978179L, size);
            int value = size[0];
            if (hasSize)
            {
                estimated += value;
                continue;
            }
            estimated += attachment.getEstimatedSize();
        }
        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext())
            estimated += ((MapiRecipient) iterator.next()).getEstimatedSize();
        return estimated;
    }

    // the names other classes give the members above
    static void setPriorityFromMailMessage(MapiMessage message, MailPriority priority)
    {
        setPriority(message, priority);
    }

    static MapiMessage createFromProperties(MapiPropertyCollection properties, boolean cleanAddresses)
    {
        return fromPropertyCollection(properties, cleanAddresses);
    }

    static MapiMessage readEmbeddedMessage(MapiObjectProperty objectProperty, Object source)
    {
        return extractEmbeddedMessage(objectProperty, source);
    }

    final void saveToStream(Stream stream)
    {
        writeMsg(stream);
    }

    final DateTime getDateSent()
    {
        return getClientSubmitDateTime();
    }

    final void refreshAttachments()
    {
        updateAttachmentFlag();
    }

    /**
     * Like refreshAttachments, this only updates the attachment flag.
     */
    final void refreshDerivedProperties()
    {
        updateAttachmentFlag();
    }

    // no date: DateTime.MinValue or the MAPI "none" date (4501-01-01)
    final boolean isDateExcluded(DateTime date)
    {
        return DateTime.op_Equality(date, DateTime.MinValue) || date.getYear() >= 4501;
    }

    /**
     * Only memory streams are pre-grown, by twice the estimated size; an estimate of 1000 adds
     * 2000 bytes of capacity.
     */
    private void ensureStreamCapacity(Stream stream)
    {
        MemoryStream memStream = TypeCast.as(stream, MemoryStream.class);
        if (memStream != null)
            memStream.setCapacity(memStream.getCapacity() + estimateSize() * 2);
    }

    /**
     * Ten format names; readWithOptions and saveWithOptions switch on the position of a format or
     * save type name in this table.
     */
    private static final ExtensionTable messageFormatMap = new ExtensionTable(
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}));
}
