package com.aspose.email;

/**
 * Messages of the errors that the sending code raises; their text is kept hidden like the package's other strings.
 */
final class ErrorMessages {
    /** The message of a failure to write a message file. */
    static final String failureMessage = ResourceStringDecoder.decode(new byte[] {});

    /**
     * No instances; the class only holds the message.
     */
    private ErrorMessages() {
    }
}
