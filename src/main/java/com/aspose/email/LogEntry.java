package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * One entry of a log: the message, the time it was made, its level, an optional exception and
 * optional properties of its context (source, target, time, level, tag; see LogEntryFormatter).
 * Formatters keep the text they made of the entry in its cache.
 */
class LogEntry
{
	/** The text of this entry per formatter. */
	final Dictionary<Object, String> cache = new Dictionary<Object, String>();
	/** The same cache, as some formatters name it. */
	final Dictionary<Object, String> formatCache = cache;

	private final String message;
	private final Exception innerException;
	private final LogLevel level;
	private final DateTime time;
	private final Dictionary<?, ?> contextualProperties;

	LogEntry(String message, Exception innerException, LogLevel level)
	{
		this.message = message;
		this.innerException = innerException;
		this.level = level;
		// The time is taken when the entry is made, not when it is written out.
		this.time = DateTime.getNow();
		this.contextualProperties = null;
	}

	LogEntry(String message, Dictionary<?, ?> contextualProperties)
	{
		this.message = message;
		this.innerException = null;
		// Entries made with context carry no level or exception, so getLevel and getInnerException
		// answer null for them.
		this.level = null;
		this.time = DateTime.getNow();
		this.contextualProperties = contextualProperties;
	}

	/**
	 * An entry of data sent or received; the bytes are logged as UTF-8 text.
	 */
	LogEntry(byte[] data, Dictionary<?, ?> contextualProperties)
	{
		// Null data gives a null message without calling the decoder.
		this(data == null ? null : TextEncoding.getUTF8().getString(data), contextualProperties);
	}

	String getMessage()
	{
		return message;
	}

	Exception getInnerException()
	{
		return innerException;
	}

	LogLevel getLevel()
	{
		return level;
	}

	/** The local time the entry was made. */
	DateTime getTime()
	{
		return time;
	}

	/**
	 * This is the same field as getTime; both names answer the one value.
	 */
	DateTime getTimestamp()
	{
		return time;
	}

	Dictionary<?, ?> getContextualProperties()
	{
		return contextualProperties;
	}
}
