/*
 * Converts a MapiMessage into a MailMessage, either as a full MIME message or as a message that
 * carries the source in TNEF form. In the full path, convertMessage runs applyMessageHeaders for
 * the encoding, headers, addresses, subject, id, date and flags. It then copies the named header
 * properties, adds the plain body, runs applyBody for the HTML or RTF-derived body, and ends with
 * one addAttachment call per MAPI attachment. applyBody fills the MailMessage's linked resources
 * and rewrites references in the HTML body. addAttachment then checks both the HTML body and those
 * resources to decide whether each attachment becomes an inline resource, a regular attachment, or
 * is skipped. The instance flags embeddedAsMsg and headersOnly change how embedded messages and
 * recipients are written.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.af.MatchCollection;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.g.Trace;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.h.Size;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.internal.j.ImageFormat;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

abstract class MapiToMailMessageConverter {
    /**
     * Mime tag compared in addAttachment: an attachment that has a content id but carries this
     * mime tag skips the inline branches and is added as an ordinary attachment.
     */
    private static final String ignoredMimeTag = ByteStrings.decode(new byte[]{});
    /**
     * Markers that addRtfObjects searches for in the decoded RTF text. objectStartMarker opens an
     * embedded object. objectDataMarker, or fallbackObjectDataMarker when it is absent, precedes
     * hex-encoded object data. sizedBlockMarker precedes a decimal byte count followed by raw
     * bytes, and blockNameMarker precedes the object's name.
     */
    private static final String objectStartMarker = ByteStrings.decode(new byte[]{});
    private static final String objectDataMarker = ByteStrings.decode(new byte[]{});
    private static final String fallbackObjectDataMarker = ByteStrings.decode(new byte[]{});
    private static final String sizedBlockMarker = ByteStrings.decode(new byte[]{});
    private static final String blockNameMarker = ByteStrings.decode(new byte[]{});

    /**
     * Content type given to every linked resource that addRtfObjects extracts from the RTF.
     */
    private static final String resourceContentType = ByteStrings.decode(new byte[]{});
    /**
     * Prefix joined with an RTF object name to form its content id; containsContentId checks this
     * combined form so the same object is not added twice.
     */
    private static final String contentIdPrefix = ByteStrings.decode(new byte[]{});

    /**
     * Text in the HTML body that replaceObjectPlaceholders replaces, one occurrence per attachment
     * with object data, with that object's document name.
     */
    private static final String objectPlaceholder = ByteStrings.decode(new byte[]{});

    /**
     * Separator used by buildMimeType to split a mime tag into its type and subtype parts.
     */
    private static final char[] slashSeparator = new char[] { '/' };
    /**
     * Three-entry lookup. applySender switches on indexes 0 and 1 for address types, and
     * isDisplayableType treats index 2 as a non-displayable mime type; any other index falls to
     * the default branch.
     */
    private static final ExtensionTable extensionTable = new ExtensionTable(ByteStrings.decode(new byte[]{}), "",
                                                    ByteStrings.decode(new byte[]{}));

    /**
     * When true, embedded Outlook messages are attached as saved MSG data; when false, they are
     * converted and attached as EML text.
     */
    private boolean embeddedAsMsg;
    /**
     * When true, applyRecipients keeps the To, CC and Bcc lists copied from the headers, and
     * applySender rebuilds From even if one already exists.
     */
    private boolean headersOnly;

    protected MapiToMailMessageConverter() {
    }

    public final boolean getEmbeddedAsMsg() {
        return embeddedAsMsg;
    }

    public final void setEmbeddedAsMsg(boolean value) {
        embeddedAsMsg = value;
    }

    public final boolean getHeadersOnly() {
        return headersOnly;
    }

    public final void setHeadersOnly(boolean value) {
        headersOnly = value;
    }

    /**
     * The order of steps matters. Headers and addresses come first, the plain body is added before
     * the HTML body so both views exist, and attachments come last because addAttachment reads the
     * HTML body and the linked resources that applyBody created.
     */
    MailMessage convertMessage(MapiMessage mapiMessage) {
        // Rejects a null message before any state is built.
        ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[]{}));

        EncodingHelper.ignore(ByteStrings.decode(new byte[]{}));
        MailMessage mailMessage = new MailMessage(false);

        // Categories become tags only when at least one exists; a null or empty array leaves the
        // new message's tags untouched.
        if ((mapiMessage.getCategories() != null) && (mapiMessage.getCategories().length > 0)) {
            mailMessage.setTags(new String[mapiMessage.getCategories().length]);
            Array.boxing(mapiMessage.getCategories()).copyTo(Array.boxing(mailMessage.getTags()), 0);
        }

        applyMessageHeaders(mailMessage, mapiMessage);

        // Holds the content-type-valued header as it stood after the MAPI headers were copied; the
        // body and attachment steps can rewrite it, so it is restored at the end.
        ContentType prevType = (ContentType) mailMessage.getHeaders().getObject(ByteStrings.decode(new byte[]{}));

        applyHeaderProperties(mailMessage, mapiMessage);

        addPlainBody(mailMessage, mapiMessage);

        // The body step is skipped only when the message class equals one fixed class and the body
        // type is 0; every other message goes through applyBody.
        if (!(ByteStrings.decode(new byte[]{}).equals(mapiMessage.getMessageClass()) &&
              (mapiMessage.getBodyType() == 0)))
            applyBody(mailMessage, mapiMessage);

        addAttachments(mailMessage, mapiMessage);

        // Restores the header only when it existed before; a message whose copied headers lacked
        // it keeps whatever the body steps produced.
        if (prevType != null)
            mailMessage.getHeaders().setObject(ByteStrings.decode(new byte[]{}), prevType);

        return mailMessage;
    }

    /**
     * Converts the message to a mail message that carries it whole as a TNEF attachment.
     */
    final MailMessage convertAsTnef(MapiMessage mapiMessage) {
        ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[]{}));

        MailMessage mailMessage = new MailMessage(false);
        applyMessageHeaders(mailMessage, mapiMessage);

        MemoryStream tnef = new MemoryStream();
        mapiMessage.writeTnef(tnef);
        // Rewinds the stream after writeTnef so the attachment reads the TNEF data from its start
        // instead of from where writing stopped.
        tnef.setPosition(0);
        mailMessage.getAttachments().addItem(new Attachment(tnef, ByteStrings.decode(new byte[]{}), TnefDocument2.CONTENT_TYPE));
        return mailMessage;
    }

    /**
     * Copies six named MAPI properties into headers of the same names; each lookup is independent,
     * so a missing property affects only its own header.
     */
    private void applyHeaderProperties(MailMessage mailMessage, MapiMessage mapiMessage) {
        applyHeaderProperty(ByteStrings.decode(new byte[]{}), mailMessage, mapiMessage);
        applyHeaderProperty(ByteStrings.decode(new byte[]{}), mailMessage, mapiMessage);
        applyHeaderProperty(ByteStrings.decode(new byte[]{}), mailMessage, mapiMessage);
        applyHeaderProperty(ByteStrings.decode(new byte[]{}), mailMessage, mapiMessage);
        applyHeaderProperty(ByteStrings.decode(new byte[]{}), mailMessage, mapiMessage);
        applyHeaderProperty(ByteStrings.decode(new byte[]{}), mailMessage, mapiMessage);
    }

    /**
     * Resolves the header name to a named-property tag through the message's mapping. A tag that
     * is absent, or a null or empty string value, leaves the header untouched. For one fixed
     * header name, the text is parsed into a ContentType, so that header holds a typed value
     * instead of plain text.
     */
    private void applyHeaderProperty(String headerName, MailMessage mailMessage, MapiMessage mapiMessage) {
        long tag = mapiMessage.getNamedPropertyTagByName(headerName);
        if (mapiMessage.getProperties().containsKey(tag)) {
            String headerVal = mapiMessage.getProperties().get_Item(tag).getString();
            if (!StringHelper.isNullOrEmpty(headerVal)) {
                Object parsedHeader = headerVal;
                if (StringHelper.areEqual(headerName, ByteStrings.decode(new byte[]{})))
                    parsedHeader = new ContentType(headerVal);

                mailMessage.getHeaders().setObject(headerName, parsedHeader);
            }
        }
    }

    /**
     * Produces a MailMessage whose content is a TNEF rendering of the whole MAPI message, kept
     * both as tnefData and as the bytes of one attachment.
     */
    final MailMessage convertMessageAsAttachment(MapiMessage mapiMessage) {
        ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[]{}));

        // For one fixed message class, each named property that has a fixed OOM name and an int
        // value of 1 is replaced by one holding 2 as a 64-bit integer. This happens before the
        // TNEF document is built, so the TNEF copy carries the changed value.
        if (ByteStrings.decode(new byte[]{}).equals(mapiMessage.getMessageClass())) {
            for (MapiProperty value : mapiMessage.getNamedProperties().get_Values()) {
                MapiNamedProperty property = (MapiNamedProperty) value;
                if (ByteStrings.decode(new byte[]{}).equals(property.getOom()) && property.getInt32() == 1)
                    mapiMessage.setProperty(new MapiProperty(property.getTag(), BitConverter.getBytesInt64(2L)));
            }
        }

        MailMessage mailMessage = new MailMessage(false);

        applyMessageHeaders(mailMessage, mapiMessage);

        // A fixed header copied over from the MAPI headers is removed whenever property tag
        // 8323330 is absent from the message.
        if (!mapiMessage.getProperties().containsKey(8323330L) &&
            mailMessage.getMailData().getHeaders().contains(ByteStrings.decode(new byte[]{})))
            mailMessage.getMailData().getHeaders().remove(ByteStrings.decode(new byte[]{}));

        mailMessage.setTnefData(new TnefDocument2(mapiMessage));

        Attachment item = new Attachment();
        MemoryStream ms = new MemoryStream();
        byte[] data;
        // The stream is disposed in finally, so it is released even when writeTo throws; the
        // exception still propagates to the caller.
        try {
            mailMessage.getTnefData().writeTo(ms);
            data = ms.toArray();
        } finally {
            if (ms != null)
                ms.dispose();
        }
        item.setContentFromBytes(data);

        mailMessage.attachments.addItem(item);
        return mailMessage;
    }

    /**
     * Picks the encoding for headers and bodies. Code page 20127 on a Unicode-capable store
     * becomes 65001 at once. For any other 20127 message, integer property 0x3FDE0003 is tried
     * first, and then the HTML body is run through CharsetDetector. Any code page other than 20127
     * is used unchanged.
     */
    protected final TextEncoding getEncoding(MapiMessage mapiMessage) {
        int codePage = mapiMessage.getCodePage();
        if ((codePage == 20127) && mapiMessage.isStoreUnicodeOk())
            return EncodingHelper.getEncodingByCodePage(65001);

        int modifiedCodePage = codePage;

        // Serves as an out parameter for tryGetPropertyInt32. Because of the short-circuit &&, the
        // property is queried only when the code page is 20127, and on success the value written
        // into the array becomes the code page.
        int[] values = new int[] { modifiedCodePage };
        boolean attemptDetection = (values[0] == 20127 &&
                                    !mapiMessage.tryGetPropertyInt32(0x3FDE0003L, values));
        codePage = values[0];

        // Detection runs only when the lookup failed; a null or empty HTML body leaves the code
        // page at 20127.
        if (attemptDetection) {
            String html = mapiMessage.getBodyHtml();
            if (!StringHelper.isNullOrEmpty(html)) {
                CharsetDetector charsetDetector = new CharsetDetector();
                charsetDetector.setInput(html);
                codePage = charsetDetector.getCodePage();
                charsetDetector.close();
            }
        }

        return EncodingHelper.getEncodingByCodePage(codePage);
    }

    /**
     * The sender is applied first, before any recipient checks. With headersOnly set, or a null or
     * empty recipient list, the To, CC and Bcc lists copied from the headers are kept. Otherwise
     * all three are cleared and rebuilt, so header addresses are not duplicated.
     */
    protected void applyRecipients(MailMessage mailMessage, MapiMessage mapiMessage, TextEncoding encoding, boolean onlySender) {
        applySender(mailMessage, mapiMessage, encoding, onlySender);

        if (getHeadersOnly() || mapiMessage.getRecipients() == null)
            return;

        if (mapiMessage.getRecipients().size() <= 0)
            return;

        mailMessage.getTo().clear();
        mailMessage.getCC().clear();
        mailMessage.getBcc().clear();

        for (MapiRecipient recip : mapiMessage.getRecipients()) {
            // Recipient type 1 goes to To, 2 to CC and 3 to Bcc; a recipient of any other type is
            // left out of the result.
            switch (recip.getRecipientType()) {
                case 1:
                    mailMessage.getTo()
                            .addMailAddress(MailAddress.createWithEncoding(recip.getEmailAddress(), recip.getDisplayName(), encoding));
                    break;
                case 2:
                    mailMessage.getCC()
                            .addMailAddress(MailAddress.createWithEncoding(recip.getEmailAddress(), recip.getDisplayName(), encoding));
                    break;
                case 3:
                    mailMessage.getBcc()
                            .addMailAddress(MailAddress.createWithEncoding(recip.getEmailAddress(), recip.getDisplayName(), encoding));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets From only when none exists yet or onlySender forces it. The sent-representing fields
     * take precedence: the sender fields are used only when both the representing address and name
     * are null, and From stays unset when all four are null.
     */
    protected void applySender(MailMessage mailMessage, MapiMessage mapiMessage, TextEncoding encoding, boolean onlySender) {
        if (mailMessage.getFrom() == null || onlySender) {
            if (mapiMessage.getSentRepresentingEmailAddress() == null &&
                mapiMessage.getSentRepresentingName() == null) {
                if (mapiMessage.getSenderEmailAddress() != null ||
                    mapiMessage.getSenderName() != null) {
                    String senderAddressType = mapiMessage.getSenderAddressType();
                    if (senderAddressType == null)
                        senderAddressType = "";

                    // Index 0 keeps both address and name, and index 1 keeps only the name, and
                    // only if there is one. Every other type keeps the address only when it
                    // differs from the name and passes AddressValidator; otherwise only the name
                    // is kept.
                    switch (extensionTable.getIndex(StringHelper.normalizeCase(senderAddressType))) {
                        case 0:
                            mailMessage.setFrom(MailAddress.createWithEncoding(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding));
                            break;
                        case 1:
                            if (mapiMessage.getSenderName() != null)
                                mailMessage.setFrom(MailAddress.createWithEncoding(null, mapiMessage.getSenderName(), encoding));
                            break;
                        default:
                            mailMessage.setFrom((!StringHelper.areEqual(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName()) &&
                                                 AddressValidator.isValid(mapiMessage.getSenderEmailAddress())) ? MailAddress.createWithEncoding(
                                                    mapiMessage.getSenderEmailAddress(),
                                                    mapiMessage.getSenderName(), encoding) : MailAddress.createWithEncoding(null,
                                                                                                                            mapiMessage.getSenderName(), encoding));
                            break;
                    }
                }
            } else {
                String repAddrType = mapiMessage.getSentRepresentingAddressType();
                if (repAddrType == null)
                    repAddrType = "";

                switch (extensionTable.getIndex(StringHelper.normalizeCase(repAddrType))) {
                    case 0:
                        mailMessage.setFrom(MailAddress.createWithEncoding(mapiMessage.getSentRepresentingEmailAddress(),
                                                                           mapiMessage.getSentRepresentingName(), encoding));
                        break;
                    case 1:
                        if (mapiMessage.getSentRepresentingName() != null)
                            mailMessage.setFrom(MailAddress.createWithEncoding(null, mapiMessage.getSentRepresentingName(), encoding));
                        break;
                    default:
                        // Unlike the sender branch, this branch also keeps an address that fails
                        // validation when the MAPI message has null or empty headers.
                        mailMessage.setFrom((!StringHelper.areEqual(mapiMessage.getSentRepresentingEmailAddress(),
                                                                    mapiMessage.getSentRepresentingName()) &&
                                             (AddressValidator.isValid(mapiMessage.getSentRepresentingEmailAddress()) ||
                                              (mapiMessage.getHeaders() == null ||
                                               (mapiMessage.getHeaders().size() <= 0)))) ? MailAddress.createWithEncoding(
                                                mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName(),
                                                encoding) : MailAddress.createWithEncoding(null, mapiMessage.getSentRepresentingName(),
                                                                                           encoding));
                        break;
                }

                // When From ended up with neither a parsed address nor an original string, the raw
                // representing address is stored as its original string so the value is kept. If
                // the representing address is empty, the sender address is used instead.
                String senderAddress = !StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) ? mapiMessage.getSentRepresentingEmailAddress()
                        : mapiMessage.getSenderEmailAddress();

                if (StringHelper.isNullOrEmpty(mailMessage.getFrom().getAddress()) && StringHelper.isNullOrEmpty(mailMessage.getFrom().getOriginalAddressString()) &&
                    !StringHelper.isNullOrEmpty(senderAddress))
                    mailMessage.getFrom().setOriginalString(senderAddress);
            }
        }

        // Cuts off an angle address that ends the display name: with an 11-character name ending
        // in a 7-character angle address, the first 4 characters remain. If the display name is
        // empty instead, the MAPI sender name fills it. This runs even when From was not set
        // above.
        if (mailMessage.getFrom() != null &&
            !StringHelper.isNullOrEmpty(mailMessage.getFrom().getDisplayName()) &&
            StringHelper.endsWith(mailMessage.getFrom().getDisplayName(), mailMessage.getFrom().getAngleAddress()))
            mailMessage.getFrom()
                    .setDisplayName(StringHelper.substring(mailMessage.getFrom().getDisplayName(), 0,
                                                   mailMessage.getFrom().getDisplayName().length() - mailMessage.getFrom().getAngleAddress().length()));
        else if (mailMessage.getFrom() != null &&
                 StringHelper.isNullOrEmpty(mailMessage.getFrom().getDisplayName()) &&
                 !StringHelper.isNullOrEmpty(mapiMessage.getSenderName()))
            mailMessage.getFrom().setDisplayName(mapiMessage.getSenderName());
    }

    /**
     * copyHeaders clears and replaces every header, so each later step either overwrites a copied
     * value or leaves it in place. Any new step that sets a header must come after copyHeaders, or
     * its value would be wiped.
     */
    protected void applyMessageHeaders(MailMessage mailMessage, MapiMessage mapiMessage) {
        TextEncoding encoding = getEncoding(mapiMessage);
        mailMessage.setDefaultEncoding(encoding);

        Assertions.check(mapiMessage.getProperties() != null);

        copyHeaders(mailMessage, mapiMessage);
        // onlySender is the headersOnly flag itself. In headers-only mode, From is therefore
        // always rebuilt from MAPI data while the recipient lists are not.
        applyRecipients(mailMessage, mapiMessage, encoding, getHeadersOnly());
        applyRepresentingFlags(mailMessage, mapiMessage);

        // Falls back to the normalized subject when the subject is null. A header subject equal to
        // this value is kept as it is.
        String subject = mapiMessage.getSubject();
        if (subject == null)
            subject = mapiMessage.getNormalizedSubject();

        if (StringHelper.isNullOrEmpty(mailMessage.getSubject()) ||
            !StringHelper.areEqual(mailMessage.getSubject(), subject)) {
            if (mapiMessage.getSubject() != null) {
                // CR and LF are removed so the subject stays on one header line; the
                // normalized-subject branch below sets its text without this step.
                mailMessage.setSubject(StringHelper.replace(StringHelper.replace(mapiMessage.getSubject(), "\n", StringHelper.Empty), "\r", StringHelper.Empty));
                mailMessage.setSubjectEncodingInternal(encoding);
            } else if (mapiMessage.getNormalizedSubject() != null) {
                mailMessage.setSubject(mapiMessage.getNormalizedSubject());
                mailMessage.setSubjectEncodingInternal(encoding);
            }
        }

        String messageId = mapiMessage.getInternetMessageId();
        if (messageId != null) {
            // Strips the angle brackets only when both are present. StringHelper.substring takes a
            // start and a length, so "<abc@x>" (7 characters) gives start 1 and length 5, that is
            // "abc@x".
            if (messageId.length() > 1 &&
                messageId.charAt(0) == '<' &&
                messageId.charAt(messageId.length() - 1) == '>')
                messageId = StringHelper.substring(messageId, 1, messageId.length() - 2);

            if (mailMessage.getHeaders().contains(HeaderType.getMessageID().toString())) {
                String existingId = mailMessage.getHeaders().get_Item(HeaderType.getMessageID().toString());

                if (existingId == null || existingId.length() <= messageId.length() ||
                    !StringHelper.startsWith(existingId, messageId))
                    mailMessage.setMessageId(messageId);
            } else
                mailMessage.setMessageId(messageId);
        }

        // The date starts as DateTime.MinValue; when the property exists, its value is copied into
        // dateVal from the one-element wrapper.
        DateTime dateVal = DateTime.MinValue.Clone();
        DateTime[] dateTimeWrapper = { dateVal };
        boolean valExists = mapiMessage.tryGetDateTimeProperty(0x390040L, dateTimeWrapper);
        if (valExists)
            dateTimeWrapper[0].CloneTo(dateVal);

        // The property date is applied when the mail date is still MinValue or differs from it,
        // unless the MAPI message reports that date as excluded.
        if ((valExists && (DateTime.op_Equality(mailMessage.getDateTime(), DateTime.MinValue) || !mailMessage.getDateTime().equals(dateVal))) &&
            !mapiMessage.isDateExcluded(dateVal.Clone()))
            mailMessage.setDateTime(dateVal.Clone());

        // A parsed date header, a LazyDateValue under the name with code 9, is carried over as it
        // is. Only when it is missing and no date property was found is the raw string header
        // parsed, and the parsed date then also becomes the message date.
        LazyDateValue dateHeader = TypeHelper.castAs(mapiMessage.getHeaders().getObject(
                HeaderNames.getNameByCode(9)), LazyDateValue.class);

        if (dateHeader != null)
            mailMessage.getHeaders().setObject(ByteStrings.decode(new byte[]{}), dateHeader);
        else if (DateTime.op_Equality(dateVal, DateTime.MinValue)) {
            String dateStr = TypeHelper.castAs(mapiMessage.getHeaders().getObject(
                    ByteStrings.decode(new byte[]{})),
                                String.class);

            if (!StringHelper.isNullOrEmpty(dateStr)) {
                LazyDateValue dateVal2 = new LazyDateValue(dateStr);
                mailMessage.getHeaders().setObject(ByteStrings.decode(new byte[]{}), dateVal2);
                mailMessage.setDateTime(dateVal2.getDate().Clone());
            }
        }

        // Importance 0 maps to Low and 2 maps to High. A value of 1, any other value, or a missing
        // property leaves the priority unchanged.
        int[] importanceVal = new int[] { -1 };
        boolean valPriorityExists = mapiMessage.tryGetPropertyInt32(0x170003L, importanceVal);
        int importanceWrapper = importanceVal[0];
        if (valPriorityExists) {
            switch (importanceWrapper) {
                case 0:
                    mailMessage.setPriority(MailPriority.Low);
                    break;
                case 2:
                    mailMessage.setPriority(MailPriority.High);
                    break;
                default:
                    break;
            }
        }

        // Sensitivity 1, 2 and 3 map to Personal, Private and CompanyConfidential; 0, any other
        // value or a missing property leaves the sensitivity as it was.
        int[] sensitivityVal = new int[] { 0 };
        boolean valSensitivityExists = mapiMessage.tryGetPropertyInt32(0x360003L, sensitivityVal);
        int sensitivityWrapper = sensitivityVal[0];
        if (valSensitivityExists) {
            switch (sensitivityWrapper) {
                case 1:
                    mailMessage.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2:
                    mailMessage.setSensitivity(MailSensitivity.Private);
                    break;
                case 3:
                    mailMessage.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
                default:
                    break;
            }
        }

        // Flag bit 8 marks a draft, and only drafts get the follow-up headers. A message without
        // the bit has any draft state taken from the copied headers cleared.
        if ((mapiMessage.getFlags() & 8L) == 8L) {
            mailMessage.isDraft(true);
            FollowUpOptions followUpOptions = FollowUpManager.getOptions(mapiMessage);
            if (followUpOptions != null) {
                if (!StringHelper.isNullOrEmpty(followUpOptions.getRecipientsFlagRequest()))
                    mailMessage.getHeaders()
                            .add(ByteStrings.decode(new byte[]{}), followUpOptions.getRecipientsFlagRequest());

                // A reminder time of MinValue means none is set, so no header is written for it.
                if (DateTime.op_Inequality(followUpOptions.getRecipientsReminderDateTime(), DateTime.MinValue))
                    mailMessage.getHeaders()
                            .setValue(ByteStrings.decode(new byte[]{}),
                               MailMessageHelper.formatDate(followUpOptions.getRecipientsReminderDateTime().Clone(), null));
            }
        } else if (mailMessage.isDraft())
            mailMessage.isDraft(false);

        // A read receipt goes to the sender's SMTP address, and only when that address is known;
        // otherwise no read-receipt address is set.
        if (mapiMessage.getReadReceiptRequested() &&
            !StringHelper.isNullOrEmpty(mapiMessage.getSenderSmtpAddress()))
            mailMessage.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(mapiMessage.getSenderSmtpAddress()));

        // The MAPI reply-to value is used only when the copied headers supplied no Reply-To list.
        if (mailMessage.getReplyToList() == null || mailMessage.getReplyToList().size() == 0) {
            String replyTo = mapiMessage.getReplyTo();

            if (!StringHelper.isNullOrEmpty(replyTo))
                mailMessage.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
        }

        // MIME boundaries recorded on the MAPI message are appended to the mail message's own
        // boundary list.
        mailMessage.boundaries.addRange(mapiMessage.boundaries);
    }

    /**
     * Takes the HTML body from one of three sources. The first is the HTML property stored as
     * bytes. The second is the HTML property as a string when there are no body bytes. The third
     * is the compressed RTF body, which is unpacked and has its attachment references rewritten to
     * content ids. Each path ends by setting bodyHtml through shouldUseHtmlBody.
     */
    protected void applyBody(MailMessage mailMessage, MapiMessage mapiMessage) {
        byte[] bodyBytes = mapiMessage.getProperties().getBodyBytes();
        String body = StringHelper.Empty;

        // Decompressed RTF text, used only to test for emptiness in the branch choice below; the
        // RTF path decodes bodyBytes again on its own.
        if (bodyBytes != null)
            body = TextCodec.decompressText(EncodingHelper.getEncodingByCodePage(mapiMessage.getCodePage()).getString(bodyBytes));

        // The binary HTML branch runs when the property exists, the body type is 1 or the RTF text
        // is empty, and either hasHtmlTags returns false for the HTML or the RTF text is empty.
        if (mapiMessage.getProperties().containsKey(0x10130102L) &&
            ((mapiMessage.getBodyType() == 1) || StringHelper.isNullOrEmpty(body)) &&
            (!hasHtmlTags(mapiMessage.getBodyHtml()) || StringHelper.isNullOrEmpty(body))) {
            String processedHtmlBody = mapiMessage.getBodyHtml();
            // Linked resources are built before the HTML is rewritten, because the rewrite pairs
            // pattern matches with those resources by position.
            applyLinkedResources(mapiMessage, mailMessage);

            if (mailMessage.getLinkedResources() != null && mailMessage.getLinkedResources().size() != 0) {
                MatchCollection regexWr = null;
                if (!StringHelper.isNullOrEmpty(processedHtmlBody))
                    regexWr = ImapResponseParser.matches(processedHtmlBody, ByteStrings.decode(new byte[]{}),
                                                        66);

                // The i-th match is swapped for the i-th resource's formatted content id only when
                // the match count equals the resource count; with 3 matches and 2 resources
                // nothing is rewritten. A resource whose id lacks the fixed prefix leaves its
                // match unchanged.
                if ((regexWr != null && regexWr.getCount() != 0) &&
                    regexWr.getCount() == mailMessage.linkedResources.size())
                    for (int i = 0; i < mailMessage.linkedResources.size(); i++) {
                        if (StringHelper.startsWith(mailMessage.linkedResources.get_Item(i).getContentId(),
                                                     ByteStrings.decode(new byte[]{}))) {
                            String newCid = StringHelper.format(ByteStrings.decode(new byte[]{}),
                                                        new Object[] { mailMessage.linkedResources.get_Item(i).getContentId() });
                            processedHtmlBody = StringHelper.replace(processedHtmlBody, regexWr.getMatch(i).getValue(), newCid);
                        }
                    }
            }

            mailMessage.setHtmlBody(processedHtmlBody);
            mailMessage.bodyHtml = shouldUseHtmlBody(mailMessage, mapiMessage);
        } else if (mapiMessage.getProperties().containsKey(0x1013001EL) &&
                   (mapiMessage.getProperties().getBodyBytes() == null)) {
            // The HTML string is read with the code page from property 0x3FDE0003 when that lookup
            // succeeds, and with the message code page otherwise. A value outside 1..65535 falls
            // back to reading the string without a code page.
            int[] values = new int[] { 0 };
            boolean attemptDetection = !mapiMessage.tryGetPropertyInt32(0x3FDE0003L, values);
            int cp = values[0];

            if (attemptDetection)
                cp = mapiMessage.getCodePage();

            mailMessage.setHtmlBody((cp > 0) && (cp <= 65535) ? mapiMessage.tryGetPropertyString(0x1013001EL, cp) : mapiMessage.tryGetPropertyString(
                                        0x1013001EL));
            mailMessage.bodyHtml = shouldUseHtmlBody(mailMessage, mapiMessage);
        } else {
            applyLinkedResources(mapiMessage, mailMessage);

            // RTF objects are extracted only when the message has no MAPI attachments;
            // addRtfObjects also returns early when linked resources already exist.
            if (mapiMessage.getAttachments().size() == 0)
                addRtfObjects(bodyBytes, mailMessage);

            if (bodyBytes != null) {
                try {
                    String unpackedBody;

                    try {
                        // A charset declared in the HTML property replaces the default encoding,
                        // and that encoding is then used to unpack the RTF below.
                        if (mapiMessage.getProperties().containsKey(0x1013001EL)) {
                            String htmlString = mapiMessage.tryGetPropertyString(0x1013001EL);

                            if (!StringHelper.isNullOrEmpty(htmlString)) {
                                TextEncoding htmlEncoding = MailMessage.parseHtmlCharset(htmlString);
                                if (htmlEncoding != null)
                                    mailMessage.setDefaultEncoding(htmlEncoding);
                            }
                        }

                        // Each fixed marker found in the decoded text is removed and sets
                        // useUnicode. The third marker is removed by pattern, and only when a
                        // second fixed text is absent.
                        boolean useUnicode = false;
                        String unpackedBodyText = EncodingHelper.getEncodingByCodePage(mapiMessage.getCodePage()).getString(bodyBytes);

                        if (StringHelper.contains(unpackedBodyText, ByteStrings.decode(new byte[]{}))) {
                            unpackedBodyText = StringHelper.replace(unpackedBodyText, ByteStrings.decode(new byte[]{}),
                                                           StringHelper.Empty);
                            useUnicode = true;
                        }

                        if (StringHelper.contains(unpackedBodyText, ByteStrings.decode(new byte[]{}))) {
                            unpackedBodyText = StringHelper.replace(unpackedBodyText, ByteStrings.decode(new byte[]{}),
                                                           StringHelper.Empty);
                            useUnicode = true;
                        }

                        if (StringHelper.contains(unpackedBodyText, ByteStrings.decode(new byte[]{})) &&
                            !StringHelper
                                    .contains(unpackedBodyText, ByteStrings.decode(new byte[]{}))) {
                            unpackedBodyText = new ImapResponseParser(ByteStrings.decode(new byte[]{}))
                                    .replace(unpackedBodyText, StringHelper.Empty);
                            useUnicode = true;
                        }

                        // After a removal, the text is encoded again with the message code page.
                        // For code page 20127 the bytes first pass through TextCodec.rebuildParts.
                        // Without any removal, bodyBytes is used as read.
                        if (useUnicode) {
                            byte[] strBytes = EncodingHelper.getEncodingByCodePage(mapiMessage.getCodePage()).getBytes(unpackedBodyText);
                            bodyBytes = mapiMessage.getCodePage() == 20127 ? TextCodec.rebuildParts(strBytes) : strBytes;
                        }

                        MemoryStream memoryStream = new MemoryStream(bodyBytes);
                        try {
                            // Body type 0 takes the plain body through TextCodec.compressString.
                            // Any other type unpacks the byte stream with the default encoding and
                            // removes one fixed text from the result.
                            if (mapiMessage.getBodyType() == 0)
                                unpackedBody = TextCodec.compressString(mapiMessage.getBody(), mailMessage.getDefaultEncoding());
                            else
                                unpackedBody = StringHelper.replace(TextCodec.decompressStream(memoryStream, mailMessage.getDefaultEncoding()),
                                                                    ByteStrings.decode(new byte[]{}), StringHelper.Empty);
                        } finally {
                            if (memoryStream != null)
                                memoryStream.dispose();
                        }
                    } catch (RuntimeException ignored) {
                        unpackedBody = StringHelper.Empty;
                    }

                    // Object placeholders are filled before the attachment markers are rewritten,
                    // so the marker rewrites work on the filled text.
                    unpackedBody = replaceObjectPlaceholders(mapiMessage, unpackedBody);

                    Iterator it;
                    int linkIdx = 0;
                    // Maps group values, in ascending order, to attachment indexes; see
                    // mapAttachmentIndexes for how duplicate and -1 values are treated.
                    SortedList<Integer, Integer> attachedItems = mapAttachmentIndexes(mapiMessage.getAttachments());

                    if (attachedItems.getKeys().size() > 0) {
                        it = attachedItems.getKeys().iterator();
                        do {
                            if (!it.hasNext())
                                break;

                            int relIdx = (Integer) it.next();
                            // An attachment with no object data, in a body of type 2 or whose
                            // binary data gets no detected type, has the first marker replaced by
                            // a fixed prefix plus its group key; key 4 gives the prefix followed
                            // by "4". linkIdx does not move, so the next linked resource waits for
                            // the next group.
                            if (mapiMessage.getAttachments().get_Item(attachedItems.get_Item(relIdx))
                                    .getObjectData() == null && (mapiMessage.getBodyType() == 2 ||
                                                                 StringHelper.isNullOrEmpty(
                                                                         MailContentHelper.detectEncodingName(mapiMessage
                                                                                 .getAttachments().get_Item(
                                                                                         attachedItems.get_Item(relIdx)).getBinaryData())))) {
                                unpackedBody = StringMatchUtils.replaceFirst(unpackedBody, ByteStrings.decode(new byte[]{}),
                                                                             StringHelper.concat(
                                                                                     new String[]{
                                                                                             ByteStrings.decode(new byte[]{}),
                                                                                             IntParser.format(relIdx)
                                                                                     }));
                                continue;
                            }

                            // Otherwise the next linked resource supplies the content id, tried in
                            // three ways. An id with one fixed prefix replaces the first marker.
                            // An id with another prefix replaces a second marker when that marker
                            // appears. Failing both, a quoted reference is located and its text
                            // replaced. Groups beyond the number of linked resources change
                            // nothing.
                            if (mailMessage.linkedResources.size() > linkIdx) {
                                if (StringHelper
                                        .startsWith(mailMessage.linkedResources.get_Item(linkIdx).getContentId(),
                                                     ByteStrings.decode(new byte[]{}))) {
                                    unpackedBody = StringMatchUtils.replaceFirst(unpackedBody,
                                                                                 ByteStrings.decode(new byte[]{}), StringHelper.concat(
                                                                                    new String[]{
                                                                                            ByteStrings.decode(new byte[]{}),
                                                                                            mailMessage.linkedResources.get_Item(linkIdx).getContentId()
                                                                                    }));
                                } else if (StringHelper.startsWith(
                                            mailMessage.linkedResources.get_Item(linkIdx).getContentId(),
                                            ByteStrings.decode(new byte[]{})) &&
                                           StringHelper.contains(unpackedBody,
                                                                ByteStrings.decode(new byte[]{})))
                                    unpackedBody = StringMatchUtils.replaceFirst(unpackedBody,
                                                                                 ByteStrings.decode(new byte[]{}), StringHelper.concat(
                                                                                    new String[]{
                                                                                            ByteStrings.decode(new byte[]{}),
                                                                                            mailMessage.linkedResources.get_Item(linkIdx).getContentId()
                                                                                    }));
                                else if (StringHelper.contains(unpackedBody,
                                                       ByteStrings.decode(new byte[]{})) &&
                                         (StringHelper.startsWith(mailMessage.linkedResources.get_Item(linkIdx).getContentId(),
                                                               ByteStrings.decode(new byte[]{})) ||
                                          StringHelper.areEqual(mailMessage.linkedResources.get_Item(linkIdx).getContentId(),
                                                               mapiMessage.getAttachments().get_Item(
                                                                       attachedItems.get_Item(relIdx)).resolveFileName()))) {
                                    // Finds the first candidate reference that names no group key
                                    // and no existing content id, so a reference that was already
                                    // rewritten is not rewritten again.
                                    int filePosition = findUnusedCidPosition(unpackedBody, attachedItems, mailMessage.linkedResources);

                                    // The text from the end of the marker up to the next double
                                    // quote is what gets replaced; a position of 0 or -1 skips the
                                    // rewrite.
                                    if (filePosition > 0) {
                                        int nextQuotePos = StringHelper.indexOfFrom(unpackedBody, "\"",
                                                                                    filePosition +
                                                                                    ByteStrings.decode(new byte[]{})
                                                                                            .length(), EncodingHelper.getComparisonType());
                                        unpackedBody = StringMatchUtils
                                                .replaceFirst(unpackedBody, StringHelper.substring(unpackedBody,
                                                                                           filePosition +
                                                                                           ByteStrings
                                                                                                   .decode(new byte[]{}).length(),
                                                                                           (nextQuotePos - filePosition) -
                                                                                           ByteStrings
                                                                                                   .decode(new byte[]{}).length()),
                                                               StringHelper.concat(new String[]{
                                                                       ByteStrings.decode(new byte[]{}),
                                                                       mailMessage.linkedResources.get_Item(linkIdx).getContentId()
                                                               }));
                                    }
                                }

                                // linkIdx advances even when none of the three forms applied,
                                // which keeps the resources and groups in step.
                                linkIdx++;
                            }
                        } while (true);
                    } else
                        for (LinkedResource resource : mailMessage.getLinkedResources()) {
                            unpackedBody = StringMatchUtils.replaceFirst(unpackedBody, ByteStrings.decode(new byte[]{})
                                    , StringHelper.concat(new String[]{
                                            ByteStrings.decode(new byte[]{}), resource.getContentId()
                                    }));
                        }

                    mailMessage.setHtmlBody(unpackedBody);
                    mailMessage.bodyHtml = shouldUseHtmlBody(mailMessage, mapiMessage);
                } catch (RuntimeException in) {
                    mailMessage.prepareMimeStructure();
                }
            }
        }
    }

    abstract MapiToMailMessageConverter newInstance();

    /**
     * Formats each address's display name, or its full string when the name is empty, and appends
     * it to one text. It then removes the last character and encodes the result with
     * ExchangeValueReader. A null or empty collection gives an empty string without encoding.
     */
    protected static String joinAddresses(MailAddressCollection collection) {
        if (collection == null || collection.size() == 0)
            return StringHelper.Empty;

        TextBuilder sb = new TextBuilder(50);

        for (MailAddress address : collection)
            sb.appendFormat(ByteStrings.decode(new byte[]{}), new Object[] { !StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName()
                    : address.toString() });

        if (sb.getLength() > 0)
            sb.remove(sb.getLength() - 1, 1);

        return ExchangeValueReader.encode(sb.toString());
    }

    /**
     * Adds the plain body both as textBody and as an alternate view. The encoding is Unicode when
     * the store is Unicode-capable, and comes from the code page otherwise. If the code-page
     * lookup throws ArgumentException, the message is traced and the view is created with a null
     * encoding.
     */
    protected final void addPlainBody(MailMessage mailMessage, MapiMessage mapiMessage) {
        if (mapiMessage.getBody() == null)
            return;

        TextEncoding encoding = null;
        try {
            encoding = mapiMessage.isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingHelper.getEncodingByCodePage(mapiMessage.getCodePage());
        } catch (ArgumentException in) {
            Trace.write(in.getMessage());
        }

        mailMessage.textBody = mapiMessage.getBody();
        mailMessage.getAlternateViews()
                .addItem(AlternateView.createAlternateViewWithEncoding(mapiMessage.getBody(), encoding,
                                                                       ByteStrings.decode(new byte[]{})));
    }

    /**
     * Adds one attachment per index, in order. The order matters because addAttachment can rewrite
     * the HTML body that later attachments are matched against.
     */
    protected final void addAttachments(MailMessage mailMessage, MapiMessage mapiMessage) {
        if (mapiMessage.getAttachments().size() > 0)
            for (int i = 0; i < mapiMessage.getAttachments().size(); i++)
                addAttachment(mailMessage, mapiMessage, i);
    }

    /**
     * Clearing first means the MailMessage ends up with exactly the MAPI headers and no leftovers
     * from earlier steps.
     */
    protected final void copyHeaders(MailMessage mailMessage, MapiMessage msg) {
        mailMessage.getHeaders().clear();
        mailMessage.getHeaders().add(msg.getHeaders());
    }

    /**
     * Marks From and Sender invalid unless two conditions hold. The address type, the representing
     * type or else the sender type, must equal one fixed type. The message must also hold both
     * binary ids of the representing pair or of the sender pair. Any other address type always
     * leads to invalid marks.
     */
    private static void applyRepresentingFlags(MailMessage mailMessage, MapiMessage mapiMessage) {
        boolean validReply = false;

        String addrType = mapiMessage.getSentRepresentingAddressType();
        if (addrType == null)
            addrType = mapiMessage.getSenderAddressType();

        if (null == addrType)
            addrType = StringHelper.Empty;

        if (ByteStrings.decode(new byte[]{}).equals(StringHelper.normalizeCase(addrType))) {
            boolean representingIdsPresent = mapiMessage.getProperties().containsKey(0x410102L) && mapiMessage.getProperties().containsKey(0x3B0102L);
            boolean senderIdsPresent = mapiMessage.getProperties()
                                          .containsKey(0x0C190102L) && mapiMessage.getProperties().containsKey(0x0C1D0102L);

            if (representingIdsPresent || senderIdsPresent)
                validReply = true;
        }

        if (!validReply) {
            if (mailMessage.getFrom() != null)
                mailMessage.getFrom().setValid(false);

            if (mailMessage.getSender() != null)
                mailMessage.getSender().setValid(false);
        }
    }

    /**
     * Returns the position in body of the first pattern match that contains neither a group-key
     * reference nor any linked-resource content id. It returns -1 when there are no matches or
     * every match is already used.
     */
    private static int findUnusedCidPosition(String body, SortedList<Integer, Integer> imageAttachments,
                                                          LinkedResourceCollection linkedResources) {
        MatchCollection matches = ImapResponseParser.matches(body,
                                                             ByteStrings.decode(new byte[]{}), 66);

        for (Match match : matches) {
            if (isCidUnreferenced(match.getValue(), imageAttachments) &&
                isResourceUnreferenced(match.getValue(), linkedResources))
                return StringHelper.indexOf(body, match.getValue(), (short) 5);
        }

        return -1;
    }

    /**
     * Returns false as soon as cid contains the fixed prefix followed by any group key; with keys
     * 1 and 3, a cid containing the prefix and "3" is rejected, and a cid naming neither key is
     * accepted.
     */
    private static boolean isCidUnreferenced(String cid, SortedList<Integer, Integer> groupedAttachments) {
        Iterator it = groupedAttachments.getKeys().iterator();
        do {
            if (!it.hasNext())
                break;

            int groupIdx = (Integer) it.next();
            if (StringHelper.contains(cid,
                                                StringHelper.concat(new String[]{
                                                        ByteStrings.decode(new byte[]{}), IntParser.format(
                                                                groupIdx)
                                                })))
                return false;
        } while (true);

        return true;
    }

    /**
     * Returns false when any linked resource's content id occurs inside cid, and true for an empty
     * collection.
     */
    private static boolean isResourceUnreferenced(String cid, LinkedResourceCollection linkedResources) {
        for (LinkedResource resource : linkedResources)
            if (StringHelper.contains(cid, resource.getContentId()))
                return false;

        return true;
    }

    /**
     * Keys each attachment's int property 0x370B0003 to its index. A value of -1 is skipped, and
     * for duplicates the first attachment wins: values 5, 2 and 5 on attachments 0, 1 and 2 give
     * {2: 1, 5: 0}. SortedList keeps the keys ascending, which sets the order in which applyBody
     * rewrites markers.
     */
    private SortedList<Integer, Integer> mapAttachmentIndexes(MapiAttachmentCollection attachments) {
        SortedList<Integer, Integer> groupedImages = new SortedList<Integer, Integer>();

        for (int i = 0; i < attachments.size(); i++)
            if (attachments.get_Item(i).getProperties().containsKey(0x370B0003L)) {
                int groupIdx = attachments.get_Item(i).getProperties().get_Item(0x370B0003L).getInt32();
                if (groupIdx != -1 &&
                    !groupedImages.containsKey(groupIdx))
                    groupedImages.addItem(groupIdx, i);
            }

        return groupedImages;
    }

    private void addAttachment(MailMessage mailMessage, MapiMessage mapiMessage, int attachmentIndex) {
        MapiAttachment att = mapiMessage.getAttachments().get_Item(attachmentIndex);

        // Skips an attachment that applyLinkedResources already turned into a resource. Such a
        // resource has a content id equal to the attachment's resolved file name and a resource
        // name equal to its long or short file name.
        for (LinkedResource resource : mailMessage.getLinkedResources())
            if (StringHelper.areEqual(resource.getContentId(), att.resolveFileName()) &&
                !StringHelper.isNullOrEmpty(resource.getResourceName()) &&
                (StringHelper.areEqualUsing(resource.getResourceName(), att.getLongFileName(), (short) 5) ||
                 StringHelper.areEqualUsing(resource.getResourceName(), att.getFileName(), (short) 5)))
                return;

        // Content type used for OLE object data and for embedded messages saved as MSG.
        String defaultContentType = ByteStrings.decode(new byte[]{});
        String fileName;
        // The file name falls back from the long file name to the short one, then to the display
        // name; when all are empty it is null.
        if (!StringHelper.isNullOrEmpty(att.getLongFileName()))
            fileName = att.getLongFileName();
        else if (!StringHelper.isNullOrEmpty(att.getFileName()))
            fileName = att.getFileName();
        else if (!StringHelper.isNullOrEmpty(att.getDisplayName()))
            fileName = att.getDisplayName();
        else
            fileName = null;

        if (att.getBinaryData() != null &&
            att.getObjectData() == null) {
            // buildMimeType always returns a non-empty type, so every attachment in this branch
            // has a content type.
            String mimeType = buildMimeType(att);

            // The content id comes from the two string forms of property 0x3712. Failing both, the
            // long file name becomes the id when the HTML body contains it in a fixed formatted
            // form.
            String cid = att.getPropertyString(0x3712001EL);
            if (cid == null)
                cid = att.getPropertyString(0x3712001FL);

            if (cid == null && StringHelper
                        .contains(mailMessage.getHtmlBody(), StringHelper.format(ByteStrings.decode(new byte[]{}),
                                                                            new Object[] { att.getLongFileName() })))
                cid = att.getLongFileName();

            String mimeTag = att.getPropertyString(0x3716001EL);
            if (mimeTag == null)
                mimeTag = att.getPropertyString(0x3716001FL);

            // A null mime tag becomes empty, so the equality checks below never compare against
            // null.
            mimeTag = TypeHelper.coalesce(mimeTag, StringHelper.Empty);

            // A displayable type becomes an inline resource when its trimmed content id appears in
            // the HTML body in one of three formatted forms. The third form matches the id with
            // each "@" replaced by a fixed text.
            if (isDisplayableType(mimeType) &&
                cid != null &&
                mailMessage.getHtmlBody() != null &&
                (TextSearch
                                    .containsText(mailMessage.getHtmlBody(),
                                        StringHelper.format(ByteStrings.decode(new byte[]{})
                                        , new Object[] { StringHelper.trimEnd(StringHelper.trimStart(cid, new char[0]), new char[0]) })) ||
                 TextSearch
                                    .containsText(mailMessage.getHtmlBody(),
                                        StringHelper.format(ByteStrings.decode(new byte[]{}),
                                                            new Object[] { StringHelper.trimEnd(StringHelper.trimStart(cid, new char[0]), new char[0]) })) ||
                 StringHelper.contains(mailMessage.getHtmlBody(),
                                      StringHelper.format(ByteStrings.decode(new byte[]{}),
                                                            new Object[] { StringHelper.replace(cid, "@", ByteStrings
                                                                    .decode(new byte[]{})) }))
                ))
            {
                ContentType contentType = new ContentType(mimeType);

                if (!StringHelper.isNullOrEmpty(fileName))
                    contentType.setName(fileName);

                LinkedResource resource = new LinkedResource(new MemoryStream(att.getBinaryData()), contentType);
                resource.setContentId(cid);
                resource.setSourceInfo(att.getSourceInfo());
                mailMessage.getLinkedResources().addItem(resource);
            } else if (cid != null && !MailContentHelper.isGuid(cid) &&
                       !ignoredMimeTag.equals(mimeTag)) {
                // With an empty tag property but a MAPI mime tag that starts with a fixed prefix,
                // the data is added as a regular attachment of the built mime type.
                if (StringHelper.areEqual(mimeTag, StringHelper.Empty) &&
                    !StringHelper.isNullOrEmpty(att.getMimeTag()) &&
                    StringHelper.startsWith(att.getMimeTag(), ByteStrings.decode(new byte[]{}))) {
                    Attachment item = new Attachment(new MemoryStream(att.getBinaryData()), fileName, mimeType);
                    item.setSourceInfo(att.getSourceInfo());
                    mailMessage.getAttachments().addItem(item);
                } else if (!StringHelper.isNullOrEmpty(fileName) &&
                           !StringHelper
                                   .contains(mailMessage.getHtmlBody(),
                                       StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[] {
                                                           StringHelper.trimEnd(StringHelper.trimStart(cid, new char[0]), new char[0])
                                                   }))) {
                    Attachment item = new Attachment(new MemoryStream(att.getBinaryData()), fileName, mimeType);
                    item.getMimePart()
                            .setContentDisposition(new ContentDisposition(ByteStrings.decode(new byte[]{})));
                    mailMessage.getAttachments().addItem(item);
                } else {
                    LinkedResource item = new LinkedResource(new MemoryStream(att.getBinaryData()), mimeType);
                    item.setContentId(cid);
                    item.setSourceInfo(att.getSourceInfo());

                    if (!StringHelper.isNullOrEmpty(fileName))
                        item.getMimePart().headers
                                .setObject(ByteStrings.decode(new byte[]{}),
                                           (Object) StringHelper.format(ByteStrings.decode(new byte[]{}),
                                                                new Object[] { fileName }));

                    mailMessage.getLinkedResources().addItem(item);
                    mailMessage.setHtmlBody(StringHelper.replace(mailMessage.getHtmlBody(),
                                                               StringHelper.concat(new String[]{ "\"", item.getContentId(), "\"" }),
                                                               StringHelper.concat(new String[]{
                                                                       ByteStrings.decode(new byte[]{}),
                                                                       item.getContentId(), "\""
                                                               })));
                }
            } else {
                // Attachments without a usable content id, or with a GUID id, or with the ignored
                // mime tag, are added as ordinary attachments.
                Attachment attachment = new Attachment(new MemoryStream(att.getBinaryData()), fileName,
                                                                         mimeType);
                attachment.setSourceInfo(att.getSourceInfo());
                String disposition = attachment.getContentDisposition().getDispositionType();

                // An attachment without a content id and of one fixed mime type gets a fixed
                // disposition, unless it already has that disposition.
                if (cid == null &&
                    ByteStrings.decode(new byte[]{}).equals(mimeType) &&
                    !ByteStrings.decode(new byte[]{}).equals(disposition))
                    attachment.getMimePart()
                            .setContentDisposition(new ContentDisposition(ByteStrings.decode(new byte[]{})));

                mailMessage.getAttachments().addItem(attachment);
            }
        } else if (att.getObjectData() != null) {
            // Object data that is not an Outlook message and whose attach method is not 5 is
            // handled here. Method 5, or an Outlook message, goes to the embedded-message branch
            // below.
            if (!att.getObjectData().isOutlookMessage() &&
                (!att.getProperties().containsKey(0x37050003L) ||
                 (att.getProperties().get_Item(0x37050003L).getInt32() != 5))) {
                // With an attach method other than 6, the name is read from object property 2 and
                // the data from property 3. With method 6 or no method, only an object whose
                // property 2 has a fixed name is added, using that property's data.
                if (att.getProperties().containsKey(0x37050003L) && (att.getProperties().get_Item(0x37050003L).getInt32() != 6)) {
                    if (att.getObjectData().getProperties().containsKey(2L))
                        fileName = readObjectFileName(att.getObjectData().getProperties().get_Item(2L).getData());

                    // When no name could be read, the display name is used, and a document name on
                    // the object overrides both.
                    if (StringHelper.areEqual(fileName, StringHelper.Empty)) {
                        if (!StringHelper.isNullOrEmpty(att.getDisplayName()))
                            fileName = att.getDisplayName();
                        if (att.getObjectData().getDocumentName() != null)
                            fileName = att.getObjectData().getDocumentName();
                    }

                    // Without object property 3, nothing is attached for this object.
                    if (att.getObjectData().getProperties().containsKey(3L)) {
                        Attachment attachment = new Attachment(new MemoryStream(att.getObjectData()
                                                                                          .getProperties().get_Item(3L).getData()),
                                                                                fileName, defaultContentType);
                        attachment.setSourceInfo(att.getSourceInfo());
                        mailMessage.getAttachments().addItem(attachment);
                    }
                } else if (att.getObjectData().getProperties().containsKey(2L) &&
                           ByteStrings.decode(new byte[]{})
                                   .equals(att.getObjectData().getProperties().get_Item(2L).getName())) {
                    Attachment item = new Attachment(new MemoryStream(att.getObjectData().getProperties()
                                                                                      .get_Item(2L).getData()),
                                                                            att.getDisplayName(), defaultContentType);
                    item.setSourceInfo(att.getSourceInfo());
                    mailMessage.getAttachments().addItem(item);
                }
            } else {
                // The embedded message shares the parent's named-property mapping, so its named
                // properties resolve the same way as the parent's.
                MapiMessage nestedMsg = MapiMessage.readEmbeddedMessage(att.getObjectData(), mapiMessage.getMessageSource());
                nestedMsg.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());
                // The attachment name falls back from the display name to the long file name, then
                // the short file name, then the nested subject.
                String localname = !StringHelper.isNullOrEmpty(att.getDisplayName()) ? att.getDisplayName()
                        : (!StringHelper.isNullOrEmpty(att.getLongFileName()) ? att.getLongFileName() : (!StringHelper.isNullOrEmpty(att.getFileName())
                                                                                                      ? att.getFileName() : nestedMsg
                                                                                                              .getSubject()));

                if (getEmbeddedAsMsg()) {
                    MemoryStream messageData = new MemoryStream();
                    try {
                        nestedMsg.saveToStream(messageData);
                        Attachment item = new Attachment(new MemoryStream(), localname, defaultContentType);
                        // The saved MSG bytes are copied into the attachment's own stream;
                        // messageData is disposed afterwards in finally.
                        item.getDataStream().write(messageData.toArray(), 0, (int) messageData.getLength());

                        // A fixed suffix is appended when the name does not already end with it.
                        if (!StringHelper.endsWith(item.getName(), ByteStrings.decode(new byte[]{})))
                            item.setName(item.getName() + ByteStrings.decode(new byte[]{}));
                        item.setSourceInfo(att.getSourceInfo());
                        mailMessage.getAttachments().addItem(item);
                    } finally {
                        if (messageData != null)
                            messageData.dispose();
                    }
                } else {
                    String contentType = ByteStrings.decode(new byte[]{});
                    // The nested message is converted by the provider registered for its message
                    // class, so nested messages are converted recursively.
                    MailMessage mm = MapiAnalyzers.getInstance().getProvider(nestedMsg.getMessageClass()).convertMessage(nestedMsg);
                    mm.setMessageSource(nestedMsg.getMessageSource());
                    MemoryStream ms = new MemoryStream();
                    EmlSaveOptions soptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    soptions.setPreserveSignedContent(true);
                    mm.writeToStream(ms, soptions);
                    // Rewinds the stream so the attachment reads the EML text from its start.
                    ms.setPosition(0L);
                    Attachment attachment = new Attachment(ms, localname, contentType);
                    attachment.setTransferEncoding(3);
                    attachment.setSourceInfo(att.getSourceInfo());
                    mailMessage.getAttachments().addItem(attachment);
                }
            }
        }
    }

    /**
     * Returns false only for the mime type at index 2 of the table; every other type, unknown ones
     * included, counts as displayable.
     */
    private boolean isDisplayableType(String mimeType) {
        switch (extensionTable.getIndex(StringHelper.normalizeCase(mimeType))) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Maps two fixed mime tags to replacements, then keeps only the first and last slash-separated
     * parts: "a/b/c" gives "a/c". A type with no slash, or a null or empty tag, becomes one fixed
     * default.
     */
    private static String buildMimeType(MapiAttachment att) {
        String mimeType = att.getMimeTag();
        if (ByteStrings.decode(new byte[]{}).equals(att.getMimeTag()))
            mimeType = ByteStrings.decode(new byte[]{});
        else if (ByteStrings.decode(new byte[]{}).equals(att.getMimeTag()))
            mimeType = ByteStrings.decode(new byte[]{});

        if (!StringHelper.isNullOrEmpty(mimeType)) {
            String[] split = StringHelper.split(mimeType, slashSeparator);
            if (split.length > 1)
                mimeType = StringHelper.concatValues(new Object[] { split[0], '/', split[split.length - 1] });
            else
                mimeType = ByteStrings.decode(new byte[]{});
        } else
            mimeType = ByteStrings.decode(new byte[]{});

        return mimeType;
    }

    /**
     * Scans named properties with one fixed name id. The first such property whose text starts
     * with a fixed value returns false, and one that lacks a second fixed value returns true;
     * other properties are passed over. Failing both, the result is whether the HTML body is
     * non-empty.
     */
    private static boolean shouldUseHtmlBody(MailMessage mailMessage, MapiMessage mapiMessage) {
        if (mapiMessage.getNamedProperties() != null) {
            for (MapiProperty mapiProperty : mapiMessage.getNamedProperties().get_Values()) {
                MapiNamedProperty namedProperty = (MapiNamedProperty) mapiProperty;

                if (!ByteStrings.decode(new byte[]{}).equals(namedProperty.getNameId()))
                    continue;

                if (StringHelper.indexOf(namedProperty.getString(),
                                             ByteStrings.decode(new byte[]{}), (short) 4) == 0)
                    return false;

                if (StringHelper.indexOf(namedProperty.getString(),
                                             ByteStrings.decode(new byte[]{}), (short) 4) < 0)
                    return true;
            }
        }

        if (!StringHelper.isNullOrEmpty(mailMessage.getHtmlBody()))
            return true;

        return false;
    }

    /**
     * Reads a file name from an OLE object's property data, or returns an empty string when none
     * can be built.
     */
    private static String readObjectFileName(byte[] attachmentData) {
        String objectName = StringHelper.Empty;

        try {
            MemoryStream stream = new MemoryStream(attachmentData);
            try {
                BinaryReader inputReader = new BinaryReader(stream);
                try {
                    // The name length is an unsigned 32-bit value at byte offset 28, followed by
                    // the name bytes, which are decoded with code page 1252.
                    inputReader.getBaseStream().seek(28L, 0);
                    long nameLength = inputReader.readUInt32();
                    String baseName = StringHelper.Empty;
                    String nameSuffix = StringHelper.Empty;

                    if ((nameLength & 0xffffffffL) != 0) {
                        byte[] stringData = inputReader.readBytes((int) (nameLength & 0xffffffffL));
                        baseName = EncodingHelper.getEncodingByCodePage(1252).getString(stringData);
                    }

                    // A marker of 0xFFFFFFFE or 0xFFFFFFFF is followed by a type id that picks the
                    // suffix. Ids 2 and 8 share one suffix, 3 and 14 each have their own, and any
                    // other id gives none.
                    long markerValue = inputReader.readUInt32();

                    if ((markerValue & 0xffffffffL) != 0) {
                        if (((markerValue & 0xffffffffL) == 0xfffffffeL) ||
                            ((markerValue & 0xffffffffL) == 0xffffffffL)) {
                            int typeId = (int) inputReader.readUInt32();

                            switch (typeId) {
                                case 2:
                                case 8:
                                    nameSuffix = ByteStrings.decode(new byte[]{});
                                    break;
                                case 3:
                                    nameSuffix = ByteStrings.decode(new byte[]{});
                                    break;
                                case 14:
                                    nameSuffix = ByteStrings.decode(new byte[]{});
                                    break;
                            }
                        }

                        // A name is built only when both parts are non-empty; NUL characters at
                        // the end of the stored name are trimmed before the suffix is joined.
                        if (!StringHelper.areEqual(baseName, StringHelper.Empty) &&
                            !StringHelper.areEqual(nameSuffix, StringHelper.Empty))
                            objectName = StringHelper.concat(new String[]{
                                    StringHelper.trimEnd(baseName, new char[] { '\0' }), nameSuffix
                            });
                    }
                } finally {
                    if (inputReader != null)
                        inputReader.dispose();
                }
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        } catch (RuntimeException ignored) {
            // Truncated or malformed data, meaning any runtime exception while reading, gives an
            // empty name; addAttachment treats that as no name.
            objectName = StringHelper.Empty;
        }

        return objectName;
    }

    /**
     * Builds linked resources from attachments, either from OLE object data (attach method 6) or
     * from binary data that has a position value and whose detected type is non-empty.
     */
    private void applyLinkedResources(MapiMessage mapiMessage, MailMessage mailMessage) {
        for (MapiAttachment mapiAttachment : mapiMessage.getAttachments()) {
            // In a body of type 2, attachments without object data are skipped here; applyBody
            // handles them through group markers.
            if (mapiMessage.getBodyType() == 2 &&
                mapiAttachment.getObjectData() == null)
                continue;

            LinkedResource resource = null;
            boolean hasAttachmentFlags = mapiAttachment.getProperties().containsKey(0x7FFD0003L);
            int attachType = 0;
            if (mapiAttachment.getProperties().containsKey(0x37050003L))
                attachType = mapiAttachment.getProperties().get_Item(0x37050003L).getInt32();

            int locationQuery = -1;
            if (mapiAttachment.getProperties().containsKey(0x370B0003L))
                locationQuery = mapiAttachment.getProperties().get_Item(0x370B0003L).getInt32();

            // For method 6, a non-message object is mined through its properties 7 or 8 when
            // property 3 is missing or its data gets no detected type. Otherwise the data and
            // detected type come from property 3.
            if (6 == attachType) {
                if (mapiAttachment.getObjectData() != null &&
                    !mapiAttachment.getObjectData().isOutlookMessage()) {
                    if (!mapiAttachment.getObjectData().getProperties().containsKey(3L) ||
                        StringHelper.isNullOrEmpty(MailContentHelper
                                                           .detectEncodingName(mapiAttachment.getObjectData()
                                                                                       .getProperties().get_Item(3L).getData()))) {
                        for (MapiProperty property : mapiAttachment.getObjectData()
                                .getProperties().get_Values()) {
                            if ((property.getTag() == 7L) && property.getData() != null &&
                                (property.getData().length > 0)) {
                                MemoryStream inStream = null;
                                int cbUncompressedSize = 0;
                                int cbCompressedSize = 0;
                                String msoZipName = StringHelper.Empty;

                                int[] intWrapper = new int[] { cbUncompressedSize };
                                int[] intWrapper2 = new int[] { cbCompressedSize };
                                String[] stringWrapper = new String[] { msoZipName };
                                // readFieldEntry returns the embedded bytes and writes two sizes
                                // and a name through the one-element arrays; null bytes mean no
                                // resource is made.
                                byte[] fileNameStream = MailContentHelper
                                        .readFieldEntry(new MemoryStream(property.getData()), intWrapper,
                                                                     intWrapper2, stringWrapper);
                                cbUncompressedSize = intWrapper[0];
                                cbCompressedSize = intWrapper2[0];
                                msoZipName = stringWrapper[0];
                                if (fileNameStream != null) {
                                    MemoryStream outStream = new MemoryStream();

                                    inStream = new MemoryStream(fileNameStream);
                                    try {
                                        Image image = Image.fromStream(inStream);
                                        try {
                                            // Redraws the image at the two sizes divided by 22, so
                                            // sizes 440 and 220 give 20 by 11. An
                                            // ArgumentException leaves outStream empty but the
                                            // resource is still created.
                                            new Bitmap(image,
                                                                   new Size(cbUncompressedSize / 22, cbCompressedSize / 22))
                                                    .save(outStream, ImageFormat.getOutputFormat());
                                        } catch (ArgumentException argEx) {
                                            // an image that cannot be redrawn leaves the output stream empty
                                        } finally {
                                            if (image != null)
                                                image.dispose();
                                        }
                                    } finally {
                                        if (inStream != null)
                                            inStream.dispose();
                                    }

                                    // The resource gets a fixed content type and a content id made
                                    // of a fixed prefix plus a new GUID, so the id differs on
                                    // every conversion.
                                    resource = new LinkedResource(outStream,
                                            new ContentType(ByteStrings.decode(new byte[]{})));
                                    resource.setContentId(StringHelper.concat(new String[]{
                                            ByteStrings.decode(new byte[]{}), Guid.newGuid().toString("")
                                    }));
                                }
                                // Only the first property 7 or 8 with data is used; the loop stops
                                // after it.
                                break;
                            } else if ((property.getTag() == 8L) && property.getData() != null &&
                                       (property.getData().length > 0)) {
                                resource = new LinkedResource(new MemoryStream(), new ContentType());
                                resource.setContentId(StringHelper.concat(new String[]{
                                        ByteStrings.decode(new byte[]{}), Guid.newGuid().toString("")
                                }));
                                MemoryStream stream = new MemoryStream(property.getData());
                                // parseAttachmentStream fills the resource from the property's
                                // data; its content id was already set above.
                                MailContentHelper.parseAttachmentStream(stream, resource);
                                break;
                            }
                        }
                    } else {
                        String cs = MailContentHelper.detectEncodingName(mapiAttachment.getObjectData()
                                                                                .getProperties().get_Item(3L).getData());
                        // For one detected type, the object's whole data is used instead of
                        // property 3.
                        if (ByteStrings.decode(new byte[]{}).equals(cs))
                            resource = new LinkedResource(new MemoryStream(mapiAttachment.getObjectData()
                                                                                   .getData()));
                        else
                            resource = new LinkedResource(new MemoryStream(mapiAttachment.getObjectData()
                                                                                   .getProperties().get_Item(3L).getData()));
                        resource.setContentId(StringHelper.concat(new String[]{
                                ByteStrings.decode(new byte[]{}), Guid.newGuid().toString("")
                        }));
                        resource.setContentType(new ContentType(cs));
                        String name = mapiAttachment.getLongFileName();

                        if (name == null)
                            name = mapiAttachment.getFileName();

                        // The resource name is the long file name, or the short one when the long
                        // name is null.
                        resource.getContentType().setName(name);
                    }
                }
            } else if (hasAttachmentFlags && locationQuery >= 0 &&
                       mapiAttachment.getBinaryData() != null &&
                       (mapiAttachment.getBinaryData().length > 0)) {
                String cs2 = MailContentHelper.detectEncodingName(mapiAttachment.getBinaryData());

                if (!StringHelper.isNullOrEmpty(cs2)) {
                    resource = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()));
                    resource.setContentId(mapiAttachment.resolveFileName());
                    ContentType contentType = new ContentType(cs2);
                    String name2 = mapiAttachment.getLongFileName();

                    if (name2 == null)
                        name2 = mapiAttachment.getFileName();

                    contentType.setName(name2);
                    resource.setContentType(contentType);
                }
            }

            if (resource != null)
                mailMessage.getLinkedResources().addItem(resource);
        }
    }

    /**
     * Pulls embedded objects out of the RTF text as linked resources. It does nothing when the
     * bytes are null or empty, or when linked resources already exist.
     */
    private void addRtfObjects(byte[] rtfBytes, MailMessage mailMessage) {
        if (rtfBytes == null ||
            rtfBytes.length == 0 ||
            mailMessage.getLinkedResources().size() > 0)
            return;

        String rtf = TextEncoding.getDefault().getString(rtfBytes);

        // The sized-block form takes priority; the hex form is used only when no sized block
        // exists at all.
        if (StringHelper.indexOf(rtf, sizedBlockMarker, (short) 5) != -1) {
            for (int nameIdx = 0, searchIdx = 0; nameIdx != -1;) {
                String image, pictRaw;

                int objectIdx = StringHelper.indexOfFrom(rtf, objectStartMarker, searchIdx, (short) 5);
                nameIdx = StringHelper.indexOfFrom(rtf, blockNameMarker, searchIdx, (short) 5);

                // Stops when either the next object start or the next name marker is missing.
                if (objectIdx == -1 || nameIdx == -1)
                    return;

                // The name runs from the name marker to the next "}", and its first 11 characters
                // are dropped.
                image = StringHelper.substring(rtf, nameIdx, StringHelper.indexOfFrom(rtf, "}", nameIdx, (short) 5) - nameIdx);
                image = StringHelper.substringFrom(image, 11);
                int blockIdx = StringHelper.indexOfFrom(rtf, sizedBlockMarker, nameIdx, (short) 5);
                int dataIdx = StringHelper.indexOfFrom(rtf, " ", blockIdx, (short) 5);
                // searchIdx moves past this object's data start, so the next pass finds the next
                // object.
                searchIdx = dataIdx + 1;

                // Skips an object whose content id already exists, or whose name appears at or
                // before its start marker.
                if (mailMessage.linkedResources
                                   .containsContentId(StringHelper.concat(new String[]{
                                                 contentIdPrefix, image
                                         })) || nameIdx <= objectIdx)
                    continue;

                // The byte count is the text between the sized-block marker and the next space,
                // with its first 4 characters dropped.
                pictRaw = StringHelper.substring(rtf, blockIdx, dataIdx - blockIdx);
                pictRaw = StringHelper.substringFrom(pictRaw, 4);
                int objectSize = IntParser.parse(pictRaw);

                // The count must fit in the bytes after the space: with 1000 bytes and dataIdx
                // 899, at most 100 bytes are copied. A larger or negative count skips the object.
                if (objectSize >= 0 && objectSize <= rtfBytes.length - (dataIdx + 1)) {
                    byte[] objectData = new byte[objectSize];
                    // The string position is used as the byte offset into rtfBytes.
                    ArrayCopier.copy(Array.boxing(rtfBytes), dataIdx + 1, Array.boxing(objectData), 0,
                                             objectSize);
                    LinkedResource pictResource = new LinkedResource(new MemoryStream(objectData));
                    pictResource.setContentType(new ContentType(resourceContentType));
                    pictResource.setContentId(StringHelper.concat(new String[]{ contentIdPrefix, image }));
                    mailMessage.linkedResources.addItem(pictResource);
                }
            }
        } else if (StringHelper.indexOf(rtf, objectStartMarker, (short) 5) != -1) {
            int location;
            for (int w = 0; w != -1;) {
                w = StringHelper.indexOfFrom(rtf, objectStartMarker, w, (short) 5);

                if (w == -1)
                    return;

                location = StringHelper.indexOfFrom(rtf, objectDataMarker, w, (short) 5);
                if (location == -1)
                    location = StringHelper.indexOfFrom(rtf, fallbackObjectDataMarker, w, (short) 5);

                // The next search starts at the data marker; when no data marker is found, w
                // becomes -1 and the loop ends.
                w = location;

                if (location != -1) {
                    int dataStart = StringHelper.indexOfFrom(rtf, " ", location, (short) 5) + 1;
                    int dataEnd = StringHelper.indexOfFrom(rtf, "}", location, (short) 5);

                    // Only a non-empty span after the space is decoded; otherwise the object is
                    // skipped.
                    if ((dataStart != -1) && (dataEnd != -1) && (dataEnd > dataStart)) {
                        byte[] objectRawBytes = hexToBytes(StringHelper.substring(rtf, dataStart, dataEnd - dataStart));
                        LinkedResource oleResource = new LinkedResource(new MemoryStream(objectRawBytes));
                        oleResource.setContentType(new ContentType(resourceContentType));
                        mailMessage.linkedResources.addItem(oleResource);
                    }
                }
            }
        }
    }

    /**
     * Decodes pairs of hex digits: "0aFF" gives two bytes, 0x0a and 0xff.
     */
    private static byte[] hexToBytes(String text) {
        int textLen = text.length();
        byte[] bytes = new byte[textLen / 2];
        for (int i = 0; i < textLen; i += 2)
            bytes[i / 2] = Booleans.parseByte(StringHelper.substring(text, i, 2), 16);

        return bytes;
    }

    /**
     * Replaces each placeholder in the HTML, in order, with the formatted and encoded document
     * name of the matching attachment that has object data.
     */
    private String replaceObjectPlaceholders(MapiMessage mapiMessage, String htmlBody) {
        MapiAttachmentCollection objectsCollection = new MapiAttachmentCollection(mapiMessage);

        if (mapiMessage.getAttachments().size() > 0) {
            for (MapiAttachment att : mapiMessage.getAttachments()) {
                if (att.getObjectData() != null)
                    objectsCollection.addMapiAttachment(att);
            }
        }

        if (objectsCollection.size() > 0) {
            try {
                int hashIdx = 0;
                String bodyText = mapiMessage.getBody();

                // A non-empty plain body with no match for a fixed pattern returns the HTML
                // unchanged.
                if (!StringHelper.isNullOrEmpty(bodyText))
                    if (ImapResponseParser.matchAll(bodyText, ByteStrings.decode(new byte[]{}))
                                .getCount() == 0)
                        return htmlBody;

                TextBuilder tb = new TextBuilder(htmlBody.length() + 50);

                int subsetIdx = 0, nextHash;

                nextHash = StringHelper.indexOfAt(htmlBody, objectPlaceholder, hashIdx);
                // Stops when the placeholders or the objects run out. With 3 placeholders and 2
                // objects, the third placeholder stays, and all text after the last one is
                // appended unchanged.
                while ((nextHash >= 0) && (subsetIdx < objectsCollection.size())) {
                    tb.append(StringHelper.substring(htmlBody, hashIdx, nextHash - hashIdx));

                    if (objectsCollection.get_Item(subsetIdx) != null &&
                        objectsCollection.get_Item(subsetIdx).getObjectData().getDocumentName() != null)
                        tb.append(ExchangeValueReader.encode(StringHelper.format(ByteStrings.decode(new byte[]{}),
                                                            new Object[] { objectsCollection.get_Item(subsetIdx).getObjectData()
                                                                    .getDocumentName() })));
                    else
                        tb.append(objectPlaceholder);

                    hashIdx = nextHash + objectPlaceholder.length();
                    subsetIdx++;
                    nextHash = StringHelper.indexOfAt(htmlBody, objectPlaceholder, hashIdx);
                }

                tb.append(StringHelper.substringFrom(htmlBody, hashIdx));
                htmlBody = tb.toString();
            } catch (RuntimeException in) {
                // on failure the body is returned unchanged
            }
        }

        return htmlBody;
    }

    /**
     * Takes the first pattern match's group 1, or the whole text when there is no match. It
     * returns true when that text lacks at least one of "<", ">" and "</", and false when all
     * three are present.
     */
    private boolean hasHtmlTags(String htmlBody) {
        MatchCollection tags = ImapResponseParser
                .matches(htmlBody, ByteStrings.decode(new byte[]{}), 66);

        if (tags.getCount() == 0)
            return !StringHelper.contains(htmlBody, "<") ||
                    !StringHelper.contains(htmlBody, ">") ||
                    !StringHelper.contains(htmlBody, "</");
        else {
            String firstTagVal = tags.getMatch(0).getGroups().getGroup(1).getValue();
            return !StringHelper.contains(firstTagVal, "<") ||
                    !StringHelper.contains(firstTagVal, ">") ||
                    !StringHelper.contains(firstTagVal, "</");
        }
    }
}
