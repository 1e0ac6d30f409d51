/*
 * Holds one SecureRandom per instance; getBytes fills the whole given array with random bytes.
 */
package com.aspose.email.internal.security;

import java.security.SecureRandom;

/** Cryptographically strong random bytes, as .NET's RandomNumberGenerator. */
public class RandomNumberGenerator
{
	private final SecureRandom random = new SecureRandom();

	public static RandomNumberGenerator create()
	{
		return new RandomNumberGenerator();
	}

	public void getBytes(byte[] data)
	{
		random.nextBytes(data);
	}
}
