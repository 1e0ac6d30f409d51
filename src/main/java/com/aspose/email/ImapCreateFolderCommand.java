package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// <summary>
/// Creates the ImapCreateFolderCommand.
/// </summary>
class ImapCreateFolderCommand extends ImapSessionCommand {
    private final String folderName;

    private final Boolean readOnlyFlag;

    private final boolean autoCommit;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapCreateFolderCommand"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to perform the select
    /// or create command.
    /// </param>
    /// <param name="folderName">
    /// Name of the folder to create.
    /// </param>
    public ImapCreateFolderCommand(IConnection session, String folderName, Boolean readOnly) {
        super(ByteStrings.decode(new byte[] {}), session);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
        }

        this.folderName = folderName;
        readOnlyFlag = readOnly;

        autoCommit = getConnection().getClient().getHandle()
                     .getAutoCommit();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapCreateFolderCommand"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to perform the select
    /// or create command.
    /// </param>
    /// <param name="folderName">
    /// Name of the new folder.
    /// </param>
    /// <param name="readOnly">
    /// The flag indicating whether the
    /// selected folder is read-only or read-write.
    /// </param>
    public ImapCreateFolderCommand(PooledImapConnection session, String folderName, Boolean readOnly) {
        super(ByteStrings.decode(new byte[] {}),
              session.getClient().getHandle());

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
        }

        setConnection(session);
        this.folderName = folderName;
        readOnlyFlag = readOnly;

        autoCommit = getConnection().getClient().getHandle()
                     .getAutoCommit();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapCreateFolderCommand"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to perform the select
    /// or create command.
    /// </param>
    /// <param name="folderName">
    /// Name of the folder to select.
    /// </param>
    public ImapCreateFolderCommand(EmailClient session, String folderName, Boolean readOnly) {
        super(ByteStrings.decode(new byte[] {}), session);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
        }

        this.folderName = folderName;
        readOnlyFlag = readOnly;

        autoCommit = getConnection().getClient().getHandle()
                     .getAutoCommit();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapCreateFolderCommand"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to perform the select
    /// or create command.
    /// </param>
    /// <param name="folderName">
    /// Name of the folder to select.
    /// </param>
    public ImapCreateFolderCommand(ImapSession session, String folderName, Boolean readOnly) {
        super(ByteStrings.decode(new byte[] {}), session);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
        }

        this.folderName = folderName;
        readOnlyFlag = readOnly;

        autoCommit = getConnection().getClient().getHandle()
                     .getAutoCommit();
    }

    public ImapCreateFolderCommand(ImapSession session, String folderName) {
        this(session, folderName, (Boolean) null);
    }

    /// <summary>
    /// Send the select or create command to the server.
    /// </summary>
    @Override
    void start() {
        if (autoCommit && getConnection().isSelected()) {
            ImapSelectCommand2 cmd = new ImapSelectCommand2(this);

            try {
                cmd.execute();
            } catch (ImapException e) {
            }
        }

        if (readOnlyFlag == null) {
            if (getConnection().isReadOnlyByDefault()) {
                new NamedByteStream(this, folderName).execute();
            } else {
                new ByteStreamBase(this, folderName).execute();
            }
        } else {
            if (readOnlyFlag.booleanValue()) {
                new NamedByteStream(this, folderName).execute();
            } else {
                new ByteStreamBase(this, folderName).execute();
            }
        }

        ImapSearchCommand search = new ImapSearchCommand(this,
                                                         new ContentHolder[] { new ContentHolder(
                                                                                   ByteStrings.decode(new byte[] {})) });

        search.execute();

        getConnection().getFolderInfo().setNewMessageCount(search
                                                           .getSearchResults().size());

        setResult(getConnection().getFolderInfo());
    }
}
