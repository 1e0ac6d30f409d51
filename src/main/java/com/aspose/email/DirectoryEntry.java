/*
 * Holds one 128-byte compound file directory record: name, object type, colour flag, sibling and
 * child ids, class id, state bits, two timestamps, start sector and stream size. The BinaryReader
 * constructor parses a record at the current position, and write() emits the same layout, so the
 * two must change together. The layout adds up as 64 + 2 + 1 + 1 + 12 + 16 + 4 + 16 + 4 + 4 + 4 =
 * 128 bytes. The default constructor makes an entry whose sibling and child ids are 0xFFFFFFFF,
 * meaning none. The other constructors build storage/root entries or typed entries with a size.
 * copyTo copies field by field, writing the class id into the target's existing Guid.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry {
	String name;

	/**
	 * The constructors use 5 for a root and 1 for other storages; 0 marks an empty slot, which the
	 * reader skips.
	 */
	int objectType;

	int colorFlag;

	long leftSibling;

	long rightSibling;

	long childId;

	long stateBits;

	long createdTime;

	long modifiedTime;

	/**
	 * Kept in memory only; neither the reader nor write() stores it in the record.
	 */
	boolean dirty;

	Guid classId = new Guid();

	long startSector;

	long streamSize;

	DirectoryEntry() {
		this.objectType = 0;
		this.colorFlag = 1;
		this.leftSibling = 0xffffffffL;
		this.rightSibling = 0xffffffffL;
		this.childId = 0xffffffffL;
		Guid.EMPTY.copyTo(classId);

	}

	DirectoryEntry(String name, boolean isRoot, Guid clsid) {
		this();
		this.name = name;
		this.objectType = isRoot ? 5 : 1;
		clsid.copyTo(this.classId);
		// A root starts with 0xFFFFFFFF, meaning no sector, and other storages start at 0.
		this.startSector = isRoot ? 0xFFFFFFFFL : 0;
	}

	DirectoryEntry(String name, int type, long streamSize) {
		this();
		this.name = name;
		this.objectType = type;
		this.streamSize = streamSize;
		this.startSector = 0xFFFFFFFFL;
	}

	// copies every field of the entry into the target
	final void copyTo(DirectoryEntry target) {
		target.name = this.name;
		target.objectType = this.objectType;
		target.colorFlag = this.colorFlag;
		target.leftSibling = this.leftSibling;
		target.rightSibling = this.rightSibling;
		target.childId = this.childId;
		target.stateBits = this.stateBits;
		target.createdTime = this.createdTime;
		target.modifiedTime = this.modifiedTime;
		target.dirty = this.dirty;
		this.classId.copyTo(target.classId);
		target.startSector = this.startSector;
		target.streamSize = this.streamSize;
	}

	final DirectoryEntry duplicate() {
		DirectoryEntry entry = new DirectoryEntry();
		copyTo(entry);
		return entry;
	}

	/**
	 * This constructor does not call this(), so an empty slot keeps Java defaults (colour and
	 * sibling ids 0) instead of the default constructor's values.
	 */
	DirectoryEntry(BinaryReader r) {
		long pos = r.getBaseStream().getPosition();

		byte[] tmp = r.readBytes(64);

		int len = r.readUInt16() & 0xffff;
		if (len > 0) {
			// The stored length counts bytes including the 2-byte terminator, so len - 2 bytes are
			// decoded. For example, "Root" is stored as 10 and decodes 8 bytes. A length larger
			// than the 64-byte field yields a null name.
			this.name = len > tmp.length ? null : TextEncoding.getUnicode().getString(tmp, 0, len - 2);
		} else {
			this.name = null;
		}

		this.objectType = r.readByte() & 0xff;
		if (this.objectType == 0) {
			// Return pos to start of next entry.
			r.getBaseStream().setPosition(pos + 128);
			return;
		}

		this.colorFlag = r.readByte() & 0xff;

		this.leftSibling = r.readUInt32();
		this.rightSibling = r.readUInt32();
		this.childId = r.readUInt32();

		this.classId = new Guid(r.readBytes(16));

		this.stateBits = r.readUInt32();

		this.createdTime = r.readInt64();
		this.modifiedTime = r.readInt64();

		this.startSector = r.readUInt32();

		// Only the low 32 bits of the size are read.
		this.streamSize = r.readUInt32() & 0xffffffffL;

		// The last 4 bytes are read and dropped to finish the 128-byte record.
		r.readInt32();
	}

	final void write(BinaryWriter w) {
		byte[] tmp = new byte[64];

		int cb;
		if (BlockAlignUtil.isNotEmpty(this.name)) {
			byte[] data = TextEncoding.getUnicode().getBytes(this.name);

			// A name longer than 62 bytes (31 UTF-16 code units) fails, because the 64-byte field
			// must leave room for the terminator.
			if (data.length > 64 - 2) {
				throw new InvalidOperationException(StringHelper.format(
						ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { this.name }));
			}

			Array.copy(Array.boxing(data), 0, Array.boxing(tmp), 0, data.length);

			cb = data.length + 2; // with null terminator
		} else {
			cb = 0;
		}

		// The full 64-byte field is always written, with zeros after the name.
		w.writeBytes(tmp);
		w.writeUInt16(cb);

		w.writeByte((byte) objectType);
		w.writeByte((byte) colorFlag);

		w.writeUInt32(leftSibling & 0xffffffffL);
		w.writeUInt32(rightSibling & 0xffffffffL);
		w.writeUInt32(childId & 0xffffffffL);

		w.writeBytes(this.classId.toByteArray());

		w.writeUInt32(this.stateBits & 0xffffffffL);

		w.writeInt64(this.createdTime);
		w.writeInt64(this.modifiedTime);

		w.writeUInt32(this.startSector & 0xFFFFFFFFL);
		w.writeUInt32(this.streamSize);

		// Four zero bytes complete the 128-byte record.
		w.writeInt32(0);
	}
}
