/*
 * Holds an RSA private key built from CRT parameters and signs data with it through
 * java.security.Signature, mapping .NET-style hash names to JCA algorithm names. importParameters
 * must run before signData, and JCA failures come back as CryptographicException.
 */
package com.aspose.email.system.security;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Locale;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

/**
 * An RSA key that signs data.
 */
public class RSACryptoServiceProvider
{
	/**
	 * Null until importParameters succeeds; signData refuses to sign before then.
	 */
	private PrivateKey privateKey;

	public RSACryptoServiceProvider()
	{
	}

	/** Takes the private key from its parameters (modulus, exponents, primes and CRT values). */
	public void importParameters(RSAPrivateCrtKeySpec parameters)
	{
		if (parameters == null)
			throw new ArgumentNullException("parameters");
		try
		{
			// A failed import leaves any earlier key in place, since the field is set only when
			// generatePrivate returns.
			privateKey = KeyFactory.getInstance("RSA").generatePrivate(parameters);
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	/** Signs the data (PKCS #1 v1.5) with the hash algorithm named as .NET names it: SHA1, SHA256, MD5... */
	public byte[] signData(byte[] data, String hashAlgorithm)
	{
		if (data == null)
			throw new ArgumentNullException("buffer");
		if (privateKey == null)
			throw new CryptographicException("Key does not exist.");
		// Case and hyphens are dropped so that "sha-256" becomes "SHA256"; Locale.ROOT keeps the
		// upper-casing the same in every default locale, and a null name becomes "" and falls to
		// the default branch.
		String hash = hashAlgorithm == null ? "" : hashAlgorithm.toUpperCase(Locale.ROOT).replace("-", "");
		String algorithm;
		switch (hash)
		{
			case "MD5": algorithm = "MD5withRSA"; break;
			case "SHA1": case "SHA": algorithm = "SHA1withRSA"; break;
			case "SHA256": algorithm = "SHA256withRSA"; break;
			case "SHA384": algorithm = "SHA384withRSA"; break;
			case "SHA512": algorithm = "SHA512withRSA"; break;
			// Any other name, including an empty one, is refused before the key is used.
			default: throw new ArgumentException("Value was invalid.", "halg");
		}
		try
		{
			// A new Signature per call keeps calls from sharing signing state.
			Signature signature = Signature.getInstance(algorithm);
			signature.initSign(privateKey);
			signature.update(data);
			return signature.sign();
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}
}
