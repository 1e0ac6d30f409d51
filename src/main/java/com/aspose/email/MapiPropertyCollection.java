package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
* <p>The collection of properties.</p>
**/
public class MapiPropertyCollection implements INamedPropertyTagProvider, IGenericDictionary<Long,MapiProperty>
{

	/**
	* <p>Locker</p>
	**/
	private final Object lock = new Object ();
	/**
	* <p>The next named property identifier. </p>
	**/
	private long nextNamedIndex = 0;
	/**
	* <p>Contains properties.</p>
	**/
	private final SortedDictionary<Long, MapiProperty> properties = new SortedDictionary<Long, MapiProperty>();

	/**
	* <p>Initializes a new instance of the {@link MapiPropertyCollection} class.</p>
	**/
	public MapiPropertyCollection ()
	{
	}

	/**
	* <p>Generates a tag for a new named property.</p>
	* 
	* @param dataType The data type.
	* 
	* @return Returns the named property tag.
	**/
	@Override
	public final long generateNamedPropertyTag (long dataType)
	{
		long tag;
		synchronized (lock)
		{
			// named property ids start at 0x8000 and occupy the upper 16 bits of the tag
			tag = ((0x8000L | nextNamedIndex++) << 16 | dataType) & 0xffffffffL;
		}
		return tag;
	}

	/**
	* <p>Gets the tag of the named property by the identifier.</p>
	* 
	* @param LId The identifier of named property.
	* 
	* @return Returns the tag.
	**/
	@Override
	public final long getTagFromNamedProperty (long LId)
	{
		long result = 0x1;
		for (MapiProperty mp : (IGenericCollection<MapiProperty>) getValues ())
		{
			if (TypeCast.isInstanceOf(mp, MapiNamedProperty.class))
			{
				MapiNamedProperty p = TypeCast.tryCast(mp, MapiNamedProperty.class);
				if ((p.numericId & 0xffffffffL) == LId)
				{
					result = p.getTag();
					break;
				}
			}
		}
		return result;
	}

