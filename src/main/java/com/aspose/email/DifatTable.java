package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * The double-indirect file allocation table of a compound file: the sector numbers of the sectors that hold
 * the file allocation table, in order, read from the header and the chain of DIFAT sectors.
 */
class DifatTable extends SectorTable {
    /**
     * @param entries The 4-byte little-endian sector numbers, in order.
     */
    DifatTable(MemoryStream entries) {
        // The stream is passed to SectorTable as it is; nothing here reads or checks it.
        super(entries);
    }
}
