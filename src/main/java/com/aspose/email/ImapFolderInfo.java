package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/// <summary>
/// Represents an IMAP folder of client's account.
/// </summary>
public final class ImapFolderInfo {
    /// <summary>
    /// The path to the inbox.
    /// </summary>
    public static final String IN_BOX = ResourceStringDecoder.decode(new byte[]{});

    private boolean selectable = true;

    /// <summary>
    /// Gets a value indicating whether this folder is selectable.
    /// </summary>
    public final boolean getSelectable() {
        return selectable;
    }

    final void setSelectable(boolean value) {
        this.selectable = value;
    }

    private boolean marked;

    /// <summary>
    /// <b>True</b> if the folder is marked; otherwise, <b>false</b>.
    /// </summary>
    public final boolean getMarked() {
        return marked;
    }

    final void setMarked(boolean value) {
        this.marked = value;
    }

    private boolean hasChildren;

    /// <summary>
    /// Gets a value indicating whether folder has subfolders or not.
    /// </summary>
    public final boolean hasChildren() {
        return hasChildren;
    }

    final void setHasChildren(boolean value) {
        this.hasChildren = value;
    }

    private int folderType = 0;

    /// <summary>
    /// Returns the type of the folder.
    /// </summary>
    public final int getFolderType() {
        return folderType;
    }

    final void setFolderType(int value) {
        this.folderType = value;
    }

    private boolean remote;

    /// <summary>
    /// <b>True </b>if the folder is remote; otherwise, <b>false</b>.
    /// </summary>
    public final boolean getRemote() {
        return remote;
    }

    final void setRemote(boolean value) {
        this.remote = value;
    }

    private boolean subscribed;

    /// <summary>
    /// <b>True</b> if the user is subscribed to the folder; otherwise, <b>false</b>.
    /// </summary>
    public final boolean getSubscribed() {
        return subscribed;
    }

    final void setSubscribed(boolean value) {
        this.subscribed = value;
    }

    private boolean nonExistent;

    /// <summary>
    /// <b>True</b> if the folder does not exist; otherwise, <b>false</b>.
    /// </summary>
    public final boolean getNonExistent() {
        return nonExistent;
    }

    final void setNonExistent(boolean value) {
        this.nonExistent = value;
    }

    private boolean noInferiors;

    public final boolean getNoInferiors() {
        return noInferiors;
    }

    final void setNoInferiors(boolean value) {
        this.noInferiors = value;
    }

    private String name;

    /// <summary>
    /// Gets the name of the folder.
    /// </summary>
    public final String getName() {
        return name;
    }

    final void setName(String value) {
        this.name = value;
    }

    private int newMessageCount;

    /// <summary>
    /// Gets new message for folder.
    /// </summary>
    public final int getNewMessageCount() {
        return newMessageCount;
    }

    final void setNewMessageCount(int value) {
        this.newMessageCount = value;
    }

    private boolean readOnly;

    /// <summary>
    /// <b>True</b> if the folder is read-only; otherwise, <b>false</b>.
    /// </summary>
    public final boolean getReadOnly() {
        return readOnly;
    }

    private int recentMessageCount;

    /// <summary>
    /// Gets recent message for folder.
    /// </summary>
    public final int getRecentMessageCount() {
        return recentMessageCount;
    }

    final void setRecentMessageCount(int value) {
        this.recentMessageCount = value;
    }

    private int totalMessageCount;

    /// <summary>
    /// Gets total message for folder.
    /// </summary>
    public final int getTotalMessageCount() {
        return totalMessageCount;
    }

    final void setTotalMessageCount(int value) {
        this.totalMessageCount = value;
    }

    private long validityId;

    public final long getValidityId() {
        return validityId;
    }

    final void setValidityId(long value) {
        this.validityId = value;
    }

    private boolean uidNotSticky;

    public final boolean getUidNotSticky() {
        return uidNotSticky;
    }

    final void setUidNotSticky(boolean value) {
        this.uidNotSticky = value;
    }

    private boolean noModSeq;

    public final boolean getNoModSeq() {
        return noModSeq;
    }

    final void setNoModSeq(boolean value) {
        this.noModSeq = value;
    }

    private long highestModSequence;

    public final long getHighestModSequence() {
        return highestModSequence;
    }

    final void setHighestModSequence(long value) {
        this.highestModSequence = value;
    }

    private long uidNext;

    public final long getUIDNext() {
        return uidNext;
    }

    final void setUIDNext(long value) {
        this.uidNext = value;
    }

    private String hierarchyDelimiter;

    final String getHierarchyDelimiter() {
        return hierarchyDelimiter;
    }

    final void setHierarchyDelimiter(String value) {
        this.hierarchyDelimiter = value;
    }

    final StringCollection getFlags() {
        return flags;
    }

    final StringCollection getPermanentFlags() {
        return permanentFlags;
    }

    private StringCollection flags = new StringCollection();
    private StringCollection permanentFlags = new StringCollection();

    ImapFolderInfo(String folder) {
        this.name = folder;
    }

    @Override
    public String toString() {
        return getName();
    }
}
