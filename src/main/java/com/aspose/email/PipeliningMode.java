package com.aspose.email;

/** 
 Specifies how commands will be sent to an SMTP or POP3 connection.
 Traditionally, a single command is sent to the SMTP or POP3 server and a response is received before the next command is sent. Pipelining enables multiple commands to be sent to the server without waiting for individual ones to be answered. Some servers do not support the pipelining extension, in which case it should be disabled.
*/
public final class PipeliningMode extends com.aspose.email.system.Enum
{
	/** 
	 Pipelining is used if it is supported by the server and not used otherwise.
	*/
	public static final int Auto = 0;
	/** 
	 Pipelining should be used no matter what server responds.
	*/
	public static final int Enabled = 1;
	/** 
	 Pipelining should not be used even if it is supported by server.
	*/
	public static final int Disabled = 2;

	private PipeliningMode()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
