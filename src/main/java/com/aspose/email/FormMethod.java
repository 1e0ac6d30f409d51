package com.aspose.email;

/** 
 The method used to submit the form data.
*/
public final class FormMethod extends com.aspose.email.system.Enum
{
	public static final int Post = 0;

	public static final int Get = 1;

	/**
	 * This static constructor initializes enum constants.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FormMethod.class, Integer.class) {{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
		}});
	}

	/**
	 * This is no-op constructor. This constructor is declared as private in order to prevent
	 * wrong using of it for inheriting from this class. This class cannot be instantiated from
	 * your code.
	 */
	private FormMethod() { }
}
