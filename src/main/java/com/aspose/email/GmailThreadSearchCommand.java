/*
 * Sends a Gmail conversation search for a single conversation id and turns the reply into flat
 * thread results. The constructor refuses sessions without the Gmail extension and conditions
 * without a conversation id. send writes the tagged command line with optional since and text
 * criteria. parseResponse runs after the base parsing and reads the matching untagged lines into
 * results.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.collections.generic.List;

class GmailThreadSearchCommand extends ImapCommand {
	private final XGMThreadSearchConditions searchConditions;

	
	public GmailThreadSearchCommand(ImapSession manager,
			XGMThreadSearchConditions options) {
		super(ResourceStringDecoder.decode(new byte[] {}), manager);

		// A null extension flag counts as unsupported, so the search is rejected rather than sent.
		if (getSessionState().isGmailExtensionSupported() != null && getSessionState().isGmailExtensionSupported())
		{
			if (options.getConversationId() == null)
				throw new AsposeArgumentException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
			searchConditions = options;
		}
		else
			throw new AsposeNotSupportedException("Operation '{0}' is not supported", getCommandName());
	}

	@Override
	public void send() {
		ByteWriter cmd = new ByteWriter();
		setWaitingForResponse(false);
		cmd.appendString(getTag());
		cmd.appendChar(' ');
		// command
		if (searchConditions.getUseUId()) {
			cmd.appendString(ResourceStringDecoder.decode(new byte[] {}));
		}
		cmd.appendString(getCommandName());
		cmd.appendString(ResourceStringDecoder.decode(new byte[] {}));
		cmd.appendString(searchConditions.getConversationId());
		// criteria
		if (searchConditions.getSinceInternal() != null)
			cmd.appendString(StringHelper.concat(new String[] {
					ResourceStringDecoder.decode(new byte[] {}),
					searchConditions.getSinceInternal()
							.toString(
									ResourceStringDecoder.decode(new byte[] {}),
									CodePageFactory.getInvariantCulture()) }));

		String text = searchConditions.getText() != null ? searchConditions
				.getText() : "";
		// Blank text adds no criterion; when text is present, the untrimmed text is what gets
		// formatted into the command.
		if (StringHelper.trim(text).length() > 0)
			cmd.appendFormat(ResourceStringDecoder.decode(new byte[] {}),
					searchConditions.getText());

		cmd.append(lineTerminator);
		getTransport().send(cmd.toByteArray());
		responseEvent.reset();
		setWaitingForResponse(true);
	}

	@Override
	public void parseResponse() {
		super.parseResponse();

		// Results are cleared first so that a second parse does not append to an earlier one.
		results.clear();
		for (ImapResponse r : getResponses()) {
			if (r.getLevel() == 1
					&& StringHelper.startsWith(r.getRaw(),
							ResourceStringDecoder.decode(new byte[] {}))) {
				// Words are split on single spaces and the first two are skipped; for a line whose
				// words are a, b, 4 and 9, two results come out, carrying 4 and 9 as unique ids or
				// as sequence numbers depending on the UID setting.
				String[] uidDataStrings = StringHelper.split(r.getRaw(), ' ');
				for (int i = 2; i < uidDataStrings.length; i++) {
					String uid = uidDataStrings[i] != null ? uidDataStrings[i]
							: "";
					uid = StringHelper.trim(uid);
					MessageThreadResult res = new MessageThreadResult();
					res.setUseUId(searchConditions.getUseUId());
					if (res.getUseUId())
						res.setUniqueId(uid);
					else
						res.setSequenceNumber(IntParser.parse(uid));
					results.addItem(res);
				}
			}
		}
	}

	private final List<MessageThreadResult> results = new List<MessageThreadResult>();

	public final List<MessageThreadResult> getResults() {
		return results;
	}
}
