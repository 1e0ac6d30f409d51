/*
 * Decides whether a mail message is a bounce and fills a BounceResult with its action, status,
 * reason, recipient and any returned message. The report content-type header is checked first;
 * only when it marks the message as bounced are the attachments read, either as a delivery-status
 * part parsed line by line or as an embedded message followed by a body keyword scan. While the
 * result is still not bounced, a diagnostic header and then a keyword scan driven by a bundled
 * resource table are tried in turn. Delivery-status lines and keyword actions are both resolved
 * through the shared keywordTable, whose indexes select the field or action code to set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.ai.KeywordEntry;
import com.aspose.email.internal.ai.KeywordTable;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// 
/// Parses bounce message and extracts detailed information about it.
/// 
class BounceMessageParser
{

    /// 
    /// Parse bounce message supplied as MapiMessage object
    /// 
    /// <param name="message">MapiMessage object that contains bounce message</param>
    /// <returns>Information about bounce message parsed</returns>
    public final BounceResult parseMapiMessage(MapiMessage message)
    {
        // A MAPI message is first turned into a MailMessage by the converter registered for its
        // message class, so both entry points follow the same rules.
        ArgumentChecks.checkNotNull(message, zblb.a(new byte[]{}));
        return parseMailMessage(MapiAnalyzers.getInstance().getProvider(message.getMessageClass()).convertMessage(message));
    }

    /// 
    /// Parse bounce message supplied as MailMessage object
    /// 
    /// <param name="message">MailMessage object that contains bounce message</param>
    /// <returns>Information about bounce message parsed</returns>
    public final BounceResult parseMailMessage(MailMessage message)
    {
        ArgumentChecks.checkNotNull(message, zblb.a(new byte[]{}));

        // A fresh result per call; its isBounced flag decides which of the later steps run.
        BounceResult result = new BounceResult();
        
        // Only this header check can open the attachment branch below; without it the message goes
        // straight to the header and body fallbacks.
        checkReportType(message, result);

        if (result.isBounced())
        {
            if (message.getAttachments().size() > 0)
            {
                // The first attachment is read as a delivery-status report when its name matches;
                // parseDeliveryStatus needs it as a MemoryStream because it reads the whole buffer
                // with toArray.
                if (zblb.a(new byte[]{}).equals(message.getAttachments().get_Item(0).getName()))
                {
                    MemoryStream deliveryStatusStream = TypeCast.as(message.getAttachments().get_Item(0).getDataStream(), MemoryStream.class);
                    parseDeliveryStatus(deliveryStatusStream, result);
                }
                else
                {

                    // Otherwise the first attachment may be an embedded message, recognised by
                    // media type; a missing content type skips that check, but the body keyword
                    // scan still runs.
                    if (message.getAttachments().get_Item(0).getContentType() != null)
                    {
                        if (zblb.a(new byte[]{}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType()))
                        {
                            result.setAttachedMessage(MailMessage.fromStream(message.getAttachments().get_Item(0).getDataStream()));
                        }
                    }
                    scanBodyKeywords(message, result);
                }

                // A second attachment with the matching media type replaces any attached message
                // taken from the first one, because setAttachedMessage is called again.
                if (message.getAttachments().size() > 1)
                    if (message.getAttachments().get_Item(1).getContentType() != null)
                        if (zblb.a(new byte[]{}).equals(message.getAttachments().get_Item(1).getContentType().getMediaType()))
                        {
                            result.setAttachedMessage(MailMessage.fromStream(message.getAttachments().get_Item(1).getDataStream()));
                        }
            }
        }
        // Reached with isBounced false only when checkReportType did not mark the message, since
        // the attachment branch runs only after it did.
        if (!result.isBounced())
            applyDiagnosticHeader(message, result);

        // The keyword scan is the last resort, so a message whose diagnostic header is non-empty
        // never has its body scanned here.
        if (!result.isBounced())
            scanBodyKeywords(message, result);

        return result;
    }

    /**
     * A non-empty diagnostic header value becomes the recipient as is, and the message is marked
     * bounced with action code 4, the same code applyKeywordAction gives for keyword index 4.
     */
    private void applyDiagnosticHeader(MailMessage message, BounceResult result)
    {
        String deliveryStatus = (String)message.getHeaders().getParsedValue(zblb.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(deliveryStatus))
        {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(deliveryStatus);
        }

    }

    /**
     * Marks the result bounced only when the header parses to a ContentType carrying the expected
     * parameter with the expected value; a missing header or parameter leaves the result
     * untouched.
     */
    private void checkReportType(MailMessage message, BounceResult result)
    {
        ContentType reportType = (ContentType)message.getHeaders().getParsedValue(zblb.a(new byte[]{}));
        if (reportType == null)
            return;
        if (reportType.getParameters().containsKey(zblb.a(new byte[]{})))
            if (zblb.a(new byte[]{}).equals(reportType.getParameters().get_Item(zblb.a(new byte[]{}))))
                result.setBounced(true);
    }

    /**
     * Decodes the whole stream with the default text encoding, splits it into lines and each line
     * into a name and a value; a later line with the same name overwrites what an earlier one set.
     */
    private void parseDeliveryStatus(MemoryStream deliveryStatus, BounceResult result)
    {
        String deliveryStatusString = TextEncoding.getDefault().decode(deliveryStatus.toArray());
        String[] parts = StringHelper.split(deliveryStatusString, new String[] { zblb.a(new byte[]{}) }, 1);

        for (String part : parts)
        {
            String[] values = StringHelper.split(part, new char[] {}, (short) 1);
            // Lines that do not give exactly one name and one value, such as blank lines or lines
            // without the separator character, are skipped.
            if (values.length != 2)
                continue;
            // The name's index in keywordTable picks the field: 0 recipient, 1 action, 2 status, 3
            // reason; any other index is ignored.
            switch (keywordTable.getIndex(values[0]))
            {
                case (byte)1:
                    // Only two action values are recognised, giving codes 4 and 1; any other value
                    // leaves the action unchanged.
                    if (zblb.a(new byte[]{}).equals(StringHelper.trim(values[1])))
                    {
                        result.setAction(4);
                    }
                    else
                    {
                        if (zblb.a(new byte[]{}).equals(StringHelper.trim(values[1])))
                            result.setAction(1);
                    }
                    break;
                case (byte)2:
                    result.setStatus(StringHelper.trim(values[1]));
                    break;
                case (byte)3:
                    result.setReason(StringHelper.trim(values[1]));
                    break;
                case (byte)0:
                    // A fixed substring is removed from the recipient and the value is trimmed
                    // again, so whitespace uncovered by the removal is dropped too.
                    result.setRecipient(StringHelper.trim(StringHelper.replace(StringHelper.trim(values[1]), zblb.a(new byte[]{}), StringHelper.EMPTY)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scores each keyword entry by how many of sender address, subject and body contain its value;
     * a blank keyword value never scores, and a body hit also applies that entry's action.
     */
    private void scanBodyKeywords(MailMessage message, BounceResult result)
    {
        int keywordsMatch = 0;
        int oldMax = 0;

        // The table is read from the resource on each call rather than kept in a field.
        KeywordTable keywordBounceTable = loadKeywordTable();
        for (KeywordEntry keyword : (Iterable<KeywordEntry>) keywordBounceTable.getEntries(zblb.a(new byte[]{})))
        {
            // The count restarts per entry, while oldMax keeps the best count seen so far across
            // entries.
            keywordsMatch = 0;

            if (!"".equals(StringHelper.trim(keyword.getValue(zblb.a(new byte[]{}))))
                    && message.getFrom() != null
                    && !StringHelper.isNullOrEmpty(message.getFrom().getAddress())
                    && StringHelper.indexOf(message.getFrom().getAddress(), keyword.getValue(zblb.a(new byte[]{})), (short) 5) != -1)
            {
                keywordsMatch++;
            }

            if (message.getSubject() != null
                    && !"".equals(StringHelper.trim(keyword.getValue(zblb.a(new byte[]{}))))
                    && StringHelper.indexOf(message.getSubject(), keyword.getValue(zblb.a(new byte[]{})), (short) 5) != -1)
            {
                keywordsMatch++;
            }

            if (!"".equals(StringHelper.trim(keyword.getValue(zblb.a(new byte[]{}))))
                    && StringHelper.indexOf(message.getBody(), keyword.getValue(zblb.a(new byte[]{})), (short) 5) != -1)
            {
                keywordsMatch++;
                applyKeywordAction(keyword, result);
            }

            // For example, an entry found in subject and body scores 2, so oldMax becomes 2, and
            // every later entry then goes on to the recipient search even when it scores 0.
            oldMax = Math.max(keywordsMatch, oldMax);

            // the recipient is only searched once some entry matched on more than one field
            if (oldMax <= 1)
                continue;

            String messageText = message.getBody();
            String keywordQualifed = keyword.getValue(zblb.a(new byte[]{}));

            // When the keyword is absent from the body, indexOf gives -1 and the search starts
            // from the beginning of the body.
            int indexOfKeyword = Math.max(StringHelper.indexOf(messageText, keywordQualifed, (short) 5), 0);

            String smtpEmailPattern = zblb.a(new byte[]{});

            // The address is searched from the keyword's position with a parser built on a fixed
            // pattern; only a successful response overwrites the recipient.
            ImapResponse response = new ImapResponseParser(smtpEmailPattern).parse(messageText, indexOfKeyword);
            if (response != null)
                if (response.isSuccess())
                {
                    result.setRecipient(response.getValue());
                }

            // Reaching this point marks the message bounced even when no recipient was found.
            result.setBounced(true);

            // Stops at the first entry that leaves both a non-zero action and a recipient; until
            // then later entries may overwrite either.
            if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient()))
                break;
        }
    }

    /**
     * Maps the keyword's index in keywordTable to an action code: index 4 gives 4, 5 gives 1, 8
     * gives 2, 7 gives 3 and 6 gives 5; any other index leaves the action as it was.
     */
    private void applyKeywordAction(KeywordEntry keyword, BounceResult result)
    {
        switch(keywordTable.getIndex(keyword.getValue(zblb.a(new byte[]{}))))
        {
            case (byte)4:
                result.setAction(4);
                break;
            case (byte)5:
                result.setAction(1);
                break;
            case (byte)8:
                result.setAction(2);
                break;
            case (byte)7:
                result.setAction(3);
                break;
            case (byte)6:
                result.setAction(5);
                break;
            default:
                break;
        }
    }

    /**
     * The stream is disposed in the finally block even when load throws, and a null stream is not
     * disposed.
     */
    private KeywordTable loadKeywordTable()
    {
        KeywordTable keywordDictionary = new KeywordTable();
        Stream tableStream = ResourceManager.getInstance().getStream(TypeCast.typeOf(BounceMessageParser.class), resourceName);
        try
        {
            keywordDictionary.load(tableStream);
        }
        finally
        {
            if (tableStream != null)
            {
                tableStream.dispose();
            }
        }
        return keywordDictionary;
    }

    /**
     * Name of the class resource that loadKeywordTable reads the keyword table from.
     */
    static final String resourceName = zblb.a(new byte[]{});

    /**
     * Nine names whose indexes drive both switches: 0 to 3 select delivery-status fields in
     * parseDeliveryStatus, and 4 to 8 select action codes in applyKeywordAction.
     */
    private static final ExtensionTable keywordTable = new ExtensionTable(zblb.a(new byte[]{}),
            zblb.a(new byte[]{}), zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}), zblb.a(new byte[]{}),
            zblb.a(new byte[]{}), zblb.a(new byte[]{}),
            zblb.a(new byte[]{}));
}
