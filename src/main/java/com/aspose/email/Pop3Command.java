package com.aspose.email;

/// Base of the commands of a POP3 session: the session is the POP3 connection, the state
/// is the connection manager of the client.
abstract class Pop3Command extends ImapSession {
    public Pop3Command(String commandLine, ImapConnectionBase connection) {
        super(commandLine, connection);
    }

    public Pop3Command(String commandLine, IConnection connection) {
        super(commandLine, connection);
    }

    public Pop3Command(String commandLine, EmailClient client) {
        super(commandLine, client);
    }

    public Pop3Command(String commandLine, ImapSession session) {
        super(commandLine, session);
    }

    // a command that does its work in execute (running the commands it is made of) does it when started
    @Override
    void start() {
        execute();
    }

    public Pop3Connection getSession() {
        // The cast throws a ClassCastException when the command was made on a connection of
        // another kind.
        return (Pop3Connection) super.getConnectionBase();
    }

    /**
     * The same holds for a pool that is not a POP3 connection manager.
     */
    public Pop3ConnectionManager getState() {
        return (Pop3ConnectionManager) super.getPoolBase();
    }

    /**
     * Overridden so that base-class code reaching the pool or the connection gets these same POP3
     * objects.
     */
    @Override
    public ImapCommandTarget getPoolBase() {
        return getState();
    }

    @Override
    public ImapConnectionBase getConnectionBase() {
        return getSession();
    }
}
