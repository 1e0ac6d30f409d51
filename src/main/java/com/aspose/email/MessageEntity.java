package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * The root entity of a parsed MIME message: its headers, its parts (none for a single-part
 * message, whose body is the content stream) and the raw content that preceded the parts.
 */
class MessageEntity extends BoundaryGenerator
{
	private Stream rawContent;

	MessageEntity(HeaderCollection headers)
	{
		this(headers, new List<UriParser>());
	}

	MessageEntity(HeaderCollection headers, List<UriParser> parts)
	{
		super(headers, parts);
	}

	/** The headers of the message, under the name the format detection reads them by. */
	final HeaderCollection getProperties()
	{
		return getHeaders();
	}

	/**
	 * The undecoded content of a multipart message (its preamble and parts as read).
	 */
	final void setRawContent(Stream value)
	{
		rawContent = value;
	}
}
