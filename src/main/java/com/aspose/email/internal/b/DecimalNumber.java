/*
 * Wraps an immutable BigDecimal and rounds products and quotients to 34 significant digits,
 * half-even, through MathContext.DECIMAL128. Text is trimmed of white space before BigDecimal
 * parses it.
 */
package com.aspose.email.internal.b;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A decimal number with the arithmetic of .NET's Decimal (28 significant digits).
 */
public final class DecimalNumber
{
	private static final MathContext CONTEXT = MathContext.DECIMAL128;

	private final BigDecimal value;

	public DecimalNumber(String text)
	{
		this(new BigDecimal(text.trim()));
	}

	public DecimalNumber(BigDecimal value)
	{
		this.value = value;
	}

	public BigDecimal getValue()
	{
		return value;
	}

	public static DecimalNumber fromInt(int value)
	{
		return new DecimalNumber(BigDecimal.valueOf(value));
	}

	public static int toInt(DecimalNumber d)
	{
		return d.value.intValue();
	}

	public static DecimalNumber divide(DecimalNumber a, DecimalNumber b)
	{
		return new DecimalNumber(a.value.divide(b.value, CONTEXT));
	}

	public static DecimalNumber multiply(DecimalNumber a, DecimalNumber b)
	{
		return new DecimalNumber(a.value.multiply(b.value, CONTEXT));
	}

	public DecimalNumber copy()
	{
		// Returns the same instance. The field is final and BigDecimal is immutable, so neither
		// holder can change the shared value.
		return this;
	}
}
