/*
 * Sends the client's identification pairs and parses the server's identification reply.
 * buildArguments writes each key/value pair inside parentheses, using one format for the first
 * pair and another for the rest, or returns a fixed argument when there are no values.
 * handleResponse reads each level-1 response, checks its prefix and then either clears the stored
 * identification or splits the text into alternating keys and values. It stores those pairs on the
 * provider and as the command result.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdCommand extends ImapCommand
{
	private final ImapIdentificationInfo identificationInfo;

	public ImapIdCommand(ImapSession session, ImapIdentificationInfo identificationInfo)
	{
		super("", session);
		this.identificationInfo = identificationInfo;
	}

	@Override
	public String buildArguments()
	{

		TextBuilder builder = new TextBuilder();

		if (this.identificationInfo != null)
		{
			// Add contents of the list to the argument string.
			if (this.identificationInfo.getValues().size() != 0)
			{
				builder.append("(");

				int counter = 0;
				for (KeyValuePair item : this.identificationInfo.getValues())
				{
					// counter only separates the first pair from the rest: the first pair uses the
					// first format and every later pair uses the second.
					builder.appendFormat((counter++ > 0 ? ByteStrings.decode(new byte[]{}) : ByteStrings.decode(new byte[]{})),
							new Object[]{item.getKey(), item.getValue()});
				}
				builder.append(")");
				return builder.toString();
			}
		}

		// No identification values are set.
		return ByteStrings.decode(new byte[]{});
	}

	@Override
	public void handleResponse()
	{
		super.handleResponse();
		ImapIdentificationInfo info = new ImapIdentificationInfo();
		for (ImapResponse response : getResponses())
		{
			if (response.getLevel() == 1)
			{
				String responseText = StringHelper.trim(response.getMessage());
				if (StringHelper.isNullOrEmpty(responseText) || !StringHelper.startsWith(responseText, ByteStrings.decode(new byte[]{})))
				{
					throw new ImapException("Imap server returned an invalid response.");
				}

				responseText = StringHelper.remove(responseText, 0, 5);
				// In this branch the provider's identification and the result are cleared, and the
				// method returns without reading any later responses.
				if (StringHelper.startsWith(responseText, ByteStrings.decode(new byte[]{})))
				{
					getSession().getProvider().setServerIdentification(null);
					this.setResult(null);
					return;
				}

				// Parentheses are removed and the text is split into tokens read in pairs; for
				// tokens a b c d e, the pairs (a,b) and (c,d) are stored and the trailing e is
				// dropped.
				String[] idInfo = StringHelper.split(StringHelper.replace(StringHelper.replace(responseText, "(", ""), ")", ""), new String[]{ByteStrings.decode(new byte[]{})}, 0);
				for (int i = 0; i + 1 < idInfo.length; i += 2)
				{
					String key = StringHelper.trim(idInfo[i], new char[]{});
					String value = StringHelper.trim(idInfo[i + 1], new char[]{});
					info.getValues().addItem(key, value);
				}

				// info is created once before the loop, so pairs from several level-1 responses
				// build up in one object, which is stored again after each response.
				getSession().getProvider().setServerIdentification(info);
				this.setResult(info);
			}
		}
	}

}
