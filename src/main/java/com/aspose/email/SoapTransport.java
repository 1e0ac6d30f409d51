package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/// Sends a SOAP message to the service and returns its answer.
interface SoapTransport
{
    /**
     * Either exception ends the send without an answer.
     */
    SOAPMessage send(SOAPMessage message) throws SOAPException, IOException;

    /// Releases what the transport holds.
    void release();
}
