package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the layout type of the linked resource.
 *
 * <ul>
 * <li>NoDisplay - Do not display the linked resource</li>
 * <li>Fixed - Associated with linked resource like image and width, height properties for image resource determines the fixed width and height of image in pixels</li>
 * <li>Responsive - Associated with linked resource like image and width, height properties of image resource determines the maximum width and height of image in pixels</li>
 * <li>FixedHeight - Associated with linked resource like image and width, height properties of image resource determines the fixed height of image in pixels</li>
 * <li>Fill - Associated with linked resource like image and width, height properties of image resource determines the fixed width and height of image in pixels</li>
 * <li>Container - Associated with linked resource like mime, width, height properties of mime resource determines the fixed width and height of contained resource in pixels</li>
 * </ul>
 *
 **/
public final class LayoutType extends Enum
{

	public static final int Nodisplay = 1;
	public static final int Fixed = 2;
	public static final int Responsive = 3;
	public static final int FixedHeight = 4;
	public static final int Fill = 5;
	public static final int Container = 6;
	public static final int Flex = 7;
	public static final int Intrinsic = 8;

	private LayoutType()
	{
	};

	static
	{
		Enum.register(new SimpleEnum(LayoutType.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 6L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 7L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
		}});
	};
}
