/*
 * Reads and writes the compound file's DIFAT chain. The first up to 109 sector numbers sit in the
 * header from byte 76. Further entries go in chained sectors, and the last slot of each chained
 * sector links to the next one. readSectorChain gathers the header entries and the chained entries
 * into one buffer and wraps it as a DifatTable. writeSectorChain treats the listed sectors as a
 * consecutive run from firstSector. It fills the header array, writes any chained sectors at the
 * caller's current stream position, and updates the header's first-sector and sector-count fields.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileSectors {
	static DifatTable readSectorChain(Stream stream, StorageHeader header) {
		MemoryStream buf = new MemoryStream();
		int blockSize = header.getBlockLayout().getBlockSize();
		byte[] scratch = new byte[blockSize];

		stream.setPosition(76);
		
		// The header part is read as 4-byte entries, with the count taken from
		// header.dirSectorCount, capped at 109 and clamped to one block so the scratch buffer
		// cannot overflow; a negative count reads zero bytes.
		int len = Math.max(0, IntMath.min(header.dirSectorCount, 109)) * 4;
		len = Math.min(len, scratch.length);
		stream.read(scratch, 0, len);
		buf.write(scratch, 0, len);

		long streamLength = stream.getLength();
		// The loop is capped at the number of whole blocks in the stream, so a chain that points
		// back on itself stops after at most that many reads.
		long sectorLimit = blockSize > 0 ? streamLength / blockSize : 0;
		long sector = header.firstDifatSector;
		for (int i = 0; i < header.difatSectorCount && i < sectorLimit; i++) {
			long offset = header.getBlockLayout().toOffset(sector, true);
			// A sector whose block would run past the end of the stream ends the read instead of
			// yielding short data.
			if (offset < 0 || offset + blockSize > streamLength)
				break;
			stream.setPosition(offset);
			
			stream.read(scratch, 0, blockSize);

			// Entries before the last index are sector numbers; the 4 bytes at that index hold the
			// link, read below as a little-endian unsigned 32-bit value. For example, if the last
			// index is 127 in a 512-byte block, 508 bytes are copied and bytes 508 to 511 name the
			// next sector.
			len = header.getBlockLayout().getLastEntryIndex() * 4;
			if (len < 0 || len + 4 > scratch.length)
				break;
			buf.write(scratch, 0, len);

			// the last entry of a sector links to the next one
			sector = ((((scratch[len] & 0xff) | ((scratch[len + 1] & 0xff) << 8) | ((scratch[len + 2] & 0xff) << 16)
					| ((scratch[len + 3] & 0xff) << 24)) & 0xffffffffL));
			// 0xFFFFFFFE is the compound file end-of-chain marker.
			if (sector == 0xFFFFFFFEL)
				break;
		}

		return new DifatTable(buf);
	}

	static void writeSectorChain(Stream stream, long firstSector, int sectorCount, StorageHeader header) {
		long curSector = firstSector;

		BinaryWriter w = new BinaryWriter(stream, TextEncoding.getUnicode());

		// The caller's position is kept so that any chained sectors are written there after the
		// header array is filled.
		long posBase = stream.getPosition();
		stream.setPosition(76); // Header DIFAT array.

		// Each entry is one more than the previous, so the chain always describes a contiguous run
		// of sectors.
		int count = IntMath.min(sectorCount, 109);
		for (int i = 0; i < count; i++) {
			w.writeUInt32(curSector);
			curSector++;
		}
		header.getBlockLayout().padBlock(w);
		stream.setPosition(posBase);

		int remaining = sectorCount - count;
		if (remaining > 0) {
			// The first chained sector is the one at the caller's saved position, as converted by
			// the block layout.
			header.firstDifatSector = header.getBlockLayout().toSector(stream.getPosition(), true);
			header.difatSectorCount = 0;

			while (remaining > 0) {
				// Each chained sector holds up to getLastEntryIndex() entries and keeps its final
				// slot for the link. For example, 200 sectors put 109 in the header, and the other
				// 91 fit one chained sector if the index is 127.
				int n = IntMath.min(remaining, header.getBlockLayout().getLastEntryIndex());
				for (int i = 0; i < n; i++) {
					w.writeUInt32(curSector);
					curSector++;
				}

				header.getBlockLayout().padBlock(w);

				remaining -= n;
				header.difatSectorCount++;
				// After padding, the writer steps back 4 bytes so the block's last slot can be
				// overwritten with the link or the end marker.
				stream.setPosition(stream.getPosition() - 4);

				if (remaining > 0) // there are more nodes
					w.writeUInt32((header.getBlockLayout().toSector(stream.getPosition(), true) & 0xffffffffL) + 1 & 0xffffffffL);
				else
					w.writeUInt32(0xfffffffeL);
			}
		} else {
			// With no overflow past the header, the header records an empty chain by using the
			// end-of-chain marker.
			header.firstDifatSector = 0xfffffffeL;
			header.difatSectorCount = 0;
		}
	}
}
