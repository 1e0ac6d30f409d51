package com.aspose.email;

/**
 * <p>
 * Supplies OAuth access tokens for several services, each token for the resource it is asked for.
 * </p>
 */
public interface IMultipleServicesTokenProvider
{
    /**
     * <p>
     * Gets the OAuth access token for the given resource.
     * </p>
     * @param resourceUri The URI of the resource the token is asked for.
     * @return The access token.
     */
    OAuthToken getAccessToken(String resourceUri);
}
