package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;

class ImapCommandWithArgs extends ImapCommand {
    private final String messageSet;
    private final String itemSpec;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapCommandWithArgs"/> class.
    /// </summary>
    /// <param name="session">The parent session.</param>
    /// <param name="messageSet">The message set argument.</param>
    /// <param name="itemSpec">The item specification argument.</param>
    public ImapCommandWithArgs(ImapSession session, String messageSet, String itemSpec) {
        super(ByteStrings.decode(new byte[]{}), session);
        this.messageSet = messageSet;
        this.itemSpec = itemSpec;
    }

    /// <summary>
    /// Sends the command to the server.
    /// </summary>
    @Override
    public void execute() {
        try {
            ByteWriter bw = new ByteWriter();
            bw.appendString(getTag()).appendChar(' ').appendString(getCommandName()).appendChar(' ').appendString(messageSet).appendChar(' ').appendString(itemSpec).appendBytes(newLine);

            // form the log text of the command, with the item spec masked
            TextBuilder commandBuilder = new TextBuilder();
            commandBuilder.append(getTag()).append(' ');
            commandBuilder.append(getCommandName()).append(' ').append(messageSet).append(' ').append(Formatter.emptyText).append(ByteStrings.decode(new byte[]{}));

            getTransport().send(bw.toByteArray(), commandBuilder.toString());
        } catch (RuntimeException error) {
            throw new ImapException("An error has arisen while command is sent.", error);
        } finally {
            setSent(true);
        }
    }

    /// <summary>
    /// Gets the text of the command.
    /// </summary>
    @Override
    public String getCommandText() {
        return StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{messageSet, itemSpec});
    }

    /// <summary>
    /// Finishes the command and updates the folder state when the last status code is 1.
    /// </summary>
    @Override
    public void loadResult() {
        super.loadResult();

        if (getLastStatus() != null && getLastStatus().getCode() == 1) {
            getSession().setState(PooledImapConnection.STATE_AUTHENTICATED);
        }
    }
}
