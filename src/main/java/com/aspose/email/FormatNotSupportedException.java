package com.aspose.email;

/// <summary>
/// Exception which is thrown when a file is in a format, or a version of one, that is not supported.
/// </summary>
public class FormatNotSupportedException extends AsposeException {

    /**
     * A fixed serial version, independent of the computed class fingerprint.
     */
    private static final long serialVersionUID = 1L;

    public FormatNotSupportedException(String message) {
        super(message);
    }
}
