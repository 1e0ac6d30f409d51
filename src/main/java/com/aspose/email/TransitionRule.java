/*
 * Describes a time zone transition by week index, month, weekday name, time of day and optional
 * date text. toDateTime turns it into a concrete DateTime for a given year, either from the date
 * text or by finding the n-th named weekday of the month.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TransitionRule {

    private int yearCode;
    private String timeText;
    private short weekIndex;
    private short monthNumber;
    private String dayOfWeekName;
    private String dateText;

    public TransitionRule(int year, String time, short week, short month, String dayOfWeek, String date) {
        yearCode = year;
        timeText = time;
        weekIndex = week;
        monthNumber = month;
        dayOfWeekName = dayOfWeek;
        dateText = date;
    }

    public final int getYearCode() {
        return yearCode;
    }

    public final String getTimeText() {
        return timeText;
    }

    public final short getWeekIndex() {
        return weekIndex;
    }

    public final short getMonthNumber() {
        return monthNumber;
    }

    public final String getDayOfWeekName() {
        return dayOfWeekName;
    }

    public final String getDateText() {
        return dateText;
    }

    public final DateTime toDateTime(int yearNumber) {
        int year = 0;
        DateTime time;

        // A rule without a week index or month cannot be placed, so it raises
        // InvalidOperationException.
        if (getWeekIndex() == 0 || getMonthNumber() == 0) {
            throw new InvalidOperationException(zblb.a(new byte[]{}));
        }

        TimeSpan offset = new TimeSpan();
        TimeSpan[] refOffset = new TimeSpan[] { offset };
        // The time text is parsed into a TimeSpan; its hours, minutes and seconds become the time
        // of day of the result.
        TimeSpan.tryParse(getTimeText(), refOffset);

        refOffset[0].CloneTo(offset);

        if (!StringHelper.isNullOrEmpty(getDateText())) {
            int[] yy = new int[]{0};

            boolean failed = !(IntParser.tryParse(getDateText(), yy) == false && yy[0] == yearNumber);

            year = yy[0];

            if (failed) {
                throw new InvalidOperationException(StringHelper.format(zblb.a(new byte[]{}), new Object[] {getDateText()}));
            }

            // With a positive year here, the week index is used as the day of the month and no
            // weekday search is done.
            if (year > 0) {
                time = new DateTime(year, getMonthNumber(), getWeekIndex(), offset.getHours(), offset.getMinutes(), offset.getSeconds());
                return time;
            }
        }

        // Otherwise it starts from the 1st of the month. If the weekday name is not a DayOfWeek
        // member, this date is returned as is.
        time = new DateTime(yearNumber, getMonthNumber(), 1, offset.getHours(), offset.getMinutes(),
            offset.getSeconds());

        if (com.aspose.email.system.Enum.isDefined(TypeCast.toType(DayOfWeek.class), getDayOfWeekName())) {
            int delta = (int) com.aspose.email.system.Enum.parse(TypeCast.toType(DayOfWeek.class), getDayOfWeekName()) - time.getDayOfWeek();

            // Wraps the difference into 0..6. If the 1st is day 2 and the target is day 0, delta
            // -2 becomes 5, and week index 2 adds 5 + 7 = 12 days, giving the 13th.
            if (delta < 0) {
                delta += 7;
            }
            time.addDays(delta + (getWeekIndex() - 1) * 7).CloneTo(time);

            // In that example, week index 5 adds 33 days and lands in the next month. Subtracting
            // 7 days gives the 27th.
            if (time.getMonth() > getMonthNumber()) {
                time.addDays(-7.0).CloneTo(time);
            }
        }
        return time;
    }
}
