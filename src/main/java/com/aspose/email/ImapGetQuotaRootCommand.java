package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapGetQuotaRootCommand extends ImapCommand
{
	protected ImapQuotaRoot parseQuotaRoot(String commandString)
	{
		String input = commandString != null ? commandString : "";

		// Trim surrounding whitespace
		input = StringHelper.trim(input);

		// Split the parameters
		String[] parameters = StringHelper.split(input, ' ');

		// We are expecting *, the keyword, the mailbox name and the root name
		if (parameters.length != 4)
			return null;

		if (!"*".equals(StringHelper.trim(parameters[0])))
			return null;

		if (!ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(StringHelper.trim(parameters[1]))))
			return null;

		// Mailbox name 
		String mailboxName = StringHelper.trim(parameters[2]);

		// Quota root name
		String quotaRootName = StringHelper.trim(parameters[3]);

		return new ImapQuotaRoot(mailboxName, quotaRootName);
	}

    final com.aspose.email.system.collections.generic.List<ImapQuotaRoot> quotaRoots = new com.aspose.email.system.collections.generic.List<ImapQuotaRoot>();

	public ImapGetQuotaRootCommand(ImapSession session, String mailbox) 
	{
		super(ResourceStringDecoder.decode(new byte[] {}), session, mailbox);
	}

	@Override
	public void processResponse()
	{
		super.processResponse();
		quotaRoots.clear();

		// Quotas grouped by quota root name
		Dictionary dic = new Dictionary<String, List<ImapQuota>>();

		// Process untagged responses
		for (ImapResponse imapToken : getResponses())
		{
			if (imapToken.getType() == 1)
			{
				ImapQuotaRoot newQuotaRoot = parseQuotaRoot(imapToken.getText());

				if (newQuotaRoot != null)
				{
					dic.addItem(newQuotaRoot.getQuotaRootName(), new List<ImapQuota>());
				}

				// Otherwise a quota line of an already listed root is kept with it; other lines are passed over
				else
				{
					ImapQuota newQuota = ImapGetQuotaCommand.parseQuota(imapToken.getText());
					if (newQuota != null && dic.containsKey(newQuota.getQuotaRootName()))
						((List<ImapQuota>)dic.get_Item(newQuota.getQuotaRootName())).addItem(newQuota);
				}
			}
			else if (imapToken.getType() == 2)
			{
				// Check response status
				if (imapToken.getStatus() != 1)
					throw new ImapException(imapToken.getText());
			}
		}

		// Return a list of quotaRoots
		for (KeyValuePair<String, List<ImapQuota>> pair : (Iterable<KeyValuePair<String, List<ImapQuota>>>)dic)
		{
			ImapQuotaRoot newQuotaRoot = new ImapQuotaRoot(getMailbox(), pair.getKey(), pair.getValue());
			if (newQuotaRoot != null) quotaRoots.addItem(newQuotaRoot);
		}

	}

	public final ImapQuotaRoot[] getQuotaRoots()
	{
		return quotaRoots.toArray(new ImapQuotaRoot[0]);
	}
}
