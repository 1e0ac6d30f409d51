/*
 * Forwards a syntax-validation call to each handler in the owning event's invocation list, passing
 * the same sender and arguments.
 */
package com.aspose.email;

class SyntaxHandlerForwarder extends SyntaxValidatingEventHandler {
    final com.aspose.email.system.Event<SyntaxValidatingEventHandler> owner;

    SyntaxHandlerForwarder(com.aspose.email.system.Event<SyntaxValidatingEventHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, SyntaxValidatingEventArgs e) {
        // The cast expects every entry to be a SyntaxValidatingEventHandler; any other entry
        // throws ClassCastException.
        for (Object invocation : owner.invocationList) {
            SyntaxValidatingEventHandler handler = (SyntaxValidatingEventHandler) invocation;
            handler.invoke(sender, e);
        }
    }
}
