/*
 * Uploads a contact. The constructor formats the URL with the encoded contact id and keeps the
 * input contact. buildRequestBody serializes the contact through GoogleContactWriter.
 * parseXmlResponse rebuilds the server's copy as resultContact through ContactConverter.
 * writeHeaders is overridden with an empty body, so the base implementation is not called from it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.HeaderCollection;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

class ContactUploadRequest extends GmailFeedRequest
{
    private Contact resultContact;
    protected Contact inputContact;

    ContactUploadRequest(IBaseGmailClient client, Contact inputContact, String contactId)
    {
        super(client);

        this.url = StringHelper.format(zblb.a(new byte[]{}), new Object[] {ExchangeValueReader.encode(contactId)});
        this.httpMethod = zblb.a(new byte[]{});
        this.inputContact = inputContact;
    }

    @Override
    protected void writeHeaders(HeaderCollection writer)
    {
        // do nothing
    }

    @Override
    public String getPath()
    {
        return zblb.a(new byte[]{});
    }

    @Override
    protected byte[] buildRequestBody()
    {
        GoogleContactWriter writer = new GoogleContactWriter(inputContact);
        return writer.toBytes();
    }

    @Override
    protected void parseXmlResponse(XmlReader reader, TextBuilder contents)
    {
        reader.moveToElement(GDataNames.ROOT_ELEMENT);

        XmlDocument feed = new XmlDocument();
        // The formatted namespace string is removed from the root element's outer XML before the
        // text is loaded and converted.
        feed.loadXml(StringHelper.replace(reader.readOuterXml(), StringHelper.format(zblb.a(new byte[]{}), new Object[] {KeyConstants.NAMESPACE_URI}), ""));

        this.resultContact = new ContactConverter(feed, true).toContact();
    }

    /**
     * Returns null until a response has been parsed.
     */
    public final Contact getResultContact()
    {
        return this.resultContact;
    }
}
