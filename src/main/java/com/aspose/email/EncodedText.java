/*
 * Keeps a byte form and a text form of one value, together with its encoding. The bytes are
 * decoded into text through UriParser only when an encoding is set; otherwise text stays empty,
 * and getText decodes the bytes with MessageParser's default encoding on demand. Setting the text
 * or a new encoding rebuilds the bytes as the default-encoding bytes of the UriParser-encoded
 * text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;

class EncodedText
{
	private byte[] data;
	private String text;
	private TextEncoding encoding;

	public EncodedText()
	{
	}

	EncodedText(String text)
	{
		// The encoding is still null here, so setData leaves the text empty. For example, new
		// EncodedText("abc") gets its text later, when getText decodes these bytes.
		byte[] data = MessageParser.defaultEncoding.getBytes(text);
		setData(data);
	}

	EncodedText(byte[] data, TextEncoding encoding)
	{
		this.encoding = encoding;
		setData(data);
	}

	public final byte[] getData()
	{
		return this.data;
	}

	public final void setData(byte[] value)
	{
		data = value;
		if (data == null || data.length == 0 || encoding == null)
		{
			text = StringHelper.EMPTY;
		}
		else
		{
			TextEncoding defaultEnc = encoding != null ? encoding : MessageParser.defaultEncoding;
			text = UriParser.decode(data, defaultEnc);
		}
	}

	public final String getText()
	{
		if (StringHelper.isNullOrEmpty(text) && data != null && data.length > 0)
		{
			TextEncoding defaultEnc = encoding != null ? encoding : MessageParser.defaultEncoding;
			return UriParser.decode(data, defaultEnc);
		}
		else
		{
			return text;
		}
	}

	public final void setText(String value)
	{
		text = value;
		if (StringHelper.isNullOrEmpty(text))
		{
			data = null;
		}
		else
		{
			// Null or empty text clears the bytes.
			data = MessageParser.defaultEncoding.getBytes(UriParser.encode(text, getEncoding(), UriParser.getMode(getEncoding())));
		}
	}

	public final TextEncoding getEncoding()
	{
		return this.encoding;
	}

	public final void setEncoding(TextEncoding value)
	{
		// The same reference changes nothing. With empty text, the bytes are kept as they were.
		if (encoding == value)
		{
			return;
		}

		encoding = value;
		if (!StringHelper.isNullOrEmpty(text))
		{
			data = MessageParser.defaultEncoding.getBytes(UriParser.encode(text, getEncoding(), UriParser.getMode(getEncoding())));
		}
	}

	final void reencode(TextEncoding encoding)
	{
		// Drops the cached text so that the existing bytes are decoded again under the new
		// encoding.
		text = null;
		this.encoding = encoding;
		this.setData(data);
	}

	@Override
	public String toString()
	{
		if (data == null || text == null)
		{
			return StringHelper.EMPTY;
		}

		if (encoding != null)
		{
			// The encoded form is returned only when decoding the bytes with the encoding
			// reproduces the stored text; otherwise the bytes are shown through the default
			// encoding.
			if (StringHelper.areEqual(encoding.getString(data), text))
			{
				return UriParser.encode(text, getEncoding(), UriParser.getMode(getEncoding()));
			}
		}

		return MessageParser.defaultEncoding.getString(data);
	}

	// hidden strings: the bytes handed back as text, with no key
	static String decode(byte[] bytes)
	{
		// Each byte becomes one char of the same value, from 0 to 255.
		return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	final EncodedText duplicate()
	{
		EncodedText newObj = new EncodedText();

		newObj.text = this.text;
		newObj.encoding = this.encoding;
		if (this.data == null)
		{
			return newObj;
		}

		// The byte array is copied, so the duplicate's bytes are independent, while the text and
		// encoding references are shared.
		newObj.data = new byte[this.data.length];

		ArrayCopier.copy(Array.boxing(this.data), 0, Array.boxing(newObj.data), 0, newObj.data.length);
		return newObj;
	}
}
