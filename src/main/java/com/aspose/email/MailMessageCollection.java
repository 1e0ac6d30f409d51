/*
 * Holds MailMessage items, appends batches of them in their given order through two internal
 * helpers, and hands out a private lock object as the sync root.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public class MailMessageCollection extends Collection<MailMessage> {
	private final Object syncLock = new Object();

	final void addAll(MailMessageCollection messages) {
		// A null source collection is rejected before any item is added.
		ArgumentChecks.checkNotNull(messages, ByteStrings.decode(new byte[] {}));
		for (MailMessage message : messages) {
			addItem(message);
		}
	}

	final void addMessages(MailMessage[] messages) {
		for (MailMessage message : messages) {
			addItem(message);
		}
	}

	public Object getSyncRoot() {
		return syncLock;
	}
}
