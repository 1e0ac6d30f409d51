/*
 * Fixes the digest name to SHA-256 for the MessageDigest-based hashing.
 */
package com.aspose.email.internal.crypto;

/** SHA-256. */
public class Sha256Hash extends HashAlgorithm
{
	public Sha256Hash()
	{
		super("SHA-256");
	}
}
