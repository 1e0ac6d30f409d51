package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class UidlTable implements IGenericEnumerable<KeyValuePair<Integer, String>>
{
	private Dictionary<String, Integer> idByUid = new Dictionary<String, Integer>();
	private Dictionary<Integer, String> uidById = new Dictionary<Integer, String>();
	private List<KeyValuePair<Integer, String>> entries = new List<KeyValuePair<Integer, String>>();

	public UidlTable()
	{
	}

	public final int getId(String uid)
	{
		return idByUid.containsKey(uid) ? idByUid.get_Item(uid).intValue() : -1;
	}

	public final String getUid(int id)
	{
		return uidById.containsKey(id) ? uidById.get_Item(id) : null;
	}

	// the message number of a unique id (-1 when it is not there), and the unique id of a message number
	public final int getMessageNumber(String uid)
	{
		return getId(uid);
	}

	public final String getUniqueId(int id)
	{
		return getUid(id);
	}

	public final void add(int id, String uid)
	{
		addEntry(new KeyValuePair<Integer, String>(id, uid));
	}

	public final void addEntry(KeyValuePair<Integer, String> entry)
	{
		idByUid.addItem(entry.getValue(), entry.getKey());
		uidById.addItem(entry.getKey(), entry.getValue());
		entries.addItem(entry.Clone());
	}

	@Override						
	public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
		return entries.iterator();
	}

	// the unique id list of each connection, by its cache key, as its last UIDL listed it
	private static final java.util.concurrent.ConcurrentHashMap<String, UidlTable> cache =
			new java.util.concurrent.ConcurrentHashMap<String, UidlTable>();

	static void setCached(String key, UidlTable table)
	{
		if (table == null)
		{
			cache.remove(key);
		}
		else
		{
			cache.put(key, table);
		}
	}

	// the message infos of the kept list (new ones on each call), or null when none is kept
	static Pop3MessageInfoCollection getCached(String key)
	{
		UidlTable table = cache.get(key);
		return table == null ? null : toCollection(table);
	}

	public static Pop3MessageInfoCollection toCollection(UidlTable table)
	{
		Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
		for (KeyValuePair entry : table)
		{
			collection.addItem(new Pop3MessageInfo((Integer) entry.getKey(), (String) entry.getValue()));
		}
		return collection;
	}
}
