/*
 * Options for listing contacts, registered at class load as a flagged Enum; the private
 * constructor keeps callers to the static values.
 */
package com.aspose.email;

public final class ExchangeListContactsOptions extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int FetchPhoto = 1;
	public static final int FetchPhotoAndAttachments = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListContactsOptions.class, Integer.class)
		{
			{
			// The values are 0, 1 and 2, each nonzero one a distinct bit.
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	};
	private ExchangeListContactsOptions()
	{
	}
}
