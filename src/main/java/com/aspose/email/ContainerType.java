/*
 * Defines five int constants, 0 through 4, and registers each of them with a name that
 * ResourceStringDecoder returns in the shared Enum registry when the class initializes.
 */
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
				// Each long here must equal the matching int constant above, in the same order.
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	private ContainerType()
	{
	}
}
