package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * One response line of an IMAP server: its tag, its level (0 continuation "+", 1 untagged "*",
 * 2 tagged), its status or keyword flag, the line as received and its text with the literals put
 * in, and the literals themselves.
 */
class ImapResponse
{
	private final String tag;
	private final int level;
	private final int index;
	private final String label;
	private final String text;
	private final List<byte[]> chunks;

	ImapResponse(String tag, int level, int index, String label, String text, List<byte[]> chunks)
	{
		this.tag = tag;
		this.level = level;
		this.index = index;
		this.label = label;
		this.text = text;
		// Null becomes an empty list, so getChunks never returns null.
		this.chunks = chunks == null ? new List<byte[]>() : chunks;
	}

	/** An empty response. */
	ImapResponse()
	{
		// All fields are null or 0. Level 0 is also the continuation level, so by level alone an
		// empty response looks like a "+" line.
		this(null, 0, 0, null, null, null);
	}

	/** A copy of the response. */
	ImapResponse(ImapResponse response)
	{
		// The copy shares the chunk list with the original, so literals added to one show in the
		// other.
		this(response.tag, response.level, response.index, response.label, response.text, response.chunks);
	}

	public final String getTag()
	{
		return tag;
	}

	public final int getLevel()
	{
		return level;
	}

	/** The level under the name some commands use. */
	public final int getType()
	{
		return level;
	}

	/** The status (tagged lines) or keyword flag (untagged lines). */
	public final int getIndex()
	{
		return index;
	}

	public final int getCode()
	{
		// getCode and getStatus return the same field as getIndex.
		return index;
	}

	public final int getStatus()
	{
		return index;
	}

	/** The line as the server sent it, without its line end. */
	public final String getLabel()
	{
		return label;
	}

	public final String getRaw()
	{
		// getRaw and getLine return the same field as getLabel.
		return label;
	}

	public final String getLine()
	{
		return label;
	}

	/** The line with the literals that followed it put in as quoted strings. */
	public String getText()
	{
		return text;
	}

	public final String getMessage()
	{
		return text;
	}

	public final String getStatusMessage()
	{
		return getMessage();
	}

	/** The literals ({n} blocks) of the line, in order. */
	public final List<byte[]> getChunks()
	{
		return chunks;
	}

	/** A tokenizer over the text of the line. */
	public final Tokenizer newTokenizer()
	{
		// Works on the text with the literals put in, not on the raw line. Each call starts a new
		// tokenizer from the beginning.
		return new Tokenizer(text);
	}

	/** A tokenizer over the text of the line. */
	public final Tokenizer getTokenizer()
	{
		return newTokenizer();
	}

	@Override
	public String toString()
	{
		// Null for an empty response.
		return label;
	}
}
