/*
 * Renders mail addresses, address collections, dates and appointments into a TextBuilder as nested
 * fields, building on FieldWriter. Each method calls writeNested with an opening and closing token
 * and an Action. The tokens are bare "{"/"}" or "["/"]" when no name is given, or a formatted name
 * otherwise. writeNested invokes the Action with an indent level, and the Action writes the inner
 * fields at that level. The comma flag tells the writer whether a separator precedes the field,
 * and the short forms writeAddress, writeDate and writeAddresses always pass true.
 * formatAppointment is the entry point that builds a whole appointment into a fresh builder.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

/**
 * Writes mail addresses, dates and appointments as nested fields.
 *
 */
class MailFormatWriter extends FieldWriter {
    public final void writeAddress(final TextBuilder builder, final int depth, String name, final MailAddress value) {
        writeAddressField(builder, depth, true, name, value);
    }

    /**
     * The address is written only when it is non-empty. The display name gets a separator only
     * when an address came before it, so a value with only a display name produces one field with
     * no comma.
     */
    public final void writeAddressField(final TextBuilder builder, final int depth, boolean comma, String name, final MailAddress value) {
        writeNested(builder, depth, comma, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action() {
                    // Called back by writeNested with the inner indent level, which the fields are
                    // written at.
                    public void write(Integer indentLevel) {
                        if (!StringHelper.isNullOrEmpty(value.getAddress())) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, false, ResourceStringDecoder.decode(new byte[]{}), value.getAddress());
                        }
                        if (!StringHelper.isNullOrEmpty(value.getDisplayName())) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, !StringHelper.isNullOrEmpty(value.getAddress()), ResourceStringDecoder.decode(new byte[]{}), value.getDisplayName());
                        }
                    }

                    @Override
                    public void invoke(Object p1) {
                        write((Integer) p1);
                    }
                });
    }

    public final void writeDate(final TextBuilder builder, final int depth, String name, DateTime value, boolean allDay, String timeZone) {
        // Hands writeDateField a clone of the value, because that method may overwrite the date
        // object it receives.
        writeDateField(builder, depth, true, name, value.Clone(), allDay, timeZone);
    }

    /**
     * Writes a date field; a kind 1 value is converted to local time in place first.
     */
    public final void writeDateField(final TextBuilder builder, final int depth, boolean comma, String name,
                                     final DateTime value, final boolean allDay, String timeZone) {
        // The time zone id written after the date: the given one, or the default provider's id
        // when it is null or empty.
        final String fmt = StringHelper.isNullOrEmpty(timeZone) ? DefaultSettingsProvider.getInstance().getTimeZoneId() : timeZone;
        // A kind 1 date is converted to local time and copied back into value before writeNested
        // runs. The Action therefore formats the converted time.
        if (value.getKind() == 1L) {
            value.toLocalTime().CloneTo(value);
        }

        writeNested(builder, depth, comma, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action() {
                    public void write(Integer indentLevel) {

                        // The all-day flag chooses which format pattern the date is rendered with.
                        // The time zone field then follows in both cases.
                        if (allDay) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, false, ResourceStringDecoder.decode(new byte[]{}), value.toString(ResourceStringDecoder.decode(new byte[]{})));
                        } else {

                            MailFormatWriter.super.writeStringField(builder, indentLevel, false, ResourceStringDecoder.decode(new byte[]{}), value.toString(ResourceStringDecoder.decode(new byte[]{})));
                        }

                        MailFormatWriter.super.writeStringField(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), fmt);
                    }

                    @Override
                    public void invoke(Object p1) {
                        write((Integer) p1);
                    }
                });
    }

    public final void writeAddresses(final TextBuilder builder, final int depth, String name, final MailAddressCollection value) {
        writeAddressesField(builder, depth, true, name, value);
    }

    public final void writeAddressesField(final TextBuilder builder, final int depth, boolean comma, String name, final MailAddressCollection value) {
        writeNested(builder, depth, comma, StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "]", new Action() {
                    public void write(Integer indentLevel) {
                        // Each element is written as an unnamed object. Only the first has no
                        // separator, so three addresses get comma flags false, true, true.
                        for (int i = 0; i < value.size(); i++) {
                            writeAddressField(builder, depth, i > 0, null, value.get_Item(i));
                        }
                    }

                    @Override
                    public void invoke(Object p1) {
                        write((Integer) p1);
                    }
                });
    }

    public final void writeAppointmentField(final TextBuilder builder, final int depth, boolean comma, String name, final Appointment value) {
        // Bit 0x01 of the flags marks an all-day appointment and is passed to both date fields.
        // Flags 0x03 give true and 0x02 give false.
        final boolean[] allDay = new boolean[] { (((value.getFlags() & 0x01) == 0x01)) };

        writeNested(builder, depth, false, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action() {
                    public void write(Integer indentLevel) {
                        // This leading field is always written, with constant name and value, so
                        // it never takes a separator.
                        MailFormatWriter.super.writeStringField(builder, indentLevel, false, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

                        if (!StringHelper.isNullOrEmpty(value.getUniqueId())) {
                            // Writes only the part of the unique id before the first '@', so
                            // "abc@host" gives "abc". An id without '@' is written whole. The full
                            // id is written again further down.
                            MailFormatWriter.super.writeStringField(builder, indentLevel, "", StringHelper.split(value.getUniqueId(), '@')[0]);
                        }

                        if (!StringHelper.isNullOrEmpty(value.getSummary())) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getSummary());
                        }

                        if (!StringHelper.isNullOrEmpty(value.getDescription())) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getDescription());
                        }

                        if (!StringHelper.isNullOrEmpty(value.getLocation())) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getLocation());
                        }

                        if (value.getOrganizer() != null) {
                            MailFormatWriter.this.writeAddress(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getOrganizer());
                        }

                        // DateTime.MinValue stands for an unset date, so a missing start or end is
                        // skipped. Each date uses its own time zone, and writeDateField falls back
                        // to the default zone when that is empty.
                        if (DateTime.op_Inequality(value.getStartDateTime(), DateTime.MinValue)) {
                            MailFormatWriter.this.writeDate(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getStartDateTime().Clone(), allDay[0], value.getStartTimeZone());
                        }

                        if (DateTime.op_Inequality(value.getEndDateTime(), DateTime.MinValue)) {
                            MailFormatWriter.this.writeDate(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getEndDateTime().Clone(), allDay[0], value.getEndTimeZone());
                        }

                        if (!StringHelper.isNullOrEmpty(value.getUniqueId())) {
                            MailFormatWriter.super.writeStringField(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getUniqueId());
                        }

                        int val = 0;
                        // A one-element array serves as the out parameter of tryParse. The field
                        // is written only when the sequence id parses as an int: "3" writes 3,
                        // while "x3" writes nothing.
                        final int[] valout = new int[] { val };

                        if (!StringHelper.isNullOrEmpty(value.getSequenceId()) && IntParser.tryParse(value.getSequenceId(), valout)) {
                            MailFormatWriter.this.writeIntField(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), valout[0]);
                        }

                        // The attendee list is written only when it exists and has at least one
                        // address.
                        if ((value.getAttendees() != null && value.getAttendees().size() > 0)) {
                            MailFormatWriter.this.writeAddresses(builder, indentLevel, ResourceStringDecoder.decode(new byte[]{}), value.getAttendees());
                        }
                    }

                    @Override
                    public void invoke(Object p1) {
                        write((Integer) p1);
                    }
                });

    }

    /**
     * Starts a new builder at depth 0 with no separator and no name, so the result opens with a
     * bare "{".
     */
    public final String formatAppointment(Appointment value) {
        TextBuilder writer = new TextBuilder();
        writeAppointmentField(writer, 0, false, null, value);
        return writer.toString();
    }
}
