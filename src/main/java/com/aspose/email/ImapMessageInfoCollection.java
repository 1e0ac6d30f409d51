package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 
 Represents a collection of ImapMessageInfo.
 
*/
public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo> {
	/**
	 
	 Initializes a new instance of the ImapMessageInfoCollection class.
	 
*/
	public ImapMessageInfoCollection() {
	}

	/**
	 
	 Initializes a new instance of the ImapMessageInfoCollection class.
	 
	 @param messageInfoEn List of message info elements
*/
	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn) {
		super(IterableConverter.toList(messageInfoEn));
	}

	private final Dictionary<Integer, ImapMessageInfo> bySequenceNumber = new Dictionary<Integer, ImapMessageInfo>();
	private final Dictionary<String, ImapMessageInfo> byUniqueId = new Dictionary<String, ImapMessageInfo>();

	/**
	 
	 Adds an ImapMessageInfo at the end of the collection.
	 
	 @param item The message info.
*/
	public final void add(ImapMessageInfo item) {
		if (item == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot()) {
			if (item.getUniqueId() != null) {
				if (!byUniqueId.containsKey(item.getUniqueId())) {
					byUniqueId.addItem(item.getUniqueId(), item);
				} else {
					byUniqueId.set_Item(item.getUniqueId(), item);
				}
			}
			if (item.getSequenceNumber() != 0) {
				if (!bySequenceNumber.containsKey(item.getSequenceNumber())) {
					bySequenceNumber.addItem(item.getSequenceNumber(), item);
				} else {
					bySequenceNumber.set_Item(item.getSequenceNumber(), item);
				}
			}

			super.addItem(item);
		}
	}

	/**
	 
	 Adds a list of ImapMessageInfo objects at the end of the collection.
	 
	 @param messageInfos The range of message summary informations
*/
	public final void addRange(Iterable<ImapMessageInfo> messageInfos) {
		if (messageInfos == null) {
			return;
		}

		for (ImapMessageInfo info : messageInfos) {
			add(info);
		}
	}

	/**
	 
	 Removes <b>first</b> occurrence of specified ImapMessageInfo.
	 
	 @param item The message info.
	 @return Bool value.
*/
	public final boolean remove(ImapMessageInfo item) {
		if (item == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}

		int index = indexOfItem(item);
		if (index < 0) {
			return false;
		}

		synchronized (getSyncRoot()) {
			super.removeAt(index);

			if (item.getUniqueId() != null) {
				byUniqueId.removeItemByKey(item.getUniqueId());
			}
			if (item.getSequenceNumber() != 0) {
				bySequenceNumber.removeItemByKey(item.getSequenceNumber());
			}
		}

		return true;
	}

	/**
	 
	 Removes element at specified index.
	 
	 @param index Index of the element to remove
*/
	@Override
	public final void removeAt(int index) {
		if (index < 0 || index >= this.size()) {
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}

		synchronized (getSyncRoot()) {
			ImapMessageInfo item = this.get_Item(index);
			super.removeAt(index);

			if (item.getUniqueId() != null) {
				byUniqueId.removeItemByKey(item.getUniqueId());
			}
			if (item.getSequenceNumber() != 0) {
				bySequenceNumber.removeItemByKey(item.getSequenceNumber());
			}
		}
	}

	/**
	 
	 Inserts specified ImapMessageInfo at specified position.
	 
	 @param index A zero-based index in the collection.
	 @param item The message info.
*/
	public final void insert(int index, ImapMessageInfo item) {
		if (index < 0 || index > this.size()) {
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}

		synchronized (getSyncRoot()) {
			super.insertItem(index, item);

			if (item.getUniqueId() != null) {
				if (!byUniqueId.containsKey(item.getUniqueId())) {
					byUniqueId.addItem(item.getUniqueId(), item);
				} else {
					byUniqueId.set_Item(item.getUniqueId(), item);
				}
			}
			if (item.getSequenceNumber() != 0) {
				if (!bySequenceNumber.containsKey(item.getSequenceNumber())) {
					bySequenceNumber.addItem(item.getSequenceNumber(), item);
				} else {
					bySequenceNumber.set_Item(item.getSequenceNumber(), item);
				}
			}
		}
	}

	/**
	 
	 
	 @param messageInfoCol The collection to convert.
	 @return An array of the collection's elements.
*/
	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol) {
		if (messageInfoCol == null) {
			return null;
		}
		return new List<ImapMessageInfo>(messageInfoCol).toArray(new ImapMessageInfo[0]);
	}

	/**
	 
	 
	 @param messageInfoArr The array to convert.
	 @return A new ImapMessageInfoCollection.
*/
	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr) {
		if (messageInfoArr == null) {
			return null;
		}
		return new ImapMessageInfoCollection(Array.<ImapMessageInfo>toGenericList(messageInfoArr));
	}

	/**
	 
	 
	 @param messageInfoCol The collection to convert.
	 @return A list of the collection's elements.
*/
	public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol) {
		if (messageInfoCol == null) {
			return null;
		}
		return new List<ImapMessageInfo>(messageInfoCol);
	}

	/**
	 
	 
	 @param messageInfoLst The list to convert.
	 @return A new ImapMessageInfoCollection.
*/
	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst) {
		if (messageInfoLst == null) {
			return null;
		}
		return new ImapMessageInfoCollection(messageInfoLst);
	}

	private final Object lock = new Object();

	/**
	 
	 Gets an object that can be used to synchronize access to the collection.
	 
*/
	@Override
	public final Object getSyncRoot() {
		return lock;
	}

	private List<ElementProcessingException> privateExceptions;

	/**
	 
	 Gets exceptions.
	 
*/
	public final java.util.List<ElementProcessingException> getExceptions() {
		return ensureExceptions();
	}

	List<ElementProcessingException> ensureExceptions() {
		if (privateExceptions == null) {
			privateExceptions = new List<ElementProcessingException>();
		}
		return privateExceptions;
	}

}
