package com.aspose.email;

import com.aspose.email.internal.ae.TextEncoding;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.EncodingHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.StoreComparer;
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

public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    /**
     * Enumerator that yields the owning message exactly once.
     */
    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message) {
            this.message = message;
            consumed = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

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
            consumed = false;
        }

        @Override
        public final void dispose() {}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    private final String uniqueId = StringHelper.concat(new String[] { Guid.newGuid().toString(), ResourceStringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.encode(new RandomIdGenerator().generate()) });
    private static final String blankValue = ResourceStringDecoder.decode(new byte[] {});
    private static final String blankValueR = ResourceStringDecoder.decode(new byte[] {});
    private static final String blankText = ResourceStringDecoder.decode(new byte[] {});
    private static final String prefixText = ResourceStringDecoder.decode(new byte[] {});
    private static final String encryptedFileName = ResourceStringDecoder.decode(new byte[] {});
    private static final String defaultSubject = ResourceStringDecoder.decode(new byte[] {});
    private static final String defaultBoundary = ResourceStringDecoder.decode(new byte[] {});
    private Object syncRoot = new TaggedBlob();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    TextEncoding bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MailMessageHeaders headerSet;
    private String[] headerNames;
    int deliveryNotificationOptions = 0;
    TextEncoding defaultEncoding;
    private AlternateView mainView;
    boolean bodyDetected;
    private TnefDocument2 deliveryState;
    List<String> boundaries = new List<String>();
    Stream bodyStream;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    private boolean hasInlineResources;
    boolean bodyLoaded = false;
    private MailAddress sender;
    private ConversionProgressEventHandler progressHandler;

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

        this.headerSet.setFrom(new MailAddress(from));
        this.headerSet.getReplyTo().add(to);
    }

    public MailMessage() {
        this(true);
    }

    public MailMessage(boolean increaseCredit) {
        this.headerSet = new MailMessageHeaders(this);
        this.getHeaders().add(defaultSubject, "1");
        this.initHeaders();
        if (increaseCredit && LicenseState.isActive()) {
            Metered.meterRequest();
        }
    }
    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }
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

    private MailMessage(MimeMessageData mime, boolean checkLicense)
    {
        loadMime(mime, checkLicense);
    }

    private MailMessage(MimeMessageData mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat)
    {
        this.hasInlineResources = preserveEmbeddedMessageFormat;
        this.setPreserveTnef(preserveTnef);
        loadMime(mime, checkLicense);
    }

    private void loadMime(MimeMessageData mime, boolean checkLicense)
    {
        this.init(mime);
        if (checkLicense) {
            applyFooters();
        }
        initHeaders();
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues()
    {
        return this.propertyValues;
    }

    final boolean getPreserveTnef()
    {
        return this.bodyDetected;
    }

    final void setPreserveTnef(boolean value)
    {
        this.bodyDetected = value;
    }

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
        if (value != null) {
            // set default encoding before value assigned
            value.setEncoding(this.defaultEncoding);
        }

        this.headerSet.setSender(value);
    }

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

    public void setDeliveryNotificationOptions(int value)
    {
        if ((7) >= (value & 0xffffffffL) || (value) == 134217728) {
            this.deliveryNotificationOptions = value;
        }
        else {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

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
        this.headerSet.setMessageId(value);
    }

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
        this.headerSet.setDelay(value.Clone());
    }

    @Override
    public Date getDate()
    {
        return DateTimeConverter.toJavaDate(this.getDateTime());
    }

    DateTime getDateTime()
    {
        return this.headerSet.getDate();
    }

    public Date getLocalDate()
    {
        DateTime date = this.getDateTime();
        return (date.getKind() == 1) ? DateTime.toJava(date.toLocalTime()) : DateTime.toJava(date);
    }

    public boolean isLocalDate()
    {
        return this.getDateTime().getKind() != 1L;
    }

    public void setDate(Date value)
    {
        this.setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value)
    {
        this.headerSet.setDate(value.Clone());
    }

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
        return this.headerSet.getHeaders();
    }

    @Override
    public String getHtmlBody()
    {
        String result = this.htmlBody;
        if (result == null) {
            result = StringHelper.emptyString;
        }

        return result;
    }

    @Override
    public void setHtmlBody(String value)
    {
        this.setHtmlBody(value, false);
    }

    @Override
    public String getBody()
    {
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
        removeEmptyAlternateView();
        if (this.bodyEncoding == null && this.textBody != null && !UriParser.isPlainText(this.textBody, true)) {
            this.bodyEncoding = this.getDefaultEncoding();
        }

        AlternateView view = AlternateView.createAlternateViewWithEncoding(this.textBody, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
        this.replaceOrAddAlternateView(MediaTypeNames.Text.PLAIN, view);
    }

    /**
     * Returns the plain text converted from the HTML body, or an empty string when there is no HTML body.
     */
    public final String getHtmlBodyText()
    {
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

    public void isBodyHtml(boolean value)
    {
        this.bodyHtml = value;
    }

    public boolean isSigned()
    {
        ContentType contentType = TypeCast.cast(this.headerSet.getHeaders().getFirstValue(KnownHeaders.getNameByCode(8)), ContentType.class);
        if (contentType != null && (StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5) || StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5) || StringHelper.compareStrings(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
                && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[] {}))
                && StringHelper.compareStrings(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[] {})), ResourceStringDecoder.decode(new byte[] {}), (short)5) || this.hasEmbeddedContent()) {
            return true;
        }

        return false;
    }

    public boolean isEncrypted()
    {
        ContentType contentType = TypeCast.cast(this.headerSet.getHeaders().getFirstValue(KnownHeaders.getNameByCode(8)), ContentType.class);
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
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StoreComparer.of(this).getMessage());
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
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StoreComparer.of(this).getMessage());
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
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StoreComparer.of(this).getMessage());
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

    public boolean getOriginalIsTnef()
    {
        return this.deliveryState != null;
    }

    public final IGenericCollection<MailAddress> getCc() {
        return getCC();
    }

    @Override
    public final void setFrom(IMailAddress value) {
        if (!(value instanceof MailAddress)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        setFrom(TypeCast.cast(value, MailAddress.class));
    }

    final MailMessageHeaders getMailData() {
        return this.headerSet;
    }

    final TnefDocument2 getTnefData()
    {
        return this.deliveryState;
    }

    final void setTnefData(TnefDocument2 value)
    {
        this.deliveryState = value;
    }

    /** 
     Loads and creates mail message instance from file.
    */
    public static MailMessage load(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }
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

    static MailMessage fromStream(Stream stream) {
        MailMessage message = loadByFormat(stream, null);
        if (LicenseState.isActive()) {
            Metered.meterRequest();
        }
        return message;
    }
    static MailMessage loadFromStreamInternal(Stream stream) {
        return loadByFormat(stream, null);
    }

    public static MailMessage load(String fileName, LoadOptions options) {
        FileStream input = FileStreamFactory.open(fileName);
        try {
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
        formatOptions.encodingOverridden = true;
        return loadByFormat(stream, formatOptions);
    }
    static MailMessage loadFromStreamInternal(Stream stream, LoadOptions formatOptions) {
        return loadByFormat(stream, formatOptions);
    }

    private static MailMessage loadByFormat(Stream stream, LoadOptions options)
    {
        LoadOptions[] optionsRef = new LoadOptions[] { options };
        validateLoadOptions(stream, optionsRef);
        LoadOptions loadOptions = optionsRef[0];
        MailMessage message = null;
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
        message.applyInternalOptions(loadOptions.getInternalOptions());
        if (loadOptions.encodingOverridden && LicenseState.isActive()) {
            Metered.meterRequest();
        }
        return message.getAlternateViews().findByMediaType(AmpMessage.ampMediaType) != null ? message.toAmpMessage() : message;
    }

}
