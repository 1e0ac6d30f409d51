package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** 
 <p>The SimpleFormatter formats the entry's date and message.</p>   
*/
public final class SimpleFormatter extends Formatter
{
	/** 
	 <p>Initializes a new instance of this class by using default values.</p>   
	*/
	public SimpleFormatter()
	{
	}
	
	/** 
	 <p>Initializes a new instance of this class with different values for the header and footer.
	 Default values would be replaced with given values.
	 <b>Pay attention that null values are not allowed. Use an empty string to set empty header or/and footer.</b></p>   
	 
	 @param header Header to be used in all log entries. 
	 @param footer Footer to be used in all log entries. 
	*/
	public SimpleFormatter(String header, String footer)
	{
		this();

		if (null == header)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (null == footer)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		setHeader(header);
		setFooter(footer);
	}
	
	/** 
	 <p>Formats entry by given parameter entry</p>   
	 
	 @param entry Entry to be formatted according to given class.
	 @return String representation of entry according to given format
	*/
	@Override
	public String format(LogEntry entry)
	{
		// check cache
		if (entry.formatCache.containsKey(this))
		{
            return entry.formatCache.get_Item(this);
		}

		// format entry if string isn't already stored in the cache
		TextBuilder sb = new TextBuilder(128);
		sb.append(getHeader());

		int year = entry.getTime().getYear();

		if (year < getYearNames().length)
		{
			sb.append(getYearNames()[year]).append('-');
		}
		else
		{
			sb.append(IntParser.toString(year)).append('-');
		}

		sb.append(getTwoDigitNames()[entry.getTime().getMonth()]).append('-');
		sb.append(getTwoDigitNames()[entry.getTime().getDay()]).append(' ');
		sb.append(getTwoDigitNames()[entry.getTime().getHour()]).append(':');
		sb.append(getTwoDigitNames()[entry.getTime().getMinute()]).append(':');
		sb.append(getTwoDigitNames()[entry.getTime().getSecond()]).append('.');
		sb.append(getThreeDigitNames()[entry.getTime().getMillisecond()]);

		if (entry.getMessage() != null)
		{
			sb.append(separator).append(entry.getMessage()).append(separator);
		}

		if (entry.getInnerException() != null)
		{
			sb.append(separator).append(entry.getInnerException().toString()).append(separator);
		}

		sb.append(getFooter());
		String result = sb.toString();
		entry.formatCache.addItem(this, result);
		return result;
	}

	@Override
	public String format(Date datatime)
	{
		return formatTime(DateTime.fromJava(datatime));
		
	}
	@Override
	String formatTime(DateTime time)
	{
		
		
		TextBuilder sb = new TextBuilder(50);
		
		int year = time.getYear();

		if (year < getYearNames().length)
			sb.append(getYearNames()[year]).append('-');
		else
			sb.append(IntParser.toString(year)).append('-');

		sb.append(getTwoDigitNames()[time.getMonth()]).append('-');
		sb.append(getTwoDigitNames()[time.getDay()]).append(' ');
		sb.append(getTwoDigitNames()[time.getHour()]).append(':');
		sb.append(getTwoDigitNames()[time.getMinute()]).append(':');
		sb.append(getTwoDigitNames()[time.getSecond()]).append('.');
		sb.append(getThreeDigitNames()[time.getMillisecond()]);
		return sb.toString();
	}
}
