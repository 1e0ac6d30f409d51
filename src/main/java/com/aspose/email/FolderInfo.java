package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/** 
 
 Displays information about a folder and provide methods to manipulate folders.
 
*/
public final class FolderInfo
{

	// property collection, storing information about all folder attributes
	private final MapiPropertyCollection properties = new MapiPropertyCollection();

	// Store instance, used by the reader
	private MapiStoreReader store;

	/** 
	 Gets the PR_ENTRYID property value.
	*/
	private byte[] entryId;

	// unique folder identifier
	private PackedValue folderNodeId;

	/**
	 * Initializes a new instance of the {@link FolderInfo} class.
	 */
	public FolderInfo()
	{
	}

	/**
	 * Constructor for iterator (Reader)
	 */
	FolderInfo(PstItem folder, MapiStoreReader store)
	{
		ArgumentChecks.checkNotNull(folder, ResourceStringDecoder.decode(new byte[]{}));
		this.store = store;
		folderNodeId = new PackedValue(folder.getNodeId());
		entryId = EntryIdHelper.createEntryId(folderNodeId, this.store.getStoreKey());

		for (MapiPropertyRecord current:folder)
		{
			if (current.getValue() != null)
			{
				getProperties().add(current.getTag(), current.getNameProperty());
			}
		}
	}

