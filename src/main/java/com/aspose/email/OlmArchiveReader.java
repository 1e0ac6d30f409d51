/*
 * Reads ZIP64 archives entry by entry, either through the central directory or, when the end
 * records cannot be parsed, by scanning local headers from the start of the stream. Each step
 * fills currentEntry and tags it with a code from classify, which also remembers the last folder
 * and message marker paths, so entries must be visited in archive order for the codes to come out
 * right. readFolders builds a folder tree with message counts. moveToFolder and moveToFolderIndex
 * advance the same shared cursor to a folder's messages and register related entries in a
 * reference-counted index, which readEntryByPath then reads without moving the cursor. Reaching
 * the end resets the cursor, so the next call starts again from the beginning.
 */
package com.aspose.email;

class OlmArchiveReader implements com.aspose.email.system.IDisposable {
    private static final String folderMarker = ByteStrings.decode(new byte[]{});
    private static final String messageMarker = ByteStrings.decode(new byte[]{});
    private String folderPath = null;
    private String messagePath = null;
    /**
     * Maps entry names to the ranges registered during folder moves; it is cleared when a local
     * scan reaches its end.
     */
    private final ArchiveEntryIndex entryIndex = new ArchiveEntryIndex();
    private com.aspose.email.internal.io.BinaryReader reader;
    private long centralDirOffset;
    private long zip64EndOffset;
    private int entryCount;
    private PathEntry currentEntry;
    /**
     * Scratch buffer shared by all header reads. Each readBytes into it overwrites it, so fields
     * must be taken out before the next read.
     */
    private byte[] buffer;
    /**
     * True while a local-header scan is under way; when false, the next moveNext restarts from
     * offset 0.
     */
    private boolean localValid;
    /**
     * Same role for the central directory scan, which restarts from centralDirOffset.
     */
    private boolean centralValid;
    /**
     * Counts folder matches in moveToFolderIndex. It is reset to -1 whenever a scan restarts or
     * ends, so the first match makes it 0.
     */
    private int matchCount;
    /**
     * Set when the end records cannot be parsed; every scan then uses moveNext over local headers
     * instead of the central directory.
     */
    private boolean formatError = false;

    OlmArchiveReader(String path) {
        init(new com.aspose.email.system.io.FileStream(path, 3));
    }

    OlmArchiveReader(com.aspose.email.system.io.Stream stream) {
        init(stream);
    }

    final PathEntry getCurrentEntry() {
        return currentEntry;
    }

    /**
     * Reads the local header and data of a range registered by a folder move, restores the stream
     * position so an ongoing scan is not disturbed, and then drops one reference from the index.
     * An unregistered path throws InvalidOperationException, and a zero-size entry gives null
     * because mayEnd is false.
     */
    final OlmStreamData readEntryByPath(String path) {
        OlmStreamData streamData = null;
        ImapMessageRange entry = entryIndex.get(path);
        if (entry != null) {
            streamData = null;
            long curOffset = reader.getBaseStream().getPosition();
            reader.getBaseStream().seek(entry.getStart(), 0);
            // 30 bytes is the fixed part of a ZIP local file header, which readLocalEntry expects
            // to find in buffer.
            buffer = reader.readBytes(30);
            streamData = readLocalEntry(false, true);
            reader.getBaseStream().seek(curOffset, 0);
            entryIndex.release(path);
        } else {
            throw new com.aspose.email.system.exceptions.InvalidOperationException();
        }

        return streamData;
    }

    /**
     * Does the same read as readEntryByPath for a range the caller already holds, without touching
     * the reference counts; a null range throws InvalidOperationException.
     */
    final OlmStreamData readEntry(ImapMessageRange entry) {
        OlmStreamData streamData = null;
        if (entry != null) {
            streamData = null;
            long curOffset = reader.getBaseStream().getPosition();
            reader.getBaseStream().seek(entry.getStart(), 0);
            buffer = reader.readBytes(30);
            streamData = readLocalEntry(false, true);
            reader.getBaseStream().seek(curOffset, 0);
        } else {
            throw new com.aspose.email.system.exceptions.InvalidOperationException();
        }

        return streamData;
    }

    final ImapMessageRange findEntry(String path) {
        return entryIndex.get(path);
    }

    /**
     * index is used as the absolute byte offset of a local header, not as an entry number.
     */
    final OlmStreamData readEntryAt(long index) {
        OlmStreamData streamData = null;
        streamData = null;
        long curOffset = reader.getBaseStream().getPosition();
        reader.getBaseStream().seek(index, 0);
        buffer = reader.readBytes(30);
        streamData = readLocalEntry(false, true);
        reader.getBaseStream().seek(curOffset, 0);

        return streamData;
    }

