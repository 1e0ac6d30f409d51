/*
 * Holds one schedule entry: a label, a comment, timeout and delay spans, a sequenced record, and
 * two time windows. Timeout and delay are owned TimeSpan objects. Their setters copy the argument
 * into the existing object with CloneTo rather than replacing the reference, so the getters keep
 * returning the same instance. Record and the windows are stored and returned by reference.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class ScheduleEntry {
    private TimeSpan timeout = new TimeSpan();
    private String label;
    private String comment;
    private TimeSpan delay = new TimeSpan();
    private SequencedRecord record;
    private TimeWindow window;
    private TimeWindow limit;

    /**
     * @return The timeout value.
     */
    public final TimeSpan getTimeout() {
        return timeout;
    }

    /**
     * The argument must be non-null, since its value is copied into the existing timeout object.
     */
    final void setTimeout(TimeSpan value) {
        value.CloneTo(timeout);
    }

    /**
     * @return The label value.
     */
    public final String getLabel() {
        return label;
    }

    final void setLabel(String value) {
        label = value;
    }

    /**
     * @return The comment value.
     */
    public final String getComment() {
        return comment;
    }

    final void setComment(String value) {
        comment = value;
    }

    /**
     * @return The delay value.
     */
    public final TimeSpan getDelay() {
        return delay;
    }

    final void setDelay(TimeSpan value) {
        // As with timeout, the value is copied into the existing delay object.
        value.CloneTo(delay);
    }

    /**
     * @return The record value.
     */
    public final SequencedRecord getRecord() {
        return record;
    }

    final void setRecord(SequencedRecord value) {
        record = value;
    }

    final TimeWindow getWindow() {
        return window;
    }

    final void setWindow(TimeWindow value) {
        window = value;
    }

    final TimeWindow getLimit() {
        return limit;
    }

    final void setLimit(TimeWindow value) {
        limit = value;
    }

    /**
     * Both spans start at zero. The label, comment, record and windows stay null until they are
     * set.
     */
    ScheduleEntry() {
        setTimeout(TimeSpan.Zero.Clone());
        setDelay(TimeSpan.Zero.Clone());
    }
}
