/*
 * Keeps variable-length byte parts in sectors of a Storage, which the code sizes at 8176 bytes
 * each, and returns for each appended part a packed key of its 1-based part index and its sector
 * index. Only the last sector is held in memory as currentSector. Appends go into it until it
 * lacks room; it is then persisted, marked with 15 in its header sector's nibble table and
 * replaced by a new sector. Reads and rewrites send a key either to currentSector or to a sector
 * parsed from storage, where sector 0 carries a Header, each sector at index 8 + 128·n a
 * NibbleIndex and the rest a ShortIndex. Changes to currentSector stay in memory until flush or
 * the next overflowing append writes them.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class BlockStore
{
	/**
	 * Packed value the handle was opened from and passed on to every storage.writeSector call;
	 * null for stores built from bytes or from a sector type.
	 */
	private final PackedValue source;
	private final Storage storage;
	/**
	 * Replaced by the handle storage.writeSector returns each time a sector is persisted or
	 * flushed.
	 */
	private Handle handle;
	/**
	 * Number of sectors, reloaded from storage by loadLastSector; when it is 1, getSector and
	 * readSlice read this.handle directly instead of asking storage for a per-sector handle.
	 */
	private int sectorCount;

	private Sector currentSector;

	BlockStore(PackedValue handle, Storage storage)
	{
		ArgumentChecks.checkNotNull(handle, ByteStrings.decode(new byte[]{}));
		// A packed value whose low 32 bits are zero is rejected, the same test readBlock uses to
		// treat a pointer as empty.
		if ((((int)(handle.getPackedValue() & 0xFFFFFFFFL)) == 0)) {
			throw new ArgumentException(ByteStrings.decode(new byte[]{}),ByteStrings.decode(new byte[]{}));
		}

		ArgumentChecks.checkNotNull(storage, ByteStrings.decode(new byte[]{}));

		this.source = handle;
		this.storage = storage;
		// The handle must be opened first because loadLastSector uses it to ask storage for the
		// last index and to read that sector.
		this.handle = this.storage.openHandle(this.source);
		this.currentSector = loadLastSector();
	}

	BlockStore(byte[] data, Storage storage)
	{
		if (data == null) throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
		if (storage == null) throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

		this.source = null;
		this.handle = Handle.empty();
		this.storage = storage;
		// With a count of 1, isSmall is true and the parsed bytes become sector 0, held only as
		// currentSector.
		this.sectorCount = 1;
		this.currentSector = parseSector(data, this.handle, 0);
	}

	BlockStore(PackedValue source, Handle handle, Storage storage)
	{
		if (storage == null) throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

		this.source = source;
		this.storage = storage;
		this.handle = handle;
		this.currentSector = loadLastSector();
	}

	BlockStore(int sectorType, Storage storage)
	{
		if (storage == null) throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

		this.source = null;
		this.handle = Handle.empty();
		this.storage = storage;
		// Starts at 0 because createHeaderSector increments it, leaving 1 sector.
		this.sectorCount = 0;
		this.currentSector = createHeaderSector(sectorType);

		// Types 188 and 124 get an 8-byte starting record through append; any other type starts
		// with no parts.
		if (sectorType == 188) {
			appendType188Record();
		}
		else if (sectorType == 124) {
			appendType124Record();
		}
	}

	public final PackedValue getSource()
	{
		return this.source;
	}

	final boolean isSmall()
	{
		return this.sectorCount == 1;
	}

	public final byte[] readRecord(long fatPointer)
	{
		// Walks every record of the source, returning the value of the first record whose key
		// equals fatPointer, or null when none matches or that record is null.
		RecordReader.RecordIterator iterator = new RecordReader(this.source, this.storage).iterate(this.storage, false);
		while (iterator.hasNext())
		{
			if (fatPointer == iterator.getKey())
			{
				MapiPropertyRecord record = iterator.getRecord();
				return (record == null) ? null : record.getValue();
			}
		}

		return null;
	}

	final byte[] readBlock(long pointer)
	{
		if ((((int)(pointer & 0xFFFFFFFFL)) == 0)) {
			return null;
		}

		// Format version 36 selects WideRecordKey; either key splits the pointer into a block
		// (sector) index and a part index.
		RecordKey key = this.storage.getHeader().getFormatVersion() == 36 ? new WideRecordKey(pointer) : new RecordKey(pointer);
		int partIndex = key.getPartIndex();

		// The current sector is served from memory so parts appended since the last write are
		// visible.
		if (currentSector.getIndex() == key.getBlockIndex())
		{
			return currentSector.getPart(partIndex);
		}
		else
		{
			return readSlice(key.getBlockIndex() & 0xFFFF, partIndex);
		}
	}

	final long append(byte[] data)
	{
		// hasRoom also counts the 2 bytes of the new offset entry.
		if (!this.currentSector.hasRoom(data.length))
		{
			// Persisting first writes the full sector and, since it is the last one, reloads
			// sectorCount from storage, so allocateSector numbers the new sector right after it.
			persistSector(this.currentSector, true);
			markSectorFree(this.currentSector);
			this.currentSector = allocateSector();
		}

		// The returned key packs the part's 1-based index in this sector and the sector index, the
		// values readBlock later splits out.
		return this.currentSector.appendPart(data);
	}

	final boolean write(long keyValue, byte[] data)
	{
		return writeRecord(keyValue, data, true);
	}

	final boolean writeRecord(long keyValue, byte[] data, boolean compress)
	{
		RecordKey key = this.storage.getHeader().getFormatVersion() == 36 ? new WideRecordKey(keyValue) : new RecordKey(keyValue);
		// A rewrite in the current sector is made only in memory; if it does not fit, the method
		// returns false without trying the other branch.
		if (this.currentSector.getIndex() == key.getBlockIndex())
		{
			if (this.currentSector.canFit(key, data.length))
			{
				this.currentSector.replacePart(key, data);
				return true;
			}
		}
		else
		{
			// Any other sector is parsed from storage, changed and persisted at once, compressed
			// or not as the caller asks.
			Sector sector = this.getSector(key.getBlockIndex() & 0xFFFF);
			if (sector.canFit(key, data.length))
			{
				sector.replacePart(key, data);
				this.persistSector(sector, compress);
				return true;
			}
		}

		// False means no sector was changed and the caller still holds the data.
		return false;
	}

	final Handle flush()
	{
		// Serialized unpacked, so no zero fill up to 8176 bytes; reloading afterwards makes
		// sectorCount and currentSector match what storage now holds.
		byte[] blockData = this.currentSector.serialize(false);
		this.handle = this.storage.writeSector(this.source, this.handle, this.currentSector.getHandle(), blockData);
		this.currentSector = this.loadLastSector();
		return this.handle;
	}

	final void save()
	{
		// Only hands the handle to storage.releaseBlock; currentSector is not written here.
		this.storage.releaseBlock(this.handle);
	}

	final long getLastOffset()
	{
		// With a lone in-memory sector 0 its header is read directly; otherwise sector 0 is parsed
		// from storage. Both casts rely on sector 0 being parsed as a Header.
		if (this.sectorCount == 1 && (this.currentSector.getIndex() & 0xFFFF) == 0)
		{
			return ((Header)this.currentSector.getHeader()).getOffset();
		}

		return ((Header)this.getSector(0).getHeader()).getOffset();
	}

	final int getSize()
	{
		// Full sectors count 8176 bytes each; for 3 sectors whose last uses 100 bytes the size is
		// 2 × 8176 + 100 = 16452.
		return (sectorCount - 1) * 8176 + this.currentSector.usedBytes();
	}

	private Sector allocateSector()
	{
		int sectorIndex = this.sectorCount;
		// Index 8 or 136 gives (i − 8) % 128 == 0 and a NibbleIndex with size 66, its header
		// length; index 9 gives a ShortIndex with size 2.
		SectorIndex header = (((sectorIndex - 8) % 128) == 0)
			? new NibbleIndex(66) // sector carrying a nibble map
			: new ShortIndex(2);

		if (ObjectHelper.as(header, NibbleIndex.class) != null) {
			for (int i = 0; i < ((NibbleIndex)header).getValues().length; i++)
			{
				((NibbleIndex)header).getValues()[i] = 0;
			}
		}

		OffsetTable offsets = new OffsetTable(0, 0);
		// A table with count 0 has one entry, set to the header length so the first part starts
		// right after the header.
		offsets.getOffsets()[0] = header.getHeaderLength();
		// The index was taken before the increment, so the new sector's index equals the old
		// count.
		this.sectorCount++;
		return new Sector(Handle.empty(), sectorIndex, header, offsets, new List<byte[]>());
	}

	private Sector createHeaderSector(int sectorType)
	{
		// Type 124 uses key (2, 0), every other type (1, 0); its value becomes the Header offset,
		// and size 12 equals the Header length, so the sector starts with no parts.
		RecordKey recordKey = (sectorType == 124)
			? new RecordKey(2, 0) : new RecordKey(1, 0);

		Header header = new Header(recordKey.getValue(), sectorType, 12);
		OffsetTable offsets = new OffsetTable(0, 0);

		offsets.getOffsets()[0] = header.getHeaderLength();
		this.sectorCount++;
		return new Sector(Handle.empty(), 0, header, offsets, new List<byte[]>());
	}

	private void persistSector(Sector sector, boolean compress)
	{
		byte[] blockData = sector.serialize(compress);
		this.handle = this.storage.writeSector(this.source, this.handle, sector.getHandle(), blockData);

		// When the written sector is the last one, currentSector is reloaded so it matches the
		// stored bytes, since a packed serialize can change its size and free count.
		if ((sector.getIndex() & 0xFFFF) == this.sectorCount - 1)
		{
			this.currentSector = loadLastSector();
		}
	}

	private void markSectorFree(Sector sector)
	{
		// Sectors 0 to 7 are tracked by the root Header; for sector 140 the header sector is 8 +
		// 128 × ((140 − 8) / 128) = 136 and the nibble slot is 140 − 136 = 4.
		int headerIndex = ((sector.getIndex() & 0xFFFF) < 8)
			? 0 // root header
			: 8 + 128 * (((sector.getIndex() & 0xFFFF) - 8) / 128);


		Sector headerSector = this.getSector(headerIndex & 0xFFFF);
		if ((headerIndex & 0xFFFF) == 0)
		{
			Header header = (Header)headerSector.getHeader();
			header.getValues()[(sector.getIndex() & 0xFFFF) - (headerIndex & 0xFFFF)] = 15;
			headerSector.setHeader(header);
		}
		else
		{
			NibbleIndex header = (NibbleIndex)headerSector.getHeader();
			header.getValues()[(sector.getIndex() & 0xFFFF) - (headerIndex & 0xFFFF)] = 15;
			headerSector.setHeader(header);
		}

		this.persistSector(headerSector, true);
	}

	private Sector loadLastSector()
	{
		// The storage's last index, masked to 16 bits, is taken as the sector count, and the
		// sector at count − 1 is parsed.
		this.sectorCount = this.storage.getLastIndex(this.handle) & 0xFFFF;
		return this.getSector(this.sectorCount - 1);
	}

	final Sector getSector(int index)
	{
		Handle handle = (this.sectorCount == 1) ? this.handle : this.storage.getHandleAt(this.handle, index);
		return parseSector(this.storage.read(handle), handle, index);
	}

	final byte[] readSlice(int sectorIndex, int partIndex)
	{
		Handle handle = (this.sectorCount == 1) ? this.handle : this.storage.getHandleAt(this.handle, sectorIndex);

		byte[] data = this.storage.read(handle);
		// The first uint16 of a sector is its header size, which is also where the offset table
		// starts.
		int offsetTableIndex = BitConverter.toUInt16(data, 0);

		if ((offsetTableIndex > data.length)) {
			throw new FileCorruptedException(ByteStrings.decode(new byte[]{}));
		}

		// Offsets begin 4 bytes past the table start, after count and flags; for part 2 the start
		// is read at table + 6 and the end at table + 8.
		int startOffset = BitConverter.toUInt16(data, offsetTableIndex + 4 + (partIndex - 1) * 2);
		int endOffset = BitConverter.toUInt16(data, offsetTableIndex + 4 + partIndex * 2);

		byte[] part = new byte[endOffset - startOffset];
		ArrayCopier.copy(Array.boxing(data), startOffset, Array.boxing(part), 0, part.length);

		return part;
	}

	private Sector parseSector(byte[] data, Handle handle, int index)
	{
		SectorIndex header = parseIndex(data, index);
		OffsetTable offsets = parseOffsets(data, header.getSize());
		int offsetCount = offsets.getCount();
		List<byte[]> parts = new List<byte[]>();
		// Part i spans offsets[i − 1] to offsets[i], so the table holds count + 1 entries for
		// count parts.
		long startOffset = offsets.getOffsets()[0];
		for (int i = 0; i < offsetCount; i += 1)
		{
			long endOffset = offsets.getOffsets()[i + 1];
			byte[] part = new byte[(int)(endOffset - startOffset)];
			ArrayCopier.copy(Array.boxing(data), (int)startOffset, Array.boxing(part), 0, part.length);
			startOffset = endOffset;
			parts.add(part);
		}

		return new Sector(handle, index, header, offsets, parts);
	}

	private SectorIndex parseIndex(byte[] data, int index)
	{
		if (index == 0)
		{
			// Sector 0 layout: uint16 size at 0, type byte at 3, uint32 offset at 4 and eight
			// 4-bit values packed in the uint32 at 8.
			Header header = new Header(BitConverter.toUInt32(data, 4), data[3] & 0xFF, BitConverter.toUInt16(data, 0));
			long tableValue = BitConverter.toUInt32(data, 8);
			for (int i = 0; i < header.getValues().length; i++)
			{
				// Nibbles are taken low bits first, so values[0] comes from bits 0–3.
				header.getValues()[i] = (int)((tableValue & 0xFFFFFFFFL) & 0x0F);
				tableValue = ((tableValue & 0xFFFFFFFFL) >> 4);
			}

			return header;
		}
		else if (index != 0 && ((index - 8) % 128) == 0)
		{
			// NibbleIndex sectors hold a uint16 size, then 64 bytes of nibbles from byte 2, giving
			// 128 values.
			NibbleIndex table = new NibbleIndex(BitConverter.toUInt16(data, 0));
			byte[] tableBytes = new byte[64];
			ArrayCopier.copy(Array.boxing(data), 2, Array.boxing(tableBytes), 0, Array.boxing(tableBytes).getLength());

			int idx = 0;
			for (int i = 0; i < tableBytes.length; i += 1)
			{
				// Each byte yields its low nibble into values[2i] and its high nibble into
				// values[2i + 1], the order serialize writes back.
				table.getValues()[idx] = tableBytes[i] & 0xFF & 0x0F;
				tableBytes[i] = (byte)((tableBytes[i] & 0xFF) >> 4);
				idx++;
				table.getValues()[idx] = tableBytes[i] & 0xFF & 0x0F;
				tableBytes[i] = (byte)((tableBytes[i] & 0xFF) >> 4);
				idx++;
			}

			return table;
		}
		else
		{
			return new ShortIndex(BitConverter.toUInt16(data, 0));
		}
	}

	private OffsetTable parseOffsets(byte[] data, int offsetIndex)
	{
		if ((offsetIndex & 0xFFFF) > data.length)
		{
			throw new FileCorruptedException(ByteStrings.decode(new byte[]{}));
		}

		// Count is read at the table start, flags at +2 and count + 1 uint16 offsets from +4.
		OffsetTable offsets = new OffsetTable(BitConverter.toUInt16(data, offsetIndex + 2), BitConverter.toUInt16(data, offsetIndex));
		for (int i = 0; i < offsets.getOffsets().length; i++)
		{
			offsets.getOffsets()[i] = (BitConverter.toUInt16(data, offsetIndex + 4 + i * 2) & 0xFFFF);
		}

		return offsets;
	}

	private void appendType188Record()
	{
		this.append(buildRecord(181, (byte)2, (byte)6, (byte)0, new RecordKey(2, 0).getValue()));
	}

	private void appendType124Record()
	{
		this.append(buildRecord(181, (byte)4, (byte)4, (byte)0, 96L));
	}

	/**
	 * Lays out an 8-byte record: the mark byte, three given bytes, then four bytes of the key from
	 * BitConverter.getBytesUInt32.
	 */
	private byte[] buildRecord(int mark, byte b2, byte b3, byte b4, long key)
	{
		byte[] data = new byte[8];
		data[0] = (byte)mark;
		data[1] = b2;
		data[2] = b3;
		data[3] = b4;
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(key)), 0, Array.boxing(data), 4, 4);
		return data;
	}

	/**
	 * One sector in memory: header, offset table and parts list, with freeBytes recomputed after
	 * each change to the parts.
	 */
	static class Sector
	{
		private final List<byte[]> parts;
		private final int index;
		private SectorIndex header;
		private final OffsetTable offsets;
		private int freeBytes;
		private final Handle handle;

		public Sector(Handle handle, int index, SectorIndex header, OffsetTable offsets, List<byte[]> parts)
		{
			this.header = header;
			this.offsets = offsets;
			this.parts = parts;
			this.index = index;
			this.handle = handle;

			updateFreeBytes();
		}

		public final int getIndex()
		{
			return this.index;
		}

		public final SectorIndex getHeader()
		{
			return this.header;
		}

		public final void setHeader(SectorIndex value)
		{
			this.header = value;
		}

		public final byte[] getPartFor(RecordKey key)
		{
			return this.getPart(key.getPartIndex());
		}

		public final void setPartFor(RecordKey key, byte[] value)
		{
			this.setPart(key.getPartIndex(), value);
		}

		public final byte[] getPart(int index)
		{
			// Part indexes are 1-based, matching the part index carried in record keys.
			return this.parts.get_Item(index - 1);
		}

		public final void setPart(int index, byte[] value)
		{
			this.parts.set_Item(index - 1, value);
		}

		public final void addPart(byte[] data)
		{
			this.parts.addItem(data);
		}

		public final Handle getHandle()
		{
			return this.handle;
		}

		public final long appendPart(byte[] data)
		{
			// The part is added before the table grows, so parts.size() equals the new count used
			// in the returned key.
			this.addPart(data);

			this.offsets.grow();
			// The new entry is the previous end plus the data length; offsets [2, 12] plus 6 bytes
			// give [2, 12, 18] and a header size of 18.
			this.offsets.getOffsets()[this.offsets.getCount() & 0xFFFF] = (this.offsets.getOffsets()[(this.offsets.getCount() & 0xFFFF) - 1] & 0xFFFFFFFFL) + data.length;
			this.header.setSize((int)(this.offsets.getOffsets()[this.offsets.getCount() & 0xFFFF] & 0xFFFFFFFFL));

			updateFreeBytes();
			return new RecordKey(this.parts.size(), this.index).getValue();
		}

		public final void replacePart(RecordKey key, byte[] data)
		{
			this.setPartFor(key, data);

			// All offsets are rebuilt from the header length, since a replaced part of another
			// length shifts every later part; header 2 with parts of 10 and 6 bytes gives [2, 12,
			// 18].
			int offset = this.header.getHeaderLength();
			this.offsets.getOffsets()[0] = offset & 0xFFFF;

			for (int i = 1; (i & 0xFFFF) <= (this.offsets.getCount() & 0xFFFF); i++)
			{
				offset = (offset & 0xFFFF) + (this.getPart(i).length & 0xFFFF);
				this.offsets.getOffsets()[i & 0xFFFF] = offset & 0xFFFF;
			}

			this.header.setSize(offset);
			updateFreeBytes();
		}

		public final boolean canFit(RecordKey key, int sourceLength)
		{
			// Used bytes without the old part plus the new length must stay within 8176; with 8000
			// used, an old part of 100 bytes and new data of 250, 8150 fits.
			return (8176 - ((this.usedBytes() - this.getPartFor(key).length) + sourceLength)) >= 0;
		}

		public final boolean hasRoom(int length)
		{
			return this.freeBytes >= length + 2; // extra bytes for offset
		}

		public final byte[] serialize(boolean packed)
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				BinaryWriter writer = new BinaryWriter(stream);

				boolean isFull = false;
				boolean requiresPadding = false;

				if (packed)
				{
					// Packed output: 1 free byte bumps the size and is written as a zero fill
					// below; an odd last offset gets one pad byte; all other cases are filled to a
					// full 8176-byte sector.
					if (this.freeBytes <= 2)
					{
						if (this.freeBytes == 1)
						{
							this.header.setSize((int)((this.getLastOffset() & 0xFFFFFFFFL) + 1L));
						}
						else
						{
							isFull = true;
						}
					}
					else if ((this.getLastOffset() & 0xFFFFFFFFL) % 2L != 0L)
					{
						this.header.setSize((int)((this.getLastOffset() & 0xFFFFFFFFL) + 1L));
						freeBytes--;
						requiresPadding = true;
						isFull = true;
					}
					else
					{
						isFull = true;
					}
				}
				else if ((this.header.getSize() & 0xFFFF) % 2 != 0)
				{
					this.header.setSize((int)((this.getLastOffset() & 0xFFFFFFFFL) + 1L));
					requiresPadding = true;
				}

				writer.write(this.header.getSize());

				Header header = ObjectHelper.as(this.header, Header.class);
				if (header != null)
				{
					writer.write(header.getMarker());
					writer.write((byte)header.getType());
					writer.write(header.getOffset());

					byte[] data = new byte[4];
					int valueIndex = 0;
					for (int i = 0; i < data.length; i++)
					{
						// Two values share a byte, the odd-indexed value in the high nibble:
						// values 3 and 5 at positions 0 and 1 give 0x53.
						data[i] |= (byte)header.getValues()[valueIndex + 1];
						data[i] = (byte)((data[i] & 0xFF) << 4);
						valueIndex++;
						data[i] |= (byte)header.getValues()[valueIndex - 1];
						valueIndex++;
					}

					writer.write(data);
				}

				NibbleIndex table = ObjectHelper.as(this.header, NibbleIndex.class);
				if (table != null)
				{
					byte[] data = new byte[64];
					int index = 0;
					for (int i = 0; i < data.length; i++)
					{
						data[i] |= (byte)table.getValues()[index + 1];
						data[i] = (byte)((data[i] & 0xFF) << 4);
						index++;
						data[i] |= (byte)table.getValues()[index - 1];
						index++;
					}

					writer.write(data);
				}

				for (int i = 1; (i & 0xFFFF) <= this.parts.size(); i++)
				{
					writer.write(this.getPart(i));
				}

				if (requiresPadding)
				{
					writer.write((byte)0);
				}

				if (packed && !isFull)
				{
					// Only reached when one byte was free, which is written before the offset
					// table.
					writer.write(new byte[this.freeBytes]);
				}

				writer.write(this.offsets.getCount());
				writer.write(this.offsets.getFlags());

				for (long offset: this.offsets.getOffsets())
				{
					writer.write((int)(offset & 0xFFFFFFFFL));
				}

				if (isFull)
				{
					// Fills with zeros until the stream reaches 8176 bytes.
					this.freeBytes = 8176 - (int)writer.getStream().getLength();
					writer.write(new byte[this.freeBytes]);
				}

				writer.flush();
				return stream.toArray();
			}
			finally
			{
				if (stream != null) stream.dispose();
			}
		}

		private void updateFreeBytes()
		{
			freeBytes = 8176 - usedBytes();
		}

		final int usedBytes()
		{
			int result = this.header.getHeaderLength();
			for (int i = 0; i < parts.size(); i++)
			{
				result += parts.get_Item(i).length;
			}

			// Adds 4 bytes for count and flags and 2 per offset entry; a Header with parts of 10
			// and 20 bytes and 3 entries uses 12 + 30 + 4 + 6 = 52.
			return result + (2 + 2 + offsets.getOffsets().length * 2);
		}

		private long getLastOffset()
		{
			return this.offsets.getOffsets()[this.offsets.getOffsets().length - 1];
		}
	}
}
