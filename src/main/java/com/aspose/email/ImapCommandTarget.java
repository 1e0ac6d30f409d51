/*
 * Manages the server connections of one mail client. It creates connections through the subclass's
 * createConnection and keeps them either per thread, keyed by thread ID, or shared, keyed by
 * connection ID. It reuses a connection while it is alive and probes or replaces it after the idle
 * timeout. The association type decides which map acquireConnection and acquireDefaultConnection
 * use. Setters that change how connections are made call clearConnections, so the next acquire
 * builds fresh ones. Dropped connections are reported to the client through handleOperationResult
 * and then disposed, outside the map locks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.security.SecurityPolicy;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

abstract class ImapCommandTarget implements IDisposable
{    
    static final TextEncoding encoding = com.aspose.email.internal.text.TextEncoding.getUtf8();

    
    /**
     * Read in acquireSharedConnection: an idle shared connection is probed and kept only when this
     * is true, and is closed otherwise. Its lock is static, so all instances share it.
     */
    private volatile boolean reusable = false;
    private final static Object reusableLock = new Object();
    
    /**
     * Assigned in the constructor from this instance's own counter. Field initializers have
     * already run by then, so it is the counter's first value, 1. Later IDs start at 2, so the
     * shared key of the default connection never equals an allocated ID of the same instance.
     */
    private final int instanceId;
    private DateTime lastUsed = DateTime.MinValue.Clone();
    
    /**
     * Static lock for hostUsageCounts, which counts per host how many targets were constructed and
     * so gives each target its hostSequence.
     */
    private final static Object poolLock = new Object();

    //HostName is the key.
    private static volatile Dictionary<String, Integer> hostUsageCounts = new Dictionary<String, Integer>();
    
    
    private final int threadId = ThreadSleeper.currentThreadId();

    //Key for this is ConnectionID (this may not be equal to TypeID).
    private final Dictionary<Integer, ImapConnectionBase>  sharedConnections = new Dictionary<Integer, ImapConnectionBase>();
    /**
     * Time of the last acquire per shared key. It is compared with idleTimeout to decide whether a
     * connection must be probed before reuse.
     */
    private final Dictionary<Integer, DateTime> sharedLastUsed = new Dictionary<Integer, DateTime>();
    
    //Key for this is ThreadID.
    private final Dictionary<Integer, ImapConnectionBase> threadConnections = new Dictionary<Integer, ImapConnectionBase>();
    /**
     * Time of the last acquire per thread ID, used the same way for thread connections.
     */
    private final Dictionary<Integer, DateTime> threadLastUsed = new Dictionary<Integer, DateTime>();
    
    //Volatile disposed flag.
    private volatile boolean disposed;
    
    //Mail client.
    private final EmailClient client;
    
    private final Object protocolsLock = new Object();
    //Protocol handlers.
    private volatile AuthenticatorBase[] protocolHandlers;
    
    //Settings.
    private volatile com.aspose.email.internal.settings.ConnectionSettings settings = new com.aspose.email.internal.settings.ConnectionSettings();
    private final Object settingsLock = new Object();
    
    //Auto-reconnect flag.
    private volatile boolean autoReconnect;
    private final Object autoReconnectLock = new Object();

    private volatile SecurityPolicy policy;
    private final Object policyLock = new Object();
    
    //Connection timeout in milliseconds. Default is 100 seconds.
    private volatile int timeout = 100000;
    /**
     * Guards timeout. Its initial 100000 ms is replaced by 300000 ms when setTimeout gets zero or
     * a negative value.
     */
    private final Object timeoutLock =  new Object();
    
    //Proxy.
    private volatile Proxy proxy;
    private final Object proxyLock = new Object();
    
  //Connection is invalidated.
    private volatile boolean invalidated = false;
    private final Object invalidatedLock = new Object();
    
    private volatile com.aspose.email.internal.net.SocketFactory socketFactory;
    private final Object socketFactoryLock = new Object();
    
    //Host name.
    private volatile String host;
    private final Object hostLock = new Object();
    
    //Port.
    private volatile int port;
    private final Object portLock = new Object();
    
    //Idle timeout for connection after which it is reseted to ensure its still alive.
    private volatile int idleTimeout = 300000;
    /**
     * Guards idleTimeout, which defaults to 300000 ms. Zero or less turns off the idle probe in
     * both acquire methods, so an entry is then reused while it is not disposed.
     */
    private final Object idleTimeoutLock = new Object();
    
    //Buffer size.
    private volatile int bufferSize = 256;
    private final Object bufferSizeLock = new Object();
    
    //Capabilities.
    protected volatile String []capabilities;
    /**
     * This lock also serializes the first server query in getCapabilities, so concurrent first
     * callers wait for a single result.
     */
    protected final Object capabilitiesLock = new Object();
            
    private final Object pipeliningLock = new Object();
    /**
     * Created lazily by getPipeliningStatus and kept in step with pipeliningSupported.
     */
    private volatile PipeliningStatus pipeliningStatus;
    
    private final Object supportsLock = new Object();
    /**
     * Null until setPipeliningSupported is called. hasPipeliningSupport tells a known value from
     * an unknown one, and isPipeliningSupported reads unknown as false.
     */
    private Boolean pipeliningSupported;
    
    private final Object idCounterLock = new Object();
    /**
     * Next ID handed out by allocateId. It starts at 1 and is per instance, so IDs repeat across
     * instances.
     */
    private volatile int idCounter = 1;
    
    //Host sequence number.
    private final int hostSequence;
    
    // client flags
    private int flags = 0;
    private final Object flagsLock = new Object();    
    
    // Connection association type 
    private final Object asgmtTypeLock = new Object();
    /**
     * With 0, default connections are kept per thread and other connections are shared. With 1,
     * all are shared and no default request is allowed. With 2, acquireConnection also refuses
     * default requests, but isPooled is false. Other values throw wherever the type is switched
     * on.
     */
    private volatile int asgmtType = 0;
            
    // Binding ip endpoint handlers 
    BindIPEndPointHandler bindEndPointHandler;
    BindIPEndPointHandler bindEndPointHandlerFallback;
    
    // locks
    final Object responseLock = new Object(); 
    final Object requestLock = new Object();
    final Object commandLock = new Object();
    final Object pipelineLock = new Object();
    final Object streamLock = new Object();
    
    private volatile int maxConnections = 1;
    final Object maxConnectionsLock = new Object();
    
    final Object maxRetriesLock = new Object();
    private volatile int maxRetries = 3;
    
    // Pools of byte and char arrays.
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();
    private final CharArrayPool charArrayPool = CharArrayPool.create();

    // Text encoding.
    final Object textEncodingLock = new Object();
    private volatile TextEncoding textEncoding = TextEncoding.getUtf8();
    
    final ByteArrayPool getByteArrayPool()
    {
        return this.byteArrayPool;
    }
    /**
     * Returns the same pool as getByteArrayPool.
     */
    final ByteArrayPool getBufferPool()
    {
        return this.byteArrayPool;
    }
    final CharArrayPool getCharArrayPool()
    {
        return this.charArrayPool;
    }
       
    protected ImapCommandTarget(String host, EmailClient client, int port)
    {
        this.instanceId = this.allocateId();
        this.protocolHandlers = new AuthenticatorBase[] { new GenericCredentialBuilder(), new SaslCredentialProvider(), new OAuthAuthenticator(), new NtlmAuthenticator()};
        // Counted per host argument across all instances: the first target for a host gets 1, the
        // next gets 2.
        this.hostSequence = ImapCommandTarget.nextHostSequence(host);
        this.client = client;
        this.port = port;
        // setFlags keeps whole groups of bits. 16320 is 0x3FC0, which touches the 0xc0 group but
        // neither 0xc nor 0x30, so flags start as 0xc0 (192).
        this.setFlags(16320);
    }
    
    public TextEncoding getTextEncoding()
    {
        synchronized (this.textEncodingLock)
        {
            return this.textEncoding;
        }
    }

    public int getInstanceId() {

        return this.instanceId;
    }
  
    
    public int getMaxConnections()
    {
        synchronized (this.maxConnectionsLock)
        {
            return this.maxConnections;
        }
    }
    public void setMaxConnections(int value)
    {
        synchronized (this.maxConnectionsLock)
        {
            this.maxConnections = value;
        }
    }
    
    public int getMaxRetries()
    {
        synchronized (this.maxRetriesLock)
        {
            return this.maxRetries;
        }
    }
    public void setMaxRetries(int value)
    {
        synchronized (this.maxRetriesLock)
        {
            this.maxRetries = value;
        }
    }
    
    public int getAsgmtType()
    {
        synchronized (this.asgmtTypeLock)
        {
            return this.asgmtType;
        }
    }
    public void setAsgmtType(int value)
    {
        synchronized (this.asgmtTypeLock)
        {
            this.asgmtType = value;
        }
    }
    
    public boolean isReusable()
    {
        synchronized (ImapCommandTarget.reusableLock)
        {
            return this.reusable;
        }
    }
    public void setReusable(boolean value)
    {
        synchronized (ImapCommandTarget.reusableLock)
        {
            this.reusable = value;
        }
    }        
    
    public final int getHostSequence()
    {
        return this.hostSequence;
    }
    public final boolean isPooled()
    {
        switch (this.getAsgmtType())
        {
            // For type 0 the answer depends on the calling thread: it is pooled until that thread
            // has its own connection.
            case 0:
                synchronized (this.threadConnections)
                {
                    return !this.threadConnections.containsKey(ThreadSleeper.currentThreadId());
                }
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, this.getAsgmtType()));
        }
    }

    public boolean hasPipeliningSupport()
    {
        synchronized (this.supportsLock)
        {
            return this.pipeliningSupported != null;
        }
    }
    public boolean isPipeliningSupported()
    {
        synchronized (this.supportsLock)
        {
            return this.pipeliningSupported != null ? this.pipeliningSupported.booleanValue() : false;
        }
    }
    final void setPipeliningSupported(boolean value)
    {
        synchronized (this.supportsLock)
        {
            this.pipeliningSupported = Boolean.valueOf(value);
        }

        // Re-applies the current status so its supportedByServer matches the new value.
        // supportsLock is released first, so the two locks are never held in the opposite order to
        // getPipeliningStatus.
        this.setPipeliningStatus(this.getPipeliningStatus());
    }

    public final PipeliningStatus getPipeliningStatus()
    {
        synchronized (this.pipeliningLock)
        {
            // Created on first read from whatever support is known at that moment; unknown support
            // gives false.
            if (this.pipeliningStatus == null) this.pipeliningStatus = new PipeliningStatus(this.isPipeliningSupported());

            return this.pipeliningStatus;
        }
    }
    public final void setPipeliningStatus(PipeliningStatus value)
    {
        synchronized (this.pipeliningLock)
        {
            // A null value is replaced by a fresh status. Any status passed in has its
            // supportedByServer overwritten with the known support.
            this.pipeliningStatus = value == null ? new PipeliningStatus(this.isPipeliningSupported()) : value;

            this.pipeliningStatus.setSupportedByServer(this.isPipeliningSupported());
        }
    }
    
    public final Logger getLogger()
    {
        return this.client.getLogger();     
    }
    
    public boolean isInvalidated() {
        
        synchronized (invalidatedLock) {
            
            return invalidated;
        }
    }

    public void setInvalidated(boolean value) {
        
        synchronized (invalidatedLock) {
            
            // Both true and false drop every held connection after the flag is stored.
            invalidated = value;
        }
        
        //clear all connections on invalidation.
        clearConnections();
    }

    public EmailClient getClient() {
        
        return client;
    }

    public EmailClient getEmailClient() {
        return getClient();
    }
    
    
    /**
     * Gets the socket factory.
     */
    public com.aspose.email.internal.net.SocketFactory getSocketFactory() {
        
        synchronized (socketFactoryLock) {
            
            return socketFactory;
        }
    }

    public void setSocketFactory(com.aspose.email.internal.net.SocketFactory value) {
        
        synchronized (socketFactoryLock) {
            
            socketFactory = value;
        }
    }
    
    /**
     * Gets protocol handlers.
     */
    public AuthenticatorBase[] getProtocolHandlers() {
        
        synchronized (protocolsLock) {
            
            // Returns the array itself, so changes the caller makes to it reach this target.
            return protocolHandlers;
        }
    }

    public Proxy getProxy() {
        
        synchronized (proxyLock) {
            
            return proxy;
        }
    }
    
    public void setProxy(Proxy value) {
        
        synchronized (proxyLock) {
            
            this.proxy = value;
        }
        
        //Clear all connections.
        this.clearConnections();        
    }

    public SecurityPolicy getPolicy() {
        
        synchronized (policyLock) {
            
            return policy;
        }
    }
    
    public void setPolicy(SecurityPolicy value) {
        
        synchronized (policyLock) {
            
            policy = value;            
        }
        
        //Clear all connections.
        this.clearConnections();
    }

    public int getIdleTimeout() {
        
        synchronized (idleTimeoutLock) {
            
            return idleTimeout;
        }
    }

    /**
     * Takes effect on the next acquire; existing connections are not dropped.
     */
    public void setIdleTimeout(int value) {
        
        synchronized (idleTimeoutLock) {
            
            idleTimeout = value;
        }
    }
    
    public int getTimeout() {
        
        synchronized (timeoutLock) {
            
            return timeout;
        }
    }

    public void setTimeout(int value) {
        
        synchronized (timeoutLock) {
            
            // For example, setTimeout(0) or setTimeout(-5) stores 300000, while setTimeout(1)
            // stores 1.
            timeout = value > 0 ? value : 5 * 60000;
        }
    }

    public int getBufferSize() {
        
        synchronized (bufferSizeLock) {
            
            return bufferSize;            
        }
    }

    public void setBufferSize(int value) {

        this.applyBufferSize(value);

        //Clear all objects
        this.clearConnections();
    }

    /**
     * Stores the size without dropping connections, unlike setBufferSize.
     */
    final void applyBufferSize(int value) {
        
        synchronized (bufferSizeLock) {
            
            bufferSize = value;
        }
    }
    
    public com.aspose.email.internal.settings.ConnectionSettings getSettings() {
        
        synchronized (settingsLock) {
            
            return settings;
        }
    }
    
    public boolean isAutoReconnect() {
        
        synchronized (autoReconnectLock) {
            
            return autoReconnect;            
        }
    }

    public void setAutoReconnect(boolean value) {
        
        synchronized (autoReconnectLock) {
            
            autoReconnect = value;            
        }
    }
    
    public String getHost() {
        
        synchronized (hostLock) {
            
            return host;
        }
    }

    public void setHost(String value) {
        
        if (value == null)
        {
            value = "";
        }
        
        // Null becomes empty and surrounding whitespace is trimmed, so a null, empty or blank host
        // throws before any connection is dropped.
        value = value.trim();
        
        if ("".equals(value))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStrings.decode(new byte[] {}));
        }
        
        synchronized (hostLock) {
            
            host = value;
        }
        
        //Clear all objects
        this.clearConnections();
    }
    
    public abstract int getDefaultPort();

    public int getPort() {
        
        synchronized (portLock) {
            
            return port;
        }
    }

    public void setPort(int value) {
        
        // Accepts 1 to 65535. Zero, negative and larger values throw and leave both the port and
        // the connections as they were.
        if (value > 0 && value <= 65535) {
            
            synchronized (portLock) {
                
                port = value;
            }
        }
        else {
            
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", ByteStrings.decode(new byte[] {}));
        }
        
        //Clear all objects
        this.clearConnections();
    }

    
    public final int getFlags() 
    {        
        synchronized (flagsLock) 
        {            
            return flags;            
        }
    }

    public final void setFlags(int value)
    {        
        int supportedFlags = 0;

        // Each two-bit group is kept whole or not at all: any set bit of a group turns on both
        // bits. For example, 0x4 gives 0xc and 0x14 gives 0x3c. Bits outside 0xfc are dropped.
        if ((value & 0xc) > 0) supportedFlags |= 0xc;

        if ((value & 0x30) > 0) supportedFlags |= 0x30;

        if ((value & 0xc0) > 0) supportedFlags |= 0xc0;

        synchronized (flagsLock)
        {
            this.flags = supportedFlags;
        }
    }   

    
    public int checkConnection()
    {        
        // Success gives 1 and may create the default connection. Any RuntimeException while
        // acquiring it gives 16 instead of propagating.
        try
        {            
            this.acquireDefaultConnection();
            
            return 1;
        }
        catch (RuntimeException e)
        {
            return 16;
        }
    }

    public final int allocateId()
    {
        // Increments under idCounterLock, so concurrent callers on one instance never get the same
        // ID.
        synchronized (this.idCounterLock)
        {
            return this.idCounter++;
        }
    }
    private static int nextHostSequence(String host)
    {
        synchronized (poolLock)
        {
            if (ImapCommandTarget.hostUsageCounts.containsKey(host)){
                // The first use of a host stores 1, and each later target for the same host adds
                // one, so the third gets 3. The shown code never lowers a count.
                ImapCommandTarget.hostUsageCounts.set_Item(host, (int)ImapCommandTarget.hostUsageCounts.get_Item(host) + 1);
            }
            else
            {
                ImapCommandTarget.hostUsageCounts.addItem(host, Integer.valueOf(1));
            }
            return ImapCommandTarget.hostUsageCounts.get_Item(host);
        }
    }
   
    
    //get capabilities.
    public String []getCapabilities()
    {        
        synchronized (capabilitiesLock) {
            
            if (capabilities == null) {

                // Queried once from the default connection, which is created if needed. If that
                // throws, capabilities stays null and the next call retries.
                capabilities = this.acquireDefaultConnection().getKeywords();
            }
            
            return capabilities;
        }
    }   

    protected abstract ImapConnectionBase createConnection(int connectionId, int parentId);

    /// <summary>
    /// Acquires a connection to server according to objects connection association type. 
    /// If no connections available creates a new one.
    /// </summary>
    /// <param name="isDefault">Specifies that a creating connection will be default (main) object connection.</param>
    public ImapConnectionBase acquireConnection(boolean isDefault, ImapSession nClient)
    {
        switch (getAsgmtType())
        {
            case 0:
                // For type 0, a default request gets the calling thread's own connection and fails
                // if that thread already has one. Any other request gets a new shared connection
                // under a freshly allocated ID.
                if (isDefault)
                {
                    synchronized (this.threadConnections)
                    {
                        if (this.threadConnections.containsKey(ThreadSleeper.currentThreadId()))
                        {
                            throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                        }
                    }
                    return this.acquireThreadConnection(ThreadSleeper.currentThreadId(), nClient);
                }
                return this.acquireSharedConnection(this.allocateId(), nClient);
            case 1:
                // Types 1 and 2 refuse default requests. Non-default requests get a shared
                // connection under a freshly allocated ID.
                if (isDefault)
                {
                    throw new AsposeInvalidOperationException(ConnectionMessages.defaultConnectionNotAllowed);
                }
                return this.acquireSharedConnection(this.allocateId(), nClient);
            case 2:
                if (isDefault)
                {
                    throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                }
                return this.acquireSharedConnection(this.allocateId(), nClient);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, this.getAsgmtType()));
        }
    }

    /// <summary>
    /// Acquires a default connection to server according to objects connection association type. 
    /// If no connections available creates a new one.
    /// </summary>    
    /// <returns>Pooled/Oneway connection to server.</returns>    
    public ImapConnectionBase acquireDefaultConnection()
    {
        // The pooled default is the shared connection keyed by the instance ID; otherwise it is
        // the calling thread's connection.
        return isPooled()
        ? this.acquireSharedConnection(instanceId, null)
        : this.acquireThreadConnection(ThreadSleeper.currentThreadId(), null);
    }

    /// <summary>
    /// Acquires a shared connection to server according to creation or reuse. 
    /// If not available creates a new one.
    /// </summary>    
    /// <returns>Shared connection to server.</returns>     
    public ImapConnectionBase acquireSharedConnection(int connectionId, ImapSession iClient)
    {
        if (disposed) throw new AsposeException("Object has been disposed.");        

        ImapConnectionBase connection =  null;
        // Connections to close are collected here and disposed in the finally block, after the map
        // lock is released, so a slow close does not block other acquirers.
        List<ImapConnectionBase> connectionsToDestory = new List<ImapConnectionBase>();        

        try
        {
            synchronized (this.sharedConnections)
            {
                if (this.sharedConnections.containsKey(connectionId))
                {
                    connection =  this.sharedConnections.get_Item(connectionId);

                    // A missing time reads as DateTime.MinValue, which makes the connection count
                    // as idle whenever idleTimeout is positive.
                    DateTime lastUsed = new DateTime();

                    synchronized (this.sharedLastUsed)
                    {
                        (this.sharedLastUsed.containsKey(connectionId) ? this.sharedLastUsed.get_Item(connectionId) : DateTime.MinValue).CloneTo(lastUsed);
                    }

                    // Example: with idleTimeout 300000, a connection last used 360000 ms ago is
                    // idle and must pass a probe to be returned, while one used 60000 ms ago is
                    // returned if it is not disposed.
                    if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsed).getTotalMilliseconds() > getIdleTimeout())
                    {                        
                        // A non-reusable or disposed idle connection is closed without a probe.
                        // Otherwise processOperation with 5000 probes it, and any RuntimeException
                        // from the probe closes it.
                        boolean closeConnection = !isReusable() || connection.isDisposed() ? true : false;
                        
                        if (!closeConnection)
                        {
                            try
                            {
                                this.getClient().processOperation(connection, 5000);
                            }
                            catch (RuntimeException e)
                            {
                                closeConnection = true;
                            }
                        }

                        if (!closeConnection)
                        {
                            // Returning here still runs the finally block, which refreshes the
                            // last-use time for this key.
                            return connection;
                        }
                        
                        // The old connection is marked uninitialised, taken out of the map and
                        // queued for disposal; its replacement is built below.
                        connection.setInitialized(false);
                        this.sharedConnections.removeItemByKey(connectionId);
                        connectionsToDestory.addItem(connection);
                    }
                    else
                    {
                        if (!connection.isDisposed())
                        {
                            return connection;
                        }
                        this.sharedConnections.removeItemByKey(connectionId);
                        connectionsToDestory.addItem(connection);
                    }                    
                }

                // A replacement takes the old connection's type ID, so it fills the old
                // connection's place; a first connection uses the requested ID.
                connection = this.createConnection(connection == null ? connectionId : connection.getTypeId(), -1);//-1 marks a shared connection.
                try{
                    // When a session is given, it is bound to the new connection before handleItem
                    // runs. If either step throws, the new connection is queued for disposal and
                    // the exception is rethrown, so the connection never enters the map.
                    if (iClient != null)
                    {
                        iClient.setConnection(connection);
                    }                    
                    
                    connection.handleItem(iClient);
                }
                catch (RuntimeException e)
                {
                    connectionsToDestory.addItem(connection);

                    throw e;
                }
                
                //Add to collection.
                this.sharedConnections.addItem(connection.getTypeId(), connection);

                return connection;
            }
        }
        finally
        {
            // Disposal errors are swallowed, so one failing close neither hides the original
            // exception nor stops the remaining closes.
            for (ImapConnectionBase i : connectionsToDestory)
            {
                try
                {                    
                    i.dispose();
                }
                catch (RuntimeException ex)
                {
                }
            }

            // Runs on every path through the try block, including reuse and failure, so the
            // requested key's last-use time becomes the current time.
            synchronized (this.sharedLastUsed)
            {                
                if (this.sharedLastUsed.containsKey(connectionId))
                {
                    this.sharedLastUsed.removeItemByKey(connectionId);
                }                
                this.sharedLastUsed.addItem(connectionId, DateTime.getNow().Clone());
            }
        }
    }

    /// <summary>
    /// Acquires a Thread connection to server according to creation or reuse. 
    /// If not available creates a new one.
    /// </summary>    
    /// <returns>Thread connection to server.</returns>            
    public ImapConnectionBase acquireThreadConnection(int threadId, ImapSession iClient)
    {
        if (disposed) throw new AsposeException("Object has been disposed.");

        ImapConnectionBase connection =  null;
        List<ImapConnectionBase> connectionsToDestroy = new List<ImapConnectionBase>();

        try
        {
            synchronized (this.threadConnections)
            {
                //If current thread is not found create new connection and assign it to the current thread.
                if (this.threadConnections.containsKey(threadId))
                {
                    // The entry belongs to the threadId argument, which need not be the calling
                    // thread.
                    connection =  this.threadConnections.get_Item(threadId);

                    DateTime lastUsed = new DateTime();

                    synchronized (this.threadLastUsed)
                    {
                        (this.threadLastUsed.containsKey(threadId) ? this.threadLastUsed.get_Item(threadId) : DateTime.MinValue).CloneTo(lastUsed);
                    }

                    if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsed).getTotalMilliseconds() > getIdleTimeout())
                    {
                        // Unlike the shared path, reusability is not checked: a live idle thread
                        // connection is probed and kept if the probe succeeds.
                        boolean closeConnection = connection.isDisposed();

                        if (!closeConnection)
                        {
                            try
                            {
                                this.getClient().processOperation(connection, 5000);
                            }
                            catch (RuntimeException e)
                            {
                                closeConnection = true;
                            }
                        }

                        if (!closeConnection)
                        {                            
                            return connection;
                        }

                        this.threadConnections.removeItemByKey(threadId);                        
                        connectionsToDestroy.addItem(connection);
                    }
                    else
                    {
                        if (!connection.isDisposed())
                        {
                            return connection;
                        }

                        this.threadConnections.removeItemByKey(threadId);                        
                        connectionsToDestroy.addItem(connection);
                    }
                }

                // A thread's first connection takes a freshly allocated ID, and a replacement
                // keeps the old type ID. The map key stays the thread ID, not the connection ID.
                connection = this.createConnection(connection == null ? this.allocateId() : connection.getTypeId(), threadId); //The parent of this connection is the given thread.

                try{
                    if (iClient != null)
                    {
                        iClient.setConnection(connection);
                    }
                    
                    connection.handleItem(iClient);
                }
                catch (RuntimeException e)
                {
                    connectionsToDestroy.addItem(connection);

                    throw e;
                }

                this.threadConnections.addItem(threadId, connection);

                return connection;                
            }
        }
        finally
        {
            for (ImapConnectionBase i : connectionsToDestroy)
            {
                try
                {                    
                    i.dispose();
                }
                catch (RuntimeException ex)
                {
                }
            }

            // As in the shared path, the thread's last-use time is refreshed on every path,
            // including reuse and failure.
            synchronized (this.threadLastUsed)
            {                
                if (this.threadLastUsed.containsKey(threadId))
                {
                    this.threadLastUsed.removeItemByKey(threadId);
                }                
                this.threadLastUsed.addItem(threadId, DateTime.getNow().Clone());
            }
        }
    }

    /// <summary>
    /// Removes the connections with the passed IDs from the lists,
    /// notifies the client and disposes them.
    /// </summary>
    /// <param name="connectionIds">IDs of connections that should be released.</param>
    public void releaseConnections(int... connectionIds)
    {
        // Null or empty input does nothing.
        if (connectionIds == null || connectionIds.length < 1) return;        

        // Keyed by connection ID, so each ID is notified and disposed once, even when it is passed
        // twice or appears in both maps. The first connection found for an ID is the one kept.
        Dictionary<Integer, ImapConnectionBase> connectionsToDestroy = new Dictionary<Integer, ImapConnectionBase>();
        
        for (int i : connectionIds)
        {
            synchronized(this.threadConnections)
            {                
                // When no thread connection matches, -1 stays and nothing is removed from the
                // thread map.
                int threadId = -1;
                ImapConnectionBase connection = null;

                // Thread connections are keyed by thread ID, so they are found by scanning for the
                // type ID; only the first match per ID is removed.
                for (KeyValuePair<Integer, ImapConnectionBase> j : this.threadConnections)
                {
                    if (j.getValue().getTypeId() == i)
                    {
                        connection = j.getValue();
                        threadId = j.getKey();
                        break;
                    }
                }
                
                if (connection != null)
                {
                    if (!connectionsToDestroy.containsKey(i))
                    {
                        connectionsToDestroy.addItem(i, connection);
                    }
                    this.threadConnections.removeItemByKey(threadId);
                }
            }

            synchronized(this.sharedConnections)
            {                
                if (this.sharedConnections.containsKey(i))
                {
                    ImapConnectionBase connection = this.sharedConnections.get_Item(i);

                    if (!connectionsToDestroy.containsKey(i))
                    {
                        connectionsToDestroy.addItem(i, connection);
                    }
                    this.sharedConnections.removeItemByKey(i);
                }
            }
        }

        // Runs after all locks are released. A failing notification is ignored, and the connection
        // is still disposed in the finally block.
        for (KeyValuePair<Integer, ImapConnectionBase> j : connectionsToDestroy)
        {            
            try
            {
                this.getClient().handleOperationResult(this, new ConnectionEventArgs(j.getValue()));
            }
            catch (Throwable e)
            {
            }
            finally
            {
                j.getValue().dispose();
            }
        }        
    }

    /// <summary>
    /// Clears all connections.
    /// </summary>
    public void clearConnections() {
        List<ImapConnectionBase> connectionsToDestroy = new List<ImapConnectionBase>();
        boolean threadLocked = false;
        boolean sharedLocked = false;

        try
        {
            // Waits up to 10 seconds for each map lock, thread map first. If either wait fails,
            // the method returns without dropping anything, and the finally block releases
            // whatever lock was taken.
            if (!Monitor.tryEnter(this.threadConnections, 10 * 1000))
            {
                return;
            }
            threadLocked = true;

            if (!Monitor.tryEnter(this.sharedConnections, 10 * 1000))
            {
                return;
            }
            sharedLocked = true;

            // Values are copied out before each clear, so the connections can still be notified
            // and disposed after the locks are freed.
            ImapConnectionBase[] connections = new ImapConnectionBase[this.threadConnections.size()];
            this.threadConnections.getValues().copyToTArray(connections, 0);            
            this.threadConnections.clear();            
            connectionsToDestroy.addRange(Array.toGenericList(connections));           
        
            connections = new ImapConnectionBase[this.sharedConnections.size()];
            this.sharedConnections.getValues().copyToTArray(connections, 0);    
            this.sharedConnections.clear();            
            connectionsToDestroy.addRange(Array.toGenericList(connections));
        }
        finally
        {
            if (threadLocked)
            {
                Monitor.exit(this.threadConnections);
            }
            if (sharedLocked)
            {
                Monitor.exit(this.sharedConnections);
            }
        }
                    
        // Same notify-then-dispose step as in releaseConnections; any Throwable from the
        // notification is ignored.
        for (ImapConnectionBase i : connectionsToDestroy)
        {            
            try
            {
                this.getClient().handleOperationResult(this, new ConnectionEventArgs(i));
            }
            catch (Throwable e)
            {
            }
            finally
            {
                i.dispose();
            }
        }        
    }

    // ---- the settings of the client, as the client class names them

    // Security options and the use of authentication and of the current user's credentials.
    private volatile int securityOptions = SecurityOptions.Auto;
    private volatile boolean useAuthentication;
    private volatile boolean useDefaultCredentials;
    private volatile int useMultiConnection = MultiConnectionMode.Disable;

    // Handler for the connection IP end point.
    BindIPEndPointHandler connectIPEndPointHandler;

    public final int getId() {
        return getInstanceId();
    }

    /** The encryption protocols the client accepts: the client flags. */
    public int getSupportedEncryption() {
        return getFlags();
    }

    public void setSupportedEncryption(int value) {
        // Goes through setFlags, so bits are kept or dropped in whole groups.
        setFlags(value);
    }

    /** The client certificates the secure connections offer the server. */
    public com.aspose.email.internal.settings.ConnectionSettings getClientCertificates() {
        return getSettings();
    }

    public PipeliningStatus getUsePipelining() {
        return getPipeliningStatus();
    }

    public void setUsePipelining(PipeliningStatus value) {
        setPipeliningStatus(value);
    }

    public int getSecurityOptions() {
        return securityOptions;
    }

    public void setSecurityOptions(int value) {
        // Stored without a lock, unlike most settings here.
        securityOptions = value;
        //Clear all connections.
        this.clearConnections();
    }

    public boolean getUseAuthentication() {
        return useAuthentication;
    }

    public void setUseAuthentication(boolean value) {
        useAuthentication = value;
    }

    public boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public void setUseDefaultCredentials(boolean value) {
        useDefaultCredentials = value;
    }

    /** The credentials by host; credentials that give one credential for all hosts are asked with no address. */
    public SecurityPolicy getCredentials() {
        return getPolicy();
    }

    public void setCredentials(final com.aspose.email.system.ICredentials value) {
        // A null or a SecurityPolicy is stored as is. Any other credentials are wrapped in a
        // policy that discards the host and port it is asked with. Either way setPolicy drops all
        // connections.
        if (value == null || value instanceof SecurityPolicy) {
            setPolicy((SecurityPolicy) value);
            return;
        }
        setPolicy(new SecurityPolicy() {
            @Override
            public com.aspose.email.system.NetworkCredential getCredential(String host, int port, String authenticationType) {
                return value.getCredential(null, authenticationType);
            }
        });
    }

    /** The period of the automatic connection state checkup: the idle timeout of the connections. */
    public int getConnectionCheckupPeriod() {
        return getIdleTimeout();
    }

    public void setConnectionCheckupPeriod(int value) {
        setIdleTimeout(value);
    }

    public int getConnectionAsgmtMode() {
        return getAsgmtType();
    }

    public void setConnectionAsgmtMode(int value) {
        // setAsgmtType does not drop connections, so connections already in the maps stay where
        // they were placed.
        setAsgmtType(value);
    }

    public int getUseMultiConnection() {
        return useMultiConnection;
    }

    public void setUseMultiConnection(int value) {
        useMultiConnection = value;
    }

    public int getConnectionsQuantity() {
        return getMaxConnections();
    }

    public void setConnectionsQuantity(int value) {
        setMaxConnections(value);
    }

    /** The state of the default connection: ConnectionState.Open, or Broken when it can't be had. */
    public int getConnectionState() {
        return checkConnection();
    }

    /** Whether the default connection of the current thread (or of the client, when pooled) is there. */
    public boolean hasCurrentConnection() {
        // Only looks; unlike getCurrentConnection it never creates a connection. In the pooled
        // case it checks the shared entry keyed by the instance ID.
        if (isPooled()) {
            synchronized (this.sharedConnections) {
                return this.sharedConnections.containsKey(instanceId);
            }
        }
        synchronized (this.threadConnections) {
            return this.threadConnections.containsKey(ThreadSleeper.currentThreadId());
        }
    }

    /** The default connection; it is made when there is none. */
    public ImapConnectionBase getCurrentConnection() {
        // Creates the default connection when it is missing. For type 0, which map is used depends
        // on whether the calling thread already has a connection.
        return acquireDefaultConnection();
    }

    /** Makes a connection with its own logon session; as default, it becomes the connection of the current thread. */
    public ImapConnectionBase createConnection(boolean isDefault, ImapSession session) {
        // Follows the same rules as acquireConnection, including its refusal of default requests
        // for types 1 and 2.
        return acquireConnection(isDefault, session);
    }

    /** Called when a session has completed: its connection stays in the pool, for the next sessions. */
    public void release(ImapSession session) {
    }

    // messages kept for later sending wait as files in the pending folder (none is set: nothing waits)
    private volatile String pendingFolder;
    private volatile boolean processingPending;

    String getPendingFolder() {
        return pendingFolder;
    }

    void setProcessingPending(boolean value) {
        processingPending = value;
    }

    boolean isDisposed() {
        return disposed;
    }

    /** Called when a pending message could not be sent; clients that report it override this. */
    void onMessageFailed(Object message) {
    }

    /// <summary>
    /// Disposes this instance.
    /// </summary>
    @Override
    public void dispose() {

        // The flag is set before clearing, so acquires that start afterwards throw instead of
        // building new connections.
        disposed = true;
        this.clearConnections();
    }
}
