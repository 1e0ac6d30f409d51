package com.aspose.email;

/**
 * Names of the Google data protocol answers.
 */
final class GDataNames
{
	/**
	 * Both names are decoded once, when the class loads.
	 */
	static final String FILE_NAME_KEY = StringDecoder.decode(new byte[] {});
	static final String ROOT_ELEMENT = StringDecoder.decode(new byte[] {});

	private GDataNames()
	{
	}
}
