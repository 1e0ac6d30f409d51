package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Reads and writes the binary recurrence of a calendar item or task (the RecurrencePattern and
 * AppointmentRecurrencePattern structures): the pattern, its range, the deleted and modified
 * instances and, for appointments, the start and end times and the exceptions. Dates are written
 * as minutes since 1 January 1601, in the wall-clock time they are given in.
 */
final class MapiCalendarRecurrencePatternFactory
{
	/**
	 * Both versions are written at the front of every pattern; createPattern reads past them
	 * without checking.
	 */
	private static final int READER_VERSION = 0x3004;
	private static final int WRITER_VERSION = 0x3004;
	private static final long READER_VERSION2 = 0x3006;
	/**
	 * Only from this writer version on does the extended exception data carry a change highlight;
	 * see the check in readExceptions.
	 */
	private static final long WRITER_VERSION2 = 0x3009;

	// the ticks of 1 January 1601 and of a minute
	private static final long TICKS_1601 = 504911232000000000L;
	/**
	 * One minute is 60 seconds of 10,000,000 ticks each.
	 */
	private static final long TICKS_PER_MINUTE = 600000000L;

	private MapiCalendarRecurrencePatternFactory()
	{
	}

	/**
	 * Reads the recurrence; null when the data is not one.
	 */
	static MapiCalendarRecurrencePattern fromBytes(byte[] data)
	{
		return createPattern(data);
	}

	/**
	 * Reads the recurrence; null when the data is not one.
	 */
	static MapiCalendarRecurrencePattern createPattern(byte[] data)
	{
		// 22 bytes is the fixed header read before the type-specific fields: five UInt16 and three
		// UInt32.
		if (data == null || data.length < 22)
		{
			return null;
		}

		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		try
		{
			reader.readUInt16(); // reader version
			reader.readUInt16(); // writer version
			int frequency = reader.readUInt16();
			int patternType = reader.readUInt16();
			int calendarType = reader.readUInt16();
			reader.readUInt32(); // first date time, derived from the start date
			long period = reader.readUInt32();
			long slidingFlag = reader.readUInt32();

			MapiCalendarRecurrencePattern pattern;
			switch (frequency)
			{
				// Example: a stored period of 2880 minutes reads back as every 2 days;
				// writePattern multiplies by 1440 again.
				case MapiCalendarRecurrenceFrequency.Daily:
					pattern = new MapiCalendarDailyRecurrencePattern();
					// the period of a daily pattern is written in minutes
					pattern.setPeriod(period / 1440);
					break;
				case MapiCalendarRecurrenceFrequency.Weekly:
					pattern = new MapiCalendarWeeklyRecurrencePattern();
					pattern.setPeriod(period);
					break;
				case MapiCalendarRecurrenceFrequency.Monthly:
				case MapiCalendarRecurrenceFrequency.Yearly:
					pattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
					pattern.setFrequency(frequency);
					pattern.setPeriod(period);
					break;
				default:
					// An unknown frequency makes the whole data no recurrence.
					return null;
			}
			pattern.setPatternType(patternType);
			pattern.setCalendarType(calendarType);
			pattern.setSlidingFlag(slidingFlag != 0);
			// Pattern type 0 has no type-specific fields, and writePatternTypeSpecific writes none
			// for it.
			if (patternType != 0)
			{
				pattern.readFrom(reader);
			}

			// This order must match writePattern exactly.
			pattern.setEndType((int) reader.readUInt32());
			pattern.setOccurrenceCount(reader.readUInt32());
			pattern.setWeekStartDay((int) reader.readUInt32());

			// The counts are unsigned 32-bit, so the loops count in long.
			long deletedCount = reader.readUInt32();
			for (long i = 0; i < deletedCount; i++)
			{
				pattern.getDeletedDates().addItem(toDateTime(reader.readUInt32()));
			}
			long modifiedCount = reader.readUInt32();
			for (long i = 0; i < modifiedCount; i++)
			{
				pattern.getModifiedDates().addItem(toDateTime(reader.readUInt32()));
			}
			pattern.setStartDateRaw(toDateTime(reader.readUInt32()));
			pattern.setEndDateRaw(toDateTime(reader.readUInt32()));

			// 18 bytes is the appointment header: four UInt32 and the UInt16 exception count. Data
			// written without appointment times ends before it.
			if (reader.getBaseStream().getPosition() + 18 <= data.length)
			{
				readExceptions(reader, pattern, data.length);
			}
			return pattern;
		}
		catch (RuntimeException e)
		{
			// a truncated or malformed recurrence is no recurrence
			return null;
		}
		finally
		{
			reader.dispose();
		}
	}

