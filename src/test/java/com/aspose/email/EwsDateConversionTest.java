/*
 * Converts a library DateTime built from a java.util.Date into an XML calendar and checks it keeps
 * the same instant under a non-UTC default zone, which finally restores for other tests.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;

import com.aspose.email.system.DateTime;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

// The date conversions of the Exchange web service items
public class EwsDateConversionTest {

    @Test
    public void localTimeKeepsItsInstantInTheXmlCalendar() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Date date = new Date(1086084000000L); // 2004-06-01 12:00 in Berlin (+02:00)
            DateTime local = DateTime.fromJava(date);
            assertEquals(date, DateTimeConverter2.toXmlCalendar(local).toGregorianCalendar().getTime());
        } finally {
            TimeZone.setDefault(old);
        }
    }
}
