/*
 * Builds a folder-opening IMAP command line, sends it, and turns the server's untagged replies
 * into a new ImapFolderInfo that is then installed on the session. send writes the session tag,
 * the command name, the folder name in modified UTF-7, an optional parenthesised flag list and the
 * line ending, and only then marks the command as sent. readResponse lets the base class gather
 * the responses first. It then walks each level-1 response with a Tokenizer and maps every token
 * to a case through the static responseKeywords table. The session's folder info and read-only
 * state are set only after every response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.NumberParser;

/// <summary>
/// The base class for SELECT and EXAMINE operations.
/// </summary>
class ByteStreamBase extends ImapCommand {
    /**
     * Replaced with a new object on every readResponse call, so counts and flags from an earlier
     * parse never carry over. It is volatile, so a thread that reads it after the parse sees the
     * new reference.
     */
    private volatile ImapFolderInfo folderInfo;

    /**
     * Kept exactly as the caller gave it; encoding into the wire form happens only in send, and
     * readResponse names the ImapFolderInfo with this same raw value.
     */
    private final String folderName2;

    /// <summary>
    /// Initializes a new instance of the <see cref="ByteStreamBase"/>
    /// class.
    /// </summary>
    /// <param name="folder">The folder to
    /// select or examine.</param>
    public ByteStreamBase(ImapSession session, String folder) {
        // Passes a fixed command name from ByteStrings; subclasses supply their own name through
        // the protected constructor instead.
        this(ByteStrings.decode(new byte[] {}), session, folder);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ByteStreamBase"/>
    /// class.
    /// </summary>
    /// <param name="commandName">
    /// Name of the command.
    /// </param>
    /// <param name="session">
    /// The client to perform the command.
    /// </param>
    /// <param name="folder">
    /// The folder to select or examine.
    /// </param>
    protected ByteStreamBase(String commandName, ImapSession session, String folder) {
        super(commandName, session);
        folderName2 = folder;
    }

    /// <summary>
    /// Gets the select mode.
    /// </summary>
    /// <value>The select mode.</value>
    public boolean isReadOnly() {
        // readResponse copies this value into the session after parsing, so a subclass that
        // overrides it decides the session's read-only state.
        return false;
    }

    /// <summary>
    /// Send the select or examine command to the server.
    /// </summary>
    @Override
    public void send() {
        // Collects optional parameters for the command; it stays empty unless the read-only
        // setting below appends something.
        TextBuilder flagList = new TextBuilder();

        ByteWriter command = new ByteWriter();

        command.appendString(getTag());
        command.appendChar(' ');
        command.appendString(getCommandName());
        command.appendChar(' ');
        // The folder name goes through ModifiedUtf7.encode before it is formatted into the line,
        // so names with non-ASCII characters reach the server in IMAP's modified UTF-7 form.
        command.appendFormat(ByteStrings.decode(new byte[] {}),
                             ModifiedUtf7.encode(folderName2));

        // The setting is a Boolean, so null counts as not set; the null test must come first,
        // because unboxing a null Boolean throws NullPointerException.
        if (getSession().getSettings().getReadOnlyFlag() != null
                && getSession().getSettings().getReadOnlyFlag()) {
            flagList.append(ByteStrings.decode(new byte[] {}));
        }

        // The parenthesised group is written only when something was appended, so a plain command
        // ends right after the folder name.
        if (flagList.getLength() > 0) {
            command.appendString(" (").appendString(flagList.toString())
                   .appendString(")");
        }

        command.appendBytes(lineEnding);

        // setSent runs only after writeAll returns, so a write that throws leaves the command
        // marked as not sent.
        getConnectionBase().writeAll(command.toByteArray());

        setSent(true);
    }

    /// <summary>
    /// Handles the server's response.
    /// </summary>
    @Override
    public void readResponse() {
        // The base class must fill getResponses before the loop below reads it, so this call has
        // to come first.
        super.readResponse();

        folderInfo = new ImapFolderInfo(folderName2);

        for (int i = 0; i < getResponses().length; i++) {
            ImapResponse response = getResponses()[i];

            // Only level-1 responses are parsed; every other level falls through to default and is
            // ignored here.
            switch (response.getLevel()) {
                case 1:
                    Tokenizer tokenizer = response.newTokenizer();
                    // The result is ignored; this call moves the tokenizer onto its first token,
                    // the same hasNext-then-readToken pattern the loops below use.
                    tokenizer.hasNext();

                    if (response.getIndex() == 1) // generic response code
                    {
                        // One more token is stepped over before the keyword scan starts in this
                        // branch.
                        tokenizer.hasNext();

                        while (tokenizer.hasNext()) {
                            // lookup gives the keyword's position in responseKeywords. Cases 0 to
                            // 6 are handled only in this branch and 7 to 9 only in the untagged
                            // branch, so a keyword in the other kind of response falls to default.
                            switch (responseKeywords.lookup(tokenizer
                                                            .readToken())) {
                                case 0:
                                    if (tokenizer.hasNext()) {
                                        // NumberParser writes into slot 0 of a one-element array
                                        // and reports success separately. A value is stored only
                                        // on success, so a token "12" sets the new-message count
                                        // to 12, while a non-numeric token leaves it unchanged.
                                        int[] number = new int[] { 0 };
                                        boolean parsed = NumberParser.matchesIntSet(tokenizer.readToken(), number);
                                        int numberValue = number[0];
                                        if (parsed) {
                                            folderInfo.setNewMessageCount(numberValue);
                                        }
                                    }
                                    break;

                                case 1:
                                    // An absent or empty group adds nothing. Otherwise each
                                    // non-empty token inside the group becomes one permanent flag,
                                    // so a group of three flags adds three items.
                                    if (tokenizer.tryReadGroup()
                                            && !tokenizer.isEmptyToken()) {
                                        Tokenizer flagGroup = new Tokenizer(tokenizer.readToken());

                                        while (flagGroup.hasNext()) {
                                            if (!flagGroup.isEmptyToken()) {
                                                folderInfo.getPermanentFlags()
                                                          .addItem(flagGroup.readToken());
                                            }
                                        }
                                    }
                                    break;

                                case 2:
                                    if (tokenizer.hasNext()) {
                                        long[] uidNext = new long[] { 0 };
                                        // Parsed as long rather than int because IMAP UIDs are
                                        // unsigned 32-bit values that can go past
                                        // Integer.MAX_VALUE, for example 4294967295.
                                        boolean parsed = NumberParser.matchesLongSet(tokenizer.readToken(), uidNext);
                                        long uidNextValue = uidNext[0];
                                        if (parsed) {
                                            folderInfo.setUIDNext(uidNextValue);
                                        }
                                    }
                                    break;

                                case 3:
                                    if (tokenizer.hasNext()) {
                                        long[] uidValidity = new long[] { 0 };
                                        boolean parsed = NumberParser.matchesLongSet(tokenizer.readToken(), uidValidity);
                                        long validityValue = uidValidity[0];
                                        if (parsed) {
                                            folderInfo.setValidityId(validityValue);
                                        }
                                    }
                                    break;

                                case 4:
                                    if (tokenizer.hasNext()) {
                                        long[] modSeqLarge = new long[] { 0 };
                                        boolean parsed = NumberParser.matchesLongSet(tokenizer.readToken(), modSeqLarge);
                                        long modSeqValue = modSeqLarge[0];
                                        if (parsed) {
                                            // The mod-sequence value is also parsed as long,
                                            // because it can be far larger than an int can hold.
                                            folderInfo.setHighestModSequence(modSeqValue);
                                        }
                                    }
                                    break;

                                case 5:
                                    // This keyword and the next carry no argument, so matching
                                    // them just sets a boolean on the folder info.
                                    folderInfo.setNoModSeq(true);
                                    break;

                                case 6:
                                    folderInfo.setUidNotSticky(true);
                                    break;

                                default:
                                    break;
                            }
                        }
                    } else // normal untagged response
                    {
                        // In this branch the number comes before its keyword, so prev holds the
                        // token seen just before the current one. For example, tokens "5" then a
                        // count keyword make case 7 parse prev into a total of 5.
                        String prev = StringHelper.empty;

                        while (tokenizer.hasNext()) {
                            switch (responseKeywords.lookup(tokenizer
                                                            .readToken())) {
                                case 7:
                                    int[] total = new int[] { 0 };
                                    boolean hasTotal = NumberParser.matchesIntSet(prev, total);
                                    int totalValue = total[0];
                                    if (hasTotal) {
                                        folderInfo.setTotalMessageCount(totalValue);
                                    }
                                    break;

                                case 8:
                                    int[] recent = new int[] { 0 };
                                    boolean hasRecent = NumberParser.matchesIntSet(prev, recent);
                                    int recentValue = recent[0];
                                    if (hasRecent) {
                                        folderInfo.setRecentMessageCount(recentValue);
                                    }

                                    break;

                                case 9:
                                    if (tokenizer.tryReadGroup()
                                            && !tokenizer.isEmptyToken()) {
                                        Tokenizer flagGroup = new Tokenizer(tokenizer.readToken());

                                        while (flagGroup.hasNext()) {
                                            if (!flagGroup.isEmptyToken()) {
                                                // Same group walk as the permanent-flag case, but
                                                // the tokens go into the folder's ordinary flag
                                                // list.
                                                folderInfo.getFlags().addItem(flagGroup.readToken());
                                            }
                                        }
                                    }
                                    break;

                                default:
                                    break;
                            }

                            // Reads the current token again so that, on the next pass, it is
                            // available as the token before the next keyword.
                            prev = tokenizer.readToken();
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // Published only after the loop, so the session never gets a half-filled object from this
        // call; the read-only state from isReadOnly is applied right after.
        getSession().setFolderInfo(folderInfo);
        getSession().setReadOnly(isReadOnly());
    }

    /**
     * The order of entries defines the case numbers used in readResponse; reordering them changes
     * which setter each keyword reaches.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable responseKeywords = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[] {}),
                                                                                     ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
                                                                                     ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
                                                                                     ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
                                                                                     ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
                                                                                     ByteStrings.decode(new byte[] {}));
}
