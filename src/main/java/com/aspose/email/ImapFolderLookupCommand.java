/*
 * Builds a folder lookup command for one mailbox and turns the server's reply into an
 * ImapFolderInfo. getCommandText formats the modified-UTF-7 encoded folder name, then a
 * space-separated attribute list and a closing parenthesis; one attribute is added only when the
 * session's capabilities report extended items. parseResponse scans the collected responses: a
 * type 1 response yields a new ImapFolderInfo whose counters come from key/number pairs in its
 * trailing text, while a type 2 response either marks the folder unavailable (result null) or
 * raises an ImapException. Callers read the outcome through getFolderInfo after parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFolderLookupCommand extends ImapCommand
{
    public ImapFolderLookupCommand(ImapSession session, String mailboxName)
    {
        super(ByteStrings.decode(new byte[] {}), session);

        this.folderName = mailboxName;
    }

    /**
     * Kept unencoded, because it is encoded into the command text and also used as the name of the
     * ImapFolderInfo built while parsing.
     */
    private final String folderName;

    /**
     * Builds command body
     */
    @Override
    public String getCommandText()
    {
        List<String> attributes = new List<String>();
        attributes.addRange(Array.toGenericList(new String[] {}));

        // supportsExtendedItems returns a Boolean; the null check keeps an unknown capability from
        // unboxing into a NullPointerException and treats it like false.
        if (this.getSession().getCapabilities().supportsExtendedItems() != null && this.getSession().getCapabilities().supportsExtendedItems())
        {
            attributes.addItem(ByteStrings.decode(new byte[] {}));
        }

        TextBuilder builder = new TextBuilder();
        builder.appendFormat(ByteStrings.decode(new byte[] {}),
                new Object[] { ModifiedUtf7.encode(this.folderName) });

        // count drives the separator: the first key gets no leading space and later ones get one,
        // so keys x and y end the text as "x y)".
        int count = 0;
        for (String key : attributes) // foreach
        {
            builder.append(((count++ > 0) ? " ": "")).append(key); // set separator
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Volatile so a thread calling getFolderInfo sees the value written by the thread that ran
     * parseResponse; it is null until a type 1 response is parsed, and again when the folder is
     * unavailable.
     */
    private volatile ImapFolderInfo folderInfo;

    public final ImapFolderInfo getFolderInfo()
    {
        return folderInfo;
    }

    /**
     * Parses server response
     */
    @Override
    public void parseResponse()
    {
        checkResponses(16);

        // Reset first so that a response set with no type 1 entry leaves the result null rather
        // than a value from an earlier parse.
        this.folderInfo = null;


        for (ImapResponse response : this.getResponses()) { // foreach
            switch (response.getType())
            {
                case 1:
                {
                    if (response.getCode() == 16) // if error occurred while executing
                    // command
                    {
                        throw new ImapException(response.getCode(), response.getLine());
                    }

                    Tokenizer tokens = response.getTokenizer();
                    // Each hasNext call advances one token; these three skip the leading fields so
                    // that current, if present, is the token that follows them.
                    tokens.hasNext(); // command id
                    tokens.hasNext(); // status response
                    tokens.hasNext(); // status string

                    // set mailbox name from command
                    this.folderInfo = new ImapFolderInfo(this.folderName);

                    if (tokens.hasCurrent() && !tokens.isCurrentEmpty()) // if server returned some optional message responses
                    // check if some information has been sent after tagged
                    // response
                    {
                        // The trailing token is tokenized again and scanned as a flat sequence;
                        // tokens not found in ATTRIBUTE_KEYS (index -1) match no case and are
                        // passed over one at a time.
                        Tokenizer processor = new Tokenizer(tokens.current());

                        while (processor.hasNext())
                        {
                            String token = processor.current();
                            int key = ATTRIBUTE_KEYS.indexOf(token);



                            switch (key)
                            {
                                case 0:
                                {
                                    int total[] = new int[] { 0 };
                                    // hasNext consumes the value token even when tryParse fails,
                                    // so a non-numeric value leaves the counter unset and scanning
                                    // resumes after it; key 0 followed by 12 sets the total
                                    // message count to 12.
                                    boolean messages = processor.hasNext() && ValueParser.tryParse(processor.current(), total);
                                    if (messages)
                                    {
                                        this.folderInfo.setTotalMessageCount(total[0]);
                                    }
                                    // continue restarts the inner while loop, so the next key is
                                    // read from the same processor.
                                    continue;
                                }
                                case 1:
                                {
                                    int recent[] = new int[] { 0 };
                                    boolean recentB = processor.hasNext() && ValueParser.tryParse(processor.current(), recent);
                                    if (recentB)
                                    {
                                        this.folderInfo.setRecentMessageCount(recent[0]);
                                    }
                                    continue;
                                }
                                case 2:
                                {
                                    long UIDNext[] = new long[] { 0 };
                                    boolean uidNext = processor.hasNext() && ValueParser.tryParse(processor.current(), UIDNext);
                                    if (uidNext)
                                    {
                                        this.folderInfo.setUIDNext(UIDNext[0]);
                                    }
                                    continue;
                                }
                                case 3:
                                {
                                    long UIDValidity[] = new long[] { 0 };
                                    boolean validity = processor.hasNext() && ValueParser.tryParse(processor.current(), UIDValidity);
                                    if (validity)
                                    {
                                        this.folderInfo.setValidityId(UIDValidity[0]);
                                    }
                                    continue;
                                }
                                case 4:
                                {
                                    int unseen[] = new int[] { 0 };
                                    boolean unseenB = processor.hasNext() && ValueParser.tryParse(processor.current(), unseen);
                                    if (unseenB)
                                    {
                                        this.folderInfo.setNewMessageCount(unseen[0]);
                                    }
                                    continue;
                                }
                                case 5:
                                {
                                    int modSeq[] = new int[] { 0 };
                                    boolean modSeqB = processor.hasNext() && ValueParser.tryParse(processor.current(), modSeq);
                                    if (modSeqB)
                                    {
                                        this.folderInfo.setHighestModSequence((long)modSeq[0]);
                                    }
                                    continue;
                                }
                            }
                        }
                    }

                    break;
                }

                case 2:
                {
                    // Code 2, or code 4 whose message contains the decoded text, means the folder
                    // is not available: the result stays null and the remaining responses are not
                    // examined.
                    if (response.getCode() == 2 ||
                            (response.getCode() == 4 && StringHelper.contains(response.getMessage(),ByteStrings.decode(new byte[] {})))) {
                        // folder is not available
                        this.folderInfo = null;
                        return;
                    }


                    // Any other code 4 response is a command failure, reported as an ImapException
                    // carrying the code and the raw line.
                    if (response.getCode() == 4) // if error occurred while executing
                    // command
                    {
                        throw new ImapException(response.getCode(), response.getLine());
                    }

                    break;
                }

            }
        }
    }

    /**
     * Positions matter: parseResponse maps indexes 0 through 5 to total, recent, UID next, UID
     * validity, new message count and highest mod-sequence, in that order.
     */
    private static final ExtensionTable ATTRIBUTE_KEYS = new ExtensionTable(
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}));
}
