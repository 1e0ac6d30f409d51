package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * A time zone of the time zone database: its name, and its zone lines in time order. Each zone line
 * ({@link ScheduleEntry}) holds the standard offset from UTC, the daylight saving that applies (none, a fixed
 * amount, or the rules of a rule set) and the time up to which it is in force. The zone converts times between
 * UTC and its local time.
 */
class EntryGroup {
    private String name;
    private String shortName;
    private String description;
    private String source;
    private int line;
    /**
     * Kept in time order: findEntry depends on it, and the last line is the current one.
     */
    private final List<ScheduleEntry> entries = new List<ScheduleEntry>();

    /**
     * The offsets in force at an instant.
     */
    static final class ZoneOffsets {
        /** The standard offset from UTC. */
        OffsetInfo offsetInfo;
        /** The daylight saving added to the standard offset; zero in standard time. */
        TimeSpan daylightDelta = new TimeSpan();
        /**
         * Set only by getOffsets; null when the zone line names no rule set.
         */
        private ScheduleSpec rule;

        /** Gets the daylight saving rule last applied; null when the zone line uses no rules or none has applied. */
        final ScheduleSpec getRule() {
            return rule;
        }
    }

    /**
     * The standard offset of a zone line.
     */
    static final class OffsetInfo {
        private final TimeSpan utcOffset = new TimeSpan();

        OffsetInfo(TimeSpan utcOffset) {
            utcOffset.CloneTo(this.utcOffset);
        }

        final TimeSpan getUtcOffset() {
            return utcOffset;
        }
    }

    /**
     * The local times at which daylight saving starts and ends in a year; DateTime.MinValue when it does not.
     */
    static final class TransitionDates {
        /**
         * MinValue marks a year with no such transition.
         */
        DateTime daylightStart = DateTime.MinValue.Clone();
        DateTime standardStart = DateTime.MinValue.Clone();
    }

    EntryGroup() {
    }

    // ---- identity

    /** Gets the identifier the zone is known by: its alias when it was looked up by one, else its name. */
    final String getId() {
        String alias = getAlias();
        return StringHelper.isNullOrEmpty(alias) ? getName() : alias;
    }

    /** Gets the name the zone was looked up by when it differs from its own; null for the zone itself. */
    String getAlias() {
        // Null here, so getId falls back to the name.
        return null;
    }

    String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    /** Gets the description of the zone, from the category lists; null when none lists it. */
    String getDescription() {
        return description;
    }

    /** Gets the name to show for the zone: its description, else its name. */
    final String getDisplayName() {
        String text = getDescription();
        return StringHelper.isNullOrEmpty(text) ? getName() : text;
    }

    /** Gets the short (category) name of the zone. */
    String getShortName() {
        return shortName;
    }

    final void setShortName(String value) {
        shortName = value;
    }

    /** Sets the description of the zone, as the category lists give it. */
    final void setOffset(String value) {
        // Sets the description, not an offset: getDescription and getDisplayName read it.
        description = value;
    }

    /** Gets the standard offset from UTC of the zone's current zone line, in minutes. */
    int getLevel() {
        List<ScheduleEntry> lines = getEntries();
        if (lines.size() == 0) {
            return 0;
        }
        // Only the last line counts. Ticks become minutes, e.g. -5 h is -180000000000 ticks,
        // giving -300. With no lines the result is 0.
        return (int) (lines.get_Item(lines.size() - 1).getTimeout().getTicks() / TimeSpan.TicksPerMinute);
    }

    /** Gets the standard offset from UTC of the zone's current zone line, in minutes. */
    final int getOffset() {
        return getLevel();
    }

    /** Gets the zone lines in time order. */
    List<ScheduleEntry> getEntries() {
        return entries;
    }

    final String getSource() {
        return source;
    }

    final void setSource(String value) {
        source = value;
    }

    final int getLine() {
        return line;
    }

    final void setLine(int value) {
        line = value;
    }

    // ---- conversions

