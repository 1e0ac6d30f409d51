/*
 * Base for commands that act at session level over a pooled connection. start runs execute
 * directly on the calling thread. The accessors narrow the base connection and pool to
 * PooledImapConnection and ConnectionPool by cast, so any other stored type fails with
 * ClassCastException when read.
 */
package com.aspose.email;

abstract class ImapSessionCommand extends ImapSession {
    public ImapSessionCommand(String commandLine, ImapConnectionBase connection) {
        super(commandLine, connection);
    }

    public ImapSessionCommand(String commandLine, IConnection connection) {
        super(commandLine, connection);
    }

    public ImapSessionCommand(String commandLine, PooledImapConnection client) {
        super(commandLine, client);
    }

    public ImapSessionCommand(String commandLine, EmailClient connection) {
        super(commandLine, connection);
    }

    public ImapSessionCommand(String commandLine, ImapSession session) {
        super(commandLine, session);
    }

    // a command that does its work in execute does it when started
    @Override
    void start() {
        execute();
    }

    public PooledImapConnection getConnection() {
        return (PooledImapConnection) super.getConnectionBase();
    }

    public void setConnection(PooledImapConnection value) {
        super.setConnection(value);
    }

    public PooledImapConnection getConnectionContext() {
        return getConnection();
    }

    public ConnectionPool getConnectionPool() {
        return (ConnectionPool) super.getPoolBase();
    }

    @Override
    public ImapCommandTarget getPoolBase() {
        // Calls getConnectionPool, which reads super.getPoolBase, so the override does not
        // recurse.
        return getConnectionPool();
    }

    @Override
    public ImapConnectionBase getConnectionBase() {
        // Likewise goes through getConnection to super.getConnectionBase.
        return getConnection();
    }
}
