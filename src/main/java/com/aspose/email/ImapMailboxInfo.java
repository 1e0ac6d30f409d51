/*
 * Groups the special-use folders of a mailbox, such as drafts, sent and trash, into named
 * references that may each be null. The package-level constructor fills all nine at once. toArray
 * flattens the folders that are present into an array in a fixed order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

public class ImapMailboxInfo {
    /**
     * Each field may be null when the mailbox has no folder for that role; the getters return it
     * unchanged.
     */
    private ImapFolderInfo allMessages;
    private ImapFolderInfo archivedMessages;
    private ImapFolderInfo draftMessages;
    private ImapFolderInfo flaggedMessages;
    private ImapFolderInfo junkMessages;
    private ImapFolderInfo sentMessages;
    private ImapFolderInfo trash;
    private ImapFolderInfo important;
    private ImapFolderInfo inbox;

    /**
     * Arguments are stored in parameter order; none are checked, so any of them may be null.
     */
    ImapMailboxInfo(ImapFolderInfo allMessages, ImapFolderInfo archivedMessages, ImapFolderInfo draftMessages, ImapFolderInfo flaggedMessages, ImapFolderInfo junkMessages, ImapFolderInfo sentMessages, ImapFolderInfo trash, ImapFolderInfo important, ImapFolderInfo inbox) {
        this.setAllMessages(allMessages);
        this.setArchivedMessages(archivedMessages);
        this.setDraftMessages(draftMessages);
        this.setFlaggedMessages(flaggedMessages);
        this.setJunkMessages(junkMessages);
        this.setSentMessages(sentMessages);
        this.setTrash(trash);
        // Assigned directly, since this field has no setter; callers can only read it through
        // getImportant.
        this.important = important;
        this.setInbox(inbox);
    }

    public final ImapFolderInfo getAllMessages() {
        return this.allMessages;
    }

    final void setAllMessages(ImapFolderInfo allMessages) {
        this.allMessages = allMessages;
    }

    public final ImapFolderInfo getArchivedMessages() {
        return this.archivedMessages;
    }

    final void setArchivedMessages(ImapFolderInfo archivedMessages) {
        this.archivedMessages = archivedMessages;
    }

    public final ImapFolderInfo getDraftMessages() {
        return this.draftMessages;
    }

    final void setDraftMessages(ImapFolderInfo draftMessages) {
        this.draftMessages = draftMessages;
    }

    public final ImapFolderInfo getFlaggedMessages() {
        return this.flaggedMessages;
    }

    final void setFlaggedMessages(ImapFolderInfo flaggedMessages) {
        this.flaggedMessages = flaggedMessages;
    }

    public final ImapFolderInfo getJunkMessages() {
        return this.junkMessages;
    }

    final void setJunkMessages(ImapFolderInfo junkMessages) {
        this.junkMessages = junkMessages;
    }

    public final ImapFolderInfo getSentMessages() {
        return this.sentMessages;
    }

    final void setSentMessages(ImapFolderInfo sentMessages) {
        this.sentMessages = sentMessages;
    }

    public final ImapFolderInfo getTrash() {
        return this.trash;
    }

    final void setTrash(ImapFolderInfo trash) {
        this.trash = trash;
    }

    public final ImapFolderInfo getImportant() {
        return this.important;
    }

    public final ImapFolderInfo getInbox() {
        return this.inbox;
    }

    final void setInbox(ImapFolderInfo inbox) {
        this.inbox = inbox;
    }

    public final ImapFolderInfo[] toArray() {
        // A growable list is used first because the number of non-null folders is unknown until
        // every field is checked.
        List<ImapFolderInfo> listStorage = new List<ImapFolderInfo>();
        // Each field is checked for null, so absent folders leave no gaps in the result.
        if (this.getAllMessages() != null) {
            listStorage.addItem(this.getAllMessages());
        }
        if (this.getArchivedMessages() != null) {
            listStorage.addItem(this.getArchivedMessages());
        }
        if (this.getDraftMessages() != null) {
            listStorage.addItem(this.getDraftMessages());
        }
        if (this.getFlaggedMessages() != null) {
            listStorage.addItem(this.getFlaggedMessages());
        }
        if (this.getJunkMessages() != null) {
            listStorage.addItem(this.getJunkMessages());
        }
        if (this.getSentMessages() != null) {
            listStorage.addItem(this.getSentMessages());
        }
        if (this.getTrash() != null) {
            listStorage.addItem(this.getTrash());
        }
        if (this.getImportant() != null) {
            listStorage.addItem(this.getImportant());
        }
        if (this.getInbox() != null) {
            listStorage.addItem(this.getInbox());
        }
        // The order is all messages, archived, drafts, flagged, junk, sent, trash, important,
        // inbox. With only trash and inbox set, the result is [trash, inbox] of length 2; with
        // nothing set, it is an empty array, never null.
        return listStorage.toArray(new ImapFolderInfo[0]);
    }
}
