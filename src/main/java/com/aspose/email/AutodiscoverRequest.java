/*
 * Sends a SOAP request to the Autodiscover service and parses the reply. internalExecute validates
 * the request, has the service create the HTTP request, writes the envelope into the request
 * stream, logs the request and fetches the response; an HTTP error reply goes to the service's
 * check before the failure is wrapped. Reading skips to the optional headers, where the server
 * version is stored on the service, and then finds the response element, which a subclass-made
 * response object reads. Subclasses supply the element names, the action and the body content
 * through the abstract hooks; two further hooks write nothing unless overridden.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

/**
 * A request to the SOAP Autodiscover service: writes the envelope of the request (the requested server
 * version, the addressing headers, the request's own content), sends it and reads the response's
 * headers and body.
 */
abstract class AutodiscoverRequest
{
    /**
     * Creates, logs and checks the HTTP exchange, provides the requested version and receives the
     * server version read from the response headers.
     */
    private final AutodiscoverService service;

    private final InternalUri url;

    AutodiscoverRequest(AutodiscoverService service, InternalUri url)
    {
        this.service = service;
        this.url = url;
    }

    final AutodiscoverService getService()
    {
        return service;
    }

    final InternalUri getUrl()
    {
        return url;
    }

    /** Checks the request before it is sent. */
    void validate()
    {
        // A null service or url throws AsposeArgumentNullException naming that parameter.
        AutodiscoverHelper.validateParam(service, "service");
        AutodiscoverHelper.validateParam(url, "url");
    }

    /** Sends the request and reads its response. */
    final AutodiscoverResponse internalExecute()
    {
        // Validation runs before any HTTP request object is created.
        validate();
        HttpWebRequest request = service.createRequest(url, service.getAcceptGzipEncoding(), true);
        Stream requestStream = request.getRequestStream();
        try
        {
            AutodiscoverWriter writer = new AutodiscoverWriter(requestStream);
            writeSoapRequest(writer);
            // The flush pushes the buffered XML into the stream before the finally closes it; the
            // stream is closed even when writing throws.
            writer.flush();
        }
        finally
        {
            requestStream.close();
        }
        // Logged only after the whole body has been written.
        service.logRequest(request);

        HttpWebResponse response;
        try
        {
            response = request.getResponse();
        }
        catch (WebException ex)
        {
            // A WebException may carry the server's reply; when that reply is an HTTP response,
            // the service checks it first, and if the check returns or there is no such reply, the
            // error is rethrown as ServiceLocalException with the original as its cause.
            Object raw = ex.getResponse();
            HttpWebResponse errorResponse = raw instanceof HttpWebResponse ? (HttpWebResponse) raw : null;
            if (errorResponse != null)
            {
                service.checkResponse(errorResponse, ex);
            }
            throw new ServiceLocalException(ex.getMessage(), ex);
        }
        try
        {
            // A null exception marks the success path for the same check.
            service.checkResponse(response, null);
            Stream responseStream = response.getResponseStream();
            try
            {
                PropertyReader reader = PropertyReader.create(responseStream);
                return readSoapResponse(reader);
            }
            finally
            {
                // The body stream is closed before the response, and both are closed even when
                // parsing throws.
                responseStream.close();
            }
        }
        finally
        {
            response.close();
        }
    }

