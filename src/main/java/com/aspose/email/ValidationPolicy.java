package com.aspose.email;

/** 
 Defines the policy which is to be used for email address validation.
*/
public final class ValidationPolicy extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ValidationPolicy.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[]{}), 0L);
			addConstant(ByteStrings.decode(new byte[]{}), 1L);
		}});
	}

	/** 
 Only perform syntax validation.
	*/
	public static final int SyntaxOnly = 0;
	/** 
 Perform syntax validation, and also perform DNS resolution check for specified email address.
	*/
	public static final int SyntaxAndDomain = 1;

	private ValidationPolicy()
	{
	}
}
