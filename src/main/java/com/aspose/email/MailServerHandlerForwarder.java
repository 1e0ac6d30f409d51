package com.aspose.email;

class MailServerHandlerForwarder extends MailServerValidatingEventHandler {
    final EmailValidator$3 owner;

    MailServerHandlerForwarder(EmailValidator$3 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MailServerValidatingEventArgs e) {
        for (Object invocation : owner.invocationList) {
            MailServerValidatingEventHandler handler = (MailServerValidatingEventHandler) invocation;
            handler.invoke(sender, e);
        }
    }
}
