package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * Helpers for writing mail message headers.
 */
final class MailMessageHelper
{
    private MailMessageHelper()
    {
    }

    /**
     * The RFC 5322 form of a date, e.g. "Mon, 5 Jan 2009 10:30:00 +0100". The date is written
     * with the given offset from UTC; with none, with its own: zero for a UTC date, else the
     * local one.
     */
    static String formatDate(DateTime date, TimeSpan offset)
    {
        if (offset == null)
        {
            // Example: a local date at UTC+01:00 minus its UTC form gives an offset of 60 minutes.
            offset = DateTime.op_Subtraction(date, date.toUniversalTime());
        }
        // Ticks are truncated to whole minutes. Example: an offset of -90 minutes gives sign '-'
        // and "0130".
        long minutes = offset.getTicks() / TimeSpan.TicksPerMinute;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return date.toString("ddd, d MMM yyyy HH:mm:ss") + " " + sign
                + String.format("%02d%02d", minutes / 60, minutes % 60);
    }
}
