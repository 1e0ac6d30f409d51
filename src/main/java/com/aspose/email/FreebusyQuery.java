package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 * A query for the free/busy information of calendars: the time range, the calendars or groups
 * asked about, and how far groups are expanded.
 */
public class FreebusyQuery
{
    /**
     * Both ends hold new DateTime() until they are set.
     */
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    private String timeZone;
    private Integer groupExpansionMax;
    private Integer calendarExpansionMax;
    /**
     * The list itself never changes; callers add calendar and group ids to the one getItems
     * returns.
     */
    private final List<String> items = new List<String>();

    /// Initializes a new instance of FreebusyQuery class
    public FreebusyQuery()
    {
    }

    /// Gets the start of the time range.
    final DateTime getStartDate()
    {
        return startDate;
    }

    /// Sets the start of the time range.
    public final void setStartDate(Date value)
    {
        // Stored after conversion with DateTime.fromJava; the package-private getter returns that
        // DateTime.
        startDate = DateTime.fromJava(value);
    }

    /// Gets the end of the time range.
    final DateTime getEndDate()
    {
        return endDate;
    }

    /// Sets the end of the time range.
    public final void setEndDate(Date value)
    {
        // Converted the same way as the start of the range.
        endDate = DateTime.fromJava(value);
    }

    /// Gets or sets the time zone of the answer; the times are universal when it is not set.
    public final String getTimeZone()
    {
        return timeZone;
    }

    public final void setTimeZone(String value)
    {
        timeZone = value;
    }

    /// Gets or sets the largest number of calendars a group is expanded to; null for the service's own.
    public final Integer getGroupExpansionMax()
    {
        return groupExpansionMax;
    }

    public final void setGroupExpansionMax(Integer value)
    {
        groupExpansionMax = value;
    }

    /// Gets or sets the largest number of calendars the answer holds; null for the service's own.
    public final Integer getCalendarExpansionMax()
    {
        return calendarExpansionMax;
    }

    public final void setCalendarExpansionMax(Integer value)
    {
        calendarExpansionMax = value;
    }

    /// Gets the ids of the calendars and groups asked about.
    public final List<String> getItems()
    {
        return items;
    }
}
