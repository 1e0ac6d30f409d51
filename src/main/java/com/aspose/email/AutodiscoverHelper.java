package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Helpers of the Autodiscover requests.
 */
final class AutodiscoverHelper
{
    // the namespace of the Autodiscover SOAP messages, declared on the request header
    static final String REQUEST_HEADER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    private AutodiscoverHelper()
    {
    }

    /**
     * Checks a request parameter: it must be set, and a string must not be empty.
     */
    static void validateParam(Object param, String paramName)
    {
        if (param == null)
            throw new AsposeArgumentNullException(paramName);
        // The trim makes a whitespace-only string count as empty. Non-string values only have to
        // be non-null.
        if (param instanceof String && StringHelper.isNullOrEmpty(((String) param).trim()))
            throw new AsposeArgumentException("The parameter cannot be empty: " + paramName);
    }
}
