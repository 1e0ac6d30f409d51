package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * <p>
 * Supplies OAuth access tokens to the clients.
 * </p>
 */
public interface ITokenProvider extends IDisposable
{
    /**
     * <p>
     * Gets the OAuth access token, the cached one while it is valid.
     * </p>
     * @return The access token.
     */
    OAuthToken getAccessToken();

    /**
     * <p>
     * Gets the OAuth access token.
     * </p>
     * @param ignoreExistingToken If true, a new token is requested even when a cached one is valid.
     * @return The access token.
     */
    OAuthToken getAccessToken(boolean ignoreExistingToken);
}
