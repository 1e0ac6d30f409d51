package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

/**
 * Class that represents a storage folder for stream
 */
class MapiStorage extends SortedList<String, Object>
{

	/**
	 * Initializes MapiStorage with the place to store the Storage's or Stream's settings
	 */
	public MapiStorage()
	{
		this(Guid.EMPTY.copy());
	}

	/**
	 * @param settings	Guid to store the Storage's or Stream's settings
	 */
	public MapiStorage(Guid settings)
	{
		super(KeyComparer.create());
		settings.copyTo(this.settings);
	}

	/**
	 * Add stream
	 * @param name Stream name 
	 * @param memoryStream MemoryStream
	 */
	public final void addStream(String name, MemoryStream memoryStream)
	{
		super.addItem(name, memoryStream);
	}

	/**
	 * Add sub storage
	 * @param name Storage name
	 * @param storage MapiStorage
	 */
	public final void addSubStorage(String name, MapiStorage storage)
	{
		super.addItem(name, storage);
	}

	/**
	 * Get the value from dictionary with name value
	 * @param name Name as key
	 * @return Object value from stream or storage
	 */
	public final Object getValue(String name)
	{
		Object[] param = new Object[] { null };
		tryGetValue(name, param);
		return param[0];
	}

	final Object get(String name)
	{
		return getValue(name);
	}

	final Object getEntry(String name)
	{
		return getValue(name);
	}

	final void addStorage(String name, MapiStorage storage)
	{
		addSubStorage(name, storage);
	}

	/** The class id of the storage: its settings guid. */
	final Guid getClassId()
	{
		return getSettings();
	}

	/**
	 * Get the MemoryStream from stream
	 * @param name Stream name
	 * @return MemoryStream
	 */
	public final MemoryStream getStream(String name)
	{
		if (!containsKey(name))
		{
			return null;
		}

		return com.aspose.email.internal.hu.TypeCast.tryCast(get_Item(name), MemoryStream.class);
	}

	/**
	 * Get the MapiStorage
	 * @param name Storage name
	 * @return 	MapiStorage
	 */
	public final MapiStorage getSubStorage(String name)
	{
		if (!containsKey(name))
		{
			return null;
		}

		return (MapiStorage) get_Item(name);
	}

	/**
	 * Settings of the Storage's or Stream's 
	 */
	private Guid settings = new Guid();

	/**
	 *  Gets the Guid with Storage's or Stream's settings.
	 */
	public final Guid getSettings()
	{
		return settings;
	}
}
