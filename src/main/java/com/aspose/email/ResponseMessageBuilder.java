/*
 * Builds the body of a reply or forward from a source message, for both the MailMessage and the
 * MapiMessage models, using three settable properties: sender, response text and addition mode.
 * Subclasses implement buildResponse and call applyMailResponse or applyMapiResponse, which switch
 * on the addition mode. Mode 0 copies only the response text, mode 1 also attaches the whole
 * source message, and mode 2 wraps the response text in a quoted header block built from the
 * source subject, recipients, date and sender. On the MAPI path, depending on the license status,
 * one more line from formatHtmlBody, formatRtfBody or formatPlainBody is added; those methods read
 * the shared contentHandle blob.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * The class represents the response builder base.
*/
public abstract class ResponseMessageBuilder
{
    /**
     * Only stored and returned here; no code in this class reads it besides getSender.
     */
    private MailAddress _sender;
    /**
     * Starts empty rather than null, so a builder used without setResponseText still passes a
     * non-null string to format, setBody or setHtmlBody.
     */
    private String _responseText = StringHelper.Empty;
    /**
     * Defaults to 0, so nothing is attached or quoted unless setAdditionMode is called. A value
     * outside 0 to 2 matches no case: the mail path then leaves the response untouched, and the
     * MAPI path only sets its message flags.
     */
    private int _additionMode = 0;
    /**
     * Declared as Object, but every format method casts it to TaggedBlob. It is created once per
     * builder and read again on each call.
     */
    private Object contentHandle = new TaggedBlob();

    /**
     * Returns technique how original message will be added to new one.
     return  technique how original message will be added to new one. Can be one of AdditionMode enumeration.
     <p>See {@link AdditionMode}.</p>
    */
    public final int getAdditionMode()
    {
        return this._additionMode;
    }
    /**
     * Sets technique how original message will be added to new one.
     Can be one of AdditionMode enumeration.
     <p>See {@link AdditionMode}.</p>
    */
    public final void setAdditionMode(int value)
    {
        this._additionMode = value;
    }

    /**
     * Returns sender of the message.
     return  sender of the message.
     <p>See {@link MailAddress}.</p>
    */
    public final MailAddress getSender()
    {
        return this._sender;
    }
    /**
     * Sets sender of the message.
     <p>See {@link MailAddress}.</p>
    */
    public final void setSender(MailAddress value)
    {
        this._sender = value;
    }

    /**
     * Returns response body text.
    */
    public final String getResponseText()
    {
        return this._responseText;
    }
    /**
     * Sets response body text.
    */
    public final void setResponseText(String value)
    {
        this._responseText = value;
    }

    /**
     Builds a {@link MailMessage} according to the source message and current properties.
             
     @param sourceMessage The source {MailMessage}.
     @return Built {MailMessage}.
    */
    public abstract MailMessage buildResponse(MailMessage sourceMessage);

    /**
     Builds a {@link MapiMessage} according to the source message and current properties.
             
     @param sourceMessage The source {MapiMessage}.
     @return Built {MapiMessage}.
    */
    public abstract MapiMessage buildResponse(MapiMessage sourceMessage);

    /**
     * Both messages must be non-null. With a null formatter, the copy step only sets the body text
     * and copies linked resources from the HTML view. Attachments and resources referenced by the
     * source are copied only in mode 2.
     */
    final void applyMailResponse(MailMessage sourceMessage, MailMessage responseMsg)
    {
        switch (_additionMode)
        {
            case 1: // attach the original message
                {
                    // The original is attached before the body is set; the body copy uses no
                    // formatter, so the response text goes in unquoted.
                    attachOriginalMail(sourceMessage, responseMsg);
                    copyMailBodyAndResources(sourceMessage, responseMsg, null);
                    break;
                }

            case 2: // quote the original message
                {
                    // The quoted formatter is built first so the copy step can run the response
                    // text through it. Passing a non-null formatter also enables copying of the
                    // source's referenced resources and attachments.
                    copyMailBodyAndResources(sourceMessage, responseMsg, buildQuotedMailBody(sourceMessage));
                    break;
                }

            case 0:
                {
                    copyMailBodyAndResources(sourceMessage, responseMsg, null);
                    break;
                }
        }
    }

