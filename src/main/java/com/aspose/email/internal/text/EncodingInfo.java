package com.aspose.email.internal.text;

/**
 * A short description of one encoding, as .NET's EncodingInfo: its code page, its name
 * (the web name) and its name for display.
 */
public final class EncodingInfo
{
	private final int codePage;
	private final String name;
	private final String displayName;

	public EncodingInfo(int codePage, String name, String displayName)
	{
		this.codePage = codePage;
		this.name = name;
		this.displayName = displayName;
	}

	public int getCodePage()
	{
		return codePage;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public TextEncoding getEncoding()
	{
		// Looked up anew on each call. For the 52936 entry this throws NotSupportedException,
		// because that row has no Java charset.
		return TextEncoding.getEncoding(codePage);
	}
}
