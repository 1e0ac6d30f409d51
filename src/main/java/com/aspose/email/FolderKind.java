/*
 * Registers two constants, 1 and 2, as a flagged enum, so the values can be combined bitwise; each
 * uses its own bit. The private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** Specifies the folder kind. */
public final class FolderKind extends Enum
{
	static
	{
		Enum.register(new Enum.FlaggedEnum(FolderKind.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000001L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000002L);
			}
		});
	}

	/**
	 * Normal folder.
	 */
	public final static int Normal = 0x00000001;

	/**
	 * Search folder.
	 */
	public final static int Search = 0x00000002;

	private FolderKind()
	{
	}
}
