/*
 * Issues an IMAP thread search and rebuilds the server's parenthesised thread list as a tree of
 * MessageThreadResult nodes. send picks the algorithm and charset from the conditions, falling
 * back to the server's first listed algorithm and the session encoding. parseResponse strips each
 * matching untagged line and calls parseThread, which recurses through readToken and isThreadStart
 * over one shared position held in a one-element array.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ThreadSearchCommand extends ImapCommand {
	private final ThreadSearchConditions searchConditions;

	public ThreadSearchCommand(ImapSession manager,
			ThreadSearchConditions options) {
		super(ResourceStringDecoder.decode(new byte[] {}), manager);

		if (getSessionState().isThreadSupported() != null && getSessionState().isThreadSupported()) {
			searchConditions = options == null ? new ThreadSearchConditions()
					: options;
		} else
			throw new AsposeNotSupportedException(
					"'{0}' extension is not supported by server.",
					StringConstants2.protocolText18);
	}

	

	@Override
	public void send() {
		ByteWriter cmd = new ByteWriter();

		cmd.appendString(getTag());
		cmd.appendChar(' '); // delimiter
		// command
		if (searchConditions.getUseUId()) {
			cmd.appendString(ResourceStringDecoder.decode(new byte[] {}));
		}
		cmd.appendString(getCommandName());
		cmd.appendChar(' '); // delimiter
		// algorithm
		List<String> supportedAlgorithms = new List<String>(
				Array.toGenericList(getSessionState().getThreadAlgorithms()));
		String algorithm = searchConditions.getAlgorithm() != null ? searchConditions
				.getAlgorithm() : "";
		// A requested algorithm that the server does not list is silently replaced by the server's
		// first one; only an empty server list is an error.
		if (StringHelper.trim(algorithm).length() > 0
				&& supportedAlgorithms.containsItem(searchConditions
						.getAlgorithm()))
			cmd.appendString(searchConditions.getAlgorithm());
		else if (supportedAlgorithms.size() == 0)
			throw new AsposeArgumentOutOfRangeException(
					"Value '{0}' cann't be empty.",
					ResourceStringDecoder.decode(new byte[] {}));
		else
			cmd.appendString(getSessionState().getThreadAlgorithms()[0]);

		cmd.appendChar(' '); // delimiter
		// charset
		String charSet = searchConditions.getCharset() != null ? searchConditions
				.getCharset() : "";
		cmd.appendString(
				StringHelper.trim(charSet).length() > 0 ? searchConditions
						.getCharset() : getSessionState().getEncoding().getName())
				.appendChar(' ');
		// criteria
		String criteria = "";
		String text = searchConditions.getText() != null ? searchConditions
				.getText() : "";
		if (StringHelper.trim(text).length() > 0)
			criteria = StringHelper.concat(criteria, StringHelper.format(
					ResourceStringDecoder.decode(new byte[] {}),
					new Object[] { searchConditions.getText() }));

		if (searchConditions.getSince() != null) {
			criteria = StringHelper.concat(criteria,
					StringHelper.concat(new String[] {
							ResourceStringDecoder.decode(new byte[] {}),
							searchConditions.getSinceInternal().toString(
									ResourceStringDecoder.decode(new byte[] {}),
									CodePageFactory.getInvariantCulture()) }));
		}

		String criteriaText = criteria;
		if (criteriaText == null)
			criteriaText = "";
		// With neither text nor a since date the criteria would be empty, so a fixed default
		// criterion is sent instead.
		if (StringHelper.trim(criteriaText).length() == 0)
			criteria = ResourceStringDecoder.decode(new byte[] {});
		cmd.appendString(StringHelper.trim(criteria));
		cmd.append(lineTerminator);
		getTransport().send(cmd.toByteArray());
		setWaitingForResponse(true);
	}

	

	@Override
	public void parseResponse() {
		super.parseResponse();

		results.clear();
		for (ImapResponse r : getResponses()) {
			if (r.getLevel() == 1
					&& StringHelper.startsWith(r.getRaw(),
							ResourceStringDecoder.decode(new byte[] {}))) {
				// The first 8 characters of the line are dropped and the rest trimmed, leaving the
				// thread list for the loop below.
				String paramStr = StringHelper.trim(StringHelper.remove(r.getRaw(), 0,
						8));
				int[] sPos = new int[] { 0 };
				// Store starting position.
				while (isThreadStart(paramStr, sPos[0])) {
					parseThread(paramStr, sPos, results, null);
				}
			}
		}
	}

	

	/**
	 * Parses one node and its descendants, adding the node to the parent's children or, at top
	 * level, to collection, and leaves start past the group it consumed. For "(3 6 (4 23)(44 7
	 * 96))" the top call reads 3, and a space frame nested under it reads 6. The groups after 6
	 * give 4 with child 23 and 44 with child 7, whose child is 96, so 6 gets children 4 and 44.
	 */
	private boolean parseThread(String str, int[] start,
			List<MessageThreadResult> collection, MessageThreadResult parent) {
		char[] delimiter = { '\0' };
		String[] token = { null };

		// Callers enter only when the character at start is '(' or ' ', so this read stops at once
		// with an empty token and the delimiter set to that character.
		boolean hasItem = readToken(str, start, delimiter, token);
		if (delimiter[0] == '\0')
			return false;

		boolean subThreads = (str.charAt(start[0]) == '(');
		boolean emptyRoot = (str.charAt(start[0]) == ' ');

		if (subThreads || emptyRoot) {
			start[0]++;
			hasItem = readToken(str, start, delimiter, token);

			// a space followed by '(' without an item marks an empty tree root
			if (emptyRoot && !hasItem && delimiter[0] == '(') {
				subThreads = true;
				start[0]++;
				hasItem = readToken(str, start, delimiter, token);
			}
		}

		MessageThreadResult res = new MessageThreadResult();
		res.setParent(parent);
		res.setUseUId(searchConditions.getUseUId());
		List<MessageThreadResult> dest = parent != null ? parent.getChildren()
				: collection;
		dest.addItem(res);
		// A node is kept even without a token, which leaves its id unset; this represents a group
		// with no message of its own.
		if (hasItem) {
			if (searchConditions.getUseUId())
				res.setUniqueId(token[0]);
			else
				res.setSequenceNumber(IntParser.parse(token[0]));
		}

		while (isThreadStart(str, start[0])) {
			parseThread(str, start, collection, res);
		}

		// A frame that opened a '(' steps over the matching ')' so that the caller resumes after
		// the group.
		if (subThreads)
			start[0]++;
		return true;
	}

	

	private boolean isThreadStart(String str, int start) {
		return (start < str.length()) ? str.charAt(start) == '('
				|| str.charAt(start) == ' ' : false;
	}

	

	/**
	 * Collects characters until a space, CR, LF, NUL, '(' or ')', leaving start on that delimiter
	 * rather than past it; at the end of the string the delimiter is reported as NUL. For "23)" it
	 * yields token 23 and delimiter ')', and returns true.
	 */
	private boolean readToken(String str, int[] start, char[] delimiter,
			String[] token) {
		TextBuilder sb = new TextBuilder();
		while (start[0] < str.length()) {
			switch (str.charAt(start[0])) {
			case ' ':
			case '\r':
			case '\n':
			case (char) 0:
			case '(':
			case ')':
				delimiter[0] = str.charAt(start[0]);
				token[0] = sb.toString();
				return sb.length() > 0;
			default:
				sb.append(str.charAt(start[0]));
				break;
			}

			start[0]++;
		}

		delimiter[0] = '\0';
		token[0] = sb.toString();
		return sb.length() > 0;
	}

	// Thread info.
	private final List<MessageThreadResult> results = new List<MessageThreadResult>();

	public final List<MessageThreadResult> getResults() {
		return results;
	}
}
