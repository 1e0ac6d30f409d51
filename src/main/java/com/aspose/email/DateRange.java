package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * <p>Represents a range of dates: a start and an end; DateTime.MinValue marks a bound that is not set.</p>
 */
public class DateRange {
    /**
     * Each field holds its own copy. The setters write into it with CloneTo, which would otherwise
     * change the shared DateTime.MinValue.
     */
    private DateTime start = DateTime.MinValue.Clone();
    private DateTime end = DateTime.MinValue.Clone();

    /**
     * <p>Initializes a new instance of the DateRange class with no bounds.</p>
     */
    public DateRange() {
    }

    /**
     * <p>Initializes a new instance of the DateRange class.</p>
     *
     * @param start The start of the range.
     * @param end The end of the range.
     */
    DateRange(DateTime start, DateTime end) {
        start.CloneTo(this.start);
        end.CloneTo(this.end);
    }

    /**
     * <p>Gets the start of the range.</p>
     */
    public final DateTime getStart() {
        // The getters return the held object itself, not a copy, so changing it changes the range.
        return start;
    }

    final void setStart(DateTime value) {
        value.CloneTo(start);
    }

    /**
     * <p>Gets the end of the range.</p>
     */
    public final DateTime getEnd() {
        return end;
    }

    final void setEnd(DateTime value) {
        value.CloneTo(end);
    }

    /**
     * These work on the same fields as getStart and getEnd under other names; both pairs of
     * setters write the same fields.
     */
    final DateTime getStartDateTime() {
        return start;
    }

    final void setStartDateTime(DateTime value) {
        value.CloneTo(start);
    }

    final DateTime getEndDateTime() {
        return end;
    }

    final void setEndDateTime(DateTime value) {
        value.CloneTo(end);
    }
}
