/*
 * Holds a signed span split into weeks, days, hours, minutes and seconds. The span can be built
 * from a delimited string, from four signed counts, or from the gap between two date-times.
 * applyTo shifts a date-time by the span, and toString writes it out as an optional minus followed
 * by P and the fields. compareDuration orders two spans by sign first and then field by field.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class Duration2 implements Comparable
{
	private boolean negative;
	private int weeks;
	private int days;
	private int hours;
	private int minutes;
	private int seconds;

	private static final ExtensionTable tokenTable = new ExtensionTable(
		"+",        //0
		"-",        //1
		"",       //2
		"",       //3
		"",       //4
		"",       //5
		"",       //6
		"",       //7
		"");      //8

	public int getDays()
	{
		return this.days;
	}

	public int getHours()
	{
		return this.hours;
	}

	public int getMinutes()
	{
		return this.minutes;
	}

	public boolean isNegative()
	{
		return this.negative;
	}

	public int getSeconds()
	{
		return this.seconds;
	}

	public int getWeeks()
	{
		return this.weeks;
	}

	public Duration2(final String durationString)
	{

this.negative = false;
this.weeks = 0;
this.days = 0;
this.hours = 0;
this.minutes = 0;
this.seconds = 0;

		String str = null;
		DelimitedTokenizer tokenizer = new DelimitedTokenizer(durationString, ResourceStringDecoder.decode(new byte[]{}), true);

		// Each unit token applies to the number token that precedes it.
		while (tokenizer.hasMoreTokens())
		{
			String str1 = str;
			// The previous token is kept so that a unit token can read the number just before it.
			// A repeated unit overwrites the earlier value.
			str = tokenizer.nextToken();
			this.applyToken(str, str1);
		}
	}

	private void applyToken(String token, String previousToken)
	{
		// The table index picks the action: 0 and 1 set the sign, while 3, 4, 6, 7 and 8 set
		// weeks, days, hours, minutes and seconds from the preceding token. Other indices change
		// nothing. A unit token with no token before it is skipped.
		switch (Duration2.tokenTable.lookup(token))
		{
			case 0:
				this.negative = false;
				break;

			case 1:
				this.negative = true;
				break;

			case 3:
				if (previousToken == null) return;
				this.weeks = IntParser.parse(previousToken);
				break;

			case 4:
				if (previousToken == null) return;
				this.days = IntParser.parse(previousToken);
				break;

			case 6:
				if (previousToken == null) return;
				this.hours = IntParser.parse(previousToken);
				break;

			case 7:
				if (previousToken == null) return;
				this.minutes = IntParser.parse(previousToken);
				break;

			case 8:
				if (previousToken == null) return;
				this.seconds = IntParser.parse(previousToken);
				break;
		}
	}

	public Duration2(int days, int hours, int minutes, int seconds)
	{
		// Mixed signs are rejected: (1, -2, 0, 0) throws, while (-1, -2, 0, 0) stores days 1,
		// hours 2 and negative true. Zeros count as neither sign.
		if ((days < 0 || hours < 0 || minutes < 0 || seconds < 0) && (days > 0 || hours > 0 || minutes > 0 || seconds > 0))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{

			this.weeks = 0;

			this.days = IntMath.abs(days);
			this.hours = IntMath.abs(hours);
			this.minutes = IntMath.abs(minutes);
			this.seconds = IntMath.abs(seconds);

			this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
		}
	}

	public Duration2(DateTime dateTime1, DateTime dateTime2)
	{

		// When the first date-time is later, the two are swapped through CloneTo, so the
		// subtraction below gives a non-negative span and the sign is kept only in negative.
		this.negative = dateTime1.compareTo(dateTime2.Clone()) > 0;
		if (this.negative)
		{
			DateTime dateTime = dateTime1.Clone();
			dateTime2.CloneTo(dateTime1);
			dateTime.CloneTo(dateTime2);
		}

		TimeSpan timeSpan = DateTime.op_Subtraction(dateTime2, dateTime1).Clone();

		this.days = timeSpan.getDays();
		this.hours = timeSpan.getHours();
		this.minutes = timeSpan.getMinutes();
		this.seconds = timeSpan.getSeconds();

		// weeks is derived from the same day count without reducing days; for example, 15 days
		// gives weeks 2 and days 15.
		this.weeks = (timeSpan.getDays() / 7);
	}

	final DateTime addTo(DateTime dateTime)
	{
		return applyTo(dateTime);
	}

	final DateTime applyTo(DateTime dateTime)
	{
		TimeSpan timeSpan = new TimeSpan(this.days, this.hours, this.minutes, this.seconds);
		return this.isNegative() ? DateTime.op_Subtraction(dateTime, timeSpan) : DateTime.op_Addition(dateTime, timeSpan);
	}

	@Override
	public String toString()
	{
		TextBuilder stringBuilder = new TextBuilder();

		if (this.negative) stringBuilder.append('-');
		stringBuilder.append('P');

		// A positive week count is written alone and the method returns at once, so the other
		// fields are not written in that case.
		if (this.weeks > 0)
		{
			stringBuilder.appendInt(this.weeks);
			stringBuilder.append('W');
			return stringBuilder.toString();
		}

		if (this.days > 0)
		{
			stringBuilder.appendInt(this.days);
			stringBuilder.append('D');
		}

		// T appears only when a time field is nonzero; for example, days 1, hours 2 and seconds 5
		// give P1DT2H5S.
		if (this.hours > 0 || this.minutes > 0 || this.seconds > 0)
		{
			stringBuilder.append('T');
			if (this.hours > 0)
			{
				stringBuilder.appendInt(this.hours);
				stringBuilder.append('H');
			}

			if (this.minutes > 0)
			{
				stringBuilder.appendInt(this.minutes);
				stringBuilder.append('M');
			}

			if (this.seconds > 0)
			{
				stringBuilder.appendInt(this.seconds);
				stringBuilder.append('S');
			}
		}

		// When every field is zero nothing follows P, so a fixed resource string is appended.
		if ((this.hours + this.minutes + this.seconds + this.days + this.weeks) == 0)
		{
			stringBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
		}

		return stringBuilder.toString();
	}

	public int compareDuration(Duration2 right)
	{
		if (right == null) return 1;

		if (isNegative() != right.isNegative())
		{
			// Opposite signs return the extreme int values, so a negative span sorts below a
			// non-negative one whatever their sizes.
			return isNegative() ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		}

		// of two negative durations the longer one is the smaller
		int sign = isNegative() ? -1 : 1;
		// Fields are compared from weeks down to seconds, and the first difference times sign
		// decides the result; for example, -P2D against -P3D gives -1 * (2 - 3) = 1.
		if (getWeeks() != right.getWeeks())
		{
			return sign * (getWeeks() - right.getWeeks());
		}
		if (getDays() != right.getDays())
		{
			return sign * (getDays() - right.getDays());
		}
		if (getHours() != right.getHours())
		{
			return sign * (getHours() - right.getHours());
		}
		if (getMinutes() != right.getMinutes())
		{
			return sign * (getMinutes() - right.getMinutes());
		}
		return sign * (getSeconds() - right.getSeconds());
	}

	@Override
	public int compareTo(Object other)
	{
		// A null argument reaches compareDuration and returns 1; an argument that is not a
		// Duration2 fails the cast.
		return compareDuration((Duration2)other);
	}
}
