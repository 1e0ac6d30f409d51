package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure17 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure17(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void format(MailMessage message, TextBuilder builder, FlagSet flags) {
		MessageFormatter.access$3100(formatter, message, builder, flags.duplicate());
	}
}
