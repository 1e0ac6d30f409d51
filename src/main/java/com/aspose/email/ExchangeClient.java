/*
 * Implements a mail client that works on a server mailbox over HTTP requests with XML bodies,
 * covering messages, folders, contacts, address lookups and personal-storage backup and restore.
 * Public operations check their arguments and then make every request through createRequestFor,
 * which copies the instance's connection settings into a new MailClientWrapper. Each operation
 * writes an optional body, reads the response and usually parses the XML with XmlReader loops
 * keyed on element name, namespace and depth. Several methods keep their request in the shared
 * field request. getMailboxInfo caches the first mailbox description, and send, restore,
 * listPublicFolders and createContact read folder URIs from that cache.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.util.FloatConverter;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.NameHasher;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpErrorResponse;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

/// <summary>
/// Client for communicating with an Exchange server over WebDAV requests.
/// </summary>
public final class ExchangeClient extends ExchangeClientBase {
    private static final String TOKENS = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), " " });
    /**
     * Every constructor sets this to true, and it is final, so it never changes afterwards.
     * findItems is the only method that reads it, and it declares the body's content length only
     * when this flag is set.
     */
    private final boolean contentLengthRequired;
    /**
     * Final and set to true by every constructor. createRequest passes it to each new request as
     * that request's auto-redirect setting.
     */
    private final boolean allowRedirects;
    /**
     * Filled by the first getMailboxInfo() call and never cleared in this class. The drafts,
     * submission, root and contacts URIs read from it therefore stay those of the first lookup for
     * the life of the instance.
     */
    private ExchangeMailboxInfo cachedMailboxInfo;
    /**
     * False until setSendChunked is called. createRequest copies the value into each request as
     * that request is built, so a change affects only requests created afterwards.
     */
    private boolean sendChunked;
    /**
     * Used only to count body bytes for the declared content length in getMailboxSize,
     * fetchMessageProperties, propFind, findItems and sendRequestBody. Other methods count the
     * bytes with UTF-8 directly. Every constructor starts it at UTF-8.
     */
    private TextEncoding encoding;
    /**
     * The most recent request built by getMailboxSize, listMessagesByOption, fetchAttachment,
     * fetchMessageProperties, propFind, findItems, sendRequestBody or resolveEntries. Each of
     * these overwrites the field and reads it back only within the same call, so all such calls on
     * one instance share this single field.
     */
    private MailClientWrapper request;
    /**
     * When it is not null, createRequest adds it to the client certificate list of each new
     * request.
     */
    private ClientCertificate clientCertificate;
    private CookieContainer cookieContainer; // list of Cookies to be transferred in Headers
    /**
     * Both this flag and preAuthenticate are true after construction. createRequest copies them
     * into each new request.
     */
    private boolean keepAlive;
    private boolean preAuthenticate;

    /// <summary>
    /// Initializes a new instance of the ExchangeClient class.
    /// </summary>
    /// <param name="mailboxUri">The Uri for the mailbox.</param>
    /// <param name="username">The username.</param>
    /// <param name="password">The password.</param>
    public ExchangeClient(String mailboxUri, String username, String password) {
        // Java requires the superclass constructor to run first, so
        // ExchangeValueReader.normalizeUri receives mailboxUri before the null and empty checks
        // below. Those checks still reject a bad argument before any field of this class is
        // assigned.
        super(ExchangeValueReader.normalizeUri(mailboxUri), new NetworkCredential(username, password), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The constructors end with the same defaults: pre-authentication, keep-alive and
        // redirects on, UTF-8 for byte counts and content length always declared. resetLogSettings
        // then runs last.
        this.preAuthenticate = true;
        this.encoding = TextEncoding.getUtf8();
        this.keepAlive = true;
        this.allowRedirects = true;
        this.contentLengthRequired = true;
        resetLogSettings();
    }

    /// <summary>
    /// Initializes a new instance of the ExchangeClient class.
    /// </summary>
    /// <param name="mailboxUri">The Uri for the mailbox.</param>
    /// <param name="username">The username.</param>
    /// <param name="password">The password.</param>
    /// <param name="domain">The domain of the username.</param>
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Same steps as the three-argument constructor, except that the network credential also
        // carries the domain.
        super(ExchangeValueReader.normalizeUri(mailboxUri), new NetworkCredential(username, password, domain), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Same defaults as the first constructor, applied after the URI checks pass.
        this.preAuthenticate = true;
        this.encoding = TextEncoding.getUtf8();
        this.keepAlive = true;
        this.allowRedirects = true;
        this.contentLengthRequired = true;
        resetLogSettings();
    }

    /// <summary>
    /// Initializes a new instance of the ExchangeClient class.
    /// </summary>
    /// <param name="mailboxUri">The Uri for the mailbox.</param>
    /// <param name="credentials">The credentials.</param>
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        // Here the credentials object is passed on as given. It must not be null, but the check
        // comes after the URI checks, so a null or empty URI is the error reported first.
        super(ExchangeValueReader.normalizeUri(mailboxUri), credentials, null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A null credentials object is refused, even though the superclass constructor has already
        // received it.
        if (credentials == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.preAuthenticate = true;
        this.encoding = TextEncoding.getUtf8();
        this.keepAlive = true;
        this.allowRedirects = true;
        this.contentLengthRequired = true;
        resetLogSettings();
    }

    public final ClientCertificate getClientCertificate() {
        return this.clientCertificate;
    }

    public final void setClientCertificate(ClientCertificate value) {
        this.clientCertificate = value;
    }

    public final boolean getKeepAlive() {
        return this.keepAlive;
    }

    public final void setKeepAlive(boolean value) {
        this.keepAlive = value;
    }

    public final boolean getPreAuthenticate() {
        return this.preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value) {
        this.preAuthenticate = value;
    }

    /**
     * The public accessors convert between the Charset that callers see and the TextEncoding
     * holder. The holder is the form that the byte counting in this class uses.
     */
    public final Charset getEncoding() { return TextEncoding.toCharset(getEncodingHolder()); }

    TextEncoding getEncodingHolder() { return this.encoding; }

    /**
     * Replaces the holder, so the new encoding applies only to content lengths computed after this
     * call.
     */
    public final void setEncoding(Charset value) {
        setEncodingHolder(TextEncoding.fromCharset(value));
    }

    void setEncodingHolder(TextEncoding value) {
        this.encoding = value;
    }

    /**
     * Lazy cache. The first call runs getMailboxInfo(null), which resolves to the mailbox URI
     * given at construction, and stores the result. Later calls return that same object without
     * sending a request.
     */
    public final ExchangeMailboxInfo getMailboxInfo() {
        ExchangeMailboxInfo mailboxInfo = this.cachedMailboxInfo;
        if (mailboxInfo == null) {
            mailboxInfo = getMailboxInfo(null);
            this.cachedMailboxInfo = mailboxInfo;
        }

        return mailboxInfo;
    }

    public final CookieContainer getCookieContainer() {
        return this.cookieContainer;
    }

    /**
     * createRequest and createRequestFor both apply the container to each request built after this
     * call. Requests already built keep the container they had.
     */
    public final void setCookieContainer(CookieContainer value) {
        this.cookieContainer = value;
    }

    public final boolean getSendChunked() {
        return this.sendChunked;
    }

    /**
     * Applied by createRequest to requests built after this call. Requests already sent are not
     * changed.
     */
    public final void setSendChunked(boolean value) {
        this.sendChunked = value;
    }

    /**
     * Moves the message named by msgInfo.getUniqueUri() without overwriting. A destination made
     * only of whitespace is rejected here, whereas the String overloads check only for null or
     * empty.
     */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The value is trimmed before the emptiness test, so a destination such as two spaces
        // raises AsposeArgumentException.
        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        moveItems(destinationFolderUri, false, new String[] { msgInfo.getUniqueUri() });
    }

    /**
     * Same checks as the overload above. The overwrite flag is handed to moveItems unchanged.
     */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[] { msgInfo.getUniqueUri() });
    }

    /// <summary>
    /// Moves a mail item to a destination folder.
    /// </summary>
    /// <param name="destinationFolderUri">Is the url of the folder to which the mail item is to be moved.</param>
    /// <param name="messageUri">Url of mail item to be moved. The url is as returned from a ListMessages method call.</param>
    public final void moveMessage(String destinationFolderUri, String messageUri) {
        // Destination comes first and the message URI second. Both are checked only for null or
        // empty, not for whitespace.
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        moveItems(destinationFolderUri, false, new String[] { messageUri });
    }

    /// <summary>
    /// Moves a mail item to a destination folder.
    /// </summary>
    /// <param name="overwrite">Determines whether to overwrite the item if it exists.</param>
    public final void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri) {
        // Same as moveMessage(String, String), with the overwrite flag passed on to moveItems.
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[] { messageUri });
    }

    /// <summary>
    /// Moves mail item(s) to a destination folder.
    /// </summary>
    /// <param name="destinationFolderUri">The url of the folder to which the mail item(s) are to be moved.</param>
    /// <param name="itemsUriArray">list of mail items to be moved. The urls are as returned from a ListMessages method call.</param>
    public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
        // default is to not replace items.
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /// <summary>
    /// Moves mail item(s) to a destination folder.
    /// </summary>
    /// <param name="destinationFolderUri">The url of the folder to which the mail item(s) are to be moved.</param>
    /// <param name="overwrite">True to overwrite item if it exists.</param>
    /// <param name="itemsUriArray">list of mail items to be moved. The urls are as returned from a ListMessages method call.</param>
    public final void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray) {
        // Each item gets its own copyItem request, in array order. If one item throws, the items
        // before it have already been processed and the ones after it are never attempted.
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A null or empty array is an error rather than a silent no-op.
        if (itemsUriArray == null || itemsUriArray.length == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // One generator serves the whole call. Its next() value is drawn again on every attempt,
        // so retries within the call use different trailing numbers.
        RandomIdGenerator items = new RandomIdGenerator();
        for (String itemUri : itemsUriArray) {
            // Stays true until copyItem returns normally. Only the specific retryable error below
            // sends the loop round again.
            boolean retry = true;
            while (retry) {
                // each attempt targets a fresh unique name in the destination folder
                String uid = StringHelper.concat(new String[] { destinationFolderUri, "/", NumberParser.toText(DateTime.getNow().getTicks()), "-", StringHelper.replace(Guid.newGuid().toString(), "-", ""), "-", IntParser.toText(items.next()) });
                try {
                    // getTimeout() supplies the timeout and WebDavConstants.HEADER_VALUE fills the
                    // flags header. A normal return clears retry and moves on to the next item.
                    copyItem(itemUri, uid, overwrite, false, WebDavConstants.HEADER_VALUE, getTimeout());
                    retry = false;
                } catch (WebException webEx) {
                    // Only an HTTP error response carries a status here. For any other response
                    // type TypeCast.asType yields null, msg becomes empty, and the exception is
                    // rethrown below.
                    HttpErrorResponse errorResponse = TypeCast.asType(webEx.getResponse(), HttpErrorResponse.class);
                    String msg = errorResponse != null ? errorResponse.getStatusDescription() : null;
                    if (msg == null) {
                        msg = "";
                    }

                    // Retries only when the status is 412 and the lowercased status description
                    // equals the resource text. The next pass then builds a new uid. Retries are
                    // not counted, so this repeats for as long as the server answers that way.
                    if (errorResponse != null && errorResponse.getStatusCode() == 412 && ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(msg))) {
                        continue;
                    }

                    // Every other failure ends the whole moveItems call with the original
                    // exception.
                    throw webEx;
                }
            }
        }
    }

    /**
     * Sends one request on sourceUri whose headers name destinationUri, the message flags, and the
     * overwrite and receipt choices. The response is closed at once. Exceptions from getResponse,
     * such as the WebException that moveItems inspects, reach the caller unchanged.
     */
    private void copyItem(String sourceUri, String destinationUri, boolean overwrite, boolean receiptRequested, String messageFlags, int timeout) {
        ClientSession session = null;
        try {
            MailClientWrapper mailRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), sourceUri);
            mailRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), destinationUri);
            mailRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), messageFlags);
            // Overrides the default timeout that createRequest set from getTimeout(). This lets
            // send pass its own longer value.
            mailRequest.setTimeout(timeout);
            mailRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), (overwrite) ? "" : "");
            mailRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), (receiptRequested) ? "" : "");
            // The session is taken only to finish the exchange; the finally block closes it
            // without reading the body.
            session = mailRequest.getResponse();
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Uses the mailbox given at construction, because resolveFolderUri maps null to
     * getMailboxUri().
     */
    public final long getMailboxSize() {
        return getMailboxSize(null);
    }

    /// <summary>
    /// Gets the mailbox size.
    /// </summary>
    /// <param name="mailbox">The mailbox uri. If null then the current mailbox (on which the ExchangeClient instance was created) is used.</param>
    /// <returns>The total size.</returns>
    public final long getMailboxSize(String mailbox) {
        String xml = ResourceStringDecoder.decode(new byte[]{});
        ClientSession session = null;
        // A null or empty mailbox means the constructed mailbox URI. Any other value is placed as
        // a path after that URI's scheme, host and port, as resolveFolderUri shows.
        String folderUri = resolveFolderUri(mailbox);
        try {
            request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), folderUri);
            // The folder URI is formatted into the command template. buildXmlRequest then wraps
            // the result, and with a null folder it writes only the command element.
            String content = buildXmlRequest(StringHelper.format(xml, new Object[] { folderUri }), null, null);
            request.setContentType(ResourceStringDecoder.decode(new byte[]{}));
            request.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), "");
            request.setContentLength((long) encoding.getByteCount(content));
            StreamWriter sw = new StreamWriter(request.getRequestStream());
            try {
                sw.write(content);
            } finally {
                sw.close();
            }

            // sumContentLength parses the response and closes the stream. The finally block below
            // also closes the session.
            session = request.getResponse();
            return sumContentLength(session.getResponseStream());
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Sends the mailbox URI, formatted into a template, as a UTF-8 body. It returns one response
     * header value and ignores the body.
     */
    public final String getVersionInfo() {
        byte[] data = TextEncoding.getUtf8()
                .getBytes(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[] { getMailboxUri() }));
        MailClientWrapper req = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), getMailboxUri());
        req.setContentLength((long) data.length);
        req.setContentType(ResourceStringDecoder.decode(new byte[]{}));
        // The request stream is disposed before getResponse, so the body of the declared length is
        // complete when the request is sent.
        Stream s = req.getRequestStream();
        try {
            s.write(data, 0, data.length);
        } finally {
            if (s != null) {
                s.dispose();
            }
        }
        // The session is disposed after the header has been read, whether or not the read
        // succeeds.
        ClientSession session = req.getResponse();
        try {
            return session.getHeaders().get(ResourceStringDecoder.decode(new byte[]{}));
        } finally {
            if (session != null) {
                session.dispose();
            }
        }
    }

    /// <summary>
    /// Obtains information about the Exchange Server mailbox.
    /// </summary>
    /// <param name="mailbox">The uri value for the mailbox. If there is no value then the current mailbox is used.</param>
    /// <returns>Returns an ExchangeMailboxInfo instance</returns>
    public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // Each folder slot of a fresh ExchangeMailboxInfoImpl supplies a tag and namespace pair.
        // All pairs are requested in one propFind against the resolved URI, and matching values
        // are copied back into the slots after URL decoding.
        ExchangeMailboxInfoImpl mailboxInfo = new ExchangeMailboxInfoImpl();
        try {
            String uri = resolveFolderUri(mailbox);
            // One request pair per folder slot, in slot order. A mailbox info with no slots would
            // send an empty property list.
            StringPair[] propNames = new StringPair[mailboxInfo.getAllFolders().length];
            for (int i = 0; i < mailboxInfo.getAllFolders().length; i++) {
                String tag = mailboxInfo.getAllFolders()[i].getTag();
                String name = mailboxInfo.getAllFolders()[i].getName();
                propNames[i] = new StringPair(tag, name);
            }

            ExchangeExtendedProperty[] props = propFind(uri, propNames);

            // A value matches a slot only when both tag and namespace name are equal. With
            // duplicate answers the last one wins, and a slot with no answer is simply never set.
            for (int i = 0; i < mailboxInfo.getAllFolders().length; i++) {
                for (int j = 0; j < props.length; j++) {
                    if (StringHelper.areEqual(mailboxInfo.getAllFolders()[i].getTag(), props[j].getTag()) && StringHelper.areEqual(mailboxInfo.getAllFolders()[i].getName(), props[j].getName())) {
                        mailboxInfo.getAllFolders()[i].setValue(urlDecode(props[j].getValue()));
                    }
                }
            }

            // The resolved URI, not the raw argument, is stored as the mailbox URI.
            mailboxInfo.setMailboxUri(uri);
            return mailboxInfo;
        } catch (ExchangeException exchangeEx) {
            throw exchangeEx;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
    }

    /**
     * Picks the recursive or flat search template and formats in the normalized folder URI and the
     * messageClass. It then runs one findItems call with -1, meaning no row limit and no Range
     * header.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String query = StringHelper.concat(new String[]{});
        String recursiveQuery = StringHelper.concat(new String[]{});
        String uri = ExchangeValueReader.normalizeUri(folder);
        // The records are turned into message infos by ExchangeMessageInfoListBuilder.fromRecords,
        // which keeps the order of the server's response.
        return ExchangeMessageInfoListBuilder.fromRecords(findItems(uri, StringHelper.format(recursive ? recursiveQuery : query, new Object[] { uri, messageClass }), -1));
    }

    /**
     * No limit, and options bit 1 is set only when recursive is true. Bit 2 stays clear, so
     * attachments are never loaded by this overload.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        return listMessagesByOption(folder, -1, recursive ? 1 : 0);
    }

    /**
     * The caller's query text is sent as the search command after going through
     * ExchangeValueReader.normalizeUri. No row limit is applied.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String query) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(query)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String uri = ExchangeValueReader.normalizeUri(folder);
        return ExchangeMessageInfoListBuilder.fromRecords(findItems(uri, ExchangeValueReader.normalizeUri(query), -1));
    }

    /**
     * Both arguments are required. The MailQuery becomes a filter expression through queryToXml
     * and is formatted with the folder URI into the flat or recursive template.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (query == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        String uri = ExchangeValueReader.normalizeUri(folder);
        String q = StringHelper.concat(new String[]{});
        String recursiveQ = StringHelper.concat(new String[]{});
        // queryToXml may throw NotSupportedException or InvalidOperationException for conditions
        // it cannot express. No request is sent in that case.
        String filterXml = ExchangeValueReader.normalizeUri(queryToXml(query));
        String filter = StringHelper.format(recursive ? recursiveQ : q, new Object[] { uri, filterXml });
        int maxTake = -1;
        return ExchangeMessageInfoListBuilder.fromRecords(findItems(uri, filter, -1));
    }

    /**
     * Both arguments must be non-empty. The message id is put into angle-bracket form and then
     * searched through the string-query overload of listMessages.
     */
    public final ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Adds only the missing bracket: abc@host becomes <abc@host>, and <abc@host gains only the
        // closing >.
        if (!StringHelper.startsWith(messageId, "<")) {
            messageId = StringHelper.concat(new String[] { "<", messageId });
        }

        if (!StringHelper.endsWith(messageId, ">")) {
            messageId = StringHelper.concatPair(messageId, ">");
        }

        // The folder is formatted into the query as given. listMessages(String, String) normalizes
        // it only for the request URI.
        return listMessages(folder,
                StringHelper.format(StringHelper.concat(new String[]{}),
                new Object[] { folder, messageId }));
    }

    /**
     * -1 means no row limit.
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        return listMessagesByOption(folder, -1, options);
    }

    /// <summary>
    /// Saves a mail item to a file.
    /// </summary>
    /// <param name="messageUri">The url of the mail item.</param>
    /// <param name="path">The path at where the mail item will be saved.</param>
    public final void saveMessage(String messageUri, String path) {
        // The two string arguments must be present and non-empty; a null and an empty value raise
        // different exception types.
        if (messageUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (path == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (path.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String uri = ExchangeValueReader.normalizeUri(messageUri);
        MailClientWrapper req = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), uri);
        req.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), "");

        // The file stream is opened before the request connects. It is disposed in finally, even
        // when the download fails partway.
        FileStream fs = new FileStream(path, 2, 2);
        try {
            // Each end call takes the handle returned by its begin call, so the copy proceeds one
            // 1024-byte chunk at a time until a read returns 0.
            Stream stream = req.endConnect(req.beginConnect(null, null)).getResponseStream();
            byte[] bytes = new byte[1024];
            int count = stream.endRead(stream.beginRead(bytes, 0, bytes.length, null, null));
            while (count > 0) {
                fs.write(bytes, 0, count);
                count = stream.endRead(stream.beginRead(bytes, 0, bytes.length, null, null));
            }

            stream.close();
            // This overload meters the finished file stream in one call. saveMessageInternal
            // instead meters each chunk as it is written.
            if (MeteredState.isActive()) {
                Metered.meterStream(fs);
            }
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /// <summary>
    /// Saves a mail item to a stream.
    /// </summary>
    public final void saveMessage(final String messageUri, OutputStream stream) {
        // Adapts the Java OutputStream. The callback is built from it, StreamCallbackRunner.run
        // drives the callback, and execute hands the resulting Stream to saveMessageInternal.
        StreamCallbackRunner.run(new StreamCallback(stream) {
            @Override
            public void execute(Stream s) {
                ExchangeClient.this.saveMessageInternal(messageUri, s);
            }
        });
    }

    /**
     * Unlike saveMessage(String, String), a null or empty URI raises AsposeArgumentNullException
     * here. The target stream is neither rewound nor closed, so loadMailMessage must reset its
     * position before reading it.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String uri = ExchangeValueReader.normalizeUri(messageUri);
        MailClientWrapper req = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), uri);
        req.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), "");

        // The response stream is read until a read returns 0. It is closed only after the loop
        // finishes.
        Stream strm = req.endConnect(req.beginConnect(null, null)).getResponseStream();
        byte[] bytes = new byte[1024];
        int count = strm.endRead(strm.beginRead(bytes, 0, bytes.length, null, null));
        while (count > 0) {
            // Each chunk's byte count is metered before the chunk is written to the target.
            if (MeteredState.isActive()) {
                Metered.meterBytes(count);
            }

            stream.write(bytes, 0, count);
            count = strm.endRead(strm.beginRead(bytes, 0, bytes.length, null, null));
        }

        // Only the response stream is closed; the caller's stream stays open.
        strm.close();
    }

    /// <summary>
    /// Sends the message through the drafts folder and the submission uri.
    /// </summary>
    public final void send(MailMessage message) {
        // The caller's own message is switched to non-draft, whereas appendMessage clones instead.
        // The message is first stored under a new GUID name in the drafts folder and must come
        // back with status 201. It is then handed to the submission URI through copyItem.
        if (message == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Set before serialization so the stored copy is not flagged as a draft. The change stays
        // on the caller's object.
        message.isDraft(false);
        String empty = StringHelper.EMPTY;
        String uid = Guid.newGuid().toString();
        // The drafts and submission URIs both come from the cached getMailboxInfo(), so the first
        // send may cost one extra mailbox lookup.
        String postUri = StringHelper.concat(new String[] { getMailboxInfo().getDraftsUri(), "/", uid, ResourceStringDecoder.decode(new byte[]{}) });

        ClientSession session = null;
        try {
            MailClientWrapper mailRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), postUri);
            // The EML bytes are buffered in memory so the exact content length can be declared
            // before the request stream is opened.
            MemoryStream ms = new MemoryStream();
            try {
                message.saveAsEml(ms);
                ms.setPosition(0L);
                byte[] data = ms.toArray();
                mailRequest.setContentLength((long) data.length);
                Stream stream = mailRequest.getRequestStream();
                if (stream != null) {
                    stream.write(data, 0, data.length);
                    stream.close();
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }

            session = mailRequest.getResponse();
            // Only 201 counts as stored. Any other status, 200 included, fails the send before
            // submission is attempted.
            if (session.getStatusCode() != 201) {
                throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // Now transfer to the submission uri.
            copyItem(postUri, getMailboxInfo().getSubmissionUri(), false, false, WebDavConstants.HEADER_VALUE, 86400000);
        } catch (ExchangeException exchangeEx) {
            // Failures from either step leave this method as ExchangeException. Existing ones pass
            // through, and a wrapped one from the catch below keeps the cause.
            throw exchangeEx;
        } catch (RuntimeException ex) {
            // The submission copy uses 86400000 as its timeout instead of getTimeout(), so a slow
            // hand-off is given far longer than ordinary requests.
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}), ex);
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Defaults suppressReceipt to true.
     */
    public final void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /// <summary>
    /// Sets state of a mail item as Read.
    /// </summary>
    /// <param name="messageUri">Url of mail item to be read. The url is as returned from a ListMessages method call.</param>
    public final void setReadFlag(String messageUri, boolean suppressReceipt) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String payload = StringHelper.format(StringHelper.concat(new String[]{}),
                new Object[]{});
        // The request goes to messageUri as given, without ExchangeValueReader.normalizeUri.
        MailClientWrapper mailRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), messageUri);
        mailRequest.setContentType(ResourceStringDecoder.decode(new byte[]{}));
        mailRequest.setContentLength((long) TextEncoding.getUtf8().getBytes(payload).length);
        StreamWriter sw = new StreamWriter(mailRequest.getRequestStream());
        try {
            sw.write(payload);
        } finally {
            sw.close();
        }
        // The response is closed without its status being checked, so a refusal surfaces only if
        // getResponse itself throws.
        mailRequest.getResponse().close();
    }

    /// <summary>
    /// Lists all public folders.
    /// </summary>
    /// <returns>ExchangeFolderInfoCollection instance.</returns>
    public final ExchangeFolderInfoCollection listPublicFolders() {
        // Builds the server root from the cached root URI's scheme and host, adds a fixed path,
        // and lists the children found there.
        InternalUri mbUri = new InternalUri(getMailboxInfo().getRootUri());
        TextBuilder rootUri = new TextBuilder();
        rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { mbUri.getScheme(), mbUri.getHost() });
        // The port is written only when it is not the scheme default. A root on port 8080 keeps
        // :8080, while https on 443 has no port part.
        if (!mbUri.isDefaultPort()) {
            rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(mbUri.getPort()) });
        }

        rootUri.append(ResourceStringDecoder.decode(new byte[]{}));
        // The public root is treated like any other parent folder, so the result has the same
        // shape as listSubFolders.
        return listSubFolders(rootUri.toString());
    }

    /// <summary>
    /// Obtains the sub folders of a folder.
    /// </summary>
    /// <param name="parentFolderUri">The Uri for the parent folder.</param>
    public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null folder name lists every child instead of searching by name.
        return listFolders(parentFolderUri, null);
    }

    /// <summary>
    /// Fetch a mail item.
    /// </summary>
    /// <param name="messageUri">Url of mail item to be fetched. The URI is as returned
    /// from a ListMessages method call.</param>
    /// <returns>An instance of MailMessage</returns>
    public final MailMessage fetchMessage(String messageUri) {
        // Null and empty URIs raise different exception types.
        if (messageUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Downloads the raw message into memory through saveMessageInternal and parses it with
        // MailMessage.fromStream, after normalizing the URI.
        return loadMailMessage(ExchangeValueReader.normalizeUri(messageUri));
    }

    /// <summary>
    /// Fetches MAPI message.
    /// </summary>
    /// <param name="messageUri">The message uri.</param>
    /// <returns>An instance of MapiMessage.</returns>
    public final MapiMessage fetchMapiMessage(String messageUri) {
        // Costs two requests: one for the content through fetchMessage and one for the property
        // list through fetchMessageProperties. The message is converted first and the extra
        // properties are added to it afterwards.
        if (messageUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // fetchMessage repeats the null and empty checks; they run here first so that a bad URI
        // fails before any request is sent.
        MailMessage mailMessage = fetchMessage(messageUri);
        ContentEncoding[] encodings = fetchMessageProperties(ExchangeValueReader.normalizeUri(messageUri));
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage);
        // The properties can only be added after conversion, because applyNamedProperties writes
        // into the converted message's named-property storage.
        applyNamedProperties(mapiMessage, encodings);
        return mapiMessage;
    }

    /**
     * Extends the two byte streams kept in the named-property storage under keys 262402 and 196866
     * with one entry per extra property, adds a typed property for each value and hashes each name
     * into a bucket entry. The two streams are written back only after the loop. A failing value
     * therefore leaves them as they were, while properties and buckets added earlier in the loop
     * stay.
     */
    private void applyNamedProperties(MapiMessage mapiMessage, ContentEncoding[] encodings) {
        MemoryStream streamEntries = new MemoryStream();
        try {
            // The stored entries stream is copied first, so new entries are appended after the
            // existing ones.
            streamEntries.write(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0,
                    mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
            MemoryStream streamGuids = new MemoryStream();
            try {
                streamGuids.write(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0,
                        mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);
                for (ContentEncoding ce : encodings) {
                    // The single property whose name equals the resource text sets the message
                    // class directly and gets no named entry.
                    if (ResourceStringDecoder.decode(new byte[]{}).equals(ce.getMimeType())) {
                        mapiMessage.setMessageClass(ce.getCharset());
                    } else {
                        // ContentEncoding fields are reused here: getMimeType holds the property
                        // name, getCharset the raw value, and getEncodingCode selects the type.
                        String strVal = ExchangeValueReader.decodeValue(ce.getCharset());
                        // The offset at which this name entry begins in the entries stream, kept
                        // as an unsigned 32-bit value.
                        long pos = streamEntries.getLength() & 0xffffffffL;
                        byte[] name = TextEncoding.getUnicode().getBytes(ce.getMimeType());
                        // A name entry is a 4-byte length followed by the name bytes. At offset 8
                        // a 6-byte name ends at 18, and 18 % 4 = 2 adds 2 padding bytes, so the
                        // next entry starts at 20.
                        streamEntries.write(BitConverter.getBytesInt32(name.length), 0, 4);
                        streamEntries.write(name, 0, name.length);
                        // pad the name entry to a 4 byte boundary
                        if (streamEntries.getLength() % 4L > 0L) {
                            streamEntries.write(new byte[(int) (4L - streamEntries.getLength() % 4L)], 0,
                                    (int) (4L - streamEntries.getLength() % 4L));
                        }

                        // index counts the 8-byte entries already in the GUID stream, so 16 bytes
                        // give 2. It is taken before the write below appends the new entry.
                        int index = (int) (streamGuids.getLength() / 8L);
                        // The new GUID-stream entry is 8 bytes: the name offset in 4 bytes, then 5
                        // and index in 2 bytes each.
                        streamGuids.write(BitConverter.getBytesUInt32(pos), 0, 4);
                        int guid = 5;
                        streamGuids.write(BitConverter.getBytesUInt16(5), 0, 2);
                        streamGuids.write(BitConverter.getBytesUInt16(index), 0, 2);

                        // Operator precedence makes this ((32768 + index) << 16) | code. Index 0
                        // with code 3 gives 2147483648 | 3 = 2147483651. path is used only in the
                        // string case.
                        long id = 32768L + (index & 0xffff) << 16 | ce.getEncodingCode() & 0xffffffffL;
                        String path = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}), NumberParser.format(id, "") });
                        // Narrow numeric values are copied into the start of a zero-filled 8-byte
                        // buffer, so the unused high bytes stay 0.
                        byte[] buf = new byte[8];

                        MapiProperty mp;
                        switch (ce.getEncodingCode()) {
                            // Codes 2 and 11 share the 16-bit path. Text that Int16Parser.parse
                            // rejects throws and ends the whole loop.
                            case 2:
                            case 11:
                                Array.boxing(BitConverter.getBytesInt16(Int16Parser.parse(strVal))).copyTo(Array.boxing(buf), 0);
                                mp = new MapiProperty(id, buf);
                                break;
                            case 3:
                                Array.boxing(BitConverter.getBytesInt32(IntParser.parse(strVal)))
                                        .copyTo(Array.boxing(buf), 0);
                                mp = new MapiProperty(id, buf);
                                break;
                            case 4:
                                Array.boxing(BitConverter.getBytesSingle(FloatConverter.parse(strVal)))
                                        .copyTo(Array.boxing(buf), 0);
                                mp = new MapiProperty(id, buf);
                                break;
                            case 5:
                                // Double values already fill 8 bytes, so they go in without the
                                // padding buffer.
                                mp = new MapiProperty(id, BitConverter.getBytesDouble(EncodingHelper.parse(strVal)));
                                break;
                            case 6:
                                {
                                    // The value is multiplied by 10000 before rounding to a long,
                                    // so "1.5" is stored as 15000.
                                    long scaled = TypeCast.roundToLong(FloatConverter.parse(strVal)
                                            * 10000.0F, 13);
                                    mp = new MapiProperty(id, BitConverter.getBytesInt64(scaled));
                                    break;
                                }
                            case 20:
                                mp = new MapiProperty(id,
                                        BitConverter.getBytesInt64(NumberParser.parse(strVal)));
                                break;
                            case 64:
                                // The parsed date is handed over through
                                // MapiProperty.createDateTime instead of raw bytes.
                                mp = MapiProperty.createDateTime(id, DateTime.parse(strVal).Clone());
                                break;
                            default:
                                // Any other code is stored as text under path, encoded with the
                                // property encoding.
                                mp = new MapiProperty(path, id, 6L, TextEncoding.getPropertyEncoding().getBytes(strVal));
                                break;
                        }

                        // Properties are keyed by id, so two names that produce the same id meet
                        // in the same property slot.
                        mapiMessage.getProperties().add(id, mp);

                        // The bucket key is derived from the name hash, not from the property id.
                        long crc = NameHasher.hash(name);
                        // Precedence gives ((4096 + ((hash ^ 5) % 31)) << 16) | 0x102. For hash
                        // 36: 36 ^ 5 = 33, 33 % 31 = 2, 4098 << 16 = 268566528, and with 0x102 the
                        // key is 268566786.
                        long kind = 4096L + (((crc & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;
                        // The 8-byte bucket entry holds the hash, 5 and index, so a lookup by name
                        // hash leads back to the GUID stream entry.
                        byte[] entry = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(crc)).copyTo(Array.boxing(entry), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(entry), 4);
                        Array.boxing(BitConverter.getBytesUInt16(index)).copyTo(Array.boxing(entry), 6);
                        // An existing bucket grows by copying its data into an array 8 bytes
                        // longer with the new entry last. Otherwise a new bucket property holds
                        // just this entry.
                        if (mapiMessage.namedPropertyMappingStorage.getProperties().containsKey(kind)) {
                            byte[] merged = new byte[mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(kind)
                                    .getData().length + 8];
                            Array.boxing(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(kind).getData())
                                    .copyTo(Array.boxing(merged), 0);
                            Array.boxing(entry).copyTo(Array.boxing(merged), merged.length - 8);
                            mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(kind).setData(merged);
                        } else {
                            mapiMessage.namedPropertyMappingStorage.getProperties().add(kind, new MapiProperty(kind, entry));
                        }
                    }
                }

                // The grown GUID stream replaces the stored one only after every encoding has been
                // handled.
                mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(streamGuids.toArray());
            } finally {
                if (streamGuids != null) {
                    streamGuids.dispose();
                }
            }

            // The entries stream is written back last, after its memory stream has collected all
            // name entries.
            mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(streamEntries.toArray());
        } finally {
            if (streamEntries != null) {
                streamEntries.dispose();
            }
        }
    }

    /// <summary>
    /// Delete a mail item.
    /// </summary>
    /// <param name="messageUri">Url of mail item to be deleted. The url is as returned
    /// from a ListMessages method call.</param>
    public final void deleteMessage(String messageUri) {
        // Deletes without the extra receipt-suppressing request.
        deleteMessage(messageUri, false);
    }

    /// <summary>
    /// Deletes a mail item.
    /// </summary>
    /// <param name="messageUri">Url of mail item to be deleted. The url is as returned from a ListMessages method call.</param>
    public final void deleteMessage(String messageUri, boolean suppressReceipt) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ClientSession session = null;
        // The delete request uses the normalized URI, while the optional first request uses the
        // raw one.
        String uri = ExchangeValueReader.normalizeUri(messageUri);
        try {
            String delete = StringHelper.concat(new String[]{});
            // With suppressReceipt, a first request with a body goes to the URI as given and its
            // response is closed unread. The delete then follows in either case.
            if (suppressReceipt) {
                MailClientWrapper mailRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), messageUri);
                mailRequest.setContentType(ResourceStringDecoder.decode(new byte[]{}));
                mailRequest.setContentLength((long) TextEncoding.getUtf8().getBytes(delete).length);
                StreamWriter sw = new StreamWriter(mailRequest.getRequestStream());
                try {
                    sw.write(delete);
                } finally {
                    sw.close();
                }

                session = mailRequest.getResponse();
                session.close(); // ignore response
            }

            // The delete request carries no body and is built with its own method, separate from
            // the request above.
            session = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), uri).getResponse();
            // 204, 200 and 202 count as success. Anything else raises ExchangeException, and the
            // finally block still closes the session.
            if (session.getStatusCode() != 204 && session.getStatusCode() != 200 && session.getStatusCode() != 202) {
                throw new ExchangeException(StringHelper.concat(new String[]{}));
            }
        } catch (ExchangeException exchangeEx) {
            throw exchangeEx;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Marks the message as sent exactly when it is not a draft, so the message's draft state is
     * kept.
     */
    public final String appendMessage(String folder, MailMessage message) {
        return appendMessage(folder, message, !message.isDraft());
    }

    /// <summary>
    /// Appends a mail message into a mail folder.
    /// </summary>
    /// <param name="folder">The url of the folder, where the mail message should be placed.</param>
    /// <param name="message">The MailMessage object to append.</param>
    /// <param name="markAsSent">If True, the mail message will be marked as sent. Otherwise, it will be
    /// marked as draft.</param>
    /// <returns>The url of the appended mail message.</returns>
    public final String appendMessage(String folder, MailMessage message, boolean markAsSent) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Clones only when the requested state differs, so the caller's message is never changed.
        // A draft with markAsSent true gives false != true, and the clone is marked non-draft.
        if (!message.isDraft() != markAsSent) {
            message = message.deepClone();
            message.isDraft(!markAsSent);
        }

        String uid = Guid.newGuid().toString();
        // A slash is added only when missing, so .../Inbox and .../Inbox/ both give
        // .../Inbox/<guid> plus the suffix. The folder is non-empty here, so charAt stays in
        // range.
        String postUri = StringHelper.concat(new String[] { folder.charAt(folder.length() - 1) == '/' ? folder
                : StringHelper.concat(new String[] { folder, "/" }), uid, ResourceStringDecoder.decode(new byte[]{}) });

        ClientSession session = null;
        try {
            MailClientWrapper mailRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), postUri);
            // Drafts take two requests. The first is an empty one of length 0 that must answer
            // 201, and a fresh request to the same URI then carries the body. Sent mail goes
            // straight to the body request.
            if (!markAsSent) {
                mailRequest.setContentLength(0L);
                session = mailRequest.getResponse();
                if (session.getStatusCode() != 201) {
                    throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[] { session.getStatusDescription() }));
                }

                session.close();
                // A new request is needed because the first one has already been sent and
                // answered.
                mailRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), postUri);
            }

            // Serializes the possibly cloned message, so the stored copy has the draft state
            // chosen above.
            MemoryStream ms = new MemoryStream();
            try {
                message.saveAsEml(ms);
                ms.setPosition(0L);
                byte[] data = ms.toArray();
                mailRequest.setContentLength((long) data.length);
                Stream stream = mailRequest.getRequestStream();
                if (stream != null) {
                    stream.write(data, 0, data.length);
                    stream.close();
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }

            session = mailRequest.getResponse();
            // The body request accepts 200 or 201, unlike the empty creating request, which needs
            // 201.
            if (session.getStatusCode() != 200 && session.getStatusCode() != 201) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] { session.getStatusDescription() }));
            }
        } catch (ExchangeException exchangeEx) {
            throw exchangeEx;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}), ex);
        } finally {
            if (session != null) {
                session.close();
            }
        }

        // The URI built above, which fetchMessage, saveMessage or deleteMessage accept for the
        // stored message.
        return postUri;
    }

    /**
     * Options are bit flags: bit 1 picks the recursive template and bit 2 adds attachments, so 3
     * does both and 2 only attachments. A limit other than -1 becomes rows 0 to limit - 1 in
     * findItems, so 50 asks for rows 0 to 49.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String uri = ExchangeValueReader.normalizeUri(folder);
        String q = StringHelper.concat(new String[]{});
        String recursiveQ = StringHelper.concat(new String[]{});
        // Both templates are formatted with only the normalized folder URI.
        ExchangeMessageInfoListBuilder rv = ExchangeMessageInfoListBuilder.fromRecords(findItems(uri, StringHelper.format((options & 1) == 1 ? recursiveQ : q, new Object[] { uri }), maxNumberOfMessages));

        // Without bit 2, the list is returned after a single request.
        if ((options & 2) != 2) {
            return rv;
        }

        // Bit 2 costs one extra request per message, made in sequence. Each response is parsed
        // with parseResponse, and every record that ExchangeAttachmentInfo.tryParse accepts
        // becomes an attachment of that message.
        for (ExchangeMessageInfo item : rv) {
            request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), item.getUniqueUri());
            ClientSession session = request.getResponse();
            try {
                XmlReader xr = new XmlReader(session.getResponseStream());
                try {
                    // One read positions the reader before parseResponse takes over.
                    xr.read();
                    ExchangeItemRecord[] items = parseResponse(xr).getItems();
                    // A message whose response holds no records keeps an empty attachment list.
                    // continue still runs both finally blocks, so the reader and the session are
                    // disposed.
                    if (items == null || items.length <= 0) {
                        continue;
                    }

                    for (ExchangeItemRecord itemEntry : items) {
                        ExchangeAttachmentInfo[] attInfoValue = new ExchangeAttachmentInfo[] { null };
                        // tryParse reports success through its return value and the parsed object
                        // through the one-element array. Records it rejects are skipped.
                        boolean conRes = ExchangeAttachmentInfo.tryParse(itemEntry, attInfoValue);
                        ExchangeAttachmentInfo attInfo = attInfoValue[0];
                        if (conRes) {
                            item.getAttachments().addItem(attInfo);
                        }
                    }
                } finally {
                    if (xr != null) {
                        xr.dispose();
                    }
                }
            } finally {
                if (session != null) {
                    session.dispose();
                }
            }
        }

        return rv;
    }

    /// <summary>
    /// Fetches an attachment.
    /// </summary>
    /// <param name="attachmentUri">The uri value for the attachment as returned from a ExchangeMessageInfo.Attachments collection.</param>
    /// <returns>An Attachment instance</returns>
    public final Attachment fetchAttachment(String attachmentUri) {
        if (StringHelper.isNullOrEmpty(attachmentUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The file name is the last URI segment with escapes undone. It is taken from the caller's
        // URI, not from the normalized one.
        String fileName = ExchangeValueReader.unescape(UriUtil.getFileName(attachmentUri));
        // The attachment is downloaded from the normalized URI.
        String uri = ExchangeValueReader.normalizeUri(attachmentUri);
        request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), uri);
        request.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), "");
        ClientSession session = request.getResponse();
        byte[] buffer = new byte[4096];
        Stream strm = session.getResponseStream();
        MemoryStream ms = new MemoryStream();
        // Copies in 4096-byte chunks until a read returns less than 1. The whole attachment is
        // held in memory.
        int read = strm.read(buffer, 0, buffer.length);
        while (read >= 1) {
            ms.write(buffer, 0, read);
            read = strm.read(buffer, 0, buffer.length);
        }

        session.close();
        // The buffer is rewound so the Attachment reads from the start. It is not disposed here,
        // because the Attachment keeps it.
        ms.seek(0L, 0);
        if (MeteredState.isActive()) {
            Metered.meterStream(ms);
        }

        // The returned Attachment owns the memory stream from here on.
        return new Attachment(ms, fileName);
    }

    /**
     * Creates a storage file at fileName and fills it through backupFolders. The storage is
     * disposed in finally, also when a download fails.
     */
    public final void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // backupFolders checks folders for null only after this storage has been created.
        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Same as the file overload, but writes into a Java OutputStream through StreamCallbackRunner
     * and backupInternal.
     */
    public final void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        StreamCallbackRunner.run(new StreamCallback(stream) {
            @Override
            public void execute(Stream s) {
                ExchangeClient.this.backupInternal(folders, s, options);
            }
        });
    }

    /**
     * Checks the collection, the stream and its writability before creating the storage, so none
     * of these errors leaves a storage behind.
     */
    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A read-only stream is refused with NotSupportedException.
        if (!stream.canWrite()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The storage is written into the caller's stream and disposed when the backup ends.
        PersonalStorage pst = PersonalStorage.create(stream, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Asks for six folder properties in one propFind and maps them by tag in applyFolderValues.
     * backupFolder and restoreFolderTree call this for each parent while walking up the tree.
     */
    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        StringPair[] propertyNames = new StringPair[6];
        propertyNames[0] = new StringPair(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        propertyNames[1] = new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        propertyNames[2] = new StringPair(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        propertyNames[3] = new StringPair(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        propertyNames[4] = new StringPair(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        propertyNames[5] = new StringPair(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        // The property pairs go to folderUri exactly as given, without normalizing.
        ExchangeExtendedProperty[] properties = propFind(folderUri, propertyNames);
        // Any returned property is enough to build an info; missing values stay unset.
        if (properties != null && properties.length >= 1) {
            ExchangeFolderInfo retVal = new ExchangeFolderInfo();
            applyFolderValues(retVal, properties);
            return retVal;
        }

        // An empty answer raises ExchangeException, which stops a backup or restore that is
        // walking up through parents.
        throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Copies the values of accepted entries into folder. Several accepted entries apply in order,
     * and a later one may overwrite values set by an earlier one.
     */
    private void applyFolderProperties(ExchangeFolderInfo folder, PropertyEntry[] entries) {
        if (entries == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        for (PropertyEntry part : entries) {
            // An entry counts only if its status ends with the resource text and it carries at
            // least one property.
            if (part.getStatus() != null && StringHelper.endsWith(part.getStatus(), ResourceStringDecoder.decode(new byte[]{}))
                    && part.getPropertyGroup() != null && part.getPropertyGroup().getProperties() != null && part.getPropertyGroup().getProperties().length > 0) {
                applyFolderValues(folder, part.getPropertyGroup().getProperties());
            }
        }
    }

    /**
     * Tags are uppercased and looked up in filterOperators, whose slots 0 to 5 select URI, parent
     * URI, size, message count, unread count and display name. Null or unknown tags are ignored.
     */
    private void applyFolderValues(ExchangeFolderInfo folder, ExchangeExtendedProperty[] values) {
        int folderMessageCount = 0;
        int folderMessageUnread = 0;
        int folderSize = 0;

        for (ExchangeExtendedProperty property : values) {
            if (property.getTag() != null) {
                // The same table serves the query and address-book code, so a folder tag is found
                // only in slots 0 to 5.
                switch (filterOperators.indexOf(StringHelper.toUpper(property.getTag()))) {
                    case 0:
                        folder.setUri(property.getValue());
                        break;
                    case 1:
                        folder.setParentUri(property.getValue());
                        break;
                    case 2:
                        {
                            // tryParse writes into the one-element array. Whatever it leaves there
                            // is kept, whether the parse succeeds or not.
                            int[] parsed = { folderSize };
                            IntParser.tryParse(property.getValue(), parsed);
                            folderSize = parsed[0];
                            folder.setFolderSize(folderSize);
                            break;
                        }
                    case 3:
                        {
                            int[] parsed = { folderMessageCount };
                            IntParser.tryParse(property.getValue(), parsed);
                            folderMessageCount = parsed[0];
                            break;
                        }
                    case 4:
                        {
                            int[] parsed = { folderMessageUnread };
                            IntParser.tryParse(property.getValue(), parsed);
                            folderMessageUnread = parsed[0];
                            break;
                        }
                    case 5:
                        folder.setDisplayName(property.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // The read count is worked out after the loop, so tag order does not matter: count 10 and
        // unread 3 give 7. With a count of 0 or no count, the read count stays unset.
        if (folderMessageCount > 0) {
            folder.setReadMessageCount(folderMessageCount - folderMessageUnread);
        }
    }

    /**
     * The result goes out through folder[0], which must have at least one slot. It receives the
     * first folder the server's name search returned, or null when none matched.
     */
    public final boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Matching by name is left to the server search. This method only takes the first result.
        ExchangeFolderInfoCollection folders = listFolders(parentFolderUri, folderName);
        if (folders.size() == 0) {
            folder[0] = null;
            return false;
        }

        // With several matches, only the first is reported.
        folder[0] = folders.get_Item(0);
        return true;
    }

    /// <summary>
    /// Creates a folder.
    /// </summary>
    /// <param name="parentFolderUri">The parent folder uri.</param>
    /// <param name="name">New folder name.</param>
    /// <returns>Always null.</returns>
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        // Both arguments must be non-empty, and name is inserted into the URI as given.
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The new URI always ends in a slash, so parent .../Inbox and name Work give
        // .../Inbox/Work/.
        String folderUri = StringHelper.concat(new String[] { parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
                : StringHelper.concat(new String[] { parentFolderUri, "/" }), name, "/" });

        ClientSession session = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), folderUri).getResponse();
        try {
            // Only 201 counts as created. Any other status raises ExchangeException, and the
            // session is disposed in either case.
            if (session.getStatusCode() != 201) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { session.getStatusDescription() }));
            }
        } finally {
            if (session != null) {
                session.dispose();
            }
        }

        // Always returns null, so restoreFolder has to look the folder up again with folderExists.
        return null;
    }

    /// <summary>
    /// Deletes a folder.
    /// </summary>
    /// <param name="folderUri">Url of folder to be deleted.</param>
    public final void deleteFolder(String folderUri) {
        // The folder URI is sent as given, without normalizing.
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ClientSession session = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), folderUri).getResponse();
        try {
            // 204, 200 and 202 count as deleted.
            if (session.getStatusCode() != 204 && session.getStatusCode() != 200 && session.getStatusCode() != 202) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { session.getStatusDescription() }));
            }
        } finally {
            if (session != null) {
                session.dispose();
            }
        }
    }

    /// <summary>
    /// Restores user account from PST file.
    /// </summary>
    /// <param name="fileName">PST file name.</param>
    /// <param name="options">Method's options.</param>
    public final void restore(String fileName, int options) {
        // Opens the storage from the file, restores the whole mailbox from it and disposes it
        // afterwards.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The storage is disposed in finally, even when the restore fails partway.
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /// <summary>
    /// Restores user account from PST file.
    /// </summary>
    /// <param name="stream">Stream with PST data.</param>
    /// <param name="options">Method's options.</param>
    public final void restore(InputStream stream, int options) {
        // Wraps the Java stream and forwards it to restoreInternal.
        restoreInternal(Stream.fromJava(stream), options);
    }

    /**
     * The stream must be readable. The storage opened on it is disposed after the restore.
     */
    public void restoreInternal(Stream stream, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A stream that cannot be read is refused before the storage is opened.
        if (!stream.canRead()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.openStream(stream, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /// <summary>
    /// Restores user account from PST storage. Restores the whole mailbox.
    /// </summary>
    /// <param name="pst">PST storage object.</param>
    /// <param name="options">Method's options.</param>
    public final void restore(PersonalStorage pst, int options) {
        // Restores every top-level storage folder under the mailbox root taken from the cached
        // getMailboxInfo().
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The one top-level folder whose name equals the resource text under
        // StringHelper.equalsWithComparison is left out. Every other folder is restored.
        for (FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            if (!StringHelper.equalsWithComparison(folder.getDisplayName(),
                    ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                // restoreFolder finds or creates the matching server folder and then restores its
                // whole subtree.
                restoreFolder(pst, folder, getMailboxInfo().getRootUri(), options);
            }
        }
    }

    /// <summary>
    /// Restores the given folders from PST file.
    /// </summary>
    /// <param name="fileName">PST file name.</param>
    /// <param name="folders">Folders to restore.</param>
    /// <param name="options">Method's options.</param>
    public final void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        // Same as restore(String, int), but only the listed server folders are restored.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /// <summary>
    /// Restores the given folders from a stream with PST data.
    /// </summary>
    /// <param name="stream">Stream with PST data.</param>
    /// <param name="folders">Folders to restore.</param>
    /// <param name="options">Method's options.</param>
    public final void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options) {
        // Wraps the Java stream and forwards it to restoreInternal with the folder list.
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    /**
     * Same checks as restoreInternal(Stream, int); the storage is disposed after the listed
     * folders are restored.
     */
    public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.openStream(stream, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /// <summary>
    /// Restores the given folders from PST storage.
    /// </summary>
    /// <param name="pst">PST storage object.</param>
    /// <param name="folders">Folders to restore.</param>
    /// <param name="options">Method's options.</param>
    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        // Restores each given server folder from the storage folder found at the same path.
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folders == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // An empty collection returns without any request.
        if (folders.size() == 0) {
            return;
        }

        // Each folder is handled on its own. A folder whose path is missing from the storage is
        // skipped by restoreFolderTree without stopping the rest.
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            restoreFolderTree(pst, (ExchangeFolderInfo) iterator.next(), options);
        }
    }

    /**
     * Turns + into a space and decodes runs of %XX as UTF-8. A run is gathered whole, so %C3%A9 is
     * two bytes decoded together. When no + and no decodable % occurs, the original string is
     * returned unchanged.
     */
    static String urlDecode(String value) {
        if (value == null) {
            return null;
        }

        boolean haveHighBitChars = false;
        TextBuilder tmpStringBuilder = new TextBuilder();
        int len = value.length();
        int i = 0;
        while (i < len) {
            char ch = value.charAt(i);
            // Ordinary characters are copied one by one without changing the flag.
            if (ch != '%') {
                if (ch != '+') {
                    tmpStringBuilder.appendChar(ch);
                    i++;
                    continue;
                }

                tmpStringBuilder.appendChar(' ');
                i++;
                haveHighBitChars = true;
                continue;
            }

            // (len - i) / 3 is the most %XX triples that fit in the rest of the string, so %41%42
            // at i = 0 gives room for 2.
            byte[] bytes = new byte[(len - i) / 3];
            int pos = 0;
            // Consumes triples while ch is %. Booleans.parse reads each pair in base 16, so a%20b
            // yields the byte 0x20 and the run stops at b.
            while (i + 2 < len && ch == '%') {
                bytes[pos++] = (byte) Booleans.parse(StringHelper.substring(value, i + 1, 2), 16);
                i += 3;
                // ch is refreshed only while inside the string. At the end, the loop exits because
                // i + 2 < len fails.
                if (i < len) {
                    ch = value.charAt(i);
                }
            }

            // No triple was consumed, which happens only when fewer than two characters follow the
            // %.
            if (pos == 0) {
                // a '%' without two following characters is kept as is
                tmpStringBuilder.appendChar(ch);
                i++;
                continue;
            }

            // Only pos bytes are decoded, because the array may be larger than the run.
            tmpStringBuilder.append(TextEncoding.getUtf8().getString(bytes, 0, pos));
            haveHighBitChars = true;
        }

        // Returning the original instance saves a copy when nothing changed.
        if (!haveHighBitChars) {
            return value;
        }

        return tmpStringBuilder.toString();
    }

    /**
     * Adds up the numeric text of every matching element at depth 4, so values 100, 250 and 0 give
     * 350. A value that does not parse throws.
     */
    final long sumContentLength(Stream stream) {
        long size = 0L;
        XmlReader reader = null;
        try {
            reader = new XmlReader(stream);
            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                // The depth test keeps the same element name at any other nesting level out of the
                // total.
                if (reader.isStartElement(ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{})) && reader.getDepth() == 4) {
                    size += NumberParser.parse(reader.readString());
                }
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } finally {
            // Both the response stream and the reader are closed here, so callers must not read
            // the stream afterwards.
            if (stream != null) {
                stream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }

        return size;
    }

    /**
     * Writes the query into an in-memory XML document under a root element and reloads it as
     * XmlDocument. It then selects the node at the path built from the namespace and root element
     * names and turns it into filter text.
     */
    final String queryToXml(MailQuery query) {
        String filterPath = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { MailQueryXmlNames.NAMESPACE, MailQueryXmlNames.ROOT_ELEMENT });
        XmlDocument source = new XmlDocument();
        MemoryStream buffer = new MemoryStream();
        try {
            // query.writeXml writes inside the opened root element.
            XmlWriter serializer = XmlWriter.create(buffer);
            serializer.writeStartElement(MailQueryXmlNames.NAMESPACE);
            query.writeXml(serializer);
            serializer.writeEndDocument();
            serializer.flush();
            // Rewound so that source.load reads from the start of what the writer flushed.
            buffer.seek(0L, 0);
            source.load(buffer);
            serializer.close();
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }

        // If the path selects no node, buildFilterExpression rejects the null with
        // AsposeArgumentNullException.
        return StringHelper.trim(buildFilterExpression(source.selectSingleNode(filterPath)));
    }

    /**
     * Sends a fixed body with a header of 0 to the message URI and parses the property list from
     * the response. parseMessageProperties reads only the first matching container.
     */
    final ContentEncoding[] fetchMessageProperties(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), messageUri);
        String postData = StringHelper.concat(new String[]{});
        request.setContentType(ResourceStringDecoder.decode(new byte[]{}));
        // The header value 0 is set the same way in propFind.
        request.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), "0");
        request.setContentLength((long) encoding.getByteCount(postData));
        StreamWriter strw = new StreamWriter(request.getRequestStream());
        try {
            strw.write(postData);
        } finally {
            if (strw != null) {
                strw.dispose();
            }
        }

        // The session is disposed after parsing, so the returned array is built before the stream
        // goes away.
        ClientSession session = request.getResponse();
        try {
            return parseMessageProperties(session.getResponseStream());
        } finally {
            if (session != null) {
                session.dispose();
            }
        }
    }

    /**
     * Requests exactly the given tag and namespace pairs from uri in one request. It returns every
     * property of the first container in the response, in response order.
     */
    final ExchangeExtendedProperty[] propFind(String uri, StringPair[] propertyNames) {
        ClientSession session = null;
        try {
            request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), uri);
            String content = buildPropFindXml(propertyNames);
            request.setContentType(ResourceStringDecoder.decode(new byte[]{}));
            request.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), "0");
            request.setContentLength((long) encoding.getByteCount(content));
            StreamWriter sw = new StreamWriter(request.getRequestStream());
            sw.write(content);
            sw.close();

            session = request.getResponse();
            // Errors from the request or parsing propagate; the finally block closes the session.
            return parsePropertyValues(session.getResponseStream());
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Downloads into memory first so MailMessage.fromStream gets a seekable stream.
     */
    final MailMessage loadMailMessage(String uri) {
        MemoryStream ms = new MemoryStream();
        try {
            saveMessageInternal(uri, ms);
            // Needed because saveMessageInternal leaves the position at the end of what it wrote.
            ms.setPosition(0L);
            return MailMessage.fromStream(ms);
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Skips to the first element with the resource name and namespace, then reads each direct
     * child of it as one property until the depth changes.
     */
    private static ContentEncoding[] parseMessageProperties(Stream stream) {
        XmlReader xmlReader = new XmlReader(stream);
        try {
            List<ContentEncoding> ret = new List<ContentEncoding>();
            xmlReader.setWhitespaceHandling(2);
            while (xmlReader.read()) {
                if (!ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getLocalName())
                        || !ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getNamespaceUri())) {
                    continue;
                }

                // Children sit one level deeper. readElementContent consumes each child and moves
                // the reader on, so the depth test fails at the end of the container.
                int itemDepth = xmlReader.getDepth() + 1;
                if (!xmlReader.read()) {
                    continue;
                }

                while (xmlReader.getDepth() == itemDepth) {
                    String uriVal = xmlReader.getNamespaceUri();
                    ContentEncoding ce = new ContentEncoding();
                    ce.setMimeType(decodePropertyName(xmlReader.getLocalName()));
                    // A missing type attribute becomes an empty string rather than null.
                    String transfer = xmlReader.getAttribute("",
                            ResourceStringDecoder.decode(new byte[]{}));
                    if (transfer == null) {
                        transfer = StringHelper.EMPTY;
                    }

                    ce.setTransferEncoding(transfer);
                    ce.setCharset(xmlReader.readElementContent());
                    // Kept only if it is the resource-named property or has no namespace. continue
                    // is safe because readElementContent has already advanced the reader.
                    if (!ResourceStringDecoder.decode(new byte[]{}).equals(ce.getMimeType()) && !StringHelper.isNullOrEmpty(uriVal)) {
                        continue;
                    }

                    ret.addItem(ce);
                }

                // Stops after the first container, so later containers in the response are
                // ignored.
                break;
            }

            return ret.toArray(new ContentEncoding[0]);
        } finally {
            if (xmlReader != null) {
                xmlReader.dispose();
            }
        }
    }

    /**
     * Splits the local name with the resource pattern and rebuilds it. Plain parts are copied, and
     * parts starting with _ are escapes turned back into one character. Empty parts are dropped.
     */
    private static String decodePropertyName(String name) {
        String[] names = Regex.split(name,
                ResourceStringDecoder.decode(new byte[]{}));
        TextBuilder stb = new TextBuilder();
        for (String keyEntry : names) {
            if (!StringHelper.isNullOrEmpty(keyEntry)) {
                // The code text is keyEntry.length() - 3 characters starting at index 2, which
                // drops two leading characters and one trailing one, so a 7-character part yields
                // 4.
                if (keyEntry.charAt(0) == '_') {
                    // escaped character encoded as hexadecimal code unit
                    int code = IntParser.parse(StringHelper.substring(keyEntry, 2, keyEntry.length() - 3), 515);
                    // The parsed code is written as two bytes and decoded with the Unicode
                    // encoding, giving one character.
                    stb.append(TextEncoding.getUnicode().decode(BitConverter.getBytesUInt16(code)));
                } else {
                    stb.append(keyEntry);
                }
            }
        }

        return stb.toString();
    }

    /**
     * Writes a UTF-8 XML body: a root element declaring one prefix attribute per distinct
     * namespace, then one child with an empty element for each property, named prefix:tag. The
     * text is read back after flushing.
     */
    private static String buildPropFindXml(StringPair[] propertyNames) {
        boolean useFGuid4e = false;
        Dictionary<String, String> nsList = new Dictionary<String, String>();
        nsList.addItem(ResourceStringDecoder.decode(new byte[]{}), "");
        Stream stream = new MemoryStream();
        XmlWriter xmlWriter = new XmlWriter(stream, TextEncoding.getUtf8());
        xmlWriter.writeStartDocument();
        xmlWriter.writeStartElementWithPrefix("", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        int namespaceIndex = 0;
        // Each new namespace gets the next index, 0, 1 and so on, as its prefix text. nsList
        // starts with one entry, which is never declared here. Repeats reuse their entry, so
        // namespaces A, B, A declare two.
        for (int iterator = 0; iterator < propertyNames.length; iterator++) {
            String ns = propertyNames[iterator].getName();
            if (!nsList.containsKey(ns)) {
                nsList.addItem(ns, StringHelper.concat(new String[] { "", IntParser.toText(namespaceIndex) }));
                xmlWriter.writeAttribute(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}),
                        IntParser.toText(namespaceIndex) }), ns);
                namespaceIndex++;
            }
        }

        xmlWriter.writeStartElementWithPrefix("", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        // Properties are written in array order, one empty element each.
        for (int iterator = 0; iterator < propertyNames.length; iterator++) {
            String propName = propertyNames[iterator].getTag();
            String uri = propertyNames[iterator].getName();
            if (StringHelper.startsWith(propName, "")) {
                propName = StringHelper.replace(propName, "", ResourceStringDecoder.decode(new byte[]{}));
                useFGuid4e = true;
            }

            // nsList.get_Item(uri) finds a prefix for every property, because the first loop
            // registered each namespace.
            xmlWriter.writeStartElementByName(StringHelper.concat(new String[] { nsList.get_Item(uri), ":", propName }));
            xmlWriter.writeEndElement();
        }

        xmlWriter.writeEndElement();
        xmlWriter.writeEndDocument();
        xmlWriter.flush();
        // Rewinding is needed because the writer leaves the stream at its end.
        stream.seek(0L, 0);
        StreamReader sr = new StreamReader(stream, TextEncoding.getUtf8());
        String postData = sr.readToEnd();
        xmlWriter.close();
        sr.close();
        if (useFGuid4e) {
            postData = StringHelper.replace(postData, ResourceStringDecoder.decode(new byte[]{}), "");
        }

        return postData;
    }

    /**
     * Wraps xmlCmd as the text of a command element in a UTF-8 XML document. The folder and
     * message-list part is written only when folderUri is not null, and both calls in this class
     * pass null for it.
     */
    private static String buildXmlRequest(String xmlCmd, String folderUri, String[] messageUris) {
        Stream buffer = new MemoryStream();
        XmlWriter xmlWriter = new XmlWriter(buffer, TextEncoding.getUtf8());
        xmlWriter.writeStartDocument();
        xmlWriter.writeStartElementWithPrefix("", ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        // The block is opened only when folderUri is not null. An empty string still opens it.
        if (folderUri != null) {
            xmlWriter.writeAttribute(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            xmlWriter.writeStartElement(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            xmlWriter.writeStartElement(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            // An empty folderUri writes the element with no text.
            if (folderUri.length() > 0) {
                xmlWriter.writeString(folderUri);
            }

            xmlWriter.writeEndElement();
            // Each message URI becomes its own child element inside one list element.
            if (messageUris != null) {
                xmlWriter.writeStartElement(ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{}));
                for (int iterator = 0; iterator < messageUris.length; iterator++) {
                    xmlWriter.writeStartElement(ResourceStringDecoder.decode(new byte[]{}),
                            ResourceStringDecoder.decode(new byte[]{}));
                    xmlWriter.writeString(messageUris[iterator]);
                    xmlWriter.writeEndElement();
                }

                xmlWriter.writeEndElement();
            }

            xmlWriter.writeEndElement();
        }

        // The command element is always written, after the optional folder part.
        xmlWriter.writeStartElement(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        xmlWriter.writeString(xmlCmd);
        xmlWriter.writeEndElement();
        xmlWriter.writeEndDocument();
        xmlWriter.flush();
        buffer.seek(0L, 0);
        StreamReader sr = new StreamReader(buffer, TextEncoding.getUtf8());
        String buf = sr.readToEnd();
        xmlWriter.close();
        sr.close();
        return buf;
    }

    /**
     * Recursive. A node with the logical-operator attribute becomes a parenthesized join of its
     * children, and a node with a field attribute becomes one condition. Any other node yields an
     * empty string.
     */
    private String buildFilterExpression(XmlNode filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String retVal = StringHelper.EMPTY;
        // A node without attributes gives an empty string.
        if (filter.getAttributes() != null) {
            if (filter.getAttributes().getNamedItem(MailQueryXmlNames.LOGICAL_OPERATOR) != null) {
                String filterOperator = filter.getAttributes().getNamedItem(MailQueryXmlNames.LOGICAL_OPERATOR).getValue();
                TextBuilder filters = new TextBuilder("(");
                // Children are joined only for the AND operator or an empty operator; otherwise
                // the builder stays at "(". The first child is recognized by the builder still
                // being "(" and is appended bare, and later children are joined with the
                // lowercased operator.
                if (MailQueryXmlNames.AND_OPERATOR.equals(filterOperator) || "".equals(filterOperator)) {
                    for (XmlNode singleFilter : (Iterable<XmlNode>) filter.getChildNodes()) {
                        filters.append("(".equals(filters.toString()) ? buildFilterExpression(singleFilter)
                                : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[] { StringHelper.toLower(filterOperator), buildFilterExpression(singleFilter) }));
                    }
                }

                // The joined text is trimmed and then wrapped by the outer format.
                retVal = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.trim(filters.toString()) });
            } else if (filter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD) != null) {
                // A field node yields exactly one condition; its child nodes are not visited.
                String tmpStr = buildSingleFilter(filter);
                if (StringHelper.isNullOrEmpty(tmpStr)) {
                    // An empty condition, from an empty field or a missing operator, is an error
                    // here rather than being dropped.
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }

                retVal = StringHelper.concatPair(retVal, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { tmpStr }));
            }
        }

        return retVal;
    }

    /**
     * Looks up the position of the field, case kept, in filterOperators, and then the position of
     * the operator. Positions 6 to 14 are text fields, 15 and 16 date fields, and 17 to 19 fields
     * that allow only =.
     */
    private String buildSingleFilter(XmlNode filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (filter.getAttributes() == null) {
            return StringHelper.EMPTY;
        }

        // Missing attributes default to empty strings.
        String filterField = StringHelper.EMPTY;
        String filterOperator = StringHelper.EMPTY;
        String filterValue = StringHelper.EMPTY;
        if (filter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD) != null) {
            filterField = filter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD).getValue();
        }

        if (filter.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR) != null) {
            filterOperator = filter.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR).getValue();
        }

        if (filter.getAttributes().getNamedItem(MailQueryXmlNames.VALUE) != null) {
            filterValue = filter.getAttributes().getNamedItem(MailQueryXmlNames.VALUE).getValue();
        }

        // Without both a field and an operator the result is empty, which buildFilterExpression
        // rejects. The value may be empty.
        if (!StringHelper.isNullOrEmpty(filterField) && !StringHelper.isNullOrEmpty(filterOperator)) {
            // A field outside positions 6 to 19 falls to the default and raises
            // NotSupportedException.
            switch (filterOperators.indexOf(filterField)) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // For text fields the operator positions 20 to 25 are accepted, and table
                    // slots 23 and 25 hold = and !=.
                    switch (filterOperators.indexOf(filterOperator)) {
                        // For text fields an empty value turns a match or = into a null check, and
                        // the negated forms into a negated null check.
                        case 20:
                            return !StringHelper.isNullOrEmpty(filterValue)
                                    ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.MATCH), filterValue })
                                    : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.NULL_CHECK) });
                        case 21:
                            return !StringHelper.isNullOrEmpty(filterValue)
                                    ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.MATCH), filterValue, RestrictionMaps.mapOperator(QueryKeywords.NEGATION) })
                                    : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.NULL_CHECK), RestrictionMaps.mapOperator(QueryKeywords.NEGATION) });
                        // Slots 22 and 24 are plain and negated null checks that ignore the value.
                        case 22:
                            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.NULL_CHECK) });
                        case 23:
                            return !StringHelper.isNullOrEmpty(filterValue)
                                    ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator("="), filterValue })
                                    : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.NULL_CHECK) });
                        // The negated null check always uses the two-operator template, whatever
                        // the value.
                        case 24:
                            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.NULL_CHECK), RestrictionMaps.mapOperator(QueryKeywords.NEGATION) });
                        case 25:
                            return !StringHelper.isNullOrEmpty(filterValue)
                                    ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator("!="), filterValue })
                                    : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(QueryKeywords.NULL_CHECK), RestrictionMaps.mapOperator(QueryKeywords.NEGATION) });
                        // Any other operator for a text field raises NotSupportedException naming
                        // that operator.
                        default:
                            throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { filterOperator }));
                    }
                // Date fields parse the value once and format it for every comparison below.
                case 15:
                case 16:
                    {
                        // Parsed with the invariant culture, so the text must use that format. An
                        // unparsable value throws before the operator is checked.
                        DateTime dt = DateTime.parse(filterValue, CodePageFactory.getInvariantCulture()).Clone();
                        // The date is formatted once here so that every comparison uses the same
                        // text form.
                        String dateValue = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { dt.Clone() });
                        switch (filterOperators.indexOf(filterOperator)) {
                            // For =, the day is bracketed by field >= the date and field < the
                            // date plus one day, both formatted the same way. The two parts are
                            // joined with the mapped & operator.
                            case 23:
                                {
                                    // an equal date matches the whole day
                                    String fromFilter = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                            new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(">="), dateValue });
                                    // addDays(1.0) moves forward one full day, so the upper bound
                                    // is exclusive.
                                    DateTime dtTmp = dt.addDays(1.0).Clone();
                                    String nextDay = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                            new Object[] { dtTmp.Clone() });
                                    String toFilter = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                            new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator("<"), nextDay });
                                    return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                            new Object[] { fromFilter, RestrictionMaps.mapOperator("&"), toFilter });
                                }
                            // Slots 25, 26 and 27 hold !=, < and >=. Each is passed straight to
                            // RestrictionMaps.mapOperator with the formatted date.
                            case 25:
                            case 26:
                            case 27:
                                return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                        new Object[] { RestrictionMaps.mapFieldName(filterField), RestrictionMaps.mapOperator(filterOperator), dateValue });
                            default:
                                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { filterOperator }));
                        }
                    }
                // These fields accept only the literal = operator.
                case 17:
                case 18:
                case 19:
                    // The condition is the mapped field name with the raw value. The value is not
                    // checked for being empty.
                    if ("=".equals(filterOperator)) {
                        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[] { RestrictionMaps.mapFieldName(filterField), filterValue });
                    }

                    throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { filterOperator }));
                // Field names outside positions 6 to 19 raise NotSupportedException naming the
                // field.
                default:
                    throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { filterField }));
            }
        }

        // Reached only when the field or the operator is empty.
        return StringHelper.EMPTY;
    }

    /**
     * Same scan as parseMessageProperties, but every child of the first matching container is kept
     * as a tag, namespace and value triple.
     */
    private ExchangeExtendedProperty[] parsePropertyValues(Stream stream) {
        List<ExchangeExtendedProperty> propList = new List<ExchangeExtendedProperty>();
        XmlReader xmlReader = new XmlReader(stream);
        xmlReader.setWhitespaceHandling(2);
        while (xmlReader.read()) {
            if (!ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getLocalName())
                    || !ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getNamespaceUri())) {
                continue;
            }

            // Children sit one level deeper; each readElementContent call advances to the next
            // sibling.
            int itemDepth = xmlReader.getDepth() + 1;
            if (!xmlReader.read()) {
                continue;
            }

            while (xmlReader.getDepth() == itemDepth) {
                ExchangeExtendedProperty nxtVal = new ExchangeExtendedProperty();
                nxtVal.setTag(xmlReader.getLocalName());
                nxtVal.setName(xmlReader.getNamespaceUri());
                nxtVal.setValue(xmlReader.readElementContent());
                // Metering counts the UTF-8 size of each property's text form.
                if (MeteredState.isActive()) {
                    Metered.meterBytes(TextEncoding.getUtf8().getByteCount(nxtVal.toString()));
                }

                propList.addItem(nxtVal);
            }

            // Only the first matching container is read.
            break;
        }

        return propList.toArray(new ExchangeExtendedProperty[0]);
    }

    /**
     * Sends one search whose body wraps filter through buildXmlRequest. The whole response is
     * parsed into records before the finally block closes the session and then the reader.
     */
    private ExchangeItemRecord[] findItems(String folderUri, String filter, int batchSize) {
        XmlReader xmlReader = null;
        ClientSession session = null;
        try {
            request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), folderUri);
            String content = buildXmlRequest(filter, null, null);
            request.setContentType(ResourceStringDecoder.decode(new byte[]{}));
            // -1 sends no Range. Any other size asks for rows 0 to batchSize - 1, so 10 gives 0 to
            // 9.
            if (batchSize != -1) {
                request.addRange(ResourceStringDecoder.decode(new byte[]{}), 0, batchSize - 1);
            }

            // Always true from the constructors, so the content length is always declared here.
            if (contentLengthRequired) {
                request.setContentLength((long) encoding.getByteCount(content));
            }

            StreamWriter sw = new StreamWriter(request.getRequestStream());
            sw.write(content);
            sw.close();

            session = request.getResponse();
            xmlReader = new XmlReader(session.getResponseStream());
            // One read moves the reader to the first node; parseResponse continues from there.
            xmlReader.read();
            return parseResponse(xmlReader).getItems();
        } finally {
            // The session is closed before the reader, after the records are already in memory.
            if (session != null) {
                session.close();
            }

            if (xmlReader != null) {
                xmlReader.close();
            }
        }
    }

    /**
     * Builds a container with one ExchangeItemRecord per record element. A record holds parts,
     * each with a status, a description and a property group, plus its own status, description and
     * href. Top-level href and description values go into the container.
     */
    private AttachmentContainer parseResponse(XmlReader xr) {
        List<ExchangeItemRecord> records = new List<ExchangeItemRecord>();
        AttachmentContainer container = new AttachmentContainer();
        xr.setWhitespaceHandling(2);
        try {
            while (xr.read()) {
                // The && chain reads one node ahead only when the outer element is non-empty, so
                // an href child directly inside it becomes the container's response href.
                if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName()) && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri()) && xr.isNonEmptyElement() && xr.read()
                        && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                        && ResourceStringDecoder.decode(new byte[]{})
                        .equals(xr.getNamespaceUri())) {
                    container.setResponseHref(xr.readString());
                    xr.skip();
                }

                // A non-empty record element starts a record whose children lie one level deeper.
                if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                        && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri()) && xr.isNonEmptyElement()) {
                    // Each nested level notes the depth of its children and loops while the reader
                    // stays there. The branches advance with readString, readElementContent or
                    // skip, which moves the loops along.
                    int itemDepth = xr.getDepth() + 1;
                    ExchangeItemRecord record = new ExchangeItemRecord();
                    List<PropertyEntry> parts = new List<PropertyEntry>();
                    if (xr.read()) {
                        while (xr.getDepth() == itemDepth) {
                            if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                    && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri()) && xr.isNonEmptyElement()) {
                                PropertyEntry part = new PropertyEntry();
                                int partDepth = xr.getDepth() + 1;
                                if (!xr.read()) {
                                    continue;
                                }

                                // Part children are the property group, the status and the
                                // description. Anything else is skipped.
                                while (xr.getDepth() == partDepth) {
                                    if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                            && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri()) && xr.isNonEmptyElement()) {
                                        PropertyGroup group = new PropertyGroup();
                                        List<ExchangeExtendedProperty> properties = new List<ExchangeExtendedProperty>();
                                        int propertyDepth = xr.getDepth() + 1;
                                        if (xr.read()) {
                                            while (xr.getDepth() == propertyDepth) {
                                                ExchangeExtendedProperty property = new ExchangeExtendedProperty();
                                                property.setTag(xr.getLocalName());
                                                property.setName(xr.getNamespaceUri());
                                                property.setValue(xr.readElementContent());
                                                properties.addItem(property);
                                            }
                                        }

                                        // The properties become a fixed array for the group. A
                                        // later group in the same part replaces an earlier one.
                                        ExchangeExtendedProperty[] values = new ExchangeExtendedProperty[properties.size()];
                                        for (int k = 0; k < properties.size(); k++) {
                                            values[k] = properties.get_Item(k);
                                        }

                                        group.setProperties(values);
                                        part.setPropertyGroup(group);
                                        continue;
                                    }

                                    // Status and description are read as text and the rest of the
                                    // element is skipped.
                                    if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                            && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                                        part.setStatus(xr.readString());
                                        xr.skip();
                                        continue;
                                    }

                                    if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                            && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                                        part.setResponseDescription(xr.readString());
                                        xr.skip();
                                        continue;
                                    }

                                    xr.skip();
                                }

                                parts.addItem(part);
                                continue;
                            }

                            // These record-level fields sit beside the parts, at the record's
                            // child depth.
                            if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                    && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                                record.setStatus(xr.readString());
                                xr.skip();
                                continue;
                            }

                            if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                    && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                                record.setDescription(xr.readString());
                                xr.skip();
                                continue;
                            }

                            if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                    && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                                record.setHref(xr.readString());
                                xr.skip();
                                continue;
                            }

                            // This element is recognized only to be skipped.
                            if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName())
                                    && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                                xr.skip();
                                continue;
                            }

                            // Any unrecognized element is skipped whole, so its children are never
                            // seen at this depth.
                            xr.skip();
                        }

                        // Parts keep document order.
                        PropertyEntry[] entries = new PropertyEntry[parts.size()];
                        for (int k = 0; k < parts.size(); k++) {
                            entries[k] = parts.get_Item(k);
                        }

                        record.setEntries(entries);
                    }

                    records.addItem(record);
                    continue;
                }

                // A description outside any record goes to the container.
                if (ResourceStringDecoder.decode(new byte[]{}).equals(xr.getLocalName()) && ResourceStringDecoder.decode(new byte[]{}).equals(xr.getNamespaceUri())) {
                    container.setResponseDescription(xr.readString());
                }
            }

            // Records keep document order.
            ExchangeItemRecord[] items = new ExchangeItemRecord[records.size()];
            for (int k = 0; k < records.size(); k++) {
                items[k] = records.get_Item(k);
            }

            container.setItems(items);
            return container;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }

    /**
     * Copies the current instance settings into a new wrapper for uri: chunking, redirects,
     * pre-authentication, keep-alive, timeout, cookies, client certificate, credentials, proxy and
     * user agent.
     */
    private MailClientWrapper createRequest(String uri) {
        try {
            MailClientWrapper mailRequest = new MailClientWrapper(uri, getLogger());
            mailRequest.setSendChunked(this.sendChunked);
            mailRequest.setAllowAutoRedirect(allowRedirects);
            mailRequest.setPreAuthenticate(preAuthenticate);
            mailRequest.setKeepAlive(keepAlive);
            mailRequest.setTimeout(getTimeout());
            // A null cookie container, certificate, credentials or proxy is simply not applied,
            // and the wrapper keeps its own setting.
            if (this.cookieContainer != null) {
                mailRequest.setCookieContainer(this.cookieContainer);
            }

            if (clientCertificate != null) {
                mailRequest.getClientCertificates().add(clientCertificate);
            }

            if (getCredentials() != null) {
                mailRequest.setCredentials(getCredentials());
            }

            if (getProxy() != null) {
                mailRequest.setProxy(getProxy());
            }

            // Every request carries the same fixed user-agent text.
            mailRequest.setUserAgent(ResourceStringDecoder.decode(new byte[]{}));
            return mailRequest;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }

    /// <summary>
    /// Creates a request for the given HTTP method and uri.
    /// </summary>
    /// <param name="op">Specifies the HTTP method.</param>
    /// <param name="uri">The requested Uri.</param>
    private MailClientWrapper createRequestFor(String op, String uri) {
        // All requests in this class are made here, so the HTTP method and the instance settings
        // are always applied together.
        MailClientWrapper request = createRequest(uri);
        request.setMethod(op);
        if (this.cookieContainer != null) {
            request.setCookieContainer(this.cookieContainer);
        }

        return request;
    }

    /**
     * A null or empty argument returns the mailbox URI itself. Otherwise the argument is placed
     * after the mailbox's scheme and host, and after its port when that port is not the default.
     */
    private String resolveFolderUri(String folderUri) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            return getMailboxUri();
        }

        InternalUri uri = new InternalUri(getMailboxUri());
        TextBuilder rootUri = new TextBuilder();
        rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { uri.getScheme(), uri.getHost() });
        // On port 8080 the port is written, while on the scheme's default port it is left out.
        if (!uri.isDefaultPort()) {
            rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(uri.getPort()) });
        }

        rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { folderUri });
        return rootUri.toString();
    }

    /**
     * Sends a fixed body with the WebDavConstants header to folderUri and returns the open
     * response.
     */
    private ClientSession sendRequestBody(String folderUri) {
        request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), folderUri);
        String content = StringHelper.concat(new String[]{});
        request.setContentType(ResourceStringDecoder.decode(new byte[]{}));
        request.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), WebDavConstants.HEADER_VALUE);
        request.setContentLength((long) encoding.getByteCount(content));
        StreamWriter strw = new StreamWriter(request.getRequestStream());
        try {
            strw.write(content);
        } finally {
            if (strw != null) {
                strw.dispose();
            }
        }

        // The caller owns the returned session and must dispose it, as getContacts and
        // listContacts do.
        return request.getResponse();
    }

    /**
     * Searches the children of folderUri, by name when folderName is given. Only records with at
     * least one entry become folder infos.
     */
    private ExchangeFolderInfoCollection listFolders(String folderUri, String folderName) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String query = StringHelper.concat(new String[]{});
        String queryByName = StringHelper.concat(new String[]{});
        String uri = ExchangeValueReader.normalizeUri(folderUri);
        // The name-search template also takes the folder name; the general one takes only the URI.
        ExchangeItemRecord[] items = findItems(uri, StringHelper.isNullOrEmpty(folderName) ? StringHelper.format(query, new Object[] { uri }) : StringHelper.format(queryByName, new Object[] { uri, folderName }), -1);
        ExchangeFolderInfoCollection retCol = new ExchangeFolderInfoCollection();
        if (items != null && items.length > 0) {
            for (ExchangeItemRecord item : items) {
                // Null records and records without entries are dropped. A record whose entries
                // have no accepted status still yields an info with no values set.
                if (item != null && item.getEntries() != null && item.getEntries().length > 0) {
                    ExchangeFolderInfo info = new ExchangeFolderInfo();
                    applyFolderProperties(info, item.getEntries());
                    retCol.addItem(info);
                }
            }
        }

        return retCol;
    }

    /**
     * Backs up each given folder as a top-level call with no destination, so each one gets its
     * full path rebuilt in the storage.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // An empty collection writes nothing to the storage.
        if (folders.size() == 0) {
            return;
        }

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), pst, null, options);
        }
    }

    /**
     * A top-level call rebuilds the server path in the storage, while a recursive call passes
     * destFolder and adds only one child under it. Each message is fetched in full and converted
     * to a Unicode MAPI message before it is added.
     */
    private void backupFolder(ExchangeFolderInfo exchangeFolder, PersonalStorage pst, FolderInfo destFolder, int options) {
        if (exchangeFolder == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        StringCollection subFolderPath = new StringCollection();
        FolderInfo localRootFolder;
        // Walks up through getFolderInfo, one request per ancestor, collecting names from the
        // folder upward. The topmost ancestor, whose parent URI is empty, is left out, so Sub
        // under Inbox under the top gives [Sub, Inbox].
        if (destFolder == null) {
            subFolderPath.addItem(exchangeFolder.getDisplayName());
            ExchangeFolderInfo currentFolder = exchangeFolder;
            while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
                currentFolder = getFolderInfo(currentFolder.getParentUri());
                if (!StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
                    subFolderPath.addItem(currentFolder.getDisplayName());
                }
            }

            localRootFolder = pst.getRootFolder();
            // Iterates from the end so that folders are created outermost first, reusing existing
            // ones: root/Inbox, then Inbox/Sub.
            for (int iterator = subFolderPath.size() - 1; iterator >= 0; iterator--) {
                FolderInfo folder = localRootFolder.getSubFolder(subFolderPath.get_Item(iterator));
                if (folder == null) {
                    folder = localRootFolder.addSubFolder(subFolderPath.get_Item(iterator));
                }

                localRootFolder = folder;
            }
        } else {
            // Recursive calls reuse a child of destFolder that has the same display name.
            FolderInfo folder = destFolder.getSubFolder(exchangeFolder.getDisplayName());
            if (folder == null) {
                folder = destFolder.addSubFolder(exchangeFolder.getDisplayName());
            }

            localRootFolder = folder;
        }

        // listMessages(String) lists without recursion or attachments, so subfolders are reached
        // only through the loop below.
        Iterator messages = listMessages(exchangeFolder.getUri()).iterator();
        while (messages.hasNext()) {
            localRootFolder.addMessage(MapiMessage.fromMailMessage(fetchMessage(((ExchangeMessageInfo) messages.next())
                    .getUniqueUri()), MapiConversionOptions.getUnicodeFormat()));
        }

        // Bit 1 of options descends into subfolders, each placed under the storage folder just
        // filled.
        if ((options & 1) == 1) {
            Iterator subFolders = listSubFolders(exchangeFolder.getUri()).iterator();
            while (subFolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subFolders.next(), pst, localRootFolder, options);
            }
        }
    }

    /**
     * Finds the server folder named like the storage folder under parentFolderUri and creates it
     * when missing. It then restores the contents, subfolders included.
     */
    private void restoreFolder(PersonalStorage pst, FolderInfo folder, String parentFolderUri, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folder == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo[] exchFolders = { null };
        // folderExists returns true when found, so create is true only for a missing folder.
        boolean create = !folderExists(parentFolderUri, folder.getDisplayName(), exchFolders);
        ExchangeFolderInfo exchFolder = exchFolders[0];
        // createFolder returns null, so the folder is looked up again to get its URI.
        if (create) {
            createFolder(parentFolderUri, folder.getDisplayName());
            exchFolders[0] = exchFolder;
            folderExists(parentFolderUri, folder.getDisplayName(), exchFolders);
            exchFolder = exchFolders[0];
        }

        // includeSubFolders is true, so the whole storage subtree is restored regardless of bit 1.
        restoreFolderContents(pst, folder, exchFolder, options, true);
    }

    /**
     * Option bits: 1 restores subfolders even when includeSubFolders is false, 2 deletes server
     * subfolders missing from the storage, and 4 deletes server messages missing from the storage.
     * So 6 deletes both but, when called from restoreFolderTree, leaves subfolders alone.
     */
    private void restoreFolderContents(PersonalStorage pst, FolderInfo folder, ExchangeFolderInfo exchangeFolder, int options, boolean includeSubFolders) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folder == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FolderInfoCollection subFolders = folder.getSubFolders();
        if ((options & 2) == 2) {
            // Missing folders are deleted before subfolders are restored, so folders present in
            // the storage are kept and then filled.
            deleteMissingFolders(subFolders, listSubFolders(exchangeFolder.getUri()));
        }

        // Subfolders are restored first, before this folder's messages.
        if (includeSubFolders || (options & 1) == 1) {
            Iterator iterator = subFolders.iterator();
            while (iterator.hasNext()) {
                restoreFolder(pst, (FolderInfo) iterator.next(), exchangeFolder.getUri(), options);
            }
        }

        Iterable contents = folder.getContents();
        // The server list is taken once before appending. Messages appended below are not in it,
        // so the bit 4 pass never compares or deletes them.
        Iterable exchangeMessages = listMessages(exchangeFolder.getUri());
        for (MessageInfo item : (Iterable<MessageInfo>) contents) {
            boolean exists = false;
            // Each storage message is extracted once for the comparison with every server message.
            MapiMessage msMessage = pst.extractMessage(item);
            for (ExchangeMessageInfo msg : (Iterable<ExchangeMessageInfo>) exchangeMessages) {
                // a message matches by subject and by delivery time, unless the server has no date
                if ((msg.getSubject() == null && msMessage.getSubject() == null
                        || msg.getSubject() != null && StringHelper.areEqual(msg.getSubject(), msMessage.getSubject()))
                        && (DateTime.op_Equality(msg.getInternalDate().toUniversalTime(), msMessage.getDeliveryDateTime().toUniversalTime())
                        || DateTime.op_Equality(msg.getInternalDate(), DateTime.MinValue))) {
                    exists = true;
                    break;
                }
            }

            // A message with no match is converted back through the provider for its message class
            // and appended. appendMessage marks it sent unless it is a draft.
            if (!exists) {
                appendMessage(exchangeFolder.getUri(), MapiAnalyzers.getInstance().getProvider(msMessage.getMessageClass()).convertMessage(msMessage));
            }
        }

        // Bit 4 reverses the comparison and deletes server messages that have no counterpart in
        // the storage.
        if ((options & 4) == 4) {
            // The reverse pass extracts every storage message again for each server message, so
            // its cost grows with the product of the two counts.
            for (ExchangeMessageInfo msg : (Iterable<ExchangeMessageInfo>) exchangeMessages) {
                boolean exists = false;
                for (MessageInfo item : (Iterable<MessageInfo>) contents) {
                    MapiMessage msMessage = pst.extractMessage(item);
                    if ((msg.getSubject() == null && msMessage.getSubject() == null
                            || msg.getSubject() != null && StringHelper.areEqual(msg.getSubject(), msMessage.getSubject()))
                            && (DateTime.op_Equality(msg.getInternalDate().toUniversalTime(), msMessage.getDeliveryDateTime().toUniversalTime())
                            || DateTime.op_Equality(msg.getInternalDate(), DateTime.MinValue))) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    deleteMessage(msg.getUniqueUri());
                }
            }
        }
    }

    /**
     * Rebuilds the server folder's path as backupFolder does and walks the storage along that
     * path. If any name is missing, it returns without changing anything.
     */
    private void restoreFolderTree(PersonalStorage pst, ExchangeFolderInfo exchangeFolder, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        StringCollection subFolderPath = new StringCollection();
        subFolderPath.addItem(exchangeFolder.getDisplayName());
        ExchangeFolderInfo currentFolder = exchangeFolder;
        // One getFolderInfo request per ancestor, and any failure propagates.
        while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
            currentFolder = getFolderInfo(currentFolder.getParentUri());
            if (!StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
                subFolderPath.addItem(currentFolder.getDisplayName());
            }
        }

        FolderInfo localRootFolder = pst.getRootFolder();
        // Walks from the outermost name inward without creating storage folders.
        for (int iterator = subFolderPath.size() - 1; iterator >= 0; iterator--) {
            localRootFolder = localRootFolder.getSubFolder(subFolderPath.get_Item(iterator));
            if (localRootFolder == null) {
                return;
            }
        }

        // includeSubFolders is false, so subfolders are restored only when options bit 1 is set.
        restoreFolderContents(pst, localRootFolder, exchangeFolder, options, false);
    }

    /**
     * Deletes each server folder whose display name matches no storage folder. Names are compared
     * with StringHelper.areEqual.
     */
    private void deleteMissingFolders(FolderInfoCollection msFolders, ExchangeFolderInfoCollection exchFolders) {
        for (ExchangeFolderInfo folder : exchFolders) {
            boolean exists = false;
            for (FolderInfo fldr : msFolders) {
                if (StringHelper.areEqual(folder.getDisplayName(), fldr.getDisplayName())) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                deleteFolder(folder.getUri());
            }
        }
    }

    /**
     * Gives the contact a new id under the cached contacts URI, sends the contact serialized in
     * format 1 as the body, and accepts 201 or 207.
     */
    public final String createContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        try {
            // The id is written onto the caller's contact before the request, so it replaces any
            // earlier id and stays even when the request fails.
            contact.getId()
                    .setWebDavId(StringHelper.concat(new String[] { getMailboxInfo().getContactsUri(), "/",
                    Guid.newGuid().toString() }));
            MailClientWrapper copyRequest = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), contact.getId().getWebDavId());
            MemoryStream ms = new MemoryStream();
            contact.saveInFormat(ms, 1);
            byte[] fileData = ms.toArray();
            copyRequest.getHeaders().add(ResourceStringDecoder.decode(new byte[]{}), "");
            copyRequest.setContentType(ResourceStringDecoder.decode(new byte[]{}));
            copyRequest.setContentLength((long) fileData.length);
            Stream outStream = copyRequest.getRequestStream();
            try {
                outStream.write(fileData, 0, fileData.length);
            } finally {
                if (outStream != null) {
                    outStream.dispose();
                }
            }

            ClientSession copyResponse = copyRequest.getResponse();
            try {
                // 201 and 207 count as success. Any other status raises ExchangeException with the
                // status description.
                if (copyResponse.getStatusCode() != 201 && copyResponse.getStatusCode() != 207) {
                    throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[] { copyResponse.getStatusDescription() }));
                }
            } finally {
                if (copyResponse != null) {
                    copyResponse.dispose();
                }
            }

            // Returns the same id now stored on the contact, which deleteContact(Contact) can use.
            return contact.getId().getWebDavId();
        } catch (ExchangeException exchangeEx) {
            throw exchangeEx;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     * Needs an id with a non-empty WebDavId, as createContact sets. Otherwise ExchangeException is
     * raised without any request.
     */
    public final void deleteContact(Contact contact) {
        if (contact.getId() != null && !StringHelper.isNullOrEmpty(contact.getId().getWebDavId())) {
            deleteContact(contact.getId().getWebDavId());
            return;
        }

        throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * The same rule applies to a MapiContact's WebDavId.
     */
    public final void deleteContact(MapiContact contact) {
        if (StringHelper.isNullOrEmpty(contact.getWebDavId())) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        deleteContact(contact.getWebDavId());
    }

    /**
     * Deletes by normalized id. Null and empty ids raise different exception types.
     */
    public final void deleteContact(String id) {
        if (id == null) {
            throw new AsposeArgumentNullException("");
        }

        if (id.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ClientSession session = null;
        String uri = ExchangeValueReader.normalizeUri(id);
        try {
            session = createRequestFor(ResourceStringDecoder.decode(new byte[]{}), uri).getResponse();
            // 204, 200 and 202 count as success. Other runtime failures are wrapped in
            // ExchangeException.
            if (session.getStatusCode() != 204 && session.getStatusCode() != 200 && session.getStatusCode() != 202) {
                throw new ExchangeException(StringHelper.concat(new String[]{}));
            }
        } catch (ExchangeException exchangeEx) {
            throw exchangeEx;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Reads all property groups from the folder response and converts each with
     * ContactConverter(group, 0). The response is disposed after the groups are in memory.
     */
    public final Contact[] getContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Folder URI is sent as given, through the fixed-body request.
        ClientSession session = sendRequestBody(folderUri);
        try {
            Iterable groups = readPropertyGroups(session.getResponseStream());
            List list = new List<>();
            // Each group is one contact's properties, in response order.
            for (Iterable group : (Iterable<Iterable>) groups) {
                try {
                    list.addItem(new ContactConverter(group, 0).toContact());
                } catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }

            return (Contact[]) list.toArray(new Contact[0]);
        } finally {
            if (session != null) {
                session.dispose();
            }
        }
    }

    /**
     * Same as getContacts, but produces MapiContact objects.
     */
    public final MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ClientSession session = sendRequestBody(folderUri);
        try {
            Iterable groups = readPropertyGroups(session.getResponseStream());
            List list = new List<>();
            for (Iterable group : (Iterable<Iterable>) groups) {
                try {
                    list.addItem(new ContactConverter(group, 0).toMapiContact());
                } catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }

            return (MapiContact[]) list.toArray(new MapiContact[0]);
        } finally {
            if (session != null) {
                session.dispose();
            }
        }
    }

    /**
     * Collects the properties of each matching container into the current group. A group is closed
     * whenever the delimiter element appears and the group is not empty, and a trailing group is
     * added at the end, so empty groups never appear.
     */
    private static Iterable<Iterable<ExchangeExtendedProperty>> readPropertyGroups(Stream stream) {
        XmlReader xmlReader = new XmlReader(stream);
        try {
            xmlReader.setWhitespaceHandling(2);
            List groups = new List<>();
            List current = new List<>();
            // Properties of several containers seen before one delimiter end up in the same group.
            while (xmlReader.read()) {
                if (ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getLocalName())
                        && ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getNamespaceUri())) {
                    int itemDepth = xmlReader.getDepth() + 1;
                    if (xmlReader.read()) {
                        while (xmlReader.getDepth() == itemDepth) {
                            ExchangeExtendedProperty property = new ExchangeExtendedProperty();
                            property.setTag(xmlReader.getLocalName());
                            property.setName(xmlReader.getNamespaceUri());
                            property.setValue(xmlReader.readElementContent());
                            if (MeteredState.isActive()) {
                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(property.toString()));
                            }

                            current.addItem(property);
                        }
                    }
                }

                // The delimiter check runs on every node read, including the node where the
                // property loop stopped.
                if (ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getLocalName())
                        && ResourceStringDecoder.decode(new byte[]{}).equals(xmlReader.getNamespaceUri()) && current.size() > 0) {
                    groups.addItem(current);
                    current = new List<>();
                }
            }

            // Closes the last group when no delimiter follows it.
            if (current.size() > 0) {
                groups.addItem(current);
            }

            return groups;
        } finally {
            if (xmlReader != null) {
                xmlReader.dispose();
            }
        }
    }

    /**
     * Resolves one entry through the address lookup and converts each result into a Contact.
     */
    public final Contact[] resolveContacts(String unresolvedEntry) {
        List list = new List<>();
        resolveEntries(unresolvedEntry, list);
        List contacts = new List<>();
        for (AddressBookEntry entry : (List<AddressBookEntry>) list) {
            contacts.addItem(new ContactConverter(entry).toContact());
        }

        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    /**
     * Builds the lookup URI and appends one AddressBookEntry per result element to list. The list
     * is appended to, not cleared, so callers can collect several lookups in one list.
     */
    private void resolveEntries(String entry, List<AddressBookEntry> list) {
        if (StringHelper.isNullOrEmpty(entry)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (list == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The lookup root comes from the mailbox URI's scheme and host, plus the port when it is
        // not the default.
        InternalUri mailboxUri = new InternalUri(getMailboxUri());
        TextBuilder rootUri = new TextBuilder();
        rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { mailboxUri.getScheme(), mailboxUri.getHost() });
        if (!mailboxUri.isDefaultPort()) {
            rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(mailboxUri.getPort()) });
        }

        // The fixed path is added with no format arguments.
        rootUri.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[0]);
        String baseUri = rootUri.toString();
        // The entry text is formatted into the request URI after the base.
        request = createRequestFor(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { baseUri, entry }));
        ClientSession session = request.getResponse();
        try {
            XmlReader reader = new XmlReader(session.getResponseStream());
            try {
                while (reader.read()) {
                    // Results are nested two levels: a container element, then entry elements.
                    // Each depth loop ends once the reader leaves its element.
                    if (StringHelper.equalsWithComparison(reader.getLocalName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                        int depth = reader.getDepth();
                        while (reader.read() && reader.getDepth() > depth) {
                            // Each entry element starts a new record, which is added once its
                            // children are read.
                            if (StringHelper.equalsWithComparison(reader.getLocalName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                                AddressBookEntry record = new AddressBookEntry();
                                int entryDepth = reader.getDepth();
                                while (reader.read() && reader.getDepth() > entryDepth) {
                                    // Children are matched by uppercased name against
                                    // filterOperators slots 28 to 38. Unknown names are ignored,
                                    // and each known one is read as a string and metered when
                                    // metering is active.
                                    switch (filterOperators.indexOf(StringHelper.toUpper(reader.getLocalName()))) {
                                        case 28:
                                            record.setDisplayName(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getDisplayName()));
                                            }
                                            continue;
                                        case 29:
                                            record.setFirstName(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getFirstName()));
                                            }
                                            continue;
                                        case 30:
                                            record.setLastName(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getLastName()));
                                            }
                                            continue;
                                        case 31:
                                            record.setPhone(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getPhone()));
                                            }
                                            continue;
                                        case 32:
                                            record.setEmailAddress(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getEmailAddress()));
                                            }
                                            continue;
                                        case 33:
                                            record.setAlias(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getAlias()));
                                            }
                                            continue;
                                        case 34:
                                            record.setOffice(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getOffice()));
                                            }
                                            continue;
                                        case 35:
                                            record.setTitle(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getTitle()));
                                            }
                                            continue;
                                        case 36:
                                            record.setCompany(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getCompany()));
                                            }
                                            continue;
                                        case 37:
                                            record.setDepartment(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getDepartment()));
                                            }
                                            continue;
                                        case 38:
                                            record.setCity(reader.readString());
                                            if (MeteredState.isActive()) {
                                                Metered.meterBytes(TextEncoding.getUtf8().getByteCount(record.getCity()));
                                            }
                                            continue;
                                        default:
                                            continue;
                                    }
                                }

                                // The record is added even when none of its fields matched.
                                list.addItem(record);
                            }
                        }
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (session != null) {
                session.dispose();
            }
        }
    }

    /**
     * Runs 26 lookups, a to z, into one list. Results are concatenated in that order, and an entry
     * returned for several letters appears once per letter.
     */
    public final MapiContactCollection listMailboxes() {
        MapiContactCollection collection = new MapiContactCollection();
        List list = new List<>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharHelper.toText(c), list);
        }

        // Each collected entry is converted to a MapiContact in list order.
        for (AddressBookEntry entry : (List<AddressBookEntry>) list) {
            collection.addItem(new ContactConverter(entry).toMapiContact());
        }

        return collection;
    }

    /**
     * Same lookups as listMailboxes, converted to Contact objects.
     */
    public final Contact[] getMailboxes() {
        List contacts = new List<>();
        List list = new List<>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharHelper.toText(c), list);
        }

        for (AddressBookEntry entry : (List<AddressBookEntry>) list) {
            contacts.addItem(new ContactConverter(entry).toContact());
        }

        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    /**
     * Lists the children of the folder's URI.
     */
    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }

    /**
     * No limit, flat, no attachments.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder) {
        return listMessagesByOption(folder, 0);
    }

    /**
     * Flat listing limited to maxNumberOfMessages rows; -1 means no limit.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Same as listMessages(String, int).
     */
    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Discards the found folder and returns only whether it exists.
     */
    public final boolean folderExists(String parentFolderUri, String folderName) {
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

    /**
     * Lookup table shared by applyFolderValues, buildSingleFilter and resolveEntries. Each lookup
     * uses the position found by indexOf as a switch case. Slots 0 to 5 are folder tags, 6 to 19
     * query fields, 20 to 27 query operators and 28 to 38 address-book fields, so entries must
     * keep their order.
     */
    private static final ExtensionTable filterOperators = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "=",
            ResourceStringDecoder.decode(new byte[]{}), "!=", "<", ">=", "", "", "", "",
            "", "", "", "", "", "", "");
}
