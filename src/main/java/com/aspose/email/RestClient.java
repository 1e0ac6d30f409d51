package com.aspose.email;

import java.util.HashMap;

/**
 * Stand-in for the client of the metering web service, which cannot be reached from here. It sends
 * nothing: every request answers with no response, so a metered key is never accepted and no usage
 * is reported.
 */
final class RestClient
{
    private RestClient()
    {
    }

    /**
     * The arguments are not kept; every client made here behaves the same.
     */
    static RestClient create(SigningCredentials credentials, String salt, boolean verbose)
    {
        return new RestClient();
    }

    /** Sends nothing and answers with no response. */
    String sendRequest(String url, String method, HashMap<String, String> headers, String body,
            HashMap<String, String[]> queryParams)
    {
        // Always null; callers read null as no response.
        return null;
    }

    /** The text, or an empty text for null. */
    static String toNonNull(String value)
    {
        return value == null ? "" : value;
    }

    /** The decimal text of the number, or an empty text for null. */
    static String longToString(Long value)
    {
        // For example, -12L gives "-12".
        return value == null ? "" : value.toString();
    }
}
