/*
 * Builds Exchange Web Services client objects and holds the notification event and filter state
 * those clients share. The public getEWSClient overloads take one of two paths. One is
 * createClient, which maps a caller-given version number to a concrete client with fixed version
 * info. The other is connectAndDetectVersion, which sends an Inbox GetFolder request through a
 * short-lived probe client, retries once with forms-based authentication cookies when the failure
 * carries the needed headers, and picks the client class from the version the server reports. Both
 * paths apply impersonation from OAuth credentials that carry a user name. On the detection path
 * the probe's SOAP dispatcher, cookie holder included, is handed to the new client, so the client
 * continues the session the probe opened.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.ComObjectFactory;
import com.aspose.email.internal.net.CookieCollection;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpErrorResponse;
import com.aspose.email.internal.net.HttpExchange;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.net.URL;

/**
 * Provides instance of proper EWS Client depending on version and connection param
 * 
 */
public abstract class EWSClient extends ExchangeClientBase{
    
    /**
     * Enables or disables usage of SAAJ API
     * @param value true if you want to use SAAJ
     */
    public static void useSAAJAPI(boolean value) {
        // Both switches are set from the same value so the SOAP dispatcher and the HTTP connection
        // factory always agree on which transport to use; setting only one would mix the two
        // stacks.
        SoapMessageDispatcher.useLegacyTransport = value;
        HttpConnectionFactory.useLegacy = value;
    }

    /**
     * No longer has any effect.
     */
    @Deprecated
    public static void disableSAAJCertificateValidation() {
    }   
    
	/**
	 * Shared, static element factories for the EWS types and messages schemas;
	 * connectAndDetectVersion uses Factory to wrap the extended field path of its probe request.
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory Factory = com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getInstance();
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
	protected ObjectHolder cookieContainer;

        /**
         * Disposes base state first, then the dispatcher. The null check matters because
         * serviceBinding is only filled in by a subclass, the probe constructor, or the hand-over
         * at the end of connectAndDetectVersion.
         */
        @Override
        public void dispose() {
            super.dispose();
            if (serviceBinding != null) serviceBinding.dispose();
        }
        
        /**
         * Set only by the two URL-based getEWSClient overloads, to the URL exactly as the caller
         * passed it.
         */
        protected URL saajUrl;
        
