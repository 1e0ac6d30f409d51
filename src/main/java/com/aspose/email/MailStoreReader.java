package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class MailStoreReader implements IDisposable {
    private Object options;
    private int messageCount;
    private BinaryReader reader;
    private MessageIndex index;

    /**
     * readDictionary sets this to the records of the last block it read without error.
     * MessageIndex walks these records right after that call.
     */
    List<OffsetPair> pendingRecords;
    /**
     * Set from TaggedBlob.readBlob on the options. hasNext compares it with 0 and 1 to decide
     * whether the message cap applies.
     */
    private int readMode;		

    MailStoreReader(Stream input, TaggedBlob options) {
        // Gives options a value before the null check can throw.
        this.options = new TaggedBlob();
        if (input == null) {
            throw new ArgumentNullException(
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{})
            );
        }
        byte[][] keyData = new byte[1][];
        // keyData is a one-slot out parameter: readBlob fills keyData[0] and returns the read
        // mode.
        readMode = TaggedBlob.readBlob(options, keyData);
        byte[] key = keyData[0];				
        this.options = options;
        // Must come last, because building the index starts reading the stream at once.
        this.initialize(input);
    }

    final StoreHeader readHeader() {
        // A 6-byte descriptor comes first and gives the header's length, so the stream must
        // already sit at the store's header.
        byte[] core = this.reader.readBytes(6);
        HeaderDescriptor hdrDesc = new HeaderDescriptor(core, 0);
        byte[] headerBytes = this.reader.readBytes(hdrDesc.getLength());
        return new StoreHeader(headerBytes);
    }

    final List<List<Long>> readBlockPairs(IGenericEnumerable<Long> offsets) {
        List<List<Long>> result = new List<List<Long>>(2);
        result.addItem(new List<Long>());
        result.addItem(new List<Long>());
        for (long offset : offsets) {
            // Offsets count 256-byte units. The low 32 bits are shifted left by 8 and cut back to
            // 32 bits, so an offset of 3 seeks to 768.
            long blockOffset = (offset & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
            try {
                this.reader.getBaseStream().seek(blockOffset, 0);
                SectionReader reader = new SectionReader(this.reader);
                reader.readBlock(this.reader, result.get_Item(0), result.get_Item(1));
            } catch (RuntimeException ex) {
                DebugLog.write(ex.getMessage());
            }
        }
        return result;
    }

    final Dictionary<Integer, TnefPropertyInfo> readDictionary(IGenericEnumerable<Long> offsets) {
        Dictionary<Integer, TnefPropertyInfo> result = new Dictionary<>();
        for (long offset : offsets) {
            long blockOffset = (offset & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
            try {
                this.reader.getBaseStream().seek(blockOffset, 0);
                IndexMapReader mapReader = new IndexMapReader(this.reader);
                mapReader.read(this.reader, result);
                // Each successful block replaces pendingRecords, so only the last block's records
                // survive.
                this.pendingRecords = mapReader.records;
            } catch (RuntimeException ex) {
                DebugLog.write(ex.getMessage());
            }
        }		
        return result;
    }

    final void readEntries(long offset, List<DataChunk> result) {
        // An odd offset is rounded down to even before scaling, so 5 becomes 4 and the seek goes
        // to 1024.
        long evenOffset = ((offset & 0xFFFFFFFFL) % 2L & 0xFFFFFFFFL) == 0L ? offset : (offset & 0xFFFFFFFFL) - 1L & 0xFFFFFFFFL;
        this.reader.getBaseStream().seek((evenOffset & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL, 0);
        ItemIndex index = new ItemIndex(this.reader);
        for (DataChunk entry : index.chunks) {
            result.addItem(entry);
        }
    }

    final IGenericEnumerable<MailMessage> iterateMessages() {
        int maxCount = this.messageCount;
        return new MessageIterable(this);
    }

    private void initialize(Stream stream) {
        // The reader must exist before MessageIndex is built, because its constructor reads
        // through this object immediately.
        this.reader = new BinaryReader(stream);
        this.index = new MessageIndex(this);
        this.messageCount = 0;
    }

    private boolean loadPage(int page) {
        // Returns false only when page equals the number of primary offsets, and that is what ends
        // iteration.
        if (page == this.index.getPrimaryOffsets().size()) {
            return false;
        }
        try {
            // A page that is already loaded under the same number is reused without seeking.
            if (this.index.getCurrentPage() == null || this.index.getCurrentPage().getPageNumber() != page) {
                long offset = this.index.getPrimaryOffsets().get_Item(page);
                long evenOffset = ((offset & 0xFFFFFFFFL) % 2L & 0xFFFFFFFFL) == 0L ? offset : (offset & 0xFFFFFFFFL) - 1L & 0xFFFFFFFFL;
                this.reader.getBaseStream().seek((evenOffset & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL, 0);
                this.index.setCurrentPage(new PageReader(this.reader, page));
            }
        } catch (RuntimeException ex) {
            // A failed load is only logged. Returning true lets hasNext see that the current page
            // number does not match, so it moves on to the next page.
            DebugLog.writeValue(page);
        }
        return true;
    }

    private void fixMessageOffset(TnefDocument header) {
        // When bit 31 of the converted location is clear, two fixed dataOffset values are replaced
        // by two others and any other offset is kept.
        if ((TypeCast.convert(Long.valueOf(header.packedLocation), 10) & 0x80000000L) == 0L) {
            if (header.dataOffset == 24251136L) {
                header.dataOffset = 41028352L;
            }
            if (header.dataOffset == 24974592L) {
                header.dataOffset = 41751808L;
            }
        } else {
            // Otherwise the low 24 bits give a 1-based page in secondaryOffsets and bits 24–30
            // give a shift. A page number larger than the list falls back to the low 16 bits.
            long page = header.packedLocation & 0xFFFFFFL & 0xFFFFFFFFL;
            long shift = 0x7FL & ((header.packedLocation & 0xFFFFFFFFL) >> 24 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            if ((page & 0xFFFFFFFFL) > this.index.getSecondaryOffsets().size()) {
                page = header.packedLocation & 0xFFFFL & 0xFFFFFFFFL;
            }
            long offset = this.index.getSecondaryOffsets().get_Item((int) page - 1);
            long blockOffset = ((((offset & 0xFFFFFFFFL) % 2L & 0xFFFFFFFFL) == 0L ? offset
                    : (offset & 0xFFFFFFFFL) - 1L & 0xFFFFFFFFL) & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
            this.reader.getBaseStream().seek(blockOffset, 0);
            PageHeader pageHeader = new PageHeader(this.reader.readBytes(66));
            // After the 66-byte page header, the stream skips pageSize - 66 - reservedSize bytes
            // less 4 per shift, reads a 16-bit value there and adds it to the block offset. For
            // example, packedLocation 0x83000002 gives page 2 and shift 3. If secondaryOffsets[1]
            // is 9, the block is at 8 << 8 = 2048. With pageSize 512 and reservedSize 46 the skip
            // is 400 - 12 = 388, and a value of 100 gives a dataOffset of 2148.
            long paddingSize = ((pageHeader.pageSize & 0xFFFFFFFFL) - 66L & 0xFFFFFFFFL) - (pageHeader.reservedSize & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            // Origin 1 moves relative to the position just after the page header; the other seeks
            // use origin 0.
            this.reader.getBaseStream().seek(paddingSize - ((shift & 0xFFFFFFFFL) * 4L & 0xFFFFFFFFL) & 0xFFFFFFFFL, 1);
            header.dataOffset = blockOffset + (this.reader.readInt16() & 0xFFFF);
        }
    }

    private boolean hasMessage(int index, int page) {
        if (this.index.getCurrentPage() != null) {
            // True only when the loaded page is the requested one and index falls within its
            // items.
            return this.index.getCurrentPage().getPageNumber() == page && index < this.index.getCurrentPage().items.size();
        }
        return false;
    }

    private MailMessage loadMessage(int index) {
        if (this.index.getCurrentPage() != null) {
            TnefDocument header;
            try {
                header = this.index.getCurrentPage().getItem(index);
            } catch (RuntimeException ex) {
                return null;
            }
            // Entries are skipped when they are null, have zero size in the low 16 bits, have flag
            // 0x200 set or have a kind other than 1. The iterator treats the null result as a
            // skip.
            if (header != null && (header.size & 65535) != 0 && (header.flags & 65535 & 512) != 512 && header.kind == 1) {
                // Rewrites header.dataOffset before the header is handed to readMessage.
                this.fixMessageOffset(header);
                return this.index.getCurrentPage().readMessage(header, index, this.index, this.reader, (TaggedBlob)this.options);
            }
        }
        return null;
    }

    @Override
    public final void dispose() {
        this.close(true);
    }

    protected final void close(boolean disposing) {
        // With disposing false the reader reference is dropped without being closed.
        if (disposing && this.reader != null) {
            this.reader.close();
        }
        this.reader = null;
    }

    private static class MessageIterable implements IGenericEnumerable<MailMessage> {
        private final MailStoreReader owner;

        public MessageIterable(MailStoreReader owner) {

            this.owner = owner;
        }

        @Override
        public final IGenericEnumerator<MailMessage> iterator() {
            return new MessageIterator(this.owner);
        }
    }

    /**
     * Walks pages with entryIndex and items within the current page with slotIndex. next only
     * returns what the last hasNext found, so hasNext must be called before each next.
     */
    private static class MessageIterator implements IGenericEnumerator {
        private final MailStoreReader owner;
        private int entryIndex;
        private int slotIndex;
        private MailMessage current;

        public MessageIterator(MailStoreReader owner) {
            this.owner = owner;
            this.entryIndex = 0;
            this.slotIndex = 0;
        }

        @Override
        public final void dispose() {
            this.reset();
        }

        @Override
        public final boolean hasNext() {
            MailMessage message = null;
            // Loops until a message loads or loadPage reports that no pages remain. A skipped
            // entry only advances slotIndex.
            do {
                if (this.owner.hasMessage(this.slotIndex, this.entryIndex)) {
                    message = this.owner.loadMessage(this.slotIndex);
                    this.slotIndex++;
                } else {
                    // Past the end of the current page, moves to the next page and restarts at
                    // slot 0.
                    this.entryIndex++;
                    this.slotIndex = 0;
                    if (!this.owner.loadPage(this.entryIndex)) {
                        return false;
                    }
                }
            } while (message == null);
            this.current = message;
            // messageCount lives on the owner, so every iterator from the same reader adds to one
            // shared total.
            owner.messageCount++;	
            // Once more than 50 messages have been counted, iteration stops when readMode is 1, or
            // when readMode is 0 and the license status is 0. In that case the 51st message is
            // loaded but never reported.
            if (owner.messageCount > 50 && (owner.readMode == 1 || owner.readMode == 0 && LicenseVerifier.getLicenseStatus() == 0)) {
                return false;
            }
            return true;
        }

        @Override
        public final void reset() {
            // Only the positions go back to zero; messageCount and the loaded page stay on the
            // owner.
            this.entryIndex = 0;
            this.slotIndex = 0;
        }

        public final MailMessage getCurrent() {
            return this.current;
        }

		@Override
		public void remove() {
			throw new UnsupportedOperationException();			
		}

		@Override
		public Object next() {
			return getCurrent();
		}
    }
}
