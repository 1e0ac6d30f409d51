package com.aspose.email;

/** 
 The type of validation error
*/
public final class EmlValidationErrorType extends com.aspose.email.system.Enum
{
	/** <p>The error is in message structure.</p> */
	public static final int MessageStructureError = 0;

	/** <p>The error is in email address.</p> */
	public static final int EmailAddressError = 1;

	/** <p>The error is in transfer encoding.</p> */
	public static final int TransferEncodingError = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	private EmlValidationErrorType() { }
}
