/*
 * A storage block that holds its bytes directly: its size is the data length, its padding is 0 and
 * it exposes one handle. replaceBlock writes new bytes to the storage, swaps in a matching header
 * and updates this block. appendBlock leaves this block as it is: it writes the new bytes as a
 * second block and registers a two-entry record that links the old and new handles. Both methods
 * accept only 1 to 8176 bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class RawDataBlock extends RefTree {

    private byte[] data;

	public RawDataBlock(byte[] data, int blockId, BlockTrailer header) {
		this.data = data;
		setBlockId(blockId);
		setTrailer(header);
	}

	public final byte[] getData() {
		return this.data;
	}

	@Override
	public int getSize() {
		return this.getData().length;
	}

	@Override
	public int getPadding() {
		return 0;
	}

	@Override
	FileLocation replaceBlock(PackedValue parent, Handle refIdOverride, byte[] data, Storage ole2Instance) {
		// Null or empty data throws ArgumentNullException, and more than 8176 bytes throws
		// InvalidOperationException.
		if (data != null && data.length != 0) {
			if (data.length > 8176) {
				throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
			}
			FileLocation location = ole2Instance.writeData(data, true);
			BlockHeader original = ole2Instance.findHeader(this.getTrailer().getHandle());
			// The new header takes the new location and size but keeps the original header's
			// length value.
			BlockHeader header = new BlockHeader(location, data.length & 65535, original.getLength());
			// With a parent node the header is swapped under that node; without one it is swapped
			// in the top-level table.
			if (parent != null) {
				ole2Instance.replaceNodeHeader(parent, header);
			} else {
				ole2Instance.replaceHeader(original, header);
			}
			this.data = data;
			// The trailer is rebuilt from the new size, a signature of the write location and a
			// checksum of the data.
			this.setTrailer(new BlockTrailer(data.length & 65535, BlockChecksum.signature(location.getOffset(), location.getBlock()), BlockChecksum.checksum(data), location.getBlock()));
			return location;
		}
		throw new ArgumentNullException(
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}));
	}

	@Override
	FileLocation appendBlock(PackedValue parent, byte[] data, Storage ole2Instance) {
		if (data != null && data.length != 0) {
			if (data.length > 8176) {
				throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
			}
			FileLocation location = ole2Instance.writeData(data, true);
			// The appended bytes get their own header before the linking record is written.
			ole2Instance.addHeader(new BlockHeader(location, data.length & 65535, 2));
			MultiBlockRecord record = new MultiBlockRecord();
			record.setBlockCount(2);
			// The total adds the old 16-bit data size to the new length, so 8000 existing bytes
			// plus 100 appended gives 8100. This block's data and trailer are not changed.
			record.setTotalSize((long)((this.getTrailer().getDataSize() & 65535) + Array.boxing(data).getLength()));
			record.getEntries().addItem(this.getTrailer().getHandle());
			record.getEntries().addItem(location.getBlock());
			BlockHeader original = ole2Instance.findHeader(this.getTrailer().getHandle());
			location = ole2Instance.writeBlock(record);
			BlockHeader header = new BlockHeader(location, record.getSize() & 65535, original.getLength());
			if (parent != null) {
				ole2Instance.addNodeHeader(parent, header);
			} else {
				ole2Instance.addHeader(header);
			}
			return location;
		}
		throw new ArgumentNullException(
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}));
	}

	@Override
	public void writeBlocks(Storage ole2Instance) {
		ole2Instance.releaseHeader(ole2Instance.findHeader(this.getTrailer().getHandle()), this.getTrailer().getDataSize(), this.getBlockId());
	}

	@Override
	int getBlockIndex(Storage ole2Instance) {
		return 1;
	}

	@Override
	public byte[] getBytes(Storage ole2Instance) {
		return this.getData();
	}

	@Override
	public void collectBlocks(PackedValue parent, Storage ole2Instance, IGenericList<Handle> refs) {
		refs.addItem(this.getTrailer().getHandle());
	}

	@Override
	Handle getEntry(int refId, Storage ole2Instance) {
		// A raw block has a single entry, so only refId 0 is accepted.
		if (refId != 0) {
			throw new ArgumentOutOfRangeException(IntParser.format(refId, CodePageFactory.getDefault()),
					ByteStrings.decode(new byte[] {}));
		}
		return this.getTrailer().getHandle();
	}


	final RawDataBlock copy() {
		// The bytes are copied, but the copy shares the same trailer object.
		byte[] buffer = new byte[this.data.length];
		Array.copy( Array.boxing(this.data), Array.boxing(buffer), this.data.length);
		return new RawDataBlock(buffer, this.getBlockId(), this.getTrailer());
	}


}
