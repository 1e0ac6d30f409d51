/*
 * A runtime exception that carries an integer code and an optional string array along with its
 * message. getMessage returns the message stored in this class, not the superclass's, so the
 * no-argument and code-plus-data constructors leave it null.
 */
package com.aspose.email;

class TemplateException extends RuntimeException
{

    public TemplateException()
    {

    }

    public TemplateException(int code, String[] data, String message, java.lang.Throwable cause)
    {
        super(message, cause);
        // Kept in its own field because the overridden getMessage reads this field instead of the
        // superclass message.
        this.message = message;
        this.code = code;
        this.data = data;
    }

    public TemplateException(int code, String message)
    {
        super(message);
        this.message = message;
        this.code = code;
    }

    public TemplateException(int code, String[] data)
    {
        this.code = code;
        this.data = data;
    }
    private int code;
    private String[] data;
    private String message;

    @Override
    public String getMessage()
    {
        return message;
    }

    public int getCode()
    {
        return code;
    }
}
