package com.aspose.email;

/**
 * Session runner task of the smtp client connection.
 */
abstract class ClientTask extends ImapSession {


    /**
     * Initializes a new instance of the class.
     *
     * @param name       the name
     * @param iConnector the connection
     */
    public ClientTask(String name, ImapConnectionBase iConnector) {
        super(name, iConnector);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param name       the name
     * @param smtpClient the smtp client
     */
    public ClientTask(String name, IConnection smtpClient) {
        super(name, smtpClient);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param name       the name
     * @param connection the connection
     */
    public ClientTask(String name, TaskOwner connection) {
        super(name, connection);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param name          the name
     * @param smtpConnector the smtp connection
     */
    public ClientTask(String name, EmailClient smtpConnector) {
        super(name, smtpConnector);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param name       the name
     * @param taskRunner the task runner
     */
    public ClientTask(String name, ImapSession taskRunner) {
        super(name, taskRunner);
    }


    // a task that does its work in execute does it when started
    @Override
    void start() {
        execute();
    }

    /**
     * Gets the smtp connection.
     *
     * @return the smtp connection
     */
    public TaskOwner getSmtpConnection() {
        return (TaskOwner) super.getConnection();
    }

    /**
     * Gets the smtp settings.
     *
     * @return the smtp settings
     */
    public SmtpClientSettings getSmtpSettings() {
        return (SmtpClientSettings) super.getSettings();
    }

    /**
     * Gets the settings.
     *
     * @return the settings
     */
    @Override
    public ImapCommandTarget getSettings() {
        return getSmtpSettings();
    }

    /**
     * Gets the connection.
     *
     * @return the connection
     */
    @Override
    public ImapConnectionBase getConnection() {
        return getSmtpConnection();
    }
}
