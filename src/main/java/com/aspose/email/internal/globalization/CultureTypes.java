package com.aspose.email.internal.globalization;

/**
 * Which cultures CodePageFactory.getCultures lists, as .NET's CultureTypes (1 neutral, 2 specific).
 */
public final class CultureTypes
{
	/**
	 * 7 sets the bits 1, 2 and 4 together.
	 */
	public static final int allCultures = 7;

	private CultureTypes()
	{
	}
}
