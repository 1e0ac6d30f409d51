package com.aspose.email;

/**

 Contains the available names of settings managed by the Autodiscover service for a specified user.

*/
public final class UserSettingName extends com.aspose.email.system.Enum
{
    /**

     The user's display name.

    */
    public static final int UserDisplayName = 0;
    /**

     The distinguished name of the user object.

    */
    public static final int UserDN = 1;
    /**

     The deployment ID used to retrieve the service topology on the Microsoft Online Services network for users whose mailbox is provided by Microsoft Online Services.

    */
    public static final int UserDeploymentId = 2;
    /**

     The internal e-mail server.

    */
    public static final int InternalMailboxServer = 3;
    /**

     The internal RPC client server.

    */
    public static final int InternalRpcClientServer = 4;
    /**

     The distinguished name of the internal e-mail server.

    */
    public static final int InternalMailboxServerDN = 5;
    /**

     The URL of the Exchange Control Panel (ECP) for internal clients.

    */
    public static final int InternalEcpUrl = 6;
    /**

     The URL of the Voice Mail settings options page in the ECP for internal clients.

    */
    public static final int InternalEcpVoicemailUrl = 7;
    /**

     The URL of the E-Mail Subscriptions page in the ECP for internal clients.

    */
    public static final int InternalEcpEmailSubscriptionsUrl = 8;
    /**

     The URL of the Text Messaging options page in the ECP for internal clients.

    */
    public static final int InternalEcpTextMessagingUrl = 9;
    /**

     The URL of the Delivery Reports page in the ECP for internal clients.

    */
    public static final int InternalEcpDeliveryReportUrl = 10;
    /**

     The URL of the Archive Tags page in the ECP for internal clients.

    */
    public static final int InternalEcpRetentionPolicyTagsUrl = 11;
    /**

     The URL of the Publishing Editor page in the ECP for internal clients.

    */
    public static final int InternalEcpPublishingUrl = 12;
    /**

     The URL of the Change Photo page in the ECP for internal clients.

    */
    public static final int InternalEcpPhotoUrl = 13;
    /**

     The URL of the page which allows social network connections in the ECP for internal clients.

    */
    public static final int InternalEcpConnectUrl = 14;
    /**

     The URL of the Team Mailbox options page in the ECP for internal clients.

    */
    public static final int InternalEcpTeamMailboxUrl = 15;
    /**

     The URL of the Team Mailbox creation page in the ECP for internal clients.

    */
    public static final int InternalEcpTeamMailboxCreatingUrl = 16;
    /**

     The URL of the Team Mailbox editing page in the ECP for internal clients.

    */
    public static final int InternalEcpTeamMailboxEditingUrl = 17;
    /**

     The URL of the Team Mailbox hiding page in the ECP for internal clients.

    */
    public static final int InternalEcpTeamMailboxHidingUrl = 18;
    /**

     The URL of the Extension Installation page in the ECP for internal clients.

    */
    public static final int InternalEcpExtensionInstallationUrl = 19;
    /**

     The URL of the Exchange Web Services (EWS) URL for internal clients.

    */
    public static final int InternalEwsUrl = 20;
    /**

     The URL of the Exchange Mobile Web Services URL.

    */

