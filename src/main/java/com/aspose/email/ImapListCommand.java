/*
 * Sends an IMAP list-style command built from a reference and a pattern, then turns the matching
 * untagged replies into ImapFolderInfo entries. execute writes the tag, the command name, optional
 * selection options, the arguments from buildArguments and optional returning options, and sends
 * them in one call. handleResponse then walks the collected responses and refills folderInfos. The
 * session state supplies the hierarchy delimiter and extended-list support, and it receives
 * results back: the delimiter after a reply to an empty reference and pattern, and an
 * ImapMailboxInfo of special-use folders after a top-level '*' or '%' listing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.af.ParseResult;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

class ImapListCommand extends ImapCommand {
    private final String reference;
    private final String pattern;
    /**
     * Filled only by handleResponse, which clears it first, so it holds just the entries from the
     * latest reply.
     */
    private final ImapFolderInfoCollection folderInfos = new ImapFolderInfoCollection();
    /**
     * Selection-option bits; execute writes only bits 4, 2 and 1, always in that order.
     */
    private int flags;
    /**
     * Returning-option bits; execute writes only bits 2 and 1, in that order.
     */
    private int extFlags;
    /**
     * Chooses the wildcard buildArguments appends to a plain folder pattern: '*' when true, '%'
     * when false.
     */
    private boolean subscribedOnly;

    public ImapListCommand(ImapSession parentSession, String referenceName, String pattern, boolean subscribedOnly) {
        // Passing zero for both option sets means execute writes neither option group.
        this(parentSession, referenceName, pattern, subscribedOnly, 0, 0);
    }

    public ImapListCommand(ImapSession parentSession, String referenceName, String pattern, boolean subscribedOnly, int selectionOptions, int returningOptions) {

        // The command line is a decoded resource string, and handleResponse matches the second
        // token of each untagged line against the resulting command name.
        super(ResourceStringDecoder.decode(new byte[]{}), parentSession);

        this.reference = referenceName;
        this.pattern = pattern;
        this.flags = selectionOptions;
        this.extFlags = returningOptions;
        this.subscribedOnly = subscribedOnly;
    }


    public final int getFlags() {
        return this.flags;
    }

    public final int getExtFlags() {
        return this.extFlags;
    }

    /**
     * Returns the field itself, so a caller holding it sees it emptied and refilled on the next
     * handleResponse.
     */
    public final ImapFolderInfoCollection getFolderInfos() {
        return this.folderInfos;
    }


    /**
     * The whole line is built in one ByteWriter and sent with a single send call, so the server
     * never sees a partial command from this method.
     */
    @Override
    public void execute() {
        try {
            ByteWriter writer = new ByteWriter();


            writer.appendString(getTag());
            writer.appendChar(' ');
            writer.appendString(getCommandName());
            // Selection options are written only when some bit is set and getListExtendedSupported
            // returns true; a null result counts as unsupported. Example: flags 6 writes " (", the
            // word for bit 4, a space, the word for bit 2, then ")".
            if ((getFlags() != 0) && getSessionState().getListExtendedSupported() != null && getSessionState().getListExtendedSupported()) {
                writer.appendChar(' ');
                writer.appendChar('(');
                // count records whether an option word was already written, so a space goes only
                // between words, never after "(".
                int count = 0;
                if ((getFlags() & 4) == 4)
                {
                    count++;
                    writer.appendString(ResourceStringDecoder.decode(new byte[]{}));
                }
                if ((getFlags() & 2) == 2)
                {
                    if (count > 0) {
                        writer.appendChar(' ');
                    }
                    count++;
                    writer.appendString(ResourceStringDecoder.decode(new byte[]{}));
                }
                if ((getFlags() & 1) == 1)
                {
                    if (count > 0) {
                        writer.appendChar(' ');
                    }
                    // Bit 1 is the last option checked, so count needs no increment here.
                    writer.appendString(ResourceStringDecoder.decode(new byte[]{}));
                }
                writer.appendChar(')');
            }
            // This space separates the command name, or the closing ")" of the options, from the
            // arguments.
            writer.appendChar(' ');

            writer.appendString(buildArguments());

            // Uses the same support check as the selection options; the decoded prefix is written
            // before the option words, and the ')' below closes the group.
            if ((getExtFlags() != 0) && getSessionState().getListExtendedSupported() != null && getSessionState().getListExtendedSupported()) {
                writer.appendString(ResourceStringDecoder.decode(new byte[]{}));

                int count = 0;

                // Bit 2 is written before bit 1; count again decides whether a space is needed
                // between the two words.
                if ((getExtFlags() & 2) == 2)
                {
                    count++;
                    writer.appendString(ResourceStringDecoder.decode(new byte[]{}));
                }
                if ((getExtFlags() & 1) == 1)
                {
                    if (count > 0) {
                        writer.appendChar(' ');
                    }
                    writer.appendString(ResourceStringDecoder.decode(new byte[]{}));
                }
                writer.appendChar(')');
            }
            // The line terminator is appended last so the buffer holds exactly one complete
            // command line.
            writer.appendString(lineTerminator);
            getConnectionBase().send(writer.toByteArray());
        } catch (RuntimeException e) {
            // Any runtime failure while building or sending is rethrown as an ImapException that
            // carries the original as its cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        } finally {
            // The command is marked completed whether or not the send succeeded.
            setCompleted(true);
        }
    }


    @Override
    public String buildArguments() {
        // A null or empty reference comes back from encode unchanged.
        String newReference = ModifiedUtf7.encode(reference);
        Object newPattern = null;

        // A null-free copy so the endsWith checks below never receive null.
        String tmpPattern = pattern;
        if (tmpPattern == null) tmpPattern = "";

        // Null, empty, or already ending in '%' or '*': the pattern is encoded as it stands, and a
        // null pattern stays null.
        if (StringHelper.isNullOrEmpty(pattern) || (StringHelper.endsWith(tmpPattern, "%") || StringHelper.endsWith(tmpPattern, "*"))) {
            newPattern = ModifiedUtf7.encode(pattern);
        } else if (StringHelper.endsWith(pattern, getSessionState().getHierarchyDelimiter())) {
            newPattern = subscribedOnly ? ModifiedUtf7.encode(StringHelper.concat(new String[]{pattern, "*"})) : ModifiedUtf7.encode(StringHelper.concat(new String[]{pattern, "%"}));
        } else {
            // Otherwise the session's delimiter and then the wildcard are appended.
            newPattern = subscribedOnly ? ModifiedUtf7.encode(StringHelper.concat(new String[]{pattern, getSessionState().getHierarchyDelimiter(), "*"}))
                    : ModifiedUtf7.encode(StringHelper.concat(new String[]{pattern, getSessionState().getHierarchyDelimiter(), "%"}));
        }
        String args = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{
                newReference,
                newPattern
        });
        return args;
    }

    /**
     * Runs the base handling first, then rebuilds folderInfos from the responses. Level-1
     * responses become folder entries, and a level-2 response with index 4 aborts with an
     * ImapException. Afterwards the session state may be updated with the delimiter and the
     * special-use folder map.
     */
    @Override
    public void handleResponse() {


        super.handleResponse();

        // Cleared before parsing, so calling this again does not duplicate entries.
        folderInfos.clear();
        for (int i = 0; i < getResponses().length; i++) {
            ImapResponse resp = getResponses()[i];
            switch (resp.getLevel()) {
                case 1:
                    // e.g. * LIST (\HasNoChildren) "/" "Inbox"

                    Tokenizer tk = resp.newTokenizer();

                    // The first token is the untagged marker
                    tk.hasNext();
                    if (tk.hasNext()) {
                        // The command name is compared case-insensitively, and untagged lines of
                        // any other kind are skipped.
                        if (StringHelper.compare(tk.readToken(), getCommandName(), true) == 0) {
                            ImapFolderInfo folderInfo = new ImapFolderInfo("");

                            // The attribute group is optional; when it is absent or empty, the
                            // folder keeps the defaults of a new ImapFolderInfo("").
                            if (tk.tryReadGroup() && !tk.isEmptyToken()) {
                                Tokenizer strct = new Tokenizer(tk.readToken());
                                while (strct.hasNext()) {
                                    if (!strct.isEmptyToken()) {
                                        // The token's position in folderAttributeNames selects the
                                        // setter; a token whose position matches no case changes
                                        // nothing.
                                        switch (folderAttributeNames.indexOf(strct.readToken())) {
                                            case 0:
                                                folderInfo.setNoInferiors(true);
                                                break;
                                            case 1:
                                                folderInfo.setSelectable(false);
                                                break;
                                            case 2:
                                                folderInfo.setMarked(true);
                                                break;
                                            case 3:
                                                folderInfo.setMarked(false);
                                                break;
                                            // Positions 4 to 11 map to folder types 1 to 8, that
                                            // is, the position minus 3; the special-use block
                                            // below relies on these type numbers.
                                            case 4:
                                                folderInfo.setFolderType(1);
                                                break;
                                            case 5:
                                                folderInfo.setFolderType(2);
                                                break;
                                            case 6:
                                                folderInfo.setFolderType(3);
                                                break;
                                            case 7:
                                                folderInfo.setFolderType(4);
                                                break;
                                            case 8:
                                                folderInfo.setFolderType(5);
                                                break;
                                            case 9:
                                                folderInfo.setFolderType(6);
                                                break;
                                            case 10:
                                                folderInfo.setFolderType(7);
                                                break;
                                            case 11:
                                                folderInfo.setFolderType(8);
                                                break;
                                            case 12:
                                                folderInfo.setHasChildren(false);
                                                break;
                                            case 13:
                                                folderInfo.setHasChildren(true);
                                                break;
                                            case 14:
                                                folderInfo.setRemote(true);
                                                break;
                                            case 15:
                                                folderInfo.setSubscribed(true);
                                                break;
                                            case 16:
                                                folderInfo.setNonExistent(true);
                                                break;
                                        }
                                    }
                                }
                            }

                            tk.hasNext();
                            // The delimiter already known to the session takes precedence, and the
                            // delimiter token is read from the line only when the session has
                            // none.
                            String hierarchyDelimiter = getSessionState().getHierarchyDelimiter();
                            if (hierarchyDelimiter == null) {
                                hierarchyDelimiter = tk.readToken();
                            }
                            folderInfo.setHierarchyDelimiter(hierarchyDelimiter);

                            tk.hasNext();
                            String nameToken = tk.readToken();
                            // The name token is tested with a parser built from a decoded pattern;
                            // on success the name is taken from the response's first chunk instead
                            // of from the token text.
                            ImapResponseParser pr = new ImapResponseParser(ResourceStringDecoder.decode(new byte[]{}), 0);
                            ParseResult name = pr.parse(nameToken);

                            // With no chunks the bytes are empty, so a successful parse then
                            // yields an empty name.
                            byte[] nameBytes = resp.getChunks().size() > 0 ? resp.getChunks().get_Item(0) : new byte[0];
                            // Either source is then decoded from modified UTF-7 into the stored
                            // folder name.
                            folderInfo.setName(ModifiedUtf7.decode((name.isSuccess() ? TextEncoding.utf8().getString(nameBytes) : tk.readToken())));

                            folderInfos.add(folderInfo);
                        }
                    }

                    break;
                case 2:
                    // Only index 4 is treated as a failure here; other level-2 responses and all
                    // other levels are ignored.
                    if (resp.getIndex() == 4) {
                        throw new ImapException(getResponses()[i].getIndex(), getResponses()[i].getRaw());
                    }
                    break;
                default:
                    break;
            }
        }

        // A null reference or pattern counts as empty in the checks that follow.
        String referenceTmp = (reference == null) ? "" : reference;
        String patternTmp = (pattern == null) ? "" : pattern;

        // An empty reference and pattern only report the hierarchy delimiter
        if ("".equals(StringHelper.trim(referenceTmp))
                && "".equals(StringHelper.trim(patternTmp))
                && folderInfos.size() > 0) {
            getSessionState().setHierarchyDelimiter(folderInfos.get_Item(0).getHierarchyDelimiter());
        }

        // The reference is trimmed but the pattern must be exactly "*" or "%", so a null pattern
        // or one with surrounding spaces never rebuilds the mailbox info.
        if ("".equals(StringHelper.trim(referenceTmp)) && ("*".equals(pattern) || "%".equals(pattern))) {
            ImapFolderInfo archiveFolder = null;
            ImapFolderInfo draftsFolder = null;
            ImapFolderInfo flaggedFolder = null;
            ImapFolderInfo importantFolder = null;
            ImapFolderInfo inboxFolder = null;
            ImapFolderInfo junkFolder = null;
            ImapFolderInfo sentItemsFolder = null;
            ImapFolderInfo trashFolder = null;
            ImapFolderInfo allFolder = null;

            // When several folders share a type, the last one listed wins that role.
            for (ImapFolderInfo imapFolderInfo : folderInfos) {
                switch (imapFolderInfo.getFolderType()) {
                    case 1:
                        allFolder = imapFolderInfo;
                        break;
                    case 2:
                        archiveFolder = imapFolderInfo;
                        break;
                    case 3:
                        draftsFolder = imapFolderInfo;
                        break;
                    case 4:
                        flaggedFolder = imapFolderInfo;
                        break;
                    case 5:
                        junkFolder = imapFolderInfo;
                        break;
                    case 6:
                        sentItemsFolder = imapFolderInfo;
                        break;
                    case 7:
                        trashFolder = imapFolderInfo;
                        break;
                    case 8:
                        importantFolder = imapFolderInfo;
                        break;
                    default:
                        // The inbox is looked for only among folders with no recognised
                        // special-use type, by comparing the name with ImapFolderInfo.IN_BOX.
                        if (StringHelper.areEqual(ImapFolderInfo.IN_BOX, imapFolderInfo.getName(), (short) 3)) {
                            inboxFolder = imapFolderInfo;
                        }
                        break;
                }
            }

            // Roles with no matching folder are passed as null. The argument order (all, archive,
            // drafts, flagged, junk, sent, trash, important, inbox) differs from the order the
            // locals are declared in.
            getSessionState().setMailboxInfo(new ImapMailboxInfo(allFolder, archiveFolder, draftsFolder, flaggedFolder, junkFolder, sentItemsFolder, trashFolder, importantFolder,
                    inboxFolder));
        }

    }

    /**
     * Seventeen attribute names; each name's position is the case label used for it in
     * handleResponse, so inserting or reordering entries changes which setter runs.
     */
    private static final ExtensionTable folderAttributeNames = new ExtensionTable(
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
