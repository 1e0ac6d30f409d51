package com.aspose.email.internal.z;

/**
 * The content a CMS message signs or envelopes, as .NET's ContentInfo of type data.
 */
public class MessageContent
{
	private final byte[] content;

	public MessageContent(byte[] content)
	{
		// Keeps the array given, not a copy, so later changes to it show through.
		this.content = content;
	}

	public byte[] getBytes()
	{
		return content;
	}
}
