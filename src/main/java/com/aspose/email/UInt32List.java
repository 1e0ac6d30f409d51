package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UInt32List extends List<Long> {
	UInt32List() {
	}

	/**
	 * Reads the whole stream from its start as consecutive unsigned 32-bit values. toStream writes
	 * them back to a new MemoryStream in the same order.
	 */
	UInt32List(Stream stream) {
		stream.setPosition(0);
		// Trailing bytes beyond a multiple of four are ignored; for example, a 10-byte stream
		// yields 2 entries.
		readEntries(stream, ((int) stream.getLength()) / 4);
	}

	final void readEntries(Stream stream, int count) {
		BinaryReader reader = new BinaryReader(stream, TextEncoding.getDefaultEncoding());
		for (int i = 0; i < count; i++) {
			addItem(reader.readUInt32());
		}
	}

	final MemoryStream toStream() {
		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getDefaultEncoding());
		for (long i = 0; (i & 0xFFFFFFFFL) < size(); i++) {
			writer.writeUInt32(getEntry(i) & 0xFFFFFFFFL);
		}
		return stream;
	}

	final long getEntry(long index) {
		// The index is masked to its low 32 bits before the int cast, so only values below
		// Integer.MAX_VALUE address entries normally.
		return super.get_Item((int) (index & 0xFFFFFFFFL));
	}

}
