package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 <p>Represents a MIME protocol Content-Type header.</p>
*/
public class ContentType
{
	private static final String defaultMediaType = "application/octet-stream";
	private static final String nameParameter = "name";
	private static final String charSetParameter = "charset";
	private static final String boundaryParameter = "boundary";
	// characters that can't stand in a token (RFC 2045 tspecials and white space)
	private static final String specials = "()<>@,;:\\\"/[]?= \t";

	private String mediaType;
	private final StringDictionary parameters = new StringDictionary();

	/**
	 <p>Initializes a new instance of the ContentType class with the default media type.</p>
	*/
	public ContentType()
	{
		// Default media type with no parameters, which is exactly what isDefault checks for.
		this.mediaType = defaultMediaType;
	}

	/**
	 <p>Initializes a new instance of the ContentType class from a Content-Type header value.</p>
	 @param contentType The header value, for example "text/plain; charset=us-ascii".
	*/
	public ContentType(String contentType)
	{
		this(contentType, false);
	}

	// a trusted value is parsed without rejecting a malformed media type
	ContentType(String contentType, boolean trusted)
	{
		if (contentType == null)
		{
			throw new ArgumentNullException("contentType");
		}
		if (contentType.length() == 0)
		{
			throw new ArgumentException("The content type can't be empty.");
		}

		// Only the first ';' separates the media type from the parameters. For "text/plain;
		// charset=us-ascii" the parameters are read from index 11.
		int end = contentType.indexOf(';');
		String type = (end < 0 ? contentType : contentType.substring(0, end)).trim();
		// Trusted input skips only the media type check. The parameters are still parsed strictly
		// and may throw.
		if (!trusted && !isValidMediaType(type))
		{
			throw new FormatException("The specified content type is invalid.");
		}
		this.mediaType = type;
		if (end >= 0)
		{
			parseParameters(contentType, end + 1, parameters);
		}
	}

	/**
	 <p>Gets or sets the media type ("type/subtype").</p>
	*/
	public String getMediaType()
	{
		return mediaType;
	}

	public void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// Checked and stored trimmed, so " text/plain " is stored as "text/plain".
		if (!isValidMediaType(value.trim()))
		{
			throw new FormatException("The specified media type is invalid.");
		}
		mediaType = value.trim();
	}

	/**
	 <p>Gets or sets the value of the name parameter.</p>
	*/
	public String getName()
	{
		return parameters.get_Item(nameParameter);
	}

	public void setName(String value)
	{
		setParameter(nameParameter, value);
	}

	/**
	 <p>Gets or sets the value of the charset parameter.</p>
	*/
	public String getCharSet()
	{
		return parameters.get_Item(charSetParameter);
	}

	public void setCharSet(String value)
	{
		setParameter(charSetParameter, value);
	}

	/**
	 <p>Gets or sets the value of the boundary parameter.</p>
	*/
	public String getBoundary()
	{
		return parameters.get_Item(boundaryParameter);
	}

	public void setBoundary(String value)
	{
		setParameter(boundaryParameter, value);
	}

	/**
	 <p>Gets the parameters of the header, by name.</p>
	*/
	public StringDictionary getParameters()
	{
		return parameters;
	}

	// whether the content type is as the constructor without a value makes it: the default media
	// type and no parameters
	final boolean isDefault()
	{
		// Case-insensitive. Setting any parameter makes the content type no longer default.
		return defaultMediaType.equalsIgnoreCase(mediaType) && parameters.size() == 0;
	}

	final ContentType copy()
	{
		ContentType result = new ContentType();
		result.mediaType = mediaType;
		copyParameters(parameters, result.parameters);
		return result;
	}

	/**
	 <p>Returns the header value: the media type followed by its parameters.</p>
	*/
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(mediaType);
		formatParameters(builder, parameters);
		return builder.toString();
	}

	private void setParameter(String name, String value)
	{
		if (value == null || value.length() == 0)
		{
			parameters.remove(name);
		}
		else
		{
			parameters.set_Item(name, value);
		}
	}

	private static boolean isValidMediaType(String value)
	{
		int slash = value.indexOf('/');
		// The slash can be neither first nor last, so "text/" and "/plain" fail. In "a/b/c" the
		// subtype "b/c" holds '/', a special, and fails.
		return slash > 0 && slash < value.length() - 1
				&& isToken(value.substring(0, slash)) && isToken(value.substring(slash + 1));
	}

	static boolean isToken(String value)
	{
		if (value.length() == 0)
		{
			return false;
		}
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// The check c >= 127 rejects DEL and every character other than ASCII.
			if (c <= ' ' || c >= 127 || specials.indexOf(c) >= 0)
			{
				return false;
			}
		}
		return true;
	}

	// reads "; name=value" pairs from offset on; a value is a token or a quoted string
	static void parseParameters(String text, int offset, StringDictionary target)
	{
		int i = offset;
		int length = text.length();
		while (i < length)
		{
			// Skips runs of ';' and white space, so "a=1;; b=2" and a trailing ';' both parse.
			while (i < length && (text.charAt(i) == ';' || Character.isWhitespace(text.charAt(i))))
			{
				i++;
			}
			if (i >= length)
			{
				break;
			}
			// The name runs to the next '=', even across a ';'. So "a; b; c=1" gives the name "b;
			// c", which throws FormatException.
			int equals = text.indexOf('=', i);
			if (equals < 0)
			{
				throw new FormatException("A header parameter has no value.");
			}
			String name = text.substring(i, equals).trim();
			if (!isToken(name))
			{
				throw new FormatException("A header parameter name is invalid.");
			}
			i = equals + 1;
			while (i < length && Character.isWhitespace(text.charAt(i)))
			{
				i++;
			}
			StringBuilder value = new StringBuilder();
			if (i < length && text.charAt(i) == '"')
			{
				i++;
				while (i < length && text.charAt(i) != '"')
				{
					if (text.charAt(i) == '\\' && i + 1 < length)
					{
						i++;
					}
					value.append(text.charAt(i));
					i++;
				}
				if (i >= length)
				{
					throw new FormatException("A quoted header parameter isn't closed.");
				}
				i++;
			}
			else
			{
				// An unquoted value runs to the next ';' and is not checked as a token. It may
				// hold spaces.
				while (i < length && text.charAt(i) != ';')
				{
					value.append(text.charAt(i));
					i++;
				}
			}
			// A repeated name keeps its last value.
			target.set_Item(name, value.toString().trim());
		}
	}

	static void formatParameters(StringBuilder builder, StringDictionary source)
	{
		for (String name : source.getKeys())
		{
			String value = source.get_Item(name);
			builder.append("; ").append(name).append('=');
			// A value that isn't a token is quoted, so parseParameters reads it back. For example,
			// my "x".txt becomes "my \"x\".txt".
			if (isToken(value))
			{
				builder.append(value);
			}
			else
			{
				// Backslashes are escaped before quotes; otherwise the backslash added before a
				// quote would itself be doubled.
				builder.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			}
		}
	}

	static void copyParameters(StringDictionary source, StringDictionary target)
	{
		for (String name : source.getKeys())
		{
			// The target is not cleared, so keys already in it that the source lacks remain.
			target.set_Item(name, source.get_Item(name));
		}
	}
}
