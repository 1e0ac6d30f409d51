package com.aspose.email.internal.hx;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

/** Formats dates with a .NET format string, in local time when asked to. */
public final class DateFormatter
{
	private DateFormatter()
	{
	}

	/** The date in the format; a UTC date is shown in local time when toLocal. */
	public static String format(DateTime value, String format, boolean toLocal)
	{
		// Only a UTC value is converted; a local or unspecified value is shown as it is even when
		// toLocal.
		DateTime shown = toLocal && value.getKind() == DateTime.KIND_UTC ? value.toLocalTime() : value;
		return shown.toString(format);
	}

	/** The date in the format: in local time when toLocal, else at its own offset. */
	public static String formatOffset(DateTimeOffset value, String format, boolean toLocal)
	{
		// Without toLocal the value keeps its own offset, never converted.
		return toLocal ? value.getLocalDateTime().toString(format) : value.toString(format);
	}
}
