/*
 * Turns date-time text into a DateTime plus the zone offset it carried, giving the time with that
 * offset subtracted. tryParseDate tries three patterns in turn, each with its own map of
 * capture-group numbers, and then falls back to exact-format and general parsing; it reports
 * failure by returning false and storing MinValue. parseDate tries one stricter pattern first,
 * falls back to tryParseDate, and reports failure by throwing FormatException. tryParseDate writes
 * result[0] and both write offset[0], so those arrays need an existing element 0.
 */
package com.aspose.email;

class DateParser
{
	/**
	 * Month names in calendar order; getMonthNumber returns the matching position plus one, so the
	 * first entry maps to month 1.
	 */
	private static final String[] MONTH_NAMES = new String[]
	{
		ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
		ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
		ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
		ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{})
	};
	
	public static boolean tryParseDate(String s, com.aspose.email.system.DateTime[] result, com.aspose.email.system.TimeSpan[] offset)
	{
		// The offset starts at zero, so input without a zone part, or a failed parse, leaves no
		// stale offset.
		com.aspose.email.system.TimeSpan.Zero.CloneTo(offset[0]);
		
		// Group numbers for the first pattern; each fallback pattern below reassigns all eight
		// because its groups are numbered differently.
		int yearGroup = 14;
		int monthNoGroup = 9;
		int monthNameGroup = 10;
		int dayGroup = 4;
		int hoursGroup = 16;
		int minutesGroup = 17;
		int secondsGroup = 19;
		int offsetGroup = 23;
		
		com.aspose.email.internal.af.ImapResponse response = com.aspose.email.internal.af.ImapResponseParser.matchPattern(s, com.aspose.email.internal.b.StringHelper.concat(new String[]{}));		
		if (!response.isSuccess())
		{
			response = com.aspose.email.internal.af.ImapResponseParser.matchPattern(s, ByteStrings.decode(new byte[]{}) 
				+ TimeZoneOffsets.joinKeys() + ByteStrings.decode(new byte[]{}));
			yearGroup = 16;
			monthNoGroup = 4;
			monthNameGroup = 5;
			dayGroup = 6;
			hoursGroup = 7;
			minutesGroup = 8;
			secondsGroup = 10;
			offsetGroup = 14;
		}
		if (!response.isSuccess())
		{
			// The third pattern carries a month name but no month number or offset group, which
			// these -1 values mark.
			response = com.aspose.email.internal.af.ImapResponseParser.matchPattern(s, ByteStrings.decode(new byte[]{}));
			yearGroup = 14;
			monthNoGroup = -1;
			monthNameGroup = 3;
			dayGroup = 4;
			hoursGroup = 5;
			minutesGroup = 6;
			secondsGroup = 8;
			offsetGroup = -1;
		}
		
		// No pattern matched: null or empty input fails at once; otherwise the text goes to
		// exact-format parsing and then to general parsing, and only a FormatException from the
		// latter yields false.
		if (!response.isSuccess())
		{
			
			if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(s))
			{
				com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
				return false;
			}
			else
			{
				com.aspose.email.internal.m.CodePageFactory f = new com.aspose.email.internal.m.CodePageFactory(ByteStrings.decode(new byte[]{}));
				if (com.aspose.email.system.DateTime.tryParseExact(s, 
						new String[]{}, 
						f, 0, result))
				{
					return true;
				}
                try
				{					
					com.aspose.email.system.DateTime.parse(s).CloneTo(result[0]);
					return true;
				}
				catch (com.aspose.email.system.exceptions.FormatException e)
				{					
					com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
					return false;
				}
			}
		}
        try
		{		
			int yearNo = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(yearGroup).getValue());
			// Two-digit years: below 50 map to 20xx, the rest to 19xx
			if (yearNo < 1000)
			{				
				// Any value under 1000 is shifted, not only two-digit ones: 49 becomes 2049, 50
				// becomes 1950 and 123 becomes 2023.
				if (yearNo < 50)
				{
					yearNo += 2000;
				}
				else
				{
					yearNo += 1900;
				}
			}
			// Month and day default to 1 when their groups are empty; the numeric month group is
			// read after the name, so it wins when both matched.
			int monthNo = 1;
			if (response.getGroups().get(monthNameGroup).hasValue())
			{
				monthNo = getMonthNumber(response.getGroups().get(monthNameGroup).getValue());
			}
			
			if (response.getGroups().get(monthNoGroup).hasValue())
			{
				monthNo = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(monthNoGroup).getValue());
			}			
			int dayNo = 1;
			if (response.getGroups().get(dayGroup).hasValue())
			{
				dayNo = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(dayGroup).getValue());
			}
			
			int hours = 0;
			int minutes = 0;
			int seconds = 0;
			if (response.getGroups().get(hoursGroup).hasValue())
			{
				hours = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(hoursGroup).getValue());
			}
			if (response.getGroups().get(minutesGroup).hasValue())
			{
				minutes = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(minutesGroup).getValue());
			}
			if (response.getGroups().get(secondsGroup).hasValue())
			{
				seconds = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(secondsGroup).getValue());
			}
			
			if (response.getGroups().get(offsetGroup).hasValue())
			{
				TimeZoneOffsets.parseOffset(response.getGroups().get(offsetGroup).getValue()).CloneTo(offset[0]);
			}
			
			// Subtracting the offset turns wall-clock time into zero-offset time: 10:00 with an
			// offset of +02:00 becomes 08:00.
			com.aspose.email.system.DateTime.op_Subtraction(new com.aspose.email.system.DateTime(yearNo, monthNo, dayNo, hours, minutes, seconds, 0, 1L), offset[0]).CloneTo(result[0]);
			return true;
		}
		catch (RuntimeException e)
		{			
			// Any runtime failure above, such as a non-numeric group, a month name getMonthNumber
			// rejects or an out-of-range date, becomes a false result with MinValue.
			com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
			return false;
		}
	}
		
	public static com.aspose.email.system.DateTime parseDate(String s, com.aspose.email.system.TimeSpan[] offset)
	{		
		// Reset first so the offset is zero even when this method throws.
		com.aspose.email.system.TimeSpan.Zero.CloneTo(offset[0]);		
		if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(s))			
		{
			throw new com.aspose.email.system.exceptions.FormatException(ByteStrings.decode(new byte[]{}));
		}
		int yearGroup = 12;
		int monthNameGroup = 8;
		int dayGroup = 4;
		int hoursGroup = 14;
		int minutesGroup = 15;
		int secondsGroup = 17;
		int offsetGroup = 18;		
		// The last piece embeds the zone keys from TimeZoneOffsets, so zone text can be captured
		// for the offset group.
		String pattern = com.aspose.email.internal.b.StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}),
				ByteStrings.decode(new byte[]{}),
				ByteStrings.decode(new byte[]{}),
				ByteStrings.decode(new byte[]{}),
				ByteStrings.decode(new byte[]{})
				+ TimeZoneOffsets.joinKeys() + "))"});
		com.aspose.email.internal.af.ImapResponseParser p = new com.aspose.email.internal.af.ImapResponseParser(pattern);		
		com.aspose.email.internal.af.ImapResponse response = p.match(s);
		// No match: delegate to tryParseDate, which also sets offset[0], and turn its false result
		// into a FormatException.
		if (!response.isSuccess())			
		{
			com.aspose.email.system.DateTime date = new com.aspose.email.system.DateTime();
			com.aspose.email.system.DateTime[] dateOut = new com.aspose.email.system.DateTime[] { date };
			boolean result = tryParseDate(s, dateOut, offset);
			dateOut[0].CloneTo(date);
			
			if (result)			
			{
				return date;
			}			
			else
			{
				throw new com.aspose.email.system.exceptions.FormatException(ByteStrings.decode(new byte[]{}));
			}
		}

		
		try
		{
			int yearNo = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(yearGroup).getValue());
			// Two-digit years: below 50 map to 20xx, the rest to 19xx
			if (yearNo < 1000)			
			{
				if (yearNo < 50)				
				{
					yearNo += 2000;
				}
				else				
				{
					yearNo += 1900;
				}
			}
			// Unlike tryParseDate, a month name is required here; getMonthNumber throws when it
			// matches none, and the catch below wraps that.
			int monthNo = getMonthNumber(response.getGroups().get(monthNameGroup).getValue());
			
			int dayNo = 1;
			if (response.getGroups().get(dayGroup).hasValue())
			{
				dayNo = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(dayGroup).getValue());
			}
			
			int hours = 0;
			int minutes = 0;
			int seconds = 0;
			if (response.getGroups().get(hoursGroup).hasValue())
			{				
				hours = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(hoursGroup).getValue());
			}
			if (response.getGroups().get(minutesGroup).hasValue())
			{
				minutes = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(minutesGroup).getValue());
			}
			if (response.getGroups().get(secondsGroup).hasValue())
			{				
				seconds = com.aspose.email.internal.b.IntParser.parse(response.getGroups().get(secondsGroup).getValue());
			}

			// Seconds are the finest unit read; milliseconds stay zero.
			int milliseconds = 0;
			
			if (response.getGroups().get(offsetGroup).hasValue())
			{
				TimeZoneOffsets.parseOffset(response.getGroups().get(offsetGroup).getValue()).CloneTo(offset[0]);
			}
			
			return com.aspose.email.system.DateTime.op_Subtraction(new com.aspose.email.system.DateTime(yearNo, monthNo, dayNo, hours, minutes, seconds, milliseconds, 1L), offset[0]);
		}
		catch (RuntimeException e)
		{			
			// Every runtime failure leaves as a FormatException that keeps the cause.
			throw new com.aspose.email.system.exceptions.FormatException(ByteStrings.decode(new byte[]{}), e);
		}
	}
	
	/**
	 * Linear search of the twelve names with StringHelper.textEquals; returns the 1-based
	 * position, so a match at index 2 gives 3.
	 */
	private static int getMonthNumber(String monthName)
	{
		for (int i = 0; i < 12; ++i)
		{
			if (com.aspose.email.internal.b.StringHelper.textEquals(monthName, MONTH_NAMES[i]))
			{
				return i + 1;
			}
		}
		throw new com.aspose.email.system.exceptions.FormatException(ByteStrings.decode(new byte[]{}));
	}
}
