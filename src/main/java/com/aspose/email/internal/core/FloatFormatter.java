package com.aspose.email.internal.core;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formats and parses floating point numbers the way .NET does with the invariant culture:
 * "G" keeps 7 significant digits for a float and 15 for a double, drops trailing zeros and
 * turns to exponent form (1E+20, 1.5E-07) outside the fixed range.
 */
public final class FloatFormatter
{
	/**
	 * Digits with an optional point, or a point then digits: "5.", ".5" and "1e3" pass, "NaN",
	 * "Infinity" and hex do not.
	 */
	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	private FloatFormatter()
	{
	}

	public static String format(float value)
	{
		return formatGeneral(value, 7);
	}

	public static String format(double value, String format)
	{
		if (format == null || format.length() == 0 || "G".equalsIgnoreCase(format) || "R".equalsIgnoreCase(format))
		{
			String text = formatGeneral(value, 15);
			// Only for "R": 16 and then 17 digits are tried until the text parses back to the same
			// double; 0.1 stays "0.1" at 15.
			for (int p = 16; p <= 17 && "R".equalsIgnoreCase(format) && Double.parseDouble(text) != value; p++)
			{
				text = formatGeneral(value, p);
			}
			return text;
		}
		char kind = Character.toUpperCase(format.charAt(0));
		String rest = format.substring(1);
		// Zero to two digits after the letter are a precision; anything else is read as a pattern
		// below.
		if (rest.matches("\\d{0,2}"))
		{
			int precision = rest.length() == 0 ? -1 : Integer.parseInt(rest);
			switch (kind)
			{
				case 'G':
					// G0 and a bare G both mean 15 digits.
					return formatGeneral(value, precision <= 0 ? 15 : precision);
				case 'F':
				case 'N':
				{
					DecimalFormat f = new DecimalFormat(kind == 'N' ? "#,##0" : "0", DecimalFormatSymbols.getInstance(Locale.ROOT));
					// No precision means two decimals: F gives 1234.50 for 1234.5, N gives
					// 1,234.50.
					int digits = precision < 0 ? 2 : precision;
					f.setMinimumFractionDigits(digits);
					f.setMaximumFractionDigits(digits);
					f.setRoundingMode(RoundingMode.HALF_UP);
					return f.format(value);
				}
				default:
					break;
			}
		}
		// Any other format is a DecimalFormat pattern; one it rejects throws
		// IllegalArgumentException.
		DecimalFormat f = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(value);
	}

	static String formatGeneral(double value, int precision)
	{
		if (Double.isNaN(value))
		{
			return "NaN";
		}
		if (Double.isInfinite(value))
		{
			return value > 0 ? "Infinity" : "-Infinity";
		}
		// Covers -0.0 as well, which also prints as "0".
		if (value == 0)
		{
			return "0";
		}
		// new BigDecimal(value) is the exact binary value, so rounding happens once, ties to even.
		BigDecimal d = new BigDecimal(value).round(new MathContext(precision, RoundingMode.HALF_EVEN)).stripTrailingZeros();
		// The power of ten of the first digit: 1234.5 has precision 5 and scale 1, so exponent 3.
		int exponent = d.precision() - d.scale() - 1;
		// Plain from 1E-05 up to below ten to the precision: 0.00001 stays plain, 0.000001 becomes
		// 1E-06.
		if (exponent >= -5 && exponent < precision)
		{
			return d.toPlainString();
		}
		String mantissa = d.movePointLeft(exponent).toPlainString();
		int e = Math.abs(exponent);
		// The exponent always has a sign and at least two digits.
		return mantissa + "E" + (exponent < 0 ? "-" : "+") + (e < 10 ? "0" : "") + e;
	}

	/**
	 * Parses a number with optional white space around it, a sign, a decimal point and an
	 * exponent; thousands separators are dropped when the number styles allow them (64).
	 */
	public static double parseDouble(String s, int styles)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		String t = s.trim();
		if ((styles & 64) != 0)
		{
			// Commas anywhere are dropped, not only between digit groups.
			t = t.replace(",", "");
		}
		if (!NUMBER.matcher(t).matches())
		{
			throw new FormatException();
		}
		// The pattern check comes first, since Double.parseDouble alone would also take "NaN",
		// "Infinity" and a trailing d or f.
		return Double.parseDouble(t);
	}
}