    /**
     * Reads an integer from the first 100 bytes of an entry's data. The search looks for a marker
     * and collects the characters between the first pair of double quotes found 13 or more
     * characters past the marker's start; for example, a quoted 17 there yields 17. A missing
     * marker, an unclosed quote or any runtime exception gives 0, and the stream position is
     * restored in every case.
     */
    private int readEmbeddedSize(long start) {
        long curOffset = reader.getBaseStream().getPosition();
        try {

            // Relative seek from the current position to start + 26, the name-length field of the
            // local header.
            reader.getBaseStream().seek(start - curOffset + 26, 1);
            short length = reader.readInt16();
            // After the two-byte length read the position is byte 28, so skipping length + 22
            // passes the two-byte extra length, the name and a 20-byte extra field, landing on the
            // data.
            reader.getBaseStream().seek(length + 22, 1);
            String headers = com.aspose.email.internal.text.TextEncoding.getUtf8().getString(reader.readBytes(100));
            int index = com.aspose.email.internal.b.StringHelper.indexOf(headers, ByteStrings.decode(new byte[]{}), (short) 4);
            if (index != -1) {
                String digits = "";
                boolean quoted = false;
                for (int i = index + 13; i < headers.length(); i++) {
                    if (headers.charAt(i) == '"') {
                        if (quoted) {
                            // Relative seek back to where the method began, before the parsed
                            // value is returned.
                            reader.getBaseStream().seek(curOffset - reader.getBaseStream().getPosition(), 1);
                            return com.aspose.email.internal.b.IntParser.parse(digits);
                        }
                        quoted = true;
                    } else if (quoted) {
                        digits = com.aspose.email.internal.b.StringHelper.concatValues(new Object[]{digits, Character.valueOf(headers.charAt(i))});
                    }
                }
            }
        } catch (RuntimeException rex) {
        }
        reader.getBaseStream().seek(curOffset - reader.getBaseStream().getPosition(), 1);
        return 0;
    }

