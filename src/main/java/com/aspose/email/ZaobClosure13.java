package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure13 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure13(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void format(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.formatCc(message, builder, flags.duplicate());
	}
}
