package com.aspose.email;

/**
 * Lists the sub-folders of a folder: its direct children, or all its descendants when recursive.
 * The result is an ImapFolderInfoCollection.
 */
class ImapListFoldersCommand extends ImapSessionCommand {
    private final String reference;
    private final String folderName;
    private final boolean recursive;
    private final int selectionOptions;
    private final int returningOptions;
    /**
     * Made once. getFolders returns it, empty until execute has run.
     */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();

    public ImapListFoldersCommand(ImapSession session, String reference, String folderName, boolean recursive) {
        // Both options are 0 here.
        this(session, reference, folderName, recursive, 0, 0);
    }

    public ImapListFoldersCommand(ImapSession session, String reference, String folderName, boolean recursive,
            int selectionOptions, int returningOptions) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.reference = reference;
        this.folderName = folderName;
        this.recursive = recursive;
        this.selectionOptions = selectionOptions;
        this.returningOptions = returningOptions;
    }

    /** Gets the folders found. */
    final ImapFolderInfoCollection getFolders() {
        return folders;
    }

    @Override
    void execute() {
        // "*" matches any depth of the hierarchy, "%" the children only (RFC 3501, 6.3.8)
        String wildcard = recursive ? "*" : "%";
        String pattern = folderName == null || folderName.length() == 0
                ? wildcard
                : folderName + getConnectionPool().getDelimiter() + wildcard;
        // A null reference is sent as an empty one.
        ImapListCommand list = new ImapListCommand(this, reference == null ? "" : reference, pattern, false,
                selectionOptions, returningOptions);
        // Must run before getFolderInfos is read.
        list.run();
        // Adds to the collection, which is not cleared first.
        folders.addRange(list.getFolderInfos());
        setResult(folders);
    }
}
