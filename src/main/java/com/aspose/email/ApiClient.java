/*
 * Checks a user name and key against a remote XML service, keeps the accepted client as the shared
 * instance, and reports usage gathered locally back to that service. Each remote call builds a
 * RestClient from endpoint, region and salt, fills a URL template, sends the request and parses
 * the XML reply with DOM into MailboxInfo, ReportGroup or MessageProperties objects. getAmount,
 * getLimit and refresh need the credentials that only a successful authenticate stores.
 * UsageMonitor holds the shared state: a record timestamp under recordLock, and a flush timestamp
 * and failure counter under flushLock. Through that state, code-500 errors and repeated send
 * failures are tolerated for about a day before the shared instance is replaced by an inactive
 * one.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ApiClient {
    /**
     * Shared client read by statusCode and isActive. authenticate sets it to this object on
     * success. refresh sets it to a fresh ApiClient, whose status is still 0x1000, so isActive
     * then reports false.
     */
    static ApiClient instance = new ApiClient();
    private String userName;
    private String apiKey;
    static ApiClient getInstance() {
        return instance;
    }
    public ApiClient() {
        // Field initializers, including those declared below this constructor, run before this
        // body, so these assignments overwrite the declared defaults. The ClientConfig.initialized
        // flag chooses which set of values is used.
        if (ClientConfig.initialized) {
            this.endpoint = ByteStrings.decode(new byte[] {});
            this.region = ByteStrings.decode(new byte[] {});
            this.salt = ByteStrings.decode(new byte[] {});
        }
        else {
            this.endpoint = ByteStrings.decode(new byte[] {});
            this.region = ByteStrings.decode(new byte[] {});
            this.salt = ByteStrings.decode(new byte[] {});
        }
        // altHost keeps its declared default unless ClientConfig.loggingEnabled is set. It is the
        // host queryResults falls back to when no user-name prefix matches.
        if (ClientConfig.loggingEnabled) {
            this.altHost = ByteStrings.decode(new byte[] {});
        }
    }
    /**
     * 0x1000 is the inactive default. Only the value 0x100, set after a successful check, makes
     * isActive true and statusCode return 1.
     */
    private int status = 0x1000;
    private String endpoint = ByteStrings.decode(new byte[] {});
    private String region = ByteStrings.decode(new byte[] {});
    private String salt = ByteStrings.decode(new byte[] {});
    private String altHost = ByteStrings.decode(new byte[] {});
    /**
     * 86,400,000 ms is one day: 24 h × 60 min × 60 s × 1000 ms, the same span written as 86400000L
     * in the expiry checks.
     */
    private final long dayMillis = 86400000;
    private final int maxRetries = 10;
    private final long cacheExpiryMillis = 86400000;
    /**
     * Returns true when the service accepts the pair, or when it fails with code 500 and the first
     * such failure is less than a day old. On success the credentials are stored, status becomes
     * 0x100 and this object becomes the shared instance.
     */
    boolean authenticate(java.lang.String userName, java.lang.String apiKey) {
        boolean result = false;
        boolean complete = false;
        try {
            // A null or empty user name or key skips the request entirely. The method returns
            // false and leaves complete false, so the UsageMonitor timestamp is not reset.
            if (userName != null && apiKey != null && userName.length() != 0 && apiKey.length() != 0) {
                java.util.List<MailboxInfo> response = this.queryResults(userName, apiKey);
                if (response != null && response.size() == 0){
                }
                // Acceptance depends only on the state text of the first parsed result. See
                // checkResponse.
                boolean flag = this.checkResponse(response);
                if (flag) {
                    this.userName = userName;
                    this.apiKey = apiKey;
                    this.status = 0x100;
                    instance = this;
                }
                result = flag;
                // complete is set only when the request and parse finished without an exception,
                // whether or not the pair was accepted. It gates the timestamp reset below.
                complete = true;
            }
        }
        catch (final TemplateException ex) {
            // Code 500 opens a one-day grace window. The first 500 stores the current time in
            // lastRecordedTime, where -1 means unset. Example: first 500 at time T, then another
            // at T+2 h: the elapsed time is under 86,400,000 ms, so the pair is accepted. At T+25
            // h it is expired and the method returns false.
            if (ex.getCode() == 500) {
                boolean expired = false;
                // The same lock guards lastRecordedTime here and in refresh, so the check-then-set
                // on it cannot interleave with those methods.
                UsageMonitor.getInstance().recordLock.lock();
                try {
                    if (UsageMonitor.getInstance().lastRecordedTime == -1L) {
                        UsageMonitor.getInstance().lastRecordedTime = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - UsageMonitor.getInstance().lastRecordedTime > 86400000L) {
                        expired = true;
                    }
                }
                finally {
                    UsageMonitor.getInstance().recordLock.unlock();
                }
                // On the grace path complete stays false, so the window's start time is kept for
                // later calls instead of being cleared.
                if (!expired) {
                    this.userName = userName;
                    this.apiKey = apiKey;
                    this.status = 0x100;
                    instance = this;
                    result = true;
                }
            }
        }
        catch (final java.lang.Exception ex2) {
        }
        // A completed exchange clears the grace window, so a later code-500 failure starts a fresh
        // day.
        if (complete) {
            UsageMonitor.getInstance().recordLock.lock();
            try {
                UsageMonitor.getInstance().lastRecordedTime = -1L;
            }
            finally {
                UsageMonitor.getInstance().recordLock.unlock();
            }
        }
        return result;
    }
    /**
     * True only for a non-empty list whose first element has a non-null state. That state,
     * lowercased, must contain any one of three strings from ByteStrings. A null or empty list
     * gives false.
     */
    private boolean checkResponse(final java.util.List<MailboxInfo> response) {
        boolean result = false;
        if (response != null && response.size() > 0) {
            String state = response.get(0).getState();
            if (state != null) {
                state = state.toLowerCase();
                if (state.indexOf(ByteStrings.decode(new byte[] {})) != -1 || state.indexOf(ByteStrings.decode(new byte[] {})) != -1 || state.indexOf(ByteStrings.decode(new byte[] {})) != -1) {
                    result = true;
                }
            }
        }
        return result;
    }
    /**
     * Fetches the account result list for a user name and key. The second parameter carries the
     * key even though it is named parent. Returns null for an empty reply. Throws
     * TemplateException code 1006, with the raw XML as its argument, when parsing fails.
     */
    private java.util.List<MailboxInfo> queryResults(java.lang.String username, java.lang.String parent) throws Exception {
        final RestClient apiClient = RestClient.create(new SigningCredentials(this.endpoint, region), salt, false);
        String urlString = (((ByteStrings.decode(new byte[] {})).replace(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}))).replaceAll(ByteStrings.decode(new byte[] {}), ""));
        final String method = ByteStrings.decode(new byte[] {});
        final HashMap<String, String> headers = new HashMap<String, String>();
        final HashMap<String, String[]> queryParams = new HashMap<String, String[]>();
        // The host defaults to altHost. It is swapped for one of four fixed hosts when the
        // lowercased user name starts with the matching prefix, and the first matching prefix in
        // this order wins.
        String targetEndpoint = this.altHost;
        final String lowerUsername = username.toLowerCase();
        if (lowerUsername.startsWith(ByteStrings.decode(new byte[] {}))) {
            targetEndpoint = ByteStrings.decode(new byte[] {});
        }
        else if (lowerUsername.startsWith(ByteStrings.decode(new byte[] {}))) {
            targetEndpoint = ByteStrings.decode(new byte[] {});
        }
        else if (lowerUsername.startsWith(ByteStrings.decode(new byte[] {}))) {
            targetEndpoint = ByteStrings.decode(new byte[] {});
        }
        else if (lowerUsername.startsWith(ByteStrings.decode(new byte[] {}))) {
            targetEndpoint = ByteStrings.decode(new byte[] {});
        }
        // Placeholders in the template are replaced by the chosen host, the user name and the key.
        // RestClient.toNonNull is applied to each value first. The final replaceAll strips
        // whatever still matches its pattern.
        urlString = (((urlString.replace(ByteStrings.decode(new byte[] {}), RestClient.toNonNull(targetEndpoint))).replace(ByteStrings.decode(new byte[] {}), RestClient.toNonNull(username))).replace(ByteStrings.decode(new byte[] {}), RestClient.toNonNull(parent))).replaceAll(ByteStrings.decode(new byte[] {}), "");
        // No body is sent here, since the fourth argument is null.
        final String xmlString = apiClient.sendRequest(urlString, method, headers, null, queryParams);
        if (xmlString == null || xmlString.length() == 0) {
            return null;
        }
        try {
            final java.io.StringReader reader = new java.io.StringReader(xmlString);
            final org.xml.sax.InputSource source = new org.xml.sax.InputSource(reader);
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Secure processing is switched on before the builder is created, so it applies to
            // this parse.
            factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final Document document = builder.parse(source);
            final Element elem = document.getDocumentElement();
            java.util.List<MailboxInfo> elements = new ArrayList<MailboxInfo>();
            if (elem != null) {
                final NodeList list = elem.getChildNodes();
                // Each child node of the root, whatever its node type, becomes one MailboxInfo.
                // Callers only read element 0.
                for (int i = 0; i < list.getLength(); ++i) {
                    final Node item = list.item(i);
                    final MailboxInfo element = parseResult(item);
                    elements.add(element);
                }
            }
            return elements;
        }
        catch (final java.lang.Exception ex) {
            // A number-format error raised inside parseResult also lands here and is reported as
            // code 1006.
            throw new TemplateException(1006, new java.lang.String[] { xmlString }, ByteStrings.decode(new byte[] {}) + ex.getMessage(), ex);
        }
    }
    static int statusCode() {
        // Returns 1 when the shared instance exists with status 0x100, otherwise 0. Example:
        // active gives (0) ^ 1 = 1; no instance gives (1) ^ 1 = 0.
        return ((instance == null || instance.status != 0x100) ? 1 : 0) ^ 1;
    }
    static boolean isActive() {
        return instance != null && instance.status == 0x100;
    }
    /**
     * Returns the ratio of the first record whose subject equals a fixed string, read from the
     * records listed under the account's lastUpdated value. Returns 0.0 when no record matches.
     * Throws when there are no stored credentials or the account query gives no results.
     */
    double getAmount() throws Exception {
        if (this.userName != null && this.apiKey != null) {
            try {
                double amount = 0.0;
                final java.util.List<MailboxInfo> results = this.queryResults(this.userName, this.apiKey);
                if (results != null && results.size() > 0) {
                    // The account's lastUpdated value serves as the item id in the records URL.
                    final java.util.List<MessageProperties> recordList = this.fetchRecords(results.get(0).getLastUpdated());
                    if (recordList != null && recordList.size() > 0) {
                        for (final MessageProperties p : recordList) {
                            if (p.getSubject().equals(ByteStrings.decode(new byte[] {}))) {
                                amount = (double)p.getRatio();
                                break;
                            }
                        }
                    }
                }
                else {
                    throw new Exception(ByteStrings.decode(new byte[] {}));
                }
                return amount;
            }
            catch (final java.lang.Exception e2) {
                throw e2;
            }
        }
        throw new Exception(ByteStrings.decode(new byte[] {}));
    }
    /**
     * Works exactly like getAmount but matches a different fixed subject string, so it reads a
     * different record's ratio.
     */
    double getLimit() throws Exception {
        if (this.userName != null && this.apiKey != null) {
            try {
                double amount = 0.0;
                final java.util.List<MailboxInfo> results = this.queryResults(this.userName, this.apiKey);
                if (results != null && results.size() > 0) {
                    final java.util.List<MessageProperties> recordList = this.fetchRecords(results.get(0).getLastUpdated());
                    if (recordList != null && recordList.size() > 0) {
                        for (final MessageProperties p : recordList) {
                            if (p.getSubject().equals(ByteStrings.decode(new byte[] {}))) {
                                amount = (double)p.getRatio();
                                break;
                            }
                        }
                    }
                }
                else {
                    throw new Exception(ByteStrings.decode(new byte[] {}));
                }
                return amount;
            }
            catch (final java.lang.Exception e2) {
                throw e2;
            }
        }
        throw new Exception(ByteStrings.decode(new byte[] {}));
    }
    /**
     * Fetches the record list for an item. The decoded string in the second argument sits in the
     * slot queryResults uses for the method. Returns null for an empty reply and an empty list
     * when there is no root element.
     */
    private java.util.List<MessageProperties> fetchRecords(final java.lang.Long itemId) throws Exception {
        final RestClient apiClient = RestClient.create(new SigningCredentials(this.endpoint, region), salt, false);
        String urlString = (((ByteStrings.decode(new byte[] {})).replace(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}))).replaceAll(ByteStrings.decode(new byte[] {}), ""));
        final String requestBody = ByteStrings.decode(new byte[] {});
        final HashMap<String, String> headers = new HashMap<String, String>();
        final HashMap<String, String[]> queryParams = new HashMap<String, String[]>();
        // With a null itemId the placeholder is not substituted here. The replaceAll on the next
        // line runs either way.
        if (itemId != null) {
            urlString = urlString.replace(ByteStrings.decode(new byte[] {}), RestClient.longToString(itemId));
        }
        urlString = urlString.replaceAll(ByteStrings.decode(new byte[] {}), "");
        final String xmlString = apiClient.sendRequest(urlString, requestBody, headers, null, queryParams);
        if (xmlString == null || xmlString.length() == 0) {
            return null;
        }
        try {
            final java.io.StringReader reader = new java.io.StringReader(xmlString);
            final org.xml.sax.InputSource source = new org.xml.sax.InputSource(reader);
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final Document document = builder.parse(source);
            final Element elem = document.getDocumentElement();
            java.util.List<MessageProperties> elements = null;
            if (elem != null) {
                elements = this.parseRecords(elem);
            }
            else {
                elements = new ArrayList<MessageProperties>();
            }
            return elements;
        }
        catch (final java.lang.Exception ex) {
            throw new TemplateException(1006, new java.lang.String[] { xmlString }, ByteStrings.decode(new byte[] {}) + ex.getMessage(), ex);
        }
    }
    /**
     * Fetches the report group whose id is given, built the same way as fetchRecords but parsed by
     * parseReport. Returns null for an empty reply or a missing root element.
     */
    private ReportGroup fetchReport(final java.lang.Long itemId) throws Exception {
        final RestClient apiClient = RestClient.create(new SigningCredentials(this.endpoint, region), salt, false);
        String urlString = (((ByteStrings.decode(new byte[] {})).replace(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}))).replaceAll(ByteStrings.decode(new byte[] {}), ""));
        final String requestBody = ByteStrings.decode(new byte[] {});
        final HashMap<String, String> headers = new HashMap<String, String>();
        final HashMap<String, String[]> queryParams = new HashMap<String, String[]>();
        if (itemId != null) {
            urlString = urlString.replace(ByteStrings.decode(new byte[] {}), RestClient.longToString(itemId));
        }
        urlString = urlString.replaceAll(ByteStrings.decode(new byte[] {}), "");
        final String xmlString = apiClient.sendRequest(urlString, requestBody, headers, null, queryParams);
        if (xmlString == null || xmlString.length() == 0) {
            return null;
        }
        try {
            final java.io.StringReader reader = new java.io.StringReader(xmlString);
            final org.xml.sax.InputSource source = new org.xml.sax.InputSource(reader);
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final Document document = builder.parse(source);
            final Element elem = document.getDocumentElement();
            ReportGroup element = null;
            if (elem != null) {
                element = this.parseReport(elem);
            }
            return element;
        }
        catch (final java.lang.Exception ex) {
            throw new TemplateException(1006, new java.lang.String[] { xmlString }, ByteStrings.decode(new byte[] {}) + ex.getMessage(), ex);
        }
    }
    /**
     * Sends the usage taken from UsageMonitor to the service as records attached to the account's
     * report lines. Whatever cannot be delivered is handed back to the monitor, and repeated
     * failures are counted. Without stored credentials, or with zero amount and zero count, it
     * does nothing.
     */
    void refresh() {
        if (this.userName == null || this.apiKey == null) {
            return;
        }
        // takeAmount and takeCount are called once. From here on these local copies are the only
        // values refresh sends or gives back.
        double amountToSend = UsageMonitor.getInstance().takeAmount();
        long countToSend = UsageMonitor.getInstance().takeCount();
        if (amountToSend == 0.0 && countToSend == 0L) {
            return;
        }
        // flushDirtyRequired stays true unless sendRecords succeeds, so undelivered usage is
        // re-recorded. updateFlushed marks that the try block ran to its end. flushedRequired
        // marks a failure to count toward a reset.
        boolean flushDirtyRequired = true;
        boolean updateFlushed = false;
        boolean flushedRequired = false;
        try {
            final java.util.List<MailboxInfo> results = this.queryResults(this.userName, this.apiKey);
            // If the service no longer accepts the credentials, the shared instance becomes an
            // inactive client. This early return skips the re-recording and counter steps below.
            if (!this.checkResponse(results)) {
                instance = new ApiClient();
                return;
            }
            // Every link from results down to the first entry's segment must be present. Otherwise
            // nothing is sent, though the block still counts as completed.
            if (results != null && results.size() > 0 && results.get(0).getEntries() != null && results.get(0).getEntries().size() > 0 && results.get(0).getEntries().get(0).getSegment() != null) {
                ReportEntry segment = results.get(0).getEntries().get(0).getSegment();
                // The segment from the account reply is looked up again in its report group, and
                // the group's copy with the same id, with its lines, replaces it when found.
                final ReportGroup group = this.fetchReport(segment.getGroupId());
                if (group != null) {
                    for (final ReportEntry current : group.getEntries()) {
                        // Ids are compared as long values because == on two Long objects compares
                        // references.
                        if (current.getId().longValue() == segment.getId().longValue()) {
                            segment = current;
                            break;
                        }
                    }
                }
                java.util.List<ReportLine> lines = new ArrayList<ReportLine>();
                // Lines of the amount type are kept only when there is an amount to send, and
                // lines of the count type only when there is a count.
                for (final ReportLine l : segment.getLines()) {
                    if (amountToSend > 0.0 && l.getType().equals(ByteStrings.decode(new byte[] {}))) {
                        lines.add(l);
                    }
                    else if (countToSend > 0L && l.getType().equals(ByteStrings.decode(new byte[] {}))) {
                        lines.add(l);
                    }
                }
                if (lines != null && lines.size() > 0) {
                    if (amountToSend > 0.0 || countToSend > 0L) {
                        final java.util.List<MessageProperties> recordList = new ArrayList<MessageProperties>();
                        for (final ReportLine line : lines) {
                            if (line.getType().equals(ByteStrings.decode(new byte[] {}))) {
                                // One record per kept line. Its end offset is the line id, its
                                // start offset is the account's lastUpdated value, and its ratio
                                // is the amount for this line type.
                                final MessageProperties record = new MessageProperties();
                                record.setEndOffset(line.getId());
                                record.setRatio(amountToSend);
                                record.setStartOffset(results.get(0).getLastUpdated());
                                record.setEnabled(true);
                                recordList.add(record);
                            }
                            else {
                                if (!line.getType().equals(ByteStrings.decode(new byte[] {}))) {
                                    continue;
                                }
                                // Same record layout for count lines, with the count widened to
                                // double as the ratio.
                                final MessageProperties record = new MessageProperties();
                                record.setEndOffset(line.getId());
                                record.setRatio((double)countToSend);
                                record.setStartOffset(results.get(0).getLastUpdated());
                                record.setEnabled(true);
                                recordList.add(record);
                            }
                        }
                        try {
                            this.sendRecords(results.get(0).getLastUpdated(), recordList);
                            // Reached only when sendRecords returns normally. Only then is the
                            // taken usage considered delivered.
                            flushDirtyRequired = false;
                        }
                        catch (final java.lang.Exception ex) {
                            // A send failure still lets updateFlushed become true below, so the
                            // record timestamp is cleared even though the failure is counted.
                            flushedRequired = true;
                        }
                    }
                }
            }
            updateFlushed = true;
        }
        catch (final TemplateException ex2) {
            // A code-500 failure counts toward a reset only after the one-day window opened in
            // lastRecordedTime has passed. Inside the window it is ignored, and the counter reset
            // below runs.
            if (ex2.getCode() == 500) {
                boolean expired = false;
                UsageMonitor.getInstance().recordLock.lock();
                try {
                    if (UsageMonitor.getInstance().lastRecordedTime == -1L) {
                        UsageMonitor.getInstance().lastRecordedTime = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - UsageMonitor.getInstance().lastRecordedTime > 86400000L) {
                        expired = true;
                    }
                }
                finally {
                    UsageMonitor.getInstance().recordLock.unlock();
                }
                if (expired) {
                    flushedRequired = true;
                }
            }
            else {
                flushedRequired = true;
            }
        }
        catch (final java.lang.Exception ex3) {
            flushedRequired = true;
        }
        // Hands the taken amount and count back to UsageMonitor so a later refresh can send them
        // again.
        if (flushDirtyRequired) {
            UsageMonitor.getInstance().recordAmount(amountToSend, false);
            UsageMonitor.getInstance().recordCountAndFlush(countToSend, false);
        }
        // Each failure raises flushState, and the first failure stamps lastFlushTime. Example: one
        // failure per hour from time T gives flushState 25 at T+25 h. Both the elapsed time over
        // 86,400,000 ms and a count over 10 then hold, so the shared instance is replaced by an
        // inactive client.
        if (flushedRequired) {
            UsageMonitor.getInstance().flushLock.lock();
            try {
                if (UsageMonitor.getInstance().lastFlushTime == -1L) {
                    UsageMonitor.getInstance().lastFlushTime = System.currentTimeMillis();
                }
                UsageMonitor.getInstance().flushState++;
                if (System.currentTimeMillis() - UsageMonitor.getInstance().lastFlushTime > 86400000L && UsageMonitor.getInstance().flushState > 10) {
                    instance = new ApiClient();
                }
            }
            finally {
                UsageMonitor.getInstance().flushLock.unlock();
            }
        }
        else {
            UsageMonitor.getInstance().flushLock.lock();
            try {
                UsageMonitor.getInstance().lastFlushTime = -1L;
                UsageMonitor.getInstance().flushState = 0;
            }
            finally {
                UsageMonitor.getInstance().flushLock.unlock();
            }
        }
        // A run whose try block reached its end also clears the record timestamp, ending any
        // code-500 grace window.
        if (updateFlushed) {
            UsageMonitor.getInstance().recordLock.lock();
            try {
                UsageMonitor.getInstance().lastRecordedTime = -1L;
            }
            finally {
                UsageMonitor.getInstance().recordLock.unlock();
            }
        }
    }
    /**
     * Posts the records built by buildRequestBody to the URL for the given item. The reply is
     * ignored, and any exception reaches refresh.
     */
    private void sendRecords(final java.lang.Long itemId, final java.util.List<MessageProperties> recordList) throws Exception {
        final RestClient apiClient = RestClient.create(new SigningCredentials(this.endpoint, region), salt, false);
        String urlString = (((ByteStrings.decode(new byte[] {})).replace(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}))).replaceAll(ByteStrings.decode(new byte[] {}), ""));
        final String requestBody = ByteStrings.decode(new byte[] {});
        final HashMap<String, String> headers = new HashMap<String, String>();
        final HashMap<String, String[]> queryParams = new HashMap<String, String[]>();
        urlString = (urlString.replace(ByteStrings.decode(new byte[] {}), RestClient.longToString(itemId))).replaceAll(ByteStrings.decode(new byte[] {}), "");
        apiClient.sendRequest(urlString, requestBody, headers, this.buildRequestBody(recordList), queryParams);
    }
    /**
     * Reads one account node. A child with one fixed name holds item entries, one per grandchild
     * node. Its other recognised children give lastUpdated, parsed as a long, and the state text.
     * Unrecognised children are skipped.
     */
    private MailboxInfo parseResult(final org.w3c.dom.Node root) {
        final MailboxInfo result = new MailboxInfo();
        final NodeList forms = root.getChildNodes();
        for (int k = 0; k < forms.getLength(); ++k) {
            final Node formNode = forms.item(k);
            if (formNode.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                final NodeList formDatas = formNode.getChildNodes();
                for (int i = 0; i < formDatas.getLength(); ++i) {
                    final Node formData = formDatas.item(i);
                    // An ItemEntry is added for every grandchild node, even one without id or
                    // segment children.
                    final ItemEntry entry = new ItemEntry();
                    result.getEntries().add(entry);
                    final NodeList props = formData.getChildNodes();
                    for (int l = 0; l < props.getLength(); ++l) {
                        final Node prop = props.item(l);
                        if (prop.getNodeName().equals("")) {
                            entry.setId(Long.parseLong(prop.getTextContent()));
                        }
                        else {
                            if (!prop.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                                continue;
                            }
                            // The segment child of an item entry is read with the same parser
                            // parseReport uses for group entries.
                            entry.setSegment(this.parseEntry(prop));
                        }
                    }
                }
            }
            else if (formNode.getNodeName().equals("")) {
                result.setLastUpdated(Long.parseLong(formNode.getTextContent()));
            }
            else {
                if (!formNode.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    continue;
                }
                result.setState(formNode.getTextContent());
            }
        }
        return result;
    }
    /**
     * Reads a report group: its id, its name, and a list child whose child nodes each become a
     * ReportEntry through parseEntry.
     */
    private ReportGroup parseReport(final org.w3c.dom.Node root) {
        final ReportGroup result = new ReportGroup();
        final NodeList forms = root.getChildNodes();
        for (int i = 0; i < forms.getLength(); ++i) {
            final Node formNode = forms.item(i);
            if (formNode.getNodeName().equals("")) {
                result.setId(Long.parseLong(formNode.getTextContent()));
            }
            else if (formNode.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                result.setName(formNode.getTextContent());
            }
            else {
                if (!formNode.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    continue;
                }
                final NodeList entryNodes = formNode.getChildNodes();
                for (int j = 0; j < entryNodes.getLength(); ++j) {
                    final Node entryNode = entryNodes.item(j);
                    final ReportEntry entry = this.parseEntry(entryNode);
                    result.getEntries().add(entry);
                }
            }
        }
        return result;
    }
    /**
     * Reads one entry: id, name and groupId, with the two ids parsed as long, plus a lines child.
     * Every child node of that lines child becomes a ReportLine holding an id and a type string.
     * refresh filters the lines by that type.
     */
    private ReportEntry parseEntry(final org.w3c.dom.Node root) {
        final ReportEntry segment = new ReportEntry();
        final NodeList props = root.getChildNodes();
        for (int i = 0; i < props.getLength(); ++i) {
            final Node prop = props.item(i);
            if (prop.getNodeName().equals("")) {
                segment.setId(Long.parseLong(prop.getTextContent()));
            }
            else if (prop.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                segment.setName(prop.getTextContent());
            }
            else if (prop.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                segment.setGroupId(Long.parseLong(prop.getTextContent()));
            }
            else {
                if (!prop.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    continue;
                }
                final NodeList formDatas = prop.getChildNodes();
                for (int j = 0; j < formDatas.getLength(); ++j) {
                    final Node formData = formDatas.item(j);
                    final ReportLine line = new ReportLine();
                    segment.getLines().add(line);
                    final NodeList lineProps = formData.getChildNodes();
                    for (int l = 0; l < lineProps.getLength(); ++l) {
                        final Node lineProp = lineProps.item(l);
                        if (lineProp.getNodeName().equals("")) {
                            line.setId(Long.parseLong(lineProp.getTextContent()));
                        }
                        else {
                            if (!lineProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                                continue;
                            }
                            line.setType(lineProp.getTextContent());
                        }
                    }
                }
            }
        }
        return segment;
    }
    /**
     * Every child node of the root becomes one MessageProperties, filled from its recognised
     * children. Offsets are parsed as long, ratio as double and the enabled flag with
     * Boolean.parseBoolean, which gives false for any text other than true, case ignored.
     */
    private java.util.List<MessageProperties> parseRecords(final org.w3c.dom.Node root) {
        final java.util.List<MessageProperties> result = new ArrayList<MessageProperties>();
        final NodeList forms = root.getChildNodes();
        for (int i = 0; i < forms.getLength(); ++i) {
            final Node formNode = forms.item(i);
            final MessageProperties record = new MessageProperties();
            result.add(record);
            final NodeList recordProps = formNode.getChildNodes();
            for (int j = 0; j < recordProps.getLength(); ++j) {
                final Node recordProp = recordProps.item(j);
                if (recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    record.setStartOffset(Long.parseLong(recordProp.getTextContent()));
                }
                else if (recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    record.setEndOffset(Long.parseLong(recordProp.getTextContent()));
                }
                else if (recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    record.setRatio(Double.parseDouble(recordProp.getTextContent()));
                }
                else if (recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    record.setName(recordProp.getTextContent());
                }
                else if (recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    record.setDescription(recordProp.getTextContent());
                }
                else if (recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                    record.setSubject(recordProp.getTextContent());
                }
                else {
                    if (!recordProp.getNodeName().equals(ByteStrings.decode(new byte[] {}))) {
                        continue;
                    }
                    record.setEnabled(Boolean.parseBoolean(recordProp.getTextContent()));
                }
            }
        }
        return result;
    }
    /**
     * Builds the request body text by concatenating fixed strings around each record's fields.
     * Description, subject and name are left out when null. The enabled flag and both offsets are
     * always written through String.valueOf.
     */
    private String buildRequestBody(final java.util.List<MessageProperties> recordList) {
        final StringBuilder builder = new StringBuilder();
        builder.append(ByteStrings.decode(new byte[] {}));
        builder.append(ByteStrings.decode(new byte[] {}));
        for (final MessageProperties item : recordList) {
            builder.append(ByteStrings.decode(new byte[] {}));
            if (item.getDescription() != null) {
                builder.append(ByteStrings.decode(new byte[] {}) + item.getDescription() + ByteStrings.decode(new byte[] {}));
            }
            builder.append(ByteStrings.decode(new byte[] {}) + String.valueOf(item.getEnabled()) + ByteStrings.decode(new byte[] {}));
            if (item.getSubject() != null) {
                builder.append(ByteStrings.decode(new byte[] {}) + item.getSubject() + ByteStrings.decode(new byte[] {}));
            }
            builder.append(ByteStrings.decode(new byte[] {}) + String.valueOf(item.getEndOffset()) + ByteStrings.decode(new byte[] {}));
            // A null ratio writes a fixed fallback string. Otherwise Locale.US keeps the number's
            // formatting independent of the default locale, such as a comma decimal separator.
            builder.append(ByteStrings.decode(new byte[] {}) + ((item.getRatio() == null) ? ByteStrings.decode(new byte[] {}) : String.format(Locale.US, "", item.getRatio())) + ByteStrings.decode(new byte[] {}));
            builder.append(ByteStrings.decode(new byte[] {}) + String.valueOf(item.getStartOffset()) + ByteStrings.decode(new byte[] {}));
            if (item.getName() != null) {
                builder.append(ByteStrings.decode(new byte[] {}) + item.getName() + ByteStrings.decode(new byte[] {}));
            }
            builder.append(ByteStrings.decode(new byte[] {}));
            builder.append(ByteStrings.decode(new byte[] {}));
        }
        // Closing text appended once after all records. The opening text comes from the two
        // appends before the loop.
        builder.append(ByteStrings.decode(new byte[] {}));
        return builder.toString();
    }
}
