/*
 * Forwards appendHeaderField to the formatter's appendCategories with the same message, builder
 * and flags.duplicate(); formatter.super() binds this inner handler to that formatter.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure10 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure10(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.appendCategories(message, builder, flags.duplicate());
	}
}
