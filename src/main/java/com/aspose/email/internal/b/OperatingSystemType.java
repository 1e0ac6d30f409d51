/*
 * Names the operating system families as int constants with System.PlatformID's numbers. When the
 * class loads, it passes each name and value to Enum.register, with Integer as the value type.
 */
package com.aspose.email.internal.b;

/** Operating system families, numbered as System.PlatformID. */
public final class OperatingSystemType extends com.aspose.email.system.Enum
{
	/**
	 * Never instantiated; the values are plain ints.
	 */
	private OperatingSystemType()
	{
	}

	public static final int Win32S = 0;
	public static final int Win32Windows = 1;
	public static final int Win32NT = 2;
	public static final int WinCE = 3;
	public static final int Unix = 4;
	public static final int Xbox = 5;
	public static final int MacOSX = 6;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OperatingSystemType.class, Integer.class) {
			{
				addConstant("Win32S", Win32S);
				addConstant("Win32Windows", Win32Windows);
				addConstant("Win32NT", Win32NT);
				addConstant("WinCE", WinCE);
				addConstant("Unix", Unix);
				addConstant("Xbox", Xbox);
				addConstant("MacOSX", MacOSX);
			}
		});
	}
}
