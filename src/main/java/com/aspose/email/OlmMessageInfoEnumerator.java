/*
 * Walks the messages of one OLM folder as OlmMessageInfo objects, optionally skipping non-matching
 * ones and stopping after a limit. The object is its own iterator: hasNext does all the work by
 * advancing and storing the result in current, while next only returns current. Each next call
 * must therefore follow a successful hasNext. Messages come from a tag parsed from the folder
 * entry, and each message's attachment keys are mapped to their archive ranges.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Provides message info enumeration.
 */
class OlmMessageInfoEnumerator implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator {

	@Override
	public final void dispose() {
	}

	@Override
	public final boolean hasNext() {
		// With a query filter, entries are read until one matches; every skipped entry still
		// counts toward limit.
		if (filter == null)
			return advance();

		do {
			if (advance() == false) {
				return false;
			}
		} while (current.matchesRule(this.filter) == false);

		return true;
	}

	private boolean advance() {
		// Uses the already parsed tag while index is within its entries, and otherwise reloads
		// from the store.
		if ((parsedContent != null && parsedContent.getEntries().size() > index) || loadMessageStore()) {
			current = new OlmMessageInfo(messageStorage, index, parsedContent, contentBytes);
			if (current.hasAttachments()) {
				// The keys are copied first so the attachment map can be updated while looping; a
				// key with no range in the archive keeps its original value.
				for (String key : new List<String>(current.getAttachments().getKeys()))
				{
					ImapMessageRange attachmentRange = store.findEntry(key);
					if (attachmentRange != null)
					{
						current.getAttachments().set_Item(key, attachmentRange);
					}
				}
			}

			++index;
			++count;

			// A limit of -1 means no limit. count is raised before the check, so with limit 3 the
			// fourth advance returns false.
			if (limit == -1)
				return true;
			else
				return (count <= limit);
		}

		return false;
	}

	/**
	 * Resets index and reads the folder entry at startIndex, returning true only when the first
	 * parsed tag has entries. It throws if the store's current entry is not an ImapMessageRange or
	 * no data could be read there.
	 */
	private boolean loadMessageStore() {
		index = 0;

		if (store.moveToFolderIndex(folder, startIndex)) {
			OlmStreamData item = null;
			if (TypeCast.isInstance(store.getCurrentEntry(), ImapMessageRange.class)) {
				messageStorage = (ImapMessageRange) store.getCurrentEntry();
				item = store.readEntryAt(messageStorage.getStart());
			}

			if (item == null) {
				throw new InvalidOperationException();
			}

			contentBytes = item.getBytes();
			parsedContent = new TagParser(contentBytes).readNextTag();
			if (parsedContent != null && parsedContent.getEntries().size() > 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void reset() {
		throw new NotImplementedException();
	}

	// Private Members
	private final OlmArchiveReader store;
	private final OlmFolder folder;
	private int index = 0;
	private ImapMessageRange messageStorage;
	private TnefAttribute2 parsedContent;
	private byte[] contentBytes;
	private OlmMessageInfo current;
	private int startIndex = 0;
	private int limit = -1;
	private int count = 0;
	private MailQuery query = null;
	private XmlNode filter;

	public OlmMessageInfoEnumerator(OlmArchiveReader store, OlmFolder folder) {
		// Constructs instance and initializes. 
		this.store = store;
		this.folder = folder;
	}

	/**
	 * Constructs instance and initializes.
	 * 
	 * @param folder OLM folder.
	 * @param startIndex Start index.
	 * @param limit Length.
	 */
	public OlmMessageInfoEnumerator(OlmArchiveReader store, OlmFolder folder, int startIndex, int limit) {
		this.store = store;
		this.folder = folder;
		this.startIndex = startIndex;
		this.limit = limit;
	}

	/**
	 * Constructs instance and initializes.
	 * 
	 * @param folder OLM folder.
	 * @param query MailQuery.
	 */
	public OlmMessageInfoEnumerator(OlmArchiveReader store, OlmFolder folder, MailQuery query) {
		this.store = store;
		this.folder = folder;
		this.query = query;

		// The query is written as XML inside a wrapping element and read back into a document, and
		// the filter node is taken from it by view name. Without a query, filter stays null and
		// every entry is returned.
		if (query != null) {
			String viewName = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { OlmXmlTokens.TOKEN_7, OlmXmlTokens.TOKEN_8 });

			// Create search filter.
			com.aspose.email.internal.xml.XmlDocument reader = new com.aspose.email.internal.xml.XmlDocument();
			MemoryStream inputStream = new MemoryStream();
			try {
				XmlWriter writer = XmlWriter.create(inputStream);
				writer.writeStartElement(OlmXmlTokens.TOKEN_7);
				query.writeXml(writer);
				writer.writeEndElement();
				writer.flush();
				inputStream.seek(0L, 0);
				reader.load(inputStream);
				writer.close();
			} finally {
				if (inputStream != null)
					inputStream.dispose();
			}

			filter = reader.selectFilter(viewName);
		}
	}

	public final OlmMessageInfo getCurrent() {
		return current;
	}

	@Override
	public final IGenericEnumerator<OlmMessageInfo> iterator() {
		return this;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException(); // Remove operation can not
													// be performed this way
	}

	@Override
	public Object next() {
		return getCurrent();
	}
}
