/*
 * Base exception that keeps its own copy of the message. Once handleIgnored has recorded a source
 * and help link, getMessage returns that message extended with them, and toString renders the
 * message, any inner exception and the stack frames. handleIgnored asks the handler registered in
 * ExceptionManager, or the manager's default check, whether the exception may be ignored, and
 * passes the extended message to the log handler when it is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.PlatformInfo;

public class AsposeException extends com.aspose.email.system.exceptions.Exception
{
	private Object errorDetails;
	/**
	 * Appended in toString after an inner exception's text to close that block.
	 */
	private final String separator = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Starts empty, so getMessage on a default-constructed exception returns an empty string
	 * rather than null.
	 */
	private String baseMessage = StringHelper.EMPTY;
	private String source = StringHelper.EMPTY;
	private String helpLink = StringHelper.EMPTY;

	public AsposeException() {}

	public AsposeException(String message)
	{
		super(message);
		baseMessage = message;
	}

	public AsposeException(String message, Object... args)
	{
		this(StringHelper.format(message, args));
	}

	public AsposeException(String message, String parameter)
	{
		this(StringHelper.format(message, new Object[]{parameter}));
	}

	public AsposeException(String message, Throwable cause)
	{
		super(message, cause);
		baseMessage = message;
	}

	public AsposeException(Throwable cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
		// A null cause leaves both the superclass message and baseMessage null.
		baseMessage = cause == null ? null : cause.getMessage();
	}

	@Override
	public String getMessage()
	{	
		// Until handleIgnored stores a source, only the plain message is returned.
		if (StringHelper.isNullOrEmpty(source))
			return baseMessage;

		// Backslashes in the source are replaced before the stack trace text is appended, and the
		// help link comes last.
		return StringHelper.concat(new String[]{baseMessage, PlatformInfo.getNewLine(), PlatformInfo.getNewLine(),
			ResourceStringDecoder.decode(new byte[] {}), PlatformInfo.getNewLine(),
			ResourceStringDecoder.decode(new byte[] {}),
			source.replace("\\", ResourceStringDecoder.decode(new byte[] {})) + ResourceStringDecoder.decode(new byte[] {}) + getStackTraceText(),
			ResourceStringDecoder.decode(new byte[] {}), PlatformInfo.getNewLine(), helpLink});
	}

	void setBaseMessage(String value)
	{
		baseMessage  = value;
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
			sb.appendLine().append(ResourceStringDecoder.decode(new byte[] {})).append(getInnerException().toString()).appendLine().append(separator);

		if (getStackTrace() != null)
			sb.appendLine().append(java.util.Arrays.stream(getStackTrace()).map(e -> "   at " + e).collect(java.util.stream.Collectors.joining(System.lineSeparator())));

		return sb.toString();
	}

	/**
	 * Empty by default, which makes handleIgnored return false until setStackTraceText supplies
	 * text.
	 */
	private String stackTraceText = "";

	final String getStackTraceText() { return stackTraceText; }

	final void setStackTraceText(String text) { stackTraceText = text; }


	public final Object getErrorDetails()
	{
		return this.errorDetails;
	}
	final void setErrorDetails(Object value)
	{
		this.errorDetails = value;
	}

	/**
	 * Stores the value as the error details, replacing any earlier value.
	 */
	final void attachResult(Object value)
	{
		setErrorDetails(value);
	}

	// Asks the registered handler, or the default one, whether this exception may be ignored.
	final boolean handleIgnored(String stack, String helpLink)
	{
		// Without stack trace text there is nothing to match, so the exception is never ignored
		// and source and help link stay unchanged.
		if (StringHelper.isNullOrEmpty(getStackTraceText())) {
			return false;
		}

		// Setting the source switches getMessage to its extended form, so the log handler below
		// receives the message with source and help link.
		this.source = stack;
		this.helpLink = helpLink;

		int i = 0;
		boolean ignored;


		if (ExceptionManager.getIgnoreExceptionsHandler() != null)
			ignored = ExceptionManager.getIgnoreExceptionsHandler().invoke(this, joinPath(stack, getStackTraceText()));
		else
			ignored = ExceptionManager.isIgnoredByDefault(this, joinPath(stack, getStackTraceText()));

		// The log handler is called only for ignored exceptions, and only if one is registered.
		if (ignored && ExceptionManager.getIgnoreExceptionsLogHandler() != null)
			ExceptionManager.getIgnoreExceptionsLogHandler().invoke(getMessage());

		return ignored;
	}

	private String joinPath(String path1, String path2)
	{
		// Always joins with a backslash, whatever the platform's separator.
		return StringHelper.concat(new String[]{path1, "\\", path2});
	}
}
