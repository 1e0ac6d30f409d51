/*
 * A time window bounded by a kind 1 start and a kind 2 end, each paired with its own offset. It
 * can be built from a single time, with the other bound computed by ScheduleParser.convertKind
 * from both offsets, or from both bounds directly. The constructors reject times of the wrong
 * kind. minimum and maximum are sentinel windows at DateTime.MinValue and MaxValue with zero
 * offsets. isAfter and isNotAfter compare both bounds, while StartTimeComparator orders windows by
 * start alone. Getters return the internal objects, not copies.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class TimeWindow implements Cloneable {

    public static final TimeWindow minimum;
    static {
        // The sentinels use the private constructor and fill the fields directly, so they skip the
        // kind checks. Start and end are still set to kinds 1 and 2.
        minimum = new TimeWindow();
        DateTime.specifyKind(DateTime.MinValue.Clone(), 1L).CloneTo(minimum.startTime);
        DateTime.specifyKind(DateTime.MinValue.Clone(), 2L).CloneTo(minimum.endTime);
        TimeSpan.Zero.CloneTo(minimum.startOffset);
        TimeSpan.Zero.CloneTo(minimum.endOffset);
    }


    public static final TimeWindow maximum;
    static {
        maximum = new TimeWindow();
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L).CloneTo(maximum.startTime);
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(maximum.endTime);
        TimeSpan.Zero.CloneTo(maximum.startOffset);
        TimeSpan.Zero.CloneTo(maximum.endOffset);
    }


    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
    private TimeSpan startOffset = new TimeSpan();
    private TimeSpan endOffset = new TimeSpan();

    public final DateTime getStartTime() {
        return startTime;
    }

    public final TimeSpan getStartOffset() {
        return startOffset;
    }

    public final TimeSpan getEndOffset() {
        return endOffset;
    }

    /**
     * Kind 0 is rejected. A kind 2 time becomes the end and the start is derived from it, and any
     * other kind becomes the start with the end derived. Note that endOffset comes before
     * startOffset in the parameter list.
     */
    public TimeWindow(DateTime time, TimeSpan endOffset, TimeSpan startOffset) {
        if (time.getKind() == 0L) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        // The offsets are stored first because the convertKind calls below read this.endOffset and
        // this.startOffset.
        startOffset.CloneTo(this.startOffset);
        endOffset.CloneTo(this.endOffset);

        // The missing counterpart is derived from the given time and both offsets
        if (time.getKind() == 2L) {
            time.CloneTo(endTime);
            ScheduleParser.convertKind(endTime.Clone(), this.endOffset.Clone(), this.startOffset.Clone(), 1L).CloneTo(startTime);
        } else {
            time.CloneTo(startTime);
            ScheduleParser.convertKind(startTime.Clone(), this.endOffset.Clone(), this.startOffset.Clone(), 2L).CloneTo(endTime);
        }
    }

    public TimeWindow(DateTime startTime, DateTime endTime, TimeSpan endOffset, TimeSpan startOffset) {
        // The start must be kind 1 and the end kind 2, otherwise an ArgumentException is thrown.
        // The offsets and times are then copied into this window's own objects.
        if (startTime.getKind() != 1L) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        if (endTime.getKind() != 2L) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        startOffset.CloneTo(this.startOffset);
        endOffset.CloneTo(this.endOffset);

        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
    }

    private TimeWindow() {
    }

    public final DateTime getEndTime() {
        return endTime;
    }

    public static boolean isAfter(TimeWindow first, TimeWindow second) {
        // True only when both bounds are strictly later. Equal starts give false even if the end
        // is later.
        return DateTime.op_GreaterThan(first.getStartTime(), second.getStartTime())
                && DateTime.op_GreaterThan(first.endTime, second.endTime);
    }

    public static boolean isNotAfter(TimeWindow first, TimeWindow second) {
        // True when both bounds are no later. A window that starts later but ends earlier than
        // another satisfies neither this nor isAfter.
        return DateTime.op_LessThanOrEqual(first.getStartTime(), second.getStartTime())
                && DateTime.op_LessThanOrEqual(first.endTime, second.endTime);
    }

    public final TimeWindow copy() {
        // Relies on Object.clone, a shallow copy, so the copy shares its DateTime and TimeSpan
        // objects with the original.
        return ((TimeWindow) (cloneValue()));
    }

    protected Object cloneValue() {
        try {
            // The class implements Cloneable, so the checked exception can only be wrapped here.
            return clone();
        } catch (CloneNotSupportedException exc) {
            /* Never in practice */throw new IllegalStateException(exc);
        }
    }

    /**
     * Orders windows by their start time; null comes first.
     */
    static class StartTimeComparator implements Comparator {
        public static StartTimeComparator getInstance() {
            // The comparator holds no state, so each call simply returns a new one.
            return new StartTimeComparator();
        }

        public final int compareStart(TimeWindow x, TimeWindow y) {

            // A null x gives -1 before y is examined, so two nulls also compare as -1.
            if (x == null) {
                return -1;
            }

            if (y == null) {
                return 1;
            }

            // Equal starts give 0, a later start in x gives 1, and anything else gives -1.
            return DateTime.op_Equality(x.getStartTime(), y.getStartTime()) ? 0 : (DateTime.op_GreaterThan(
                    x.getStartTime(), y.getStartTime()) ? 1 : -1);
        }

        @Override
        public int compare(Object timeWindow, Object timeWindow1) {
            return compareStart((TimeWindow) timeWindow, (TimeWindow) timeWindow1);
        }
    }

}
