/*
 * Defines int codes for kinds of MAPI object and, when the class loads, registers them with the
 * library's Enum registry so the codes can be handled as one enumeration. The class holds no state
 * and cannot be instantiated, so callers use the int fields directly.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>MAPI object types.</p>
**/
public final class MapiObjectType extends Enum
{
	/**
	 * The thirteen codes are listed by name rather than by number, and together they cover each
	 * value from 0 to 12 exactly once.
	 */
	public static final int MAPI_ABCONT = 4;
	public static final int MAPI_ADDRBOOK = 2;
	public static final int MAPI_ATTACH = 7;
	public static final int MAPI_DISTLIST = 8;
	public static final int MAPI_FOLDER = 3;
	public static final int MAPI_FORMINFO = 12;
	public static final int MAPI_MAILUSER = 6;
	public static final int MAPI_MESSAGE = 5;
	public static final int MAPI_PROFSECT = 9;
	public static final int MAPI_SESSION = 11;
	public static final int MAPI_STATUS = 10;
	public static final int MAPI_STORE = 1;
	public static final int None = 0;

	static {
		// Registers this class with Integer as its underlying type and adds one entry per field,
		// so every value 0 to 12 has a registered constant.
		Enum.register(new SimpleEnum(MapiObjectType.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_ABCONT);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_ADDRBOOK);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_ATTACH);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_DISTLIST);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_FOLDER);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_FORMINFO);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_MAILUSER);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_MESSAGE);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_PROFSECT);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_SESSION);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_STATUS);
			addConstant(ByteStrings.decode(new byte[] {}), MAPI_STORE);
			addConstant(ByteStrings.decode(new byte[] {}), None);
		}});
	}

	/**
	 * Private so no instance is ever created.
	 */
	private MapiObjectType()
	{
	}
}
