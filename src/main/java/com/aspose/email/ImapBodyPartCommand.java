/*
 * Drives a two-stage IMAP exchange for one message part, keeping a stack of integer states whose
 * top selects both the request argument that is built and the way the reply is handled. In state 1
 * the first literal chunk of the reply becomes contentStream, run through one of two transfer
 * decoders when encodingType is 0 or 1. In state 2 the reply lines are scanned for a part name and
 * a parenthesised body structure, which parseBodyPart turns recursively into an ImapBodyPart tree.
 * The command counts as finished on completion, cancellation or error, or once the state stack is
 * empty.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.d.ItemStore;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.io.MemoryStream;

class ImapBodyPartCommand extends ContactsLoader {
	/**
	 * Keyword table for structure replies: indexOf on an upper-cased token returning 0 is handled
	 * as the part-name keyword and 1 as the body-structure keyword, and any other result is
	 * skipped.
	 */
	private final static ExtensionTable tokenPattern;
	static {
		tokenPattern = new ExtensionTable(zblb.a(new byte[] {}), zblb.a(new byte[] {}));
	}
	public ImapBodyPartCommand(ImapSession session) {
		super(session);
		// The stack starts with state 0, so peekState does not report the empty-stack sentinel
		// right after construction.
		pushState(0);
	}

	@Override
	public boolean isFinished() {
		// Integer.MAX_VALUE is the value peekState returns for an empty stack, so popping the last
		// state ends the command.
		return isCompleted() || isCanceled() || getErrorInfo() != null || peekState() == Integer.MAX_VALUE;
	}
	
	/**
	 * Returns the top state without removing it, or Integer.MAX_VALUE when the stack is empty; the
	 * lock keeps the size check and the peek together against a concurrent push or pop.
	 */
	protected final int peekState() {
		synchronized (stateStack) {
			return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.peek();
		}
	}
	
	protected final void pushState(int state) {
		synchronized (stateStack) {
			stateStack.put(state);
		}
	}
	
	/**
	 * Uses the same empty-stack sentinel as peekState, so popping past the bottom returns
	 * Integer.MAX_VALUE instead of failing.
	 */
	protected final int popState() {
		synchronized (stateStack) {
			return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.take();
		}
	}

	/**
	 * Chooses the decoder in decodeBodyContent: 1 and 0 select the two transfer decoders, while
	 * the default -1 or any other value keeps the fetched bytes unchanged.
	 */
	protected volatile int encodingType = -1;
	
	protected volatile int uid;
	protected volatile String partSpecifier;
	protected volatile MemoryStream contentStream;
	protected volatile ImapBodyPart bodyPart;
	protected volatile String partName;
	private final ItemStore<Integer> stateStack = new ItemStore<Integer>();

	@Override
	public String buildArgument() {
		// State 1 builds the part request, adding partSpecifier only when it is non-empty; state 2
		// builds the structure request from the uid alone; any other state, including the initial
		// 0, throws.
		switch (peekState())
		{
			case 1:
				return StringHelper.isNullOrEmpty(partSpecifier)
					? StringHelper.format(zblb.a(new byte[] {}), new Object[] { uid })
					: StringHelper.format(zblb.a(new byte[] {}), new Object[] { uid, partSpecifier });
			case 2:
				return StringHelper.format(zblb.a(new byte[] {}), new Object[] { uid });
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", peekState());
		}
	}
		
	@Override
	public void processResponse() {
		// Runtime failures while parsing are rethrown as ImapException with the original as cause;
		// states other than 1 and 2 handle nothing.
		try {
			switch (peekState())
			{
				case 1:
					decodeBodyContent();
					break;
				case 2:
					parseBodyStructure();
					break;
			}
		} catch (RuntimeException exception) {
			throw new ImapException("An error has arisen while command is sent.", exception);
		}
	}

	private void decodeBodyContent() {
		// Only the first response and its first chunk are read; a response with no chunks is
		// treated like an empty chunk and gives an empty content stream.
		ImapResponse response = getResponses()[0];
		byte[] data = ((response.getChunks().size() > 0) ? response.getChunks().get_Item(0) : new byte[0]);
		if (data.length == 0) {
			contentStream = new MemoryStream(new byte[0]);
			return;
		}
		if (encodingType == 1 || encodingType == 0)
		{
			MemoryStream source = new MemoryStream(data), destination = new MemoryStream();
			(encodingType == 1 ? new TransferDecoder() : new AlternateTransferDecoder()).decode(source, destination);
			// Rewinds the decoded output so that readers of contentStream start at its first byte
			// rather than at its end.
			destination.seek(0, 0);
			contentStream = destination;
		}
		else
			contentStream = new MemoryStream(data);
	}
		
	void parseBodyStructure() {
		// Cleared first so that a reply with no structure group leaves bodyPart null instead of
		// the result of an earlier run.
		bodyPart = null;
		for (int i = 0; i < getResponses().length; i++) {
			switch (getResponses()[i].getLevel()) {
				case 1:
					{
						Tokenizer tokenizer = getResponses()[i].newTokenizer();
						while (tokenizer.hasNext()) {
							String token = tokenizer.readToken();
							if (token == null) {
								token = "";
							}
							switch (tokenPattern.indexOf(StringHelper.toUpperInvariant(token))) {
								case 0:
									{
										// Moves to the token after the keyword; the hasNext result
										// is ignored, so partName takes whatever readToken returns
										// at that point.
										tokenizer.hasNext();
										partName = tokenizer.readToken();
									}
									break;
								case 1:
									{
										if (tokenizer.tryReadGroup()) {
											bodyPart = parseBodyPart(tokenizer.readToken(), "");
										}
									}
									break;
							}
						}
					}
					break;
				case 2:
					// A level-2 response with index 4 stops parsing with an ImapException carrying
					// that index and the label; other level-2 responses pass.
					if (getResponses()[i].getIndex() == 4) {
						throw new ImapException(getResponses()[i].getIndex(), getResponses()[i].getLabel());
					}
					break;
			}
		}
	}
	
	/**
	 * A leading nested group marks a multipart part: each group is parsed recursively with a child
	 * id, which is plain i ("1", "2", ...) at the top level and a format of the parent id and i
	 * below it. After the parts come the subtype, the parameters and, for other media types, the
	 * id, description, encoding, size, line count and extra count, then an optional disposition.
	 */
	private ImapBodyPart parseBodyPart(String info, String id) {
		ImapBodyPart part; 
		String mediaType;
		Tokenizer tokenizer = new Tokenizer(info);
		if (tokenizer.tryReadGroup())
		{
			part = new ImapMultipartBody();
			for (int i = 1; ; i++)
			{
				String id1 = StringHelper.isNullOrEmpty(id) ? IntParser.toString(i) :
					StringHelper.format(zblb.a(new byte[] {}), new Object[] { id, i });
				((ImapMultipartBody)part).getParts().addItem(parseBodyPart(tokenizer.readToken(), id1));
				if (!tokenizer.tryReadGroup())
					break;
			}
			mediaType = zblb.a(new byte[] {});
		}
		else
		{
			part = new ImapBodyPart();
			tokenizer.hasNext();
			// For a single part the first token is the media type, trimmed of surrounding
			// whitespace.
			mediaType = StringHelper.trim(tokenizer.readToken());
		}
		part.setId(id);
		tokenizer.hasNext();

		TextBuilder mime = new TextBuilder();
		// The content-type text combines the media type and the trimmed subtype; a following
		// parameter group is appended before the ContentType is built.
		mime.appendFormat(zblb.a(new byte[] {}), new Object [] { mediaType, StringHelper.trim(tokenizer.readToken()) });

		if (tokenizer.tryReadGroup())
			appendParameters(mime, tokenizer.readToken());
		else if (!StringHelper.areEqual(zblb.a(new byte[] {}), mediaType, EncodingHelper.getDefaultFlags()))
			tokenizer.hasNext();
		part.setContentType(new ContentType(mime.toString()));

		// The per-part fields are read only when mediaType differs from the fixed string compared
		// here; each hasNext call moves to the next field, and an empty token leaves the matching
		// property unset.
		if (!StringHelper.areEqual(zblb.a(new byte[] {}), mediaType, EncodingHelper.getDefaultFlags()))
		{
			tokenizer.hasNext();
			if (!tokenizer.isEmptyToken())
				part.setContentId(tokenizer.readToken());

			tokenizer.hasNext();
			if (!tokenizer.isEmptyToken())
				part.setDescription(tokenizer.readToken());

			tokenizer.hasNext();
			if (!tokenizer.isEmptyToken())
				part.setTransferEncoding(tokenizer.readToken());

			tokenizer.hasNext();
			// Single-element arrays serve as out parameters; a token that fails to parse leaves 0,
			// so a missing or malformed size or line count is stored as 0.
			long[] octets = { 0L };
			NumberParser.tryParse(tokenizer.readToken(), octets);
			part.setSize(octets[0]);

			tokenizer.hasNext();
			int[] lines = { 0 };
			IntParser.tryParse(tokenizer.readToken(), lines);
			part.setLineCount(lines[0]);

			// A part whose fields end after the line count returns early, with no extra count and
			// no disposition.
			if (!tokenizer.hasNext())
				return part;

			int[] extra = { 0 };
			IntParser.tryParse(tokenizer.readToken(), extra);
			part.setExtraCount(extra[0]);
		}

		if (tokenizer.tryReadGroup())
		{
			// The disposition group holds a type token followed by an optional parameter group,
			// which is appended to the header text before the ContentDisposition is built.
			Tokenizer disposition = new Tokenizer(tokenizer.readToken());
			disposition.hasNext();
			TextBuilder header = new TextBuilder(disposition.readToken());
			if (disposition.tryReadGroup())
				appendParameters(header, disposition.readToken());
			
			part.setContentDisposition(new ContentDisposition(header.toString()));
		}
		else if (!tokenizer.hasNext())
			return part;

		// the remaining extension fields are read past but not kept
		if (!(tokenizer.tryReadGroup() || tokenizer.hasNext()))
			return part;

		if (!(tokenizer.tryReadGroup() || tokenizer.hasNext()))
			return part;

		return part;
	}

	/**
	 * Reads the parameter list two tokens at a time, appending each trimmed attribute and then its
	 * value if one follows; with an odd count the last attribute gets no value. A null builder
	 * throws.
	 */
	private void appendParameters(TextBuilder builder, String parameters) {
		if (builder == null)
			throw new AsposeArgumentNullException(zblb.a(new byte[] {}));
		
		Tokenizer paramTokenizer = new Tokenizer(parameters);
		// parameters come as attribute/value pairs
		while (paramTokenizer.hasNext())
		{
			builder.appendFormat(zblb.a(new byte[] {}),
				new Object [] { StringHelper.trim(paramTokenizer.readToken()) });
			if (paramTokenizer.hasNext())
			{
				builder.appendFormat(zblb.a(new byte[] {}),
					new Object[] { paramTokenizer.readToken() });
			}
		}
	}
}
