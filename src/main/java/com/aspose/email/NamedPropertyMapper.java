/*
 * Keeps a store's named-property mapping in three byte tables held in one property group: an entry
 * table of 8-byte records, a GUID table of 16-byte GUIDs and a string table of length-prefixed
 * strings. Either load() or createNew() must run first, because together they fill the tables and
 * the property collection that every other method reads. mapNamedProperties looks up each named
 * property of a caller's collection among the existing entries and re-keys it under a tag derived
 * from the matching entry, registering a new entry when none matches. Each registration appends to
 * the tables and also adds the entry bytes to a bucket property whose tag is a hash of the record.
 * saveProperties writes the tables and the buckets back to the store.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.DecimalNumber;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.MathHelper;
import com.aspose.email.internal.b.NameHasher;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Maps named properties.
*/
class NamedPropertyMapper
{
	private final PropertyNodeStore store;
	/**
	 * The three tables stay null until load() or createNew(). Registrations then grow them by
	 * replacing their byte arrays.
	 */
	private NamedEntryTable entryTable;
	private GuidTable guidTable;
	private StringTable stringTable;
	/**
	 * Holds the non-table records of the group, which are the hash buckets, keyed by tag.
	 * setProperty appends to these records, and saveProperties adds the table records back before
	 * writing.
	 */
	private MapiPropertyCollection properties;

