package com.aspose.email.internal.hx;

import java.io.File;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.CodeSource;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

/** Where the code of a type lies, and public keys given as text. */
public final class Resources
{
	private Resources()
	{
	}

	/** The directory of the jar or class folder the type was loaded from, or null. */
	public static String pathOf(Class<?> type)
	{
		CodeSource source = type.getProtectionDomain().getCodeSource();
		// Classes from the bootstrap loader have no code source.
		if (source == null || source.getLocation() == null)
		{
			return null;
		}
		try
		{
			File location = new File(source.getLocation().toURI());
			// A jar gives the directory holding it; a class folder gives itself.
			return location.isDirectory() ? location.getPath() : location.getParent();
		}
		catch (URISyntaxException | IllegalArgumentException ex)
		{
			return null;
		}
	}

	/** The directory of the named type's code, or null when there is no such type. */
	public static String pathOf(String typeName)
	{
		try
		{
			return pathOf(Class.forName(typeName));
		}
		catch (ClassNotFoundException ex)
		{
			return null;
		}
	}

	/** The RSA public key of the modulus (Base64, big-endian) with the exponent 65537, for the key algorithm. */
	public static PublicKey publicKey(String modulus, String algorithm) throws GeneralSecurityException
	{
		// Signum 1 reads the bytes as an unsigned magnitude, so a first byte of 0x80 or more does
		// not make the modulus negative. Text that is not Base64 throws IllegalArgumentException.
		BigInteger n = new BigInteger(1, Base64.getDecoder().decode(modulus));
		return KeyFactory.getInstance(algorithm).generatePublic(new RSAPublicKeySpec(n, BigInteger.valueOf(65537)));
	}
}
