package com.aspose.email;

/**
 * Settings of the metering API client: whether the alternative endpoint set was configured and
 * whether the alternative host is used. Both stay off unless configured.
 */
final class ClientConfig
{
    /**
     * Volatile, so a change made on one thread is seen by every other thread.
     */
    static volatile boolean initialized = false;
    static volatile boolean loggingEnabled = false;

    private ClientConfig()
    {
    }
}
