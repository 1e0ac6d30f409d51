/*
 * Converts a recurrence XML element into a CalendarRecurrence holding one RecurrenceRule. convert
 * stores the element in source and a new rule in rule, then runs three steps. buildBase reads the
 * start time and extra dates, applyEnd reads how the series ends, and applyFrequency picks a
 * handler from the element name. Every lookup of names, end types, ordinals and weekdays goes
 * through one shared 24-entry table, weekNames. Each handler reads attributes from source and
 * fills rule.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.ElementNode;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;

class RecurrenceConverter {
    /**
     * Replaced by each convert call and filled by the helpers before it is added to the result.
     */
    private RecurrenceRule rule;

    final CalendarRecurrence convert(ElementNode settings) {
        ArgumentChecks.checkNotNull(settings, zblb.a(new byte[]{}));

        // rule and source must be assigned before the helpers run, because each helper reads these
        // fields rather than taking parameters.
        rule = new RecurrenceRule();
        source = settings;
        CalendarRecurrence result = buildBase();
        applyEnd();
        applyFrequency();

        // The rule is added only after all steps succeed. An exception from any step leaves no
        // result.
        result.getRRules().add(rule);
        return result;
    }

    private void applyFrequency() {

        // The element name is case-normalised, then looked up by its position in weekNames.
        // Positions 0 to 7 choose a handler.
        switch (weekNames.indexOf(StringHelper.normalizeCase(source.getName()))) {
            case 0:
                applyDaily();
                break;
            case 1:
                applyWeekly();
                break;
            case 2:
                applyMonthlyByMonthDay();
                break;
            case 3:
                applyMonthlyByOrdinalDay();
                break;
            case 4:
                applyMonthlyByWeekdays();
                break;
            case 5:
                applyYearlyByMonthDay();
                break;
            case 6:
                applyYearlyByOrdinalDay();
                break;
            case 7:
                applyYearlyByWeekdays();
                break;
            case 8:
                // Position 8 is recognised but always rejected with a fixed message.
                throw new AsposeException(zblb.a(new byte[]{}));
            default:
                // Any name not in the table fails, and the message includes that name.
                throw new AsposeException(StringHelper.format(zblb.a(new byte[]{}), new Object[] {source.getName()}));
        }

    }

    private CalendarRecurrence buildBase() {
        CalendarRecurrence result = new CalendarRecurrence();
        // The start time is taken from a named attribute. parseDate keeps only its first ten
        // characters.
        result.setStartTime(parseDate(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()).Clone());

        // Each element with the first tag adds its date to the exception dates.
        for (XmlNode rdate : (Iterable<XmlNode>) source.getElementsByTagName(zblb.a(new byte[]{})))
            result.getExDates().addItem(parseDate(rdate.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()).Clone());

        // Each element with the second tag adds one attribute's date to the exception dates and
        // another's to the recurrence dates.
        for (XmlNode rdate : (Iterable<XmlNode>) source.getElementsByTagName(zblb.a(new byte[]{}))) {
            result.getExDates().addItem(parseDate(rdate.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()).Clone());
            result.getRDates().addItem(parseDate(rdate.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()).Clone());
        }
        return result;
    }

    /**
     * The element being converted. It is set by convert and read by every helper.
     */
    private ElementNode source;

    private void addByMonth() {
        rule.getByMonth().add(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
    }

    private void addByMonthDay() {
        rule.getByMonthDay().add(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
    }


    /**
     * Table positions 9 to 12 map to ordinals 1 to 4, and 13 maps to -1. Any other value leaves
     * the ordinal at 0. This lookup does not apply normalizeCase, unlike the others.
     */
    private void addOrdinalByDay() {
        int dayIndex = 0;
        switch (weekNames.indexOf(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue())) {
            case 9: {
                dayIndex = 1;
                break;
            }
case 10: {
                dayIndex = 2;
                break;
            }
case 11: {
                dayIndex = 3;
                break;
            }
case 12: {
                dayIndex = 4;
                break;
            }
case 13: {
                dayIndex = -1;
                break;
            }
        }
        // The weekday comes from a second attribute through parseWeekday. For example, position 13
        // and a weekday at position 23 give ByDay(-1, 0).
        rule.getByDay().add(new ByDay(dayIndex, parseWeekday(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue())));
    }

    /**
     * The four checks are independent, so one call can add day codes and set positions together.
     */
    private void addWeekdays() {
        if (zblb.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue())) {
            // Adds day codes 1 through 5, each with ordinal 0.
            rule.getByDay().add(new ByDay(0, 1));
            rule.getByDay().add(new ByDay(0, 2));
            rule.getByDay().add(new ByDay(0, 3));
            rule.getByDay().add(new ByDay(0, 4));
            rule.getByDay().add(new ByDay(0, 5));
        }

        if (zblb.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue())) {
            // Adds day codes 6 and 0, each with ordinal 0.
            rule.getByDay().add(new ByDay(0, 6));
            rule.getByDay().add(new ByDay(0, 0));
        }

        if (zblb.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue())) {
            // Set position 1 keeps the first matching day in each period. -1 below keeps the last.
            rule.getBySetPos().add(1);
        }

        if (zblb.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue())) {
            rule.getBySetPos().add(-1);
        }
    }

    private void applyDaily() {
        rule.setFrequency(4);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
    }

    private void applyWeekly() {
        rule.setFrequency(5);
        // The week start is fixed at 0. Days come from child elements, not attributes.
        rule.setWeekStart(0);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        addWeeklyDays();
    }

    private void applyMonthlyByMonthDay() {
        rule.setFrequency(6);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        addByMonthDay();
    }

    private void applyMonthlyByOrdinalDay() {
        rule.setFrequency(6);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        addOrdinalByDay();
    }

    private void applyMonthlyByWeekdays() {
        rule.setFrequency(6);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        addWeekdays();
    }

    private void applyYearlyByMonthDay() {
        rule.setFrequency(7);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        addByMonth();
        addByMonthDay();
    }

    /**
     * Uses frequency 6, the value the monthly handlers set. An interval above 1 is multiplied by
     * 12, so 2 becomes 24, while 1 stays 1.
     */
    private void applyYearlyByOrdinalDay() {
        rule.setFrequency(6);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        if (rule.getInterval() > 1) rule.setInterval(rule.getInterval() * 12);
        addByMonth();
        addOrdinalByDay();
    }

    private void applyYearlyByWeekdays() {
        rule.setFrequency(7);
        rule.setInterval(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        addByMonth();
        addWeekdays();
    }

    /**
     * The end type is set first because the two checks below depend on it.
     */
    private void applyEnd() {
        rule.setEndType(parseEndType(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));

        // End type 2 reads a count, 1 reads an until date, and 0 reads neither.
        if (rule.getEndType() == 2) rule.setCount(Booleans.parseInt(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()));
        if (rule.getEndType() == 1) rule.setUntilDateTime(parseDate(source.getAttributes().getNamedItem(zblb.a(new byte[]{})).getValue()).Clone());
    }

    private void addWeeklyDays() {
        // Each child element's inner text is one weekday, added with ordinal 0.
        for (XmlNode day : (Iterable<XmlNode>) source.getElementsByTagName(zblb.a(new byte[]{}))) {
            rule.getByDay().add(new ByDay(0, parseWeekday(day.getInnerText())));
        }
    }

    static DateTime parseDate(String date) {
        ArgumentChecks.checkNotNull(date, zblb.a(new byte[]{}));
        // Only the first ten characters are parsed, so any time part after them is dropped.
        return DateTime.parse(StringHelper.substring(date, 0, 10), CodePageFactory.getFormatProvider());
    }

    private static int parseEndType(String value) {

        // Table positions 14, 15 and 16 map to end types 0, 1 and 2. Any other value throws with
        // the value in the message.
        switch (weekNames.indexOf(StringHelper.normalizeCase(value))) {
            case 14:
                return 0;
            case 15:
                return 1;
            case 16:
                return 2;
            default:
                throw new AsposeException(StringHelper.format(zblb.a(new byte[]{}), new Object[] {value}));
        }
    }

    private static int parseWeekday(String day) {

        // Table positions 17 to 22 map to day codes 1 to 6, and 23 maps to 0. Other text throws.
        switch (weekNames.indexOf(StringHelper.normalizeCase(day))) {
            case 17:
                return 1;
            case 18:
                return 2;
            case 19:
                return 3;
            case 20:
                return 4;
            case 21:
                return 5;
            case 22:
                return 6;
            case 23:
                return 0;
            default:
                throw new AsposeException(StringHelper.format(zblb.a(new byte[]{}), new Object[] {day}));
        }
    }

    /**
     * The one lookup table for all conversions. Its 24 entries are read by position: 0 to 8 for
     * element names, 9 to 13 for ordinals, 14 to 16 for end types and 17 to 23 for weekdays.
     * Reordering entries breaks every switch above.
     */
    private static final ExtensionTable weekNames = new ExtensionTable(zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}), zblb.a(new byte[]{}));
}
