/*
 * Builds an in-memory time zone database once, in the static initializer, and answers name lookups
 * against it. loadResources sends each archive entry to a parser by its name, filling the rule,
 * zone and name maps. resolveEntries then chains each zone's entries into consecutive windows and
 * works out the offset in force for each one. findZone and its overloads search zones exactly,
 * then case-insensitively, then through the alias and name maps. getLocalTimeZone uses them to map
 * the JVM's zone onto an entry.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.TimeZone;

class TimeZoneRegistry {

    /**
     * Keyword table for the first token of a zone-file line. Its position, 0, 1 or 2, picks the
     * branch in parseZoneFile, and any other word is skipped.
     */
    private static final ExtensionTable extensionTable = new ExtensionTable(
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}));

    // Remembers names that matched no zone.
    private static final LookupCache<String, Boolean> negativeCache = new LookupCache<String, Boolean>();

    private static final String
        offsetPrefix = zblb.a(new byte[]{}),
        otherOffsetPrefix = zblb.a(new byte[]{}),
        defaultZoneName = zblb.a(new byte[]{});

    /**
     * Returns the live rule map itself, so changes made through the result change the registry.
     */
    static SortedList<String, List<ScheduleSpec>> getRuleMap() {
        return ruleMap;
    }

    /**
     * Tries four sources in order: the current system zone ID, the alternate system zone ID, an
     * extraNames match when the JVM default ID has one of two prefixes, and a fixed default name.
     * It throws only if all of them fail.
     */
    public static EntryGroup getLocalTimeZone() {
        TimeZone tzinfo = SystemTimeZones.getCurrent();

        EntryGroup entry = findZone(tzinfo.getID());
        if (entry == null) {
            tzinfo = SystemTimeZones.getAlternate();
            entry = findZone(tzinfo.getID());
        }
        if (entry == null &&
            (TimeZone.getDefault().getID().startsWith(zblb.a(new byte[]{}))
                || TimeZone.getDefault().getID().startsWith(zblb.a(new byte[]{})))
            ) {
            String netName = TimeZone.getDefault().getID();
            if (netName.startsWith(zblb.a(new byte[]{}))) {
                // IDs with the first prefix get a leading ( before the case-insensitive extraNames
                // lookup.
                netName = "(" + netName;
            }
            netName = lookupName(netName, extraNames, false);
            if (!StringHelper.isNullOrEmpty(netName)) {
                entry = findZone(netName);
            }
        }
        if (entry == null) {
            // The fixed default goes through the full lookup chain but is never wrapped in
            // AliasWrapper.
            entry = findZone(zblb.a(new byte[]{}), false);
        }
        if (entry == null) {
            // The message reports the raw offset of tzinfo, which at this point is the alternate
            // zone, formatted as a TimeSpan, together with the JVM default ID.
            String offset = TimeSpan.fromMilliseconds(tzinfo.getRawOffset()).toString();
            throw new ArgumentException(
                StringHelper.format(
                    zblb.a(new byte[]{}),
                    new Object[] {
                        offset,
                        TimeZone.getDefault().getID()
                    }));
        }
        return entry;
    }

    /**
     * Reads each archive entry once. Each reader is disposed after its entry, and the archive
     * stream at the end, even if parsing throws. Rule names are resolved only later, so zone and
     * rule files may come in any order.
     */
    private static void loadResources() {
        Stream stream = ResourceLoader.open(ResourceLoader.resourcePath);
        try {
            for (ArchiveReader.Entry entry : ResourceLoader.entries(stream)) {

                StreamReader reader = new StreamReader(entry.getStream());
                try {
                    String name = entry.getName();

                    // Entries without an extension are zone files. The rest are matched by file
                    // name against four fixed names, and an entry that matches none of them is
                    // skipped.
                    if (StringHelper.isNullOrEmpty(UriUtil.getExtension(name))) {
                        parseZoneFile(reader, name);
                    } else if (StringHelper.compare(UriUtil.getFileName(name), zblb.a(new byte[]{}), true) == 0) {
                        parseCategoryLabels(reader);
                    } else if (StringHelper.compare(UriUtil.getFileName(name), zblb.a(new byte[]{}), true) == 0) {
                        parseCategoryMembers(reader);
                    } else if (StringHelper.compare(UriUtil.getFileName(name), zblb.a(new byte[]{}), true) == 0) {
                        parseAltNames(reader);
                    } else if (StringHelper.compare(UriUtil.getFileName(name), zblb.a(new byte[]{}), true) == 0) {
                        parseExtraNames(reader);
                    }
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private static void parseZoneFile(StreamReader reader, String name) {
        // True while the current zone still expects continuation lines; ScheduleParser.addEntry
        // returns the new state for each line it consumes.
        boolean parseZone = false;

        if (reader == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        EntryGroup entry = null;

        int index = 0;

        for (String line; (line = reader.readLine()) != null;) {
            // Counted before the blank-line check, so the index is the 1-based physical line
            // number recorded on specs and zones.
            ++index;

            if (StringHelper.areEqual(line, StringHelper.EMPTY) == true) {
                continue;
            }
            List list = ScheduleParser.splitFieldTokens(line, -1);

            if (list == null || list.size() == 0) {
                continue;
            }

            if (parseZone == true) {
                // A one-element array stands in for a by-reference argument, so addEntry can
                // replace the entry.
                EntryGroup[] refEntry = new EntryGroup[] { entry };
                parseZone = ScheduleParser.addEntry(list, refEntry, true);
                entry = refEntry[0];
                continue;
            }

            switch (extensionTable.indexOf((String) list.get_Item(0)))
            {
                case 0:
                    Assertions.check(list.size() == 10);

                    ScheduleSpec spec = ScheduleParser.parseFields(list);

                    spec.setSource(name);
                    spec.setLine(index);

                    // Rules are grouped by key in file order; the list for a key is created with
                    // its first rule.
                    if (ruleMap.containsKey(spec.getKey()) == false) {
                        ruleMap.addItem(spec.getKey(), new List());
                    }
                    ruleMap.get_Item(spec.getKey()).addItem(spec);
                    break;

                case 1:
                    Assertions.check(list.size() == 3);
                    ((SortedList) zoneAliases).addItem(list.get_Item(2), list.get_Item(1));
                    break;

                case 2:
                    // A zone header starts a new group tagged with its file and line. The group is
                    // stored under its name as soon as the header line is parsed.
                    entry = new EntryGroup();

                    entry.setSource(name);
                    entry.setLine(index);

                    EntryGroup[] refEntry = new EntryGroup[] { entry };
                    parseZone = ScheduleParser.addEntry(list, refEntry, false);
                    entry = refEntry[0];
                    zones.addItem(entry.getName(), entry);
                    continue;

                default:
                    continue;
            }
        }
    }

    /**
     * Each line gives a category name and a label. The first line for a name creates the category,
     * and later lines overwrite its label.
     */
    private static void parseCategoryLabels(StreamReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        for (String line; (line = reader.readLine()) != null;) {
            if (StringHelper.areEqual(line, StringHelper.EMPTY) == true) {
                continue;
            }
            List list = ScheduleParser.splitFieldTokens(line, 2);

            if (list != null && list.size() == 2) {
                EntryGroup2 category = null;

                for (final EntryGroup2 item : categories) {
                    if (StringHelper.areEqual(item.getName(), (String) list.get_Item(0)) == true) {
                        category = item;
                        break;
                    }
                }

                if (category == null) {
                    category = new EntryGroup2((String) list.get_Item(0));
                    category.setLabel((String) list.get_Item(1));
                    categories.addItem(category);
                } else {
                    category.setLabel((String) list.get_Item(1));
                }
            }
        }
    }

    /**
     * Each line needs at least three fields: a category name and two values, plus an optional
     * fourth that defaults to empty. A missing category is created here, so label and member files
     * may come in either order.
     */
    private static void parseCategoryMembers(StreamReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        for (String line; (line = reader.readLine()) != null;) {
            if (StringHelper.areEqual(line, StringHelper.EMPTY) == true) {
                continue;
            }
            List list = ScheduleParser.splitFieldTokens(line, 4);

            if (list != null && list.size() >= 3) {
                EntryGroup2 category = null;

                for (final EntryGroup2 item : categories) {
                    if (StringHelper.areEqual(item.getName(), (String) list.get_Item(0)) == true) {
                        category = item;
                        break;
                    }
                }

                if (category == null) {
                    category = new EntryGroup2((String) list.get_Item(0));
                    categories.addItem(category);
                }
                // Argument order: the third field is passed first and the second field second.
                category.addEntry(
                    (String) list.get_Item(2),
                    (String) list.get_Item(1),
                    list.size() > 3 ? (String) list.get_Item(3) : StringHelper.EMPTY);
            }
        }
    }

    /**
     * Maps each line's second field to its first. When a second field repeats, the first line wins
     * and later ones are ignored.
     */
    private static void parseAltNames(StreamReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        for (String line; (line = reader.readLine()) != null;) {
            if (StringHelper.areEqual(line, StringHelper.EMPTY) == true) {
                continue;
            }
            List list = ScheduleParser.splitFieldTokens(line, 2);

            if (list != null && list.size() >= 2) {
                if (((SortedList) altNames).containsKey(list.get_Item(1)) == false) {
                    ((SortedList) altNames).addItem(list.get_Item(1), list.get_Item(0));
                }
            }
        }
    }

    /**
     * Same format and first-wins rule as parseAltNames, filling extraNames instead.
     */
    private static void parseExtraNames(StreamReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        for (String line; (line = reader.readLine()) != null;) {
            if (StringHelper.areEqual(line, StringHelper.EMPTY) == true) {
                continue;
            }
            List list = ScheduleParser.splitFieldTokens(line, 2);

            if (list != null && list.size() >= 2) {
                if (((SortedList) extraNames).containsKey(list.get_Item(1)) == false) {
                    ((SortedList) extraNames).addItem(list.get_Item(1), list.get_Item(0));
                }
            }
        }
    }

    /**
     * For each zone, takes a short name and offset from the categories. It then walks the zone's
     * entries in order, so each entry's window starts where the previous entry's limit ended and
     * the offset in force carries forward.
     */
    private static void resolveEntries() {
        for (final EntryGroup zone : zones.getValues()) {

            // Each zone starts from the minimum window and a zero offset; neither carries over
            // from the previous zone.
            TimeWindow lastWindow = TimeWindow.minimum;
            TimeSpan lastOffset = TimeSpan.Zero.Clone();

            // Stops at the first category holding an entry whose second item equals the zone name.
            // The scan is skipped entirely if the zone already has a short name.
            for (int index = 0; (index < categories.size()) && StringHelper.isNullOrEmpty(zone.getShortName()); ++index) {
                for (final StringTriple entry : categories.get_Item(index).getItems()) {
                    if (StringHelper.areEqual(entry.second, zone.getName()) == true) {
                        zone.setShortName(entry.first);
                        zone.setOffset(entry.third);
                        break;
                    }
                }
            }

            for (final ScheduleEntry entry : zone.getEntries()) {

                // The comment field is -, a rule name found in ruleMap, or otherwise a fixed
                // offset, which is parsed into the entry's delay.
                if (false == ("-".equals(entry.getComment())) && ruleMap.containsKey(entry.getComment()) == false) {
                    entry.setDelay(ScheduleParser.parseUtcOffset(entry.getComment()).Clone());

                    // A fixed-offset entry whose label contains % throws ArgumentException.
                    // Because it is thrown from the static initializer, initialization of the
                    // whole class fails.
                    if (StringHelper.contains(entry.getLabel(), "%")) {
                        throw new ArgumentException(
                            StringHelper.concat(
                                new String[] {
                                    zblb.a(new byte[]{}),
                                    zone.getName(),
                                    "(",
                                    zone.getDisplayName(),
                                    ",",
                                    IntParser.format(zone.getOffset()),
                                    ")"
                                }));
                    }
                }
                entry.setWindow(lastWindow.copy());

                // An entry with no record is open-ended and runs to the maximum window.
                if (entry.getRecord() == null) {
                    entry.setLimit(TimeWindow.maximum.copy());
                } else if ("-".equals(entry.getComment())) {
                    // For -, the offset in force resets to zero, and the limit is the record
                    // shifted by the timeout with that zero offset.
                    TimeSpan.Zero.CloneTo(lastOffset);
                    entry.setLimit(
                        new TimeWindow(
                            ScheduleParser.shiftByKind(entry.getRecord(), entry.getRecord().getKind(), entry.getTimeout().Clone(),
                                lastOffset.Clone(), 1L).Clone(),
                            entry.getTimeout().Clone(),
                            lastOffset.Clone()));
                } else if (ruleMap.containsKey(entry.getComment()) == false) {
                    entry.setLimit(
                        new TimeWindow(
                            ScheduleParser.shiftByKind(entry.getRecord(), entry.getRecord().getKind(),
                                entry.getTimeout().Clone(), entry.getDelay().Clone(), 1L).Clone(),
                            entry.getTimeout().Clone(),
                            entry.getDelay().Clone()));

                    // The fixed offset becomes the offset carried to later entries.
                    entry.getDelay().CloneTo(lastOffset);
                } else {
                    // findRule chooses a spec from the named rule list using the record, window
                    // and timeout. When it returns null, the previous offset stays in force.
                    ScheduleSpec spec = EntryGroup.findRule(
                        ruleMap.get_Item(entry.getComment()),
                        entry.getRecord(),
                        entry.getWindow(),
                        entry.getTimeout().Clone());

                    if (spec != null) {
                        spec.getOffset().CloneTo(lastOffset);
                    }
                    entry.setLimit(
                        new TimeWindow(
                            ScheduleParser.shiftByKind(entry.getRecord(), entry.getRecord().getKind(),
                                entry.getTimeout().Clone(), lastOffset.Clone(), 1L).Clone(),
                            entry.getTimeout().Clone(),
                            lastOffset.Clone()));
                }
                // Chains the windows: the next entry's window is a copy of this limit.
                lastWindow = entry.getLimit();
            }
        }
    }

    /**
     * A null or empty key throws ArgumentNullException. Otherwise it tries the name directly, then
     * its zoneAliases mapping, and returns null when both miss.
     */
    public static EntryGroup findZone(String key) {
        EntryGroup result = null;

        if (StringHelper.isNullOrEmpty(key) == true) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        result = findZoneExact(key);
        if (result == null) {
            key = lookupName(key, zoneAliases);
            if (!StringHelper.isNullOrEmpty(key)) {
                result = findZoneExact(key);
            }
        }
        return result;
    }

    public static EntryGroup findZoneAliased(String key) {
        return findZone(key, true);
    }

    /**
     * Extends findZone with altNames and then extraNames. With aliased set, a zone found through
     * those maps under a different name is wrapped in AliasWrapper carrying the requested key. A
     * match made by the first findZone call is returned unwrapped.
     */
    public static EntryGroup findZone(String key, boolean aliased) {
        EntryGroup result = null;

        if (StringHelper.isNullOrEmpty(key) == true) {
            // Unlike the single-argument overload, an empty key here throws ArgumentException.
            throw new ArgumentException("");
        }
        result = findZone(key);
        if (result == null) {
            String altKey = lookupName(key, altNames);
            if (StringHelper.isNullOrEmpty(altKey) == false) {
                result = findZone(altKey);
            }
            if (result == null) {
                String extraKey = lookupName(key, extraNames);
                if (StringHelper.isNullOrEmpty(extraKey) == false) {
                    result = findZone(extraKey);
                }
            }
            if (aliased && result != null && StringHelper.areEqual(result.getName(), key) == false) {
                result = new AliasWrapper(result, key);
            }
        }
        return result;
    }

    private static String lookupName(String key, SortedList<String, String> map) {
        return lookupName(key, map, true);
    }

    /**
     * Tries an exact key hit first. Otherwise it scans entries in map order and returns the value
     * of the first entry whose key or value matches the input or either rewritten form; a match on
     * a value returns that value itself. Returns null when nothing matches.
     */
    private static String lookupName(String key, SortedList<String, String> map, boolean caseSensitive) {
        String result = null;

        String[] refResult = new String[] { result };
        if (map.tryGetValue(key, refResult)) {
            return refResult[0];
        }
        result = null;

        String temp = StringHelper.replace(key, zblb.a(new byte[]{}), zblb.a(new byte[]{}));
        // The second rewritten form swaps hyphens for underscores, so A-B becomes A_B.
        String temp2 = StringHelper.replace(key, "-", "_");

        for (final KeyValuePair<String, String> entry : map) {
            if (StringMatchUtils.matchesText(entry.getKey(), key, caseSensitive) ||
                StringMatchUtils.matchesText(entry.getKey(), temp,
                    caseSensitive) || StringMatchUtils.matchesText(entry.getKey(), temp2, caseSensitive) ||
                StringMatchUtils.matchesText(entry.getValue(), key, caseSensitive) ||
                StringMatchUtils.matchesText(entry.getValue(), temp,
                    caseSensitive) || StringMatchUtils.matchesText(entry.getValue(), temp2, caseSensitive)) {

                result = entry.getValue();
                break;
            }
        }
        return result;
    }

    /**
     * Tries an exact hit, then the negative cache, then a case-insensitive scan of all zone names
     * against the key and its hyphen-to-underscore form. Keys that miss everywhere are cached as
     * misses.
     */
    private static EntryGroup findZoneExact(String key) {
        EntryGroup        result = null;

        EntryGroup[] refResult = new EntryGroup[] { result };
        if (zones.tryGetValue(key, refResult)){
            return refResult[0];
        }
        // The null check keeps an absent cache entry from being unboxed as a Boolean.
        if (negativeCache.get(key) != null && negativeCache.get(key) == true) {
            return null;
        }
        result = null;

        String temp = StringHelper.replace(key, "-", "_");

        for (final String name : zones.getKeys()) {
            if (StringMatchUtils.equalsIgnoreCase(name, key) || StringMatchUtils.equalsIgnoreCase(name, temp)) {
                result = zones.get_Item(name);
                break;
            }
        }

        if (result == null) {
            negativeCache.put(key, true);
        }
        return result;
    }

    /**
     * Maps an alias from a zone file's third field to the zone name in its second field.
     */
    private static final SortedList<String, String> zoneAliases = new SortedList<String, String>(StringComparer.getDefault());

    /**
     * Kept in creation order; resolveEntries scans it in this order, so an earlier category wins.
     */
    private static final List<EntryGroup2> categories = new List<EntryGroup2>();

    /**
     * Maps a rule name to its specs in file order; resolveEntries reads it when a zone entry names
     * a rule.
     */
    private static final SortedList<String, List<ScheduleSpec>> ruleMap
        = new SortedList<String, List<ScheduleSpec>>(StringComparer.getDefault());

    /**
     * Maps a zone name to its entry group; this is the main table searched by findZoneExact.
     */
    private static final SortedList<String, EntryGroup> zones = new SortedList<String, EntryGroup>(StringComparer.getDefault());

    /**
     * Holds second-field-to-first-field pairs; lookupName returns the first field.
     */
    private static final SortedList<String, String> altNames = new SortedList<String, String>(StringComparer.getDefault());

    /**
     * Searched after altNames in findZone(key, aliased), and case-insensitively by
     * getLocalTimeZone.
     */
    private static final SortedList<String, String> extraNames = new SortedList<String, String>(StringComparer.getDefault());

    static {
        // This block must stay below the map declarations: static initializers run in text order,
        // so moving it up would run loadResources against null maps. Resolution must follow
        // loading because entries refer to rules from any file.
        loadResources();

        resolveEntries();
    }
}
