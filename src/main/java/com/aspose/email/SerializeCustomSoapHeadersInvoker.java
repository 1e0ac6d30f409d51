package com.aspose.email;

import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Event;

/// The handler of the event that serializes custom SOAP headers: it calls every handler added to the event.
class SerializeCustomSoapHeadersInvoker extends AutodiscoverServiceBase.SerializeCustomSoapHeadersDelegate
{
    private final Event<AutodiscoverServiceBase.SerializeCustomSoapHeadersDelegate> owner;

    SerializeCustomSoapHeadersInvoker(Event<AutodiscoverServiceBase.SerializeCustomSoapHeadersDelegate> owner)
    {
        this.owner = owner;
    }

    @Override
    public void handle(XmlWriter args)
    {
        for (AutodiscoverServiceBase.SerializeCustomSoapHeadersDelegate handler : owner.invocationList)
        {
            handler.handle(args);
        }
    }
}
