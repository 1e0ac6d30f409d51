/*
 * Backs each of thirteen mailbox folder URIs with its own ExchangeExtendedProperty created with
 * the object, and every getter and setter pair reads or writes the value of exactly one of them.
 * getAllFolders hands out those same property objects in a fixed order. A change made through a
 * setter therefore shows up in that array, and a change made to an array element shows up through
 * the matching getter. Adding a folder takes a new field, a getter and setter pair, and an entry
 * in getAllFolders.
 */
package com.aspose.email;

class ExchangeMailboxInfoImpl extends ExchangeMailboxInfo {
    /**
     * Each property is built from two decoded strings when the object is created, and the field is
     * never reassigned, so the accessors never see a null property.
     */
    private ExchangeExtendedProperty calendarFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty contactsFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty deletedItemsFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty draftsFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty inboxFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty journalFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty notesFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty outboxFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty sentItemsFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty tasksFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty submissionFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty rootFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
    private ExchangeExtendedProperty junkMailFolder = new ExchangeExtendedProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));

    public ExchangeMailboxInfoImpl() {
    }

    /**
     * Returns a new array on every call, but its elements are the live field objects, not copies.
     * The order follows the field declarations, from calendar through junk mail.
     */
    final ExchangeExtendedProperty[] getAllFolders() {
        return new ExchangeExtendedProperty[]{
                this.calendarFolder,
                this.contactsFolder,
                this.deletedItemsFolder,
                this.draftsFolder,
                this.inboxFolder,
                this.journalFolder,
                this.notesFolder,
                this.outboxFolder,
                this.sentItemsFolder,
                this.tasksFolder,
                this.submissionFolder,
                this.rootFolder,
                this.junkMailFolder};
    }

    @Override
    public String getCalendarUri() {
        // Returns whatever value the property holds; until setCalendarUri runs, that is the value
        // set up by the ExchangeExtendedProperty constructor.
        return this.calendarFolder.getValue();
    }

    @Override
    public void setCalendarUri(String value) {
        // Writes into the existing property instead of replacing it, which keeps arrays already
        // returned by getAllFolders in step.
        this.calendarFolder.setValue(value);
    }


    @Override
    public String getContactsUri() {
        return this.contactsFolder.getValue();
    }

    @Override
    public void setContactsUri(String value) {
        this.contactsFolder.setValue(value);
    }


    @Override
    public String getDeletedItemsUri() {
        return this.deletedItemsFolder.getValue();
    }

    @Override
    public void setDeletedItemsUri(String value) {
        this.deletedItemsFolder.setValue(value);
    }


    @Override
    public String getDraftsUri() {
        return this.draftsFolder.getValue();
    }

    @Override
    public void setDraftsUri(String value) {
        this.draftsFolder.setValue(value);
    }


    @Override
    public String getInboxUri() {
        return this.inboxFolder.getValue();
    }

    @Override
    public void setInboxUri(String value) {
        this.inboxFolder.setValue(value);
    }


    @Override
    public String getJournalUri() {
        return this.journalFolder.getValue();
    }

    @Override
    public void setJournalUri(String value) {
        this.journalFolder.setValue(value);
    }


    @Override
    public String getSubmissionUri() {
        // The order of the accessors here has no effect on getAllFolders, where submission comes
        // after tasks.
        return this.submissionFolder.getValue();
    }

    @Override
    public void setSubmissionUri(String value) {
        this.submissionFolder.setValue(value);
    }


    @Override
    public String getNotesUri() {
        return this.notesFolder.getValue();
    }

    @Override
    public void setNotesUri(String value) {
        this.notesFolder.setValue(value);
    }


    @Override
    public String getOutboxUri() {
        return this.outboxFolder.getValue();
    }

    @Override
    public void setOutboxUri(String value) {
        this.outboxFolder.setValue(value);
    }


    @Override
    public String getRootUri() {
        return this.rootFolder.getValue();
    }

    @Override
    public void setRootUri(String value) {
        this.rootFolder.setValue(value);
    }


    @Override
    public String getSentItemsUri() {
        return this.sentItemsFolder.getValue();
    }

    @Override
    public void setSentItemsUri(String value) {
        this.sentItemsFolder.setValue(value);
    }


    @Override
    public String getTasksUri() {
        return this.tasksFolder.getValue();
    }

    @Override
    public void setTasksUri(String value) {
        this.tasksFolder.setValue(value);
    }


    @Override
    public String getJunkeMailsUri() {
        // The junk mail URI is stored in junkMailFolder, the last element returned by
        // getAllFolders.
        return this.junkMailFolder.getValue();
    }

    @Override
    public void setJunkeMailsUri(String value) {
        this.junkMailFolder.setValue(value);
    }

}
