package com.aspose.email.internal.y;

import java.math.BigInteger;
import java.security.spec.RSAPrivateCrtKeySpec;

/** The parts of an RSA private key as big-endian unsigned bytes, as .NET's RSAParameters. */
public class RsaKeyParameters
{
	public byte[] modulus;
	public byte[] exponent;
	public byte[] privateExponent;
	public byte[] p;
	public byte[] q;
	public byte[] dp;
	public byte[] dq;
	public byte[] inverseQ;

	public RSAPrivateCrtKeySpec toRsaParameters()
	{
		return new RSAPrivateCrtKeySpec(unsigned(modulus), unsigned(exponent), unsigned(privateExponent),
			unsigned(p), unsigned(q), unsigned(dp), unsigned(dq), unsigned(inverseQ));
	}

	/**
	 * Signum 1 reads the bytes as a positive magnitude, so a set top bit in the first byte never
	 * makes a value negative; an empty array gives zero.
	 */
	private static BigInteger unsigned(byte[] value)
	{
		return new BigInteger(1, value);
	}
}
