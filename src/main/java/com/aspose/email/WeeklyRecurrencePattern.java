package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/**
 * Represents a weekly pattern to determine the timing of a recurring meeting or
 * task: the days of the week it occurs on.
 */
public class WeeklyRecurrencePattern extends RecurrencePattern {
    /**
     * Days run from 1 (Monday) to 7 (Sunday); null until set. The array is stored and returned as
     * given, so a caller's later changes to it show through.
     */
    private int[] startDays;

    /**
     * Initializes a new instance of the
     * {@link WeeklyRecurrencePattern} class.
     *
     * @param endDate The end date of this recurrence pattern.
     */
    public WeeklyRecurrencePattern(Date endDate) {
        // The Date is converted and goes through the same path as the package constructor.
        this(DateTime.fromJava(endDate));
    }

    WeeklyRecurrencePattern(DateTime endDate) {
        // The end date is cloned so that later changes to the caller's DateTime don't move the
        // end.
        super(endDate.Clone());
    }

    /**
     * Initializes a new instance of the
     * {@link WeeklyRecurrencePattern} class.
     *
     * @param occurs The specified number of occurrences of a meeting or task.
     */
    public WeeklyRecurrencePattern(int occurs) {
        super(occurs);
    }

    /**
     * Initializes a new instance of the
     * {@link WeeklyRecurrencePattern} class.
     *
     * @param endDate  The specified end date of a meeting or task.
     * @param interval The interval, in weeks, between each occurrence.
     */
    public WeeklyRecurrencePattern(Date endDate, int interval) {
        this(DateTime.fromJava(endDate), interval);
    }

    WeeklyRecurrencePattern(DateTime endDate, int interval) {
        super(endDate.Clone(), interval);
        // A negative interval is rejected only after the base constructor has run with it; 0 is
        // allowed.
        if (interval < 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }
    }

    /**
     * Initializes a new instance of the
     * {@link WeeklyRecurrencePattern} class.
     *
     * @param occurs   The specified number of occurrences of the item.
     * @param interval The interval, in weeks, between each occurrence.
     */
    public WeeklyRecurrencePattern(int occurs, int interval) {
        super(occurs, interval);
        if (interval < 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }
    }

    /**
     * Leaves every field at its default, with no end date, count or interval.
     */
    WeeklyRecurrencePattern() {
    }

    /**
     * Gets the days of the week the item occurs on (1 is Monday, ... 7 is Sunday).
     */
    public final int[] getStartDays() {
        return startDays;
    }

    /**
     * Sets the days of the week the item occurs on (1 is Monday, ... 7 is Sunday).
     */
    public final void setStartDays(int[] value) {
        startDays = value;
    }
}
