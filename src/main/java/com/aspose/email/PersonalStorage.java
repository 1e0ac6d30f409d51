package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.n.BlockMemoryStream;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 Provides methods that read and write to personal message store (PST) files.
 */
public class PersonalStorage implements IDisposable, Closeable
{
	private final MessageStore store;
	private final FolderInfo rootFolder;

    /**
     Initializes a new instance of the class.
     */
	private PersonalStorage(MapiStoreReader reader)
    {
		backend = reader;
        store = new MessageStore(reader);
		backend.setStoreKey(store.getRecordKeyData());
		long rootId =
			store.getEntryIdData() == null ?
			290L : EntryIdHelper.getNodeId(store.getEntryIdData());
        rootFolder = new FolderInfo(new PackedValue(rootId), backend);
    }

    /**
     Gets a value indicating whether the storage is writable.
     */
    public final boolean canWrite()
    {
		return backend.isUnicode();
	}

	/**
	 Gets a value indicating whether the storage is unicode.
	 */
	public final boolean isUnicode()
	{
		return backend.getFormat() == 0;
	}

    /**
     Loads the <see cref="com.aspose.email.PersonalStorage"/> from the specified
     file with write access.

     @param fileName Name of the file to load.
     @return A <see cref="com.aspose.email.PersonalStorage"/> object.
     */
    public static PersonalStorage fromFile(java.lang.String fileName)
    {
		return fromFile(fileName, true);
    }

