/*
 * Parses whitespace-separated text fields into ScheduleSpec, ScheduleEntry and SequencedRecord
 * objects, and converts the resulting dates between DateTime kinds. splitFieldTokens cuts a line
 * into tokens. parseFields and addEntry read fixed positions of that token list and pass the
 * month, day and time fields to applyRule, which uses findMonthIndex, matchesName and
 * parseUtcOffset. Names may be abbreviated, since matchesName accepts any in-order subsequence
 * that keeps the first letter, and most lookups reject input that matches more than one candidate.
 * The shift methods turn a record's computed date into a date of kind 1 or 2 by adding or
 * subtracting a GMT offset and a second time span, chosen by the record's shift value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ScheduleParser
{

    /**
     * Candidate name tables searched with matchesName; a match's position in monthNames gives the
     * month number (position plus one), and positions in dayOfWeekNames and rangeNames index
     * weekdayValues.
     */
    static final String[] monthNames = new String[]{};
    static final String[] yearKeywords = new String[]{};
    static final String[] monthKeywords = new String[]{};
    static final String[] dayOfWeekNames = new String[]{};
    static final String[] rangeNames = new String[]{};
    /**
     * Maps a position in dayOfWeekNames or rangeNames to the weekday value stored in a condition;
     * each position maps to itself.
     */
    static final int[] weekdayValues = new int[]{0, 1, 2, 3, 4, 5, 6};
    /**
     * Upper bounds for a condition's numeric value, read at position getKind() - 1 in applyRule.
     */
    static final int[] maxValues = new int[]{};

    /**
     * Splits text into whitespace-separated tokens, stopping at '#' or the end of text, and
     * returns null for null or empty text. A double-quoted stretch stays inside one token, quotes
     * included, even if it holds spaces or '#'. When maxTokens is positive, once maxTokens - 1
     * tokens are read, everything from the next token onward, including any '#', becomes the last
     * token. Example: for 'A B "c d" #x', maxTokens 0 gives [A, B, "c d"], while maxTokens 2 gives
     * [A, 'B "c d" #x'].
     */
    public static List<String> splitFieldTokens(String text, int maxTokens)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            return null;
        }

        List<String> result = new List<String>();
        int i = 0;

        while (true)
        {
            if ((i < text.length()) && CharHelper.isWhitespace(text.charAt(i)))
            {
                i++;
                continue;
            }

            // a '#' starts a comment that runs to the end of the line
            if ((i >= text.length()) || text.charAt(i) == '#')
            {
                return result;
            }

            // Checked only after whitespace is skipped, so the last token starts at a non-blank
            // character; with maxTokens 1 the whole text minus leading blanks comes back as one
            // token. Reaching '#' or the end first returns above, so no empty last token is added.
            if ((maxTokens > 0) && ((result.size() + 1) == maxTokens))
            {
                break;
            }

            int tokenStart = i;

            // Consumes one token: an opening quote runs the scan to the matching closing quote,
            // and the token ends at the next whitespace or '#' outside quotes.
            do {
                if (text.charAt(i++) == '"')
                {
                    do
                    {
                        // An opening quote with no closing quote before the end of text throws
                        // AsposeException.
                        if (i >= text.length())
                        {
                            throw new AsposeException(ByteStrings.decode(new byte[]{}));
                        }
                    } while (text.charAt(i++) != '"');
                }
            } while (i < text.length() && !CharHelper.isWhitespace(text.charAt(i)) && text.charAt(i) != '#');

            if (i != tokenStart) {
                result.addItem(StringHelper.substring(text, tokenStart, i - tokenStart));
            }
        }

        // the last token takes the rest of the line
        result.addItem(StringHelper.substringFrom(text, i));

        return result;
    }

    /**
     * Parses 'h', 'h:m' or 'h:m:s' into a TimeSpan of total seconds; '-' means zero, and null or
     * empty input throws ArgumentNullException.
     */
    public static TimeSpan parseUtcOffset(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if ("-".equals(value))
        {
            return TimeSpan.Zero.Clone();
        }

        String[] parts = StringHelper.split(value, ':');
        int hms = 0;
        int min = 0;
        int sec = 0;
        hms = (Booleans.parse(parts[0])   * 3600);
        // minutes and seconds take the sign of the hours
        int ms = IntMath.sign(hms);

        // Example: '-1:30' gives hms -3600 and sign -1, so min is 30 * -1 * 60 = -1800 and the
        // total is -5400 seconds; '2:00:30' gives 7200 + 0 + 30. When hours is zero the sign is 0
        // and the factor falls back to 1.
        if (parts.length > 1)
        {
            min = (Booleans.parse(parts[1]) * (ms == 0 ? 1 : ms)   * 60);
        }

        if (parts.length > 2)
        {
            sec = (Booleans.parse(parts[2]) * (ms == 0 ? 1 : ms));
        }

        // Only the seconds argument is filled, so the three parts are simply summed and minutes or
        // seconds above 59 still add up.
        return new TimeSpan(0, 0, hms + min + sec);
    }

    /**
     * Returns the 1-based position in monthNames of the single entry that name abbreviates; null
     * or empty input throws ArgumentNullException, and zero or several matches throw
     * ArgumentException carrying name.
     */
    static int findMonthIndex(String name)
    {
        if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        List<Integer> foundMonths = new List<Integer>();

        for (int i = 0; i < monthNames.length; i++)
        {
            String month = monthNames[i];

            if (matchesName(StringHelper.toLowerCase(name), month))
            {
                foundMonths.addItem(i + 1);
            }
        }

        if (foundMonths.size() == 1)
        {
            return foundMonths.get_Item(0);
        }

        if (foundMonths.size() > 1)
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), name);
        }

        throw new ArgumentException(ByteStrings.decode(new byte[]{}), name);
    }

    /**
     * Tests value against a cycle code: 0 always passes, 1 needs an even value, 2 an odd one, 3
     * and 4 a value not divisible by 4, 5 one divisible by 4, and any other code fails. Java's %
     * keeps the sign, so -3 % 2 is -1 and code 2 fails for negative odd values.
     */
    public static boolean matchesCycle(int value, int cycle)
    {
        switch (cycle)
        {
            case 0:
                return true;
            case 1:
                return (value % 2) == 0;
            case 2:
                return (value % 2) == 1;
            case 3:
                return (value % 4) != 0;
            case 4:
                return (value % 4) != 0;
            case 5:
                return (value % 4) == 0;
            default:
                return false;
        }
    }

    // true when the characters of name appear in monthName in the same order, starting with the same first character
    private static boolean matchesName(String name, String monthName)
    {
        // Example: 'spt' matches 'september' because 'p' is found at index 2 and 't' after it at
        // index 3; 'ju' matches both 'june' and 'july', which callers needing one match treat as
        // ambiguous. A null or empty argument gives false.
        if (StringHelper.isNullOrEmpty(name) || StringHelper.isNullOrEmpty(monthName))
        {
            return false;
        }

        // Both sides are lowercased, so matching ignores case throughout.
        name = StringHelper.toLowerCase(name);
        monthName = StringHelper.toLowerCase(monthName);

        if (StringHelper.equalsIgnoreCase(name, monthName))
        {
            return true;
        }

        if (name.charAt(0) != monthName.charAt(0))
        {
            return false;
        }

        // i walks monthName and never moves back, so name's characters must appear in order;
        // running past the end of monthName before all of name is found gives false.
        int i = 1;

        for (int j = 1; j < name.length(); j++)
        {
            do
            {
                if (i >= monthName.length())
                {
                    return false;
                }
            } while (monthName.charAt(i++) != name.charAt(j));
        }

        return true;
    }

    /**
     * Builds a ScheduleSpec from exactly ten fields, checked by Assertions: field 0 must equal a
     * fixed keyword, 1 is the name, 2 and 3 give the start and end years, 4 the day marker, 5 to 7
     * the month, day and time passed to applyRule, 8 the UTC offset and 9 the comment.
     */
    public static ScheduleSpec parseFields(List<String> fields)
    {
        ArgumentChecks.checkNotNull(fields, ByteStrings.decode(new byte[]{}));
        ScheduleSpec result = new ScheduleSpec();
        List<String> matches;
        Assertions.check(fields.size() == 10);
        Assertions.check(ByteStrings.decode(new byte[]{}).equals(fields.get_Item(0)));
        result.setName(fields.get_Item(1));
        result.setUtcOffset(parseUtcOffset(fields.get_Item(8)).Clone());
        result.setComment(fields.get_Item(9));
        String year = fields.get_Item(2);
        String month = fields.get_Item(3);
        String day = fields.get_Item(4);

        matches = new List<String>();

        for (String keyword : yearKeywords)
        {
            if (matchesName(year, keyword))
            {
                matches.addItem(keyword);
            }
        }

        // A year with no keyword match is parsed as an integer; the first year keyword means
        // DateTime.MinValue's year, any other single match DateTime.MaxValue's year, and several
        // matches throw.
        if (matches.size() == 0)
        {
            result.setStartYear(IntParser.parse(year));
        }
        else if (matches.size() == 1)
        {
            if (StringHelper.equalsIgnoreCase(matches.get_Item(0), yearKeywords[0]))
            {
                result.setStartYear(DateTime.MinValue.Clone().getYear());
            }
            else
            {
                result.setStartYear(DateTime.MaxValue.Clone().getYear());
            }
        }
        else
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), year);
        }

        matches.clear();

        for (String monthKeyword : monthKeywords)
        {
            if (matchesName(month, monthKeyword))
            {
                matches.addItem(monthKeyword);
            }
        }

        // The end-year field has its own keywords: the first gives the minimum year, the second
        // the maximum year, any other single match repeats the start year, which is why the start
        // year is set first, and plain text is parsed as an integer.
        if (matches.size() == 0)
        {
            result.setEndYear(IntParser.parse(month));
        }
        else if (matches.size() == 1)
        {
            if (StringHelper.equalsIgnoreCase(matches.get_Item(0), monthKeywords[0]))
            {
                result.setEndYear(DateTime.MinValue.Clone().getYear());
            }
            else if (StringHelper.equalsIgnoreCase(matches.get_Item(0), monthKeywords[1]))
            {
                result.setEndYear(DateTime.MaxValue.Clone().getYear());
            }
            else
            {
                result.setEndYear(result.getStartYear());
            }
        }
        else
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), month);
        }

        // A start year after the end year throws; equal years are allowed.
        if (result.getStartYear() > result.getEndYear())
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }

        // dstMarkers holds seven entries and this switch covers results 0 to 6: 0 and 1 both give
        // weekday value 0, then 2 gives 1, 3 gives 2, 4 gives 5, 5 gives 3, 6 gives 4, and any
        // other result throws.
        switch (dstMarkers.lookup(day))
        {
            case 0:
            case 1:
                result.setWeekday(0);
                break;
            case 2:
                result.setWeekday(1);
                break;
            case 3:
                result.setWeekday(2);
                break;
            case 4:
                result.setWeekday(5);
                break;
            case 5:
                result.setWeekday(3);
                break;
            case 6:
                result.setWeekday(4);
                break;
            default:
                throw new ArgumentException(StringHelper.concat(new String[]{}));
        }

        applyRule(result, fields.get_Item(5), fields.get_Item(6), fields.get_Item(7));
        return result;
    }

    /**
     * Fills the month, kind, time and condition of a record from the month, day and time fields;
     * shared by parseFields and addEntry, which pass a ScheduleSpec and a SequencedRecord.
     */
    private static void applyRule(RecordBase result, String month, String day, String time)
    {
        result.setMonth(findMonthIndex(month));
        result.setKind(0);

        // The first matching suffix chooses kind 1, 0 or 2, and that last character is dropped
        // before parsing; without a suffix the whole value is parsed and the kind stays 0.
        if (StringHelper.endsWith(time, ""))
        {
            result.setKind(1);
            result.setTime(parseUtcOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, ""))
        {
            result.setKind(0);
            result.setTime(parseUtcOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, "") || StringHelper.endsWith(time, "") || StringHelper.endsWith(time, ""))
        {
            result.setKind(2);
            result.setTime(parseUtcOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else
        {
            result.setTime(parseUtcOffset(time).Clone());
        }

        List<Integer> foundWeekdays = new List<Integer>();

        for (int i = 0; i < dayOfWeekNames.length; i++)
        {
            if (matchesName(day, dayOfWeekNames[i]))
            {
                foundWeekdays.addItem(weekdayValues[i]);
            }
        }

        // A day matching exactly one name in dayOfWeekNames becomes condition type 3 with that
        // weekday and value -1; no match or several matches fall through to the operator and
        // number forms.
        if (foundWeekdays.size() == 1)
        {
            result.setCondition(new RelationalCondition(3, foundWeekdays.get_Item(0), -(1)));
        }
        else
        {
            int index;
            int type;

            // '<' is searched before '>', giving types 3 and 2; with neither, the type is 0 and
            // the whole day text must parse as a number.
            if ((index = StringHelper.indexOf(day, "<", (short)0x4)) != -(1))
            {
                type = 3;
            }
            else if ((index = StringHelper.indexOf(day, ">", (short)0x4)) != -(1))
            {
                type = 2;
            }
            else
            {
                index = 0;
                type = 0;
            }

            int weekday = 0;

            if (type != 0)
            {
                // Example: for 'Sun>=8', '>' is at 3, index becomes 4 where '=' must stand, then
                // 5; 'Sun' (the first index - 2 characters) must match exactly one entry of
                // rangeNames, and '8' is parsed as the value.
                index++;

                if (day.charAt(index++) != '=')
                {
                    throw new ArgumentException(ByteStrings.decode(new byte[]{}), day);
                }

                foundWeekdays = new List<Integer>();

                for (int i = 0; i < rangeNames.length; i++)
                {
                    String name = rangeNames[i];

                    if (matchesName(StringHelper.substring(day, 0, index - 2), name))
                    {
                        foundWeekdays.addItem(weekdayValues[i]);
                    }
                }

                if (foundWeekdays.size() != 1)
                {
                    throw new ArgumentException(ByteStrings.decode(new byte[]{}), day);
                }

                weekday = foundWeekdays.get_Item(0);
            }

            result.setCondition(new RelationalCondition(type, weekday, IntParser.parse(StringHelper.substringFrom(day, index))));

            // The value must be at least 1 and at most the maxValues entry for the record's kind.
            if ((result.getCondition().getValue() <= 0) || (result.getCondition().getValue() > maxValues[result.getKind() - 1]))
            {
                throw new ArgumentException(ByteStrings.decode(new byte[]{}), day);
            }
        }
    }

    /**
     * Appends one ScheduleEntry to zoneBuilder[0] from a field list in one of two layouts, and
     * returns true when a sequence field, and so a SequencedRecord, was present. With
     * overrideCheck false the list holds 5 to 9 fields, field 1 names the builder and the data
     * starts at index 2; with overrideCheck true it holds 3 to 7 fields starting at index 0.
     */
    public static boolean addEntry(List<String> fields, EntryGroup[] zoneBuilder, boolean overrideCheck)
    {
        if (!overrideCheck && ((fields.size() < 5) || (fields.size() > 9)))
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }

        if (overrideCheck && ((fields.size() < 3) || (fields.size() > 7)))
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }

        EntryGroup builder = zoneBuilder[0];

        int labelIndex, timeoutIndex, sequenceIndex, ruleIndex, dayIndex, timeIndex, commentIndex;

        if (overrideCheck)
        {
            timeoutIndex = 0;
            commentIndex = 1;
            labelIndex = 2;
            sequenceIndex = 3;
            ruleIndex = 4;
            dayIndex = 5;
            timeIndex = 6;
        }
        else
        {
            timeoutIndex = 2;
            commentIndex = 3;
            labelIndex = 4;
            sequenceIndex = 5;
            ruleIndex = 6;
            dayIndex = 7;
            timeIndex = 8;
            builder.setName(fields.get_Item(1));
        }

        ScheduleEntry entry = new ScheduleEntry();
        entry.setTimeout(parseUtcOffset(fields.get_Item(timeoutIndex)).Clone());
        entry.setLabel(fields.get_Item(labelIndex));
        entry.setComment(fields.get_Item(commentIndex));

        // Example: with overrideCheck false and 6 fields, sequenceIndex 5 exists, so a record is
        // built, while the missing rule, day and time fall back to a fixed rule string, '1' and
        // '0'.
        boolean goon = (fields.size() > sequenceIndex);

        if (goon)
        {
            entry.setRecord(new SequencedRecord());
            entry.getRecord().setSequence(Booleans.parse(fields.get_Item(sequenceIndex)));
            applyRule(entry.getRecord(), fields.size() > ruleIndex ? fields.get_Item(ruleIndex) : ByteStrings.decode(new byte[]{}), fields.size() > dayIndex ? fields.get_Item(dayIndex) : "1", fields.size() > timeIndex ? fields.get_Item(timeIndex) : "0");
        }

        builder.getEntries().addItem(entry);
        return goon;
    }

    /**
     * Computes the record's date for year and returns it marked kind 2: shift 1 adds timeFrom,
     * shift 2 adds gmtOffset plus timeFrom, and any other shift keeps the computed date. Example:
     * shift 2 with gmtOffset 1h and timeFrom 1h moves 02:00 to 04:00.
     */
    public static DateTime shiftForward(RecordBase rule, int year, TimeSpan gmtOffset, TimeSpan timeFrom)
    {
        DateTime result = rule.computeDate(year).Clone();

        switch (rule.getShift())
        {
            case 1:
                result.add(timeFrom.Clone()).CloneTo(result);
                break;


            case 2:
                result.add(TimeSpan.op_Addition(gmtOffset, timeFrom).Clone()).CloneTo(result);
                break;

        }

        return DateTime.specifyKind(result.Clone(), 2L);
    }

    /**
     * Counterpart of shiftForward that returns kind 1: shift 0 subtracts timeFrom plus gmtOffset,
     * shift 1 subtracts gmtOffset, and other shifts keep the date. Example: shift 0 with gmtOffset
     * 1h and timeFrom 1h moves 04:00 to 02:00.
     */
    public static DateTime shiftBackward(RecordBase rule, int year, TimeSpan gmtOffset, TimeSpan timeFrom)
    {
        DateTime result = rule.computeDate(year).Clone();

        switch (rule.getShift())
        {
            case 0:
                result.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(timeFrom, gmtOffset)).Clone()).CloneTo(result);
                break;

            case 1:
                result.add(TimeSpan.op_UnaryNegation(gmtOffset).Clone()).CloneTo(result);
                break;

        }

        return DateTime.specifyKind(result.Clone(), 1L);
    }

    /**
     * A target kind of 0 throws, 2 uses shiftForward, and every other value uses shiftBackward.
     */
    public static DateTime shiftByKind(RecordBase rule, int year, TimeSpan gmtOffset, TimeSpan timeFrom, long shiftTo)
    {
        if (shiftTo == 0L)
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (shiftTo == 2L)
        {
            return shiftForward(rule, year, gmtOffset.Clone(), timeFrom.Clone());
        }
        else
        {
            return shiftBackward(rule, year, gmtOffset.Clone(), timeFrom.Clone());
        }
    }

    /**
     * Moves a date between kinds by gmtOffset plus timeFrom. A target of 0 or a value of kind 0
     * throws, and an equal kind returns value itself. Otherwise the kind becomes shiftTo and the
     * sum is added when value was kind 1, subtracted otherwise. Example: 10:00 of kind 1 with
     * gmtOffset 2h, timeFrom 1h and shiftTo 2 gives 13:00 of kind 2.
     */
    public static DateTime convertKind(DateTime value, TimeSpan gmtOffset, TimeSpan timeFrom, long shiftTo)
    {
        if (shiftTo == 0L)
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (value.getKind() == 0L)
        {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }
        else if (value.getKind() == shiftTo)
        {
            return value;
        }
        else
        {
            DateTime result = DateTime.specifyKind(value.Clone(), shiftTo).Clone();

            if (value.getKind() == 1L)
            {
                result.add(TimeSpan.op_Addition(gmtOffset, timeFrom).Clone()).CloneTo(result);
            }
            else
            {
                result.subtract(TimeSpan.op_Addition(gmtOffset, timeFrom).Clone()).CloneTo(result);
            }

            return result;
        }
    }

    /**
     * Day-marker table read only by parseFields; it has seven entries, while the switch there
     * handles results 0 to 6.
     */
    private static final ExtensionTable dstMarkers = new ExtensionTable("", "-", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
