/*
 * Defines the email type bit flags that VCardEmail combines and tests. It then registers them
 * once, when the class loads, as a flagged enum backed by Integer, pairing a name with each
 * constant's value for string conversion.
 */
package com.aspose.email;

public final class VCardEmailType extends com.aspose.email.system.Enum
{
	
	/**
	 * None is zero, meaning no flag; each other constant is a single distinct bit, so values can
	 * be combined with OR.
	 */
	public static final int None = 0x0000;
	
	public static final int INTERNET = 0x0001;
	
	public static final int PREF = 0x0002;
	
	public static final int AOL = 0x0004;
	
	public static final int ATTMAIL = 0x0008;
	
	public static final int CIS = 0x0010;
	
	public static final int EWORLD = 0x0020;
	
	public static final int IBMMAIL = 0x0040;
	
	public static final int MCIMAIL = 0x0080;
	
	public static final int POWERSHARE = 0x0100;
	
	public static final int PRODIGY = 0x0200;
	
	public static final int TLX = 0x0400;
	
	public static final int X400 = 0x0800;
	
	public static final int IM = 0x1000;
	
	/**
	 * APPLELINK is the highest bit, and VCardEmail.toProperty uses it as the upper bound before
	 * turning a type into a group label.
	 */
	public static final int APPLELINK = 0x2000;

	static
	{
		// The anonymous subclass's initializer block adds one name per constant, covering all
		// fifteen values including None.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardEmailType.class, Integer.class)
		{
			{
											addConstant(ByteStrings.a(new byte[]{}), 0x0000);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0001);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0002);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0004);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0008);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0010);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0020);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0040);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0080);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0100);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0200);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0400);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x0800);
											
											addConstant("", 0x1000);
											
											addConstant(ByteStrings.a(new byte[]{}), 0x2000);
											
			}		});
	}

}
