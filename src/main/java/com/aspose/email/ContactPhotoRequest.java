/*
 * Uploads a contact photo. The constructor splits the photo's Google id through IdGenerator into
 * the request URL and a file name, and keeps the raw photo bytes as the body. parseXmlResponse
 * strips a namespace string from the root element's XML and extracts a file name value from it.
 * writeProperties sends that file name as a header when it holds more than whitespace.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

class ContactPhotoRequest extends GmailFeedRequest
{
    private final byte[] data;

    ContactPhotoRequest(IBaseGmailClient client, ContactPhoto photo)
    {
        super(client);

        IdGenerator idGenerator = IdGenerator.parse(photo.getId().getGoogleId());

        this.url = idGenerator.getPrimary();
        this.fileName = idGenerator.getSecondary();
        this.httpMethod = zblb.a(new byte[]{});
        this.data = photo.getData();
    }


    @Override
    protected byte[] buildRequestBody()
    {
        return this.data;
    }

    @Override
    public String getPath()
    {
        return zblb.a(new byte[]{});
    }

    @Override
    public final String getFileName()
    {
        return this.fileName;
    }

    @Override
    protected void parseXmlResponse(XmlReader reader, TextBuilder contents)
    {
        reader.moveToElement(GDataNames.ROOT_ELEMENT);

        XmlDocument feed = new XmlDocument();
        feed.loadXml(StringHelper.replace(reader.readOuterXml(), StringHelper.format(zblb.a(new byte[]{}), new Object[] {KeyConstants.NAMESPACE_URI}), ""));

        String photoUrl = feed.getXml();
        // The file name from the response replaces the one taken from the photo id in the
        // constructor.
        photoUrl = ContactConverter.extractValue(photoUrl, GDataNames.FILE_NAME_KEY);
        this.fileName = photoUrl;
    }

    @Override
    protected void writeProperties(HttpRequest writer)
    {
        super.writeProperties(writer);

        // A null file name is treated as empty, so no header is written while no name is known.
        String fileName = this.fileName == null ? "" : this.fileName;

        if (!"".equals(StringHelper.trim(fileName)))
        {
            // The check above tested the trimmed copy, but the untrimmed field value is what goes
            // into the header.
            writer.setHeader(zblb.a(new byte[]{}), this.fileName);
        }
    }
}
