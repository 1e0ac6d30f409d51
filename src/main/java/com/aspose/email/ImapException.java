package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// <summary>
/// Exception which is thrown when error occurs during IMAP operation.
/// </summary>
public class ImapException extends AsposeException {

    private static final long serialVersionUID = 1L;

    private int statusCode = 4;

    /// <summary>
    /// Initializes a new instance of the <see cref='ImapException'/> class.
    /// </summary>
    /// <param name="statusCode">
    /// IMAP status code.
    /// </param>
    ImapException(int statusCode) {
        super(getStatusMessage(statusCode));
        this.statusCode = statusCode;
    }

    ImapException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref='ImapException'/> class.
    /// </summary>
    public ImapException() {
        this(4);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref='ImapException'/> class.
    /// </summary>
    /// <param name="message">
    /// The message which is generated exception.
    /// </param>
    public ImapException(String message) {
        super(message);
    }

    public ImapException(String format, Object... parameters) { this(StringHelper.format(format, parameters)); }

    /// <summary>
    /// Initializes a new instance of the <see cref='ImapException'/> class.
    /// </summary>
    /// <param name="message">
    /// The message which is generated exception.
    /// </param>
    /// <param name="innerException">
    /// The inner exception.
    /// </param>
    public ImapException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    ImapException(String message, String serverResponse) {
        super(StringHelper.concat(new String[]{message, " ",
            StringHelper.format("The server response: {0}", new Object[]{serverResponse})}));
    }

    final int getStatusCode() {
        return statusCode;
    }

    static String getStatusMessage(int statusCode) {
        switch (statusCode) {
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return ResourceStringDecoder.decode(new byte[]{});
        }
    }
}
