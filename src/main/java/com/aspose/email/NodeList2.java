/*
 * A list of directory entries addressed by unsigned 32-bit ids, which can be serialized into one
 * directory stream. tryGetEntry returns null for 0xFFFFFFFF, the no-entry id, and for ids past the
 * end. toStream writes the entries in index order through one Unicode BinaryWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class NodeList2 extends List<DirectoryEntry> {
	final DirectoryEntry getEntry(long index) {
		// Masking keeps the id unsigned before narrowing; ids above Integer.MAX_VALUE become
		// negative ints.
		return super.get_Item((int) (index & 0xffffffffl));
	}

	final DirectoryEntry tryGetEntry(long index) {
		return index != 4294967295L && (index & 0xffffffffl) < size() ? getEntry(index) : null;
	}

	final Stream toStream(BlockLayout settings) {
		MemoryStream dirStream = new MemoryStream();
		BinaryWriter w = new BinaryWriter(dirStream, TextEncoding.getUnicode());
		for (long count = 0; (count & 0xffffffffL) < size(); count++)
			getEntry(count).write(w);

		// For example, 5 entries of 128 bytes make 640 bytes; with 512-byte blocks, three default
		// entries bring the length to 1024.
		DirectoryEntry d = new DirectoryEntry();

		// pad the directory with empty entries up to a whole block
		while (dirStream.getLength() % settings.getBlockSize() != 0)
			d.write(w);

		return dirStream;
	}

}
