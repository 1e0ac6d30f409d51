package com.aspose.email;

/** 
 Provides options that control how a contact is saved in the Outlook MSG format.
 
*/
public final class MapiContactSaveOptions extends ContactSaveOptions
{
	/** 
	 Initializes a new instance of the <see cref="MapiContactSaveOptions"></see> class.
	 
	*/
	public MapiContactSaveOptions()
	{
		super(ContactSaveFormat.Msg);
	}

	/** 
	 Gets the default save options.
	 
	*/
	public static MapiContactSaveOptions getDefault()
	{
		// Returns a new instance on each call, so changes made by one caller stay local.
		return new MapiContactSaveOptions();
	}
}
