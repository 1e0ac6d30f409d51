package com.aspose.email;

/**
 * <p>Settings of the restore of folders and messages from a personal storage to an IMAP server.</p>
 */
public class ImapRestoreSettings
{
    private ImapFolderInfoCollection folders;
    private boolean recursive;
    private boolean removeNonexistentFolders;
    private boolean removeNonexistentItems;
    /**
     * 0 by default, so a failed operation is not tried again unless this is set.
     */
    private int numberOfAttemptsToRepeat;
    /**
     * 0 by default: no wait between attempts.
     */
    private int timeoutBetweenAttempts;

    /**
     * <p>Initializes the settings: all folders, not recursive, nothing removed, no repeated attempts.</p>
     */
    public ImapRestoreSettings()
    {
    }

    /**
     * <p>Gets or sets the folders to restore; null restores all folders.</p>
     */
    public final ImapFolderInfoCollection getFolders()
    {
        return folders;
    }

    public final void setFolders(ImapFolderInfoCollection value)
    {
        // The collection is kept by reference, so changes made to it after this call still take
        // effect.
        folders = value;
    }

    /**
     * <p>Gets or sets whether the sub-folders are restored too.</p>
     */
    public final boolean getRecursive()
    {
        return recursive;
    }

    public final void setRecursive(boolean value)
    {
        recursive = value;
    }

    /**
     * <p>Gets or sets whether folders on the server that the storage does not hold are removed.</p>
     */
    public final boolean getRemoveNonexistentFolders()
    {
        return removeNonexistentFolders;
    }

    public final void setRemoveNonexistentFolders(boolean value)
    {
        removeNonexistentFolders = value;
    }

    /**
     * <p>Gets or sets whether messages on the server that the storage does not hold are removed.</p>
     */
    public final boolean getRemoveNonexistentItems()
    {
        return removeNonexistentItems;
    }

    public final void setRemoveNonexistentItems(boolean value)
    {
        removeNonexistentItems = value;
    }

    /**
     * <p>Gets or sets how many times a failed operation is tried again.</p>
     */
    public final int getNumberOfAttemptsToRrepeat()
    {
        return numberOfAttemptsToRepeat;
    }

    public final void setNumberOfAttemptsToRrepeat(int value)
    {
        // Stored as given with no range check, so a negative count is kept too.
        numberOfAttemptsToRepeat = value;
    }

    /**
     * <p>Gets or sets the time in milliseconds waited before a failed operation is tried again.</p>
     */
    public final int getTimeoutBetweenAttempts()
    {
        return timeoutBetweenAttempts;
    }

    public final void setTimeoutBetweenAttempts(int value)
    {
        // Stored as given, with no range check.
        timeoutBetweenAttempts = value;
    }

    /**
     * Called for each folder of the storage before it is restored. Does nothing here; a subclass may act.
     */
    protected void processFolder(FolderInfo folder)
    {
    }

    /**
     * Called for each message before it is appended to the server. Does nothing here; a subclass may act.
     */
    protected void processMessage(MailMessage message)
    {
    }
}
