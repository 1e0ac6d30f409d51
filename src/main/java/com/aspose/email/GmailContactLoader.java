/*
 * Fetches contacts. The constructor sets the endpoint, the HTTP method and a query parameter, and
 * readResponse converts every item element of the XML response into a Contact through
 * ContactConverter. executeHttp copies the gathered list into an array, so the array is empty
 * until readResponse has filled the list.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.system.collections.generic.List;

class GmailContactLoader extends GoogleApiResponseHandler {
	protected List<Contact> contacts;

	GmailContactLoader(final IBaseGmailClient client) {
		super(client);
		contacts = new List<Contact>();
		endpoint = ByteStrings.decode(new byte[]{});
		httpMethod = ByteStrings.decode(new byte[]{});
	}

	@Override
	protected void addParameters(final ImapCommandWriter sw) {
		sw.writeParameter(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
	}

	@Override
	protected void readResponse(final XmlReader reader, final TextBuilder sb) {
		XmlReader contactReader;
		// Resetting the list keeps a second response from appending to the first.
		contacts.clear();
		reader.moveToElement(StringConstants3.rootElementName);
		reader.read();
		while (reader.readToFollowing(StringConstants3.itemElementName)) {
			contactReader = reader.readSubtree();
			try {
				while (contactReader.read()) {
					XmlDocument source;
					source = new XmlDocument();
					source.loadXml(StringHelper.replace(
						contactReader.readOuterXml(),
						StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{KeyConstants.xmlNamespace}),
						""));
					contacts.addItem(new ContactConverter(source, true).toContact());
				}
			}
			finally {
				if (contactReader != null) {
					// Disposed even when parsing or conversion throws, before moving on to the
					// next item.
					contactReader.dispose();
				}
			} 
		}
	}

	public final Contact[] executeHttp() {
		return contacts.toArray(new Contact[0]);
	}
}
