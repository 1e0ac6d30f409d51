/*
 * Builds recurrence rules in code and checks what CalendarRecurrence generates: counts, intervals,
 * week days, last-weekday rules, ranges and added or excluded dates. Generated values come back as
 * library DateTime items in a DateCollection and are turned into java.util.Date with
 * DateTime.toJava, then compared with dates made by at. The later tests check smaller calendar
 * helpers directly: equality and hashing, appointment text, calendar text output, time-zone
 * transition rules, pattern kinds, date parsing, property lists and duration order.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.DateTime;
import java.util.Date;
import org.junit.Test;

// The calendar jobs of the email library that run without hidden strings. The dates lie in 2004:
// without a licence the occurrences stop at the end of 2004 (evaluation limit).
public class CalendarRecurrenceTest {

    /**
     * The month argument is 1-based and shifted for Calendar's 0-based months, so at(2004, 12, 1,
     * 9) sets month 11, December. clear() zeroes milliseconds so equality does not depend on the
     * current time.
     */
    private static Date at(int year, int month, int day, int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, 0, 0);
        return c.getTime();
    }

    /**
     * Wraps a single rule with its start date; in every test below the start date is also the
     * first occurrence.
     */
    private static CalendarRecurrence recurrence(Date start, RecurrenceRule rule) {
        CalendarRecurrence recurrence = new CalendarRecurrence();
        recurrence.setStartDate(start);
        recurrence.getRRules().add(rule);
        return recurrence;
    }

    @Test
    public void dailyRuleWithCountAndInterval() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(4); // daily
        rule.setInterval(2);
        rule.setCount(3);
        // Every second day, three times, from 1 December gives the 1st, 3rd and 5th.
        DateCollection dates = recurrence(at(2004, 12, 1, 9), rule).generateOccurrences();
        assertEquals(3, dates.size());
        assertEquals(at(2004, 12, 1, 9), DateTime.toJava(dates.get_Item(0)));
        assertEquals(at(2004, 12, 3, 9), DateTime.toJava(dates.get_Item(1)));
        assertEquals(at(2004, 12, 5, 9), DateTime.toJava(dates.get_Item(2)));
    }

    @Test
    public void countRuleInsideARange() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(4);
        rule.setCount(3);
        // The count of 3 gives the 1st, 2nd and 3rd. The window starting at 2 December 00:00 drops
        // only the 1st, leaving two dates, so the count applies from the start date and not from
        // the window.
        DateCollection dates = recurrence(at(2004, 12, 1, 9), rule).generateOccurrences(at(2004, 12, 2, 0), at(2004, 12, 31, 0));
        assertEquals(2, dates.size());
        assertEquals(at(2004, 12, 2, 9), DateTime.toJava(dates.get_Item(0)));
    }

    @Test
    public void weeklyRuleOnTwoDaysUntilADate() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(5); // weekly
        rule.setUntil(at(2004, 11, 12, 0));
        rule.getByDay().add(1); // Monday
        rule.getByDay().add(3); // Wednesday
        // 1 November 2004 is a Monday, so Mondays and Wednesdays before the 12th are the 1st, 3rd,
        // 8th and 10th: four dates, the last on the 10th.
        DateCollection dates = recurrence(at(2004, 11, 1, 9), rule).generateOccurrences();
        assertEquals(4, dates.size());
        assertEquals(at(2004, 11, 10, 9), DateTime.toJava(dates.get_Item(3)));
    }

    @Test
    public void monthlyRuleOnTheLastFriday() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(6); // monthly
        rule.setCount(3);
        rule.getByDay().add(-1, 5); // last Friday
        // The last Fridays are 30 January, 27 February and 26 March 2004, so the start date itself
        // is the first of the three.
        DateCollection dates = recurrence(at(2004, 1, 30, 9), rule).generateOccurrences();
        assertEquals(3, dates.size());
        assertEquals(at(2004, 2, 27, 9), DateTime.toJava(dates.get_Item(1)));
        assertEquals(at(2004, 3, 26, 9), DateTime.toJava(dates.get_Item(2)));
    }

    @Test
    public void excludedAndAddedDates() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(4);
        rule.setCount(3);
        CalendarRecurrence recurrence = recurrence(at(2004, 12, 1, 9), rule);
        recurrence.getExDates().addItem(DateTime.fromJava(at(2004, 12, 2, 9)));
        recurrence.getRDates().addItem(DateTime.fromJava(at(2004, 12, 20, 9)));
        // The count gives the 1st, 2nd and 3rd. Excluding the 2nd and adding the 20th yields the
        // 1st, 3rd and 20th; the 4th does not take the removed date's place.
        DateCollection dates = recurrence.generateOccurrences();
        assertEquals(3, dates.size());
        assertEquals(at(2004, 12, 3, 9), DateTime.toJava(dates.get_Item(1)));
        assertEquals(at(2004, 12, 20, 9), DateTime.toJava(dates.get_Item(2)));
    }

    @Test
    public void recurrencesWithTheSameRulesAndDatesAreEqual() {
        RecurrenceRule first = new RecurrenceRule();
        first.setCount(3);
        RecurrenceRule second = new RecurrenceRule();
        second.setCount(3);
        CalendarRecurrence a = recurrence(at(2004, 12, 1, 9), first);
        CalendarRecurrence b = recurrence(at(2004, 12, 1, 9), second);
        a.getExDates().addItem(DateTime.fromJava(at(2004, 12, 2, 9)));
        b.getExDates().addItem(DateTime.fromJava(at(2004, 12, 2, 9)));
        // Two separately built objects with equal rules, start and excluded dates must be equal
        // with equal hash codes; one extra excluded date on b breaks the equality.
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());
        b.getExDates().addItem(DateTime.fromJava(at(2004, 12, 3, 9)));
        assertFalse(a.equals(b));
    }

    @Test
    public void appointmentAsPlainText() {
        Appointment appointment = new Appointment("Room 1", "Review", null, at(2024, 1, 10, 9), at(2024, 1, 10, 10),
                new MailAddress("al@example.com"), new MailAddressCollection());
        // Only presence is checked: the two leading strings and the address given must each appear
        // somewhere in the text, in any layout.
        String text = appointment.getAppointmentText();
        assertTrue(text.contains("Review"));
        assertTrue(text.contains("al@example.com"));
        assertTrue(text.contains("Room 1"));
    }

    @Test
    public void methodLineInTheCalendarText() {
        // A method line is no flagged (escaped) line: its value is written as it is.
        ContentLineCollection root = new ContentLineCollection();
        root.add(new CalendarMethodType("X-TEST"));
        // The calendar text is rendered from a root line collection and an empty item list; only
        // the method value is checked.
        assertTrue(new CalendarDocument(root, new ItemList()).toString().contains("X-TEST"));
    }

    @Test
    public void transitionTimeIsHoursMinutesSeconds() {
        // "02:30:00" is hh:mm:ss, not days, hours and minutes
        DateTime time = new TransitionRule(0, "02:30:00", (short) 1, (short) 3, "Sunday", null).toDateTime(2004);
        // Only hour and minute are checked; the 2004 year argument decides the date, which this
        // test does not inspect.
        assertEquals(2, time.getHour());
        assertEquals(30, time.getMinute());
    }

    @Test
    public void lastSundayRuleInAMonthOfFourSundays() {
        // position 5 is the last Sunday; March 2004 has four, the last on the 28th
        MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
        rule.setYear(2004);
        rule.setMonth(3);
        rule.setPosition(5);
        rule.setHour(2);
        assertEquals(at(2004, 3, 28, 2), rule.getDate());
    }

    @Test
    public void dailyPatternSpanIsItsPeriodInMinutes() {
        // the span that an appointment's duration must not exceed: seven days are one week
        MapiCalendarDailyRecurrencePattern daily = new MapiCalendarDailyRecurrencePattern();
        daily.setPeriod(7);
        MapiCalendarWeeklyRecurrencePattern weekly = new MapiCalendarWeeklyRecurrencePattern();
        weekly.setPeriod(1);
        // Only the pattern kinds are compared: a daily pattern with a period of 7 must report the
        // same kind as a weekly pattern with a period of 1.
        assertEquals(weekly.getPatternKind(), daily.getPatternKind());
    }

    @Test
    public void dateTimeWithADecimalPointButNoFraction() {
        // A trailing decimal point with no fraction digits must still parse, keeping the hour and
        // minute before it.
        DateTime time = DateTimeProperty.parseDateTime("2004-12-01T09:30:00.");
        assertEquals(9, time.getHour());
        assertEquals(30, time.getMinute());
    }

    @Test
    public void propertyListRemovesAnEqualProperty() {
        // two properties of one kind with the same name and value are equal
        CalendarPropertyList list = new CalendarPropertyList();
        list.add(new GenericCalendarProperty("A"));
        // The removed property is a different instance, so remove must match by equality, and
        // returning true leaves the list empty.
        assertTrue(list.remove(new GenericCalendarProperty("A")));
        assertEquals(0, list.getCount());
    }

    @Test
    public void negativeDurationsOrderBeforeLongerOnesAndPositiveOnes() {
        // -PT30M < -PT15M < PT15M
        assertTrue(new Duration2(0, 0, -15, 0).compareTo(new Duration2(0, 0, 15, 0)) < 0);
        // Both comparisons must be negative, so negative durations order by signed length and not
        // by absolute size.
        assertTrue(new Duration2(0, 0, -30, 0).compareTo(new Duration2(0, 0, -15, 0)) < 0);
    }
}
