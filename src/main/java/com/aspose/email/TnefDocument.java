/*
 * Decodes a fixed-layout header record that starts at fileHeadersOffset in content. A
 * CompoundFileHeader is built over the same position. Each field is read with BitConverter at a
 * fixed offset from that start, and the fields tile bytes 6 through 99 without overlap. The buffer
 * must therefore hold at least 100 bytes past fileHeadersOffset. The constructor then derives a
 * byte offset from dirSectorCount and copies four fields into aliases read elsewhere.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.BitConverter;

class TnefDocument {
	CompoundFileHeader descriptor;
	long numberOfItems;
	long createdTime;
	long modifiedTime;
	long checksum;
	long offset;
	int majorVersion;
	int minorVersion;
	long totalSize;
	int sectorShift;
	int miniSectorShift;
	long dirSectorCount;
	long fatSectorCount;
	long firstDirSector;
	long transactionSignature;
	long miniStreamCutoff;
	long firstMiniFatSector;
	long miniFatSectorCount;
	int firstDifatSector;
	int difatSectorCount;
	long sizeInBytes;
	int size;
	int flags;
	int kind;

	public TnefDocument(byte[] content, int fileHeadersOffset) {
		descriptor = new CompoundFileHeader(content, fileHeadersOffset);
		// All offsets are relative to fileHeadersOffset, and bytes 0 through 5 are left to
		// CompoundFileHeader.
		numberOfItems = BitConverter.toUInt32(content, 6 + fileHeadersOffset);
		createdTime = BitConverter.toUInt64(content, 10 + fileHeadersOffset);
		modifiedTime = BitConverter.toUInt64(content, 18 + fileHeadersOffset);
		checksum = BitConverter.toUInt32(content, 26 + fileHeadersOffset);
		offset = BitConverter.toUInt64(content, 30 + fileHeadersOffset);
		majorVersion = BitConverter.toUInt16(content, 38 + fileHeadersOffset);
		minorVersion = BitConverter.toUInt16(content, 40 + fileHeadersOffset) & 0xffff;
		totalSize = BitConverter.toUInt64(content, 42 + fileHeadersOffset);
		sectorShift = BitConverter.toUInt16(content, 50 + fileHeadersOffset);
		miniSectorShift = BitConverter.toUInt16(content, 54 + fileHeadersOffset);
		dirSectorCount = BitConverter.toUInt32(content, 56 + fileHeadersOffset);
		fatSectorCount = BitConverter.toUInt32(content, 60 + fileHeadersOffset);
		firstDirSector = BitConverter.toUInt64(content, 64 + fileHeadersOffset);
		transactionSignature = BitConverter.toUInt64(content, 72 + fileHeadersOffset);
		miniStreamCutoff = BitConverter.toUInt32(content, 80 + fileHeadersOffset);
		firstDifatSector = BitConverter.toUInt16(content, 84 + fileHeadersOffset);
		firstMiniFatSector = BitConverter.toUInt32(content, 86 + fileHeadersOffset);
		miniFatSectorCount = BitConverter.toUInt32(content, 94 + fileHeadersOffset);
		difatSectorCount = BitConverter.toUInt16(content, 98 + fileHeadersOffset);
		// the record's size, flags and kind (1: a message) stand in the bytes the fields above leave
		size = BitConverter.toUInt16(content, 52 + fileHeadersOffset);
		flags = BitConverter.toUInt16(content, 90 + fileHeadersOffset);
		kind = BitConverter.toUInt16(content, 92 + fileHeadersOffset);

		// The offset is dirSectorCount times 256, kept to 32 bits: a count of 3 gives 768, and
		// 0x01000000 gives 0 because bits past 32 are dropped. When the test fails, sizeInBytes
		// stays 0.
		if ((TypeCast.shiftRight(Long.valueOf(dirSectorCount), 10) & 0x80000000L) == 0L) {
			sizeInBytes = ((dirSectorCount & 0xffffffffl) << 8) & 0xffffffffl;
		}
		// the item data's packed location (high bit clear: a block number) and the byte offset it gives
		packedLocation = dirSectorCount;
		dataOffset = sizeInBytes;
		// the number of fields of the item, and the length of its data
		attributeCount = numberOfItems;
		dataLength = fatSectorCount;
	}

	/**
	 * Set at the end of the constructor from dirSectorCount, sizeInBytes, numberOfItems and
	 * fatSectorCount, so they always match those fields.
	 */
	long packedLocation;
	long dataOffset;
	long attributeCount;
	long dataLength;
}