    /**
     * Serializes the complete source as EML into an in-memory stream and attaches that stream,
     * named after the source subject.
     */
    private void attachOriginalMail(MailMessage sourceMessage, MailMessage responseMsg)
    {
        MemoryStream ms = new MemoryStream();
        sourceMessage.saveAsEml(ms);
        responseMsg.getAttachments().addItem(new Attachment(ms, sourceMessage.getSubject(), zblb.a(new byte[]{})));
    }

    private void copyMailBodyAndResources(MailMessage sourceMessage, MailMessage responseMsg, TagFormatterBase bodyBuilder)
    {
        if (sourceMessage.isBodyHtml())
        {
            // With a formatter, the response text goes through format, so it is combined with the
            // quoted source; without one, the raw text becomes the body.
            responseMsg.setHtmlBody(bodyBuilder != null ? bodyBuilder.format(getResponseText()) : getResponseText());
            responseMsg.isBodyHtml(true);

            //add linked resources
            AlternateView sourceAlterNate = sourceMessage.findHtmlView();
            // findHtmlView may return null on either message, and then no linked resources are
            // copied. A resource is copied only when its content id occurs in the source HTML
            // body, so unreferenced resources are dropped. Copies are added, not the source
            // objects.
            if (sourceAlterNate != null)
            {
                AlternateView responseAlterNate = responseMsg.findHtmlView();
                if (responseAlterNate != null)
                    for (LinkedResource res : sourceAlterNate.getLinkedResources())
                        if (StringHelper.contains(sourceMessage.getHtmlBody(), res.getContentId()))
                            responseAlterNate.getLinkedResources().addItem(res.copy());
            }
        }
        else // if plain text mail body
        {
            responseMsg.setBody(bodyBuilder != null ? bodyBuilder.format(getResponseText()) : getResponseText());
        }

        // Runs only in quote mode. The same content-id test against the source HTML body filters
        // both message-level linked resources and attachments, and copies are added.
        if (bodyBuilder != null)
        {
            // copying only linked resources of an original an message
            for (LinkedResource res : sourceMessage.getLinkedResources())
                if (StringHelper.contains(sourceMessage.getHtmlBody(), res.getContentId()))
                    responseMsg.getLinkedResources().addItem(res.copy());

            // copying only linked attachments of an original an message
            for (Attachment attach : sourceMessage.getAttachments())
                if (StringHelper.contains(sourceMessage.getHtmlBody(), attach.getContentId()))
                    responseMsg.getAttachments().addItem(attach.copy());
        }
    }

