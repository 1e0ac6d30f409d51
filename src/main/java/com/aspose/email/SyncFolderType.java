package com.aspose.email;

import com.aspose.email.system.Enum;

/**
*  This enumeration contains the possible values of SyncFolderType.
*/
public final class SyncFolderType extends Enum
{
	/**	Synchronization changes will include Items only and not any subfolders. */
	public static final int Items = 1;
	/*	Synchronization changes will include subfolders only and not any Items. */
	public static final int SubFolders = 2;
	/*	Synchronization changes will include both subfolders and Items. */
	public static final int All = 3;
	static
    {
    	register(new Enum.FlaggedEnum(SyncFolderType.class, Integer.class) {{
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Items);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), SubFolders);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), All);
    	}});
    }

	private SyncFolderType() {}

}
