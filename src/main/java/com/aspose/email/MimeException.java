package com.aspose.email;

/** 
 Represents an error that occurs during the MIME Message processing.
*/
public class MimeException extends com.aspose.email.system.exceptions.Exception
{
    /** 
     Initializes a new instance of the MimeException class.
    */
    public MimeException()
    {
        super(ByteStrings.decode(new byte[]{}));
    }

    /** 
     Initializes a new instance of the MimeException class with a specified error message.
     
     @param message The message that describes the error.
    */
    public MimeException(String message)
    {
        super(message);
    }

    /** 
     Initializes a new instance of the MimeException class with a specified error message and a reference to the inner exception that is the cause of this Mime Exception.
     
     @param message The error message string.
     @param innerException The inner exception.
    */
    public MimeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

}
