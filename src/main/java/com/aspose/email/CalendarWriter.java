/*
 * Serializes Appointment objects into iCalendar text on a Stream, either a FileStream opened from
 * a path or a stream supplied by the caller. Each write settles a sequence number and a method
 * from IcsSaveOptions and the appointment, builds a CalendarDocument through AppointmentConverter,
 * and writes either the whole document or only its event component. While CreateNew is set, the
 * full document is written and the flag is then cleared on the held options, so each later write
 * appends. To append, hasTrailer moves the position back over the closing text, the event is
 * written there, and the trailer is written again. dispose and close both release the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

/**
 * Writes information to .ics file.
 */
@SuppressWarnings("ucd")
public class CalendarWriter implements com.aspose.email.system.IDisposable, Closeable
{
    /**
     * Never null, because every constructor path ends in one that falls back to the defaults;
     * write changes its CreateNew flag after the first full document.
     */
    private final IcsSaveOptions options;
    /**
     * Set by every constructor and cleared by dispose.
     */
    private Stream stream;

    /**
     * Closing text of the calendar document; hasTrailer compares the end of the stream with it,
     * and write emits it again after each appended event.
     */
    private final static String trailer = ByteStrings.decode(new byte[] {});

    ///
    /// Constructs CalendarWriter.
    ///
    /// stringfileName path to ics file
    public CalendarWriter(String fileName)
    {
        this(fileName, IcsSaveOptions.getDefault());
    }

    ///
    /// Constructs CalendarWriter.
    ///
    /// streambuilder output stream
    public CalendarWriter(Stream stream)
    {
        this(stream, IcsSaveOptions.getDefault());
    }

    ///
    /// Constructs CalendarWriter.
    ///
    /// stringfileName path to ics file
    /// icsSaveOptionsfileOptions write options
    public CalendarWriter(String fileName, IcsSaveOptions fileOptions)
    {
        options = (fileOptions != null) ? fileOptions:IcsSaveOptions.getDefault();
        // The file open mode follows CreateNew: 2 when a full document is to be written, 3
        // otherwise.
        int mode = (options.getCreateNew() == true) ? 2 : 3;
        stream = new FileStream(fileName, mode);
    }

    ///
    /// Constructs CalendarWriter.
    ///
    /// streambuilder output stream
    /// icsSaveOptionsfileOptions write options
    public CalendarWriter(Stream builder, IcsSaveOptions fileOptions)
    {
        options = (fileOptions != null) ? fileOptions:IcsSaveOptions.getDefault();
        if (builder == null) throw new com.aspose.email.system.exceptions.ArgumentNullException(ByteStrings.decode(new byte[] {}));
        // With CreateNew set, write would emit a complete document, so a stream whose length is
        // already above 0 is refused with InvalidOperationException.
        if (options.getCreateNew() == true && builder.getLength() > 0L)
        {
            String msg = ByteStrings.decode(new byte[] {});
            throw new com.aspose.email.system.exceptions.InvalidOperationException(msg);
        }
        stream = builder;
    }

    ///
    /// Appends information to internal stream.
    ///
    /// Appointmentappointment object to save
    public final void write(Appointment appointment)
    {
        String error = ByteStrings.decode(new byte[] {});
        // A null appointment fails here, before the options or the appointment are touched.
        ArgumentChecks.checkNotNull(appointment, error);

        // Sequence precedence: a non-negative SequenceId in the options wins (3 gives 3);
        // otherwise the appointment's own SequenceId is parsed as an integer, and a null or empty
        // one gives 0.
        int sequence = 0;
        if (options.getSequenceId() >= 0)
            sequence = options.getSequenceId();
        else
        {
            if (StringHelper.isNullOrEmpty(appointment.getSequenceId()) == true)
                sequence = 0;
            else
                sequence = com.aspose.email.internal.b.IntParser.parse(appointment.getSequenceId());
        }

        // Both calls change the passed appointment itself before conversion: the action is
        // applied, and non-empty start and end time zones from the options replace the
        // appointment's own.
        appointment.applyAction(options.getAction());
        applyTimeZones(appointment, options);

        int method = 0;
        // An options method type of 0 defers to the appointment's method type, and any other value
        // overrides it; action 2 then forces method 5 regardless of either.
        if (options.getMethodType() == 0)
            method = appointment.getMethodType();
        else
            method = options.getMethodType();

        if (options.getAction() == 2)
            method = 5;

        // A code that IcsMethod does not know maps to FALLBACK, and the converter receives the
        // code taken back from the enum, so an unknown code is replaced by the fallback's code.
        IcsMethod type = IcsMethod.fromCode(method);
        if (null == type)
            type = IcsMethod.FALLBACK;

        CalendarDocument document = null;
        AppointmentConverter converter = new AppointmentConverter(appointment, IcsMethod.toCode(type), sequence, options.getProductId());
        document = converter.getCalendar();

        // The event component is looked up once; it is normalized for action 2 or a matching
        // method name, and in append mode it is the only part of the document that is written.
        MailHeader node = (MailHeader)(document.findProperty(ICalComponent.MAIL_HEADER));
        if (options.getAction() == 2 || ByteStrings.decode(new byte[] {}).equals(type.getName()) == true)
            normalizeEvent(node, appointment);

        byte[] buffer;

        // for new event
        if (options.getCreateNew() == true)
        {
            // First write: the whole document is encoded, written and flushed in one piece.
            buffer = TextEncoding.getInstance().getBytes(document.toString());
            stream.write(buffer, 0, buffer.length);
            stream.flush();

            // Clearing the flag makes later writes on this writer take the append branch; when the
            // caller passed an options object, that object's flag changes too.
            options.setCreateNew(false);
        }
        else // append event
        {
            // Appending requires the stream to end with the trailer; hasTrailer also moves the
            // position back over it, so the event overwrites the old trailer instead of following
            // it.
            if (hasTrailer() == false)
            {
                String msg = ByteStrings.decode(new byte[] {});
                throw new com.aspose.email.system.exceptions.InvalidOperationException(msg);
            }

            error = ByteStrings.decode(new byte[] {});
            ArgumentChecks.checkNotNull(node, error);
            // Only the event component is written here, not the whole document.
            buffer = TextEncoding.getInstance().getBytes(node.toString());
            stream.write(buffer, 0, buffer.length);

            // The trailer is written again right after the event, so the stream ends in the shape
            // that hasTrailer checks on the next append.
            String line = StringHelper.concat(new String[] { trailer, ByteStrings.decode(new byte[] {}) });

            buffer = TextEncoding.getInstance().getBytes(line);
            stream.write(buffer, 0, buffer.length);
            stream.flush();
        }
    }

