/*
 * Base for Gmail API commands whose responses arrive as XML. A 200 or 201 status passes the
 * content bytes to readResponse through an XmlReader. Any other status parses the XML error list
 * into a text message and throws it with the status code. addHeaders adds one fixed header to
 * every request, and a second header only when an operation name is set.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.io.MemoryStream;

class GoogleApiResponseHandler extends BaseGmailCommand
{
    public GoogleApiResponseHandler(IBaseGmailClient client)
    {
        super(client);
    }

    @Override
    public String getContentType()
    {
        return ResourceStringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseResponse(String requestUri, byte[] requestData, TextBuilder response)
    {
        // Only 200 and 201 count as success; every other code, including other 2xx values, goes to
        // the error branch.
        switch (status.getStatusCode())
        {
            case 200:
            case 201:
                XmlReader reader;
                // The bytes passed as requestData are parsed here as the response content.
                MemoryStream stream = new MemoryStream(requestData);
                reader = new XmlReader(stream);
                try
                {
                    readResponse(reader, response);
                }
                finally
                {
                    // The reader is disposed even if readResponse throws.
                    if (reader != null)
                        reader.dispose();
                }
                break;
            default:
                // The message is built before the throw, so a body that cannot be parsed still
                // yields text instead of a second exception.
                String error = parseErrorMessage(requestData);
                throw new GoogleClientException(status.getStatusCode(), error);
        }
    }

    /**
     * By default this does nothing, so a successful response adds nothing to result unless a
     * subclass overrides it.
     */
    protected void readResponse(XmlReader reader, TextBuilder result)
    {
        // subclasses read the response content here
    }

    protected String parseErrorMessage(byte[] contentData)
    {
        // A null or zero-length body gives an empty message with no parsing attempt.
        if (contentData != null && contentData.length != 0)
        {
            try
            {
                XmlDocument reader = new XmlDocument();
                reader.load(new MemoryStream(contentData));
                XmlNamespaceManager ns = new XmlNamespaceManager(reader.getNameTable());
                // KeyConstants.defaultNamespace is registered under the empty prefix, and the same
                // manager is passed to every node selection below.
                ns.addNamespace("", KeyConstants.defaultNamespace);
                Iterable errors = reader.selectNodes(ResourceStringDecoder.decode(new byte[] {}), ns);
                TextBuilder sb = new TextBuilder();
                for (XmlNode error : (Iterable<XmlNode>)errors)
                {
                    XmlNode errorReason = error.selectSingleNode(ResourceStringDecoder.decode(new byte[] {}), ns);
                    XmlNode errorMessage = error.selectSingleNode(ResourceStringDecoder.decode(new byte[] {}), ns);
                    // A missing child node gives an empty string, so each error node still adds
                    // one formatted entry.
                    String reason = errorReason != null ? errorReason.getInnerText() : StringHelper.empty;
                    String message = errorMessage != null ? errorMessage.getInnerText() : StringHelper.empty;
                    sb.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { reason, message });
                }
                // If no error nodes match, this returns an empty string.
                return sb.toString();
            }
            catch (RuntimeException e)
            {
                // can not parse error message; return raw data as text
                return TextEncoding.getUTF8().getString(contentData);
            }
        }

        return StringHelper.empty;
    }

    @Override
    protected void addHeaders(WebHeaderCollection headers)
    {
        headers.add(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

        // A null name is treated as empty, and the header is skipped when the name is blank after
        // trimming; for example, "  " adds nothing.
        String operationName = this.operationName;
        if (operationName == null)
            operationName = "";

        if (!"".equals(StringHelper.trim(operationName)))
            headers.add(ResourceStringDecoder.decode(new byte[] {}), this.operationName);
    }
}
