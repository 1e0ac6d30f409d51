/*
 * Forwards appendHeaderField to the formatter's appendDate with the same message, builder and
 * flags.duplicate(); formatter.super() binds this inner handler to that formatter.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure11 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure11(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void appendHeaderField(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.appendDate(message, builder, flags.duplicate());
	}
}
