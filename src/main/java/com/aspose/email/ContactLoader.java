/*
 * Requests a single contact over the Gmail HTTP API and turns the first entry element of the XML
 * reply into a Contact.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

class ContactLoader extends GmailRequest {
    private Contact contact;

    public ContactLoader(IBaseGmailClient session, String contactId) {
        super(session);

        // The endpoint is the primary part of the parsed contact id, normalized and then passed
        // through two string replacements.
        endpoint = StringHelper.replace(StringHelper.replace(StringHelper.normalize(IdGenerator.fromString(contactId).getPrimary()), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

        httpMethod = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void readResponse(XmlReader reader, TextBuilder text){
        reader.readToFollowing(XmlNames.entry);
        final XmlDocument mapiContactSource = new XmlDocument();
        // A namespace declaration built from KeyConstants.NAMESPACE_URI is removed from the
        // entry's outer XML before the XML is loaded into the XmlDocument.
        final String command = StringHelper.replace(reader.readOuterXml(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[] { KeyConstants.NAMESPACE_URI }), "");
        mapiContactSource.loadXml(command);

        contact = new ContactConverter(mapiContactSource,true).toContact();
    }

    /**
     * Returns null until readResponse has parsed a reply.
     */
    public final Contact executeHttp() {
        return contact;
    }
}
