/*
 * Builds the store's lookup tables at construction by driving the given reader. It reads the
 * header first, then splits the forward map's blocks into primary and secondary offset lists, then
 * reads the reverse map into indexTable, and finally collects each pending record's entries. The
 * order matters because every step moves the shared stream, and pendingRecords is only filled by
 * the readDictionary step. currentPage is the one mutable field and holds whichever page the
 * reader loaded last.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class MessageIndex {
    private final StoreHeader header;
    private final List<Long> primaryOffsets;
    private final List<Long> secondaryOffsets;
    private final List<DataChunk> entries;
    private final Dictionary<Integer, TnefPropertyInfo> indexTable;
    private PageReader currentPage;

    MessageIndex(MailStoreReader reader) {
        this.entries = new List<>();

        this.header = reader.readHeader();

        List<List<Long>> offsets = reader.readBlockPairs(this.header.getForwardMap().getKeys());
        this.primaryOffsets = offsets.get_Item(0);
        this.secondaryOffsets = offsets.get_Item(1);

        this.indexTable = reader.readDictionary(this.header.getReverseMap().getKeys());

        for (OffsetPair record : reader.pendingRecords) {
            reader.readEntries(record.offset, entries);
        }
    }

    final List<Long> getPrimaryOffsets() {
        return this.primaryOffsets;
    }

    final List<Long> getSecondaryOffsets() {
        return this.secondaryOffsets;
    }

    final List<DataChunk> getEntries() {
        return this.entries;
    }

    final Dictionary<Integer, TnefPropertyInfo> getIndexTable() {
        return this.indexTable;
    }

    public final PageReader getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(PageReader value) {
        this.currentPage = value;
    }
}
