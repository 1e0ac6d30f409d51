/*
 * Holds one MIME part as headers plus a content stream and writes it out. Accessors read and write
 * single headers, and the transfer encoding is kept as a header value mapped to integer codes.
 * Setting the content stream picks or corrects that encoding, and writeTo rewinds the stream,
 * writes the headers, then copies the content through an encoder chosen by the code. The instance
 * owns its stream: replacing it or disposing closes it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class AttachmentSource extends UriParser implements IDisposable {
	/**
	 * Owned by this instance, since setContentStream and dispose close it; null means no content
	 * has been set.
	 */
	protected Stream contentStream;

	AttachmentSource() {
	}

	AttachmentSource(HeaderCollection headers) {
		super(headers);
	}

	final Stream getContentStream() {
		// Lazily replaced by an empty stream, so callers never receive null here.
		if (contentStream == null) {
			contentStream = new MemoryStream(new byte[0]);
		}
		return contentStream;
	}

	/**
	 * Returns attachment's content disposition.
	 *
	 * @return {@link ContentDisposition}
	 */
	final ContentDisposition getContentDisposition() {
		return TypeCast.castTo(headers
				.getFirstValue(HeaderNames.getNameByCode(4)), ContentDisposition.class);
	}

	final void setContentDisposition(ContentDisposition value) {
		// Null removes the header; any other value replaces all existing values with this single
		// one.
		if (value == null) {
			getHeaders().removeKey(HeaderNames.getNameByCode(4));
		} else {
			headers.setSingleValue(HeaderNames.getNameByCode(4), value);
		}
	}

	// the Content-ID header of the part (RFC 2045), or null
	final String getContentId() {
		return getHeaders().get_Item(HeaderNames.getNameByCode(5));
	}

	final void setContentId(String value) {
		// Null or empty removes the header instead of storing an empty value; the same rule holds
		// for Content-Location below.
		if (StringHelper.isNullOrEmpty(value)) {
			getHeaders().remove(HeaderNames.getNameByCode(5));
		} else {
			getHeaders().set_Item(HeaderNames.getNameByCode(5), value);
		}
	}

	// the Content-Location header of the part (RFC 2557), or null
	final String getContentLocation() {
		return getHeaders().get_Item(HeaderNames.getNameByCode(6));
	}

	final void setContentLocation(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			getHeaders().remove(HeaderNames.getNameByCode(6));
		} else {
			getHeaders().set_Item(HeaderNames.getNameByCode(6), value);
		}
	}

	final int getTransferEncoding() {
		// Returns -1 when the header is absent or matches none of the known values; otherwise
		// branches are tested in the order 4, 1, 0, 3, 2 and the first match wins.
		if (getHeaders().contains(HeaderNames.getNameByCode(7))) {
			if (StringHelper.areEqual(
					getHeaders().get_Item(HeaderNames.getNameByCode(7)),
					StringDecoder.decode(new byte[]{}), (short) 5)) {
				return 4;
			} else if (StringHelper.areEqual(
					getHeaders().get_Item(HeaderNames.getNameByCode(7)),
					StringDecoder.decode(new byte[]{}), (short) 5)) {
				return 1;
			} else if (StringHelper.areEqual(
					getHeaders().get_Item(HeaderNames.getNameByCode(7)),
					StringDecoder.decode(new byte[]{}), (short) 5)) {
				return 0;
			} else if (StringHelper.areEqual(
					getHeaders().get_Item(HeaderNames.getNameByCode(7)),
					StringDecoder.decode(new byte[]{}), (short) 5)) {
				return 3;
			} else if (StringHelper.areEqual(
					getHeaders().get_Item(HeaderNames.getNameByCode(7)),
					StringDecoder.decode(new byte[]{}), (short) 5)) {
				return 2;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	final void setTransferEncoding(int value) {
		// Inverse of getTransferEncoding: each known code writes its header value, -1 removes the
		// header, and any other code, for example 7, throws NotSupportedException naming the
		// value.
		switch (value) {
		case 4:
			getHeaders().set_Item(HeaderNames.getNameByCode(7), StringDecoder.decode(new byte[]{}));

			break;
		case 1:
			getHeaders().set_Item(HeaderNames.getNameByCode(7), StringDecoder.decode(new byte[]{}));

			break;
		case 0:
			getHeaders().set_Item(HeaderNames.getNameByCode(7), StringDecoder.decode(new byte[]{}));

			break;
		case 3:
			getHeaders().set_Item(HeaderNames.getNameByCode(7), StringDecoder.decode(new byte[]{}));

			break;
		case 2:
			getHeaders().set_Item(HeaderNames.getNameByCode(7), StringDecoder.decode(new byte[]{}));

			break;
		case -1:
			getHeaders().remove(HeaderNames.getNameByCode(7));

			break;
		default:
			throw new NotSupportedException(
					(StringHelper.format(
							"The MIME transfer encoding '{0}' is not supported.",
							new Object[] { EnumExtensions.toString(
									TransferEncoding.class, value) })));
		}
	}

	@Override
	public final void dispose() {
		// Nulling the field makes a second dispose do nothing, and a later getContentStream
		// returns a fresh empty stream.
		if (contentStream != null) {
			contentStream.close();
			contentStream = null;
		}
	}

	// Wraps the output stream into the encoder matching the current transfer encoding.
	private Stream wrapByEncoding(Stream stream, byte[] newLine) {
		Stream result = stream;
		// Code 0 folds lines using the writer's newline, 1 wraps in ChunkedStream and 2 in
		// Base64Stream; codes 3, 4, -1 and any other value leave the stream unwrapped.
		switch (getTransferEncoding()) {
		case 0:
			result = new FoldingStream(result, newLine);
			break;
		case 1:
			result = new ChunkedStream(result);
			break;
		case 2:
			result = new Base64Stream(result);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Rewind attachment's content stream to the origin.
	 */
	final void rewind() {
		if (contentStream != null) {
			// Any non-seekable stream throws, even one never read, so writeTo needs a seekable
			// content stream.
			if (!(contentStream.canSeek())) {
				throw new InvalidOperationException(
						"One of the streams has already been used and can't be reset to the origin.");
			} else {
				contentStream.seek(0, 0);
			}
		}
	}

	/**
	 * Sets the attachment's content stream. This method doesn't copy the stream but uses it directly.
	 *
	 * @param value
	 *            Attachment's content
	 */
	final void setContentStream(Stream value) {
		// The old stream is closed before the new one is stored, so callers must not keep using a
		// stream they have replaced.
		if (this.contentStream != null) {
			this.contentStream.close();
			this.contentStream = null;
		}
		contentStream = value;
		int transferEncoding = getTransferEncoding();
		// The encoding is chosen after the stream is stored. With no header, a content type whose
		// media type matches the tested value gets code 3 and anything else, including a missing
		// content type, gets 1; code 2 drops to 1 when Base64Stream reports the stream is not
		// encodable; other codes are kept.
		switch (transferEncoding) {
		case -1:
			if (getContentType() != null
					&& !(StringHelper.isNullOrEmpty(getContentType().getMediaType()))
					&& StringHelper.areEqual(getContentType().getMediaType(),
							StringDecoder.decode(new byte[]{}), (short) 5)) {
				setTransferEncoding(3);
			} else {
				setTransferEncoding(1);
			}
			break;
		case 2:
			if (!(Base64Stream.isEncodable(value))) {
				setTransferEncoding(1);
			}
		default:
			break;
		}
	}

	// the names the attachment classes give the accessors above
	final Stream getStream() {
		return getContentStream();
	}

	final void setStream(Stream value) {
		setContentStream(value);
	}

	final void resetContentPosition() {
		rewind();
	}

	final void setContent(Stream stream, String name, String contentType) {
		// The content type is set before the stream so that setContentStream's encoding choice
		// sees it; empty arguments leave the current type or name unchanged.
		if (!(StringHelper.isNullOrEmpty(contentType))) {
			setContentType(new ContentType(contentType));
		}
		if (!(StringHelper.isNullOrEmpty(name))) {
			getContentType().setName(name);
		}
		setContentStream(stream);
	}

	final void setContent(Stream stream, ContentType contentType) {
		// A copy is stored, so later changes to the caller's ContentType do not alter this part;
		// null clears the type.
		setContentType((contentType == null) ? null : contentType.copy());
		setContentStream(stream);
	}

	final AttachmentSource deepCopy() {
		// The copy is always a plain AttachmentSource with its own header collection and its
		// content copied into a memory stream, so it shares no stream with the source.
		AttachmentSource attachmentSource = new AttachmentSource();
		if (headers != null) {
			attachmentSource.headers = new HeaderCollection();
			attachmentSource.headers.add(headers);
		}
		attachmentSource.contentStream = StreamCopier
				.copyToMemoryStream(contentStream);
		return attachmentSource;
	}

	@Override
	void writeTo(MimeWriterBase mimeWriter, boolean useContentOnly,
                 boolean compatibility, ProgressEventHandlerInfo eventInfo,
                 ConversionProgressEventHandler conversionProgressEventHandler) {
		if (getContentStream() != null) {
			// Rewinding before each write lets the same part be written more than once.
			rewind();
			if (!useContentOnly) {
				mimeWriter.writeHeaders(getHeaders());
			}
			// The encoder wrapper is disposed in the finally block even if copying throws.
			Stream innerStream = wrapByEncoding(mimeWriter.getOutputStream(), mimeWriter
					.getNewLine());
			try {
				StreamCopier.copyStream(getContentStream(), innerStream,
						3950784);
			} finally {
				if (innerStream != null)
					innerStream.dispose();
			}
			// Each written part raises one progress event of type 1 and raises the saved-part
			// count by one; nothing is raised unless both the info and the handler are given.
			if (eventInfo != null && conversionProgressEventHandler != null) {
				eventInfo.setEventType(1);
				eventInfo.setSavedMimePartCount(eventInfo
						.getSavedMimePartCount() + 1);
				conversionProgressEventHandler.invoke(eventInfo);
			}
			// When the writer has a text writer, the content is also decoded with the default
			// encoding and written there as a string.
			if (mimeWriter.getTextWriter() != null) {
				byte[] contentBytes = new byte[(int) getContentStream()
						.getLength()];
				int bytesRead = getContentStream().read(contentBytes, 0,
						(int) getContentStream().getLength());
				String contentString = TextEncoding.getDefaultEncoding().getString(
						contentBytes, 0, bytesRead);
				mimeWriter.getTextWriter().write(contentString);
			}
		}
	}
}
