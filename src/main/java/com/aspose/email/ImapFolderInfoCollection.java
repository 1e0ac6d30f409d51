/*
 * Keeps IMAP folder entries in an ordered list inherited from the base collection, plus a
 * dictionary that indexes them by name. Every change goes through add or removeAt, which lock the
 * same private object so that the list and the index are updated together. Each constructor and
 * addRange feeds folders one at a time into add, so they all follow the same rules on null and on
 * repeated names.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

/// <summary>
/// Collection of  <b>ImapFolderInfo</b> object
/// </summary>
public final class ImapFolderInfoCollection extends ImapFolderInfoCollectionBase
        implements IGenericCollection<ImapFolderInfo>, IGenericEnumerable<ImapFolderInfo>, IGenericList<ImapFolderInfo> {
    /**
     * Maps a folder name to the most recently added folder with that name; folders whose name is
     * null are kept in the list but never enter this index.
     */
    private final Dictionary<String, ImapFolderInfo> foldersByName = new Dictionary<String, ImapFolderInfo>();

    public ImapFolderInfoCollection() {
    }

    public ImapFolderInfoCollection(ImapFolderInfo... folders) {
        // The varargs array is wrapped as a generic list so it can go through addRange, and each
        // folder then passes through add.
        addRange(Array.toGenericList(folders));
    }

    public final void addRange(IGenericEnumerable<ImapFolderInfo> folders) {
        // A null sequence is ignored, but a null element inside it still reaches add and throws.
        if (!(folders == null)) {
            for (ImapFolderInfo item : folders) {
                add(item);
            }
        }
    }

    /// <summary>
    /// Adds <b>ImapFolderInfo</b> object to the collection
    /// </summary>
    /// <param name="value"><b>ImapFolderInfo</b>  information object</param>
    public final void add(ImapFolderInfo value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        synchronized (getSyncRoot()) {
            // The name is checked before indexing because a dictionary key cannot be null here;
            // the folder is still appended below.
            if (null != value.getName()) {
                // A repeated name overwrites the index entry, while both folders stay in the list;
                // adding "A", "B" and then "A" again gives three list items and two index keys.
                if (!foldersByName.containsKey(value.getName())) {
                    foldersByName.addItem(value.getName(), value);
                }
                else {
                    foldersByName.set_Item(value.getName(), value);
                }
            }
            this.addFolderInternal(value);
        }
    }

    private void addFolderInternal(ImapFolderInfo value) {
        super.addItem(value);
    }

    private void removeFolderAt(int index) {
        super.removeAt(index);
    }

    @Override
    public final void removeAt(int index) {
        // The range check runs before taking the lock; valid indexes are 0 to size() - 1.
        if ((index < 0) || (index >= size())) {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", ResourceStringDecoder.decode(new byte[]{}));
        }

        synchronized (getSyncRoot()) {
            // The folder is read before removal, because afterwards the same index would hold the
            // next folder and the wrong name would be dropped from the index.
            ImapFolderInfo folderInfo = get_Item(index);
            this.removeFolderAt(index);

            if (null != folderInfo.getName()) {
                foldersByName.removeItemByKey(folderInfo.getName());
            }
        }
    }

    /**
     * The single lock object shared by add and removeAt, and exposed through getSyncRoot.
     */
    private final Object syncRoot = new Object();

    @Override
    public final Object getSyncRoot() {
        return syncRoot;
    }
}