    /**
     * Converts a time of the zone to UTC. A UTC time is returned as it is.
     */
    final DateTime toUtc(DateTime local) {
        // Kind 1 is UTC, which passes through; any other kind is read as zone time.
        if (local.getKind() == 1L) {
            return local.Clone();
        }

        // first guess with the local time taken as UTC, then once more from the guess
        DateTime asUtc = DateTime.specifyKind(local.Clone(), 1L);
        // The offset looked up at the wall time read as UTC is off by the offset itself, which can
        // pick the wrong side of a transition. The second lookup, at the guessed UTC, fixes that:
        // local 12:00 at +2 h guesses 10:00 and gives 12:00 - offset(10:00) = 10:00.
        DateTime guess = asUtc.subtract(totalOffset(asUtc)).Clone();
        DateTime result = asUtc.subtract(totalOffset(guess)).Clone();
        // Marked UTC so a later toUtc returns it as it is.
        return DateTime.specifyKind(result.Clone(), 1L);
    }

    /**
     * Converts a time of the zone to UTC. A UTC time is returned as it is.
     */
    final DateTime toUniversalTime(DateTime local) {
        return toUtc(local);
    }

    /**
     * Converts a UTC time to the time of the zone. A local time is returned as it is.
     */
    final DateTime toLocalTime(DateTime utc) {
        // Kind 2 is local and passes through; every other kind, unspecified too, is read as UTC.
        if (utc.getKind() == 2L) {
            return utc.Clone();
        }

        DateTime value = DateTime.specifyKind(utc.Clone(), 1L);
        // e.g. 10:00 UTC at +1 h standard with 1 h of saving gives 12:00 local.
        DateTime result = value.add(totalOffset(value)).Clone();
        return DateTime.specifyKind(result.Clone(), 2L);
    }

    /**
     * Converts a UTC time to the time of the zone.
     */
    final DateTime fromUtc(DateTime utc) {
        return toLocalTime(utc);
    }

    private TimeSpan totalOffset(DateTime utc) {
        // Standard offset plus saving; with no zone lines both are zero.
        ZoneOffsets offsets = getOffsets(utc).getValue();
        return TimeSpan.op_Addition(offsets.offsetInfo.getUtcOffset(), offsets.daylightDelta);
    }

    /**
     * Gets the offsets in force at a UTC instant, with the zone line they come from.
     */
    final KeyValuePair<ScheduleEntry, ZoneOffsets> getOffsets(DateTime utc) {
        ZoneOffsets result = new ZoneOffsets();
        ScheduleEntry entry = findEntry(utc);
        if (entry == null) {
            // No zone lines: zero offset, no saving, and a null key.
            result.offsetInfo = new OffsetInfo(TimeSpan.Zero);
            return new KeyValuePair<ScheduleEntry, ZoneOffsets>(null, result);
        }

        result.offsetInfo = new OffsetInfo(entry.getTimeout());
        String comment = entry.getComment();
        List<ScheduleSpec> rules = findRules(comment);
        if (rules != null) {
            ScheduleSpec[] applied = { null };
            // The last rule applied is kept so getTransitions can reuse its rule set.
            stateAt(rules, utc, entry.getTimeout(), false, applied).CloneTo(result.daylightDelta);
            result.rule = applied[0];
        } else if (!"-".equals(comment)) {
            entry.getDelay().CloneTo(result.daylightDelta);
        }

        return new KeyValuePair<ScheduleEntry, ZoneOffsets>(entry, result);
    }

