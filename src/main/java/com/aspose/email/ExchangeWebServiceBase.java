/*
 * Builds, sends and reads SOAP calls for a mail server's web service. Each typed invoke method
 * passes its request to invokeService, which wraps it as a JAXB root element via wrapRequest,
 * marshals it into the body, adds version, time zone and impersonation headers from the instance
 * settings, and hands the envelope to the subclass's sendMessage. Replies are checked for faults
 * and unmarshalled with per-class cached JAXB contexts, and the first successful reply records the
 * server version info. On failure the optional logger is written, an HTTP 500 WebException body
 * may become an ExchangeException, and other errors are rethrown wrapped.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.CertificateChain;
import com.aspose.email.internal.certificates.ServerCertificate;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.AlternateDecodingStream;
import com.aspose.email.internal.io.DecodingStream;
import com.aspose.email.internal.net.CertificatePolicy;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * Subclasses supply only the transport by implementing sendMessage. Envelope building, headers,
 * and the parsing of replies and errors all happen here, driven by the mutable settings fields
 * below, which must be set before an invoke call to affect that request.
 */
abstract class ExchangeWebServiceBase
{
    /**
     * Shared by all instances. wrapRequest uses messagesFactory to build the request root
     * elements, and invokeService uses typesFactory to wrap the impersonation header value.
     */
    protected static final ObjectFactory typesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getInstance();
    protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();

    /**
     * Endpoint as text; getEndpointUrl parses it only when endpointUrl is null.
     */
    protected String endpoint;
    /**
     * When set, this takes precedence over the endpoint string in getEndpointUrl.
     */
    protected URL endpointUrl;

    /**
     * Read by writeLogEntry, which records the user name only when this is a NetworkCredential
     * with a non-null user name.
     */
    protected ICredentials credentials;
    protected WebProxy proxy;

    protected ObjectHolder requestSettings;
    protected int timeout;
    /**
     * Null means invokeService stamps the version header with the fixed
     * ExchangeVersionType.EXCHANGE_2007_SP_1 default; otherwise the value from getVersion is used.
     */
    protected RequestServerVersion requestServerVersion;
    /**
     * Null until the first successful invokeService call, which fills it from the reply's first
     * SOAP header element; later replies never overwrite it.
     */
    protected ServerVersionInfo serverVersionInfo;
    /**
     * When non-null, this is marshalled into its own SOAP header element on every request; null
     * omits that header.
     */
    protected ExchangeImpersonationType impersonation;
    /**
     * When non-null, its time zone definition id is written into a header attribute on every
     * request; null omits that header.
     */
    protected TimeZoneContextType timeZoneContext;
    protected List<KeyValuePair<String, String>> customHeaders;

    protected boolean loggingEnabled = false;
    protected Logger logger;
    /**
     * Starts at 1, and setConnectionLimit keeps it at 1 or above.
     */
    protected int connectionLimit = 1;

    /**
     * The logger is optional; a null logger turns off both writeLogEntry and the failure logging
     * in invokeService.
     */
    Logger getLogger()
    {
        return this.logger;
    }

    void setLogger(Logger value)
    {
        this.logger = value;
    }

    public void setConnectionLimit(int value)
    {
        // Clamps to at least 1: a value of 0 or -5 is stored as 1, while 4 is stored unchanged.
        this.connectionLimit = IntMath.max(1, value);
    }

    /**
     * Runs once when the class is initialized, so the callback is registered through
     * CertificatePolicy before any instance exists.
     */
    static
    {
        
        CertificatePolicy.setValidationCallback(new CertificateValidationCallback() {

			@Override
			public boolean validate(Object sender, ServerCertificate certificate, CertificateChain chain, int sslPolicyErrors) {
				// Delegates to the public static method so the acceptance rule lives in one place
				// and can also be called directly.
				return validateServerCertificate(sender, certificate, chain, sslPolicyErrors);
			}
        	
        });
    	
    }

    // Accepts the server certificate only when no policy errors were reported
    public static boolean validateServerCertificate(Object sender, ServerCertificate certificate, CertificateChain chain, int sslPolicyErrors)
    {
        return sslPolicyErrors == 0;
    }

    List<KeyValuePair<String, String>> getCustomHeaders()
    {
        return this.customHeaders;
    }

    void setCustomHeaders(List<KeyValuePair<String, String>> value)
    {
        this.customHeaders = value;
    }

    public void setCredentials(ICredentials value)
    {
        this.credentials = value;
    }

    public void setEndpoint(String value)
    {
        // Has no effect on getEndpointUrl while endpointUrl is non-null.
        this.endpoint = value;
    }

    public void setEndpointUrl(URL value)
    {
        // Passing null makes getEndpointUrl fall back to parsing the endpoint string.
        this.endpointUrl = value;
    }

