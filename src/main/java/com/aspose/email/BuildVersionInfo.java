package com.aspose.email;

import com.aspose.email.system.DateTime;

/// <summary>
/// Defines build version information
/// </summary>
public final class BuildVersionInfo
{
	/// <summary>
	/// The product name
	/// </summary>
	public static final String PRODUCT = ConstantStrings.fullPath;

	/// <summary>
	/// The assembly version
	/// </summary>
	public static final String ASSEMBLY_VERSION = "21.2";

	/// <summary>
	/// The file version
	/// </summary>
	public static final String FILE_VERSION = "21.2";

	/// <summary>
	/// The release date
	/// </summary>
	public static final DateTime RELEASE_DATE = DateTime.parse(ConstantStrings.encodingName,
			com.aspose.email.internal.m.CodePageFactory.getFormatProvider(ByteStrings.decode(new byte[] {}))).Clone();

	/// <summary>
	/// The product minor version
	/// </summary>
	public static final int PRODUCT_MINOR = 2;
	/// <summary>
	/// The product major version
	/// </summary>
	public static final int PRODUCT_MAJOR = 21;

	private BuildVersionInfo() {
	}
}
