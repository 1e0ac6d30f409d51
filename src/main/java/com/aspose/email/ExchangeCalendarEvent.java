package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 <p>Represents a busy period of a user: its start, its end and how the user is busy in it.</p>
*/
public final class ExchangeCalendarEvent
{
    private final DateTime startTime = new DateTime();
    private final DateTime endTime = new DateTime();
    private final int busyType;

    /**
     @param startTime The start of the period.
     @param endTime The end of the period.
     @param busyType How the user is busy: an {@link ExchangeUserBusyness} value.
    */
    ExchangeCalendarEvent(DateTime startTime, DateTime endTime, int busyType)
    {
        // The given DateTime values are written into this event's own fields; the arguments are
        // not kept, and a null argument throws NullPointerException here.
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
        this.busyType = busyType;
    }

    /**
     <p>Gets the start of the period.</p>
    */
    public final Date getStartTime()
    {
        // Converted from the stored DateTime on each call.
        return DateTime.toJava(startTime);
    }

    /**
     <p>Gets the end of the period.</p>
    */
    public final Date getEndTime()
    {
        return DateTime.toJava(endTime);
    }

    /**
     <p>Gets how the user is busy: an {@link ExchangeUserBusyness} value.</p>
    */
    public final int getBusyType()
    {
        return busyType;
    }
}
