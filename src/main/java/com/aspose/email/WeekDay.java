/*
 * Represents a day code with an optional numeric level, read from text such as "2MO" and printed
 * back the same way. Equality and hashing use both parts. getIndexOne and getIndexTwo map the
 * code, ignoring case, through a ten-entry lookup table to a number. Seven shared instances at
 * level 0 are exposed under day names.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.exceptions.FormatException;

class WeekDay
{
    private final String text;
    private final int level;

    public WeekDay(String text)
    {
        // The null check comes before the split, which reads text.length(). "2MO" then gives level
        // 2 and code "MO", while "MO" has no prefix and gets level 0.
        ArgumentChecks.requireNotNull(text, ByteStrings.decode(new byte[]{}));
        // everything before the last two characters is the numeric level, the last two are the day code
        this.level = text.length() > 2 ? IntParser.parse(StringHelper.substring(text, 0, text.length() - 2 - 0)) : 0;
        this.text = StringHelper.substringFrom(text, text.length() - 2);
    }

    public WeekDay(String text, int level)
    {
        this.text = text;
        this.level = level;
    }


    /**
     * Only the code is taken from weekDay and the level is replaced, so a 1MO source with level 3
     * gives 3MO.
     */
    public WeekDay(WeekDay weekDay, int level)
    {
        this.text = weekDay.getText();
        this.level = level;
    }


    public final String getText()
    {
        return text;
    }

    public int getLevel()
    {
        return level;
    }


    @Override
    public String toString()
    {
        TextBuilder builder;
        builder = new TextBuilder();

        // Level 0 is left out, so ("MO", 0) prints "MO" and ("MO", 2) prints "2MO", which is the
        // form the parsing constructor reads back.
        if (getLevel() != 0)
        {
            builder.appendInt(getLevel());
        }
        builder.append(getText());

        return builder.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof WeekDay))
        {
            return false;
        }

        WeekDay weekDay = (WeekDay) obj;

        // Both parts must match, so 1MO and 2MO are not equal.
        return StringHelper.areEqual(weekDay.getText(), getText()) &&
                weekDay.getLevel() == getLevel();
    }


    @Override
    public int hashCode()
    {
        // Hashes the code followed by the level, so "MO" with level 2 hashes as "MO2". Equal
        // values therefore get equal hashes, and a null code skips the concatenation.
        return ((text == null) ? "" : StringHelper.concat(new String[]{text, IntParser.format(level)})).hashCode();
    }

    // the day of the week, 0 for Sunday
    final int getDayOfWeek()
    {
        return getIndexTwo();
    }

    // the ordinal of the day within the period, as in 2MO
    final int getOffset()
    {
        return getLevel();
    }

    final int getIndexOne()
    {
        if (text == null)
        {
            throw new AsposeInvalidOperationException(ByteStrings.decode(new byte[]{}));
        }

        // The code is upper-cased before lookup, so "mo" and "MO" find the same entry. Positions 0
        // to 9 map to 1 to 10, and anything not found falls through to the FormatException.
        switch (lookupTable.indexOf(StringHelper.toUpper(text)))
        {
            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;

            case 3:
                return 4;

            case 4:
                return 5;

            case 5:
                return 6;

            case 6:
                return 7;

            case 7:
                return 8;

            case 8:
                return 9;

            case 9:
                return 10;

            default:
                throw new FormatException(StringHelper.concat(new String[]{}));
        }
    }

    final int getIndexTwo()
    {
        if (text == null)
        {
            throw new AsposeInvalidOperationException(ByteStrings.decode(new byte[]{}));
        }

        // Only the first seven table positions are accepted: 0 to 5 map to 1 to 6, and 6 maps to
        // 0. Positions 7 to 9 and unknown codes throw FormatException.
        switch (lookupTable.indexOf(StringHelper.toUpper(text)))
        {
            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;

            case 3:
                return 4;

            case 4:
                return 5;

            case 5:
                return 6;

            case 6:
                return 0;

            default:
                throw new FormatException(StringHelper.concat(new String[]{}));
        }
    }

    /**
     * Holds ten entries. Both index methods accept the first seven, and only getIndexOne accepts
     * the last three.
     */
    private static final ExtensionTable lookupTable = new ExtensionTable("", "", "", "", "", "", "", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));

    /**
     * Seven shared instances, each at level 0. Their fields are final, so sharing them cannot let
     * one caller change another's value.
     */
    public static final WeekDay WeekDay_tier1 = new WeekDay("", 0);
    public static final WeekDay WeekDay_tier2 = new WeekDay("", 0);
    public static final WeekDay WeekDay_tier3 = new WeekDay("", 0);
    public static final WeekDay WeekDay_tier4 = new WeekDay("", 0);
    public static final WeekDay WeekDay_tier5 = new WeekDay("", 0);
    public static final WeekDay WeekDay_tier6 = new WeekDay("", 0);
    public static final WeekDay WeekDay_tier7 = new WeekDay("", 0);
    // the days by name: the tiers in the order of the day mask of a MAPI weekly pattern (Sunday first)
    public static final WeekDay SUNDAY = WeekDay_tier1;
    public static final WeekDay MONDAY = WeekDay_tier2;
    public static final WeekDay TUESDAY = WeekDay_tier3;
    public static final WeekDay WEDNESDAY = WeekDay_tier4;
    public static final WeekDay THURSDAY = WeekDay_tier5;
    public static final WeekDay FRIDAY = WeekDay_tier6;
    public static final WeekDay SATURDAY = WeekDay_tier7;
}
