package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 
 Represents an exception that occurs during processing elements of Exchange server.
*/
public class ElementProcessingException extends AsposeException
{
    private final int elementIndex;

    /**
     Initializes a new instance of this class with a specified error index
     and an inner exception.
     
     @param index The zero-based index of the element causing the error.
     @param innerException The inner exception.
    */
    public ElementProcessingException(int index, Throwable innerException)
    {
        super(StringHelper.concat(new String[]{}), innerException);
        this.elementIndex = index;
    }

    /**
     Gets the zero-based index of the element causing the error.
     
     @return The zero-based index of the element causing the error.
    */
    public final int getElementIndex()
    {
        return elementIndex;
    }
}
