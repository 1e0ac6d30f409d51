/*
 * Relays a mail-server validation call to every handler registered on the owning event, so the
 * whole list can be invoked through one handler.
 */
package com.aspose.email;

class MailServerHandlerForwarder extends MailServerValidatingEventHandler {
    final com.aspose.email.system.Event<MailServerValidatingEventHandler> owner;

    MailServerHandlerForwarder(com.aspose.email.system.Event<MailServerValidatingEventHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MailServerValidatingEventArgs e) {
        // The owner's list is read on every call rather than captured at construction.
        for (Object invocation : owner.invocationList) {
            MailServerValidatingEventHandler handler = (MailServerValidatingEventHandler) invocation;
            handler.invoke(sender, e);
        }
    }
}
