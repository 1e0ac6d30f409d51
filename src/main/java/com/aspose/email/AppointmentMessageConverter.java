/*
 * Converts a MAPI message to a MailMessage through the base converter. When the message yields a
 * MapiCalendar item, it also adds an appointment alternate view. To build that view, the calendar
 * is written to an in-memory stream, parsed back as a calendar document, turned into an
 * Appointment and rendered.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class AppointmentMessageConverter extends MapiToMailMessageConverter {
    @Override
    MapiToMailMessageConverter newInstance() {
        return new AppointmentMessageConverter();
    }

    @Override
    MailMessage convertMessage(MapiMessage mapiMessage) {
        ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[] {}));
        MailMessage mailMessage = super.convertMessage(mapiMessage);
        MapiCalendar calendar = (MapiCalendar) mapiMessage.toMapiMessageItem();
        if (calendar != null) {
            MemoryStream ms = new MemoryStream();
            try {
                // The calendar is written in Unicode when the message says its store is
                // Unicode-capable, and otherwise in the encoding of the message's code page.
                calendar.writeTo(ms, 0, mapiMessage.isStoreUnicodeOk() ? TextEncoding.getUnicode()
                        : EncodingHelper.getEncodingByCodePage(mapiMessage.getCodePage()));
                // Rewinds to the start so the parser reads what was just written.
                ms.seek(0L, 0);
                AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
                loadOptions.setIgnoreSmtpAddressCheck(true);
                CalendarDocument calDocument = CalendarDocument.parseDetecting(ms, loadOptions.getDetectEncoding());
                Appointment appointment = new AppointmentConverter(calDocument, loadOptions).getAppointment();
                // Attachments already on the mail message are removed from the appointment by
                // content ID, so they don't appear twice.
                for (Attachment atachment : mailMessage.getAttachments()) {
                    appointment.getAttachments().removeByContentId(atachment.getContentId());
                }
                AlternateView view = appointment.requestApointment();
                mailMessage.getAlternateViews().addItem(view);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }
        return mailMessage;
    }
}
