/*
 * Converts the header part of a MapiMessage into a MailMessage. It first parses the raw transport
 * headers stored in a property, then overrides subject, message id, date and the To list with MAPI
 * property values where those values are present. When the date property is absent, any date taken
 * from the parsed headers stays in place. newInstance returns this subclass.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MapiMessageConverter extends MapiToMailMessageConverter
{
	@Override
	MapiToMailMessageConverter newInstance()
	{
		return new MapiMessageConverter();
	}

	@Override
	protected void applyMessageHeaders(MailMessage mailMessage, MapiMessage msg)
	{
		// The raw headers are parsed first so that the explicit property values set below win over
		// header fields.
		populateCommon(mailMessage, msg);

		if (msg.getSubject() != null)
		{
			mailMessage.setSubject(msg.getSubject());
		}

		if (msg.getInternetMessageId() != null)
		{
			mailMessage.setMessageId(msg.getInternetMessageId());
		}

		//set the message date/time
		DateTime value = DateTime.MinValue.Clone();
		boolean valueExtracted = false;
		{
			DateTime[] tempRef_value = { value };
			// tryGetDateTime writes through a one-element array. The value is copied back with
			// CloneTo, and it is applied only on success, so a failed lookup never replaces a
			// header date with MinValue.
			valueExtracted = msg.tryGetDateTime(3735616L, tempRef_value);
			tempRef_value[0].CloneTo(value);
		}
		if (valueExtracted)
		{
			mailMessage.setDateTime(value.Clone());
		}

		// In headers-only mode the sender and recipient are still filled when the parsed headers
		// produced no From address.
		if (!getHeadersOnly() || mailMessage.getFrom() == null)
		{
			applySender(mailMessage, msg, getEncoding(msg), true);

			String address = msg.tryGetPropertyString(4456478L);
			String name = msg.tryGetPropertyString(7864350L);

			// When the address property is present, any To addresses from the headers are replaced
			// by this single address, and the display name falls back to the address when the name
			// property is missing.
			if (address != null)
			{
				mailMessage.getTo().clear();
				if (name == null)
				{
					name = address;
				}
				mailMessage.getTo().addMailAddress(MailAddress.createAddress(name, address, true));
			}
		}
	}

	// parses the transport message headers of the message into the mail message
	private void populateCommon(MailMessage mailMessage, MapiMessage msg)
	{
		byte[] headers = null;
		// The first header property is preferred. The second is only consulted when the first is
		// absent, and its Unicode text is converted to UTF-8 bytes before parsing.
		if (msg.getProperties() != null && msg.getProperties().containsKey(8192030L))
		{
			headers = msg.tryGetPropertyData(8192030L);
		}
		else if (msg.getProperties() != null && msg.getProperties().containsKey(8192031L))
		{
			byte[] unicodeHeaders = msg.tryGetPropertyData(8192031L);
			if (unicodeHeaders != null)
			{
				headers = com.aspose.email.internal.text.TextEncoding.convert(com.aspose.email.internal.text.TextEncoding.getUnicode(),
						com.aspose.email.internal.text.TextEncoding.getUtf8(), unicodeHeaders);
			}
		}
		if (headers != null)
		{
			com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(headers);
			try
			{
				mailMessage.loadHeaders(stream);
			}
			finally
			{
				// The stream is disposed even if header parsing throws.
				stream.dispose();
			}
		}
	}
}
