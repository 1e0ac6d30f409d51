/*
 * Forwards appendHeaderField to the formatter's appendAttachments with the same message, builder
 * and flags.duplicate(); formatter.super() binds this inner handler to that formatter.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure8 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure8(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.appendAttachments(message, builder, flags.duplicate());
	}
}
