package com.aspose.email.internal.b;

import java.util.Random;

/** Random numbers for identifiers and boundaries, as .NET's Random. */
public class RandomIdGenerator
{
	private final Random random = new Random();

	/** A non-negative random int. */
	public int next()
	{
		// nextInt excludes its bound, so results run from 0 to Integer.MAX_VALUE - 1.
		return random.nextInt(Integer.MAX_VALUE);
	}

	public int generate()
	{
		return next();
	}

	public void nextBytes(byte[] buffer)
	{
		random.nextBytes(buffer);
	}
}
