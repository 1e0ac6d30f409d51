/*
 * Stands in as one domain-validating handler for an event and relays each call to every handler in
 * that event's invocation list.
 */
package com.aspose.email;

class DomainHandlerForwarder extends DomainValidatingEventHandler {
    final com.aspose.email.system.Event<DomainValidatingEventHandler> owner;

    DomainHandlerForwarder(com.aspose.email.system.Event<DomainValidatingEventHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, DomainValidatingEventArgs e) {
        // Handlers run in list order with the same arguments; an exception stops the rest.
        for (Object invocation : owner.invocationList) {
            DomainValidatingEventHandler handler = (DomainValidatingEventHandler) invocation;
            handler.invoke(sender, e);
        }
    }
}
