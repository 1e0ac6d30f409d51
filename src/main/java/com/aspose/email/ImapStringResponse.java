package com.aspose.email;

import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;

class ImapStringResponse extends com.aspose.email.ImapResponse
{
	private String text;

	/**
	 * Creates empty response
	 */
	ImapStringResponse()
	{
	}

	/**
	 * Creates response as copy of input response
	 *
	 * @param r response to copy
	 */
	ImapStringResponse(com.aspose.email.ImapResponse r)
	{
		super(r);
		if (r.getIndex() == 1 && r.getLabel() != null)
		{
			ImapResponse resp = ImapResponseParser.match(r.getLabel(),
					ByteStrings.decode(new byte[]{}));
			if (resp.isSuccess())
			{
				text = resp.getGroups().get(1).getValue();
			}
		}
	}

	/**
	 * Gets text from response
	 *
	 * @return text from server
	 */
	public final String getText()
	{
		return text;
	}

}
