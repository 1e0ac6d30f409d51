/*
 * Reads and writes a sector-based compound storage. load reads the header, the main sector table,
 * the mini table and the directory, then walks the directory tree breadth-first through two paired
 * queues to rebuild a MapiStorage of nested storages and byte streams. save walks that tree
 * depth-first, writing stream data after a reserved first sector and sending small non-metadata
 * streams into a mini stream. It then stores the mini stream, its table and the directory, writes
 * the sector table, and finally writes the header at offset 0. The stream, header, tables,
 * directory and mini stream are instance fields reused by each load or save.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.d.ItemStore;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleStorage {
    public OleStorage(Guid classId) {
        // Copies the class id so that the new root storage does not share it with the caller.
        this(new MapiStorage(classId.copy()));
    }

    public OleStorage(MapiStorage root) {
        this.root = root;
    }

    public OleStorage(String path) {
        // Loads at once; root is set later by processQueue from the root directory entry.
        loadFile(path);
    }

    public OleStorage(Stream stream) {
        load(stream);
    }

    public final void loadFile(String path) {
        FileStream file = FileStreamFactory.openRead(path);

        try {
            if (MeteringState.isEnabled())
                Metered.meterStream(file);

            load(file);
        } finally {
            // The file is disposed even when load fails; the streams read from it were already
            // copied into MemoryStream objects, but this.stream still refers to the disposed file.
            if (file != null)
                file.dispose();
        }
    }

    public final void load(Stream stream) {
        Assertions.check(stream != null);
        this.stream = stream;
        // The header is always read from offset 0, whatever the stream's position was on entry.
        this.stream.setPosition(0);

        header = new StorageHeader(new BinaryReader(this.stream, TextEncoding.getDefaultEncoding()));

        fat = new BlockAllocator(this.stream, header);
        fat.readSectors();

        // The mini table is read as metadata through the main table, starting at the header's
        // first mini sector and sized by getTotalSize.
        miniFat = new SectorTable(readStream(header.firstMiniFatSector, header.getTotalSize(), true));

        readDirectory();
        // Entry 0 is the root entry; its start sector and size locate the mini stream, and a start
        // sector of 4294967295L means no mini stream is read.
        DirectoryEntry dirEntry = directory.get_Item(0);

        if (dirEntry.startSector != 4294967295L)
            miniStream = readStream(dirEntry.startSector, (int) dirEntry.streamSize, true);

        // The walk starts at the root entry with no parent storage; processQueue creates the root
        // MapiStorage from it.
        enqueueEntry(dirEntry, null);
        processQueue();
    }

    public final void save(Stream stream) {
        Assertions.check(stream != null);
        this.stream = stream;
        header = new StorageHeader();
        // Writing starts one sector in, leaving the first sector free for the header written at
        // the end.
        this.stream.setPosition(header.getBlockLayout().getSectorSize());
        fat = new BlockAllocator(this.stream, header);
        miniFat = new SectorTable();
        miniStream = new MemoryStream();
        directory = new NodeList2();
        writeEntries(root, null);
        // Only when some stream went into the mini stream does the root entry point to it and the
        // mini table get stored; otherwise the first mini sector is set to 4294967294L.
        if (miniStream.getLength() > 0) {
            directory.get_Item(0).startSector = storeStream(miniStream, true);
            directory.get_Item(0).streamSize = miniStream.getLength();
            // The single-element array carries the mini table's sector count out of storeStream
            // and into the header.
            int[] miniFatSectorCount = new int[]{header.miniFatSectorCount};
            header.firstMiniFatSector = storeStream(miniFat.toStream(), true, miniFatSectorCount);
            header.miniFatSectorCount = miniFatSectorCount[0];
        } else
            header.firstMiniFatSector = 4294967294L;
        header.firstDirSector = storeStream(directory.toStream(header.getBlockLayout()), true);
        // The sector table is written after all data and the directory so that it contains every
        // chain added by storeStream.
        fat.writeSectors();
        this.stream.setPosition(0);
        header.write(new BinaryWriter(this.stream, TextEncoding.getDefaultEncoding()));
        this.stream.setPosition(this.stream.getLength());
    }

    public final MapiStorage getRoot() {
        return root;
    }

    private MapiStorage root;

    final void writeTo(Stream stream) {
        save(stream);
    }

    /** The streams and storages of the root storage. */
    final MapiStorage getEntries() {
        return getRoot();
    }
    private Stream stream;
    private StorageHeader header;
    private BlockAllocator fat;
    private SectorTable miniFat;
    private NodeList2 directory;
    private MemoryStream miniStream;

    /**
     * Depth-first: a non-empty storage's childId is the index of the next entry added, its first
     * child. Each child except the last gets rightSibling set to the next free index after its own
     * subtree. Example: root holding storage A (with stream x) and stream b gives root 0 with
     * child 1, A at 1 with child 2, x at 2, A's rightSibling 3, and b at 3.
     */
    private void writeEntries(MapiStorage storage, DirectoryEntry dirEntry) {
        if (dirEntry == null) {
            dirEntry = new DirectoryEntry(zblb.a(new byte[]{}), true, storage.getSettings().copy());
            directory.addItem(dirEntry);
        }
        if (storage.size() > 0)
            dirEntry.childId = directory.size();
        int i = 0;
        DirectoryEntry entry;
        for (String key : storage.getKeys()) {
            Object value = storage.getValue(key);

            if (value instanceof MapiStorage) {
                MapiStorage subStorage = TypeCast.cast(value, MapiStorage.class);
                entry = new DirectoryEntry(key, false, subStorage.getSettings().copy());
                directory.addItem(entry);
                writeEntries(subStorage, entry);
            } else if (value instanceof MemoryStream) {
                MemoryStream stream = TypeCast.cast(value, MemoryStream.class);
                entry = new DirectoryEntry(key, 2, stream.getLength());
                directory.addItem(entry);
                entry.startSector = storeStream(stream, false);
            } else
                throw new InvalidOperationException(zblb.a(new byte[]{}));
            if (i < storage.size() - 1)
                entry.rightSibling = directory.size();
            i++;
        }
    }

    /**
     * Appends the stream to the target, pads it to whole units, and chains consecutive sectors
     * from reprSector: each new table entry points to the next sector and the last entry holds
     * 4294967294L. Example: 200 bytes in 64-byte mini units gives 4 sectors, entries reprSector+1
     * to +3, then the end marker. An empty stream adds no sectors and returns 4294967294L.
     */
    private long storeStream(Stream stream, boolean needMetadata, int[] sectorCount) {
        sectorCount[0] = 0;

        if (stream.getLength() == 0)
            return 4294967294L;

        // Metadata always goes to the main stream; other data goes to the mini stream unless
        // isOverLimit reports its length as too large.
        boolean needMiniFat = !header.isOverLimit(stream.getLength()) && !needMetadata;
        SectorTable targetFat = needMiniFat ? miniFat : fat;
        Stream targetStream = needMiniFat ? miniStream : this.stream;
        int baseSize = needMiniFat ? 64 : header.getBlockLayout().getSectorSize();
        long reprSector = header.getBlockLayout().getSectorIndex(targetStream.getPosition(), !needMiniFat);
        stream.setPosition(0);
        StreamCopier.copyStream(stream, targetStream);
        BlockAlignUtil.alignStream(targetStream, baseSize);
        sectorCount[0] = BlockAlignUtil.ceilDivide(stream.getLength(), baseSize);
        for (long tmpSector = 1; tmpSector < sectorCount[0]; tmpSector++)
            targetFat.addItem((reprSector & 0xffffffffL) + tmpSector);
        targetFat.addItem(4294967294L);
        return reprSector;
    }

    private long storeStream(Stream stream, boolean needMetadata) {
        return storeStream(stream, needMetadata, new int[]{0});
    }

    /**
     * Follows the directory chain through the main table, reading sectorSize/128 entries per
     * sector (4 for 512-byte sectors). A sector reached twice throws, and a sector whose table
     * entry points to itself ends the walk.
     */
    private void readDirectory() {
        Assertions.checkWithMessage(header != null, zblb.a(new byte[]{}));
        Assertions.checkWithMessage(fat != null, zblb.a(new byte[]{}));
        directory = new NodeList2();
        BinaryReader reader = new BinaryReader(stream, TextEncoding.getDefaultEncoding());
        int entriesPerSector = header.getBlockLayout().getSectorSize() / 128;
        long sector = header.firstDirSector;
        java.util.HashSet<Long> seen = new java.util.HashSet<Long>();
        while (sector != 4294967294L) {
            stream.setPosition(header.getBlockLayout().getSectorOffset(sector, true));
            // a sector met a second time: the chain cycles
            if (!seen.add(sector))
                throw new FileCorruptedException(zblb.a(new byte[]{}));
            for (int i = 0; i < entriesPerSector; i++)
                directory.addItem(new DirectoryEntry(reader));
            if (fat.getEntry(sector) == sector)
                break;
            sector = fat.getEntry(sector);
        }
    }

    /**
     * Copies the chain one unit at a time into a buffer of the full size, seeking only when the
     * next sector is not contiguous. Copying stops at 4294967294L or 4294967293L, or once
     * streamSize bytes are read; a negative size, or one larger than the source, throws.
     */
    private MemoryStream readStream(long reprSector, int streamSize, boolean needMetadata) {
        boolean readMetadata = header.isOverLimit(streamSize) || needMetadata;
        SectorTable targetFat = readMetadata ? fat : miniFat;
        Stream targetStream = readMetadata ? this.stream : miniStream;
        if (streamSize < 0 || streamSize > targetStream.getLength())
            throw new FileCorruptedException("Stream size is out of range: " + streamSize);
        MemoryStream resultStream = new MemoryStream(streamSize);
        resultStream.setLength(streamSize);
        int baseSize = readMetadata ? header.getBlockLayout().getSectorSize() : 64;
        int pos = 0;
        long streamPos = targetStream.getPosition();
        long sector = reprSector;

        while (sector != 4294967294L && sector != 4294967293L) {
            long offset = header.getBlockLayout().getSectorOffset(sector, readMetadata);
            // An offset at or past the end of the source skips the seek, so the read continues
            // from the current position.
            if (streamPos != offset && offset < targetStream.getLength())
                targetStream.setPosition(streamPos = offset);
            int remainder = streamSize - pos;
            if (remainder == 0)
                break;
            int count = IntMath.min(baseSize, remainder);
            if (targetStream.read(resultStream.getBuffer(), pos, count) != count)
                DebugLog.report(zblb.a(new byte[]{}));
            pos += count;
            streamPos += count;
            // A sector beyond the table raises FileCorruptedException unless handleIgnored accepts
            // it, in which case the bytes read so far are returned.
            if (sector < targetFat.size()) {
                sector = targetFat.getEntry(sector);
            } else {
                AsposeException ex = new FileCorruptedException(zblb.a(new byte[]{}));
                ex.setStackTraceText(zblb.a(new byte[]{}));
                if (ex.handleIgnored(zblb.a(new byte[]{}), "")) {
                    break;
                } else
                    throw ex;
            }
        }
        return resultStream;
    }

    /**
     * Parallel queues: the nth entry goes with the nth parent storage, and enqueueEntry always
     * adds one of each so they stay aligned.
     */
    private final ItemStore<DirectoryEntry> entryQueue = new ItemStore<DirectoryEntry>();
    private final ItemStore<MapiStorage> propertyQueue = new ItemStore<MapiStorage>();

    private void enqueueEntry(DirectoryEntry dirEntry, MapiStorage storage) {
        entryQueue.put(dirEntry);
        propertyQueue.put(storage);
    }

    /**
     * Entries are marked dirty on their first visit; a second visit logs and ends the whole walk.
     * Siblings are queued with the same parent and children with the new sub-storage. Type 5
     * becomes root, 1 a sub-storage, 2 a stream, 255 is skipped, and any other type throws.
     */
    private void processQueue() {
        while (entryQueue.size() != 0) {
            DirectoryEntry dirEntry = entryQueue.take();
            MapiStorage storage = propertyQueue.take();
            if (dirEntry.dirty) {
                DebugLog.report(zblb.a(new byte[]{}));
                break;
            }
            dirEntry.dirty = true;
            DirectoryEntry node = directory.tryGetEntry(dirEntry.rightSibling);
            if (node != null)
                enqueueEntry(node, storage);
            node = directory.tryGetEntry(dirEntry.leftSibling);
            if (node != null)
                enqueueEntry(node, storage);
            switch (dirEntry.objectType) {
                case 1:
                case 5:
                    MapiStorage subStorage = new MapiStorage(dirEntry.classId.copy());
                    if (dirEntry.objectType == 5)
                        root = subStorage;
                    else
                        storage.addSubStorage(dirEntry.name, subStorage);
                    node = directory.tryGetEntry(dirEntry.childId);
                    if (node != null)
                        enqueueEntry(node, subStorage);
                    break;
                case 2:
                    // When two streams share a name in one storage, only the first one read is
                    // kept.
                    if (storage.getValue(dirEntry.name) == null)
                        storage.addStream(dirEntry.name, readStream(dirEntry.startSector, (int) dirEntry.streamSize, false));
                    break;
                case 255:
                    break;
                default:
                    throw new InvalidOperationException(zblb.a(new byte[]{}));
            }
        }
    }
}
