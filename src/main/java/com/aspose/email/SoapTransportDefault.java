/*
 * Sends a SOAP message over HTTP using settings held on an ExchangeWebServiceBase, and parses the
 * reply into a SOAPMessage. send serializes the message, optionally logs it, and configures an
 * HttpWebRequest with endpoint, proxy, timeout, headers, credentials and cookies. It then writes
 * the body and reads the whole response as text before parsing. The cookie container is stored on
 * the request object, so cookies carry over between sends that share it.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpErrorResponse;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapTransportDefault implements SoapTransport
{
    private ExchangeWebServiceBase request;
    
    public SoapTransportDefault(ExchangeWebServiceBase request)
    {
        this.request = request;
    }
    
    @Override
    public SOAPMessage send(SOAPMessage message) throws SOAPException, IOException 
    {
        // The body is serialized once up front so that its exact byte count can be set as the
        // content length.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        if(request.getLogger() != null)
        {
            request.writeLogEntry(new String(out.toByteArray()), false);
        }

        HttpWebRequest wr = (HttpWebRequest) WebRequest.create(request.endpoint);
        if (request.proxy != null) 
        {
            wr.setProxy(request.proxy);
        }
        if (request.timeout > 0)
        {
            wr.setTimeout(request.timeout);
        }
        else
        {
            wr.setTimeout(180000);// 3 minutes
        }
        wr.setMethod(ByteStrings.decode(new byte[] {}));

        if (request.getCustomHeaders() != null)
        {
            // Removing before adding makes each custom header replace any header of the same name,
            // rather than add a second value.
            for (KeyValuePair pair : request.getCustomHeaders()) 
            {
                wr.getHeaders().remove((String) pair.getKey());
                wr.getHeaders().add((String) pair.getKey(), (String) pair.getValue());
            }
        }
        // OAuth credentials are sent as a header instead of through setCredentials. A token
        // provider, when present, supplies the token used in place of the stored one.
        if (request.credentials != null && (request.credentials instanceof OAuthNetworkCredential))
        {
            wr.setCredentials((ICredentials)null);
            OAuthNetworkCredential cred = (OAuthNetworkCredential) request.credentials;
            String accessToken = cred.getAccessToken();
            if (cred.getTokenProvider() != null)
            {
            	accessToken = cred.getTokenProvider().getAccessToken().getToken();
            }
            wr.getHeaders().remove(ByteStrings.decode(new byte[] {}));
            wr.getHeaders().add(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}) + accessToken);
        }
        else
        {
        	wr.setCredentials(request.credentials);
        }
        wr.setContentType(ByteStrings.decode(new byte[] {}));
        wr.setContentLength((long) out.size());

        if (request.loggingEnabled) 
        {
            wr.setMode(3);
            wr.getHeaders().add(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
        }
        // Created lazily and kept on the request, so later sends reuse the same cookie container.
        if(request.requestSettings == null) request.requestSettings = new ObjectHolder();
        if(request.requestSettings.getValue() == null) request.requestSettings.setValue(new CookieContainer());
        wr.setCookieContainer(request.requestSettings.getValue());
        
	    wr.setStreamingEnabled(true);

        Stream stream = wr.getRequestStream();
        
        try
        {
        	stream.write(out.toByteArray(), 0, out.size());
        }
        finally
        {
        	stream.close();
        }

        HttpErrorResponse httpErrorResponse = (HttpErrorResponse) wr.getResponse();
        try 
        {
            Stream response = httpErrorResponse.getResponseStream();
        	// The response is read fully into a string so it can be logged and then parsed from an
        	// in-memory stream.
        	String responseString = readString(response).replaceAll(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
            if(request.getLogger() != null)
            {
                request.writeLogEntry(responseString, true);
            }
            return MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(responseString.getBytes(ByteStrings.decode(new byte[] {}))));
        } finally 
        {
        	httpErrorResponse.close();
        	httpErrorResponse.dispose();
        }
    }

    private String readString(Stream stream) throws IOException
    {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    copyStream(stream, output, 0L);
	    return new String(output.toByteArray(), ByteStrings.decode(new byte[] {}));
    }

    
    /**
     * Copies content to result in 64 KB chunks until a read returns 0. Null arguments raise
     * NullPointerException, and write failures are rethrown as the library's IOException with the
     * original as cause.
     */
    static void copyStream(Stream content, OutputStream result, long maxSize)
    {
        if (content == null)
        {
            throw new NullPointerException(ByteStrings.decode(new byte[] {}));
        }

        if (result == null)
        {
            throw new NullPointerException(ByteStrings.decode(new byte[] {}));
        }

        byte [] buf = new byte[64 * 1024];

        while (true)
        {
            int count = content.read(buf, 0, buf.length);
            if (count == 0) break;
            
            try
            {
                result.write(buf, 0, count);
            }
            catch(java.io.IOException ie)
            {
                throw new com.aspose.email.system.exceptions.IOException(ByteStrings.decode(new byte[] {}), ie);
            }
        }

    }
    
    /**
     * Nothing to free here, since send closes its own request stream and response.
     */
    @Override
    public void release()
    {
        
    }
}
