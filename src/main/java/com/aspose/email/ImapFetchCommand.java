/*
 * Keeps a mailbox, a mask and a count and turns them into the command argument.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

class ImapFetchCommand extends ImapGetQuotaCommand
{
	private final String mailbox;

	private final String mask;

	private final int count;

	public ImapFetchCommand(ImapSession Session, String mailbox, String mask,
		int count)
	{
	  super(ResourceStringDecoder.decode(new byte[]{}), Session);
	  this.mailbox = mailbox;
	  this.mask = mask;
	  this.count = count;
	}

	@Override
	public String buildArgument()
	{
	  // The three values fill the format string's placeholders in order; the count is boxed to fit
	  // the Object array.
	  return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
			new Object[]{this.mailbox, this.mask, TypeCast.box(this.count)});
	}
}