    /**
     * Gets the local times at which daylight saving starts and ends in the year of a UTC instant, by the rule set of
     * the given rule, or else by the rules of the zone line in force.
     */
    final KeyValuePair<ScheduleSpec, TransitionDates> getTransitions(ScheduleSpec rule, DateTime utc) {
        TransitionDates result = new TransitionDates();
        ScheduleEntry entry = findEntry(utc);
        if (entry == null) {
            return new KeyValuePair<ScheduleSpec, TransitionDates>(rule, result);
        }

        // The given rule's rule set wins; the zone line's own rule set is the fallback.
        List<ScheduleSpec> rules = rule != null ? findRules(rule.getKey()) : null;
        if (rules == null) {
            rules = findRules(entry.getComment());
        }
        if (rules == null) {
            return new KeyValuePair<ScheduleSpec, TransitionDates>(rule, result);
        }

        TimeSpan gmtOffset = entry.getTimeout();
        // The year is that of local standard time, so an instant late on 31 December UTC can fall
        // in the next local year.
        int year = utc.add(gmtOffset).getYear();
        for (ScheduleSpec spec : rules) {
            // Only rules in force that year count; a later rule of the same kind overwrites an
            // earlier one in the result.
            if (spec.getStartYear() > year || spec.getEndYear() < year) {
                continue;
            }

            // the transition's wall clock time is read in the time that was in force before it
            boolean daylight = spec.getOffset().getTicks() != 0;
            // e.g. a rule ending 1 h of saving at 02:00 wall time is placed with before = 1 h,
            // while a start of saving uses zero.
            TimeSpan before = daylight ? TimeSpan.Zero : daylightSave(rules, year);
            DateTime at = ScheduleParser.shiftByKind(spec, year, gmtOffset, before, 1L);
            // Kind 0: a wall clock time with no zone attached.
            DateTime local = DateTime.specifyKind(at.add(TimeSpan.op_Addition(gmtOffset, before)).Clone(), 0L);
            if (daylight) {
                local.CloneTo(result.daylightStart);
            } else {
                local.CloneTo(result.standardStart);
            }
        }

        return new KeyValuePair<ScheduleSpec, TransitionDates>(rule, result);
    }

    // the saving of the daylight rules of a year; zero if there are none
    private static TimeSpan daylightSave(List<ScheduleSpec> rules, int year) {
        for (ScheduleSpec spec : rules) {
            // The first daylight rule in force that year wins.
            if (spec.getStartYear() <= year && spec.getEndYear() >= year && spec.getOffset().getTicks() != 0) {
                return spec.getOffset();
            }
        }
        return TimeSpan.Zero;
    }

    // the zone line in force at a UTC instant: the first whose end lies after it
    private ScheduleEntry findEntry(DateTime utc) {
        List<ScheduleEntry> lines = getEntries();
        for (ScheduleEntry entry : lines) {
            TimeWindow limit = entry.getLimit();
            // A line with no limit is open-ended; otherwise the limit's start is the exclusive end
            // of the line.
            if (limit == null || DateTime.op_LessThan(utc, limit.getStartTime())) {
                return entry;
            }
        }
        // Past every end the last line stays in force; with no lines the result is null.
        return lines.size() == 0 ? null : lines.get_Item(lines.size() - 1);
    }

    private static List<ScheduleSpec> findRules(String key) {
        // Null, empty and "-" name no rule set.
        if (StringHelper.isNullOrEmpty(key) || "-".equals(key)) {
            return null;
        }

        List<ScheduleSpec>[] found = new List[] { null };
        // A name missing from the rule map gives null; getOffsets then reads the line's delay as a
        // fixed saving.
        return TimeZoneRegistry.getRuleMap().tryGetValue(key, found) ? found[0] : null;
    }

