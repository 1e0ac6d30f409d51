/*
 * Fixes the digest name to SHA-1 for the MessageDigest-based hashing.
 */
package com.aspose.email.internal.crypto;

/** SHA-1. */
public class Sha1Hash extends HashAlgorithm
{
	public Sha1Hash()
	{
		super("SHA-1");
	}
}
