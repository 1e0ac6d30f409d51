package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The store behind a personal storage: the file (its stream, header, format and kind), the key of
 * the store, the sources to release with it, and the reading and writing of its folders,
 * messages and properties by node id.
 *
 * The members that read or change folders, messages and properties work on the node and block
 * indexes of the file (the node database and the tables on its heaps). That layer is not in this
 * source tree, so those members refuse with NotSupportedException; the members on the file itself
 * (header, format, key, saving, flushing, closing) work.
 */
class MapiStoreReader implements IDisposable
{
	/** Where the image of the store is copied when it is closed, when a caller set a target. */
	static final class StoreOutput
	{
		/**
		 * Only closeStore writes to this, after a flush; it is flushed there but never closed.
		 */
		OutputStream target;
	}

	static final class StoreFile
	{
		private final StoreOutput output = new StoreOutput();

		final StoreOutput getOutput()
		{
			return output;
		}
	}

	final StoreFile storeFile = new StoreFile();

	// the entry ids of the well-known folders, read on first use by FolderInfo
	IGenericList<String> stringList;

	private Stream stream;
	private final boolean writable;
	private final boolean leaveStreamOpen;
	private final int format;
	private final int storeType;
	private byte[] storeKey;
	/**
	 * closeStore releases these in the order they were added.
	 */
	private final List<Object> sources = new List<Object>();
	private boolean closed;

	// the signature the first four bytes of a store file hold, read as a little-endian number
	private static final long MAGIC = 0x4E444221L;

	/** Opens an existing store file. */
	MapiStoreReader(Stream stream, boolean writable, boolean leaveStreamOpen)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		this.stream = stream;
		this.writable = writable;
		this.leaveStreamOpen = leaveStreamOpen;

		// Header layout read here: signature at offset 0, client marker at 8, version at 10, all
		// little-endian.
		byte[] header = new byte[12];
		// Reads from the start whatever the stream's current position.
		stream.seek(0L, 0);
		int read = 0;
		// A read may return fewer bytes than asked, so this loops until it has 12 bytes or reaches
		// the end of the stream.
		while (read < header.length)
		{
			int n = stream.read(header, read, header.length - read);
			if (n <= 0)
				break;
			read += n;
		}
		// A stream shorter than 12 bytes fails the same way as a wrong signature. The stream is
		// not closed here.
		if (read < header.length || (com.aspose.email.system.BitConverter.toUInt32(header, 0)) != MAGIC)
			throw new FormatNotSupportedException("The stream does not hold a personal store file.");

