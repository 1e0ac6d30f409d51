/*
 * Sends a calendar update. The constructor fixes the URL and HTTP method and keeps the calendar to
 * send. buildRequestBody serializes newCalendar with CalendarSerializer and encodes the text.
 * parseResponse reads the server's calendar into calendar, which getCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class CalendarUpdateRequest extends GmailRequest
{
    protected Calendar calendar;
    protected Calendar newCalendar;

    CalendarUpdateRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public CalendarUpdateRequest(IBaseGmailClient client, Calendar newCalendar)
    {
        super(client);

        this.url = zblb.a(new byte[]{});
        this.httpMethod = zblb.a(new byte[]{});
        this.newCalendar = newCalendar;
    }


    @Override
    protected byte[] buildRequestBody()
    {
        String body = new CalendarSerializer().serialize(this.newCalendar);
        return TextEncoding.getEncoding().getBytes(body);
    }


    @Override
    protected void parseResponse(StreamReader reader, TextBuilder contents)
    {
        // The holder array carries the current calendar in and lets read return a replacement,
        // which is copied back below.
        Calendar[] calendarHolder = new Calendar[] {this.calendar};

        new ExtendedCalendarReader().read(reader, calendarHolder);

        this.calendar = calendarHolder[0];
    }

    public final Calendar getCalendar()
    {
        return this.calendar;
    }
}
