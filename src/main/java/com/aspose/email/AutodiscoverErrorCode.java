package com.aspose.email;

/** Defines enumeration of error codes sent by Exchange Autodiscover service. */
public final class AutodiscoverErrorCode extends com.aspose.email.system.Enum
{
    /** Auto Discover request succeeded without error. */
    public static final int NoError = 0;
    /** Mailbox has been reassigned and needs to be contacted through a different e-mail address, which will be returned in the redirect url. */
    public static final int RedirectAddress = 1;
    /** Mailbox has been reassigned and needs to be contacted through Autodiscover at a different Url, which will be returned within the redirect URL */
    public static final int RedirectUrl = 2;
    /** Request is invalid or cannot be completed because the mailbox specified in the request does not exist. */
    public static final int InvalidUser = 3;
    /** Request is invalid or is missing data */
    public static final int InvalidRequest = 4;
    /** Invalid Setting */
    public static final int InvalidSetting = 5;
    /** Discovery service has no records listed for the requested configuration. */
    public static final int SettingIsNotAvailable = 6;
    /** The Autodiscover server is unable to process incoming requests because it is temporarily too busy. Please retry your request at a later time. */
    public static final int ServerBusy = 7;
    /** The external service is being accessed to find the Autodiscover service in the target domain, but the domain specified when this action was requested is configured
     * not to redirect requests made for this purpose to external services. */
    public static final int InvalidDomain = 8;
    /** The target domain for Autodiscover is not a federated namespace. */
    public static final int NotFederated = 9;
    /** An internal server error occurred in the Autodiscover service. */
    public static final int InternalServerError = 10;

    private AutodiscoverErrorCode()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AutodiscoverErrorCode.class, Integer.class) {
        {
            addConstant(ByteStrings.decode(new byte[] {}), 0L);
            addConstant(ByteStrings.decode(new byte[] {}), 1L);
            addConstant(ByteStrings.decode(new byte[] {}), 2L);
            addConstant(ByteStrings.decode(new byte[] {}), 3L);
            addConstant(ByteStrings.decode(new byte[] {}), 4L);
            addConstant(ByteStrings.decode(new byte[] {}), 5L);
            addConstant(ByteStrings.decode(new byte[] {}), 6L);
            addConstant(ByteStrings.decode(new byte[] {}), 7L);
            addConstant(ByteStrings.decode(new byte[] {}), 8L);
            addConstant(ByteStrings.decode(new byte[] {}), 9L);
            addConstant(ByteStrings.decode(new byte[] {}), 10L);
        }});
    }

}
