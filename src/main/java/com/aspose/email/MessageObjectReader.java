package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Reads the properties, recipients and attachments of a MSG object.
 */
abstract class MessageObjectReader implements IDisposable {

	public abstract MessageObjectPropertiesCollection getProperties();

	public abstract MessageObjectRecipientsCollection getRecipients();

	public abstract MessageObjectAttachmentsCollection getAttachments();
}
