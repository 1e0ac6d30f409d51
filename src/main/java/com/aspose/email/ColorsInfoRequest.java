/*
 * Fetches color information from a fixed URI with no extra parameters. readResponse parses the
 * body with ColorsReader into a one-element array, and getColorsInfo returns the parsed object, or
 * null before any response.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class ColorsInfoRequest extends GmailRequest
{
	private ColorsInfo colorsInfo;

	public ColorsInfoRequest(IBaseGmailClient client)
	{
		super(client);
		requestUri = ResourceStringDecoder
				.decode(new byte[] { -62, -90, -48, -107, -16, -110, 17, 101, 81, -38, -112, -105, -128, 122, -68, -24, -10, -112, 69, 94, -1, 14, 63, 106, 74, -33, -35, 102, 70, 26, -99, 19, 25, -89 });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
		// Out parameter for readColorsInfo, starting from the current value.
		ColorsInfo[] tmpColorsInfo = new ColorsInfo[]
		{ colorsInfo };
		new ColorsReader().readColorsInfo(reader, tmpColorsInfo);
		colorsInfo = tmpColorsInfo[0];
	}

	public final ColorsInfo getColorsInfo()
	{
		return colorsInfo;
	}
}
