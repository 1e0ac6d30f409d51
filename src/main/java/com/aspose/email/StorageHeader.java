/*
 * Holds the fixed header of a compound file and converts it to and from binary form. The reader
 * constructor checks the signature, derives the block size from the format revision and loads the
 * sector counts and starting sectors; write emits the same 76 bytes in the same order with zeros
 * in the reserved slots, so the two must change together. The no-argument constructor supplies
 * defaults for a new file.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class StorageHeader
{
    StorageHeader()
    {
        this.formatVersion = 33; // 0x0021;
        this.formatRevision = 3;
        // Shifts are powers of two: 9 gives 512-byte sectors and 6 gives 64-byte mini sectors.
        this.sectorShift = 9;
        this.miniSectorShift = 6;

        // Streams shorter than this many bytes stay in the mini stream.
        this.miniCutoff = 4096; // 0x00001000;
    }

    StorageHeader(BinaryReader r)
    {
        if (r.readInt64() != -2226271756974174256L) // 0xd0cf11e0a1b11ae1)
        {
            throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
        }

        r.skip(16); // Padding (16 bytes)
        this.formatVersion = r.readInt16();
        this.formatRevision = r.readInt16(); // 0x0003 or 0x0004

        // readInt16 is signed; masking compares the unsigned 16 bits. Revision 4 selects 4096-byte
        // blocks, 3 selects 512, and anything else is refused.
        if ((this.formatRevision & 0xffff) == 4)
        {
            this.blockLayout.setBlockSize(4096); // 0x00001000
        }
        else if ((this.formatRevision & 0xffff) == 3)
        {
            this.blockLayout.setBlockSize(512); // 0x00000200
        }
        else
        {
            throw new NotSupportedException(ByteStrings.decode(new byte[] {}));
        }

        r.readInt16(); // Byte Order (0xfffe)

        this.sectorShift = r.readInt16();
        this.miniSectorShift = r.readInt16();

        // Reserved fields are read only to advance the position; their values are dropped.
        r.readInt16();
        r.readUInt32();

        this.fatSectorCount = r.readInt32();
        this.dirSectorCount = r.readInt32();
        this.firstDirSector = r.readUInt32();

        r.readUInt32();

        this.miniCutoff = r.readUInt32();

        this.firstMiniFatSector = r.readUInt32();

        this.miniFatSectorCount = r.readInt32();
        this.firstDifatSector = r.readUInt32();
        this.difatSectorCount = r.readInt32();
    }

    void write(BinaryWriter w)
    {
        w.writeInt64(-2226271756974174256L); //0xd0cf11e0a1b11ae1

        w.write(new byte[16]); // Padding

        w.writeUInt16(this.formatVersion & 0xffff);
        w.writeUInt16(this.formatRevision & 0xffff);

        // 65534 is the 0xfffe byte-order mark that the reader skips.
        w.writeUInt16(65534); // 0xfffe // Byte Order (0xfffe)

        w.writeUInt16(this.sectorShift & 0xffff);
        w.writeUInt16(this.miniSectorShift & 0xffff);

        w.writeInt16((short)0);

        w.writeInt32(0);

        w.writeInt32(this.fatSectorCount);
        w.writeInt32(this.dirSectorCount);

        w.writeUInt32(this.firstDirSector & 0xffffffffL);

        w.writeInt32(0);

        w.writeUInt32(this.miniCutoff & 0xffffffffL);

        w.writeUInt32(this.firstMiniFatSector & 0xffffffffL);

        w.writeInt32(this.miniFatSectorCount);
        w.writeUInt32(this.firstDifatSector & 0xffffffffL);
        w.writeInt32(this.difatSectorCount);
    }

    int formatVersion;

    int formatRevision;

    int sectorShift;

    int miniSectorShift;

    int fatSectorCount;

    int dirSectorCount;

    long firstDirSector;

    long miniCutoff;

    long firstMiniFatSector;

    int miniFatSectorCount;

    long firstDifatSector;

    int difatSectorCount;

    private final BlockLayout blockLayout = new BlockLayout();

    final boolean isOverLimit(long blockId)
    {
        // Both sides are compared as unsigned 32-bit values, so only the low 32 bits of miniCutoff
        // count.
        return blockId >= (this.miniCutoff & 0xffffffffL);
    }

    // a stream of this length is kept in the regular sectors, not the mini stream
    final boolean isLargeStream(long length)
    {
        // With the default cutoff, a length of 4095 gives false and 4096 gives true.
        return isOverLimit(length);
    }

    final int getTotalSize()
    {
        // Example: 2 mini FAT sectors with 512-byte blocks give 1024.
        return this.miniFatSectorCount * this.blockLayout.getBlockSize();
    }

    final BlockLayout getBlockLayout()
    {
        return blockLayout;
    }

    final BlockLayout getLayout()
    {
        return getBlockLayout();
    }
}
