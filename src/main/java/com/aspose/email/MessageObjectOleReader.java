/*
 * Reads a MAPI message stored as an OLE compound file into property, recipient and attachment
 * collections. Each storage has a property stream whose header is followed by 16-byte entries.
 * That header is 32 bytes for the top message, 24 for an embedded message and 8 for attachment and
 * recipient storages, so every read gets an offset. initialize takes the recipient and attachment
 * counts from the header and sets the string encoding from a code-page entry. getAttachments opens
 * a nested reader for embedded messages, and after dispose every public getter throws.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.g.DebugTrace;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Provides OLE reading functionality for MAPI messages.
 */
final class MessageObjectOleReader extends MessageObjectReader {
	private MapiStorage storage;
	private MapiStorage parentStorage;
	private boolean disposed;
	private int recipientCount;
	private int attachmentCount;
	/**
	 * Start of the entries in this storage's property stream; 32 by default, and replaced through
	 * the private constructor for embedded messages.
	 */
	private int propertyOffset = 32;
	private final int attachmentOffset = 8;
	private final int recipientOffset = 8;
	private final int embeddedOffset = 24;
	private final int entrySize = 16;

	/**
	 * Holds the encoding chosen from the code page and is passed to every property reader, so
	 * string values decode with it.
	 */
	private final EncodingHolder propertyStore;

	private MessageObjectOleReader() {
		propertyStore = new EncodingHolder();
	}

	/**
	 * Constructs instance and initializes.
	 */
	public MessageObjectOleReader(Stream stream) {
		this();
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		OleStorage ole = new OleStorage(stream);
		// At the top level the root storage serves as its own parent.
		initialize(ole.getRoot(), ole.getRoot());
	}

	private MessageObjectOleReader(MapiStorage storage, MapiStorage parentStorage, int propertyOffset) {
		this();
		this.propertyOffset = propertyOffset;

		initialize(storage, parentStorage);
	}

