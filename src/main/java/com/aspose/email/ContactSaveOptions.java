package com.aspose.email;

/**
 <p>Provides options that control how a contact is saved.</p>
*/
public abstract class ContactSaveOptions
{
	/**
	 * Set once by the subclass constructor and never changed.
	 */
	private final int saveFormat;

	protected ContactSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 <p>Gets the format the contact is saved in (a ContactSaveFormat value).</p>
	*/
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}
