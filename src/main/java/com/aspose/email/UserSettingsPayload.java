/*
 * Reads a stream of named properties into string, flag and list fields, then copies the chosen
 * subset into a GetUserSettingsResponse. readFrom walks the reader and uses each element name's
 * position in keyTable to pick the field to fill. One element's text sets mode through
 * sectionIndexOf. applyTo later uses mode to choose which key-to-value dictionaries to build from
 * the fields: sections one and two, sections one and three, or the two entry lists. It writes only
 * the keys the caller asked for, and only when their values are not null. collectAllKeys lists
 * every key any section can supply, using a fresh instance whose field values do not matter.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class UserSettingsPayload
{
	/**
	 * These three names are the keys of buildSectionIndex and map to modes 0, 1 and 2 in this
	 * order.
	 */
	private static final String firstModeName = ByteStrings.decode(new byte[]{});
	private static final String secondModeName = ByteStrings.decode(new byte[]{});
	private static final String thirdModeName = ByteStrings.decode(new byte[]{});

	/**
	 * joinWithPrefix puts prefix in front of each path field for sections two and three. Section
	 * one uses the same path fields without it.
	 */
	private String prefix;
	private String setting28;
	private String setting8Path;
	/**
	 * Read only where setting20 is null, for key 20 in section two and key 58 in section three.
	 */
	private String setting20Fallback;
	private String setting10Path;
	private String setting12Path;
	private String setting13Path;
	private String setting20;
	private String setting9Path;
	private String setting11Path;
	private String setting14Path;
	private String setting5;
	private String setting21;
	private String setting4;
	private String setting31;
	private String setting15Path;
	private String setting16Path;
	private String setting17Path;
	private String setting82;
	private String setting19Path;
	private String setting22;
	private String setting24;
	private String setting87;
	private String setting18Path;
	private String setting26;
	private String setting27;
	private String setting7Path;
	private String setting94;
	private boolean setting64Flag;
	private boolean setting30Flag;
	private boolean setting74Flag;
	private String setting95;
	private String setting96;
	/**
	 * Both lists are created with the object and never replaced, so mode 2 always yields two
	 * non-null values. readEntries appends to them, so a second readFrom adds to the entries
	 * already there.
	 */
	private final VCardNamedValueList setting63Entries;
	private final VCardNamedValueList setting25Entries = new VCardNamedValueList();
	/**
	 * Defaults to 0, so before any mode value is read, applyTo works from sections one and two.
	 */
	private int mode;

	/**
	 * Maps keys 32 to 43 and 82 to the raw path fields. None of these keys appears in sections two
	 * or three, so the combine methods never add one key twice.
	 */
	private Dictionary<Integer, Object> buildSectionOne()
	{
		Dictionary<Integer, Object> dictionary = new Dictionary<Integer, Object>();
		dictionary.addItem(Integer.valueOf(35), setting10Path);
		dictionary.addItem(Integer.valueOf(33), setting8Path);
		dictionary.addItem(Integer.valueOf(37), setting12Path);
		dictionary.addItem(Integer.valueOf(38), setting13Path);
		dictionary.addItem(Integer.valueOf(36), setting11Path);
		dictionary.addItem(Integer.valueOf(34), setting9Path);
		dictionary.addItem(Integer.valueOf(32), setting7Path);
		dictionary.addItem(Integer.valueOf(39), setting14Path);
		dictionary.addItem(Integer.valueOf(40), setting15Path);
		dictionary.addItem(Integer.valueOf(41), setting16Path);
		dictionary.addItem(Integer.valueOf(42), setting17Path);
		dictionary.addItem(Integer.valueOf(43), setting19Path);
		dictionary.addItem(Integer.valueOf(82), setting82);
		return dictionary;
	}

	/**
	 * Section two holds prefixed paths and plain strings. setting64Flag is stored as formatted
	 * text, while setting74Flag is stored as a boxed Boolean. Boolean entries are never null, so
	 * applyTo always writes them when they are requested.
	 */
	private Dictionary<Integer, Object> buildSectionTwo()
	{
		Dictionary<Integer, Object> dictionary = new Dictionary<Integer, Object>();
		dictionary.addItem(Integer.valueOf(28), setting28);
		dictionary.addItem(Integer.valueOf(64), BooleanFormatter.format(setting64Flag));
		dictionary.addItem(Integer.valueOf(6), prefix);
		dictionary.addItem(Integer.valueOf(10), joinWithPrefix(setting10Path));
		dictionary.addItem(Integer.valueOf(8), joinWithPrefix(setting8Path));
		dictionary.addItem(Integer.valueOf(12), joinWithPrefix(setting12Path));
		dictionary.addItem(Integer.valueOf(13), joinWithPrefix(setting13Path));
		dictionary.addItem(Integer.valueOf(11), joinWithPrefix(setting11Path));
		dictionary.addItem(Integer.valueOf(9), joinWithPrefix(setting9Path));
		dictionary.addItem(Integer.valueOf(7), joinWithPrefix(setting7Path));
		dictionary.addItem(Integer.valueOf(14), joinWithPrefix(setting14Path));
		dictionary.addItem(Integer.valueOf(15), joinWithPrefix(setting15Path));
		dictionary.addItem(Integer.valueOf(16), joinWithPrefix(setting16Path));
		dictionary.addItem(Integer.valueOf(17), joinWithPrefix(setting17Path));
		dictionary.addItem(Integer.valueOf(18), joinWithPrefix(setting18Path));
		dictionary.addItem(Integer.valueOf(19), joinWithPrefix(setting19Path));
		// For example, if setting20 is null and setting20Fallback is "x", key 20 gets "x". A
		// non-null setting20, even an empty one, wins.
		dictionary.addItem(Integer.valueOf(20), setting20 != null ? setting20 : setting20Fallback);
		dictionary.addItem(Integer.valueOf(21), setting21);
		dictionary.addItem(Integer.valueOf(5), setting5);
		dictionary.addItem(Integer.valueOf(4), setting4);
		dictionary.addItem(Integer.valueOf(22), setting22);
		dictionary.addItem(Integer.valueOf(24), setting24);
		dictionary.addItem(Integer.valueOf(26), setting26);
		dictionary.addItem(Integer.valueOf(27), setting27);
		dictionary.addItem(Integer.valueOf(74), TypeCast.box(setting74Flag));
		return dictionary;
	}

	/**
	 * Section three reuses the section-two fields under other keys: setting10Path joined with
	 * prefix is key 48 here but key 10 there. setting74Flag becomes formatted text under 86 rather
	 * than a boxed value.
	 */
	private Dictionary<Integer, Object> buildSectionThree()
	{
		Dictionary<Integer, Object> dictionary = new Dictionary<Integer, Object>();
		dictionary.addItem(Integer.valueOf(48), joinWithPrefix(setting10Path));
		dictionary.addItem(Integer.valueOf(46), joinWithPrefix(setting8Path));
		dictionary.addItem(Integer.valueOf(50), joinWithPrefix(setting12Path));
		dictionary.addItem(Integer.valueOf(51), joinWithPrefix(setting13Path));
		dictionary.addItem(Integer.valueOf(49), joinWithPrefix(setting11Path));
		dictionary.addItem(Integer.valueOf(47), joinWithPrefix(setting9Path));
		dictionary.addItem(Integer.valueOf(44), prefix);
		dictionary.addItem(Integer.valueOf(45), joinWithPrefix(setting7Path));
		dictionary.addItem(Integer.valueOf(52), joinWithPrefix(setting14Path));
		dictionary.addItem(Integer.valueOf(53), joinWithPrefix(setting15Path));
		dictionary.addItem(Integer.valueOf(54), joinWithPrefix(setting16Path));
		dictionary.addItem(Integer.valueOf(55), joinWithPrefix(setting17Path));
		dictionary.addItem(Integer.valueOf(56), joinWithPrefix(setting18Path));
		dictionary.addItem(Integer.valueOf(57), joinWithPrefix(setting19Path));
		dictionary.addItem(Integer.valueOf(58), setting20 != null ? setting20 : setting20Fallback);
		dictionary.addItem(Integer.valueOf(59), setting21);
		dictionary.addItem(Integer.valueOf(29), setting4);
		dictionary.addItem(Integer.valueOf(31), setting31);
		dictionary.addItem(Integer.valueOf(30), BooleanFormatter.format(setting30Flag));
		dictionary.addItem(Integer.valueOf(60), setting22);
		dictionary.addItem(Integer.valueOf(62), setting24);
		dictionary.addItem(Integer.valueOf(87), setting87);
		dictionary.addItem(Integer.valueOf(94), setting94);
		dictionary.addItem(Integer.valueOf(86), BooleanFormatter.format(setting74Flag));
		dictionary.addItem(Integer.valueOf(95), setting95);
		dictionary.addItem(Integer.valueOf(96), setting96);
		return dictionary;
	}

	/**
	 * Copies section one and then section two into a fresh dictionary. Each builder creates new
	 * dictionaries, so the result reflects the field values at the moment of the call.
	 */
	private Dictionary<Integer, Object> combineSectionsOneAndTwo()
	{
		Dictionary<Integer, Object> dictionary = new Dictionary<Integer, Object>();
		Iterator<KeyValuePair<Integer, Object>> iterator = buildSectionOne().iterator();
		while (iterator.hasNext())
		{
			KeyValuePair<Integer, Object> kvp = iterator.next();
			dictionary.addItem(kvp.getKey(), kvp.getValue());
		}

		Iterator<KeyValuePair<Integer, Object>> iterator2 = buildSectionTwo().iterator();
		while (iterator2.hasNext())
		{
			KeyValuePair<Integer, Object> kvp = iterator2.next();
			dictionary.addItem(kvp.getKey(), kvp.getValue());
		}
		return dictionary;
	}

	/**
	 * Works like combineSectionsOneAndTwo, but takes its second part from section three. The keys
	 * of the two parts are disjoint.
	 */
	private Dictionary<Integer, Object> combineSectionsOneAndThree()
	{
		Dictionary<Integer, Object> dictionary = new Dictionary<Integer, Object>();

		Iterator<KeyValuePair<Integer, Object>> iterator = buildSectionOne().iterator();
		while (iterator.hasNext())
		{
			KeyValuePair<Integer, Object> kvp = iterator.next();
			dictionary.addItem(kvp.getKey(), kvp.getValue());
		}

		Iterator<KeyValuePair<Integer, Object>> iterator2 = buildSectionThree().iterator();
		while (iterator2.hasNext())
		{
			KeyValuePair<Integer, Object> kvp = iterator2.next();
			dictionary.addItem(kvp.getKey(), kvp.getValue());
		}
		return dictionary;
	}

	/**
	 * Mode 2 returns the two entry lists themselves, not copies, under keys 25 and 63.
	 */
	private Dictionary<Integer, Object> buildListSections()
	{
		Dictionary<Integer, Object> dictionary = new Dictionary<Integer, Object>();
		dictionary.addItem(Integer.valueOf(25), setting25Entries);
		dictionary.addItem(Integer.valueOf(63), setting63Entries);
		return dictionary;
	}

	/**
	 * Only the keys are used. No key repeats across the four dictionaries, so the list holds each
	 * supported key once.
	 */
	private List<Integer> collectKeys()
	{
		List<Integer> list = new List<Integer>();
		list.addRange(buildSectionOne().getKeys());
		list.addRange(buildSectionTwo().getKeys());
		list.addRange(buildSectionThree().getKeys());
		list.addRange(buildListSections().getKeys());
		return list;
	}

	/**
	 * The dictionary is rebuilt on every call, and sectionIndexOf builds it twice per lookup.
	 */
	private Dictionary<String, Integer> buildSectionIndex()
	{
		Dictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
		dictionary.addItem(firstModeName, Integer.valueOf(0));
		dictionary.addItem(secondModeName, Integer.valueOf(1));
		dictionary.addItem(thirdModeName, Integer.valueOf(2));
		return dictionary;
	}

	UserSettingsPayload()
	{
		setting63Entries = new VCardNamedValueList();
	}

	/**
	 * Processes nodes until it reaches the end element named StringConstants.payloadElement at
	 * depth 0. Each node of type 1 is dispatched by the index of its name. Fields whose elements
	 * never appear keep their earlier values, and any index without a case is skipped.
	 */
	final void readFrom(PropertyReader reader)
	{
		ArgumentChecks.check(reader, ByteStrings.decode(new byte[]{}));
		while (true)
		{
			reader.next();
			if (reader.nodeType() == 1)
			{
				String propertyName = reader.readName();
				// Indexes 0 to 37 are handled here. Index 38, the last in keyTable, is matched
				// only inside readEntries.
				switch (keyTable.indexOf(propertyName))
				{
				case 0:
					// The mode text passes through sectionIndexOf, so a name outside the three
					// mode names sets mode 3 and applyTo then writes nothing.
					setMode(sectionIndexOf(reader.readString()));
					break;
				case 1:
					setting31 = reader.readString();
					break;
				case 2:
					setting4 = reader.readString();
					break;
				case 3:
					setting5 = reader.readString();
					break;
				case 4:
					// value is read and ignored
					reader.readString();
					break;
				case 5:
					setting28 = reader.readString();
					break;
				case 6:
					setting26 = reader.readString();
					break;
				case 7:
					setting20 = reader.readString();
					break;
				case 8:
					setting21 = reader.readString();
					break;
				case 9:
					setting20Fallback = reader.readString();
					break;
				case 10:
					// value is read and ignored
					reader.readString();
					break;
				case 11:
					setting24 = reader.readString();
					break;
				case 12:
					setting22 = reader.readString();
					break;
				case 13:
					setting27 = reader.readString();
					break;
				case 14:
					// The container element's own name is passed as the end name, so readEntries
					// stops exactly at that container's closing element.
					readEntries(reader, setting25Entries, reader.readName());
					break;
				case 15:
					readEntries(reader, setting63Entries, reader.readName());
					break;
				case 16:
					setting30Flag = StringHelper.matchesFlag(reader.readString(), "", (short) 5);
					break;
				case 17:
					// Text of any length of one or more yields true; empty text yields false.
					setting64Flag = reader.readString().length() > 0;
					break;
				case 18:
					prefix = reader.readString();
					break;
				case 19:
					setting7Path = reader.readString();
					break;
				case 20:
					setting8Path = reader.readString();
					break;
				case 21:
					setting9Path = reader.readString();
					break;
				case 22:
					setting10Path = reader.readString();
					break;
				case 23:
					setting11Path = reader.readString();
					break;
				case 24:
					setting12Path = reader.readString();
					break;
				case 25:
					setting13Path = reader.readString();
					break;
				case 26:
					setting87 = reader.readString();
					break;
				case 27:
					setting94 = reader.readString();
					break;
				case 28:
					setting14Path = reader.readString();
					break;
				case 29:
					setting15Path = reader.readString();
					break;
				case 30:
					setting16Path = reader.readString();
					break;
				case 31:
					setting17Path = reader.readString();
					break;
				case 32:
					setting18Path = reader.readString();
					break;
				case 33:
					setting82 = reader.readString();
					break;
				case 34:
					setting19Path = reader.readString();
					break;
				case 35:
					setting74Flag = StringHelper.matchesFlag(reader.readString(), "", (short) 5);
					break;
				case 36:
					setting95 = reader.readString();
					break;
				case 37:
					setting96 = reader.readString();
					break;
				default:
					reader.skip();
					break;
				}
			}

			// This check runs after every node, including one just read as a property, so the loop
			// ends on the closing payload element wherever it appears.
			if (reader.isEndElement(0, StringConstants.payloadElement))
			{
				break;
			}
		}
	}

	// unknown names map to 3, which selects no section
	private int sectionIndexOf(String name)
	{
		if (!buildSectionIndex().containsKey(name))
		{
			return 3;
		}
		return buildSectionIndex().get_Item(name).intValue();
	}

	/**
	 * Adds one VCardNamedValue for each child whose name has index 38, taking the key from the
	 * StringConstants.entryKeyAttribute attribute and the value from the element text. Entries are
	 * added in document order; other children are skipped. It shares keyTable with readFrom.
	 */
	private static void readEntries(PropertyReader reader, VCardNamedValueList list, String endName)
	{
		while (true)
		{
			reader.next();
			if (reader.nodeType() == 1)
			{
				String propertyName = reader.readName();
				switch (keyTable.indexOf(propertyName))
				{
				case 38:
					String key = reader.readAttribute(StringConstants.entryKeyAttribute);
					String value = reader.readString();
					VCardNamedValue property = new VCardNamedValue(key, value);
					list.getEntries().addItem(property);
					break;
				default:
					reader.skip();
					break;
				}
			}

			if (reader.isEndElement(0, endName))
			{
				break;
			}
		}
	}

	// returns null unless both the prefix and the value are non-empty
	private String joinWithPrefix(String value)
	{
		// For example, with prefix "a/" and value "b" the result is "a/b", since no separator is
		// added. With prefix null or "", the result is null whatever the value is.
		String result;
		if (!StringHelper.isNullOrEmpty(prefix) && !StringHelper.isNullOrEmpty(value))
		{
			result = StringHelper.concat(new String[] { prefix, value });
		}
		else
		{
			result = null;
		}
		return result;
	}

	/**
	 * list holds the keys the caller requested. A selected entry is written only if its key is in
	 * that list and its value is not null. An unset string field, or a path that joinWithPrefix
	 * turns into null, leaves any existing response entry unchanged. Written entries replace
	 * earlier values under the same key.
	 */
	final void applyTo(List<Integer> list, GetUserSettingsResponse response)
	{
		Dictionary<Integer, Object> selected = selectSections();
		if (selected != null)
		{
			Iterator<KeyValuePair<Integer, Object>> iterator = selected.iterator();
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, Object> kvp = iterator.next();
				if (list.containsItem(kvp.getKey()))
				{
					Object value = kvp.getValue();
					if (value != null)
					{
						response.getSettings().set_Item(kvp.getKey(), value);
					}
				}
			}
		}
	}

	final int getMode()
	{
		return mode;
	}

	final void setMode(int value)
	{
		mode = value;
	}

	private Dictionary<Integer, Object> selectSections()
	{
		// Modes 0 to 2 come from sectionIndexOf or setMode. Any other value, such as 3, returns
		// null, and applyTo treats that as nothing to apply.
		switch (getMode())
		{
		case 0:
			return combineSectionsOneAndTwo();
		case 1:
			return combineSectionsOneAndThree();
		case 2:
			return buildListSections();
		default:
			return null;
		}
	}

	/**
	 * Builds a throwaway instance only to reach collectKeys; the result depends on keys alone.
	 */
	static List<Integer> collectAllKeys()
	{
		return new UserSettingsPayload().collectKeys();
	}

	/**
	 * An element name's position in this table is the case number used in readFrom and
	 * readEntries, so inserting or reordering entries shifts every case after it.
	 */
	private static final ExtensionTable keyTable = new ExtensionTable(
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			"",
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{})
	);
}
