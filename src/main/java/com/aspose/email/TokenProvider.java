/*
 * Obtains OAuth access tokens by posting a stored refresh token and client credentials to a token
 * endpoint, then caching the result per provider. The static getInstance registry hands out one
 * shared provider for each lowercased combination of endpoint, client id, client secret and
 * refresh token; the Outlook and Google nested classes only supply their endpoint. getAccessToken
 * serializes callers on a per-instance lock and calls requestAccessToken only when the cached
 * token is missing, forced out or close to expiry. requestAccessToken builds the form body, sends
 * it over HttpURLConnection, reads the reply with readResponse and picks out the recognized fields
 * through tokenTypeNames.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TokenProvider implements ITokenProvider {
    /**
     * Process-wide cache of providers keyed by the formatted credential string; every access to it
     * is synchronized on the map itself.
     */
    private static final Dictionary<String, TokenProvider> instances = new Dictionary<String, TokenProvider>();

    public static class Outlook {
        final static String tokenUrl = ByteStrings.decode(new byte[] {});

        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            // Delegates with this class's endpoint constant as requestUrl.
            return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    public static class Google {
        final static String tokenUrl = ByteStrings.decode(new byte[] {});

        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    /**
     * Returns the registered provider for these four values, creating and registering one first if
     * needed, so repeated calls with the same arguments share one cached token and one lock.
     */
    public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        TokenProvider tokenProvider = null;
        synchronized (instances) {
            // The key is lowercased, so arguments that differ only in letter case map to the same
            // provider, which keeps the casing of whichever call created it.
            String instanceId = StringHelper.toLower(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {requestUrl, clientId, clientSecret, refreshToken}));
            if (!instances.containsKey(instanceId)) {
                instances.addItem(instanceId, (tokenProvider = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken)));
            }

            // The provider is read back from the map in both branches, so the caller always gets
            // the registered instance.
            tokenProvider = instances.get_Item(instanceId);
        }
        return tokenProvider;
    }

    /**
     * Per-instance monitor guarding cachedToken; callers of getAccessToken on the same provider
     * wait for each other, so at most one token request runs at a time per provider.
     */
    private final Object lock = new Object();
    /**
     * Last token received; null until the first successful request.
     */
    private OAuthToken cachedToken;
    private final String requestUrl;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;
    private boolean useBasicAuthorization;
    private String login;
    private String password;
    /**
     * Optional extra form fields appended after the standard ones; null means none are sent.
     */
    private KeyValuePair<String, String>[] extraParameters;

    TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        this.requestUrl = requestUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
        this.useBasicAuthorization = false;
    }

    /**
     * Disposes current instance.
     */
    @Override
    public void dispose() {
    }

    /**
     * Get/Set value indicates whether authentication by login/password be used or not.
     */
    public boolean getUseBasicAuthorization() {
        return useBasicAuthorization;
    }

    public void setUseBasicAuthorization(boolean value) {
        useBasicAuthorization = value;
    }

    /**
     * Get/Set login user's.
     */
    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        login = value;
    }

    /**
     * Get/Set password user's.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public KeyValuePair<String, String>[] getExtraParameters() {
        return extraParameters;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Synchronously getting token informtion for specified access_token endpoint, client_id, client_secret and refresh_token
     * 
     * @return OAuth information about access_token of user
     */
    @Override
    public OAuthToken getAccessToken() {
        // Passes false, so a cached token that is still valid is reused.
        return getAccessToken(false);
    }

    /**
     * Synchronously getting/refreshing token informtion for specified access_token endpoint, client_id, client_secret and refresh_token
     * 
     * @param ignoreExistingToken The flag for force refresh/force getting token information
     * @return OAuth information about access_token of user
     */
    @Override
    public OAuthToken getAccessToken(boolean ignoreExistingToken) {
        synchronized (lock) {
            // Refreshes when forced, when nothing is cached, or when expiry falls within the next
            // 5 seconds; a token with a lifetime of 3600 s is fetched again on calls made after
            // about 3595 s.
            if (ignoreExistingToken || cachedToken == null || DateTime.op_LessThanOrEqual(cachedToken.getExpirationDateTime(), DateTime.getNow().addSeconds(5.0))) {
                try {
                    cachedToken = requestAccessToken();
                } catch (java.io.IOException e) {
                    // The IOException is wrapped so this method declares no checked exception; on
                    // failure cachedToken keeps its previous value.
                    throw new RuntimeException(e);
                }
            }
            return cachedToken;
        }
    }

    /**
     * Synchronously getting/refreshing token informtion for specified access_token endpoint, client_id, client_secret and refresh_token
     */
    OAuthToken requestAccessToken() throws IOException {
        String accessToken = null;
        String refreshToken = null;
        int expiresIn = 0;
        // Starts at the maximum date, so a reply without a lifetime field yields a token that is
        // only replaced when forced; it is a clone because CloneTo later writes into this object
        // in place.
        DateTime expirationDate = DateTime.MaxValue.Clone();
        String postPayload;
        TextBuilder postData = new TextBuilder(ByteStrings.decode(new byte[] {}));
        {
            // Each credential value passes through ByteConverter.encode before it is formatted
            // into the body.
            postData.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] {ByteConverter.encode(getRefreshToken())});
            postData.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] {ByteConverter.encode(getClientId())});
            postData.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] {ByteConverter.encode(getClientSecret())});

        }
        if (extraParameters != null) {
            for (KeyValuePair<String, String> extraParam : extraParameters) {
                // Extra keys are inserted as given; only their values are encoded.
                postData.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] {extraParam.getKey(), ByteConverter.encode(extraParam.getValue())});

            }
        }
        postPayload = postData.toString();
        // The body is turned into bytes with the default text encoding, and the byte count, not
        // the string length, becomes the declared length.
        byte[] postBytes = TextEncoding.getDefault().getBytes(postPayload);
        HttpURLConnection httpClient = (HttpURLConnection) new URL(getRequestUrl()).openConnection();
        httpClient.setRequestMethod(ByteStrings.decode(new byte[] {}));
        httpClient.setRequestProperty(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
        if (getUseBasicAuthorization()) {
            String loginPassword = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {getLogin(), getPassword()});
            byte[] encoded = TextEncoding.getDefault().getBytes(loginPassword);
            String userInformation = Booleans.toBase64String(encoded);

            httpClient.setRequestProperty(ByteStrings.decode(new byte[] {}), StringHelper.concat(new String[] {}));
        }
        httpClient.setDoInput(true);
        httpClient.setDoOutput(true);
        httpClient.setRequestProperty(ByteStrings.decode(new byte[] {}), "" + postBytes.length);
        // An empty body skips opening the output stream.
        if (postBytes.length > 0) {
            httpClient.getOutputStream().write(postBytes);
        }

        String buffer = null;
        try {
            // HttpURLConnection throws IOException from getInputStream for error status codes; the
            // error stream body then becomes the RuntimeException message, and the finally block
            // disconnects only after that read.
            buffer = readResponse(httpClient.getInputStream());
        } catch (IOException e) {
            String message = readResponse(httpClient.getErrorStream());
            throw new RuntimeException(message);
        } finally {
            httpClient.disconnect();
        }
        // The reply is flattened, not parsed: braces, quotes and line breaks are removed, then the
        // text is split on commas into name:value pairs, so {"a":"1","b":2} becomes a:1 and b:2.
        buffer = StringHelper.replace(buffer, "{", "");
        buffer = StringHelper.replace(buffer, "}", "");
        buffer = StringHelper.replace(buffer, "\"", "");
        buffer = StringHelper.replace(buffer, "\n", "");
        buffer = StringHelper.replace(buffer, "\r", "");
        String[] pairs = StringHelper.split(buffer, new String[] { "," }, 0);
        for (String pair : pairs) {
            // Only the first two pieces after splitting on ':' are used, and names are lowercased
            // before matching.
            String[] propertyInfo = StringHelper.splitByChar(pair, ':');
            String propertyName = StringHelper.trim(propertyInfo[0]);
            String propertyValue = StringHelper.trim(propertyInfo[1]);
            propertyName = StringHelper.toLower(propertyName);
            propertyValue = ByteConverter.decode(propertyValue);
            // The position in tokenTypeNames selects the field: 0 sets the access token, 1 the
            // local refresh token, and 2 the lifetime in seconds. Names at any other position fall
            // through every branch and are ignored.
            int caseVar1 = tokenTypeNames.indexOf(propertyName);
            if (caseVar1 == 0) {
                accessToken = propertyValue;
            } else if (caseVar1 == 1) {
                refreshToken = propertyValue;
            } else if (caseVar1 == 2) {
                expiresIn = Booleans.toInt32(propertyValue);
                // Expiry becomes now plus the lifetime and is copied into expirationDate in place;
                // a lifetime of 3600 gives an expiry one hour from the moment of parsing.
                DateTime.getNow().addSeconds(expiresIn).CloneTo(expirationDate);
            }
        }
        DebugLog.writeLine("");
        DebugLog.writeLine(ByteStrings.decode(new byte[] {}));
        DebugLog.writeLine(ByteStrings.decode(new byte[] {}));
        DebugLog.writeLine(ByteStrings.decode(new byte[] {}));
        // token values are masked so they never reach the log
        DebugLog.writeLine(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {"***"}));
        DebugLog.writeLine(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {"***"}));
        // Only the lifetime count is logged as is.
        DebugLog.writeLine(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {TypeCast.intToString(expiresIn)}));
        DebugLog.writeLine(ByteStrings.decode(new byte[] {}));
        DebugLog.writeLine("");
        // The returned token carries only the access token and expiry; the expiry is cloned so the
        // token does not share the local DateTime.
        return new OAuthToken(accessToken, expirationDate.Clone());
    }

    /**
     * Joins all lines with their terminators removed, so a multi-line body arrives as one string;
     * the stream is closed in finally even when reading throws.
     */
    private String readResponse(InputStream stream) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        } finally {
            stream.close();
        }
    }

    /**
     * The three recognized response field names; their positions 0, 1 and 2 drive the branch in
     * requestAccessToken.
     */
    private static final ExtensionTable tokenTypeNames = new ExtensionTable(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
}
