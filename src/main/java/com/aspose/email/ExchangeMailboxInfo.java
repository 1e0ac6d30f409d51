package com.aspose.email;

/**
 * <p>Represents the URIs of the mailbox and of its well-known folders.</p>
 */
public abstract class ExchangeMailboxInfo {
    /**
     * Only the mailbox URI is stored here; each folder URI is held by the subclass.
     */
    private String mailboxUri;

    /**
     * <p>Gets the URI of the mailbox.</p>
     */
    public final String getMailboxUri() {
        // Null until setMailboxUri runs.
        return mailboxUri;
    }

    /**
     * Package-private, so only code in this package sets the mailbox URI.
     */
    final void setMailboxUri(String value) {
        mailboxUri = value;
    }

    /**
     * <p>Gets or sets the URI of the calendar folder.</p>
     */
    public abstract String getCalendarUri();

    /**
     * Each folder has its own getter and setter pair, and a subclass must override both; how the
     * URI is stored is left to it.
     */
    public abstract void setCalendarUri(String value);

    /**
     * <p>Gets or sets the URI of the contacts folder.</p>
     */
    public abstract String getContactsUri();

    public abstract void setContactsUri(String value);

    /**
     * <p>Gets or sets the URI of the deleted items folder.</p>
     */
    public abstract String getDeletedItemsUri();

    public abstract void setDeletedItemsUri(String value);

    /**
     * <p>Gets or sets the URI of the drafts folder.</p>
     */
    public abstract String getDraftsUri();

    public abstract void setDraftsUri(String value);

    /**
     * <p>Gets or sets the URI of the inbox folder.</p>
     */
    public abstract String getInboxUri();

    public abstract void setInboxUri(String value);

    /**
     * <p>Gets or sets the URI of the journal folder.</p>
     */
    public abstract String getJournalUri();

    public abstract void setJournalUri(String value);

    /**
     * <p>Gets or sets the URI of the junk e-mail folder.</p>
     */
    public abstract String getJunkeMailsUri();

    public abstract void setJunkeMailsUri(String value);

    /**
     * <p>Gets or sets the URI of the notes folder.</p>
     */
    public abstract String getNotesUri();

    public abstract void setNotesUri(String value);

    /**
     * <p>Gets or sets the URI of the outbox folder.</p>
     */
    public abstract String getOutboxUri();

    public abstract void setOutboxUri(String value);

    /**
     * <p>Gets or sets the URI of the root folder.</p>
     */
    public abstract String getRootUri();

    /**
     * The root folder URI is kept apart from the mailbox URI; the two are separate properties.
     */
    public abstract void setRootUri(String value);

    /**
     * <p>Gets or sets the URI of the sent items folder.</p>
     */
    public abstract String getSentItemsUri();

    public abstract void setSentItemsUri(String value);

    /**
     * <p>Gets or sets the URI of the submission folder.</p>
     */
    public abstract String getSubmissionUri();

    public abstract void setSubmissionUri(String value);

    /**
     * <p>Gets or sets the URI of the tasks folder.</p>
     */
    public abstract String getTasksUri();

    public abstract void setTasksUri(String value);
}
