/*
 * Sends a Graph request over HttpURLConnection and gives the response text to the subclass, which
 * stores a typed result. execute retries sendRequest on some error statuses. sendRequest builds
 * the URL, picks the verb from the method code, sets headers and writes the body. It then reads
 * the response or error stream, checks for an error payload, calls handleResponse and returns
 * getResult. A static flag shared by all instances records that HttpURLConnection's list of verbs
 * was extended by reflection, so the extension is tried at most once.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.system.EnumExtensions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class TypedGraphRequest<T> extends GraphRequest
{
	public T getResult()
	{
		return result;
	}
	
	protected final void setResult(T value)
	{
		result = value;
	}
	
	/**
	 * Stays null unless handleResponse calls setResult; a subclass that keeps the base
	 * handleResponse gets null from execute.
	 */
	T result;

	protected TypedGraphRequest(IGraphClient client)
	{
		super(client);
	}
	
    // retries on 503, 504 and 429 responses with a growing delay
    public T execute() {
        // Trace: the first failure waits 2 s and the second waits 4 s. A third failure finds
        // retries at 2 and is rethrown, so there are at most three attempts and 6 s of waiting.
        int retries = 0;
        while (true) {
            try {
                return sendRequest(retries);
            } catch (AsposeBadServerResponceException e) {
                // Any other status code is rethrown at once, with no retry.
                if ((e.getErrorCode() == 503) || (e.getErrorCode() == 504) || (e.getErrorCode() == 429))
                {
                    if (retries > 1) {
                        throw e;
                    }
                    
                	int goodRes = (int) Math.pow(2, retries + 1);
                    System.out.println(ResourceStringDecoder.decode( new byte[]{}) + e.getErrorCode() + ")" + ResourceStringDecoder.decode( new byte[]{}) + (retries + 1) + ResourceStringDecoder.decode( new byte[]{}) + goodRes + "");
                    try {
                        // An interrupt during the wait is swallowed, and the retry goes ahead at
                        // once.
                        Thread.sleep(goodRes * 1000);
                    } catch (InterruptedException e1) {
                    }

                    retries++;
                } 
                else {
                	throw e;
                }
            }
        }
    }

    /**
     * Static, so it is shared by all requests in the JVM.
     */
    static boolean methodFallbackUsed = false;

    private T sendRequest(int retry) {
        try {
        	lastErrorMessage = null;
            String query = getQuery();
            URL url;
            // A non-empty query is joined to the URL through a decoded format pattern.
            if (StringHelper.isNullOrEmpty(query)) {
                url = new URL(buildUrl());
            } else {
                url = new URL(StringHelper.format(ResourceStringDecoder.decode( new byte[]{}), new Object[] { buildUrl(), query }));
            }

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Both timeouts take the same value, in milliseconds; for HttpURLConnection, 0 means
            // no timeout.
            conn.setReadTimeout(getTimeout());
            conn.setConnectTimeout(getTimeout());

            // The method code is mapped to its enum name and lower-cased, so the comparison below
            // is done in lower case.
            String method = EnumExtensions.toString(StatusCodeEnum.class, getMethodCode());
            method = StringHelper.toLower(method);

            if (method.equals(ResourceStringDecoder.decode( new byte[]{}))) {
                try {
                    conn.setRequestMethod(ResourceStringDecoder.decode( new byte[]{}));
                } catch (Exception e) {
                    // The first time this verb is rejected, the connection's static list is
                    // extended and the call is tried again. Once the flag is set, any later
                    // rejection propagates.
                    if (methodFallbackUsed) {
                        throw e;
                    }

                    // extend the connection's static list once, then try again
                    methodFallbackUsed = true;

                    // The flag is set before the extension runs, so if the reflection fails its
                    // IllegalStateException escapes sendRequest, and later requests with this verb
                    // throw without trying again.
                    appendToStaticArray(ResourceStringDecoder.decode( new byte[]{}));
                    conn.setRequestMethod(ResourceStringDecoder.decode( new byte[]{}));
                }
            } else {
                conn.setRequestMethod(method);
            }

            // With a multiple-services provider the token is requested for this request's path;
            // otherwise the single provider is used.
            String token = (client.getMultipleServicesTokenProvider() != null
                    ? client.getMultipleServicesTokenProvider().getAccessToken(getPath())
                    : client.getTokenProvider().getAccessToken()).getToken();
            String authorization = StringHelper.concat(new String[] {});
            conn.setRequestProperty(ResourceStringDecoder.decode( new byte[]{}), authorization);
            
            String contentType = getContentType();;
            if (contentType == null)
                contentType = "";

            // The content type header is set only when the content type is non-blank.
            if (!"".equals(StringHelper.trim(contentType))) {
                conn.setRequestProperty(ResourceStringDecoder.decode( new byte[]{}), getContentType());
            }

            String requestBody = getRequestBody();
            byte[] body = new byte[0];
            if (!StringHelper.isNullOrEmpty(requestBody)) {
                // The body is encoded with the default TextEncoding; a null or empty body leaves
                // the byte array empty and nothing is written.
                body = TextEncoding.getDefault().getBytes(requestBody);
            }

            conn.setUseCaches(false);
            conn.setDoInput(true);

            conn.setRequestProperty(ResourceStringDecoder.decode( new byte[]{}), ResourceStringDecoder.decode( new byte[]{}));

            // Output is enabled and length headers are sent only for a non-empty body. The stream
            // is flushed and closed in finally, even when the write throws.
            if (body.length > 0) {
                conn.setDoOutput(true);
                conn.setRequestProperty(ResourceStringDecoder.decode( new byte[]{}), body.length + "");
                conn.setRequestProperty(ResourceStringDecoder.decode( new byte[]{}), ResourceStringDecoder.decode( new byte[]{}));
                OutputStream wr = conn.getOutputStream();

                try {
                    wr.write(body, 0, body.length);
                } finally {
                    wr.flush();
                    wr.close();
                }
            }

            conn.connect();

            // Codes of 400 and above are read from the error stream and thrown with their status
            // code, and execute's retry depends on that code.
            int code = conn.getResponseCode();
            String resp = "";

            if (code >= 400) {
                resp = readStream(conn.getErrorStream());
                String message = StringHelper.format(ResourceStringDecoder.decode( new byte[]{}),
                        new Object[] { 
                            "Operation failed.", 
                            conn.getResponseCode() + "/" + conn.getResponseMessage(), 
                            resp 
                        });
                throw new AsposeBadServerResponceException(conn.getResponseCode(), message);
            } else {
                resp = readStream(conn.getInputStream());
            }

            // A success response can still carry an error object, which is thrown here. A blank
            // body, such as a 204 response, skips the check.
            if (!"".equals(StringHelper.trim(resp)))
            {
                AsposeException parserError = parseError(resp, null);
                if (parserError != null)
                    throw parserError;
            }

            // The subclass receives the text even when it is empty.
            handleResponse(resp);

        } catch (IOException e) {
            // I/O failures, including connect and read timeouts, come out as AsposeException.
            throw new AsposeException(e);
        }

        return getResult();
    }

    // adds the given values to a static String[] field of HttpURLConnection by clearing its final flag
    private static void appendToStaticArray(String... entries) {
        try {
            Field targetField = HttpURLConnection.class.getDeclaredField(ResourceStringDecoder.decode( new byte[]{}));
            Field modifiersField = Field.class.getDeclaredField(ResourceStringDecoder.decode( new byte[]{}));
            modifiersField.setAccessible(true);
            modifiersField.setInt(targetField, targetField.getModifiers() & ~Modifier.FINAL);
            targetField.setAccessible(true);
            String[] values = (String[]) targetField.get(null);
            // LinkedHashSet keeps the existing order and drops duplicates, so an entry already
            // present is not added twice.
            Set<String> valueSet = new LinkedHashSet<String>(Arrays.asList(values));
            valueSet.addAll(Arrays.asList(entries));
            // A new array replaces the field's value, so later connections see the extended list.
            targetField.set(null, valueSet.toArray(new String[0]));
        } catch (NoSuchFieldException ex) {
            throw new IllegalStateException(ex);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private String readStream(InputStream in) {
        // A null stream yields an empty string.
        if (in == null) {
            return "";
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String line;
        try {

            while ((line = reader.readLine()) != null) {
                // Lines are joined with the platform newline, so line endings are normalized and
                // the text always ends with a newline; bytes are read with the platform default
                // charset.
                out.append(line + PlatformInfo.getNewLine());
            }
        } catch (IOException e) {
            // the text read so far is returned
        }

        return out.toString();
    }

    private final AsposeException parseError(String responce, TextBuilder textBuilder)
    {
        try
        {
            // The text is parsed into a PropertyBag; without the error key it counts as no error.
            PropertyBag bag = new PropertyBag(responce);
            if (!bag.has(ResourceStringDecoder.decode( new byte[]{}))) {
            	return null;
        	}

            String errorCode = bag.getObject(ResourceStringDecoder.decode( new byte[]{})).getString(ResourceStringDecoder.decode( new byte[]{}));
            
            // An ignored error code makes the response count as success.
            if (ignoredErrors.containsItem(errorCode)) 
            { 
            	return null;
        	}

            return new AsposeBadServerResponceException(StringHelper.format(ResourceStringDecoder.decode( new byte[]{}), 
            		new Object[]
            				{ 
            					errorCode, 
            					bag.getObject(ResourceStringDecoder.decode( new byte[]{})).getString(ResourceStringDecoder.decode( new byte[]{})),
            					textBuilder != null ? textBuilder.toString() : ""
            				}));
        }
        catch (Exception e)
        {
            // Any failure in parsing, such as text that is not a property bag, counts as no error.
            return null;
        }

    }
}
