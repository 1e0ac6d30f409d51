package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Base of the collection of <b>ImapFolderInfo</b> objects: the list of folders and the object to lock on when changing it.
/// </summary>
public abstract class ImapFolderInfoCollectionBase extends Collection<ImapFolderInfo> {
    protected ImapFolderInfoCollectionBase() {
    }

    /// <summary>
    /// Gets the object to lock on when changing the collection.
    /// </summary>
    public Object getSyncRoot() {
        // Returns the collection itself, so everyone who locks the collection shares one lock.
        return this;
    }
}
