package com.aspose.email.internal.b;

/**
 * The arithmetic of .NET's Math for the numeric types the callers use.
 */
public final class IntMath
{
	private IntMath()
	{
	}

	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

	public static long min(long a, long b)
	{
		return Math.min(a, b);
	}

	public static double min(double a, double b)
	{
		return Math.min(a, b);
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}

	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	public static int abs(int value)
	{
		// Math.abs returns Integer.MIN_VALUE unchanged because its positive value does not fit, so
		// this throws instead.
		if (value == Integer.MIN_VALUE)
		{
			throw new com.aspose.email.system.exceptions.OverflowException();
		}
		return Math.abs(value);
	}

	public static long abs(long value)
	{
		if (value == Long.MIN_VALUE)
		{
			throw new com.aspose.email.system.exceptions.OverflowException();
		}
		return Math.abs(value);
	}

	public static double abs(double value)
	{
		return Math.abs(value);
	}

	public static int sign(int value)
	{
		return Integer.signum(value);
	}

	public static double ceiling(double value)
	{
		return Math.ceil(value);
	}

	public static double floor(double value)
	{
		return Math.floor(value);
	}

	public static double truncate(double value)
	{
		// Rounds toward zero: -2.7 gives -2.0 and 2.7 gives 2.0.
		return value < 0 ? Math.ceil(value) : Math.floor(value);
	}

	public static int subtract(int a, int b)
	{
		return a - b;
	}

	/** Quotient of a / b; the remainder goes to remainder[0]. */
	public static int divRem(int a, int b, int[] remainder)
	{
		// The remainder takes the sign of a, so -7 and 2 give -3 with remainder -1. A zero b
		// throws ArithmeticException.
		remainder[0] = a % b;
		return a / b;
	}

	/** a / b rounded up, for a non-negative a and a positive b. */
	public static int divideRoundUp(int a, int b)
	{
		// For example, 10 and 4 give 3. The sum a + b - 1 must fit in an int.
		return (a + b - 1) / b;
	}
}
