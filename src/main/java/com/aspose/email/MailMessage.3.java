/*
 * Represents a mail message and writes it to files or streams as EML, EMLX, MHTML, MSG or HTML.
 * Every save overload ends in writeToStream. That method applies footers and may pick a new body
 * encoding before it branches on the save type, so saving can change the message's body encoding.
 * EML and EMLX go through a MIME writer. MHTML writes a prepared copy through the EML path, and
 * MSG goes through a MapiMessage conversion. The progress handler is held in a field only while a
 * save runs. The class also builds read receipts and signed copies, and equals and hashCode rest
 * on a per-instance generated id, not on content.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.SigningCertificate;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.z.SignerAdapter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.OutputStream;

/**
 * Also Closeable, with close delegating to dispose, so instances can be used in
 * try-with-resources.
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable ,IGenericEnumerable<MailMessage>, Closeable  {
	/**
	 * Generated identifier of this instance, not presented in the message's content.
	 */
	private final String uniqueId = StringHelper.join(new String[] { com.aspose.email.internal.b.Guid.newGuid()
			.toString(), ResourceStringDecoder.decode(new byte[] {}),
			DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[] {}),
			EncodingHelper
					.encodeId(new RandomIdGenerator().generate()) });

	private static final String blankValue = ResourceStringDecoder.decode(new byte[] {});
			
	private static final String blankText = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Passed by signWithSigner to applyAttachmentHeaders as the prefix for the signed message's
	 * content type.
	 */
	private static final String prefixText = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Used by applyAttachmentHeaders as the name of a header removed from signed messages.
	 */
	private static final String defaultSubject = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * lock object
	 */
	private Object syncRoot = new TaggedBlob();

	/**
	 * this field stores the collection of alternate views
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	/**
	 * the collection of attachments to this mail message
	 */
	AttachmentCollection attachments = new AttachmentCollection();

	/**
	 * private field to store linked resources of this mail message
	 */
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	String textBody;

	/**
	 * the html body of the message
	 */
	String htmlBody;

	/**
	 * the encoding of the body
	 */
	TextEncoding bodyEncoding;

	boolean bodyHtml;

	/**
	 * Checked by dispose so that a call on an already disposed message returns at once.
	 */
	boolean disposed;

	MailMessageHeaders headerSet;

	int deliveryNotificationOptions = 0;

	TextEncoding defaultEncoding;

	private AlternateView mainView;

	boolean bodyDetected;

	/**
	 * Filled in writeEmlTo on a deep clone, from this message's TNEF data, before that clone is
	 * embedded as an MSG attachment.
	 */
	private TnefDocument2 deliveryState;

	/**
	 * Raw source used when signed content must be preserved: writeEmlTo parses it for its headers
	 * and writeRawSource copies it verbatim.
	 */
	Stream bodyStream;
	
	/**
	 * Each save path in this class sets this from the options first and nulls it in a finally
	 * block, even when writing throws.
	 */
	private ConversionProgressEventHandler progressHandler;

	/**
	 * Saves this mail message to the file in EML format.
	 * 
	 * @param fileName
	 *            the path to file where to save this mail message
	 */
	@Override
	public void save( String fileName)
	{
		// Rejects a null or empty name before any file is created.
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		 
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			FileStream stream = fileStream;
			// Goes through saveAsEml, so the file gets default EML options plus the footer and
			// encoding steps of writeToStream.
			saveAsEml(stream);
			if (MeteredLicenseState.isActive())
			{
				// Metering runs only after the write succeeds; if saving throws it is skipped, but
				// the file is still disposed below.
				Metered.meterStream(stream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * Saves this mail message to the file with the given options.
	 * 
	 * @param fileName
	 *            the path to file where to save this mail message
	 * @param options
	 *            the save options
	 */
	public void save( String fileName,  SaveOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));

		FileStream fileStream = new FileStream(fileName, 2);
    	try
		{
			FileStream stream = fileStream;
			// A null options argument is accepted here and becomes default EML inside
			// writeToStream.
			writeToStream(stream,options);
			if (MeteredLicenseState.isActive())
			{
				Metered.meterStream(stream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * Saves this mail message to the stream with the given options.
	 * 
	 * @param stream
	 *            the stream to save to
	 * @param options
	 *            the save options
	 */
	public void save( OutputStream stream,  final SaveOptions options)
	{
        // The runner adapts the OutputStream to the internal Stream passed to invoke; options is
        // declared final so the anonymous class can capture it.
        StreamCallbackRunner.run(new StreamCallback(stream) {

            @Override
            public void invoke(Stream s)
            {
                writeToStream(s, options);
            }
        });
	}

	void writeToStream( Stream stream,  SaveOptions options)
	{
		if (stream ==  null)
		{
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}));
		}
		if (null ==  options)
		{
			options = SaveOptions.getDefaultEml();
		}
		// Footers and encoding are settled before branching; prepareBodyEncoding only acts for
		// EML, EMLX, MHTML and HTML options.
		applyFooters();
		prepareBodyEncoding(options);

		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
		{
			// The cast is not guarded by instanceof, so for the EML and EMLX types options must be
			// an EmlSaveOptions or a ClassCastException follows.
			EmlSaveOptions emlOptions = (EmlSaveOptions) options;
        	MimeWriter writer = new MimeWriter(stream);
			if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat()))
			{
				// EMLX needs a seekable stream, because the length prefix is written after the
				// message by seeking back to this recorded start.
				long streamOffsetPosition = stream.getPosition();
				final int emlxOffsetPosition = 10; 

				// Sets the writer's line ending to a single line feed byte for EMLX output.
				writer.setNewLine(new byte[] { (byte) 10 });

				// reserve room for the length prefix, written after the message
				stream.setPosition(stream.getPosition() + emlxOffsetPosition);

				writeEmlTo(stream, emlOptions, writer);

				// Counts only the message bytes. For example, starting at position 0 with a
				// 1500-byte message, the stream ends at 1510, so 1510 - 0 - 10 = 1500 is
				// formatted.
				String strEmlLen = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(stream.getPosition() - streamOffsetPosition - emlxOffsetPosition) });
				stream.setPosition(streamOffsetPosition);
				// Writes the first nine bytes of the formatted length and then a line feed as the
				// tenth, so the prefix fills the reserved gap exactly.
				stream.write( TextEncoding.getDefault().getBytes(strEmlLen), 0, emlxOffsetPosition - 1);
				stream.writeByte((byte) 10);

				// Moves the position out of the ten reserved bytes after patching them, so later
				// writes do not land inside the prefix.
				stream.seek(0L, 2);
			}
			else
			{
				writeEmlTo(stream, emlOptions, writer);
			}

		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())	// .mht format
		{
			// MHTML writes the message returned by prepareForMht by re-entering writeToStream with
			// fresh EML options; only the caller's progress handler is carried over.
			MhtSaveOptions mhtOptions = (MhtSaveOptions) ((options instanceof MhtSaveOptions) ? options : null);
        	MailMessage mailMessage = prepareForMht(mhtOptions);

        	EmlSaveOptions emlOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
			emlOptions.setCustomProgressHandler(options.getCustomProgressHandler());

			mailMessage.writeToStream(stream, emlOptions);
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) // .msg 	-	ASCII
		{
			try
			{
				// Stored for the length of the conversion and cleared in finally, even if the
				// conversion throws.
				progressHandler = options.getCustomProgressHandler();
				MapiConversionOptions conversionOptions = MapiConversionOptions.getASCIIFormat();
				conversionOptions.setCustomProgressHandler(options.getCustomProgressHandler());

				// These calls require options to be a MsgSaveOptions; any other type becomes null
				// before the getter is called.
				conversionOptions.setPreserveOriginalDates(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveOriginalDates());
				conversionOptions.setPreserveSignature(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveSignature());
				if (((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getSaveAsTemplate())
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeTemplate(stream);
				}
				else
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeMsg(stream);
				}

				// Event type 2 is raised after the MSG bytes are written, the same value
				// writeEmlTo raises after EML output.
				conversionOptions.getProgressHandlerInfo().setEventType(2);
				raiseProgress(conversionOptions.getProgressHandlerInfo());
			}
			finally
			{
				progressHandler = null;
			}
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode())
		{
			// Same steps as the ASCII branch above, with the Unicode conversion options.
			try
			{
				progressHandler = options.getCustomProgressHandler();
				MapiConversionOptions conversionOptions = MapiConversionOptions.getUnicodeFormat();
				conversionOptions.setCustomProgressHandler(options.getCustomProgressHandler());

				conversionOptions.setPreserveOriginalDates(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveOriginalDates());
				conversionOptions.setPreserveSignature(((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getPreserveSignature());
				if (((MsgSaveOptions) ((options instanceof MsgSaveOptions) ? options : null)).getSaveAsTemplate())
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeTemplate(stream);
				}
				else
				{
					MapiMessage.fromMailMessage(this, conversionOptions).writeMsg(stream);
				}

				conversionOptions.getProgressHandlerInfo().setEventType(2);
				raiseProgress(conversionOptions.getProgressHandlerInfo());
			}
			finally
			{
				progressHandler = null;
			}
		}

		else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
		{
			// An options value that is not an HtmlSaveOptions reaches writeHtml as null.
			writeHtml(stream, (HtmlSaveOptions) ((options instanceof HtmlSaveOptions) ? options : null));
		}
		else
		{
			// Any other save type is rejected rather than written in some fallback format.
			throw new MailException(
					ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Returns a string that represents the current <see cref="Object"></see>.
	 * 
	 * @return A string that represents the current <see cref="Object"></see>.
	 */
	@Override
	public String toString()
	{
		return getSubject();
	}

	/**
	 * Serves as a hash function for a particular type. GetHashCode is suitable
	 * for use in hashing algorithms and data structures like a hash table.
	 * 
	 * @return A hash code for the current <see cref="Object"></see>.
	 */
	@Override
	public int hashCode()
	{
		// The hash follows the final uniqueId, matching equals, so a message stays findable in
		// hash sets while its content changes.
		return uniqueId.hashCode();
	}

	/**
	 * Determines whether the specified <see cref="Object"></see> is equal to the
	 * current <see cref="Object"></see>.
	 * 
	 * @param obj
	 *            The <see cref="Object"></see> to compare with the current
	 *            <see cref="Object"></see>.
	 * @return true if the specified <see cref="Object"></see> is equal to the
	 *         current <see cref="Object"></see>; otherwise, false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// A null or non-MailMessage argument becomes null and compares unequal.
		MailMessage m = (MailMessage) ((obj instanceof MailMessage) ? obj : null);
		return m ==  null ? false : StringHelper.equals(uniqueId, m.uniqueId);
	}

	/**
	 * Enumerator over a single element, the wrapped message.
	 */
	private static class MessageEnumerator  implements IGenericEnumerator
	{
		private final MailMessage message;

		public MessageEnumerator( MailMessage message)
		{
			this.message = message;
			this.consumed = false;
		}

		public final MailMessage getMessage()
		{
			return message;
		}

		private boolean consumed;
		@Override
		public final boolean hasNext()
		{
			// hasNext itself marks the element consumed, so it answers true once and false
			// afterwards, even if next is never called; reset allows another pass.
			if (this.consumed)
			{
				return false;
			}
			this.consumed = true;
			return true;
		}

		@Override
		public final void reset()
		{
			this.consumed = false;
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			// next does not check consumed and returns the same message on every call.
			return getMessage();

        }
	}

	private void writeEmlTo( Stream stream,  EmlSaveOptions options,  MimeWriter writer)
	{
		try
		{
			progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo progressHandlerInfo = new ProgressEventHandlerInfo();

			// Signed content is copied byte for byte, since re-serializing it could break the
			// signature; only headers the raw source lacks are written in front of it.
			if (options.getPreserveSignedContent() && bodyStream != null)
			{
				MailMessage message = loadFromStreamInternal(bodyStream);
				// A header of this message is written only when the parsed raw source lacks it or
				// holds an empty value, which keeps headers already in the raw bytes from being
				// repeated.
				for (String name : getHeaders().getKeys())
				{
					if (message.getHeaders().contains(name) && !StringHelper.isNullOrEmpty(message.getHeaders().get_Item(name)))
					{
						continue;
					}
					writer.writeHeader(name, getHeaders().get_Item(name), true);
				}

				// Flushed before the raw copy because writeRawSource writes straight to the
				// stream, past the writer's buffer; without the flush, buffered headers could end
				// up after the body.
				writer.flushBuffer();

				// The raw source counts as one MIME part for progress reporting.
				progressHandlerInfo.setEventType(0);
				progressHandlerInfo.setTotalMimePartCount(1);
				raiseProgress(progressHandlerInfo);

				writeRawSource(stream);

				progressHandlerInfo.setEventType(2);
				progressHandlerInfo.setSavedMimePartCount(1);
				raiseProgress(progressHandlerInfo);
			}
			else if ((options.getFileCompatibilityMode() & 2) == 2)
			{
				MailMessage mimeMailMsg = this.deepClone();
				mimeMailMsg.deliveryState = getTnefData();
				mimeMailMsg.embedAsMsgAttachment();
				mimeMailMsg.writeTo(writer, progressHandlerInfo);
				// Both MIME-writing branches end with finish(true); the raw-source branch only
				// flushes the writer.
				writer.finish(true);
			}
			else
			{
				writeTo(writer, progressHandlerInfo);
				writer.finish(true);
			}

			progressHandlerInfo.setEventType(2);
			raiseProgress(progressHandlerInfo);
		}
		finally
		{
			progressHandler = null;
		}
	}

	private void prepareBodyEncoding( SaveOptions options)
	{
		// Only an HTML body is checked; with no HTML body the encoding is left as it is.
		if (htmlBody ==  null)
		{
			return;
		}

		// Stays false for the MSG save types, which have no such option here.
		boolean checkBodyContentEncoding = false;
		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
		{
			checkBodyContentEncoding = ((EmlSaveOptions) ((options instanceof EmlSaveOptions) ? options : null)).getCheckBodyContentEncoding();
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
		{
			checkBodyContentEncoding = ((MhtSaveOptions) ((options instanceof MhtSaveOptions) ? options : null)).getCheckBodyContentEncoding();
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
		{
			checkBodyContentEncoding = ((HtmlSaveOptions) ((options instanceof HtmlSaveOptions) ? options : null)).getCheckBodyContentEncoding();
		}
		if (checkBodyContentEncoding)
		{
			// The current body encoding is kept if the whole HTML body round-trips through it.
			if (isEncodedWith(htmlBody, bodyEncoding))
			{
				return;
			}

			// Fallback order: the subject's encoding if it differs from the body's and round-trips
			// the body, otherwise the encoding from TextEncodingSettings.
			if (!EncodingComparer.areEncodingsEqual(bodyEncoding, getSubjectEncodingInternal()) && isEncodedWith(htmlBody, getSubjectEncodingInternal()))
			{
				setDefaultEncoding(getSubjectEncodingInternal());
			}
			else
			{
				setDefaultEncoding(TextEncodingSettings.INSTANCE.getEncodingInfo());
			}
			// bodyEncoding is read back through getDefaultEncoding, so the body and default
			// encodings agree after this step.
			bodyEncoding = getDefaultEncoding();
		}
	}

	private boolean isEncodedWith( String text,  TextEncoding encoding)
	{
		// A null encoding counts as not matching the text.
		if (encoding ==  null)
		{
			 return false;
		}
		// Checks the text in chunks of 100 characters; an empty string skips the loop and returns
		// true.
		int defaultCharsPerChunk = 100;
		int textLength = text.length();
		for (int i = 0; i < textLength; i += defaultCharsPerChunk)
		{
			// Shortens the last chunk. For 250 characters, chunks start at 0, 100 and 200, and the
			// last takes 250 - 200 = 50 characters.
			if (i + defaultCharsPerChunk > textLength)
			{
				defaultCharsPerChunk = textLength - i;
			}

			String substring = StringHelper.substring(text, i, defaultCharsPerChunk);

			// Characters the encoding cannot represent come back changed after the round trip, so
			// any mismatch means the text does not fit this encoding.
			String encodedText = encoding.getString(encoding.getBytes(substring));

			if (!StringHelper.equals(substring, encodedText))
			{
				return false;
			}
		}

		return true;
	}

	private void writeRawSource(Stream stream)
	{
		// Rewinds first so that every call copies the whole raw source, whatever position earlier
		// reads left.
		bodyStream.setPosition(0L);
        StreamCopier.copyStream(bodyStream, stream);
	}

	/**
	 * Saves the mail message to the stream in EML format.
	 * 
	 * @param stream
	 *            The stream to save the mail message to.
	 */
	@Override
	public void save(OutputStream stream)
	{
        // Same stream adaptation as the overload with options, writing with default EML options
        // through saveAsEml.
        StreamCallbackRunner.run(new StreamCallback(stream)
        	{

				@Override
				public void invoke(Stream s)
				{
					saveAsEml(s);
					
				}
        	  });
	}

	void saveAsEml(Stream stream)
	{
		writeToStream(stream, SaveOptions.getDefaultEml());
	}

	/**
	 * The addresses that receive read confirmation when the mail message is
	 * read by the recipient.
	 */
	public final MailAddressCollection getReadReceiptTo( )
	{
		// The read-receipt addresses are kept in the header set; createReadReceipt uses them as
		// the receipt's To list.
		return headerSet.getDeliveryAddresses();
	}
	public final void setReadReceiptTo( MailAddressCollection value)
	{
		headerSet.setDeliveryAddresses(value);
	}

	/**
	 * Returns syncRoot, one fixed object per instance, for callers to synchronize on.
	 */
	final Object getLockObject( )
	{
		return syncRoot;
	}

	final boolean hasOnlyDefaultProperties( )
	{
		// Only the first value of the header named by code 8 is checked, and it must be a
		// ContentType; if it is missing or of another type, the method returns false.
		ContentType tempContentType = (ContentType) ((getHeaders().getFirstValue(HeaderNames.getNameByCode(8))instanceof ContentType) ? getHeaders().getFirstValue(HeaderNames.getNameByCode(8)) : null);
		// Each property must be empty: no recipients, DateTime.MinValue as the date, null From,
		// Sender and message id, and no attachments or linked resources.
		if (tempContentType != null && tempContentType.isDefault() && headerSet.getReplyTo().size() == 0 && headerSet.getCc().size() == 0 && headerSet.getBcc().size() == 0 && headerSet.getTo().size() == 0 && DateTime.op_Equality(headerSet.getDate(), DateTime.MinValue) && headerSet.getFrom() == null && headerSet.getSender() == null && headerSet.getMessageId() == null && getAttachments().size() == 0 && getLinkedResources().size() == 0)
		{
			return true;
		}

		return false;
	}


	public final MailMessage createReadReceipt( String newFrom,  String plainTextBody)
	{
		// A null or empty sender is rejected before any part is built.
		if (StringHelper.isNullOrEmpty(newFrom))
		{
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

			String conDisposition = ResourceStringDecoder.decode(new byte[] {});

		// Formatted from this message's subject and later set as the receipt's subject.
		String formattedPlainTextBody = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getSubject() });
		HeaderCollection columnTypeHeaders = null;
		columnTypeHeaders = new HeaderCollection();
		// Headers of the outer entity that holds the two parts built below.
		columnTypeHeaders.addRawValue(HeaderNames.getNameByCode(8), new ContentType(conDisposition));

		String plainTextContentType = ResourceStringDecoder.decode(new byte[] {});
		HeaderCollection plainTextHeaders = new HeaderCollection();
		plainTextHeaders.addRawValue(HeaderNames.getNameByCode(8), new ContentType(plainTextContentType));

		// A null or empty plain text body is replaced by a default text formatted with newFrom.
		if (StringHelper.isNullOrEmpty(plainTextBody))
		{
			plainTextBody = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { newFrom });
		}
		AttachmentSource plainTextReceipt = new AttachmentSource(plainTextHeaders);

		// Encoded with TextEncoding.getDefault(), as the second part is.
		plainTextReceipt.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(plainTextBody)));

		plainTextReceipt.setTransferEncoding(2);

		String htmlTextContentType = ResourceStringDecoder.decode(new byte[] {});
		String htmlTextTransferEncoding = ResourceStringDecoder.decode(new byte[] {});
		HeaderCollection htmlTextHeaders = new HeaderCollection();
		htmlTextHeaders.addRawValue(HeaderNames.getNameByCode(8), new ContentType(htmlTextContentType));
		htmlTextHeaders.addRawValue(HeaderNames.getNameByCode(4), htmlTextTransferEncoding);

		TextBuilder builder = new TextBuilder();
		// The second part names the receipt's sender and this message's id, which ties the receipt
		// to the original.
		builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { newFrom }));
		builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getMessageId() }));
		builder.append(ResourceStringDecoder.decode(new byte[] {}));

		AttachmentSource htmlTextReceipt = new AttachmentSource(htmlTextHeaders);

		htmlTextReceipt.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(builder.toString())));
		htmlTextReceipt.setTransferEncoding(2);

		List entities = new List();

		entities.addItem(plainTextReceipt);
		entities.addItem(htmlTextReceipt);

		MailMessage readReceipt = new com.aspose.email.MailMessage(new MimeEntity(columnTypeHeaders, entities), true);

		readReceipt.setFrom(MailAddress.to_MailAddress(newFrom));
		// Recipients come from getReadReceiptTo, the addresses this message lists for read
		// confirmation.
		readReceipt.setTo(getReadReceiptTo());
		readReceipt.setSubject(formattedPlainTextBody);
		return readReceipt;
	}

	/**
	 * Add an {@link AlternateView} instance to the
	 * {@link MailMessage#getAlternateViews} collection associated to this mail
	 * message instance.
	 * 
	 * @param view
	 *            An instance of the {@link AlternateView} class to be added to
	 *            the instance.
	 * @throws ArgumentNullException
	 *             <i>view</i> is null reference
	 * @see MailMessage#getAlternateViews()
	 */
	public void addAlternateView( AlternateView view)
	{
		if (view ==  null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		getAlternateViews().addItem(view);
	}

	/**
	 * Add an {@link Attachment} instance to the {@link MailMessage#getAttachments}
	 * collection associated to this mail message instance.
	 * 
	 * @param attachment
	 *            An instance of the {@link Attachment} class to be added to the
	 *            instance.
	 * @throws ArgumentNullException
	 *             <i>attachment</i> is null reference.
	 * @see MailMessage#getAttachments()
	 */
	public void addAttachment( Attachment attachment)
	{
		if (attachment ==  null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		getAttachments().addItem(attachment);
	}

	@Override
	public final void dispose()
	{
		// Returns at once when disposed is already true; otherwise event unsubscription runs
		// before the dispose(true) cleanup.
		if (disposed == true)
		{
			return;
		}
		unSubscribeFromEvents();
		dispose(true);
		
	}

	@Override
	public void close()
	{
		// Lets try-with-resources release the message through the same dispose path.
		dispose();
	}

	/**
	 * Attach a sign to the current MailMessage object.
	 * 
	 * @param certificateRawData
	 *            The byte array that represents the raw certificate data.
	 * @param certificatePassword
	 *            The certificate password.
	 * @return The MailMessage with digital signature.
	 */
	public MailMessage attachSignature( byte[] certificateRawData,  String certificatePassword)
	{

		// The raw data and password go to SigningCertificate; the result is a new message from
		// signWithSigner, and this one is not signed in place.
		SigningCertificate cert = new SigningCertificate(certificateRawData, certificatePassword);
		return signWithCertificate(cert);
	}
	

	MailMessage signWithCertificate( SigningCertificate certificate)
	{
		SignerAdapter signerAdapter = new SignerAdapter(certificate);
		return signWithSigner(signerAdapter);
	}

	MailMessage signWithSigner( SignerAdapter signer)
	{
		// Serializes this message to MIME bytes first; the signer transforms those bytes, so the
		// result covers the message as it is written here.
		byte[] data = writeMimeBytes(new Object[] { null });

		data = ContentTransformer.transform(data, signer, false);

		// The new read-only message carries this message's header set, and its attachments are
		// then replaced by one attachment holding the transformed bytes.
		final ReadOnlyMailMessage signedMessage = new ReadOnlyMailMessage();
		signedMessage.setInternalProperties(this.headerSet);
		// Overwrites the content type and disposition headers of the new message, using prefixText
		// in the content type.
		applyAttachmentHeaders(signedMessage, prefixText);

		// A fresh collection ensures the signed message ends up with only the attachment added
		// below.
		signedMessage.attachments = new AttachmentCollection();
		Attachment attachment = new Attachment(new MemoryStream(data),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));

		signedMessage.unSubscribeFromEvents();
		signedMessage.attachments.addItem(attachment);

		return signedMessage;
	}

	private static void applyAttachmentHeaders(MailMessage message, String typePrefix)
	{
		// Each header is replaced when present and added otherwise, so the message keeps a single
		// value for it.
		ContentType type = new ContentType(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { typePrefix }));
		if (message.getHeaders().contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			message.getHeaders().setSingleValue(ResourceStringDecoder.decode(new byte[] {}), type);
		}
		else
		{
			message.getHeaders().addRawValue(ResourceStringDecoder.decode(new byte[] {}), type);
		}
		ContentDisposition disposition = new ContentDisposition(ResourceStringDecoder.decode(new byte[] {}));
		disposition.setFileName(ResourceStringDecoder.decode(new byte[] {}));
		if (message.getHeaders().contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			message.getHeaders().setSingleValue(ResourceStringDecoder.decode(new byte[] {}), disposition);
		}
		else
		{
			message.getHeaders().addRawValue(ResourceStringDecoder.decode(new byte[] {}), disposition);
		}

		message.getHeaders().remove(defaultSubject);
	}
}
