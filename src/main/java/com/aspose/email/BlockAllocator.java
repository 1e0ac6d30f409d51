/*
 * Reads and writes a table of 32-bit sector entries stored in the stream's sectors. readSectors
 * appends the entries of each sector on the chain that CompoundFileSectors reads. writeSectors
 * writes the current entries at the stream position and adds marker entries for the sectors that
 * the table and any extended index occupy. It then stores the new count in header.dirSectorCount
 * and writes the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.g.Diagnostics;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BlockAllocator extends SectorTable {
	private final Stream stream;
	private final StorageHeader header;

	BlockAllocator(final Stream stream, final StorageHeader header) {
		this.stream = stream;
		this.header = header;
	}

	final void readSectors() {
		SectorTable fatTable;
		byte [] buffer;
		BinaryReader reader;

		fatTable = CompoundFileSectors.readSectorChain(stream, header);
		buffer = new byte[header.getBlockLayout().getSectorSize()];
		reader = new BinaryReader(new MemoryStream(buffer), TextEncoding.getDefault());
		for (long sector = 0; (sector & 0xffffffffL) < header.dirSectorCount; ++sector) {
			stream.setPosition(header.getBlockLayout().getSectorOffset(fatTable.getEntry(sector), true));
			if (stream.read(buffer, 0, header.getBlockLayout().getSectorSize()) != header.getBlockLayout()
				.getSectorSize()) {
				Diagnostics.report(ByteStrings.decode(new byte[]{}));
			}

			// The reader shares one buffer across all sectors, so it is rewound here; otherwise
			// later sectors would be read from past the buffer's end.
			reader.getBaseStream().setPosition(0);
			for (int index = 0; index < header.getBlockLayout().getEntriesPerSector(); ++index) {
				addItem(reader.readUInt32());
			}
		}
	}

	final void writeSectors() {
		MemoryStream dData;
		BinaryWriter writer;
		long location;
		int lDatasize;
		int lEnddirsectorscount;
		int fatSectorCount;

		dData = super.toStream();
		writer = new BinaryWriter(this.stream, TextEncoding.getDefault());
		// The table starts where the stream now stands, and this sector index is where the chain
		// written at the end begins.
		location = header.getBlockLayout().getSectorIndex(this.stream.getPosition(), true);
		lDatasize = this.size();
		/*	Calculate the number of sectors required to store the Fat,
			  counting the Fat sectors themselves*/
		lEnddirsectorscount = BlockAlignUtil.ceilDivide(lDatasize + BlockAlignUtil.
			ceilDivide(lDatasize, header.getBlockLayout().getEntriesPerSector()), header.getBlockLayout().getEntriesPerSector());

		// The count above rounds up twice: with 128 entries per sector and 255 entries,
		// ceil(255/128)=2 and ceil(257/128)=3, so three 0xfffffffd entries follow the data.
		this.stream.write(dData.getBuffer(), 0, (int) dData.getLength());
		for (int index = 0; index < lEnddirsectorscount; ++index) {
			writer.writeUInt32(0xfffffffdL);
		}

		fatSectorCount = BlockAlignUtil.ceilDivide(lDatasize + lEnddirsectorscount, header.getBlockLayout()
			.getEntriesPerSector());
		/*	If FatSectorsCount is bigger than Len(Difat), the Difat is extended*/
		if (fatSectorCount > 109) {
			int count;/*	Calculate the number of sectors to store the extended Difat*/
			// For example, 200 table sectors with 127 entries per extended sector need
			// ceil(91/127)=1 extra sector, whose marker entries are appended before the count is
			// recomputed.
			count = BlockAlignUtil.ceilDivide(fatSectorCount - 109, header.getBlockLayout().getDifatEntriesPerSector());

			for (int index = 0; index < count; ++index) {
				writer.writeUInt32(0xfffffffdL);
			}

			for (int index = 0; index < count; ++index) {
				writer.writeUInt32(0xfffffffcL);
			}
			/*	Update the FatSectorsCount to include the extended Difat sectors*/
			fatSectorCount = BlockAlignUtil.ceilDivide(lDatasize + lEnddirsectorscount + count, header
				.getBlockLayout().getEntriesPerSector());
		}

		header.dirSectorCount = fatSectorCount;
		header.getBlockLayout().padToBlock(writer);
		CompoundFileSectors.writeSectorChain(this.stream, location, fatSectorCount, header);
	}
}
