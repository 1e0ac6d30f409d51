/*
 * Turns a parsed MIME tree into this message's body parts, alternate views, linked resources and
 * attachments, and prepares HTML or MHT output with progress reporting. collectRootParts walks the
 * top-level container and hands nested containers to collectAlternateViews and addRelatedParts.
 * All three share one-element arrays as out-parameters, so the first qualifying HTML or plain-text
 * part found anywhere in the walk wins and later ones become attachments. prepareForMht edits a
 * deep clone through a fixed series of HTML rewrites, two of which run on a worker thread bounded
 * by a timeout. writeHtml holds the progress handler only for the duration of its own call.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.af.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.runtime.ConvertHelper;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.runtime.UniqueId;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.io.Closeable;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Represents an e-mail message.</p>
**/
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{   
	/**
	 * Built once per instance from a new unique id, the current long time string and a random
	 * number, joined in that order with two decoded separators.
	 */
	private final String instanceId = StringHelper.concat(new String[] { UniqueId.create().toString(), EncodingHelper.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), EncodingHelper.decode(new byte[] {}), ConvertHelper.toText(new RandomIdGenerator().next()) });

	private final static String blankValue = EncodingHelper.decode(new byte[] {});

	private final static String blankValueR = EncodingHelper.decode(new byte[] {});

	private final static String blankText = EncodingHelper.decode(new byte[] {});

	/**
	 * Views built from parsed parts are added through getAlternateViews(); prepareForMht may
	 * change their transfer encodings on its clone.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	AttachmentCollection attachments = new AttachmentCollection();

	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	/**
	 * Plain-text body; prepareForMht and writeHtml fall back to it when the HTML body is null or
	 * empty.
	 */
	String textBody;

	String htmlBody;

	TextEncoding bodyEncoding;

	boolean bodyEncodingSet;

	/**
	 * Read directly, not through getDefaultEncoding, when a charset is written into HTML.
	 */
	TextEncoding defaultEncoding;

	boolean defaultEncodingSet;

	/**
	 * Set at the start of writeHtml and cleared in its finally block, so it is non-null only while
	 * a save is running.
	 */
	private ConversionProgressEventHandler progressHandler;

	/**
	 * Walks the children of one container. Each child is routed by the code mediaTypeIndex gives
	 * for its media type. The arrays hold the chosen HTML and plain-text roots for the whole walk;
	 * a slot is filled at most once, and every later candidate is kept as an attachment rather
	 * than dropped.
	 */
	private void collectAlternateViews(MimeMultipart alternative, MimePart[] rootHtmlPart, MimePart[] rootPlainTextPart)
	{
		for (MimePart part : alternative.getParts())
		{
			String mediaType = part.getContentType().getMediaType();
			switch (mediaTypeIndex.lookup(mediaType))
			{
				case 18:
					// A part qualifies only if its slot is still empty and it has either no
					// disposition or a disposition type that differs from a decoded constant under
					// comparison mode 5.
					if (rootHtmlPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootHtmlPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
					
				case 19:
					if (rootPlainTextPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootPlainTextPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
				case 15:
					// Recursing with the same arrays lets a deeper part still claim a root slot
					// that is empty so far.
					this.collectNestedParts((MimeMultipart)part, rootHtmlPart, rootPlainTextPart);
					continue;
				
				case 16:
					// The view is added only after addRelatedParts has filled its linked resources
					// from the container's children.
					AlternateView nestedView = new AlternateView();
					nestedView.setContentType(part.getContentType());
					nestedView.setContentId(part.getContentId());
					nestedView.setTransferEncoding(part.getTransferEncoding());
					this.addRelatedParts((MimeMultipart)part, nestedView, rootHtmlPart, rootPlainTextPart);
					(this.getAlternateViews()).addItem(nestedView);
					continue;
				
				default:
					// Only the content type, content id and transfer encoding are copied into the
					// new view.
					AlternateView alternateView = new AlternateView();
					alternateView.setContentType(part.getContentType());
					alternateView.setContentId(part.getContentId());
					alternateView.setTransferEncoding(part.getTransferEncoding());
					(this.getAlternateViews()).addItem(alternateView);
					continue;
			}
		}
	}
	
	/**
	 * Unlike the other walkers, this one does not check the disposition: the first part of each
	 * body kind claims its slot if it is empty. Everything else is attached to the given view
	 * rather than to the message.
	 */
	private void addRelatedParts(MimeMultipart related, AlternateView alternateView, MimePart[] rootHtmlPart, MimePart[] rootPlainTextPart)
	{
		for (MimePart part : related.getParts())
		{
			String mediaType = part.getContentType().getMediaType();
			switch (mediaTypeIndex.lookup(mediaType))
			{
				case 18:
					if (rootHtmlPart[0] == null)
					{
						rootHtmlPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;

				case 19:
					if (rootPlainTextPart[0] == null)
					{
						rootPlainTextPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;

				default:
					this.addLinkedResource(part, (alternateView.getLinkedResources()));
					continue;
			}
		}
	}
	
	/**
	 * The caller chooses the target collection: message-level resources from collectRootParts, or
	 * a view's own resources from addRelatedParts.
	 */
	private void addLinkedResource(MimePart resource, LinkedResourceCollection linkedResources)
	{
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setContentId(resource.getContentId());
		linkedResource.setContentType(resource.getContentType());
		linkedResource.setTransferEncoding(resource.getTransferEncoding());
		(linkedResources).addItem(linkedResource);
	}
	
	/**
	 * The disposition is assigned before the name check, so the part's own name is used only when
	 * the attachment still has a null or empty name after that assignment.
	 */
	private void addAttachment2(MimePart attachedRfcMessage)
	{
		Attachment attachment = new Attachment();
		attachment.setContentType(attachedRfcMessage.getContentType());
		(attachment.getDispositionInternal()).assign(attachedRfcMessage.getContentDisposition());
		attachment.setTransferEncoding(attachedRfcMessage.getTransferEncoding());
		if (StringHelper.isNullOrEmpty(attachment.getName()))
		{
			attachment.setName(attachedRfcMessage.getName());
		}
		(this.getAttachments()).addItem(attachment);
	}
	
	/**
	 * Entry walk over the outermost container. Body candidates follow the same first-wins rule as
	 * in collectAlternateViews, and a nested container reported as code 14 goes to
	 * collectAlternateViews.
	 */
	private void collectRootParts(MimeMultipart multipartContainer, MimePart[] rootHtmlPart, MimePart[] rootPlainTextPart)
	{
		for (MimePart part : multipartContainer.getParts())
		{
			String mediaType = part.getContentType().getMediaType();
			switch (mediaTypeIndex.lookup(mediaType))
			{
				case 18:
					if (rootHtmlPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootHtmlPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
					
				case 19:
					if (rootPlainTextPart[0] == null && (part.getContentDisposition() == null || !StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5)))
					{
						rootPlainTextPart[0] = part;
					}
					else
					{
						this.addAttachment2(part);
					}
					continue;
					
				case 14:
					this.collectAlternateViews((MimeMultipart)part, rootHtmlPart, rootPlainTextPart);
					continue;
					
				default:
					// Because && binds tighter than ||, a part becomes an attachment in two cases.
					// Either it has no disposition and its media type starts with a decoded
					// prefix, or it has a disposition whose type equals the decoded constant. Any
					// other part becomes a message-level linked resource.
					if (part.getContentDisposition() == null && StringHelper.startsWith(mediaType, EncodingHelper.decode(new byte[] {})) || part.getContentDisposition() != null && StringHelper.areEqual(part.getContentDisposition().getDispositionType(), EncodingHelper.decode(new byte[] {}), (short) 5))
					{
						this.addAttachment2(part);
					}
					else
					{
						this.addLinkedResource(part, (this.getLinkedResources()));
					}
					continue;
			}
		}
	}
	
	/**
	 * Every change is made to a deep clone, so this message keeps its body, attachments and
	 * headers. The steps run in this order: strip inline images, clean the HTML, set the charset,
	 * format it, prune attachments, set transfer encodings and reduce the headers.
	 */
	private MailMessage prepareForMht(MhtSaveOptions options)
	{
		int options_ = options.getMhtFormatOptions();
		MailMessage msg = this.deepClone();
		if (options.getSkipInlineImages())
		{
			String attr = EncodingHelper.decode(new byte[] {});
			// Matches are taken from the clone's body, and the replacements are applied to a
			// separate builder, so removing one capture does not disturb the later matches being
			// iterated.
			MatchCollection matches = (new Regex(attr)).matches(msg.getHtmlBody());
			if (matches.count() > 0)
			{
				TextBuilder tb = new TextBuilder(msg.getHtmlBody());
				Iterator iterator = matches.iterator();
				while (iterator.hasNext())
				{
					Match match = (Match) iterator.next();
					String value = match.getGroups().get(1).getValue();
					if (value != null && !StringHelper.areEqual(value, StringHelper.EMPTY))
					{
						tb.replace(value, StringHelper.EMPTY);
					}
				}
				msg.setHtmlBody(tb.toString());
			}
		}
		if (!StringHelper.isNullOrEmpty(msg.getHtmlBody()))
		{
			msg.setHtmlBody(StringHelper.replace(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {}), StringHelper.EMPTY));
			// The worker-thread rewrite runs only when a decoded marker is present, and the second
			// pass runs only if the marker is still there after the first.
			if (StringHelper.contains(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {})))
			{
				rewriteEncodedLinks(msg, options);
				if (StringHelper.contains(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {})))
				{
					rewriteLinksWithTimeout(msg, options);
				}
			}
			// When the first decoded marker is missing, the body is rebuilt as a formatted prefix
			// carrying the charset name followed by everything from the second marker onward. With
			// a 100-character body and the marker at 10, substring(10, 90) keeps the last 90
			// characters. A marker at index 0 or not found leaves the body unchanged.
			if (StringHelper.indexOf(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison()) == -1)
			{
				int idx1 = StringHelper.indexOf(msg.getHtmlBody(), EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison());
				if (idx1 > 0)
				{
					TextBuilder sb = new TextBuilder(1024);
					sb.appendFormat(EncodingHelper.decode(new byte[] {}), new Object[] { msg.defaultEncoding.getCharsetName() });
					sb.append(StringHelper.substring(msg.getHtmlBody(), idx1, msg.getHtmlBody().length() - idx1));
					msg.setHtmlBody(sb.toString());
				}
			}
			else
			{
				// The subject encoding is preferred only when the default encoding equals the
				// platform default. buildCharsetMeta returns an empty string when its marker is
				// absent, and in that case the body is kept as it is.
				if (msg.getSubjectEncodingInternal() != null && msg.defaultEncoding != null && EncodingUtils.areEqual(msg.defaultEncoding, TextEncoding.getDefault()))
				{
					String bod = buildCharsetMeta(msg.getHtmlBody(), msg.getSubjectEncodingInternal());
					if (!StringHelper.isNullOrEmpty(bod))
						msg.setHtmlBody(bod);
				}
				else
				{
					if (msg.defaultEncoding != null)
					{
						String bod = buildCharsetMeta(msg.getHtmlBody(), msg.defaultEncoding);
						if (!StringHelper.isNullOrEmpty(bod))
							msg.setHtmlBody(bod);
					}
				}
			}
		}
		else
		{
			if (msg.textBody != null)
			{
				// A text-only message gets an HTML body made from its text. When the default
				// encoding equals the platform default, the fallback encoding is passed instead.
				msg.setHtmlBody(msg.getDefaultEncoding() != null ? TextCodec.compressString(msg.textBody, msg.getDefaultEncoding().equals(TextEncoding.getDefault()) ? TextEncoding.getFallback() : msg.getDefaultEncoding()) : TextCodec.compressString(msg.textBody));
			}
			else
			{
				msg.setHtmlBody(StringHelper.format(EncodingHelper.decode(new byte[] {}), new Object[] { msg.defaultEncoding.getCharsetName() }));
			}
		}
		// Bit 1 selects full formatting driven by the whole flag value; without it, only the
		// header block and CSS styles are inserted into the body.
		if ((options_ & 1) == 1)
		{
			(new MessageFormatter(options)).formatWithFlags(msg, options_);
		}
		else
		{
			String updatedBody = MessageFormatter.insertHeaderBlock(msg.getHtmlBody(), options.getCssStyles());
			msg.setHtmlBody(updatedBody);
		}
		if ((options_ & 2) != 2)
		{
			// The loop runs backwards so that removeAt does not shift entries not yet visited.
			// With three attachments where only the middle one is not inline, i=2 is kept, i=1 is
			// removed and i=0 is kept.
			for (int i = (msg.getAttachments()).size() - 1; i >= 0; i--)
			{
				if (!((msg.getAttachments()).get_Item(i)).getContentDisposition().getInline())
				{
					(msg.getAttachments()).removeAt(i);
				}
			}
		}
		// With bit 8 set, every view, each view's linked resources, each attachment and each
		// message-level linked resource get transfer encoding 3.
		if ((options_ & 8) == 8)
		{
			Iterator iterator = msg.getAlternateViews().iterator();
			while (iterator.hasNext())
			{
				AlternateView alternateView = (AlternateView)iterator.next();
				alternateView.setTransferEncoding(3);
				Iterator iterator1 = (alternateView.getLinkedResources()).iterator();
				while (iterator1.hasNext())
				{
					LinkedResource linkedResource = (LinkedResource)iterator1.next();
					linkedResource.setTransferEncoding(3);
				}
			}
			Iterator iterator2 = (msg.getAttachments()).iterator();
			while (iterator2.hasNext())
			{
				Attachment attachment = (Attachment)iterator2.next();
				attachment.setTransferEncoding(3);
			}
			Iterator iterator4 = (msg.getLinkedResources()).iterator();
			while (iterator4.hasNext())
			{
				LinkedResource linkedResource1 = (LinkedResource)iterator4.next();
				linkedResource1.setTransferEncoding(3);
			}
		}
		// One header value is saved before clear() and restored if it is non-empty; apart from the
		// fixed header set next, all other headers are dropped.
		String oldContentType = msg.getHeaders().get_Item(EncodingHelper.decode(new byte[] {}));
		msg.getHeaders().clear();
		if (!StringHelper.isNullOrEmpty(oldContentType))
		{
			msg.getHeaders().set_Item(EncodingHelper.decode(new byte[] {}), oldContentType);
		}
		msg.getHeaders().set_Item(HeaderNames.get(16), EncodingHelper.decode(new byte[] {}));
		return msg;
	}
	
	/**
	 * Runs the rewrite on a single-thread executor and waits at most saveOptions.getTimeout()
	 * milliseconds. On timeout, onTimeout(message) is called, and the body still receives whatever
	 * replacements were applied. A failure with a cause is rethrown wrapped; the finally block
	 * cancels the task and stops the executor on every path.
	 */
	private static void rewriteEncodedLinks(MailMessage message, MhtSaveOptions saveOptions)
	{
		final MailMessage finalMessage = message;
		final TextBuilder finalSb = new TextBuilder(finalMessage.getHtmlBody());
		Runnable r = new Runnable() {
			@Override
			public void run() {
				final String pattern_ = EncodingHelper.decode(new byte[] {});
				// the reversed pattern is matched against the reversed body
				final Pattern regex = Pattern.compile(new StringBuilder(pattern_).reverse().toString());
				// Matching runs over a snapshot of the body, while edits go into finalSb, so
				// replacements never change the text being scanned.
				Matcher matches = regex.matcher(new StringBuilder(finalMessage.getHtmlBody()).reverse());
				while (matches.find()) {
					// Each match is reversed back to its normal order before it is tested and used
					// as replacement input.
					String match = new StringBuilder(matches.group()).reverse().toString();
					// Only non-empty matches that also satisfy a second decoded pattern are
					// rewritten.
					if (!StringHelper.areEqual(match, StringHelper.EMPTY) && Regex.isMatch(match, EncodingHelper.decode(new byte[] {}))) {
							String value = StringHelper.replace(match, EncodingHelper.decode(new byte[] {}), EncodingHelper.decode(new byte[] {}));
							// The interrupt check is made inside the same lock the caller takes
							// before reading, so no replacement starts after the caller has copied
							// the result.
							synchronized (finalSb) {
								// cancelled: the caller takes the body as it stands
								if (Thread.currentThread().isInterrupted()) return;
								finalSb.replace(match, value);
							}
					}
				}
			}
		};
		ExecutorService ex = Executors.newSingleThreadExecutor();
		Future<?> future = ex.submit(r);
		try
		{
			future.get(saveOptions.getTimeout(), TimeUnit.MILLISECONDS);
		} catch (java.util.concurrent.TimeoutException e)
		{
			saveOptions.onTimeout(message);
		} catch (InterruptedException e)
		{
			// keep whatever was rewritten so far
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() != null)
			{
				throw new AsposeException(e.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			ex.shutdownNow();			
		}
		// Taking the lock waits out any replace still in progress on the worker, so the body never
		// receives a half-applied edit.
		synchronized (finalSb)
		{
			message.setHtmlBody(finalSb.toString());
		}
	}
	
	/**
	 * Uses the same timeout, cancellation and locking scheme as rewriteEncodedLinks, but matches
	 * forward over the body and removes two decoded substrings from each match.
	 */
	private static void rewriteLinksWithTimeout(MailMessage message, MhtSaveOptions saveOptions)
	{
		final MailMessage finalMessage = message;
		TextBuilder sb = new TextBuilder(finalMessage.getHtmlBody());
		final TextBuilder finalSb = sb ;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				final Pattern regex = Pattern.compile(EncodingHelper.decode(new byte[] {}));
				Matcher matches = regex.matcher(finalMessage.getHtmlBody());
				while (matches.find()) {
					String match = matches.group();
					String value = StringHelper.replace(match, EncodingHelper.decode(new byte[] {}), StringHelper.EMPTY);
					value = StringHelper.replace(value, EncodingHelper.decode(new byte[] {}), StringHelper.EMPTY);
					synchronized (finalSb) {
						// cancelled: the caller takes the body as it stands
						if (Thread.currentThread().isInterrupted()) return;
						finalSb.replace(match, value);
					}
				}
			}
		};
		ExecutorService ex = Executors.newSingleThreadExecutor();
		Future<?> future = ex.submit(r);
		try
		{
			future.get(saveOptions.getTimeout(), TimeUnit.MILLISECONDS);
		} catch (java.util.concurrent.TimeoutException e)
		{
			saveOptions.onTimeout(message);
		} catch (InterruptedException e)
		{
			// keep whatever was rewritten so far
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() != null)
			{
				throw new AsposeException(e.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			ex.shutdownNow();			
		}
		synchronized (finalSb)
		{
			message.setHtmlBody(finalSb.toString());
		}
	}
	
	/**
	 * Finds the first decoded marker and takes the text from just past it up to the next '>'. That
	 * text is replaced with the charset name plus a closing double quote. For a marker of length 8
	 * at index 20 with '>' at 40, the span starts at 28 and has length 12. An empty result means
	 * no marker was found.
	 */
	private String buildCharsetMeta(String bod, TextEncoding enc)
	{
		String result = StringHelper.EMPTY;
		int insertPart = StringHelper.indexOf(bod, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison());
		if (insertPart != -1)
		{
			int headerTagCloseInd = StringHelper.indexOfFrom(bod, ">", insertPart);
			result = StringHelper.replace(bod, StringHelper.substring(bod, insertPart + (EncodingHelper.decode(new byte[] {})).length(), headerTagCloseInd - (insertPart + (EncodingHelper.decode(new byte[] {})).length())), StringHelper.concat(new Object[] { enc.getCharsetName(), Character.valueOf('"') }));
		}
		return result;
	}
	
	/**
	 * Uses lastIndexOf, so the last marker in the body decides the result. Quotes are stripped
	 * before the lookup, and a null, empty or unknown charset yields null.
	 */
	static TextEncoding parseHtmlCharset(String bod)
	{
		if (StringHelper.isNullOrEmpty(bod))
		{
			return null;
		}
		TextEncoding result = null;
		int insertPart = StringHelper.lastIndexOf(bod, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison());
		if (insertPart != -1)
		{
			int headerTagCloseInd = StringHelper.indexOfFrom(bod, ">", insertPart);
			String body = StringHelper.substring(bod, insertPart + (EncodingHelper.decode(new byte[] {})).length(), headerTagCloseInd - (insertPart + (EncodingHelper.decode(new byte[] {})).length()));
			try
			{
				result = EncodingUtils.getEncoding(StringHelper.replace(body, "\"", StringHelper.EMPTY));
			}
			catch (RuntimeException e)
			{
				// unknown charset: no encoding is returned
			}
		}
		return result;
	}
	
	private void writeHtml(Stream outputStream, HtmlSaveOptions options)
	{
		try
		{
			// The handler is stored on the instance for the duration of the save, so raiseProgress
			// in this call can reach it.
			this.progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo eventInfo = new ProgressEventHandlerInfo();
			String modifiedBody = StringHelper.EMPTY;
			if (this.defaultEncoding != null)
			{
				modifiedBody = buildCharsetMeta(this.getHtmlBody(), this.defaultEncoding);
			}
			modifiedBody = StringHelper.isNullOrEmpty(modifiedBody) ? this.getHtmlBody() : modifiedBody;
			// Bit 1 enables formatting, and the bits that follow map to individual flags. The TNEF
			// body, enabled by bit 128, takes precedence over calendar rendering, enabled by bit
			// 256; the header block is the remaining case.
			if ((options.getHtmlFormatOptions() & 1) == 1)
			{
				FlagSet flags = new FlagSet();
				flags.setFlag1((options.getHtmlFormatOptions() & 2) == 2);
				flags.setFlag4((options.getHtmlFormatOptions() & 4) == 4);
				flags.setFlag2((options.getHtmlFormatOptions() & 8) == 8);
				flags.setFlag5((options.getHtmlFormatOptions() & 16) == 16);
				flags.setFlag6((options.getHtmlFormatOptions() & 32) == 32);
				flags.setFlag7((options.getHtmlFormatOptions() & 64) == 64);
				flags.setFlag3(true);
				boolean useTnef = (options.getHtmlFormatOptions() & 128) == 128;
				boolean renderCalendarInfo = (options.getHtmlFormatOptions() & 256) == 256;
				MessageFormatter formatter = new MessageFormatter(options);
				PropertyBag tnef = null;
				VCard calendar = null;
				// One-element arrays act as out-parameters for findBodies.
				PropertyBag[] tnefOut = new PropertyBag[] {tnef};
				VCard[] calendarsOut = new VCard[] {calendar};
				MessageFormatter.findBodies(this, tnefOut, calendarsOut);
				tnef = tnefOut[0];
				calendar = calendarsOut[0];
				if (tnef != null && useTnef)
				{
					modifiedBody = formatter.formatAlternativeBody(tnef, this.getHtmlBody(), this.getDefaultEncoding());
				}
				else if (calendar != null && calendar.size() > 0 && renderCalendarInfo)
				{
					// Called on this message itself, not on a copy; the value is read again when
					// the output encoding is chosen below.
					this.setBodyEncodingInternal(TextEncoding.getFallback());
					modifiedBody = formatter.renderBody(calendar);
				}
				else
				{
					TextBuilder headerBlock = formatter.buildHeaderBlock(this, flags.duplicate());
					if (headerBlock.length() > 0)
					{
						headerBlock.append(EncodingHelper.decode(new byte[] {}));
					}
					if (StringHelper.isNullOrEmpty(modifiedBody) && !StringHelper.isNullOrEmpty(this.textBody))
					{
						modifiedBody = TextCodec.compressString(this.textBody, this.getDefaultEncoding());
					}
					TagWrapper wrapper = new TagWrapper();
					String updatedBody = MessageFormatter.insertHeaderBlock(modifiedBody, formatter.getCssStyles());
					wrapper.setContent(updatedBody);
					modifiedBody = wrapper.wrapValue(headerBlock.toString());
				}
			}
			// Items are collected in this order: message resources, attachments, then the HTML
			// view's resources. The progress total counts all of them.
			List linkedItems = new List<>();
			Iterator iterator = this.getLinkedResources().iterator();
			while (iterator.hasNext())
			{
				LinkedResource linkedResource = (LinkedResource)iterator.next();
				linkedItems.addItem(linkedResource);
			}
			
			Iterator iterator1 = this.getAttachments().iterator();
			while (iterator1.hasNext())
			{
				Attachment attachment = (Attachment)iterator1.next();
				linkedItems.addItem(attachment);
			}
			
			AlternateView htmlView = findHtmlView();
			if (htmlView != null)
			{
				Iterator it2 = htmlView.getLinkedResources().iterator();
				while (it2.hasNext())
				{
					LinkedResource linkedResource1 = (LinkedResource)it2.next();
					linkedItems.addItem(linkedResource1);
				}
			}
			
			eventInfo.setEventType(0);
			// The total counts the body as one part plus each item. For two resources and one
			// attachment, the total is 4; with no items it is 1.
			eventInfo.setTotalMimePartCount(linkedItems.size() == 0 ? 1 : linkedItems.size() + 1);
			this.raiseProgress(eventInfo);
			if (!StringHelper.isNullOrEmpty(modifiedBody))
			{
				eventInfo.setEventType(1);
				eventInfo.setSavedMimePartCount(1);
				this.raiseProgress(eventInfo);
			}
			if (linkedItems.size() > 0)
			{
				modifiedBody = renderResourceLinks(options, eventInfo, modifiedBody, linkedItems);
			}
			if (StringHelper.isNullOrEmpty(modifiedBody) && !StringHelper.isNullOrEmpty(this.textBody))
			{
				modifiedBody = TextCodec.compressString(this.textBody, this.getDefaultEncoding());
			}
			// If neither decoded marker is found, the body is wrapped with a decoded format
			// string.
			if (StringHelper.indexOf(modifiedBody, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison()) < 0 && StringHelper.indexOf(modifiedBody, EncodingHelper.decode(new byte[] {}), EncodingUtils.defaultComparison()) < 0)
			{
				modifiedBody = StringHelper.format(EncodingHelper.decode(new byte[] {}), new Object[] { modifiedBody });
			}
			// Guarantees at least one saved-part event even when the body was empty before the
			// resource links were rendered.
			if (eventInfo.getSavedMimePartCount() == 0)
			{
				eventInfo.setEventType(1);
				eventInfo.setSavedMimePartCount(1);
				this.raiseProgress(eventInfo);
			}
			// The body encoding takes priority, and the default encoding is used only when it is
			// null.
			TextEncoding usedEncoding = this.getBodyEncodingInternal();
			if (usedEncoding == null)
			{
				usedEncoding = this.getDefaultEncoding();
			}
			StreamWriter writer = new StreamWriter(outputStream, usedEncoding);
			writer.write(modifiedBody);
			writer.flush();
			eventInfo.setEventType(2);
			this.raiseProgress(eventInfo);
		}
		finally
		{
			// Cleared even when an exception escapes, so a later save never reports to a stale
			// handler.
			this.progressHandler = null;
		}
	}
	
}
