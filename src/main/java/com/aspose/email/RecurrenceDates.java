/*
 * Computes calendar positions for recurrence rules: where the nth weekday falls in a month or
 * year, how often a weekday occurs, and week-of-year starts under a chosen first day of week. The
 * occurrence getters turn negative counts into positive ones with normalizeNth, using a count from
 * the matching counter, then step from the first matching weekday in whole weeks through
 * nextDayOfWeek and dayOfWeekDistance.
 */
package com.aspose.email;

import com.aspose.email.internal.m.CalendarMath;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides methods to manipulate dates.
 */
class RecurrenceDates {
    /**
     * Returns occurrence of this date in its month. E.g. if date is 30 Dec 2008, it will return 5.
     */
    static int countWeeksInMonth(DateTime day) {
        // Steps back a week at a time while still in the same month, so the count is the date's
        // rank among the same weekday in its month: 30 Dec 2008 visits 30, 23, 16, 9 and 2, giving
        // 5.
        DateTime startOfWeek = day.Clone();
        int count = 0;
        while (startOfWeek.getMonth() == day.getMonth()) {
            count++;
            startOfWeek.addDays(-7D).CloneTo(startOfWeek);
        }
        return count;
    }

    static int countDaysOfWeekInMonth(DateTime day, int dayOfWeek) {
        // Walks from the first of the month a day at a time until the weekday matches, then a week
        // at a time, counting matches; a 31-day month starting on that weekday visits 1, 8, 15, 22
        // and 29, giving 5.
        DateTime firstWeekStart = new DateTime(day.getYear(), day.getMonth(), 1, 0, 0, 0);
        int occurrenceCount = 0;
        int stepInDays = 1;
        while (firstWeekStart.getMonth() == day.getMonth()) {
            if (firstWeekStart.getDayOfWeek() == dayOfWeek) {
                occurrenceCount++;
                stepInDays = 7;
            }

            firstWeekStart.addDays(stepInDays).CloneTo(firstWeekStart);
        }
        return occurrenceCount;
    }

    static DateTime getMonthlyOccurrence(DateTime day, ByDay occurrence) {
        ArgumentChecks.checkNotNull(occurrence, ResourceStringDecoder.decode(new byte[]{}));
        Assertions.check(!occurrence.isAllOccurrences());

        // Keeps the hour, minute and second, so the result carries the input's time of day.
        DateTime firstWeekStart = new DateTime(day.getYear(), day.getMonth(), 1, day.getHour(), day.getMinute(),
                day.getSecond());

        // A negative nth counts from the end: -1 with five such weekdays in the month becomes 5,
        // the last one.
        int nth = normalizeNth(occurrence.getNthOccurrence(),
                countDaysOfWeekInMonth(day.Clone(), occurrence.getDayOfWeek()));
        return getDateOfOccurrenceInMonth(firstWeekStart.Clone(), new ByDay(nth, occurrence.getDayOfWeek()));
    }

    static int countWeeksInYear(DateTime day) {
        int count = 0;
        DateTime startOfWeek = day.Clone();
        while (startOfWeek.getYear() == day.getYear()) {
            count++;
            startOfWeek.addDays(-7D).CloneTo(startOfWeek);
        }
        return count;
    }

    static int countDaysOfWeekInYear(DateTime day, int dayOfWeek) {
        DateTime firstWeekStart = new DateTime(day.getYear(), 1, 1, 0, 0, 0);
        int occurrenceCount = 0;
        int stepInDays = 1;
        while (firstWeekStart.getYear() == day.getYear()) {
            if (firstWeekStart.getDayOfWeek() == dayOfWeek) {
                occurrenceCount++;
                stepInDays = 7;
            }

            firstWeekStart.addDays(stepInDays).CloneTo(firstWeekStart);
        }
        return occurrenceCount;
    }

    static DateTime getYearlyOccurrence(DateTime day, ByDay occurrence) {
        Assertions.check(!occurrence.isAllOccurrences());
        // Starts from 1 January and reuses the month helper, which only adds whole weeks, so nth
        // can run past January: nth 10 lands nine weeks after the first matching weekday.
        DateTime firstWeekStart = new DateTime(day.getYear(), 1, 1, day.getHour(), day.getMinute(), day.getSecond());
        int nth = normalizeNth(occurrence.getNthOccurrence(),
                countDaysOfWeekInYear(day.Clone(), occurrence.getDayOfWeek()));

        return getDateOfOccurrenceInMonth(firstWeekStart.Clone(), new ByDay(nth, occurrence.getDayOfWeek()));
    }

