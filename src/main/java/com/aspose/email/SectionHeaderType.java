package com.aspose.email;

/** 
 Specify the type of the section header.
*/
public final class SectionHeaderType extends com.aspose.email.system.Enum
{
	/** 
	 H1 section header.
	*/
	public static final int h1 = 0;
	/** 
	 H2 section header.
	*/
	public static final int h2 = 1;
	/** 
	 H3 section header.
	*/
	public static final int h3 = 2;
	/** 
	 H4 section header.
	*/
	public static final int h4 = 3;
	/** 
	 H5 section header.
	*/
	public static final int h5 = 4;
	/** 
	 H6 section header.
	*/
	public static final int h6 = 5;
	/** 
	 Header section header.
	*/
	public static final int header = 6;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SectionHeaderType.class, Integer.class)
		{
			{
				addConstant("", 0L);
				addConstant("", 1L);
				addConstant("", 2L);
				addConstant("", 3L);
				addConstant("", 4L);
				addConstant("", 5L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
			}
		});
	}

	private SectionHeaderType()
	{
	}
}
