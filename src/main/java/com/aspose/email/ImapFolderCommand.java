package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
 *         Base implementation for the IMAP commands which operate on the
 *         specific IMAP folder.
 *         
 */
class ImapFolderCommand extends ImapCommand {
    private volatile String folderName;

    /**
     * Creates instance of IMAP command
     * 
     * @param session
     *            IMAP session
     */
    public ImapFolderCommand(final ImapSession session, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), session, ModifiedUtf7.encode(folderName));
        this.folderName = folderName;
    }

    public ImapFolderCommand(String command, ImapSession session, String options) {
        super(command, session, options);
    }

    /**
     * Builds the command.
     */
    @Override
    public void send() {
        final ByteWriter writer = new ByteWriter();
        writer.appendString(getTag());
        writer.appendChar(' ');
        writer.appendString(getCommandName());
        writer.appendChar(' ');
        writer.appendChar('"');
        writer.appendString(getArguments());
        writer.appendChar('"');
        writer.appendBytes(this.lineEnding);
        getTransport().send(writer.toByteArray());
        setSent(true);
    }

    /**
     * Executes any post processing, optionally after the command execution.
     */
    @Override
    public void loadResult() {
        super.loadResult();
        if (getSession().getSelectedFolder() != null && StringHelper.areEqualWithComparison(StringHelper.trim(TypeCast.orDefault(getSession().getSelectedFolder().getName(), "")),
                StringHelper.trim(TypeCast.orDefault(this.folderName, "")), EncodingHelper.getDefaultFlags())) {
            getSession().setSelectedFolder((ImapFolderInfo) null);
        }
    }
}
