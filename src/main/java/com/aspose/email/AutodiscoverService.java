package com.aspose.email;

/**
 * The client of the Autodiscover service: the credentials and settings of its requests are kept
 * by AutodiscoverServiceBase.
 */
class AutodiscoverService extends AutodiscoverServiceBase
{
    AutodiscoverService()
    {
        super();
    }

    /**
     * The version is an Integer, so null reaches the base constructor unchanged.
     */
    AutodiscoverService(Integer requestedServerVersion)
    {
        super(requestedServerVersion);
    }
}
