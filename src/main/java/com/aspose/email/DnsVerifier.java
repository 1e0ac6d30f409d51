/*
 * Sends a DNS query message to each name server in turn and reports whether any reply carries
 * answers. Servers come from setNameServers or, when none are set, from the system list read
 * through the JDK's JNDI DNS provider. That list is cached in a static field shared by all
 * instances. After the argument checks pass, verifyQuery records failures in lastException instead
 * of throwing and keeps the last parsed reply for getResponse. Timeout and port are per instance.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Dns;
import com.aspose.email.IpAddress;
import com.aspose.email.IpEndPoint;
import com.aspose.email.internal.net.IpHostEntry;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

class DnsVerifier
{
    /**
     * Shared by all instances. It is null until first read and becomes an empty list after a
     * failed read, so later calls do not retry.
     */
    private static List<String> defaultNameServers;

    /**
     Returns default network name servers

     @return Default network name servers
     */
    public static String[] getDefaultNameServers()
    {
        try
        {
            // Only the first call reads the system settings. If reading fails, the empty cache
            // makes later calls return an empty array.
            if (defaultNameServers == null)
            {
                defaultNameServers = readSystemNameServers();
            }

            if (defaultNameServers.size() > 0)
                return defaultNameServers.toArray(new String[0]);
        }
        catch (Throwable ex)
        {
            defaultNameServers = new ArrayList<String>();
        }

        return new String[0];
    }

    // the system's name servers, as the JDK's DNS naming provider finds them ("dns://host dns://host ...")
    private static List<String> readSystemNameServers() throws javax.naming.NamingException
    {
        java.util.Hashtable<String, String> env = new java.util.Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
        InitialDirContext context = new InitialDirContext(env);
        List<String> servers = new ArrayList<String>();
        try
        {
            Object urls = context.getEnvironment().get(Context.PROVIDER_URL);
            if (urls != null)
            {
                for (String url : urls.toString().trim().split("\\s+"))
                {
                    String host = url.startsWith("dns://") ? url.substring(6) : url;
                    int slash = host.indexOf('/');
                    if (slash >= 0)
                        host = host.substring(0, slash);
                    if (host.startsWith("[") && host.indexOf(']') > 0)
                        host = host.substring(1, host.indexOf(']'));
                    else if (host.indexOf(':') == host.lastIndexOf(':') && host.indexOf(':') > 0)
                        host = host.substring(0, host.indexOf(':'));
                    if (host.length() > 0)
                        servers.add(host);
                }
            }
        }
        finally
        {
            // The context is closed even when reading or parsing the URLs throws.
            context.close();
        }
        return servers;
    }

    private String[] nameServers;
    private RuntimeException lastException;

    /**
     @return Name servers
     */
    public final String[] getNameServers()
    {
        // A null or empty array falls back to the system servers, so setNameServers(null) or an
        // empty array restores them.
        if (nameServers == null || nameServers.length <= 0)
            nameServers = getDefaultNameServers();
        return nameServers;
    }

    /**
     @param value Name servers
     */
    public final void setNameServers(String[] value)
    {
        nameServers = value;
    }

    //timeout option
    private int timeout = 6000;

    public final void setTimeout(int value)
    {
        timeout = value;
    }

    private int port = 53;
    /**
     * The last reply that parsed, kept even when it has no answers. verifyQuery does not reset it,
     * so it may still hold an earlier call's reply.
     */
    private DnsMessage response;

    /**
     @return DnsMessage
     */
    public final DnsMessage getResponse()
    {
        return response;
    }

    public DnsVerifier()
    {
    }

    /**
     * Wraps a single question in a DnsMessage and hands it to verifyQuery. A null question throws
     * AsposeArgumentNullException.
     */
    public final boolean verifyMessage(DnsQuestion message)
    {
        if (null == message){
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        return verifyQuery(new DnsMessage(message));
    }

    /**
     * The server may be an address literal or a host name. When IpAddress.parse throws
     * FormatException, the name is resolved through Dns and its first address is used. If lookup
     * yields no address, address stays null.
     */
    private IpEndPoint resolveRecord(String server, int port)
    {
        IpAddress address = null;
        try
        {
            address = IpAddress.parse(server);
        }
        catch (FormatException ex)
        {
            IpHostEntry hostEntry = Dns.getHostEntry(server);
            if (hostEntry != null && hostEntry.getAddressList().length > 0)
                address = hostEntry.getAddressList()[0];
        }

        return new IpEndPoint(address, port);
    }

    /**
     * Sends the query bytes to the server's endpoint under the configured timeout and returns the
     * reply bytes. Any RuntimeException, including resolution failures, is rethrown as
     * DnsException with the original as cause.
     */
    private byte[] queryServer(byte[] queryMessage, String nameServer)
    {
        try
        {
            TimeoutOption option = new TimeoutOption();
            try
            {
                option.applyTimeout(timeout);
                int queryLength = queryMessage.length;
                option.send(queryMessage, queryLength, resolveRecord(nameServer, port));

                // The array receives the endpoint the answer came from
                IpEndPoint[] array = new IpEndPoint[] {new IpEndPoint(IpAddress.any, 0)};
                byte[] response = option.receive(array);
                IpEndPoint remoteIP = array[0];

                return response;
            }
            finally
            {
                if (option != null) option.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            throw new DnsException(zblb.a(new byte[]{}), ex);
        }
    }

    /**
     * Null input throws AsposeArgumentNullException and a message without questions throws
     * AsposeArgumentException. Servers are then tried in order, and the first reply with a nonzero
     * answer count returns true. A server that fails only sets lastException, and the next one is
     * tried. The call returns false if no server answers.
     */
    public final boolean verifyQuery(DnsMessage message)
    {
        if (null == message)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        if (null == message.getQuestions() || message.getQuestions().size() == 0)
        {
            throw new AsposeArgumentException(zblb.a(new byte[]{}));
        }

        // Cleared at the start so it describes only this call's failures.
        lastException = null;

        try
        {
            if (getNameServers() == null || getNameServers().length == 0)
            {
                throw new DnsException(zblb.a(new byte[]{}));
            }

            byte[] query = message.toBytes();

            for (String nameServer : getNameServers())
            {
                try
                {
                    byte[] res = queryServer(query, nameServer);
                    if (null != res && res.length > 0)
                    {
                        response = DnsMessage.parse(res, 0, res.length);
                        // Masking with 0xffff reads the count as an unsigned 16-bit value. For
                        // example, a count held as -1 becomes 65535 and still counts as answered.
                        if ((response.getAnswerCount() & 0xffff) > 0)
                            return true;
                    }
                }
                catch (RuntimeException ex)
                {
                    lastException = ex;
                }
            }

            return false;
        }
        catch (RuntimeException ex)
        {
            lastException = ex;
            return false;
        }
    }
}
