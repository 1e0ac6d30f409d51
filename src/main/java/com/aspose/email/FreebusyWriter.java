/*
 * Serializes a FreebusyQuery as nested text through the inherited field-writing helpers.
 * writeQuery opens one object and, inside an anonymous Action, writes the time range, then the
 * optional expansion limits, then the item list, which EntryListWriter and EntryWriter fill one
 * item at a time. When the query names a time zone, the start and end are written in that zone
 * with an offset derived from the start date. Without a time zone, both dates are converted to
 * universal time and formatted with a fixed pattern. serialize runs the whole chain on a fresh
 * TextBuilder at depth 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyWriter extends FieldWriter
{

	public final void writeQuery(final TextBuilder builder, final int depth, boolean insideList, String name,
			final FreebusyQuery query)
	{
		// A null or empty name opens the object with a bare brace; otherwise the name is formatted
		// into the decoded opening template.
		writeNested(builder, depth, insideList, StringHelper.isNullOrEmpty(name) ? "{"
				: StringHelper.format(ResourceStringDecoder.decode(new byte[] { 19, 81, -80, -78, 48, -10, 0, -109, -93, -61, 111, 100, -24, 20, 81, 58, 72, -38, 26, -53, 62, -108, -17, 83, -43, -10, 16, -10, 122, -122, -49, -72, -89, -68, -16, 94, -82, 35, -32, 127, -5, 21, -73, -42, -23, -87, -15, -84, 55, 74, 115, -39, -44, -16, -113, 58, -109, -18, 42, -95, -48, 114, -84, 66, -23, -20, -100, 66, -104, -61, -55, 2, -36, 30, 62, 20, 44, 85, -23 }), new Object[]
		{ name }), "}", new Action()
		{
			public void writeRange(Integer listDepth)
			{
				if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
				{
					// If findTimeZone finds nothing, resolveTimeZone is tried with the same text.
					EntryGroup zone = DefaultSettingsProvider.findTimeZone(query.getTimeZone());
					if (zone == null)
					{
						zone = DefaultSettingsProvider.resolveTimeZone(query
								.getTimeZone());
					}
					DateTime beginDate;
					DateTime endDate;
					DateTime StartDate;
					// beginDate is the start in universal terms: a kind 1 start is used as it is,
					// and any other start is treated as kind 2 and converted with
					// zone.toUniversalTime.
					if (query.getStartDate().getKind() == 1L)
					{
						beginDate = query.getStartDate();
					}
					else
					{
						beginDate = zone
								.toUniversalTime(DateTime
										.specifyKind(query.getStartDate()
												.Clone(), 2L)
										.Clone()).Clone();
					}
					// StartDate is the same start in zone-local terms: a kind 1 start goes through
					// zone.toLocalTime, while any other start is only relabelled as kind 2.
					if (query.getStartDate().getKind() == 1L)
					{
						StartDate = zone.toLocalTime(query.getStartDate().Clone());
					}
					else
					{
						StartDate = DateTime.specifyKind(query.getStartDate()
								.Clone(), 2L).Clone();
					}
					// The end date gets the same local conversion as StartDate and has no
					// universal counterpart.
					if (query.getEndDate().getKind() == 1L)
					{
						endDate = zone.toLocalTime(query.getEndDate().Clone());
					}
					else
					{
						endDate = DateTime.specifyKind(query.getEndDate().Clone(),
								2L).Clone();
					}
					// difference between local and universal time gives the zone offset
					TimeSpan timeDifference = DateTime
							.op_Subtraction(StartDate, beginDate).Clone();
					String timeZoneOffset;
					// Nonnegative spans get an explicit plus sign and their first five characters.
					// Negative spans keep six, because the extra character is the minus sign their
					// text already carries. For example, a span printed as 05:30:00 becomes
					// +05:30.
					if (timeDifference.getTotalMilliseconds() >= 0.0)
					{
						timeZoneOffset = StringHelper.concat(new String[]
						{ "+", StringHelper.substring(timeDifference.toString(), 0, 5) });
					}
					else
					{
						timeZoneOffset = StringHelper.substring(timeDifference.toString(), 0, 6);
					}
					// The start field is written first and passes false in the extra boolean
					// argument that the end and time zone calls leave out.
					writeStringField(builder, listDepth.intValue(), false, ResourceStringDecoder
							.decode(new byte[] { 3, -29, 63 }), StringHelper.concat(new String[]
					{ new customdatetimeconverter().format(StartDate, timeZoneOffset) }));
					// The end date reuses the offset computed from the start date.
					writeStringField(builder, listDepth.intValue(), ResourceStringDecoder
							.decode(new byte[] { 3, -29, 1, 4, 84 }), StringHelper
							.concat(new String[]
							{ new customdatetimeconverter().format(endDate, timeZoneOffset) }));
					writeStringField(builder, listDepth.intValue(), ResourceStringDecoder
									.decode(new byte[] { 5, -28, 61 }),
							query.getTimeZone());
				}
				else
				{
					// Both dates are converted to universal time and printed with the same decoded
					// format pattern.
					writeStringField(
							builder,
							listDepth.intValue(),
							false,
							ResourceStringDecoder
									.decode(new byte[] { 3, -29, 63 }),
							query.getStartDate().toUniversalTime()
									.toString(
											ResourceStringDecoder
													.decode(new byte[] { 94, -85, 122, 83, 34, 32, 24, -66, 102, -36, 57, 64, 41, 8, 94, -120, 0, 37, 60 })));
					writeStringField(
							builder,
							listDepth.intValue(),
							ResourceStringDecoder
									.decode(new byte[] { 3, -29, 1, 4, 84 }),
							query.getEndDate().toUniversalTime()
									.toString(
											ResourceStringDecoder
													.decode(new byte[] { 94, -85, 122, 83, 34, 32, 24, -66, 102, -36, 57, 64, 41, 8, 94, -120, 0, 37, 60 })));
				}
				// Each expansion limit is written only when it is set; a null leaves the field
				// out.
				if (query.getGroupExpansionMax() != null)
				{
					writeIntField(
							builder,
							listDepth.intValue(),
							ResourceStringDecoder.decode(new byte[] { 25,
									-93, 82, 100, 77, 75, 23, -37, 100 }),
							query.getGroupExpansionMax().intValue());
				}
				if (query.getCalendarExpansionMax() != null)
				{
					writeIntField(
							builder,
							listDepth.intValue(),
							ResourceStringDecoder
									.decode(new byte[] { 29, -85, 112, 82, 68,
											67, 10, -35, 116, 47, 51, 72, 6,
											26, 86, -75, 96, 45 }),
							query.getCalendarExpansionMax().intValue());
				}
				// The item list comes last, with EntryListWriter producing one nested object per
				// query item.
				writeNested(
						builder,
						listDepth.intValue(),
						ResourceStringDecoder.decode(new byte[] { 6, -42, 121,
								81, 60, 81, 23, -54, 25 }), "]",
						new EntryListWriter(FreebusyWriter.this, builder, query));
			}

			@Override
			public void invoke(Object arg)
			{
				writeRange((Integer) arg);
			}
		});
	}

	/**
	 * Starts at depth 0 with no name, so the output is a single top-level object opened by a bare
	 * brace.
	 */
	public final String serialize(FreebusyQuery query)
	{
		TextBuilder builder = new TextBuilder();
		writeQuery(builder, 0, false, null, query);
		return builder.toString();
	}
}
