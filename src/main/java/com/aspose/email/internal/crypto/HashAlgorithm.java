package com.aspose.email.internal.crypto;

import com.aspose.email.system.IDisposable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A hash function, as .NET's HashAlgorithm: computeHash gives the digest of the bytes. */
public class HashAlgorithm implements IDisposable
{
	private final String algorithm;

	protected HashAlgorithm(String algorithm)
	{
		this.algorithm = algorithm;
	}

	public byte[] computeHash(byte[] data)
	{
		try
		{
			// A fresh MessageDigest on each call, so no state carries over between calls.
			return MessageDigest.getInstance(algorithm).digest(data);
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform has SHA-1 and SHA-256, so those two never reach this.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Nothing is held between calls, so there is nothing to free.
	 */
	@Override
	public void dispose()
	{
	}
}
