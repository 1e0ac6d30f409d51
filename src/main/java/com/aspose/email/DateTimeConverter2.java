/*
 * Converts between the library's DateTime and TimeSpan values and the javax.xml.datatype calendar
 * and duration types, and unwraps response messages from three generated JAXB response types. The
 * conversions to XML types build new objects through DatatypeFactory and rethrow any failure as
 * IllegalArgumentException. toXmlCalendar copies fields directly and sets the zone from the
 * DateTime kind, while toXmlCalendarViaJava goes through java.util.Date.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.internal.runtime.TimeZoneConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

class DateTimeConverter2 {
    /**
     * Year to millisecond are copied unchanged, so the wall-clock reading is kept and only the
     * zone label varies; a local 10:30 in a zone at UTC+02:00 on that date becomes 10:30+02:00.
     */
    public static XMLGregorianCalendar toXmlCalendar(DateTime dateTime) {
        try {
            // A local date time carries the offset of the local zone at that time, a UTC one a zero offset
            int offset = dateTime.getKind() == DateTime.KIND_LOCAL
                    ? (int) TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), dateTime).getTotalMinutes() : 0;
            // The last argument is the offset in minutes, so a zone at UTC+05:30 passes 330.
            XMLGregorianCalendar xmlCalendar = DatatypeFactory.newInstance()
                    .newXMLGregorianCalendar(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(),
                            dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), dateTime.getMillisecond(), offset);

            // A date time of kind 0 carries no zone, so the time zone is left undefined
            if (dateTime.getKind() == 0L)
                xmlCalendar.setTimezone(DatatypeConstants.FIELD_UNDEFINED);

            return xmlCalendar;
        } catch (DatatypeConfigurationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Unlike toXmlCalendar, the zone offset of the result comes from the default
     * GregorianCalendar, that is the JVM default time zone.
     */
    public static XMLGregorianCalendar toXmlCalendarViaJava(DateTime dateTime) {
        return dateToXmlCalendar(DateTime.toJava(dateTime));
    }

    private static XMLGregorianCalendar dateToXmlCalendar(Date d) {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(d);
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
        } catch (DatatypeConfigurationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Only year to second are read, so fractional seconds and any zone offset are dropped:
     * 10:30:15.500+02:00 and 10:30:15Z both give 10:30:15.
     */
    public static DateTime toDateTime(XMLGregorianCalendar xmlCalendar) {
        return new DateTime(xmlCalendar.getYear(), xmlCalendar.getMonth(), xmlCalendar.getDay(),
                xmlCalendar.getHour(), xmlCalendar.getMinute(), xmlCalendar.getSecond());
    }

    /**
     * The sign comes from the total milliseconds, inverted when negative is true, and each
     * component is made non-negative so the sign lives only in the flag; minus 1 hour 30 minutes
     * gives a negative 1h30m duration, or a positive one when negative is true. Years and months
     * are always zero and milliseconds are dropped.
     */
    public static Duration toDuration(TimeSpan timeSpan, boolean negative) {
        try {
            boolean isPositive = negative ? !(timeSpan.getTotalMilliseconds() > 0) : timeSpan.getTotalMilliseconds() > 0;
            return DatatypeFactory.newInstance().newDuration(isPositive, 0, 0,
                    timeSpan.getDays() < 0 ? -timeSpan.getDays() : timeSpan.getDays(),
                    timeSpan.getHours() < 0 ? -timeSpan.getHours() : timeSpan.getHours(),
                    timeSpan.getMinutes() < 0 ? -timeSpan.getMinutes() : timeSpan.getMinutes(),
                    timeSpan.getSeconds() < 0 ? -timeSpan.getSeconds() : timeSpan.getSeconds());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Each list entry is a JAXBElement wrapper, so the entry at index is unwrapped and cast to
     * ResponseMessageType; the two overloads below do the same for their response types.
     */
    public static ResponseMessageType getResponseMessage(GetEventsResponseType response, int index) {
        return (ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(index)).getValue();
    }

    public static ResponseMessageType getResponseMessage(DeleteAttachmentResponseType response, int index) {
        return (ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(index)).getValue();
    }

    public static ResponseMessageType getResponseMessage(ApplyConversationActionResponseType response, int index) {
        return (ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(index)).getValue();
    }
}
