package com.aspose.email;

/**
 * The metered licence. This package holds no metering keys and reaches no metering server, so
 * no metered licence is ever active: authentication is refused and nothing is consumed or
 * credited.
 */
final class MeteredLicense
{
	private static final MeteredLicense instance = new MeteredLicense();

	MeteredLicense()
	{
	}

	static MeteredLicense getInstance()
	{
		return instance;
	}

	/**
	 * Always false: a metered licence is never in force.
	 */
	static boolean isActive()
	{
		return false;
	}

	/**
	 * Refuses every key pair.
	 */
	boolean authenticate(String publicKey, String privateKey)
	{
		return false;
	}

	double getAmount()
	{
		return 0;
	}

	double getLimit()
	{
		return 0;
	}
}