	/**
	 * Constructor for specific folder (Reader)
	 */
	FolderInfo(PackedValue folderNodeId, MapiStoreReader store)
	{
		if (null == folderNodeId || 0 == folderNodeId.getPackedValue())
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		this.store = store;
		this.folderNodeId = folderNodeId;
		entryId = EntryIdHelper.createEntryId(this.folderNodeId, this.store.getStoreKey());

		try
		{
			IGenericEnumerator<MapiPropertyRecord> enumerator = this.store.openRows(folderNodeId);
			while (enumerator.hasNext())
			{
				MapiPropertyRecord current = enumerator.next();
				if (current.getValue() != null)
				{
					getProperties().add(current.getTag(), current.getNameProperty());
				}
			}
		}
		// close store if something bad happens during iteration
		catch (InvalidOperationException e)
		{
			store.closeStore();
			throw e;
		}
		catch (ArgumentException aEx)
		{
			store.closeStore();
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), aEx);
		}
	}

	MessageAddedEventHandler messageAddedHandler;

	public final Event<MessageAddedEventHandler> MessageAdded = new FolderInfo$1(this);

	ItemMovedEventHandler itemMovedHandler;

	public Event<ItemMovedEventHandler> ItemMoved = new FolderInfo$2(this);

	/**
	 Gets the display name of the folder.
	*/
	public final String getDisplayName()
	{
		if (getProperties().containsKey(805371935L))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(805371935L).getData());
		}
		else if (getProperties().containsKey(805371934L))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(805371934L).getData());
		}
		return StringHelper.EMPTY;
	}

	/**
	 Gets the count of messages in the folder.
	*/
	public final int getContentCount()
	{
		return getProperties().containsKey(906100739L) ? getProperties().get_Item(906100739L).getInt32() : 0;
	}

	/**
	 Gets the count of unread messages in a folder.
	*/
	public final int getContentUnreadCount()
	{
		return getProperties().containsKey(906166275L) ? getProperties().get_Item(906166275L).getInt32() : 0;
	}

	/**
	 Gets a flag indicating whether folder has any subfolders.
	*/
	public final boolean hasSubFolders()
	{
		return getProperties().containsKey(906625035L) ? getProperties().get_Item(906625035L).getBoolean() : getSubFolders().size() > 0;
	}

	/**
	 Returns the type of messages in a folder.
	*/
	public final String getContainerClass()
	{
		if (getProperties().containsKey(907214879L))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(907214879L).getData());
		}
		else if (getProperties().containsKey(907214878L))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(907214878L).getData());
		}
		return StringHelper.EMPTY;
	}

	/** 
	 Gets the last modification time of the folder; this is a local time.
	*/
	public final Date getLastModificationTime()
	{
		return DateTime.toJava(getModificationTime());
	}

	DateTime getModificationTime()
	{
		if (getProperties().containsKey(805830720L))
		{
			byte[] timeArray = properties.get_Item(805830720L).getData();
			if (timeArray != null)
			{
				return DateTime.fromFileTime(BitConverter.toInt64(timeArray, 0));
			}
		}
		return DateTime.MinValue.Clone();
	}

	/** 
	 Gets the PR_ENTRYID property value.
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}

	/** 
	 Gets the PR_ENTRYID property value in hexadecimal string.
	*/
	public final String getEntryIdString()
	{
		return entryId == null ? StringHelper.EMPTY : Booleans.toHexString(entryId);
	}

	/** 
	 Gets the collection of properties of the folder.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/** 
	 Gets internal folder node ID.
	*/
	final PackedValue getFolderNodeId()
	{
		return folderNodeId;
	}

	/**
	 * Indicates whether the store format code is 0.
	 * @return true if the store format code is 0.
	 */
	final boolean isWritable()
	{
		return store.getFormat() == 0;
	}

	/** 
	 Gets the specific subfolder by display name.
	 Case-sensitive comparison is used.
	 
	 @param name A folder name.
	 @return The specific subfolder (as a {@link FolderInfo} object). null if
	 the folder doesn't exist.
	*/
	public final FolderInfo getSubFolder(String name)
	{
		return getSubFolder(name, false);
	}

	/** 
	 Gets the specific subfolder by display name.
	 
	 @param name A folder name.
	 @param ignoreCase ignore case flag. If it is true - indicates that subfolder should be searched
	 using case-insensitive comparision, otherwise - using case-sensitive one.
	 @return The specific subfolder (as a {@link FolderInfo} object). null if
	 the folder doesn't exist.
	*/
	public final FolderInfo getSubFolder(String name, boolean ignoreCase)
	{
		for (FolderInfo current:getSubFolders())
		{
			if (StringHelper.equalsByMode(current.getDisplayName(), name, ignoreCase ? ((short) 5) : (short) 4))
			{
				return new FolderInfo(current.folderNodeId, store);
			}
		}

		return null;
	}

	/** 
	 Returns the collection of subfolders that belong to the folder.
	 
	 @return A collection of {@link FolderInfo} objects.
	*/
	public final FolderInfoCollection getSubFolders()
	{
		return store.getSubFolders(getFolderNodeId(), null, 1);
	}

	/** 
	 Returns the collection of subfolders that belong to the folder.
	 
	 @param kind The enumerator flags.
	 @return A collection of {@link FolderInfo} objects.
	*/
	public final FolderInfoCollection getSubFolders(int kind)
	{
		return store.getSubFolders(getFolderNodeId(), null, kind);
	}

	/** 
	 Returns the collection of subfolders that belong to the folder.
	 
	 @param query The mail query.
	 @return A collection of {@link FolderInfo} objects.
	*/
	public final FolderInfoCollection getSubFolders(MailQuery query)
	{
		return store.getSubFolders(getFolderNodeId(), query, 1);
	}

	/** 
	 Returns the collection of messages that belong to the folder.
	 
	 @param tryToReadCorruptedContents A flag indicating if the contents which throw exception while parsing,
	 should be recovered.
	 @return A collection of {@link MessageInfo} objects.
	*/
	public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
	{
		if (tryToReadCorruptedContents)
		{
			return store.getMessageInfoList(getFolderNodeId());
		}
		else
		{
			return store.getMessages(getFolderNodeId(), 1);
		}
	}

	/** 
	 Returns the collection of messages that belong to the folder.
	 
	 @return A collection of {@link MessageInfo} objects.
	*/
	public final MessageInfoCollection getContents()
	{
		return store.getMessages(getFolderNodeId(), 1);
	}

	/** 
	 Returns the collection of messages that belong to the folder.
	 
	 @param kind The enumerator flags.
	 @return A collection of {@link MessageInfo} objects.
	*/
	public final MessageInfoCollection getContents(int kind)
	{
		return store.getMessages(getFolderNodeId(), kind);
	}

	/** 
	 Returns the collection of messages that belong to the folder.
	 
	 @param query The mail query.
	 @return A collection of {@link MessageInfo} objects.
	*/
	public final MessageInfoCollection getContents(MailQuery query)
	{
		return store.getMessageInfos(getFolderNodeId(), 0, -1, query, 1);
	}

	/** 
	 Returns the collection of messages that belong to the folder; partially.
	 The start index cannot be negative and must be less than the count of all messages in folder.
	 
	 @param startIndex Start count index, fetches messages starting from startIndex (inclusive).
	 Message count is provided by {@link FolderInfo#getContentCount()}.
	 @param count Count of messages in collection.
	 @return A collection of {@link MessageInfo} objects.
	*/
	public final MessageInfoCollection getContents(int startIndex, int count)
	{
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (getContentCount() <= startIndex)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		return store.getMessageInfos(getFolderNodeId(), startIndex, count, null, 1);
	}

	/** 
	 Returns a collection of all the child folders in this folder, in an unspecified order.
	 
	 @return A collection.
	*/
	public final IGenericEnumerable<FolderInfo> enumerateFolders()
	{
		return store.enumerateFolders(getFolderNodeId(), null, 1);
	}

	/** 
	 Returns a collection of all the child folders in this folder, in an unspecified order.
	 
	 @param kind The enumerator flags.
	 @return A collection.
	*/
	public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind)
	{
		return store.enumerateFolders(getFolderNodeId(), null, kind);
	}

	/** 
	 Returns a collection of all the messages in the folder.
	 
	 @return A collection.
	*/
	public final IGenericEnumerable<MessageInfo> enumerateMessages()
	{
		return store.enumerateMessages(getFolderNodeId());
	}

	/** 
	 Returns a collection of all the message objects in the folder.
	 
	 @return A collection.
	*/
	public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
	{
		return store.enumerateMessageObjects(getFolderNodeId());
	}

	/** 
	 Returns a collection of all the MapiMessage objects in the folder.
	 
	 @return A collection.
	*/
	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return store.enumerateMapiMessages(getFolderNodeId());
	}

	/** 
	 Returns a collection of all the messages EntryIDs.
	 
	 @return A collection.
	*/
	public final IGenericEnumerable<String> enumerateMessagesEntryId()
	{
		// check reference to folder
		if (getFolderNodeId() == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return store.enumerateEntryIds(getFolderNodeId());
	}

	/** 
	 Retrieves the full path of the folder.
	 
	 @return A folder full path.
	*/
	public final String retrieveFullPath()
	{
		String displayName = getDisplayName();
		return store.getFolderPath(folderNodeId, displayName);
	}

	/** 
	 Creates subFolder by specified display name and add it into subfolder collection.
	 
	 @param name The folder display name.
	 @param createHierarchy if set to <c>true</c> creates hierarchy of a folder.
	 @return The object reference of newly created subFolder.
	*/
	public final FolderInfo addSubFolder(String name, boolean createHierarchy)
	{
		if (createHierarchy)
		{
			return getOrCreateSubFolder(name);
		}
		else
		{
			return addSubFolder(name, ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Creates subFolder by specified display name and add it into subfolder collection.
	 
	 @param name The folder display name.
	 @return The object reference of newly created subFolder.
	*/
	public final FolderInfo addSubFolder(String name)
	{
		return addSubFolder(name, ResourceStringDecoder.decode(new byte[]{}));
	}

	/** 
	 Creates subFolder by specified display name and add it into subfolder collection.
	 
	 @param name The folder display name.
	 @param containerClass The container class.
	 @return The object reference of newly created subFolder.
	*/
	public final FolderInfo addSubFolder(String name, String containerClass)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (store.getFormat() == 1)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// check if folder name does not exists in current folder.
		for (FolderInfo current:getSubFolders())
		{
			if (StringHelper.compareByMode(current.getDisplayName(), name, ((short) 5)) == 0)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		boolean hasSubFolder = getProperties().get_Item(906625035L).getBoolean();
		try
		{
			if (!hasSubFolder)
			{
				setHasSubFolders((byte) (1));
			}

			PackedValue newFolder = store.createFolder(getFolderNodeId(), EntryIdHelper.createFolderProperties(name, false, containerClass));
			return new FolderInfo(newFolder, store);
		}
		catch (NotImplementedException e)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds the message to Unicode store by specified mail message class.
	 
	 <p><b>Note: </b>Please, note can get unexpected results if message has non-Unicode code 
	 page and you are trying to store it into Unicode based store.</p>
	 
	 @param message message to store
	 @return The resulting message entryId
	*/
	public final String addMessage(MapiMessage message)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (store.getFormat() == 1)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (message == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		MapiMessage unicodeMessage = message.isStoreUnicodeOk() ? message : message.convertToUnicode();

		// set flags etc.
		if (ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()) || ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			if (!unicodeMessage.getProperties().containsKey(235339779L))
			{
				unicodeMessage.setMessageFlags(9L);
			}
			if (!unicodeMessage.getProperties().containsKey(806027522L))
			{
				unicodeMessage.setProperty(new MapiProperty(806027522L, com.aspose.email.internal.b.Guid.newGuid().toByteArray()));
			}
			if (!unicodeMessage.getProperties().containsKey(805765184L))
			{
				unicodeMessage.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
			}
		}
		if (ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			unicodeMessage.setPropertyLong(236388355L, 0L);
			if (ResourceStringDecoder.decode(new byte[]{}).equals(unicodeMessage.getMessageClass()))
			{
				unicodeMessage.setPropertyString(1703966L, ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		// store a short text preview and adjust the message flags
		storeMessageText(unicodeMessage);
		clearMessageFlags(unicodeMessage);
		try
		{
			byte[] storeRecord = store.serializeMessage(getFolderNodeId(), unicodeMessage);
			//update unread and total counts
			updateContentCounts(1, (unicodeMessage.getFlags() & 1L) != 1L ? 1 : 0, false);
			store.flushStore();

			return storeRecord == null ? StringHelper.EMPTY : Booleans.toHexString(storeRecord);
		}
		catch (NotImplementedException noImpEx)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds the file of any extension to created MapiMessage and serializes it to store
	 
	 @param fileName path to the file
	 @param messageClass the message class
	 @return The resulting message record entryID value
	*/
	public final String addFile(String fileName, String messageClass)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		return addMessage(createMessageFromFile(fileName, messageClass));
	}

	/** 
	 Converts and adds passed mapi item to store.
	 
	 @param item item to store
	 @return The resulting item entryID
	*/
	public final String addMapiMessageItem(IMapiMessageItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		Dictionary<String, String[]> reference = new Dictionary<String, String[]>();
		reference.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		reference.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		reference.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		reference.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		reference.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});
		reference.set_Item(ResourceStringDecoder.decode(new byte[]{}), new String[]{});

		String[][] holder = {
		null
		};
		reference.tryGetValue(getContainerClass(), holder);
		String[] classes = holder[0];

		if (classes == null)
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		String itemClass = item.getMessageClass();

		for (String currentClass:classes)
		{
			if (StringHelper.matchesByMode(itemClass, currentClass, ((short) 5)))
			{

				MapiMessage converted = ((MapiMessageItemBase)item).toMapiMessage();

				if (com.aspose.email.internal.hu.TypeCast.isOfType(item, MapiCalendar.class))
				{
					boolean isEventExist = false;
					for (MapiRecipient rec : converted.getRecipients())
					{
						if (rec.getPropertyInt32(1610416131L) != null && rec.getPropertyInt32(1610416131L).intValue() == 3)
						{
							isEventExist = true;
						}
					}
					if (!isEventExist)
					{
						boolean isNeedShift = converted.isStoreUnicodeOk();
						// the unicode variant of a tag is the ANSI tag plus one
						long senderAddressTag = 203358238L + (isNeedShift ? 1 : 0);
						long senderNameTag = 203030558L + (isNeedShift ? 1 : 0);
						String senderAddress = converted.tryGetPropertyString(senderAddressTag);
						String senderName = converted.tryGetPropertyString(senderNameTag);
						if (!StringHelper.isNullOrEmpty(senderAddress))
						{
							MapiRecipient organizRecipient = new MapiRecipient(senderAddress, senderName, 1, converted.getRecipients().size(), (isNeedShift ? 1 : 0), converted.getCodePage());
							organizRecipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
							converted.getRecipients().insertMapiRecipient(0, organizRecipient);
						}
					}
				}

				return addMessage(converted);
			}
		}

		throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{item.getMessageClass(), getContainerClass()}));
	}

	/** 
	 Adds the messages collection to store; used for batch store.
	 
	 @param messages messages collection to store.
	*/
	public final void addMessages(Iterable<MapiMessage> messages)
	{
		ArgumentChecks.checkNotNull(messages, ResourceStringDecoder.decode(new byte[]{}));

		int count = 0, unreadCount = 0;
		for (MapiMessage current:messages)
		{
			byte[] storeRecord = store.serializeMessage(getFolderNodeId(), current);
			String recordEntryId = storeRecord == null ? StringHelper.EMPTY : Booleans.toHexString(storeRecord);
			count++;
			if ((current.getFlags() & 1L) != 1L)
			{
				unreadCount++;
			}

			raiseMessageAdded(new MessageAddedEventArgs(recordEntryId, current));
		}

		//update total and unread counts
		updateContentCounts(count, unreadCount, false);
		store.flushStore();
	}

	/** 
	 <p>Moves folder contents (messages) to the specified one.</p>
	 
	 <p><b>Note:</b>It doesn't delete current folder, it is possible only through its parent folder
	 method.</p>
	 
	 @param newFolder The new folder to move contents from this one.
	*/
	public final void moveContents(FolderInfo newFolder)
	{
		if (newFolder == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		//check for reference to folder
		else if (newFolder.getFolderNodeId() == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		//check for the same folder
		else if (folderNodeId.getPackedValue() == newFolder.folderNodeId.getPackedValue())
		{
			return;
		}

		if (getContentCount() == 0)
		{
			return;
		}

		if (newFolder.getContentCount() != 0)
		{
			for (MessageInfo message:enumerateMessages())
			{
				store.writeProperties(newFolder.getFolderNodeId(), message.getProperties());
				raiseItemMoved(new ItemMovedEventArgs(message, newFolder));
			}

			newFolder.updateContentCounts(getContentCount(), getContentUnreadCount(), false);
			store.clearFolder(getFolderNodeId());
		}
		else
		{
			newFolder.updateContentCounts(getContentCount(), getContentUnreadCount(), false);
			store.moveFolder(getFolderNodeId(), newFolder.getFolderNodeId());
		}

		updateContentCounts(getContentCount(), getContentUnreadCount(), true);
		store.flushStore();
	}

	/** 
	 Moves subfolders to the specified folder.
	 */
	public final void moveSubfolders(FolderInfo newFolder)
	{
		if (newFolder == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		//check for reference to folder
		else if (newFolder.getFolderNodeId() == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		//check for the same folder
		else if (folderNodeId.getPackedValue() == newFolder.folderNodeId.getPackedValue())
		{
			return;
		}
		//we cannot move the folder to own higher level subfolder
		else if (store.isAncestorFolder(getFolderNodeId(), newFolder.getFolderNodeId()))
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (hasSubFolders())
		{
			if (newFolder.hasSubFolders())
			{
				for (FolderInfo subFolder:enumerateFolders())
				{
					store.writeFolderProperties(newFolder.getFolderNodeId(), subFolder.getProperties(), subFolder.folderNodeId);
					raiseItemMoved(new ItemMovedEventArgs(subFolder, newFolder));
				}
				store.releaseFolder(getFolderNodeId());
			}
			else
			{
				store.copyFolder(getFolderNodeId(), newFolder.getFolderNodeId());
			}

			// set flags
			setHasSubFolders((byte) (0));
			// update folderflags info, if needed
			if (!newFolder.getProperties().get_Item(906625035L).getBoolean())
			{
				newFolder.setHasSubFolders((byte) (1));
			}

			store.flushStore();
		}
	}

	/** 
	 Merges another folder (<c>sourceFolder</c>) with the current one. The folder from which the
	 messages are copied still remains in the original store.
	 <c>sourceFolder</c> is not updated, as the messages stay there.
	 
	 @param sourceFolder Folder information to copy or move from.
	*/
	public final void mergeWith(FolderInfo sourceFolder)
	{
		this.mergeWith(sourceFolder, false);
	}

	/** 
	 Merges another folder (<c>sourceFolder</c>) with the current one. The folder from which the
	 messages are copied still remains in the original store.
	 
	 @param sourceFolder Folder information to copy or move from.
	 @param recursiveHandler if set to <c>true</c> allows to track folders while recursive
	 copying from one store to another.
	*/
	public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler)
	{
		ArgumentChecks.checkNotNull(sourceFolder, ResourceStringDecoder.decode(new byte[]{}));

		//do not allow merging a folder from the same store
		if (com.aspose.email.internal.core.ObjectHelper.isSameStore(sourceFolder.store, store))
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		//the event is raised for the folder itself so that the handler can track it next level down
		if (recursiveHandler)
		{
			raiseItemMoved(new ItemMovedEventArgs(this, null));
		}

		int count = 0;
		int unreadCount = 0;
		for (MapiMessage message:sourceFolder.enumerateMapiMessages())
		{
			byte[] storeRecord = store.serializeMessage(getFolderNodeId(), message);
			String recordEntryId = storeRecord == null ? StringHelper.EMPTY : Booleans.toHexString(storeRecord);
			count++;
			if ((message.getFlags() & 1L) != 1L)
			{
				unreadCount++;
			}

			// the source store is not updated
			raiseItemMoved(new ItemMovedEventArgs(recordEntryId, message.getProperties(), this));

			if (count == 10)
			{
				int mode = store.getAccessLevel();

				if (mode == 1 || (mode == 0 && LicenseVerifier.getLicenseStatus() == 0))
				{
					break;
				}
			}
		}

		updateContentCounts(count, unreadCount, false);
		store.flushStore();

		if (sourceFolder.hasSubFolders())
		{
			mergeSubFolders(sourceFolder, recursiveHandler);
		}
	}

	/** 
	 <p>Deletes the child item from folder within store entity.</p>
	 
	 <p><b>Note:</b>This removes all the items with passed <c>entryId</c>
	 you can use {@link FolderInfo#deleteChildItems(Iterable)}
	 to delete different items.</p>
	 @param entryId item identifier to delete.
	*/
	public final void deleteChildItem(byte[] entryId)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		deleteChildItems(Array.toGenericList(new String[]{
		Booleans.toHexString(entryId)
		}));
	}

	/** 
	 Delete items (messages/subfolders).
	 
	 @param entryIdCollection entryId collection
	 @exception InvalidOperationException if store is not in unicode format
	 or requested to delete non-messages/folders items
	*/
	public final void deleteChildItems(Iterable<String> entryIdCollection)
	{
		if (store.getFormat() == 1)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (!store.isUnicode())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		//parameter check collection
		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericList<PackedValue> messages = new List<PackedValue>();
		IGenericList<PackedValue> subFolders = new List<PackedValue>();

		int unreadCount = 0;
		for (String entryId:entryIdCollection)
		{
			PackedValue itemId = new PackedValue(EntryIdHelper.getNodeId(Booleans.fromHexString(entryId)));
			if (itemId.getLowBits() == 2)
			{
				//remove all subfolders and their content
				store.removeFolder(itemId);
				subFolders.addItem(itemId);
			}
			else if (itemId.getLowBits() == 4)
			{
				MapiProperty messageFlagsProp = store.getProperty(itemId.getPackedValue(), 235339779L);
				if (messageFlagsProp != null && messageFlagsProp.getData() != null)
				{
					if ((messageFlagsProp.getLong() & 1L) != 1L)
					{
						unreadCount++;
					}
				}

				//remove messages from folder
				store.removeMessage(itemId);
				messages.addItem(itemId);
			}
			else
			{
				//not supported item type
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		// remove messages
		if (messages.size() != 0)
		{
			store.removeChildMessages(getFolderNodeId(), messages);
			//update messages and total counts
			updateContentCounts(messages.size(), unreadCount, true);
		}

		// remove subfolders
		if (subFolders.size() != 0)
		{
			if (store.removeChildFolders(getFolderNodeId(), subFolders))
			{
				setHasSubFolders((byte) (0));
			}
		}

		store.flushStore();
	}

	/** 
	 Updates the message with the specified entryId.
	 
	 @param entryId item entryId.
	 @param updatedMessage The updated message.
	*/
	public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage)
	{
		if (StringHelper.isNullOrEmpty(entryId))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (updatedMessage == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		long messageNodeId = EntryIdHelper.getNodeId(Booleans.fromHexString(entryId));
		MapiPropertyCollection mergedProperties = EntryIdHelper.mergeProperties(store.readMessage(messageNodeId), updatedMessage.toMapiMessage());
		changeMessages(Array.toGenericList(new String[]{
		entryId
		}), mergedProperties);
	}

	/** 
	 Update multiple items within store entity.
	 
	 @param entryIdCollection items entryId collection.
	 @param updatedProperties Changed properties.
	*/
	public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
	{
		//check store format
		if (store.getFormat() == 1)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}
		//check store Unicode compatibility
		else if (!store.isUnicode())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		//parameter check collection
		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		//parameter check properties
		else if (updatedProperties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericList<Long> ids = new List<Long>();

		store.writeStoreProperties(updatedProperties);

		//build list of items for update
		for (String entryId:entryIdCollection)
		{
			PackedValue itemId = new PackedValue(EntryIdHelper.getNodeId(Booleans.fromHexString(entryId)));
			if (itemId.getLowBits() == 4)
			{
				store.loadMessageProperties(itemId, updatedProperties);
				ids.addItem(itemId.getPackedValue());
			}
			else
			{
				//not supported item type
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		//check items collection
		if (ids.size() != 0)
		{
			//updating properties within stores
			store.updateProperties(folderNodeId, ids, updatedProperties);

			//update counts only when the message flags are changed
			if (updatedProperties.containsKey(235339779L))
			{
				MapiProperty messageFlagsProp = updatedProperties.get_Item(235339779L);
				updateContentCounts(0, ids.size(), isReadFlagSet(messageFlagsProp));
			}
		}

		store.flushStore();
	}

	/** 
	 Update multiple items containing in this folder.
	 
	 @param updatedProperties Updated attributes. All messages in folder will be processed.
	*/
	public final void changeMessages(MapiPropertyCollection updatedProperties)
	{
		changeMessages(enumerateMessagesEntryId(), updatedProperties);
	}

	/** 
	 Changes the type of this folder to <c>containerClass</c>.
	 
	 @param containerClass The choosen container class name.
	*/
	public final void changeContainerClass(String containerClass)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (store.getFormat() != 0)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MapiProperty property = null;
		if (!getProperties().containsKey(907214879L))
		{
			properties.add(907214879L, new MapiProperty(907214879L, TextEncoding.unicode().encode(containerClass)));
			property = properties.get_Item(907214879L);
		}
		else
		{
			getProperties().get_Item(907214879L).setData(TextEncoding.unicode().encode(containerClass));
			property = properties.get_Item(907214879L);
		}

		MapiPropertyCollection properties = new MapiPropertyCollection();
		properties.add(907214879L, property);
		store.saveFolderProperties(folderNodeId, properties);

		store.flushStore();
	}

	/** 
	 Changes the name this folder is represented by.
	 
	 @param newName The new folder name.
	*/
	public final void changeDisplayName(String newName)
	{
		if (!store.isUnicode())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (store.getFormat() != 0)
		{
			throw new NotImplementedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MapiProperty property = null;

		if (!getProperties().containsKey(805371935L))
		{
			properties.add(805371935L, new MapiProperty(805371935L, TextEncoding.unicode().encode(newName)));
			property = properties.get_Item(805371935L);
		}
		else
		{
			getProperties().get_Item(805371935L).setData(TextEncoding.unicode().encode(newName));
			property = properties.get_Item(805371935L);
		}

		MapiPropertyCollection properties = new MapiPropertyCollection();
		properties.add(805371935L, property);
		store.saveFolderProperties(folderNodeId, properties);
		store.flushStore();
	}

	/** 
	 Handels update of folder counts.
	 
	 @param countValue Total counts value
	 @param unreadCountValue Unread counts value
	 @param isSubtraction if true counts are subtracted otherwise added
	*/
	final void updateContentCounts(int countValue, int unreadCountValue, boolean isSubtraction)
	{
		int tempValue = 0;

		MapiPropertyCollection propertiesToUpdate = new MapiPropertyCollection();

		//need to update counts?
		if (getProperties().get_Item(906100739L) != null && countValue != 0)
		{
			tempValue = getProperties().get_Item(906100739L).getInt32();
			tempValue = isSubtraction ? tempValue - countValue : tempValue + countValue;
			getProperties().get_Item(906100739L).setInt32(tempValue);
			propertiesToUpdate.add(906100739L, getProperties().get_Item(906100739L));
		}

		//need to update count?
		if (getProperties().get_Item(906166275L) != null && unreadCountValue != 0)
		{
			tempValue = getProperties().get_Item(906166275L).getInt32();
			if (unreadCountValue > 0)
			{
				tempValue = isSubtraction ? tempValue - unreadCountValue : tempValue + unreadCountValue;
				getProperties().get_Item(906166275L).setInt32(tempValue);
				propertiesToUpdate.add(906166275L, getProperties().get_Item(906166275L));
			}
		}

		if (propertiesToUpdate.size() > 0)
		{
			store.saveFolderProperties(getFolderNodeId(), propertiesToUpdate);
		}
	}

	/** 
	 Handels hasSubFolders.
	 
	 @param value value true or false
	*/
	final void setHasSubFolders(byte value)
	{
		//Update has subfolders property
		getProperties().get_Item(906625035L).setInt32(value & 0xff);
		MapiPropertyCollection itemsToUpdate = new MapiPropertyCollection();
		itemsToUpdate.add(906625035L, getProperties().get_Item(906625035L));
		store.saveFolderProperties(getFolderNodeId(), itemsToUpdate);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessagesByQuery(MailQuery mailQuery)
	{
		return store.enumerateMessageInfos(getFolderNodeId(), 0, -1, mailQuery, 1);
	}

	final boolean isSpecialFolder()
	{
		// lazy load of special folders
		if (store.stringList == null)
		{
			store.stringList = store.getWellKnownEntryIds();
		}

		for (String s:store.stringList)
		{
			if (StringHelper.areEqual(s, getEntryIdString()))
			{
				return true;
			}
		}

		if (ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			return true;
		}
		else if (ResourceStringDecoder.decode(new byte[]{}).equals(getContainerClass()))
		{
			if (ResourceStringDecoder.decode(new byte[]{}).equals(getDisplayName()))
			{
				return true;
			}
		}

		return false;
	}

	private void mergeSubFolders(FolderInfo sourceFolder, boolean recursiveHandler)
	{
		FolderInfoCollection sourceSubFolders = sourceFolder.getSubFolders();
		FolderInfoCollection subFolders = getSubFolders();

		for (FolderInfo folderToCopy:sourceSubFolders)
		{
			boolean isFound = false;
			for (FolderInfo destFolder:subFolders)
			{
				if (StringHelper.areEqual(destFolder.getDisplayName(), folderToCopy.getDisplayName()))
				{
					//handler
					isFound = true;
					if (recursiveHandler)
					{
						destFolder.ItemMoved.add(itemMovedHandler);
					}

					destFolder.mergeWith(folderToCopy, recursiveHandler);
					break;
				}
			}

			if (!isFound)
			{
				MapiPropertyCollection propertiesToCreate = folderToCopy.getProperties();
				if (sourceFolder.store.getFormat() == 1)
				{
					//prepare properties
					EntryIdHelper.convertToUnicode(propertiesToCreate);
				}

				//set contains items and unread items to zero, mergeWith counts them again
				if (folderToCopy.getProperties().containsKey(906100739L))
				{
					folderToCopy.getProperties().get_Item(906100739L).setInt64(0L);
				}

				if (folderToCopy.getProperties().containsKey(906166275L))
				{
					folderToCopy.getProperties().get_Item(906166275L).setInt64(0L);
				}

				PackedValue folderNodeId = store.createFolder(getFolderNodeId(), propertiesToCreate);
				FolderInfo folder = new FolderInfo(folderNodeId, store);
				//handler
				if (recursiveHandler)
				{
					folder.ItemMoved.add(itemMovedHandler);
				}

				folder.mergeWith(folderToCopy, recursiveHandler);
			}
		}
	}

	private void raiseMessageAdded(MessageAddedEventArgs e)
	{
		if(messageAddedHandler != null)
		{
			messageAddedHandler.invoke(this, e);
		}
	}

	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if(itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}

	private MapiMessage createMessageFromFile(String fileName, String messageClass)
	{
		String subject = UriUtil.getFileName(fileName);
		MapiMessage message = new MapiMessage(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), subject, StringHelper.EMPTY, 1);
		message.getRecipients().clear();

		if (StringHelper.isNullOrEmpty(messageClass))
		{
			//check if messageClass null or empty
			messageClass = ResourceStringDecoder.decode(new byte[]{});
		}

		message.setProperty(new MapiProperty(1703967L, TextEncoding.unicode().encode(messageClass)));
		message.setProperty(new MapiProperty(203030559L, new byte[]{
		}));
		message.setProperty(new MapiProperty(203358239L, new byte[]{
		}));
		message.setProperty(new MapiProperty(202965250L, new byte[]{
		}));
		message.setProperty(new MapiProperty(203227394L, new byte[]{
		}));
		message.setProperty(new MapiProperty(235143199L, new byte[]{
		}));
		message.setProperty(new MapiProperty(235077663L, new byte[]{
		}));
		message.setProperty(new MapiProperty(235012127L, new byte[]{
		}));

		message.getProperties().remove(268435487L);
		message.getProperties().remove(269025538L);

		DateTime now = DateTime.getNow().Clone();
		message.setProperty(MapiProperty.createMapiPropertyFromDateTime(805830720L, now.Clone()));
		message.setProperty(MapiProperty.createMapiPropertyFromDateTime(235274304L, now.Clone()));

		FileStream stream = com.aspose.email.internal.n.FileStreamFactory.openRead(fileName);
		try
		{
			byte[] fileData = new byte[(int)stream.getLength()];
			stream.read(fileData, 0, fileData.length);
			message.getAttachments().add(subject, fileData);

			if (MeteringService.isActive()) Metered.meterStream(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}

		if (MeteringService.isActive()) Metered.meterRequest();

		return message;
	}

	private static void storeMessageText(MapiMessage message)
	{
		if (message.getProperties().getCachedBytes() == null)
		{
			return;
		}

		String plainTextBody = TextCodec.compressStream(new MemoryStream(message.getProperties().getCachedBytes()), TextEncoding.unicode());
		// the stored text is limited to 255 characters
		message.setPropertyString(1712914463L, StringHelper.trimEnd(StringHelper.substring(plainTextBody, 0, IntMath.min(plainTextBody.length(), 255))));
	}

	private static void clearMessageFlags(MapiMessage message)
	{
		Integer messageFlagInt = message.getPropertyInt32(235339779L);
		if (messageFlagInt != null)
		{
			int messageFlags = (int) (messageFlagInt.intValue() & ~4L);
			byte[] flagsBytes = BitConverter.getBytesInt32(messageFlags);
			message.setProperty(new MapiProperty(235339779L, flagsBytes));
		}
	}

	private static boolean isReadFlagSet(MapiProperty mapiProperty)
	{
		if (mapiProperty == null || mapiProperty.getData() == null)
		{
			return false;
		}
		return (mapiProperty.getLong() & 1L) == 1L;
	}

	// Retrieves subfolder with such name if it already exists
	// or creates full subFolder hierarchy
	private FolderInfo getOrCreateSubFolder(String folderName)
	{
		String[] subFoldersTree = StringHelper.split(folderName, new char[]{}, ((short) 1));
		FolderInfo currentFolder = this;
		for (String subfolder:subFoldersTree)
		{
			String containerClass = getContainerClass();
			FolderInfo subfolderInfo = currentFolder.getSubFolder(subfolder);
			if (subfolderInfo == null)
			{
				subfolderInfo = currentFolder.addSubFolder(subfolder, StringHelper.isNullOrEmpty(containerClass) ? ResourceStringDecoder.decode(new byte[]{}) : containerClass);
			}
			currentFolder = subfolderInfo;
		}
		return currentFolder;
	}
}
