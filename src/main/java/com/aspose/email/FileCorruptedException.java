package com.aspose.email;

/// <summary>
/// Exception which is thrown when a file's data are damaged and can not be read.
/// </summary>
public class FileCorruptedException extends AsposeException {

    /**
     * A fixed serial version, so serialization does not depend on a computed class fingerprint.
     */
    private static final long serialVersionUID = 1L;

    public FileCorruptedException(String message) {
        super(message);
    }

    public FileCorruptedException(String message, Throwable cause) {
        super(message, cause);
    }
}
