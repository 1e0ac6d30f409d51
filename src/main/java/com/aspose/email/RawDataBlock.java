package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.globalization.CodePageFactory;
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
	public int getLength2() {
		return this.getData().length;
	}

	@Override
	public int getPadding() {
		return 0;
	}

	@Override
	FileLocation writeBlock(PackedValue parent, Handle refIdOverride, byte[] data, Storage ole2Instance) {
		if (data != null && data.length != 0) {
			if (data.length > 8176) {
				throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
			}
			FileLocation location = ole2Instance.appendBytes(data, true);
			BlockHeader original = ole2Instance.getEntryObject(this.getTrailer().getHandle());
			BlockHeader header = new BlockHeader(location, data.length & 65535, original.getLength());
			if (parent != null) {
				ole2Instance.replaceEntry(parent, header);
			} else {
				ole2Instance.replaceEntryPair(original, header);
			}
			this.data = data;
			this.setTrailer(new BlockTrailer(data.length & 65535, BlockChecksum.signature(location.getOffset(), location.getBlock()), BlockChecksum.checksum(data), location.getBlock()));
			return location;
		}
		throw new ArgumentNullException(
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}));
	}

	@Override
	FileLocation writeChainedBlock(PackedValue parent, byte[] data, Storage ole2Instance) {
		if (data != null && data.length != 0) {
			if (data.length > 8176) {
				throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
			}
			FileLocation location = ole2Instance.appendBytes(data, true);
			ole2Instance.saveEntry(new BlockHeader(location, data.length & 65535, 2));
			MultiBlockRecord record = new MultiBlockRecord();
			record.setBlockCount(2);
			record.setTotalSize((long)((this.getTrailer().getDataSize() & 65535) + Array.boxing(data).getLength()));
			record.getEntries().addItem(this.getTrailer().getHandle());
			record.getEntries().addItem(location.getBlock());
			BlockHeader original = ole2Instance.getEntryObject(this.getTrailer().getHandle());
			location = ole2Instance.writeObject(record);
			BlockHeader header = new BlockHeader(location, record.getSize() & 65535, original.getLength());
			if (parent != null) {
				ole2Instance.setEntry(parent, header);
			} else {
				ole2Instance.saveEntry(header);
			}
			return location;
		}
		throw new ArgumentNullException(
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}));
	}

	@Override
	public void flushTo(Storage ole2Instance) {
		ole2Instance.resizeEntry(ole2Instance.getEntryObject(this.getTrailer().getHandle()), this.getTrailer().getDataSize(), this.getBlockId());
	}

	@Override
	int countBlocks(Storage ole2Instance) {
		return 1;
	}

	@Override
	public byte[] serialize(Storage ole2Instance) {
		return this.getData();
	}

	@Override
	public void collectReferences(PackedValue parent, Storage ole2Instance, IGenericList<Handle> refs) {
		refs.addItem(this.getTrailer().getHandle());
	}

	@Override
	Handle getReference(int refId, Storage ole2Instance) {
		if (refId != 0) {
			throw new ArgumentOutOfRangeException(IntParser.format(refId, CodePageFactory.getDefault()),
					ByteStrings.decode(new byte[] {}));
		}
		return this.getTrailer().getHandle();
	}


	final RawDataBlock copy() {
		byte[] buffer = new byte[this.data.length];
		Array.copy( Array.boxing(this.data), Array.boxing(buffer), this.data.length);
		return new RawDataBlock(buffer, this.getBlockId(), this.getTrailer());
	}


}