    /*
     * Walks the transitions of the rules in time order, from two years before the instant's year, and gives the
     * saving in force at the instant (strictly before it when 'before' is set); the rule applied last is put in
     * applied[0].
     */
    private static TimeSpan stateAt(List<ScheduleSpec> rules, DateTime utc, TimeSpan gmtOffset, boolean before,
                                    ScheduleSpec[] applied) {
        int year = utc.add(gmtOffset).getYear();
        List<ScheduleSpec> specs = new List<ScheduleSpec>();
        List<Integer> years = new List<Integer>();
        List<DateTime> times = new List<DateTime>();
        // The two earlier years catch the saving carried into this year by a rule of an earlier
        // year.
        for (int y = year - 2; y <= year; y++) {
            for (ScheduleSpec spec : rules) {
                if (spec.getStartYear() <= y && spec.getEndYear() >= y) {
                    // Placed with no saving only to sort; the exact times are worked out again
                    // below.
                    DateTime at = ScheduleParser.shiftByKind(spec, y, gmtOffset, TimeSpan.Zero, 1L);
                    int index = 0;
                    // Insertion by time: equal times keep the order added, so year, then rule
                    // order, breaks ties.
                    while (index < times.size() && !DateTime.op_LessThan(at, times.get_Item(index))) {
                        index++;
                    }
                    specs.insertItem(index, spec);
                    years.insertItem(index, Integer.valueOf(y));
                    times.insertItem(index, at);
                }
            }
        }

        TimeSpan save = TimeSpan.Zero.Clone();
        applied[0] = null;
        for (int i = 0; i < specs.size(); i++) {
            ScheduleSpec spec = specs.get_Item(i);
            // Recomputed with the saving so far, since a rule's wall time may be read in daylight
            // time.
            DateTime at = ScheduleParser.shiftByKind(spec, years.get_Item(i).intValue(), gmtOffset, save, 1L);
            // With before set, a transition exactly at utc is not applied; without it, it is.
            boolean inForce = before ? DateTime.op_LessThan(at, utc) : !DateTime.op_LessThan(utc, at);
            if (!inForce) {
                // The times are in order, so the first one not yet reached ends the walk.
                break;
            }
            spec.getOffset().CloneTo(save);
            applied[0] = spec;
        }

        return save;
    }

    /**
     * Finds the daylight saving rule in force just before the end of a zone line.
     *
     * @param rules The rules of the zone line's rule set.
     * @param until The end of the zone line.
     * @param window The start of the zone line.
     * @param gmtOffset The standard offset of the zone line.
     * @return The rule applied last before the end; null if none has applied.
     */
    static ScheduleSpec findRule(List<ScheduleSpec> rules, SequencedRecord until, TimeWindow window, TimeSpan gmtOffset) {
        if (rules == null || rules.size() == 0 || until == null) {
            return null;
        }

        // The end is placed in standard time, with no saving, and the rules are checked strictly
        // before it.
        DateTime end = ScheduleParser.shiftByKind(until, until.getSequence(), gmtOffset, TimeSpan.Zero, 1L);
        ScheduleSpec[] applied = { null };
        stateAt(rules, end, gmtOffset, true, applied);
        return applied[0];
    }

    /**
     * Gets the zone a VTIMEZONE component names: the zone of the database known by its identifier, or else a zone
     * of the component's standard offset alone.
     *
     * @param component The VTIMEZONE component.
     * @return The zone; null when the component names none.
     */
    static EntryGroup fromComponent(ZoneDescriptor component) {
        if (component == null) {
            return null;
        }

        // A missing identifier parameter gives null and so no zone.
        ZoneName identifier = (ZoneName) component.getParameter(ContentLine.textConst26);
        String id = identifier == null ? null : identifier.getText();
        if (StringHelper.isNullOrEmpty(id)) {
            return null;
        }

        // A zone of the database is preferred over one built from the component.
        EntryGroup known = TimeZoneRegistry.findZone(id, true);
        if (known != null) {
            return known;
        }

        EntryGroup result = new EntryGroup();
        result.setName(id);
        ScheduleEntry entry = new ScheduleEntry();
        // The component's offset is in milliseconds, and "-" means no saving, so this zone never
        // shifts for daylight time.
        entry.setTimeout(TimeSpan.fromMilliseconds(new TimeZoneRef(component).getOffset()));
        entry.setComment("-");
        entry.setLabel(id);
        entry.setWindow(TimeWindow.minimum.copy());
        entry.setLimit(TimeWindow.maximum.copy());
        // With this single line, findEntry always returns it, whatever the instant.
        result.getEntries().addItem(entry);
        return result;
    }
}
