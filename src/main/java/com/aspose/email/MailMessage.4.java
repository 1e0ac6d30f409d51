/*
 * Implements the signature, encryption, DKIM, bounce and single-item enumeration members of the
 * mail message. Signature checks parse raw MIME through the nested SignatureChecker, which keeps
 * either the signing certificates or the error that made verification fail. removeSignature and
 * decryptWith copy one part's bytes into a MemoryStream and pass them through SmimeProcessor. The
 * result is parsed into a new MailMessage that first takes this message's headers through
 * setInternalProperties. encryptWith runs the other way and wraps the processed MIME bytes as the
 * lone attachment of a ReadOnlyMailMessage, and every temporary stream or parser is disposed in a
 * finally block.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.SigningCertificate;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.pkcs.CertificateEntry;
import com.aspose.email.internal.pkcs.CertificateEntryCollection;
import com.aspose.email.internal.pkcs.ContentInfo;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.Closeable;
import java.io.InputStream;

/**
 * This class defines Email Message representation.
 */
public class MailMessage extends MailMessageBase implements IMessage,
		IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

	/**
	 * Per-instance identifier built when the message is created: a fresh GUID, the current long
	 * time string and a random generated id, joined with two decoded strings between them.
	 */
	private final String uniqueId = StringHelper.concat(new String[]{ Guid.newGuid().toString() , ByteStrings.decode(
			new byte[] {})
	, DateTime.getNow().toLongTimeString(),  ByteStrings.decode(
			new byte[] {}), EncodingHelper.toText(new RandomIdGenerator().next()) });

	/**
	 * Compared with the top-level and per-part media types in decryptWith to find the part that
	 * holds encrypted content.
	 */
	private static final String blankValue = ByteStrings.decode(
			new byte[] {});
	private static final String blankValueR = ByteStrings.decode(
			new byte[] {});
	private static final String blankText = ByteStrings.decode(
			new byte[] {});
	/**
	 * Passed to applyAttachmentHeaders on a decrypted message, and only when that message turns
	 * out to be signed.
	 */
	private static final String prefixText = ByteStrings.decode(
			new byte[] {});
	/**
	 * Passed to applyAttachmentHeaders when encryptWith builds the encrypted result message.
	 */
	private static final String encryptedFileName = ByteStrings.decode(
			new byte[] {});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	String textBody;
	boolean bodyHtml;
	boolean disposed;
	/**
	 * Header store that setInternalProperties copies into; the results of decrypt, encrypt and
	 * removeSignature are seeded from it.
	 */
	MailMessageHeaders headerSet;
	private AlternateView
		mainView;

	boolean bodyDetected;
	/**
	 * Callback invoked by raiseProgress; when it is null, progress reports are dropped.
	 */
	private ConversionProgressEventHandler progressHandler;

	/**
	 * Checks a signature of specified Mime or Tnef message.
	 * 
	 * @param fileName
	 *            The name of the file to parse.
	 * @return True if message have a valid signature
	 */
	public static boolean checkSignature(String fileName) {

		// A null or empty name is rejected before any file-system access.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		}

		if (!FileStreamFactory.exists(fileName)) {
			throw new FileNotFoundException(ByteStrings.decode(new byte[] {}), fileName);
		}

		// The stream is disposed in the finally block even when verification throws.
		FileStream ms = FileStreamFactory.openRead(fileName);
		try {
			boolean verified = MailMessage.checkSignatureStream(ms);
			// Metering runs only after verification has returned, so a failed parse that throws is
			// never metered.
			if (MeteredLicense.isActive()) {
				Metered.meterStream(ms);
			}
			return verified;
		} finally {
			if (ms != null)
				ms.dispose();
		}

	}

	/**
	 * Checks a signature of specified Stream message.
	 * 
	 * @param inputStream
	 *            Stream, containing mime message.
	 * @return True if message have a valid signature
	 */
	public static boolean checkSignature(InputStream inputStream) {

		// The caller's stream is only wrapped here; this method does not dispose it, so closing it
		// stays with the caller.
		Stream ms = Stream.fromJava(inputStream);
		return MailMessage.checkSignatureStream(ms);

	}

	static boolean checkSignatureStream(Stream inputStream) {
		// A fresh checker per call, so certificates or errors from one check never leak into
		// another.
		SignatureChecker signatureChecker = new SignatureChecker();
		return signatureChecker.verify(inputStream);
	}

	/** Returns array of strings containing the signing certificate's subjects. */
	public String[] checkSignature() {

		MemoryStream ms = new MemoryStream();

		try {
			// Default EML options are used so the serialized bytes are parsed the same way as a
			// file passed to the static overloads.
			EmlSaveOptions options = SaveOptions.getDefaultEml();
			// preserve original signed message
			if (!getOriginalIsTnef()) {
				// Messages not first read from TNEF keep their signed content byte for byte,
				// because re-encoding it would change the data the signature covers.
				options.setPreserveSignedContent(true);
			}

			writeToStream(ms, options);

			SignatureChecker sc = new SignatureChecker();
			// On failure the checker's own recorded error is rethrown when present, so the caller
			// sees the underlying cryptographic or parsing cause.
			if (!sc.verify(ms)) {
				if (sc.getError() != null) {
					throw sc.getError();
				} else {
					throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
				}
			}

			// Subjects come from the certificates the checker stored during verify; null slots
			// mark certificates whose subject could not be read.
			return sc.getCertificateSubjects();

		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * @return eml from mail message.
	 */
	public MailMessage removeSignature() {
		MemoryStream ms = new MemoryStream();
		try {
			boolean found = false;

			// When the content-type header is missing, a default ContentType is used, so the
			// media-type comparison below simply does not match.
			ContentType ct = (getHeaders().get_Item(ByteStrings.decode(new byte[] {})) != null ? new ContentType(
					getHeaders().get_Item(ByteStrings.decode(new byte[] {})))
					: new ContentType());

			if (StringHelper.areEqual(ct.getMediaType(), ByteStrings.decode(new byte[] {}),
					(short) 5)) {
				int index = 0;
				// An index loop is used because the matching index is reused to remove the same
				// attachment from the reloaded copy.
				while (index < getAttachments().size()) {
					Attachment attachment = getAttachments().get_Item(index);

					if ((StringHelper.areEqual(
							attachment.getContentType().getMediaType(),
							ByteStrings.decode(new byte[] {}), (short) 5) || StringHelper
							.areEqual(attachment.getContentType().getMediaType(),
									ByteStrings.decode(new byte[] {}), (short) 5))
							&& StringHelper.areEqual(attachment.getName(),
									ByteStrings.decode(new byte[] {}), (short) 5)) {
						// return eml from mail message.
						saveAsEml(ms);
						// The whole message is saved and reloaded, so the returned copy has its
						// own attachment collection and this message is left unchanged.
						MailMessage sourceMessage = MailMessage
								.loadFromStreamInternal(ms);
						sourceMessage.getHeaders().setSingleValue(
								ByteStrings.decode(new byte[] {}), new ContentType());
						// remove the signed data attachment.
						sourceMessage.getAttachments().removeAt(index);
						// return MailMessage excluding signed attachment. Eml
						// can be extracted from this Mail Message.
						return sourceMessage;
					}
					index++;
				}

			}
			// Alternate views are searched before attachments; a part matches on either of two
			// media types plus either a parameter value or a name.
			for (AlternateView view : getAlternateViews()) {
				if ((ByteStrings.decode(new byte[] {}).equals(view.getContentType()
						.getMediaType()) || ByteStrings.decode(new byte[] {}).equals(
						view.getContentType().getMediaType()))
						&& (ByteStrings.decode(new byte[] {}).equals(view
								.getContentType().getParameters()
								.get_Item(ByteStrings.decode(new byte[] {})))
								|| ByteStrings.decode(new byte[] {}).equals(
										view.getContentType().getName()))) {
					view.writeContent(ms);
					found = true;
					break;
				}
			}
			for (Attachment attachment : getAttachments()) {
				if ((ByteStrings.decode(new byte[] {}).equals(attachment
						.getContentType().getMediaType()) || ByteStrings
						.decode(new byte[] {}).equals(
								attachment.getContentType()
										.getMediaType()))
						&& (ByteStrings.decode(new byte[] {}).equals(attachment
								.getContentType().getParameters()
								.get_Item(ByteStrings.decode(new byte[] {})))
								|| ByteStrings.decode(new byte[] {}).equals(
										attachment.getContentType()
												.getName()))) {
					attachment.writeContent(ms);
					found = true;
					break;
				}
			}

			// Neither views nor attachments held a matching part, so there is nothing to unwrap.
			if (!found) {
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
			}

			// The extracted part is passed through SmimeProcessor.encode with no ContentInfo, and
			// the resulting bytes are parsed as a full MIME entity below.
			byte[] encryptedBytes = SmimeProcessor.encode(ms.toArray(),
					(ContentInfo) null);
			// The new message takes this message's headers, then one header is reset to a default
			// ContentType so the parsed body's type is not overridden by the old one.
			MailMessage dst = new MailMessage(false);
			dst.setInternalProperties(headerSet);
			dst.getHeaders().setSingleValue(ByteStrings.decode(new byte[] {}),
					new ContentType());

			// Setting body from extracted content
			MessageParser parser = new MessageParser(
					new MemoryStream(encryptedBytes));
			try {
				dst.dispatchEntity((ParsedMessage) parser.parseMessage());
			} finally {
				if (parser != null)
					parser.dispose();
			}

			return dst;
		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/** Removes an encryption from mail message */
	public MailMessage decrypt() {
		// A null certificate is passed on to SmimeProcessor.decrypt as is; no certificate is
		// chosen here.
		return this.decryptWith((SigningCertificate) null);
	}

	/**
	 * Removes an encryption from mail message
	 * 
	 * @param certificateRawData
	 *            The .PFX certificate.
	 * @param certificatePassword
	 *            The password for the certificate.
	 */
	public MailMessage decrypt(byte[] certificateRawData,
			String certificatePassword) {
		return this
				.decryptWith(new SigningCertificate(certificateRawData,
						certificatePassword));
	}

	/**
	 * Removes an encryption from mail message
	 * 
	 * @warning internal use only
	 */
	MailMessage decryptWith(SigningCertificate certificate) {

		byte[] encryptedBytes = null;

		MemoryStream ms = new MemoryStream();
		try {

			ContentType ct = (getHeaders().get_Item(ByteStrings.decode(new byte[] {})) != null ? new ContentType(
					getHeaders().get_Item(ByteStrings.decode(new byte[] {})))
					: new ContentType());

			// First pass: only when the top-level media type matches one of three constants is a
			// named attachment looked for; the first name match ends the loop.
			if (blankValue.equals(ct.getMediaType())
					|| blankValueR.equals(ct.getMediaType())
					|| blankText.equals(ct.getMediaType())) {

				for (Attachment attachment : getAttachments()) {
					if (ByteStrings.decode(new byte[] {}).equals(attachment.getName())) {
						attachment.writeContent(ms);
						// The switch uses the index of a content-type parameter: 12 decrypts with
						// the certificate, 11 decodes without ContentInfo, and any other value
						// leaves encryptedBytes null.
						switch (mediaTypeIndex
								.getIndex(ct.getParameters().get_Item(
										ByteStrings.decode(new byte[] {})))) {
						case 12:
							encryptedBytes = SmimeProcessor.decrypt(ms.toArray(),
									certificate);
							break;
						case 11:
							encryptedBytes = SmimeProcessor.encode(ms.toArray(),
									(ContentInfo) null);
							break;
						}
						break;
					}

				}

			}

			// Fallback pass over every part, used when the top-level check found nothing; only the
			// first part with a matching media type is tried.
			if (encryptedBytes == null) {
				for (AttachmentBase attachment : getAllParts()) {

					if (blankValue.equals(attachment.getContentType()
							.getMediaType())
							|| blankValueR.equals(attachment.getContentType()
									.getMediaType())) {
						attachment.writeContent(ms);
						switch (mediaTypeIndex
								.getIndex(attachment.getContentType()
										.getParameters()
										.get_Item(ByteStrings.decode(new byte[] {})))) {
						case 12:
							encryptedBytes = SmimeProcessor.decrypt(ms.toArray(),
									certificate);
							break;
						case 11:
							encryptedBytes = SmimeProcessor.encode(ms.toArray(),
									(ContentInfo) null);
							break;
						}
						break;

					}

				}
			}
			// Reached when no part matched or the parameter index was neither 11 nor 12.
			if (encryptedBytes == null) {
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
			}

			// Build mail message from the decrypted data

			MailMessage dst = new MailMessage(false);
			dst.setInternalProperties(headerSet);
			// One header is dropped from the copied set before the decrypted entity is dispatched,
			// so the decrypted content sets that value itself.
			dst.getHeaders().remove(ByteStrings.decode(new byte[] {}));

			// Setting body from extracted content
			MessageParser parser = new MessageParser(
					new MemoryStream(encryptedBytes));
			try {
				dst.dispatchEntity((ParsedMessage) parser.parseMessage());
			} finally {
				if (parser != null)
					parser.dispose();
			}
			// A decrypted message that is itself signed gets its attachment headers adjusted with
			// prefixText.
			if (dst.isSigned()) {
				applyAttachmentHeaders(dst, prefixText);

			}

			return dst;
		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * @return MailMessage
	 */
	public MailMessage encrypt(byte[] certificateRawData,
			String certificatePassword) {

		return this
				.encryptWith(new SigningCertificate(certificateRawData,
						certificatePassword));
	}

	/**
	 * @return MailMessage
	 */
	MailMessage encryptWith(SigningCertificate signingCert) {

		if (signingCert == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}

		byte[] unicode = null;

		Object[] contentBodyHolder = { null };
		// contentBodyHolder acts as an out parameter; writeMimeBytes returns the MIME bytes and
		// places a list of attachments in slot 0.
		unicode = writeMimeBytes(contentBodyHolder);

		List<Attachment> TempAttachements = (List<Attachment>) contentBodyHolder[0];

		// encrypt original eml
		byte[] encodedBytes = SmimeProcessor.applyReverseFilter(unicode, signingCert);

		// Store encoded message

		ReadOnlyMailMessage dst = new ReadOnlyMailMessage();
		dst.setInternalProperties(headerSet);

		applyAttachmentHeaders(dst, encryptedFileName);

		// The collection is replaced, so the result carries only the one attachment holding the
		// encoded bytes.
		dst.attachments = new AttachmentCollection();

		Attachment attachment = new Attachment(new MemoryStream(encodedBytes), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		dst.attachments.addItem(attachment);

		return dst;
	}

	public MailMessage dKIMSign(RSACryptoServiceProvider privateKey,
			DKIMSignatureInfo signatureInfo) {
		DkimSigner dkim = new DkimSigner(privateKey, signatureInfo);
		// The signer receives this message, and whatever its sign call returns is passed back
		// unchanged.
		return dkim.sign(this);
	}

	/**
	 * Checks the mail message for bounced.
	 * 
	 * @return Returns the result of analysis whether this MailMessage is a bounce
	 *         message or not and information about bounced mail messages (if
	 *         any).
	 */
	public BounceResult checkBounced() {
		// A new parser per call; the result describes only this message.
		BounceMessageParser Parser = new BounceMessageParser();
		return Parser.parseMailMessage(this);
	}

	/**
	 * Lets a single MailMessage be iterated as a one-element sequence that yields the message
	 * itself.
	 */
	private static class MessageEnumerator implements IGenericEnumerator{

		public MessageEnumerator(MailMessage message) {
			this.message = message;
			this.consumed = false;
		}

		public final MailMessage getMessage() {
			return this.message;
		}

		private final MailMessage message;
		private boolean consumed;

		@Override
		public final boolean hasNext() {
			if (this.consumed)
				return false;

			this.consumed = true;
			return true;
		}

		@Override
		public final void reset() {
			this.consumed = false;
		}

		@Override
		public final void dispose() {
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			// Always returns the wrapped message; it does not check or change the consumed flag,
			// which only hasNext moves.
			return getMessage();
		}
	}

	@Override
	public final IGenericEnumerator<MailMessage> iterator() {
		return new MessageEnumerator(this);
	}

	final void raiseProgress(ProgressEventHandlerInfo info) {
		// The handler is read into a local once, so the null check and the invoke act on the same
		// reference even if the field is reassigned in between.
		ConversionProgressEventHandler handler = this.progressHandler;
		if (handler != null)
			handler.invoke(info);
	}

	// / <summary>
	// / Updates all internal fields to match values from the specified
	// / <see cref="MailMessageHeaders"/>.
	// / </summary>
	// / <param name="headerSet">Data source for the properties.</param>
	final void setInternalProperties(MailMessageHeaders headerSet) {
		ArgumentChecks.checkNotNull(headerSet, ByteStrings.decode(new byte[] {}));
		// Values are copied into the existing header object rather than replacing the reference,
		// so this message keeps its own instance.
		this.headerSet.copyFrom(headerSet);
	}

    /**
     * Parses raw MIME, verifies its signature, and records either the signer certificates or the
     * error; create one per verification.
     */
    private static class SignatureChecker {

		private com.aspose.email.system.exceptions.Exception error;

		/** Gets the error while verifying MailMessage signature. */
		public final com.aspose.email.system.exceptions.Exception getError() {
			return error;
		}

		public final void setError(com.aspose.email.system.exceptions.Exception value) {
			error = value;
		}


		private SigningCertificate[] certificates;


		public final void setCertificates(SigningCertificate[] value) {
			certificates = value;
		}

		public final String[] getCertificateSubjects() {

			// A checker with no certificates yields an empty array, not null.
			if (certificates == null || certificates.length == 0) {
				return new String[0];
			}
			String[] subjects = new String[certificates.length];
			// Getting subject for every certificate
			int i = 0;
			// The result has one slot per certificate; a null certificate or a subject lookup that
			// throws leaves its slot null, for example three certificates with the second failing
			// give a non-null, null, non-null array.
			for (SigningCertificate cert : certificates) {
				if (cert != null) {
					try {
						subjects[i] = cert.getSubjectName(true);
					} catch (com.aspose.email.system.exceptions.Exception ex) {
					}
				}
				i++;
			}

			return subjects;
		}

		/**
		 * Collects every non-null certificate from the store into an array that replaces the
		 * stored certificates; a null store leaves an empty array.
		 */
		private void loadCertificates(CertificateEntryCollection certificateStore) {

			List<SigningCertificate> certs = new List<SigningCertificate>();

			if (certificateStore != null) {
				for (CertificateEntry certificateItem : (Iterable<CertificateEntry>) certificateStore) {
					if (certificateItem.getCertificate() != null) {
						certs.addItem(certificateItem.getCertificate());
					}
				}

			}

			this.setCertificates((SigningCertificate[]) certs
					.toArray(new SigningCertificate[0]));

		}

		private boolean verifyAttachment(MailMessage message) {

			MemoryStream attachmentBytes = new MemoryStream();

			try {
				// Get all message attachments
				for (AttachmentBase attachment : message.getAllParts()) {

					if (StringHelper.areEqual(attachment.getContentType()
							.getMediaType(), ByteStrings.decode(new byte[] {}), (short)5)
							|| StringHelper.areEqual(attachment.getContentType()
									.getMediaType(), ByteStrings.decode(new byte[] {}), (short)5)) {
						// Writing into stream
						attachment.writeContent(attachmentBytes);
						break;
					}
				}

				// An empty buffer means no signature part was found, and this is recorded as an
				// error rather than thrown.
				if (attachmentBytes.getLength() == 0) {
					setError(new InvalidOperationException(ByteStrings.decode(new byte[] {})));
					return false;
				}

				// Processing stream and setting certificates to collection
				setCertificates(SmimeProcessor.decode(
						attachmentBytes.toArray(), (ContentInfo) null));
				return true;
			} finally {
				if (attachmentBytes != null)
					attachmentBytes.dispose();
			}
		}

		/**
		 * Verifies the message signature
		 * 
		 * @param source
		 *            Raw mime data
		 * @return True if source contains valid signature
		 */
		public final boolean verify(Stream source) {
			// A null source is a caller error and is thrown, unlike verification failures, which
			// are recorded and return false.
			if (source == null) {
				throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
			}

			MessageParser parser = new MessageParser(source);
			// Only the headers are read first; the media-type index then decides whether the whole
			// message is reloaded or the body is read as a multipart.
			ContentType contentType = (ContentType) TypeCast
					.castOrNull(parser.readHeaders().getFirstValue(HeaderNames.getNameByCode(8)),
							ContentType.class);
			if (contentType == null
					|| StringHelper.isNullOrEmpty(contentType.getMediaType())) {
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
			}

			byte[] body;
			switch (mediaTypeIndex.getIndex(StringHelper.normalize(contentType
					.getMediaType()))) {
			case 6:
			case 7:
				// The headers have already been read, so the stream is rewound to load the
				// complete message.
				source.seek(0L, 0);
				MailMessage message = MailMessage.loadFromStreamInternal(source);
				try {
					return verifyAttachment(message);
				} catch (CryptographicException cryptographicException) {
					setError(cryptographicException);
					return false;
				}
			case 8:
				// A header block with nothing after it has no body to verify.
				if (parser.getParser().isAtEnd()) {
					throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
				}
				String smimeType = contentType.getParameters().get_Item(
						ByteStrings.decode(new byte[] {}));
				if (StringHelper.isNullOrEmpty(smimeType)) {
					throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
				}
				switch (mediaTypeIndex.getIndex(StringHelper.normalize(smimeType))) {
				case 9:
				case 10:
					// The first read skips to the first boundary, the second captures everything
					// up to the next one as the content passed in as ContentInfo, and the entity
					// after it supplies the signature bytes.
					byte[] boundary = TextEncoding.getDefaultEncoding()
							.getBytes(contentType.getBoundary());
					parser.getParser().readToBoundary(boundary);
					byte[] preamble = ((MemoryStream) parser.getParser()
							.readToBoundary(boundary)).toArray();
					body = ((MemoryStream) ((AttachmentSource) parser
							.parseEntity(boundary)).getContentStream())
							.toArray();
					try {
						setCertificates(SmimeProcessor.decode(
								body,
								new ContentInfo(
										preamble)));
						return true;
					} catch (CryptographicException cryptographicException) {
						setError(cryptographicException);
						return false;
					}
				// An smime parameter whose index is not 9 or 10 is reported with its own value in
				// the message.
				default:
					throw new NotSupportedException(StringHelper.format(
							ByteStrings.decode(new byte[] {}), new Object[] { smimeType }));
				}
			default:
				// Any other media type is not a form this checker verifies, so it returns false
				// with a recorded error.
				setError(new InvalidOperationException(ByteStrings.decode(new byte[] {})));
				return false;
			}
		}

	}

}