	private void initialize(MapiStorage storage, MapiStorage parentStorage) {
		if (storage == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (parentStorage == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		this.storage = storage;
		this.parentStorage = parentStorage;

		MemoryStream stream = this.storage.getStream(MessageFormats.getEndText());
		if (stream == null) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		StreamUtils.readInt32At(stream, 8L);
		StreamUtils.readInt32At(stream, 12L);

		// The counts sit at bytes 16 and 20 of the property stream header and bound the
		// sub-storage loops in getRecipients and getAttachments.
		recipientCount = StreamUtils.readInt32At(stream, 16L);
		attachmentCount = StreamUtils.readInt32At(stream, 20L);

		byte[] entry = findEntry(1071513603L, stream, this.propertyOffset);
		if (entry != null) {
			// The code page is the Int32 in bytes 8 to 11 of the matched 16-byte entry. If no
			// encoding maps to it, the exception is only traced and the holder keeps whatever
			// encoding it had.
			int codePage = BitConverter.toInt32(entry, 8);
			try {
				this.propertyStore.setEncoding(EncodingHelper.getEncodingByCodePage(codePage));
			} catch (RuntimeException e) {
				DebugTrace.writeLine(StringHelper.concat(new String[] {}));
			}
		}

		// Rewinds so that later reads of the same stream start at position 0.
		stream.setPosition(0L);
	}

	/**
	 * Retrieves the properties of the mail object.
	 */
	public MessageObjectPropertiesCollection getProperties() {
		ensureNotDisposed();
		return readProperties(storage, propertyOffset);
	}

	/**
	 * Retrieves the attachments of the mail object.
	 */
	public MessageObjectAttachmentsCollection getAttachments() {
		ensureNotDisposed();
		MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
		// limit to a single entry while the license status is 0
		if (this.attachmentCount > 0 && LicenseVerifier.getLicenseStatus() == 0) {
			// The cap is written back into the field, so later calls on this reader also see at
			// most one attachment.
			this.attachmentCount = 1;
		}

		for (int i = 0; i < this.attachmentCount; i++) {
			MapiStorage stg = storage.getSubStorage(MessageFormats.formatCount(i));
			if (stg != null) {
				MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(readProperties(stg, attachmentOffset));
				attachments.addItem(attachment);

				boolean exists = stg.containsKey(MessageFormats.getTerminator());
				// A terminator key whose value is not a sub-storage is treated as a damaged file
				// and stops the read, rather than being skipped.
				MapiStorage innerStorage = exists ? TypeCast.asType(stg.getValue(MessageFormats.getTerminator()), MapiStorage.class) : null;
				if (exists && innerStorage == null) {
					throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
				}

				// check embedded storage
				if (innerStorage != null) {
					MessageObjectProperty pAttachMethod = attachment.getProperties().tryGetValue(923074563L);
					if (pAttachMethod != null) {
						// Value 5 is an embedded message: a nested reader using the 24-byte
						// header, with this storage as parent, reads its properties, recipients
						// and attachments, and it is disposed even if that throws. Value 6 copies
						// every stream of the inner storage, by key, into a
						// CustomAttachmentStorage.
						switch (pAttachMethod.toInt()) {
							case 5: {
								MessageObjectOleReader oleReader = new MessageObjectOleReader(innerStorage, storage, embeddedOffset);
								try {
									MessageObject mo = new MessageObject(oleReader.getProperties(), oleReader.getRecipients(), oleReader.getAttachments());
									attachment.setEmbeddedMessage(mo);
								} finally {
									if (oleReader != null)
										oleReader.dispose();
								}
								break;
							}
							case 6: {
								CustomAttachmentStorage cas = new CustomAttachmentStorage();
								for (String key : innerStorage.getKeys()) {
									MemoryStream ms = innerStorage.getStream(key);
									cas.getDataSet().addItem(key, ms.toArray());
								}

								attachment.setCustomAttachmentStorageData(cas);
								break;
							}
						}
					}
				}
			}
		}
		return attachments;
	}

	/**
	 * Retrieves the recipients of the mail object.
	 */
	public MessageObjectRecipientsCollection getRecipients() {
		ensureNotDisposed();
		MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
		// limit to a single entry while the license status is 0
		if (this.recipientCount > 0 && LicenseVerifier.getLicenseStatus() == 0) {
			this.recipientCount = 1;
		}
		for (int i = 0; i < this.recipientCount; i++) {
			// Missing recipient sub-storages are skipped, so the collection can hold fewer entries
			// than the header count.
			MapiStorage recipientStorage = storage.getSubStorage(MessageFormats.formatNumber(i));
			if (recipientStorage != null) {
				recipients.addItem(new MessageObjectRecipientEntity(readProperties(recipientStorage, recipientOffset)));
			}
		}
		return recipients;
	}

	/**
	 * Searches for the provided property id and returns its entry or null
	 * when not found.
	 */
	private byte[] findEntry(long propertyID, MemoryStream stream, int offset) {
		// Scans 16-byte entries from offset and matches the id as an unsigned 32-bit value. A
		// 96-byte stream with offset 32 holds 4 entries, and a trailing partial entry is ignored.
		// The stream is rewound on both paths.
		stream.setPosition(offset);

		byte[] entry = new byte[16];
		int num = (int) ((stream.getLength() - offset) / entrySize);

		for (int i = 0; i < num; i++) {
			stream.read(entry, 0, entrySize);
			long id = BitConverter.toUInt32(entry, 0) & 0xFFFFFFFFL;
			if (id == propertyID) {
				stream.setPosition(0L);
				return entry;
			}
		}
		stream.setPosition(0L);
		return null;
	}

	/**
	 * Reads the properties contained in the given storage.
	 *
	 * @param storage The parent storage to access.
	 * @param offset The offset where to start reading properties.
	 * @return The properties in the given storage.
	 */
	private MessageObjectPropertiesCollection readProperties(MapiStorage storage, int offset) {
		MessageObjectPropertiesCollection coll = new MessageObjectPropertiesCollection();

		MemoryStream stream = storage.getStream(MessageFormats.getEndText());
		if (stream != null) {
			stream.setPosition(offset);

			int num = (int) ((stream.getLength() - offset) / entrySize);

			for (int i = 0; i < num; i++) {
				byte[] entry = new byte[entrySize];
				stream.read(entry, 0, entrySize);

				// The first two bytes give the MapiType, which picks the reader; an undefined type
				// fails the assertion before any reader is looked up.
				int type = BitConverter.toUInt16(entry, 0) & 0xFFFF;
				Assertions.checkWithMessage(com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(MapiType.class), type), ResourceStringDecoder.decode(new byte[] {}));

				// Readers get this reader's parentStorage and encoding, even when storage is a
				// recipient or attachment sub-storage.
				coll.addItem(PropertyReaderFactory.getReader(type).readProperty(storage, parentStorage, propertyStore, entry));
			}
			stream.setPosition(0L);
		}
		return coll;
	}

	// Helper Methods
	private void ensureNotDisposed() {
		if (this.disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	@Override
	public void dispose() {
		markDisposed(true);
	}

	/**
	 * Only the first call has an effect; the flag it sets is what ensureNotDisposed checks.
	 */
	private void markDisposed(boolean disposing) {
		if (!this.disposed) {
			this.storage = null;
			this.disposed = true;
		}
	}
}
