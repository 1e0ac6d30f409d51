package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZaobClosure7 extends MessageFormatter.MessageHandler {
	final MessageFormatter formatter;

	ZaobClosure7(MessageFormatter formatter) {
		formatter.super();
		this.formatter = formatter;
	}

	@Override
	public void format(MailMessage message, TextBuilder builder, FlagSet flags) {
		formatter.formatSubject(message, builder, flags.duplicate());
	}
}
