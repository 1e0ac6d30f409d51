package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * An allocation table of a compound file: for every sector, the number of the next sector of
 * its chain (or a marker), as unsigned 32-bit values.
 */
class SectorTable extends List<Long> {
    SectorTable() {
    }

    /**
     * @param entries The 4-byte little-endian entries, in order.
     */
    SectorTable(MemoryStream entries) {
        byte[] data = entries.toArray();
        for (int offset = 0; offset + 4 <= data.length; offset += 4) {
            addItem(BitConverter.toUInt32(data, offset));
        }
    }

    /**
     * The entry of the sector: the number of the sector that follows it.
     */
    final long getEntry(long sector) {
        return get_Item((int) sector);
    }

    /**
     * The entries as 4-byte little-endian values.
     */
    final MemoryStream toStream() {
        MemoryStream stream = new MemoryStream();
        for (Long entry : this) {
            byte[] bytes = BitConverter.getBytesUInt32(entry);
            stream.write(bytes, 0, 4);
        }
        return stream;
    }
}
