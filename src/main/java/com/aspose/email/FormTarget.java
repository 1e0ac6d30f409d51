package com.aspose.email;

/** 
 The target window for displaying response after submitting the form.
*/
public final class FormTarget extends com.aspose.email.system.Enum
{
	public static final int Undefined = 0;

	/** 
	 Opens submission results in a new window, frame or tab.
	*/
	public static final int Blank = 1;

	/** 
	 Targets the full body of the window.
	*/
	public static final int Top = 2;

	/**
	 * This static constructor initializes enum constants.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FormTarget.class, Integer.class) {{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	/**
	 * This is no-op constructor. This constructor is declared as private in order to prevent
	 * wrong using of it for inheriting from this class. This class cannot be instantiated from
	 * your code.
	 */
	private FormTarget() { }
}
