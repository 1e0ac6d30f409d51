package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void format(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.formatSender(message, builder, flags.duplicate());
	}
}
