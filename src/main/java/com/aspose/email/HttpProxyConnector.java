package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Opens a tunnel through an HTTP proxy (the CONNECT method, RFC 7231, 4.3.6): sends the request
 * on the stream to the proxy and reads the proxy's answer, whose status says whether the tunnel
 * to the host stands.
 */
class HttpProxyConnector
{
    // the request line and Host header: host, port
    private static final String REQUEST_FORMAT = ResourceStringDecoder.decode(new byte[]{});
    // the Proxy-Authorization header of basic authentication: the encoded credentials
    private static final String AUTHORIZATION_FORMAT = ResourceStringDecoder.decode(new byte[]{});

    private final HttpProxy proxy;
    private final Stream stream;
    private final int port;
    private final String host;
    /**
     * 0, with an empty description, until execute runs, and also when the status line is missing
     * or has no number.
     */
    private int statusCode;
    private String statusDescription = "";

    HttpProxyConnector(HttpProxy proxy, Stream stream, int port, String host)
    {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    /** Gets the status code of the proxy's answer (200 when the tunnel stands). */
    final int getStatusCode()
    {
        return statusCode;
    }

    /** Gets the reason phrase of the proxy's answer. */
    final String getStatusDescription()
    {
        return statusDescription;
    }

    /** Sends the request and reads the answer. */
    final void execute()
    {
        StringBuilder request = new StringBuilder();
        request.append(StringHelper.format(REQUEST_FORMAT, new Object[]{host, Integer.valueOf(port)}));
        // Credentials are sent only when the proxy allows basic authentication and a user name is
        // set.
        if ((proxy.getSupportedAuthenticationMethods() & HttpAuthenticationMethods.Basic) != 0
                && proxy.getUsername() != null)
        {
            // A null password is sent as empty; "a:b" encodes to "YTpi".
            String credentials = proxy.getUsername() + ":" + (proxy.getPassword() == null ? "" : proxy.getPassword());
            request.append(StringHelper.format(AUTHORIZATION_FORMAT, new Object[]{
                    Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))}));
        }
        // The empty line ends the request headers.
        request.append("\r\n");
        // ISO-8859-1 writes each character as one byte.
        byte[] bytes = request.toString().getBytes(StandardCharsets.ISO_8859_1);
        stream.write(bytes, 0, bytes.length);
        // Flushed so the request reaches the proxy before the answer is read.
        stream.flush();

        // The status line, then header lines up to an empty line; the headers are not needed.
        String statusLine = readLine();
        String line = statusLine;
        // Reading up to the empty line leaves no header bytes in the stream ahead of the tunneled
        // data.
        while (line != null && line.length() != 0)
        {
            line = readLine();
        }
        parseStatusLine(statusLine);
    }

    private void parseStatusLine(String line)
    {
        statusCode = 0;
        statusDescription = "";
        if (line == null)
        {
            return;
        }
        // HTTP-version SP status-code SP reason-phrase
        int first = line.indexOf(' ');
        if (first < 0)
        {
            return;
        }
        int second = line.indexOf(' ', first + 1);
        // With no second space the rest of the line is the code: "HTTP/1.1 200" gives 200 and an
        // empty description.
        String code = second < 0 ? line.substring(first + 1) : line.substring(first + 1, second);
        try
        {
            statusCode = Integer.parseInt(code.trim());
        }
        catch (NumberFormatException e)
        {
            // A code that is not a number gives 0, not an exception.
            statusCode = 0;
        }
        // "HTTP/1.1 407 Proxy Authentication Required" gives 407 and "Proxy Authentication
        // Required".
        statusDescription = second < 0 ? "" : line.substring(second + 1).trim();
    }

    // reads a line ended by LF (a CR before it is dropped); null at the end of the stream
    private String readLine()
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] one = new byte[1];
        while (true)
        {
            // One byte per read, so nothing after the answer's headers is taken from the stream.
            int read = stream.read(one, 0, 1);
            if (read <= 0)
            {
                // At the end of the stream a partial line is still returned; null only when
                // nothing was read.
                return buffer.size() == 0 ? null : buffer.toString(StandardCharsets.ISO_8859_1);
            }
            if (one[0] == '\n')
            {
                break;
            }
            if (one[0] != '\r')
            {
                buffer.write(one[0]);
            }
        }
        return new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
