package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/// <summary>
/// Represents MAPI time zone rule.
/// </summary>
public final class MapiCalendarTimeZoneRule {
	private int year;
	private int month = 0;
	private int dayOfWeek;
	private int position;
	private int hour = 0;
	private int minute = 0;
	private int seconds = 0;
	private int milliseconds = 0;

	public MapiCalendarTimeZoneRule() {
		position = 0;
		dayOfWeek = 0;
	}

	/** 
	 Gets and sets start date of the transition, 0 for date-based transitions, year for DW-based rules.
	 
	*/
	public final int getYear() {
		return year;
	}

	public final void setYear(int value) {
		year = value;
	}

	/** 
	 Gets and sets month.
	 
	*/
	public final int getMonth() {
		return month;
	}

	public final void setMonth(int value) {
		month = value;
	}

	/** 
	 Gets and sets day of week. 1 - Sunday, 2 - Monday, ..., 7 - Saturday.
	 
	*/
	public final int getDayOfWeek() {
		return dayOfWeek;
	}

	public final void setDayOfWeek(int value) {
		dayOfWeek = value;
	}

	/** 
	 Gets and sets 1..5 - 1st, 2nd, 3rd, 4th, or 5th occurrence of the DW in the month. 0 - last occurrence.
	 
	*/
	public final int getPosition() {
		return position;
	}

	public final void setPosition(int value) {
		position = value;
	}

	/** 
	 Gets and sets time of day to start at, local, hour.
	 
	*/
	public final int getHour() {
		return hour;
	}

	public final void setHour(int value) {
		hour = value;
	}

	/** 
	 Gets and sets time of day to start at, local, minute.
	 
	*/
	public final int getMinute() {
		return minute;
	}

	public final void setMinute(int value) {
		minute = value;
	}

	/** 
	 Gets and sets time of day to start at, local, second.
	 
	*/
	public final int getSeconds() {
		return seconds;
	}

	public final void setSeconds(int value) {
		seconds = value;
	}

	/** 
	 Gets and sets time of day to start at, local, millisecond.
	 
	*/
	public final int getMilliseconds() {
		return milliseconds;
	}

	public final void setMilliseconds(int value) {
		milliseconds = value;
	}

	/** 
	 Gets date of the transition for the year, specified in the <see cref="Year" /> property.
	 
	*/
	public final Date getDate() {
		return DateTime.toJava(toDateTime());
	}

	DateTime toDateTime() {
		return computeDate(year & 0xFFFF);
	}

	static MapiCalendarTimeZoneRule readFrom(BinaryReader reader) {
		if (reader == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (reader.getStream().getLength() - reader.getStream().getPosition() < 16) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder
							.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneRule mapiTimeZoneRule = new MapiCalendarTimeZoneRule();
		mapiTimeZoneRule.year = reader.readWord();
		mapiTimeZoneRule.month = reader.readWord();
		int dayValue = reader.readWord();
		mapiTimeZoneRule.dayOfWeek = dayValue & '\uFFFF';
		int positionValue = reader.readWord();
		mapiTimeZoneRule.position = positionValue & '\uFFFF';
		mapiTimeZoneRule.hour = reader.readWord();
		mapiTimeZoneRule.minute = reader.readWord();
		mapiTimeZoneRule.seconds = reader.readWord();
		mapiTimeZoneRule.milliseconds = reader.readWord();
		return mapiTimeZoneRule;
	}

	/// <summary>
	/// Generates the byte array representing the current object.
	/// </summary>
	/// <returns>Byte array.</returns>
	final byte[] toBytes() {
		byte[] result;
		MemoryStream memStream = new MemoryStream();
		try {
			BinaryWriter binWriter = new BinaryWriter(memStream);

			binWriter.writeWord(getYear());
			binWriter.writeWord(getMonth());
			binWriter.writeWord(getDayOfWeek());
			binWriter.writeWord((getPosition() != 0) ? getPosition() : 1);
			// 0 = last, 1 = first
			binWriter.writeWord(getHour());
			binWriter.writeWord(getMinute());
			binWriter.writeWord(getSeconds());
			binWriter.writeWord(getMilliseconds());

			binWriter.flush();
			result = memStream.toArray();
		} finally {
			if (memStream != null) {
				memStream.dispose();
			}
		}

		return result;
	}

	final RecurrenceRuleWrapper toRuleValue() {
		String dayN;
		switch (this.dayOfWeek) {
		case 1:
			dayN = "";
			break;
		case 2:
			dayN = "";
			break;
		case 3:
			dayN = "";
			break;
		case 4:
			dayN = "";
			break;
		case 5:
			dayN = "";
			break;
		case 6:
			dayN = "";
			break;
		default:
			dayN = "";
			break;
		}

		String rule = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] { Integer.valueOf(this.position), dayN, Integer.valueOf(this.month) });
		return new RecurrenceRuleWrapper(new ContentHeaderValue(rule));
	}

	final DateTime computeDate(int year) {
		// use month as the initial date (and if zero, use 1)
		DateTime start = new DateTime((year < 1601) ? 1601 : year, (this.month & 0xFFFF) == 0 ? 1 : this.month & 0xFFFF,
				1, this.hour, this.minute, this.seconds, this.milliseconds);
		
		int weekDelta = dayOfWeek - start.getDayOfWeek();
		weekDelta = (weekDelta >= 0) ? weekDelta : weekDelta + 7;

		// add the whole weeks given by the position
		weekDelta += (position - 1) * 7;

		int daysInMonth = DateTime.daysInMonth(start.getYear(), start.getMonth());

		// a case where adding position results in a date in the next month
		weekDelta -= (int) IntMath.ceiling(((float) (1 + weekDelta - daysInMonth) / daysInMonth)) * 7;

		// perform date change
		return start.addDays(weekDelta);
	}
}
