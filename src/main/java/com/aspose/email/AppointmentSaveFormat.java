package com.aspose.email;

/**
 * <p>Enumerates the formats an appointment can be saved in.</p>
 */
public final class AppointmentSaveFormat extends com.aspose.email.system.Enum
{
	private AppointmentSaveFormat() {}

	/**
	 * <p>iCalendar (RFC 5545).</p>
	 */
	public static final int Ics = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentSaveFormat.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Ics);
			}
		});
	}
}
