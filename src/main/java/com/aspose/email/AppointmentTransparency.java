/*
 * Defines the integer codes for an appointment's transparency and registers each code, paired with
 * a name, in the shared enum registry when the class loads.
 */
package com.aspose.email;

public final class AppointmentTransparency extends com.aspose.email.system.Enum
{
	/**
	 * A negative code marks an unset transparency, kept apart from the two defined codes.
	 */
	public static final int NotDefined = -1;
	public static final int Transparent = 0;
	public static final int Opaque = 2;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentTransparency.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), NotDefined);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Transparent);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Opaque);
		}});
	}

	/**
	 * The type only carries constants and is never instantiated.
	 */
	private AppointmentTransparency(){}
}