    /**
     * Walks the whole archive once. Each code-2 entry, a name ending in "/", closes the previous
     * top folder into the tree and starts a new one. Each code-1 entry whose name begins with that
     * folder's full path adds to its message count. The last folder is placed after the loop, and
     * since the loop runs to the end, the cursor is reset afterwards.
     */
    final com.aspose.email.system.collections.generic.List<OlmFolder> readFolders() {
        com.aspose.email.system.collections.generic.List<OlmFolder> toplevel = new com.aspose.email.system.collections.generic.List<OlmFolder>();
        OlmFolder topLevelFolder = null;
        boolean valid = formatError ? moveNext() : moveNextCentral();
        while (valid) {
            if (currentEntry.getDepth() == 2) {
                if (topLevelFolder != null) {
                    collectFolders(toplevel, topLevelFolder, 0);
                }
                topLevelFolder = new OlmFolder(currentEntry.getName(), this);
            }
            if (currentEntry.getDepth() == 1) {
                if ((topLevelFolder != null) && com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), topLevelFolder.getFullPath())) {
                    // A name starting with none of the six prefixes counts as one message; any
                    // other is counted by the number readEmbeddedSize finds in its data, or 0 when
                    // none is found.
                    boolean isMsg = !(com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), ByteStrings.decode(new byte[]{}), (short) 5)
                            || com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), ByteStrings.decode(new byte[]{}), (short) 5)
                            || com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), ByteStrings.decode(new byte[]{}), (short) 5)
                            || com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), ByteStrings.decode(new byte[]{}), (short) 5)
                            || com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), ByteStrings.decode(new byte[]{}), (short) 5)
                            || com.aspose.email.internal.b.StringHelper.startsWith(currentEntry.getName(), ByteStrings.decode(new byte[]{}), (short) 5));
                    topLevelFolder.addMessageCount(isMsg ? 1
                            : readEmbeddedSize(((ImapMessageRange) currentEntry).getStart()));
                }
            }
            valid = formatError ? moveNext() : moveNextCentral();
        }
        if (topLevelFolder != null) {
            collectFolders(toplevel, topLevelFolder, 0);
        }
        return toplevel;
    }

    /**
     * Advances the shared cursor to the first code-1 entry whose directory part, the name up to
     * and including its last "/", equals the folder's full path; for example, A/B/x matches A/B/.
     * It returns true with currentEntry on that entry, or false at the end. Code-0 entries whose
     * names contain the folder path are registered on the way.
     */
    final boolean moveToFolder(OlmFolder folderInfo) {
        boolean found = false;
        boolean valid = formatError ? moveNext() : moveNextCentral();
        while (valid) {
            // Each pass over the same entry adds one use to its count, and each readEntryByPath on
            // it releases one.
            if ((currentEntry.getDepth() == 0) && (folderInfo != null) && com.aspose.email.internal.b.StringHelper.contains(currentEntry.getName(), folderInfo.getFullPath())) {
                entryIndex.register(currentEntry.getName(), (ImapMessageRange) currentEntry);
            }
            if (currentEntry.getDepth() == 1) {
                int index = com.aspose.email.internal.b.StringHelper.lastIndexOf(currentEntry.getName(), "/", (short) 3);
                if ((folderInfo != null)
                        && com.aspose.email.internal.b.StringHelper.areEqual(com.aspose.email.internal.b.StringHelper.remove(currentEntry.getName(), index + 1), folderInfo.getFullPath())) {
                    found = true;
                    break;
                }
            }
            valid = formatError ? moveNext() : moveNextCentral();
        }
        return found;
    }

    /**
     * Works like moveToFolder but stops at a later match. matchCount is -1 after a restart and
     * rises by one per match, so index 0 stops at the first match and index 2 at the third. The
     * count carries over between calls until the scan ends, so repeated calls keep counting from
     * where they stopped.
     */
    final boolean moveToFolderIndex(OlmFolder folderInfo, int index) {
        boolean found = false;
        boolean valid = formatError ? moveNext() : moveNextCentral();
        while (valid) {
            if ((currentEntry.getDepth() == 0) && (folderInfo != null) && com.aspose.email.internal.b.StringHelper.contains(currentEntry.getName(), folderInfo.getFullPath())) {
                entryIndex.register(currentEntry.getName(), (ImapMessageRange) currentEntry);
            }
            if (currentEntry.getDepth() == 1) {
                int i = com.aspose.email.internal.b.StringHelper.lastIndexOf(currentEntry.getName(), "/", (short) 3);
                if ((folderInfo != null)
                        && com.aspose.email.internal.b.StringHelper.areEqual(com.aspose.email.internal.b.StringHelper.remove(currentEntry.getName(), i + 1), folderInfo.getFullPath())) {

                    matchCount += 1;
                    if (matchCount >= index) {
                        found = true;
                        break;
                    }
                }
            }
            valid = formatError ? moveNext() : moveNextCentral();
        }
        return found;
    }

    /**
     * Runs the local-header scan, which seeks to offset 0 and clears the marker paths on first use
     * or after an end. The scan ends at the end of the stream, or at centralDirOffset when that is
     * non-zero, and clears the entry index there. Otherwise it reads the next header and skips its
     * data, returning every entry even when its size is zero.
     */
    final boolean moveNext() {
        if (!localValid) {
            reader.getBaseStream().seek(0, 0);
            folderPath = null;
            messagePath = null;
            matchCount = -1;
        }
        if ((reader.getBaseStream().getPosition() == reader.getBaseStream().getLength())
                || ((centralDirOffset != 0) && (reader.getBaseStream().getPosition() == centralDirOffset))) {
            localValid = false;
            entryIndex.clear();
            matchCount = -1;
        } else {
            buffer = reader.readBytes(30);
            currentEntry = readLocalEntry(true, false);
            localValid = currentEntry != null;
        }
        return localValid;
    }

    /**
     * Parses the end records up front. Only a FormatException switches to local scanning; other
     * exceptions propagate out of the constructor.
     */
    private void init(com.aspose.email.system.io.Stream stream) {
        reader = new com.aspose.email.internal.io.BinaryReader(stream);
        try {
            readEndOfCentralDirectory();
        } catch (com.aspose.email.system.exceptions.FormatException ex)
        {
            formatError = true;
        }
        localValid = false;
        centralValid = false;
        matchCount = -1;
    }

    /**
     * The first test that matches wins. Marker names return 3 and are recorded as messagePath or
     * folderPath. Names under the last folder marker return 0. Names under the last message marker
     * with a given suffix, or with one of four other suffixes, return 1. Other names ending in "/"
     * return 2, and everything else returns 4.
     */
    private int classify(String name) {
        if (com.aspose.email.internal.b.StringHelper.endsWith(name, messageMarker)) {
            messagePath = name;
            return 3;
        } else if (com.aspose.email.internal.b.StringHelper.endsWith(name, folderMarker)) {
            folderPath = name;
            return 3;
        } else if ((folderPath != null) && com.aspose.email.internal.b.StringHelper.startsWith(name, folderPath)) {
            return 0;
        } else if ((messagePath != null) && com.aspose.email.internal.b.StringHelper.startsWith(name, messagePath)
                && com.aspose.email.internal.b.StringHelper.endsWith(name, ByteStrings.decode(new byte[]{}))) {
            return 1;
        } else if (com.aspose.email.internal.b.StringHelper.endsWith(name, ByteStrings.decode(new byte[]{}))
                || com.aspose.email.internal.b.StringHelper.endsWith(name, ByteStrings.decode(new byte[]{}))
                || com.aspose.email.internal.b.StringHelper.endsWith(name, ByteStrings.decode(new byte[]{}))
                || com.aspose.email.internal.b.StringHelper.endsWith(name, ByteStrings.decode(new byte[]{})))
        {
            return 1;
        } else if (com.aspose.email.internal.b.StringHelper.endsWith(name, "/")) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Places folder at the depth given by its level. At the matching level it is added unless the
     * list already holds a folder with the same full path; deeper, it recurses into each listed
     * folder whose full path is a prefix of its own.
     */
    private void collectFolders(com.aspose.email.system.collections.generic.List<OlmFolder> toplevel, OlmFolder folder, int level) {
        if (folder.getLevel() == level) {
            boolean messagePath = false;
            for (OlmFolder f : toplevel) {
                if (com.aspose.email.internal.b.StringHelper.areEqual(folder.getFullPath(), f.getFullPath())) {
                    messagePath = true;
                    break;
                }
            }
            if (!messagePath) {
                toplevel.addItem(folder);
            }
            return;
        }
        for (OlmFolder f : toplevel) {
            if (com.aspose.email.internal.b.StringHelper.startsWith(folder.getFullPath(), f.getFullPath())) {
                collectFolders(f.getSubFolderList(), folder, level + 1);
            }
        }
    }

    /**
     * Runs the central directory scan, which restarts at centralDirOffset when not under way. It
     * ends at the end of the stream or on reaching zip64EndOffset, where the ZIP64 end record
     * follows the directory.
     */
    private boolean moveNextCentral() {
        if (!centralValid) {
            reader.getBaseStream().seek(centralDirOffset, 0);
            folderPath = null;
            messagePath = null;
            matchCount = -1;
        }
        if ((reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) || (reader.getBaseStream().getPosition() == zip64EndOffset)) {
            centralValid = false;
            matchCount = -1;
        } else {
            buffer = reader.readBytes(46);
            // 33639248 is 0x02014B50, the central directory header signature; any other value
            // throws FormatException.
            if (com.aspose.email.system.BitConverter.toInt32(buffer, 0) == 33639248) {
                // The name length sits at byte 28 of the 46-byte fixed header, and the name
                // follows that header.
                String name = readString(com.aspose.email.system.BitConverter.toInt16(buffer, 28));
                // This read takes the 28 bytes right after the name as the extra field: a two-byte
                // id and length, then 8-byte uncompressed size, compressed size and local header
                // offset. The next header is therefore found correctly only when the extra field
                // has exactly this length and the entry has no file comment.
                buffer = reader.readBytes(28);
                // Byte 12 gives the compressed size, and byte 20 gives the local header offset,
                // which becomes the start of the range.
                long size = com.aspose.email.system.BitConverter.toInt64(buffer, 12);
                long offset = com.aspose.email.system.BitConverter.toInt64(buffer, 20);
                currentEntry = new ImapMessageRange(name, classify(name), offset, size);
                centralValid = true;
            } else {
                throw new com.aspose.email.system.exceptions.FormatException();
            }
        }

        return centralValid;
    }

    /**
     * Parses a local header already in buffer: the name length at byte 26, the name, then a
     * 20-byte extra field whose 8 bytes at offset 4 give the size. A size below zero, past the end
     * of the stream or over Integer.MAX_VALUE throws FormatException. With mayEnd false, a zero
     * size returns null. readData chooses between returning the bytes as stored and skipping them
     * while recording the header offset.
     */
    private OlmStreamData readLocalEntry(boolean mayEnd, boolean readData) {
        // 67324752 is 0x04034B50, the local file header signature.
        if (com.aspose.email.system.BitConverter.toInt32(buffer, 0) == 67324752) {
            // The header began 30 bytes before the current position, because its fixed part was
            // already read into buffer.
            long current = reader.getBaseStream().getPosition() - 30;
            String name = readString(com.aspose.email.system.BitConverter.toInt16(buffer, 26));
            buffer = reader.readBytes(20);
            long size = com.aspose.email.system.BitConverter.toInt64(buffer, 4);
            long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
            if ((size < 0) || (size > remaining) || (size > Integer.MAX_VALUE)) {
                throw new com.aspose.email.system.exceptions.FormatException();
            }
            if (mayEnd || (size != 0)) {
                if (readData) {
                    byte[] data = reader.readBytes((int) size);
                    return new OlmStreamData(name, data, classify(name));
                } else {
                    reader.readBytes((int) size);
                    return new OlmStreamData(name, classify(name), current, size);
                }
            }
        } else {
            throw new com.aspose.email.system.exceptions.FormatException();
        }

        return null;
    }

    private String readString(int len) {
        byte[] b = reader.readBytes(len);
        return com.aspose.email.internal.text.TextEncoding.getUtf8().getString(b);
    }

    /**
     * The last 42 non-newline bytes must hold a 20-byte ZIP64 locator (0x07064B50) followed by a
     * 22-byte end record (0x06054B50), so an archive comment makes this throw. The locator's
     * offset at byte 8 leads to the 56-byte ZIP64 end record (0x06064B50). Bytes 24 and 48 of that
     * record give the entry count and the central directory offset.
     */
    private void readEndOfCentralDirectory() {
        seekToLastNonNewline();
        reader.getBaseStream().seek(-42, 1);
        buffer = reader.readBytes(42);
        if (com.aspose.email.system.BitConverter.toInt32(buffer, 0) != 117853008) {
            throw new com.aspose.email.system.exceptions.FormatException();
        }
        if (com.aspose.email.system.BitConverter.toInt32(buffer, 20) != 101010256) {
            throw new com.aspose.email.system.exceptions.FormatException();
        }
        zip64EndOffset = com.aspose.email.system.BitConverter.toInt64(buffer, 8);
        reader.getBaseStream().seek(zip64EndOffset, 0);
        buffer = reader.readBytes(56);
        if (com.aspose.email.system.BitConverter.toInt32(buffer, 0) != 101075792) {
            throw new com.aspose.email.system.exceptions.FormatException();
        }
        entryCount = com.aspose.email.system.BitConverter.toInt32(buffer, 24);
        centralDirOffset = com.aspose.email.system.BitConverter.toInt64(buffer, 48);
    }

    /**
     * Steps back from the end one byte at a time past trailing CR and LF bytes. For example, a
     * file ending in CR LF reads the bytes at -1 and -2, stops on -3, and leaves the position just
     * after that byte.
     */
    private void seekToLastNonNewline() {
        byte b;
        long offset = 0;
        do {
            offset -= 1;
            reader.getBaseStream().seek(offset, 2);
            b = reader.readByte();
        } while (((b & 0xFF) == 0xA) || ((b & 0xFF) == 0xD));
    }

    @Override
    public final void dispose() {
        release(true);
    }

    /**
     * Closes the reader and drops it, so any later read through this object fails.
     */
    private void release(boolean dispose) {
        if (dispose && (reader != null)) {
            reader.close();
        }
        reader = null;
    }

    /**
     * Reference-counted map from entry name to range, which uses the range's flags field as the
     * count.
     */
    private static class ArchiveEntryIndex {
        private com.aspose.email.system.collections.generic.Dictionary<String, ImapMessageRange> entries = new com.aspose.email.system.collections.generic.Dictionary<String, ImapMessageRange>();

        public final ImapMessageRange get(String path) {
            ImapMessageRange entry = null;
            if (entries.containsKey(path)) {
                entry = entries.get_Item(path);
            }
            return entry;
        }

        /**
         * A path that is already present keeps its first range, and every call adds one to the
         * count.
         */
        public final void register(String path, ImapMessageRange entry) {
            if (!entries.containsKey(path)) {
                entries.addItem(path, entry);
            }
            entries.get_Item(path).setFlags(entries.get_Item(path).getFlags() + 1); // We use Flags as a usage
            // counter...
        }

        /**
         * Decrements the count and removes the entry once it is at one or less; unknown paths are
         * ignored.
         */
        public final void release(String path) {
            if (!entries.containsKey(path)) {
                return;
            }
            if (entries.get_Item(path).getFlags() > 1) {
                entries.get_Item(path).setFlags(entries.get_Item(path).getFlags() - 1); // We use Flags as a
                // usage counter...
            } else {
                entries.removeItemByKey(path);
            }

        }

        public final void clear() {
            entries.clear();
        }
    }

}
