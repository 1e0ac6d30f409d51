/*
 * Defines the integer codes for the outcome of an asynchronous command and registers each code,
 * paired with a name, in the shared enum registry when the class loads.
 */
package com.aspose.email;

public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
	/**
	 * Zero is the default of an unset int, so an outcome never assigned reads as Undefined.
	 */
	public static final int Undefined = 0;
	public static final int Successfully = 1;
	public static final int Failed = 2;
	public static final int Cancelled = 3;	
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AsyncCommandResults.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Undefined);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Successfully);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Failed);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Cancelled);
		}});
	}
	
	/**
	 * The type only carries constants and is never instantiated.
	 */
	private AsyncCommandResults() {}
}
