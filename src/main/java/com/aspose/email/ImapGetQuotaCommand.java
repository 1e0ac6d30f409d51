package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;

class ImapGetQuotaCommand extends ImapCommand
{
    static ImapQuota parseQuota(String commandString)
    {
        String input = commandString != null ? commandString : "";
        input = StringHelper.trim(input);

        // Find first '(' bracket
        int openBracket = StringHelper.indexOf(input, '(');

        // If there is no bracket, this is not a quota line
        if (openBracket == -1)
            return null;

        // 1) Try parse quota root from string

        String param = StringHelper.substring(input, 0, openBracket - 1);

        // Split the parameters
        String[] parameters = StringHelper.split(param, ' ');

        // We are expecting *, the keyword and the root name
        if (parameters.length != 3)
            return null;

        if (!"*".equals(StringHelper.trim(parameters[0])))
            return null;

        if (!ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(StringHelper.trim(parameters[1]))))
            return null;

        String quotaRootName = StringHelper.trim(parameters[2]);

        // 2) Try parse quota
        input = StringHelper.substringToEnd(input, openBracket);

        // Replace '(' and ')' symbols
        param = StringHelper.replace(input, "(", "");
        param = StringHelper.replace(param, ")", "");

        parameters = StringHelper.split(param, ' ');

        // We are expecting { quotaName } quota.Current quota.Max
        if (parameters.length != 3)
            return null;

        // Parameters
        String quotaName = StringHelper.trim(parameters[0]);
        int quotaCurrent = Booleans.toInt32(parameters[1]);
        int quotaMax = Booleans.toInt32(parameters[2]);

        // Return new quota object
        return new ImapQuota(quotaRootName, quotaName, quotaCurrent, quotaMax);
    }

    /**
     Quotas

     */
    protected com.aspose.email.system.collections.generic.List<ImapQuota> quotas = new com.aspose.email.system.collections.generic.List<ImapQuota>();

	public final ImapQuota[] getQuotas()
	{
		return quotas.toArray(new ImapQuota[0]);
	}

    public ImapGetQuotaCommand(ImapSession session, String quotaRoot) 
	{
        super(ResourceStringDecoder.decode(new byte[] {}), session, quotaRoot);
    }

    public ImapGetQuotaCommand(String tokenName, ImapSession session)
	{
        super(tokenName, session);
    }

    @Override
    public void processResponse()
    {
        super.processResponse();
        quotas.clear();

        // Process untagged responses
        for (ImapResponse imapToken : getResponses())
        {
            if (imapToken.getType() == 1)
            {
                ImapQuota newQuota = parseQuota(imapToken.getText());

                if (newQuota != null) quotas.addItem(newQuota);
            }
        }

    }
}