    public static final int InternalEmwsUrl = 21;
    /**

     The URL used to retrieve a user's Offline Address Book (OAB).

    */
    public static final int InternalOABUrl = 22;
    /**

     The URL of the Photos option page for internal clients.

    */
    public static final int InternalPhotosUrl = 23;
    /**

     The URL of the unified messaging (UM) page designed for mobile devices for internal clients.

    */
    public static final int InternalUMUrl = 24;
    /**

     The URL for internal clients of the Microsoft Offices Communications Web service (OCWS).

    */
    public static final int InternalWebClientUrls = 25;
    /**

     The user's distinguished name.

    */
    public static final int MailboxDN = 26;
    /**

     The URL of an public folders.

    */
    public static final int PublicFolderServer = 27;
    /**

     This setting is specific to the AutoDiscover WebService in the Microsoft Exchange Server 2007 RTM release.

    */
    public static final int ActiveDirectoryServer = 28;
    /**

     The external e-mail server. An empty string indicates that you must use autodiscover service to retrieve single object to connect to Microsoft Exchange Server or later versions.

    */
    public static final int ExternalMailboxServer = 29;
    /**

     Indicates whether the external e-mail server requires SSL. There are Microsoft AutoDiscovery servers that return `On` and `Off`. However, if this value is empty, then the client should interpret it as `On`.

    */
    public static final int ExternalMailboxServerRequiresSSL = 30;
    /**

     The list of acceptable authentication methods for the mailbox server.

    */
    public static final int ExternalMailboxServerAuthenticationMethods = 31;
    /**

     The URL fragment to the Voice Mail settings options page in the ECP.

    */
    public static final int EcpVoicemailUrlFragment = 32;
    /**

     The URL fragment of the E-Mail Subscriptions page in the ECP.

    */
    public static final int EcpEmailSubscriptionsUrlFragment = 33;
    /**

     The URL fragment of the Text Messaging options page in the ECP.

    */
    public static final int EcpTextMessagingUrlFragment = 34;
    /**

     The URL fragment of the Delivery Reports page in the ECP.

    */
    public static final int EcpDeliveryReportUrlFragment = 35;
    /**

     The URL fragment of the Archive Tags page in the ECP.

    */
    public static final int EcpRetentionPolicyTagsUrlFragment = 36;
    /**

     The URL fragment of the Publishing Editor page in the ECP.

    */
    public static final int EcpPublishingUrlFragment = 37;
    /**

     The URL fragment of the Photo editor page in the ECP.

    */
    public static final int EcpPhotoUrlFragment = 38;
    /**

     The URL fragment of the page which allows social network connections in the ECP.

    */
    public static final int EcpConnectUrlFragment = 39;
    /**

     The URL fragment of the Team Mailbox options page in the ECP.

    */
    public static final int EcpTeamMailboxUrlFragment = 40;
    /**

     The URL fragment of the Team Mailbox creation page in the ECP.

    */
    public static final int EcpTeamMailboxCreatingUrlFragment = 41;
    /**

     The URL fragment of the Team Mailbox editing page in the ECP.

    */
    public static final int EcpTeamMailboxEditingUrlFragment = 42;
    /**

     The URL fragment of the Extension Installation page in the ECP.

    */
    public static final int EcpExtensionInstallationUrlFragment = 43;
    /**

     The URL of the ECP for external clients.

    */
    public static final int ExternalEcpUrl = 44;
    /**

     The URL of the Voice Mail settings options page in the ECP for external clients.

    */
    public static final int ExternalEcpVoicemailUrl = 45;
    /**

     The URL of the E-Mail Subscriptions page in the ECP for external clients.

    */
    public static final int ExternalEcpEmailSubscriptionsUrl = 46;
    /**

     The URL of the Text Messaging options page in the ECP for external clients.

    */
    public static final int ExternalEcpTextMessagingUrl = 47;
    /**

     The URL of the Delivery Reports page in the ECP for external clients.

    */
    public static final int ExternalEcpDeliveryReportUrl = 48;
    /**

     The URL of the Archive Tags page in the ECP for external clients.

    */
    public static final int ExternalEcpRetentionPolicyTagsUrl = 49;
    /**

     The URL of the Publishing Editor page in the ECP for external clients.

    */
    public static final int ExternalEcpPublishingUrl = 50;
    /**

     The URL of the Change Photo page in the ECP for external clients.

    */
    public static final int ExternalEcpPhotoUrl = 51;
    /**

     The URL of the page which allows social network connections in the ECP for external clients.

    */
    public static final int ExternalEcpConnectUrl = 52;
    /**

     The URL of the Team Mailbox options page in the ECP for external clients.

    */
    public static final int ExternalEcpTeamMailboxUrl = 53;
    /**

     The URL of the Team Mailbox creation page in the ECP for external clients.

    */
    public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
    /**

     The URL of the Team Mailbox editing page in the ECP for external clients.

    */
    public static final int ExternalEcpTeamMailboxEditingUrl = 55;
    /**

     The URL of the Team Mailbox hiding page in the ECP for external clients.

    */
    public static final int ExternalEcpTeamMailboxHidingUrl = 56;
    /**

     The URL of the Extension Installation page in the ECP for external clients.

    */
    public static final int ExternalEcpExtensionInstallationUrl = 57;
    /**

     The URL of the `Exchange Web Services (EWS)` for external clients.

    */
    public static final int ExternalEwsUrl = 58;
    /**

     The URL of the `Exchange Mobile Web Services` - an EWS service intended for mobile devices.

    */
    public static final int ExternalEmwsUrl = 59;
    /**

     The external Offline Address Book (OAB) for user's mailbox.

    */
    public static final int ExternalOABUrl = 60;
    /**

     The URL of the Photos option page for external clients.

    */
    public static final int ExternalPhotosUrl = 61;
    /**

     The URL of the unified messaging (UM) page designed for mobile devices for external clients.

    */
    public static final int ExternalUMUrl = 62;
    /**

     The URL for external clients of the Offices Communications Web service (OCWS).

    */
    public static final int ExternalWebClientUrls = 63;
    /**

     A value that indicated whether the user account is enabled for cross organization sharing.

    */
    public static final int CrossOrganizationSharingEnabled = 64;
    /**

     The alternate mailboxes that a user can access.

    */

