package com.aspose.email;

import java.nio.charset.StandardCharsets;

/// A keyed 64-bit hash of text: the SipHash-2-4 of HashCalculator over the UTF-8 bytes.
final class StringHasher
{
	private final HashCalculator calculator;

	private StringHasher(long k0, long k1)
	{
		this.calculator = HashCalculator.create(k0, k1);
	}

	static StringHasher create(long k0, long k1)
	{
		return new StringHasher(k0, k1);
	}

	long hash(String text)
	{
		// Uses UTF-8 bytes, so the hash does not depend on the platform charset. Null text throws.
		return calculator.compute(text.getBytes(StandardCharsets.UTF_8));
	}
}
