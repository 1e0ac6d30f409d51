package com.aspose.email;

/// Names of the parameters of calendar content lines.
final class ParameterKeys
{
	/**
	 * Never instantiated: the class only holds names as constants.
	 */
	private ParameterKeys()
	{
	}

	static final String METHOD_VALUE = ResourceStringDecoder.decode(new byte[] {});
}
