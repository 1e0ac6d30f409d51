package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 The yearly pattern of recurrence.
*/
public class YearlyRecurrencePattern extends RecurrencePattern
{
	/** 
 Day of the month (eg. 12)
	*/
	private int startDay;
	/************************Simple Day Pattern************************/
	/** 
 Returns the start day.
	*/
	final int getDayValue()
	{
		return startDay;
	}

	/** 
 Gets the day of the month
	*/
	
	public final int getStartDay()
	{
		return startDay;
	}
	public final void setStartDay(int value)
	{
		startDay = value;
	}
	/** 
 Month of the year
	*/
	private int startMonth = DateTime.getNow().getMonth();
	/************************Offset Pattern************************/
	/** 
 Days from the beginning of the year
	*/
	private int startOffset = 0;
	/** 
 Gets an offset (in days) that, when added to January 1 of the applicable year, indicates the first occurrence of a Day item.
	*/
	
	public final int getStartOffset()
	{
		return startOffset;
	}
	public final void setStartOffset(int value)
	{
		if (value > 31 || value < 1)
		{
			throw new ArgumentException(ByteStrings.decode(new byte[]{}));
		}

		// An offset can only be set while neither a start position nor a start day is set
		if (startPosition > 0 || startDay > 0)
		{
			throw new ArgumentException(ByteStrings.decode(new byte[]{}));
		}

		startOffset = value;
	}
	/** 
 Position number of the specified day (eg. 3) for patterns like (3rd Sunday of some month)
	*/
	private int startPosition = -1;
	/** 
 Gets the position in the month of this occurrence.
	*/
	
	public final int getStartPosition()
	{
		return startPosition;
	}
	public final void setStartPosition(int value)
	{
		startPosition = value;
	}

	/** 
 Gets the month in the year in which the pattern occurs.
	*/
	
	public final int getStartMonth()
	{
	return startMonth;
	}
	public final void setStartMonth(int value)
	{
		startMonth = value;
	}

	/** 
 ctor. Creates pattern that means every year
	*/
	public YearlyRecurrencePattern()
	{
		startDay = -1;
	}
	/** 
 ctor. Creates Offset pattern that means N'th day of every startMonth
	*/
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}
	/** 
 ctor. Creates SimpleDay pattern that means N'th day of every startMonth
	*/
	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();
		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}
}
