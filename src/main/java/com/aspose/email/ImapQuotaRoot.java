package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>A quota root of a mailbox (RFC 2087) and its resource limits.</p>
 */
public final class ImapQuotaRoot
{
    private final String mailboxName;
    private final String quotaRootName;
    private final List<ImapQuota> quotas;

    ImapQuotaRoot(String mailboxName, String quotaRootName)
    {
        // Starts with an empty list of limits, never null.
        this(mailboxName, quotaRootName, new List<ImapQuota>());
    }

    ImapQuotaRoot(String mailboxName, String quotaRootName, List<ImapQuota> quotas)
    {
        this.mailboxName = mailboxName;
        this.quotaRootName = quotaRootName;
        // A null list becomes an empty one, so getQuotas returns an empty array rather than
        // failing. A non-null list is kept as given.
        this.quotas = quotas == null ? new List<ImapQuota>() : quotas;
    }

    /**
     * <p>Gets the name of the mailbox.</p>
     */
    public final String getMailboxName()
    {
        return mailboxName;
    }

    /**
     * <p>Gets the name of the quota root.</p>
     */
    public final String getQuotaRootName()
    {
        return quotaRootName;
    }

    /**
     * <p>Gets the resource limits of the quota root.</p>
     */
    public final ImapQuota[] getQuotas()
    {
        return quotas.toArray(new ImapQuota[0]);
    }
}