    static int countRemainingOccurrences(DateTime day, int dayOfWeek) {
        int occurrenceCount = 0;
        DateTime startOfWeek = day.Clone();
        // If next year's first week has not begun by this date, the boundary falls back to this
        // year's first week start; the loop then counts week steps back to that boundary, the date
        // itself included.
        DateTime nextYearStartOfWeek = getFirstWeekStart(day.getYear() + 1, dayOfWeek).Clone();
        if (DateTime.op_GreaterThan(nextYearStartOfWeek, day))
            getFirstWeekStart(day.getYear(), dayOfWeek).CloneTo(nextYearStartOfWeek);

        while (DateTime.op_GreaterThanOrEqual(startOfWeek, nextYearStartOfWeek)) {
            occurrenceCount++;
            startOfWeek.addDays(-7D).CloneTo(startOfWeek);
        }
        return occurrenceCount;
    }

    static int getWeeksInYear(int year, int firstDayOfWeek) {
        CalendarMath cal = CodePageFactory.getInstance().getCalendar();
        // Returns 53 when 1 January is three days into the week (a Thursday for a Monday start),
        // or two days into it in a leap year.
        if (dayOfWeekDistance(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 3)
            return 53;

        if (cal.isLeapYear(year)
                && dayOfWeekDistance(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 2)
            return 53;

        //In all other cases return 52
        return 52;
    }

    static DateTime getWeekOfYearOccurrence(int year, ByDay day, int firstDayOfWeek) {
        if (day.getNthOccurrence() == 0)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        DateTime firstWeekStart = getFirstWeekStart(year, firstDayOfWeek).Clone();
        int dayOffset = dayOfWeekDistance(day.getDayOfWeek(), firstDayOfWeek);
        // Week -1 becomes the last week: with 52 weeks it maps to 52.
        int weekOffset = normalizeNth(day.getNthOccurrence(), getWeeksInYear(year, firstDayOfWeek));

        firstWeekStart.addDays(dayOffset).CloneTo(firstWeekStart);
        // The result is the first week start plus the day's offset within the week plus whole
        // weeks: week 2 with an offset of 2 days is 9 days after the first week start.
        return firstWeekStart.addDays(7 * (weekOffset - 1));
    }

    static DateTime getFirstWeekStart(int year, int firstDayOfWeek) {
        DateTime jan1 = new DateTime(year, 1, 1, 0, 0, 0);
        int startWithWeekFrom = dayOfWeekDistance(jan1.getDayOfWeek(), firstDayOfWeek);

        DateTime firstWeekStart;
        // When 1 January is four or more days into the week, week one starts at the next week
        // start; otherwise it starts at the start of 1 January's own week, possibly in December:
        // distance 5 gives 3 January, distance 2 gives 30 December.
        if (startWithWeekFrom > 3)
            firstWeekStart = jan1.addDays(7 - startWithWeekFrom);
        else
            firstWeekStart = jan1.addDays(-startWithWeekFrom);

        return firstWeekStart;
    }

    static int normalizeNth(int nth, int count) {
        // Non-negative values, 0 included, pass through unchanged.
        return nth < 0 ? (count + nth + 1) : nth;
    }

    private static DateTime getDateOfOccurrenceInMonth(DateTime startOfMonth, ByDay reccurrence) {
        return nextDayOfWeek(startOfMonth.Clone(), reccurrence.getDayOfWeek()).addDays(
                7 * (reccurrence.getNthOccurrence() - 1));
    }

    private static DateTime nextDayOfWeek(DateTime day, int dayOfWeek) {
        int currentDayof = Booleans.toInt(Integer.valueOf(day.getDayOfWeek()));
        int needToFind = Booleans.toInt(Integer.valueOf(dayOfWeek));
        // Adds 7 only when the target weekday is earlier, so the result is never before day: going
        // from weekday 5 to weekday 2 adds 2 + 7 - 5 = 4 days, and equal weekdays add 0.
        int addDays = needToFind + ((currentDayof > needToFind) ? 7 : 0) - currentDayof;
        return day.addDays(addDays);
    }

    static DateTime getStartOfWeek(DateTime day, int firstDayOfWeek) {
        DateTime startOfWeek = new DateTime();
        day.addDays(-dayOfWeekDistance(day.getDayOfWeek(), firstDayOfWeek)).CloneTo(startOfWeek);
        // Rebuilds the date at midnight, dropping the time of day.
        return new DateTime(startOfWeek.getYear(), startOfWeek.getMonth(), startOfWeek.getDay(), 0, 0, 0);
    }

    /**
     * Consider Tuesday and Thursday, it return how many days we must add to Thursday to get to Tuesday in week,
     * which start from Thursday.
     */
    static int dayOfWeekDistance(int dayOfWeek, int startOfWeek) {
        // For weekdays numbered 0 to 6, wraps a negative difference into that range: weekday 2
        // against a week start of 4 gives -2, then 5.
        int daysFromYearStart = dayOfWeek - startOfWeek;
        return daysFromYearStart < 0 ? 7 + daysFromYearStart : daysFromYearStart;
    }
}