    /**
     * Seeds the formatter with the source body: type 1 for HTML, 0 for plain text. It then appends
     * header lines, each run through format. The indent is 2 for the subject line and 0 for the
     * CC, To, date and sender lines. It is set back to 2 before returning, so the caller's later
     * format of the response text runs with that setting.
     */
    private TagFormatterBase buildQuotedMailBody(MailMessage sourceMessage)
    {
        TagFormatterBase tagMailBuilder = TagFormatterFactory.create(sourceMessage.isBodyHtml() ? 1 : 0);
        // The source body is appended ahead of the header lines below.
        tagMailBuilder.append(sourceMessage.isBodyHtml() ? sourceMessage.getHtmlBody() : sourceMessage.getBody());
        tagMailBuilder.setEnabled(true);
        tagMailBuilder.setMode(0);
        tagMailBuilder.setIndent(2);

        tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getSubject()})));
        tagMailBuilder.setIndent(0);
        // The CC and To lines are skipped when their collections are empty.
        if (sourceMessage.getCC().size() > 0)
        {
            // For an HTML source, the address string goes through replaceAngleBrackets before it
            // is inserted; a plain-text source keeps the brackets as they are.
            String cc = sourceMessage.isBodyHtml() ? replaceAngleBrackets(sourceMessage.getCC().toAddressString()) : sourceMessage.getCC().toAddressString();
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{cc})));
        }

        if (sourceMessage.getTo().size() > 0)
        {
            String to = sourceMessage.isBodyHtml() ? replaceAngleBrackets(sourceMessage.getTo().toAddressString()) : sourceMessage.getTo().toAddressString();
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{to})));
        }
        // Unlike the MAPI path, the date line is always added here. The date is rendered using the
        // culture returned by CodePageFactory.forName.
        tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getDateTime().toString(CodePageFactory.forName(zblb.a(new byte[]{})))})));

        // An empty or null display name selects a one-argument pattern with the bare address.
        // Otherwise a two-argument pattern takes the display name and the angle-bracket address.
        // In both cases the brackets are replaced for HTML sources.
        String from = StringHelper.isNullOrEmpty(sourceMessage.getFrom().getDisplayName()) ? (StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.isBodyHtml() ? replaceAngleBrackets(sourceMessage.getFrom().getAddress()) : sourceMessage.getFrom().getAddress()})) : StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getFrom().getDisplayName(), sourceMessage.isBodyHtml() ? replaceAngleBrackets(sourceMessage.getFrom().getAngleAddress()) : sourceMessage.getFrom().getAngleAddress()});
        tagMailBuilder.append(tagMailBuilder.format(from));
        // The shared closing line endTag follows the sender line.
        tagMailBuilder.append(tagMailBuilder.format(endTag));
        tagMailBuilder.setIndent(2);
        return tagMailBuilder;
    }

    // Helper, replaces the angle brackets in an address
    private static String replaceAngleBrackets(String s)
    {
        // Null or empty input returns the empty string, so null address strings never reach
        // replace.
        if (StringHelper.isNullOrEmpty(s))
            return StringHelper.Empty;

        // Every < is replaced first, then every > in the result.
        return StringHelper.replace(StringHelper.replace(s, "<", zblb.a(new byte[]{})), ">", zblb.a(new byte[]{}));
    }

    /**
     * Uses the same mode switch as the mail path.
     */
    final void applyMapiResponse(MapiMessage sourceMessage, MapiMessage responseMsg)
    {
        switch (_additionMode)
        {
            case 1: // attach the original message
                {
                    attachOriginalMapi(sourceMessage, responseMsg);
                    copyMapiBodyAndAttachments(sourceMessage, responseMsg, null);
                    break;
                }

            case 2: // quote the original message
                {
                    copyMapiBodyAndAttachments(sourceMessage, responseMsg, buildQuotedMapiBody(sourceMessage));
                    break;
                }

            case 0:
                {
                    copyMapiBodyAndAttachments(sourceMessage, responseMsg, null);
                    break;
                }
        }

        // Runs after the switch in every case, including unknown modes, and overwrites any flags
        // with 8.
        responseMsg.setMessageFlags(8L);
    }

    private void attachOriginalMapi(MapiMessage sourceMessage, MapiMessage responseMsg)
    {
        // The whole source MapiMessage is added as an attachment named by its subject.
        responseMsg.getAttachments().add(sourceMessage.getSubject(), sourceMessage);
    }

    private void copyMapiBodyAndAttachments(MapiMessage sourceMessage, MapiMessage responseMsg, TagFormatterBase bodyBuilder)
    {
        // copying the attachments of an original message

        if (bodyBuilder != null)
        {
            // Only in quote mode. Each source attachment is re-added by file name and binary data,
            // with its identifier and hidden flag carried over.
            for (MapiAttachment attachment : sourceMessage.getAttachments())
            {
                // 923926558L / 923926559L: attachment content id (ANSI / Unicode string)
                String propertyText = attachment.getPropertyString(923926558L);
                // The identifier falls back from the ANSI content id to the Unicode one, then to
                // the long file name, then to the short file name.
                if (propertyText == null)
                    propertyText = attachment.getPropertyString(923926559L);
                if (propertyText == null)
                    propertyText = !(StringHelper.isNullOrEmpty(attachment.getLongFileName())) ? attachment.getLongFileName() : attachment.getFileName();
                // Attachments with no identifier or without binary data are skipped.
                if ((!(StringHelper.isNullOrEmpty(propertyText))) && (attachment.getBinaryData() != null))
                {
                    String fileName = attachment.getLongFileName() != null ? attachment.getLongFileName() : attachment.getFileName();
                    // When both names are null, the name comes from a pattern filled with the
                    // 1-based position; for example, the third attachment gets index 2 + 1 = 3.
                    if (fileName == null)
                        fileName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{TypeCast.box(sourceMessage.getAttachments().indexOfItem(attachment) + 1)});

                    responseMsg.getAttachments().add(fileName, attachment.getBinaryData());

                    //Set the content id of the new attachment from the original attachment.
                    int type = responseMsg.isStoreUnicodeOk() ? 1 : 0;
                    MapiProperty prop = new MapiProperty(923926558L + type, responseMsg.getStringEncoding().encode(propertyText));
                    // The attachment just added is taken as the last item in the collection, hence
                    // size() - 1.
                    responseMsg.getAttachments().get_Item(responseMsg.getAttachments().size() - 1).setProperty(prop);

                    // 2147352587L: attachment hidden flag
                    MapiProperty hiddenProp = attachment.getProperties().get_Item(2147352587L);
                    // The hidden flag is copied only when present and true; otherwise the new
                    // attachment keeps its default.
                    if (hiddenProp != null && hiddenProp.getBoolean())
                        responseMsg.getAttachments().get_Item(responseMsg.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
                }
            }
        }
        // Formatted when quoting, raw response text otherwise.
        String body = bodyBuilder != null ? bodyBuilder.format(getResponseText()) : getResponseText();
        int licenseStatus = LicenseVerifier.getLicenseStatus();
        // When LicenseVerifier reports status 0, the body is appended to a formatter, created from
        // the source body type if none was passed, and replaced by the formatted extra line for
        // that body type. Enabled, mode and indent are reset first.
        if (licenseStatus == 0)
        {
            if (bodyBuilder == null)
                bodyBuilder = TagFormatterFactory.create(sourceMessage.getBodyType());
            bodyBuilder.setEnabled(true);
            bodyBuilder.setMode(0);
            bodyBuilder.setIndent(2);
            bodyBuilder.append(body);
            // Body type 1 is HTML, 2 is RTF, and any other value uses the plain-text line.
            switch (sourceMessage.getBodyType())
            {
                case 1: // html
                    body = bodyBuilder.format(formatHtmlBody());
                    break;
                case 2: // rtf
                    body = bodyBuilder.format(formatRtfBody());
                    break;
				default:
					body = bodyBuilder.format(formatPlainBody());
					break;
            }
        }

        // The response keeps the source's body type.
        responseMsg.setBodyContent(body, sourceMessage.getBodyType());
    }

    private TagFormatterBase buildQuotedMapiBody(MapiMessage sourceMessage)
    {
        // The body is taken from the field matching the source body type; for any other type no
        // source body is appended.
        TagFormatterBase tagMailBuilder = TagFormatterFactory.create(sourceMessage.getBodyType());
        switch (sourceMessage.getBodyType())
        {
            case 0:
                tagMailBuilder.append(sourceMessage.getBody());
                break;
            case 1:
                tagMailBuilder.append(sourceMessage.getBodyHtml());
                break;
            case 2:
                tagMailBuilder.append(sourceMessage.getBodyRtf());
                break;
        }

        tagMailBuilder.setEnabled(true);
        tagMailBuilder.setMode(0);
        tagMailBuilder.setIndent(2);

        tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getSubject()})));
        tagMailBuilder.setIndent(0);

        TextBuilder toBuilder = new TextBuilder();
        TextBuilder ccBuilder = new TextBuilder();

        // Recipients of type 1 go to the To list and type 2 to the CC list; other types are
        // ignored. Each address is followed by ", ".
        for (MapiRecipient recipient : sourceMessage.getRecipients())
        {
            switch (recipient.getRecipientType())
            {
                case 1:
                    toBuilder.append(StringHelper.concat(new String[]{recipient.getEmailAddress(), ", "}));
                    break;
                case 2:
                    ccBuilder.append(StringHelper.concat(new String[]{recipient.getEmailAddress(), ", "}));
                    break;
            }
        }

        // As in the mail path, the CC line precedes the To line.
        if (ccBuilder.getLength() > 0)
        {
            // Drops the trailing separator: "a@x, b@y, " has length 10, and remove(8, 2) leaves
            // "a@x, b@y".
            ccBuilder.remove(ccBuilder.getLength() - 2, 2);
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{ccBuilder.toString()})));
        }

        if (toBuilder.getLength() > 0)
        {
            toBuilder.remove(toBuilder.getLength() - 2, 2);
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{toBuilder.toString()})));
        }

        // The date line is skipped when the delivery time equals DateTime.MinValue.
        if (DateTime.op_Inequality(sourceMessage.getDeliveryDateTime(), DateTime.MinValue))
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getDeliveryDateTime().toString(CodePageFactory.forName(zblb.a(new byte[]{})))})));
        // An empty sender name selects a one-argument pattern with the email address; otherwise
        // the name and the address fill a two-argument pattern.
        if (StringHelper.isNullOrEmpty(sourceMessage.getSenderName()))
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getSenderEmailAddress()})));
        else
            tagMailBuilder.append(tagMailBuilder.format(StringHelper.format(zblb.a(new byte[]{}), new Object[]{sourceMessage.getSenderName(), sourceMessage.getSenderEmailAddress()})));


        tagMailBuilder.append(tagMailBuilder.format(endTag));

        tagMailBuilder.setIndent(2);
        return tagMailBuilder;
    }


    // Text added to an HTML body, depending on the licensing state
    final String formatHtmlBody()
    {
        // The one-element array acts as an out parameter: readBlob fills slot 0 and returns a
        // status. Status 1 inserts the decoded blob field, or an empty string when the blob is
        // null or empty. Status 0 together with license status 0 inserts product name, version and
        // edition. Any other combination returns null.
        byte[][] blobHolder = {null};
        boolean res = TaggedBlob.readBlob((TaggedBlob) this.contentHandle, blobHolder) == 1;
        byte[] blobData = blobHolder[0];
        if (res)
        {
            return StringHelper.format(zblb.a(new byte[]{}), new Object[]{blobData != null && blobData.length != 0 ? LicenseDetails.decodeField(blobData) : StringHelper.Empty});
        }

        res = TaggedBlob.readBlob((TaggedBlob) this.contentHandle, blobHolder) == 0 && LicenseVerifier.getLicenseStatus() == 0;
        if (res)
        {
            return StringHelper.format(zblb.a(new byte[]{}), new Object[]{LicenseDetails.getProductName(), LicenseDetails.getVersion(), LicenseDetails.getEdition()});
        }
        return null;
    }

    // Text added to a plain text body, depending on the licensing state
    final String formatPlainBody()
    {
        // Same status branches as formatHtmlBody, but the platform name is added as well. The
        // second pattern takes product name, platform, edition and version in that order.
        byte[][] blobHolder = {null};
        boolean res = TaggedBlob.readBlob((TaggedBlob) this.contentHandle, blobHolder) == 1;
        byte[] blobData = blobHolder[0];
        if (res)
        {
            return StringHelper.format(zblb.a(new byte[]{}), new Object[]{blobData != null && blobData.length != 0 ? LicenseDetails.decodeField(blobData) : StringHelper.Empty, PlatformInfo.getPlatformName()});
        }

        res = TaggedBlob.readBlob((TaggedBlob) this.contentHandle, blobHolder) == 0 && LicenseVerifier.getLicenseStatus() == 0;
        if (res)
        {
            return StringHelper.format(zblb.a(new byte[]{}), new Object[]{LicenseDetails.getProductName(), PlatformInfo.getPlatformName(), LicenseDetails.getEdition(), LicenseDetails.getVersion()});
        }
        return null;
    }

    // Text added to an RTF body, depending on the licensing state
    final String formatRtfBody()
    {
        // Status 1 concatenates a fixed prefix with the decoded blob field, or with an empty
        // string when the blob is null or empty; otherwise it follows the same branches as the
        // other format methods.
        byte[][] blobHolder = {null};
        boolean res = TaggedBlob.readBlob((TaggedBlob) this.contentHandle, blobHolder) == 1;
        byte[] blobData = blobHolder[0];
        if (res)
        {
            return StringHelper.concat(new String[]{zblb.a(new byte[]{}), blobData != null && blobData.length != 0 ? LicenseDetails.decodeField(blobData) : StringHelper.Empty});
        }

        res = TaggedBlob.readBlob((TaggedBlob) this.contentHandle, blobHolder) == 0 && LicenseVerifier.getLicenseStatus() == 0;
        if (res)
        {
            return StringHelper.concat(new String[]{});
        }

        return null;
    }

    /**
     * Static, so it is computed once at class initialization and shared by both quoted-body
     * builders as the closing line.
     */
    private static final String endTag = zblb.a(new byte[]{});

}
