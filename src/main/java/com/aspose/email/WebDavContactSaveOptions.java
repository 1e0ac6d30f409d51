package com.aspose.email;

/** 
 Provides options that control how a contact is saved in the WebDav xml format.
 
*/
public final class WebDavContactSaveOptions extends ContactSaveOptions
{
	/** 
	 Initializes a new instance of the <see cref="WebDavContactSaveOptions"></see> class.
	 
	*/
	public WebDavContactSaveOptions()
	{
		super(ContactSaveFormat.WebDav);
	}

	/** 
	 Gets the default save options.
	 
	*/
	public static WebDavContactSaveOptions getDefault()
	{
		// A new instance on each call, so changing the returned options does not change later
		// defaults.
		return new WebDavContactSaveOptions();
	}
}