    /**
     Loads the <see cref="com.aspose.email.PersonalStorage"/> from the specified
	 file with optional write access.

     @param fileName Name of the file to load.
	 @param writable Whether the storage is opened for writing.
	 @return A <see cref="com.aspose.email.PersonalStorage"/> object.
     @see #canWrite
     */
    public static PersonalStorage fromFile(
		java.lang.String fileName, boolean writable)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		FileStream fileStream = null;
		try
		{
			fileStream = writable ?
				new FileStream(fileName, 3, 3)
				: new FileStream(fileName, 3, 1);
			return openStream(fileStream, writable);
		}
		catch (RuntimeException e)
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
			throw e;
		}
	}

	public static PersonalStorage fromFile(java.lang.String fileName,
		com.aspose.email.PersonalStorageLoadOptions loadOptions)
	{
		if (loadOptions.getLeaveStreamOpen())
			throw new ArgumentException(zblb.a(new byte[]{}));
		PersonalStorage storage = fromFile(
			fileName, loadOptions.getWritable());
		storage.attach(loadOptions.getSource());
		return storage;
	}

	public static PersonalStorage fromStream(InputStream stream, boolean writable)
	{
		return openStream(Stream.fromJava(stream), writable);
	}

	public static PersonalStorage fromStream(Stream stream, boolean writable)
	{
		return openStream(stream, writable);
	}

    /**
     Opens the storage from the stream.

     @param stream The stream.
     */
    static PersonalStorage openStream(Stream stream, boolean writable)
    {
		PersonalStorageLoadOptions options = new PersonalStorageLoadOptions();
		options.setWritable(writable);
		return openStream(stream, options);
    }

	public static PersonalStorage fromStream(
		InputStream stream, PersonalStorageLoadOptions loadOptions)
	{
		return openStream(Stream.fromJava(stream), loadOptions);
	}

	public static PersonalStorage fromStream(
		Stream stream, PersonalStorageLoadOptions loadOptions)
	{
		return openStream(stream, loadOptions);
	}

	static PersonalStorage openStream(
		Stream stream, PersonalStorageLoadOptions options)
	{
		if (stream == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		if (MeteredLicenseState.isActive()) Metered.meterRequest();
		PersonalStorage storage = new PersonalStorage(
			new MapiStoreReader(
				stream, options.getWritable(), options.getLeaveStreamOpen()));
		storage.attach(options.getSource());
		return storage;
	}

	/**
	 Handles the underlying sources of data and establishes the proper way
	 of releasing resources that can be associated with it.
	 */
	private void attach(Object source)
	{
		backend.addToStore(source);
	}

	/**
	 Gets the permissions associated with the store object.
	 */
	final int getBackendFlags()
	{
		return backend.getAccessLevel();
	}

	// the access mode of the store, as the split parts ask it
	final int getStorageState()
	{
		return getBackendFlags();
	}

	// a new storage file of the same format, for the next part of a split
	final PersonalStorage createStorage(java.lang.String fileName)
	{
		return create(fileName, backend.getFormat());
	}

    /**
     Opens the stream by reading from it.

     @param stream The stream.
     */
    public static PersonalStorage fromStream(InputStream stream)
    {
		return openStream(Stream.fromJava(stream));
    }

    /**
     Opens the stream by reading from it.

     @param stream The stream.
     */
    public static PersonalStorage fromStream(Stream stream)
    {
		return openStream(stream);
    }

    /**
     Opens the stream.

     @param stream The stream.
     */
    static PersonalStorage openStream(Stream stream)
    {
		return openStream(stream, true);
    }

	/**
	 Creates an empty Personal Storage with the specified name and format.

	 @param fileName Name of the file to create.
	 @param type The format of the file being created.
	 @return A <see cref="com.aspose.email.PersonalStorage"/> object.
	 */
	public static PersonalStorage create(java.lang.String fileName, int type)
	{
		if (type == 1)
			throw new NotImplementedException(zblb.a(new byte[]{}));
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		FileStream fileStream = new FileStream(
			fileName, 1, 3);
		try
		{
			return create(fileStream, type);
		}
		catch (RuntimeException e)
		{
			if (FileStreamFactory.exists(fileName))
			{
				FileStreamFactory.delete(fileName);
			}
			throw e;
		}
	}

	/**
	 Creates an empty Personal Storage with specified type in the stream.

	 @param stream Stream to create a new Personal Storage in.
	 @param type The format of the file being created.
	 @return A <see cref="com.aspose.email.PersonalStorage"/> object which is bound to the stream.
	 */
	public static PersonalStorage create(Stream stream, int type)
	{
		return createFromStream(stream, type, false);
	}

	/**
	 Creates an empty Personal Storage with specified type in the stream.

	 @param stream Stream to create a new Personal Storage in.
	 @param type The format of the file being created.
	 @param leaveStreamOpen if set to 'true' the stream will be left
	 open after releasing storage's resources.
	 */
	public static PersonalStorage create(Stream stream,
		int type, boolean leaveStreamOpen)
	{
		return createFromStream(stream, type, leaveStreamOpen);
	}

	static PersonalStorage createFromStream(Stream stream,
		int type, boolean leaveStreamOpen)
	{
		if (type == 1)
			throw new NotImplementedException(zblb.a(new byte[]{}));
		if (stream == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		try
		{
			com.aspose.email.PersonalStorage storage = new PersonalStorage(
				new MapiStoreReader(stream, type, leaveStreamOpen));
			if (MeteredLicenseState.isActive()) Metered.meterRequest();
			return storage;
		}
		catch (RuntimeException e)
		{
			if (!leaveStreamOpen)
			{
				stream.close();
			}
			throw e;
		}
	}

	/**
	 Creates an empty Personal Storage with specified type in the underlying
	 memory stream and binds it to the specified output stream.

	 @param stream The stream to write filled Storage to.
	 @param type The format of the file being created.
	 @return A <see cref="com.aspose.email.PersonalStorage"/> object
	 which is bound to the stream.
	 */
	public static PersonalStorage create(OutputStream stream, int type)
	{
		PersonalStorage storage = PersonalStorage.create(
			new MemoryStream(), type);
		storage.backend.storeFile.getOutput().target = stream;
		return storage;
	}

	/**
	 Creates an empty Personal Storage with specified type in the underlying
	 memory stream and binds it to the specified output stream.

	 @param stream The stream to write filled Storage to.
	 @param type The format of the file being created.
	 @param leaveStreamOpen if set to 'true' the stream will be left
	 open after releasing storage's resources.
	 @return A <see cref="com.aspose.email.PersonalStorage"/> object
	 which is bound to the stream.
	 */
	public static PersonalStorage create(
		OutputStream stream, int type, boolean leaveStreamOpen)
	{
		PersonalStorage storage = PersonalStorage.create(
			new MemoryStream(), type, leaveStreamOpen);
		storage.backend.storeFile.getOutput().target = stream;
		return storage;
	}

	/**
	 Creates an empty Personal Storage with specified type in the underlying
	 block memory stream and binds it to the specified output stream.

	 @param stream The stream to write filled Storage to.
	 @param blockSize The size of the block to use by underlying BlockMemoryStream.
	 @param type The format of the file being created.
	 @return A <see cref="com.aspose.email.PersonalStorage"/> object
	 which is bound to the stream.
	 */
	public static PersonalStorage create(
		OutputStream stream, int blockSize, int type)
	{
		PersonalStorage storage = PersonalStorage.create(
			new BlockMemoryStream(blockSize), type);
		storage.backend.storeFile.getOutput().target = stream;
		return storage;
	}

    /**
     Saves the storage to a file in the specified format.

     @param fileName Name of the file.
     @param type type of file.
     */
	public final void saveAs(java.lang.String fileName, int type)
    {
		FileStream fileStream =
			FileStreamFactory.open(fileName, 2);
		try
		{
			convertStream(fileStream, type);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
    }

	/**
	 Copy PersonalStorage to the specified stream in a desired format.

	 @param stream The stream to write the Storage to.
	 @param type The format in which you want to write the Storage.
	 */
	public final void saveAs(OutputStream stream, int type)
	{
		ArgumentChecks.checkNotNull(stream, zblb.a(new byte[]{}));

		BlockMemoryStream memoryStream = new BlockMemoryStream(100 * 1024);
		backend.saveTo(memoryStream);
		memoryStream.seek(0L, 0);

		PersonalStorage storage = openStream(memoryStream, true);
		try
		{
			storage.backend.storeFile.getOutput().target = stream;
			storage.convertTo(type);
		}
		finally
		{
			if (storage != null)
			{
				storage.dispose();
			}
		}
	}

    /**
	 Convert PersonalStorage to needed form and write the result to the
	 specified stream in needed format.

     @param stream The stream to write to
     @param type A file type.
     */
    void convertStream(Stream stream, int type)
	{
		ArgumentChecks.checkNotNull(stream, zblb.a(new byte[]{}));
		backend.saveTo(stream);
		stream.seek(0L, 0);

		PersonalStorage storage = openStream(stream, true);
		try
		{
			storage.convertTo(type);
		}
		finally
		{
			if (storage != null)
			{
				storage.dispose();
			}
		}
	}

    public final void convertTo(int type)
    {
		if (!isUnicode())
			throw new NotImplementedException();
		if (getFormat() == 0 &&
			type == 1)
		{
			throw new NotImplementedException();
		}
		if (getFormat() == 1 &&
			type == 0)
		{
			byte[] defaultFolderEntryId = getDefaultEntryId();
			byte[] wastebasketEntryId = null;
			byte[] outboxEntryId = null;

			FolderInfo folder = getPredefinedFolder(1);
			if (folder != null)
			{
				wastebasketEntryId = folder.getEntryId();
			}
			folder = getPredefinedFolder(2);
			if (folder != null)
			{
				outboxEntryId = folder.getEntryId();
			}

			if (defaultFolderEntryId != null &&
				wastebasketEntryId != null)
			{
				MapiPropertyCollection properties = new MapiPropertyCollection();
				if (store.getDisplayName().length() == 0)
				{
					store.getProperties().add(
						805371935L,
						new MapiProperty(805371935L,
						TextEncoding.getUnicode().getBytes(zblb.a(new byte[]{}))));
				}
				else
				{
					store.getProperties().get_Item(
						805371935L)
						.setDataBytes(TextEncoding.getUnicode().getBytes(zblb.a(new byte[]{})));
				}
				properties.add(
					805371935L,
					store.getProperties().get_Item(
					805371935L));
				store.getProperties().add(
					903872770L,
					new MapiProperty(903872770L,
						defaultFolderEntryId));
				properties.add(
					903872770L,
					store.getProperties().get_Item(
						903872770L));
				store.getProperties().add(
					904069378L,
					new MapiProperty(904069378L,
						wastebasketEntryId));
				properties.add(
					904069378L,
					store.getProperties().get_Item(
						904069378L));
				store.getProperties().add(
					904003842L,
					new MapiProperty(904003842L,
						outboxEntryId));
				properties.add(
					904003842L,
					store.getProperties().get_Item(
						904003842L));
				if (store
					.getProperties()
					.containsKey(1744764931L)
					&& store
						.getProperties()
						.get_Item(1744764931L)
						.getLong() != 0L)
				{
					store.getProperties().get_Item(1744764931L).setDataBytes(
						new byte[8]);
				}
				properties.add(
					1744764931L,
					store.getProperties().get_Item(1744764931L));
				backend.writeRootProperties(properties);
			}
			return;
		}
    }

	private byte[] getDefaultEntryId()
	{
		FolderInfo privateFolder = getFolderById(EntryIdHelper.createEntryId(
			new PackedValue(8354L),
			store.getRecordKeyData()));
		if (privateFolder == null)
			return null;
		FolderInfo defFolder = privateFolder.getSubFolder(zblb.a(new byte[]{}));
		return defFolder != null ? defFolder.getEntryId() : null;
	}

	/**
	 Gets the value of the specified <see cref="com.aspose.email.MapiProperty"/>
	 from the message store with the given entryId.

	 @param entryId The entry identifier.
	 @param tag The tag.
	 @return A <see cref="com.aspose.email.MapiProperty"/>.
	 */
	public final MapiProperty extractProperty(byte[] entryId, long tag)
	{
		if (entryId == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}));

		return backend.getProperty(EntryIdHelper.getNodeId(entryId), tag);
	}

	/**
	 Extracts a message with specified <see cref="com.aspose.email.MessageInfo"/>.

	 @param messageInfo The msg information.
	 @return A <see cref="com.aspose.email.MapiMessage"/> object.
	 */
	public final MapiMessage extractMessage(MessageInfo messageInfo)
	{
		ArgumentChecks.checkNotNull(messageInfo, zblb.a(new byte[]{}));

		if (messageInfo.getMsgNodeId() == null)
			throw new AsposeArgumentException(zblb.a(new byte[]{}));

		MapiMessage msg = backend.readMessage(
			messageInfo.getMsgNodeId().getPackedValue());
		if (MeteredLicenseState.isActive()) Metered.meterRequest();
		return msg;
	}

	/**
	 Extract message from Personal Storage

	 @param entryId Entry identifier
	 @return Message
	 */
	public final MapiMessage extractMessage(byte[] entryId)
	{
		MapiMessage msg = backend.readMessage(EntryIdHelper.getNodeId(entryId));
		if (MeteredLicenseState.isActive()) Metered.meterRequest();
		return msg;
	}

	public final MapiMessage extractMessage(java.lang.String entryId)
	{
		return extractMessage(Booleans.toBytes(entryId));
	}

	public final void saveMessageToStream(final java.lang.String entryId, OutputStream outputStream)
	{
		StreamCallbackRunner.run(new StreamCallback(outputStream)
		{
			@Override
			public void write(Stream stream)
			{
				writeMessage(entryId, stream);
			}
		});
	}

	// Extracts the specified <see cref="com.aspose.email.PersonalStorage"/>'s message and writes it to the stream.
	void writeMessage(java.lang.String entryId, Stream stream)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		if (stream == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}));

		long msgId = EntryIdHelper.getNodeId(
			Booleans.toBytes(entryId));

		//write the message to the stream
		backend.writeMessage(msgId, stream);
	}

	/**
	 Extracts the attachments from the specified <see cref="com.aspose.email.MessageInfo"/>.

	 @param msgInfo The msg information.
	 @return <see cref="com.aspose.email.MapiAttachmentCollection"/>
	 of
	 <see cref="com.aspose.email.MapiAttachment"/>.
	 */

	public final MapiAttachmentCollection extractAttachments(MessageInfo msgInfo)
	{
		if (msgInfo == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		if (msgInfo.getEntryId() == null)
			throw new InvalidOperationException(zblb.a(new byte[]{}));

		return backend.getAttachments(msgInfo.getMsgNodeId());
	}

	/**
	 Extracts the attachments from message with specified entry identifier.

	 @param entryId The entry identifier.
	 @return A <see cref="com.aspose.email.MapiAttachmentCollection"/>.
	 */
	public final MapiAttachmentCollection extractAttachments(java.lang.String entryId)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		long msgRef = EntryIdHelper.getNodeId(Booleans.toBytes(entryId));

		PackedValue packedMsgRef = new PackedValue(msgRef);
		if (packedMsgRef.getLowBits() != 4)
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		return backend.getAttachments(packedMsgRef);
	}

	/**
	 Gets the folder with the specified entry identifier.

	 @param entryId The entry identifier in byte format.
	 @return A <see cref="com.aspose.email.FolderInfo"/>; null if the
	 folder with the specified entryId does not exist.
	 */
	public final FolderInfo getFolderById(byte[] entryId)
    {
		if (entryId == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		try
		{
			return new FolderInfo(new PackedValue(
				EntryIdHelper.getNodeId(entryId)), backend);
		}
		catch (RuntimeException e)
		{
		// Not top-level folder.
		}
		return backend.findFolder(getRootFolder().getFolderNodeId(),
			new PackedValue(EntryIdHelper.getNodeId(entryId)));
    }

	/**
	 Gets the folder with the specified entry identifier.

	 @param entryIdString The entry identifier in string format.
	 @return A <see cref="com.aspose.email.FolderInfo"/>; null if the
	 folder with the specified entryId does not exist.
	 */
	public final FolderInfo getFolderById(java.lang.String entryIdString)
	{
		if (StringHelper.isNullOrEmpty(entryIdString))
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		return getFolderById(Booleans.toBytes(entryIdString));
	}

    /**
     Finds the subfolders of the specified folder.

     @param folderEntryId The folder entry identifier from which need
	 to find subfolders.
     @return The entry identifiers.
     */
	public final IGenericList<java.lang.String> findSubfolders(
		java.lang.String folderEntryId)
    {
		if (StringHelper.isNullOrEmpty(folderEntryId))
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		long folderId = EntryIdHelper.getNodeId(
			Booleans.toBytes(folderEntryId));
		return backend.getFolderIds(new PackedValue(folderId));
    }

    /**
     Finds the messages in specified folder with specified entry identifier.

     @param folderEntryId The folder entry identifier from which need
	 to find messages.
     @return The list of entry identifiers.
     */
	public final IGenericList<java.lang.String> findMessages(java.lang.String folderEntryId)
	{
		if (StringHelper.isNullOrEmpty(folderEntryId))
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		long messageId = EntryIdHelper.getNodeId(
			Booleans.toBytes(folderEntryId));
		return backend.getMessageIds(new PackedValue(messageId));

	}

	/**
	 Gets the parent of the specified child folder.

	 @param childEntryIdString The child entry identifier.
	 @return The parent folder of specified child folder.
	 */
	public final FolderInfo getParentFolder(java.lang.String childEntryIdString)
	{
		if (StringHelper.isNullOrEmpty(childEntryIdString))
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		return getParentFolder(Booleans.toBytes(childEntryIdString));
	}

	// Gets the parent of the specified child folder.
	public final FolderInfo getParentFolder(byte[] childEntryId)
	{
		if (childEntryId == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		}
		long parentEntryId = EntryIdHelper.getNodeId(childEntryId);
		if (parentEntryId == rootFolder.getFolderNodeId().getPackedValue())
			throw new InvalidOperationException(zblb.a(new byte[]{}));

		return new FolderInfo(backend.getFolderRef(parentEntryId), backend);
	}

    /**
     Gets the folder for particular predefined folder type.

     @param ipmFolderType Type of the IPM folder.
     @return FolderInfo object.
     @see StandardIpmFolder
     */
	public final FolderInfo getPredefinedFolder(int ipmFolderType)
    {
		return backend.getFolderInfo(ipmFolderType, store.getProperties());
    }

	public final FolderInfo createPredefinedFolder(
		java.lang.String displayName, int startIndex, boolean createHierarchy)
	{
		return createHierarchy ?
			ensurePredefinedFolderPath(displayName, startIndex) :
				createPredefinedFolder(displayName, startIndex);
	}

	/**
	 Saves the message to a file.

	 @param msgEntryId The message entry identifier.
	 @param fileName Name of the file.
	 */
	public void saveMessageToFile(java.lang.String msgEntryId, java.lang.String
			fileName)
	{
		FileStream fileStream = new FileStream(fileName, 4);
		try
		{
			writeMessage(msgEntryId, fileStream);
		}
		finally
		{
			fileStream.dispose();
		}
	}

	/**
	 Adds predefined Folder to Personal Storage if it has no such folder.
	 If the storage has such folder already the exception is thrown.

	 @param displayName Specified new Outlook folder's displayName.
	 @param startIndex Type of the folder to add.
	 @return The newly created folder.
	 @throws InvalidOperationException If invoked on read-only storage or if
	 the predefined folder already exists.
	 @throws NotImplementedException If invoked on ANSI storage.
	 @see StandardIpmFolder
	 */
	public final FolderInfo createPredefinedFolder(
		java.lang.String displayName, int startIndex)
	{
		if (!canWrite())
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		if (backend.getFormat() == 1)
			throw new NotImplementedException(zblb.a(new byte[]{}));
		if (getFormat() == 0)
		{
			if (getPredefinedFolder(startIndex) != null)
				throw new InvalidOperationException(zblb.a(new byte[]{}));
			long folderEntryId = 0;
			MapiPropertyCollection folderProperties = null;

			switch (startIndex)
			{
				case 0:
					{
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						setPredefinedFolderProperties(folderProperties);
						break;
					}
				case 2:
					{
						folderEntryId = 904003842L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 3:
					{
						folderEntryId = 904134914L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 4:
					{
						folderEntryId = 919601410L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 5:
					{
						folderEntryId = 919666946L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 6:
					{
						folderEntryId = 920060162L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 7:
					{
						folderEntryId = 919732482L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 8:
					{
						folderEntryId = 919798018L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 9:
					{
						folderEntryId = 919863554L;
						folderProperties = EntryIdHelper.createFolderProperties(displayName, false,
							zblb.a(new byte[]{}));
						break;
					}
				case 10:
				case 11:
					{
						return rootFolder.addSubFolder(displayName,
							zblb.a(new byte[]{}));
					}
				default:
					throw new ArgumentOutOfRangeException(zblb.a(new byte[]{}));
			}
			PackedValue newFolderId = backend.storeFolderProperty(
				getRootFolder().getFolderNodeId(),
				folderProperties, folderEntryId, store);
			backend.flushStore();
			return new FolderInfo(newFolderId, backend);
		}
		throw new NotImplementedException(zblb.a(new byte[]{}));
	}

	/**
	 Adds the entry identifiers of the existing predefined folders
	 to the properties of the folder being created.

	 @param folderProperties The properties collection of the predefined
	 folder to fill.
	 */
	private void
		setPredefinedFolderProperties(MapiPropertyCollection folderProperties)
	{
		FolderInfo folder = getPredefinedFolder(4);
		if (folder != null)
		{
			MapiProperty property = new MapiProperty(
				919601410L, folder.getEntryId());
			folderProperties.add(property.getTag(), property);
		}

		folder = getPredefinedFolder(5);
		if (folder != null)
		{
			MapiProperty property = new MapiProperty(
				919666946L, folder.getEntryId());
			folderProperties.add(property.getTag(), property);
		}

		folder = getPredefinedFolder(6);
		if (folder != null)
		{
			MapiProperty property = new MapiProperty(
				920060162L, folder.getEntryId());
			folderProperties.add(property.getTag(), property);
		}

		folder = getPredefinedFolder(7);
		if (folder != null)
		{
			MapiProperty property = new MapiProperty(
				919732482L, folder.getEntryId());
			folderProperties.add(property.getTag(), property);
		}

		folder = getPredefinedFolder(8);
		if (folder != null)
		{
			MapiProperty property = new MapiProperty(
				919798018L, folder.getEntryId());
			folderProperties.add(property.getTag(), property);
		}

		folder = getPredefinedFolder(9);
		if (folder != null)
		{
			MapiProperty property = new MapiProperty(
				919863554L, folder.getEntryId());
			folderProperties.add(property.getTag(), property);
		}
	}

	/**
	 Moves the specified message to specified folder.

	 @param msg The message to be moved.
	 @param toFolder The folder to which the message must be moved.
	 */
	public final void moveItem(MessageInfo msg, FolderInfo toFolder)
	{
		if (msg == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		if (toFolder == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		// write the message properties in toFolder
		backend.writeProperties(toFolder.getFolderNodeId(), msg.getProperties());

		// update MsgCount and UnreadCount property
		// check ItemFlags property  &1=0 message is unread; &1!=0 message is read
		boolean isUnread = (msg.getProperties().get_Item(
			235339779L).getLong() & 1L) != 1L;
		toFolder.updateContentCounts(1, isUnread ? 1 : 0, false);

		backend.addChildFolder(msg.getParentNodeId(), msg.getMsgNodeId());

		// update the counts of the original folder
		FolderInfo parent = new FolderInfo(msg.getParentNodeId(), backend);
		parent.updateContentCounts(1, isUnread ? 1 : 0, true);
		backend.flushStore();
	}

    /**
     Moves the specified folder (also moves all subfolders) to the specified folder.

     @param fromFolder From folder.
     @param toFolder To folder.
     */
	public final void moveItem(FolderInfo fromFolder, FolderInfo toFolder)
    {
		if (fromFolder == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		if (toFolder == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		if (fromFolder.getFolderNodeId().getPackedValue() == rootFolder.getFolderNodeId().getPackedValue())
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		if (fromFolder.getFolderNodeId().getPackedValue() == toFolder
				.getFolderNodeId().getPackedValue())
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		if (backend.isAncestorFolder(fromFolder.getFolderNodeId(), toFolder.getFolderNodeId()))
			throw new InvalidOperationException(zblb.a(new byte[]{}));

		PackedValue parentFolderId = backend.getFolderRef(
			fromFolder.getFolderNodeId().getPackedValue());

		backend.writeFolderProperties(toFolder.getFolderNodeId(),
			fromFolder.getProperties(), fromFolder.getFolderNodeId());
		// now update toFolder FolderType.
		if (toFolder.getSubFolders().size() == 0)
			toFolder.setHasSubFolders((byte)1);

		backend.removeChildFolder(parentFolderId, fromFolder.getFolderNodeId());

		// check parent folder
		FolderInfo parent = new FolderInfo(parentFolderId, backend);
		if (parent.getSubFolders().size() == 0)
			parent.setHasSubFolders((byte)0);
		backend.flushStore();
    }

    /**
     Merges PersonalStorage with file(s).

     @param sourceFileNames The source file names.
     */
	public final void mergeWith(java.lang.String[] sourceFileNames)
	{
		if (sourceFileNames == null)
			throw new ArgumentNullException(
				zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		for (java.lang.String item : sourceFileNames)
		{
			if (StringHelper.isNullOrEmpty(item))
				throw new ArgumentException(zblb.a(new byte[]{}));
			this.mergeFromFile(item);
		}
	}

	/**
    Merges PersonalStorage with stream(s).

    @param streams The source streams.
    */
	public final void mergeWith(InputStream[] streams)
	{
		Stream[] items = new Stream[streams.length];
		for (int i = 0; i < streams.length; i++)
		{
			items[i] = Stream.fromJava(streams[i]);
		}
		mergeStreams(items);
	}

    /**
     Merges PersonalStorage with stream(s).

     @param streams The source streams.
     */
    void mergeStreams(Stream[] streams)
	{
		if (streams == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		for (Stream item : streams)
		{
			if (item == null)
				throw new ArgumentException(zblb.a(new byte[]{}));
			mergeFromStream(item);
		}
	}

	private void mergeFromFile(java.lang.String fileName)
	{
		com.aspose.email.PersonalStorage mergedStorage = PersonalStorage.fromFile(fileName);
		try
		{
			raiseStorageProcessed(
				new StorageProcessedEventArgs(mergedStorage, fileName));
			mergeFolders(mergedStorage);
		}
		finally
		{
			if (mergedStorage != null)
			{
				mergedStorage.dispose();
			}
		}
	}

	private void mergeFromStream(Stream stream)
	{
		com.aspose.email.PersonalStorage mergedStorage =
			PersonalStorage.openStream(stream);
		try
		{
			raiseStorageProcessed(new StorageProcessedEventArgs(mergedStorage, zblb.a(new byte[]{})));
			mergeFolders(mergedStorage);
		}
		finally
		{
			if (mergedStorage != null)
			{
				mergedStorage.dispose();
			}
		}
	}

	private void mergeFolders(com.aspose.email.PersonalStorage mergedStorage)
	{
		if (mergedStorage.getRootFolder().getContentCount() != 0)
		{
			// some root level items present
			mergeFolder(mergedStorage.getRootFolder(), this.getRootFolder());
		}

		// Merge finds folders with standard ids first
		Dictionary<Integer, Long> mergedStandardFolders = mergedStorage.getStandardFolderIds();
		Dictionary<Integer, Long> currentStandardFolders = this.getStandardFolderIds();

		Iterable<FolderInfo> mergedSubFolders = mergedStorage.rootFolder.getSubFolders();
		Iterable<FolderInfo> currentSubFolders = this.rootFolder.getSubFolders();

		// merge first level folders into Root '\' standard directory
		for (FolderInfo mergedFolder : mergedSubFolders)
		{
			boolean found = false;
			int mergedStandardId = this.findStandardId(mergedStandardFolders, mergedFolder.getFolderNodeId());
			for (FolderInfo currentFolder : currentSubFolders)
			{
				int currentFolderStandardId = this.findStandardId(currentStandardFolders, currentFolder.getFolderNodeId());
				if ((currentFolderStandardId != 12 && currentFolderStandardId == mergedStandardId)
					|| (currentFolderStandardId == 12 && mergedStandardId == 12 && StringHelper.equals(currentFolder.getDisplayName(), mergedFolder.getDisplayName())))
				{
					found = true;

					// merge 2 folders items subFolders recursively
					this.mergeFolder(mergedFolder, currentFolder);
					break;
				}
			}

			if (!found)
			{
				if (mergedStorage.backend.getFormat() == 1)
				{
					EntryIdHelper.convertToUnicode(mergedFolder.getProperties());
				}

				if (mergedFolder.getProperties().containsKey(906100739L))
				{
					mergedFolder.getProperties().get_Item(906100739L).setDataValue(0L);
				}

				FolderInfo newFolder = (mergedStandardId == 12) ? copyFolder(this.rootFolder, mergedFolder) : createPredefinedFolder(mergedFolder.getDisplayName(), mergedStandardId);

				this.mergeFolder(mergedFolder, newFolder);
			}
		}
		// end merge top-level folders
	}

	/**
	 Splits the contents of this personal storage into PST files
	 of the specified maximum size.

	 @param splitSize The split file size in bytes.
	 @param baseFileName The base name of the new files.
	 @throws InvalidOperationException If 'splitSize' exceeds 100000000 bytes
	 and the storage may not be split with such size.
	 @throws ArgumentException If 'baseFileName' is null or empty, or if
	 'splitSize' &lt;= 271360 bytes.
	 */
	public final void splitInto(long splitSize, java.lang.String baseFileName)
	{
		int backendFlags = this.backend.getAccessLevel();
		if (splitSize > 100000000L && (backendFlags == 1
			|| (backendFlags == 0 && LicenseVerifier.getLicenseStatus() == 0)))
		{
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(baseFileName))
			throw new ArgumentException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		if (splitSize <= 271360L)
		{
			throw new ArgumentException(zblb.a(new byte[]{}));
		}

		java.lang.String fileTemplate = UriUtil.combine(baseFileName,
			StringHelper.isNullOrEmpty(store.getDisplayName()) ? zblb.a(new byte[]{}) : store.getDisplayName());
		PersonalStorageHolder holder = new PersonalStorageHolder(
			splitSize, fileTemplate, this);
		holder.rotate();

		Dictionary<Long, Long> folderIds = this.mapFolderIds(holder.getStorage());
		holder.setObserver(new PackedValue(folderIds.get_Item(
			this.getRootFolder().getFolderNodeId().getPackedValue())));

		PersonalStorageHolder[] souvenir = new PersonalStorageHolder[]{holder};
		this.splitFolder(this.getRootFolder(), souvenir, folderIds);

		souvenir[0].release();
	}

	public final void splitInto(IGenericList<MailQuery> queries, java.lang.String baseFileName)
	{
		if (StringHelper.isNullOrEmpty(baseFileName))
			throw new ArgumentException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		java.lang.String fileTemplate = UriUtil.combine(baseFileName,
				StringHelper.isNullOrEmpty(store.getDisplayName()) ? zblb.a(new byte[]{}) : store.getDisplayName());

		PersonalStorageHolder holder = new PersonalStorageHolder(-1L, fileTemplate, this);
		for (MailQuery query : queries)
		{
			holder.rotate();
			Dictionary<Long, Long> folderIds = this.mapFolderIds(holder.getStorage());
			holder.setObserver(new PackedValue(folderIds.get_Item(this.getRootFolder().getFolderNodeId().getPackedValue())));
			if (holder.isWriteable())
			{
				break;
			}

			this.splitFolderByQuery(this.getRootFolder(), holder, folderIds, query);
		}
	}

	/**
	 Updates the properties of a message in <see cref="com.aspose.email.PersonalStorage"/>.

	 @param entryId The message entry identifier.
	 @param updatedProperties The properties.
	 @throws NotImplementedException If invoked on ANSI storage.
	 @throws InvalidOperationException If invoked on read-only storage
	 or if 'entryId' does not refer to a message.
	 @throws ArgumentNullException If 'entryId' or 'updatedProperties'
	 has null value.
	 */
	public final void changeMessage(java.lang.String entryId,
		MapiPropertyCollection updatedProperties)
	{
		if (backend.getFormat() == 1)
			throw new NotImplementedException(zblb.a(new byte[]{}));
		if (!backend.isUnicode())
			throw new InvalidOperationException(zblb.a(new byte[]{}));

		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(zblb.a(new byte[]{}),
				zblb.a(new byte[]{}));
		if (updatedProperties == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));

		backend.writeStoreProperties(updatedProperties);

		long fileRef = EntryIdHelper.getNodeId(Booleans.toBytes(entryId));
		PackedValue folderRef = new PackedValue(fileRef);
		if (folderRef.getLowBits() == 4)
		{
			backend.loadFolderProperties(folderRef, updatedProperties);

			FolderInfo parent = this.getParentFolder(entryId);
			IGenericList<Long> folderReference = new List<Long>();
			folderReference.addItem(folderRef.getPackedValue());
			backend.updateProperties(parent.getFolderNodeId(),
				folderReference, updatedProperties);

			boolean markRead = true;
			if (updatedProperties.containsKey(235339779L))
			{
				MapiProperty property = updatedProperties.get_Item(235339779L);
				if (property != null && property.getData() != null && (property.getLong() & 1L) != 1L)
				{
					markRead = false;
				}
				parent.updateContentCounts(0, 1, markRead);
			}
			backend.flushStore();
			return;
		}

		throw new InvalidOperationException(zblb.a(new byte[]{}));
	}

	private void mergeFolder(FolderInfo mergedFolder, FolderInfo folder)
	{
		folder.ItemMoved.add(new ItemMovedEventHandler()
		{
			@Override
			public void invoke(Object sender, ItemMovedEventArgs e)
			{
				onItemMoved(sender, e);
			}
		});
		folder.mergeWith(mergedFolder);
		folder.ItemMoved.remove(new ItemMovedEventHandler()
		{
			@Override
			public void invoke(Object sender, ItemMovedEventArgs e)
			{
				onItemMoved(sender, e);
			}
		});
	}

	// this method is used to re-direct HandleItemMoved event
	// for sub-folders to handlers of parent archive(s) in merge scenario
	private void onItemMoved(Object sender, ItemMovedEventArgs e)
	{
		raiseItemMoved(e);
	}

	private void splitFolder(FolderInfo subject, PersonalStorageHolder[] souvenir,
		Dictionary<Long, Long> folderIds)
	{
		int unreadCount = 0;
		int count = 0;
		FolderInfo outputFolder = null;
		for (java.lang.String messageId : subject.enumerateMessagesEntryId())
		{
			PersonalStorage currentArchive = souvenir[0].getStorage();
			if (outputFolder == null)
			{
				outputFolder = currentArchive.getFolderById(EntryIdHelper.createEntryId(
					souvenir[0].getObserver(), currentArchive.getStore().getRecordKeyData()));
			}

			long fileRef = EntryIdHelper.getNodeId(Booleans.toBytes(messageId));
			MapiPropertyCollection properties = currentArchive.backend.readProperties(
				this.backend, fileRef, outputFolder.getFolderNodeId());
			if ((properties.get_Item(235339779L).getInt32() & 1L) != 1L)
			{
				unreadCount++;
			}

			byte[] anchor = EntryIdHelper.createEntryId(new PackedValue(
				properties.get_Item(1743912963L).getInt32()),
				currentArchive.getStore().getRecordKeyData());

			java.lang.String anchorId = anchor == null ? StringHelper.EMPTY : Booleans.fromBytes(anchor);
			this.raiseItemMoved(new ItemMovedEventArgs(anchorId, properties, outputFolder));

			count++;

			// the current output storage is full: flush it and continue in the next one
			if (currentArchive.backend.getStoreId() >= souvenir[0].getEntryId())
			{
				outputFolder.updateContentCounts(count, unreadCount, false);
				currentArchive.backend.flushStore();

				if (souvenir[0].isWriteable())
				{
					return;
				}

				souvenir[0].rotate();
				outputFolder = null;
				count = unreadCount = 0;
			}
		}

		if (outputFolder != null)
		{
			outputFolder.updateContentCounts(count, unreadCount, false);
			souvenir[0].getStorage().backend.flushStore();
		}

		if (subject.hasSubFolders())
		{
			this.splitSubFolders(subject, souvenir, folderIds);
		}
	}

	private void splitFolderByQuery(FolderInfo subject, PersonalStorageHolder storage,
		Dictionary<Long, Long> folderIds, MailQuery query)
	{
		int unreadCount = 0;
		int count = 0;
		PersonalStorage currentArchive = storage.getStorage();
		FolderInfo outputFolder = currentArchive.getFolderById(EntryIdHelper.createEntryId(
			storage.getObserver(), currentArchive.getStore().getRecordKeyData()));
		for (MessageInfo messageInfo : subject.enumerateMessagesByQuery(query))
		{
			long fileRef = messageInfo.getMsgNodeId().getPackedValue();
			MapiPropertyCollection properties = currentArchive.backend.readProperties(
				this.backend, fileRef, outputFolder.getFolderNodeId());
			if ((properties.get_Item(235339779L).getInt32() & 1L) != 1L)
			{
				unreadCount++;
			}

			byte[] anchor = EntryIdHelper.createEntryId(new PackedValue(
				properties.get_Item(1743912963L).getInt32()),
				currentArchive.getStore().getRecordKeyData());

			java.lang.String anchorId = anchor == null ? StringHelper.EMPTY : Booleans.fromBytes(anchor);
			this.raiseItemMoved(new ItemMovedEventArgs(anchorId, properties, outputFolder));

			count++;
		}

		outputFolder.updateContentCounts(count, unreadCount, false);
		storage.getStorage().backend.flushStore();

		if (subject.hasSubFolders())
		{
			this.splitSubFoldersByQuery(subject, storage, folderIds, query);
		}
	}

	private void splitSubFolders(FolderInfo subject, PersonalStorageHolder[] souvenir,
		Dictionary<Long, Long> folderIds)
	{
		for (FolderInfo subFolder : subject.getSubFolders())
		{
			souvenir[0].setObserver(new PackedValue(folderIds.get_Item(
				subFolder.getFolderNodeId().getPackedValue())));
			this.splitFolder(subFolder, souvenir, folderIds);
		}
	}

	private void splitSubFoldersByQuery(FolderInfo subject, PersonalStorageHolder storage,
		Dictionary<Long, Long> folderIds, MailQuery query)
	{
		for (FolderInfo subFolder : subject.getSubFolders())
		{
			storage.setObserver(new PackedValue(folderIds.get_Item(
				subFolder.getFolderNodeId().getPackedValue())));
			splitFolderByQuery(subFolder, storage, folderIds, query);
		}
	}

	/**
	 Creates a copy of the folder hierarchy of the current
	 <see cref="com.aspose.email.PersonalStorage"/> within a new PST file.

	 @param fileName The file name to create the PST into.
	 @return Returns the resulting PersonalStorage, after raising the
	 <see cref="com.aspose.email.PersonalStorage#StorageProcessed"/>.
	 */
	final com.aspose.email.PersonalStorage copyToNewFile(
		java.lang.String fileName)
	{
		PersonalStorage outputStorage = create(fileName, 0);
		Dictionary<Integer, Long> standardFolders = this.getStandardFolderIds();
		FolderInfo toFolder;
		for (FolderInfo fromFolder : this.getRootFolder().enumerateFolders(1))
		{
			int folderType = this.findStandardId(standardFolders, fromFolder.getFolderNodeId());
			if (folderType != 1)
			{
				if (fromFolder.getProperties().containsKey(906100739L))
				{
					fromFolder.getProperties().get_Item(906100739L).setDataBytes(BitConverter.getBytesInt64(0L));
				}

				if (fromFolder.getProperties().containsKey(906166275L))
				{
					fromFolder.getProperties().get_Item(906166275L).setDataBytes(BitConverter.getBytesInt64(0L));
				}

				if (backend.getFormat() == 1)
				{
					EntryIdHelper.convertToUnicode(fromFolder.getProperties());
				}

				toFolder = (folderType == 12) ?
					outputStorage.copyFolder(outputStorage.rootFolder, fromFolder) :
						outputStorage.createPredefinedFolder(fromFolder.getDisplayName(), folderType);
			}
			else
			{
				toFolder = outputStorage.getPredefinedFolder(1);
			}

			if (fromFolder.hasSubFolders())
			{
				outputStorage.mergeSubFolders(toFolder, fromFolder);
			}
		}

		this.raiseStorageProcessed(
			new StorageProcessedEventArgs(outputStorage, fileName));
		return outputStorage;
	}

	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}

	// finds the standard folder type of the folder; 12 if it is not a standard one
	private int findStandardId(Dictionary<Integer, Long> standardIds,
		PackedValue folderEntryId)
	{
		Iterator<Integer> iterator = standardIds.getKeys().iterator();
		while (iterator.hasNext())
		{
			int standardFolder = iterator.next();
			if (folderEntryId.getPackedValue() == standardIds
				.get_Item(standardFolder).longValue())
			{
				return standardFolder;
			}
		}
		return 12;
	}

	private Dictionary<Long, Long> mapFolderIds(
		com.aspose.email.PersonalStorage destStorage)
	{
		Dictionary<Long, Long> folderIds = new Dictionary<Long, Long>();
		folderIds.addItem(this.getRootFolder().getFolderNodeId().getPackedValue(),
			destStorage.getRootFolder().getFolderNodeId().getPackedValue());

		Dictionary<Integer, Long> standardFolders = this.getStandardFolderIds();
		for (FolderInfo subFolder : this.rootFolder.getSubFolders())
		{
			FolderInfo destFolder = null;
			int folderType = this.findStandardId(standardFolders, subFolder.getFolderNodeId());
			destFolder = (folderType != 12) ?
				destStorage.getPredefinedFolder(folderType) :
					destStorage.rootFolder.getSubFolder(subFolder.getDisplayName());

			if (destFolder != null)
			{
				folderIds.addItem(subFolder.getFolderNodeId()
					.getPackedValue(), destFolder.getFolderNodeId()
						.getPackedValue());

				if (subFolder.hasSubFolders())
				{
					this.mapSubFolderIds(subFolder, destFolder, folderIds);
				}
			}
		}

		return folderIds;
	}

	private void mapSubFolderIds(FolderInfo subject, FolderInfo destSubject,
		Dictionary<Long, Long> folderIds)
	{
		for (FolderInfo subFolder : subject.getSubFolders())
		{
			FolderInfo destSubFolder = destSubject.getSubFolder(subFolder.getDisplayName());
			if (destSubFolder != null)
			{
				folderIds.addItem(subFolder.getFolderNodeId()
					.getPackedValue(), destSubFolder.getFolderNodeId()
						.getPackedValue());
				if (subFolder.hasSubFolders())
				{
					this.mapSubFolderIds(subFolder, destSubFolder, folderIds);
				}
			}
		}
	}

	// Copies the subfolders of 'subject' under 'topFolder' recursively
	private void mergeSubFolders(FolderInfo topFolder, FolderInfo subject)
	{
		// iterate subfolders and clone them in the new location
		for (FolderInfo subFolder : subject.enumerateFolders(1))
		{
			// reset ItemCount
			if (subFolder.getProperties().containsKey(906100739L))
			{
				subFolder.getProperties().get_Item(906100739L).setDataBytes(BitConverter.getBytesInt64(0L));
			}

			//change format to UNICODE.
			if (!subFolder.isWritable())
			{
				EntryIdHelper.convertToUnicode(subFolder.getProperties());
			}
			FolderInfo newTopFolder = this.copyFolder(topFolder, subFolder);

			// recursively merge
			if (subFolder.hasSubFolders())
			{
				this.mergeSubFolders(newTopFolder, subFolder);
			}
		}
	}

	private Dictionary<Integer, Long> getStandardFolderIds()
	{
		Dictionary<Integer, Long> standardFolderIds = new Dictionary<Integer, Long>();
		Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCast.toType(StandardIpmFolder.class))
			.iterator();
		while (iterator.hasNext())
		{
			long predefined = (Long) iterator.next();
			FolderInfo standardFolder = getPredefinedFolder((int)predefined);
			if (standardFolder != null)
			{
				standardFolderIds.addItem((int)predefined, standardFolder
					.getFolderNodeId().getPackedValue());
			}
		}
		return standardFolderIds;
	}

	private void raiseStorageProcessed(StorageProcessedEventArgs e)
	{
		if (storageProcessedHandler != null)
		{
			storageProcessedHandler.invoke(this, e);
		}
	}

	// copy specified folder from Outlook folder to another
	private FolderInfo copyFolder(FolderInfo topFolder,
		FolderInfo folder)
	{
		PackedValue folderEntryId = backend.copyFolder(
			topFolder.getFolderNodeId(), folder.getProperties());
		return new FolderInfo(folderEntryId, backend);
	}

	// Creates the path hierarchy under the predefined folder;
	// the top level folder is created if it does not exist
	private FolderInfo ensurePredefinedFolderPath(
		java.lang.String displayName, int folderType)
	{
		java.lang.String[] names = StringHelper.split(displayName, new char[]{}, (short) 1);
		FolderInfo rootFolder = getPredefinedFolder(folderType);
		if (rootFolder != null)
		{
			if (!StringHelper.equals(rootFolder.getDisplayName(), names[0]))
			{
				rootFolder.changeDisplayName(names[0]);
			}
		}
		else
		{
			// add the default top level folder
			rootFolder = this.createPredefinedFolder(names[0], folderType);
		}

		// add the subFolder in path hierarchy
		FolderInfo parent = rootFolder;
		for (int index = 1; index < names.length; index++)
		{
			FolderInfo newParent = parent.getSubFolder(names[index]);
			if (newParent == null)
			{
				newParent = parent.addSubFolder(names[index]);
			}
			parent = newParent;
		}
		return parent;
	}

	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		dispose();
	}

	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (backend != null)
			{
				backend.dispose();
			}
		}
		backend = null;
	}

	/**
	 Gets the root <see cref="com.aspose.email.FolderInfo"/> of
	 <see cref="com.aspose.email.PersonalStorage"/>.
	 */
	public final FolderInfo getRootFolder()
	{
		return rootFolder;
	}

	/**
	 Gets the <see cref="com.aspose.email.MessageStore"/>
	 associated with the <see cref="com.aspose.email.PersonalStorage"/>.
	 */
	public final MessageStore getStore()
	{
		return store;
	}

    /**
     Gets the format.
     */
	public final int getFormat()
    {
		return backend.getStoreType();
    }

	/** Event which is raised when an item is moved using <see cref="moveItem"/> call.*/
	public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
	{
		@Override
		public void add(ItemMovedEventHandler value)
		{
			itemMovedHandler = itemMovedHandler == null ? value : itemMovedHandler.combine(value);
		}

		@Override
		public void remove(ItemMovedEventHandler value)
		{
			if (itemMovedHandler != null)
			{
				itemMovedHandler = itemMovedHandler.remove(value);
			}
		}
	};
	ItemMovedEventHandler itemMovedHandler;
/** Event which is raised when a storage is read by <see cref="mergeWith"/> call.*/
	public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>()
	{
		@Override
		public void add(StorageProcessedEventHandler value)
		{
			storageProcessedHandler = storageProcessedHandler == null ? value : storageProcessedHandler.combine(value);
		}

		@Override
		public void remove(StorageProcessedEventHandler value)
		{
			if (storageProcessedHandler != null)
			{
				storageProcessedHandler = storageProcessedHandler.remove(value);
			}
		}
	};
	StorageProcessedEventHandler storageProcessedHandler;
	MapiStoreReader backend;
}
