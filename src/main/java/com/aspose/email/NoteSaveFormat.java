package com.aspose.email;

/** 
 Specifies the format in which to save a collection of notes.
*/
public final class NoteSaveFormat extends com.aspose.email.system.Enum
{
	/** 
	 Save note in Msg format
	*/
	public static final int Msg = 0;
	
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteSaveFormat.class, Integer.class) 
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
			}
		});}

	private NoteSaveFormat()
	{
	}

}
