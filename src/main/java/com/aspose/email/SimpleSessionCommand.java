/*
 * Session-level command whose execute runs a SimpleImapCommand with this command as the parent
 * session; since start calls execute, starting it runs that command at once.
 */
package com.aspose.email;

class SimpleSessionCommand extends ImapSessionCommand {
    public SimpleSessionCommand(PooledImapConnection parentConnection) {

        super(ResourceStringDecoder.decode(new byte[]{}), parentConnection);

        // Only this constructor also stores the pooled connection with setConnection.
        setConnection(parentConnection);
    }

    public SimpleSessionCommand(IConnection parentConnection) {
        super(ResourceStringDecoder.decode(new byte[]{}), parentConnection);
    }

    public SimpleSessionCommand(EmailClient connection) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
    }

    public SimpleSessionCommand(ImapSession parentSession) {
        super(ResourceStringDecoder.decode(new byte[]{}), parentSession);
    }

    @Override
    void execute() {
        new SimpleImapCommand(this).run();
    }
}
