package com.aspose.email;

/**
 * <p>Represents the information of a folder of an Exchange mailbox.</p>
 */
public class ExchangeFolderInfo {
    /**
     * All fields stay null or 0 until the package code runs the setters.
     */
    private String uri;
    private String parentUri;
    private String displayName;
    /**
     * An int, so a size above Integer.MAX_VALUE bytes, about 2 GB, cannot be held.
     */
    private int folderSize;
    private int readMessageCount;

    /**
     * <p>Gets the URI of the folder.</p>
     */
    public final String getUri() {
        return uri;
    }

    /**
     * Setters are package-private: only code in this package fills the info, and callers only read
     * it.
     */
    final void setUri(String value) {
        uri = value;
    }

    /**
     * <p>Gets the URI of the parent folder; empty for a top folder.</p>
     */
    public final String getParentUri() {
        return parentUri;
    }

    final void setParentUri(String value) {
        parentUri = value;
    }

    /**
     * <p>Gets the display name of the folder.</p>
     */
    public final String getDisplayName() {
        return displayName;
    }

    final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * <p>Gets the size of the folder, in bytes.</p>
     */
    public final int getFolderSize() {
        return folderSize;
    }

    final void setFolderSize(int value) {
        folderSize = value;
    }

    /**
     * <p>Gets the number of messages of the folder that have been read.</p>
     */
    public final int getReadMessageCount() {
        return readMessageCount;
    }

    final void setReadMessageCount(int value) {
        readMessageCount = value;
    }
}
