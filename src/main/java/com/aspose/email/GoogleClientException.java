package com.aspose.email;

/// <summary>
/// Exception which is thrown when a request to a Google service fails.
/// </summary>
public class GoogleClientException extends AsposeException {

    private static final long serialVersionUID = 1L;

    /**
     * This stays 0 when the message-only constructor is used.
     */
    private int statusCode;

    GoogleClientException(String message) {
        super(message);
    }

    /**
     * The code is stored as given, with no check of its range.
     */
    GoogleClientException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /// <summary>
    /// Gets the HTTP status code the service answered with (0 when no answer came).
    /// </summary>
    public int getStatusCode() {
        return statusCode;
    }
}