    public static final int AlternateMailboxes = 65;
    /**

     The version of the Client Access server.

    */
    public static final int CasVersion = 66;
    /**

     The EWS Schema version to which the user's mailbox server supports.

    */
    public static final int EwsSupportedSchemas = 67;
    /**

     An internal POP connection.

    */
    public static final int InternalPop3Connections = 68;
    /**

     An external POP connection.

    */
    public static final int ExternalPop3Connections = 69;
    /**

     An internal IMAP connection.

    */
    public static final int InternalImap4Connections = 70;
    /**

     An external IMAP connection.

    */
    public static final int ExternalImap4Connections = 71;
    /**

     An internal SMTP connection.

    */
    public static final int InternalSmtpConnections = 72;
    /**

     An external SMTP connection.

    */
    public static final int ExternalSmtpConnections = 73;
    /**

     A setting that instructs the client to discard configuration from all other servers and use internal information, which it will consider authoritative. The property value is represented by empty string.

    */
    public static final int InternalServerExclusiveConnect = 74;
    /**

     The EWS Schema version that exchange network supports.

    */
    public static final int ExternalEwsVersion = 75;

    public static final int MobileMailboxPolicy = 76;

    public static final int DocumentSharingLocations = 77;
    /**

     A setting that returns the user\'s configuration server. If an empty string is returned, the user is hosted by an internal server.

    */
    public static final int UserMSOnline = 78;

    public static final int InternalMailboxServerAuthenticationMethods = 79;

    public static final int MailboxVersion = 80;

    public static final int SPMySiteHostURL = 81;

    public static final int SiteMailboxCreationURL = 82;
    /**

     The internal rpc http server.

    */
    public static final int InternalRpcHttpServer = 83;
    /**

     If the internal rpc http server requires SSL.

    */
    public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
    /**

     The acceptable authentication methods for the internal rpc http server.

    */
    public static final int InternalRpcHttpAuthenticationMethod = 85;
    /**

     A setting that instructs the client to discard configuration from all other servers and use external configuration from this point on, which it will consider authoritative. The property value is represented by an empty string.

    */
    public static final int ExternalServerExclusiveConnect = 86;
    /**

     The RPC URL for external clients. By default, the RPC URL matches the mailbox server.

    */
    public static final int ExchangeRpcUrl = 87;
    /**

     A setting that indicates whether the GAL should be used as the default view in the device.

    */
    public static final int ShowGalAsDefaultView = 88;
    /**

     The SMTP address of a user that is used by AutoDiscover V2.

    */
    public static final int AutoDiscoverSMTPAddress = 89;
    /**

     The external EWS URL for an organization that is used with Exchange interoperability.

    */
    public static final int InteropExternalEwsUrl = 90;
    /**

     The EWS version for an organization that is used with Exchange interoperability.

    */
    public static final int InteropExternalEwsVersion = 91;
    /**

     Indicates whether there are public folders in the hierarchy.

    */
    public static final int PublicFolderInformation = 92;

    public static final int RedirectUrl = 93;

    public static final int EwsPartnerUrl = 94;

    public static final int CertPrincipalName = 95;
    /**

     XML containing data for grouping together Autodiscover URLs.

    */
    public static final int GroupingInformation = 96;

    public static final int InternalOutlookServiceUrl = 98;

