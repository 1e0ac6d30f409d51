package com.aspose.email;

/**
 * <p>The base class of the options for saving an appointment.</p>
 */
public abstract class AppointmentSaveOptions
{
	private final int saveFormat;

	/**
	 * @param saveFormat The format of the saved appointment (see AppointmentSaveFormat).
	 */
	protected AppointmentSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 * <p>Gets the format of the saved appointment (see AppointmentSaveFormat).</p>
	 */
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}
