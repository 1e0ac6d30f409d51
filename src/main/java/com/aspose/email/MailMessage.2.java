/*
 * Builds MailMessage objects from streams in EML, MSG, MHTML, HTML, TNEF and a length-prefixed
 * form, and also validates raw messages, re-imports MIME content into an existing message,
 * deep-copies messages and sets or converts the HTML body. validateLoadOptions picks a default
 * option by checking for an MSG stream and rejects formats that do not fit the stream. EML-based
 * paths go through parseMime and the MailMessage constructor, while MSG and TNEF paths go through
 * a MapiMessage and a MapiAnalyzer chosen by message class. Signed messages read from a seekable
 * stream keep a copy of the whole raw input in bodyStream, which deepClone copies. setHtmlBody
 * settles bodyEncoding from the default, subject or detected encoding before it replaces the HTML
 * alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Arrays;

/// <summary>Represents an Email Message.</summary>
///    
/// 
/// <remarks>
/// The <strong>MailMessage</strong> classes provide a general 
/// way of creating RFC (Request For Comments) compliant messages for general usage of maintaining Email Messages and attachements.
/// <example><b>The Following example illustrates how to create an email message and save an email as MSG.</b>
/// <code class="lang-csharp">
/// MailMessage email = new MailMessage(from, to, "email Subject", "This is a test message..");
/// //Save email as MSG file
/// email.Save(@"C:\Output.msg",SaveOptions.DefaultMsg);
/// email.Close();
/// </code>
/// </example>
///</remarks>
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	/**
	 * Computed once per instance at construction, from a fresh GUID, the current long time string
	 * and the text of a random number, joined by decoded resource separators, so two messages
	 * built in the same instant still differ by GUID and random part.
	 */
	private final String uniqueId = StringHelper.concat(new String[] {Guid.newGuid().toString(), ResourceStringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[] {}), IntConverter.toText(new RandomIdGenerator().next())});
	private static final String blankValue = ResourceStringDecoder.decode(new byte[] {});
	private static final String blankText = ResourceStringDecoder.decode(new byte[] {});
	private static final String defaultSubject = ResourceStringDecoder.decode(new byte[] {});
	private static final String defaultBoundary = ResourceStringDecoder.decode(new byte[] {});
	/**
	 * deepClone hands this same lock object to the clone, so an original and its clones
	 * synchronize on one object.
	 */
	private Object syncRoot = new LockObject();
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String htmlBody;
	TextEncoding bodyEncoding;
	boolean bodyHtml;
	boolean disposed;
	/**
	 * importStream replaces this with a new MailMessageHeaders before init fills it from the
	 * parsed entity.
	 */
	MailMessageHeaders headerSet;
	int deliveryNotificationOptions = 0;
	TextEncoding defaultEncoding;
	private AlternateView mainView;
	boolean bodyDetected;
	/**
	 * deepClone shares this reference rather than copying it.
	 */
	private TnefDocument2 deliveryState;
	/**
	 * deepClone copies these entries into the clone's own list with addRange.
	 */
	List<String> boundaries = new List<>();
	/**
	 * Set by loadEml and loadFromLine to a full copy of the raw input, taken from position 0, when
	 * the message is signed and the source stream can seek.
	 */
	Stream bodyStream;
	private MailAddress sender;

	/**
	 * Enumerates the message itself exactly once.
	 */
	private static class MessageEnumerator implements IGenericEnumerator
	{
		private final MailMessage message;
		/**
		 * Becomes true on the first hasNext call, so the single message is offered once per
		 * construction or reset.
		 */
		private boolean consumed;

		public MessageEnumerator(MailMessage parent)
		{
			message = parent;
			consumed = false;
		}

		public final MailMessage getMessage()
		{
			return message;
		}

		/**
		 * The flag is set here, not in next, so hasNext returns true exactly once; next returns
		 * the same message on every call whatever the flag holds.
		 */
		@Override
		public final boolean hasNext()
		{
			if (consumed)
			{
				return false;
			}
			consumed = true;
			return true;
		}

		/**
		 * Clearing the flag lets one more pass over the single message run.
		 */
		@Override
		public final void reset()
		{
			consumed = false;
		}

		/**
		 * The enumerator owns no resources, so there is nothing to release.
		 */
		@Override
		public final void dispose()
		{
		}

		/**
		 * The sequence is the message itself, so removal is not supported and always throws.
		 */
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getMessage();
		}
	}

	/**
	 * options is a one-element array used as an in/out slot: a null entry is replaced by a
	 * default, and the caller sees the chosen options afterwards.
	 */
	private static void validateLoadOptions(Stream messageStream, LoadOptions[] options)
	{
		if (messageStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (!messageStream.canRead())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}
		// MSG detection decides both the default options and the consistency check below.
		boolean msg = MapiMessage.isMsgStream(messageStream);
		// An MSG stream with no options gets MsgLoadOptions; any other stream with no options gets
		// EmlLoadOptions.
		if (options[0] == null && msg)
		{
			options[0] = new MsgLoadOptions();
		}
		else if (options[0] == null)
		{
			options[0] = new EmlLoadOptions();
		}
		// Only the six listed formats are accepted; any other format throws
		// FormatNotSupportedException.
		if (options[0].getMessageFormat() != MessageFormat.getEml() && options[0].getMessageFormat() != MessageFormat.getMht() && options[0].getMessageFormat() != MessageFormat.getEmlx() && options[0].getMessageFormat() != MessageFormat.getMsg() && options[0].getMessageFormat() != MessageFormat.getHtml() && options[0].getMessageFormat() != MessageFormat.getTnef())
		{
			throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}
		// MSG detection and the MSG format must agree, e.g. an EML stream given MsgLoadOptions
		// throws, and so does an MSG stream given any non-MSG format.
		if ((msg && options[0].getMessageFormat() != MessageFormat.getMsg()) || (!msg && options[0].getMessageFormat() == MessageFormat.getMsg()))
		{
			throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {options[0].getMessageFormat()}));
		}
	}
	private static MailMessage loadEml(Stream messageStream, EmlLoadOptions options)
	{
		MimeEntity e = parseMime(messageStream, options);
		MailMessage message = new MailMessage(e, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat());
		// The raw copy is taken only for signed messages whose stream can seek back to 0;
		// otherwise bodyStream stays unset.
		if (messageStream.canSeek() && message.isSigned())
		{
			message.bodyStream = new MemoryStream();
			messageStream.setPosition(0L);
			StreamCopier.copyStream(messageStream, message.bodyStream);
		}
		// The encoding override is applied after construction, so it replaces whatever default
		// encoding the constructor chose.
		if (options.getEncoding() != null)
		{
			message.setDefaultEncoding(options.getEncoding());
		}
		return message;
	}
	/**
	 * Parses a MIME file and returns a MimeEntity.
	 */
	private static MimeEntity parseMime(Stream fsContentStream, EmlLoadOptions options)
	{
		// Encoding support is set up before the parser is created so the parser can resolve
		// charsets.
		EncodingHelper.ensureInitialized(ResourceStringDecoder.decode(new byte[] {}));
		// Callers such as loadFromLine and importStream pass null options, which gives the parser
		// a null encoding.
		MessageParser parser = new MessageParser(fsContentStream, options != null ? options.getEncoding() : null);
		return parser.parseMessage();
	}
	private static MailMessage loadMsg(Stream messageStream, MsgLoadOptions options)
	{
		Object tempVar = null;
		MapiMessageReader msgReader = new MapiMessageReader(messageStream);
		MapiMessage nativeMessage = null;
		try
		{
			msgReader.setNamedPropertyMapping(options.getInternalOptions());
			nativeMessage = msgReader.readMessage();
			// The code-page check runs before the user override below, so a user encoding always
			// wins over the value taken from properties.
			if (nativeMessage.codePage == 20127)
			{
				/**
				 * Code page 20127 (US-ASCII): take the code page from the message properties.
				 */
				nativeMessage.applyCodePageFromProperties();
			}
			if (options.getEncoding() != null)
			{
				/**
				 * Apply user-specified encoding if provided.
				 */
				nativeMessage.codePage = options.getEncoding().getCodePage();
			}
		}
		finally
		{
			// The reader is disposed even when readMessage throws; conversion below works only on
			// the MapiMessage already read.
			if (msgReader != null)
			{
				msgReader.dispose();
			}
		}
		/**
		 * Obtain the specific MapiMessageAnalyzer required to convert this
		 * MAPI Message. Convert the MAPI Message to a MailMessage.
		 */
		MapiAnalyzers msgAnalyzers = MapiAnalyzers.getInstance();
		// The analyzer is chosen by the MAPI message class, so different message classes can
		// convert differently.
		MapiAnalyzer analyzer = msgAnalyzers.getProvider(nativeMessage.getMessageClass());
		analyzer.setEmbeddedAsMsg(options.getPreserveEmbeddedMessageFormat());
		analyzer.setHeadersOnly(options.getKeepOriginalEmailAddresses());
		MailMessage message = null;
		// With TNEF preservation on, convertMessageAsAttachment is used instead of the plain
		// conversion.
		if (options.getPreserveTnefAttachments())
		{
			message = analyzer.convertMessageAsAttachment(nativeMessage);
		}
		else
		{
			message = analyzer.convertMessage(nativeMessage);
		}
		nativeMessage.dispose();
		return message;
	}
	/**
	 * Only the encoding and the TNEF flag are carried from the MHTML options into the EML options
	 * used for parsing.
	 */
	private static MailMessage loadMhtml(Stream messageStream, MhtmlLoadOptions options)
	{
		EmlLoadOptions emlOptions = new EmlLoadOptions();
		emlOptions.setEncoding(options.getEncoding());
		emlOptions.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
		MailMessage msg = loadEml(messageStream, emlOptions);

		/**
		 * resolve resource references for the embedded mime resources
		 */
		MailMessage[] tempVar = new MailMessage[] {msg};
		resolveInlineResources(tempVar);
		return tempVar[0];
	}
	private static MailMessage loadHtml(Stream messageStream, HtmlLoadOptions options)
	{
		if (messageStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		String htmlContent = null;
		StreamReader sr = new StreamReader(messageStream);
		htmlContent = sr.readToEnd();
		// The HTML is read fully into memory before any resource rewriting starts.
		MailMessage msg = new MailMessage(false);
		/**
		 * Populate linked resources from resources
		 */
		String[] filePaths = null;
		// Resource files are looked at only when the path is non-empty and UriUtil reports it as a
		// file location; otherwise the HTML is used as read.
		if (!StringHelper.isNullOrEmpty(options.getPathToResources()) && UriUtil.isFile(options.getPathToResources()))
		{
			filePaths = UriUtil.listFiles(options.getPathToResources());
		}
		if (filePaths != null)
		{
			// Each file is handled by its extension: three extensions are skipped, one extension
			// or one exact file name has its references rewritten to a normalized path, and every
			// other file is offered as a linked resource.
			for (String attachmentPath : filePaths)
			{
				String attachmentFileName = UriUtil.getFileName(attachmentPath);
				if (ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)) || ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)) || ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)))
				{
					continue;
				}
				else if (ResourceStringDecoder.decode(new byte[] {}).equals(UriUtil.getExtension(attachmentFileName)) || ResourceStringDecoder.decode(new byte[] {}).equals(attachmentFileName))
				{
					String attachmentWithinStream = FileStreamFactory.normalizePath(attachmentPath);
					// Regex metacharacters are removed from the name before it is formatted into a
					// pattern, so a name with such characters is not read as regex syntax.
					attachmentFileName = stripRegexMetachars(attachmentFileName);
					htmlContent = ImapResponseParser.replaceRegex(htmlContent, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {attachmentFileName}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {attachmentWithinStream}), 66);
				}
				else
				{
					LinkedResource lr = new LinkedResource(attachmentPath);
					ContentDisposition ct = new ContentDisposition(ResourceStringDecoder.decode(new byte[] {}));
					ct.setFileName(attachmentFileName);
					lr.getPart().headers.set(ResourceStringDecoder.decode(new byte[] {}), ct);
					// The content id is a decoded prefix followed by a new GUID, so each linked
					// resource gets a distinct id.
					lr.setContentId(StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[] {}), Guid.newGuid().format("")}));

					// replaceAtBoundary reports through this one-element array whether it replaced
					// anything; only a referenced file is added, so files the HTML never names do
					// not become linked resources.
					boolean[] tmp11 = new boolean[] {false};
					htmlContent = replaceAtBoundary(htmlContent, attachmentFileName, lr.getContentId(), tmp11);
					if (tmp11[0])
					{
						msg.getLinkedResources().addItem(lr);
					}
				}
			}
		}

		// Data-URI images are embedded after the file references are rewritten, and they add their
		// own linked resources to the same message.
		msg.setHtmlBody(embedDataUriImages(htmlContent, msg));
		msg.isBodyHtml(true);

		// The plain-text body is derived from the HTML only when the options ask for it.
		if (options.shouldAddPlainTextView())
		{
			msg.setBody(msg.getHtmlBodyText());
		}
		// Footers are applied last, after the HTML body, the linked resources and the optional
		// text body are in place.
		msg.applyFooters();

		return msg;
	}
	/**
	 * TNEF loading takes no options: the document becomes a MapiMessage and always goes through
	 * the plain convertMessage call.
	 */
	private static MailMessage loadTnef(Stream messageStream)
	{
		TnefDocument2 doc = new TnefDocument2(messageStream);
		MapiMessage nativeMessage = doc.toMapiMessage();
		/**
		 * Obtain the specific MapiMessageAnalyzer required to convert this
		 * MAPI Message. Convert the MAPI Message to a MailMessage.
		 */
		MapiAnalyzers msgAnalyzers = MapiAnalyzers.getInstance();
		MapiAnalyzer analyzer = msgAnalyzers.getProvider(nativeMessage.getMessageClass());
		MailMessage msg = analyzer.convertMessage(nativeMessage);
		return msg;
	}
	/**
	 * The stream starts with a line holding a number, followed by MIME content and possibly a
	 * trailing signature that is cut off before parsing.
	 */
	private static MailMessage loadFromLine(Stream stream)
	{
		int fromLine = -1;
		/**
		 * read the leading line
		 */
		List<Byte> vals = new List<Byte>();
		int p = -1;
		// Bytes are read one at a time until a line feed or end of stream; the line feed is
		// consumed but not kept.
		while ((p = stream.readByte()) != -1 && p != '\n')
		{
			vals.addItem((byte)p);
		}

		// The boxed Byte list is unboxed into a byte array so it can be decoded to text.
		int[] tmp12 = new int[1];
		byte[] tmp13 = new byte[vals.size()];
		Byte[] tmpBoxingArray14 = (Byte[]) vals.toArray(new Byte[0]);
		for (int i = 0; i < tmp13.length; i++) tmp13[i] = tmpBoxingArray14[i];
		// If parsing fails the slot keeps its initial 0, so both an unreadable line and a literal
		// zero lead to the exception below; the parsed value serves only as this check.
		IntParser.tryParse(TextEncoding.getDefault().decode(tmp13), tmp12);
		if (tmp12[0] == 0)
		{
			throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
		}
		MemoryStream ms = StreamCopier.copyToMemoryStream(stream);
		int signatureLength = getSignatureLength(ms); //size of signature
		// The length from getSignatureLength is cut from the end of the copy, so a result of 0
		// leaves the content whole.
		ms.setLength(ms.getLength() - signatureLength);
		// E.g. a first line of four bytes puts the parse start at offset 5 of the copy.
		ms.seek(vals.size() + 1, 0); // past the length line and its line feed
		MimeEntity e = parseMime(ms, null);

		MailMessage message = new MailMessage(e, false);
		// As in loadEml, a signed message from a seekable stream keeps a full copy of the input
		// from position 0.
		if (stream.canSeek() && message.isSigned())
		{
			message.bodyStream = new MemoryStream();
			stream.setPosition(0L);
			StreamCopier.copyStream(stream, message.bodyStream);
		}

		return message;
	}
	/**
	 * Reads the bytes as text lines and adds each line's length plus one for its terminator until
	 * a stop condition; e.g. lines of 10 and 5 characters followed by a 3-character stop line give
	 * 11 + 6 + 4 = 21.
	 */
	private static int getSignatureLength(MemoryStream ms)
	{
		int signatureLength = 0;
		byte[] tmp = ms.toArray();
		Array.reverse(Array.boxing(tmp)); //reversing array to remove signature from end
		String line = "";
		StreamReader sr = new StreamReader(new MemoryStream(tmp), TextEncoding.getUnicode());
		try
		{
			boolean foundStartString = false;
			while ((line = sr.readLine()) != null)
			{
				signatureLength += line.length() + 1;
				// The count is kept only if this start marker appears at some point; otherwise the
				// result is reset to 0 below.
				if (StringHelper.equalsText(line, ResourceStringDecoder.decode(new byte[] {})))
				{
					foundStartString = true;
				}
				// Counting stops at the end marker once the start marker was seen, or at any line
				// that both starts and ends with two dashes, even before the start marker.
				if (foundStartString && StringHelper.equalsText(line, ResourceStringDecoder.decode(new byte[] {})) || (StringHelper.startsWith(line, "--") && StringHelper.endsWith(line, "--")))
				{
					break;
				}
			}
			if (!foundStartString)
			{
				signatureLength = 0;
			}
			return signatureLength;
		}
		finally
		{
			if (sr != null)
			{
				sr.dispose();
			}
		}
	}
	/**
	 * Only HTML that contains the marker string is scanned; any other HTML is returned unchanged.
	 */
	private static String embedDataUriImages(String html, MailMessage message)
	{
		if (StringHelper.contains(html, ResourceStringDecoder.decode(new byte[] {})))
		{
			String baseHref = null;

			// A base element is captured from group 1 and removed before the image scan, then
			// written back from the saved value after the loop.
			ImapResponse baseMatch = ImapResponseParser.match(html, ResourceStringDecoder.decode(new byte[] {}));
			if (baseMatch.isSuccess())
			{
				baseHref = baseMatch.getGroups().getGroup(1).getValue();
				html = ImapResponseParser.replaceRegex(html, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			}
			ImapResponseParser basicParser = new ImapResponseParser(ResourceStringDecoder.decode(new byte[] {}), 0);
			for (ImapResponse imageSearch : basicParser.matches(html))
			{
				String mimeType = imageSearch.getGroups().getGroup(2).getValue();
				String filename = imageSearch.getGroups().getGroup(3).getValue();
				String data = imageSearch.getGroups().getGroup(4).getValue();
				String encoding = imageSearch.getGroups().getGroup(5).getValue();
				// An image is embedded only when the mime type, file name, data and encoding
				// groups are all non-empty; a partial match is left in the HTML as it is.
				if (!StringHelper.isNullOrEmpty(mimeType) && !StringHelper.isNullOrEmpty(filename) && !StringHelper.isNullOrEmpty(data) && !StringHelper.isNullOrEmpty(encoding))
				{
					// The group held in encoding is base64-decoded to get the image bytes.
					byte[] binaryData = Booleans.decodeBase64(encoding);
					LinkedResource linked = new LinkedResource(new MemoryStream(binaryData), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {mimeType, filename}));
					linked.setContentId(StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[] {}), Guid.newGuid().format("")}));
					message.getLinkedResources().addItem(linked);
					// Only the first occurrence of the matched text is replaced by the content-id
					// reference, so identical images are handled one match at a time.
					html = SignatureChecker.replaceFirst(html, imageSearch.toString(), StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[] {}), linked.getContentId()}));
					// drop an attachment that holds the same data as the new linked resource
					int manualDecodeAttachmentToRemove = -1;
					for (Attachment manualDecodeAttachment : message.getAttachments())
					{
						// Lengths are compared before the full byte arrays, so the array
						// comparison runs only when both streams have the same size.
						if (manualDecodeAttachment.getContentType() != null && StringHelper.equalsText((manualDecodeAttachment.getContentType().getMediaType()), (linked.getContentType().getMediaType())) && manualDecodeAttachment.getPart().getContentStream() != null && linked.getPart().getContentStream() != null && manualDecodeAttachment.getPart().getContentStream().getLength() == linked.getPart().getContentStream().getLength() && Arrays.equals(TypeCast.cast(manualDecodeAttachment.getPart().getContentStream(), MemoryStream.class).toArray(), TypeCast.cast(linked.getPart().getContentStream(), MemoryStream.class).toArray()))
						{
							manualDecodeAttachmentToRemove = message.getAttachments().indexOfItem(manualDecodeAttachment);
						}
					}
					if (manualDecodeAttachmentToRemove >= 0)
					{
						message.getAttachments().removeAt(manualDecodeAttachmentToRemove);
					}
				}
			}

			if (baseHref != null)
			{
				html = ImapResponseParser.replaceRegex(html, ResourceStringDecoder.decode(new byte[] {}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {baseHref}));
			}

		}
		return html;
	}

    /**
     Validates the structure of a message file in EML format.
        
     @param fileName The name of the file to be validated. Should have EML extension.
     @return A collection of detected validation errors.
     @throws ArgumentException File name is null or empty.
     @throws FileNotFoundException File not found.

     */
    public static EmlValidationErrorCollection validateMessage(String fileName)
	{
		// A null or empty name throws ArgumentException, and a missing file throws
		// FileNotFoundException before any stream is opened.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		if (!FileStreamFactory.exists(fileName))
		{
			throw new FileNotFoundException(ResourceStringDecoder.decode(new byte[] {}), fileName);
		}
		FileStream mailFs = null;
		EmlValidationErrorCollection returnCollection = null;
		mailFs = FileStreamFactory.openRead(fileName);
		try
		{
			returnCollection = validateStream(mailFs);
			// Metering runs only when the license check is active, after validation and before the
			// stream is disposed.
			if (LicenseChecker.isActive())
			{
				Metered.meterStream(mailFs);
			}
		}
		finally
		{
			if (mailFs != null)
			{
				mailFs.dispose();
			}
		}
		return returnCollection;
	}

    /**
     Validates the structure of a message loaded as a stream.
        
     @param stream The stream containing the message to be validated.
     @return A collection of detected validation errors.
     @throws ArgumentNullException Stream is null.

     */
    public static EmlValidationErrorCollection validateMessage(InputStream stream)
	{
		return validateStream(Stream.fromJava(stream));
	}

	/**
	 * Validation reads the stream through HeaderValidator; a null stream throws
	 * ArgumentNullException first.
	 */
	static EmlValidationErrorCollection validateStream(Stream messageStream)
	{
		if (messageStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		HeaderValidator validator = new HeaderValidator(messageStream);
		return validator.validate();
	}

	public void importMessage(InputStream stream)
	{
		importStream(Stream.fromJava(stream));
	}

	void importStream(Stream fsContentStream)
	{
		if (fsContentStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		// reset3 runs before parsing, so the message's earlier state is cleared even if parsing
		// then fails.
		reset3();

		MimeEntity e = parseMime(fsContentStream, null);

		// A fresh header set is created before init, so init fills new headers from the parsed
		// entity.
		headerSet = new MailMessageHeaders();
		init(e);
		applyFooters();
	}
	public MailMessage deepClone()
	{
		MailMessage clone = new MailMessage(false);
		// Events are unsubscribed before any property is copied into the clone.
		clone.unSubscribeFromEvents();
		clone.setInternalProperties(headerSet);
		if (textBody != null)
		{
			clone.textBody = StringHelper.copy(textBody);
		}
		if (htmlBody != null)
		{
			clone.htmlBody = StringHelper.copy(htmlBody);
		}
		if (bodyStream != null)
		{
			// The source stream is rewound so the whole body is copied; this leaves the source's
			// position wherever the copy ends.
			bodyStream.setPosition(0L);
			clone.bodyStream = new MemoryStream();
			StreamCopier.copyStream(bodyStream, clone.bodyStream);
		}
		clone.bodyHtml = bodyHtml;
		clone.bodyEncoding = bodyEncoding;
		clone.deliveryNotificationOptions = deliveryNotificationOptions;
		clone.setPreserveTnef(getPreserveTnef());
		clone.setDefaultEncoding(getDefaultEncoding());
		// Lock, sender and delivery state are shared by reference with the original, while bodies,
		// tags, views, resources and attachments are copied.
		clone.syncRoot = syncRoot;
		clone.sender = sender;
		if (getTags() != null)
		{
			clone.setTags(TypeCast.convert(Array.boxing(getTags()).deepClone(), String[].class));
		}
		// Views, linked resources and attachments are copied item by item in their original order.
		if (alternateViews.size() > 0)
		{
			for (int i = 0;i < alternateViews.size();i++)
			{
				clone.alternateViews.addItem(alternateViews.get_Item(i).copyView());
			}
		}
		if (linkedResources.size() > 0)
		{
			for (int i = 0;i < linkedResources.size();i++)
			{
				clone.linkedResources.addItem(linkedResources.get_Item(i).copy());
			}
		}
		if (attachments.size() > 0)
		{
			for (int i = 0;i < attachments.size();i++)
			{
				clone.attachments.addItem(attachments.get_Item(i).copy());
			}
		}
		if (deliveryState != null)
		{
			clone.deliveryState = deliveryState;
		}
		clone.boundaries.addRange(boundaries);
		// Headers are initialized last, after all parts and bodies of the clone are in place.
		clone.initHeaders();

		return clone;
	}
	/**
	 * Recompose tnef content adding MapiMessage as attachment instead of keeping
	 * Tnef attachments untouched.
	 */
	public final void recomposeTnefContent()
	{
		// Recomposition happens only when TNEF preservation is off and TNEF data exists; otherwise
		// the message is left unchanged.
		if (!getPreserveTnef())
		{
			byte[] byteData = getTnefData();
			if (byteData != null)
			{
				embedAsMsgAttachment();
			}
		}
	}

    /**
     Sets the HTML message body saving the encoding data.
        
     @param value body in HTML format
     @param detectEncoding true if text encoding should be detected automatically

     */
    public void setHtmlBody(String value, boolean detectEncoding)
	{
		// With detection on the whole body is sampled, otherwise at most 5000 characters; e.g. a
		// 12000-character body is scanned in full with true and only its first 5000 characters
		// with false. A null value with detection on throws before assignment.
		int len = (detectEncoding) ? value.length() : 5000;
		htmlBody = value;
		removeEmptyAlternateView();
		// Encodings are adjusted only for a non-null body that is not a data URI and whose
		// bodyEncoding is unset or equals the platform default.
		if (htmlBody != null && !UriParser.isDataUri(htmlBody, true) && (bodyEncoding == null || EncodingHelper.areEncodingsEqual(bodyEncoding, TextEncoding.getDefault())))
		{
			// When the default encoding is the platform default, a differing subject encoding is
			// preferred, and otherwise the global encoding settings are used.
			if (EncodingHelper.areEncodingsEqual(getDefaultEncoding(), TextEncoding.getDefault()))
			{
				if (getSubjectEncodingInternal() != null && !EncodingHelper.areEncodingsEqual(getSubjectEncodingInternal(), TextEncoding.getDefault()))
				{
					setDefaultEncoding(getSubjectEncodingInternal());
				}
				else
				{
					setDefaultEncoding(TextEncodingSettings.INSTANCE.getEncodingInfo());
				}
			}
			else if (defaultEncoding == null && bodyEncoding == null)
			{
				String sub = htmlBody.length() <= len ? htmlBody : StringHelper.substring(htmlBody, 0, 5000);
				EncodingDetector detector = new EncodingDetector();
				detector.setInput(sub);
				int codePage = detector.getCodePage();
				detector.reset();
				defaultEncoding = EncodingHelper.getEncodingByCodePage(codePage);
			}
			// bodyEncoding takes whichever default encoding the branches above left in place.
			bodyEncoding = getDefaultEncoding();
		}
		// The view uses bodyEncoding as it stands, which is unchanged when the encoding branch
		// above was skipped.
		AlternateView htmlAlternate = AlternateView.createAlternateViewWithEncoding(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
		replaceOrAddAlternateView(MediaTypeNames.Text.HTML, htmlAlternate);
	}

    /**
     Gets the HTML body text of the message with URLs including
        
     @param showUrl include URL for hyperlinks
     @returns text converted from HTML body

     */
    public String getHtmlBodyText(boolean showUrl)
	{
		// With showUrl set the plain getHtmlBodyText is used; otherwise convertInternal is called
		// with false, and an empty or null body gives an empty string.
		if (showUrl)
		{
			return getHtmlBodyText();
		}
		return !StringHelper.isNullOrEmpty(htmlBody) ? new HtmlToTextConverter().convertInternal(htmlBody, false) : StringHelper.empty;
	}

    /**
     @param hyperlinkRenderingCallback Renders hyperlinks in the converted text.
     @returns Text converted from the HTML body.

     */
    public String getHtmlBodyText(HyperlinkRenderingCallback hyperlinkRenderingCallback)
	{
		// The callback decides how each hyperlink appears in the text; an empty or null body
		// returns an empty string without calling it.
		return !StringHelper.isNullOrEmpty(htmlBody) ? new HtmlToTextConverter().convert(htmlBody, hyperlinkRenderingCallback) : StringHelper.empty;
	}


}
