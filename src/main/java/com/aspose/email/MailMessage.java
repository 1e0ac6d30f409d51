/*
 * Holds an email message in memory and moves it between that model and its stored forms. Loading
 * picks a reader from the load options: EML, MSG, MHTML, HTML, TNEF, or a form whose first line
 * holds a number. The MIME readers parse into an entity tree, and initFromEntity and
 * dispatchEntity walk it, sorting every part into textBody, htmlBody, alternate views, linked
 * resources or attachments and recording each multipart boundary. Addresses, subject, dates and
 * raw headers live in the shared MailMessageHeaders object. The collection events that initHeaders
 * subscribes after loading keep the body fields in step with the view collections. Saving goes
 * through writeToStream, which rebuilds the MIME tree with prepareMimeStructure or hands the
 * message to the MAPI or HTML writers; signing, encryption and decryption build new messages from
 * bytes made by the same tree builder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;
import com.aspose.email.system.Array;
import java.util.Arrays;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.pkcs.CertificateEntry;
import com.aspose.email.internal.pkcs.CertificateEntryCollection;
import com.aspose.email.internal.z.MessageContent;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.aspose.email.system.exceptions.FileNotFoundException;
import java.util.concurrent.Future;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.Iterator;
import com.aspose.email.internal.regex.Match;
import java.util.regex.Matcher;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.exceptions.NotSupportedException;
import java.io.OutputStream;
import com.aspose.email.internal.n.UriUtil;
import java.util.regex.Pattern;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.af.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.z.MessageSigner;
import com.aspose.email.internal.aa.Certificate;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;
import com.aspose.email.internal.ae.TextBuilder;
import java.util.concurrent.TimeUnit;
import com.aspose.email.internal.n.UriUtil;

/**
 * Iterating the message yields the message itself once per iterator, and close delegates to
 * dispose.
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    /**
     * Enumerator that yields the owning message exactly once.
     */
    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        /**
         * Set by hasNext, not by next; once it is true, hasNext reports the end until reset clears
         * it.
         */
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message) {
            this.message = message;
            consumed = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        /**
         * The single element is consumed at the check: the first call returns true and every later
         * call returns false. A caller that calls hasNext twice before next therefore sees no
         * element.
         */
        @Override
        public final boolean hasNext() {
            if (consumed) {
                return false;
            }
            consumed = true;
            return true;
        }

        @Override
        public final void reset() {
            // Lets the same enumerator yield the message again.
            consumed = false;
        }

        @Override
        public final void dispose() {}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the message on every call, even after the element was consumed; only hasNext
         * limits the loop to one pass.
         */
        @Override
        public Object next() {
            return getMessage();
        }
    }

    /**
     * A per-instance identity built from a new GUID, the current time and a random id, joined by
     * fixed separators. equals and hashCode rely on it alone, so two instances with identical
     * content, including a deepClone result, do not compare equal.
     */
    private final String uniqueId = StringHelper.concat(new String[] { Guid.newGuid().toString(), ResourceStringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.encode(new RandomIdGenerator().generate()) });
    /**
     * Three media-type constants that decryptWith compares the top-level content type against.
     */
    private static final String blankValue = ResourceStringDecoder.decode(new byte[] {});
    private static final String blankValueR = ResourceStringDecoder.decode(new byte[] {});
    private static final String blankText = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Content-type prefix that signWithSigner and decryptWith pass to applyAttachmentHeaders.
     */
    private static final String prefixText = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Prefix that encryptWith passes to applyAttachmentHeaders.
     */
    private static final String encryptedFileName = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Header name that the constructor seeds with "1". isDraft reads it, isDraft(boolean) rewrites
     * it and applyAttachmentHeaders removes it.
     */
    private static final String defaultSubject = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Header name whose numeric value isSendable inspects.
     */
    private static final String defaultBoundary = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Lock object exposed through getLockObject; deepClone hands the same instance to the clone.
     */
    private Object syncRoot = new TaggedBlob();
    /**
     * The three content collections. The getters recreate them when null and refuse access once
     * the message is disposed. resetContent swaps in new empty ones instead of clearing them.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Body text fields. During parsing, processHtmlPart fills textBody and processPlainPart fills
     * htmlBody. The view event handlers set them to null when matching views are removed or the
     * views are cleared.
     */
    String textBody;
    String htmlBody;
    /**
     * Encoding used when body views are built. Null means none was chosen; setBody and setHtmlBody
     * then pick one only for text that is not ASCII-safe.
     */
    TextEncoding bodyEncoding;
    /**
     * When there are no views, this flag decides which body prepareMimeStructure writes. It also
     * drives getBodyType: 1 when set, 0 otherwise.
     */
    boolean bodyHtml;
    boolean disposed;
    /**
     * Holds addresses, subject, dates and the raw header collection. It also receives the MIME
     * root part that prepareMimeStructure builds and that writeTo and getMimeContent serialise.
     */
    MailMessageHeaders headerSet;
    /**
     * Backing array for getTags and setTags; deepClone deep-copies it.
     */
    private String[] headerNames;
    /**
     * Either a set of the bits 1, 2 and 4 or the single value 134217728.
     * setDeliveryNotificationOptions enforces the range and formatDeliveryNotificationOptions
     * renders it.
     */
    int deliveryNotificationOptions = 0;
    /**
     * Explicit default encoding. While null, getDefaultEncoding falls back to the system default;
     * initFromEntity fills it from the subject, the entity or the parser default.
     */
    TextEncoding defaultEncoding;
    /**
     * The view built from textBody or htmlBody for the latest MIME tree. prepareMimeStructure
     * disposes and rebuilds it on every call.
     */
    private AlternateView mainView;
    /**
     * Backing field of the preserve-TNEF flag. When set, TNEF parts are kept as attachments
     * instead of being unpacked into this message.
     */
    boolean bodyDetected;
    /**
     * The TNEF document the message was unpacked from, or will be embedded as; getOriginalIsTnef
     * reports whether it is present.
     */
    private TnefDocument2 deliveryState;
    /**
     * Boundaries met while parsing, in first-seen order and without duplicates.
     * prepareMimeStructure hands the list to BoundaryGenerator before it creates any multipart.
     */
    List<String> boundaries = new List<String>();
    /**
     * Raw copy of the original signed source, kept when a seekable stream held a signed message.
     * writeEmlTo replays it when signed content must be preserved.
     */
    Stream bodyStream;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    /**
     * Set from the preserve-embedded-message-format load option and handed to
     * TnefDocument2.populateAttachments when TNEF content is unpacked.
     */
    private boolean hasInlineResources;
    boolean bodyLoaded = false;
    /**
     * Reverse path, kept only on the message and never written into the header set.
     */
    private MailAddress sender;
    /**
     * Progress callback of the save in progress. Each save branch sets it at the start and clears
     * it in its finally block, so raiseProgress does nothing between saves.
     */
    private ConversionProgressEventHandler progressHandler;

    /**
     * The this(true) call runs first, so metering may already have happened when an argument check
     * below throws. Null checks come before the empty-string checks. The to address goes into the
     * header set's reply-to collection, which is the collection getTo returns.
     */
    public MailMessage(String from, String to) {
        this(true);
        if (from == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (to == null) {
            throw new ArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ResourceStringDecoder.decode(new byte[] {}) }), ResourceStringDecoder.decode(new byte[] {}));
        }
        if (to.length() == 0) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }), "");
        }

        // From is stored as parsed from the string, without the default encoding that setFrom
        // applies.
        this.headerSet.setFrom(new MailAddress(from));
        this.headerSet.getReplyTo().add(to);
    }

    public MailMessage() {
        this(true);
    }

    /**
     * Base constructor that the public ones chain to. The defaultSubject header is seeded with "1"
     * before initHeaders subscribes the collection events. A metering request is made only when
     * increaseCredit is true and the licence state is active; internal copies pass false.
     */
    public MailMessage(boolean increaseCredit) {
        this.headerSet = new MailMessageHeaders(this);
        this.getHeaders().add(defaultSubject, "1");
        this.initHeaders();
        if (increaseCredit && LicenseState.isActive()) {
            Metered.meterRequest();
        }
    }
    /**
     * Validation and the From/To assignment come from the two-address constructor. setBody then
     * builds the plain-text view, so the body encoding is chosen after the addresses exist.
     */
    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }
    /**
     * Unlike the string form, no empty-address check is made. The To address is appended to the
     * header set's reply-to collection.
     */
    public MailMessage(MailAddress from, MailAddress to) {
        this(true);
        if (from == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (to == null) {
            throw new ArgumentNullException("");
        }

        this.headerSet.setFrom(from);
        this.headerSet.getReplyTo().addMailAddress(to);
    }

    /**
     * Does not chain to another constructor, so headerSet stays null until loadMime assigns it.
     * The field initialisers still create the three collections.
     */
    private MailMessage(MessageEntity mime, boolean checkLicense)
    {
        loadMime(mime, checkLicense);
    }

    /**
     * Both preserve flags are stored before parsing, because processLeafPart, addAttachment3 and
     * loadFromTnef read them while the MIME tree is dispatched.
     */
    private MailMessage(MessageEntity mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat)
    {
        this.hasInlineResources = preserveEmbeddedMessageFormat;
        this.setPreserveTnef(preserveTnef);
        loadMime(mime, checkLicense);
    }

    /**
     * initFromEntity must come first because it creates headerSet, and the notice needs the parsed
     * subject and bodies. initHeaders runs last, so the views and attachments added during parsing
     * raise no change events; those events would remove a header and mark the TNEF data dirty.
     */
    private void loadMime(MessageEntity mime, boolean checkLicense)
    {
        this.initFromEntity(mime);
        if (checkLicense) {
            applyEvaluationNotice();
        }
        initHeaders();
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues()
    {
        return this.propertyValues;
    }

    /**
     * The preserve-TNEF flag is stored in bodyDetected.
     */
    final boolean getPreserveTnef()
    {
        return this.bodyDetected;
    }

    final void setPreserveTnef(boolean value)
    {
        this.bodyDetected = value;
    }

    /**
     * Converts the effective default encoding, which is the system default while none is set.
     */
    @Override
    public final Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(this.getDefaultEncoding());
    }

    @Override
    TextEncoding getDefaultEncoding()
    {
        TextEncoding n = this.defaultEncoding;
        if (n == null) {
            n = TextEncoding.systemDefault();
        }

        return n;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        this.setDefaultEncoding(TextEncoding.fromCharset(value));
    }

    /**
     * Applies the encoding to the To, Cc and Bcc collections (the To list lives in the reply-to
     * slot) and also makes it the body encoding. From, Sender and the reverse path take the
     * default encoding only when they are assigned. A null value clears both encodings.
     */
    @Override
    void setDefaultEncoding(TextEncoding value)
    {
        this.defaultEncoding = value;

        this.headerSet.getReplyTo().setEncoding(value);
        this.headerSet.getCc().setEncoding(value);
        this.headerSet.getBcc().setEncoding(value);

        this.bodyEncoding = value;
    }

    final String[] getTags()
    {
        return this.headerNames;
    }

    final void setTags(String[] value)
    {
        this.headerNames = value;
    }

    @Override
    public MailAddress getFrom()
    {
        return this.headerSet.getFrom();
    }

    public void setFrom(MailAddress value)
    {
        // Null is rejected here, while setSender and setReversePath accept it.
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // set default encoding before value assigned
        value.setEncoding(this.defaultEncoding);

        this.headerSet.setFrom(value);
    }

    public MailAddress getSender()
    {
        return this.headerSet.getSender();
    }

    public void setSender(MailAddress value)
    {
        // Unlike setFrom, null is allowed and clears the Sender.
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.headerSet.setSender(value);
    }

    /**
     * Returns the value set by setReversePath; it is not read from or written to the headers.
     */
    public MailAddress getReversePath()
    {
        return this.sender;
    }

    public void setReversePath(MailAddress value)
    {
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.sender = value;
    }

    /**
     * Reads the header set's To slot, while getTo reads its reply-to slot.
     */
    public MailAddressCollection getReplyToList()
    {
        return this.headerSet.getTo();
    }

    public void setReplyToList(MailAddressCollection value)
    {
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.headerSet.setTo(value);
    }

    @Override
    public MailAddressCollection getTo()
    {
        return this.headerSet.getReplyTo();
    }

    public void setTo(MailAddressCollection value)
    {
        // A null collection is passed to the header set unchanged, without an encoding.
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.headerSet.setReplyTo(value);
    }

    @Override
    public MailAddressCollection getBcc()
    {
        return this.headerSet.getBcc();
    }

    public void setBcc(MailAddressCollection value)
    {
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.headerSet.setBcc(value);
    }

    final void setDraftFlag(boolean value)
    {
        this.headerSet.setDraft(value);
    }

    @Override
    public MailAddressCollection getCC()
    {
        return this.headerSet.getCc();
    }

    public void setCC(MailAddressCollection value)
    {
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.headerSet.setCc(value);
    }

    /**
     * Message priority.
     */
    public MailPriority getPriority()
    {
        return this.headerSet.getPriority();
    }

    public void setPriority(MailPriority value)
    {
        this.headerSet.setPriority(value);
    }

    public MailSensitivity getSensitivity()
    {
        return this.headerSet.getSensitivity();
    }

    public void setSensitivity(MailSensitivity value)
    {
        this.headerSet.setSensitivity(value);
    }

    public int getDeliveryNotificationOptions()
    {
        return this.deliveryNotificationOptions;
    }

    /**
     * The mask value & 0xffffffffL reads the int as unsigned, so negative values become large and
     * fail the check. Accepted values are 0 to 7 (any mix of the flags 1, 2 and 4) or exactly
     * 134217728. For example 5 is stored, 8 throws, and -1 becomes 4294967295 and throws.
     */
    public void setDeliveryNotificationOptions(int value)
    {
        if ((7) >= (value & 0xffffffffL) || (value) == 134217728) {
            this.deliveryNotificationOptions = value;
        }
        else {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Reads the header set's message-id accessor and maps null to an empty string. setSubject
     * writes the same accessor, so the pair stays consistent.
     */
    @Override
    public String getSubject()
    {
        String result = this.headerSet.getMessageId();
        if (result == null) {
            result = StringHelper.emptyString;
        }

        return result;
    }

    @Override
    public void setSubject(String value)
    {
        // Writes the accessor that getSubject reads; applyEvaluationNotice appends its subject
        // notice through this setter.
        this.headerSet.setMessageId(value);
    }

    /**
     * Converts the header set's delay TimeSpan to milliseconds; setTimeZoneOffset does the
     * reverse, so 3600000 stores a one-hour offset.
     */
    public final double getTimeZoneOffset()
    {
        return TimeSpan.toMilliseconds(this.getTimeZone());
    }

    TimeSpan getTimeZone()
    {
        return this.headerSet.getDelay();
    }

    public final void setTimeZoneOffset(double value)
    {
        this.setTimeZone(TimeSpan.fromMilliseconds(value));
    }

    void setTimeZone(TimeSpan value)
    {
        // Stores value.Clone() rather than the caller's instance.
        this.headerSet.setDelay(value.Clone());
    }

    @Override
    public Date getDate()
    {
        // Converted through DateTimeConverter without regard to the kind; getLocalDate is the
        // kind-aware form.
        return DateTimeConverter.toJavaDate(this.getDateTime());
    }

    DateTime getDateTime()
    {
        return this.headerSet.getDate();
    }

    /**
     * A date of kind 1 is passed through toLocalTime before conversion to a Java Date; any other
     * kind is converted unchanged.
     */
    public Date getLocalDate()
    {
        DateTime date = this.getDateTime();
        return (date.getKind() == 1) ? DateTime.toJava(date.toLocalTime()) : DateTime.toJava(date);
    }

    /**
     * True for every kind except 1, which matches the case where getLocalDate leaves the value
     * unconverted.
     */
    public boolean isLocalDate()
    {
        return this.getDateTime().getKind() != 1L;
    }

    public void setDate(Date value)
    {
        // DateTime.fromJava builds the header value, and setDateTime then stores a clone of it.
        this.setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value)
    {
        this.headerSet.setDate(value.Clone());
    }

    /**
     * Reads the header set's subject accessor and maps null to an empty string.
     */
    public String getMessageId()
    {
        String result = this.headerSet.getSubject();
        if (result == null) {
            result = StringHelper.emptyString;
        }

        return result;
    }

    public void setMessageId(String value)
    {
        this.headerSet.setSubject(value);
    }

    /**
     * Reads the header set's keywords accessor and maps null to an empty string.
     */
    public String getXMailer()
    {
        String result = this.headerSet.getKeywords();
        if (result == null) {
            result = StringHelper.emptyString;
        }

        return result;
    }

    public void setXMailer(String value)
    {
        this.headerSet.setKeywords(value);
    }

    public Charset getSubjectEncoding()
    {
        return TextEncoding.toCharset(this.getSubjectEncodingInternal());
    }

    /**
     * The subject encoding is the header set's message-id encoding, from the same accessor family
     * that getSubject reads.
     */
    TextEncoding getSubjectEncodingInternal()
    {
        return this.headerSet.getMessageIdEncoding();
    }

    public void setSubjectEncoding(Charset value)
    {
        this.setSubjectEncodingInternal(TextEncoding.fromCharset(value));
    }

    void setSubjectEncodingInternal(TextEncoding value)
    {
        this.headerSet.setMessageIdEncoding(value);
    }

    public HeaderCollection getHeaders()
    {
        // The live header collection of the header set, so changes go straight into the headers
        // that are written.
        return this.headerSet.getHeaders();
    }

    @Override
    public String getHtmlBody()
    {
        // Null becomes an empty string, so callers cannot tell a missing HTML body from an empty
        // one here.
        String result = this.htmlBody;
        if (result == null) {
            result = StringHelper.emptyString;
        }

        return result;
    }

    @Override
    public void setHtmlBody(String value)
    {
        // Delegates with detectEncoding false, so charset detection sees at most the first 5000
        // characters.
        this.setHtmlBody(value, false);
    }

    @Override
    public String getBody()
    {
        // Falls back to text converted from the HTML body. That text is empty when there is no
        // HTML, so the result is never null.
        String result = this.textBody;
        if (result == null) {
            result = this.getHtmlBodyText();
        }

        return result;
    }

    @Override
    public void setBody(String value)
    {
        this.textBody = value;
        // removeEmptyAlternateView drops the first view of one fixed media type before the plain
        // view is replaced.
        removeEmptyAlternateView();
        // An encoding is chosen only when none is set and the text is not ASCII-safe, so plain
        // ASCII text keeps a null body encoding.
        if (this.bodyEncoding == null && this.textBody != null && !UriParser.isAsciiSafe(this.textBody, true)) {
            this.bodyEncoding = this.getDefaultEncoding();
        }

        AlternateView view = AlternateView.createAlternateViewWithEncoding(this.textBody, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
        // replaceAlternateView swaps the first plain view in place and carries its linked
        // resources over, or appends a new view when none exists.
        this.replaceAlternateView(MediaTypeNames.Text.PLAIN, view);
    }

    /**
     * Returns the plain text converted from the HTML body, or an empty string when there is no HTML body.
     */
    // how the html body is turned into text (as getHtmlBodyText does it): without its head and meta content
    boolean getTextConversionOptions()
    {
        return true;
    }

    public final String getHtmlBodyText()
    {
        // Passes true to convertInternal. getHtmlBodyText(boolean) sends its true case here and
        // converts its false case with false.
        return (!StringHelper.isNullOrEmpty(this.htmlBody)) ? new HtmlToTextConverter().convertInternal(this.htmlBody, true) : StringHelper.emptyString;
    }

    public Charset getBodyEncoding()
    {
        return TextEncoding.toCharset(this.getBodyEncodingInternal());
    }

    TextEncoding getBodyEncodingInternal()
    {
        return this.bodyEncoding;
    }

    public void setBodyEncoding(Charset value)
    {
        this.setBodyEncodingInternal(TextEncoding.fromCharset(value));
    }

    void setBodyEncodingInternal(TextEncoding value)
    {
        this.bodyEncoding = value;
    }

    /**
     * Message body content as HTML.
     *
     */
    public boolean isBodyHtml()
    {
        return this.bodyHtml;
    }

    /**
     * Only stores the flag; bodies and views are not touched until the next MIME build.
     */
    public void isBodyHtml(boolean value)
    {
        this.bodyHtml = value;
    }

    public boolean isSigned()
    {
        // The header at code 8 is read as a ContentType. The test groups as: (media type equals
        // one of three constants in mode 5, and a parameter equals a constant) or
        // hasEmbeddedContent(). A matching part among the views or attachments therefore marks the
        // message signed even when the top-level type does not.
        ContentType contentType = TypeCast.cast(this.headerSet.getHeaders().getFirstValue(HeaderNames.getNameByCode(8)), ContentType.class);
        if (contentType != null && (StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5) || StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5) || StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
                && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[] {}))
                && StringHelper.compareStrings(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[] {})), ResourceStringDecoder.decode(new byte[] {}), (short)5) || this.hasEmbeddedContent()) {
            return true;
        }

        return false;
    }

    public boolean isEncrypted()
    {
        // Same structure as isSigned, with a different parameter value and hasCidParameter as the
        // part-level fallback.
        ContentType contentType = TypeCast.cast(this.headerSet.getHeaders().getFirstValue(HeaderNames.getNameByCode(8)), ContentType.class);
        if (contentType != null && (StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5) || StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5) || StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
                && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[] {}))
                && StringHelper.compareStrings(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[] {})), ResourceStringDecoder.decode(new byte[] {}), (short)5) || this.hasCidParameter()) {
            return true;
        }

        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * Only the first header whose trimmed, lower-cased name equals the trimmed defaultBoundary
     * constant counts. If its value parses as an even integer the message is unsendable; anything
     * else keeps it sendable. For example "2" gives false, while "3", "yes" or a missing header
     * give true.
     */
    final boolean isSendable()
    {
        boolean result = true;

        for (String key : this.getHeaders().getAllKeys())
        {
            if (StringHelper.equalsValue(StringHelper.toLowerCase(StringHelper.trim((key == null) ? "" : key)), StringHelper.trim(defaultBoundary)))
            {
                String value = TypeCast.cast(this.getHeaders().getFirstValue(key), String.class);
                if (value == null) {
                    value = "";
                }

                // One-element arrays serve as out parameters: tryParse returns whether it
                // succeeded and writes the number into the holder.
                int[] parsed = { 0 };
                boolean tmpResult = IntParser.tryParse(value, parsed);
                int number = parsed[0];
                if (tmpResult && (number & 1) == 0)
                {
                    result = false;
                }

                break;
            }
        }

        return result;
    }

    /**
     * Finds the defaultSubject header in the same way. A numeric value goes through
     * Booleans.toBoolean, and any other text goes through BooleanFormatter.parse with false as the
     * starting value. A missing header gives false; a new message carries "1" from its
     * constructor.
     */
    public boolean isDraft()
    {
        boolean result = false;

        for (String key : this.getHeaders().getAllKeys())
        {
            if (StringHelper.equalsValue(StringHelper.toLowerCase(StringHelper.trim((key == null) ? "" : key)), StringHelper.trim(defaultSubject)))
            {
                String input = TypeCast.cast(this.getHeaders().getFirstValue(key), String.class);
                if (input == null) {
                    input = "";
                }

                int[] parsed = { 0 };
                boolean isNumber = IntParser.tryParse(input, parsed);
                int intMessageType = parsed[0];
                if (isNumber) {
                    result = Booleans.toBoolean(Integer.valueOf(intMessageType));
                }
                else {
                    boolean[] parsedFlag = { result };
                    BooleanFormatter.parse(input, parsedFlag);
                    result = parsedFlag[0];
                }

                break;
            }
        }

        return result;
    }

    /**
     * Removes the first header whose name matches in any case, then adds the canonical name. A
     * header stored under a variant spelling is thus replaced by the constant spelling with "1" or
     * "0".
     */
    public void isDraft(boolean value)
    {
        String existingKey = null;
        for (String key : this.getHeaders().getAllKeys())
        {
            if (StringHelper.equalsValue(StringHelper.toLowerCase(StringHelper.trim((key == null) ? "" : key)), StringHelper.trim(defaultSubject)))
            {
                existingKey = key;
                break;
            }
        }

        if (existingKey != null) {
            this.getHeaders().remove(existingKey);
        }

        this.getHeaders().add(defaultSubject, value ? "1" : "0");
    }

    /** 
     Attachments property allows to get the attachment list.
     Attached files could be added to this property. 
    */
    @Override
    public AttachmentCollection getAttachments()
    {
        // Throws once dispose has run, and recreates the collection if the field is null.
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.of(this).getMessage());
        }

        AttachmentCollection attachments = this.attachments;
        if (attachments == null) {
            this.attachments = new AttachmentCollection();
            attachments = this.attachments;
        }

        return attachments;
    }

    /** 
     Gets the linked media resource list.
    */
    public LinkedResourceCollection getLinkedResources()
    {
        // Uses the same disposed check and lazy recreation as getAttachments.
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.of(this).getMessage());
        }

        LinkedResourceCollection linkedResources = this.linkedResources;
        if (linkedResources == null) {
            this.linkedResources = new LinkedResourceCollection();
            linkedResources = this.linkedResources;
        }

        return linkedResources;
    }

    /** 
     Gets the alternate views of the message.
    */
    public AlternateViewCollection getAlternateViews()
    {
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.of(this).getMessage());
        }

        AlternateViewCollection alternateViews = this.alternateViews;
        if (alternateViews == null) {
            this.alternateViews = new AlternateViewCollection();
            alternateViews = this.alternateViews;
        }

        return alternateViews;
    }

    @Override
    public final int getBodyType()
    {
        return this.isBodyHtml() ? 1 : 0;
    }

    /**
     * True whenever a TNEF document is attached, whether it came from loading or from embedAsTnef.
     */
    public boolean getOriginalIsTnef()
    {
        return this.deliveryState != null;
    }

    public final IGenericCollection<MailAddress> getCc() {
        return getCC();
    }

    @Override
    public final void setFrom(IMailAddress value) {
        // Only MailAddress instances are accepted. Null also fails the instanceof test, so it
        // throws ArgumentException rather than ArgumentNullException.
        if (!(value instanceof MailAddress)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        setFrom(TypeCast.cast(value, MailAddress.class));
    }

    final MailMessageHeaders getMailData() {
        return this.headerSet;
    }

    /**
     * Replaces the header set object itself, unlike setInternalProperties, which copies values
     * into the current one.
     */
    final void setMailData(MailMessageHeaders value) {
        this.headerSet = value;
    }

    final TnefDocument2 getTnefData()
    {
        return this.deliveryState;
    }

    // the names the MAPI converter uses
    final TnefDocument2 getTnefSource()
    {
        return getTnefData();
    }

    final DateTime getDateInternal()
    {
        return getDateTime();
    }

    /**
     * Only stores the document; embedAsTnef and getOriginalIsTnef read it.
     */
    final void setTnefData(TnefDocument2 value)
    {
        this.deliveryState = value;
    }

    /** 
     Loads and creates mail message instance from file.
    */
    public static MailMessage load(String fileName)
    {
        // A null or empty name is rejected before opening. fromStream makes one metering request,
        // and when the licence is active the stream is metered again here. The file stream is
        // disposed in finally whether loading succeeds or throws.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }
        // Opened before the try block, so a failure to open leaves nothing to clean up.
        FileStream fs = FileStreamFactory.open(fileName);
        try {
            MailMessage message = fromStream(fs);
            if (LicenseState.isActive()) {
                Metered.meterStream(fs);
            }
            return message;
        }
        finally
        {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public static MailMessage load(InputStream stream) {
        return fromStream(Stream.fromJava(stream));
    }

    /**
     * Passes null options, so validateLoadOptions chooses MSG or EML from the stream content. A
     * metering request follows when the licence is active.
     */
    static MailMessage fromStream(Stream stream) {
        MailMessage message = loadByFormat(stream, null);
        if (LicenseState.isActive()) {
            Metered.meterRequest();
        }
        return message;
    }
    /**
     * The same load without metering, used when the library reloads its own output, as in
     * writeEmlTo, removeSignature and SignatureChecker.verify.
     */
    static MailMessage loadFromStreamInternal(Stream stream) {
        return loadByFormat(stream, null);
    }

    public static MailMessage load(String fileName, LoadOptions options) {
        FileStream input = FileStreamFactory.open(fileName);
        try {
            // Sets encodingOverridden on the caller's options object, which makes loadByFormat
            // meter a request; the file length is metered after loading.
            options.encodingOverridden = true;
            long streamLength = input.getLength();
            MailMessage result = loadByFormat(input, options);
            if (LicenseState.isActive()) {
                Metered.meterBytes(streamLength);
            }
            return result;
        }
        finally
        {
            if (input != null) {
                input.dispose();
            }
        }
    }

    public static MailMessage load(InputStream stream, LoadOptions options) {
        return fromStream(Stream.fromJava(stream), options);
    }

    static MailMessage fromStream(Stream stream, LoadOptions formatOptions) {
        // Marks the options so loadByFormat meters. The internal variant below leaves the flag
        // unchanged.
        formatOptions.encodingOverridden = true;
        return loadByFormat(stream, formatOptions);
    }
    static MailMessage loadFromStreamInternal(Stream stream, LoadOptions formatOptions) {
        return loadByFormat(stream, formatOptions);
    }

    private static MailMessage loadByFormat(Stream stream, LoadOptions options)
    {
        // validateLoadOptions may replace null options, so they travel in a one-element array.
        LoadOptions[] optionsRef = new LoadOptions[] { options };
        validateLoadOptions(stream, optionsRef);
        LoadOptions loadOptions = optionsRef[0];
        MailMessage message = null;
        // The format's string form is looked up in mediaTypeIndex. Positions 0 to 5 select
        // loadEml, loadMsg, loadMhtml, loadFromLine, loadHtml and loadTnef in that order.
        switch (mediaTypeIndex.indexOf(loadOptions.getMessageFormat().toString())) {
            case 0:
                message = loadEml(stream, TypeCast.cast(loadOptions, EmlLoadOptions.class));
                break;
            case 1:
                message = loadMsg(stream, TypeCast.cast(loadOptions, MsgLoadOptions.class));
                break;
            case 2:
                message = loadMhtml(stream, TypeCast.cast(loadOptions, MhtmlLoadOptions.class));
                break;
            case 3:
                message = loadFromLine(stream);
                break;
            case 4:
                message = loadHtml(stream, TypeCast.cast(loadOptions, HtmlLoadOptions.class));
                break;
            case 5:
                message = loadTnef(stream);
                break;
            default:
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // applyInternalOptions resets the licence state when internal options are present, and
        // that re-applies the evaluation notice.
        message.applyInternalOptions(loadOptions.getInternalOptions());
        if (loadOptions.encodingOverridden && LicenseState.isActive()) {
            Metered.meterRequest();
        }
        // When the loaded message has an alternate view of the AMP media type, an AmpMessage copy
        // is returned instead of the message itself.
        return message.getAlternateViews().findByMediaType(AmpMessage.ampViewName) != null ? message.toAmpMessage() : message;
    }

	private static void validateLoadOptions(Stream messageStream, LoadOptions[] options)
	{
		// Null or unreadable streams are rejected first. MSG detection looks at the stream
		// content, and null options become MsgLoadOptions or EmlLoadOptions accordingly. Six
		// formats pass the format check. A MSG stream with non-MSG options, or a non-MSG stream
		// with MsgLoadOptions, throws InvalidOperationException; for example EmlLoadOptions on a
		// MSG stream throws.
		if (messageStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (!messageStream.canRead())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}
		boolean msg = MapiMessage.isMsgStream(messageStream);
		if (options[0] == null && msg)
		{
			options[0] = new MsgLoadOptions();
		}
		else if (options[0] == null)
		{
			options[0] = new EmlLoadOptions();
		}
		if (options[0].getMessageFormat() != MessageFormat.getEml() && options[0].getMessageFormat() != MessageFormat.getMht() && options[0].getMessageFormat() != MessageFormat.getEmlx() && options[0].getMessageFormat() != MessageFormat.getMsg() && options[0].getMessageFormat() != MessageFormat.getHtml() && options[0].getMessageFormat() != MessageFormat.getTnef())
		{
			throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if ((msg && options[0].getMessageFormat() != MessageFormat.getMsg()) || (!msg && options[0].getMessageFormat() == MessageFormat.getMsg()))
		{
			throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {options[0].getMessageFormat()}));
		}
	}
	private static MailMessage loadEml(Stream messageStream, EmlLoadOptions options)
	{
		MessageEntity e = parseMime(messageStream, options);
		// The entity constructor is called with the licence check off, so no notice is applied at
		// load time. The TNEF and embedded-format flags come from the options.
		MailMessage message = new MailMessage(e, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat());
		// The signed-source copy is taken only when the stream can seek. The whole stream is
		// copied from position 0 into bodyStream so a later save can write the original signed
		// bytes.
		if (messageStream.canSeek() && message.isSigned())
		{
			message.bodyStream = new MemoryStream();
			messageStream.setPosition(0L);
			StreamCopier.copyStream(messageStream, message.bodyStream);
		}
		if (options.getEncoding() != null)
		{
			// An explicit encoding is applied after parsing through setDefaultEncoding, which also
			// updates the address lists and the body encoding.
			message.setDefaultEncoding(options.getEncoding());
		}
		return message;
	}
	/**
	 * Parses a MIME file and returns a MimeEntity.
	 */
	private static MessageEntity parseMime(Stream fsContentStream, EmlLoadOptions options)
	{
		EncodingHelper.ensureInitialized(ResourceStringDecoder.decode(new byte[] {}));
		// Hands the optional encoding override to the parser; null leaves the choice to the
		// parser.
		MessageParser parser = new MessageParser(fsContentStream, options != null ? options.getEncoding() : null);
		return parser.parseMessage();
	}
	private static MailMessage loadMsg(Stream messageStream, MsgLoadOptions options)
	{
		Object tempVar = null;
		// The reader is disposed in finally, but the MapiMessage it produced stays in use for the
		// conversion and is disposed only after the conversion returns.
		MapiMessageReader msgReader = new MapiMessageReader(messageStream);
		MapiMessage nativeMessage = null;
		try
		{
			// The named-property mapping comes from the internal options and is set before
			// readMessage runs.
			msgReader.setNamedPropertyMapping(options.getInternalOptions());
			nativeMessage = msgReader.readMessage();
			if (nativeMessage.getCodePage() == 20127)
			{
				/**
				 * Code page 20127 (US-ASCII): take the code page from the message properties.
				 */
				nativeMessage.updateCodePageFromRtf();
			}
			// A user-supplied encoding overrides the cached code page, including one just taken by
			// updateCodePageFromRtf.
			if (options.getEncoding() != null)
			{
				/**
				 * Apply user-specified encoding if provided.
				 */
				nativeMessage.cachedCodePage = options.getEncoding().getCodePage();
			}
		}
		finally
		{
			if (msgReader != null)
			{
				msgReader.dispose();
			}
		}
		/**
		 * Obtain the specific MapiMessageAnalyzer required to convert this
		 * MAPI Message. Convert the MAPI Message to a MailMessage.
		 */
		MapiAnalyzers msgAnalyzers = MapiAnalyzers.getInstance();
		// The converter is chosen by message class. convertMessageAsAttachment is used when TNEF
		// attachments are to be kept, and convertMessage otherwise.
		MapiToMailMessageConverter analyzer = msgAnalyzers.getProvider(nativeMessage.getMessageClass());
		analyzer.setEmbeddedAsMsg(options.getPreserveEmbeddedMessageFormat());
		analyzer.setHeadersOnly(options.getKeepOriginalEmailAddresses());
		MailMessage message = null;
		if (options.getPreserveTnefAttachments())
		{
			message = analyzer.convertMessageAsAttachment(nativeMessage);
		}
		else
		{
			message = analyzer.convertMessage(nativeMessage);
		}
		nativeMessage.dispose();
		return message;
	}
	private static MailMessage loadMhtml(Stream messageStream, MhtmlLoadOptions options)
	{
		// Only the encoding and the preserve-TNEF flag are carried over to the EML options. The
		// embedded-message-format option is not passed on.
		EmlLoadOptions emlOptions = new EmlLoadOptions();
		emlOptions.setEncoding(options.getEncoding());
		emlOptions.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
		MailMessage msg = loadEml(messageStream, emlOptions);

		/**
		 * resolve resource references for the embedded mime resources
		 */
		MailMessage[] tempVar = new MailMessage[] {msg};
		// resolveInlineResources receives the message through a one-element array that it can
		// update.
		resolveInlineResources(tempVar);
		return tempVar[0];
	}
	private static MailMessage loadHtml(Stream messageStream, HtmlLoadOptions options)
	{
		// Reads the whole stream as HTML text and builds a message with increaseCredit false. When
		// the resource path names a file location, each listed file is classified by its
		// extension. Three extensions are skipped. One extension, or one exact file name, has its
		// references rewritten to the normalised path. Any other file becomes a linked resource
		// with a GUID-based content id.
		if (messageStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		String htmlContent = null;
		StreamReader sr = new StreamReader(messageStream);
		htmlContent = sr.readToEnd();
		MailMessage msg = new MailMessage(false);
		/**
		 * Populate linked resources from resources
		 */
		String[] filePaths = null;
		if (!StringHelper.isNullOrEmpty(options.getPathToResources()) && UriUtil.isFile(options.getPathToResources()))
		{
			// Only a path that UriUtil.isFile accepts is listed; otherwise no resources are added.
			filePaths = UriUtil.listFiles(options.getPathToResources());
		}
		if (filePaths != null)
		{
			for (String attachmentPath : filePaths)
			{
				String attachmentFileName = UriUtil.getFileName(attachmentPath);
				if (ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)) || ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)) || ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)))
				{
					continue;
				}
				else if (ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)) || ResourceStringDecoder.decode(new byte[] {}).equals(attachmentFileName))
				{
					String attachmentWithinStream = FileStreamFactory.normalizePath(attachmentPath);
					// The metacharacters in the name are substituted before the name is formatted
					// into a search pattern.
					attachmentFileName = substituteRegexMetachars(attachmentFileName);
					// Every hit of the formatted pattern is replaced by a formatted string that
					// holds the normalised path; 66 is passed through as the regex option value.
					htmlContent = ImapResponseParser.replaceRegex(htmlContent, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {attachmentFileName}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {attachmentWithinStream}), 66);
				}
				else
				{
					LinkedResource lr = new LinkedResource(attachmentPath);
					// Each resource gets a disposition of a fixed type that names the file, stored
					// in the part's headers.
					ContentDisposition ct = new ContentDisposition(ResourceStringDecoder.decode(new byte[] {}));
					ct.setFileName(attachmentFileName);
					lr.getPart().headers.setHeaderValue(ResourceStringDecoder.decode(new byte[] {}), ct);
					// A fresh id: a fixed prefix followed by a GUID formatted with an empty format
					// string.
					lr.setContentId(StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[] {}), Guid.newGuid().format("")}));

					boolean[] tmp11 = new boolean[] {false};
					// replaceAtBoundary rewrites the reference in front of the first occurrence of
					// the file name and reports through tmp11 whether it did. Files the HTML does
					// not reference in that form are not added.
					htmlContent = replaceAtBoundary(htmlContent, attachmentFileName, lr.getContentId(), tmp11);
					if (tmp11[0])
					{
						msg.getLinkedResources().addItem(lr);
					}
				}
			}
		}

		// Data-URI images are processed after the file resources, so their linked resources follow
		// the file-based ones in the collection.
		msg.setHtmlBody(embedDataUriImages(htmlContent, msg));
		msg.isBodyHtml(true);

		// The plain view is built from the HTML text only when the options ask for it, after
		// setHtmlBody, so it reflects the final HTML.
		if (options.shouldAddPlainTextView())
		{
			msg.setBody(msg.getHtmlBodyText());
		}
		// Applied after both bodies exist, so the notice can reach the subject and the HTML.
		msg.applyEvaluationNotice();

		return msg;
	}
	private static MailMessage loadTnef(Stream messageStream)
	{
		// Converts the TNEF stream to a MAPI message and picks the converter by message class.
		// Unlike loadMsg, there is no preserve-attachment option here.
		TnefDocument2 doc = new TnefDocument2(messageStream);
		MapiMessage nativeMessage = doc.toMapiMessage();
		/**
		 * Obtain the specific MapiMessageAnalyzer required to convert this
		 * MAPI Message. Convert the MAPI Message to a MailMessage.
		 */
		MapiAnalyzers msgAnalyzers = MapiAnalyzers.getInstance();
		MapiToMailMessageConverter analyzer = msgAnalyzers.getProvider(nativeMessage.getMessageClass());
		MailMessage msg = analyzer.convertMessage(nativeMessage);
		return msg;
	}
	private static MailMessage loadFromLine(Stream stream)
	{
		// Reads bytes up to the first line feed, or the end of the stream, as the leading line and
		// parses it as an integer in the default encoding. The value is only checked for zero; the
		// holder starts at 0, so the check also fires when parsing leaves it untouched. The end of
		// the message is then found by trimming the trailing signature block, not by that number.
		int fromLine = -1;
		/**
		 * read the leading line
		 */
		List<Byte> vals = new List<Byte>();
		int p = -1;
		while ((p = stream.readByte()) != -1 && p != '\n')
		{
			vals.addItem((byte)p);
		}

		int[] tmp12 = new int[1];
		byte[] tmp13 = new byte[vals.size()];
		Byte[] tmpBoxingArray14 = vals.toArray(new Byte[0]);
		// Unboxes the collected bytes into a primitive array for decoding.
		for (int i = 0; i < tmp13.length; i++) tmp13[i] = tmpBoxingArray14[i];
		IntParser.tryParse(TextEncoding.getDefault().decode(tmp13), tmp12);
		if (tmp12[0] == 0)
		{
			throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
		}
		// The rest of the stream is copied to memory so its end can be trimmed.
		MemoryStream ms = StreamCopier.copyToMemoryStream(stream);
		int signatureLength = getSignatureLength(ms); //size of signature
		// Cuts the trailing block measured by getSignatureLength off the in-memory copy. The count
		// is 0 when no start marker is found, so nothing is cut then.
		ms.setLength(ms.getLength() - signatureLength);
		ms.seek(vals.size() + 1, 0); // past the length line and its line feed
		MessageEntity e = parseMime(ms, null);

		// Built with the licence check off, so no notice is applied.
		MailMessage message = new MailMessage(e, false);
		// As in loadEml, the signed-source copy starts at position 0 of the original stream, so it
		// includes the leading number line.
		if (stream.canSeek() && message.isSigned())
		{
			message.bodyStream = new MemoryStream();
			stream.setPosition(0L);
			StreamCopier.copyStream(stream, message.bodyStream);
		}

		return message;
	}
	private static int getSignatureLength(MemoryStream ms)
	{
		// Adds each line's character count plus one for its terminator. A first marker line sets
		// the found flag. The scan stops at a second marker line after that, or at any line that
		// both starts and ends with "--". Without the first marker the result is 0. Example: if
		// the marker is a 10-character line, followed by a 5-character line and then a 7-character
		// stop line, the count is 11 + 6 + 8 = 25.
		int signatureLength = 0;
		byte[] tmp = ms.toArray();
		Array.reverse(Array.boxing(tmp)); //reversing array to remove signature from end
		String line = "";
		// The reversed bytes are read as Unicode text, one line at a time.
		StreamReader sr = new StreamReader(new MemoryStream(tmp), TextEncoding.getUnicode());
		try
		{
			boolean foundStartString = false;
			while ((line = sr.readLine()) != null)
			{
				signatureLength += line.length() + 1;
				if (StringHelper.equalsText(line, ResourceStringDecoder.decode(new byte[] {})))
				{
					foundStartString = true;
				}
				if (foundStartString && StringHelper.equalsText(line, ResourceStringDecoder.decode(new byte[] {})) || (StringHelper.startsWith(line, "--") && StringHelper.endsWith(line, "--")))
				{
					break;
				}
			}
			if (!foundStartString)
			{
				signatureLength = 0;
			}
			return signatureLength;
		}
		finally
		{
			if (sr != null)
			{
				sr.dispose();
			}
		}
	}
	private static String embedDataUriImages(String html, MailMessage message)
	{
		// Only runs when the HTML contains a fixed marker. A matched base element is cut out first
		// and put back at the end, so image matching runs without it.
		if (StringHelper.contains(html, ResourceStringDecoder.decode(new byte[] {})))
		{
			String baseHref = null;

			ImapResponse baseMatch = ImapResponseParser.match(html, ResourceStringDecoder.decode(new byte[] {}));
			if (baseMatch.isSuccess())
			{
				baseHref = baseMatch.getGroups().getGroup(1).getValue();
				html = ImapResponseParser.replaceRegex(html, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			}
			ImapResponseParser basicParser = new ImapResponseParser(ResourceStringDecoder.decode(new byte[] {}), 0);
			// For each image match whose groups 2 to 5 are all non-empty, group 5 is
			// base64-decoded into a new linked resource named from groups 2 and 3. The first
			// occurrence of the matched text is replaced by a fixed prefix plus the new content
			// id.
			for (ImapResponse imageSearch : basicParser.matches(html))
			{
				String mimeType = imageSearch.getGroups().getGroup(2).getValue();
				String filename = imageSearch.getGroups().getGroup(3).getValue();
				String data = imageSearch.getGroups().getGroup(4).getValue();
				String encoding = imageSearch.getGroups().getGroup(5).getValue();
				if (!StringHelper.isNullOrEmpty(mimeType) && !StringHelper.isNullOrEmpty(filename) && !StringHelper.isNullOrEmpty(data) && !StringHelper.isNullOrEmpty(encoding))
				{
					byte[] binaryData = Booleans.decodeBase64(encoding);
					LinkedResource linked = new LinkedResource(new MemoryStream(binaryData), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {mimeType, filename}));
					linked.setContentId(StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[] {}), Guid.newGuid().format("")}));
					message.getLinkedResources().addItem(linked);
					html = ImageContentHelper.replaceFirst(html, imageSearch.toString(), StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[] {}), linked.getContentId()}));
					// drop an attachment that holds the same data as the new linked resource
					int manualDecodeAttachmentToRemove = -1;
					// The loop keeps overwriting the index, so when several attachments match only
					// the last one is removed. Media type and stream length are compared before
					// the full byte arrays.
					for (Attachment manualDecodeAttachment : message.getAttachments())
					{
						if (manualDecodeAttachment.getContentType() != null && StringHelper.equalsText((manualDecodeAttachment.getContentType().getMediaType()), (linked.getContentType().getMediaType())) && manualDecodeAttachment.getPart().getContentStream() != null && linked.getPart().getContentStream() != null && manualDecodeAttachment.getPart().getContentStream().getLength() == linked.getPart().getContentStream().getLength() && Arrays.equals(TypeCast.cast(manualDecodeAttachment.getPart().getContentStream(), MemoryStream.class).toArray(), TypeCast.cast(linked.getPart().getContentStream(), MemoryStream.class).toArray()))
						{
							manualDecodeAttachmentToRemove = message.getAttachments().indexOfItem(manualDecodeAttachment);
						}
					}
					if (manualDecodeAttachmentToRemove >= 0)
					{
						message.getAttachments().removeAt(manualDecodeAttachmentToRemove);
					}
				}
			}

			if (baseHref != null)
			{
				// The base element is reinserted through a formatted replacement that carries the
				// captured href.
				html = ImapResponseParser.replaceRegex(html, ResourceStringDecoder.decode(new byte[] {}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {baseHref}));
			}

		}
		return html;
	}

    /**
     Validates the structure of a message file in EML format.
        
     @param fileName The name of the file to be validated. Should have EML extension.
     @return A collection of detected validation errors.
     @throws ArgumentException File name is null or empty.
     @throws FileNotFoundException File not found.

     */
    public static EmlValidationErrorCollection validateMessage(String fileName)
	{
		// Argument and existence errors are raised before the file is opened. The opened stream is
		// metered when the metered licence is active and is disposed in finally.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		if (!FileStreamFactory.exists(fileName))
		{
			throw new FileNotFoundException(ResourceStringDecoder.decode(new byte[] {}), fileName);
		}
		FileStream mailFs = null;
		EmlValidationErrorCollection returnCollection = null;
		mailFs = FileStreamFactory.openRead(fileName);
		try
		{
			returnCollection = validateStream(mailFs);
			if (MeteredLicenseState.isActive())
			{
				Metered.meterStream(mailFs);
			}
		}
		finally
		{
			if (mailFs != null)
			{
				mailFs.dispose();
			}
		}
		return returnCollection;
	}

    /**
     Validates the structure of a message loaded as a stream.
        
     @param stream The stream containing the message to be validated.
     @return A collection of detected validation errors.
     @throws ArgumentNullException Stream is null.

     */
    public static EmlValidationErrorCollection validateMessage(InputStream stream)
	{
		return validateStream(Stream.fromJava(stream));
	}

	static EmlValidationErrorCollection validateStream(Stream messageStream)
	{
		if (messageStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		// Validation is done by HeaderValidator on the stream; no MailMessage is built.
		HeaderValidator validator = new HeaderValidator(messageStream);
		return validator.validate();
	}

	public void importMessage(InputStream stream)
	{
		importStream(Stream.fromJava(stream));
	}

	void importStream(Stream fsContentStream)
	{
		// Replaces this message's content in place. resetContent drops bodies, collections and
		// headers, the parsed entity rebuilds them, and the evaluation notice is applied again.
		// loadFromTnef relies on this to swap in converted content.
		if (fsContentStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		resetContent();

		MessageEntity e = parseMime(fsContentStream, null);

		// initFromEntity replaces this header set again with one built from the entity's headers.
		headerSet = new MailMessageHeaders();
		initFromEntity(e);
		applyEvaluationNotice();
	}
	public MailMessage deepClone()
	{
		// The copy is built with increaseCredit false and with its event handlers unsubscribed, so
		// filling its collections triggers no handlers; initHeaders at the end subscribes them
		// again. Header values are copied into the clone's own header set, and strings and the
		// signed source are copied. Views, linked resources and attachments are copied item by
		// item. The lock object and the TNEF document are the same instances in both messages.
		MailMessage clone = new MailMessage(false);
		clone.unSubscribeFromEvents();
		clone.setInternalProperties(headerSet);
		if (textBody != null)
		{
			clone.textBody = StringHelper.copy(textBody);
		}
		if (htmlBody != null)
		{
			clone.htmlBody = StringHelper.copy(htmlBody);
		}
		if (bodyStream != null)
		{
			// The source's signed copy is rewound before copying, so its position also changes on
			// the original.
			bodyStream.setPosition(0L);
			clone.bodyStream = new MemoryStream();
			StreamCopier.copyStream(bodyStream, clone.bodyStream);
		}
		clone.bodyHtml = bodyHtml;
		clone.bodyEncoding = bodyEncoding;
		clone.deliveryNotificationOptions = deliveryNotificationOptions;
		clone.setPreserveTnef(getPreserveTnef());
		clone.setDefaultEncoding(getDefaultEncoding());
		clone.syncRoot = syncRoot;
		clone.sender = sender;
		if (getTags() != null)
		{
			// Tags are deep-cloned through a boxed array and converted back to String[].
			clone.setTags(TypeCast.convert(Array.boxing(getTags()).deepClone(), String[].class));
		}
		if (alternateViews.size() > 0)
		{
			for (int i = 0;i < alternateViews.size();i++)
			{
				clone.alternateViews.addItem(alternateViews.get_Item(i).copyView());
			}
		}
		if (linkedResources.size() > 0)
		{
			for (int i = 0;i < linkedResources.size();i++)
			{
				clone.linkedResources.addItem(linkedResources.get_Item(i).copy());
			}
		}
		if (attachments.size() > 0)
		{
			for (int i = 0;i < attachments.size();i++)
			{
				clone.attachments.addItem(attachments.get_Item(i).copy());
			}
		}
		if (deliveryState != null)
		{
			clone.deliveryState = deliveryState;
		}
		// Boundaries are copied, so the clone hands the same strings to BoundaryGenerator when it
		// builds its tree.
		clone.boundaries.addRange(boundaries);
		clone.initHeaders();

		return clone;
	}
	/**
	 * Recompose tnef content adding MapiMessage as attachment instead of keeping
	 * Tnef attachments untouched.
	 */
	public final void recomposeTnefContent()
	{
		// Does nothing when TNEF content is preserved or no TNEF document exists. Otherwise
		// embedAsTnef rebuilds the TNEF attachment from the current content.
		if (!getPreserveTnef())
		{
			TnefDocument2 byteData = getTnefData();
			if (byteData != null)
			{
				embedAsTnef();
			}
		}
	}

    /**
     Sets the HTML message body saving the encoding data.
        
     @param value body in HTML format
     @param detectEncoding true if text encoding should be detected automatically

     */
    public void setHtmlBody(String value, boolean detectEncoding)
	{
		// len only matters for bodies over 5000 characters. With detectEncoding the whole body
		// goes to the detector; otherwise only the first 5000 characters do. For an 8000-character
		// body that is 8000 versus 5000.
		int len = (detectEncoding) ? value.length() : 5000;
		htmlBody = value;
		removeEmptyAlternateView();
		// Encoding work happens only for text that is not ASCII-safe, and only when the body
		// encoding is unset or equals TextEncoding.getDefault().
		if (htmlBody != null && !UriParser.isAsciiSafe(htmlBody, true) && (bodyEncoding == null || EncodingHelper.areEncodingsEqual(bodyEncoding, TextEncoding.getDefault())))
		{
			// When the effective default equals TextEncoding.getDefault(), a differing subject
			// encoding wins; otherwise the TextEncodingSettings encoding is used. Detection runs
			// only when neither the default nor the body encoding was set and the system default
			// differs from TextEncoding.getDefault().
			if (EncodingHelper.areEncodingsEqual(getDefaultEncoding(), TextEncoding.getDefault()))
			{
				if (getSubjectEncodingInternal() != null && !EncodingHelper.areEncodingsEqual(getSubjectEncodingInternal(), TextEncoding.getDefault()))
				{
					setDefaultEncoding(getSubjectEncodingInternal());
				}
				else
				{
					setDefaultEncoding(TextEncodingSettings.INSTANCE.getEncodingInfo());
				}
			}
			else if (defaultEncoding == null && bodyEncoding == null)
			{
				String sub = htmlBody.length() <= len ? htmlBody : StringHelper.substring(htmlBody, 0, 5000);
				// The detector is reset after its code page is read. The result goes straight into
				// defaultEncoding, bypassing setDefaultEncoding, so the address lists keep their
				// encodings.
				CharsetDetector detector = new CharsetDetector();
				detector.setInput(sub);
				int codePage = detector.getCodePage();
				detector.reset();
				defaultEncoding = EncodingHelper.getEncodingByCodePage(codePage);
			}
			// Whichever branch ran, the body encoding becomes the effective default.
			bodyEncoding = getDefaultEncoding();
		}
		// The HTML view replaces the first HTML view in place and inherits its linked resources.
		AlternateView htmlAlternate = AlternateView.createAlternateViewWithEncoding(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
		replaceAlternateView(MediaTypeNames.Text.HTML, htmlAlternate);
	}

    /**
     Gets the HTML body text of the message with URLs including
        
     @param showUrl include URL for hyperlinks
     @returns text converted from HTML body

     */
    public String getHtmlBodyText(boolean showUrl)
	{
		if (showUrl)
		{
			return getHtmlBodyText();
		}
		return !StringHelper.isNullOrEmpty(htmlBody) ? new HtmlToTextConverter().convertInternal(htmlBody, false) : StringHelper.empty;
	}

    /**
     @param hyperlinkRenderingCallback Renders hyperlinks in the converted text.
     @returns Text converted from the HTML body.

     */
    public String getHtmlBodyText(HyperlinkRenderingCallback hyperlinkRenderingCallback)
	{
		return !StringHelper.isNullOrEmpty(htmlBody) ? new HtmlToTextConverter().convert(htmlBody, hyperlinkRenderingCallback) : StringHelper.empty;
	}

	/**
	 * Saves this mail message to the file in EML format.
	 * 
	 * @param fileName
	 *            the path to file where to save this mail message
	 */
	@Override
	public void save( String fileName)
	{
		// The FileStream mode 2 is passed as given. The stream is metered when the metered licence
		// is active and is disposed in finally.
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		 
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			FileStream stream = fileStream;
			saveAsEml(stream);
			if (MeteredLicenseState.isActive())
			{
				Metered.meterStream(stream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * Saves this mail message to the file with the given options.
	 * 
	 * @param fileName
	 *            the path to file where to save this mail message
	 * @param options
	 *            the save options
	 */
	public void save( String fileName,  SaveOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));

		FileStream fileStream = new FileStream(fileName, 2);
    	try
		{
			FileStream stream = fileStream;
			writeToStream(stream,options);
			if (MeteredLicenseState.isActive())
			{
				Metered.meterStream(stream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * Saves this mail message to the stream with the given options.
	 * 
	 * @param stream
	 *            the stream to save to
	 * @param options
	 *            the save options
	 */
	public void save( OutputStream stream,  final SaveOptions options)
	{
        // StreamCallbackRunner adapts the Java stream to the internal Stream type and calls invoke
        // with it.
        StreamCallbackRunner.run(new StreamCallback(stream) {

            @Override
            public void invoke(Stream s)
            {
                writeToStream(s, options);
            }
        });
	}

	void writeToStream( Stream stream,  SaveOptions options)
	{
		// Saving changes this message: applyEvaluationNotice and prepareBodyEncoding run before
		// any format branch. Null options mean default EML.
		if (stream ==  null)
		{
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}));
		}
		if (null ==  options)
		{
			options = SaveOptions.getDefaultEml();
		}
		applyEvaluationNotice();
		prepareBodyEncoding(options);

		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
		{
			EmlSaveOptions emlOptions = (EmlSaveOptions) options;
        	// The writer wraps the target stream; for EMLX its line ending is changed before
        	// anything is written.
        	MimeStreamWriter writer = new MimeStreamWriter(stream);
			if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat()))
			{
				// EMLX: the writer switches to bare line feeds, 10 bytes are skipped, and the EML
				// is written. The skipped space is then filled with the formatted byte count of
				// the EML, followed by a line feed. Example: starting at 0 and ending at 1034
				// gives a count of 1024; nine bytes of its formatted text go to positions 0 to 8
				// and the line feed to position 9. The stream has to support seeking.
				long streamOffsetPosition = stream.getPosition();
				final int emlxOffsetPosition = 10; 

				writer.setNewLine(new byte[] { (byte) 10 });

				// reserve room for the length prefix, written after the message
				stream.setPosition(stream.getPosition() + emlxOffsetPosition);

				writeEmlTo(stream, emlOptions, writer);

				String strEmlLen = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(stream.getPosition() - streamOffsetPosition - emlxOffsetPosition) });
				stream.setPosition(streamOffsetPosition);
				stream.write( TextEncoding.getDefault().getBytes(strEmlLen), 0, emlxOffsetPosition - 1);
				stream.writeByte((byte) 10);

				// Returns to the end of the stream so later writes append after the message.
				stream.seek(0L, 2);
			}
			else
			{
				writeEmlTo(stream, emlOptions, writer);
			}

		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())	// .mht format
		{
			MhtSaveOptions mhtOptions = (MhtSaveOptions) ((options instanceof MhtSaveOptions) ? options : null);
        	// MHTML: prepareForMht works on a deep clone, so this message keeps its HTML,
        	// attachments and headers. The clone is then saved as EML.
        	MailMessage mailMessage = prepareForMht(mhtOptions);

        	// A fresh EmlSaveOptions carries only the caller's progress handler to the clone's
        	// save.
        	EmlSaveOptions emlOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
			emlOptions.setCustomProgressHandler(options.getCustomProgressHandler());

			mailMessage.writeToStream(stream, emlOptions);
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) // .msg 	-	ASCII
		{
			try
			{
				// MSG: the conversion options are fixed to the ASCII form. The three
				// MsgSaveOptions flags are read through an instanceof cast that yields null for
				// other option types. The progress handler is in place during conversion, and a
				// final event of type 2 is raised with the conversion's progress info.
				progressHandler = options.getCustomProgressHandler();
				MapiConversionOptions conversionOptions = MapiConversionOptions.getASCIIFormat();
				conversionOptions.setCustomProgressHandler(options.getCustomProgressHandler());

				conversionOptions.setPreserveOriginalDates(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveOriginalDates());
				conversionOptions.setPreserveSignature(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveSignature());
				if (((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getSaveAsTemplate())
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeTemplate(stream);
				}
				else
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeMsg(stream);
				}

				conversionOptions.getProgressHandlerInfo().setEventType(2);
				raiseProgress(conversionOptions.getProgressHandlerInfo());
			}
			finally
			{
				progressHandler = null;
			}
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode())
		{
			try
			{
				// Same as the branch above, with the Unicode conversion options.
				progressHandler = options.getCustomProgressHandler();
				MapiConversionOptions conversionOptions = MapiConversionOptions.getUnicodeFormat();
				conversionOptions.setCustomProgressHandler(options.getCustomProgressHandler());

				conversionOptions.setPreserveOriginalDates(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveOriginalDates());
				conversionOptions.setPreserveSignature(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveSignature());
				if (((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getSaveAsTemplate())
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeTemplate(stream);
				}
				else
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeMsg(stream);
				}

				conversionOptions.getProgressHandlerInfo().setEventType(2);
				raiseProgress(conversionOptions.getProgressHandlerInfo());
			}
			finally
			{
				progressHandler = null;
			}
		}

		else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
		{
			// HTML output. The options are passed on as null when they are not HtmlSaveOptions.
			writeHtml(stream, (HtmlSaveOptions) ((options instanceof HtmlSaveOptions) ? options : null));
		}
		else
		{
			// Any other save type is rejected.
			throw new MailException(
					ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Returns a string that represents the current <see cref="Object"></see>.
	 * 
	 * @return A string that represents the current <see cref="Object"></see>.
	 */
	@Override
	public String toString()
	{
		// Returns the subject, which is empty rather than null when unset.
		return getSubject();
	}

	/**
	 * Serves as a hash function for a particular type. GetHashCode is suitable
	 * for use in hashing algorithms and data structures like a hash table.
	 * 
	 * @return A hash code for the current <see cref="Object"></see>.
	 */
	@Override
	public int hashCode()
	{
		return uniqueId.hashCode();
	}

	/**
	 * Determines whether the specified <see cref="Object"></see> is equal to the
	 * current <see cref="Object"></see>.
	 * 
	 * @param obj
	 *            The <see cref="Object"></see> to compare with the current
	 *            <see cref="Object"></see>.
	 * @return true if the specified <see cref="Object"></see> is equal to the
	 *         current <see cref="Object"></see>; otherwise, false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Identity rests on the uniqueId string only, matching hashCode. Null or a non-MailMessage
		// argument gives false.
		MailMessage m = (MailMessage) ((obj instanceof MailMessage) ? obj : null);
		return m ==  null ? false : StringHelper.equals(uniqueId, m.uniqueId);
	}

	private void writeEmlTo( Stream stream,  EmlSaveOptions options,  MimeStreamWriter writer)
	{
		// Takes one of three paths: replay the preserved signed source, embed the content as TNEF
		// on a clone, or write the rebuilt MIME tree. The closing event of type 2 after the
		// branches is raised on every path, so the preserved-signature path reports it twice.
		try
		{
			// The handler is set before any progress event and cleared in finally, even when
			// writing throws.
			progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo progressHandlerInfo = new ProgressEventHandlerInfo();

			if (options.getPreserveSignedContent() && bodyStream != null)
			{
				// The preserved source is loaded only to learn which headers it already carries.
				// This message's headers that the source lacks, or leaves empty, are written in
				// front of the raw bytes.
				MailMessage message = loadFromStreamInternal(bodyStream);
				for (String name : getHeaders().getKeys())
				{
					if (message.getHeaders().contains(name) && !StringHelper.isNullOrEmpty(message.getHeaders().get_Item(name)))
					{
						continue;
					}
					writer.writeHeader(name, getHeaders().get_Item(name), true);
				}

				// The written headers are flushed before raw bytes go straight to the stream, so
				// the stream holds the headers first and then the source.
				writer.flushBuffer();

				progressHandlerInfo.setEventType(0);
				progressHandlerInfo.setTotalMimePartCount(1);
				raiseProgress(progressHandlerInfo);

				// writeRawSource rewinds bodyStream first, which also undoes the position change
				// caused by the load above.
				writeRawSource(stream);

				progressHandlerInfo.setEventType(2);
				progressHandlerInfo.setSavedMimePartCount(1);
				raiseProgress(progressHandlerInfo);
			}
			else if ((options.getFileCompatibilityMode() & 2) == 2)
			{
				MailMessage mimeMailMsg = this.deepClone();
				mimeMailMsg.deliveryState = getTnefData();
				mimeMailMsg.embedAsTnef();
				mimeMailMsg.writeTo(writer, progressHandlerInfo);
				writer.finish(true);
			}
			else
			{
				// The usual path: the MIME tree is rebuilt from the current content and written,
				// then finish(true) completes the writer.
				writeTo(writer, progressHandlerInfo);
				writer.finish(true);
			}

			progressHandlerInfo.setEventType(2);
			raiseProgress(progressHandlerInfo);
		}
		finally
		{
			progressHandler = null;
		}
	}

	private void prepareBodyEncoding( SaveOptions options)
	{
		// Returns at once when there is no HTML body. Only the EML, EMLX, MHTML and HTML types
		// read a check flag; other types leave it false.
		if (htmlBody ==  null)
		{
			return;
		}

		boolean checkBodyContentEncoding = false;
		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
		{
			checkBodyContentEncoding = ((EmlSaveOptions) ((options instanceof EmlSaveOptions) ? options : null)).getCheckBodyContentEncoding();
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
		{
			checkBodyContentEncoding = ((MhtSaveOptions) ((options instanceof MhtSaveOptions) ? options : null)).getCheckBodyContentEncoding();
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
		{
			checkBodyContentEncoding = ((HtmlSaveOptions) ((options instanceof HtmlSaveOptions) ? options : null)).getCheckBodyContentEncoding();
		}
		// When the HTML does not round-trip through the current body encoding, a differing subject
		// encoding that does round-trip is chosen. Otherwise the TextEncodingSettings encoding is
		// used, and the body encoding follows the new default.
		if (checkBodyContentEncoding)
		{
			if (isEncodedWith(htmlBody, bodyEncoding))
			{
				return;
			}

			if (!EncodingComparer.areEncodingsEqual(bodyEncoding, getSubjectEncodingInternal()) && isEncodedWith(htmlBody, getSubjectEncodingInternal()))
			{
				setDefaultEncoding(getSubjectEncodingInternal());
			}
			else
			{
				setDefaultEncoding(TextEncodingSettings.INSTANCE.getEncodingInfo());
			}
			bodyEncoding = getDefaultEncoding();
		}
	}

	private boolean isEncodedWith( String text,  TextEncoding encoding)
	{
		// A null encoding gives false. Empty text gives true, because no chunk is checked.
		if (encoding ==  null)
		{
			 return false;
		}
		int defaultCharsPerChunk = 100;
		int textLength = text.length();
		// Encodes and decodes the text in 100-character chunks. For 250 characters the chunks are
		// 0–99, 100–199 and 200–249, the last shortened to 50.
		for (int i = 0; i < textLength; i += defaultCharsPerChunk)
		{
			if (i + defaultCharsPerChunk > textLength)
			{
				defaultCharsPerChunk = textLength - i;
			}

			String substring = StringHelper.substring(text, i, defaultCharsPerChunk);

			// Characters the encoding cannot represent come back changed in the round trip, which
			// makes the comparison fail.
			String encodedText = encoding.getString(encoding.getBytes(substring));

			if (!StringHelper.equals(substring, encodedText))
			{
				return false;
			}
		}

		return true;
	}

	private void writeRawSource(Stream stream)
	{
		// Always rewinds first, so repeated saves replay the whole source.
		bodyStream.setPosition(0L);
        StreamCopier.copyStream(bodyStream, stream);
	}

	/**
	 * Saves the mail message to the stream in EML format.
	 * 
	 * @param stream
	 *            The stream to save the mail message to.
	 */
	@Override
	public void save(OutputStream stream)
	{
        StreamCallbackRunner.run(new StreamCallback(stream)
        	{

				@Override
				public void invoke(Stream s)
				{
					saveAsEml(s);
					
				}
        	  });
	}

	void saveAsEml(Stream stream)
	{
		// Shared path for save(String) and save(OutputStream), using default EML options.
		writeToStream(stream, SaveOptions.getDefaultEml());
	}

	/**
	 * The addresses that receive read confirmation when the mail message is
	 * read by the recipient.
	 */
	public final MailAddressCollection getReadReceiptTo( )
	{
		// Read-receipt addresses live in the header set's delivery-address slot.
		return headerSet.getDeliveryAddresses();
	}
	public final void setReadReceiptTo( MailAddressCollection value)
	{
		headerSet.setDeliveryAddresses(value);
	}

	final Object getLockObject( )
	{
		return syncRoot;
	}

	final boolean hasOnlyDefaultProperties( )
	{
		// True only when a default type header (code 8) exists and all of these are empty or
		// unset: every address slot, the date (still DateTime.MinValue), From, Sender, the subject
		// accessor, attachments and linked resources. getAttachments throws once the message is
		// disposed.
		ContentType tempContentType = (ContentType) ((getHeaders().getFirstValue(HeaderNames.getNameByCode(8))instanceof ContentType) ? getHeaders().getFirstValue(HeaderNames.getNameByCode(8)) : null);
		if (tempContentType != null && tempContentType.isDefault() && headerSet.getReplyTo().size() == 0 && headerSet.getCc().size() == 0 && headerSet.getBcc().size() == 0 && headerSet.getTo().size() == 0 && DateTime.op_Equality(headerSet.getDate(), DateTime.MinValue) && headerSet.getFrom() == null && headerSet.getSender() == null && headerSet.getMessageId() == null && getAttachments().size() == 0 && getLinkedResources().size() == 0)
		{
			return true;
		}

		return false;
	}

	public final MailMessage createReadReceipt( String newFrom,  String plainTextBody)
	{
		// Builds a receipt entity of two parts, plain text and HTML, both with transfer encoding 2
		// and bytes in the default encoding. The receipt's subject is formatted from this
		// message's subject, its To list is this message's read-receipt list, and its From is
		// newFrom.
		if (StringHelper.isNullOrEmpty(newFrom))
		{
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

			String conDisposition = ResourceStringDecoder.decode(new byte[] {});

		// The formatted text is held in formattedPlainTextBody but is used only as the receipt's
		// subject.
		String formattedPlainTextBody = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getSubject() });
		HeaderCollection columnTypeHeaders = null;
		columnTypeHeaders = new HeaderCollection();
		// The receipt's top-level type header (code 8) gets a ContentType built from a fixed
		// value.
		columnTypeHeaders.addRawValue(HeaderNames.getNameByCode(8), new ContentType(conDisposition));

		String plainTextContentType = ResourceStringDecoder.decode(new byte[] {});
		HeaderCollection plainTextHeaders = new HeaderCollection();
		plainTextHeaders.addRawValue(HeaderNames.getNameByCode(8), new ContentType(plainTextContentType));

		if (StringHelper.isNullOrEmpty(plainTextBody))
		{
			// An empty or null body is replaced by text formatted with the new sender's address.
			plainTextBody = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { newFrom });
		}
		AttachmentSource plainTextReceipt = new AttachmentSource(plainTextHeaders);

		plainTextReceipt.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(plainTextBody)));

		plainTextReceipt.setTransferEncoding(2);

		String htmlTextContentType = ResourceStringDecoder.decode(new byte[] {});
		String htmlTextTransferEncoding = ResourceStringDecoder.decode(new byte[] {});
		HeaderCollection htmlTextHeaders = new HeaderCollection();
		htmlTextHeaders.addRawValue(HeaderNames.getNameByCode(8), new ContentType(htmlTextContentType));
		htmlTextHeaders.addRawValue(HeaderNames.getNameByCode(4), htmlTextTransferEncoding);

		TextBuilder builder = new TextBuilder();
		// The HTML part carries newFrom and this message's getMessageId value.
		builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { newFrom }));
		builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getMessageId() }));
		builder.append(ResourceStringDecoder.decode(new byte[] {}));

		AttachmentSource htmlTextReceipt = new AttachmentSource(htmlTextHeaders);

		htmlTextReceipt.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(builder.toString())));
		htmlTextReceipt.setTransferEncoding(2);

		List entities = new List();

		entities.addItem(plainTextReceipt);
		entities.addItem(htmlTextReceipt);

		// The private entity constructor runs with the licence check on, so the notice is applied
		// to the receipt.
		MailMessage readReceipt = new com.aspose.email.MailMessage(new MessageEntity(columnTypeHeaders, entities), true);

		// MailAddress.to_MailAddress parses newFrom, and setFrom then applies the receipt's
		// default encoding.
		readReceipt.setFrom(MailAddress.to_MailAddress(newFrom));
		readReceipt.setTo(getReadReceiptTo());
		readReceipt.setSubject(formattedPlainTextBody);
		return readReceipt;
	}

	/**
	 * Add an {@link AlternateView} instance to the
	 * {@link MailMessage#getAlternateViews} collection associated to this mail
	 * message instance.
	 * 
	 * @param view
	 *            An instance of the {@link AlternateView} class to be added to
	 *            the instance.
	 * @throws ArgumentNullException
	 *             <i>view</i> is null reference
	 * @see MailMessage#getAlternateViews()
	 */
	public void addAlternateView( AlternateView view)
	{
		if (view ==  null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		getAlternateViews().addItem(view);
	}

	/**
	 * Add an {@link Attachment} instance to the {@link MailMessage#getAttachments}
	 * collection associated to this mail message instance.
	 * 
	 * @param attachment
	 *            An instance of the {@link Attachment} class to be added to the
	 *            instance.
	 * @throws ArgumentNullException
	 *             <i>attachment</i> is null reference.
	 * @see MailMessage#getAttachments()
	 */
	public void addAttachment( Attachment attachment)
	{
		if (attachment ==  null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		getAttachments().addItem(attachment);
	}

	@Override
	public final void dispose()
	{
		// Idempotent: a second call returns at once. Handlers are unsubscribed before the
		// collections are disposed.
		if (disposed == true)
		{
			return;
		}
		unSubscribeFromEvents();
		dispose(true);
		
	}

	@Override
	public void close()
	{
		// Closeable support, doing the same work as dispose.
		dispose();
	}

	/**
	 * Attach a sign to the current MailMessage object.
	 * 
	 * @param certificateRawData
	 *            The byte array that represents the raw certificate data.
	 * @param certificatePassword
	 *            The certificate password.
	 * @return The MailMessage with digital signature.
	 */
	public MailMessage attachSignature( byte[] certificateRawData,  String certificatePassword)
	{

		// The certificate is built from the raw bytes and password, and signing then goes through
		// a MessageSigner.
		Certificate cert = new Certificate(certificateRawData, certificatePassword);
		return signWithCertificate(cert);
	}

	MailMessage signWithCertificate( Certificate certificate)
	{
		MessageSigner signerAdapter = new MessageSigner(certificate);
		return signWithSigner(signerAdapter);
	}

	MailMessage signWithSigner( MessageSigner signer)
	{
		// getMimeContent rebuilds the MIME tree and serialises it; the boundary list placed in the
		// holder is not used here.
		byte[] data = getMimeContent(new Object[] { null });

		data = MessageCryptoHelper.transform(data, signer, false);

		// The signed bytes become the only attachment of a ReadOnlyMailMessage that carries a copy
		// of this message's headers, with its type and disposition headers set by
		// applyAttachmentHeaders. This message changes only through the tree rebuild.
		final ReadOnlyMailMessage signedMessage = new ReadOnlyMailMessage();
		signedMessage.setInternalProperties(this.headerSet);
		applyAttachmentHeaders(signedMessage, prefixText);

		// The attachment collection is replaced by a new one holding only the signed data, named
		// and typed with fixed values.
		signedMessage.attachments = new AttachmentCollection();
		Attachment attachment = new Attachment(new MemoryStream(data),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));

		signedMessage.unSubscribeFromEvents();
		signedMessage.attachments.addItem(attachment);

		return signedMessage;
	}

	private static void applyAttachmentHeaders(MailMessage message, String typePrefix)
	{
		// Each of the two headers is replaced when present and added otherwise, so the result
		// carries one value of each. The content type is formatted around typePrefix and the
		// disposition gets a fixed file name. The defaultSubject header is removed, so isDraft
		// reports false for the result.
		ContentType type = new ContentType(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { typePrefix }));
		if (message.getHeaders().contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			message.getHeaders().setSingleValue(ResourceStringDecoder.decode(new byte[] {}), type);
		}
		else
		{
			message.getHeaders().addRawValue(ResourceStringDecoder.decode(new byte[] {}), type);
		}
		ContentDisposition disposition = new ContentDisposition(ResourceStringDecoder.decode(new byte[] {}));
		disposition.setFileName(ResourceStringDecoder.decode(new byte[] {}));
		if (message.getHeaders().contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			message.getHeaders().setSingleValue(ResourceStringDecoder.decode(new byte[] {}), disposition);
		}
		else
		{
			message.getHeaders().addRawValue(ResourceStringDecoder.decode(new byte[] {}), disposition);
		}

		message.getHeaders().remove(defaultSubject);
	}

	/**
	 * Checks a signature of specified Mime or Tnef message.
	 * 
	 * @param fileName
	 *            The name of the file to parse.
	 * @return True if message have a valid signature
	 */
	public static boolean checkSignature(String fileName) {

		// Argument errors surface as ArgumentException or FileNotFoundException before the file is
		// opened. The stream is metered and then disposed in finally.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		}

		if (!FileStreamFactory.exists(fileName)) {
			throw new FileNotFoundException(ByteStrings.decode(new byte[] {}), fileName);
		}

		FileStream ms = FileStreamFactory.openRead(fileName);
		try {
			boolean verified = MailMessage.checkSignatureStream(ms);
			if (MeteredLicense.isActive()) {
				Metered.meterStream(ms);
			}
			return verified;
		} finally {
			if (ms != null)
				ms.dispose();
		}

	}

	/**
	 * Checks a signature of specified Stream message.
	 * 
	 * @param inputStream
	 *            Stream, containing mime message.
	 * @return True if message have a valid signature
	 */
	public static boolean checkSignature(InputStream inputStream) {

		Stream ms = Stream.fromJava(inputStream);
		return MailMessage.checkSignatureStream(ms);

	}

	static boolean checkSignatureStream(Stream inputStream) {
		// A fresh checker per call, so error and certificate state never carry over between
		// checks.
		SignatureChecker signatureChecker = new SignatureChecker();
		return signatureChecker.verify(inputStream);
	}

	/** Returns array of strings containing the signing certificate's subjects. */
	public String[] checkSignature() {

		// Writes this message to memory as EML, asking for the preserved signed source unless the
		// message came from TNEF, and verifies that output. A failed check throws the checker's
		// stored error, or an InvalidOperationException when none was stored. Success returns one
		// subject per certificate found, and the memory stream is disposed in finally.
		MemoryStream ms = new MemoryStream();

		try {
			EmlSaveOptions options = SaveOptions.getDefaultEml();
			// preserve original signed message
			if (!getOriginalIsTnef()) {
				options.setPreserveSignedContent(true);
			}

			writeToStream(ms, options);

			SignatureChecker sc = new SignatureChecker();
			if (!sc.verify(ms)) {
				if (sc.getError() != null) {
					throw sc.getError();
				} else {
					throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
				}
			}

			return sc.getCertificateSubjects();

		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * @return eml from mail message.
	 */
	public MailMessage removeSignature() {
		MemoryStream ms = new MemoryStream();
		try {
			boolean found = false;

			// A missing type header is replaced by an empty ContentType before the comparison.
			ContentType ct = (getHeaders().get_Item(ByteStrings.decode(new byte[] {})) != null ? new ContentType(
					getHeaders().get_Item(ByteStrings.decode(new byte[] {})))
					: new ContentType());

			// First strategy: when the top-level type matches, the first attachment of either of
			// two media types with a fixed name is found. The message is saved and reloaded, the
			// reloaded copy's type header is reset to an empty ContentType, and the attachment at
			// the same index is removed.
			if (StringHelper.areEqual(ct.getMediaType(), ByteStrings.decode(new byte[] {}),
					(short) 5)) {
				int index = 0;
				// An index loop rather than for-each, so the same index can address the reloaded
				// copy; this relies on the copy listing attachments in the same order.
				while (index < getAttachments().size()) {
					Attachment attachment = getAttachments().get_Item(index);

					if ((StringHelper.areEqual(
							attachment.getContentType().getMediaType(),
							ByteStrings.decode(new byte[] {}), (short) 5) || StringHelper
							.areEqual(attachment.getContentType().getMediaType(),
									ByteStrings.decode(new byte[] {}), (short) 5))
							&& StringHelper.areEqual(attachment.getName(),
									ByteStrings.decode(new byte[] {}), (short) 5)) {
						// return eml from mail message.
						saveAsEml(ms);
						MailMessage sourceMessage = MailMessage
								.loadFromStreamInternal(ms);
						sourceMessage.getHeaders().setSingleValue(
								ByteStrings.decode(new byte[] {}), new ContentType());
						// remove the signed data attachment.
						sourceMessage.getAttachments().removeAt(index);
						// return MailMessage excluding signed attachment. Eml
						// can be extracted from this Mail Message.
						return sourceMessage;
					}
					index++;
				}

			}
			// Second strategy: the signed content is found among the views, then among the
			// attachments, and written to memory. It is decoded with no detached content and
			// parsed into a new message that carries a copy of this message's headers.
			for (AlternateView view : getAlternateViews()) {
				if ((ByteStrings.decode(new byte[] {}).equals(view.getContentType()
						.getMediaType()) || ByteStrings.decode(new byte[] {}).equals(
						view.getContentType().getMediaType()))
						&& (ByteStrings.decode(new byte[] {}).equals(view
								.getContentType().getParameters()
								.get_Item(ByteStrings.decode(new byte[] {})))
								|| ByteStrings.decode(new byte[] {}).equals(
										view.getContentType().getName()))) {
					view.writeContent(ms);
					found = true;
					break;
				}
			}
			for (Attachment attachment : getAttachments()) {
				if ((ByteStrings.decode(new byte[] {}).equals(attachment
						.getContentType().getMediaType()) || ByteStrings
						.decode(new byte[] {}).equals(
								attachment.getContentType()
										.getMediaType()))
						&& (ByteStrings.decode(new byte[] {}).equals(attachment
								.getContentType().getParameters()
								.get_Item(ByteStrings.decode(new byte[] {})))
								|| ByteStrings.decode(new byte[] {}).equals(
										attachment.getContentType()
												.getName()))) {
					attachment.writeContent(ms);
					found = true;
					break;
				}
			}

			// Neither views nor attachments held a match.
			if (!found) {
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
			}

			byte[] encryptedBytes = MessageCryptoHelper.encode(ms.toArray(),
					(MessageContent) null);
			// increaseCredit is false, so the derived message is not metered.
			MailMessage dst = new MailMessage(false);
			dst.setInternalProperties(headerSet);
			dst.getHeaders().setSingleValue(ByteStrings.decode(new byte[] {}),
					new ContentType());

			// Setting body from extracted content
			MessageParser parser = new MessageParser(
					new MemoryStream(encryptedBytes));
			try {
				// Only the body parts are dispatched into dst; the headers copied above stay as
				// they are.
				dst.dispatchEntity(parser.parseMessage());
			} finally {
				if (parser != null)
					parser.dispose();
			}

			return dst;
		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/** Removes an encryption from mail message */
	public MailMessage decrypt() {
		// A null certificate is passed on, so the path that needs a certificate receives null.
		return this.decryptWith((Certificate) null);
	}

	/**
	 * Removes an encryption from mail message
	 * 
	 * @param certificateRawData
	 *            The .PFX certificate.
	 * @param certificatePassword
	 *            The password for the certificate.
	 */
	public MailMessage decrypt(byte[] certificateRawData,
			String certificatePassword) {
		return this
				.decryptWith(new Certificate(certificateRawData,
						certificatePassword));
	}

	/**
	 * Removes an encryption from mail message
	 * 
	 * @warning internal use only
	 */
	MailMessage decryptWith(Certificate certificate) {

		// First looks at the attachment with a fixed name when the top-level type is one of three
		// constants, then at every view and attachment of two media types. A content-type
		// parameter is looked up in mediaTypeIndex: position 12 decrypts with the certificate
		// through applyFilter, and 11 decodes through encode with no content.
		byte[] encryptedBytes = null;

		MemoryStream ms = new MemoryStream();
		try {

			ContentType ct = (getHeaders().get_Item(ByteStrings.decode(new byte[] {})) != null ? new ContentType(
					getHeaders().get_Item(ByteStrings.decode(new byte[] {})))
					: new ContentType());

			if (blankValue.equals(ct.getMediaType())
					|| blankValueR.equals(ct.getMediaType())
					|| blankText.equals(ct.getMediaType())) {

				for (Attachment attachment : getAttachments()) {
					if (ByteStrings.decode(new byte[] {}).equals(attachment.getName())) {
						attachment.writeContent(ms);
						switch (mediaTypeIndex
								.getIndex(ct.getParameters().get_Item(
										ByteStrings.decode(new byte[] {})))) {
						case 12:
							encryptedBytes = MessageCryptoHelper.applyFilter(ms.toArray(),
									certificate);
							break;
						case 11:
							encryptedBytes = MessageCryptoHelper.encode(ms.toArray(),
									(MessageContent) null);
							break;
						}
						break;
					}

				}

			}

			// The fallback search runs only if the named attachment produced no bytes.
			if (encryptedBytes == null) {
				for (AttachmentBase attachment : getAllParts()) {

					if (blankValue.equals(attachment.getContentType()
							.getMediaType())
							|| blankValueR.equals(attachment.getContentType()
									.getMediaType())) {
						attachment.writeContent(ms);
						switch (mediaTypeIndex
								.getIndex(attachment.getContentType()
										.getParameters()
										.get_Item(ByteStrings.decode(new byte[] {})))) {
						case 12:
							encryptedBytes = MessageCryptoHelper.applyFilter(ms.toArray(),
									certificate);
							break;
						case 11:
							encryptedBytes = MessageCryptoHelper.encode(ms.toArray(),
									(MessageContent) null);
							break;
						}
						break;

					}

				}
			}
			if (encryptedBytes == null) {
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
			}

			// Build mail message from the decrypted data

			MailMessage dst = new MailMessage(false);
			// The result gets a copy of this message's headers with one fixed header removed. A
			// result that is itself signed gets its attachment headers set with prefixText.
			dst.setInternalProperties(headerSet);
			dst.getHeaders().remove(ByteStrings.decode(new byte[] {}));

			// Setting body from extracted content
			MessageParser parser = new MessageParser(
					new MemoryStream(encryptedBytes));
			try {
				dst.dispatchEntity(parser.parseMessage());
			} finally {
				if (parser != null)
					parser.dispose();
			}
			if (dst.isSigned()) {
				applyAttachmentHeaders(dst, prefixText);

			}

			return dst;
		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * @return MailMessage
	 */
	public MailMessage encrypt(byte[] certificateRawData,
			String certificatePassword) {

		return this
				.encryptWith(new Certificate(certificateRawData,
						certificatePassword));
	}

	/**
	 * @return MailMessage
	 */
	MailMessage encryptWith(Certificate signingCert) {

		// Serialises the rebuilt MIME tree, encrypts it with the certificate, and stores the
		// result as the only attachment of a ReadOnlyMailMessage. That message's type and
		// disposition headers are set with encryptedFileName, and the holder receives the boundary
		// list from prepareMimeStructure.
		if (signingCert == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}

		byte[] unicode = null;

		Object[] contentBodyHolder = { null };
		unicode = getMimeContent(contentBodyHolder);

		List<Attachment> TempAttachements = (List<Attachment>) contentBodyHolder[0];

		// encrypt original eml
		byte[] encodedBytes = MessageCryptoHelper.applyReverseFilter(unicode, signingCert);

		// Store encoded message

		ReadOnlyMailMessage dst = new ReadOnlyMailMessage();
		dst.setInternalProperties(headerSet);

		applyAttachmentHeaders(dst, encryptedFileName);

		dst.attachments = new AttachmentCollection();

		Attachment attachment = new Attachment(new MemoryStream(encodedBytes), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		dst.attachments.addItem(attachment);

		return dst;
	}

	public MailMessage dKIMSign(RSACryptoServiceProvider privateKey,
			DKIMSignatureInfo signatureInfo) {
		// The DKIM signer works on this message and returns its own result.
		DkimSigner dkim = new DkimSigner(privateKey, signatureInfo);
		return dkim.sign(this);
	}

	/**
	 * Checks the mail message for bounced.
	 * 
	 * @return Returns the result of analysis whether this MailMessage is a bounce
	 *         message or not and information about bounced mail messages (if
	 *         any).
	 */
	public BounceResult checkBounced() {
		BounceMessageParser Parser = new BounceMessageParser();
		// Bounce analysis is done by BounceMessageParser over this message.
		return Parser.parseMailMessage(this);
	}

	@Override
	public final IGenericEnumerator<MailMessage> iterator() {
		// A new enumerator per call, so each for-each over the message yields it once.
		return new SingleMessageEnumerator(this);
	}

	final void raiseProgress(ProgressEventHandlerInfo info) {
		// Copies the field into a local first. Between saves the handler is null and no event is
		// raised.
		ConversionProgressEventHandler handler = this.progressHandler;
		if (handler != null)
			handler.invoke(info);
	}

	// / <summary>
	// / Updates all internal fields to match values from the specified
	// / <see cref="MailMessageHeaders"/>.
	// / </summary>
	// / <param name="headerSet">Data source for the properties.</param>
	final void setInternalProperties(MailMessageHeaders headerSet) {
		// Copies into the existing header set instead of replacing it, so the target keeps its own
		// MailMessageHeaders object; a null source throws.
		ArgumentChecks.checkNotNull(headerSet, ByteStrings.decode(new byte[] {}));
		this.headerSet.copyFrom(headerSet);
	}

    /**
     * Verifies signatures on MIME sources and keeps the outcome: the last error and the
     * certificates found. verify returns false with an error set for failures it detects, and
     * throws for input it cannot read.
     */
    private static class SignatureChecker {

		private com.aspose.email.system.exceptions.Exception error;

		/** Gets the error while verifying MailMessage signature. */
		public final com.aspose.email.system.exceptions.Exception getError() {
			return error;
		}

		public final void setError(com.aspose.email.system.exceptions.Exception value) {
			error = value;
		}


		private Certificate[] certificates;


		public final void setCertificates(Certificate[] value) {
			certificates = value;
		}

		public final String[] getCertificateSubjects() {

			// One slot per certificate. A null certificate or a failed subject lookup leaves null
			// in its slot, so [a, null, c] gives [subject of a, null, subject of c]. No
			// certificates give an empty array.
			if (certificates == null || certificates.length == 0) {
				return new String[0];
			}
			String[] subjects = new String[certificates.length];
			// Getting subject for every certificate
			int i = 0;
			for (Certificate cert : certificates) {
				if (cert != null) {
					try {
						subjects[i] = cert.getSubjectName(true);
					} catch (com.aspose.email.system.exceptions.Exception ex) {
					}
				}
				i++;
			}

			return subjects;
		}

		private void loadCertificates(CertificateEntryCollection certificateStore) {

			// Entries without a certificate are skipped. A null store gives an empty array, which
			// replaces any earlier list.
			List<Certificate> certs = new List<Certificate>();

			if (certificateStore != null) {
				for (CertificateEntry certificateItem : (Iterable<CertificateEntry>) certificateStore) {
					if (certificateItem.getCertificate() != null) {
						certs.addItem(certificateItem.getCertificate());
					}
				}

			}

			this.setCertificates(certs
					.toArray(new Certificate[0]));

		}

		private boolean verifyAttachment(MailMessage message) {

			// Writes the first view or attachment of either of two media types to memory. If there
			// is no such part, or it is empty, an error is recorded and false returned. Otherwise
			// the bytes are decoded and the certificates they hold are kept. A
			// CryptographicException from decoding reaches verify, which records it.
			MemoryStream attachmentBytes = new MemoryStream();

			try {
				// Get all message attachments
				for (AttachmentBase attachment : message.getAllParts()) {

					if (StringHelper.areEqual(attachment.getContentType()
							.getMediaType(), ByteStrings.decode(new byte[] {}), (short)5)
							|| StringHelper.areEqual(attachment.getContentType()
									.getMediaType(), ByteStrings.decode(new byte[] {}), (short)5)) {
						// Writing into stream
						attachment.writeContent(attachmentBytes);
						break;
					}
				}

				if (attachmentBytes.getLength() == 0) {
					setError(new InvalidOperationException(ByteStrings.decode(new byte[] {})));
					return false;
				}

				// Processing stream and setting certificates to collection
				loadCertificates(MessageCryptoHelper.decode(
						attachmentBytes.toArray(), (MessageContent) null));
				return true;
			} finally {
				if (attachmentBytes != null)
					attachmentBytes.dispose();
			}
		}

		/**
		 * Verifies the message signature
		 * 
		 * @param source
		 *            Raw mime data
		 * @return True if source contains valid signature
		 */
		public final boolean verify(Stream source) {
			// Only the headers are read first, and a missing type header or empty media type
			// throws. Positions 6 and 7 reload the whole source and check its signature part.
			// Position 8 needs a body and an smimeType parameter. For positions 9 and 10, the
			// first part is read raw up to the next boundary, the next part's content is read as
			// the data to check, and both are decoded together. Any other top-level type gives
			// false with an error.
			if (source == null) {
				throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
			}

			MessageParser parser = new MessageParser(source);
			ContentType contentType = TypeCast
					.castOrNull(parser.readHeaders().getFirstValue(HeaderNames.getNameByCode(8)),
							ContentType.class);
			if (contentType == null
					|| StringHelper.isNullOrEmpty(contentType.getMediaType())) {
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
			}

			byte[] body;
			switch (mediaTypeIndex.getIndex(StringHelper.normalize(contentType
					.getMediaType()))) {
			case 6:
			case 7:
				// The parser has already consumed the headers, so the source is rewound before the
				// full load.
				source.seek(0L, 0);
				MailMessage message = MailMessage.loadFromStreamInternal(source);
				try {
					return verifyAttachment(message);
				} catch (CryptographicException cryptographicException) {
					setError(cryptographicException);
					return false;
				}
			case 8:
				if (parser.getParser().isAtEnd()) {
					throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
				}
				String smimeType = contentType.getParameters().get_Item(
						ByteStrings.decode(new byte[] {}));
				if (StringHelper.isNullOrEmpty(smimeType)) {
					throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
				}
				switch (mediaTypeIndex.getIndex(StringHelper.normalize(smimeType))) {
				case 9:
				case 10:
					// The boundary is encoded with the default encoding to match the raw bytes the
					// parser scans.
					byte[] boundary = TextEncoding.getDefaultEncoding()
							.getBytes(contentType.getBoundary());
					parser.getParser().readToBoundary(boundary);
					byte[] preamble = ((MemoryStream) parser.getParser()
							.readBody(boundary)).toArray();
					body = ((MemoryStream) ((AttachmentSource) parser
							.parseEntity(boundary)).getContentStream())
							.toArray();
					try {
						loadCertificates(MessageCryptoHelper.decode(
								body,
								new MessageContent(
										preamble)));
						return true;
					} catch (CryptographicException cryptographicException) {
						setError(cryptographicException);
						return false;
					}
				default:
					throw new NotSupportedException(StringHelper.format(
							ByteStrings.decode(new byte[] {}), new Object[] { smimeType }));
				}
			default:
				setError(new InvalidOperationException(ByteStrings.decode(new byte[] {})));
				return false;
			}
		}

	}

	/**
	 * Starts as a fresh LicenseState. setLicenseState replaces it and immediately re-applies the
	 * evaluation notice.
	 */
	private Object licenseState = new LicenseState();

	final void loadHeaders(Stream stream)
	{
		// Parses the stream but keeps only the headers, replacing headerSet; bodies and
		// collections are left as they were.
		MessageEntity entity = new MessageParser(stream).parseMessage();
		headerSet = new MailMessageHeaders(entity != null ? entity.getHeaders() : new HeaderCollection());
	}

	final String getHeadersText()
	{
		// Writes only the header part of the header set as text; the output is disposed in
		// finally.
		StringOutput output = new StringOutput();
		try
		{
			MimeWriter writer = new MimeWriter(output);
			writer.write(headerSet.getHeaderPart());
			writer.complete();
			writer.flush();
			return output.toString();
		}
		finally
		{
			if (output != null)
			{
				output.dispose();
			}
		}
	}

	final void initialize()
	{
	}

	// writes the message to the stream as EML
	final void writeTo(Stream stream)
	{
		// Null options make writeToStream use default EML.
		writeToStream(stream, null);
	}

	final void writeTo(MimeStreamWriter writer, ProgressEventHandlerInfo info)
	{
		// prepareMimeStructure must run first, because it creates the root part that both the part
		// count and the header-set writer use. The writer takes the effective default encoding,
		// and the header set's progress reports are forwarded to raiseProgress.
		prepareMimeStructure();
		if (info != null)
		{
			info.setEventType(0);
			info.setTotalMimePartCount(countParts(headerSet.getRootPart()));
			raiseProgress(info);
		}

		writer.setEncoding(getDefaultEncoding());
		headerSet.writeTo(writer, info, new ConversionProgressEventHandler()
		{
			@Override
			public void invoke(ProgressEventHandlerInfo progressInfo)
			{
				MailMessage.this.raiseProgress(progressInfo);
			}
		});
	}

	/// <summary>
	/// Counts the leaf parts below the given MIME entity.
	/// </summary>
	private static int countParts(UriParser entity)
	{
		// Counts leaves: a multipart contributes the sum of its children and any other part counts
		// 1. A mixed part holding an alternative (plain, html) and one attachment totals 3; an
		// empty multipart counts 0.
		int count = 0;
		if (TypeCast.isInstance(entity, BoundaryGenerator.class))
		{
			Iterator iterator = ((BoundaryGenerator) entity).getParts().iterator();
			while (iterator.hasNext())
			{
				count += countParts((UriParser) iterator.next());
			}

			return count;
		}

		return 1;
	}

	/// <summary>
	/// Builds the header text for the delivery notification flags.
	/// </summary>
	final String formatDeliveryNotificationOptions()
	{
		// 0 gives an empty string, and 134217728 gives the prefix plus one fixed token and nothing
		// else. Otherwise the tokens for bits 1, 2 and 4 are appended in that order, separated by
		// commas. So 5 gives the prefix, the token for 1, "," and the token for 4, while 2 gives
		// the prefix and the token for 2.
		if (deliveryNotificationOptions != 0)
		{
			TextBuilder builder = new TextBuilder(StringDecoder.decode(new byte[]{}));
			boolean hasValue = false;
			if (deliveryNotificationOptions == 134217728)
			{
				builder.append(StringDecoder.decode(new byte[]{}));
				return builder.toString();
			}

			if ((deliveryNotificationOptions & 1) > 0)
			{
				builder.append(StringDecoder.decode(new byte[]{}));
				hasValue = true;
			}

			if ((deliveryNotificationOptions & 2) > 0)
			{
				if (hasValue)
				{
					builder.append(",");
				}

				builder.append(StringDecoder.decode(new byte[]{}));
				hasValue = true;
			}

			if ((deliveryNotificationOptions & 4) > 0)
			{
				if (hasValue)
				{
					builder.append(",");
				}

				builder.append(StringDecoder.decode(new byte[]{}));
			}

			return builder.toString();
		}

		return StringHelper.EMPTY;
	}

	// options handed on by the package's own readers; they carry no licence, so the state stays
	// the unlicensed one and the evaluation notice is applied again
	final void applyInternalOptions(TaggedBlob options)
	{
		if (options != null)
		{
			setLicenseState(new LicenseState());
		}
	}

	// the source data handed on between the forms of one message (MAPI and MIME); like the internal
	// options it carries no licence: the state stays the unlicensed one
	private Object messageSource;

	final Object getMessageSource()
	{
		return messageSource;
	}

	final void setMessageSource(Object source)
	{
		// The source is stored as given. Only a source that casts to TaggedBlob resets the licence
		// state.
		messageSource = source;
		applyInternalOptions(TypeCast.as(source, TaggedBlob.class));
	}

	// called before the message is converted to a MAPI message: the evaluation notice goes in as on save
	final void prepareForConversion()
	{
		applyEvaluationNotice();
	}

	// the read flag of the MAPI form: a MIME message carries no read state, so it converts as unread
	final boolean isRead()
	{
		return false;
	}

	final void setLicenseState(Object state)
	{
		// Setting the state re-applies the evaluation notice at once, so the subject and bodies
		// may change during this call.
		this.licenseState = state;
		applyEvaluationNotice();
	}

	// the licence context of a mailbox reader: whatever it holds, the message stays unlicensed
	final void setContext(Object context)
	{
		setLicenseState(new LicenseState());
	}

	// set while the message is written to a pickup directory or to an mbox file
	private boolean writing;
	boolean mboxWriting;

	final void setWriting(boolean value)
	{
		this.writing = value;
	}

	/// <summary>
	/// Disposes of the MailMessage object and frees any internal resources.
	/// </summary>
	/// <param name="disposing">If true, disposes of all resources.</param>
	protected void dispose(boolean disposing)
	{
		// The body runs once: disposed is set first, so a second call does nothing. The views,
		// attachments, main view and linked resources are disposed, and the body texts and both
		// encodings are cleared. The collection fields stay set, so the getters' disposed check
		// reports the state; resetContent clears the flag again.
		if (disposing)
		{
			if (!disposed)
			{
				disposed = true;

				if (alternateViews != null)
				{
					alternateViews.dispose();
				}

				if (attachments != null)
				{
					attachments.dispose();
				}

				if (mainView != null)
				{
					mainView.dispose();
				}

				if (linkedResources != null)
				{
					linkedResources.dispose();
				}

				textBody = null;
				htmlBody = null;
				defaultEncoding = null;
				bodyEncoding = null;
			}
		}
	}

	/// <summary>
	/// Creates AmpMessage instance from MailMessage
	/// </summary>
	private AmpMessage toAmpMessage()
	{
		// Builds the AMP form by copying content. setMailData is given this message's header set,
		// so both messages share one header set object. Bodies, the signed source, views,
		// resources, attachments and boundaries are copied.
		AmpMessage result = new AmpMessage();
		result.setMailData(headerSet);

		if (textBody != null)
		{
			result.textBody = StringHelper.copy(textBody);
		}

		if (htmlBody != null)
		{
			result.htmlBody = StringHelper.copy(htmlBody);
		}

		if (bodyStream != null)
		{
			bodyStream.setPosition(0L);
			result.bodyStream = new MemoryStream();
			StreamCopier.copyStream(bodyStream, result.bodyStream);
		}

		result.bodyHtml = this.bodyHtml;
		result.bodyEncoding = bodyEncoding;
		result.deliveryNotificationOptions = deliveryNotificationOptions;
		result.bodyDetected = bodyDetected;
		result.defaultEncoding = defaultEncoding;

		//copy alternate views
		if (alternateViews.size() > 0)
		{
			for (int i = 0; i < alternateViews.size(); i++)
			{
				result.alternateViews.addItem(alternateViews.get_Item(i).copyView());
			}
		}

		//copy linked resources
		if (linkedResources.size() > 0)
		{
			for (int i = 0; i < linkedResources.size(); i++)
			{
				result.linkedResources.addItem(linkedResources.get_Item(i).copy());
			}
		}

		//copy attachments
		if (attachments.size() > 0)
		{
			for (int i = 0; i < attachments.size(); i++)
			{
				result.attachments.addItem(attachments.get_Item(i).copy());
			}
		}

		result.boundaries.addRange(boundaries);

		// ampHtmlBody is read from the first view of the AMP media type.
		AlternateView ampView = result.getAlternateViews().findByMediaType(AmpMessage.ampViewName);
		if (ampView != null)
		{
			result.ampHtmlBody = ampView.getSource().getBodyText();
		}

		return result;
	}

	/// <summary>
	/// Resolves inline resources.
	/// </summary>
	/// <param name="message">MailMessage</param>
	private static void resolveInlineResources(MailMessage[] message)
	{
		String bodyHtml = message[0].getHtmlBody();
		// The path matches are collected once from the original HTML and walked again for each
		// resource; edits to bodyHtml do not change them.
		Iterable pathItems = Regex.matches(bodyHtml, StringDecoder.decode(new byte[]{}), 0);
		Match pathItem;
		for (LinkedResource resource : message[0].linkedResources)
		{
			// Only resources that still have an internal link are handled. Absolute links whose
			// scheme starts with a fixed prefix get a new content id, and the link is then
			// cleared. Relative links are rewritten for every matching path, provided the
			// resource's disposition file name equals the link's local path.
			if (resource.getInternalLink() != null)
			{
				if (resource.getInternalLink().isAbsoluteUri())
				{
					if (StringHelper.startsWith(resource.getInternalLink().getScheme(), StringDecoder.decode(new byte[]{})))
					{
						String localPath = StringHelper.EMPTY;
						Iterator<Match> treeIterator = ((Iterable<Match>) pathItems).iterator();
						while (treeIterator.hasNext())
						{
							pathItem = treeIterator.next();
							if (StringHelper.isNullOrEmpty(pathItem.getValue()))
								continue;
							// substring starts at 5 with length len − 6, which drops five
							// characters from the front and one from the end; a 12-character match
							// keeps positions 5 to 10. The first path found inside the link's
							// local path (comparison mode 4) is kept, otherwise localPath ends
							// empty.
							localPath = StringHelper.trim(StringHelper.substring(pathItem.getValue(), 5, pathItem.getValue().length() - 6), new char[]{});
							if (StringHelper.indexOfWithComparison(resource.getInternalLink().getLocalPath(), localPath, (short)4) != -1)
								break;
							localPath = StringHelper.EMPTY;
						}
						String hash = StringHelper.replace(StringHelper.normalize(resource.getContentId()), "-", StringHelper.EMPTY);
						resource.setContentId(StringHelper.concat(
								 new String[] { resource.getInternalLink().getSegments()[resource.getInternalLink().getSegments().length - 1], "@", StringHelper.substring(hash, 0, 8), ".", StringHelper.substring(hash, 9, 8) }));
						// References are rewritten only when a matching path was found; the
						// internal link is cleared either way.
						if (!StringHelper.equalsOrdinal(localPath, StringHelper.EMPTY))
							bodyHtml = message[0].replaceContentIdRefs(bodyHtml, resource, localPath);
						resource.setInternalLink((InternalUri)null);
					}
				}
				else
				{
					if (resource.getSource() != null && resource.getSource().getContentDisposition() != null && StringHelper.equalsOrdinal(resource.getSource().getContentDisposition().getFileName(), resource.getInternalLink().getLocalPath()))
					{
						Iterator<Match> treeIterator = ((Iterable<Match>) pathItems).iterator();
						while (treeIterator.hasNext())
						{
							pathItem = treeIterator.next();
							if (StringHelper.isNullOrEmpty(pathItem.getValue()))
								continue;
							String localPath = StringHelper.trim(StringHelper.substring(pathItem.getValue(), 5, pathItem.getValue().length() - 6), new char[]{});
							if (StringHelper.indexOfWithComparison(resource.getInternalLink().getLocalPath(), localPath, (short)5) != -1)
								bodyHtml = message[0].replaceContentIdRefs(bodyHtml, resource, localPath);
						}
					}
				}
			}
		}
		// Data-URI images are embedded last, and the result becomes the HTML body.
		message[0].setHtmlBody(embedDataUriImages(bodyHtml, message[0]));
	}

	private static void copyHeaders(AttachmentSource part, HeaderCollection headers)
	{
		if (part == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// One header key is skipped; all others are copied.
		for (String key : part.getHeaders().getAllKeys())
		{
			// Copies every header except the one at mediaTypeIndex position 13.
			switch (mediaTypeIndex.indexOf(StringHelper.toLower(key)))
			{
				case 13:
					continue;
			}

			for (Object value : part.getHeaders().getValues(key))
			{
				// Names that HeaderNames.isNameFlagged accepts replace any existing value, so only
				// the last of several source values survives. Other names are appended value by
				// value.
				if (HeaderNames.isNameFlagged(key))
				{
					headers.setSingleValue(key, value);
				}
				else
				{
					headers.addRawValue(key, value);
				}
			}
		}
	}

	/// <summary>
	/// Moves the body, views, attachments and linked resources into a TNEF attachment.
	/// </summary>
	private void embedAsTnef()
	{
		// The body is read before anything is cleared, because clearing the views raises the
		// cleared event that sets both body fields to null. getBody returns the HTML converted to
		// text when there is no text body, so an HTML-only message is restored as plain text.
		String body = getBody();
		if (getTnefData() == null)
		{
			// A TNEF document is created from a MAPI conversion only when none exists; the
			// conversion captures the content before the collections are moved.
			MapiMessage message = MapiMessage.fromMailMessage(this);
			setTnefData(new TnefDocument2(message));
		}

		// All attachments, message-level linked resources and the linked resources of every view
		// go into the TNEF document along with the views. The collections are then emptied and the
		// body is restored as a plain view.
		List list = new List<>();
		Iterator iterator = attachments.iterator();
		while (iterator.hasNext())
		{
			list.addItem((Attachment) iterator.next());
		}

		Iterator resourceIterator = linkedResources.iterator();
		while (resourceIterator.hasNext())
		{
			list.addItem((LinkedResource) resourceIterator.next());
		}

		Iterator viewIterator = alternateViews.iterator();
		while (viewIterator.hasNext())
		{
			Iterator viewResourceIterator = ((AlternateView) viewIterator.next()).getLinkedResources().iterator();
			while (viewResourceIterator.hasNext())
			{
				list.addItem((LinkedResource) viewResourceIterator.next());
			}
		}

		getTnefData().addAttachments(list);
		getTnefData().addAlternateViews(alternateViews);
		attachments.clear();
		alternateViews.clear();
		linkedResources.clear();
		setBody(body);
		MemoryStream stream = new MemoryStream();
		// The document is saved into memory, and that stream becomes the only attachment, named
		// after the document or a fixed fallback.
		getTnefData().save(stream);
		String name = !StringHelper.isNullOrEmpty(getTnefData().name) ? getTnefData().name : StringDecoder.decode(new byte[]{});
		attachments.addItem(new Attachment(stream, name, TnefDocument2.CONTENT_TYPE));
	}

	private void resetContent()
	{
		// Replaces the collections with new ones instead of clearing them, so no collection events
		// fire. headerSet is set to null, so a new header set must be assigned before the message
		// is used.
		alternateViews = new AlternateViewCollection();
		attachments = new AttachmentCollection();
		linkedResources = new LinkedResourceCollection();
		mainView = null;
		textBody = null;
		htmlBody = null;
		bodyEncoding = null;
		bodyHtml = false;
		disposed = false;
		headerSet = null;
		deliveryNotificationOptions = 0;
	}

	/// <summary>
	/// Adds the evaluation notice to the subject and bodies, depending on the license state.
	/// </summary>
	private void applyEvaluationNotice()
	{
		// Skipped for InternalMailMessage instances. LicenseState.check reports state 1 with
		// notice data, or state 0; state 0 adds a notice only in evaluation mode 0.
		if (TypeCast.isInstance(this, InternalMailMessage.class))
		{
			return;
		}

		String subjectNotice = null;
		String htmlNotice = null;
		String textNotice = null;
		byte[][] dataHolder = { null };
		// The licence state object is checked on every call, and the notice data comes back
		// through the one-element holder.
		int state = LicenseState.check((LicenseState) licenseState, dataHolder);
		byte[] data = dataHolder[0];
		String body = getBody();
		if (state == 1)
		{
			String noticeText = EvaluationInfo.decodeText(data);
			if (noticeText == null)
			{
				noticeText = StringHelper.EMPTY;
			}

			subjectNotice = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { noticeText });
			htmlNotice = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { noticeText });
			// The text notice is built only when the body does not already contain the notice
			// text, so repeated saves do not stack it.
			if (body != null && !StringHelper.contains(body, noticeText))
			{
				textNotice = StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { StringHelper.replace(noticeText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						PlatformInfo.getNewLine() });
			}
		}
		else if (state == 0 && EvaluationMode.getMode() == 0)
		{
			subjectNotice = EvaluationInfo.getSubjectNotice();
			String detail = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EvaluationInfo.getNoticeDetail(), EvaluationInfo.getNoticeDetailArgument() });
			htmlNotice = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EvaluationInfo.getNoticeText(), detail });
			if (body != null && !StringHelper.contains(body, EvaluationInfo.getNoticeText()))
			{
				String textDetail = StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { EvaluationInfo.getNoticeDetail(), EvaluationInfo.getNoticeDetailArgument() });
				textNotice = StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { StringHelper.replace(EvaluationInfo.getNoticeText(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						PlatformInfo.getNewLine(), textDetail });
			}
		}

		// The subject gets the notice appended unless it already ends with it or is empty.
		if (subjectNotice != null && !StringHelper.endsWith(getSubject(), subjectNotice) && !StringHelper.isNullOrEmpty(getSubject()))
		{
			setSubject(StringHelper.concat(new String[] { getSubject(), subjectNotice }));
		}

		if (htmlNotice != null && this.bodyHtml && this.htmlBody != null)
		{
			// The HTML notice goes after the '>' of the first body tag (searched in mode 5), or 6
			// characters after the tag start when no '>' follows. It goes at the very start when
			// there is no tag, and an HTML body that already holds the notice is left alone.
			int bodyTagIndex = StringHelper.indexOfWithComparison(this.htmlBody, StringDecoder.decode(new byte[]{}), (short)5);
			if (bodyTagIndex > 0 && !StringHelper.contains(this.htmlBody, htmlNotice))
			{
				int tagEnd = StringHelper.indexOfFrom(this.htmlBody, ">", bodyTagIndex, (short)5);
				setHtmlBody(tagEnd > 0 ? StringHelper.insert(this.htmlBody, tagEnd + 1, htmlNotice) : StringHelper.insert(this.htmlBody, bodyTagIndex + 6, htmlNotice));
			}
			else if (bodyTagIndex == -1 && !StringHelper.contains(this.htmlBody, htmlNotice))
			{
				setHtmlBody(StringHelper.insert(this.htmlBody, 0, htmlNotice));
			}
			else if (this.htmlBody.length() == 0)
			{
				setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { htmlNotice }));
			}
		}

		if (textNotice != null)
		{
			// textBody becomes the notice, a newline and the previous body; that body came from
			// getBody, so it is the HTML text when there was no text body.
			textBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { textNotice, PlatformInfo.getNewLine(), body });
			for (AlternateView view : getAlternateViews())
			{
				if (view.getContentType() != null && StringHelper.equalsWithComparison(view.getContentType().getMediaType(),
						StringDecoder.decode(new byte[]{}), (short)5))
				{
					TextEncoding[] encodingHolder = { null };
					boolean unknownCharset = view.getContentType().getCharSet() != null
							&& !CodePageInfo.tryGetEncodingByName(view.getContentType().getCharSet(), encodingHolder);
					// A view whose charset name is unknown is switched to the default charset name
					// before its content is rewritten with the new text and the view's own content
					// type.
					if (unknownCharset)
					{
						view.getContentType().setCharSet(UriParser.defaultCharsetName);
					}

					view.setContentString(textBody, view.getContentType());
				}
			}
		}
	}

	private void initFromEntity(MessageEntity entity)
	{
		// Creates the header set from the entity's headers, or from an empty collection when there
		// is no entity, and dispatches the MIME tree.
		headerSet = new MailMessageHeaders(entity != null ? entity.getHeaders() : new HeaderCollection());
		if (entity != null)
		{
			dispatchEntity((BoundaryGenerator) entity);
		}

		// An unset default encoding is taken from the subject encoding, else from the entity's
		// encoding, else from the parser default.
		if (defaultEncoding == null)
		{
			if (getSubjectEncodingInternal() != null)
			{
				defaultEncoding = getSubjectEncodingInternal();
			}
			else if (entity != null)
			{
				defaultEncoding = entity.getEncoding();
			}
			else
			{
				defaultEncoding = MessageParser.defaultEncoding;
			}
		}

		// When the subject encoding is unknown, the subject text (header code 30) is given the
		// default encoding.
		if (getSubjectEncodingInternal() == null && defaultEncoding != null)
		{
			EncodedText subjectText = TypeCast.safeCast(headerSet.getHeaders().getFirstValue(HeaderNames.getNameByCode(30)), EncodedText.class);
			if (subjectText != null)
			{
				subjectText.setEncoding(defaultEncoding);
			}
		}
	}

	/// <summary>
	/// Dispatches the child parts of a multipart entity by their media type.
	/// </summary>
	private void processEntity(AttachmentSource entity)
	{
		if (entity != null && TypeCast.safeCast(entity, BoundaryGenerator.class) != null)
		{
			processNestedPart((UriParser) TypeCast.safeCast(entity, BoundaryGenerator.class));
			List parts = ((BoundaryGenerator) entity).getParts();
			if (parts != null && parts.size() >= 1)
			{
				Iterator iterator = parts.iterator();
				while (iterator.hasNext())
				{
					AttachmentSource part = (AttachmentSource) iterator.next();
					ContentType type = part.getContentType();
					if (type == null)
					{
						ContentType defaultType = new ContentType(StringDecoder.decode(new byte[]{}));
						part.setContentType(defaultType);
						type = defaultType;
					}

					String mediaType = StringHelper.toLower(type.getMediaType());
					switch (mediaTypeIndex.indexOf(mediaType))
					{
						case 14:
							dispatchEntity(TypeCast.safeCast(part, BoundaryGenerator.class));
							continue;
						case 15:
							addAttachment3(part, true);
							continue;
						case 16:
						case 17:
						{
							AlternateView view = new AlternateView();
							processViewResources(part, view);
							if (view.getDataStream() != null && view.getDataStream().getLength() > 0L)
							{
								getAlternateViews().addItem(view);
							}

							continue;
						}
						case 18:
							if (textBody == null)
							{
								processHtmlPart(part, false, null);
							}

							continue;
						case 19:
							processPlainPart(part, false, null);
							continue;
						default:
							if (part.getHeaders().contains(StringDecoder.decode(new byte[]{}))
									&& StringDecoder.decode(new byte[]{}).equals(part.getHeaders().get_Item(StringDecoder.decode(new byte[]{})))
									|| StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{}))
									&& !StringHelper.isNullOrEmpty(type.getName()))
							{
								getAttachments().addItem(new Attachment(part));
								continue;
							}

							getAlternateViews().addItem(new AlternateView(part));
							continue;
					}
				}
			}
		}
	}

	/// <summary>
	/// Reads the text of a body part with the detected encoding and stores it as an alternate view.
	/// </summary>
	private String readBodyPart(AttachmentSource part, boolean trimTrailingNewLine, AlternateView alternateView)
	{
		// Without a target view, a part whose disposition type equals a fixed value becomes an
		// attachment and null is returned. Non-empty text becomes a new view, or fills the given
		// view, and the part's headers are copied onto it.
		String bodyText = null;
		if (alternateView == null)
		{
			ContentDisposition disposition = part.getContentDisposition();
			if (disposition != null && StringHelper.equalsWithComparison(disposition.getDispositionType(),
					StringDecoder.decode(new byte[]{}), (short)5))
			{
				addAttachment3(part, trimTrailingNewLine);
				return bodyText;
			}
		}

		ContentType partContentType = part.getContentType();
		TextEncoding[] encodingHolder = { null };
		// A charset named by the part is applied to the whole message at once through
		// setDefaultEncoding.
		boolean encodingFound = partContentType != null && CodePageInfo.tryGetEncodingByName(partContentType.getCharSet(), encodingHolder);
		TextEncoding partEncoding = encodingHolder[0];
		if (encodingFound)
		{
			setDefaultEncoding(partEncoding);
		}

		if (part.getContentStream() != null && part.getContentStream().getLength() != 0L)
		{
			// Fallback order when the part names no usable charset: an HTML charset declaration
			// (for one media type), a charset in the message headers, detection over the raw
			// bytes, and finally the parser default.
			if (partEncoding == null)
			{
				if (partContentType != null
						&& StringDecoder.decode(new byte[]{}).equals(partContentType.getMediaType()))
				{
					// The HTML is decoded as UTF-8 only to find a charset declaration. When one is
					// found and the subject has no known encoding, the subject's raw bytes are
					// decoded again with it.
					TextEncoding htmlEncoding = parseHtmlCharset(TextEncoding.getUtf8().getString(((MemoryStream) part.getContentStream()).toArray()));
					if (htmlEncoding != null)
					{
						partEncoding = htmlEncoding;
						if (getSubjectEncodingInternal() == null && !StringHelper.isNullOrEmpty(getSubject()))
						{
							EncodedText subjectText = TypeCast.safeCast(headerSet.getHeaders().getFirstValue(HeaderNames.getNameByCode(30)), EncodedText.class);
							if (subjectText != null && subjectText.getData() != null && subjectText.getData().length > 0)
							{
								setSubject(partEncoding.getString(subjectText.getData()));
							}
						}
					}
				}

				if (partEncoding == null && getHeaders() != null
						&& getHeaders().contains(StringDecoder.decode(new byte[]{})))
				{
					partEncoding = UriParser.parseCharset(getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
				}

				// Detection needs more than two bytes. Each byte is fed to the detector as a char,
				// and any runtime failure falls through to the parser default.
				if (partEncoding == null && part != null && part.getContentStream() != null && part.getContentStream().getLength() > 2L)
				{
					try
					{
						part.rewind();
						CharsetDetector detector = new CharsetDetector();
						int value;
						while ((value = part.getContentStream().readByte()) != -1)
						{
							detector.append((char) value);
						}

						int codePage = detector.getCodePage();
						detector.reset();
						partEncoding = EncodingFactory.getByCodePage(codePage);
					}
					catch (RuntimeException e)
					{
						// detection failed; the default encoding is used below
					}
				}

				if (partEncoding == null)
				{
					partEncoding = MessageParser.defaultEncoding;
				}
			}

			// Code page 50220 content that holds 8-bit bytes is read as code page 932 instead;
			// isEightBit rewinds the stream.
			if (partEncoding.getCodePage() == 50220 && isEightBit(part.getContentStream()))
			{
				partEncoding = EncodingFactory.getByCodePage(932);
			}

			// Rewound before reading, because detection and isEightBit move the stream.
			part.rewind();
			StreamReader reader = new StreamReader(part.getContentStream(), partEncoding);
			String text;
			try
			{
				// A fixed sequence is replaced throughout. With trimTrailingNewLine, either one
				// fixed two-character ending or a single line feed is cut, so "abc\n" becomes
				// "abc".
				text = StringHelper.replace(reader.readToEnd(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				// Cut the last line delimiter
				if (trimTrailingNewLine && !StringHelper.isNullOrEmpty(text))
				{
					if (StringHelper.endsWith(text, StringDecoder.decode(new byte[]{})))
					{
						text = StringHelper.substring(text, 0, text.length() - 2);
					}
					else if (text.charAt(text.length() - 1) == '\n')
					{
						text = StringHelper.substring(text, 0, text.length() - 1);
					}
				}
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}

			if (!StringHelper.isNullOrEmpty(text))
			{
				bodyText = text;
				if (alternateView == null)
				{
					AlternateView alternate = AlternateView.createAlternateViewFromString(bodyText, partContentType);
					copyHeaders(part, alternate.getSource().headers);
					getAlternateViews().addItem(alternate);
				}
				else
				{
					alternateView.setContentString(bodyText, partContentType);
					copyHeaders(part, alternateView.getSource().headers);
				}
			}

			// Runs even when the text is empty, so the last body part read decides the message
			// encoding.
			setDefaultEncoding(partEncoding);
			return bodyText;
		}

		return bodyText;
	}

    // Returns true as soon as a byte with the high bit set is found; a '$' followed by '@' or 'B'
    // ends the scan with false. The stream is rewound in every case.
    private boolean isEightBit(Stream stream) {
        int b;

        // After each '$' the following byte is consumed as well, and that byte is also tested for
        // the high bit.
        while ((b = stream.readByte()) != -1) {
            if (b == 36) {
                b = stream.readByte();

                if (b == 64 || b == 66) {
                    stream.setPosition(0);
                    return false;
                }
            }

            if ((b & 0x80) > 0) {
                stream.setPosition(0);
                return true;
            }
        }

        stream.setPosition(0);
        return false;
    }

    private void dispatchEntity(BoundaryGenerator entity) {
        // Entry point of the MIME walk. The boundary is recorded, and the normalised media type
        // selects the handler by its mediaTypeIndex position.
        if (entity == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        addBoundary(entity);

        ContentType cType = entity.getContentType();
        if (cType == null) {
            // The default type is written back to the entity, so later readers of the entity see
            // it as well.
            cType = new ContentType(ByteStrings.decode(new byte[] {}), true);
            entity.setContentType(cType);
        }

        ContentType type = cType;
        String contentTypeValue = StringHelper.normalize(type.getMediaType());
        switch (mediaTypeIndex.getIndex(contentTypeValue)) {
            case 14:
                processParts(entity);
                break;

            case 7:
                addAttachment3(entity, true);
                break;

            case 15:
            case 20:

                // A multipart of these types with no children and a disposition type equal to a
                // fixed value is kept whole as an attachment.
                if (entity.getParts() != null && entity.getParts().size() == 0 &&
                        entity.getContentDisposition() != null && ByteStrings.decode(new byte[] {}).equals(entity.getContentDisposition().getDispositionType())) {
                    addAttachment3(entity, true);
                } else {
                    processMultipartBody(entity, true);
                }

                break;

            case 18:
                processHtmlPart(entity, true, null);
                break;

            case 16:
                processParts(entity);
                break;

            case 19:
                processPlainPart(entity, true, null);
                break;

            case 21:
                processLeafPart((AttachmentSource) entity);
                break;

            case 22:

                // With children it is walked as a multipart. Otherwise its stream becomes a view,
                // which keeps the transfer encoding unless it is -1.
                if (entity.getParts().size() > 0) {
                    processMultipartBody(entity, true);
                } else {
                    AlternateView view = new AlternateView(entity.getContentStream(), type);

                    if (entity.getTransferEncoding() != -1) {
                        view.setTransferEncoding(entity.getTransferEncoding());
                    }

                    getAlternateViews().addItem(view);
                }

                break;

            default:

                // Unknown types are routed by substring tests: one fragment means a multipart
                // body, another means processHtmlPart, and anything else becomes an attachment.
                if (StringHelper.contains(contentTypeValue, ByteStrings.decode(new byte[] {}))) {
                    processMultipartBody(entity, true);
                } else if (StringHelper.contains(contentTypeValue, ByteStrings.decode(new byte[] {}))) {
                    processHtmlPart(entity, true, null);
                } else {
                    addAttachment3(entity, true);
                }

                break;
        }

        // When no textBody resulted, extractCharset looks for body text in views parsed as
        // calendar data.
        if (this.textBody == null) {
            extractCharset();
        }
    }

    private void extractCharset() {
        // For views of one fixed media type: calendar data with a header body fills textBody.
        // Content that does not parse as calendar data is read by readBodyPart, which appends a
        // new view.
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && ByteStrings.decode(new byte[] {}).equals(view.getContentType().getMediaType())) {
                view.rewind();
                // Rewound first so the calendar parser reads from the start.
                CalendarDocument bag = CalendarDocument.parse(view.getPart().getContentStream());

                if (bag != null) {
                    MailHeader header = (MailHeader) bag.getProperty(ICalComponent.messageHeader);
                    if (header != null && header.getBody() != null && !StringHelper.isNullOrEmpty(header.getBody().getValue())) {
                        this.textBody = header.getBody().getValue();
                    }
                } else {
                    readBodyPart(view.getPart(), false, null);
                }
            }
        }
    }

    private void processPlainPart(AttachmentSource part, boolean includeInAttachments, AlternateView view) {
        if (part == null) {
            return;
        }

        // The first part routed here becomes htmlBody and turns bodyHtml on when it is non-empty.
        // Once htmlBody is set, further parts become attachments.
        if (this.htmlBody == null) {
            this.htmlBody = readBodyPart(part, includeInAttachments, view);
            if (!StringHelper.isNullOrEmpty(this.htmlBody)) {
                this.bodyHtml = true;
            }
        } else {
            addAttachment3(part, includeInAttachments);
        }
    }

    private void processHtmlPart(AttachmentSource part, boolean includeInAttachments, AlternateView view) {
        if (part == null) {
            return;
        }

        // The first part routed here fills textBody unless it is calendar data, which is read only
        // for its view. Once textBody is set, further parts become attachments.
        if (this.textBody == null) {
            if (CalendarDocument.isValid(part.getContentStream())) {
                readBodyPart(part, includeInAttachments, view);
            } else {
                this.textBody = readBodyPart(part, includeInAttachments, view);
            }
        } else {
            addAttachment3(part, includeInAttachments);
        }
    }

    private void processLeafPart(AttachmentSource part) {
        if (part == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        // Empty content, and content of exactly CR LF, is ignored. Reading those two bytes moves
        // the stream, and the rewind below restores it.
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return;
        }

        if (part.getContentStream().getLength() == 2 && part.getContentStream().readByte() == 13 && part.getContentStream().readByte() == 10) {
            return;
        }

        part.rewind();
        // The content is tried as a list of MIME parts. If any are found, a fixed header is set
        // and the parts are dispatched as a new multipart built on the part's own headers.
        List parts = MessageParser.readParts(part.getContentStream(), null);


        if (parts != null && parts.size() > 0) {
            part.getHeaders().set_Item(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
            dispatchEntity(new BoundaryGenerator(part.getHeaders(), parts));
        } else {
            part.rewind();

            // Unless TNEF is preserved, a TNEF part is unpacked into this message and an empty
            // TNEF document is dropped; every other part becomes an attachment.
            if (TnefDocument2.isTnefAttachment(part) && !getPreserveTnef()) {
                BinaryReader r = new BinaryReader(part.getContentStream());
                try {
                    byte[] bytes = new byte[(int) r.getBaseStream().getLength()];
                    r.read(bytes, 0, bytes.length);

                    TnefDocument2 deliveryState = new TnefDocument2(new MemoryStream(bytes));
                    if (deliveryState.isEmpty()) {
                        return;
                    }
                    loadFromTnef(deliveryState);
                    // The document is stored only after loadFromTnef has succeeded.
                    this.deliveryState = deliveryState;
                } finally {
                    if (r != null)
                        r.dispose();
                }

                return;
            }

            addAttachment3(part, true);
        }
    }

    // Records the entity's boundary once.
    private void addBoundary(UriParser entity) {
        // Only non-empty boundaries are kept, in the order they are first seen.
        if (entity.getContentType() != null && !StringHelper.isNullOrEmpty(entity.getContentType().getBoundary()) && !this.boundaries.containsItem(entity.getContentType().getBoundary())) {
            this.boundaries.addItem(entity.getContentType().getBoundary());
        }
    }

    private void processPartList(List<UriParser> parts) {
        // The first part must be a multipart with children, otherwise nothing is done, not even
        // for the later siblings. Its children are processed first, then parts 1 onward, all
        // through processNestedPart.
        if (parts == null || parts.size() == 0) {
            return;
        }

        UriParser part = parts.get_Item(0);
        if (part == null || TypeCast.as(part, BoundaryGenerator.class) == null) {
            return;
        }

        addBoundary(TypeCast.as(part, BoundaryGenerator.class));
        List childrens = ((BoundaryGenerator) part).getParts();
        if (childrens == null || childrens.size() < 1) {
            return;
        }

        for (Object iChild : childrens) {
            processNestedPart((UriParser) iChild);
        }

        for (int index = 1; index < parts.size(); index++) {
            processNestedPart(parts.get_Item(index));
        }
    }

    private void processNestedPart(UriParser part) {
        // A missing content type gets a fixed default first. Position 18 goes to processHtmlPart
        // and 19 to processPlainPart, multiparts are walked recursively, and any other leaf
        // becomes a non-inline attachment.
        ContentType cType = part.getContentType();
        if (cType == null) {
            cType = new ContentType(ByteStrings.decode(new byte[] {}));
            part.setContentType(cType);
        }

        ContentType type = cType;
        String contentTypeValue = StringHelper.normalize(type.getMediaType());
        switch (mediaTypeIndex.getIndex(contentTypeValue)) {
            case 18:
                processHtmlPart(TypeCast.as(part, AttachmentSource.class), false, null);
                break;

            case 19:
                processPlainPart(TypeCast.as(part, AttachmentSource.class), false, null);
                break;

            default:

                if (TypeCast.is(part, BoundaryGenerator.class)) {
                    for (Object iChild : ((BoundaryGenerator) part).getParts()) {
                        processNestedPart((UriParser) iChild);
                    }
                } else {
                    addAttachment3(TypeCast.as(part, AttachmentSource.class), false);
                }

                break;
        }
    }

    private void processMultipartBody(UriParser entity, boolean isView) {
        // The first part is handled by its own type, and the rest in a second loop.
        if (entity == null || TypeCast.as(entity, BoundaryGenerator.class) == null) {
            return;
        }

        addBoundary(TypeCast.as(entity, BoundaryGenerator.class));

        List parts = ((BoundaryGenerator) entity).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        // Special case: exactly two parts, where the first has no content type and the second has
        // a fixed one. The first then gets a fixed type and transfer encoding 3 and is read as a
        // body.
        if (parts.size() == 2 && ((UriParser) parts.get_Item(0)).getContentType() == null && ((UriParser) parts.get_Item(1)).getContentType() != null &&
                ByteStrings.decode(new byte[] {}).equals(((UriParser) parts.get_Item(1)).getContentType().getMediaType())) {
            ((UriParser) parts.get_Item(0)).setContentType(new ContentType(ByteStrings.decode(new byte[] {})));
            AttachmentSource firstPart = TypeCast.as(parts.get_Item(0), AttachmentSource.class);
            if (firstPart != null) {
                firstPart.setTransferEncoding(3);
            }

            processHtmlPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
        } else {
            ContentType cType = ((UriParser) parts.get_Item(0)).getContentType();
            if (cType == null) {
                cType = new ContentType(ByteStrings.decode(new byte[] {}));
                ((UriParser) parts.get_Item(0)).setContentType(cType);
            }

            ContentType type = cType;
            String contentTypeValue = StringHelper.normalize(type.getMediaType());
            switch (mediaTypeIndex.getIndex(contentTypeValue)) {
                case 8:
                case 15:
                    // Positions 8 and 15 recurse with isView false, so a leaf reached through them
                    // is attached non-inline.
                    processMultipartBody((UriParser) parts.get_Item(0), false);
                    break;

                case 14:
                    processParts((UriParser) parts.get_Item(0));
                    break;

                case 18:
                    processHtmlPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
                    break;

                case 19:
                    processPlainPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
                    break;

                // Position 23 hands the whole list to processPartList and returns, skipping the
                // sibling loop.
                case 23:
                    processPartList(parts);
                    return;
                case 24:
                    // Position 24: the first part's children become attachments, except those of
                    // one fixed media type.
                    List grandChildren = ((BoundaryGenerator) parts.get_Item(0)).getParts();
                    if (grandChildren == null || grandChildren.size() < 1) {
                        break;
                    }

                    for (Object iPart : grandChildren) {
                        AttachmentSource part = (AttachmentSource) iPart;
                        if (ByteStrings.decode(new byte[] {}).equals(part.getContentType().getMediaType())) {
                            continue;
                        }

                        addAttachment3(part, false);
                    }

                    break;

                case 16:
                    processParts((UriParser) parts.get_Item(0));
                    break;

                default:

                    if (StringHelper.contains(contentTypeValue, ByteStrings.decode(new byte[] {}))) {
                        processHtmlPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
                        break;
                    }

                    // An unrecognised first part is attached inline only when the call came from
                    // the top, with isView true.
                    addAttachment3(TypeCast.as(parts.get_Item(0), AttachmentSource.class), isView);
                    break;
            }
        }

        // Parts from index 1 are handled whatever happened to the first part, except after
        // position 23.
        for (int index = 1; index < parts.size(); index++) {
            ContentType cType = ((UriParser) parts.get_Item(index)).getContentType();
            if (cType == null) {
                cType = new ContentType(ByteStrings.decode(new byte[] {}));
                ((UriParser) parts.get_Item(index)).setContentType(cType);
            }

            ContentType type = cType;
            String contentTypeValue = StringHelper.normalize(type.getMediaType());
            switch (mediaTypeIndex.getIndex(contentTypeValue)) {
                case 14:
                    processParts((BoundaryGenerator) parts.get_Item(index));
                    break;

                case 15:
                    processMultipartBody((UriParser) parts.get_Item(index), false);
                    break;

                case 18:

                    // A sibling at position 18 is read as a body only when it lacks a fixed header
                    // value and has no name; otherwise it is attached as it is.
                    if ((!((UriParser) parts.get_Item(index)).getHeaders().contains(ByteStrings.decode(new byte[] {})) ||
                            !ByteStrings.decode(new byte[] {}).equals(((UriParser) parts.get_Item(index)).getHeaders().get_Item(ByteStrings.decode(new byte[] {})))) &&
                                    StringHelper.isNullOrEmpty(((UriParser) parts.get_Item(index)).getContentType().getName())) {
                        processHtmlPart(TypeCast.as(parts.get_Item(index), AttachmentSource.class), false, null);
                    } else {
                        this.getAttachments().addItem(new Attachment(TypeCast.as(parts.get_Item(index), AttachmentSource.class)));
                    }

                    break;

                case 19:
                    processPlainPart(TypeCast.as(parts.get_Item(index), AttachmentSource.class), false, null);
                    break;

                case 16:
                    processParts((UriParser) parts.get_Item(index));
                    break;

                default:
                    AttachmentSource source = TypeCast.as(parts.get_Item(index), AttachmentSource.class);

                    if (source != null) {
                        boolean resource = isInlineResource(source);

                        // The condition holds exactly when resource is false. Every part that
                        // isInlineResource accepts becomes a linked resource, and every other part
                        // becomes an attachment.
                        if (!resource && (source.getContentId() == null || source.getContentDisposition() == null || !source.getContentDisposition().getInline() || !resource)) {
                            addAttachment3(TypeCast.as(parts.get_Item(index), AttachmentSource.class), false);
                            break;
                        }

                        getLinkedResources().addItem(new LinkedResource(source));
                    }

                    break;

                case 20:
                case 24:

                    // Positions 20 and 24 take the sibling's children, or the sibling alone when
                    // it is not a multipart. Under a fixed header value, parts of one media type
                    // get a fixed disposition; parts of a fixed media type are skipped, and the
                    // rest become attachments.
                    List childrens;
                    if (TypeCast.is(parts.get_Item(index), BoundaryGenerator.class)) {
                        childrens = ((BoundaryGenerator) parts.get_Item(index)).getParts();
                    } else {
                        childrens = new List<AttachmentSource>();
                        childrens.addItem(parts.get_Item(index));
                    }

                    if (childrens == null || childrens.size() < 1) {
                        break;
                    }

                    for (Object iPart : childrens) {
                        AttachmentSource part = (AttachmentSource) iPart;

                        if (((UriParser) parts.get_Item(index)).getHeaders().contains(ByteStrings.decode(new byte[] {})) &&
                                ByteStrings.decode(new byte[] {}).equals(((UriParser) parts.get_Item(index)).getHeaders().get(ByteStrings.decode(new byte[] {}))) &&
                                ByteStrings.decode(new byte[] {}).equals(part.getContentType().getMediaType())) {
                            part.setContentDisposition(new ContentDisposition(ByteStrings.decode(new byte[] {})));
                        }

                        if (ByteStrings.decode(new byte[] {}).equals(part.getContentType().getMediaType())) {
                            continue;
                        }

                        addAttachment3(part, false);
                    }

                    break;
            }
        }
    }

    private void processViewResources(UriParser entity, AlternateView view) {
        // Walks a view's multipart. Bodies are read into the given view, and a part with one type
        // prefix and one name suffix is attached. Any other part becomes a linked resource: of the
        // view once the view has content, otherwise of the message.
        if (entity == null || TypeCast.as(entity, BoundaryGenerator.class) == null) {
            return;
        }

        addBoundary(TypeCast.as(entity, BoundaryGenerator.class));
        List parts = ((BoundaryGenerator) entity).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (Object iPart : parts) {
            AttachmentSource part = (AttachmentSource) iPart;
            ContentType cType = part.getContentType();
            if (cType == null) {
                cType = new ContentType(ByteStrings.decode(new byte[] {}));
                part.setContentType(cType);
            }

            ContentType type = cType;
            String contentTypeValue = StringHelper.normalize(type.getMediaType());
            switch (mediaTypeIndex.getIndex(contentTypeValue)) {
                case 14:
                    processParts(part);
                    break;

                case 15:
                    processMultipartBody(part, false);
                    break;

                case 18:
                    processHtmlPart(part, false, view);
                    break;

                case 19:
                    processPlainPart(part, false, view);
                    break;

                default:

                    if (StringHelper.matchesPrefix(type.getMediaType(), ByteStrings.decode(new byte[] {}), (short) 5)
                            && StringHelper.matchesSuffix(type.getName(), ByteStrings.decode(new byte[] {}), (short) 5)) {
                        addAttachment3(part, false);
                        break;
                    }

                    if (view.getStream() != null && view.getStream().getLength() > 0) {
                        view.getLinkedResources().addItem(new LinkedResource(part));
                    } else {
                        getLinkedResources().addItem(new LinkedResource(part));
                    }

                    break;
            }
        }
    }

    // Removes the first alternate view whose media type matches.
    private void removeEmptyAlternateView() {
        AlternateView removeView = null;

        for (AlternateView view : this.getAlternateViews()) {
            if (view != null && StringHelper.compareIgnoreCase(view.getContentType().getMediaType(), ByteStrings.decode(new byte[]{}), (short) 5) == 0) {
                removeView = view;
                break;
            }
        }

        if (removeView != null) {
            this.getAlternateViews().removeItem(removeView);
        }
    }

    private void processParts(UriParser part) {
        // Walks the children of a multipart. Positions 14 and 16 are walked recursively, 15 goes
        // to processMultipartBody and 19 to processPlainPart.
        if (part == null || !(BoundaryGenerator.class.isInstance(part))) {
            return;
        }
        addBoundary((part instanceof BoundaryGenerator) ? part : null);
        List bodyParts = ((BoundaryGenerator) part).getParts();
        if (bodyParts == null || bodyParts.size() < 1) {
            return;
        }
        Iterator iterator = bodyParts.iterator();
        while (iterator.hasNext()) {
            AttachmentSource bodyPart = (AttachmentSource) (UriParser) iterator.next();
            ContentType bodyPartContentType = bodyPart.getContentType();
            if (bodyPartContentType == null) {
                bodyPartContentType = new ContentType(zblb.a(new byte[]{}));
                bodyPart.setContentType(bodyPartContentType);
            }

            // The disposition is read as a parsed value; anything other than a ContentDisposition
            // counts as absent.
            Object dispositionValue = bodyPart.getHeaders().getParsedValue(zblb.a(new byte[]{}));
            ContentDisposition contentDisposition = (dispositionValue instanceof ContentDisposition) ? (ContentDisposition) dispositionValue : null;
            String mediaType = StringHelper.toLowerInvariant(bodyPartContentType.getMediaType());
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 14:
                    processParts((UriParser) bodyPart);
                    break;
                case 15:
                    processMultipartBody((UriParser) bodyPart, false);
                    break;
                case 16:
                    processParts(bodyPart);
                    break;
                case 18:
                    // Position 18 is attached when its disposition file name equals a fixed value
                    // or its type name ends with a fixed suffix, and read as a body otherwise.
                    if (contentDisposition != null && contentDisposition.getFileName() != null && StringHelper.areEqual(contentDisposition.getFileName(), zblb.a(new byte[]{}))) {
                        addAttachment3(bodyPart, false);
                    } else if (!StringHelper.isNullOrEmpty(bodyPartContentType.getName()) && StringHelper.endsWith(bodyPartContentType.getName(), zblb.a(new byte[]{}))) {
                        addAttachment3(bodyPart, false);
                    } else {
                        processHtmlPart(bodyPart, false, null);
                    }
                    break;
                case 19:
                    processPlainPart(bodyPart, false, null);
                    break;
                default:
                    // A part accepted by isInlineResource becomes a linked resource. The
                    // attachment tests are: two media-type prefixes without a disposition, one
                    // exact media type, a file-name prefix, or one disposition type. A part that
                    // matches none of them also becomes a linked resource.
                    if (isInlineResource(bodyPart)) {
                        getLinkedResources().addItem(new LinkedResource(bodyPart));
                    } else if ((contentDisposition == null && StringHelper.startsWith(mediaType, zblb.a(new byte[]{}))) || (contentDisposition == null && StringHelper.startsWith(mediaType, zblb.a(new byte[]{}))) || StringHelper.areEqual(mediaType, zblb.a(new byte[]{})) || (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName()) && StringHelper.startsWithUsing(contentDisposition.getFileName(), zblb.a(new byte[]{}), (short) 5)) || (contentDisposition != null && StringHelper.equalsUsing(contentDisposition.getDispositionType(), zblb.a(new byte[]{}), (short) 5))) {
                        addAttachment3(bodyPart, false);
                    } else {
                        getLinkedResources().addItem(new LinkedResource(bodyPart));
                    }
                    break;
            }
        }
    }

    private boolean isInlineResource(AttachmentSource bodyPart) {
        // Returns false without HTML, without a content type, or for one fixed media type.
        if (StringHelper.isNullOrEmpty(this.htmlBody) || bodyPart.getContentType() == null || bodyPart.getContentType().getMediaType().equals(zblb.a(new byte[]{}))) {
            return false;
        }
        if (StringHelper.isNullOrEmpty(bodyPart.getContentId())) {
            // Without a content id, a content location is matched against each regex hit in the
            // HTML, each cut as in resolveInlineResources: five characters off the front and one
            // off the end. Without a location the answer is false.
            if (!StringHelper.isNullOrEmpty(bodyPart.getContentLocation())) {
                for (Match foundMatch : Regex.matches(this.htmlBody, zblb.a(new byte[]{}), 0)) {
                    if (!StringHelper.isNullOrEmpty(foundMatch.getValue())) {
                        String value = StringHelper.trim(StringHelper.substring(foundMatch.getValue(), 5, foundMatch.getValue().length() - 6), new char[] {});
                        if (StringHelper.indexOf(bodyPart.getContentLocation(), value, (short) 4) != -1) {
                            return true;
                        }

                    }

                }

            }

        } else {
            // With a content id, the trimmed id is formatted into a reference and the HTML is
            // searched for it as plain text.
            return StringHelper.contains(this.htmlBody, StringHelper.format(zblb.a(new byte[]{}), new Object[] { StringHelper.trimEnd(StringHelper.trim(bodyPart.getContentId(), new char[] {}), new char[] {}) }));
        }

        return false;
    }

    private void addAttachment3(AttachmentSource bodyPart, boolean isInline) {
        if (bodyPart == null) {
            return;
        }
        addBoundary((UriParser) bodyPart);
        Attachment attachment = null;
        // When isInline is set, a separate attachment is built from the part's stream with copies
        // of its type and disposition; the name then comes from the disposition and the content-id
        // header (code 7) is copied. Otherwise the part itself is wrapped.
        if (isInline) {
            attachment = new Attachment(bodyPart.getContentStream(), bodyPart.getContentType().copy());
            if (bodyPart.getContentDisposition() != null) {
                attachment.getContentDisposition().copyFrom(bodyPart.getContentDisposition().copy());
            }

        } else {
            attachment = new Attachment(bodyPart);
        }

        if (isInline) {
            String contentIdValue = bodyPart.getHeaders().get_Item(HeaderNames.getNameByCode(7));
            if (StringHelper.isNullOrEmpty(attachment.getName())) {
                ContentDisposition contentDisposition = bodyPart.getContentDisposition();
                if (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName())) {
                    attachment.setName(contentDisposition.getFileName());
                }

            }

            if (!StringHelper.isNullOrEmpty(contentIdValue)) {
                attachment.getMimePart().getHeaders().set_Item(HeaderNames.getNameByCode(7), contentIdValue);
            }

        }

        // Parts that are unnamed and not inline attachments get a name. A part of one media type
        // is read as a message and takes its subject; other parts take the decoded disposition
        // file name or a built one.
        if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineAttachment(bodyPart)) {
            if (bodyPart.getContentType() != null && zblb.a(new byte[]{}).equals(bodyPart.getContentType().getMediaType())) {
                if (bodyPart.getContentStream() != null && bodyPart.getContentStream().getLength() > 0) {
                    // The position is reset before and after reading the headers, so the
                    // attachment content still starts at the beginning.
                    bodyPart.resetContentPosition();
                    EncodedText name = null;
                    try {
                        HeaderCollection h = new MessageParser(bodyPart.getContentStream()).readHeaders();
                        bodyPart.resetContentPosition();
                        Object headerValue = h.getParsedValue(HeaderNames.getNameByCode(30));
                        name = (headerValue instanceof EncodedText) ? (EncodedText) headerValue : null;
                    } catch (RuntimeException exception) {
                        // unreadable headers of the embedded message leave the name unset
                    }

                    if (name != null && !StringHelper.isNullOrEmpty(name.getText())) {
                        // CR and LF characters are removed from the subject before it becomes the
                        // raw name.
                        attachment.setRawName(StringHelper.replace(StringHelper.replace(name.getText(), "\r", StringHelper.Empty), "\n", StringHelper.Empty));
                    }

                }

            } else {
                String name = decodeFileName(bodyPart.getContentDisposition());
                // The fallback name is built for one past the current count, so with three
                // attachments already present it is built for 4.
                attachment.setName(!StringHelper.isNullOrEmpty(name) ? name : (bodyPart != null && bodyPart.getContentType() != null ? attachment.buildFileName(getAttachments().size() + 1) : null));
            }
        }

        // TNEF parts are unpacked unless preserved. When unpacking throws an exception that
        // handleIgnored accepts, the part is kept as a plain attachment; any other exception is
        // rethrown.
        if (TnefDocument2.isTnefAttachment(bodyPart) && !this.getPreserveTnef() && bodyPart.getContentStream() != null && bodyPart.getContentStream().getLength() > 0) {
            try {
                TnefDocument2 tnefDocument = new TnefDocument2(attachment);
                loadFromTnef(tnefDocument);
                deliveryState = tnefDocument;
            } catch (AsposeException exception) {
                if (exception.handleIgnored(zblb.a(new byte[]{}), zblb.a(new byte[]{}))) {
                    getAttachments().addItem(attachment);
                } else {
                    throw exception;
                }
            }

        } else {
            getAttachments().addItem(attachment);
        }

    }

    private boolean isInlineAttachment(AttachmentSource bodyPart) {
        // An inline disposition alone is not enough; a content id is also required.
        ContentDisposition bodyPartDisposition = bodyPart.getContentDisposition();
        if (bodyPartDisposition != null && StringHelper.areEqual(DispositionTypeNames.INLINE, bodyPartDisposition.getDispositionType())) {
            return !StringHelper.isNullOrEmpty(bodyPart.getContentId());
        }

        return false;
    }

    private String decodeFileName(ContentDisposition bodyPartDisposition) {
        String fileName = null;
        if (bodyPartDisposition != null && bodyPartDisposition.getParameters().containsKey(zblb.a(new byte[]{}))) {
            String[] encodedFileNames = StringHelper.split(bodyPartDisposition.getParameters().get_Item(zblb.a(new byte[]{})), '\'');
            TextEncoding nameEncoding;
            try {
                nameEncoding = EncodingHelper.getEncodingByName(encodedFileNames[0]);
            } catch (RuntimeException exc) {
                nameEncoding = getDefaultEncoding();
            }

            fileName = ExchangeValueReader.decode(encodedFileNames[encodedFileNames.length - 1], nameEncoding);
        }

        return fileName;
    }

    private void loadFromTnef(TnefDocument2 tnef) {
        if (tnef == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        String pmClass = tnef.getMessageClass();
        MapiMessage mapiMessage = tnef.getMapiMessage();
        if (!zblb.a(new byte[]{}).equals(pmClass) && !zblb.a(new byte[]{}).equals(pmClass)) {
            if (zblb.a(new byte[]{}).equals(pmClass)) {
                MailMessage mailMessage = MapiAnalyzers.getInstance().getProvider(mapiMessage.getMessageClass()).convertMessage(mapiMessage);
                HeaderCollection headers = getHeaders();
                MemoryStream emlStream = new MemoryStream();
                try {
                    mailMessage.saveAsEml(emlStream);
                    importStream(emlStream);
                } finally {
                    if (emlStream != null) {
                        emlStream.dispose();
                    }

                }

                Object contentTypeValue = this.headerSet.getHeaders().getParsedValue(HeaderNames.getNameByCode(8));
                ContentType ct = (contentTypeValue instanceof ContentType) ? (ContentType) contentTypeValue : null;
                headers.setParsedValue(HeaderNames.getNameByCode(8), ct);
                this.headerSet.setHeaders(headers);
            } else {
                byte[] rtfBuffer = tnef.getRtfBody();
                tnef.populateAttachments(getAttachments(), this.hasInlineResources);
                if (rtfBuffer != null) {
                    if (mapiMessage.getBodyType() == 2) {
                        AlternateView rtfView = new AlternateView(new MemoryStream(rtfBuffer), zblb.a(new byte[]{}));
                        getAlternateViews().addItem(rtfView);
                    }

                }

                List<LinkedResource> htmlViewLinkedResources = null;
                int[] oaCodepages = new int[] { 0 };
                byte[] htmlBuffer = tnef.getBodyData(oaCodepages);
                int oaCodepage = oaCodepages[0];
                TextEncoding htmlEnc = TextEncoding.getDefault();
                if (oaCodepage != 0) {
                    try {
                        htmlEnc = EncodingHelper.getEncodingByCodePage(oaCodepage);
                    } catch (RuntimeException exception) {
                        htmlEnc = TextEncoding.getDefault();
                    }

                }

                if (htmlBuffer == null && rtfBuffer != null) {
                    htmlBuffer = htmlEnc.getBytes(TextCodec.decompressStream(new MemoryStream(rtfBuffer), htmlEnc));
                }

                if (htmlBuffer != null) {
                    htmlBody = htmlEnc.getString(htmlBuffer);
                    if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        htmlViewLinkedResources = new List<LinkedResource>();
                        if (getAttachments().size() > 0) {
                            Attachment[] tempAtts = new Attachment[getAttachments().size()];
                            this.getAttachments().copyToTArray(tempAtts, 0);
                            for (Attachment attachment : tempAtts) {
                                boolean isFound = false;
                                String contentLocation = StringHelper.format(zblb.a(new byte[]{}), new Object[] { attachment.getName() });
                                if (htmlBody.contains(StringHelper.format(zblb.a(new byte[]{}), new Object[] { attachment.getContentId() }))) {
                                    isFound = true;
                                } else if (StringHelper.contains(htmlBody, contentLocation)) {
                                    isFound = true;
                                    htmlBody = htmlBody.replace(contentLocation, StringHelper.format(zblb.a(new byte[]{}), new Object[] { attachment.getContentId() }));
                                }

                                if (isFound) {
                                    LinkedResource image = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getMimePart().getContentStream()).toArray()));
                                    image.setContentId(attachment.getContentId());
                                    image.setContentType(attachment.getContentType());
                                    image.setStream(attachment.getContentData());
                                    htmlViewLinkedResources.addItem(image);
                                    getAttachments().removeItem(attachment);
                                }

                                if (StringHelper.contains(htmlBody, zblb.a(new byte[]{}))) {
                                    htmlBody = ImageContentHelper.replaceFirst(htmlBody, zblb.a(new byte[]{}), zblb.a(new byte[]{}) + attachment.getContentId());
                                    byte[] imageBody = ((MemoryStream) attachment.getMimePart().getContentStream()).toArray();
                                    if (ImageContentHelper.getImageFormat(imageBody) != -1) {
                                        LinkedResource image = new LinkedResource(new MemoryStream(imageBody));
                                        image.setContentId(attachment.getContentId());
                                        image.setContentType(attachment.getContentType());
                                        image.setStream(attachment.getContentData());
                                        htmlViewLinkedResources.addItem(image);
                                        getAttachments().removeItem(attachment);
                                    }

                                }

                            }

                        }

                        ContentType htmlViewContentType = new ContentType(StringHelper.format(zblb.a(new byte[]{}), new Object[] { EncodingHelper.getHeaderName(htmlEnc) }));
                        AlternateView htmlView = AlternateView.createAlternateViewFromString(htmlBody, htmlViewContentType);
                        for (LinkedResource linkedResource : htmlViewLinkedResources) {
                            htmlView.getLinkedResources().addItem(linkedResource);
                        }

                        getAlternateViews().addItem(htmlView);
                    }

                }

            }
        } else {
            MailMessage mailMessage = MapiAnalyzers.getInstance().getProvider(mapiMessage.getMessageClass()).convertMessage(mapiMessage);
            HeaderCollection headers = getHeaders();
            MemoryStream emlStream = new MemoryStream();
            try {
                mailMessage.saveAsEml(emlStream);
                importStream(emlStream);
            } finally {
                if (emlStream != null) {
                    emlStream.dispose();
                }

            }

            this.headerSet.setHeaders(headers);
            getAttachments().clear();
            tnef.populateAttachments(getAttachments(), false);
        }

    }

    private String replaceContentIdRefs(String htmlBody, LinkedResource image, String oldCid) {
        if (image.getInternalLink() != null) {
            if (image.getInternalLink().isAbsoluteUri()) {
                if (StringHelper.startsWith(image.getInternalLink().getOriginalString(), zblb.a(new byte[]{})) && !StringHelper.isNullOrEmpty(htmlBody)) {
                    htmlBody = StringHelper.replace(htmlBody, oldCid, StringHelper.concat(new String[] { zblb.a(new byte[]{}), image.getContentId() }));
                }

            } else if (!StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.contains(htmlBody, StringHelper.concat(new String[] { zblb.a(new byte[]{}), oldCid }))) {
                image.setContentId(oldCid);
                htmlBody = StringHelper.replace(htmlBody, oldCid, StringHelper.concat(new String[] { zblb.a(new byte[]{}), image.getContentId() }));
            }

        }

        return htmlBody;
    }

    private void addBoundaryToList(AttachmentSource p, List<String> boundariesList) {
        if (p != null && p.getContentType() != null && p.getContentType().getBoundary() != null) {
            if (!boundariesList.containsItem(p.getContentType().getBoundary()))
                boundariesList.insertItem(0, p.getContentType().getBoundary());
        }

    }

    private boolean hasMediaTypeContaining(String mediaTypeName) {
        ContentType contentType = (ContentType) headerSet.getHeaders().getParsedValue(zblb.a(new byte[]{}));
        return contentType != null && contentType.getMediaType() != null && StringHelper.indexOf(contentType.getMediaType(), mediaTypeName, (short) 5) >= 0;
    }

    private String getContentTypeBoundary() {
        String boundary = null;
        ContentType contentType = (ContentType) headerSet.getHeaders().getParsedValue(zblb.a(new byte[]{}));
        if (contentType != null && contentType.getParameters().containsKey(zblb.a(new byte[]{}))) {
            boundary = contentType.getParameters().get_Item(zblb.a(new byte[]{}));
        }

        return boundary;
    }

    boolean textBodySet;
    MailMessageHeaders mimeDocument;

    private MessageContext context;

    boolean keepAttachmentEncoding = false;

    // Builds the MIME part tree of the message from its bodies, views, resources and attachments.
    List<String> prepareMimeStructure() {
        List list = new List<>();
        if (getAttachments().size() == 0 && getHeaders()
                .contains(EncodedStrings.decode(new byte[]{}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders()
                    .get_Item(EncodedStrings.decode(new byte[]{})));
            if (EncodedStrings.decode(new byte[]{}).equals(disposition.getDispositionType())) {
                getHeaders()
                        .remove(EncodedStrings.decode(new byte[]{}));
                getHeaders().remove(EncodedStrings.decode(new byte[]{}));
            }
        }
        if (mainView != null) {
            mainView.dispose();
            mainView = null;
        }
        ContentType type = (ContentType) headerSet.getHeaderCollection()
                .getParsedValue(EncodedStrings.decode(new byte[]{}));
        BoundaryGenerator.setBoundaryGenerator(new com.aspose.email.internal.d.ListHolder<String>(this.boundaries));
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (textBody != null && !isBodyHtml()) {
                mainView = AlternateView.createFromContent(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                mainView = AlternateView.createFromContent(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            }
            if (linkedResources.size() > 0) {
                if (mainView == null) {
                    BoundaryGenerator multipart = new BoundaryGenerator(0);
                    addBoundaryToList(multipart, list);
                    for (LinkedResource resource : linkedResources) {
                        if (resource != null) {
                            resource.prepare();
                            multipart.getParts().addItem(resource.getMimePart());
                        }
                    }
                    headerSet.setRootPart(multipart);
                } else {
                    BoundaryGenerator multipart = new BoundaryGenerator(3);
                    addBoundaryToList(multipart, list);
                    multipart.getParts().addItem(mainView.getMimePart());
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        multipart.getParts().addItem(resource.getMimePart());
                    }
                    headerSet.setRootPart(multipart);
                }
            } else if (mainView != null) {
                headerSet.setRootPart(mainView.getMimePart());
            } else if (type == null) {
                headerSet.getHeaderCollection().setValue(HeaderNames.getName(8),
                        new ContentType(EncodedStrings.decode(new byte[]{})));
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
            String s = headerSet.getHeaderCollection()
                    .get_Item(EncodedStrings.decode(new byte[]{}));
            if (type != null && s != null && (StringHelper.indexOf(type.getMediaType(),
                    EncodedStrings.decode(new byte[]{}), (short) 4) != -1 || StringHelper.indexOf(type.getMediaType(),
                    EncodedStrings.decode(new byte[]{}), (short) 4) != -1)
                    && StringHelper.indexOf(s, EncodedStrings.decode(new byte[]{}), (short) 4) != -1) {
                for (Attachment attachment : getAttachments()) {
                    if (attachment != null && (EncodedStrings.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()) || EncodedStrings.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()))) {
                        attachment.prepare();
                        headerSet.setRootPart(attachment.getMimePart());
                        return list;
                    }
                }
            }
            BoundaryGenerator mixedPart = new BoundaryGenerator(0);
            addBoundaryToList(mixedPart, list);
            if (textBody != null && !isBodyHtml()) {
                mainView = AlternateView.createFromContent(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                mainView = AlternateView.createFromContent(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                mainView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);
            }
            if (linkedResources.size() > 0) {
                BoundaryGenerator relatedPart = new BoundaryGenerator(3);
                relatedPart.getParts().addItem(mainView.getMimePart());
                addBoundaryToList(relatedPart, list);
                for (LinkedResource resource : linkedResources) {
                    resource.prepare();
                    relatedPart.getParts().addItem(resource.getMimePart());
                }
                mixedPart.getParts().addItem(relatedPart);
            } else {
                mixedPart.getParts().addItem(mainView.getMimePart());
            }
            for (Attachment attachment : getAttachments()) {
                if (attachment != null) {
                    attachment.prepare();
                    mixedPart.getParts().addItem(attachment.getMimePart());
                }
            }
            headerSet.setRootPart(mixedPart);
        } else if (type != null && StringHelper.indexOf(type.getMediaType(),
                EncodedStrings.decode(new byte[]{}), (short) 4) == 0
                || getAlternateViews().size() != 1 || getAlternateViews().get_Item(0).getLinkedResources().size() != 0
                || getAttachments().size() != 0 || getLinkedResources().size() != 0 || !hasAlternateView(MediaTypeNames.Text.PLAIN)
                && !hasAlternateView(MediaTypeNames.Text.HTML) && !StringHelper.sameText(getAlternateViews().get_Item(0).getContentType()
                .getMediaType(), EncodedStrings.decode(new byte[]{}))) {
            BoundaryGenerator outerPart = null;
            Object o = null;
            BoundaryGenerator bodyPart;
            if (hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))
                    && !EncodedStrings.decode(new byte[]{}).equals(getContentTypeBoundary())) {
                removeMatchingAlternateView();
                bodyPart = new BoundaryGenerator(3);
            } else if (getAttachments().size() == 0 && getLinkedResources().size() == 0
                    && !hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))
                    || this.boundaries.size() == 1 && (getAlternateViews().size() == 0 || getAlternateViews().size() == 1)) {
                bodyPart = new BoundaryGenerator(1, true);
            } else {
                bodyPart = new BoundaryGenerator(1);
            }
            addBoundaryToList(bodyPart, list);
            for (AlternateView view : getAlternateViews()) {
                if (view == null) {
                    continue;
                }
                view.prepare();
                if (view.getLinkedResources().size() > 0) {
                    BoundaryGenerator viewPart = new BoundaryGenerator(3);
                    addBoundaryToList(viewPart, list);
                    // The two multiparts swap their boundaries.
                    String boundary = bodyPart.getContentType().getBoundary();
                    bodyPart.getContentType().setBoundary(viewPart.getContentType().getBoundary());
                    viewPart.getContentType().setBoundary(boundary);
                    viewPart.setStartContentId(view.getMimePart().getContentId());
                    viewPart.getParts().addItem(view.getMimePart());
                    for (LinkedResource resource : view.getLinkedResources()) {
                        resource.prepare();
                        viewPart.getParts().addItem(resource.getMimePart());
                    }
                    bodyPart.getParts().addItem(viewPart);
                    continue;
                }
                bodyPart.getParts().addItem(view.getMimePart());
            }
            if (linkedResources.size() > 0) {
                if (StringHelper.indexOf(bodyPart.getContentType().getMediaType(),
                        EncodedStrings.decode(new byte[]{}),
                        (short) 5) >= 0) {
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        bodyPart.getParts().addItem(resource.getMimePart());
                    }
                } else {
                    BoundaryGenerator relatedPart = new BoundaryGenerator(3);
                    addBoundaryToList(relatedPart, list);
                    if (bodyPart.getParts().size() == 1) {
                        relatedPart.getParts().addItem(bodyPart.getParts().get_Item(0));
                    } else {
                        relatedPart.getParts().addItem(bodyPart);
                    }
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        relatedPart.getParts().addItem(resource.getMimePart());
                    }
                    bodyPart = relatedPart;
                }
            }
            if (getAttachments().size() <= 0
                    && !hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))) {
                if (bodyPart.getParts().size() == 1 && StringHelper.isNullOrEmpty(textBody)) {
                    if (textBodySet && !StringHelper.areEqual(textBody, StringHelper.EMPTY)) {
                        headerSet.setRootPart(bodyPart);
                    } else if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        headerSet.setRootPart(bodyPart);
                    } else {
                        headerSet.setRootPart((AttachmentSource) bodyPart.getParts().get_Item(0));
                    }
                } else {
                    headerSet.setRootPart(bodyPart);
                }
            } else {
                AttachmentSource deferredPart = null;
                if (hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))
                        && hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))) {
                    outerPart = new BoundaryGenerator(4);
                    String boundary = outerPart.getContentType().getBoundary();
                    outerPart.setContentType(new ContentType(EncodedStrings.decode(new byte[]{})));
                    outerPart.getContentType().setBoundary(boundary);
                } else if (type == null || StringHelper.indexOf(type.getMediaType(),
                        EncodedStrings.decode(new byte[]{}),
                        (short) 5) == -1 || type.getParameters().get_Item(EncodedStrings.decode(new byte[]{})) != null
                        && EncodedStrings.decode(new byte[]{})
                        .equals(type.getParameters().get_Item(EncodedStrings.decode(new byte[]{})))) {
                    outerPart = new BoundaryGenerator(0, false);
                    addBoundaryToList(outerPart, list);
                }
                BoundaryGenerator wrapperPart = null;
                if (hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))) {
                    wrapperPart = new BoundaryGenerator(0, false);
                    wrapperPart.applyContentType(null, type);
                    if (getAttachments().size() == 1) {
                        wrapperPart.getParts().addItem(bodyPart.getParts().size() == 1
                                ? (AttachmentSource) bodyPart.getParts().get_Item(0) : bodyPart);
                        if (StringHelper.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(),
                                EncodedStrings.decode(new byte[]{})) || StringHelper.areEqual(getAttachments()
                                .get_Item(0).getContentType().getMediaType(),
                                EncodedStrings.decode(new byte[]{}))) {
                            getAttachments().get_Item(0).prepare();
                            wrapperPart.getParts().addItem(getAttachments().get_Item(0).getMimePart());
                        }
                        headerSet.setRootPart(wrapperPart);
                        return list;
                    }
                }
                if (hasMediaTypeContaining(EncodedStrings.decode(new byte[]{}))
                        && outerPart == null) {
                    outerPart = bodyPart;
                } else {
                    outerPart.getParts().addItem(bodyPart.getParts().size() == 1
                            ? (AttachmentSource) bodyPart.getParts().get_Item(0) : bodyPart);
                }
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }
                    if (!StringHelper.areEqual(attachment.getContentType().getMediaType(),
                            EncodedStrings.decode(new byte[]{})) && !StringHelper.areEqual(attachment.getContentType()
                            .getMediaType(),
                            EncodedStrings.decode(new byte[]{}))) {
                        attachment.prepare();
                        if (EncodedStrings.decode(new byte[]{})
                                .equals(attachment.getMimePart().getContentType().getMediaType()) && !keepAttachmentEncoding) {
                            attachment.getMimePart().setTransferEncoding(3);
                        }
                        outerPart.getParts().addItem(attachment.getMimePart());
                        continue;
                    }
                    // Held back and added after all other attachments.
                    attachment.prepare();
                    deferredPart = attachment.getMimePart();
                }
                if (wrapperPart != null && deferredPart != null) {
                    wrapperPart.getParts().addItem(outerPart);
                    wrapperPart.getParts().addItem(deferredPart);
                    headerSet.setRootPart(wrapperPart);
                } else {
                    if (deferredPart != null) {
                        outerPart.getParts().addItem(deferredPart);
                    }
                    headerSet.setRootPart(outerPart);
                }
            }
        } else {
            // A single plain view: its part becomes the message root.
            headerSet.setRootPart(new AttachmentSource(headerSet.getHeaderCollection()));
            headerSet.getRootPart().setContentType(getAlternateViews().get_Item(0).getMimePart().getContentType());
            TypeCast.cast(headerSet.getRootPart(), AttachmentSource.class).setContentDisposition(getAlternateViews().get_Item(0).getMimePart().getContentDisposition());
            TypeCast.cast(headerSet.getRootPart(), AttachmentSource.class).setContentStream(getAlternateViews().get_Item(0).getMimePart().getContentStream());
            TypeCast.cast(headerSet.getRootPart(), AttachmentSource.class).setTransferEncoding(getAlternateViews().get_Item(0).getMimePart().getTransferEncoding());
        }
        return list;
    }

    private void removeMatchingAlternateView() {
        if (getBodyType() == 0) {
            return;
        }
        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType contentType = getAlternateViews().get_Item(i).getContentType();
            if (contentType != null && StringHelper.indexOf(contentType.getMediaType(),
                    EncodedStrings.decode(new byte[]{}), (short) 5) >= 0) {
                getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    final byte[] getMimeContent(Object[] os) {
        os[0] = prepareMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            MimeWriter writer = new MimeWriter(stream);
            headerSet.getRootPart().writeTo(writer, false, false, null, null);
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final byte[] getEncodedMimeContent(Object[] os) {
        os[0] = prepareMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            MimeStreamWriter writer = new MimeStreamWriter(stream);
            writer.setEncoding(getTextEncoding());
            headerSet.getRootPart().writeTo(writer, true, true, null, null);
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void replaceAlternateView(String s, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                if (alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }
                alternateViews.set_Item(i, view);
                return;
            }
        }
        alternateViews.addItem(view);
    }

    private boolean hasAlternateView(String s) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                return true;
            }
        }
        return false;
    }

    final void collectBodyParts(ImapMultipartBody multipart, ImapBodyPart[] bodyCandidate, ImapBodyPart[] alternateCandidate) {
        String mediaType = multipart.getContentType().getMediaType();
        switch (mediaTypeIndex.getCaseIndex(mediaType)) {
            case 14:
                collectAlternativeParts(multipart, bodyCandidate, alternateCandidate);
                break;
            case 16:
                collectRelatedParts(multipart, bodyCandidate, alternateCandidate);
                break;
            default:
                collectMixedParts(multipart, bodyCandidate, alternateCandidate);
                break;
        }
    }

    private void collectMixedParts(ImapMultipartBody multipart, ImapBodyPart[] bodyCandidate, ImapBodyPart[] alternateCandidate) {
        if (multipart.getChildren().size() < 1) {
            return;
        }
        String mediaType = multipart.getChildren().get_Item(0).getContentType().getMediaType();
        switch (mediaTypeIndex.getCaseIndex(mediaType)) {
            case 14:
                collectAlternativeParts((ImapMultipartBody) multipart.getChildren().get_Item(0), bodyCandidate, alternateCandidate);
                break;
            case 16:
                collectRelatedParts((ImapMultipartBody) multipart.getChildren().get_Item(0), bodyCandidate, alternateCandidate);
                break;
            case 19:
                if (alternateCandidate[0] == null && (multipart.getChildren().get_Item(0).getContentDisposition() == null
                        || !StringHelper.equalsWith(multipart.getChildren().get_Item(0)
                        .getContentDisposition().getDispositionType(), EncodedStrings.decode(new byte[]{}),
                        (short) 5))) {
                    alternateCandidate[0] = multipart.getChildren().get_Item(0);
                    break;
                }
                addAttachmentPart(multipart.getChildren().get_Item(0));
                break;
            default:
                if (StringHelper.startsWith(mediaType, EncodedStrings.decode(new byte[]{}), (short) 5)) {
                    if (bodyCandidate[0] == null && (multipart.getChildren().get_Item(0).getContentDisposition() == null
                            || !StringHelper.equalsWith(multipart.getChildren()
                            .get_Item(0).getContentDisposition().getDispositionType(),
                            EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        bodyCandidate[0] = multipart.getChildren().get_Item(0);
                        break;
                    }
                    addAttachmentPart(multipart.getChildren().get_Item(0));
                    break;
                }
                addAttachmentPart(multipart.getChildren().get_Item(0));
                break;
        }
        for (int i = 1; i < multipart.getChildren().size(); i++) {
            ImapMultipartBody nested = TypeCast.cast(multipart.getChildren().get_Item(i), ImapMultipartBody.class);
            if (nested != null) {
                Iterator iterator = nested.getChildren().iterator();
                while (iterator.hasNext()) {
                    addAttachmentPart((ImapBodyPart) iterator.next());
                }
            } else {
                addAttachmentPart(multipart.getChildren().get_Item(i));
            }
        }
    }

    // multipart/alternative: the first plain text and html parts are the bodies, nested multiparts
    // are looked into, the other parts are attachments
    private void collectAlternativeParts(ImapMultipartBody alternative, ImapBodyPart[] bodyCandidate, ImapBodyPart[] alternateCandidate) {
        for (ImapBodyPart part : alternative.getChildren()) {
            if (part instanceof ImapMultipartBody) {
                collectBodyParts((ImapMultipartBody) part, bodyCandidate, alternateCandidate);
                continue;
            }
            if (!collectTextPart(part, bodyCandidate, alternateCandidate)) {
                addAttachmentPart(part);
            }
        }
    }

    // multipart/related: the text parts are the bodies, the other parts are the resources they link to
    private void collectRelatedParts(ImapMultipartBody related, ImapBodyPart[] bodyCandidate, ImapBodyPart[] alternateCandidate) {
        for (ImapBodyPart part : related.getChildren()) {
            if (part instanceof ImapMultipartBody) {
                collectBodyParts((ImapMultipartBody) part, bodyCandidate, alternateCandidate);
                continue;
            }
            if (collectTextPart(part, bodyCandidate, alternateCandidate)) {
                continue;
            }
            if (isAttachmentDisposition(part)) {
                addAttachmentPart(part);
                continue;
            }
            LinkedResource resource = new LinkedResource();
            resource.setContentId(part.getContentId());
            resource.setContentType(part.getContentType());
            if (part.getEncodingType() >= 0) {
                resource.setTransferEncoding(part.getEncodingType());
            }
            getLinkedResources().addItem(resource);
        }
    }

    // takes a plain text (18) or html (19) part as a body when that body is not found yet
    private boolean collectTextPart(ImapBodyPart part, ImapBodyPart[] bodyCandidate, ImapBodyPart[] alternateCandidate) {
        if (part.getContentType() == null || isAttachmentDisposition(part)) {
            return false;
        }
        switch (mediaTypeIndex.getCaseIndex(part.getContentType().getMediaType())) {
            case 18:
                if (bodyCandidate[0] == null) {
                    bodyCandidate[0] = part;
                    return true;
                }
                return false;
            case 19:
                if (alternateCandidate[0] == null) {
                    alternateCandidate[0] = part;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private static boolean isAttachmentDisposition(ImapBodyPart part) {
        return part.getContentDisposition() != null
                && StringHelper.equalsWith(part.getContentDisposition().getDispositionType(), DispositionTypeNames.ATTACHMENT, (short) 5);
    }

    // an attachment described by the body structure; its content is not fetched
    private void addAttachmentPart(ImapBodyPart part) {
        Attachment attachment = new Attachment();
        attachment.setContentType(part.getContentType());
        if (part.getContentDisposition() != null) {
            attachment.getPart().setContentDisposition(part.getContentDisposition());
        }
        if (part.getEncodingType() >= 0) {
            attachment.setTransferEncoding(part.getEncodingType());
        }
        if (!StringHelper.isNullOrEmpty(part.getContentId())) {
            attachment.setContentId(part.getContentId());
        }
        getAttachments().addItem(attachment);
    }

    // removes the html tags that refer to the content id by a "cid:" URL (RFC 2392)
    private static String removeContentIdReference(String contentId, String html) {
        if (StringHelper.isNullOrEmpty(html) || StringHelper.isNullOrEmpty(contentId)) {
            return html;
        }
        String reference = "cid:" + contentId;
        int index;
        while ((index = html.toLowerCase(java.util.Locale.ROOT).indexOf(reference.toLowerCase(java.util.Locale.ROOT))) >= 0) {
            int tagStart = html.lastIndexOf('<', index);
            int tagEnd = html.indexOf('>', index);
            if (tagStart < 0 || tagEnd < 0) {
                html = html.substring(0, index) + html.substring(index + reference.length());
            } else {
                html = html.substring(0, tagStart) + html.substring(tagEnd + 1);
            }
        }
        return html;
    }

	boolean bodyEncodingSet;

	boolean defaultEncodingSet;

	private void collectAlternateViews(MimePartContainer alternative, MimePart[] rootHtmlPart, MimePart[] rootPlainTextPart)
	{
		for (MimePart part : alternative.getChildren())
		{
			String mediaType = part.getContentType().getMediaType();
			switch (mediaTypeIndex.lookup(mediaType))
			{
				case 18:
					if (rootHtmlPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootHtmlPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
					
				case 19:
					if (rootPlainTextPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootPlainTextPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
				case 15:
					this.collectRootParts((MimePartContainer)part, rootHtmlPart, rootPlainTextPart);
					continue;
				
				case 16:
					AlternateView nestedView = new AlternateView();
					nestedView.setContentType(part.getContentType());
					nestedView.setContentId(part.getContentId());
					nestedView.setTransferEncoding(part.getEncodingType());
					this.addRelatedParts((MimePartContainer)part, nestedView, rootHtmlPart, rootPlainTextPart);
					(this.getAlternateViews()).addItem(nestedView);
					continue;
				
				default:
					AlternateView alternateView = new AlternateView();
					alternateView.setContentType(part.getContentType());
					alternateView.setContentId(part.getContentId());
					alternateView.setTransferEncoding(part.getEncodingType());
					(this.getAlternateViews()).addItem(alternateView);
					continue;
			}
		}
	}

	private void addRelatedParts(MimePartContainer related, AlternateView alternateView, MimePart[] rootHtmlPart, MimePart[] rootPlainTextPart)
	{
		for (MimePart part : related.getChildren())
		{
			String mediaType = part.getContentType().getMediaType();
			switch (mediaTypeIndex.lookup(mediaType))
			{
				case 18:
					if (rootHtmlPart[0] == null)
					{
						rootHtmlPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;

				case 19:
					if (rootPlainTextPart[0] == null)
					{
						rootPlainTextPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;

				default:
					this.addLinkedResource(part, (alternateView.getLinkedResources()));
					continue;
			}
		}
	}

	private void addLinkedResource(MimePart resource, LinkedResourceCollection linkedResources)
	{
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setContentId(resource.getContentId());
		linkedResource.setContentType(resource.getContentType());
		linkedResource.setTransferEncoding(resource.getEncodingType());
		(linkedResources).addItem(linkedResource);
	}

	private void addAttachment2(MimePart attachedRfcMessage)
	{
		Attachment attachment = new Attachment();
		attachment.setContentType(attachedRfcMessage.getContentType());
		(attachment.getContentDisposition()).copyFrom(attachedRfcMessage.getContentDisposition());
		attachment.setTransferEncoding(attachedRfcMessage.getEncodingType());
		if (StringHelper.isNullOrEmpty(attachment.getName()))
		{
			attachment.setName(attachedRfcMessage.getName());
		}
		(this.getAttachments()).addItem(attachment);
	}

	private void collectRootParts(MimePartContainer multipartContainer, MimePart[] rootHtmlPart, MimePart[] rootPlainTextPart)
	{
		for (MimePart part : multipartContainer.getChildren())
		{
			String mediaType = part.getContentType().getMediaType();
			switch (mediaTypeIndex.lookup(mediaType))
			{
				case 18:
					if (rootHtmlPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootHtmlPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
					
				case 19:
					if (rootPlainTextPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootPlainTextPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
					
				case 14:
					this.collectAlternateViews((MimePartContainer)part, rootHtmlPart, rootPlainTextPart);
					continue;
					
				default:
					if (part.getContentDisposition() == null && StringHelper.startsWith(mediaType, EncodingHelper.decode(new byte[] {})) || part.getContentDisposition() != null && StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5))
					{
						this.addAttachment2(part);
					}
					else
					{
						this.addLinkedResource(part, (this.getLinkedResources()));
					}
					continue;
			}
		}
	}

	private MailMessage prepareForMht(MhtSaveOptions options)
	{
		int options_ = options.getMhtFormatOptions();
		MailMessage msg = this.deepClone();
		if (options.getSkipInlineImages())
		{
			String attr = EncodingHelper.decode(new byte[] {});
			MatchCollection matches = (new Regex(attr)).matches(msg.getHtmlBody());
			if (matches.count() > 0)
			{
				TextBuilder tb = new TextBuilder(msg.getHtmlBody());
				Iterator iterator = matches.iterator();
				while (iterator.hasNext())
				{
					Match match = (Match) iterator.next();
					String value = match.getGroups().get(1).getValue();
					if (value != null && !StringHelper.areEqual(value, StringHelper.EMPTY))
					{
						tb.replace(value, StringHelper.EMPTY);
					}
				}
				msg.setHtmlBody(tb.toString());
			}
		}
		if (!StringHelper.isNullOrEmpty(msg.getHtmlBody()))
		{
			msg.setHtmlBody(StringHelper.replace(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {}), StringHelper.EMPTY));
			if (StringHelper.contains(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {})))
			{
				rewriteEncodedLinks(msg, options);
				if (StringHelper.contains(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {})))
				{
					rewriteLinksWithTimeout(msg, options);
				}
			}
			if (StringHelper.indexOf(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison()) == -1)
			{
				int idx1 = StringHelper.indexOf(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison());
				if (idx1 > 0)
				{
					TextBuilder sb = new TextBuilder(1024);
					sb.appendFormat(EncodingHelper.decode(new byte[] {}), new Object[] { msg.defaultEncoding.getCharsetName() });
					sb.append(StringHelper.substring(msg.getHtmlBody(), idx1, msg.getHtmlBody().length() - idx1));
					msg.setHtmlBody(sb.toString());
				}
			}
			else
			{
				if (msg.getSubjectEncodingInternal() != null && msg.defaultEncoding != null && EncodingUtils.areEqual(msg.defaultEncoding, TextEncoding.getDefault()))
				{
					String bod = buildCharsetMeta(msg.getHtmlBody(), msg.getSubjectEncodingInternal());
					if (!StringHelper.isNullOrEmpty(bod))
						msg.setHtmlBody(bod);
				}
				else
				{
					if (msg.defaultEncoding != null)
					{
						String bod = buildCharsetMeta(msg.getHtmlBody(), msg.defaultEncoding);
						if (!StringHelper.isNullOrEmpty(bod))
							msg.setHtmlBody(bod);
					}
				}
			}
		}
		else
		{
			if (msg.textBody != null)
			{
				msg.setHtmlBody(msg.getDefaultEncoding() != null ? TextCodec.compressString(msg.textBody, msg.getDefaultEncoding().equals(TextEncoding.getDefault()) ? TextEncoding.getFallback() : msg.getDefaultEncoding()) : TextCodec.compressString(msg.textBody));
			}
			else
			{
				msg.setHtmlBody(StringHelper.format(EncodingHelper.decode(new byte[] {}), new Object[] { msg.defaultEncoding.getCharsetName() }));
			}
		}
		if ((options_ & 1) == 1)
		{
			(new MessageFormatter(options)).formatWithFlags(msg, options_);
		}
		else
		{
			String updatedBody = MessageFormatter.insertHeaderBlock(msg.getHtmlBody(), options.getCssStyles());
			msg.setHtmlBody(updatedBody);
		}
		if ((options_ & 2) != 2)
		{
			for (int i = (msg.getAttachments()).size() - 1; i >= 0; i--)
			{
				if (!((msg.getAttachments()).get_Item(i)).getContentDisposition().getInline())
				{
					(msg.getAttachments()).removeAt(i);
				}
			}
		}
		if ((options_ & 8) == 8)
		{
			Iterator iterator = msg.getAlternateViews().iterator();
			while (iterator.hasNext())
			{
				AlternateView alternateView = (AlternateView)iterator.next();
				alternateView.setTransferEncoding(3);
				Iterator iterator1 = (alternateView.getLinkedResources()).iterator();
				while (iterator1.hasNext())
				{
					LinkedResource linkedResource = (LinkedResource)iterator1.next();
					linkedResource.setTransferEncoding(3);
				}
			}
			Iterator iterator2 = (msg.getAttachments()).iterator();
			while (iterator2.hasNext())
			{
				Attachment attachment = (Attachment)iterator2.next();
				attachment.setTransferEncoding(3);
			}
			Iterator iterator4 = (msg.getLinkedResources()).iterator();
			while (iterator4.hasNext())
			{
				LinkedResource linkedResource1 = (LinkedResource)iterator4.next();
				linkedResource1.setTransferEncoding(3);
			}
		}
		String oldContentType = msg.getHeaders().get_Item(EncodingHelper.decode(new byte[] {}));
		msg.getHeaders().clear();
		if (!StringHelper.isNullOrEmpty(oldContentType))
		{
			msg.getHeaders().set_Item(EncodingHelper.decode(new byte[] {}), oldContentType);
		}
		msg.getHeaders().set_Item(HeaderNames.get(16), EncodingHelper.decode(new byte[] {}));
		return msg;
	}

	private static void rewriteEncodedLinks(MailMessage message, MhtSaveOptions saveOptions)
	{
		final MailMessage finalMessage = message;
		final TextBuilder finalSb = new TextBuilder(finalMessage.getHtmlBody());
		Runnable r = new Runnable() {
			@Override
			public void run() {
				final String pattern_ = EncodingHelper.decode(new byte[] {});
				// the reversed pattern is matched against the reversed body
				final Pattern regex = Pattern.compile(new StringBuilder(pattern_).reverse().toString());
				Matcher matches = regex.matcher(new StringBuilder(finalMessage.getHtmlBody()).reverse());
				while (matches.find()) {
					String match = new StringBuilder(matches.group()).reverse().toString();
					if (!StringHelper.areEqual(match, StringHelper.EMPTY) && Regex.isMatch(match, EncodingHelper.decode(new byte[] {}))) {
							String value = StringHelper.replace(match, EncodingHelper.decode(new byte[] {}), EncodingHelper.decode(new byte[] {}));
							synchronized (finalSb) {
								// cancelled: the caller takes the body as it stands
								if (Thread.currentThread().isInterrupted()) return;
								finalSb.replace(match, value);
							}
					}
				}
			}
		};
		ExecutorService ex = Executors.newSingleThreadExecutor();
		Future<?> future = ex.submit(r);
		try
		{
			future.get(saveOptions.getTimeout(), TimeUnit.MILLISECONDS);
		} catch (java.util.concurrent.TimeoutException e)
		{
			saveOptions.onTimeout(message);
		} catch (InterruptedException e)
		{
			// keep whatever was rewritten so far
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() != null)
			{
				throw new AsposeException(e.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			ex.shutdownNow();			
		}
		synchronized (finalSb)
		{
			message.setHtmlBody(finalSb.toString());
		}
	}

	private static void rewriteLinksWithTimeout(MailMessage message, MhtSaveOptions saveOptions)
	{
		final MailMessage finalMessage = message;
		TextBuilder sb = new TextBuilder(finalMessage.getHtmlBody());
		final TextBuilder finalSb = sb ;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				final Pattern regex = Pattern.compile(EncodingHelper.decode(new byte[] {}));
				Matcher matches = regex.matcher(finalMessage.getHtmlBody());
				while (matches.find()) {
					String match = matches.group();
					String value = StringHelper.replace(match, EncodingHelper.decode(new byte[] {}), StringHelper.EMPTY);
					value = StringHelper.replace(value, EncodingHelper.decode(new byte[] {}), StringHelper.EMPTY);
					synchronized (finalSb) {
						// cancelled: the caller takes the body as it stands
						if (Thread.currentThread().isInterrupted()) return;
						finalSb.replace(match, value);
					}
				}
			}
		};
		ExecutorService ex = Executors.newSingleThreadExecutor();
		Future<?> future = ex.submit(r);
		try
		{
			future.get(saveOptions.getTimeout(), TimeUnit.MILLISECONDS);
		} catch (java.util.concurrent.TimeoutException e)
		{
			saveOptions.onTimeout(message);
		} catch (InterruptedException e)
		{
			// keep whatever was rewritten so far
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() != null)
			{
				throw new AsposeException(e.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			ex.shutdownNow();			
		}
		synchronized (finalSb)
		{
			message.setHtmlBody(finalSb.toString());
		}
	}

	private String buildCharsetMeta(String bod, TextEncoding enc)
	{
		String result = StringHelper.EMPTY;
		int insertPart = StringHelper.indexOf(bod, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison());
		if (insertPart != -1)
		{
			int headerTagCloseInd = StringHelper.indexOfFrom(bod, ">", insertPart);
			result = StringHelper.replace(bod, StringHelper.substring(bod, insertPart + (EncodingHelper.decode(new byte[] {})).length(), headerTagCloseInd - (insertPart + (EncodingHelper.decode(new byte[] {})).length())), StringHelper.concat(new Object[] { enc.getCharsetName(), Character.valueOf('"') }));
		}
		return result;
	}

	static TextEncoding parseHtmlCharset(String bod)
	{
		if (StringHelper.isNullOrEmpty(bod))
		{
			return null;
		}
		TextEncoding result = null;
		int insertPart = StringHelper.lastIndexOf(bod, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison());
		if (insertPart != -1)
		{
			int headerTagCloseInd = StringHelper.indexOfFrom(bod, ">", insertPart);
			String body = StringHelper.substring(bod, insertPart + (EncodingHelper.decode(new byte[] {})).length(), headerTagCloseInd - (insertPart + (EncodingHelper.decode(new byte[] {})).length()));
			try
			{
				result = EncodingUtils.getEncoding(StringHelper.replace(body, "\"", StringHelper.EMPTY));
			}
			catch (RuntimeException e)
			{
				// unknown charset: no encoding is returned
			}
		}
		return result;
	}

	private void writeHtml(Stream outputStream, HtmlSaveOptions options)
	{
		try
		{
			this.progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo eventInfo = new ProgressEventHandlerInfo();
			String modifiedBody = StringHelper.EMPTY;
			if (this.defaultEncoding != null)
			{
				modifiedBody = buildCharsetMeta(this.getHtmlBody(), this.defaultEncoding);
			}
			modifiedBody = StringHelper.isNullOrEmpty(modifiedBody) ? this.getHtmlBody() : modifiedBody;
			if ((options.getHtmlFormatOptions() & 1) == 1)
			{
				FlagSet flags = new FlagSet();
				flags.setFlag1((options.getHtmlFormatOptions() & 2) == 2);
				flags.setFlag4((options.getHtmlFormatOptions() & 4) == 4);
				flags.setFlag2((options.getHtmlFormatOptions() & 8) == 8);
				flags.setFlag5((options.getHtmlFormatOptions() & 16) == 16);
				flags.setFlag6((options.getHtmlFormatOptions() & 32) == 32);
				flags.setFlag7((options.getHtmlFormatOptions() & 64) == 64);
				flags.setFlag3(true);
				boolean useTnef = (options.getHtmlFormatOptions() & 128) == 128;
				boolean renderCalendarInfo = (options.getHtmlFormatOptions() & 256) == 256;
				MessageFormatter formatter = new MessageFormatter(options);
				CalendarDocument tnef = null;
				VCard calendar = null;
				CalendarDocument[] tnefOut = new CalendarDocument[] {tnef};
				VCard[] calendarsOut = new VCard[] {calendar};
				MessageFormatter.findBodies(this, tnefOut, calendarsOut);
				tnef = tnefOut[0];
				calendar = calendarsOut[0];
				if (tnef != null && useTnef)
				{
					modifiedBody = formatter.formatAlternativeBody(tnef, this.getHtmlBody(), this.getDefaultEncoding());
				}
				else if (calendar != null && calendar.size() > 0 && renderCalendarInfo)
				{
					this.setBodyEncodingInternal(TextEncoding.getFallback());
					modifiedBody = formatter.renderBody(calendar);
				}
				else
				{
					TextBuilder headerBlock = formatter.buildHeaderBlock(this, flags.duplicate());
					if (headerBlock.length() > 0)
					{
						headerBlock.append(EncodingHelper.decode(new byte[] {}));
					}
					if (StringHelper.isNullOrEmpty(modifiedBody) && !StringHelper.isNullOrEmpty(this.textBody))
					{
						modifiedBody = TextCodec.compressString(this.textBody, this.getDefaultEncoding());
					}
					TagWrapper wrapper = new TagWrapper();
					String updatedBody = MessageFormatter.insertHeaderBlock(modifiedBody, formatter.getCssStyles());
					wrapper.setContent(updatedBody);
					modifiedBody = wrapper.wrapValue(headerBlock.toString());
				}
			}
			List linkedItems = new List<>();
			Iterator iterator = this.getLinkedResources().iterator();
			while (iterator.hasNext())
			{
				LinkedResource linkedResource = (LinkedResource)iterator.next();
				linkedItems.addItem(linkedResource);
			}
			
			Iterator iterator1 = this.getAttachments().iterator();
			while (iterator1.hasNext())
			{
				Attachment attachment = (Attachment)iterator1.next();
				linkedItems.addItem(attachment);
			}
			
			AlternateView htmlView = findHtmlView();
			if (htmlView != null)
			{
				Iterator it2 = htmlView.getLinkedResources().iterator();
				while (it2.hasNext())
				{
					LinkedResource linkedResource1 = (LinkedResource)it2.next();
					linkedItems.addItem(linkedResource1);
				}
			}
			
			eventInfo.setEventType(0);
			eventInfo.setTotalMimePartCount(linkedItems.size() == 0 ? 1 : linkedItems.size() + 1);
			this.raiseProgress(eventInfo);
			if (!StringHelper.isNullOrEmpty(modifiedBody))
			{
				eventInfo.setEventType(1);
				eventInfo.setSavedMimePartCount(1);
				this.raiseProgress(eventInfo);
			}
			if (linkedItems.size() > 0)
			{
				modifiedBody = renderResourceLinks(options, eventInfo, modifiedBody, linkedItems);
			}
			if (StringHelper.isNullOrEmpty(modifiedBody) && !StringHelper.isNullOrEmpty(this.textBody))
			{
				modifiedBody = TextCodec.compressString(this.textBody, this.getDefaultEncoding());
			}
			if (StringHelper.indexOf(modifiedBody, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison()) < 0 && StringHelper.indexOf(modifiedBody, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison()) < 0)
			{
				modifiedBody = StringHelper.format(EncodingHelper.decode(new byte[] {}), new Object[] { modifiedBody });
			}
			if (eventInfo.getSavedMimePartCount() == 0)
			{
				eventInfo.setEventType(1);
				eventInfo.setSavedMimePartCount(1);
				this.raiseProgress(eventInfo);
			}
			TextEncoding usedEncoding = this.getBodyEncodingInternal();
			if (usedEncoding == null)
			{
				usedEncoding = this.getDefaultEncoding();
			}
			StreamWriter writer = new StreamWriter(outputStream, usedEncoding);
			writer.write(modifiedBody);
			writer.flush();
			eventInfo.setEventType(2);
			this.raiseProgress(eventInfo);
		}
		finally
		{
			this.progressHandler = null;
		}
	}

    private String renderResourceLinks(HtmlSaveOptions options, ProgressEventHandlerInfo info,
            String body, List<AttachmentBase> parts) {
        if (options.getResourceRenderingMode() == 1) {
            for (AttachmentBase mp : parts) {
                body = replaceInlineReference(body, mp);
                if (!StringHelper.isNullOrEmpty(body)) {
                    // Raise event
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        } else if (options.getResourceRenderingMode() == 2
                || options.getResourceRenderingMode() == 3) {
            for (AttachmentBase mp : parts) {
                // First render this resource
                ResourceHtmlRenderingEventArgs evnt = new ResourceHtmlRenderingEventArgs();
                options.raiseResourceRendering(mp, evnt);
                // Second save this resource
                String pathToResource = StringHelper.EMPTY;
                if (!StringHelper.isNullOrEmpty(evnt.getPathToResourceFile())) {
                    if (options.getResourceRenderingMode() == 2) {
                        mp.save(evnt.getPathToResourceFile());
                    }
                    pathToResource = evnt.getPathToResourceFile();
                } else if (options.getSaveResourceHandler() != null) {
                    String[] tmp = { pathToResource };
                    options.getSaveResourceHandler().invoke(mp, tmp);
                    pathToResource = tmp[0];
                }
                body = replaceReferenceWithPath(body, mp, pathToResource, evnt.getCaption());

                if (!StringHelper.isNullOrEmpty(body)) {
                    // Raise event
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        }
        return body;
    }

    private static String replaceInlineReference(String body, AttachmentBase part) {
        String mediaType =
                (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType()
                        .getMediaType())) ? part.getContentType()
                        .getMediaType() : ByteStrings.decode(new byte[] {});
        String prefix = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { mediaType });
        String b64 =
                EncodingHelper.ToBase64String(
                        ((MemoryStream) part.getStream()).toArray());
        String key = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { part.getContentId() });
        if (!StringHelper.contains(body, key) && part.getContentLocationUri() != null) {
            key = part.getContentLocationUri().getInlineReference();
        }
        return StringHelper.replace(body, key, StringHelper.join(new String[] { prefix, b64 }));
    }

    // Replaces the part's inline reference with the given path, optionally inserting a caption
    private static String replaceReferenceWithPath(String body, AttachmentBase part, String path,
            String caption) {
        String inlineReference = StringHelper.EMPTY;
        if (StringHelper.contains(body,
                StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { part.getContentId() }))) {
            inlineReference = StringHelper.format(ByteStrings.decode(new byte[] {}),
                    new Object[] { part.getContentId() });
        } else if (StringHelper.contains(body, ByteStrings.decode(new byte[] {}))) {
            inlineReference = ByteStrings.decode(new byte[] {});
        } else {
            com.aspose.email.internal.af.ImapResponse ir = com.aspose.email.internal.af.ImapResponseParser
                    .parse(body, ByteStrings.decode(new byte[] {}));
            if (ir.isSuccess()) {
                inlineReference = ir.getValue();
            }
        }

        if (StringHelper.isNullOrEmpty(inlineReference)) {
            return body;
        }

        if (StringHelper.isNullOrEmpty(caption)) {
            return StringHelper.replace(body, inlineReference, path);
        }

        int referenceIndex = StringHelper.indexOf(body, inlineReference);
        int index = StringHelper.indexOfFrom(body, ">", referenceIndex);
        index++;
        String withCaption = StringHelper.insert(body, index,
                StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { caption }));

        // walk back to the start of the tag holding the reference
        int tagStart = referenceIndex;
        do {
            tagStart--;
        } while (withCaption.charAt(tagStart) != '<' && tagStart != 0);
        return StringHelper.replace(StringHelper.insert(withCaption, tagStart,
                ByteStrings.decode(new byte[] {})), inlineReference, path);
    }

    final AlternateView findHtmlView() {
        for (AlternateView alt : getAlternateViews()) {
            if (alt.getContentType() != null
                    && !StringHelper.isNullOrEmpty(alt.getContentType().getMediaType())
                    && StringHelper.equalsIgnoreCase(alt.getContentType().getMediaType(),
                            MediaTypeNames.Text.HTML, (short) 5)) {
                return alt;
            }
        }
        return null;
    }

    final AlternateView findPlainTextView() {
        for (AlternateView alt : getAlternateViews()) {
            if (alt.getContentType() != null
                    && !StringHelper.isNullOrEmpty(alt.getContentType().getMediaType())
                    && StringHelper.equalsIgnoreCase(alt.getContentType().getMediaType(),
                            MediaTypeNames.Text.PLAIN, (short) 5)) {
                return alt;
            }
        }

        return null;
    }

    private boolean hasEmbeddedContent() {
        for (AttachmentBase mp : getAllParts()) {
            if ((mp.getContentType() != null)
                    && (StringHelper.startsWithIgnoreCase(mp.getContentType().getMediaType(),
                            ByteStrings.decode(new byte[] {})) ||
                            mp.getContentType().getParameters().containsKey(ByteStrings.decode(new byte[] {}))
                            && StringHelper.equalsIgnoreCase(mp.getContentType().getParameters()
                                    .get_Item(ByteStrings.decode(new byte[] {})), ByteStrings.decode(new byte[] {}), (short) 5) ||
                            (ByteStrings.decode(new byte[] {}).equals(mp.getContentType()
                    .getMediaType()) || ByteStrings.decode(new byte[] {}).equals(mp.getContentType()
                    .getMediaType())) && (ByteStrings.decode(new byte[] {})
                    .equals(mp.getContentType().getParameters().get_Item(ByteStrings.decode(new byte[] {})
                    )) || ByteStrings.decode(new byte[] {})
                    .equals(mp.getContentType().getName()) && !ByteStrings.decode(new byte[] {})
                    .equals(mp.getContentType().getParameters().get_Item(ByteStrings.decode(new byte[] {})
                    )))))
                return true;
        }
        return false;
    }

    private boolean hasCidParameter() {
        for (AttachmentBase mp : getAllParts()) {
            if ((mp.getContentType() != null)
                    && (mp.getContentType().getParameters()
                            .containsKey(ByteStrings.decode(new byte[] {})) && StringHelper
                            .equalsIgnoreCase(mp.getContentType().getParameters()
                                    .get_Item(ByteStrings.decode(new byte[] {})), ByteStrings.decode(new byte[] {}), (short) 5)))
                return true;
        }
        return false;
    }

    private List<AttachmentBase> getAllParts() {
        List<AttachmentBase> parts = new List<AttachmentBase>();
        for (AttachmentBase att : getAlternateViews()) {
            parts.addItem(att);
        }
        for (AttachmentBase att : getAttachments()) {
            parts.addItem(att);
        }
        return parts;
    }

    // isValidHeaders[0] reports whether the header in front of cid was rewritten
    private static String replaceAtBoundary(String body, String cid, String newCid, boolean[] isValidHeaders) {
        isValidHeaders[0] = true;
        if (StringHelper.isNullOrEmpty(body) || StringHelper.isNullOrEmpty(cid) || StringHelper.isNullOrEmpty(newCid))
            return body;

        // find the position of CID
        int start = StringHelper.indexOfOrdinal(body, cid);
        if (start == -1) {
            // no CID found -> no change
            isValidHeaders[0] = false;
            return body;
        }

        // extract the header
        String header = StringHelper.substring(body, 0, start);
        int firstMarkerIndex = StringHelper.lastIndexOfIgnoreCase(header, ByteStrings.decode(new byte[] {}), (short) 5);
        int secondMarkerIndex = StringHelper.lastIndexOfIgnoreCase(header, ByteStrings.decode(new byte[] {}), (short) 5);
        int i = 0;
        String newHeader = StringHelper.EMPTY;
        if (firstMarkerIndex > secondMarkerIndex) {
            int headerStart = firstMarkerIndex;
            String tmpl = ByteStrings.decode(new byte[] {});
            String oldHeader = StringHelper.substring(body, headerStart, start + cid.length() - headerStart);
            return StringHelper.replace(body, oldHeader, StringHelper.format(tmpl, new Object[] { newCid }));
        }
        isValidHeaders[0] = false;
        return body;
    }

    private static String substituteRegexMetachars(String template) {
        template = StringHelper.replace(template, ".", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "+", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "[", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "]", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "$", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "^", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "(", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, ")", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "{", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "}", ByteStrings.decode(new byte[] {}));
        return template;
    }

    private String transcode(String charset, String fileName) {
        String pattern = StringHelper.join(new String[] {});
        return new com.aspose.email.internal.af.ImapResponseParser(pattern, 66).replace(fileName, StringHelper.EMPTY);
    }

    private void finishBuilding() {
        if (this.getTnefData() != null) {
            this.getTnefData().setDirty(true);
        }
    }

    private void initHeaders() {
        this.getAlternateViews().clearedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAlternateViewsCleared(sender, e);
            }
        }
        );
        this.getAlternateViews().itemRemovedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            public void handle(Object sender, AlternateViewRemovedEventArgs args) {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (AlternateViewRemovedEventArgs) e);
            }
        }
        );
        this.getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        }
        );
        this.getLinkedResources().removed.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        }
        );
        this.getAttachments().itemsChanged.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAttachmentsChanged(sender, e);
            }
        }
        );
        this.getAlternateViews().itemInsertedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAlternateViewsChanged(sender, e);
            }
        }
        );
    }

    protected void unSubscribeFromEvents() {
        getAlternateViews().clearedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                MailMessage.this.onAlternateViewsCleared(sender, args);
            } });
        getAlternateViews().itemRemovedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            public void onRemoved(Object sender, AlternateViewRemovedEventArgs args) {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onRemoved(sender, (AlternateViewRemovedEventArgs) args);
            } });
        getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            public void onRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            } });
        getLinkedResources().removed.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            public void onRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            } });
        getAttachments().itemsChanged.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                MailMessage.this.onAttachmentsChanged(sender, args);
            } });
        getAlternateViews().itemInsertedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                MailMessage.this.onAlternateViewsChanged(sender, args);
            } });
    }

    /**
     * Handles changes to the collection of Alternate views.
     *
     * @param sender The sender.
     * @param e The <see cref="EventArgs" /> instance containing the event data.
     */
    private void onAlternateViewsChanged(Object sender, EventArgs e) {
        getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
        finishBuilding();
    }

    /**
     * Handles changes to the collection of Attachments.
     *
     * @param sender The sender.
     * @param e The <see cref="EventArgs" /> instance containing the event data.
     */
    private void onAttachmentsChanged(Object sender, EventArgs e) {
        getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
        finishBuilding();
    }

    /**
     * Handles removal of Alternate views.
     *
     * @param sender The sender.
     * @param e The <see cref="AlternateViewRemovedEventArgs" /> instance containing the event data.
     */
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
        if ((e.getAlternateView() != null && e.getAlternateView().getContentType() != null) &&
                !StringHelper.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType())) {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18:
                    textBody = null;
                    break;
                case 19:
                    htmlBody = null;
                    break;
                default:
                    break;
            } // switch
        }

        finishBuilding();
    }

    /**
     * Called when [alternate views cleared].
     *
     * @param sender The sender.
     * @param e The <see cref="EventArgs" /> instance containing the event data.
     */
    private void onAlternateViewsCleared(Object sender, EventArgs e) {
        textBody = null;
        htmlBody = null;
        finishBuilding();
    }

    /**
     * Removes the references to the removed linked resources from the html body.
     *
     * @param sender The sender.
     * @param e The <see cref="LinkedResourceRemovedEventArgs" /> instance containing the event data.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        String html = getHtmlBody();
        for (String contentId : e.getListContentId()) {
            html = removeContentIdReference(contentId, html);
        }
        setHtmlBody(html);
        finishBuilding();
    }

    private static final com.aspose.email.internal.lookup.IntSwitchLookup mediaTypeIndex = new com.aspose.email.internal.lookup.IntSwitchLookup(
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
