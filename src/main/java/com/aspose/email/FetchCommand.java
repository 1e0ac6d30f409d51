/*
 * Builds the text of an IMAP command from a sequence set, a list of requested items and an
 * optional changed-since option, then turns the server's responses into an
 * ImapMessageInfoCollection. The constructors fix the sequence set, changedSince, mode and
 * upper-cased header names. buildCommandText reads the session capabilities and the selected
 * folder only when it is called. readResponse passes the gathered responses to parseResponses, and
 * getMessageInfos and getMessages return the stored result afterwards. parseResponseLine tokenizes
 * each response and dispatches each item token through commandKeywords to the uid, size, envelope,
 * flags, read-state and references parsers, or to extra parameters for requested headers.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class FetchCommand extends ImapCommand
{

	/**
	 * The single item requested when mode is 0; buildCommandText uses it in place of header names.
	 */
	private final String[] onFlags = new String[] {ResourceStringDecoder.decode(new byte[] {})};

	/**
	 * Empty, so any mode other than 0, including a null mode, starts with no fixed items.
	 */
	private final String[] offFlags = new String[] {};

	/**
	 * Appended only when the session reports the Gmail extension as supported and mode is not 0.
	 */
	private static final String flagKeyword = ResourceStringDecoder.decode(new byte[] {});
	/**
	 * Stored upper-cased, so the default branch of parseResponseLine can match them against
	 * upper-cased response tokens.
	 */
	private final List<String> headerNames = new List<String>();

	/**
	 * Null until readResponse runs; volatile so a result stored by one thread is seen by another.
	 */
	private volatile ImapMessageInfoCollection messageInfos;

	/**
	 * Written into the command only when it is above 0 and the server supports modseq.
	 */
	private final long changedSince;

	private final String sequenceSet;

	/**
	 * Null in the constructors that never set it; buildCommandText treats null like any non-zero
	 * value.
	 */
	private Integer mode;

	public FetchCommand(ImapSession session, long uniqueId, long changedSince, Iterable<String> headerNames)
	{
		// Wraps the single id in a one-element list and passes mode 1, so header names and the
		// Gmail item are requested.
		this(session, Array.toGenericList(new Long[] {Long.valueOf(uniqueId)}), changedSince, headerNames, 1);
	}

	public FetchCommand(ImapSession session, long uniqueId, long endUniqueId, long changedSince, int mode)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;
		// An end id below 1 gives an open range: start 5 with end 0 formats with "*", while start
		// 5 with end 9 formats with "9".
		String end = endUniqueId < 1 ? "*" : NumberParser.format(endUniqueId);
		this.sequenceSet = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Long.valueOf(uniqueId), end});
		this.mode = mode;
	}

	public FetchCommand(ImapSession session, long uniqueId, long endUniqueId, long changedSince, Iterable<String> headerNames)
	{
		// Leaves mode null, so the command behaves as in a non-zero mode.
		super(ResourceStringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;
		String end = endUniqueId < 1 ? "*" : NumberParser.format(endUniqueId);
		this.sequenceSet = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Long.valueOf(uniqueId), end});
		if (headerNames != null)
		{
			for (String name : headerNames)
				this.headerNames.addItem(StringHelper.toUpperInvariant(name));
		}
	}

	public FetchCommand(ImapSession session, Iterable<?> uniqueIds, long changedSince, Iterable<String> headerNames, int mode)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;
		if (headerNames != null)
		{
			for (String name : headerNames)
				this.headerNames.addItem(StringHelper.toUpperInvariant(name));
		}
		// Joins the ids with commas: 3, 7 and 9 give "3,7,9 ". An empty iterable leaves only the
		// trailing space.
		TextBuilder builder = new TextBuilder();
		for (Object id : uniqueIds)
			if (builder.length() == 0)
				builder.append(id);
		else
			builder.append(",").append(id);
		// The trailing space separates the set from the parenthesized item list that
		// buildCommandText appends.
		this.sequenceSet = builder.append(" ").toString();
	}

	public FetchCommand(ImapSession session, String sequenceSet, long changedSince, Iterable<String> headerNames)
	{
		// Delegates with a one-element list, so the given set is used as written.
		this(session, Array.toGenericList(new String[] {sequenceSet}), 0L, headerNames, true);
	}

	public FetchCommand(ImapSession session, Iterable<String> sequenceSet, long changedSince, Iterable<String> headerNames, boolean useUids)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;
		if (headerNames != null)
		{
			for (String name : headerNames)
				this.headerNames.addItem(StringHelper.toUpperInvariant(name));
		}
		// Joined the same way as the id list, with a trailing space added.
		TextBuilder builder = new TextBuilder();
		for (String set : sequenceSet)
			if (builder.length() == 0)
				builder.append(set);
		else
			builder.append(",").append(set);
		this.sequenceSet = builder.append(" ").toString();
	}

	@Override
	public String buildCommandText()
	{
		// The sequence set already ends in a space, so the item list follows it without another
		// separator.
		TextBuilder command = new TextBuilder(this.sequenceSet);
		List<String> commands = new List<String>();

		if (this.mode != null)
		{
			if (this.mode == 0)
				commands.addRange(Array.toGenericList(onFlags));
			else
				commands.addRange(Array.toGenericList(offFlags));
		}
		else
			commands.addRange(Array.toGenericList(offFlags));

		// Header names are requested only when mode is null or non-zero; mode 0 asks for just the
		// onFlags item.
		if (mode == null || mode != 0)
		{
			for (String headerName : headerNames)
				commands.add(headerName);

			// The capability is a nullable Boolean, so it is checked for null before unboxing to
			// avoid a NullPointerException.
			if (getSession().getCapabilities().isGmailExtensionSupported() != null && getSession().getCapabilities().isGmailExtensionSupported())
				commands.add(flagKeyword);
		}

		// This item needs modseq support plus a selected folder that does not report NoModSeq;
		// without a selected folder it is left out.
		if (getSession().getCapabilities().getModSeqSupported() != null && getSession().getCapabilities().getModSeqSupported()
				&& getSession().getSelectedFolder() != null && !getSession().getSelectedFolder().getNoModSeq())
			commands.addItem(ResourceStringDecoder.decode(new byte[] {}));

		// Items are joined by single spaces inside parentheses: "A" and "B" give "(A B)". When
		// there are no items, no parentheses are written.
		if (commands.size() > 0)
		{
			command.append("(");
			int i = 0;
			for (String flagsStr : commands)
				command.append(i++ > 0 ? " " : "").append(flagsStr);
			command.append(")");
		}

		TextBuilder options = new TextBuilder();
		// The option depends only on capability and a positive changedSince, not on the selected
		// folder as the item above does.
		if (getSession().getCapabilities().getModSeqSupported() != null && getSession().getCapabilities().getModSeqSupported() && changedSince > 0)
			options.append(ResourceStringDecoder.decode(new byte[] {})).append(changedSince);

		if (options.length() > 0)
			command.append(" (").append(options.toString()).append(")");

		return command.toString();
	}

	public ImapMessageInfoCollection getMessageInfos()
	{
		return messageInfos;
	}

	public ImapMessageInfoCollection getMessages()
	{
		return getMessageInfos();
	}

	// in safe mode a message that can't be read is kept as an error of the collection, not thrown
	private volatile boolean safeMode;

	final boolean isSafeMode()
	{
		return safeMode;
	}

	final void setIgnoreErrors(boolean value)
	{
		safeMode = value;
	}

	@Override
	public void readResponse()
	{
		// Replaces any earlier result, so calling this again reparses the responses from scratch.
		messageInfos = parseResponses(getResponses());
	}

	/**
	 * Null or empty input is rejected with an ImapException rather than giving an empty
	 * collection.
	 */
	final ImapMessageInfoCollection parseResponses(ImapResponse[] responses)
	{
		ImapMessageInfoCollection messageCol = new ImapMessageInfoCollection();

		if (responses == null || responses.length == 0)
			throw new ImapException("Imap server returned an invalid response.");

		for (ImapResponse response : responses)
		{
			// Leading and trailing '*' and whitespace are trimmed so the prefix test sees the bare
			// label.
			String label = StringHelper.trimChars(response.getLabel(), '*', ' ', '\t', '\r', '\n');
			if (StringHelper.startsWith(label, ResourceStringDecoder.decode(new byte[] {}), (short)3))
			{
				// Thrown outside the try block, so a matching label ends the whole parse even in
				// safe mode.
				throw new ImapException(response.getIndex(), response.getLabel());
			}

			else if (response.getIndex() == 4)
				return messageCol;

			// A response whose index is 4 ends parsing early and returns the messages collected so
			// far.
			try
			{
				parseResponseLine(response, messageCol);
			}
			catch (RuntimeException ex)
			{
				// The error records the collection size at that moment, which is the position the
				// failed message would have taken; parsing then continues with the next response.
				if (isSafeMode())
					messageCol.ensureExceptions().addItem(new ElementProcessingException(messageCol.size(), ex));
				else
					throw ex;
			}
		}
		return messageCol;
	}

	private void parseResponseLine(ImapResponse response, ImapMessageInfoCollection messages)
	{
		ImapMessageInfo message = null;
		// Only level 1 responses are parsed; other levels add no message.
		switch (response.getLevel())
		{
			case 1: {
				Tokenizer tokenizer = response.newTokenizer();
				String[] commands = new String[4];
				// A message is created only when exactly three leading tokens are read and the
				// second is an integer. With fewer tokens, message stays null and the parsers that
				// need it throw AsposeArgumentNullException.
				if (tokenizer.readTokens(3, commands) == 3)
				{
					String parentFolder = null;
					if (getSession().getSelectedFolder() != null)
						parentFolder = getSession().getSelectedFolder().getName();
					// One-element array used as an out parameter for the parsed index.
					int[] refMessageIndex = new int[] {0};
					boolean token2 = com.aspose.email.internal.b.IntParser.tryParse(commands[1], refMessageIndex);
					int messageIndex = refMessageIndex[0];
					if (token2)
					{
						message = new ImapMessageInfo(messageIndex);
						message.setParentFolder(parentFolder);
					}
					else
						return;
				}

				while (tokenizer.hasNext())
				{
					String token = StringHelper.toUpperInvariant(tokenizer.readToken());
					// Indexes 0 to 7 select an item parser; any other index falls to the
					// header-name check.
					switch (commandKeywords.indexOf(token))
					{
						case 0:
							parseUid(tokenizer, message);
							break;
						case 1:
							parseSize(tokenizer, message);
							break;
						case 2:
							parseEnvelope(tokenizer, message);
							break;
						case 3:
							parseFlags(tokenizer, message);
							break;
						case 4:
							// The internal date is read only when a message exists. The TimeSpan
							// array receives the parser's offset and is not read afterwards.
							if (tokenizer.hasNext() && message!= null)
							{
								message.setInternalDate(DateParser.parseDate(tokenizer.readToken(), new com.aspose.email.system.TimeSpan[] {new com.aspose.email.system.TimeSpan()}).Clone());
							}
							break;
						case 5:
							parseReadState(tokenizer, message);
							break;
						case 6:
							message.setConversationId(tokenizer.readSingle());
							break;
						case 7:
							parseReferences(tokenizer, message);
							break;
						default:
							{
								// The value token is consumed only for a requested header; any
								// other unrecognized token consumes nothing more.
								if (headerNames.indexOf(StringHelper.toUpperInvariant(token)) >= 0)
								{						
									String headerValue = tokenizer.readSingle();
									if(message!= null)
										message.getExtraParameters().addItem(token, headerValue);
								}
							}
							break;
					}
				}
			}
			break;
			default:
				break;
		}
		// A message is added even when only some of its items were parsed.
		if (message != null)
		{
			messages.add(message);
		}
	}

	private void parseReferences(Tokenizer tokenizer, ImapMessageInfo message)
	{
		// Unlike the outer loop, this method reads tokens until the tokenizer is exhausted, so no
		// item after it is dispatched by parseResponseLine.
		if (message == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		while (tokenizer.hasNext())
		{
			String token = tokenizer.readToken();
			switch (commandKeywords.indexOf(token))
			{
				case 7:
				case 8:
				case 9:
				case 10:
					break;
				default: {
					// The next token is split into parts, and each part is tested against two
					// prefixes.
					String[] references = StringHelper.split(tokenizer.readToken(), new String[] {ResourceStringDecoder.decode(new byte[] {})}, 1);
					for (String reference : references)
					{
						if (StringHelper.startsWith(reference, ResourceStringDecoder.decode(new byte[] {}), (short)5))
						{
							message.setReferences(StringHelper.strip(StringHelper.substringFrom(reference, ResourceStringDecoder.decode(new byte[] {}).length())));
						}
						else if (StringHelper.startsWith(reference, ResourceStringDecoder.decode(new byte[] {}), (short)5))
						{
							String inReplyToId = StringHelper.strip(StringHelper.substringFrom(reference, ResourceStringDecoder.decode(new byte[] {}).length()));
							// The id taken from the second prefix replaces the message id only
							// when that id is empty or equals one fixed value, so an id from the
							// envelope is otherwise kept.
							if (StringHelper.isNullOrEmpty(message.getMessageId()) || StringHelper.areEqual(message.getMessageId(), ResourceStringDecoder.decode(new byte[] {}))) message.setMessageId(inReplyToId);
						}
				
					}
				}
				break;
			}
		}
	}

	private void parseUid(Tokenizer tokenizer, ImapMessageInfo message)
	{
		if (tokenizer == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (message == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		// The lead token is consumed even when it does not match, and the method then returns with
		// the uid unset.
		if (!StringHelper.equalsWith(tokenizer.readToken(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			return;

		if (tokenizer.hasNext())
			message.uniqueId = tokenizer.readToken();
	}

	private void parseSize(Tokenizer tokenizer, ImapMessageInfo message)
	{
		if (tokenizer == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (message == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		if (!StringHelper.equalsWith(tokenizer.readToken(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			return;

		if (tokenizer.hasNext())
		{
			int[] refSize = new int[] {0};
			boolean sizeparsed = com.aspose.email.internal.b.IntParser.tryParse(tokenizer.readToken(), refSize);
			int size = refSize[0];
			// A non-numeric size leaves the message size unchanged.
			if (sizeparsed)
				message.setSize(size);
		}
	}

	private void parseEnvelope(Tokenizer tokenizer, ImapMessageInfo message)
	{
		if (tokenizer == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (message == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		// Same lead-token check as parseUid; a mismatch or a missing group leaves the envelope
		// fields unset.
		if (!StringHelper.equalsWith(tokenizer.readToken(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			return;

		if (!tokenizer.tryReadGroup())
			return;

		// The group's content gets its own tokenizer, and the fields are read from it strictly in
		// order.
		Tokenizer envelopeTokenizer = new Tokenizer(tokenizer.readToken());

		if (!envelopeTokenizer.hasNext()) /* date */
			return;
		if (!envelopeTokenizer.isEmptyToken())
			message.setDate(DateParser.parseDate(envelopeTokenizer.readToken(), new com.aspose.email.system.TimeSpan[] {new com.aspose.email.system.TimeSpan()}).Clone());

		if (!envelopeTokenizer.hasNext()) /* subject */
			return;
		if (!envelopeTokenizer.isEmptyToken()){
			
			String subject;
			subject = UriParser.decode(envelopeTokenizer.readToken());
			if (subject!= null)
				subject = StringHelper.replace(StringHelper.replace(subject, "\r", ""), "\n", "");
			
			message.setSubject(subject);
		}

		// Each address-list call consumes one field, so the order from, sender, reply-to, to, cc,
		// bcc must match the envelope layout. From and sender keep only their first address.
		MailAddressCollection fromList = parseAddressList(envelopeTokenizer);
		if (fromList != null && fromList.size() > 0)
			message.setFrom(fromList.get_Item(0));

		MailAddressCollection senderList = parseAddressList(envelopeTokenizer);
		if (senderList != null && senderList.size() > 0)
			message.setSender(senderList.get_Item(0));

		MailAddressCollection replyToList = parseAddressList(envelopeTokenizer);
		if (replyToList != null && replyToList.size() > 0)
			message.setReplyTo(replyToList);

		MailAddressCollection toList = parseAddressList(envelopeTokenizer);
		if (toList != null && toList.size() > 0)
			message.setTo(toList);

		MailAddressCollection ccList = parseAddressList(envelopeTokenizer);
		if (ccList != null && ccList.size() > 0)
			message.setCC(ccList);

		MailAddressCollection bccList = parseAddressList(envelopeTokenizer);
		if (bccList != null && bccList.size() > 0)
			message.setBcc(bccList);

		/* skipped */
		parseAddressList(envelopeTokenizer);

		/* message-id */
		if (envelopeTokenizer.hasNext() && !envelopeTokenizer.isEmptyToken())
			message.setMessageId(envelopeTokenizer.readToken());
	}

	/**
	 * Returns a filled collection for a group, an empty collection when the next token is empty,
	 * and null otherwise. Callers treat null and empty alike.
	 */
	private MailAddressCollection parseAddressList(Tokenizer tokenizer)
	{
		if (tokenizer == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		if (tokenizer.tryReadGroup())
		{
			Tokenizer t = new Tokenizer(tokenizer.readToken());
			MailAddressCollection emailList = new MailAddressCollection();
			MailAddressCollection rcptGroup = new MailAddressCollection();
			MailAddress lastEmail = null, email;
			boolean[] lastParsed = new boolean[] {false};
			while (t.tryReadGroup())
			{
				lastParsed[0] = false;
				// parseAddress sets lastParsed to true only for an entry with a mailbox but no
				// domain, which this loop reads as the name of a recipient group.
				lastEmail = email = parseAddress(t.readToken(), lastParsed);
				/* first email in a possible recipient group */
				if (lastParsed[0])
				{
					/* try to extract group recipients */
					while (lastParsed[0] && t.tryReadGroup())
					{
						// Members are collected until parseAddress returns null. An entry with
						// neither mailbox nor domain sets the flag to false and returns null,
						// ending the group.
						email = parseAddress(t.readToken(), lastParsed);
						if (email != null)
						{
							rcptGroup.addMailAddress(email);
						}
						else 
							break;
					}
					// When the group has members, only the members are added and the group-name
					// address is dropped.
					if (rcptGroup.size() > 0)
					{
						/* emulate group */
						emailList.addRange(rcptGroup);			
					}
					else
					{
						/* actually first email is not a group recipient name...add it as a normal recipient */
						emailList.addMailAddress(lastEmail);
					}
					// A fresh collection and a cleared flag keep one group's members out of the
					// next group.
					rcptGroup = new MailAddressCollection();
					lastParsed[0] = false;
				}
				if (email != null)
					emailList.addMailAddress(email);

			}
			return emailList;
		}
		else if (tokenizer.hasNext() && tokenizer.isEmptyToken())
		{
			return new MailAddressCollection();
		}
		else 
			return null;
	}

	/**
	 * Reads name, a skipped field, mailbox and domain. isGroup is written only when the domain is
	 * missing and is left as it was otherwise.
	 */
	private MailAddress parseAddress(String token, boolean[] isGroup)
	{

		/* if the retrieved email is empty, then return null */
		if (StringHelper.isNullOrEmpty(token))
		{
			return null;
		}

		Tokenizer t = new Tokenizer(token);
		String tname = null;
		String tmboxName = null;
		String tdomainName = null;

		/* name */
		if (t.hasNext() && !t.isEmptyToken())
		{
			tname = UriParser.decode(t.readToken());
		}

		/* skip adl field */
		t.hasNext();

		/* mbox name */
		if (t.hasNext() && !t.isEmptyToken())
		{
			tmboxName = t.readToken();
		}

		/* domain name */
		if (t.hasNext() && !t.isEmptyToken())
		{
			tdomainName = t.readToken();
		}
		if (tdomainName == null)
		{
			if (tmboxName == null)
			{
				isGroup[0] = false;
				return null;
			}
			else
			{
				isGroup[0] = true;
				// Surrounding double quotes are stripped only when the mailbox is longer than one
				// character.
				if (tmboxName.length() > 1 && tmboxName.charAt(0) == '"' && tmboxName.charAt(tmboxName.length() -1) == '"')
					tmboxName = StringHelper.substring(tmboxName, 1, tmboxName.length()  - 2);
				// A group name becomes an address with an empty email and the decoded mailbox as
				// its display name.
				return new MailAddress("", UriParser.decodeEncodedWords(tmboxName, null, false), 0);
			}
		}

		String emailAddress;
		// With only one part present, that part alone becomes the address; with both present they
		// are combined by the decoded format string.
		if (StringHelper.isNullOrEmpty(tmboxName) && StringHelper.isNullOrEmpty(tdomainName))
			emailAddress = "";
		else if (StringHelper.isNullOrEmpty(tmboxName))
			emailAddress = tdomainName;
		else if (StringHelper.isNullOrEmpty(tdomainName))
			emailAddress = tmboxName;
		else 
			emailAddress = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {tmboxName, tdomainName});

		if (tname == null)
			tname = "";

		// A missing name becomes "" before encoded words are decoded, so the display name is never
		// null.
		return new MailAddress(emailAddress, UriParser.decodeEncodedWords(tname, null, false), 0);
	}

	private void parseFlags(Tokenizer tokenizer, ImapMessageInfo message)
	{
		if (tokenizer == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (message == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		// Same lead-token and group checks as parseEnvelope; a mismatch leaves the flags
		// unchanged.
		if (!StringHelper.equalsWith(tokenizer.readToken(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			return;

		if (!tokenizer.tryReadGroup())
			return;

		Tokenizer flagsTokenizer = new Tokenizer(tokenizer.readToken());
		String flag;
		while (flagsTokenizer.hasNext())
		{
			flag = StringHelper.trim(flagsTokenizer.readToken());
			// Indexes 11 to 16 map to system flags, each OR'd into the current flags, so flags
			// only accumulate and are never cleared here.
			switch (commandKeywords.indexOf(flag))
			{
				case 13:
					message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getDeleted()));
					break;
				case 11:
					message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.isRead()));
					break;

				case 14:
					message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getAnswered()));
					break;

				case 15:
					message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getFlagged()));
					break;

				case 16:
					message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getRecent()));
					break;

				case 12:
					message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getDraft()));
					break;

				default: 
					{
						String keyword = flagsTokenizer.readToken();
						if (keyword == null) 
							keyword = "";
						if (!StringHelper.isEqual(keyword, StringHelper.EMPTY))
							message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.keyword(flagsTokenizer.readToken())));
					}
					break;
			}
		}

	}

	private void parseReadState(Tokenizer tokenizer, ImapMessageInfo message)
	{
		if (tokenizer == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (message == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		if (!StringHelper.equalsWith(tokenizer.readToken(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			return;

		if (!tokenizer.tryReadGroup())
			return;
		// The read state is taken from a token inside a group of its own.
		Tokenizer t = new Tokenizer(tokenizer.readToken());

		/* skip to the value */
		t.hasNext();

		// The token after the skipped position is passed to Booleans.parse; its result becomes the
		// read state.
		message.setRead(Booleans.parse(t.readToken()));
	}

	/**
	 * Seventeen entries whose positions are shared by three switches: 0 to 7 in parseResponseLine,
	 * 7 to 10 in parseReferences and 11 to 16 in parseFlags. Reordering or inserting entries
	 * changes which branch each token takes.
	 */
	private static final ExtensionTable commandKeywords = new ExtensionTable(

			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),

			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),

			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),

			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {})
			);
}
