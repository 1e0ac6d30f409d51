package com.aspose.email;

class SyntaxHandlerForwarder extends SyntaxValidatingEventHandler {
    final EmailValidator$1 owner;

    SyntaxHandlerForwarder(EmailValidator$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, SyntaxValidatingEventArgs e) {
        for (Object invocation : owner.invocationList) {
            SyntaxValidatingEventHandler handler = (SyntaxValidatingEventHandler) invocation;
            handler.invoke(sender, e);
        }
    }
}
