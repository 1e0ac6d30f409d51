package com.aspose.email;

class ImapSelectTask extends ImapSessionCommand {
    private final String folderName;

    /**
     * Initializes a new instance of the ImapSelectTask class.
     * 
     * @param connection
     *            Connection to use.
     * @param folderName
     *            IMAP folder to select.
     */
    public ImapSelectTask(final IConnection connection, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    /**
     * Initializes a new instance of the ImapSelectTask class.
     * 
     * @param client
     *            Client, new connection will be opened.
     * @param folderName
     *            IMAP folder to select.
     */
    public ImapSelectTask(final EmailClient client, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
    }

    /**
     * Initializes a new instance of the ImapSelectTask class.
     * 
     * @param session
     *            Session to get connection from.
     * @param folderName
     *            IMAP folder to select.
     */
    public ImapSelectTask(final ImapSession session, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.folderName = folderName;
    }

    @Override
    void execute() {
        new ImapFolderCommand(this, folderName).run();
    }
}
