package com.aspose.email;

/** 
 Specifies the color of the Note.
*/
public final class NoteColor extends com.aspose.email.system.Enum
	{
		/** 
		 Note color Blue
		*/
		public static final int Blue = 0;
		/** 
		 Note color Green
		*/
		public static final int Green = 1;
		/** 
		 Note color Pink
		*/
		public static final int Pink = 2;
		/** 
		 Note color Yellow
		*/
		public static final int Yellow = 3;
		/** 
		 Note color White
		*/
		public static final int White = 4;		

		static 
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteColor.class, Integer.class) 
			{
				{
					addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
					addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
					addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
					addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
					addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
				}
			});}

		private NoteColor()
		{
		}

	

}
