package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The streams of an attachment that is stored as a custom storage (an OLE object of its own): each stream's data,
 * by stream name.
 */
class CustomAttachmentStorage {
    private final Dictionary<String, byte[]> dataSet = new Dictionary<String, byte[]>();

    CustomAttachmentStorage() {
    }

    /**
     * Gets the data of the streams, by stream name.
     */
    final Dictionary<String, byte[]> getDataSet() {
        // Returns the live dictionary; callers add and read stream data through it directly.
        return dataSet;
    }
}