	/**
	 Initializes a new instance of the {@link NamedPropertyMapper} class. 
	*/
	public NamedPropertyMapper(PropertyNodeStore store)
	{
		this.store = store;
		// A null store is rejected with ArgumentNullException.
		if (store == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Maps the named properties of the collection to property tags of the store.
	 
	 @param toPropertyCollection A collection where mapping results should be written to.
	*/
	public final void mapNamedProperties(MapiPropertyCollection toPropertyCollection)
	{
		// New entries are numbered from the current entry count, because each entry takes 8 bytes.
		// A 40-byte table therefore gives a first new index of 5.
		int newNamedPropertyIndex = entryTable.getData2().length / 8;
		// load up all the existing entries
		List<MapiNamedProperty> entries = entryTable.readEntries();
		// String entries get their names from the string table here. Without this step, the string
		// comparison below would have no names to match.
		stringTable.readStringNames(entries);
		List<MapiNamedProperty> newEntries = new List<MapiNamedProperty>();
		// scan passed in properties to see what the tags must map to
		for (MapiProperty property : toPropertyCollection.get_Values())
		{
			// Properties that are not named properties are left untouched in the caller's
			// collection.
			MapiNamedProperty namedProperty = TypeCast.safeCast(property, MapiNamedProperty.class);
			if (namedProperty != null)
			{
				newEntries.addItem(namedProperty);
			}
		}

		// remove names from passed in tags
		for (MapiNamedProperty newEntry : newEntries)
		{
			// Every named property is first taken out under its old tag. Each one is then re-added
			// only under the tag found or assigned below.
			toPropertyCollection.remove(newEntry.getTag());
		}

		for (MapiNamedProperty newEntry : newEntries)
		{
			boolean bFound = false;
			// see if the named property already exists
			for (MapiNamedProperty entry : entries)
			{
				// numeric names
				if (entry.numericId == newEntry.numericId && entry.getKind() == KIND_NUMERIC)
				{
					// A numeric match needs the same number, the numeric kind and the same
					// property-set GUID. The GUID is resolved through the GUID table from the
					// stored entry's index.
					if (Guid.areEqual(guidTable.getGuid(entry.index), newEntry.getPropertySetGuid()))
					{
						// guid match, so this is it
						// add to the toPropertyCollection
						long matchedTag = MapiHelper.packPair(entry.propertyType + 32768 & 65535, newEntry.getDataType() & 65535) & 0xffffffffL;
						newEntry.setTagValue(matchedTag);
						toPropertyCollection.add(matchedTag, newEntry);
						bFound = true;
						break;
					}
				}
				// string names
				else if (entry.getKind() == KIND_STRING)
				{
					// String entries match on the name alone, and the property-set GUID is not
					// compared.
					if (StringHelper.areEqual(entry.getNameId(), newEntry.getNameId()))
					{
						// A string entry whose index is 0 is never taken as a match, so such a
						// name falls through to registration.
						if (entry.index != 0)
						{
							// named string names must match
							// add to the toPropertyCollection
							long matchedTag = MapiHelper.packPair(entry.propertyType + 32768 & 65535, newEntry.getDataType() & 65535) & 0xffffffffL;
							newEntry.setTagValue(matchedTag);
							toPropertyCollection.add(matchedTag, newEntry);
							bFound = true;
							break;
						}
					}
				}
			}

			// if there is no existing mapping
			if (!bFound)
			{
				// For the numeric kind the name text is parsed as a number. If parsing fails, the
				// name is registered as 0.
				if (newEntry.getKind() == KIND_NUMERIC)
				{
					// numeric names are parsed as hexadecimal numbers
					long[] nameHash = {0L};
					boolean success = NumberParser.tryParse(newEntry.getNameId(), 512, CodePageFactory.getInvariant(), nameHash);
					registerNumericName(success ? (nameHash[0]) : 0, newEntry.getPropertySetGuid().toString(), newNamedPropertyIndex);
				}
				else
				{
					// Registering a string name also appends the name to the string table.
					registerStringName(newEntry.getNameId(), newEntry.getPropertySetGuid().toString(), newNamedPropertyIndex);
				}

				// reload
				entries = entryTable.readEntries();
				// add known name to passed in tag
				long matchedTag = MapiHelper.packPair(32768 + newNamedPropertyIndex, newEntry.getDataType()) & 0xffffffffL;
				// The new tag uses 32768 plus the index given to this registration. With 12
				// existing entries, the first new name gets high word 32780 and the next gets
				// 32781.
				newEntry.setTagValue(matchedTag);
				toPropertyCollection.add(matchedTag, newEntry);
				// The index advances only on registration, so a matched entry uses up no index.
				newNamedPropertyIndex++;
			}
		}
	}

	/**
	 Reads and loads named properties data.
	*/
	public final void load()
	{
		// After this call, properties holds only the bucket records. The four table records live
		// in the table objects instead.
		loadTables();
		properties = readProperties();
	}

	/**
	 Saves the properties.
	*/
	public final void saveProperties()
	{
		// Version property
		properties.add(SignatureProperty, MapiProperty.createMapiPropertyFromLong(SignatureProperty, VersionData));
		// The table properties are re-added from the current bytes, which include every
		// registration made since load. readProperties dropped the old copies, so they are not
		// doubled.
		properties.add(EntryTableProperty, new MapiProperty(EntryTableProperty, entryTable.getData2()));
		properties.add(GuidTableProperty, new MapiProperty(GuidTableProperty, guidTable.getData3()));
		properties.add(StringTableProperty, new MapiProperty(StringTableProperty, stringTable.getData4()));
		// Writes the whole collection, buckets and tables together, back under the
		// named-properties group.
		store.writeProperties(properties, new PackedValue(NamedPropsPropertyGroup));
	}

	/**
	 Creates new tables with the default named properties and writes them to the store.
	*/
	public final void createNew()
	{
		// Ten property-set strings are decoded up front. Each registration below passes one of
		// them to resolveNameIndex.
		String firstPropertySet = StringDecoder.decode(new byte[]{});
		String secondPropertySet = StringDecoder.decode(new byte[]{});
		String thirdPropertySet = StringDecoder.decode(new byte[]{});
		String fourthPropertySet = StringDecoder.decode(new byte[]{});
		String fifthPropertySet = StringDecoder.decode(new byte[]{});
		String sixthPropertySet = StringDecoder.decode(new byte[]{});
		String seventhPropertySet = StringDecoder.decode(new byte[]{});
		String eighthPropertySet = StringDecoder.decode(new byte[]{});
		String ninthPropertySet = StringDecoder.decode(new byte[]{});
		String tenthPropertySet = StringDecoder.decode(new byte[]{});

		// Fresh empty tables replace any loaded ones, so earlier in-memory state is discarded.
		entryTable = new NamedEntryTable();
		guidTable = new GuidTable();
		stringTable = new StringTable();

		properties = new MapiPropertyCollection();

		// The index counts registrations in call order, so each default name's position in this
		// list becomes its entry index. Reordering or inserting a line shifts every later index
		// and tag.
		int newNamedPropertyIndex = 0;

		// register names in all the guids
		registerNumericName(0x8205, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8223, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8231, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8216, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x820D, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x820E, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8235, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8236, firstPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8233, firstPropertySet, newNamedPropertyIndex++);
		// String names also go into the string table, so their entry records hold a string-table
		// offset rather than a number.
		registerStringName(StringDecoder.decode(new byte[]{}), secondPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), secondPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), secondPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8580, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8581, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8510, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8578, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8F05, fourthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8514, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8F07, fourthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8503, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85A8, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8502, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8104, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8105, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x811C, fifthPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), secondPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8570, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8101, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8552, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8501, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8554, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8506, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x850E, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8518, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8582, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8F01, fourthPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), secondPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8102, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8110, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8111, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x810F, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8108, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8107, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8120, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x811B, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8119, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8109, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8124, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x812C, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8129, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x812A, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x811A, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8115, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8122, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8125, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8127, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x812B, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x812F, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8137, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8138, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8139, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8132, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8134, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8112, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8113, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8117, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8116, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x811D, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8121, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x811F, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x811E, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8103, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8123, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8126, fifthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8550, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8551, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8560, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8516, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8517, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x851C, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x851D, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x851E, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x851F, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8511, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8515, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8519, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8542, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x850F, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x851B, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8513, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8520, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8540, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8541, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8524, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8534, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8535, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8539, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x853A, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8530, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x851A, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8536, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8537, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8538, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8543, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8544, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8545, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8549, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8583, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8586, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8585, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8584, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x858C, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x858E, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8593, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8590, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8595, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8597, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8591, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8596, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x859B, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x859C, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85A0, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85A1, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85A4, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x859F, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B1, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B2, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B3, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B5, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B6, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B7, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B8, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85B9, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85BA, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85BC, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), tenthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85BD, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85BE, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85BF, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C0, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C1, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C2, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C3, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), secondPropertySet, newNamedPropertyIndex++);
		// Small numbers register the same way as the larger ones, because registerNumericName puts
		// no range on the name.
		registerNumericName(0x0001, sixthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x0003, sixthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x0015, sixthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C6, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C7, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C8, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85C9, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85CA, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85CB, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85CE, thirdPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x85D8, thirdPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), seventhPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), seventhPropertySet, newNamedPropertyIndex++);
		registerStringName(StringDecoder.decode(new byte[]{}), seventhPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8A1C, eighthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8808, ninthPropertySet, newNamedPropertyIndex++);
		registerNumericName(0x8809, ninthPropertySet, newNamedPropertyIndex++);

		// set up header in the property collection
		properties.add(SignatureProperty, MapiProperty.createMapiPropertyFromLong(SignatureProperty, VersionData));
		// The header is built after all registrations, so the table properties carry the final
		// bytes.
		properties.add(EntryTableProperty, new MapiProperty(EntryTableProperty, entryTable.getData2()));
		properties.add(GuidTableProperty, new MapiProperty(GuidTableProperty, guidTable.getData3()));
		properties.add(StringTableProperty, new MapiProperty(StringTableProperty, stringTable.getData4()));
		// Unlike saveProperties, this path creates the group's records with createProperties.
		store.createProperties(properties, NamedPropsPropertyGroup, 0L);
	}

	private void loadTables()
	{
		// This runs only when the string or entry table is missing. A second load() therefore
		// keeps the in-memory tables and any registrations made since.
		if (stringTable == null || entryTable == null)
		{
			// Record types 1 to 4 hold the version, GUID table, entry table and string table. Any
			// other type is skipped here.
			IGenericEnumerator enumerator = store.getRecords(NamedPropsPropertyGroup, false);
			while (enumerator.hasNext())
			{
				MapiPropertyRecord mapiTag = (MapiPropertyRecord) enumerator.next();
				switch (mapiTag.getType())
				{
					case 1:
						// version
						BitConverter.toInt32(mapiTag.getValue(), 0);
						break;
					case 2:
						guidTable = new GuidTable(mapiTag.getValue());
						break;
					case 3:
						entryTable = new NamedEntryTable(mapiTag.getValue());
						break;
					case 4:
						stringTable = new StringTable(mapiTag.getValue());
						break;
					default:
						break;
				}

				// Scanning stops as soon as all three tables are found.
				if (stringTable != null && entryTable != null && guidTable != null)
				{
					break;
				}
			}

			// blank store
			if (stringTable == null && entryTable == null && guidTable == null)
			{
				// Empty tables are created only when none of the three tables was found.
				entryTable = new NamedEntryTable();
				guidTable = new GuidTable();
				stringTable = new StringTable();
			}
		}
	}

	/**
	 Reads internal properties.
	*/
	private MapiPropertyCollection readProperties()
	{
		// Collects every record of the group except the four table records, keyed by tag. This
		// leaves only the hash buckets.
		MapiPropertyCollection list = new MapiPropertyCollection();
		IGenericEnumerator enumerator = store.getRecords(NamedPropsPropertyGroup, false);
		while (enumerator.hasNext())
		{
			MapiPropertyRecord mapiTag = (MapiPropertyRecord) enumerator.next();
			switch (mapiTag.getType())
			{
				case 1:
				case 2:
				case 3:
				case 4:
					continue;
				default:
					// The stored value is the record's name property, taken as it is.
					list.add(mapiTag.getTag(), mapiTag.getNameProperty());
					break;
			}
		}
		return list;
	}

	private void setProperty(long tag, byte[] value)
	{
		// Entries whose hashes fall in the same bucket share one tag. A second entry for a tag is
		// appended to the existing bytes instead of replacing them, so two 8-byte entries in one
		// bucket give 16 bytes.
		if (properties.containsKey(tag))
		{
			byte[] newValue = MapiHelper.concat(properties.get_Item(tag).getData(), value);
			properties.get_Item(tag).replaceData(newValue);
		}
		else
		{
			properties.add(tag, new MapiProperty(tag, value));
		}
	}

	private void registerNumericName(long nameHash, String guid, int newEntryIndex)
	{
		// The GUID index is resolved first because it is packed into the entry record. A GUID not
		// yet known is appended to the GUID table.
		int guidid = resolveNameIndex(guid);

		// update entry table
		long propertyTag = entryTable.addEntry(nameHash, KIND_NUMERIC, guidid);

		// update property list
		byte[] entryData = entryTable.buildEntryBytes(nameHash, KIND_NUMERIC, guidid, newEntryIndex);
		// The bucket copy is built with the caller's index, while addEntry uses the table's own
		// count. The two agree when the caller counts up from the table size, as
		// mapNamedProperties and createNew do.
		this.setProperty(propertyTag, entryData);
	}

	private void registerStringName(String name, String guid, int newEntryIndex)
	{
		int guidid = resolveNameIndex(guid);

		// add the string at the current offset
		long currentOffset = stringTable.appendString(name);

		// create the entry
		long nameHash = stringTable.computeStringHash(name);

		// The bucket record carries the name's hash in its first four bytes, while the entry-table
		// record stores the string-table offset. The bucket tag is computed from the hashed
		// record.
		byte[] entryData = entryTable.buildEntryBytes(nameHash, KIND_STRING, guidid, newEntryIndex);
		// The returned tag selects the bucket that receives the hashed record.
		long propertyTag = entryTable.addEntryWithData(currentOffset, KIND_STRING, guidid, entryData);

		setProperty(propertyTag, entryData);
	}

	/**
	 Resolve the guid index. Indexes 0 to 2 are reserved for well known
	 property sets, 0 is always an empty guid.

	 @param guid The guid.
	 @return Returns resolved ID.
	*/
	private int resolveNameIndex(String guid)
	{
		// Positions 0, 1 and 2 of the well-known list are returned as they are. Any other indexOf
		// result, including a miss, goes to the GUID table, whose indexes start at 3.
		int index = wellKnownNames.indexOf(guid);
		switch (index)
		{
			case 0: //empty guid
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
		}
		return guidTable.findOrAddGuid(new Guid(guid));

	}

	//properties for store entry
	private final static long SignatureProperty = 0x00010003L;
	/**
	 * The high 16 bits of these tags, 1 to 4, equal the record types that loadTables and
	 * readProperties switch on.
	 */
	private final static long GuidTableProperty = 0x00020102L;
	private final static long EntryTableProperty = 0x00030102L;
	private final static long StringTableProperty = 0x00040102L;

	/**
	 Version value stored in the signature property.
	*/
	private final static long VersionData = 0x0000FB;

	/**
	 A table kind for numeric entry.
	*/
	private final static int KIND_NUMERIC = 0;

	/**
	 A table kind for a string entry.
	*/
	private final static int KIND_STRING = 1;

	/**
	 Named properties property group.
	*/
	private final static long NamedPropsPropertyGroup = 97L;

	/**
	 * A string's position in this list is the reserved GUID index that resolveNameIndex returns
	 * for 0 to 2.
	 */
	private final static ExtensionTable wellKnownNames = new ExtensionTable(StringDecoder.decode(new byte[]{}), ///0
																			   StringDecoder.decode(new byte[]{}), ///1
																			   StringDecoder.decode(new byte[]{}));///2

	/**
	 * A flat array of 16-byte GUIDs. Array slot i corresponds to index i + 3, because indexes 0 to
	 * 2 are answered without the array.
	 */
	private static class GuidTable
	{
		private byte[] data;

		/**
		 Initializes a new instance of the {@link GuidTable} class. 
		 
		 @param guids GUID list.
		*/
		public GuidTable(byte[] guids)
		{
			data = guids;
		}

		/**
		 Initializes a new instance of the {@link GuidTable} class. 
		*/
		public GuidTable()
		{
			this.data = new byte[0];
		}

		public final byte[] getData3()
		{
			return data;
		}

		public final Guid getGuid(int index)
		{
			switch (index)
			{
				case 0: //emptyGuid:
					return Guid.EMPTY;
				case 1:
					return new Guid(StringDecoder.decode(new byte[]{}));
				case 2:
					return new Guid(StringDecoder.decode(new byte[]{}));
				default:
					// For example, index 5 reads bytes 32 to 47. Indexes past the stored GUIDs,
					// and negative ones, fall out of this check and give the empty GUID instead of
					// throwing.
					index = (index - 3) * 16;
					if (index >= 0 && index <= data.length - 16)
					{
						byte[] guidData = new byte[16];
						ArrayCopier.copy(Array.boxing(data), index, Array.boxing(guidData), 0, guidData.length);
						return new Guid(guidData);
					}
				break;
			}
			return Guid.EMPTY;
		}

		public final int findOrAddGuid(Guid guid)
		{
			// search for the given guid
			int guids = data.length / 16;

			byte[] guidData = new byte[16];
			for (int i = 0; i < guids; i++)
			{
				ArrayCopier.copy(Array.boxing(data), i * 16, Array.boxing(guidData), 0, guidData.length);
				Guid curguid = new Guid(guidData);
				if (Guid.areEqual(curguid, guid))
				{
					return i + 3; // after the three reserved indexes
				}
			}

			// wasn't in resource, so add it to the guid stream
			byte[] t = guid.toByteArray();
			// With 32 bytes (two GUIDs) stored, a new GUID goes at bytes 32 to 47 and gets index
			// (32 >> 4) + 3 = 5.
			int len = data == null ? 0 : data.length;
			data = MapiHelper.concat(data, t);
			return (len >> 4) + 3; // after the three reserved indexes

		}
	}

	/**
	 * Each string is stored as a 4-byte length, then the encoded bytes, then zero padding to a
	 * 4-byte boundary. A string is addressed by the byte offset of its length field.
	 */
	private static class StringTable
	{
		private byte[] data;

		/**
		 Initializes a new instance of the {@link StringTable} class. 
		 
		 @param stringTableBinary A binary properties data.
		*/
		public StringTable(byte[] stringTableBinary)
		{
			data = stringTableBinary;
		}

		/**
		 Initializes a new instance of the {@link StringTable} class. 
		*/
		public StringTable()
		{
			this.data = new byte[0];
		}

		public final byte[] getData4()
		{
			return data;
		}

		public final long computeStringHash(String newstring)
		{
			// The hash covers the default-encoded bytes, which is the same encoding appendString
			// stores.
			return NameHasher.computeHash(TextEncoding.getDefault().getBytes(newstring));
		}

		/**
		 Appends a string to the table.
		 
		 @param newstring A string to set.
		 @return Returns the offset of the added string.
		*/
		public final long appendString(String newstring)
		{
			byte[] strx = TextEncoding.getDefault().getBytes(newstring);

			// align memory to 4 bytes
			int align = 4;
			// Padding rounds the length field plus the string up to a multiple of 4. A 5-byte
			// string gives ceiling(9 / 4) * 4 - 9 = 3 pad bytes, and a 4-byte string gives 0.
			int padbytes = DecimalNumber.toInt(DecimalNumber.multiply(MathHelper.ceiling(DecimalNumber.divide(DecimalNumber.fromInt(align + Array.boxing(strx).getLength()), new DecimalNumber("4")).copy()), DecimalNumber.fromInt(align))) - (align + Array.boxing(strx).getLength());
			byte[] padding = new byte[padbytes];

			// The old table length is where the new length field starts, and it is the offset
			// returned.
			int offs = data == null ? 0 : data.length;

			// create place to hold string
			byte[] newdata = new byte[4 + strx.length + padbytes + offs];

			//copy original data
			if (data != null)
			{
				// Existing strings keep their offsets, because new data is only ever appended.
				Array.copy(Array.boxing(data), Array.boxing(newdata), data.length);
			}

			// add size
			Array.copy(Array.boxing(BitConverter.getBytesInt32(strx.length)), 0, Array.boxing(newdata), offs, 4);

			// add string
			Array.copy(Array.boxing(strx), 0, Array.boxing(newdata), offs + 4, strx.length);

			// add padding
			if (padding.length != 0)
			{
				Array.copy(Array.boxing(padding), 0, Array.boxing(newdata), offs + 4 + strx.length, padding.length);
			}

			// set to object
			data = newdata;
			// For example, appending a 5-byte string to an empty table returns 0, and the next
			// string starts at offset 12.
			return offs;
		}

		/**
		 Import string names.
		 
		 @param list Name list to modify with a string names.
		*/
		public final void readStringNames(List<MapiNamedProperty> list)
		{
			for (MapiNamedProperty item : list)
			{
				if (item.getKind() == KIND_STRING)
				{
					// read a string from the stream
					long offset = item.numericId & 0xffffffffL;
					// For string entries the numeric id is the string-table offset. An offset with
					// no room left for a length field is skipped.
					if (data == null || offset > data.length - 4L)
					{
						continue;
					}
					long len = BitConverter.toUInt32(data, (int)offset);
					// A length that runs past the table end is also skipped, so a damaged table
					// leaves those entries unnamed rather than throwing.
					if (len > data.length - offset - 4L)
					{
						continue;
					}
					byte[] readbytes = new byte[(int)len];
					Array.copy(Array.boxing(data), (item.numericId & 0xffffffffL) + 4L, Array.boxing(readbytes), 0L, (int)len);
					String name = TextEncoding.getDefault().getString(readbytes);
					// add it to item
					if (!StringHelper.isNullOrEmpty(name))
					{
						// An empty name leaves the entry's existing name in place.
						item.applyName(name);
					}
				}
			}
		}
	}

	/**
	 * Holds packed 8-byte records laid out by buildEntryBytes. Bytes 0-3 hold the name or string
	 * offset, bytes 4-5 hold the GUID index shifted left once with the kind in the low bit, and
	 * bytes 6-7 hold the entry index.
	 */
	private static class NamedEntryTable
	{
		private byte[] data;

		/**
		 Initializes a new instance of the {@link NamedEntryTable} class. 
		 
		 @param data Entry table data.
		*/
		public NamedEntryTable(byte[] data)
		{
			this.data = data;
		}

		/**
		 Initializes a new instance of the {@link NamedEntryTable} class. 
		*/
		public NamedEntryTable()
		{
			data = new byte[0];
		}

		public final byte[] getData2()
		{
			return data;
		}

		/**
		 Read the entire entry table in at once
		 
		 @return A list of read entries.
		*/
		public final List<MapiNamedProperty> readEntries()
		{
			List<MapiNamedProperty> list = new List<MapiNamedProperty>();
			if (data.length == 0)
			{
				return list;
			}

			// Trailing bytes short of a full record are ignored, so 20 bytes give 2 entries.
			int entries = getData2().length / 8;
			for (int i = 0; i < entries; i++)
			{
				list.addItem(readEntryByIndex(i));
			}
			return list;
		}

		/**
		 Read a namedPropertyEntry structure
		 
		 @param byteOffset Byte offset.
		 @return Returns {@link MapiNamedProperty} instance.
		*/
		private MapiNamedProperty readEntry(int byteOffset)
		{
			if (data.length == 0)
			{
				return null;
			}

			if (byteOffset < 0 || byteOffset > getData2().length)
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}

			MapiNamedProperty propertyEntry = new MapiNamedProperty();
			// Decoding of the 8 bytes at this offset is left to MapiNamedProperty.importEntry.
			propertyEntry.importEntry(getData2(), byteOffset);
			return propertyEntry;
		}

		private MapiNamedProperty readEntryByIndex(int namedPropIndex)
		{
			namedPropIndex *= 8; // entry size
			// An index whose record would start at or past the end of the data yields null.
			if (namedPropIndex < getData2().length)
			{
				return readEntry(namedPropIndex);
			}
			return null;

		}

		/**
		 Adds a new entry and insert data.
		 
		 @param stringOfs Offset of the entry.
		 @param nameType A name type.
		 @param guidid An identifier.
		 @param entry Data to set.
		 @return Returns a property tag.
		*/
		public final long addEntryWithData(long stringOfs, int nameType, int guidid, byte[] entry)
		{
			// find the property index of the end of the list
			int newEntryIndex = getData2().length / 8;
			// The record appended to the table is built from the string offset. The tag, however,
			// comes from the passed-in entry bytes, so the bucket is chosen by the hashed record.
			byte[] newbytes = buildEntryBytes(stringOfs, nameType, guidid, newEntryIndex);

			// return property tag
			// the property id is
			// 0x1000 + ((Uint32(bytes[0-3]) xor (Uint32(bytes[4-7]) & 0xFFFF)) % 251)
			long dwProp = BitConverter.toUInt32(entry, 0) ^ (BitConverter.toUInt32(entry, 4) & 0xFFFF);
			data = MapiHelper.concat(data, newbytes);
			// If the first word reads 33285 and the masked second word reads 6, dwProp is 33283,
			// and 33283 % 251 = 151, so the id is 4096 + 151 = 4247. Ids therefore always fall
			// between 4096 and 4346.
			return MapiHelper.packPair((int)(4096 + (dwProp % 251)), 258) & 0xffffffffL;
		}

		/**
		 Adds a new entry and insert data.
		 
		 @param stringOfs Offset of the entry.
		 @param nameType A name type.
		 @param guidid An identifier.
		 @return Returns a property tag.
		*/
		public final long addEntry(long stringOfs, int nameType, int guidid)
		{
			// find the property index of the end of the list
			int newEntryIndex = getData2().length / 8;
			byte[] newbytes = buildEntryBytes(stringOfs, nameType, guidid, newEntryIndex);

			// return property tag
			// the property id is
			// 0x1000 + ((Uint32(bytes[0-3]) xor (Uint32(bytes[4-7]) & 0xFFFF)) % 251)
			long dwProp = BitConverter.toUInt32(newbytes, 0) ^ (BitConverter.toUInt32(newbytes, 4) & 0xFFFF);
			data = MapiHelper.concat(data, newbytes);
			// This uses the same bucket formula, but over the record that is itself appended.
			return (MapiHelper.packPair((int)(0x1000 + (dwProp % 251)), 258)) & 0xffffffffL;
		}

		public final byte[] buildEntryBytes(long stringOfs, int nameType, int guidid, int newEntryIndex)
		{
			byte[] writeBuffer = new byte[8];
			byte[] t;
			// write to the data block
			t = BitConverter.getBytesUInt32(stringOfs);
			ArrayCopier.copy(Array.boxing(t), 0, Array.boxing(writeBuffer), 0, 4);
			t = BitConverter.getBytesInt32(newEntryIndex);
			// Only the low two bytes of the index are kept, so an index above 65535 wraps.
			ArrayCopier.copy(Array.boxing(t), 0, Array.boxing(writeBuffer), 6, 2);
			// A GUID index of 3 with the string kind gives (3 << 1) | 1 = 7. The shifted value has
			// to fit in 16 bits to survive this write.
			t = BitConverter.getBytesUInt16((guidid << 1) | nameType);
			ArrayCopier.copy(Array.boxing(t), 0, Array.boxing(writeBuffer), 4, 2);
			// save the data back to the block
			return writeBuffer;
		}
	}
}
