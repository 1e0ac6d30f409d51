/*
 * Fetches contact groups. The constructor sets the request endpoint, the HTTP method and one query
 * parameter, and readResponse turns each item element of the XML response into a
 * GoogleContactGroup added to groups. executeHttp only hands back that collection, so it holds
 * results only after readResponse has run.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.http.ImapCommandWriter;

class GmailContactGroupLoader extends GoogleApiResponseHandler {
	protected ContactGroupCollection groups;

	GmailContactGroupLoader(final IBaseGmailClient client) {
		super(client);
		groups = new ContactGroupCollection();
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
		// Cleared first so that a repeated response does not add to earlier results.
		groups.clear();
		reader.moveToElement(StringConstants3.rootElementName);
		reader.read();
		while (reader.readToFollowing(StringConstants3.itemElementName)) {
			contactReader = reader.readSubtree();
			try {
				while (contactReader.read()) {
					XmlDocument source;
					source = new XmlDocument();
					// A formatted namespace declaration is replaced with nothing in the element's
					// markup before loading, so the fragment parses on its own.
					source.loadXml(StringHelper.replace(
						contactReader.readOuterXml(),
						StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{KeyConstants.xmlNamespace}),
						""));
					GoogleContactGroup[] groupHolder;
					groupHolder = new GoogleContactGroup[1];
					// The reader fills the one-slot array as its out value.
					new GoogleContactGroupReader().readContactGroup(source.getDocumentElement(), groupHolder);
					GoogleContactGroup group;
					group = groupHolder[0];
					groups.addItem(group);
				}
			}
			finally {
				if (contactReader != null) {
					contactReader.dispose();
				}
			} 
		}
	}

	public final ContactGroupCollection executeHttp() {
		return groups;
	}
}
