package com.aspose.email;

/** 
 Email address validation response codes.
*/
public final class ValidationResponseCode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ValidationResponseCode.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[]{}), 0L);
			addConstant(ByteStrings.decode(new byte[]{}), -1L);
			addConstant(ByteStrings.decode(new byte[]{}), -2L);
			addConstant(ByteStrings.decode(new byte[]{}), -3L);
		}});
	}

	/** 
 The specified email address is valid.
	*/
	public static final int ValidationSuccess = 0;
	/** 
 The specified email address doesn't have valid syntax.
	*/
	public static final int SyntaxValidationFailed = -1;
	/** 
 The domain name at right side of @ can't be resolved through DNS resolution.
	*/
	public static final int DomainValidationFailed = -2;
	/** 
 An error (invalid or unrecognized email address, server rejected connection or message, other mail server delivery failure...) occurred while trying to verify email address on target mail server.
	*/
	public static final int MailServerValidationError = -3;

	private ValidationResponseCode()
	{
	}
}
