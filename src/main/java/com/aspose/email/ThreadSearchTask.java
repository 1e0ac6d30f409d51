/*
 * Runs a thread search over a connection, choosing by server capability. Without the Gmail
 * extension it delegates to ThreadSearchCommand. With it, the task either runs a
 * single-conversation Gmail command or builds threads itself from a search and a fetch. Each path
 * checks that the conditions object has the matching subclass and stores the resulting list
 * through setResult.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

class ThreadSearchTask extends ImapSessionCommand {
	private final BaseSearchConditions searchConditions;

	public ThreadSearchTask(IConnection connection, BaseSearchConditions options) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		searchConditions = options;
	}

	public ThreadSearchTask(EmailClient manager, BaseSearchConditions options) {
		super(ResourceStringDecoder.decode(new byte[] {}), manager);
		searchConditions = options;
	}

	@Override
	void execute() {
		// check whether server supports x-gm-ext extension
		if (getConnectionPool().isGmailExtensionSupported() != null
				&& getConnectionPool().isGmailExtensionSupported())
			searchGmailThreads();
		else
			searchThreads();
	}

	private void searchThreads() {
		ThreadSearchConditions imapConditions = TypeCast.as(searchConditions,
				ThreadSearchConditions.class);
		// Conditions of any other subclass cannot drive this path and are rejected.
		if (imapConditions == null)
			throw new AsposeArgumentException(
					ResourceStringDecoder.decode(new byte[] {}));

		ThreadSearchCommand cmd = new ThreadSearchCommand(this, imapConditions);
		cmd.execute();
		setResult(cmd.getResults());
	}

	private void searchGmailThreads() {
		XGMThreadSearchConditions gmailConditions = TypeCast.as(
				searchConditions, XGMThreadSearchConditions.class);
		if (gmailConditions == null)
			throw new AsposeArgumentException(
					ResourceStringDecoder.decode(new byte[] {}));

		// A conversation id narrows the search to one conversation; without it, threads are
		// assembled from every matching message.
		if (gmailConditions.getConversationId() != null)
			searchGmailConversation(gmailConditions);
		else
			buildGmailThreads(gmailConditions);
	}

	/*
	 * Builds thread trees from the found messages grouped by conversation id.
	 */
	private void buildGmailThreads(XGMThreadSearchConditions gmailConditions) {
		List<ContentHolder> extras = new List<ContentHolder>();
		// Each extra criterion is added only when its value is set: charset and text use
		// null-or-empty checks, and the since date uses a null check.
		if (!StringHelper.isNullOrEmpty(gmailConditions.getCharset()))
			extras.addItem(new ContentHolder(ResourceStringDecoder
					.decode(new byte[] {}) + gmailConditions.getCharset()));
		if (gmailConditions.getSinceInternal() != null) {
			String sinceValue = gmailConditions.getSinceInternal().toString(
					ResourceStringDecoder.decode(new byte[] {}), CodePageFactory.getInvariantCulture());
			extras.addItem(new ContentHolder(ResourceStringDecoder
					.decode(new byte[] {}) + sinceValue));
		}
		// the text goes in a quoted string: backslash and '"' escaped, and a line break (which a quoted
		// string can't hold) sent as the space that separates words in the query
		if (!StringHelper.isNullOrEmpty(gmailConditions.getText()))
			extras.addItem(new ContentHolder(
					ResourceStringDecoder.decode(new byte[] {})
							+ StringHelper.replaceChars(gmailConditions.getText(), new char[] { '\\', '"' })
									.replace('\r', ' ').replace('\n', ' ') + "\""));

		ImapSearchCommand cmd = new ImapSearchCommand(this,
				extras.toArray(new ContentHolder[0]));
		cmd.execute();

		// Fetches per-message info for the search hits, which supplies the conversation id,
		// sequence number and unique id read below.
		FetchCommand fetchCmd = new FetchCommand(this, cmd.getSearchResults(),
				0L, Array.toGenericList(new String[] {}), 1);
		fetchCmd.execute();

		// The outer map is keyed by conversation id and the inner map by sequence number. Both are
		// sorted, so threads come out in conversation-id string order and each thread's messages
		// in ascending sequence order.
		TreeMap<String, TreeMap<Integer, ImapMessageInfo>> threads = new TreeMap<String, TreeMap<Integer, ImapMessageInfo>>();
		for (ImapMessageInfo message_info : fetchCmd.getMessageInfos()) {
			if (!threads.containsKey(message_info.getConversationId()))
				threads.put(message_info.getConversationId(),
						new TreeMap<Integer, ImapMessageInfo>());
			threads.get(message_info.getConversationId()).put(
					message_info.getSequenceNumber(), message_info);
		}

		List<MessageThreadResult> builtThreads = new List<MessageThreadResult>();

		for (String threadId : threads.keySet()) {
			TreeMap<Integer, ImapMessageInfo> thread = threads.get(threadId);

			MessageThreadResult rootMessage = new MessageThreadResult();
			rootMessage.setConversationId(threadId);
			rootMessage.setUseUId(gmailConditions.getUseUId());
			// The lowest sequence number becomes the root and every other message in the
			// conversation is attached as a direct child, so each tree is at most two levels deep.
			// For messages 5 and 2 in conversation A and 9 in B, A gets root 2 with child 5, and B
			// gets root 9 with no children.
			ImapMessageInfo rootMessageInfo = thread.get(thread.firstKey());
			rootMessage.setSequenceNumber(thread.firstKey().intValue());
			rootMessage.setUniqueId(rootMessageInfo.getUniqueId());
			rootMessage.setChildren(new List<MessageThreadResult>());

			for (Integer messageNum : thread.keySet()) {
				if (messageNum.equals(thread.firstKey()))
					continue;
				MessageThreadResult currentMessage = new MessageThreadResult();
				currentMessage.setParent(rootMessage);
				rootMessage.getChildren().add(currentMessage);

				ImapMessageInfo info = thread.get(messageNum);
				currentMessage.setConversationId(threadId);
				currentMessage.setUseUId(gmailConditions.getUseUId());
				currentMessage.setUniqueId(info.getUniqueId());
				currentMessage.setSequenceNumber(info.getSequenceNumber());
			}
			builtThreads.add(rootMessage);
		}
		setResult(builtThreads);
	}

	private void searchGmailConversation(
			XGMThreadSearchConditions gmailConditions) {
		GmailThreadSearchCommand cmd = new GmailThreadSearchCommand(this,
				gmailConditions);
		cmd.execute();
		setResult(cmd.getResults());
	}
}
