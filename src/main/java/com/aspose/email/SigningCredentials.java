package com.aspose.email;

/// The endpoint and region that requests of the metered licence client are made for.
/// It holds them only; no request is signed or sent here.
final class SigningCredentials
{
	private final String endpoint;
	private final String region;

	/**
	 * Both values are stored as given; null is neither checked nor replaced.
	 */
	SigningCredentials(String endpoint, String region)
	{
		this.endpoint = endpoint;
		this.region = region;
	}

	String getEndpoint()
	{
		return endpoint;
	}

	String getRegion()
	{
		return region;
	}
}
