package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.IOException;

/** 
 * The exception that is thrown when an attempt to access a file that is locked or in use fails. 
 
*/
public class FileAccessViolationException extends IOException {
    /** 
     * Initializes a new instance of the FileAccessViolationException class with a default error message. 
     
     */
    public FileAccessViolationException() {
        super(com.aspose.email.ByteStrings.decode(new byte[] {}));
    }

    /** 
     * Initializes a new instance of the FileAccessViolationException class with a specified error message. 
     
     
     * @param message The error message that explains the reason for the exception.
     */
    public FileAccessViolationException(String message) {
        super(StringHelper.format(com.aspose.email.ByteStrings.decode(new byte[] {}), new Object[] { message }));
    }

    /** 
     * Initializes a new instance of the FileAccessViolationException class with a specified error message and a reference to the inner exception that is the cause of this exception. 
     
     
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public FileAccessViolationException(String message, Throwable innerException) {
        super(message, innerException);
    }

}