    public URL getEndpointUrl()
    {
        // An explicitly set URL wins. The endpoint string is only a fallback and is parsed afresh
        // on every call, so a later setEndpoint changes the result only while endpointUrl stays
        // null.
        if (this.endpointUrl != null)
        {
            return this.endpointUrl;
        }
        try
        {
            URL url = new URL(this.endpoint);
            return url;
        }
        catch (MalformedURLException e)
        {
            // A malformed endpoint string surfaces as an unchecked RuntimeException wrapping the
            // MalformedURLException, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public void setProxy(WebProxy value)
    {
        this.proxy = value;
    }

    public void setRequestSettings(ObjectHolder value)
    {
        this.requestSettings = value;
    }

    public void setTimeout(int value)
    {
        this.timeout = value;
    }

    public void setRequestServerVersion(RequestServerVersion value)
    {
        // Passing null restores the default version header that invokeService writes.
        this.requestServerVersion = value;
    }

    public void setImpersonation(ExchangeImpersonationType value)
    {
        // Passing null stops the impersonation header from being added to later requests.
        this.impersonation = value;
    }

    public void setTimeZoneContext(TimeZoneContextType value)
    {
        // Passing null removes the time zone header from later requests.
        this.timeZoneContext = value;
    }

    public ObjectHolder getRequestSettings()
    {
        return this.requestSettings;
    }

    public RequestServerVersion getRequestServerVersion()
    {
        return this.requestServerVersion;
    }

    protected void writeLogEntry(String message, boolean exception)
    {
        // Logging does nothing without a logger, so callers may call this unconditionally.
        if (this.getLogger() == null)
        {
            return;
        }
        // The context dictionary carries time, source, target and level entries keyed by the
        // LogEntryFormatter constants. The exception flag selects which of two target strings is
        // recorded.
        Dictionary<String, Object> context = new Dictionary<String, Object>();
        context.addItem(LogEntryFormatter.KEY_TIME, IntParser.toString(0));
        context.addItem(LogEntryFormatter.KEY_SOURCE, ResourceStringDecoder.decode(new byte[] {}));
        context.addItem(LogEntryFormatter.KEY_TARGET,
                exception ? ResourceStringDecoder.decode(new byte[] {})
                        : ResourceStringDecoder.decode(new byte[] {}));
        context.addItem(LogEntryFormatter.KEY_LEVEL, DateTime.getNow().toString());

        // The user name tag is added only for NetworkCredential instances with a non-null user
        // name; other credential types leave it out.
        if (this.credentials != null && this.credentials instanceof NetworkCredential)
        {
            NetworkCredential nc = (NetworkCredential) this.credentials;
            if (nc.getUserName() != null)
            {
                context.addItem(LogEntryFormatter.KEY_TAG, nc.getUserName());
            }
        }

        // The message and its context are bundled into one LogEntry and handed to the logger as a
        // single line.
        LogEntry entry = new LogEntry(message, context);
        this.getLogger().writeLine(entry);

    }

    /**
     * Returns one JAXBContext per class, creating it on first request and reusing it afterwards.
     * Building a context is costly, and without the cache every invokeService call would pay that
     * cost for the request type, the impersonation type and the response type.
     */
    protected static JAXBContext getJaxbContext(Class<?> type)
    {
        JAXBContext jaxbContext;
        // Lookup and creation happen under the same lock on the cache. Two threads asking for a
        // new class at once therefore cannot both create and store a context; the second thread
        // finds the first one's entry.
        synchronized (jaxbContextCache)
        {
            jaxbContext = jaxbContextCache.get(type);
            if (jaxbContext == null)
            {
                try
                {
                    jaxbContext = JAXBContext.newInstance(type);
                }
                catch (JAXBException e)
                {
                    throw new IllegalAccessError(e.getMessage());
                }
                jaxbContextCache.put(type, jaxbContext);
            }
        }
        return jaxbContext;
    }

    /**
     * Static initializers run in textual order, so this map is created after the static block
     * above. That block does not touch the cache, but any static code placed earlier that called
     * getJaxbContext would find this field null.
     */
    private static final Map<Class<?>, JAXBContext> jaxbContextCache = new HashMap<Class<?>, JAXBContext>();

    /**
     * Transport hook for subclasses. It receives the fully built request envelope and must return
     * the server's SOAP reply, which invokeService then checks for a fault and unmarshals.
     */
    abstract SOAPMessage sendMessage(SOAPMessage requestMessage) throws SOAPException, IOException;

    /**
     * Turns a request object into a SOAP call and returns the unwrapped response value.
     * responseType picks the JAXBContext used to read the reply body and names the call in log
     * entries. The steps run in a fixed order: body document, version header, optional time zone
     * and impersonation headers, body insertion, send, fault check, unmarshal.
     */
    Object invokeService(Object request, Class<?> responseType)
    {
        MessageFactory mf;
        try
        {
            // Secure processing is enabled on the DOM builder factory before the empty body
            // document is created; JAXB then fills that document with the marshalled request.
            DocumentBuilderFactory dbSecFactory = DocumentBuilderFactory.newInstance();
            dbSecFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            DocumentBuilder documentBuilder = dbSecFactory.newDocumentBuilder();
            Document docBody = documentBuilder.newDocument();

            // A fresh Marshaller is created for each call from the cached context, because the
            // context is shared while a marshaller is meant for a single use at a time.
            Marshaller marshaller = getJaxbContext(request.getClass()).createMarshaller();
            // wrapRequest supplies the JAXB root element for the request class. An unlisted
            // request type throws IllegalArgumentException here, and the catch block below wraps
            // it in a RuntimeException.
            Object wrappedRequest = wrapRequest(request);

            marshaller.marshal(wrappedRequest, docBody);

            // A default SAAJ MessageFactory is created on each call, and the new message starts
            // with an empty header and body to which the elements below are added.
            mf = MessageFactory.newInstance();

            SOAPMessage message = mf.createMessage();
            // The version header element is always added. Its attribute value comes from
            // requestServerVersion, or from the fixed default below when that field is null.
            SOAPHeaderElement header = message.getSOAPHeader().addHeaderElement(
                    new QName(ResourceStringDecoder.decode(new byte[] {}),
                            ResourceStringDecoder.decode(new byte[] {})));
            if (this.requestServerVersion == null)
            {
                header.addAttribute(new QName("", ResourceStringDecoder.decode(new byte[] {})),
                        ExchangeVersionType.EXCHANGE_2007_SP_1.value());
            }
            else
            {
                header.addAttribute(new QName("", ResourceStringDecoder.decode(new byte[] {})),
                        this.requestServerVersion.getVersion().value());
            }

            // The time zone header is built as a header element with one child element whose
            // attribute holds the time zone definition id. A null definition would throw here and
            // fail the whole call through the catch block.
            if (this.timeZoneContext != null)

            {
                message.getSOAPHeader()
                        .addHeaderElement(
                                new QName(ResourceStringDecoder.decode(new byte[] {}),
                                        ResourceStringDecoder.decode(new byte[] {})))
                        .addChildElement(
                                new QName(ResourceStringDecoder.decode(new byte[] {}),
                                        ResourceStringDecoder.decode(new byte[] {})))
                        .addAttribute(new QName(""), this.timeZoneContext.getTimeZoneDefinition().getId());
            }

            if (this.impersonation != null)
            {
                // The impersonation value is marshalled into a separate DOM document so that its
                // root element can be converted to a SAAJ element through SOAPFactory and appended
                // to the header.
                JAXBElement<ExchangeImpersonationType> soapExchangeImpersonation = typesFactory.createExchangeImpersonation(this.impersonation);
                Marshaller ewjxm = getJaxbContext(ExchangeImpersonationType.class).createMarshaller();

                // A second secure-processing builder is used so that the impersonation element is
                // marshalled apart from the body document.
                DocumentBuilderFactory dbSecFactory2 = DocumentBuilderFactory.newInstance();

                dbSecFactory2.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                DocumentBuilder documentBuilder2 = dbSecFactory2.newDocumentBuilder();
                Document doc2 = documentBuilder2.newDocument();
                ewjxm.marshal(soapExchangeImpersonation, doc2);

                message.getSOAPHeader().addChildElement(SOAPFactory.newInstance().createElement(doc2.getDocumentElement()));
            }

            // Body content is added last, after all headers. SAAJ's addDocument takes over the
            // document's root element, so docBody is not reused afterwards.
            message.getSOAPBody().addDocument(docBody);

            // Control passes to the subclass transport. Any exception it throws, including a
            // WebException, lands in the catch block below.
            SOAPMessage responseMessage = this.sendMessage(message);

            // A SOAP fault becomes a RuntimeException carrying the fault code and fault string.
            // Because it is thrown inside the try block, the catch block logs it and wraps it once
            // more.
            if (responseMessage.getSOAPBody().hasFault())
            {
                SOAPFault fault = responseMessage.getSOAPBody().getFault();
                throw new RuntimeException(ResourceStringDecoder.decode(new byte[] {})
                        + fault.getFaultCode() + " " + fault.getFaultString());
            }

            Unmarshaller unmarshaller = getJaxbContext(responseType).createUnmarshaller();
            // extractContentAsDocument detaches the body content into its own document. The
            // unmarshalled result must be a JAXBElement, and its value is the typed response
            // returned to the invoke method.
            JAXBElement<?> resElement = (JAXBElement<?>) unmarshaller.unmarshal(responseMessage.getSOAPBody().extractContentAsDocument());
            // Only the first successful call reads the version, using the same unmarshaller on the
            // first header element. A reply with no header elements makes next() throw
            // NoSuchElementException, which fails the call through the catch block.
            if (this.serverVersionInfo == null)
            {
                // the first response header holds the server version
                this.serverVersionInfo = (ServerVersionInfo) unmarshaller.unmarshal((SOAPHeaderElement) responseMessage.getSOAPHeader()
                        .extractAllHeaderElements().next());
            }

            Object responseValue = resElement.getValue();

            return responseValue;
        }
        catch (Exception e)
        {
            // Every failure is logged first, tagged with the response type's simple name after a
            // fixed substring is removed; it is then either translated or wrapped.
            if (this.getLogger() != null)
            {
                this.writeLogEntry("(" + responseType.getSimpleName().replace(ResourceStringDecoder.decode(new byte[] {}), "") + ") "
                        + e.getMessage(), true);
            }

            // For a WebException, handleWebFault may throw an ExchangeException built from the
            // server's error body, and that exception then escapes in place of the generic
            // wrapper. If handleWebFault returns, the RuntimeException below is thrown.
            if (e instanceof WebException)
            {
                this.handleWebFault((WebException) e);
            }

            // Every other failure, including a SOAP fault and a WebException whose body was not
            // parsed, leaves as a RuntimeException with the original exception as its cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts an HTTP 500 error body into an ExchangeException. Any other status, a missing
     * response, or a body that cannot be read or parsed makes it return quietly, so that the
     * caller's generic wrapper is thrown instead.
     */
    private void handleWebFault(WebException e)
    {
        if (e.getResponse() == null)
        {
            return;
        }

        ServiceFault errorReader = null;
        try
        {
            HttpResponse errorResponse = (HttpResponse) e.getResponse();
            // Only status 500 is parsed. A 401 or 404, for example, skips parsing and leaves
            // errorReader null.
            if (errorResponse.getStatusCode() == 500)
            {
                // The error body is copied into memory first and rewound to position 0, so the XML
                // reader starts at the first byte of the decoded content.
                MemoryStream errorStream = new MemoryStream();
                try
                {
                    // How the body is decoded depends on the response's content encoding;
                    // wrapResponseStream makes that choice.
                    Stream compressedErrorStream = wrapResponseStream(errorResponse);
                    try
                    {
                        StreamCopier.copyStream(compressedErrorStream, errorStream);
                        errorStream.setPosition(0);

                        // ServiceFaultParser reads the fault from the buffered XML. A null result
                        // means no ExchangeException is thrown.
                        errorReader = ServiceFaultParser.parse(new com.aspose.email.internal.xml.XmlReader(errorStream));
                    }
                    finally
                    {
                        // The nested finally blocks dispose the decoding stream before the memory
                        // copy, and each stream is disposed even when copying or parsing throws.
                        compressedErrorStream.dispose();
                    }
                }
                finally
                {
                    errorStream.dispose();
                }
            }
        }
        catch (RuntimeException ex)
        {
        }

        // Any RuntimeException raised while reading is swallowed above, including a failed cast of
        // the response to HttpResponse. In that case errorReader stays null and no
        // ExchangeException is thrown.
        if (errorReader != null)
        {
            // The parsed fault's message becomes the ExchangeException message, and that exception
            // replaces the wrapped exception invokeService would otherwise throw.
            String errorType = errorReader.getMessage();
            throw new ExchangeException(errorType);
        }

    }

    /**
     * Chooses how to read a response body by its content encoding. A null header is treated as an
     * empty string, and the normalized value is compared with two known names: the first match
     * selects DecodingStream or AlternateDecodingStream over the raw stream, and no match returns
     * the raw stream unchanged.
     */
    static Stream wrapResponseStream(HttpResponse httpResponse)
    {
        String encoding = httpResponse.getContentEncoding();
        if (encoding == null)
        {
            encoding = "";
        }
        Stream responseStream = httpResponse.getResponseStream();
        // The comparisons are tested in order, so the DecodingStream branch is checked before the
        // alternate one.
        if (StringHelper.areEqual(StringHelper.normalize(encoding), ResourceStringDecoder.decode(new byte[] {})))
        {
            return new DecodingStream(responseStream, 1);
        }
        if (StringHelper.areEqual(StringHelper.normalize(encoding), ResourceStringDecoder.decode(new byte[] {})))
        {
            return new AlternateDecodingStream(responseStream, 1);
        }
        return responseStream;
    }

    /**
     * Maps each request class to its JAXB root element through the messages factory, so the
     * marshaller writes the correct top-level element name. Branches are tested in order and the
     * first instanceof match wins. Each new operation needs a branch here as well as an invoke
     * method, or invokeService fails with the IllegalArgumentException thrown at the end.
     */
    protected Object wrapRequest(Object request)
    {
        if (request instanceof GetFolderType)
        {
            return messagesFactory.createGetFolder((GetFolderType) request);
        }
        else if (request instanceof FindFolderType)
        {
            return messagesFactory.createFindFolder((FindFolderType) request);
        }
        else if (request instanceof CreateFolderType)
        {
            return messagesFactory.createCreateFolder((CreateFolderType) request);
        }
        else if (request instanceof MoveItemType)
        {
            return messagesFactory.createMoveItem((MoveItemType) request);
        }
        else if (request instanceof CreateItemType)
        {
            return messagesFactory.createCreateItem((CreateItemType) request);
        }
        else if (request instanceof UpdateItemType)
        {
            return messagesFactory.createUpdateItem((UpdateItemType) request);
        }
        else if (request instanceof FindItemType)
        {
            return messagesFactory.createFindItem((FindItemType) request);
        }
        else if (request instanceof CreateAttachmentType)
        {
            return messagesFactory.createCreateAttachment((CreateAttachmentType) request);
        }
        else if (request instanceof DeleteFolderType)
        {
            return messagesFactory.createDeleteFolder((DeleteFolderType) request);
        }
        else if (request instanceof GetItemType)
        {
            return messagesFactory.createGetItem((GetItemType) request);
        }
        else if (request instanceof DeleteItemType)
        {
            return messagesFactory.createDeleteItem((DeleteItemType) request);
        }
        else if (request instanceof CopyItemType)
        {
            return messagesFactory.createCopyItem((CopyItemType) request);
        }
        else if (request instanceof GetAttachmentType)
        {
            return messagesFactory.createGetAttachment((GetAttachmentType) request);
        }
        else if (request instanceof UpdateFolderType)
        {
            return messagesFactory.createUpdateFolder((UpdateFolderType) request);
        }
        else if (request instanceof ResolveNamesType)
        {
            return messagesFactory.createResolveNames((ResolveNamesType) request);
        }
        else if (request instanceof AddDelegateType)
        {
            return messagesFactory.createAddDelegate((AddDelegateType) request);
        }
        else if (request instanceof GetDelegateType)
        {
            return messagesFactory.createGetDelegate((GetDelegateType) request);
        }
        else if (request instanceof UpdateDelegateType)
        {
            return messagesFactory.createUpdateDelegate((UpdateDelegateType) request);
        }
        else if (request instanceof RemoveDelegateType)
        {
            return messagesFactory.createRemoveDelegate((RemoveDelegateType) request);
        }
        else if (request instanceof GetUserAvailabilityRequestType)
        {
            // Availability requests use a RequestType class and the
            // createGetUserAvailabilityRequest factory method, unlike most operations here, whose
            // request classes end in Type.
            return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) request);
        }
        else if (request instanceof SubscribeType)
        {
            return messagesFactory.createSubscribe((SubscribeType) request);
        }
        else if (request instanceof SendItemType)
        {
            return messagesFactory.createSendItem((SendItemType) request);
        }
        else if (request instanceof UnsubscribeType)
        {
            return messagesFactory.createUnsubscribe((UnsubscribeType) request);
        }
        else if (request instanceof GetEventsType)
        {
            return messagesFactory.createGetEvents((GetEventsType) request);
        }
        else if (request instanceof DeleteAttachmentType)
        {
            return messagesFactory.createDeleteAttachment((DeleteAttachmentType) request);
        }
        else if (request instanceof MarkAsJunkType)
        {
            return messagesFactory.createMarkAsJunk((MarkAsJunkType) request);
        }
        else if (request instanceof MarkAllItemsAsReadType)
        {
            return messagesFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType) request);
        }
        else if (request instanceof CreateFolderPathType)
        {
            return messagesFactory.createCreateFolderPath((CreateFolderPathType) request);
        }
        else if (request instanceof EmptyFolderType)
        {
            return messagesFactory.createEmptyFolder((EmptyFolderType) request);
        }
        else if (request instanceof UpdateInboxRulesRequestType)
        {
            // Inbox rule requests also use RequestType classes, and their factory method names
            // drop the Request part.
            return messagesFactory.createUpdateInboxRules((UpdateInboxRulesRequestType) request);
        }
        else if (request instanceof GetInboxRulesRequestType)
        {
            return messagesFactory.createGetInboxRules((GetInboxRulesRequestType) request);
        }
        else if (request instanceof GetMailTipsType)
        {
            return messagesFactory.createGetMailTips((GetMailTipsType) request);
        }
        else if (request instanceof CreateUserConfigurationType)
        {
            return messagesFactory.createCreateUserConfiguration((CreateUserConfigurationType) request);
        }
        else if (request instanceof UpdateUserConfigurationType)
        {
            return messagesFactory.createUpdateUserConfiguration((UpdateUserConfigurationType) request);
        }
        else if (request instanceof GetUserConfigurationType)
        {
            return messagesFactory.createGetUserConfiguration((GetUserConfigurationType) request);
        }
        else if (request instanceof DeleteUserConfigurationType)
        {
            return messagesFactory.createDeleteUserConfiguration((DeleteUserConfigurationType) request);
        }
        else if (request instanceof FindMessageTrackingReportRequestType)
        {
            // Message tracking requests likewise use RequestType classes, mapped to factory
            // methods whose names drop the Request part.
            return messagesFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType) request);
        }
        else if (request instanceof GetMessageTrackingReportRequestType)
        {
            return messagesFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType) request);
        }
        else if (request instanceof ApplyConversationActionType)
        {
            return messagesFactory.createApplyConversationAction((ApplyConversationActionType) request);
        }
        else if (request instanceof FindConversationType)
        {
            return messagesFactory.createFindConversation((FindConversationType) request);
        }
        else if (request instanceof UploadItemsType)
        {
            return messagesFactory.createUploadItems((UploadItemsType) request);
        }
        else if (request instanceof DisconnectPhoneCallType)
        {
            return messagesFactory.createDisconnectPhoneCall((DisconnectPhoneCallType) request);
        }
        else if (request instanceof GetPhoneCallInformationType)
        {
            return messagesFactory.createGetPhoneCallInformation((GetPhoneCallInformationType) request);
        }
        else if (request instanceof GetServiceConfigurationType)
        {
            return messagesFactory.createGetServiceConfiguration((GetServiceConfigurationType) request);
        }
        else if (request instanceof PlayOnPhoneType)
        {
            return messagesFactory.createPlayOnPhone((PlayOnPhoneType) request);
        }
        else if (request instanceof ExportItemsType)
        {
            return messagesFactory.createExportItems((ExportItemsType) request);
        }
        else if (request instanceof GetServerTimeZonesType)
        {
            return messagesFactory.createGetServerTimeZones((GetServerTimeZonesType) request);
        }
        else if (request instanceof SyncFolderItemsType)
        {
            return messagesFactory.createSyncFolderItems((SyncFolderItemsType) request);
        }

        else if (request instanceof SyncFolderHierarchyType)
        {
            return messagesFactory.createSyncFolderHierarchy((SyncFolderHierarchyType) request);
        }
        else if (request instanceof ExpandDLType)
        {
            return messagesFactory.createExpandDL((ExpandDLType) request);
        }
        else if (request instanceof ConvertIdType)
        {
            return messagesFactory.createConvertId((ConvertIdType) request);
        }
        else if (request instanceof FindPeopleType)
        {
            return messagesFactory.createFindPeople((FindPeopleType) request);
        }
        else if (request instanceof ArchiveItemType)
        {
            return messagesFactory.createArchiveItem((ArchiveItemType) request);
        }
        else if (request instanceof GetSearchableMailboxesType)
        {
            return messagesFactory.createGetSearchableMailboxes((GetSearchableMailboxesType) request);
        }
        else if (request instanceof GetConversationItemsType)
        {
            return messagesFactory.createGetConversationItems((GetConversationItemsType) request);
        }
        else
        {
            // Reached only for a request class with no branch above. invokeService catches this
            // exception and wraps it.
            throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Null until a call has succeeded; after that it reflects the server that answered the first
     * successful request.
     */
    public ServerVersionInfo getServerVersionInfo()
    {
        return this.serverVersionInfo;
    }

    /**
     * Each invoke method passes its request and the expected response class to invokeService, then
     * casts the returned value. The cast happens outside invokeService's try block, so a
     * mismatched reply type surfaces as a ClassCastException rather than a wrapped
     * RuntimeException.
     */
    public GetFolderResponseType invokeGetFolder(GetFolderType request)
    {
        return (GetFolderResponseType) this.invokeService(request, GetFolderResponseType.class);
    }

    public FindFolderResponseType invokeFindFolder(FindFolderType request)
    {
        return (FindFolderResponseType) this.invokeService(request, FindFolderResponseType.class);
    }

    public CreateFolderResponseType invokeCreateFolder(CreateFolderType request)
    {
        return (CreateFolderResponseType) this.invokeService(request, CreateFolderResponseType.class);
    }

    public MoveItemResponseType invokeMoveItem(MoveItemType request)
    {
        return (MoveItemResponseType) this.invokeService(request, MoveItemResponseType.class);
    }

    public CreateItemResponseType invokeCreateItem(CreateItemType request)
    {
        return (CreateItemResponseType) this.invokeService(request, CreateItemResponseType.class);
    }

    public UpdateItemResponseType invokeUpdateItem(UpdateItemType request)
    {
        return (UpdateItemResponseType) this.invokeService(request, UpdateItemResponseType.class);
    }

    public FindItemResponseType invokeFindItem(FindItemType request)
    {
        return (FindItemResponseType) this.invokeService(request, FindItemResponseType.class);
    }

    public CreateAttachmentResponseType invokeCreateAttachment(CreateAttachmentType request)
    {
        return (CreateAttachmentResponseType) this.invokeService(request, CreateAttachmentResponseType.class);
    }

    public DeleteFolderResponseType invokeDeleteFolder(DeleteFolderType request)
    {
        return (DeleteFolderResponseType) this.invokeService(request, DeleteFolderResponseType.class);
    }

    public GetItemResponseType invokeGetItem(GetItemType request)
    {
        return (GetItemResponseType) this.invokeService(request, GetItemResponseType.class);
    }

    public DeleteItemResponseType invokeDeleteItem(DeleteItemType request)
    {
        return (DeleteItemResponseType) this.invokeService(request, DeleteItemResponseType.class);
    }

    public ExpandDLResponseType invokeExpandDL(ExpandDLType request)
    {
        return (ExpandDLResponseType) this.invokeService(request, ExpandDLResponseType.class);
    }

    public CopyItemResponseType invokeCopyItem(CopyItemType request)
    {
        return (CopyItemResponseType) this.invokeService(request, CopyItemResponseType.class);
    }

    public GetAttachmentResponseType invokeGetAttachment(GetAttachmentType request)
    {
        return (GetAttachmentResponseType) this.invokeService(request, GetAttachmentResponseType.class);
    }

    public UpdateFolderResponseType invokeUpdateFolder(UpdateFolderType request)
    {
        return (UpdateFolderResponseType) this.invokeService(request, UpdateFolderResponseType.class);
    }

    public ResolveNamesResponseType invokeResolveNames(ResolveNamesType request)
    {
        return (ResolveNamesResponseType) this.invokeService(request, ResolveNamesResponseType.class);
    }

    /**
     * Like every operation, this carries the impersonation, time zone and version headers taken
     * from the current settings.
     */
    public ConvertIdResponseType invokeConvertId(ConvertIdType request)
    {
        return (ConvertIdResponseType) this.invokeService(request, ConvertIdResponseType.class);
    }

    /**
     * Delegate operations expect ResponseMessageType classes rather than ResponseType classes. The
     * class passed here selects the JAXBContext that reads the reply.
     */
    public AddDelegateResponseMessageType invokeAddDelegate(AddDelegateType request)
    {
        return (AddDelegateResponseMessageType) this.invokeService(request, AddDelegateResponseMessageType.class);
    }

    public GetDelegateResponseMessageType invokeGetDelegate(GetDelegateType request)
    {
        return (GetDelegateResponseMessageType) this.invokeService(request, GetDelegateResponseMessageType.class);
    }

    public UpdateDelegateResponseMessageType invokeUpdateDelegate(UpdateDelegateType request)
    {
        return (UpdateDelegateResponseMessageType) this.invokeService(request, UpdateDelegateResponseMessageType.class);
    }

    public RemoveDelegateResponseMessageType invokeRemoveDelegate(RemoveDelegateType request)
    {
        return (RemoveDelegateResponseMessageType) this.invokeService(request, RemoveDelegateResponseMessageType.class);
    }

    /**
     * Pairs the availability RequestType class with a ResponseType class. Any failure is logged
     * under the trimmed simple name of that response class.
     */
    public GetUserAvailabilityResponseType invokeGetUserAvailability(GetUserAvailabilityRequestType request)
    {
        return (GetUserAvailabilityResponseType) this.invokeService(request, GetUserAvailabilityResponseType.class);
    }

    /**
     * Subscribe, GetEvents and Unsubscribe each make their own invokeService call, and this class
     * keeps no subscription state between them.
     */
    public SubscribeResponseType invokeSubscribe(SubscribeType request)
    {
        return (SubscribeResponseType) this.invokeService(request, SubscribeResponseType.class);
    }

    public SendItemResponseType invokeSendItem(SendItemType request)
    {
        return (SendItemResponseType) this.invokeService(request, SendItemResponseType.class);
    }

    public UnsubscribeResponseType invokeUnsubscribe(UnsubscribeType request)
    {
        return (UnsubscribeResponseType) this.invokeService(request, UnsubscribeResponseType.class);
    }

    public GetEventsResponseType invokeGetEvents(GetEventsType request)
    {
        return (GetEventsResponseType) this.invokeService(request, GetEventsResponseType.class);
    }

    public DeleteAttachmentResponseType invokeDeleteAttachment(DeleteAttachmentType request)
    {
        return (DeleteAttachmentResponseType) this.invokeService(request, DeleteAttachmentResponseType.class);
    }

    public MarkAsJunkResponseType invokeMarkAsJunk(MarkAsJunkType request)
    {
        return (MarkAsJunkResponseType) this.invokeService(request, MarkAsJunkResponseType.class);
    }

    public MarkAllItemsAsReadResponseType invokeMarkAllItemsAsRead(MarkAllItemsAsReadType request)
    {
        return (MarkAllItemsAsReadResponseType) this.invokeService(request, MarkAllItemsAsReadResponseType.class);
    }

    public CreateFolderPathResponseType invokeCreateFolderPath(CreateFolderPathType request)
    {
        return (CreateFolderPathResponseType) this.invokeService(request, CreateFolderPathResponseType.class);
    }

    public EmptyFolderResponseType invokeEmptyFolder(EmptyFolderType request)
    {
        return (EmptyFolderResponseType) this.invokeService(request, EmptyFolderResponseType.class);
    }

    /**
     * Uses UpdateInboxRulesRequestType, which wrapRequest maps through createUpdateInboxRules,
     * while the response class keeps the ResponseType suffix.
     */
    public UpdateInboxRulesResponseType invokeUpdateInboxRules(UpdateInboxRulesRequestType request)
    {
        return (UpdateInboxRulesResponseType) this.invokeService(request, UpdateInboxRulesResponseType.class);
    }

    public GetInboxRulesResponseType invokeGetInboxRules(GetInboxRulesRequestType request)
    {
        return (GetInboxRulesResponseType) this.invokeService(request, GetInboxRulesResponseType.class);
    }

    /**
     * Returns a ResponseMessageType class, as the delegate, tracking and phone call operations
     * also do.
     */
    public GetMailTipsResponseMessageType invokeGetMailTips(GetMailTipsType request)
    {
        return (GetMailTipsResponseMessageType) this.invokeService(request, GetMailTipsResponseMessageType.class);
    }

    public CreateUserConfigurationResponseType invokeCreateUserConfiguration(CreateUserConfigurationType request)
    {
        return (CreateUserConfigurationResponseType) this.invokeService(request, CreateUserConfigurationResponseType.class);
    }

    public UpdateUserConfigurationResponseType invokeUpdateUserConfiguration(UpdateUserConfigurationType request)
    {
        return (UpdateUserConfigurationResponseType) this.invokeService(request, UpdateUserConfigurationResponseType.class);
    }

    public GetUserConfigurationResponseType invokeGetUserConfiguration(GetUserConfigurationType request)
    {
        return (GetUserConfigurationResponseType) this.invokeService(request, GetUserConfigurationResponseType.class);
    }

    public DeleteUserConfigurationResponseType invokeDeleteUserConfiguration(DeleteUserConfigurationType request)
    {
        return (DeleteUserConfigurationResponseType) this.invokeService(request, DeleteUserConfigurationResponseType.class);
    }

    /**
     * Both class names carry different suffixes here, RequestType and ResponseMessageType. They
     * must match the classes that wrapRequest and the response unmarshaller know.
     */
    public FindMessageTrackingReportResponseMessageType invokeFindMessageTrackingReport(FindMessageTrackingReportRequestType request)
    {
        return (FindMessageTrackingReportResponseMessageType) this.invokeService(request, FindMessageTrackingReportResponseMessageType.class);
    }

    public GetMessageTrackingReportResponseMessageType invokeGetMessageTrackingReport(GetMessageTrackingReportRequestType request)
    {
        return (GetMessageTrackingReportResponseMessageType) this.invokeService(request, GetMessageTrackingReportResponseMessageType.class);
    }

    public ApplyConversationActionResponseType invokeApplyConversationAction(ApplyConversationActionType request)
    {
        return (ApplyConversationActionResponseType) this.invokeService(request, ApplyConversationActionResponseType.class);
    }

    public FindConversationResponseMessageType invokeFindConversation(FindConversationType request)
    {
        return (FindConversationResponseMessageType) this.invokeService(request, FindConversationResponseMessageType.class);
    }

    public UploadItemsResponseType invokeUploadItems(UploadItemsType request)
    {
        return (UploadItemsResponseType) this.invokeService(request, UploadItemsResponseType.class);
    }

    /**
     * The phone call operations return ResponseMessageType classes and rely on the wrapRequest
     * branches for DisconnectPhoneCallType, GetPhoneCallInformationType and PlayOnPhoneType.
     */
    public DisconnectPhoneCallResponseMessageType invokeDisconnectPhoneCall(DisconnectPhoneCallType request)
    {
        return (DisconnectPhoneCallResponseMessageType) this.invokeService(request, DisconnectPhoneCallResponseMessageType.class);
    }

    public GetPhoneCallInformationResponseMessageType invokeGetPhoneCallInformation(GetPhoneCallInformationType request)
    {
        return (GetPhoneCallInformationResponseMessageType) this.invokeService(request, GetPhoneCallInformationResponseMessageType.class);
    }

    public GetServiceConfigurationResponseMessageType invokeGetServiceConfiguration(GetServiceConfigurationType request)
    {
        return (GetServiceConfigurationResponseMessageType) this.invokeService(request, GetServiceConfigurationResponseMessageType.class);
    }

    public PlayOnPhoneResponseMessageType invokePlayOnPhone(PlayOnPhoneType request)
    {
        return (PlayOnPhoneResponseMessageType) this.invokeService(request, PlayOnPhoneResponseMessageType.class);
    }

    public ExportItemsResponseType invokeExportItems(ExportItemsType request)
    {
        return (ExportItemsResponseType) this.invokeService(request, ExportItemsResponseType.class);
    }

    /**
     * This is sent with the same headers as every other call, so a time zone context that has been
     * set is included here too.
     */
    public GetServerTimeZonesResponseType invokeGetServerTimeZones(GetServerTimeZonesType request)
    {
        return (GetServerTimeZonesResponseType) this.invokeService(request, GetServerTimeZonesResponseType.class);
    }

    public SyncFolderItemsResponseType invokeSyncFolderItems(SyncFolderItemsType request)
    {
        return (SyncFolderItemsResponseType) this.invokeService(request, SyncFolderItemsResponseType.class);
    }

    public SyncFolderHierarchyResponseType invokeSyncFolderHierarchy(SyncFolderHierarchyType request)
    {
        return (SyncFolderHierarchyResponseType) this.invokeService(request, SyncFolderHierarchyResponseType.class);
    }

    public FindPeopleResponseMessageType invokeFindPeople(FindPeopleType request)
    {
        return (FindPeopleResponseMessageType) this.invokeService(request, FindPeopleResponseMessageType.class);
    }

    public ArchiveItemResponseType invokeArchiveItem(ArchiveItemType request)
    {
        return (ArchiveItemResponseType) this.invokeService(request, ArchiveItemResponseType.class);
    }

    public GetSearchableMailboxesResponseMessageType invokeGetSearchableMailboxes(GetSearchableMailboxesType request)
    {
        return (GetSearchableMailboxesResponseMessageType) this.invokeService(request, GetSearchableMailboxesResponseMessageType.class);
    }

    /**
     * GetConversationItemsType is the last branch tested in wrapRequest's chain before the
     * IllegalArgumentException.
     */
    public GetConversationItemsResponseType invokeGetConversationItems(GetConversationItemsType request)
    {
        return (GetConversationItemsResponseType) this.invokeService(request, GetConversationItemsResponseType.class);
    }

    public void setLoggingEnabled(boolean value)
    {
        this.loggingEnabled = value;
    }

}
