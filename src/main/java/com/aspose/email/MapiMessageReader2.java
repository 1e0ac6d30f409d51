/*
 * Fills a MailMessage's headers from a MapiMessage during conversion. applyMessageHeaders first
 * parses raw header bytes from getBody when they exist. The MAPI subject, internet message id and
 * a date-time property then override the parsed values. Sender and To are applied unless only
 * headers were requested and parsing already produced a sender. newInstance returns a new reader
 * of the same type.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageReader2 extends MapiToMailMessageConverter {
	@Override
	MapiToMailMessageConverter newInstance() {
		return new MapiMessageReader2();
	}

	@Override
	protected void applyMessageHeaders(MailMessage mailMessage, MapiMessage message) {
		byte[] stream = getBody(message);
		if (stream != null) {
			MemoryStream memoryStream = new MemoryStream(stream);
			try {
				mailMessage.loadHeaders(memoryStream);
			} finally {
				if (memoryStream != null) {
					memoryStream.dispose();
				}
			}
		}

		if (message.getSubject() != null) {
			mailMessage.setSubject(message.getSubject());
		}

		if (message.getInternetMessageId() != null) {
			mailMessage.setMessageId(message.getInternetMessageId());
		}
		DateTime minValue = DateTime.MinValue.Clone();
		// The one-element array receives the out value of tryGetPropertyDateTime; it starts at
		// MinValue, and the date is applied only when the call reports success.
		DateTime[] refparamArray = new DateTime[] { minValue };
		boolean result = message.tryGetPropertyDateTime(3735616L, refparamArray);
		refparamArray[0].CloneTo(minValue);
		if (result) {
			mailMessage.setDateTime(minValue.Clone());
		}

		if (getHeadersOnly() == false || mailMessage.getFrom() == null) {
			applySender(mailMessage, message, getEncoding(message), true);
			String email = message.tryGetPropertyString(4456478L);
			String displayName = message.tryGetPropertyString(7864350L);
			if (email != null) {
				// When the address property exists, the parsed To list is replaced by a single
				// recipient, and the address doubles as the display name if none is stored.
				mailMessage.getTo().clear();
				if (displayName == null) {
					displayName = email;
				}
				mailMessage.getTo().addMailAddress(MailAddress.createAddress(displayName, email, true));
			}
		}
	}

	private byte[] getBody(MapiMessage message) {
		// If the first property exists its data is returned as is, even when null, and the second
		// property is then not tried.
		if (message.getProperties() != null && message.getProperties().containsKey(8192030L)) {
			return message.tryGetPropertyData(8192030L);
		}

		if (message.getProperties() != null && message.getProperties().containsKey(8192031L)) {
			byte[] htmlBody = message.tryGetPropertyData(8192031L);
			if (htmlBody != null) {
				// The second property's bytes are converted from UTF-16 to UTF-8 before they are
				// parsed as headers.
				return TextEncoding.convert(TextEncoding.getUnicode(), TextEncoding.getUtf8(), htmlBody);
			}
		}

		return null;
	}
}
