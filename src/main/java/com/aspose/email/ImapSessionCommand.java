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

    public PooledImapConnection getConnection() {
        return (PooledImapConnection) super.getConnectionBase();
    }

    public void setConnection(PooledImapConnection value) {
        super.setConnection(value);
    }

    public ConnectionPool getConnectionPool() {
        return (ConnectionPool) super.getPoolBase();
    }

    @Override
    public ImapCommandTarget getPoolBase() {
        return getConnectionPool();
    }

    @Override
    public ImapConnectionBase getConnectionBase() {
        return getConnection();
    }
}
