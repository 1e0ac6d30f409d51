/*
 * Keeps MAPI named-property mappings in a property container as three byte streams, tagged 131330L
 * for GUIDs, 196866L for 8-byte entries and 262402L for length-prefixed Unicode names, plus bucket
 * properties that hold per-mapping keys. Adding a mapping appends to the GUID, entry and string
 * streams and to one bucket, and resolving reads an entry back by the property's index to rebuild
 * its GUID and name. The add and resolve paths read the three stream properties by tag, so they
 * expect those properties to exist, as the package-private constructor creates them. getContent
 * turns every property into a named stream of a new MapiStorage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer
{
	/**
	 * These two fixed GUIDs are written into entries as indexes 1 and 2 and are never stored in
	 * the GUID stream.
	 */
	private static final Guid firstReservedGuid = new Guid(zblb.a(new byte[]{}));

    static final Guid secondReservedGuid = new Guid(zblb.a(new byte[]{}));

	public MapiNamedPropertyMappingStorage()
	{

	}

	/**
	 * Packs the GUID list into 16-byte slots in list order, so GUID i starts at offset i*16, and a
	 * null stringData becomes an empty stream.
	 */
	MapiNamedPropertyMappingStorage(MapiPropertyCollection properties, IGenericList<Guid> guidCollection, byte[] entryData, byte[] stringData)
	{
		byte[] guidBytes = new byte[guidCollection.size() * 16];
		for (int i = 0; i < guidCollection.size(); i++)
		{
			ArrayCopier.blockCopy(Array.boxing(guidCollection.get_Item(i).toByteArray()), 0, Array.boxing(guidBytes), i * 16, 16);
		}

		getProperties().add(131330L, new MapiProperty(131330L, guidBytes));
		getProperties().add(196866L, new MapiProperty(196866L, entryData));
		getProperties().add(262402L, stringData == null ? new MapiProperty(262402L, new byte[0]) : new MapiProperty(262402L, stringData));

		// Every value is cast to MapiNamedProperty, so the collection must hold only that type;
		// serialized properties that share a property id are concatenated into one property.
		for (final MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			final MapiNamedProperty namedProperty = (MapiNamedProperty) property;
			if (getProperties().containsKey(namedProperty.getPropertyId()))
			{
				byte[] data = getProperties().get_Item(namedProperty.getPropertyId()).getData();
				getProperties().get_Item(namedProperty.getPropertyId()).setData(BinaryUtils.concat(data, namedProperty.toBytes()));
			}
			else
			{
				getProperties().add(namedProperty.getPropertyId(), new MapiProperty(namedProperty.getPropertyId(), namedProperty.toBytes()));
			}
		}
	}

	public final String getName()
	{
		return zblb.a(new byte[]{});
	}

    public final Object getContent()
	{
		return buildContentStorage();
	}

    /**
     * Builds a new storage on every call, with one stream per property whose name is formatted
     * from the property tag.
     */
    private MapiStorage buildContentStorage()
	{
		MapiStorage content;
        content = new MapiStorage();
		for (MapiProperty item : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			content.addStream(StringHelper.format(zblb.a(new byte[]{}), new Object[] { com.aspose.email.internal.hu.TypeCast.box(item.getTag()) } ), new MemoryStream(item.getData()));
		}
		return content;
	}

	@Override
    boolean resolveNamedProperty(MapiProperty property, final MapiNamedProperty[] namedProperty)
	{
		ArgumentChecks.checkNotNull(property, zblb.a(new byte[]{}));
		if (!property.isNamed())
		{
			namedProperty[0] = null;
			return false;
		}

		try
		{
			// Named property ids start at 0x8000 in the top 16 bits, and each entry is 8 bytes;
			// for example, tag 0x80050003 gives id 0x8005, index 5 and offset 40.
			int offset = (int)((property.getTag() >> 16) - 0x8000) * 8;
			byte[] data = getProperties().get_Item(196866L).getData();
			if (offset >= data.length)
			{
				namedProperty[0] = null;
				return false;
			}

			namedProperty[0] = new MapiNamedProperty();
			namedProperty[0].load(data, offset);

			Guid guid = new Guid();

			// An index of 0 leaves an empty Guid, while index 3 and above selects slot index-3 of
			// the GUID stream; for example, index 5 reads bytes 32 to 47.
			if (namedProperty[0].index == 1)
			{
				guid = new Guid(zblb.a(new byte[]{}));
			}
			else if (namedProperty[0].index == 2)
			{
				guid = new Guid(zblb.a(new byte[]{}));
			}
			else if (namedProperty[0].index >= 3)
			{
				byte[] guidBytes = new byte[16];
				Array.copy(Array.boxing(getProperties().get_Item(131330L).getData()), (namedProperty[0].index - 3) * 16, Array.boxing(guidBytes), 0, guidBytes.length);
				guid = new Guid(guidBytes);
			}

			String name;
			// For kind 1 the numeric id is an offset into the string stream, where a 4-byte byte
			// count comes before the UTF-16 name; otherwise the number itself is formatted as the
			// name.
			if (namedProperty[0].getKind() == 1)
			{
				byte[] buf = getProperties().get_Item(262402L).getData();
				int length = (int)BitConverter.toUInt32(buf, (int)namedProperty[0].numericId);
				name = TextEncoding.getUnicode().getString(buf, (int)namedProperty[0].numericId + 4, length);
			}
			else
			{
				name = NumberParser.format(namedProperty[0].numericId, "");
			}

			namedProperty[0].initialize(guid.Clone(), name, property);

			return true;
		}
		catch (RuntimeException e)
		{
            com.aspose.email.internal.diagnostics.Logger.debug(e.getMessage());
			namedProperty[0] = null;
			return false;
		}
	}

	public final long getNextAvailablePropertyId(int dataType)
	{
		// The new id is 0x8000 plus the number of 8-byte entries; for example, a 24-byte entry
		// stream and data type 0x001F give 0x8003001F, and the final mask drops the sign extension
		// of the shifted int.
		int index = 0x8000 | (getProperties().size() == 0 ? 0 : getProperties().get_Item(196866L).getData().length / 8);
		return ((index << 16) | (dataType & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
	}

	public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid)
	{
		addNamedPropertyMappingById(property, nameId, Guid.fromJava(guid));
	}

	void addNamedPropertyMappingById(MapiProperty property, long nameId, Guid guid)
	{
		addNamedPropertyMappingInternal(property, nameId, guid.Clone());
	}

	public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid)
	{
		addNamedPropertyMappingByName(property, nameId, Guid.fromJava(guid));
	}

	void addNamedPropertyMappingByName(MapiProperty property, String name, Guid guid)
	{
		if (name == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}

		addNamedPropertyMappingInternal(property, name, guid.Clone());
	}

	private void addNamedPropertyMappingInternal(MapiProperty property, Object nameId, Guid guid)
	{
		if (property == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}
		if (!property.isNamed())
		{
			throw new ArgumentException(zblb.a(new byte[]{}));
		}

		// A nameId that is not a String is treated as a numeric id and unboxed as a Long.
		boolean useNumbers = com.aspose.email.internal.hu.TypeCast.castAs(nameId, String.class) == null;
		// Resolving reads the entry at (id-0x8000)*8, but this method always appends at the end,
		// so the two only agree when the property id is 0x8000 plus the existing entry count.
		long index = property.getIdentifier() - 0x8000;

		// Entry layout: bytes 0-3 hold the numeric id or the string offset, bytes 4-5 hold (GUID
		// index << 1) | kind, and bytes 6-7 hold the property index.
		byte[] entry = new byte[8];

		int kindIndex;
        if (guid.compareTo(firstReservedGuid.Clone()) == 0)
		{
			kindIndex = 1;
		}
        else if (guid.compareTo(secondReservedGuid.Clone()) == 0)
		{
			kindIndex = 2;
		}
        else
		{
			kindIndex = findGuidIndex(guid.Clone());
			if (kindIndex == -1)
			{
				kindIndex = addStreamGuid(guid.Clone());
			}

			kindIndex += 3; // indexes 1 and 2 are taken by the reserved GUIDs, so stream GUID indexes are offset by 3
		}

		if (useNumbers)
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64((Long)nameId)), 0, Array.boxing(entry), 0, 4);
		}
		else
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64(appendStreamString((String)nameId))), 0, Array.boxing(entry), 0, 4);
		}

		int entryDataLength = getProperties().get_Item(196866L).getData() != null ? getProperties().get_Item(196866L).getData().length : 0;
		// For example, a GUID found in stream slot 0 with a string name gives kindIndex 3, which
		// is stored as (3<<1)|1 = 7.
		Array.copy(Array.boxing(BitConverter.getBytesInt32((kindIndex << 1) | (useNumbers ? 0 : 1))), 0, Array.boxing(entry), 4, 2);
		Array.copy(Array.boxing(BitConverter.getBytesInt64(index)), 0, Array.boxing(entry), 6, 2);

		byte[] entryData = new byte[entryDataLength + 8];

		if (getProperties().get_Item(196866L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(196866L).getData()), 0, Array.boxing(entryData), 0, entryDataLength);
		}

		Array.copy(Array.boxing(entry), 0, Array.boxing(entryData), entryDataLength, 8);
		getProperties().get_Item(196866L).setData(entryData);

		byte[] key = new byte[8];
		long keyId;
		if (useNumbers)
		{
			// The bucket tag puts 4096 + ((id ^ (kindIndex<<1)) % 31) in the top 16 bits with
			// binary type 0x0102; for example, id 0x8B00 (35584) with kindIndex 1 gives 35586 % 31
			// = 29, which yields tag 0x101D0102.
			keyId = (Booleans.toUInt16(Long.valueOf(4096L + (((Long)nameId ^ (kindIndex << 1)) % 31L))) & 0xFFFF) << 16 | 0x0102;
			key = entry;
		}
		else
		{
			// For a string name the key is the 4-byte name hash followed by entry bytes 4-7,
			// whereas a numeric key is the whole entry.
			long hash = BinaryUtils.hash(TextEncoding.getUnicode().getBytes((String)nameId));
			keyId = (Booleans.toUInt16(Long.valueOf(4096L + (((hash & 0xFFFFFFFFL) ^ ((kindIndex << 1) | 0x1)) % 31L))) & 0xFFFF) << 16 | 0x0102;

			Array.copy(Array.boxing(BitConverter.getBytesUInt32(hash)), 0, Array.boxing(key), 0, 4);
			Array.copy(Array.boxing(entry), 4, Array.boxing(key), 4, 4);
		}

		// Keys that fall into the same bucket are appended to the existing property rather than
		// replacing it.
		if (getProperties().containsKey(keyId))
		{
			byte[] data = getProperties().get_Item(keyId).getData();
			getProperties().get_Item(keyId).setData(BinaryUtils.concat(data, key));
		}
		else
		{
			getProperties().add(keyId, new MapiProperty(keyId, key));
		}
	}

	/**
	 * Appends the GUID's 16 bytes and returns its slot, which is the old length divided by 16; for
	 * example, a 32-byte stream returns slot 2, which the caller turns into index 5.
	 */
	private int addStreamGuid(Guid guid)
	{
		byte[] guidBytes = guid.toByteArray();

		int guidDataLength = getProperties().get_Item(131330L).getData() != null ? getProperties().get_Item(131330L).getData().length : 0;
		byte[] newGuidData = new byte[guidDataLength + guidBytes.length];
		if (getProperties().get_Item(131330L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(131330L).getData()), Array.boxing(newGuidData), getProperties().get_Item(131330L).getData().length);
		}
		Array.copy(Array.boxing(guidBytes), 0, Array.boxing(newGuidData), guidDataLength, guidBytes.length);
		getProperties().get_Item(131330L).setData(newGuidData);

		return guidDataLength >> 4;
	}

	/**
	 * A record is a 4-byte byte count, the UTF-16 bytes and then 4 - len%4 zero bytes, so an
	 * aligned name still gets 4 pad bytes; for example, "ab" takes 4 + 4 + 4 = 12 bytes.
	 */
	private long appendStreamString(String name)
	{
		byte[] nameBytes = TextEncoding.getUnicode().getBytes(name);
		int padLength = 4 - (nameBytes.length % 4);
		byte[] padding = new byte[padLength];

		int streamDataLength = getProperties().get_Item(262402L).getData() != null ? getProperties().get_Item(262402L).getData().length : 0;
		byte[] newStreamData = new byte[4 + nameBytes.length + padLength + streamDataLength];
		if (getProperties().get_Item(262402L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(262402L).getData()), Array.boxing(newStreamData), getProperties().get_Item(262402L).getData().length);
		}

		Array.copy(Array.boxing(BitConverter.getBytesInt32(nameBytes.length)), 0, Array.boxing(newStreamData), streamDataLength, 4);
		Array.copy(Array.boxing(nameBytes), 0, Array.boxing(newStreamData), streamDataLength + 4, nameBytes.length);
		if (padding.length != 0)
		{
			Array.copy(Array.boxing(padding), 0, Array.boxing(newStreamData), streamDataLength + 4 + nameBytes.length, padding.length);
		}
		getProperties().get_Item(262402L).setData(newStreamData);

		// The returned value is the offset of the record's length field, and resolveNamedProperty
		// later reads this offset as the numeric id.
		return streamDataLength;
	}

	/**
	 * Compares the GUID byte by byte against each 16-byte slot and returns the first matching
	 * slot, or -1 for a missing or empty stream; the assertion requires whole slots.
	 */
	private int findGuidIndex(Guid guid)
	{
		MapiProperty property = getProperties().get_Item(131330L);
		if (property.getData() == null || property.getData().length == 0)
		{
			return -1;
		}

		int guidSize = 16;
		Assertions.checkWithMessage(property.getData().length % guidSize == 0, zblb.a(new byte[]{}));

		byte[] guidBytes = guid.toByteArray();

		for (int offset = 0; offset < property.getData().length; offset += guidSize)
		{
			int k = 0;
			while (k < guidSize && property.getData()[offset + k] == guidBytes[k])
			{
				k++;
			}

			if (k == guidSize)
			{
				return offset / guidSize;
			}
		}

		return -1;
	}

	static final Guid publicStrings = KnownPropertySets.PUBLIC_STRINGS;

	final MapiNamedPropertyMappingStorage deepCopy()
	{
		return copy();
	}

	// the names the message classes give the two ways of adding a mapping
	final void addIdMapping(MapiProperty property, long nameId, Guid guid)
	{
		addNamedPropertyMappingById(property, nameId, guid);
	}

	final void addStringMapping(MapiProperty property, String name, Guid guid)
	{
		addNamedPropertyMappingByName(property, name, guid);
	}

	final void addMapping(MapiProperty property, long nameId, Guid guid)
	{
		addNamedPropertyMappingById(property, nameId, guid);
	}

	final void addMapping(MapiProperty property, String name, Guid guid)
	{
		addNamedPropertyMappingByName(property, name, guid);
	}

	final void addNamedProperty(MapiProperty property, long nameId, Guid guid)
	{
		addNamedPropertyMappingById(property, nameId, guid);
	}

	final void addNamedPropertyByName(MapiProperty property, String name, Guid guid)
	{
		addNamedPropertyMappingByName(property, name, guid);
	}

	final boolean tryMap(MapiProperty property, MapiNamedProperty[] result)
	{
		return resolveNamedProperty(property, result);
	}

	/**
	 * Builds a fresh instance, copies every property into it through copyPropertiesTo and carries
	 * over the cached code page; deepCopy and this method return the same kind of result.
	 */
	final MapiNamedPropertyMappingStorage copy()
	{
		MapiNamedPropertyMappingStorage newNamedPropertyMapping = new MapiNamedPropertyMappingStorage();
		getProperties().copyPropertiesTo(newNamedPropertyMapping.getProperties());
		newNamedPropertyMapping.cachedCodePage = cachedCodePage;

		return newNamedPropertyMapping;
	}
}
