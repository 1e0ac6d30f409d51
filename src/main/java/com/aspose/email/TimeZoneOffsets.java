/*
 * Turns a time zone offset string into a TimeSpan, first by looking it up in a static table of
 * zone names mapped to hours, then by parsing numeric offset forms. The table is filled once by
 * the static initializer when the class loads and is only read afterwards, by parseOffset and by
 * joinKeys, which renders every name through one format string. parseOffset tries its cases in a
 * fixed order: empty string, table name, a leading plus sign, then any other text with a colon
 * inserted before its last two characters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;

class TimeZoneOffsets
{
    /**
     * Appends each table key, formatted with the same decoded pattern, in the order the dictionary
     * enumerates its keys; nothing separates entries except what that pattern adds, and an empty
     * table gives an empty string.
     */
    public static String joinKeys()
    {
        // 1024 is only the starting capacity; the builder grows if the keys need more.
        TextBuilder builder = new TextBuilder(1024);
        for (String key : offsetHours.getKeys())
        {
            // The format pattern is decoded again on every iteration, and each key is passed as
            // its single format argument.
            builder.appendFormat(EncodedText.decode(new byte[]{}), new Object[]{key});
        }
        return builder.toString();
    }

    /**
     * Read by joinKeys and parseOffset at call time, so declaring it below joinKeys is harmless;
     * its initializer still runs before the static block below, which relies on the map existing.
     */
    private final static Dictionary<String, Double> offsetHours = new Dictionary<String, Double>();

    /**
     * Values are offsets in hours as doubles, so half- and quarter-hour zones are written as
     * fractions such as 5.5 or 12.75; several names share a value, as with the repeated -3.0
     * entries.
     */
    static
    {
        // Each key is decoded from its byte array once, here, when the class loads.
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 10.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 9.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 11.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -1.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 6.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -12.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 6.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 2.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 6.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -5.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 2.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 1.0);
        // 13.75 becomes 13 hours 45 minutes once parseOffset passes it to TimeSpan.fromHours.
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 13.75);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 12.75);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -5.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -1.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 7.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 1.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -6.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 2.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -5.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 12.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -6.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 12.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 0.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 2.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 5.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 7.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 3.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 7.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 10.5);
        // 14.0 is the largest value in the table and -12.0 the smallest, so table lookups stay
        // within that span.
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 14.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 11.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -6.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 1.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 2.0);
        // Negative fractions work the same way: -9.5 gives minus 9 hours 30 minutes.
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -9.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -2.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 11.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 5.75);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 13.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 12.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 6.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -7.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 12.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 13.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 5.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 2.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 11.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 8.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 5.5);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 7.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -2.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -3.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), -4.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 10.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 1.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 1.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 0.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 9.0);
        offsetHours.addItem(EncodedText.decode(new byte[]{}), 5.0);
        offsetHours.addItem("", 0.0);
        offsetHours.addItem("", 0.0);
    }

    public static TimeSpan parseOffset(String offsetValue)
    {
        // Checked first so an empty string returns zero before charAt(0) below, which would throw
        // StringIndexOutOfBoundsException on it.
        if (StringHelper.areEqual(offsetValue, StringHelper.empty)) return TimeSpan.Zero;
        // Known zone names map directly to an offset in hours
        if (offsetHours.containsKey(offsetValue))
        {
            // Exact key match only; a name not in the table falls through to the numeric branches,
            // which then try to read it as digits.
            return TimeSpan.fromHours(offsetHours.get_Item(offsetValue));
        }
        // A leading plus sign is followed by hours and minutes
        if (offsetValue.charAt(0) == '+')
        {
            // Expects the compact +HHMM form: two characters from index 1 become the hours and two
            // from index 3 the minutes, so +0530 becomes 05:30, that is 5 hours 30 minutes; the
            // value needs at least five characters.
            return TimeSpan.parse(StringHelper.concat(new String[]{
                                                     StringHelper.substring(offsetValue, 1, 2),
                                                     ":",
                                                     StringHelper.substring(offsetValue, 3, 2)}));
        }
        // Otherwise a colon is inserted before the last two characters
        return TimeSpan.parse(StringHelper.insert(offsetValue, offsetValue.length() - 2, ":"));
    }
}
