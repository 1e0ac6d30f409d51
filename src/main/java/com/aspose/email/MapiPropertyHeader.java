/*
 * Builds the fixed header that comes before a table of property entries and turns it into bytes.
 * The constructor reads the count byte as unsigned to size the entry array, keeps the recipient id
 * as nextId, and wraps the attachment id in a PropertyPointer. getEntries returns the array
 * itself, not a copy, so what is stored in its slots is what serialize writes. serialize writes a
 * marker byte, the count, four reserved ints, nextId, the pointer value and eight zero bytes, then
 * each entry's key, size, flags and kind in array order.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class MapiPropertyHeader {
    private final byte entryCount;


    public final PropertyEntry2[] getEntries() {
        return entries;
    }

    private final PropertyEntry2[] entries;


    public final PropertyPointer getPointer() {
        return pointer;
    }

    private PropertyPointer pointer;

    public final long getNextId() {
        return nextId;
    }

    private final long nextId;

    public final int[] getReserved() {
        return reserved;
    }

    /**
     * Nothing here assigns these after creation, so all four stay zero unless a caller writes into
     * the array that getReserved returns.
     */
    private final int[] reserved = new int[4];


    public MapiPropertyHeader(byte entryCount, long nextRecipId, long nextAttchId) {
        this.entryCount = entryCount;
        this.nextId = nextRecipId;
        pointer = new PropertyPointer(nextAttchId);
        // The mask reads the signed byte as unsigned, so a count byte of (byte) 0xC8, which is
        // -56, still gives 200 slots.
        entries = new PropertyEntry2[entryCount & 255];
    }


    public final byte getEntryCount() {
        return entryCount;
    }


    public final byte[] serialize() {

        MemoryStream stream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
            writer.write((byte) 0x7c);
            writer.write(getEntryCount());
            for (int ent : getReserved()) {
                writer.write(ent);
            }

            writer.write(nextId);
            writer.write(pointer.getValue());
            writer.write(0x0000000000000000L);
            for (PropertyEntry2 ent : getEntries()) {
                writer.write(ent.getKey());
                writer.write(ent.getSize());
                writer.write(ent.getFlags());
                writer.write(ent.getKind());
            }
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                // Disposing in finally releases the stream even when a write throws.
                stream.dispose();
            }
        }
    }


    /**
     * A new PropertyPointer replaces the old one, so a pointer obtained earlier from getPointer
     * keeps its old value.
     */
    public final void setPointer(long value) {
        pointer = new PropertyPointer(value);
    }
}
