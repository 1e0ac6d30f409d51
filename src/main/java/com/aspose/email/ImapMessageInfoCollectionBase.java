package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Base of the collection of <b>ImapMessageInfo</b> objects: the list of messages and the object to lock on when changing it.
/// </summary>
public abstract class ImapMessageInfoCollectionBase extends Collection<ImapMessageInfo> {
    protected ImapMessageInfoCollectionBase() {
    }

    /**
     * Wraps the list it is given.
     */
    protected ImapMessageInfoCollectionBase(IGenericList<ImapMessageInfo> list) {
        super(list);
    }

    /// <summary>
    /// Gets the object to lock on when changing the collection.
    /// </summary>
    public Object getSyncRoot() {
        // Returns the collection itself, so everyone who locks the collection shares one lock.
        return this;
    }
}
