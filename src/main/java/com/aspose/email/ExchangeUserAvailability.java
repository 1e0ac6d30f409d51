/*
 * Holds one user's availability: an address, busy calendar events, per-weekday working hours, and
 * the daylight rules and minute offset used to place those hours in time. Every setter is
 * package-private, so only code in this package fills the data in, while callers read it back.
 * getWorkingHours(Date) delegates to getWorkingRange, which finds the entry for the date's weekday
 * and builds start and end on that date. When both daylight rules are set, it then applies
 * timeOffset and the matching daylight bias, and finally converts both ends to local time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

// 
//     Represents user availability information.
//   

public final class ExchangeUserAvailability
{
    private String user;

    /**
     The smtp email address for the user.
    */
    public final String getUser()
    {
        return user;
    }
    /**
     Sets the smtp email address for the user.
    */
    final void setUser(String value)
    {
        user = value;
    }

    /**
     * The daylight step in getWorkingRange runs only when this rule and daylightEnd are both
     * non-null.
     */
    private DaylightTimeRule daylightStart ;

    final void setDaylightStart(DaylightTimeRule value)
    {
        daylightStart = value;
    }

    private DaylightTimeRule daylightEnd;

    final void setDaylightEnd(DaylightTimeRule value)
    {
        daylightEnd = value;        
    }

    /**
     * Minutes added to both ends of a working range, but only inside the daylight step, so it has
     * no effect without both rules.
     */
    private int timeOffset;
    final void setTimeOffset(int value)
    {
        timeOffset = value;
    }

    private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();

    /**
     array of busy times from the start date to the end date
    */
    public final ExchangeCalendarEventCollection getCalendarAppointments()
    {
        return calendarAppointments;
    }

    private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();

    /**
     The working hours
    */
    public final ExchangeUserWorkingHoursCollection getWorkingHours()
    {
        return workingHours;
    }

    /**
     Gets working hours for specified day
     @param startTime The day to get the working hours for.
     @return 
     The working time range of the specified day
    */
    public final DateRange getWorkingHours(Date startTime)
    {
        return getWorkingRange(DateTime.fromJava(startTime));
    }

    DateRange getWorkingRange(DateTime startTime)
    {
        ExchangeUserWorkingHours wh = null;
        // The first entry with a matching day of week wins; any later entry for the same weekday
        // is ignored.
        for (int i = 0; i < workingHours.size(); i++)
        {
            if (workingHours.get_Item(i).getDayOfWeek() == startTime.getDayOfWeek())
            {
                wh = workingHours.get_Item(i);
                break;
            }
        }

        // No entry for the weekday gives a default-constructed DateRange, which skips the offsets
        // and the local-time conversion.
        if (wh == null)
        {
            return new DateRange();
        }

        DateRange dateRange = new DateRange();

        // Keeps the requested calendar date and takes only the clock time from the entry, e.g. a
        // Monday with a 09:00–17:00 entry gives 09:00 and 17:00 on that Monday.
        dateRange.setStartDateTime(new DateTime(startTime.getYear(), startTime.getMonth(), startTime
                .getDay(), wh.getStartTime().getHours(), wh.getStartTime().getMinutes(), wh
                .getStartTime().getSeconds(), 1L));
        dateRange.setEndDateTime(new DateTime(startTime.getYear(), startTime.getMonth(), startTime
                .getDay(), wh.getEndTime().getHours(), wh.getEndTime().getMinutes(), wh
                .getEndTime().getSeconds(), 1L));

        // timeOffset is added before any bias, e.g. an offset of 60 first moves 09:00–17:00 to
        // 10:00–18:00.
        if (daylightEnd != null && daylightStart != null)
        {
            dateRange.setStartDateTime(dateRange.getStartDateTime().addMinutes(timeOffset).Clone());
            dateRange.setEndDateTime(dateRange.getEndDateTime().addMinutes(timeOffset).Clone());
            // An InvalidOperationException raised in this block is dropped, and the range keeps
            // whatever shifts were applied before it.
            try
            {
                // Both transitions are taken for the year of the requested date, so each range is
                // compared only with that year's rules.
                DateTime st = daylightStart.getTransitionDate(startTime.getYear()).Clone();
                DateTime ed = daylightEnd.getTransitionDate(startTime.getYear()).Clone();
                // A start after st gets daylightStart's bias, unless ed follows st and the start
                // is also past ed, in which case it gets daylightEnd's. E.g. st in March, ed in
                // October and a start in July: st < start ≤ ed, so daylightStart's bias is added.
                if (DateTime.op_GreaterThan(dateRange.getStartDateTime(), st))
                {
                    if (DateTime.op_GreaterThan(ed, st) && DateTime.op_GreaterThan(dateRange.getStartDateTime(), ed))
                    {
                        dateRange.setStartDateTime(dateRange.getStartDateTime().addMinutes(daylightEnd.getBiasMinutes()).Clone());
                    }
                    else
                    {
                        dateRange.setStartDateTime(dateRange.getStartDateTime().addMinutes(daylightStart.getBiasMinutes()).Clone());
                    }
                }
                else
                {
                    // At or before st, a start takes daylightStart's bias only when ed precedes st
                    // in the year (daylight spanning the year end) and the start is before ed;
                    // every other case takes daylightEnd's.
                    if (DateTime.op_LessThan(ed, st) && DateTime.op_LessThan(dateRange.getStartDateTime(), ed))
                    {
                        dateRange.setStartDateTime(dateRange.getStartDateTime().addMinutes(daylightStart.getBiasMinutes()).Clone());
                    }
                    else
                    {
                        dateRange.setStartDateTime(dateRange.getStartDateTime().addMinutes(daylightEnd.getBiasMinutes()).Clone());
                    }
                }

                // The end is classified on its own by the same rules, so a range crossing a
                // transition can get a different bias at each end.
                if (DateTime.op_GreaterThan(dateRange.getEndDateTime(), st))
                {
                    if (DateTime.op_GreaterThan(ed, st) && DateTime.op_GreaterThan(dateRange.getEndDateTime(), ed))
                    {
                        dateRange.setEndDateTime(dateRange.getEndDateTime().addMinutes(daylightEnd.getBiasMinutes()).Clone());
                    }
                    else
                    {
                        dateRange.setEndDateTime(dateRange.getEndDateTime().addMinutes(daylightStart.getBiasMinutes()).Clone());
                    }
                }
                else
                {
                    if (DateTime.op_LessThan(ed, st) && DateTime.op_LessThan(dateRange.getEndDateTime(), ed))
                    {
                        dateRange.setEndDateTime(dateRange.getEndDateTime().addMinutes(daylightStart.getBiasMinutes()).Clone());
                    }
                    else
                    {
                        dateRange.setEndDateTime(dateRange.getEndDateTime().addMinutes(daylightEnd.getBiasMinutes()).Clone());
                    }
                }
            }
            catch (InvalidOperationException exc)
            {
            }
        }

        // Local-time conversion runs last, after all minute shifts, on every path that found a
        // working-hours entry.
        dateRange.setStartDateTime(dateRange.getStartDateTime().toLocalTime().Clone());
        dateRange.setEndDateTime(dateRange.getEndDateTime().toLocalTime().Clone());
        return dateRange;
    }
}
