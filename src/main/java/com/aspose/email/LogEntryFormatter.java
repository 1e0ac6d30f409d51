/*
 * Turns a LogEntry into text and caches the result on the entry under this formatter. When
 * contextual properties exist, each message line goes through a decoded format string with source,
 * target, time and level. A braced tag line comes before each of those lines when a tag is
 * present. Without properties, the first line follows the timestamp and later lines are indented
 * to the timestamp's width plus a tab.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class LogEntryFormatter extends Formatter
{
	public static final String KEY_SOURCE = ResourceStringDecoder.decode(new byte[]{});
	public static final String KEY_TARGET = ResourceStringDecoder.decode(new byte[]{});
	public static final String KEY_TIME = ResourceStringDecoder.decode(new byte[]{});
	public static final String KEY_LEVEL = ResourceStringDecoder.decode(new byte[]{});
	public static final String KEY_TAG = ResourceStringDecoder.decode(new byte[]{});
	
	public LogEntryFormatter()
	{
	
	}
	/** 
	 Initializes a new instance of the class with the specified format.
	 
	 @param format the format.
	*/
	public LogEntryFormatter(String format)
	{
		super(format);
	}
	
	/** 
	 Formats the entry; the result is cached in the entry per formatter.
	 
	 @param entry Log entry to format.
	 @return the formatted text.
	*/
	@Override
	public String format(LogEntry entry)
	{
		// The cache is keyed by formatter instance, so changes made to the entry after the first
		// call do not show up in later results from the same formatter.
		if (entry.cache.containsKey(this))
		{
			return entry.cache.get_Item(this);
		}
	    
		TextBuilder sb = new TextBuilder();
		Dictionary<Object,Object> props = (Dictionary<Object,Object>)entry.getContextualProperties();
	
		if (props != null)
		{
			String time = (String)props.get_Item(KEY_TIME);
			String source = (String)props.get_Item(KEY_SOURCE);
			String target = (String)props.get_Item(KEY_TARGET);
			String level = (String)props.get_Item(KEY_LEVEL);
			String tag = null;
			if (props.containsKey(KEY_TAG))
			{
				tag = (String)props.get_Item(KEY_TAG);
			}
	
			String message = entry.getMessage();
			if (StringHelper.isNullOrEmpty(message))
			{
				// A null or empty message returns here before the cache write, so it is recomputed
				// on every call.
				return "";
			}
			for (String ll : StringHelper.split(message, new String[] { "\n", ResourceStringDecoder.decode(new byte[]{}) }, 0))
			{
				if (tag != null)
				{
					// The tag line repeats for every message line: tag T and message "a\nb" give
					// {T}, the line for a, {T}, the line for b.
					sb.appendLine("{" + tag + "}");
				}
				sb.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), source, target, time, level, ll));
			}
		}
		else
		{
			String time = entry.getTimestamp().toString();
	
			// Continuation lines are indented by the width of the timestamp.
			char[] phantomTm = new char[time.length()];
			for (int i = 0; i < phantomTm.length; i++)
			{
				phantomTm[i] =' ';
			}
	
			int lineNum = 0;
			// Carriage returns are removed first, so CRLF text splits only on the newline.
			for (String line : StringHelper.split(StringHelper.replace(entry.getMessage(), "\r", ""), '\n'))
			{
				if (lineNum++ == 0)
				{
					sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), time, line);
				}
				else
				{
					// With a five-character timestamp, a continuation line is five spaces, a tab,
					// then the text.
					sb.append(phantomTm);
					sb.append("\t");
					sb.appendLine(line);
				}
			}
		}
		String s = sb.toString();
		entry.cache.addItem(this, s);
		return s;
	}
	
	@Override
	public String getHeader()
	{
		return StringHelper.EMPTY;
	}
	
	@Override
	public String getFooter()
	{
		return StringHelper.EMPTY;
	}
}
