/*
 * Renders a Calendar as a brace-delimited text block: formatCalendar starts an empty TextBuilder
 * at indent 0 and passes it to appendCalendar, which opens the block through the inherited
 * writeNested and fills its body through an Action callback that writes the calendar kind and then
 * each non-empty text property.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Action;

class CalendarTextWriter extends FieldWriter
{

	public final void appendCalendar(
			final com.aspose.email.internal.ae.TextBuilder builder,
			int indentLevel,
			boolean indentFirst,
			String fieldName,
			final Calendar calendar)
	{
			// With a null or empty fieldName the block opens with a bare brace, as formatCalendar
			// requests; otherwise the name is formatted into the opening text.
			writeNested(
					builder,
					indentLevel,
					indentFirst,
					StringHelper.isNullOrEmpty(fieldName) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { fieldName }),
					"}",
					new Action<Integer>()
			{
				// Runs when invoke is called on this action with the indent level for the block
				// body; fields always come in the same order: kind, id, summary, description,
				// location, time zone.
				public void writeCalendarFields(int fieldIndentLevel)
				{
					writeStringField(builder, fieldIndentLevel, false, ResourceStringDecoder.decode(new byte[] {}), Calendar.CALENDAR_KIND);

					// Null or empty values are skipped, so a calendar with no text properties
					// yields a block holding only the kind field.
					if (StringHelper.isNullOrEmpty(calendar.getId()) == false)
					{
						writeStringField(
								builder,
								fieldIndentLevel,
								"",
								calendar.getId());
					}

					if (StringHelper.isNullOrEmpty(calendar.getSummary()) == false)
					{
						writeStringField(
								builder,
								fieldIndentLevel,
								ResourceStringDecoder.decode(new byte[] {}),
								calendar.getSummary());
					}

					if (StringHelper.isNullOrEmpty(calendar.getDescription()) == false)
					{
						writeStringField(
								builder,
								fieldIndentLevel,
								ResourceStringDecoder.decode(new byte[] {}),
								calendar.getDescription());
					}

					if (StringHelper.isNullOrEmpty(calendar.getLocation()) == false)
					{
						writeStringField(
								builder,
								fieldIndentLevel,
								ResourceStringDecoder.decode(new byte[] {}),
								calendar.getLocation());
					}

					if (StringHelper.isNullOrEmpty(calendar.getTimeZone()) == false)
					{
						writeStringField(
								builder,
								fieldIndentLevel,
								ResourceStringDecoder.decode(new byte[] {}),
								calendar.getTimeZone());
					}
				}
				@Override
				public void invoke(Integer fieldIndentLevel)
				{
					writeCalendarFields(fieldIndentLevel);
				}
			});
	}

	/**
	 * <summary>
	 * Returns a textual representation of a Google Calendar.
	 *     </summary>
	 *
	 * @param calendar Object to get textual representation for.
	 *
	 * @return The textual representation.
	 */
	public final String formatCalendar(final Calendar calendar)
	{
		final com.aspose.email.internal.ae.TextBuilder builder = new com.aspose.email.internal.ae.TextBuilder();
		// Indent 0, no first-line indent and a null field name make the result start with a bare
		// opening brace.
		appendCalendar(builder, 0, false, null, calendar);

		return builder.toString();
	}

}