	/**
	* <p>Gets the tag of a specified named property.</p>
	* 
	* @param name The name of named property.
	* 
	* @return Returns the named property tag.
	**/
	@Override
	public final long getTagFromNamedProperty (String name)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentException (
				ByteStrings.decode(new byte[] {}));
		}
		long result = 0x1;
		for (MapiProperty mp : (IGenericCollection<MapiProperty>) getValues ())
		{
			if (TypeCast.isInstanceOf(mp, MapiNamedProperty.class))
			{
				MapiNamedProperty p = TypeCast.tryCast(mp, MapiNamedProperty.class);
				if (p.getNameId() != null)
				{
					if (StringHelper.equalsWithMode(name, p.getNameId(), (short)5))
					{
						result = p.getTag();
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	* <p>Gets the cached byte data.</p>
	* 
	* @return Returns the byte array of property data.
	**/
	final byte[] getCachedBytes ()
	{
		MapiProperty mp = null;
		if (containsKey(0x10090102L))
		{
			mp = get_Item(0x10090102L);
		}
		CachedBytes cb = TypeCast.tryCast(mp, CachedBytes.class);
		if ((cb != null) && (cb.getBytes() != null))
		{
			return cb.getBytes();
		}
		else if ((mp != null) && (mp.getData() != null))
		{
			byte[] result = new BinaryConverter().serialize(mp.getData());
			set_Item(0x10090102L, new CachedBytes (result, mp.getData()));
			return result;
		}
		return null;
	}

	// the names the message classes give the decompressed RTF body above
	final byte[] getDecompressedRtf ()
	{
		return getCachedBytes();
	}

	final byte[] getRtfData ()
	{
		return getCachedBytes();
	}

	final byte[] getBodyBytes ()
	{
		return getCachedBytes();
	}

	final int getEstimatedSize ()
	{
		return getDataSize();
	}

	final MapiPropertyCollection resolveNamedProperties (MapiNamedPropertyMappingStorage storage)
	{
		return mapNamedProperties(storage);
	}

	/**
	* <p>Gets a collection containing the keys in the {@link IGenericDictionary}{@code <Long,MapiProperty>}.</p>
	* 
	* @return The collection of keys.
	**/
	@Override
	public final IGenericCollection getKeys ()
	{
		return properties.getKeys();
	}

	/**
	* <p>Gets the keys array.</p>
	* 
	* @return Returns the array of keys.
	**/
	final Long[] getKeyArray ()
	{
		IGenericCollection keys = properties.getKeys();
		Long[] result = new Long[keys.size()];
		keys.copyToTArray(result, 0);
		return result;
	}

	/**
	* <p>Gets a collection containing the values in the {@link IGenericDictionary}{@code <Long,MapiProperty>}.</p>
	* 
	* @return The collection of values.
	**/
	@Override
	public final IGenericCollection getValues ()
	{
		return properties.getValues();
	}

	/**
	* <p>Gets an {@link IGenericCollection}{@code <Long>} containing the keys of the {@link IGenericDictionary}{@code <Long,MapiProperty>}.</p>
	* 
	* @return An IGenericCollection containing the keys of the IGenericDictionary{TKey,TValue}.
	**/
	public final IGenericCollection<Long> get_Keys ()
	{
		return properties.getKeys();
	}

	/**
	* <p>Gets an {@link IGenericCollection}{@code <MapiProperty>} containing the values in the {@link IGenericDictionary}{@code <Long,MapiProperty>}.</p>
	* 
	* @return An IGenericCollection containing the values of the IGenericDictionary{TKey,TValue}.
	**/
	public final IGenericCollection<? extends MapiProperty> get_Values ()
	{
		return properties.getValues();
	}

	/**
	* <p>Gets the count.</p>
	* 
	* @return The count.
	**/
	@Override
	public final int size ()
	{
		return properties.size();
	}

	/**
	* <p>Gets a value indicating whether the collection is read-only.</p>
	* 
	* @return Returns whether the collection is read-only.
	**/
	@Override
	public final boolean isReadOnly ()
	{
		return properties.isReadOnly();
	}

	/**
	* @param tag Key of the element to get.
	* 
	* @return The element with the specified key, or null if there is none.
	**/
	public final MapiProperty get_Item (long tag)
	{
		if (properties.containsKey(tag))
		{
			return properties.get_Item(tag);
		}
		else
		{
			return null;
		}
	}

	/**
	* @param tag Key of the element to set.
	* @param value The element with the specified key.
	**/
	public final void set_Item (long tag, MapiProperty value)
	{
		properties.set_Item(tag, value);
	}

	/**
	* @param pd Descriptor of the element to get.
	* 
	* @return The element with the specified descriptor, or null if there is none.
	**/
	public final MapiProperty get_Item (PropertyDescriptor pd)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), pd))
			{
				return item.getValue();
			}
		}
		return null;
	}

	/**
	* @param pd Descriptor of the element to set.
	* @param value The element with the specified descriptor.
	**/
	public final void set_Item (PropertyDescriptor pd, MapiProperty value)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), pd))
			{
				set_Item(item.getKey(), value);
				return;
			}
		}
		throw new KeyNotFoundException (
			StringHelper.format("Unexpected value is discovered: {0}"
				, new Object[] { pd }));
	}

	/**
	* @param descriptor Descriptor of the element to get.
	* 
	* @return The element with the specified descriptor, or null if there is none.
	**/
	public MapiProperty getProperty (PropertyDescriptor descriptor)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), descriptor))
			{
				return item.getValue();
			}
		}
		return null;
	}

	/**
	* @param descriptor Descriptor of the property to create.
	* @param data Value of the property.
	* 
	* @return The created property, or null if the descriptor kind is not supported.
	**/
	private MapiProperty createProperty (PropertyDescriptor descriptor, Object data)
	{
		ArgumentChecks.checkNotNull(descriptor, "");
		byte[] byteData = descriptor.toBytes(data);
		PidTagPropertyDescriptor ptpd = TypeCast.tryCast(descriptor, PidTagPropertyDescriptor.class);
		if (ptpd != null)
		{
			return MapiProperty.createMapiPropertyFromBytes(ptpd.getTag(), byteData);
		}
		else if (TypeCast.tryCast(descriptor, PidLidPropertyDescriptor.class) != null)
		{
			PidLidPropertyDescriptor plpd = TypeCast.tryCast(descriptor, PidLidPropertyDescriptor.class);
			return new MapiNamedProperty (this, plpd, data);
		}
		else if (TypeCast.tryCast(descriptor, PidNamePropertyDescriptor.class) != null)
		{
			PidNamePropertyDescriptor pnpd = TypeCast.tryCast(descriptor, PidNamePropertyDescriptor.class);
			return new MapiNamedProperty (this, pnpd, data);
		}
		return null;
	}

	/**
	* @param pd Descriptor of the element to set.
	* @param value Value of the element to set.
	**/
	protected void setProperty (PropertyDescriptor pd, Object value)
	{
		MapiProperty property = createProperty(pd, value);
		if (property != null)
		{
			storeProperty(property);
		}
	}

	/**
	* <p>Adds the property, or replaces the data of an existing property with the same tag.</p>
	* 
	* @param property The MapiProperty.
	**/
	void storeProperty (MapiProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException (
				ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		}
		if (property.getData() == null)
		{
			throw new ArgumentException (
				ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		}
		if (!containsKey(property.getTag()))
		{
			add(property.getTag(), property);
		}
		else
		{
			get_Item(property.getTag()).setData(property.getData());
		}
	}

	/**
	* @param key Key of the element.
	* @param value Value of the element.
	**/
	public void add (long key, MapiProperty value)
	{
		try
		{
			properties.set_Item(key, value);
		}
		catch (ArgumentException e)
		{
			// skip
		}
	}

	/**
	* @param value The MapiProperty.
	**/
	public void add (MapiProperty value)
	{
		try
		{
			if (TypeCast.isInstanceOf(value.getDescriptor(), PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor pd = TypeCast.tryCast(value.getDescriptor(), PidTagPropertyDescriptor.class);
				properties.set_Item(pd.getTag(), value);
			}
			else
			{
				properties.set_Item(value.getTag(), value);
			}
		}
		catch (ArgumentException e)
		{
			// skip
		}
	}

	/**
	* <p>Gets the size of data.</p>
	* 
	* @return Returns the size.
	**/
	final int getDataSize ()
	{
		int result = 0;
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues ())
		{
			result += property.getSize();
		}
		return result;
	}

	/**
	* <p>Returns a {@link MapiPropertyCollection} object with named properties mapped using
	* {@link MapiNamedPropertyMappingStorage}.</p>
	* 
	* @param storage Instance of {@link MapiNamedPropertyMappingStorage} which contains
	* the compatibility information on named properties.
	* 
	* @return A {@link MapiPropertyCollection} instance with the mapped named properties.
	**/
	final MapiPropertyCollection mapNamedProperties (MapiNamedPropertyMappingStorage storage)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection ();
		if ((getValues().size() == 0) || (storage == null))
		{
			return properties;
		}
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues ())
		{
			if (!property.isNamed())
			{
				continue;
			}
			{
					MapiNamedProperty[] mapped = new MapiNamedProperty[] { null };
					
					boolean isMapped = storage.tryMap(property, mapped) && (mapped[0] != null);
					
					MapiNamedProperty namedProperty = mapped[0];
				{
					if (isMapped)
					{
						properties.add(namedProperty.getTag(), namedProperty);
					}
				}
			}
		}
		return properties;
	}

	/**
	* <p>Determines whether the {@link IGenericDictionary}{@code <Long,MapiProperty>} contains an element
	* with the specified key.</p>
	* 
	* @param key The key to locate in the IGenericDictionary{TKey,TValue}.
	* 
	* @return Returns value indicating whether the {@link IGenericDictionary}{@code <Long,MapiProperty>}
	* contains an element with the specified key; otherwise, false.
	**/
	public final boolean containsKey (long key)
	{
		return properties.containsKey(key);
	}

	/**
	* <p>Removes the element with the specified key from the {@link IGenericDictionary}{@code <Long,MapiProperty>}.</p>
	* 
	* @param key The key of the element to remove.
	* 
	* @return Returns value indicating whether the element with the specified key was successfully removed.
	**/
	public final boolean remove (long key)
	{
		return properties.removeItemByKey(key);
	}

	/**
	* <p>Gets the value associated with the specified key.</p>
	* 
	* @param key The key whose value to get.
	* @param value When this method returns, the value associated with the specified key, if the key is found;
	* otherwise, the default value for the type of the {@code value} parameter.
	* 
	* @return Returns value denoting whether the dictionary contains an element with the
	* specified key.
	**/
	public final boolean tryGetValue (long key, MapiProperty[] value)
	{
		return properties.tryGetValue(key, value);
	}

	/**
	* <p>Adds an item to the collection.</p>
	* 
	* @param item The object to add to the ICollection{T}.
	**/
	public final void add (KeyValuePair<Long, MapiProperty> item)
	{
		add(item.getKey(), item.getValue());
	}

	/**
	* <p>Removes all items from the collection.</p>
	**/
	@Override
	public final void clear ()
	{
		properties.clear();
	}

	/**
	* <p>Determines whether the collection contains an item.</p>
	* 
	* @param item The object to locate in the ICollection{T}.
	* 
	* @return Returns value indicating whether the collection contains 
	* the item; otherwise, false.
	**/
	public final boolean contains (KeyValuePair<Long, MapiProperty> item)
	{
		return properties.containsItem(item.Clone());
	}

	/**
	* <p>Copies the elements of the collection to an array, starting at
	* a particular array index.</p>
	* 
	* @param array The one-dimensional array that is the destination of the elements 
	* copied from ICollection{T}. The array must have zero-based indexing. 
	* @param arrayIndex The zero-based index in array at which copying begins.
	**/
	public final void copyTo (KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		properties.copyToTArray(array, arrayIndex);
	}

	/**
	* <p>Removes the first occurrence of a specific object from the collection.</p>
	* 
	* @param item The object to remove from the ICollection{T}.
	* 
	* @return Returns true if item was successfully removed from the collection.
	**/
	public final boolean remove (KeyValuePair<Long, MapiProperty> item)
	{
		return properties.removeItem(item.Clone());
	}

	@Override
	public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator ()
	{
		return properties.iterator ();
	}

	@Override
	public void addItem (KeyValuePair<Long, MapiProperty> item)
	{
		add (item);
	}

	@Override
	public boolean containsItem (KeyValuePair<Long, MapiProperty> item)
	{
		return contains (item);
	}

	@Override
	public void copyToTArray (KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		copyTo (array, arrayIndex);
	}

	@Override
	public boolean removeItem (KeyValuePair<Long, MapiProperty> item)
	{
		return remove (item);
	}

	@Override
	public void addItem (Long key, MapiProperty value)
	{
		add (key.longValue(), value);
	}

	@Override
	public boolean containsKey (Long key)
	{
		return containsKey (key.longValue());
	}

	@Override
	public MapiProperty get_Item (Long key)
	{
		return get_Item (key.longValue());
	}

	@Override
	public boolean removeItemByKey (Long key)
	{
		return remove (key.longValue());
	}

	@Override
	public void set_Item (Long key, MapiProperty value)
	{
		set_Item (key.longValue(), value);
	}

	@Override
	public boolean tryGetValue (Long key, Object[] value)
	{
		return tryGetValue (key.longValue(), (MapiProperty[])value);
	}


	/**
	* <p>Copies the properties to.</p>
	* 
	* @param collection The MapiPropertyCollection.
	**/
	final void copyPropertiesTo (MapiPropertyCollection collection)
	{
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues ())
		{
			collection.add(property.getTag(), property.copy());
		}
	}

} //end of MapiPropertyCollection