        /**
         * Package-private, so only subclasses in this package can build a client; logging is reset
         * after the base constructor has stored the mailbox, credentials and proxy.
         */
        EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
            super(mailboxUri, credentials, proxy);
            resetLogSettings();
        }
        
        /**
         * Returns properly initialized instance of the Exchange Client, depending on Exchange Server version
         * @param mailboxUrl URL of the server (or specific Exchange mailbox URI).
         * @return EWS Client implementation, corresponding to the version of the server.
         */
        public static IEWSClient getEWSClient(URL mailboxUrl){
            // Empty user name and password are passed because connectAndDetectVersion throws on
            // null credentials, and the timeout of 0 is handed on unchanged to both the dispatcher
            // and the client. The cast requires the detected client to be an Exchange2007Client,
            // otherwise a ClassCastException is thrown.
            Exchange2007Client client = (Exchange2007Client)connectAndDetectVersion(mailboxUrl, new NetworkCredential("", ""), null, 0);
            client.saajUrl = mailboxUrl;
            return client;
        }
        
        /**
         * Skips the version probe: serverVersion picks the client from createClient's table, with
         * empty credentials and no proxy or forms-based authentication; the URL is stored in
         * saajUrl afterwards.
         */
        public static IEWSClient getEWSClient(URL mailboxUrl, int serverVersion){
            Exchange2007Client ewsClient = (Exchange2007Client)getEWSClient(
                    serverVersion, false, null, mailboxUrl.toString(), new NetworkCredential("", ""), null);
            ewsClient.saajUrl = mailboxUrl;
            return ewsClient;
        }
        
	/**
	 * Returns EWS client corresponding to Exchange server version making a required setup.
	 * 
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param credentials
	 *            mailbox owner credentials
	 * @return EWS client corresponding to Exchange server version.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials) {
		// No proxy, so the request goes direct; the default timeout is supplied by the
		// three-argument overload.
		return getEWSClient(mailboxUri, credentials, null);
	}
        
	/**
	 * Returns EWS client corresponding to Exchange server version making a
	 * required setup.
	 * 
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @return EWS client corresponding to Exchange server version.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String
			password) {
		// Plain user name and password become a NetworkCredential with no domain, and version
		// detection then runs with no proxy.
		return getEWSClient(mailboxUri, new NetworkCredential(username, password), null);
	}
        
	/**
	 * Returns EWS client corresponding to Exchange server version making a
	 * required setup.
	 * 
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @param proxy
	 *            The proxy
	 * @return EWS client corresponding to Exchange server version.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String
			password, WebProxy proxy) {
		// Same as the user name and password form, but the probe and the returned client both go
		// through the given proxy.
		return getEWSClient(mailboxUri, new NetworkCredential(username, password), proxy);
	}
        
	/**
	 * Returns EWS client corresponding to Exchange server version making a
	 * required setup.
	 * 
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @param domain
	 *            The domain
	 * @return EWS client corresponding to Exchange server version.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String
			password, String domain) {
		// With a domain the credential is domain-qualified, which obtainFormsAuthToken later
		// formats as domain backslash user if forms-based login is needed.
		return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), null);
	}

	/**
	 * Returns EWS client corresponding to Exchange server version making a
	 * required setup.
	 * 
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @param domain
	 *            The domain
	 * @param proxy
	 *            The proxy
	 * @return EWS client corresponding to Exchange server version.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String
			password, String domain, WebProxy proxy) {
		// Combines a domain-qualified credential with a proxy; everything else follows the
		// autodetecting path.
		return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), proxy);
	}
        
	/**
	 * Returns EWS client corresponding to specified Exchange server version
	 * making a required setup. You may want to ignore a server version to use
	 * this method if the version is known in advance and there is no need to
	 * send an aux request to the server to detect the version.
	 * 
	 * @param serverVersion
	 *            the server version to be used
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param credentials
	 *            mailbox owner credentials
	 * @return proper Exchange delegated client corresponding to Exchange server
	 *         version.
	 */
	public static IEWSClient getEWSClient(int serverVersion, String mailboxUri, ICredentials credentials,
			WebProxy proxy) {
		// Forms-based authentication is turned off and no location is given, so no cookies are
		// prepared in advance.
		return getEWSClient(serverVersion, false, null, mailboxUri, credentials, proxy);
	}
        
	/**
	 * Returns EWS client corresponding to specified Exchange server version
	 * making a required setup. You may want to ignore a server version to use
	 * this method if the version is known in advance and there is no need to
	 * send an aux request to the server to detect the version.
	 * 
	 * @param serverVersion
	 *            the server version to be used
	 * @param formbasedAuthenticationRequired
	 *            boolean value indicating whether we are going to connect to an
	 *            Exchange server that requires FBA authentication
	 * @param formbasedAuthenticationLocation
	 *            FBA URI that should be used during form based authentication
	 *            login operation.
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param credentials
	 *            mailbox owner credentials
	 * @return EWS client corresponding to Exchange server version.
	 */
	public static IEWSClient getEWSClient(int serverVersion, boolean formbasedAuthenticationRequired, String
			formbasedAuthenticationLocation, String mailboxUri, ICredentials credentials, WebProxy proxy) {
            
		//proper client
		IEWSClient client = createClient(serverVersion, formbasedAuthenticationRequired,
				formbasedAuthenticationLocation, mailboxUri, credentials, proxy);
                // Impersonation is applied after construction because applyImpersonation works on
                // the client's own dispatcher and impersonateUser, which must exist first.
                applyImpersonation((EWSClient) client, credentials);
		return client;
	}
        
        /**
         * Arguments are checked in order (credentials null, mailbox null, mailbox empty), so a
         * call with both missing reports the credentials. Each branch gets a fresh ObjectHolder,
         * so a client made here never shares cookies with another. Example: serverVersion 3 falls
         * into the 2..4 group and yields an EwsExchangeClient whose version info is 14.2 build
         * 247.5.
         */
        private static IEWSClient createClient(int serverVersion, boolean formbasedAuthenticationRequired, String
			formbasedAuthenticationLocation, String mailboxUri, ICredentials credentials, WebProxy proxy) {
                if (credentials == null) {
		    throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
                }
                if (mailboxUri == null) {
                    throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (mailboxUri.length() == 0) {
                    throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}                
                ServerVersionInfo info  = new ServerVersionInfo();
                switch (serverVersion) {
                    // Values 0 and 1 both give the oldest client type, with version info 8.1 build
                    // 240.6.
                    case 0:
                    case 1:
                        info.setMajorVersion(8);
                        info.setMinorVersion(1);
                        info.setMajorBuildNumber(240);
                        info.setMinorBuildNumber(6);
                        return new Exchange2007Client(mailboxUri, credentials, proxy,
                                formbasedAuthenticationRequired, formbasedAuthenticationLocation, info, new ObjectHolder());
                    case 2:
                    case 3:
                    case 4:
                        info.setMajorVersion(14);
                        info.setMinorVersion(2);
                        info.setMajorBuildNumber(247);
                        info.setMinorBuildNumber(5);
                        return new EwsExchangeClient(mailboxUri, credentials, proxy,
                                formbasedAuthenticationRequired, formbasedAuthenticationLocation, info, new ObjectHolder());
                    // Value 5 alone gives an EwsMailboxClient reporting 15.0 build 847.32.
                    case 5:
                            info.setMajorVersion(15);
                            info.setMinorVersion(0);
                            info.setMajorBuildNumber(847);
                            info.setMinorBuildNumber(32);
                            return new EwsMailboxClient(mailboxUri, credentials, proxy,
                                    formbasedAuthenticationRequired, formbasedAuthenticationLocation, info, new ObjectHolder());
                    // Value 7 gives an EwsExtendedClient reporting 15.1 build 225.42; the info
                    // object is replaced by a fresh one before it is filled.
                    case 7:
                            info = new ServerVersionInfo();
                            info.setMajorVersion(15);
                            info.setMinorVersion(1);
                            info.setMajorBuildNumber(225);
                            info.setMinorBuildNumber(42);
                            return new EwsExtendedClient(mailboxUri, credentials, proxy,
                                    formbasedAuthenticationRequired, formbasedAuthenticationLocation, info, new ObjectHolder());
                }
                // Reached for any serverVersion with no case above, for example 6, 8 or a negative
                // number.
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
        
        /**
         * A throwaway client used only to send the detection request. It has an empty mailbox and
         * no credentials at the base level; the real credentials go straight onto its dispatcher.
         * Its dispatcher is created here and shares the client's logger.
         */
        private static class VersionProbeClient extends EWSClient {

            public VersionProbeClient() {
                super("", null, null);
                serviceBinding = new SoapMessageDispatcher();
                serviceBinding.setLogger(getLogger());
            }

            /**
             * Leaves the dispatcher alone, because connectAndDetectVersion hands this same
             * dispatcher to the client it returns.
             */
            @Override
            public void dispose() {
                //do nothing
            }
        }

	/**
	 * Returns a delegated Exchange client corresponding to Exchange server
	 * version making a required setup.
	 * 
	 * @param mailboxUri
	 *            the URI of the Exchange mailbox
	 * @param credentials
	 *            mailbox owner credentials
	 * @return proper Exchange delegated client corresponding to autodiscovered
	 *         Exchange server version.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
		// The default timeout is 180000, written as 180 * 1000, and is applied to both the probe's
		// dispatcher and the returned client.
		return getEWSClient(mailboxUri, credentials, proxy, 180 * 1000);
	}
        
	/**
	 * Same as the overload above, with a caller-chosen timeout passed to the dispatcher and the
	 * client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy, int timeout) {
            return connectAndDetectVersion(mailboxUri, credentials, proxy, timeout);
	}
        
       
        //impersonation
        private static void applyImpersonation(EWSClient client, ICredentials credentials) {
		// Only OAuth credentials with a non-empty user name trigger impersonation; for any other
		// credentials the method does nothing.
		OAuthNetworkCredential oauthCreds = com.aspose.email.internal.hu.TypeCast.cast(credentials, OAuthNetworkCredential.class);
		if (oauthCreds != null && !StringHelper.isNullOrEmpty(oauthCreds.getUserName())) {
			ExchangeImpersonationType exchangeImpersonationType = new ExchangeImpersonationType();
			exchangeImpersonationType.setConnectingSID(new ConnectingSIDType());
                        // A user name that passes address validation is sent as an SMTP address
                        // with impersonateUser mode 3; anything else is sent as a principal name
                        // with mode 1, so the same string is never placed in both fields.
                        if (AddressValidator.isValid(oauthCreds.getUserName())) {
				//set impersonation for base class
                                if (client instanceof IEWSClient) {
                                    IEWSClient ewsClient = (IEWSClient) client;
                                    ewsClient.impersonateUser(3, oauthCreds.getUserName());
                                }
				exchangeImpersonationType.getConnectingSID().setSmtpAddress(
						oauthCreds.getUserName());
			} else {
                                if (client instanceof IEWSClient) {
                                    IEWSClient ewsClient = (IEWSClient) client;
                                    ewsClient.impersonateUser(1, oauthCreds.getUserName());
                                }
				exchangeImpersonationType.getConnectingSID().setPrincipalName(oauthCreds.getUserName());
			}
			// In connectAndDetectVersion this runs before the probe's dispatcher is handed over.
			// The client's own dispatcher gets the header first, and the probe's dispatcher, which
			// replaces it, already got one at the probe step.
			if (client.serviceBinding != null) {
				client.serviceBinding.setImpersonation(exchangeImpersonationType);
			}
		}
	}

    /*
     * Detects Exchange version
     */
    static IEWSClient connectAndDetectVersion(Object mailboxLocation, ICredentials credentials, WebProxy proxy, int timeout) {
        // mailboxLocation may be a String or a URL. Any other type leaves mailboxString empty and
        // fails the length check below, as an empty string does.
        if (credentials == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (mailboxLocation == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        String mailboxString = "";
        URL mailboxUrl = null;
        if (mailboxLocation instanceof String) {
            mailboxString = (String) mailboxLocation;
        }
        if (mailboxLocation instanceof URL) {
            mailboxUrl = (URL)mailboxLocation;
            mailboxString = ((URL) mailboxLocation).toString();
        }
        if (mailboxString.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Every setting the real client will need (timeout, cookie holder, credentials, mailbox,
        // proxy, impersonation) is put on the probe's dispatcher first, because that dispatcher
        // becomes the client's at the end.
        VersionProbeClient probe = new VersionProbeClient();
        //set up client to detect version
        probe.serviceBinding.setTimeout(timeout);
        // This same holder is passed to the constructor of whichever client is chosen, so cookies
        // gathered during detection, including forms-based login cookies, stay visible to the
        // client.
        ObjectHolder cookieHolder = new ObjectHolder();
        probe.serviceBinding.setCookieHolder(cookieHolder);
        probe.serviceBinding.setCredentials(credentials);
        probe.serviceBinding.setMailboxUri(mailboxString);
        probe.serviceBinding.setMailboxUrl(mailboxUrl);
        // Applying impersonation to the probe makes the detection request run as the impersonated
        // user too, so a mailbox the caller cannot act as fails here rather than later.
        applyImpersonation(probe, credentials);
        RequestServerVersion requestVersion = new RequestServerVersion();
        // The request is sent with the 2007 SP1 schema version; the server's own version is read
        // from the dispatcher after the call.
        requestVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
        probe.serviceBinding.setRequestVersion(requestVersion);
        if (proxy != null) probe.serviceBinding.setProxy(proxy);
        
        //make aux request to discover the server version
        NonEmptyArrayOfBaseFolderIdsType folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        // The request asks only for the Inbox ID plus one integer extended property, which keeps
        // the reply small; its content is not used, only the version info the dispatcher records
        // from it.
        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.INBOX);
        folderIds.getFolderIdOrDistinguishedFolderId().add(id);
        GetFolderType getFolderRequest = new GetFolderType();
        getFolderRequest.setFolderIds(folderIds);
        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        path.setPropertyTag(ResourceStringDecoder.decode(new byte[] {}));
        path.setPropertyType(MapiPropertyTypeType.INTEGER);
        NonEmptyArrayOfPathsToElementType pathToElement = new NonEmptyArrayOfPathsToElementType();
        pathToElement.getPath().add(Factory.createExtendedFieldURI(path));
        getFolderRequest.getFolderShape().setAdditionalProperties(pathToElement);
        boolean formbasedAuthenticationRequired = false;
        String formbasedAuthenticationLocation = null;
        // Any other failure type escapes this try unchanged; only a WebException is inspected for
        // forms-based authentication.
        try {
            probe.serviceBinding.getFolder(getFolderRequest);
        }
        catch (WebException wex) {
            String authToken = null;
            // Without an HTTP response, both header values stay null and the exception is rethrown
            // below.
            if (wex.getResponse() != null) {
                //read Form Based Authentication headers
                formbasedAuthenticationLocation = wex.<com.aspose.email.internal.net.HttpResponse>getResponse().getHeaders().get(ResourceStringDecoder.decode(new byte[] {}));
                authToken = wex.<com.aspose.email.internal.net.HttpResponse>getResponse().getHeaders().get(ResourceStringDecoder.decode(new byte[] {}));
            }
            // A retry happens only when all three hold: this exact message, a forms location
            // header and an auth token header. The retry is outside the try, so if it fails its
            // exception reaches the caller directly.
            if (("Empty response was received".equals(wex.getMessage())) && (formbasedAuthenticationLocation != null) && (authToken != null)) {
                // credentials.getCredential(null, null) is used to get the user name, password and
                // domain to post to the login page.
                CookieCollection cookies = obtainFormsAuthToken(formbasedAuthenticationLocation, credentials.getCredential(null, null));
                // The holder's value is replaced, not the holder, so the dispatcher and the later
                // client, which both keep this holder, see the new cookies.
                probe.serviceBinding.getCookieHolder().setValue(new CookieContainer());
                ((CookieContainer) probe.serviceBinding.getCookieHolder().getValue()).add(cookies);
                probe.serviceBinding.getFolder(getFolderRequest);
                // Set only after the retry succeeds; it is passed to the client's constructor
                // together with the login location.
                formbasedAuthenticationRequired = true;
            }
            else {
                throw wex;
            }
        }
        // A null version here means the reply carried no version info, and without it no client
        // class can be chosen.
        if (probe.serviceBinding.getServerVersion() == null) {
            throw new AsposeException("Server version hasn't been retrieved.");
        }
        ServerVersionInfo version = probe.serviceBinding.getServerVersion();
        IEWSClient ewsClient;
        // Major 8 gives Exchange2007Client and 14 gives EwsExchangeClient. Major 15 with minor 0
        // gives EwsMailboxClient, and 15 with any other minor gives EwsExtendedClient. Example: a
        // reply of 15.1 build 225.42 takes the default branch. Any other major, such as 16,
        // throws.
        switch (version.getMajorVersion()) {
            case 8:
                ewsClient = new Exchange2007Client(mailboxString, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, version, cookieHolder);
                break;
            case 14:
                ewsClient = new EwsExchangeClient(mailboxString, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, version, cookieHolder);
                break;
            case 15:
                switch (version.getMinorVersion()) {
                    case 0:
                        ewsClient = new EwsMailboxClient(mailboxString, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, version, cookieHolder);
                        break;
                    default:
                        // The four version fields are copied into a new ServerVersionInfo, so the
                        // extended client does not hold the same object the dispatcher returned.
                        ServerVersionInfo extendedInfo = new ServerVersionInfo();
                        extendedInfo.setMajorVersion(version.getMajorVersion());
                        extendedInfo.setMinorVersion(version.getMinorVersion());
                        extendedInfo.setMajorBuildNumber(version.getMajorBuildNumber());
                        extendedInfo.setMinorBuildNumber(version.getMinorBuildNumber());
                        ewsClient =  new EwsExtendedClient(mailboxString, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, extendedInfo, cookieHolder);

                }
                break;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // Timeout is set on the client as well as on the dispatcher it receives, with the same
        // value.
        ewsClient.setTimeout(timeout);
        // Impersonation is applied before the dispatcher swap, so impersonateUser configures the
        // client itself, while the header set on its old dispatcher is dropped with it.
        applyImpersonation((EWSClient) ewsClient, credentials);
        ((EWSClient) ewsClient).serviceBinding = probe.serviceBinding;
        // The returned client now owns the probe's dispatcher, with its credentials, proxy,
        // cookies and impersonation header already in place.
        return ewsClient;
    }
    
    /*
     * Posts the credentials to the forms based authentication page and returns the received cookies.
     */
    static CookieCollection obtainFormsAuthToken(String internalUrl, NetworkCredential credential)
    {
        // Posts the user's credentials as form data to the forms-based login URL and returns the
        // cookies from the reply. Two values, read from the query of that URL, are sent back in
        // the form. A reply with no cookies and any other runtime failure both end in an
        // AsposeException.
        try {
            InternalUri uri = new InternalUri(internalUrl);
            // Only the last '?'-separated piece of the query is parsed. Pairs are split on '&' and
            // then '='. Example: "x=1&y=2&z" yields x to 1 and y to 2, while "z" and any piece
            // with two '=' signs are dropped because they do not split into exactly two parts.
            String[] tempArray = StringHelper.split(uri.getQuery(), '?');
            String[] paramsArray = new String[] {};
            if (tempArray.length > 0) {
                paramsArray = StringHelper.split(tempArray[tempArray.length - 1], '&');
            }
            Dictionary<String, String> parameters = new Dictionary<>();
            for (String paramKeyValue: paramsArray) {
                String[] paramKeyValueArray = StringHelper.split(paramKeyValue, '=');
                if (paramKeyValueArray.length == 2) {
                    parameters.addItem(paramKeyValueArray[0], paramKeyValueArray[1]);
                }
            }
            // A key missing from the query gives an empty string, so the form is still posted with
            // that field blank rather than failing.
            String trustCode = parameters.containsKey(ResourceStringDecoder.decode(new byte[] {})) ? parameters.get_Item(ResourceStringDecoder.decode(new byte[] {})) : StringHelper.EMPTY;
            String canary = parameters.containsKey(ResourceStringDecoder.decode(new byte[] {})) ? parameters.get_Item(ResourceStringDecoder.decode(new byte[] {})) : StringHelper.EMPTY;
            
            HttpExchange exchange = (HttpExchange)ComObjectFactory.createObject(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
            exchange.setMethod(ResourceStringDecoder.decode(new byte[] {}));
            // A new, empty cookie container for each call, so no cookies from earlier sessions are
            // sent with the login post.
            exchange.setCookieContainer(new CookieContainer());
            exchange.setContentType(ResourceStringDecoder.decode(new byte[] {}));
            exchange.setUrl(internalUrl);
            // A domain, when present, is put in front of the user name with a backslash. Example:
            // domain "CORP" and user "name" give "CORP\name"; with no domain just "name" is sent.
            String user = (StringHelper.isNullOrEmpty(credential.getDomain())) ? (credential.getUserName()) : (StringHelper.concat(new String[] { credential.getDomain(), "\\", credential.getUserName() }));
            // The format arguments fill placeholders 0 to 7 in order: trust code, 0, 0, canary, 0,
            // user, password, and "Log On", which goes into SubmitCreds.
            String postData = StringHelper.format(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}), "SubmitCreds={7}" }),
                    new Object[] { trustCode, Integer.valueOf(0), Integer.valueOf(0), canary, Integer.valueOf(0), user,
                    credential.getPassword(), "Log On" });
            // Content length is taken from the encoded bytes, not the character count, so a
            // multi-byte character in a password still gives the right length.
            byte[] buffer = TextEncoding.getDefault().getBytes(postData);
            exchange.setContentLength((long) buffer.length);
            // Buffering is turned off and the length set before the request stream is opened. The
            // stream is closed before getResponse so the body is complete when the reply is read.
            exchange.setBuffered(false);
            Stream os = exchange.getRequestStream();
            os.write(buffer, 0, buffer.length);
            os.close();
            HttpErrorResponse ser = (HttpErrorResponse) exchange.getResponse();
            // A login page that answers without setting any cookie is treated as a failed login.
            if (ser.getCookies().size() < 1) {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            return ser.getCookies();
        } catch (AsposeException ex) {
                throw ex;
        } catch (RuntimeException ex) {
                throw new AsposeException(StringHelper.concat(new String[] {}), ex);
        }
    }

	/**
	 * A plain stored value with no range check; nothing in this class reads it.
	 */
	public int getNotificationTimeout() {
		return auto_NotificationTimeout;
	}

	public void setNotificationTimeout(int value) {
		auto_NotificationTimeout = value;
	}
	
	protected int auto_NotificationTimeout;

	/**
	 * Stored as is, like the notification timeout; no interval is enforced here.
	 */
	public int getNotificationsCheckInterval() {
		return auto_NotificationsCheckInterval;
	}

	public void setNotificationsCheckInterval(int value) {
		auto_NotificationsCheckInterval = value;
	}
	
	protected int auto_NotificationsCheckInterval;

	/**
	 * Called when a handler is added to or removed from a server notification event;
	 * a client that watches its folders for notifications starts from here.
	 */
	protected void OnAttach() {
	}

	/**
	 * Holds the combined root folder handlers and stays null until the first add; the other folder
	 * delegate fields below work the same way.
	 */
	protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;
	public final Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications = new Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			// OnAttach runs before the chain changes, on remove as well as add, so an overriding
			// subclass sees each change to a subscription while the old chain is still in place.
			OnAttach();
			// Delegate.combine builds a new chain from the current one and the added handler, and
			// the field is replaced with it rather than changed in place.
			RootFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(RootFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			// Removing a handler that was never added leaves the chain as Delegate.remove returns
			// it; the field is still reassigned.
			RootFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(RootFolderServerNotificationsDelegate, value);
		}
	};
	
	/**
	 * One protected handler chain per well-known folder, filled only by the matching public event
	 * below, so subclasses can read it when raising notifications.
	 */
	protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;

	protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			// Same pattern as the root folder event: the hook runs first, then the calendar chain
			// is rebuilt.
			OnAttach();
			CalendarFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate
                                                        .combine(CalendarFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			CalendarFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate
					.remove(CalendarFolderServerNotificationsDelegate, value);
		}
	};
	
	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			// Contacts subscriptions follow the same add and remove sequence, each change going
			// through OnAttach.
			OnAttach();
			ContactsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(ContactsFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			ContactsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(ContactsFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			// Deleted items handlers use the same combine and remove steps on their own field.
			OnAttach();
			DeletedItemsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(DeletedItemsFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			DeletedItemsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(DeletedItemsFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			DraftsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(DraftsFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			DraftsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(DraftsFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			// Inbox handlers go to InboxFolderServerNotificationsDelegate; no other event writes
			// that field.
			OnAttach();
			InboxFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(InboxFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			InboxFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(InboxFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			JournalFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(JournalFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			JournalFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(JournalFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			NotesFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(NotesFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			NotesFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(NotesFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			OutboxFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(OutboxFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			OutboxFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(OutboxFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			SentItemsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(SentItemsFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			SentItemsFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(SentItemsFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * An occurs when server-side notification has occorred
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
		public void add(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			// Tasks is the last folder event; its add, like every other one here, calls OnAttach
			// before combining.
			OnAttach();
			TasksFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.combine(TasksFolderServerNotificationsDelegate, value);
		}
		public void remove(com.aspose.email.system.EventHandler<ServerNotificationEventArgs> value) {
			OnAttach();
			TasksFolderServerNotificationsDelegate = (com.aspose.email.system.EventHandler<ServerNotificationEventArgs>) Delegate.remove(TasksFolderServerNotificationsDelegate, value);
		}
	};

	/**
	 * One event filter int per folder, stored as given with no range check.
	 */
	protected int auto_RootFolderEventFilter;

	/**
	 * Returns the last value set, or 0 if it was never set, which is the default for an int field.
	 */
	public int getRootFolderEventFilter() {
		return auto_RootFolderEventFilter;
	}

	public void setRootFolderEventFilter(int value) {
		auto_RootFolderEventFilter = value;
	}
	
	protected int auto_CalendarFolderEventFilter;

	public int getCalendarFolderEventFilter() {
		return auto_CalendarFolderEventFilter;
	}

	public void setCalendarFolderEventFilter(int value) {
		auto_CalendarFolderEventFilter = value;
	}
	
	protected int auto_ContactsFolderEventFilter;

	public int getContactsFolderEventFilter() {
		return auto_ContactsFolderEventFilter;
	}

	public void setContactsFolderEventFilter(int value) {
		auto_ContactsFolderEventFilter = value;
	}
	
	protected int auto_DeletedItemsFolderEventFilter;

	public int getDeletedItemsFolderEventFilter() {
		return auto_DeletedItemsFolderEventFilter;
	}

	public void setDeletedItemsFolderEventFilter(int value) {
		auto_DeletedItemsFolderEventFilter = value;
	}
	
	protected int auto_DraftsFolderEventFilter;

	public int getDraftsFolderEventFilter() {
		return auto_DraftsFolderEventFilter;
	}

	public void setDraftsFolderEventFilter(int value) {
		auto_DraftsFolderEventFilter = value;
	}
	
	/**
	 * The inbox filter is independent of the root folder filter; setting one does not change the
	 * other.
	 */
	protected int auto_InboxFolderEventFilter;

	public int getInboxFolderEventFilter() {
		return auto_InboxFolderEventFilter;
	}

	public void setInboxFolderEventFilter(int value) {
		auto_InboxFolderEventFilter = value;
	}
	
	protected int auto_JournalFolderEventFilter;

	public int getJournalFolderEventFilter() {
		return auto_JournalFolderEventFilter;
	}

	public void setJournalFolderEventFilter(int value) {
		auto_JournalFolderEventFilter = value;
	}
	
	protected int auto_NotesFolderEventFilter;

	public int getNotesFolderEventFilter() {
		return auto_NotesFolderEventFilter;
	}

	public void setNotesFolderEventFilter(int value) {
		auto_NotesFolderEventFilter = value;
	}
	
	protected int auto_OutboxFolderEventFilter;

	public int getOutboxFolderEventFilter() {
		return auto_OutboxFolderEventFilter;
	}

	public void setOutboxFolderEventFilter(int value) {
		auto_OutboxFolderEventFilter = value;
	}
	
	protected int auto_SentItemsFolderEventFilter;

	public int getSentItemsFolderEventFilter() {
		return auto_SentItemsFolderEventFilter;
	}

	public void setSentItemsFolderEventFilter(int value) {
		auto_SentItemsFolderEventFilter = value;
	}
	
	/**
	 * The tasks filter closes the set of per-folder filters, one for each folder event above.
	 */
	protected int auto_TasksFolderEventFilter;

	public int getTasksFolderEventFilter() {
		return auto_TasksFolderEventFilter;
	}

	public void setTasksFolderEventFilter(int value) {
		auto_TasksFolderEventFilter = value;
	}
	
	/**
	 * Exchange Transport instance wrapper for base class
	 */
	protected SoapMessageDispatcher serviceBinding;

	/**
	 * Converts folder class name to the folder type.
	 * 
	 * @param folderClass
	 *            Folder class name
	 * 
	 * @return Exchange folder type.
	 * @see ExchangeFolderType
	 */
	protected static int folderClassToFolderType(String folderClass) {
		// A non-empty class that matches none of the eleven names below gives 12, while null or
		// empty gives 0. The names are tried in order 1 to 11 and the first match wins, so a class
		// matching two names gets the lower number.
		int result = 12;
		if (StringHelper.isNullOrEmpty(folderClass)) {
			result = 0;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 1;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 2;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 3;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 4;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 5;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 6;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 7;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 8;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 9;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 10;
		} else if (StringHelper.regionMatches(folderClass,ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			result = 11;
		}
		return result;
	}

	/**
	 * With no custom class, type 12 gives null, the same as type 0.
	 */
	protected static String folderTypeToFolderClass(int folderType) {
		return folderTypeToFolderClass(folderType, null);
	}

	/**
	 * Converts from folder type to folder class name.
	 * 
	 * @param folderType
	 *            see ExchangeFolderType
	 * @see ExchangeFolderType
	 */
	protected static String folderTypeToFolderClass(int folderType, String customFolderClass) {
		// Type 0 gives null and type 12 gives the caller's custom class, which may itself be null.
		// Types 1 to 11 give fixed names, numbered as folderClassToFolderType numbers them.
		String result = null;
		switch (folderType) {
		case 0:
			result = null;
			break;
		case 1:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 2:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 3:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 4:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 5:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 6:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 7:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 8:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 9:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 10:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 11:
			result = ResourceStringDecoder.decode(new byte[] {});
			break;
                case 12:
			result = customFolderClass;
			break;
		// Any value outside 0 to 12 throws. The message shows the value as ExchangeFolderType
		// names it, through EnumExtensions.toString.
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					EnumExtensions.toString(ExchangeFolderType.class, folderType));
		}
		return result;
	}	
}
