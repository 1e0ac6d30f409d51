/*
 * Reads a 16-bit integer through the b package's integer parser, narrowed to short; tryParse
 * reports any failure by returning false and storing 0.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.b.IntParser;

/**
 * Parses 16-bit integers as .NET's Int16.Parse does.
 */
public final class Int16Parser
{
	private Int16Parser()
	{
	}

	public static short parse(String s)
	{
		return (short) IntParser.parseLong(s, IntParser.INTEGER, 16);
	}

	public static boolean tryParse(String s, short[] result)
	{
		try
		{
			result[0] = parse(s);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}
}
