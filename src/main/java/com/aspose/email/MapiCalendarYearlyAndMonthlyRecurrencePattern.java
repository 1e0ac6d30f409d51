package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Represents the monthly or yearly recurrence pattern of a calendar item: every period months
 * (twelve for a yearly one) on a day of the month, on the last day of the month, or on the n-th
 * of some days of the week.
 */
public final class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
  // the shortest month, in minutes
  private static final int MONTH_MINUTES = 28 * 1440;
  private long period;
  private long day;
  private int dayOfWeek;
  private long position;

  /**
   * Initializes a new monthly pattern.
   */
  public MapiCalendarYearlyAndMonthlyRecurrencePattern() {
    // A new pattern starts monthly; toPatternData treats every frequency except 8205 as monthly.
    setFrequency(8204);
  }

  @Override
  int getPatternKind() {
    // The period is cast to int before the product, so a period of 12 gives 12 * 40320 = 483840
    // minutes.
    return (int) period * MONTH_MINUTES;
  }

  /**
   * Gets the number of months between occurrences.
   */
  @Override
  public long getPeriod() {
    return period;
  }

  /**
   * Sets the number of months between occurrences.
   */
  @Override
  public void setPeriod(long value) {
    period = value;
  }

  /**
   * Gets the day of the month the occurrences fall on.
   */
  public final long getDay() {
    return day;
  }

  /**
   * Sets the day of the month the occurrences fall on.
   */
  public final void setDay(long value) {
    day = value;
  }

  /**
   * Gets the days of the week (a DayOfWeek mask) the n-th of which the occurrences fall on.
   */
  public final int getDayOfWeek() {
    return dayOfWeek;
  }

  /**
   * Sets the days of the week (a DayOfWeek mask) the n-th of which the occurrences fall on.
   */
  public final void setDayOfWeek(int value) {
    dayOfWeek = value;
  }

  /**
   * Gets which of the days of the week the occurrences fall on: 1 to 4, 5 for the last.
   */
  public final long getPosition() {
    return position;
  }

  /**
   * Sets which of the days of the week the occurrences fall on: 1 to 4, 5 for the last.
   */
  public final void setPosition(long value) {
    position = value;
  }

  // the n-th of some days of the week (monthly or Hijri monthly)
  private boolean isNth() {
    return getPatternType() == 3 || getPatternType() == 11;
  }

  // the last day of the month (monthly or Hijri monthly)
  private boolean isMonthEnd() {
    return getPatternType() == 4 || getPatternType() == 12;
  }

  @Override
  void readFrom(BinaryReader reader) {
    // The n-th form stores the day-of-week mask and then the position, as two 32-bit values. Every
    // other form stores one day value.
    if (isNth()) {
      dayOfWeek = (int) reader.readUInt32();
      position = reader.readUInt32();
    } else {
      day = reader.readUInt32();
    }
  }

  @Override
  ContentHeaderValue toPatternData() {
    boolean yearly = getFrequency() == 8205;
    ContentHeaderValue rule = new ContentHeaderValue(yearly ? ContentHeaderValue.YEARLY : ContentHeaderValue.MONTHLY,
        (int) (getOccurrenceCount() & 0xffffffffL));
    // A week start day outside 0 to 6 leaves the rule without one.
    if (getWeekStartDay() >= 0 && getWeekStartDay() < 7)
      rule.setCharset(RecurrenceRule.getDayName(getWeekStartDay()));
    // A yearly period counts months but the rule's interval counts years: 24 gives 2, and 18 gives
    // 1.
    rule.setSize((int) ((yearly ? period / 12 : period) & 0xffffffffL));
    if (yearly) {
      rule.getFromHeader().addItem(getStartDateRaw().getMonth());
    }
    if (isNth()) {
      // Bit 0x01 is Sunday and each bit up to 0x40 is the next day through Saturday. Each set bit
      // adds its day, Sunday first.
      if ((dayOfWeek & 0x01) > 0)
        rule.getBccHeader().add(WeekDay.SUNDAY);
      if ((dayOfWeek & 0x02) > 0)
        rule.getBccHeader().add(WeekDay.MONDAY);
      if ((dayOfWeek & 0x04) > 0)
        rule.getBccHeader().add(WeekDay.TUESDAY);
      if ((dayOfWeek & 0x08) > 0)
        rule.getBccHeader().add(WeekDay.WEDNESDAY);
      if ((dayOfWeek & 0x10) > 0)
        rule.getBccHeader().add(WeekDay.THURSDAY);
      if ((dayOfWeek & 0x20) > 0)
        rule.getBccHeader().add(WeekDay.FRIDAY);
      if ((dayOfWeek & 0x40) > 0)
        rule.getBccHeader().add(WeekDay.SATURDAY);
      // Position 5 is written as -1, the last one; 1 to 4 pass as they are.
      rule.getMessageIdHeader().addItem(position == 5 ? -1 : (int) position);
    } else {
      // The month-end form writes -1, the last day, and ignores the stored day.
      rule.getReplyToHeader().addItem(isMonthEnd() ? -1 : (int) day);
    }
    return rule;
  }
}
