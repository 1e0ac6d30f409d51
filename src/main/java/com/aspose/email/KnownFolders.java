/*
 * Twelve int folder identifiers, 0 through 11, are declared as constants and registered at class
 * load with Enum through a FlaggedEnum, so each number is paired with a decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Folder ids.
 * Special values. Values may be used as a combination.
 *
 **/
public final class KnownFolders extends Enum
{

	/// <sumarry>
	/// Not defined
	/// </sumarry>
	public static final int NotDefined = 0;

	public static final int Root = 1;

	public static final int Calendar = 2;

	public static final int Contacts = 3;

	public static final int DeletedItems = 4;

	public static final int Drafts = 5;

	public static final int Inbox = 6;

	public static final int Journal = 7;

	public static final int Notes = 8;

	public static final int Outbox = 9;

	public static final int SentItems = 10;

	public static final int Tasks = 11;

	/**
	 * Private, so the class serves only as a holder of constants.
	 */
	private KnownFolders()
	{
	};

	static
	{
		// Registration runs once, when the class initializes; each long passed to addConstant must
		// equal the int constant it names, in the same 0 to 11 sequence, or a registered name
		// would sit on the wrong number.
		Enum.register(new FlaggedEnum(KnownFolders.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 6L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 7L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 9L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 10L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 11L);
		}});
	};
}
