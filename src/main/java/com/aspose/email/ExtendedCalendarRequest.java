/*
 * Sends an extended calendar. The constructor fixes the URL and HTTP method and keeps the calendar
 * and a details flag. writeHeaders adds one header only when details are requested.
 * buildRequestBody serializes the calendar with serializeExtendedCalendar. parseResponse reads the
 * server's extended calendar into calendar, which getCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.HeaderCollection;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarRequest extends GmailRequest
{
    protected ExtendedCalendar calendar;
    protected ExtendedCalendar newCalendar;
    protected boolean withDetails;

    ExtendedCalendarRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public ExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar newCalendar, boolean withDetails)
    {
        super(client);

        this.url = zblb.a(new byte[]{});
        this.httpMethod = zblb.a(new byte[]{});
        this.newCalendar = newCalendar;
        this.withDetails = withDetails;
    }

    @Override
    protected void writeHeaders(HeaderCollection writer)
    {
        // When withDetails is false no header is sent at all, so the value written is always true
        // formatted by BooleanFormatter.
        if (this.withDetails)
        {
            writer.add(zblb.a(new byte[]{}), BooleanFormatter.format(this.withDetails));
        }
    }

    @Override
    protected byte[] buildRequestBody()
    {
        String body = new CalendarSerializer().serializeExtendedCalendar(this.newCalendar);
        return TextEncoding.getEncoding().getBytes(body);
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuilder contents)
    {
        // The one-element holder lets readExtendedCalendar return a replacement, which is copied
        // back to the field.
        ExtendedCalendar[] calendarHolder = new ExtendedCalendar[] {this.calendar};

        new ExtendedCalendarReader().readExtendedCalendar(reader, calendarHolder);

        this.calendar = calendarHolder[0];
    }

    public final ExtendedCalendar getCalendar()
    {
        return this.calendar;
    }
}
