/*
 * Gives ExchangeMailboxInfo a concrete store for thirteen folder URIs, with each get and set pair
 * overriding the base and reading or writing its own field. Nothing is validated or derived: a
 * getter returns exactly what its setter was last given, and null before that.
 */
package com.aspose.email;

class ExchangeMailboxFolderUris extends ExchangeMailboxInfo
{

    public ExchangeMailboxFolderUris()
    {
    }

    /**
     * Unlike the other twelve backing fields this one has package access, so same-package code can
     * change the calendar URI without going through setCalendarUri; both routes change the same
     * value.
     */
    String calendarUri_field;

    @Override
    public String getCalendarUri()
    {
        return calendarUri_field;
    }

    @Override
    public void setCalendarUri(String value)
    {
        calendarUri_field = value;
    }

    /**
     * Each remaining field follows the same pattern: private, no initial value, and read and
     * written only by its own override pair.
     */
    private String contactsUri_field;

    @Override
    public String getContactsUri()
    {
        return contactsUri_field;
    }

    @Override
    public void setContactsUri(String value)
    {
        contactsUri_field = value;
    }

    private String deletedItemsUri_field;

    @Override
    public String getDeletedItemsUri()
    {
        return deletedItemsUri_field;
    }

    @Override
    public void setDeletedItemsUri(String value)
    {
        deletedItemsUri_field = value;
    }

    private String draftsUri_field;

    @Override
    public String getDraftsUri()
    {
        return draftsUri_field;
    }

    @Override
    public void setDraftsUri(String value)
    {
        draftsUri_field = value;
    }

    private String inboxUri_field;

    @Override
    public String getInboxUri()
    {
        return inboxUri_field;
    }

    @Override
    public void setInboxUri(String value)
    {
        inboxUri_field = value;
    }

    private String journalUri_field;

    @Override
    public String getJournalUri()
    {
        return journalUri_field;
    }

    @Override
    public void setJournalUri(String value)
    {
        journalUri_field = value;
    }

    private String submissionUri_field;

    @Override
    public String getSubmissionUri()
    {
        return submissionUri_field;
    }

    @Override
    public void setSubmissionUri(String value)
    {
        submissionUri_field = value;
    }

    private String notesUri_field;

    @Override
    public String getNotesUri()
    {
        return notesUri_field;
    }

    @Override
    public void setNotesUri(String value)
    {
        notesUri_field = value;
    }

    private String outboxUri_field;

    @Override
    public String getOutboxUri()
    {
        return outboxUri_field;
    }

    @Override
    public void setOutboxUri(String value)
    {
        outboxUri_field = value;
    }

    /**
     * The root URI is stored like the others; nothing here builds the other folder URIs from it.
     */
    private String rootUri_field;

    @Override
    public String getRootUri()
    {
        return rootUri_field;
    }

    @Override
    public void setRootUri(String value)
    {
        rootUri_field = value;
    }

    private String sentItemsUri_field;

    @Override
    public String getSentItemsUri()
    {
        return sentItemsUri_field;
    }

    @Override
    public void setSentItemsUri(String value)
    {
        sentItemsUri_field = value;
    }

    private String tasksUri_field;

    @Override
    public String getTasksUri()
    {
        return tasksUri_field;
    }

    @Override
    public void setTasksUri(String value)
    {
        tasksUri_field = value;
    }

    private String junkEmailsUri_field;

    @Override
    public String getJunkeMailsUri()
    {
        return junkEmailsUri_field;
    }

    @Override
    public void setJunkeMailsUri(String value)
    {
        junkEmailsUri_field = value;
    }
}
