package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A transition of a time zone between standard and daylight time, as a server describes it: the bias that applies
 * after it, and the day it happens on each year (the n-th given day of the week of a month, 5 being the last one)
 * at a time of day.
 */
final class DaylightTimeRule {
    private final int biasMinutes;
    private final TimeSpan time = new TimeSpan();
    private final int dayOrder;
    private final int month;
    private final int dayOfWeek;

    /**
     * @param biasMinutes The bias, in minutes, that applies after the transition.
     * @param time The time of day of the transition.
     * @param dayOrder Which occurrence of the day of the week in the month: 1 to 4, or 5 for the last one.
     * @param month The month, 1 to 12.
     * @param dayOfWeek The day of the week, Sunday being 0.
     */
    DaylightTimeRule(int biasMinutes, TimeSpan time, int dayOrder, int month, int dayOfWeek) {
        this.biasMinutes = biasMinutes;
        time.CloneTo(this.time);
        this.dayOrder = dayOrder;
        this.month = month;
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Gets the bias, in minutes, that applies after the transition.
     */
    final int getBiasMinutes() {
        return biasMinutes;
    }

    /**
     * Gets the date and time of the transition in the given year.
     *
     * @param year The year.
     * @return The date and time of the transition.
     * @throws InvalidOperationException The rule does not name a valid day.
     */
    final DateTime getTransitionDate(int year) {
        // The fields are checked on each call, not in the constructor, so a rule with bad fields
        // can be built and only fails when a date is asked for.
        if (month < 1 || month > 12 || dayOrder < 1 || dayOrder > 5 || dayOfWeek < 0 || dayOfWeek > 6) {
            throw new InvalidOperationException("The transition rule does not name a valid day.");
        }

        DateTime first = new DateTime(year, month, 1);
        // This gives the first matching weekday plus whole weeks. Example: the 1st is a Wednesday
        // (3), the rule asks for Sunday (0) and dayOrder is 2: 1 + 4 + 7 = 12.
        int day = 1 + (dayOfWeek - first.getDayOfWeek() + 7) % 7 + (dayOrder - 1) * 7;
        int daysInMonth = DateTime.daysInMonth(year, month);
        // dayOrder 5 means the last occurrence. A fifth Sunday at 1 + 4 + 28 = 33 in a 31-day
        // month steps back to 26. The largest value, 35, needs at most one step.
        while (day > daysInMonth) {
            day -= 7;
        }

        // Only the hours, minutes and seconds of time are used.
        return new DateTime(year, month, day, time.getHours(), time.getMinutes(), time.getSeconds());
    }
}