    ///
    /// Disposes internal stream.
    ///
    @Override
    public final void dispose()
    {
        // The null check and the reset make a repeated dispose or close do nothing.
        if (stream != null)
        {
            stream.close();
            stream = null;
        }
    }

    ///
    /// Disposes internal stream.
    ///
    @Override
    public void close()
    {
        // close only delegates, so Closeable and IDisposable callers release the stream the same
        // way.
        dispose();
    }

    // Checks that the stream ends with the trailer and, if so, positions it before the trailer.
    private boolean hasTrailer()
    {
        // Any RuntimeException thrown while seeking or reading is caught and reported as false,
        // which write turns into its InvalidOperationException.
        try
        {
            String code1 = trailer;
            String code2 = ByteStrings.decode(new byte[] {});
            // The seek distance is the trailer's length plus the second string's length, both
            // counted in chars.
            int length = code1.length() + code2.length();
            stream.setPosition(stream.seek(-length, 2));

            // Only trailer.length() bytes are read from that point, so the second string, which
            // follows, is not compared.
            byte[] buffer = new byte[trailer.length()];
            stream.read(buffer, 0, buffer.length);
            String endLine = TextEncoding.getInstance().getString(buffer);
            if (StringHelper.isNullOrEmpty(endLine) == false && StringHelper.compareEquals(endLine, trailer, (short)5))
            {
                // The read advanced the position, so on a match it is moved back to the same spot,
                // and write starts writing exactly there.
                stream.setPosition(stream.seek(-length, 2));
                return true;
            }
        }
        catch (RuntimeException ex){}
        return false;
    }

    /**
     * Rewrites the event component in place for the action-2 or named-method case; a null
     * component leaves everything unchanged.
     */
    private static void normalizeEvent(MailHeader header, Appointment appointment)
    {
        if (header != null)
        {
            ContentLineCollection content = header.getContentLines();

            // remove stamp
            content.removeByName(ContentLine.STAMP);

            content.findByName(NamedProperty.FROM.getName());

            // change summary
            TextValue summary = (TextValue)(content.findByName(ContentLine.SUMMARY));
            // A null summary becomes a fixed text, and a non-null one whose trimmed form lacks the
            // expected prefix is replaced too; the result goes to both the appointment and the
            // component.
            String value = summary.getValue();

            if (value == null)
                value = ByteStrings.decode(new byte[] {});
            else if (!StringHelper.startsWith(StringHelper.trim(value), ByteStrings.decode(new byte[] {})))
                value = StringHelper.concat(new String[] {});

            appointment.setSummary(value);
            summary.setValue(value);

            // set sequence
            IntegerHeaderValue sequence = (IntegerHeaderValue)content.removeByName(ContentLine.SEQUENCE);
            if (appointment.getSequenceId() != null)
            {
                int id =  com.aspose.email.internal.b.IntParser.parse(sequence.getValue());
                IntegerHeaderValue seq = new IntegerHeaderValue(++id);
                content.add(seq);
            }
            else
                content.add(new IntegerHeaderValue(1));

            // set uid
            if (appointment.getUniqueId() != null)
            {
                // UID is replaced only when the appointment has its own unique id; otherwise the
                // converter's UID stays.
                content.removeByName(ContentLine.UID);
                content.add(new TextOption(appointment.getUniqueId()));
            }

            // normalize other lines
            String key = ContentLine.NORMALIZED_LINE;
            ContentLine[] array = header.getLinesByName(key);
            for (ContentLine p : array)
            {
                // Removing before adding leaves each line with exactly one reset parameter,
                // FlagValue.RESET_VALUE.
                p.getParameters().removeByName(CalendarProperty.RESET_PARAMETER);
                p.getParameters().add(FlagValue.RESET_VALUE);
            }

            // clear other header parameters
            header.getOptions().clear();
        }
    }

    private static void applyTimeZones(Appointment appointment, IcsSaveOptions options)
    {
        // Only non-empty time zone names are copied; a null or empty option leaves the
        // appointment's value as it is.
        if (StringHelper.isNullOrEmpty(options.getStartTimeZone()) == false)
            appointment.setStartTimeZone(options.getStartTimeZone());

        if (StringHelper.isNullOrEmpty(options.getEndTimeZone()) == false)
            appointment.setEndTimeZone(options.getEndTimeZone());
    }
}
