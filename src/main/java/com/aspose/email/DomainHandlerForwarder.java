package com.aspose.email;

class DomainHandlerForwarder extends DomainValidatingEventHandler {
    final EmailValidator$2 owner;

    DomainHandlerForwarder(EmailValidator$2 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, DomainValidatingEventArgs e) {
        for (Object invocation : owner.invocationList) {
            DomainValidatingEventHandler handler = (DomainValidatingEventHandler) invocation;
            handler.invoke(sender, e);
        }
    }
}
