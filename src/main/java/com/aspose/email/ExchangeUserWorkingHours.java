package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 <p>Represents the working hours of a user on one day of the week.</p>
*/
public final class ExchangeUserWorkingHours
{
    /**
     * No range check: the value is kept as the caller gives it.
     */
    private final int dayOfWeek;
    private final TimeSpan startTime = new TimeSpan();
    private final TimeSpan endTime = new TimeSpan();

    /**
     @param dayOfWeek The day of the week, Sunday being 0.
     @param startTime The time of day the work starts.
     @param endTime The time of day the work ends.
    */
    ExchangeUserWorkingHours(int dayOfWeek, TimeSpan startTime, TimeSpan endTime)
    {
        this.dayOfWeek = dayOfWeek;
        // The given TimeSpans are written into this object's own fields; the arguments are not
        // kept, and a null argument throws NullPointerException.
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
    }

    /**
     <p>Gets the day of the week, Sunday being 0.</p>
    */
    public final int getDayOfWeek()
    {
        return dayOfWeek;
    }

    /**
     <p>Gets the time of day the work starts.</p>
    */
    public final TimeSpan getStartTime()
    {
        // Returns the stored TimeSpan itself, not a copy.
        return startTime;
    }

    /**
     <p>Gets the time of day the work ends.</p>
    */
    public final TimeSpan getEndTime()
    {
        return endTime;
    }
}
