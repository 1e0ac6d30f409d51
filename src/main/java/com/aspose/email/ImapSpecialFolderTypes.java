package com.aspose.email;

/**
*Determines the types of special folders.
*/
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
	/** 
	 Not a special folder.
	*/
	public static final int NotSpecified = 0;
	/** 
	 This folder holds all messages in the account.
	*/
	public static final int All = 1;
	/** 
	 This folder is used to archive messages.
	*/
	public static final int Archive = 2;
	/** 
	 This folder holds draft messages—that is, messages that are not complete and not yet sent.
	*/
	public static final int Drafts = 3;
	/** 
	 This folder holds messages marked with the \Flagged IMAP flag.
	*/
	public static final int Flagged = 4;
	/** 
	 This folder holds likely spam messages.
	*/
	public static final int Junk = 5;
	/** 
	 This folder holds copies of sent messages.
	*/
	public static final int Sent = 6;
	/** 
	 This folder is used to hold deleted (\Deleted flagged) messages.
	*/
	public static final int Trash = 7;
	/** 
	 This folder holds messages matched by the server's "important" or "priority" criteria.
	*/
	public static final int Important = 8;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class, Integer.class)
		{
			{
				addConstant(zblb.a(new byte[]{}), 0L);
				addConstant(zblb.a(new byte[]{}), 1L);
				addConstant(zblb.a(new byte[]{}), 2L);
				addConstant(zblb.a(new byte[]{}), 3L);
				addConstant(zblb.a(new byte[]{}), 4L);
				addConstant(zblb.a(new byte[]{}), 5L);
				addConstant(zblb.a(new byte[]{}), 6L);
				addConstant(zblb.a(new byte[]{}), 7L);
				addConstant(zblb.a(new byte[]{}), 8L);
			}
		});
	}

	private ImapSpecialFolderTypes()
	{
	}
}
