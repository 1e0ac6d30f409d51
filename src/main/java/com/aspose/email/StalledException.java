package com.aspose.email;

class StalledException extends AsposeException {
    /// <summary>
    /// Initializes a new instance of the <see cref="StalledException"/> class.
    /// </summary>
    StalledException() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StalledException"/> class.
    /// </summary>
    /// <param name="message"> The message that describes the error. </param>
    public StalledException(String message) {

        super(message);

    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StalledException"/> class.
    /// </summary>
    /// <param name="message"> The error message that explains the reason for the exception.</param>
    /// <param name="inner"> The exception that is the cause of the current exception, or a null reference (Nothing in Visual Basic) if no inner exception is specified. </param>
    public StalledException(String message, Throwable inner) {
        super (message, inner);
    }

    private static final long serialVersionUID = 1L;
}
