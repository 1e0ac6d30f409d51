/*
 * Forwards appendHeaderField to the formatter's appendFrom with the same message, builder and
 * flags.duplicate(); formatter.super() binds this inner handler to that formatter.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.appendFrom(message, builder, flags.duplicate());
	}
}
