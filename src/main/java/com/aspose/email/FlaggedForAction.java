package com.aspose.email;

import com.aspose.email.system.Enum;

/** The 'flagged for action' value. */
public final class FlaggedForAction extends Enum
{
	static
	{
		Enum.register(new Enum.SimpleEnum(FlaggedForAction.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
			}
		});
	}

    /// <summary>
    /// Undefined
    /// </summary>
    public final static int Undefined = -1;
    /// <summary>
    /// Any
    /// </summary>
    public final static int Any = 0;
    /// <summary>
    /// Call
    /// </summary>
    public final static int Call = 1;
    /// <summary>
    /// Do not forward
    /// </summary>
    public final static int DoNotForward = 2;
    /// <summary>
    /// Follow up
    /// </summary>
    public final static int FollowUp = 3;
    /// <summary>
    /// FYI
    /// </summary>
    public final static int FYI = 4;
    /// <summary>
    /// Forward
    /// </summary>
    public final static int Forward = 5;
    /// <summary>
    /// No response necessary
    /// </summary>
    public final static int NoResponseNecessary = 6;
    /// <summary>
    /// Read
    /// </summary>
    public final static int Read = 7;
    /// <summary>
    /// Reply
    /// </summary>
    public final static int Reply = 8;
    /// <summary>
    /// Reply to all
    /// </summary>
    public final static int ReplyToAll = 9;
    /// <summary>
    /// Review
    /// </summary>
    public final static int Review = 10;

	private FlaggedForAction()
	{
	}

}
