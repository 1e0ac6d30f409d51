package com.aspose.email;

/**
 The kind of multipart container a boundary generator builds.
*/
final class ContainerType extends com.aspose.email.system.Enum
{
	public static final int Mixed = 0;
	public static final int Alternative = 1;
	public static final int Related = 2;
	public static final int Parallel = 3;
	public static final int Digest = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContainerType.class, Integer.class)
		{
			{
				addConstant("Mixed", 0L);
				addConstant("Alternative", 1L);
				addConstant("Related", 2L);
				addConstant("Parallel", 3L);
				addConstant("Digest", 4L);
			}
		});
	}

	private ContainerType()
	{
	}
}
