package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Represents the daily recurrence pattern of calendar.
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern {
  /**
   * The number of minutes between an appointment's occurrences.
   */
  private long periodValue;

  /**
   * The days of week.
   */
  private int dayOfWeek;

  /**
   * Default constructor.
   */
  public MapiCalendarDailyRecurrencePattern() {
    setFrequency(8202);
  }

  @Override int getPatternKind() {
    return (int) periodValue;
  }

  /**
   * Gets the minutes between appointment occurrences.
   *
   *@return The minutes between appointment occurrences.
   */
  @Override
  public long getPeriod() {
    return (periodValue & 0xffffffffL) / 1440;
  }

  /**
   * Sets the minutes between appointment occurrences.
   *
   *@param value The minutes between appointment occurrences.
   */
  @Override
  public void setPeriod(long value) {
    this.periodValue = ((value & 0xffffffffL)) * 1440;
  }

  /**
   * Gets the days of week.
   *
   *@return The days of week.
   */
  public final int getDayOfWeek() {
    return dayOfWeek;
  }

  /**
   * Sets the days of week.
   *
   *@param value The days of week.
   */
  public final void setDayOfWeek(int value) {
    this.dayOfWeek = value;
  }

  @Override void readFrom(BinaryReader recurrReader) {
    if (getPatternType() == 1) {
      dayOfWeek = recurrReader.readByte() & 0xff;
      recurrReader.skipBytes(3);
    }
  }

  @Override ContentHeaderValue toPatternData() {
    String tag = (getPatternType() == 1) ? ContentHeaderValue.WEEKLY : ContentHeaderValue.DAILY;
    ContentHeaderValue result = new ContentHeaderValue(tag, (int) (getOccurrenceCount() & 0xffffffffL));
    
    result.setSize((int) (getPeriod() & 0xffffffffL));
    
    if (getPatternType() == 1) {
      if ((dayOfWeek & 0x01) > 0)
        result.getBccHeader().add(WeekDay.SUNDAY);
      if ((dayOfWeek & 0x02) > 0)
        result.getBccHeader().add(WeekDay.MONDAY);
      if ((dayOfWeek & 0x04) > 0)
        result.getBccHeader().add(WeekDay.TUESDAY);
      if ((dayOfWeek & 0x08) > 0)
        result.getBccHeader().add(WeekDay.WEDNESDAY);
      if ((dayOfWeek & 0x10) > 0)
        result.getBccHeader().add(WeekDay.THURSDAY);
      if ((dayOfWeek & 0x20) > 0)
        result.getBccHeader().add(WeekDay.FRIDAY);
      if ((dayOfWeek & 0x40) > 0)
        result.getBccHeader().add(WeekDay.SATURDAY);
    }
    return result;
  }
}
