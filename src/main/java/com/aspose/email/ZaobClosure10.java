package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure10 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure10(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void format(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.formatPageHeader(message, builder, flags.duplicate());
	}
}
