/*
 * Not-supported exception that keeps its own message field and reports it from getMessage instead
 * of the base's extended message. setBaseMessage is redirected to that field, so base-class code
 * that updates the message changes what this exception reports. toString follows the base layout
 * but closes an inner exception block with this class's own separator.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

public class AsposeNotSupportedException extends AsposeException
{
	private final String separator2 = ResourceStringDecoder.decode(new byte[] {});
	private String message = StringHelper.EMPTY;

	/**
	 * The fixed text is held only here, while the base message stays empty.
	 */
	public AsposeNotSupportedException()
	{
		message = "Operation is not supported";
	}

	public AsposeNotSupportedException(String message)
	{
		super(message);
		this.message = message;
	}

	public AsposeNotSupportedException(String message, String parameter)
	{
		super(StringHelper.format(message, new Object[]{parameter}));
		// The pattern is formatted a second time to fill this field, and the result equals what
		// was passed to the base constructor.
		this.message = StringHelper.format(message, new Object[]{parameter});
	}

	public AsposeNotSupportedException(String message, Object... args)
	{
		super(StringHelper.format(message, args));
		this.message = StringHelper.format(message, args);
	}
	
	public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception cause)
	{
		super(message, cause);
		this.message = message;
	}

	public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception cause)
	{		
		super(cause == null ? null : cause.getMessage(), cause);
		// A null cause leaves the reported message null.
		message = cause == null ? null : cause.getMessage();
	}

	@Override
	public String getMessage()
	{
		return this.message;
	}
	
	/**
	 * Overridden so updates made through the base class reach the message this class returns.
	 */
	@Override
	void setBaseMessage(String value)
	{
		message = value;
	}

	@Override
	public String toString()
	{
		String message = getMessage();
		String className = getType().getName();

		// An empty message gives just the class name; otherwise the text reads "ClassName:
		// message".
		com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(StringHelper.isNullOrEmpty(message) ? className : StringHelper.concat(new String[]{className, ": ", message}) );

		if (getInnerException() != null)
			sb.appendLine().append(ResourceStringDecoder.decode(new byte[] {})).append(getInnerException().toString()).appendLine().append(separator2);

		if (getStackTrace() != null)
			sb.appendLine().append(getStackTrace());

		return sb.toString();
	}
}