    public static final int ExternalOutlookServiceUrl = 99;
    
	private UserSettingName()
	{
		
	}

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserSettingName.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), UserDisplayName);
                addConstant(StringDecoder.decode(new byte[]{}), UserDN);
                addConstant(StringDecoder.decode(new byte[]{}), UserDeploymentId);
                addConstant(StringDecoder.decode(new byte[]{}), InternalMailboxServer);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcClientServer);
                addConstant(StringDecoder.decode(new byte[]{}), InternalMailboxServerDN);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpVoicemailUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpEmailSubscriptionsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTextMessagingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpDeliveryReportUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpRetentionPolicyTagsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpPublishingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpPhotoUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpConnectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxCreatingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxEditingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxHidingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpExtensionInstallationUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEmwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalOABUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalPhotosUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalUMUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalWebClientUrls);
                addConstant(StringDecoder.decode(new byte[]{}), MailboxDN);
                addConstant(StringDecoder.decode(new byte[]{}), PublicFolderServer);
                addConstant(StringDecoder.decode(new byte[]{}), ActiveDirectoryServer);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalMailboxServer);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalMailboxServerRequiresSSL);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalMailboxServerAuthenticationMethods);
                addConstant(StringDecoder.decode(new byte[]{}), EcpVoicemailUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpEmailSubscriptionsUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTextMessagingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpDeliveryReportUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpRetentionPolicyTagsUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpPublishingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpPhotoUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpConnectUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTeamMailboxUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTeamMailboxCreatingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTeamMailboxEditingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpExtensionInstallationUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpVoicemailUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpEmailSubscriptionsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTextMessagingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpDeliveryReportUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpRetentionPolicyTagsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpPublishingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpPhotoUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpConnectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxCreatingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxEditingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxHidingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpExtensionInstallationUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEmwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalOABUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalPhotosUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalUMUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalWebClientUrls);
                addConstant(StringDecoder.decode(new byte[]{}), CrossOrganizationSharingEnabled);
                addConstant(StringDecoder.decode(new byte[]{}), AlternateMailboxes);
                addConstant(StringDecoder.decode(new byte[]{}), CasVersion);
                addConstant(StringDecoder.decode(new byte[]{}), EwsSupportedSchemas);
                addConstant(StringDecoder.decode(new byte[]{}), InternalPop3Connections);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalPop3Connections);
                addConstant(StringDecoder.decode(new byte[]{}), InternalImap4Connections);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalImap4Connections);
                addConstant(StringDecoder.decode(new byte[]{}), InternalSmtpConnections);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalSmtpConnections);
                addConstant(StringDecoder.decode(new byte[]{}), InternalServerExclusiveConnect);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEwsVersion);
                addConstant(StringDecoder.decode(new byte[]{}), MobileMailboxPolicy);
                addConstant(StringDecoder.decode(new byte[]{}), DocumentSharingLocations);
                addConstant(StringDecoder.decode(new byte[]{}), UserMSOnline);
                addConstant(StringDecoder.decode(new byte[]{}), InternalMailboxServerAuthenticationMethods);
                addConstant(StringDecoder.decode(new byte[]{}), MailboxVersion);
                addConstant(StringDecoder.decode(new byte[]{}), SPMySiteHostURL);
                addConstant(StringDecoder.decode(new byte[]{}), SiteMailboxCreationURL);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcHttpServer);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcHttpConnectivityRequiresSsl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcHttpAuthenticationMethod);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalServerExclusiveConnect);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeRpcUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ShowGalAsDefaultView);
                addConstant(StringDecoder.decode(new byte[]{}), AutoDiscoverSMTPAddress);
                addConstant(StringDecoder.decode(new byte[]{}), InteropExternalEwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InteropExternalEwsVersion);
                addConstant(StringDecoder.decode(new byte[]{}), PublicFolderInformation);
                addConstant(StringDecoder.decode(new byte[]{}), RedirectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), EwsPartnerUrl);
                addConstant(StringDecoder.decode(new byte[]{}), CertPrincipalName);
                addConstant(StringDecoder.decode(new byte[]{}), GroupingInformation);
                addConstant(StringDecoder.decode(new byte[]{}), InternalOutlookServiceUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalOutlookServiceUrl);
            }
        });
    }
}
