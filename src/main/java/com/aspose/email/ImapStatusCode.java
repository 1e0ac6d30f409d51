package com.aspose.email;

/**
*Response codes specify extra information to the 'tagged' server responses such as 'OK', 'NO' and 'BAD'.
*It can provide different types of information for 'OK' and 'NO'.
*If the response code has an associated arguments parenthized information follows the status code.
*/
public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	/** 
	 Success response to a client request.
	*/
	public static final int Ok = 1;
	/** 
	 Failure response to a client request.
	*/
	public static final int No = 2;
	/** 
	 Protocol violation identified by the server.
	*/
	public static final int Bad = 4;
	/** 
	 Sent at the beginning of the IMAP session, before authentication.
	*/
	public static final int Preauth = 8;
	/** 
	 The server is closing its connection with the client.
	*/
	public static final int Bye = 16;
	/** 
	 The alert is sent by the server immediately after a successful authentication.
	*/
	public static final int Alert = 32;
	/** 
	 The request attempted to use a character set that the server does not support.
	*/
	public static final int BadCharset = 64;
	/** 
	 The response to the CAPABILITY command.
	*/
	public static final int Capability = 128;
	/** 
	 The request received an error from the server in an IMAP-format status line
	*/
	public static final int Parse = 256;
	/** 
	 The flags that the client can use to create searches.
	*/
	public static final int PermanentFlags = 512;
	/** 
	 The folder is write-protected, so the client cannot change it.
	*/
	public static final int ReadOnly = 1024;
	/** 
	 The write-protected folder isn't write-protected; the client can modify it.
	*/
	public static final int ReadWrite = 2048;
	/** 
	 The client tries to copy a message to another folder that does not exist.
	*/
	public static final int TryCreate = 4096;
	/** 
	 The unique ID of the next message in the folder.
	*/
	public static final int UIDNext = 8192;
	public static final int UIDValidity = 16384;
	/** 
	 The message sequence number of the first unseen message in the folder.
	*/
	public static final int Unseen = 32768;
	public static final int Unsolicited = 65536;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapStatusCode.class, Integer.class)
		{
			{
				addConstant("", 1L);
				addConstant("", 2L);
				addConstant(zblb.a(new byte[]{}), 4L);
				addConstant(zblb.a(new byte[]{}), 8L);
				addConstant(zblb.a(new byte[]{}), 16L);
				addConstant(zblb.a(new byte[]{}), 32L);
				addConstant(zblb.a(new byte[]{}), 64L);
				addConstant(zblb.a(new byte[]{}), 128L);
				addConstant(zblb.a(new byte[]{}), 256L);
				addConstant(zblb.a(new byte[]{}), 512L);
				addConstant(zblb.a(new byte[]{}), 1024L);
				addConstant(zblb.a(new byte[]{}), 2048L);
				addConstant(zblb.a(new byte[]{}), 4096L);
				addConstant(zblb.a(new byte[]{}), 8192L);
				addConstant(zblb.a(new byte[]{}), 16384L);
				addConstant(zblb.a(new byte[]{}), 32768L);
				addConstant(zblb.a(new byte[]{}), 65536L);
			}
		});
	}

	private ImapStatusCode()
	{
	}
}
