package com.aspose.email.internal.b;

import java.math.RoundingMode;

/** Decimal arithmetic of System.Math. */
public final class MathHelper
{
	private MathHelper()
	{
	}

	/** The smallest whole number not less than the value, as Math.Ceiling(decimal). */
	public static DecimalNumber ceiling(DecimalNumber value)
	{
		// Scale 0 with CEILING rounds toward positive infinity: -1.5 gives -1 and 1.2 gives 2.
		return new DecimalNumber(value.getValue().setScale(0, RoundingMode.CEILING));
	}
}
