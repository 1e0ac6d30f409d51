package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// <summary>
/// Exception which is thrown when an error occurs while working with an Exchange server.
/// </summary>
public class ExchangeException extends AsposeException {

    /**
     * Kept fixed so serialized instances stay readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    /// <summary>
    /// Initializes a new instance of the <see cref='ExchangeException'/> class.
    /// </summary>
    public ExchangeException() {
        super();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref='ExchangeException'/> class.
    /// </summary>
    /// <param name="message">The message which describes the error.</param>
    public ExchangeException(String message) {
        super(message);
    }

    /**
     * The placeholders {0}, {1} take the parameters in order, as checkResponse uses them. A call
     * with only a message string picks the String constructor, not this one, so a lone message is
     * not formatted.
     */
    public ExchangeException(String format, Object... parameters) { this(StringHelper.format(format, parameters)); }

    /// <summary>
    /// Initializes a new instance of the <see cref='ExchangeException'/> class.
    /// </summary>
    /// <param name="message">The message which describes the error.</param>
    /// <param name="innerException">The exception which caused this one.</param>
    public ExchangeException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
