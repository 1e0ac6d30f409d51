/*
 * Renders a MailMessage as HTML: it writes a block of header fields (sender, date, recipients,
 * subject, categories, attachments, importance) ahead of the message body, or it replaces the HTML
 * body with a rendering of a calendar or vCard alternate view when the matching flags ask for it.
 * The constructors copy templates and HTML fragments from a HeadersFormattingOptions and build an
 * ordered list of MessageHandler callbacks, which buildHeaderBlock walks in turn. Each ...Format
 * getter looks up a named entry in formatTemplates and falls back to defaultHeaderFormat filled
 * with that name. formatMessage unpacks an int bit mask and picks one of three rendering paths.
 * Afterwards it clears the attachments unless saveAttachments is set.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.runtime.TimeZoneConverter;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.hx.DateFormatter;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.TimeZone;

class MessageFormatter implements IMessageFormatter 
{

	/**
	 * Named templates keyed by template name. Only a null lookup result triggers a getter's
	 * fallback, so an empty string stored here is used as it is. getFormatTemplates returns this
	 * same reference.
	 */
	private final StringDictionary formatTemplates;
	/**
	 * Only the MhtSaveOptions constructor sets this, and the field defaults to false otherwise.
	 * While it is false, formatMessage clears the message's attachments as its last step.
	 */
	private boolean saveAttachments;
	private String cssStyles;
	/**
	 * Starts as true and only the MhtSaveOptions constructor overrides it. appendDate reads it
	 * through isPreserveOriginalDate to choose between the message's own time zone and the JVM
	 * default zone.
	 */
	private boolean preserveOriginalDate = true;
	/**
	 * Not read by the header path. It is handed unchanged to ContactFieldFormatter in renderBody.
	 */
	private final int renderedContactFields;
	/**
	 * Fallback composite format that receives the template's name as its only argument when
	 * formatTemplates has no entry for that name.
	 */
	private final String defaultHeaderFormat;
	/**
	 * buildHeaderBlock appends this and afterHeadersFormat verbatim around the per-field output,
	 * with no formatting arguments.
	 */
	private final String beforeHeadersFormat;
	private final String afterHeadersFormat;
	/**
	 * Fallback for the PAGE_HEADER template. Unlike defaultHeaderFormat, it is used as is and is
	 * not filled with the template name.
	 */
	private final String defaultPageHeaderFormat;
	/**
	 * Writers for the header fields, in the order the fields appear in the output. The list is
	 * filled once in the constructor and never changed afterwards.
	 */
	private final List<MessageHandler> headerAppenders;
	/**
	 * Shared, static lookup from strings to indices. Indices 0–8 pick header appenders in the
	 * constructor, and 9–12 pick show-time-as labels in buildAppointmentBlock.
	 */
	private static final ExtensionTable headerNameLookup;

	/**
	 * Takes attachments and date settings from whatever a new MhtSaveOptions reports.
	 */
	public MessageFormatter()
	{
		this(new MhtSaveOptions());
	}
	/**
	 * Copies every template and fragment from the options, then turns the rendering header list
	 * into headerAppenders.
	 */
	MessageFormatter(HeadersFormattingOptions options)
	{
		this.formatTemplates = options.getFormatTemplates();
		this.cssStyles = options.getCssStyles();
		this.renderedContactFields = options.getRenderedContactFields();
		this.defaultHeaderFormat = options.getDefaultHeaderFormat();
		this.beforeHeadersFormat = options.getBeforeHeadersFormat();
		this.afterHeadersFormat = options.getAfterHeadersFormat();
		this.defaultPageHeaderFormat = options.getDefaultPageHeaderFormat();

		this.headerAppenders = new List<MessageHandler>();
		// Each named header adds one appender, in list order, so repeating a name renders that
		// field twice. For example, if the first name maps to index 5 and the second to index 0,
		// the subject is written before the sender line.
		if (options.getRenderingHeaderList().size() > 0)
		{
			for (String name : options.getRenderingHeaderList())
			{
				switch (headerNameLookup.getIndex(name))
				{
					case 0:
						// Each anonymous handler only forwards to an instance method of this
						// formatter, so it reads the templates as they are when it is called.
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendFrom(message, builder, flags);
							}
						});
						break;
					case 1:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendDate(message, builder, flags);
							}
						});
						break;
					case 2:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendTo(message, builder, flags);
							}
						});
						break;
					case 3:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendCc(message, builder, flags);
							}
						});
						break;
					case 4:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendBcc(message, builder, flags);
							}
						});
						break;
					case 5:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendSubject(message, builder, flags);
							}
						});
						break;
					case 6:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendCategories(message, builder, flags);
							}
						});
						break;
					case 7:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendAttachments(message, builder, flags);
							}
						});
						break;
					case 8:
						headerAppenders.add(new MessageHandler()
						{
							@Override
							public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
							{
								appendImportance(message, builder, flags);
							}
						});
						break;
					// Names that getIndex does not map to 0–8 add nothing and are dropped
					// silently.
					default:
						break;
				}
			}
		}
		else
		{
			// With an empty rendering list, all nine fields are written in this fixed order: From,
			// Date, To, Cc, Bcc, Subject, Categories, Attachments, Importance.
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendFrom(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendDate(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendTo(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendCc(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendBcc(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendSubject(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendCategories(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendAttachments(message, builder, flags);
				}
			});
			headerAppenders.add(new MessageHandler()
			{
				@Override
				public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags)
				{
					appendImportance(message, builder, flags);
				}
			});
		}
	}

	/**
	 * Runs the header-options constructor first, on the same object cast with TypeCast.as. Only
	 * then does it read the two MHT-only settings, which the other constructor leaves at their
	 * field defaults.
	 */
	MessageFormatter(MhtSaveOptions mhtOptions)
	{
		this(TypeCast.as(mhtOptions, HeadersFormattingOptions.class));
		saveAttachments = mhtOptions.getSaveAttachments();
		preserveOriginalDate = mhtOptions.getPreserveOriginalDate();
	}

	/**
	 * Looks up LOCATION and falls back to defaultHeaderFormat formatted with the name LOCATION.
	 * The other getters below with the same shape follow this lookup-then-fallback rule for their
	 * own name.
	 */
	public final String getLocationFormat()
	{
		String locationFormat = formatTemplates.get_Item(MhtTemplateName.LOCATION);
		if (locationFormat == null)
			locationFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.LOCATION });
		return locationFormat;
	}

	public final String getStartFormat()
	{
		String startFormat = formatTemplates.get_Item(MhtTemplateName.START);
		if (startFormat == null)
			startFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.START });
		return startFormat;
	}

	public final String getEndFormat()
	{
		String endFormat = formatTemplates.get_Item(MhtTemplateName.END);
		if (endFormat == null)
			endFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.END });
		return endFormat;
	}

	public final String getShowTimeAsFormat()
	{
		String showTimeAsFormat = formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
		if (showTimeAsFormat == null)
			showTimeAsFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.SHOW_TIME_AS });
		return showTimeAsFormat;
	}

	public final String getRecurrenceFormat()
	{
		String recurrenceFormat = formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
		if (recurrenceFormat == null)
			recurrenceFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE });
		return recurrenceFormat;
	}

	public final String getRecurrencePatternFormat()
	{
		String recurrencePatternFormat = formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
		if (recurrencePatternFormat == null)
			recurrencePatternFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE_PATTERN });
		return recurrencePatternFormat;
	}

	public final String getOrganizerFormat()
	{
		String organizerFormat = formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
		if (organizerFormat == null)
			organizerFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.ORGANIZER });
		return organizerFormat;
	}

	public final String getRequiredAttendeesFormat()
	{
		String requiredAttendeesFormat = formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
		if (requiredAttendeesFormat == null)
			requiredAttendeesFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.REQUIRED_ATTENDEES });
		return requiredAttendeesFormat;
	}

	public final boolean isPreserveOriginalDate()
	{
		return preserveOriginalDate;
	}

	/**
	 * Has no fallback and returns null when the DATE_TIME template is absent. Callers treat null
	 * or empty as "use DateTime.toString" rather than a custom pattern.
	 */
	public final String getDateTimeFormat()
	{
		return formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
	}

	/**
	 * Falls back to defaultPageHeaderFormat unchanged. The template name is not substituted into
	 * it.
	 */
	public final String getPageHeaderFormat()
	{
		String pageHeaderFormat = formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
		if (pageHeaderFormat == null)
			pageHeaderFormat = defaultPageHeaderFormat;
		return pageHeaderFormat;
	}

	public final String getFromFormat()
	{
		String fromFormat = formatTemplates.get_Item(MhtTemplateName.FROM);
		if (fromFormat == null)
			fromFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.FROM });
		return fromFormat;
	}

	public final String getSentFormat()
	{
		String sentFormat = formatTemplates.get_Item(MhtTemplateName.SENT);
		if (sentFormat == null)
			sentFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.SENT });
		return sentFormat;
	}

	public final String getToFormat()
	{
		String toFormat = formatTemplates.get_Item("");
		if (toFormat == null)
			toFormat = StringHelper.format(defaultHeaderFormat, new Object[] { "" });
		return toFormat;
	}

	public final String getCcFormat()
	{
		String ccFormat = formatTemplates.get_Item("");
		if (ccFormat == null)
			ccFormat = StringHelper.format(defaultHeaderFormat, new Object[] { "" });
		return ccFormat;
	}

	public final String getSubjectFormat()
	{
		String subjectFormat = formatTemplates.get_Item(MhtTemplateName.SUBJECT);
		if (subjectFormat == null)
			subjectFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.SUBJECT });
		return subjectFormat;
	}

	public final String getCategoriesFormat()
	{
		String categoriesFormat = formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
		if (categoriesFormat == null)
			categoriesFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.CATEGORIES });
		return categoriesFormat;
	}

	public final String getAttachmentsFormat()
	{
		String attachmentsFormat = formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
		if (attachmentsFormat == null)
			attachmentsFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.ATTACHMENTS });
		return attachmentsFormat;
	}

	public final String getBccFormat()
	{
		String bccFormat = formatTemplates.get_Item(MhtTemplateName.BCC);
		if (bccFormat == null)
			bccFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.BCC });
		return bccFormat;
	}

	public final String getCssStyles()
	{
		return cssStyles;
	}

	public final String getImportanceFormat()
	{
		String importanceFormat = formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
		if (importanceFormat == null)
			importanceFormat = StringHelper.format(defaultHeaderFormat, new Object[] { MhtTemplateName.IMPORTANCE });
		return importanceFormat;
	}

	/**
	 * A mask of 0 leaves every FlagSet bit off, along with the alternative-body, vCard and
	 * charset-suppression options. As a result, format() always takes the header-block path.
	 */
	public static int getDefaultFlags()
	{
		return 0;
	}

	@Override
	public final StringDictionary getFormatTemplates()
	{
		return formatTemplates;
	}

	/**
	 * Rejects a null message before delegating with the default flags.
	 */
	@Override
	public final void format(MailMessage message) 
	{
		ArgumentChecks.checkNotNull(message, ByteStrings.decode(new byte[] {}));
		this.formatMessage(message, getDefaultFlags());
	}

	/**
	 * Does no null check of its own, because formatMessage performs it.
	 */
	public final void formatWithFlags(MailMessage message, int flags)
	{
		this.formatMessage(message, flags);
	}

	/**
	 * Uses the display name when it is non-empty and otherwise the address's toString, then
	 * HTML-encodes the result. A null address yields the empty string rather than an exception.
	 */
	static String formatAddress(MailAddress address)
	{
		if (address == null)
			return StringHelper.EMPTY;

		String result = StringHelper.EMPTY;

		if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
			result = StringHelper.concat(result, address.getDisplayName());
		else
			result = StringHelper.concat(result, address.toString());

		return ByteConverter.htmlEncode(result);
	}

	/**
	 * With useDisplayName the text comes from formatDisplay with an empty argument, and otherwise
	 * from toString. Either way it is HTML-encoded, and null yields the empty string.
	 */
	static String formatAddressWithMode(MailAddress address, boolean useDisplayName)
	{
		String result = StringHelper.EMPTY;
		if (address == null)
			return result;

		String addressStr = (useDisplayName) ? address.formatDisplay(StringHelper.EMPTY) : address.toString();
		result = StringHelper.concat(result, addressStr);

		return ByteConverter.htmlEncode(result);
	}

	/**
	 * Formats every address through one pattern and then cuts the last two characters. This relies
	 * on the pattern ending in a two-character separator, so three addresses come out as the
	 * first, second and third joined with two separators. Encoding happens after joining, so the
	 * separators are encoded too. A null or empty collection returns the empty string.
	 */
	static String formatAddresses(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
			return StringHelper.EMPTY;

		TextBuilder result = new TextBuilder(50);
		for (MailAddress add : addresses)
			result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { add });

		// drop the trailing separator
		if (result.length() > 0)
			result.remove(result.length() - 2, 2);

		return ByteConverter.htmlEncode(result.toString());
	}

	/**
	 * Same joining and trimming as formatAddresses, but each entry contributes its display name
	 * when that is non-empty and its toString otherwise.
	 */
	static String formatAddressNames(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
			return StringHelper.EMPTY;

		TextBuilder result = new TextBuilder(50);
		for (MailAddress add : addresses)
		{
			String str = (!StringHelper.isNullOrEmpty(add.getDisplayName())) ? add.getDisplayName() : add.toString();
			result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { str });
		}

		// drop the trailing separator
		if (result.length() > 0)
			result.remove(result.length() - 2, 2);

		return ByteConverter.htmlEncode(result.toString());
	}

	/**
	 * HTML-encodes the value but keeps null as null, so template arguments for absent values stay
	 * null instead of becoming text.
	 */
	private static String encodeText(String value)
	{
		return (value == null) ? null : ByteConverter.htmlEncode(value);
	}

	/**
	 * Maps the bit mask to settings, picks a body source, and rewrites message.htmlBody in place.
	 * Calendar rendering runs only with bit 512, vCard rendering only with bit 2048, and
	 * everything else goes through the header block. Bit 1024 suppresses the charset text.
	 */
	final void formatMessage(MailMessage message, int flags)
	{
		ArgumentChecks.checkNotNull(message, ByteStrings.decode(new byte[] {}));

		// unpack the rendering flag bits
		FlagSet settings = new FlagSet();
		// Bit-to-flag mapping: 4→Flag1, 16→Flag3, 32→Flag4, 64→Flag2, 128→Flag5, 256→Flag6,
		// 4096→Flag7. For example, flags = 548 (512 + 32 + 4) sets Flag1 and Flag4 and enables
		// writeAlternativeBodies.
		settings.setFlag1((flags & 4) == 4);
		settings.setFlag4((flags & 32) == 32);
		settings.setFlag2((flags & 64) == 64);
		settings.setFlag5((flags & 128) == 128);
		settings.setFlag6((flags & 256) == 256);
		settings.setFlag3((flags & 16) == 16);
		settings.setFlag7((flags & 4096) == 4096);

		boolean writeAlternativeBodies = (flags & 512) == 512;
		boolean renderAlternativeAppoinmentBodies = (flags & 2048) == 2048;
		boolean suppressCharsetSpecification = (flags & 1024) == 1024;

		// One-element arrays serve as out parameters, so findBodies can return both the parsed
		// calendar and the vCard at once.
		CalendarDocument[] htmlBody =
		{
			null
		};
		VCard[] vcardBody =
		{
			null
		};
		findBodies(message, htmlBody, vcardBody);

		// A calendar view with bit 512 takes priority. If formatAlternativeBody returns empty, the
		// HTML body is left unchanged and no header block is added at all. A calendar present
		// without bit 512 still lets a non-empty vCard with bit 2048 be rendered.
		if ((htmlBody[0] != null) && writeAlternativeBodies)
		{
			String newHtmlBody = formatAlternativeBody(htmlBody[0], message.getHtmlBody(), message.getDefaultEncoding());
			if (!StringHelper.isNullOrEmpty(newHtmlBody))
			{
				message.setHtmlBody(newHtmlBody);
			}
		}
		else if ((vcardBody[0] != null) && (vcardBody[0].size() > 0) && renderAlternativeAppoinmentBodies)
		{
			// The vCard rendering replaces the body entirely, and the body encoding is forced to
			// UTF-8 before the new HTML is set.
			message.setBodyEncodingInternal(TextEncoding.getUtf8());
			message.setHtmlBody(renderBody(vcardBody[0]));
		}
		else
		{
			// Header path, taken when neither alternative rendering applied.
			TextBuilder headersBlock = buildHeaderBlock(message, settings.duplicate());

			// The closing fragment is added only when at least one header piece was produced, so
			// an empty block stays empty.
			if (headersBlock.length() > 0)
			{
				headersBlock.append(ByteStrings.decode(new byte[] {}));
			}
			// Chooses the encoding: null stays null, UTF-7 is replaced by UTF-8, and any other
			// default encoding is kept.
			TextEncoding messageEncoding = (message.getDefaultEncoding() == null) ? null : (EncodingHelper.areEncodingsEqual(message.getDefaultEncoding(), TextEncoding.getUtf7())) ? TextEncoding.getUtf8() : message.getDefaultEncoding();

			String sMessageEncoding = StringHelper.EMPTY;
			// The charset name stays empty when suppression is requested, when there is no
			// encoding, or when the name lookup throws. Swallowing that exception just omits the
			// charset instead of aborting the rendering.
			if (!suppressCharsetSpecification && (messageEncoding != null))
			{
				try
				{
					sMessageEncoding = messageEncoding.getCharsetName(messageEncoding.getCodePage());
				}
				catch (Exception ident)
				{
				}
			}
			// Without an HTML body, any text body is encoded with the chosen encoding (or the
			// codec default when there is none) and appended after the headers. The result then
			// fills a page pattern whose arguments are CSS, the headers plus text, and the
			// charset, in that order.
			if (StringHelper.isNullOrEmpty(message.htmlBody))
			{
				if (message.textBody != null)
				{
					if (messageEncoding != null)
						headersBlock.append(TextCodec.compressString(message.textBody, messageEncoding));
					else
						headersBlock.append(TextCodec.compressString(message.textBody));
				}

				message.setHtmlBody(
					StringHelper.format(
						ByteStrings.decode(new byte[] {}),
						new Object[] { getCssStyles(), headersBlock.toString(), sMessageEncoding }));
			}
			else
			{
				// With an HTML body, a match after index 0 splits the text before it into
				// beforeBody and removes that part from the body. A match at 0 or no match leaves
				// the body whole. The TagWrapper is loaded with the body and then with the wrapped
				// prefix, and it wraps the formatted header block. insertHeaderBlock then adds the
				// CSS, and the charset text is inserted at position 0.
				int pos1 = StringHelper.indexOf(message.getHtmlBody(), ByteStrings.decode(new byte[] {}), EncodingHelper.getDefaultFlags());
				String beforeBody = null;
				if (pos1 > 0)
				{
					beforeBody = StringHelper.substring(message.getHtmlBody(), 0, pos1);
					message.setHtmlBody(StringHelper.remove(message.getHtmlBody(), 0, pos1));
				}

				TagWrapper htmlTagStack = new TagWrapper();
				htmlTagStack.load(message.getHtmlBody());
				if (!StringHelper.isNullOrEmpty(beforeBody))
				{
					htmlTagStack.load(htmlTagStack.wrapValue(beforeBody));
				}
				message.setHtmlBody(StringHelper.insert(insertHeaderBlock(htmlTagStack.wrapValue(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { headersBlock.toString() })), getCssStyles()), 0, sMessageEncoding));
			}
		}

		// Clearing happens only after rendering, so appendAttachments has already listed the
		// attachment names in the headers.
		if (!saveAttachments)
		{
			message.getAttachments().clear();
		}
	}

	/**
	 * Resets both outputs, then checks every alternate view against two media types. Each matching
	 * stream is rewound to position 0 before parsing, so a stream read earlier is parsed from its
	 * start. A later match overwrites an earlier one, so the last matching view wins. Null outputs
	 * mean no view matched.
	 */
	static void findBodies(MailMessage message, CalendarDocument[] htmlBody, VCard[] vcardBody)
	{
		htmlBody[0] = null;
		vcardBody[0] = null;

		for (AlternateView view : message.getAlternateViews())
		{
			if (ByteStrings.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
			{
				if (view.getDataStream().getPosition() != 0)
					view.getDataStream().seek(0, 0);
				htmlBody[0] = CalendarDocument.parse(view.getDataStream());
			}
			if (ByteStrings.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
			{
				if (view.getDataStream().getPosition() != 0)
					view.getDataStream().seek(0, 0);
				vcardBody[0] = VCardReader.load(view.getDataStream(), TextEncoding.getUtf8());
			}
		}
	}

	/**
	 * Returns the input untouched unless it contains the marker text and the tag found there
	 * contains a single quote. In that case every single quote inside that tag text becomes a
	 * double quote, so a='1' becomes a="1". The replacement applies to every occurrence of the
	 * exact tag text in the string.
	 */
	private static String normalizeQuotes(String html)
	{
		if (!StringMatchUtils.containsText(html, ByteStrings.decode(new byte[] {}))) return html;

		// locate end of the opening tag
		int htmlPos = StringHelper.indexOf(html, ByteStrings.decode(new byte[] {}), (short)5);
		int htmlEnd = StringHelper.indexOfFrom(html, ">", htmlPos);
		String tmpStr = StringHelper.substring(html, htmlPos, htmlEnd - htmlPos);

		if (!StringHelper.contains(tmpStr, "'")) return html;

		// substitute all single quotes with double ones in the tag
		return StringHelper.replace(html, tmpStr, StringHelper.replace(tmpStr, "'", "\""));
	}

	/**
	 * Order of output: the page header filled with the sender line (skipped when Flag3, bit 16, is
	 * set), then beforeHeadersFormat, then each appender in list order, then afterHeadersFormat.
	 */
	final TextBuilder buildHeaderBlock(MailMessage message, FlagSet flags)
	{
		TextBuilder htmlHeaders = new TextBuilder(1024);

		if (!flags.getFlag3())
			htmlHeaders.append(StringHelper.format(getPageHeaderFormat(), new Object[] { formatFromLine(message, flags.duplicate()) }));
		htmlHeaders.append(beforeHeadersFormat);

		for (MessageHandler appender : headerAppenders)
			appender.appendHeaderField(message, htmlHeaders, flags.duplicate());

		htmlHeaders.append(afterHeadersFormat);
		return htmlHeaders;
	}

	/**
	 * Prefers the sender. A From address that differs from the sender in display name or address
	 * (compared ignoring case) is combined with it through a two-argument pattern, and a matching
	 * one leaves the sender alone. With no usable sender, From alone is used, and with neither,
	 * the empty string is returned.
	 */
	private String formatFromLine(MailMessage message, FlagSet settings)
	{
		MailAddress sender = message.getSender();
		MailAddress from = message.getFrom();

		if (sender != null && !StringHelper.isNullOrEmpty(sender.toString()))
		{
			// The mode-aware formatter is used when Flag1 or Flag2 is set, or when the address is
			// valid and Flag7 is set. Flag7 then selects display-name mode. Otherwise
			// formatAddress picks the display name or the plain address.
			String senderLine = ((settings.getFlag1() || settings.getFlag2()) || (sender.isValid() && settings.getFlag7())) ? formatAddressWithMode(sender, settings.getFlag7()) : formatAddress(sender);
			if (from != null && (StringHelper.compare(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) != 0 || StringHelper.compare(message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0))
			{
				String fromLine = ((settings.getFlag1() || settings.getFlag2()) || (from.isValid() || settings.getFlag7())) ? formatAddressWithMode(from, settings.getFlag7()) : formatAddress(from);
				return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { senderLine, fromLine });
			}

			return senderLine;
		}
		if (from != null && !StringHelper.isNullOrEmpty(from.toString()))
		{
			return ((settings.getFlag1() || settings.getFlag2()) || (from.isValid() && settings.getFlag7())) ? formatAddressWithMode(from, settings.getFlag7()) : formatAddress(from);
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Uses the header with code 11 when present, otherwise the one with code 47. When neither
	 * exists, nothing is appended.
	 */
	final void appendImportance(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (message.getHeaders().contains(HeaderNames.getNameByCode(11)))
			result.appendFormat(getImportanceFormat(), new Object[] { encodeText(message.getHeaders().get_Item(HeaderNames.getNameByCode(11))) });
		else if (message.getHeaders().contains(HeaderNames.getNameByCode(47)))
			result.appendFormat(getImportanceFormat(), new Object[] { encodeText(message.getHeaders().get_Item(HeaderNames.getNameByCode(47))) });
	}

	/**
	 * Writes the joined, HTML-encoded attachment names, and only when at least one attachment
	 * exists.
	 */
	final void appendAttachments(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (message.getAttachments().size() > 0)
			result.append(StringHelper.format(getAttachmentsFormat(), new Object[] { ByteConverter.htmlEncode(message.getAttachments().joinNames()) }));
	}

	/**
	 * Non-empty tags are each followed by ';' and the final ';' is cut, so tags {"A", "", "B"}
	 * give "A;B". If every tag is empty, the template is still appended with an empty value.
	 */
	final void appendCategories(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (message.getTags() != null && message.getTags().length > 0)
		{
			String tags = StringHelper.EMPTY;

			for (String tag : message.getTags())
			{
				if (!StringHelper.isNullOrEmpty(tag))
					tags = StringHelper.concat(tags, StringHelper.concatAll(new String[]{tag, ";"}));
			}

			if (tags.length() > 0)
				tags = StringHelper.remove(tags, tags.length() - 1, 1);

			result.append(StringHelper.format(getCategoriesFormat(), new Object[] { ByteConverter.htmlEncode(tags) }));
		}
	}

	/**
	 * The subject is HTML-encoded first and trimmed afterwards. A null or empty subject adds
	 * nothing.
	 */
	final void appendSubject(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (!StringHelper.isNullOrEmpty(message.getSubject()))
			result.append(StringHelper.format(getSubjectFormat(), new Object[] { StringHelper.trim(ByteConverter.htmlEncode(message.getSubject())) }));
	}

	/**
	 * Renders names only, unless Flag1 (bit 4) or Flag6 (bit 256) asks for full addresses. Nothing
	 * is written for a null or empty Bcc list.
	 */
	final void appendBcc(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (message.getBcc() != null && message.getBcc().size() > 0)
			result.append(StringHelper.format(getBccFormat(), new Object[] { (!settings.getFlag1() && !settings.getFlag6()) ? formatAddressNames(message.getBcc()) : formatAddresses(message.getBcc()) }));
	}

	/**
	 * Same rule as Bcc, but Flag5 (bit 128) switches Cc to full addresses.
	 */
	final void appendCc(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (message.getCC() != null && message.getCC().size() > 0)
			result.append(StringHelper.format(getCcFormat(), new Object[] { (!settings.getFlag1() && !settings.getFlag5()) ? formatAddressNames(message.getCC()) : formatAddresses(message.getCC()) }));
	}

	/**
	 * Same rule again, with Flag4 (bit 32) switching To to full addresses.
	 */
	final void appendTo(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (message.getTo() != null && message.getTo().size() > 0)
			result.append(StringHelper.format(getToFormat(), new Object[] { (!settings.getFlag1() && !settings.getFlag4()) ? formatAddressNames(message.getTo()) : formatAddresses(message.getTo()) }));
	}

	/**
	 * Skips messages whose date is not after DateTime.MinValue. When a DATE_TIME template exists,
	 * the output goes through DateFormatter.formatOffset, with its last argument true only when
	 * the original date is not preserved. Otherwise a plain string is placed into the SENT
	 * template.
	 */
	final void appendDate(MailMessage message, TextBuilder result, FlagSet settings)
	{
		if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
		{
			String dateTime = null;
			DateTime dt = null;

			DateTimeOffset dateTimeOffset = null;
			if (isPreserveOriginalDate())
			{
				// Preserve path: a date of any kind other than 0 is moved to UTC, shifted by the
				// message's time-zone ticks, and marked as kind 0. For example, 10:00 UTC with a
				// +2h zone becomes 12:00. Without a template, the raw header with code 9 is
				// preferred over dt.toString.
				dt = message.getDateTime().Clone();

				// shift to the message's own time zone
				if (message.getDateTime().getKind() != 0)
				{
					message.getDateTime().toUniversalTime().addTicks(message.getTimeZone().getTicks()).CloneTo(dt);
					DateTime.specifyKind(dt.Clone(), 0).CloneTo(dt);
				}

				if (StringHelper.isNullOrEmpty(getDateTimeFormat()))
				{
					String dtstr;
					if (null == (dtstr = message.getHeaders().get_Item(HeaderNames.getNameByCode(9))))
						dtstr = dt.toString();
					dateTime = encodeText(dtstr);
				}

				dateTimeOffset = new DateTimeOffset(dt, message.getTimeZone());
			}
			else
			{
				// Non-preserve path: a kind of 1 is converted with toLocalTime. The offset comes
				// from the JVM default time zone at that instant, not from the message.
				dt = (message.getDateTime().getKind() == 1) ? message.getDateTime().toLocalTime() : message.getDateTime();
				dt = dt.Clone();

				if (StringHelper.isNullOrEmpty(getDateTimeFormat()))
				{
					dateTime = dt.toString();
				}

				dateTimeOffset = new DateTimeOffset(dt, TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), dt.Clone()).Clone());
			}

			result.append((!StringHelper.isNullOrEmpty(getDateTimeFormat())) ? StringHelper.format(getSentFormat(), new Object[] { DateFormatter.formatOffset(dateTimeOffset, getDateTimeFormat(), !this.isPreserveOriginalDate()) }) : StringHelper.format(getSentFormat(), new Object[] { dateTime }));
		}
	}

	/**
	 * An empty sender line adds nothing, so the FROM template never appears with a blank value.
	 */
	final void appendFrom(MailMessage message, TextBuilder result, FlagSet settings)
	{
		String from = formatFromLine(message, settings.duplicate());
		if (!StringHelper.isNullOrEmpty(from))
			result.append(StringHelper.format(getFromFormat(), new Object[] { from }));
	}

	/**
	 * Delegates contact fields to ContactFieldFormatter with the same templates, fragments and
	 * renderedContactFields, then places CSS and the result into a page pattern.
	 */
	final String renderBody(VCard vcard)
	{
		String body = new ContactFieldFormatter(formatTemplates, defaultHeaderFormat, beforeHeadersFormat, afterHeadersFormat, renderedContactFields).format(vcard);
		return StringHelper.format(
			ByteStrings.decode(new byte[] {}), new Object[] { getCssStyles(), body });
	}

	/**
	 * Returns empty when the calendar has no component of the requested type, and formatMessage
	 * then keeps the original body. The body source is chosen in order: the descRft value after a
	 * substitution, then the descTxt value encoded with the given encoding (UTF-7 mapped to
	 * UTF-8), then the existing HTML content, else empty. The appointment headers are wrapped
	 * around it and CSS is added.
	 */
	final String formatAlternativeBody(CalendarDocument appointment, String content, TextEncoding encoding)
	{
		String ret_val = StringHelper.EMPTY;

		MailHeader header = (MailHeader)appointment.getComponent(ICalComponent.typeNameC);

		if (header != null)
		{
			TextBuilder headers = buildAppointmentBlock(header);
			ContentLine descRft = header.getProperty(ContentLine.textConst62);
			ContentLine descTxt = header.getProperty(ContentLine.textConst7);

			String body = StringHelper.EMPTY;

			if ((descRft != null) && !StringHelper.isNullOrEmpty(descRft.getValue()))
			{
				body = StringHelper.replace(descRft.getValue(), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
			}
			else if ((descTxt != null) && !StringHelper.isNullOrEmpty(descTxt.getValue()))
			{
				if (encoding != null)
				{
					String charset = StringHelper.replace(descTxt.getValue(), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
					body = TextCodec.compressString(charset, (EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getUtf7())) ? TextEncoding.getUtf8() : encoding);
				}
				else
				{
					body = TextCodec.compressString(descTxt.getValue());
				}
			}
			else if (!StringHelper.isNullOrEmpty(content))
			{
				body = content;
			}

			TagWrapper divTag = new TagWrapper();
			divTag.load(body);
			ret_val = insertHeaderBlock(divTag.wrapValue(headers.toString()), getCssStyles());
		}

		return ret_val;
	}

	/**
	 * Builds the appointment summary in sections separated by fixed fragments. The sections are
	 * priority and location lines, start and end, show-time-as, recurrence, organizer, and
	 * attendees. Each is skipped when its property is absent or empty, except that the organizer
	 * template is written whenever getSubject is non-null.
	 */
	private TextBuilder buildAppointmentBlock(MailHeader appointment)
	{
		TextBuilder htmlHeaders = new TextBuilder(1024);

		if ((appointment.getPriority() != null) && !StringHelper.isNullOrEmpty(appointment.getPriority().getValue()))
			htmlHeaders.appendFormat(getSubjectFormat(), new Object[] { encodeText(appointment.getPriority().getValue()) });

		if ((appointment.getDate() != null) && !StringHelper.isNullOrEmpty(appointment.getDate().getValue()))
		{
			// The first split line uses the location template. Later lines use TAB_FIELD, or a
			// built-in pattern when that template is missing.
			String[] lines = StringHelper.split(appointment.getDate().getValue(), new String[]{ByteStrings.decode(new byte[] {})}, 0);
			for (int i = 0; i < lines.length; i++)
			{
				if (i == 0)
				{
					htmlHeaders.appendFormat(getLocationFormat(), new Object[] { encodeText(lines[i]) });
				}
				else
				{
					String header = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
					header = (header != null) ? header : ByteStrings.decode(new byte[] {});
					htmlHeaders.appendFormat(header, new Object[] { encodeText(lines[i]) });
				}
			}
		}

		htmlHeaders.append(ByteStrings.decode(new byte[] {}));

		// These stay at MinValue when start or end is missing, which lets the recurrence section
		// detect whether a time range can be appended.
		DateTime calStart = DateTime.MinValue.Clone();
		DateTime calEnd = DateTime.MinValue.Clone();

		TextProperty2 sprop = appointment.getStart();
		if ((sprop != null) && (DateTime.op_Inequality(sprop.getDateInfo().getDateTime(), DateTime.MinValue)))
		{
			((sprop.isUtc()) ? DateTime.specifyKind(sprop.getDateInfo().getDateTime().Clone(), 1).toLocalTime() : sprop.getDateInfo().getDateTime()).CloneTo(calStart);
			String running = (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) ? calStart.toString(ByteStrings.decode(new byte[] {}), CodePageFactory.getFormatProvider()) : DateFormatter.format(calStart, this.getDateTimeFormat(), true);
			htmlHeaders.appendFormat(this.getStartFormat(), new Object[] { running });
		}

		DateValueProperty dprop = (DateValueProperty)appointment.getProperty(ContentLine.textConst35);
		if ((dprop != null) && (DateTime.op_Inequality(dprop.getDateValue().getDateTime(), DateTime.MinValue)))
		{
			((dprop.isUtc()) ? DateTime.specifyKind(dprop.getDateValue().getDateTime().Clone(), 1).toLocalTime() : dprop.getDateValue().getDateTime()).CloneTo(calEnd);
			String running = (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) ? calEnd.toString(ByteStrings.decode(new byte[] {}), CodePageFactory.getFormatProvider()) : DateFormatter.format(calEnd, this.getDateTimeFormat(), true);
			htmlHeaders.appendFormat(this.getEndFormat(), new Object[] { running });
		}

		ContentLine rprop = appointment.getProperty(ContentLine.textConst59);
		if ((rprop != null) && !StringHelper.isNullOrEmpty(rprop.getValue()))
		{
			String showTimeAs = StringHelper.EMPTY;
			// The value is upper-cased so that getIndex matches regardless of case. Only indices
			// 9–12 produce a label, and any other value writes nothing.
			switch (headerNameLookup.getIndex(StringHelper.toUpper(rprop.getValue())))
			{
				case 9:
					showTimeAs = ByteStrings.decode(new byte[] {}); break;
				case 10:
					showTimeAs = ByteStrings.decode(new byte[] {}); break;
				case 11:
					showTimeAs = ByteStrings.decode(new byte[] {}); break;
				case 12: showTimeAs = ByteStrings.decode(new byte[] {}); break;
				default: break;
			}
			if (!StringHelper.isNullOrEmpty(showTimeAs))
				htmlHeaders.appendFormat(getShowTimeAsFormat(), new Object[] { showTimeAs });
		}

		htmlHeaders.append(ByteStrings.decode(new byte[] {}));

		//recurrences
		RecurrenceRuleWrapper rule = TypeCast.as(appointment.getProperty(ByteStrings.decode(new byte[] {})), RecurrenceRuleWrapper.class);
		if (rule != null)
		{
			// The rule value is wrapped in a pattern before parsing. A null from tryParse skips
			// the whole recurrence section.
			RecurrenceRule recurrence = RecurrenceRule.tryParse(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { rule.getValue() }));
			if (recurrence != null)
			{
				htmlHeaders.appendFormat(getRecurrenceFormat(), new Object[] { EnumExtensions.toString(Frequency.class, recurrence.getFrequency()) });

				String pattern = recurrence.getFriendlyText();
				// The start and end times are appended only when both were found. The friendly
				// text's trailing characters are trimmed before the range is added.
				if (DateTime.op_Inequality(calStart, DateTime.MinValue) && DateTime.op_Inequality(calEnd, DateTime.MinValue))
				{
					String timeRange = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { calStart.toShortTimeString(), calEnd.toShortTimeString() });
					pattern = StringHelper.concatAll(new String[]{StringHelper.trimEnd(pattern, new char[] {}), timeRange});
				}

				htmlHeaders.appendFormat(getRecurrencePatternFormat(), new Object[] { pattern });
			}
		}

		htmlHeaders.append(ByteStrings.decode(new byte[] {}));

		String organizer = null;
		if (appointment.getSubject() != null)
		{
			// The organizer is the encoded parameter value combined, through a pattern, with the
			// encoded subject value after removing a prefix. Either part alone is used when the
			// other is empty, and the template may receive null.
			CalendarProperty prop = appointment.getSubject().getParameter("");
			if (prop != null && !StringHelper.isNullOrEmpty(prop.getValue()))
			{
				organizer = encodeText(prop.getValue());
			}

			String orgValue = encodeText(StringHelper.replace(appointment.getSubject().getValue(), ByteStrings.decode(new byte[] {}), StringHelper.EMPTY));
			if (!StringHelper.isNullOrEmpty(orgValue))
			{
				if (StringHelper.isNullOrEmpty(organizer))
					organizer = orgValue;
				else
					organizer = StringHelper.concat(organizer, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { orgValue }));
			}

			htmlHeaders.appendFormat(getOrganizerFormat(), new Object[] { organizer });
		}

		//attendees
		Iterable attendees = appointment.getProperties(ByteStrings.decode(new byte[] {}));
		if (attendees != null)
		{
			String strvalue = null;

			for (ContentLine contentLine : (Iterable<ContentLine>) attendees)
			{
				// Each attendee line is cast to EncodedWordHeaderField, and its name is built the
				// same way as the organizer's.
				EncodedWordHeaderField prop = (EncodedWordHeaderField)contentLine;
				String name = null;
				CalendarProperty prop2 = prop.getParameter("");
				if (prop2 != null && !StringHelper.isNullOrEmpty(prop2.getValue()))
				{
					name = encodeText(prop2.getValue());
				}

				String attendeeValue = encodeText(StringHelper.replace(prop.getValue(), ByteStrings.decode(new byte[] {}), StringHelper.EMPTY));
				if (!StringHelper.isNullOrEmpty(attendeeValue))
				{
					if (StringHelper.isNullOrEmpty(name))
						name = attendeeValue;
					else
						name = StringHelper.concat(name, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { attendeeValue }));
				}

				// skip the organizer itself
				if (StringHelper.isNullOrEmpty(organizer) || !StringHelper.contains(name, organizer))
				{
					CalendarProperty attendeeProp = prop.getParameter(ByteStrings.decode(new byte[] {}));
					if ((attendeeProp == null) || (!ByteStrings.decode(new byte[] {}).equals(attendeeProp.getValue())))
						strvalue = StringHelper.concat(strvalue, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { name }));
				}
			}

			if (!StringHelper.isNullOrEmpty(strvalue))
				htmlHeaders.appendFormat(getRequiredAttendeesFormat(), new Object[] { StringHelper.trimEnd(strvalue, new char[] {}) });
		}

		htmlHeaders.append(ByteStrings.decode(new byte[] {}));

		return htmlHeaders;
	}

	/**
	 * Quote normalization always runs, even when there is no CSS to add. A match only counts at an
	 * index above 0, so a match at 0 falls through to the next case. CSS goes at the first marker,
	 * otherwise six characters past the second marker inside a pattern, otherwise both are wrapped
	 * into a new document pattern.
	 */
	static String insertHeaderBlock(String body, String cssStyles)
	{
		body = normalizeQuotes(body);
		if (StringHelper.isNullOrEmpty(cssStyles))
			return body;

		int pos1 = StringHelper.indexOf(body, ByteStrings.decode(new byte[] {}), EncodingHelper.getDefaultFlags());
		if (pos1 > 0)
		{
			return StringHelper.insert(body, pos1, cssStyles);
		}
		int pos2 = StringHelper.indexOf(body, ByteStrings.decode(new byte[] {}), EncodingHelper.getDefaultFlags());
		if (pos2 > 0)
		{
			return StringHelper.insert(body, pos2 + 6, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { cssStyles }));
		}
		else
		{
			return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { cssStyles, body });
		}
	}

	/**
	 * Callback type for one header field. The constructor creates one anonymous subclass per
	 * rendered field.
	 */
	abstract class MessageHandler extends MulticastDelegate {
		public abstract void appendHeaderField(MailMessage message, TextBuilder result, FlagSet settings);
	}

	static {
		// Thirteen entries. The constructor's cases 0–8 and buildAppointmentBlock's cases 9–12 use
		// the indices getIndex returns for them.
		headerNameLookup = new ExtensionTable(ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				"", "",
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {}),
				ByteStrings.decode(new byte[] {})
		);
	}
}
