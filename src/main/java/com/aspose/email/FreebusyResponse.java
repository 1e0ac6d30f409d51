package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 * The free/busy information of calendars: the time range asked about, the busy periods and
 * errors of each calendar, and the calendars each group was expanded to.
 */
public class FreebusyResponse
{
    /**
     * The kind value the parser expects; an answer naming another kind is rejected.
     */
    public final static String KIND = ResourceStringDecoder.decode(new byte[] {});

    private DateTime timeMin = new DateTime();
    private DateTime timeMax = new DateTime();
    /**
     * These maps never change; FreebusyResponseParser fills them through getCalendars and
     * getGroups.
     */
    private final Dictionary<String, CalendarInfo> calendars = new Dictionary<String, CalendarInfo>();
    private final Dictionary<String, GroupInfo> groups = new Dictionary<String, GroupInfo>();

    /// Initializes a new instance of FreebusyResponse class
    public FreebusyResponse()
    {
    }

    /// Gets the start of the time range.
    public final Date getTimeMin()
    {
        // Converted with DateTime.toJava on every call.
        return DateTime.toJava(timeMin);
    }

    final void setTimeMin(DateTime value)
    {
        // Set by the parser from the parsed timeMin text.
        timeMin = value.Clone();
    }

    /// Gets the end of the time range.
    public final Date getTimeMax()
    {
        return DateTime.toJava(timeMax);
    }

    final void setTimeMax(DateTime value)
    {
        // Set by the parser from the parsed timeMax text.
        timeMax = value.Clone();
    }

    /// Gets the free/busy information of each calendar, by calendar id.
    public final Dictionary<String, CalendarInfo> getCalendars()
    {
        return calendars;
    }

    /// Gets the expansion of each group, by group id.
    public final Dictionary<String, GroupInfo> getGroups()
    {
        return groups;
    }

    /// A time range.
    public static class Period
    {
        private final DateTime start;
        private final DateTime end;

        /**
         * Created by the parser once the start and end of a busy entry have both been read.
         */
        Period(DateTime start, DateTime end)
        {
            this.start = start.Clone();
            this.end = end.Clone();
        }

        public final Date getStart()
        {
            return DateTime.toJava(start);
        }

        public final Date getEnd()
        {
            return DateTime.toJava(end);
        }
    }

    /// An error the service gave for a calendar or group.
    public static class ErrorInfo
    {
        private final String domain;
        private final String reason;

        /**
         * Either part stays null when the parser found no field for it.
         */
        ErrorInfo(String domain, String reason)
        {
            this.domain = domain;
            this.reason = reason;
        }

        public final String getDomain()
        {
            return domain;
        }

        public final String getReason()
        {
            return reason;
        }
    }

    /// The free/busy information of one calendar.
    public static class CalendarInfo
    {
        /**
         * Filled by the parser; a calendar with neither field keeps two empty lists.
         */
        private final List<Period> busy = new List<Period>();
        private final List<ErrorInfo> errors = new List<ErrorInfo>();

        /// The periods in which the calendar is busy.
        public final List<Period> getBusy()
        {
            return busy;
        }

        /// The errors of the calendar, if it could not be read.
        public final List<ErrorInfo> getErrors()
        {
            return errors;
        }
    }

    /// The calendars one group was expanded to.
    public static class GroupInfo
    {
        /**
         * The group's calendar ids and its errors, both filled by the parser.
         */
        private final List<String> calendars = new List<String>();
        private final List<ErrorInfo> errors = new List<ErrorInfo>();

        /// The ids of the group's calendars.
        public final List<String> getCalendars()
        {
            return calendars;
        }

        /// The errors of the group, if it could not be expanded.
        public final List<ErrorInfo> getErrors()
        {
            return errors;
        }
    }
}
