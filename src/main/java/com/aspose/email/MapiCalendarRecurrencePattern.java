package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 * Represents an outlook calendar recurrence pattern.
 */
public abstract class MapiCalendarRecurrencePattern {
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    private int frequency;
    private int patternType;
    private int calendarType;
    private int endType;
    private long occurrenceCount;
    private int weekStartDay;
    private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<>();
    private final IGenericList<DateTime> deletedInstanceDates = new List<>();
    private final IGenericList<DateTime> modifiedInstanceDates = new List<>();
    private boolean slidingFlag;

    /**
     * Identifies the pattern kind of recurrence, A readonly property
     */
    abstract int getPatternKind();

    /**
     * Gets or sets the pattern start date and time.
     *
     */
    public final java.util.Date getStartDate() {
        return DateTime.toJava(getStartDateRaw());
    }

    DateTime getStartDateRaw() {
        return this.startDate;
    }

    /**
     * Gets or sets the pattern start date and time.
     *
     */
    public final void setStartDate(java.util.Date value) {
        setStartDateRaw(DateTime.fromJava(value));
    }

    void setStartDateRaw(DateTime value) {
        value.CloneTo(this.startDate);
    }

    /**
     * Gets or sets the pattern end date and time.
     *
     */
    public final java.util.Date getEndDate() {
        return DateTime.toJava(getEndDateRaw());
    }

    DateTime getEndDateRaw() {
        return this.endDate;
    }

    /**
     * Gets or sets the pattern end date and time.
     *
     */
    public final void setEndDate(java.util.Date value) {
        setEndDateRaw(DateTime.fromJava(value));
    }

    void setEndDateRaw(DateTime value) {
        value.CloneTo(this.endDate);
    }

    /**
     * Gets or sets the period of the recurrence.
     *
     */
    public abstract long getPeriod();

    public abstract void setPeriod(long value);

    /**
     * Gets the frequency of the repetition.
     *
     */
    public int getFrequency() {
        return frequency;
    }

    /**
     * sets the frequency of the repetition.
     *
     */
    protected final void setFrequency(int value) {
        this.frequency = value;
    }

    /**
     * Gets or sets a value that specifies the first day of week.
     *
     */
    public final int getWeekStartDay() {
        return this.weekStartDay;
    }

    /**
     * Gets or sets a value that specifies the first day of week.
     *
     */
    public final void setWeekStartDay(int value) {
        this.weekStartDay = value;
    }

    /**
     * Gets or sets the number of occurrences in the recurrence pattern.
     *
     */
    public final long getOccurrenceCount() {
        return this.occurrenceCount;
    }

    /**
     * Gets or sets the number of occurrences in the recurrence pattern.
     *
     */
    public final void setOccurrenceCount(long value) {
        this.occurrenceCount = value;
    }

    /**
     * Gets or sets a value the specifies the sub-type of recurrence.
     *
     */
    public final int getPatternType() {
        return this.patternType;
    }

    /**
     * Gets or sets a value the specifies the sub-type of recurrence.
     *
     */
    public final void setPatternType(int value) {
        this.patternType = value;
    }

    /**
     * Gets or sets the calendar type of recurrence.
     *
     */
    public final int getCalendarType() {
        return this.calendarType;
    }

    /**
     * Gets or sets the calendar type of recurrence.
     *
     */
    public final void setCalendarType(int value) {
        this.calendarType = value;
    }

    /**
     * Gets or sets the recurring appointment end type.
     *
     */
    public final int getEndType() {
        return this.endType;
    }

    /**
     * Gets or sets the recurring appointment end type.
     *
     */
    public final void setEndType(int value) {
        this.endType = value;
    }

    /**
     * Gets or sets a value that specifies whether the recurrence is sliding or calculated directly from the series of occurrence dates.
     *
     */
    public final boolean getSlidingFlag() {
        return this.slidingFlag;
    }

    /**
     * Gets or sets a value that specifies whether the recurrence is sliding or calculated directly from the series of occurrence dates.
     *
     */
    public final void setSlidingFlag(boolean value) {
        this.slidingFlag = value;
    }

    /**
     * A list of exceptions to the recurring appointment, A readonly property
     */
    public final IGenericList<MapiCalendarExceptionInfo> getExceptions() {
        return exceptions;
    }

    /**
     * Gets a list of days upon which occurrences have been deleted, A readonly property
     */
    public IGenericList<Date> getDeletedInstanceDates() {
        return new DateTimeListWrapper(deletedInstanceDates);
    }

    /**
     * Gets a list of days upon which occurrences have been deleted, A readonly property
     */
    IGenericList<DateTime> getDeletedDates() {
        return deletedInstanceDates;
    }

    /**
     * Gets a list of days upon which occurrences have been modified, A readonly property
     */
    public IGenericList<Date> getModifiedInstanceDates() {
        return new DateTimeListWrapper(modifiedInstanceDates);
    }

    /**
     * Gets a list of days upon which occurrences have been modified, A readonly property
     */
    IGenericList<DateTime> getModifiedDates() {
        return modifiedInstanceDates;
    }

    abstract void readFrom(BinaryReader reader);

    abstract ContentHeaderValue toPatternData();
}