	// the appointment part: versions, times of day and the exceptions with their extended data
	private static void readExceptions(BinaryReader reader, MapiCalendarRecurrencePattern pattern, int length)
	{
		reader.readUInt32(); // reader version 2
		long writerVersion2 = reader.readUInt32();
		reader.readUInt32(); // start time offset
		reader.readUInt32(); // end time offset
		int exceptionCount = reader.readUInt16();

		// The flags are kept for the second pass, which must skip exactly the fields the first
		// pass found.
		int[] flags = new int[exceptionCount];
		for (int i = 0; i < exceptionCount; i++)
		{
			MapiCalendarExceptionInfo info = new MapiCalendarExceptionInfo();
			info.setStartDateTimeRaw(toDateTime(reader.readUInt32()));
			info.setEndDateTimeRaw(toDateTime(reader.readUInt32()));
			info.setOriginalStartDateRaw(toDateTime(reader.readUInt32()));
			flags[i] = reader.readUInt16();
			if ((flags[i] & MapiCalendarOverrideFlags.Subject) != 0)
			{
				// This field is the byte length plus one, as writeAnsi writes it. Only the
				// following byte count is used.
				reader.readUInt16();
				int size = reader.readUInt16();
				info.setSubject(TextEncoding.getDefault().getString(readBytes(reader, size)));
			}
			if ((flags[i] & MapiCalendarOverrideFlags.MeetingType) != 0)
			{
				info.setMeetingType((int) reader.readUInt32());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.ReminderDelta) != 0)
			{
				info.setReminderDelta((int) reader.readUInt32());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Reminder) != 0)
			{
				info.setReminderSet(reader.readUInt32() != 0);
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Location) != 0)
			{
				reader.readUInt16();
				int size = reader.readUInt16();
				info.setLocation(TextEncoding.getDefault().getString(readBytes(reader, size)));
			}
			if ((flags[i] & MapiCalendarOverrideFlags.BusyStatus) != 0)
			{
				info.setBusyStatus((int) reader.readUInt32());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Attachment) != 0)
			{
				reader.readUInt32(); // the attachments are read from the exception's embedded message
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Subtype) != 0)
			{
				info.setSubType((int) reader.readUInt32());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.AppointmentColor) != 0)
			{
				// The color is read and dropped. writeAppointment clears this flag, so data from
				// this class never carries one.
				reader.readUInt32();
			}
			pattern.getExceptions().addItem(info);
		}

		readBytes(reader, (int) reader.readUInt32()); // reserved block 1

		// the extended exceptions carry the subject and location in Unicode
		for (int i = 0; i < exceptionCount; i++)
		{
			// Data may end before the extended part; exceptions not reached keep their ANSI texts.
			if (reader.getBaseStream().getPosition() + 4 > length)
			{
				return;
			}
			if (writerVersion2 >= WRITER_VERSION2)
			{
				readBytes(reader, (int) reader.readUInt32()); // change highlight
			}
			readBytes(reader, (int) reader.readUInt32()); // reserved block EE1
			if ((flags[i] & (MapiCalendarOverrideFlags.Subject | MapiCalendarOverrideFlags.Location)) != 0)
			{
				// The start, end and original start are repeated here, as written by
				// writeAppointment; they are read and dropped.
				reader.readUInt32();
				reader.readUInt32();
				reader.readUInt32();
				MapiCalendarExceptionInfo info = pattern.getExceptions().get_Item(i);
				if ((flags[i] & MapiCalendarOverrideFlags.Subject) != 0)
				{
					// The count is in characters of two bytes each. Example: 5 characters read 10
					// bytes, and the result replaces the ANSI text.
					int chars = reader.readUInt16();
					info.setSubject(TextEncoding.getUnicode().getString(readBytes(reader, chars * 2)));
				}
				if ((flags[i] & MapiCalendarOverrideFlags.Location) != 0)
				{
					int chars = reader.readUInt16();
					info.setLocation(TextEncoding.getUnicode().getString(readBytes(reader, chars * 2)));
				}
				readBytes(reader, (int) reader.readUInt32()); // reserved block EE2
			}
		}
	}

	/**
	 * Writes the recurrence of a task: the pattern and its range only.
	 */
	static byte[] toBytes(MapiCalendarRecurrencePattern pattern, DateTime patternStart, DateTime patternEnd,
			DateTime startDateTime, DateTime endDateTime, DateTime clipStart, DateTime clipEnd,
			MapiCalendarTimeZone timeZone, boolean allDay)
	{
		// With no pattern there is nothing to write, so the result is null.
		if (pattern == null)
		{
			return null;
		}
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writePattern(writer, pattern, patternStart, patternEnd);
			// A MinValue start (a to-do) leaves out the appointment part; createPattern's 18-byte
			// check relies on its absence.
			if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
			{
				writeAppointment(writer, pattern, startDateTime, endDateTime);
			}
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Writes the recurrence of an appointment: the pattern, its range, the times of day of the
	 * occurrences and the exceptions. The dates are the wall-clock times of the appointment's
	 * time zone.
	 */
	static byte[] createRecurrenceBlob(MapiCalendarRecurrencePattern pattern, DateTime patternStart, DateTime patternEnd,
			DateTime startDateTime, DateTime endDateTime, DateTime clipStart, DateTime clipEnd,
			MapiCalendarTimeZone timeZone, boolean allDay)
	{
		return toBytes(pattern, patternStart, patternEnd, startDateTime, endDateTime, clipStart, clipEnd, timeZone, allDay);
	}

	/**
	 * Writes the recurrence of a calendar event from its recurrence rule, its excluded dates and its
	 * modified occurrences; null when the event has no rule.
	 */
	static byte[] createRecurrenceBlob(MailHeader event, List<MailHeader> exceptions, MapiCalendarTimeZone timeZone, MapiMessage message)
	{
		return createRecurrenceData(event, exceptions, timeZone, message);
	}

	/**
	 * Writes the recurrence of an event or a to-do from its recurrence rule (RRULE), excluded dates
	 * (EXDATE) and modified occurrences; for a to-do (no appointment times) the pattern only.
	 * Null when the component has no rule the blob can hold.
	 */
	static byte[] createRecurrenceData(ICalComponent component, List<MailHeader> exceptions, MapiCalendarTimeZone timeZone, MapiMessageItemBase item)
	{
		RecurrenceRuleWrapper line = (RecurrenceRuleWrapper) findLine(component, RecurrenceRuleWrapper.class);
		RecurrenceRule rule = line == null ? null
				: RecurrenceRule.tryParse(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { line.getValue() }));
		DateTime start = dateOf(component.getParameter(ContentLine.textConst8), timeZone);
		// Without a parsed rule or a start there is no pattern to write.
		if (rule == null || DateTime.op_Equality(start, DateTime.MinValue))
		{
			return null;
		}
		// Bit n is set for day number n. Example: days 1 and 3 give 0b1010 = 10.
		int weekDays = 0;
		for (ByDay byDay : rule.getByDay())
		{
			weekDays |= 1 << byDay.getDayOfWeek();
		}
		MapiCalendarRecurrencePattern pattern;
		switch (rule.getFrequency())
		{
			case 4: // daily; every weekday is a weekly pattern
				if (weekDays == 0)
				{
					pattern = new MapiCalendarDailyRecurrencePattern();
					pattern.setPatternType(0);
					break;
				}
			// Also reached by falling through from a daily rule that lists days.
			case 5:
				MapiCalendarWeeklyRecurrencePattern weekly = new MapiCalendarWeeklyRecurrencePattern();
				weekly.setPatternType(1);
				// With no days listed, only the start's weekday is set.
				weekly.setDayOfWeek(weekDays != 0 ? weekDays : 1 << start.getDayOfWeek());
				pattern = weekly;
				break;
			case 6:
			case 7:
				MapiCalendarYearlyAndMonthlyRecurrencePattern monthly = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
				if (weekDays != 0)
				{
					// the n-th of the days; 5 is the last
					int position = rule.getBySetPos().size() > 0 ? rule.getBySetPos().get_Item(0) : rule.getByDay().get_Item(0).getNthOccurrence();
					monthly.setPatternType(3);
					monthly.setDayOfWeek(weekDays);
					// Negative positions, e.g. -1, and positions above 5 are stored as 5.
					monthly.setPosition(position < 0 || position > 5 ? 5 : position);
				}
				else
				{
					int day = rule.getByMonthDay().size() > 0 ? rule.getByMonthDay().get_Item(0) : start.getDay();
					monthly.setPatternType(2);
					// A negative month day, e.g. -1, is stored as 31.
					monthly.setDay(day < 0 ? 31 : day);
				}
				// Yearly shares the monthly class; only the frequency differs.
				if (rule.getFrequency() == 7)
				{
					monthly.setFrequency(MapiCalendarRecurrenceFrequency.Yearly);
				}
				pattern = monthly;
				break;
			default: // secondly to hourly: no MAPI pattern
				return null;
		}
		// A yearly period is in months. Example: interval 2 gives 24; an interval of 0 or less
		// counts as 1.
		pattern.setPeriod(rule.getFrequency() == 7 ? 12L * Math.max(1, rule.getInterval()) : Math.max(1, rule.getInterval()));
		pattern.setWeekStartDay(rule.getWeekStart());
		pattern.setCalendarType(0);

		// The end stays at the start unless an until date or a count moves it.
		DateTime patternEnd = start.Clone();
		if (rule.getEndType() == 1)
		{
			pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
			convert(rule.getUntilDateTime(), timeZone).CloneTo(patternEnd);
		}
		else if (rule.getEndType() == 2 && rule.getCount() > 0)
		{
			pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
			pattern.setOccurrenceCount(rule.getCount());
			CalendarRecurrence recurrence = new CalendarRecurrence();
			recurrence.getRRules().add(rule);
			recurrence.setStartTime(start.Clone());
			// A count ends on the last generated occurrence; if none is generated, the end stays
			// at the start.
			DateCollection dates = recurrence.generateNextOccurrences(rule.getCount());
			if (dates.size() > 0)
			{
				dates.get_Item(dates.size() - 1).CloneTo(patternEnd);
			}
		}
		else
		{
			pattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
			pattern.setOccurrenceCount(10); // the value a pattern without an end holds
		}

		for (ContentLine exDates : component.getSubParameters(ContentLine.EXCEPTION_DATES))
		{
			for (TimestampProperty date : ((ExceptionDateProperty) exDates).getDates())
			{
				// Only the date is kept; the time of day is dropped.
				pattern.getDeletedDates().addItem(convert(date.getDateTime(), timeZone).getDate());
			}
		}
		DateTime end = dateOf(findLine(component, EndTimeProperty.class), timeZone);
		if (DateTime.op_Equality(end, DateTime.MinValue))
		{
			// With no end line, the duration is zero.
			end = start.Clone();
		}
		if (exceptions != null)
		{
			// a modified occurrence is deleted from the pattern and added again at its new time
			for (MailHeader exception : exceptions)
			{
				MapiCalendarExceptionInfo info = new MapiCalendarExceptionInfo();
				info.setOriginalStartDateRaw(dateOf(exception.getParameter(ContentLine.textConst22), timeZone));
				info.setStartDateTimeRaw(dateOf(exception.getParameter(ContentLine.textConst8), timeZone));
				DateTime exceptionEnd = dateOf(findLine(exception, EndTimeProperty.class), timeZone);
				// With no end of its own, an exception keeps the event's duration. Example: a
				// 1-hour event moved to 14:00 ends at 15:00.
				info.setEndDateTimeRaw(DateTime.op_Equality(exceptionEnd, DateTime.MinValue)
						? info.getStartDateTimeRaw().add(end.subtract(start)) : exceptionEnd);
				pattern.getDeletedDates().addItem(info.getOriginalStartDateRaw().getDate());
				pattern.getModifiedDates().addItem(info.getStartDateTimeRaw().getDate());
				pattern.getExceptions().addItem(info);
			}
		}
		pattern.setStartDateRaw(start.getDate());
		pattern.setEndDateRaw(patternEnd.getDate());
		// a to-do has no appointment times: the pattern only
		boolean event = component instanceof MailHeader;
		// For a to-do, the MinValue start makes toBytes write the pattern only.
		return toBytes(pattern, start, patternEnd, event ? start : DateTime.MinValue, end, start, patternEnd, timeZone, false);
	}

	// the first line of the given type in the component
	private static ContentLine findLine(ICalComponent component, Class<? extends ContentLine> type)
	{
		// Returns the first match only; null when there is none.
		for (ContentLine line : component.getParameters())
		{
			if (type.isInstance(line))
			{
				return line;
			}
		}
		return null;
	}

	// the date of a date line, in the wall-clock time of the zone; MinValue when there is none
	private static DateTime dateOf(ContentLine line, MapiCalendarTimeZone timeZone)
	{
		// A line that is not zoned, or has no timestamp, gives MinValue, which callers treat as
		// "none".
		ZonedTime time = line instanceof ZonedTime ? (ZonedTime) line : null;
		return time == null || time.getTimestamp() == null ? DateTime.MinValue : convert(time.getTimestamp().getDateTime(), timeZone);
	}

	private static DateTime convert(DateTime value, MapiCalendarTimeZone timeZone)
	{
		// With no zone, the value is kept in its own time.
		return timeZone == null ? value.Clone() : timeZone.convertTime(value.Clone());
	}

	private static void writePattern(BinaryWriter writer, MapiCalendarRecurrencePattern pattern, DateTime patternStart, DateTime patternEnd)
	{
		int frequency = pattern.getFrequency();
		// A daily period is stored in minutes. Example: every 2 days is written as 2880.
		long period = frequency == MapiCalendarRecurrenceFrequency.Daily ? pattern.getPeriod() * 1440 : pattern.getPeriod();
		// A zero or negative period is replaced: 1440 for daily, 12 for yearly, 1 otherwise.
		if (period <= 0)
		{
			period = frequency == MapiCalendarRecurrenceFrequency.Daily ? 1440 : (frequency == MapiCalendarRecurrenceFrequency.Yearly ? 12 : 1);
		}
		long startMinutes = toMinutes(patternStart.getDate());

		writer.writeUInt16(READER_VERSION);
		writer.writeUInt16(WRITER_VERSION);
		writer.writeUInt16(frequency);
		writer.writeUInt16(pattern.getPatternType());
		writer.writeUInt16(pattern.getCalendarType());
		writer.writeUInt32(firstDateTime(pattern, frequency, period, patternStart, startMinutes));
		writer.writeUInt32(period);
		writer.writeUInt32(pattern.getSlidingFlag() ? 1 : 0);
		writePatternTypeSpecific(writer, pattern);

		long endType = pattern.getEndType();
		// Any other end type is written as NeverEnd, so the stored value is always one the reader
		// expects.
		if (endType != MapiCalendarRecurrenceEndType.EndAfterDate && endType != MapiCalendarRecurrenceEndType.EndAfterNOccurrences && endType != MapiCalendarRecurrenceEndType.NeverEnd)
		{
			endType = MapiCalendarRecurrenceEndType.NeverEnd;
		}
		writer.writeUInt32(endType);
		writer.writeUInt32(pattern.getOccurrenceCount());
		writer.writeUInt32(pattern.getWeekStartDay());

		writer.writeUInt32(pattern.getDeletedDates().size());
		for (DateTime date : pattern.getDeletedDates())
		{
			// Dates only: a deleted or modified date is stored as its midnight in minutes.
			writer.writeUInt32(toMinutes(date.getDate()));
		}
		writer.writeUInt32(pattern.getModifiedDates().size());
		for (DateTime date : pattern.getModifiedDates())
		{
			writer.writeUInt32(toMinutes(date.getDate()));
		}
		writer.writeUInt32(startMinutes);
		// a pattern without an end ends on 31 December 4500 23:59
		writer.writeUInt32(endType == MapiCalendarRecurrenceEndType.NeverEnd ? 0x5AE980DFL : toMinutes(patternEnd.getDate()));
	}

	private static void writePatternTypeSpecific(BinaryWriter writer, MapiCalendarRecurrencePattern pattern)
	{
		switch (pattern.getPatternType())
		{
			case 1:
				if (pattern instanceof MapiCalendarWeeklyRecurrencePattern)
				{
					writer.writeUInt32(((MapiCalendarWeeklyRecurrencePattern) pattern).getDayOfWeek());
				}
				else if (pattern instanceof MapiCalendarDailyRecurrencePattern)
				{
					writer.writeUInt32(((MapiCalendarDailyRecurrencePattern) pattern).getDayOfWeek());
				}
				else
				{
					writer.writeUInt32(0);
				}
				break;
			case 2:
			case 4:
			case 10:
			case 12:
				writer.writeUInt32(pattern instanceof MapiCalendarYearlyAndMonthlyRecurrencePattern
						? ((MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern).getDay() : 0);
				break;
			case 3:
			case 11:
				if (pattern instanceof MapiCalendarYearlyAndMonthlyRecurrencePattern)
				{
					MapiCalendarYearlyAndMonthlyRecurrencePattern monthly = (MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern;
					writer.writeUInt32(monthly.getDayOfWeek());
					writer.writeUInt32(monthly.getPosition());
				}
				else
				{
					writer.writeUInt32(0);
					writer.writeUInt32(0);
				}
				break;
			default:
				break;
		}
	}

	// the first occurrence slot: the start, in minutes, reduced modulo the period
	private static long firstDateTime(MapiCalendarRecurrencePattern pattern, int frequency, long period,
			DateTime patternStart, long startMinutes)
	{
		switch (frequency)
		{
			case MapiCalendarRecurrenceFrequency.Daily:
				return startMinutes % period;
			case MapiCalendarRecurrenceFrequency.Weekly:
			{
				// the start of the week that holds the start date
				long day = startMinutes / 1440;
				long weekDay = (day + 1) % 7; // 1 January 1601 was a Monday
				long shift = (weekDay - pattern.getWeekStartDay() + 7) % 7;
				// 10080 minutes is one week, so the result falls within the first period weeks.
				return ((day - shift) * 1440) % (period * 10080);
			}
			default:
			{
				// the first day of the month of the start, counted in months from January 1601
				long months = ((long) (patternStart.getYear() - 1601) * 12 + patternStart.getMonth() - 1) % period;
				return toMinutes(new DateTime(1601 + (int) (months / 12), (int) (months % 12) + 1, 1));
			}
		}
	}

	private static void writeAppointment(BinaryWriter writer, MapiCalendarRecurrencePattern pattern, DateTime startDateTime, DateTime endDateTime)
	{
		// Minutes since midnight. Example: a 09:30 start with 60 minutes' duration writes 570 and
		// 630; the end may pass 1440.
		long startOffset = (long) startDateTime.getTimeOfDay().getTotalMinutes();
		// A negative duration is stored as zero.
		long duration = Math.max(0, (endDateTime.getTicks() - startDateTime.getTicks()) / TICKS_PER_MINUTE);

		writer.writeUInt32(READER_VERSION2);
		writer.writeUInt32(WRITER_VERSION2);
		writer.writeUInt32(startOffset);
		writer.writeUInt32(startOffset + duration);

		int count = pattern.getExceptions().size();
		writer.writeUInt16(count);
		int[] flags = new int[count];
		for (int i = 0; i < count; i++)
		{
			MapiCalendarExceptionInfo info = pattern.getExceptions().get_Item(i);
			// the body is not part of the recurrence
			flags[i] = info.getOverrideFlags() & ~MapiCalendarOverrideFlags.ExceptionalBody & ~MapiCalendarOverrideFlags.AppointmentColor;
			writer.writeUInt32(toMinutes(info.getStartDateTimeRaw()));
			writer.writeUInt32(toMinutes(info.getEndDateTimeRaw()));
			writer.writeUInt32(toMinutes(info.getOriginalStartDateRaw()));
			writer.writeUInt16(flags[i]);
			if ((flags[i] & MapiCalendarOverrideFlags.Subject) != 0)
			{
				writeAnsi(writer, info.getSubject());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.MeetingType) != 0)
			{
				writer.writeUInt32(info.getMeetingType());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.ReminderDelta) != 0)
			{
				writer.writeUInt32(info.getReminderDelta());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Reminder) != 0)
			{
				writer.writeUInt32(info.getReminderSet() ? 1 : 0);
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Location) != 0)
			{
				writeAnsi(writer, info.getLocation());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.BusyStatus) != 0)
			{
				writer.writeUInt32(info.getBusyStatus());
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Attachment) != 0)
			{
				// Only the flag's presence matters here, so a fixed 1 is written.
				writer.writeUInt32(1);
			}
			if ((flags[i] & MapiCalendarOverrideFlags.Subtype) != 0)
			{
				writer.writeUInt32(info.getSubType());
			}
		}
		// An empty block: size 0.
		writer.writeUInt32(0); // reserved block 1

		for (int i = 0; i < count; i++)
		{
			MapiCalendarExceptionInfo info = pattern.getExceptions().get_Item(i);
			writer.writeUInt32(4); // change highlight: size, then the value
			writer.writeUInt32(0);
			writer.writeUInt32(0); // reserved block EE1
			// The same flags as the first pass, so the extended data lines up with the reader.
			if ((flags[i] & (MapiCalendarOverrideFlags.Subject | MapiCalendarOverrideFlags.Location)) != 0)
			{
				writer.writeUInt32(toMinutes(info.getStartDateTimeRaw()));
				writer.writeUInt32(toMinutes(info.getEndDateTimeRaw()));
				writer.writeUInt32(toMinutes(info.getOriginalStartDateRaw()));
				if ((flags[i] & MapiCalendarOverrideFlags.Subject) != 0)
				{
					writeUnicode(writer, info.getSubject());
				}
				if ((flags[i] & MapiCalendarOverrideFlags.Location) != 0)
				{
					writeUnicode(writer, info.getLocation());
				}
				writer.writeUInt32(0); // reserved block EE2
			}
		}
		writer.writeUInt32(0); // reserved block 2
	}

	private static void writeAnsi(BinaryWriter writer, String value)
	{
		byte[] bytes = TextEncoding.getDefault().getBytes(value == null ? "" : value);
		// The length plus one, then the byte count. Example: "Room" writes 5, then 4.
		writer.writeUInt16(bytes.length + 1);
		writer.writeUInt16(bytes.length);
		writer.write(bytes);
	}

	private static void writeUnicode(BinaryWriter writer, String value)
	{
		String text = value == null ? "" : value;
		// A count of characters, not bytes.
		writer.writeUInt16(text.length());
		writer.write(TextEncoding.getUnicode().getBytes(text));
	}

	private static byte[] readBytes(BinaryReader reader, int count)
	{
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		// Never reads past the end. A count above the data is cut to what remains, and a negative
		// count, e.g. a UInt32 size over 2^31 cast to int, gives no bytes.
		byte[] bytes = new byte[(int) Math.max(0, Math.min(count, remaining))];
		int read = 0;
		while (read < bytes.length)
		{
			// A read may return fewer bytes than asked for, so the loop repeats until done or the
			// stream is exhausted.
			int n = reader.read(bytes, read, bytes.length - read);
			if (n <= 0)
			{
				break;
			}
			read += n;
		}
		return bytes;
	}

	private static DateTime toDateTime(long minutes)
	{
		// Example: 1440 minutes is 2 January 1601, 00:00.
		return new DateTime(TICKS_1601 + minutes * TICKS_PER_MINUTE);
	}

	private static long toMinutes(DateTime value)
	{
		// Dates before 1601 are stored as 0. Minutes are kept to 32 bits, so dates past about the
		// year 9767 wrap around.
		return Math.max(0, (value.getTicks() - TICKS_1601) / TICKS_PER_MINUTE) & 0xFFFFFFFFL;
	}
}
