package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapMessageDispatcher extends ExchangeWebServiceBase implements IDisposable
{

    static boolean useLegacyTransport = false;

    SoapTransport transport;

    // created on first use
    private SoapTransport getTransport()
    {
        if (transport == null)
        {
            transport = useLegacyTransport ? new SoapTransportRetrying(this) : new SoapTransportDefault(this);
        }

        return transport;
    }

    @Override
    SOAPMessage sendMessage(SOAPMessage msg) throws SOAPException, IOException
    {
        return getTransport().send(msg);
    }

    @Override
    public void dispose()
    {
        if (transport != null)
        {
            transport.release();
        }
    }
}
