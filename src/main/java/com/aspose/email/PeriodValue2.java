/*
 * Content line holding a period as two DateValue bounds, written as from;to text. setValue parses
 * such text into from and to, and getValue joins their dates back together with a semicolon.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.lang.DateValue;
import com.aspose.email.internal.b.StringHelper;

class PeriodValue2 extends ContentLine
{
	public DateValue getFrom()
	{
		return from;
	}

	public DateValue getTo()
	{
		return to;
	}

	private DateValue from = new DateValue();
	private DateValue to = new DateValue();

	public PeriodValue2()
	{
		super(NAME);
		// Replaces the values from the field initializers with DateValue.create(0) for both
		// bounds.
		from = DateValue.create(0);
		to = DateValue.create(0);
	}

	public PeriodValue2(CalendarPropertyList data, String value)

	{
		super(NAME, data);
		setValue(value);
	}

	@Override
	protected void setValue(String value)

	{
		ArgumentChecks.checkArgument(value, ResourceStringDecoder.decode(new byte[] { -112, 78, 1, -32, 25, 97, 59, 35, -94, 103, 30, -4, -81, 96, 17, 0 }));
		// Text before the first ';' becomes from and text after it becomes to, so A;B;C gives from
		// A and to B;C. Both parts parse with flags 511 and are copied into the existing objects.
		String fromDate = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0);
		DateValue.parse(fromDate, 511).copyTo(from);
		String toDate = StringHelper.substringFrom(value, StringHelper.indexOf(value, ';') + 1);
		DateValue.parse(toDate, 511).copyTo(to);
	}

	@Override
	protected String getValue()
	{
		return StringHelper.concat(new String[]
		{ Booleans.format(from.getDate()), ";", Booleans.format(getTo().getDate()) });
	}
}