		int client = com.aspose.email.system.BitConverter.toUInt16(header, 8);
		// Versions 14 and 15, and anything from 23 up, are accepted. All others, 16 to 22
		// included, throw.
		int version = com.aspose.email.system.BitConverter.toUInt16(header, 10);
		// 14 and 15: ANSI files; 23 and 36 (4 KB pages): Unicode files
		if (version == 14 || version == 15)
			this.format = FileFormatVersion.ANSI;
		else if (version >= 23)
			this.format = FileFormatVersion.Unicode;
		else
			throw new FormatNotSupportedException("The version of the store file is not supported.");
		// "SO" marks an offline store, "SM" a personal one
		this.storeType = client == 0x4F53 ? FileFormat.Ost : FileFormat.Pst;
	}

	/** Creates a new store of the format in the (empty) stream. */
	MapiStoreReader(Stream stream, int format, boolean leaveStreamOpen)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		this.stream = stream;
		this.writable = true;
		this.leaveStreamOpen = leaveStreamOpen;
		this.format = format;
		this.storeType = FileFormat.Pst;
		// Throws after the fields are set, so no instance is produced and the stream stays with
		// the caller.
		throw storeLayerMissing();
	}

	private static RuntimeException storeLayerMissing()
	{
		return new NotSupportedException("The node database of the store file is not available.");
	}

	private void checkOpen()
	{
		// closeStore nulls the stream, so either test marks a closed store.
		if (closed || stream == null)
			throw new InvalidOperationException("The store is closed.");
	}

	// --- the file ---

	// whether the store was opened for writing (its callers refuse changes otherwise)
	final boolean isUnicode()
	{
		return writable;
	}

	// FileFormatVersion: 0 Unicode, 1 ANSI
	final int getFormat()
	{
		return format;
	}

	// FileFormat: 0 personal store, 1 offline store
	final int getStoreType()
	{
		return storeType;
	}

	final byte[] getStoreKey()
	{
		return storeKey;
	}

	final void setStoreKey(byte[] value)
	{
		storeKey = value;
	}

	// the id of the store: its length in bytes, which grows as items are added
	final long getStoreId()
	{
		checkOpen();
		// Needs an open store; the length is read again at each call.
		return stream.getLength();
	}

	/**
	 * The access mode of the store: 0 leaves the decision to the licence state, as the callers
	 * ask LicenseVerifier when the mode is 0; no mode that lifts the limits is ever given.
	 */
	final int getAccessLevel()
	{
		return 0;
	}

	// a source of data to release with the store (a file stream the store was opened on)
	final void addToStore(Object source)
	{
		// Null is ignored; a source added twice is released twice.
		if (source != null)
			sources.addItem(source);
	}

	final void flushStore()
	{
		checkOpen();
		stream.flush();
	}

	// copies the image of the store to the stream
	final void saveTo(Stream destination)
	{
		// Checked before flushing, so a null destination leaves the store untouched.
		if (destination == null)
			throw new ArgumentNullException("destination");
		// Flushing first puts pending writes into the copied image.
		flushStore();
		long position = stream.getPosition();
		stream.seek(0L, 0);
		stream.copyTo(destination);
		destination.flush();
		// Restores the position so later reads continue where they were. The position is not
		// restored when the copy throws.
		stream.seek(position, 0);
	}

	final void closeStore()
	{
		if (closed)
			return;
		// Set before any work, so a second call returns at once, even after a failure.
		closed = true;
		try
		{
			if (stream != null)
			{
				stream.flush();
				OutputStream target = storeFile.getOutput().target;
				if (target != null)
				{
					// The image is copied from offset 0 in 81920-byte reads, before the stream may
					// be closed below.
					stream.seek(0L, 0);
					byte[] buffer = new byte[81920];
					int n;
					while ((n = stream.read(buffer, 0, buffer.length)) > 0)
						target.write(buffer, 0, n);
					target.flush();
				}
				// A stream left open stays with the caller; only the flush and the copy happen
				// here.
				if (!leaveStreamOpen)
					stream.close();
			}
			for (Object source : sources)
			{
				// IDisposable is tested first, so a source that is both gets dispose only. Sources
				// of other types are dropped without release.
				if (source instanceof IDisposable)
					((IDisposable) source).dispose();
				else if (source instanceof Closeable)
					((Closeable) source).close();
			}
		}
		catch (IOException e)
		{
			// An IOException from writing the target or closing a source comes out as
			// InvalidOperationException. Any sources not yet reached are then skipped.
			throw new InvalidOperationException(e.getMessage(), e);
		}
		finally
		{
			// Runs even on failure, so the store counts as closed and the sources are not retried.
			sources.clear();
			stream = null;
		}
	}

	@Override
	public final void dispose()
	{
		// After the first call this does nothing.
		closeStore();
	}

	// --- the store object and its properties ---

	final IGenericEnumerator openPropertyRows()
	{
		// checkOpen comes first, so a closed store reports InvalidOperationException rather than
		// NotSupportedException. The same holds for every member below.
		checkOpen();
		throw storeLayerMissing();
	}

	final void writeStoreProperties(MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void writeRootProperties(MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericList<String> getWellKnownEntryIds()
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MapiProperty getProperty(long nodeId, long tag)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerator<MapiPropertyRecord> openRows(PackedValue nodeId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MapiPropertyCollection readProperties(MapiStoreReader target, long nodeId, PackedValue targetFolder)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void writeProperties(PackedValue folderId, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void updateProperties(PackedValue folderId, IGenericList<Long> messageIds, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	// --- folders ---

	final FolderInfo findFolder(PackedValue rootId, PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final FolderInfo getFolderInfo(int ipmFolderType, MapiPropertyCollection storeProperties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final PackedValue getFolderRef(long childNodeId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericList<String> getFolderIds(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final String getFolderPath(PackedValue folderId, String displayName)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final boolean isAncestorFolder(PackedValue folderId, PackedValue otherId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final FolderInfoCollection getSubFolders(PackedValue folderId, MailQuery query, int kind)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerable<FolderInfo> enumerateFolders(PackedValue folderId, MailQuery query, int kind)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final PackedValue createFolder(PackedValue parentId, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final PackedValue storeFolderProperty(PackedValue parentId, MapiPropertyCollection properties, long entryNodeId,
										  MessageStore store)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void loadFolderProperties(PackedValue folderId, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void saveFolderProperties(PackedValue folderId, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void writeFolderProperties(PackedValue parentId, MapiPropertyCollection properties, PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void addChildFolder(PackedValue parentId, PackedValue childId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void removeChildFolder(PackedValue parentId, PackedValue childId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final boolean removeChildFolders(PackedValue parentId, IGenericList<PackedValue> childIds)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final PackedValue copyFolder(PackedValue parentId, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void copyFolder(PackedValue folderId, PackedValue targetId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void moveFolder(PackedValue folderId, PackedValue targetId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void clearFolder(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void releaseFolder(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void removeFolder(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	// --- messages ---

	final IGenericList<String> getMessageIds(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MessageInfoCollection getMessageInfoList(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MessageInfoCollection getMessages(PackedValue folderId, int kind)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MessageInfoCollection getMessageInfos(PackedValue folderId, int startIndex, int count, MailQuery query,
												int kind)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerable<MessageInfo> enumerateMessageInfos(PackedValue folderId, int startIndex, int count,
																MailQuery query, int kind)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final IGenericEnumerable<String> enumerateEntryIds(PackedValue folderId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MapiMessage readMessage(long nodeId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void writeMessage(long nodeId, Stream destination)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final MapiAttachmentCollection getAttachments(PackedValue messageId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final byte[] serializeMessage(PackedValue folderId, MapiMessage message)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void loadMessageProperties(PackedValue messageId, MapiPropertyCollection properties)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void removeMessage(PackedValue messageId)
	{
		checkOpen();
		throw storeLayerMissing();
	}

	final void removeChildMessages(PackedValue folderId, IGenericList<PackedValue> messageIds)
	{
		checkOpen();
		throw storeLayerMissing();
	}
}
