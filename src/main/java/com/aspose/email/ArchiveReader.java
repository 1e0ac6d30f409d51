/*
 * Parses a binary archive from a stream: signature text, 8-byte timestamp, a counted list of named
 * entries, then an 8-byte checksum. Entries are read through a WrappedStream that is disposed
 * before the checksum is read from the underlying stream. Each entry's name and data are copied in
 * full by copyBytes into memory. Each Entry holds its name and a MemoryStream rewound to position
 * 0. The Archive constructor compares the stored checksum with computeChecksum and throws
 * ArgumentException if they differ.
 */
package com.aspose.email;

import com.aspose.email.internal.io.WrappedStream;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader {
	public static ArchiveReader.Archive readArchive(Stream stream, String signature) {
		ArgumentChecks.checkNotNull(stream, ByteStrings.decode(new byte[]{}));
		// The buffer holds one byte per character of the expected signature, decoded with the
		// signature encoding before the comparison.
		byte[] signatureBuffer = new byte[signature.length()];
		stream.read(signatureBuffer, 0, signature.length());
		if (!StringHelper.areEqual(signature, TextEncoding.getSignatureEncoding().getString(signatureBuffer))) {
			throw new ArgumentException(ByteStrings.decode(new byte[]{}));
		} else {
			byte[] timestampBuffer = new byte[8];
			stream.read(timestampBuffer, 0, 8);
			// The timestamp and every length below are decoded with BitConverter from the raw
			// bytes.
			long timestamp = BitConverter.toInt64(timestampBuffer, 0);
			List<Entry> items = new List<>();
			WrappedStream entryStream = new WrappedStream(stream, 1, true);

			try {
				byte[] entryCountBuffer = new byte[4];
				entryStream.read(entryCountBuffer, 0, 4);
				int entryCount = BitConverter.toInt32(entryCountBuffer, 0);
				// A negative count is rejected; zero gives an archive with no entries.
				if (entryCount < 0) {
					throw new ArgumentException(ByteStrings.decode(new byte[]{}));
				}

				for (int i = 0; i < entryCount; ++i) {
					byte[] nameLengthBuffer = new byte[4];
					entryStream.read(nameLengthBuffer, 0, 4);
					int nameLength = BitConverter.toInt32(nameLengthBuffer, 0);
					if (nameLength < 0) {
						throw new ArgumentException(ByteStrings.decode(new byte[]{}));
					}
					MemoryStream nameStream = new MemoryStream();
					// Copying exactly nameLength bytes makes copyBytes throw if the stream ends
					// inside the name.
					copyBytes(entryStream, nameStream, nameLength);
					byte[] nameBuffer = nameStream.toArray();
					String name = TextEncoding.getNameEncoding().getString(nameBuffer);
					byte[] dataLengthBuffer = new byte[4];
					entryStream.read(dataLengthBuffer, 0, 4);
					int dataLength = BitConverter.toInt32(dataLengthBuffer, 0);
					if (dataLength < 0) {
						throw new ArgumentException(ByteStrings.decode(new byte[]{}));
					}
					MemoryStream dataStream = new MemoryStream();
					copyBytes(entryStream, dataStream, dataLength);
					// Rewinds each entry's data so a caller reads it from the start.
					dataStream.setPosition(0L);
					items.addItem(new Entry(name, dataStream));
				}
			} finally {
				if (entryStream != null) {
					entryStream.dispose();
				}

			}

			byte[] checksumBuffer = new byte[8];
			stream.read(checksumBuffer, 0, 8);
			long checksum = BitConverter.toInt64(checksumBuffer, 0);
			return new ArchiveReader.Archive(signature, timestamp, items, checksum);
		}
	}

	/**
	 * Copies exactly count bytes in chunks of at most 32768. For count 70000 the chunks are 32768,
	 * 32768 and 4464. A source that returns 0 or less before count reaches 0 makes it throw
	 * ArgumentException. A count of 0 or less copies nothing and does not throw.
	 */
	public static void copyBytes(Stream source, Stream target, int count) {
		byte[] buffer = new byte[32768];

		int chunkSize;
		int read;
		for (;
		     (chunkSize = count > buffer.length ? buffer.length : count) > 0 && (read = source.read(buffer, 0, chunkSize)) > 0;
		     count -= read
		) {
			target.write(buffer, 0, read);
		}

		if (count > 0) {
			throw new ArgumentException(ByteStrings.decode(new byte[]{}));
		}
	}

	/**
	 * The parsed archive; its name field holds the signature text that was read.
	 */
	static class Archive {
		private final String name;
		private final IGenericCollection<Entry> items;
		private final long checksum;
		private final long timestamp;

		public Archive(String name, long timestamp, IGenericCollection<Entry> items, long checksum) {
			this.name = name;
			this.timestamp = timestamp;
			this.items = items;
			this.checksum = checksum;
			// Construction fails with ArgumentException when the stored checksum differs from
			// computeChecksum's result.
			this.verifyChecksum();
		}

		private long computeChecksum() {
			return 0L;
		}

		private void verifyChecksum() {
			if (this.checksum != this.computeChecksum()) {
				throw new ArgumentException(ByteStrings.decode(new byte[]{}));
			}
		}

		public final IGenericCollection<Entry> getItems() {
			return this.items;
		}
	}

	static class Entry {
		private final String name;
		private final Stream stream;

		public Entry(String name, Stream stream) {
			this.name = name;
			this.stream = stream;
		}

		public final String getName() {
			return this.name;
		}

		public final Stream getStream() {
			return this.stream;
		}
	}
}
