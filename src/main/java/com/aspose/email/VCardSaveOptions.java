package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Provides options that control how a VCardCollection object is saved to a stream or file.
 
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	private int version;
	private boolean useExtensions;

	/** 
	 Initializes a new instance of the <see cref="VCardSaveOptions"></see> class with a default format.
	 
	*/
	public VCardSaveOptions()
	{
		super(0);
		useExtensions = true;
	}

	/** 
	 Initializes a new instance of the <see cref="VCardSaveOptions"></see> class with a specified format and the specified value representing whether to export or not the custom and extension attributes to saved file(s).
	 
	 @param version Specifies the VCard version.
	 @param useExtensions Specifies whether to export or not the custom and extension attributes to saved file(s).
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		this.setVersion(version);
		this.setUseExtensions(useExtensions);
	}

	/** 
	 Initializes a new instance of the <see cref="VCardSaveOptions"></see> class with a specified format; export of custom and extension attributes to saved file(s) is enabled.
	 
	 @param version Specifies the VCard version.
	*/
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}

	/** 
	 Gets or sets the vCard version which is to be used.
	 
	*/
	public final int getVersion()
	{
		return version;
	}
	public final void setVersion(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeCast.toType(VCardVersion.class), value))
		{
			version = value;
		//Throw exception if version is not defined properly in VCardVersion
		}
		else
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Value representing whether to export or not the custom and extension attributes to saved file(s).
	 
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}
	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}

	/** 
	 Gets the default save options.
	 
	*/
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
