package com.aspose.email;

/**
 * <p>A resource limit of a quota root (RFC 2087): the resource, its usage and its limit.</p>
 */
public final class ImapQuota
{
    private final String quotaRootName;
    private final String name;
    /**
     * Usage and limit share the resource's unit. For STORAGE, RFC 2087 counts in units of 1024
     * octets.
     */
    private final long usage;
    private final long limit;

    /**
     * Package-private, and all fields are final, so a quota never changes once made.
     */
    ImapQuota(String quotaRootName, String name, long usage, long limit)
    {
        this.quotaRootName = quotaRootName;
        this.name = name;
        this.usage = usage;
        this.limit = limit;
    }

    /**
     * <p>Gets the name of the quota root the limit belongs to.</p>
     */
    public final String getQuotaRootName()
    {
        return quotaRootName;
    }

    /**
     * <p>Gets the name of the resource (STORAGE, MESSAGE and the like).</p>
     */
    public final String getName()
    {
        return name;
    }

    /**
     * <p>Gets the current usage of the resource.</p>
     */
    public final long getUsage()
    {
        return usage;
    }

    /**
     * <p>Gets the limit of the resource.</p>
     */
    public final long getLimit()
    {
        return limit;
    }
}