    // the envelope: the headers, then the request element in the body
    private void writeSoapRequest(AutodiscoverWriter writer)
    {
        // Outer element. Each of the four attributes after it joins a fixed text with one
        // namespace's prefix and takes that namespace's URI as its value; the empty local name
        // makes writeAttribute use the joined text as the whole attribute name.
        writer.writeStartElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {}));
        writer.writeAttribute(ResourceStringDecoder.decode(new byte[] {}) + AutodiscoverWriter.getPrefix(AutodiscoverWriter.AUTODISCOVER), "",
                AutodiscoverWriter.getNamespaceUri(AutodiscoverWriter.AUTODISCOVER));
        writer.writeAttribute(ResourceStringDecoder.decode(new byte[] {}) + AutodiscoverWriter.getPrefix(AutodiscoverWriter.WS_ADDRESSING), "",
                AutodiscoverWriter.getNamespaceUri(AutodiscoverWriter.WS_ADDRESSING));
        writer.writeAttribute(ResourceStringDecoder.decode(new byte[] {}) + AutodiscoverWriter.getPrefix(AutodiscoverWriter.XML_SCHEMA_INSTANCE), "",
                AutodiscoverWriter.getNamespaceUri(AutodiscoverWriter.XML_SCHEMA_INSTANCE));
        writer.writeAttribute(ResourceStringDecoder.decode(new byte[] {}) + AutodiscoverWriter.getPrefix(AutodiscoverWriter.SOAP), "",
                AutodiscoverWriter.getNamespaceUri(AutodiscoverWriter.SOAP));

        // Header children in order: the requested version by its ExchangeVersion name, the action
        // from getServiceName, the target url, the partner token hook, then custom headers written
        // straight to the inner XmlWriter. A null value writes no element.
        writer.writeStartElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {}));
        writer.writeElement(AutodiscoverWriter.AUTODISCOVER, ResourceStringDecoder.decode(new byte[] {}),
                com.aspose.email.system.Enum.getName(ExchangeVersion.class, service.getRequestedServerVersion()));
        writer.writeElement(AutodiscoverWriter.WS_ADDRESSING, ResourceStringDecoder.decode(new byte[] {}), getServiceName());
        writer.writeElement(AutodiscoverWriter.WS_ADDRESSING, ResourceStringDecoder.decode(new byte[] {}), url.toString());
        writePartnerToken(writer);
        service.fireSerializeCustomSoapHeaders(writer.getInnerWriter());
        // Each writeStartElement needs its own writeEndElement: this one closes the header, the
        // next two close the request element and the body, and the last closes the outer element.
        writer.writeEndElement();

        writer.writeStartElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {}));
        writer.writeStartElement(AutodiscoverWriter.AUTODISCOVER, getRequestName());
        writeRequestHeader(writer);
        writeRequestContent(writer);
        writer.writeEndElement();
        writer.writeEndElement();

        writer.writeEndElement();
    }

    // the response: the headers, then the response element in the body
    private AutodiscoverResponse readSoapResponse(PropertyReader reader)
    {
        // Skips every node before the outer element; the do-while reads at least once, which
        // starts the reader.
        do
        {
            reader.read();
        }
        while (!reader.isStartElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {})));
        // One read steps to the first child; the headers are read only when they come first.
        reader.read();
        if (reader.isStartElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {})))
        {
            readResponseContent(reader);
            reader.read();
        }
        // Moves forward to the start of the body.
        while (!reader.isStartElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {})))
        {
            reader.read();
        }
        // Reads at least once past the body start, then on to the element named by
        // getResponseName.
        do
        {
            reader.read();
        }
        while (!reader.isStartElement(AutodiscoverWriter.AUTODISCOVER, getResponseName()));
        AutodiscoverResponse response = createResponse();
        // The response reads itself from this element and is given the name of the element it ends
        // at.
        response.readFrom(reader, getResponseName());
        return response;
    }

    /** Reads the headers of the response: the version of the server that answered. */
    void readResponseContent(PropertyReader reader)
    {
        // An empty element has no end element of its own, so without this return the loop below
        // would read past it.
        if (reader.isEmptyElement())
        {
            return;
        }
        do
        {
            reader.read();
            if (reader.isStartElement(AutodiscoverWriter.AUTODISCOVER, ResourceStringDecoder.decode(new byte[] {})))
            {
                // The server version ends up on the service, where later requests can see it.
                service.setServerInfo(readServerVersionInfo(reader));
            }
        }
        while (!reader.isEndElement(AutodiscoverWriter.SOAP, ResourceStringDecoder.decode(new byte[] {})));
    }

    private static ServerVersionInfo readServerVersionInfo(PropertyReader reader)
    {
        ServerVersionInfo info = new ServerVersionInfo();
        // An empty element yields a version object with nothing set.
        if (reader.isEmptyElement())
        {
            return info;
        }
        do
        {
            reader.read();
            if (reader.isStartElement())
            {
                // Only the local name is compared; child elements with any other name are skipped.
                String name = reader.getLocalName();
                if (ResourceStringDecoder.decode(new byte[] {}).equals(name))
                {
                    // The text is trimmed before parsing, so " 15 " gives 15; text that is not a
                    // number throws NumberFormatException.
                    info.setMajorVersion(Integer.parseInt(reader.readElementValue().trim()));
                }
                else if (ResourceStringDecoder.decode(new byte[] {}).equals(name))
                {
                    info.setMinorVersion(Integer.parseInt(reader.readElementValue().trim()));
                }
                else if (ResourceStringDecoder.decode(new byte[] {}).equals(name))
                {
                    info.setMajorBuildNumber(Integer.parseInt(reader.readElementValue().trim()));
                }
                else if (ResourceStringDecoder.decode(new byte[] {}).equals(name))
                {
                    info.setMinorBuildNumber(Integer.parseInt(reader.readElementValue().trim()));
                }
            }
        }
        while (!reader.isEndElement(AutodiscoverWriter.AUTODISCOVER, ResourceStringDecoder.decode(new byte[] {})));
        // The loop stops at the end of the version element, so the caller resumes right after it.
        return info;
    }

    /** Writes the attributes of the request element. */
    void writeRequestHeader(AutodiscoverWriter writer)
    {
    }

    /** Writes the extra headers of the request. */
    void writePartnerToken(AutodiscoverWriter writer)
    {
    }

    /** Writes the content of the request element. */
    abstract void writeRequestContent(AutodiscoverWriter writer);

    /** The name of the request element. */
    abstract String getRequestName();

    /** The name of the response element. */
    abstract String getResponseName();

    /** The addressing action of the request. */
    abstract String getServiceName();

    /** A new response to read the answer into. */
    abstract AutodiscoverResponse createResponse();
}
