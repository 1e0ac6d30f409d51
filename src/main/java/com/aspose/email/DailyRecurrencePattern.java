package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/**
 * Represents a daily pattern to determine the timing of a recurring meeting or
 * teask.
 */
public class DailyRecurrencePattern extends RecurrencePattern {
    private int interval2 = 1;

    /**
     * Initializes a new instance of the
     * {@link DailyRecurrencePattern} class.
     *
     * @param endDate The end date of this recurrence pattern.
     */
    public DailyRecurrencePattern(Date endDate) {
        this(DateTime.fromJava(endDate));
    }

    DailyRecurrencePattern(DateTime endDate) {
        super(endDate.Clone());
    }

    /**
     * Initializes a new instance of the
     * {@link DailyRecurrencePattern} class.
     *
     * @param occurs The specified number of occurrences of a meeting or task.
     */
    public DailyRecurrencePattern(int occurs) {
        super(occurs);
    }

    /**
     * Initializes a new instance of the
     * {@link DailyRecurrencePattern} class.
     *
     * @param endDate  The specified end date of a meeting or task.
     * @param interval The interval, in days, between each occurrence.
     */
    public DailyRecurrencePattern(Date endDate, int interval) {
        this(DateTime.fromJava(endDate), interval);
    }

    DailyRecurrencePattern(DateTime endDate, int interval) {
        super(endDate.Clone(), interval);
        if (interval < 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }
    }

    /**
     * Initializes a new instance of the
     * {@link DailyRecurrencePattern} class.
     *
     * @param occurs   The specified number of occurrences of the item.
     * @param interval The interval, in days, between each occurrence.
     */
    public DailyRecurrencePattern(int occurs, int interval) {
        super(occurs, interval);
        if (interval < 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        }
    }

    DailyRecurrencePattern() {
    }
}
