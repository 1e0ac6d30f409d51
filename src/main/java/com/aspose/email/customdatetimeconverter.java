package com.aspose.email;

import com.aspose.email.system.DateTime;

/// Writes a date and time in the form of RFC 3339 with the given offset from UTC ("+hh:mm" or "-hh:mm").
class customdatetimeconverter
{
	final String format(DateTime value, String offset)
	{
		// No fraction of seconds is written, and fields are zero-padded, so year 5 becomes "0005";
		// a null offset leaves the zone out entirely.
		return String.format("%04d-%02d-%02dT%02d:%02d:%02d%s", value.getYear(), value.getMonth(), value.getDay(),
				value.getHour(), value.getMinute(), value.getSecond(), offset == null ? "" : offset);
	}
}
