package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents the monthly recurrence pattern for a calendar item.
*/
public class MonthlyRecurrencePattern extends RecurrencePattern
{
	private int startDay;

	private int startOffset;

	private int startPosition = -1;

	public MonthlyRecurrencePattern()
	{
		this.startDay = -1; this.startOffset = 0;
	}

	/** 
	 Initializes a new instance of the MonthlyRecurrencePattern class.
	 
	 @param startOffset The day of the month.
	 @param interval The interval in months.
	*/
	public MonthlyRecurrencePattern(int startOffset, int interval)
	{
		this();
		if (interval < 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.startOffset = startOffset;
		this.interval = interval;
	}

	/** 
	 Initializes a new instance of the MonthlyRecurrencePattern class.
	 
	 @param startPosition The event's position in a sequence of events.
	 @param startDay The day of week.
	 @param interval The interval in months.
	*/
	public MonthlyRecurrencePattern(int startPosition, int startDay, int interval)
	{
		this();
		if (interval < 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.startPosition = startPosition;
		this.startDay = startDay;
		this.interval = interval;
	}

	/** 
	 Gets the value of the day bitmask.
	*/
	final int getStartDayValue()
	{

		return this.startDay; 
	}

	/** 
	 Gets the value of a bitmask.
	*/
	public final int getStartDay()
	{

		return this.startDay; 
	}
	/** 
	 Sets the value of a bitmask.
	*/
	public final void setStartDay(int value)
	{ 

		this.startDay = value; 
	}

	/** 
	 Gets the day of the month on which the recurrence starts. 
	 Possible values are 1 through 31.
	*/
	public final int getStartOffset()
	{

		return this.startOffset; 
	}
	/** 
	 Sets the day of the month on which the recurrence starts. 
	 You may specify a value from 1 to 31.
	*/
	public final void setStartOffset(int value)
	{

		if ((value > 31) || (value < 1))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.startOffset = value;
	}

	/** 
	 Gets a position of an event in a series of events.
	*/
	public final int getStartPosition()
	{

		return this.startPosition; 
	}
	/** 
	 Sets a position of an event in a series of events.
	*/
	public final void setStartPosition(int value)
	{ 

		this.startPosition = value; 
	}
}
