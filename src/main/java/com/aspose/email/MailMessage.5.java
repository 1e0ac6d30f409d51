/*
 * Holds a mail message's headers, text and HTML bodies, alternate views, attachments and linked
 * resources, and moves that content between MIME form and other shapes. Parsing starts in
 * loadHeaders or initFromEntity, which build headerSet; initFromEntity then hands the root entity
 * to processMultipart. processEntity sorts multipart children by media type into views,
 * attachments or body text, and readBodyPart decodes text parts with an encoding it detects.
 * writeTo rebuilds the body before counting parts and writing headers. toAmpMessage and
 * embedAsTnef repackage the same collections, setLicenseState rewrites subject and bodies through
 * applyEvaluationNotice, and dispose releases the collections once.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.runtime.GuidGenerator;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.runtime.NumberFormatter;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.Closeable;
import java.util.Iterator;

public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	/**
	 * Built per instance at construction from a new GUID, the current long time string and a
	 * random number, joined with two fixed strings, so the GUID part differs between any two
	 * instances.
	 */
	private final String uniqueId = StringHelper.concat(new String[] { GuidGenerator.newGuid().toString(),
			StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}),
			NumberFormatter.toText(new RandomIdGenerator().next()) });
	/**
	 * These six strings are decoded once at class load and shared by all instances.
	 */
	private static final String firstStoredText = StringDecoder.decode(new byte[]{});
	private static final String secondStoredText = StringDecoder.decode(new byte[]{});
	private static final String thirdStoredText = StringDecoder.decode(new byte[]{});
	private static final String fourthStoredText = StringDecoder.decode(new byte[]{});
	private static final String fifthStoredText = StringDecoder.decode(new byte[]{});
	private static final String sixthStoredText = StringDecoder.decode(new byte[]{});
	/**
	 * Replaced by setLicenseState and cast to LicenseState in applyEvaluationNotice, so any object
	 * stored here must be a LicenseState or that cast fails.
	 */
	private Object licenseState = new LicenseState();
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String htmlBody;
	TextEncoding bodyEncoding;
	boolean bodyHtml;
	boolean disposed;
	MessageHeaderSet headerSet;
	/**
	 * Bit flags read by formatDeliveryNotificationOptions: bits 1, 2 and 4 each add a token, 0
	 * means none, and the exact value 134217728 is handled as a case of its own.
	 */
	int deliveryNotificationOptions = 0;
	TextEncoding defaultEncoding;
	private AlternateView mainView;
	boolean bodyDetected;
	List<String> boundaries = new List<>();
	/**
	 * toAmpMessage rewinds this stream to position 0 and copies it.
	 */
	Stream bodyStream;
	boolean bodyLoaded = false;

	final void loadHeaders(Stream stream)
	{
		// The whole stream is parsed but only the headers are kept; a null entity yields an empty
		// header collection, so headerSet is never null after this call.
		MimeMessageEntity entity = new MessageParser(stream).parse();
		headerSet = new MessageHeaderSet(entity != null ? entity.getHeaders() : new HeaderCollection());
	}

	final String getHeadersText()
	{
		// headerSet must already be set by loadHeaders or initFromEntity, or
		// headerSet.getHeaderPart() throws a NullPointerException; the output is disposed in
		// finally even when writing throws.
		StringOutput output = new StringOutput();
		try
		{
			MimeWriter writer = new MimeWriter(output);
			writer.write(headerSet.getHeaderPart());
			// complete and flush run before toString so the returned text holds everything the
			// writer produced.
			writer.complete();
			writer.flush();
			return output.toString();
		}
		finally
		{
			if (output != null)
			{
				output.dispose();
			}
		}
	}

	final void initialize()
	{
	}

	final void writeTo(MimeStreamWriter writer, ProgressEventHandlerInfo info)
	{
		// The body is built first so the root part counted and written reflects the current bodies
		// and collections.
		buildMessageBody();
		if (info != null)
		{
			// Event type 0 is reported once, before any writing, carrying the total number of leaf
			// parts from countParts.
			info.setEventType(0);
			info.setTotalMimePartCount(countParts(headerSet.getRootPart()));
			onProgress(info);
		}

		writer.setEncoding(getDefaultEncoding());
		// The anonymous handler forwards each progress event raised while the header set writes to
		// this message's onProgress.
		headerSet.write(writer, info, new ConversionProgressEventHandler()
		{
			@Override
			public void invoke(ProgressEventHandlerInfo progressInfo)
			{
				MailMessage.this.onProgress(progressInfo);
			}
		});
	}

	/// <summary>
	/// Counts the leaf parts below the given MIME entity.
	/// </summary>
	private static int countParts(MimeEntity entity)
	{
		// Recursive: a multipart returns the sum of its children, any other entity returns 1. A
		// mixed part holding an alternative part with two children plus one attachment gives 2 + 1
		// = 3; an empty multipart gives 0.
		int count = 0;
		if (TypeCast.isInstance(entity, MultipartEntity.class))
		{
			Iterator iterator = ((MultipartEntity) entity).getParts().iterator();
			while (iterator.hasNext())
			{
				count += countParts((MimeEntity) iterator.next());
			}

			return count;
		}

		return 1;
	}

	/// <summary>
	/// Builds the header text for the delivery notification flags.
	/// </summary>
	final String formatDeliveryNotificationOptions()
	{
		// Zero returns the empty string without creating a builder.
		if (deliveryNotificationOptions != 0)
		{
			TextBuilder builder = new TextBuilder(StringDecoder.decode(new byte[]{}));
			boolean hasValue = false;
			// Only an exact match takes this path; if 134217728 is combined with other bits, the
			// value fails this test and falls through to the bit checks below.
			if (deliveryNotificationOptions == 134217728)
			{
				builder.append(StringDecoder.decode(new byte[]{}));
				return builder.toString();
			}

			// Each set bit appends its token, with a comma before any token that follows an
			// earlier one; a value of 5 (1 | 4) yields the first token, a comma, then the third.
			if ((deliveryNotificationOptions & 1) > 0)
			{
				builder.append(StringDecoder.decode(new byte[]{}));
				hasValue = true;
			}

			if ((deliveryNotificationOptions & 2) > 0)
			{
				if (hasValue)
				{
					builder.append(",");
				}

				builder.append(StringDecoder.decode(new byte[]{}));
				hasValue = true;
			}

			// The last flag does not set hasValue because nothing is appended after it.
			if ((deliveryNotificationOptions & 4) > 0)
			{
				if (hasValue)
				{
					builder.append(",");
				}

				builder.append(StringDecoder.decode(new byte[]{}));
			}

			return builder.toString();
		}

		return StringHelper.EMPTY;
	}

	final void setLicenseState(Object state)
	{
		// The notice is applied immediately, so subject and body must already be set when this is
		// called if they are to receive it.
		this.licenseState = state;
		applyEvaluationNotice();
	}

	/// <summary>
	/// Disposes of the MailMessage object and frees any internal resources.
	/// </summary>
	/// <param name="disposing">If true, disposes of all resources.</param>
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			// The disposed flag makes a second call a no-op, and nothing is released when
			// disposing is false.
			if (!disposed)
			{
				disposed = true;

				if (alternateViews != null)
				{
					alternateViews.dispose();
				}

				if (attachments != null)
				{
					attachments.dispose();
				}

				if (mainView != null)
				{
					mainView.dispose();
				}

				if (linkedResources != null)
				{
					linkedResources.dispose();
				}

				// The strings and encodings are cleared only after the collections have been
				// disposed.
				textBody = null;
				htmlBody = null;
				defaultEncoding = null;
				bodyEncoding = null;
			}
		}
	}

	/// <summary>
	/// Creates AmpMessage instance from MailMessage
	/// </summary>
	private AmpMessage toAmpMessage()
	{
		// Bodies are copied through StringHelper.copy, the body stream goes into a new
		// MemoryStream, and views, linked resources and attachments are added through their own
		// copy methods.
		AmpMessage result = new AmpMessage();
		result.initHeaderSet(headerSet);

		if (textBody != null)
		{
			result.textBody = StringHelper.copy(textBody);
		}

		if (htmlBody != null)
		{
			result.htmlBody = StringHelper.copy(htmlBody);
		}

		if (bodyStream != null)
		{
			// Rewinding first makes the copy start at byte 0 whatever earlier reads did to the
			// position.
			bodyStream.setPosition(0L);
			result.bodyStream = new MemoryStream();
			StreamCopier.copyStream(bodyStream, result.bodyStream);
		}

		result.bodyHtml = this.bodyHtml;
		result.bodyEncoding = bodyEncoding;
		result.deliveryNotificationOptions = deliveryNotificationOptions;
		result.bodyDetected = bodyDetected;
		result.defaultEncoding = defaultEncoding;

		//copy alternate views
		if (alternateViews.size() > 0)
		{
			for (int i = 0; i < alternateViews.size(); i++)
			{
				result.alternateViews.addItem(alternateViews.get_Item(i).copyView());
			}
		}

		//copy linked resources
		if (linkedResources.size() > 0)
		{
			for (int i = 0; i < linkedResources.size(); i++)
			{
				result.linkedResources.addItem(linkedResources.get_Item(i).copy());
			}
		}

		//copy attachments
		if (attachments.size() > 0)
		{
			for (int i = 0; i < attachments.size(); i++)
			{
				result.attachments.addItem(attachments.get_Item(i).copy());
			}
		}

		result.boundaries.addRange(boundaries);

		// This lookup runs after the views are copied; when no view has the AMP media type,
		// ampHtmlBody is left unset.
		AlternateView ampView = result.getAlternateViews().findByMediaType(AmpMessage.ampViewName);
		if (ampView != null)
		{
			result.ampHtmlBody = ampView.getSource().getContentString();
		}

		return result;
	}

	/// <summary>
	/// Resolves inline resources.
	/// </summary>
	/// <param name="message">MailMessage</param>
	private static void resolveInlineResources(MailMessage[] message)
	{
		// The array is a single-element holder; only message[0] is read and updated.
		String bodyHtml = message[0].getHtmlBody();
		// Each match is a path item in the HTML body; the loops below cut a fixed number of
		// characters from the start and end of its value to get the path compared with each
		// resource's link.
		Iterable pathItems = Regex.matches(bodyHtml, StringDecoder.decode(new byte[]{}), 0);
		Match pathItem;
		for (LinkedResource resource : message[0].linkedResources)
		{
			// Resources with no internal link are skipped entirely.
			if (resource.getInternalLink() != null)
			{
				if (resource.getInternalLink().isAbsoluteUri())
				{
					if (StringHelper.startsWith(resource.getInternalLink().getScheme(), StringDecoder.decode(new byte[]{})))
					{
						// Absolute links whose scheme starts with a fixed prefix keep the first
						// path whose text occurs in the link's local path (comparison mode 4);
						// localPath is reset after each miss, so it stays empty when nothing
						// matches.
						String localPath = StringHelper.EMPTY;
						Iterator<Match> treeIterator = ((Iterable<Match>) pathItems).iterator();
						while (treeIterator.hasNext())
						{
							pathItem = treeIterator.next();
							if (StringHelper.isNullOrEmpty(pathItem.getValue()))
								continue;
							localPath = StringHelper.trim(StringHelper.substring(pathItem.getValue(), 5, pathItem.getValue().length() - 6), new char[]{});
							if (StringHelper.indexOfWithComparison(resource.getInternalLink().getLocalPath(), localPath, (short)4) != -1)
								break;
							localPath = StringHelper.EMPTY;
						}
						// The new content id is the link's last URI segment, '@', and two pieces
						// of the normalized old content id with its hyphens removed, taken from
						// fixed positions.
						String hash = StringHelper.replace(StringHelper.normalize(resource.getContentId()), "-", StringHelper.EMPTY);
						resource.setContentId(StringHelper.concat(
								 new String[] { resource.getInternalLink().getSegments()[resource.getInternalLink().getSegments().length - 1], "@", StringHelper.substring(hash, 0, 8), ".", StringHelper.substring(hash, 9, 8) }));
						// Body references are rewritten only when a matching path was found, and
						// the internal link is then cleared so this resource is not resolved a
						// second time.
						if (!StringHelper.equalsOrdinal(localPath, StringHelper.EMPTY))
							bodyHtml = message[0].replaceContentIdRefs(bodyHtml, resource, localPath);
						resource.setInternalLink((InternalUri)null);
					}
				}
				else
				{
					// A relative link is handled only when the source's disposition file name
					// equals the link's local path exactly; every matching path is rewritten
					// because this loop has no break.
					if (resource.getSource() != null && resource.getSource().getContentDisposition() != null && StringHelper.equalsOrdinal(resource.getSource().getContentDisposition().getFileName(), resource.getInternalLink().getLocalPath()))
					{
						Iterator<Match> treeIterator = ((Iterable<Match>) pathItems).iterator();
						while (treeIterator.hasNext())
						{
							pathItem = treeIterator.next();
							if (StringHelper.isNullOrEmpty(pathItem.getValue()))
								continue;
							String localPath = StringHelper.trim(StringHelper.substring(pathItem.getValue(), 5, pathItem.getValue().length() - 6), new char[]{});
							if (StringHelper.indexOfWithComparison(resource.getInternalLink().getLocalPath(), localPath, (short)5) != -1)
								bodyHtml = message[0].replaceContentIdRefs(bodyHtml, resource, localPath);
						}
					}
				}
			}
		}
		// After all resources are processed, data-URI images are embedded and the result is stored
		// through setHtmlBody.
		message[0].setHtmlBody(embedDataUriImages(bodyHtml, message[0]));
	}

	private static void copyHeaders(AttachmentSource part, HeaderCollection headers)
	{
		// Both arguments are required; a null part or headers throws ArgumentNullException.
		if (part == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// One header key is skipped; all others are copied.
		for (String key : part.getHeaders().getAllKeys())
		{
			// Keys are lowercased and looked up in mediaTypeIndex; index 13 is the key that gets
			// skipped.
			switch (mediaTypeIndex.indexOf(StringHelper.toLower(key)))
			{
				case 13:
					continue;
			}

			for (Object value : part.getHeaders().getValues(key))
			{
				// Flagged header names go through setSingleValue, while any other name has each
				// raw value appended.
				if (HeaderNames.isNameFlagged(key))
				{
					headers.setSingleValue(key, value);
				}
				else
				{
					headers.addRawValue(key, value);
				}
			}
		}
	}

	/// <summary>
	/// Moves the body, views, attachments and linked resources into a TNEF attachment.
	/// </summary>
	private void embedAsTnef()
	{
		// The body is read before the collections are cleared so that setBody can restore it
		// afterwards.
		String body = getBody();
		// TNEF data is built from this message only when none exists; existing data is reused.
		if (getTnefData() == null)
		{
			MapiMessage message = MapiMessage.fromMailMessage(this);
			setTnefData(new TnefDocument2(message));
		}

		// The list gathers attachments, then top-level linked resources, then each view's linked
		// resources, in that order.
		List list = new List<>();
		Iterator iterator = attachments.iterator();
		while (iterator.hasNext())
		{
			list.addItem((Attachment) iterator.next());
		}

		Iterator resourceIterator = linkedResources.iterator();
		while (resourceIterator.hasNext())
		{
			list.addItem((LinkedResource) resourceIterator.next());
		}

		Iterator viewIterator = alternateViews.iterator();
		while (viewIterator.hasNext())
		{
			Iterator viewResourceIterator = ((AlternateView) viewIterator.next()).getLinkedResources().iterator();
			while (viewResourceIterator.hasNext())
			{
				list.addItem((LinkedResource) viewResourceIterator.next());
			}
		}

		getTnefData().addAttachments(list);
		getTnefData().addAlternateViews(alternateViews);
		// Once handed to the TNEF data, the collections are emptied, leaving the saved TNEF stream
		// as the only attachment.
		attachments.clear();
		alternateViews.clear();
		linkedResources.clear();
		setBody(body);
		MemoryStream stream = new MemoryStream();
		getTnefData().save(stream);
		// A fixed name is used when the TNEF data has no name of its own.
		String name = !StringHelper.isNullOrEmpty(getTnefData().name) ? getTnefData().name : StringDecoder.decode(new byte[]{});
		attachments.addItem(new Attachment(stream, name, TnefDocument2.CONTENT_TYPE));
	}

	private void resetContent()
	{
		// New collections replace the old ones without disposing them, and disposed is set back to
		// false so the instance can be filled again; boundaries, bodyStream and defaultEncoding
		// keep their values.
		alternateViews = new AlternateViewCollection();
		attachments = new AttachmentCollection();
		linkedResources = new LinkedResourceCollection();
		mainView = null;
		textBody = null;
		htmlBody = null;
		bodyEncoding = null;
		bodyHtml = false;
		disposed = false;
		headerSet = null;
		deliveryNotificationOptions = 0;
	}

	/// <summary>
	/// Adds the evaluation notice to the subject and bodies, depending on the license state.
	/// </summary>
	private void applyEvaluationNotice()
	{
		// InternalMailMessage instances never receive the notice.
		if (TypeCast.isInstance(this, InternalMailMessage.class))
		{
			return;
		}

		String subjectNotice = null;
		String htmlNotice = null;
		String textNotice = null;
		byte[][] dataHolder = { null };
		// check returns the state and passes extra data back through the holder array.
		int state = LicenseState.check((LicenseState) licenseState, dataHolder);
		byte[] data = dataHolder[0];
		String body = getBody();
		if (state == 1)
		{
			// State 1 builds the notices from text decoded from that data, using the empty string
			// when decoding yields null.
			String noticeText = EvaluationInfo.decodeText(data);
			if (noticeText == null)
			{
				noticeText = StringHelper.EMPTY;
			}

			subjectNotice = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { noticeText });
			htmlNotice = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { noticeText });
			// The text notice is built only when a body exists and does not already contain the
			// notice, so calling this again does not add a second copy.
			if (body != null && !StringHelper.contains(body, noticeText))
			{
				textNotice = StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { StringHelper.replace(noticeText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						PlatformInfo.getNewLine() });
			}
		}
		else if (state == 0 && EvaluationMode.getMode() == 0)
		{
			subjectNotice = EvaluationInfo.getSubjectNotice();
			String detail = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EvaluationInfo.getNoticeDetail(), EvaluationInfo.getNoticeDetailArgument() });
			htmlNotice = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EvaluationInfo.getNoticeText(), detail });
			if (body != null && !StringHelper.contains(body, EvaluationInfo.getNoticeText()))
			{
				String textDetail = StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { EvaluationInfo.getNoticeDetail(), EvaluationInfo.getNoticeDetailArgument() });
				textNotice = StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { StringHelper.replace(EvaluationInfo.getNoticeText(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						PlatformInfo.getNewLine(), textDetail });
			}
		}

		// The subject notice is appended only to a non-empty subject that does not already end
		// with it.
		if (subjectNotice != null && !StringHelper.endsWith(getSubject(), subjectNotice) && !StringHelper.isNullOrEmpty(getSubject()))
		{
			setSubject(StringHelper.concat(new String[] { getSubject(), subjectNotice }));
		}

		if (htmlNotice != null && this.bodyHtml && this.htmlBody != null)
		{
			// With the searched tag starting at index 6 and the next '>' at index 11, the notice
			// goes in at index 12; with no '>' it goes 6 characters after the tag start, and with
			// no tag at all it is prepended.
			int bodyTagIndex = StringHelper.indexOfWithComparison(this.htmlBody, StringDecoder.decode(new byte[]{}), (short)5);
			if (bodyTagIndex > 0 && !StringHelper.contains(this.htmlBody, htmlNotice))
			{
				int tagEnd = StringHelper.indexOfFrom(this.htmlBody, ">", bodyTagIndex, (short)5);
				setHtmlBody(tagEnd > 0 ? StringHelper.insert(this.htmlBody, tagEnd + 1, htmlNotice) : StringHelper.insert(this.htmlBody, bodyTagIndex + 6, htmlNotice));
			}
			else if (bodyTagIndex == -1 && !StringHelper.contains(this.htmlBody, htmlNotice))
			{
				setHtmlBody(StringHelper.insert(this.htmlBody, 0, htmlNotice));
			}
			else if (this.htmlBody.length() == 0)
			{
				// This branch also covers a tag at index 0, which matches none of the branches
				// above and is changed only when the body is empty.
				setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { htmlNotice }));
			}
		}

		if (textNotice != null)
		{
			// textBody is assigned directly: the notice, a newline, then the original body.
			textBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { textNotice, PlatformInfo.getNewLine(), body });
			// Every view of a fixed text media type gets the new text; a charset that CodePageInfo
			// cannot resolve is replaced by the default charset first so setContent can encode the
			// text.
			for (AlternateView view : getAlternateViews())
			{
				if (view.getContentType() != null && StringHelper.equalsWithComparison(view.getContentType().getMediaType(),
						StringDecoder.decode(new byte[]{}), (short)5))
				{
					TextEncoding[] encodingHolder = { null };
					boolean unknownCharset = view.getContentType().getCharSet() != null
							&& !CodePageInfo.tryGetEncodingByName(view.getContentType().getCharSet(), encodingHolder);
					if (unknownCharset)
					{
						view.getContentType().setCharSet(MimeEntity.DEFAULT_CHARSET);
					}

					view.setContent(textBody, view.getContentType());
				}
			}
		}
	}

	private void initFromEntity(MimeMessageEntity entity)
	{
		// headerSet is created even for a null entity, so later header reads do not hit null.
		headerSet = new MessageHeaderSet(entity != null ? entity.getHeaders() : new HeaderCollection());
		if (entity != null)
		{
			processMultipart((MultipartEntity) entity);
		}

		// Only an unset defaultEncoding is filled: first from the subject's encoding, then from
		// the entity, then from the parser default.
		if (defaultEncoding == null)
		{
			if (getSubjectEncodingInternal() != null)
			{
				defaultEncoding = getSubjectEncodingInternal();
			}
			else if (entity != null)
			{
				defaultEncoding = entity.getEncoding();
			}
			else
			{
				defaultEncoding = MessageParser.DEFAULT_ENCODING;
			}
		}

		// When the subject has no encoding of its own, its EncodedText header is given
		// defaultEncoding so it decodes the same way as the rest of the message.
		if (getSubjectEncodingInternal() == null && defaultEncoding != null)
		{
			EncodedText subjectText = TypeCast.safeCast(headerSet.getHeaders().getFirstValue(HeaderNames.getNameByCode(30)), EncodedText.class);
			if (subjectText != null)
			{
				subjectText.setEncoding(defaultEncoding);
			}
		}
	}

	/// <summary>
	/// Dispatches the child parts of a multipart entity by their media type.
	/// </summary>
	private void processEntity(MimeEntity entity)
	{
		// Only multipart entities are processed; anything else, including null, is ignored.
		if (entity != null && TypeCast.safeCast(entity, MultipartEntity.class) != null)
		{
			// processNestedPart runs on the multipart itself before its children are dispatched.
			processNestedPart((MimeEntity) TypeCast.safeCast(entity, MultipartEntity.class));
			List parts = ((MultipartEntity) entity).getParts();
			if (parts != null && parts.size() >= 1)
			{
				Iterator iterator = parts.iterator();
				while (iterator.hasNext())
				{
					AttachmentSource part = (AttachmentSource) iterator.next();
					ContentType type = part.getContentType();
					// A part without a content type is given a default one on the part itself, so
					// later code always sees a type.
					if (type == null)
					{
						ContentType defaultType = new ContentType(StringDecoder.decode(new byte[]{}));
						part.setContentType(defaultType);
						type = defaultType;
					}

					String mediaType = StringHelper.toLower(type.getMediaType());
					// Index 14 recurses into nested multiparts, 15 adds an embedded message, 16
					// and 17 become views only when their data is non-empty, 18 is read as HTML
					// only while no text body exists, and 19 goes through processBodyPart.
					switch (mediaTypeIndex.indexOf(mediaType))
					{
						case 14:
							processMultipart((MultipartEntity) TypeCast.safeCast(part, MultipartEntity.class));
							continue;
						case 15:
							addEmbeddedMessage((MimeEntity) part, true);
							continue;
						case 16:
						case 17:
						{
							AlternateView view = new AlternateView();
							fillAlternateView(part, view);
							if (view.getDataStream() != null && view.getDataStream().getLength() > 0L)
							{
								getAlternateViews().addItem(view);
							}

							continue;
						}
						case 18:
							if (textBody == null)
							{
								processHtmlPart(part, false, null);
							}

							continue;
						case 19:
							processBodyPart(part, false, null);
							continue;
						default:
							// Java binds && tighter than ||, so the part becomes an attachment
							// when a fixed header has a fixed value, or when its media type starts
							// with a fixed prefix and it has a name; otherwise it becomes a view.
							if (part.getHeaders().contains(StringDecoder.decode(new byte[]{}))
									&& StringDecoder.decode(new byte[]{}).equals(part.getHeaders().get_Item(StringDecoder.decode(new byte[]{})))
									|| StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{}))
									&& !StringHelper.isNullOrEmpty(type.getName()))
							{
								getAttachments().addItem(new Attachment(part));
								continue;
							}

							getAlternateViews().addItem(new AlternateView(part));
							continue;
					}
				}
			}
		}
	}

	/// <summary>
	/// Reads the text of a body part with the detected encoding and stores it as an alternate view.
	/// </summary>
	private String readBodyPart(AttachmentSource part, boolean trimTrailingNewLine, AlternateView alternateView)
	{
		String bodyText = null;
		// Without a target view, a part whose disposition type matches a fixed value is stored as
		// an attachment and null is returned.
		if (alternateView == null)
		{
			ContentDisposition disposition = part.getContentDisposition();
			if (disposition != null && StringHelper.equalsWithComparison(disposition.getDispositionType(),
					StringDecoder.decode(new byte[]{}), (short)5))
			{
				addAttachmentPart(part, trimTrailingNewLine);
				return bodyText;
			}
		}

		ContentType partContentType = part.getContentType();
		TextEncoding[] encodingHolder = { null };
		// A charset that resolves to a known encoding becomes the default encoding right away.
		boolean encodingFound = partContentType != null && CodePageInfo.tryGetEncodingByName(partContentType.getCharSet(), encodingHolder);
		TextEncoding partEncoding = encodingHolder[0];
		if (encodingFound)
		{
			setDefaultEncoding(partEncoding);
		}

		// A missing or empty content stream returns null with no view added.
		if (part.getContentStream() != null && part.getContentStream().getLength() != 0L)
		{
			// With no charset, the encoding is sought in order: a charset in HTML content decoded
			// as UTF-8, a charset in the message headers, byte-level detection for streams over 2
			// bytes, and finally the parser default.
			if (partEncoding == null)
			{
				if (partContentType != null
						&& StringDecoder.decode(new byte[]{}).equals(partContentType.getMediaType()))
				{
					TextEncoding htmlEncoding = findHtmlCharset(TextEncoding.getUtf8().getString(((MemoryStream) part.getContentStream()).toArray()));
					if (htmlEncoding != null)
					{
						partEncoding = htmlEncoding;
						// When the HTML charset is found and the subject has no encoding of its
						// own, the subject is decoded again from its raw bytes with that charset.
						if (getSubjectEncodingInternal() == null && !StringHelper.isNullOrEmpty(getSubject()))
						{
							EncodedText subjectText = TypeCast.safeCast(headerSet.getHeaders().getFirstValue(HeaderNames.getNameByCode(30)), EncodedText.class);
							if (subjectText != null && subjectText.getData() != null && subjectText.getData().length > 0)
							{
								setSubject(partEncoding.getString(subjectText.getData()));
							}
						}
					}
				}

				if (partEncoding == null && getHeaders() != null
						&& getHeaders().contains(StringDecoder.decode(new byte[]{})))
				{
					partEncoding = MimeEntity.parseCharset(getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
				}

				if (partEncoding == null && part != null && part.getContentStream() != null && part.getContentStream().getLength() > 2L)
				{
					try
					{
						// The stream is rewound so detection sees every byte; if detection throws,
						// partEncoding stays null and the parser default applies.
						part.rewind();
						CharsetDetector detector = new CharsetDetector();
						int value;
						while ((value = part.getContentStream().readByte()) != -1)
						{
							detector.append((char) value);
						}

						int codePage = detector.getCodePage();
						detector.reset();
						partEncoding = EncodingFactory.getByCodePage(codePage);
					}
					catch (RuntimeException e)
					{
						// detection failed; the default encoding is used below
					}
				}

				if (partEncoding == null)
				{
					partEncoding = MessageParser.DEFAULT_ENCODING;
				}
			}

			// Code page 50220 (ISO-2022-JP) is a 7-bit encoding, so content holding 8-bit bytes is
			// read as code page 932 (Shift_JIS) instead.
			if (partEncoding.getCodePage() == 50220 && isEightBit(part.getContentStream()))
			{
				partEncoding = EncodingFactory.getByCodePage(932);
			}

			// Rewinding again is needed because detection and the 8-bit check may have moved the
			// position.
			part.rewind();
			StreamReader reader = new StreamReader(part.getContentStream(), partEncoding);
			String text;
			try
			{
				text = StringHelper.replace(reader.readToEnd(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				// Cut the last line delimiter
				if (trimTrailingNewLine && !StringHelper.isNullOrEmpty(text))
				{
					// A 10-character text ending in the two-character delimiter becomes 8
					// characters; a text ending in a lone '\n' loses 1.
					if (StringHelper.endsWith(text, StringDecoder.decode(new byte[]{})))
					{
						text = StringHelper.substring(text, 0, text.length() - 2);
					}
					else if (text.charAt(text.length() - 1) == '\n')
					{
						text = StringHelper.substring(text, 0, text.length() - 1);
					}
				}
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}

			// Empty text adds no view and returns null, but the encoding is still made the default
			// below.
			if (!StringHelper.isNullOrEmpty(text))
			{
				bodyText = text;
				if (alternateView == null)
				{
					// Without a target view a new view is built from the text and added; otherwise
					// the given view's content is replaced. Either way the part's headers are
					// copied onto the view.
					AlternateView alternate = AlternateView.createAlternateViewFromString(bodyText, partContentType);
					copyHeaders(part, alternate.getSource().headers);
					getAlternateViews().addItem(alternate);
				}
				else
				{
					alternateView.setContent(bodyText, partContentType);
					copyHeaders(part, alternateView.getSource().headers);
				}
			}

			setDefaultEncoding(partEncoding);
			return bodyText;
		}

		return bodyText;
	}
}
