/*
 * Sends HTTPS requests to a configured base URL and, when a RequestSigner is set, signs them and
 * checks signed GET responses. create builds a client, strips one trailing slash from the base URL
 * and stores the client as the static last-created instance. sendRequest builds the URL with its
 * query, signs the URL for GET or the body for PUT and POST, writes any body and reads the full
 * response. For GET it requires the server to echo a date-plus-nonce token and to return a
 * signature matching the payload, date and nonce. Failures surface as TemplateException carrying
 * an HTTP status or a fixed code.
 */
package com.aspose.email;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class SignedRestClient 
{
    private String baseUrl = null;
    private RequestSigner signer = null;
    private static boolean debugEnabled;
    private static SignedRestClient instance = null;
    
    protected static String methodPut = ByteStrings.decode(new byte[]{});
    protected static String methodGet = ByteStrings.decode(new byte[]{});
    protected static String methodPost = ByteStrings.decode(new byte[]{});
    protected static String methodDelete = ByteStrings.decode(new byte[]{});
    
    public static SignedRestClient create(RequestSigner signer, String baseUrl, boolean debugEnabled)
    {
        SignedRestClient client = new SignedRestClient();
        client.setSigner(signer);
        
        if (baseUrl != null && baseUrl.length() > 0)
        {
            // Only one trailing slash is removed, so a base ending in "/v1/" becomes "/v1", and
            // each path passed to sendRequest must supply its own leading separator.
            if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
                baseUrl = baseUrl.substring(0, baseUrl.length()-1);
            client.setBaseUrl(baseUrl);
        }
        
        client.setDebugEnabled(debugEnabled);
        // Each call replaces the static instance, so it always holds the most recently created
        // client.
        instance = client;
        return client;

    }

    private void setSigner(RequestSigner signer)
    {
        this.signer = signer;
    }
      
    private String getBaseUrl()
    {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }
    
    public String sendRequest(String path, String method, Map<String, String> map, String body, Map<String, String> headers) 
    	throws TemplateException, IOException 
   {
        // A missing or empty base URL fails with code 1005 before any network work starts.
        if (getBaseUrl() == null || getBaseUrl().length() == 0)
            throw new TemplateException(1005, new String[] { getBaseUrl() });
       
        StringBuilder signBuilder = new StringBuilder(getBaseUrl()).append(path);
        // The first key is joined with '?' and later keys with '&', in the map's iteration order;
        // keys and values are appended as given, and the map must not be null.
        if (map.keySet().size() > 0)
        {
            int count = 0;
            for (String key : map.keySet())
            {
                String sep = "&";
                if (count == 0)
                    sep = "?";
                signBuilder.append(sep).append(key).append("=").append(map.get(key));
                count++;
            }
        }
                
        Map<String, String> signParams = new HashMap<String, String>();
        
        // Getting signature
        if ((method.equals(methodGet)) && (this.signer != null))
            this.signer.appendSignature(signBuilder, signParams);
        
        HttpsURLConnection conn = null;
        URL url = null;
        
        try
        {
            // A URL that cannot be built becomes a TemplateException with code 0 and the parser's
            // message.
            url = new URL(signBuilder.toString());
        }
        catch (Exception e)
        {
            throw new TemplateException(0, e.getMessage());
        }
        
        // The token joins the formatted current time and a random UUID with a comma; on GET it is
        // sent as a header and must come back unchanged.
        String uuid = UUID.randomUUID().toString();
        String dateISO8601 = "";
        SimpleDateFormat formatter = new SimpleDateFormat(ByteStrings.decode(new byte[]{}));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
		dateISO8601 = formatter.format(date);
        String token = dateISO8601 + "," + uuid;
        String res = null;
        
        try
        {
            conn = (HttpsURLConnection)url.openConnection();
            // A connect timeout of 0 means the connection attempt waits without limit.
            conn.setConnectTimeout(0);
            conn.setRequestProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            conn.setRequestProperty(ByteStrings.decode(new byte[]{}), ProductInfo.getUserAgent());

            if (method.equals(methodGet))
            {
                conn.setRequestProperty(ByteStrings.decode(new byte[]{}), token);
                conn.setRequestMethod(ByteStrings.decode(new byte[]{}));
            }
            else if (method.equals(methodPut)) 
            {
                String putData = body;
                // Headers must be set before getOutputStream, which connects the request; after
                // that, setting request properties is no longer allowed.
                applyHeaders(signParams, conn, putData);                
                conn.setRequestMethod(ByteStrings.decode(new byte[]{}));
                conn.setDoOutput(true);
                
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, ByteStrings.decode(new byte[]{})));
                writer.write((String) putData);
                writer.flush();
                writer.close();
                os.close();
            }
            else if (method.equals(methodPost)) 
            {
                String postData = body;
                
                applyHeaders(signParams, conn, postData);
                conn.setRequestMethod(ByteStrings.decode(new byte[]{}));
                conn.setDoOutput(true);
                
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, ByteStrings.decode(new byte[]{})));
                writer.write((String) postData);
                writer.flush();
                writer.close();
                os.close();
            }
            else if (method.equals(methodDelete))
            {        
                conn.setRequestMethod(ByteStrings.decode(new byte[]{}));
            }

            // For error statuses getInputStream throws IOException, which the catch below turns
            // into a TemplateException carrying the response code.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int _len;
            byte[] bytebuffer = new byte[1024];
            while ((_len = in.read(bytebuffer, 0, bytebuffer.length)) != -1)
            {
                buffer.write(bytebuffer, 0, _len);
            }
            
            buffer.flush();
            byte[] resb = buffer.toByteArray();
            in.close();
            buffer.close();            
            
            int resultCode = conn.getResponseCode();
            // Only 200, 201 and 202 count as success; any other code is thrown with the response
            // text as its message.
            if ((resultCode != 200) && (resultCode != 202) && (resultCode != 201)) 
                throw new TemplateException(resultCode, new String(resb, ByteStrings.decode(new byte[]{})));
                
            res = new String(resb, ByteStrings.decode(new byte[]{}));
            
            // Three checks must all pass, and each failure throws 401: the echoed token must equal
            // the one sent, a signature header must exist, and that signature must equal the
            // signer's MAC over the response bytes.
            if (method.equals(methodGet))
            {
                String resultDate = conn.getHeaderField(ByteStrings.decode(new byte[]{}));
                if ((resultDate == null) || (!resultDate.equals(token)))
                    throw new TemplateException(401, ByteStrings.decode(new byte[]{}));
                    
                String resultSign = conn.getHeaderField(ByteStrings.decode(new byte[]{}));
                if (resultSign == null)
                    throw new TemplateException(401, ByteStrings.decode(new byte[]{}));
                    
                byte[] resultPayload = res.getBytes(ByteStrings.decode(new byte[]{}));
                if (resultPayload == null)
                    throw new TemplateException(401, ByteStrings.decode(new byte[]{}));
                
                byte[] dateBa = dateISO8601.getBytes(ByteStrings.decode(new byte[]{}));
                byte[] nonceBa = uuid.getBytes(ByteStrings.decode(new byte[]{}));
                // Concatenates payload, date and nonce in that order; for example, a 10-byte
                // payload, a 20-byte date and the 36-character UUID give 66 bytes, with the date
                // at offset 10 and the nonce at 30.
                byte[] serverContentBa = new byte[resultPayload.length + dateBa.length + nonceBa.length];
                System.arraycopy(resultPayload, 0, serverContentBa, 0, resultPayload.length);
                System.arraycopy(dateBa, 0, serverContentBa, resultPayload.length, dateBa.length);
                System.arraycopy(nonceBa, 0, serverContentBa, resultPayload.length + dateBa.length, nonceBa.length);

                String computeSign = this.signer.computeSignature(serverContentBa);
                
                if (!computeSign.equals(resultSign))
                {
                    throw new TemplateException(401, ByteStrings.decode(new byte[]{}));
                }

             }
         }
        catch (TemplateException te)
        {
            // Rethrown unchanged so that the generic catch below does not rewrap it as code 999.
            throw te;
        }
        catch (java.io.IOException ex)
        {
            // When a connection exists, the error is reported with its HTTP status; without one,
            // the IOException propagates unchanged.
            if (conn != null)
            {
                int resultCode = conn.getResponseCode();
                throw new TemplateException(resultCode, ex.getMessage());
            }
            else
            {
                throw ex;
            }
        }
        catch (Exception ex)
        {
            // Any other failure, such as a runtime exception, becomes code 999 with its message.
            throw new TemplateException(999, ex.getMessage());
        }

        return res;
    }

    /**
     * Clears the map, has the signer sign the body text rather than the URL, and copies every
     * resulting entry onto the connection as a request header; with no signer, nothing is added.
     */
    private void applyHeaders(Map<String, String> signatureHeaders, HttpsURLConnection conn, Object content)
    {
         if (signer != null) {
             signatureHeaders.clear();
             signer.appendSignature(new StringBuilder((String)content), signatureHeaders);
             for (String key : signatureHeaders.keySet())
             {
                  conn.setRequestProperty(key, ((String) signatureHeaders.get(key)));
             }
         }
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public static String toNonNull(String value)
    {
        value = (value == null) ? "" : value;

        return identity(value);
    }

    private static String identity(String value)
    {
        return value;
    }

    public static String longToString(Long value)
    {
        return identity(value.toString());
    }

    /**
     * Writes a static field, so the setting is shared by every client.
     */
    public void setDebugEnabled(boolean debugEnabled)
    {
        SignedRestClient.debugEnabled = debugEnabled;
    }
}
