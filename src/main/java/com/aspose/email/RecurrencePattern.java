/*
 * Holds the settings shared by recurrence patterns (week start, interval, occurrence count and end
 * date) and converts daily, weekly, monthly and yearly pattern objects into RecurrenceRuleWrapper
 * rules. Each to*Rule method builds a ContentHeaderValue for its frequency from the occurrence
 * count. It adds the end date and interval only when they differ from the unset defaults of the
 * no-argument constructor, then adds the pattern's day settings and wraps the result. toString
 * goes through AppointmentConverter to produce rule text, and to_RecurrencePattern turns text back
 * into a pattern through RecurrenceRuleWrapper.toPattern.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public abstract class RecurrencePattern
{
	/**
	 * Day number in the 1–10 range that toWeekdayEntry understands, where 1 is Monday; every rule
	 * builder passes it through that method.
	 */
	int weekStart;
	/**
	 * -1 means unset: the rule builders call setSize only when interval is above -1, so 0 is still
	 * passed on.
	 */
	int interval;
	/**
	 * Handed straight to the ContentHeaderValue constructor by every rule builder; 0 by default.
	 */
	int occurs;
	/**
	 * DateTime.MinValue means no end date. Setters write into this instance with CloneTo instead
	 * of replacing the reference.
	 */
	DateTime endDate = new DateTime();

	/**
	 * Default constructor.
	 */
	protected RecurrencePattern()
	{
		// These defaults are the "not set" markers that the rule builders test for before copying
		// a value into a rule.
		occurs = 0;
		DateTime.MinValue.CloneTo(endDate);
		interval = -1;
		//start of week Monday
		weekStart = 1;
		
	}

	/**
	 * Constructor.
	 * 
	 * @param endDate
	 *            End date of recurrence.
	 * 
	 */
	protected RecurrencePattern(java.util.Date endDate)
	{
		this(DateTime.fromJava(endDate));		
	}

	/**
	 * Runs the default constructor first so that interval and weekStart get their defaults, then
	 * overwrites only the end date.
	 */
	RecurrencePattern(DateTime endDate)
	{
		this();		
		endDate.CloneTo(this.endDate);
	}

	/**
	 * Constructor.
	 * 
	 * @param occurs
	 *            Number of occurrences.
	 * 
	 */
	protected RecurrencePattern(int occurs)
	{
		this();		
		this.occurs = occurs;
	}

	protected RecurrencePattern(java.util.Date endDate, int interval)
	{
		this(DateTime.fromJava(endDate), interval);		
	}

	RecurrencePattern(DateTime endDate, int interval)
	{
		// Delegates to the end-date constructor, which sets every default before interval is
		// overwritten here.
		this(endDate.Clone());		
		this.interval = interval;
	}

	protected RecurrencePattern(int occurs, int interval)
	{
		this(occurs);
		this.interval = interval;		
	}

	/**
	 * Gets the interval between each recurrence.
	 * 
	 */
	public final int getInterval()
	{
		return interval;
	}

	/**
	 * Sets the interval between each recurrence.
	 * 
	 */
	public final void setInterval(int value)
	{
		interval = value;		
	}

	/**
	 * Gets the number of occurrences.
	 * 
	 */
	public final int getOccurs()
	{
		return occurs;
	}

	/**
	 * Sets the number of occurrences.
	 * 
	 */
	public final void setOccurs(int value)
	{
		occurs = value;		
	}

	/**
	 * Gets the end date of recurrence.
	 * 
	 */
	public final java.util.Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}

	DateTime getEndDateTime()
	{
		return endDate;		
	}

	/**
	 * Sets the end date of recurrence.
	 * 
	 */
	public final void setEndDate(java.util.Date value)
	{
		setEndDateTime(DateTime.fromJava(value));		
	}


	void setEndDateTime(DateTime value)
	{
		value.CloneTo(endDate);		
	}

	/**
	 * Gets the starting day of the week.
	 * 
	 */
	public final int getWeekStart()
	{
		return weekStart;
	}

	/**
	 * Sets the starting day of the week.
	 * 
	 */
	public final void setWeekStart(int value)
	{
		weekStart = value;		
	}
        
        /**
         * Converts Yearly {@link RecurrencePattern} to {@link RecurrenceRuleWrapper}.
         * @param recurrence {@link com.aspose.email.YearlyRecurrencePattern} recurrence.
         * @return {@link RecurrenceRuleWrapper} the recurrence rule
         */
	static RecurrenceRuleWrapper toYearlyRule(YearlyRecurrencePattern recurrence)
	{
            ContentHeaderValue rruleRruleRule = new ContentHeaderValue(ContentHeaderValue.YEARLY, recurrence.getOccurs());
			//set end date and interval
			
			if (DateTime.op_GreaterThan(recurrence.getEndDateTime(), DateTime.MinValue))
			{
				// Reached only when the end date is later than DateTime.MinValue, so the default
				// leaves the rule without an end date.
				rruleRruleRule.setEndDate(new DateTimeProperty(recurrence.getEndDateTime().Clone(), true));
			}
			
			if (recurrence.getInterval() > -1)
			{
				rruleRruleRule.setSize(recurrence.getInterval());
			}

			//month of year
			if (recurrence.getStartMonth() > -1)
			{
				// The month goes into getFromHeader only when getStartMonth is above -1.
				rruleRruleRule.getFromHeader().addItem(recurrence.getStartMonth());
			}
			
			//check day pattern
			if (recurrence.getDayValue() > -1)
			{
				// Position 0 is used when no start position is set; position 5 becomes -1, and
				// other values pass through unchanged. Example: start position 5 with start day 5
				// adds a FRIDAY entry at -1, and position 2 with start day 1 adds MONDAY at 2.
				int pos = 0;
				if (recurrence.getStartPosition() > -1)
				{
					pos = recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition();
				}
				// Days 1–7 add one weekday entry that carries the position. Days 8–10 replace the
				// whole getBccHeader list with a single entry at position 0 and, when a start
				// position is set, put that position, mapped the same way, into
				// getMessageIdHeader. Any other value adds nothing.
				switch (recurrence.getStartDay())
				{
					case 1:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.MONDAY, pos));
						break;
					case 2:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.TUESDAY, pos));
						break;
					case 3:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.WEDNESDAY, pos));
						break;
					case 4:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.THURSDAY, pos));
						break;
					case 5:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.FRIDAY, pos));
						break;
					case 6:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.SATURDAY, pos));
						break;
					case 7:
						rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.SUNDAY, pos));
						break;
					case 8:
						rruleRruleRule.getBccHeader().clear();
						rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
						if (recurrence.getStartPosition() > -1)
						{
							rruleRruleRule.getMessageIdHeader().addItem(recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition());
						}
						break;
					case 9:
						rruleRruleRule.getBccHeader().clear();
						rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
						if (recurrence.getStartPosition() > -1)
						{
							rruleRruleRule.getMessageIdHeader().addItem(recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition());
						}
						break;
					case 10:
						rruleRruleRule.getBccHeader().clear();
						rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
						if (recurrence.getStartPosition() > -1)
						{
							rruleRruleRule.getMessageIdHeader().addItem(recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition());
						}
						break;
					default:
						break;
				}
			}
			
			// Only offsets from 1 to 31 reach getReplyToHeader; 0, negatives and values above 31
			// are dropped.
			if (recurrence.getStartOffset() > 0 && recurrence.getStartOffset() <= 31)
			{
				rruleRruleRule.getReplyToHeader().addItem(recurrence.getStartOffset());
			}			
			// When weekStart is outside 1–10, toWeekdayEntry returns null and getText() throws
			// NullPointerException; the same holds in every rule builder.
			rruleRruleRule.setCharset(RecurrencePattern.toWeekdayEntry(recurrence.getWeekStart()).getText());
                        return new RecurrenceRuleWrapper(rruleRruleRule);
	}

	/**
	 * Converts monthly {@link RecurrencePattern} to {@link RecurrenceRuleWrapper}.
	 * 
	 * @param recurrence
	 *            {@link MonthlyRecurrencePattern} recurrence.
	 */
	static RecurrenceRuleWrapper toMonthlyRule(MonthlyRecurrencePattern recurrence)
	{
            // Unlike the yearly builder, this one adds no month and tests getStartDayValue rather
            // than getDayValue before adding day entries.
            ContentHeaderValue rruleRruleRule = new ContentHeaderValue(ContentHeaderValue.MONTHLY, recurrence.getOccurs());
			//set end date and interval
			
			if (DateTime.op_GreaterThan(recurrence.getEndDateTime(), DateTime.MinValue))
			{
				rruleRruleRule.setEndDate(new DateTimeProperty(recurrence.getEndDateTime().Clone(), true));
			}
			if (recurrence.getInterval() > -1)
			{
				rruleRruleRule.setSize(recurrence.getInterval());
			}

			//reset week start
			recurrence.setWeekStart(1);
			
			if (recurrence.getStartOffset() > 0 && recurrence.getStartOffset() <= 31)
			{
				rruleRruleRule.getReplyToHeader().addItem(recurrence.getStartOffset());
			}
			
			// weekStart was forced to 1 just above, so the caller's pattern is changed and every
			// monthly rule carries the Monday entry here.
			rruleRruleRule.setCharset(RecurrencePattern.toWeekdayEntry(recurrence.getWeekStart()).getText());
                        // The wrapper is built before the day entries; they are still added to the
                        // same rruleRruleRule object it was given.
                        RecurrenceRuleWrapper rr =  new RecurrenceRuleWrapper(rruleRruleRule);
			//check day pattern
			if (recurrence.getStartDayValue() <= -1)
			{
				// Without a start day value, the rule is returned with no day entries.
				return rr;
			}
			
			// Same position mapping and day switch as toYearlyRule: 5 becomes -1, and days 8–10
			// reset getBccHeader and put the position in getMessageIdHeader.
			int pos = 0;
			if (recurrence.getStartPosition() > -1)
			{
				pos = recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition();
			}
			
			switch (recurrence.getStartDay())
			{
				case 1:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.MONDAY, pos));
					break;
				case 2:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.TUESDAY, pos));
					break;
				case 3:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.WEDNESDAY, pos));
					break;
				case 4:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.THURSDAY, pos));
					break;
				case 5:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.FRIDAY, pos));
					break;
				case 6:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.SATURDAY, pos));
					break;
				case 7:
					rruleRruleRule.getBccHeader().addItem(new WeekDay(WeekDay.SUNDAY, pos));
					break;
				case 8:
					rruleRruleRule.getBccHeader().clear();
					rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
					if (recurrence.getStartPosition() > -1)
					{
						rruleRruleRule.getMessageIdHeader().addItem(recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition());
					}
					break;
				case 9:
					rruleRruleRule.getBccHeader().clear();
					rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
					if (recurrence.getStartPosition() > -1)
					{
						rruleRruleRule.getMessageIdHeader().addItem(recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition());
					}
					break;
				case 10:
					rruleRruleRule.getBccHeader().clear();
					rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
					if (recurrence.getStartPosition() > -1)
					{
						rruleRruleRule.getMessageIdHeader().addItem(recurrence.getStartPosition() == 5 ? -1 : recurrence.getStartPosition());
					}
					break;
				default:
					break;
			}
		return rr;	
	}

	/**
	 * Converts weekly {@link RecurrencePattern} to {@link RecurrenceRuleWrapper}.
	 * 
	 * @param recurrence
	 *            {@link RecurrencePattern} recurrence.
	 */
	static RecurrenceRuleWrapper toWeeklyRule(WeeklyRecurrencePattern recurrence)
	{
            // The weekly rule takes a list of days from getStartDays instead of one day with a
            // position.
            ContentHeaderValue rruleRruleRule = new ContentHeaderValue(ContentHeaderValue.WEEKLY, recurrence.getOccurs());
			//set end date and interval
			
			if (DateTime.op_GreaterThan(recurrence.getEndDateTime(), DateTime.MinValue))
			{
				rruleRruleRule.setEndDate(new DateTimeProperty(recurrence.getEndDateTime().Clone(), true));
			}
			
			if (recurrence.getInterval() > -1)
			{
				rruleRruleRule.setSize(recurrence.getInterval());
			}
			
			//week days
			if (recurrence.getStartDays() != null && recurrence.getStartDays().length > 0)
			{
				// Each day is added without a position. Days 8–10 clear whatever earlier days
				// added, so {1, 3, 8, 5} ends with the single 8 entry followed by FRIDAY. A null
				// or empty array adds no days.
				for (int i = 0; i < recurrence.getStartDays().length; i++)
				{
					switch (recurrence.getStartDays()[i])
					{
						case 1:
							rruleRruleRule.getBccHeader().addItem(WeekDay.MONDAY);
							break;
						case 2:
							rruleRruleRule.getBccHeader().addItem(WeekDay.TUESDAY);
							break;
						case 3:
							rruleRruleRule.getBccHeader().addItem(WeekDay.WEDNESDAY);
							break;
						case 4:
							rruleRruleRule.getBccHeader().addItem(WeekDay.THURSDAY);
							break;
						case 5:
							rruleRruleRule.getBccHeader().addItem(WeekDay.FRIDAY);
							break;
						case 6:
							rruleRruleRule.getBccHeader().addItem(WeekDay.SATURDAY);
							break;
						case 7:
							rruleRruleRule.getBccHeader().addItem(WeekDay.SUNDAY);
							break;
						case 8:
							rruleRruleRule.getBccHeader().clear();
							rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
							break;
						case 9:
							rruleRruleRule.getBccHeader().clear();
							rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
							break;
						case 10:
							rruleRruleRule.getBccHeader().clear();
							rruleRruleRule.getBccHeader().addItem(new WeekDay(ByteStrings.decode(new byte[]{}), 0));
							break;
						default:
							break;
					}
				}
			}

			// Unlike the monthly builder, this uses the pattern's own weekStart unchanged.
			rruleRruleRule.setCharset(RecurrencePattern.toWeekdayEntry(recurrence.getWeekStart()).getText());
                        return new RecurrenceRuleWrapper(rruleRruleRule);
	}

	/**
	 * Converts daily {@link RecurrencePattern} to {@link RecurrenceRuleWrapper}.
	 * 
	 * @param recurrence
	 *            {@link RecurrencePattern} recurrence.
	 */
	static RecurrenceRuleWrapper toDailyRule(DailyRecurrencePattern recurrence)
	{
		// create a new rule
            ContentHeaderValue rruleRruleRule = new ContentHeaderValue(ContentHeaderValue.DAILY, recurrence.getOccurs());
			// set value
			rruleRruleRule.setValue(ContentHeaderValue.DAILY);
			
			// Uses inequality rather than greater-than, so any end date other than MinValue is
			// written.
			if (DateTime.op_Inequality(recurrence.getEndDateTime(), DateTime.MinValue))
			{
				rruleRruleRule.setEndDate(new DateTimeProperty(recurrence.getEndDateTime().Clone(), true));
			}
			if (recurrence.getInterval() > -1)
			{
				rruleRruleRule.setSize(recurrence.getInterval());
			}

			rruleRruleRule.setCharset(RecurrencePattern.toWeekdayEntry(recurrence.getWeekStart()).getText());

		return new RecurrenceRuleWrapper(rruleRruleRule);
	}

	// maps a day value to its rule entry; null for unknown values
	private static WeekDay toWeekdayEntry(int day)
	{
		// Values 8–10 build a new WeekDay with position 0 on each call instead of returning a
		// shared constant.
		switch (day)
		{
			case 1:
				return WeekDay.MONDAY;
			case 2:
				return WeekDay.TUESDAY;
			case 3:
				return WeekDay.WEDNESDAY;
			case 4:
				return WeekDay.THURSDAY;
			case 5:
				return WeekDay.FRIDAY;
			case 6:
				return WeekDay.SATURDAY;
			case 7:
				return WeekDay.SUNDAY;
			case 8:
				return new WeekDay(ByteStrings.decode(new byte[]{}), 0);
			case 9:
				return new WeekDay(ByteStrings.decode(new byte[]{}), 0);
			case 10:
				return new WeekDay(ByteStrings.decode(new byte[]{}), 0);
			default:
				return null;
		}
	}

        /**
         * {@inheritDoc}
         */
	@Override
	public String toString()
	{
		// Builds the text from the rule that AppointmentConverter.convertRecurrence produces for
		// this pattern.
		return AppointmentConverter.convertRecurrence(this).getRule().toString();
	}

	/**
	 * Returns a {@link RecurrencePattern} object from string representation.
	 * 
	 * @param value
	 *            String representation of a {@link RecurrencePattern} object.
	 */
	public static RecurrencePattern to_RecurrencePattern(String value)
	{
		// Null, empty or whitespace-only input returns null instead of a pattern; any other text
		// is set on a fresh wrapper and parsed by toPattern.
		if ((value == null) || (StringHelper.areEqual(StringHelper.trim(value), StringHelper.EMPTY)))
		{
			return null;
		}

		RecurrenceRuleWrapper rruleRruleRule = new RecurrenceRuleWrapper();
		rruleRruleRule.setValue(value);
		return RecurrenceRuleWrapper.toPattern(rruleRruleRule);
	}
}
