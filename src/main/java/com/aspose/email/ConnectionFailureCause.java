package com.aspose.email;

/** 
 Represents the reason a dial-up connection attempt failed.
*/
public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{

	private ConnectionFailureCause() {}

	/** 
 No failure occurred, or no information is available on the failure.
	*/
	public static final int None = 0;
	/** 
 The user number is busy.
	*/
	public static final int UserBusy = 1;

	/**
	 * The user does not answer.
	 */
	public static final int NoAnswer = 2;

	/**
	 * The service is unavailable.
	 */
	public static final int Unavailable = 3;

	/**
	 * A failure occurred for some other reason.
	 */
	public static final int Other = 4;

	/** Register the enum 
	*/
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionFailureCause.class, Integer.class) {
			{
								addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
}

		});
	}
}
