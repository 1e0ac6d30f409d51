/*
 * Renders Calendar and ExtendedCalendar objects, and reminder key/value pairs, as nested text
 * through the inherited FieldWriter helpers. Each write method passes writeNested an opening
 * token, a closing token and an Action. The Action receives the inner level and writes that
 * object's fields at it, calling back into writePairs or writePair for nested values. Optional
 * fields are skipped when empty, so the output holds only fields that carry data. The serialize
 * methods start every document at level 0 with no name and no leading line break.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarSerializer extends FieldWriter {
	public final void writePairs(final TextBuilder builder, final int indent,
			final String name,
			final KeyValuePair<Integer, Integer>[] pairs) {
		// Forwards with newLine set to true.
		writePairList(builder, indent, true, name, pairs);
	}

	public final void writePairList(final TextBuilder builder, final int indent,
			final boolean newLine, final String name,
			final KeyValuePair<Integer, Integer>[] pairs) {
		// Without a name the list opens with a bare bracket; with a name, the name is formatted
		// into the opening token.
		writeNested(builder, indent, newLine, StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{name}), "]",
			new Action() {
			@Override
			public void invoke(final Object value) {
				this.writeItem((Integer) value);
			}
	
			void writeItem(Integer level) {
				int index;
				index = 0;
				// The post-increment passes false for the first pair and true for every later one,
				// so only pairs after the first are flagged as starting a new line.
				for (KeyValuePair<Integer, Integer> pair : pairs) {
					CalendarSerializer.this.writePair(builder, level, index++ > 0, null, (int) pair.getKey(), (int) pair.getValue());
				}
			}
		});
	}

	public final void writePair(final TextBuilder builder, final int indent,
			final boolean newLine, final String name,
			final int key, final int value) {
		writeNested(builder, indent, newLine, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{name}), "}",
			new Action() {
			@Override
			public void invoke(final Object levelValue) {
				this.writeItem((Integer) levelValue);
			}
	
			void writeItem(Integer level) {
				// The key is written as the ReminderMethods constant name it maps to rather than
				// as a number, and it is the first field, written with newLine false.
				writeStringField(builder, level, false, ByteStrings.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, key));
				writeIntField(builder, level, ByteStrings.decode(new byte[]{}), value);
			}
		});
	}

	public final void writeExtendedCalendar(final TextBuilder builder, final int indent,
			final boolean newLine, final String name,
			final ExtendedCalendar calendar) {
		writeNested(builder, indent, newLine, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{name}), "}",
			new Action() {
			@Override
			public void invoke(final Object value) {
				this.writeItem((Integer) value);
			}
	
			void writeItem(Integer level) {
				// The kind constant is written first and is the only field with newLine false;
				// every other field is conditional.
				writeStringField(builder, level, false, ByteStrings.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
				if (!StringHelper.isNullOrEmpty(calendar.getId())) {
					writeStringField(builder, level, "", calendar.getId());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getSummaryOverride())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getSummaryOverride());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getColorId())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getColorId());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getBackgroundColor())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getBackgroundColor());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getForegroundColor())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getForegroundColor());
				}
				// Boolean flags are written only when true, so a false value is left out of the
				// output rather than written as false.
				if (calendar.getHidden()) {
					writeBooleanField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getHidden());
				}
				if (calendar.getSelected()) {
					writeBooleanField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getSelected());
				}
				// Reminders are written as a nested list through writePairs, and only when the
				// array is non-null and non-empty.
				if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0) {
					writePairs(builder, level, ByteStrings.decode(new byte[]{}), calendar.getDefaultReminders());
				}
				if (calendar.getPrimary()) {
					writeBooleanField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getPrimary());
				}
			}
		});
	}

	public final void writeCalendar(final TextBuilder builder, final int indent,
			final boolean newLine, final String name,
			final Calendar calendar) {
		writeNested(builder, indent, newLine, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{name}), "}",
			new Action() {
			@Override
			public void invoke(final Object value) {
				this.writeItem((Integer) value);
			}
	
			void writeItem(Integer level) {
				// Plain calendars write the calendar kind and at most five text fields, each only
				// when it is non-empty.
				writeStringField(builder, level, false, ByteStrings.decode(new byte[]{}), Calendar.CALENDAR_KIND);
				if (!StringHelper.isNullOrEmpty(calendar.getId())) {
					writeStringField(builder, level, "", calendar.getId());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getSummary())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getSummary());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getDescription())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getDescription());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getLocation())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getLocation());
				}
				if (!StringHelper.isNullOrEmpty(calendar.getTimeZone())) {
					writeStringField(builder, level, ByteStrings.decode(new byte[]{}), calendar.getTimeZone());
				}
			}
		});
	}

	public final String serializeExtendedCalendar(final ExtendedCalendar calendar) {
		TextBuilder builder;
		builder = new TextBuilder();
		// Level 0, no line break and no name, so the output opens with a bare brace.
		writeExtendedCalendar(builder, 0, false, null, calendar);
		return builder.toString();
	}

	public final String serializeCalendar(final Calendar calendar) {
		TextBuilder builder;
		builder = new TextBuilder();
		writeCalendar(builder, 0, false, null, calendar);
		return builder.toString();
	}

	/**
	 * Produces the same output as serializeCalendar.
	 */
	public final String serialize(final Calendar calendar) {
		return serializeCalendar(calendar);
	}
}
