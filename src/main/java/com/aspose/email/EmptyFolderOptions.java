package com.aspose.email;

/** <p>Enumeration of options for emptying a folder.</p> */
public final class EmptyFolderOptions extends com.aspose.email.system.Enum
{
	/** <p>No special option.</p> */
	public static final int None = 0;

	/** <p>Delete subfolders as well as messages and other items.</p> */
	public static final int DeleteSubfolders = 1;

	/** <p>Empty a folder and delete messages permanently from folder and sub-folders.</p> */
	public static final int DeletePermanently = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	private EmptyFolderOptions() { }
}
